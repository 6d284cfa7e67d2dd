package android.support.v4.media;

/**
 * Binding of the list screen's category filter: a is the RadioGroup, b its "All" RadioButton.
 * Fields are Objects because the merged binding served other layouts too; readers cast them.
 */
public final class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object radioGroup, Object allButton) {
        this.a = radioGroup;
        this.b = allButton;
    }
}
