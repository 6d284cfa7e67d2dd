/*
 * Set once by AllPasswordFragment, which later casts b to RadioButton and checks it when the
 * fragment's view is created.
 */
package bindings;

/**
 * Binding of the list screen's category filter: a is the RadioGroup, b its "All" RadioButton.
 * Fields are Objects because the merged binding served other layouts too; readers cast them.
 */
public final class TwoViewBinding {
    public final Object a;
    public final Object b;

    public TwoViewBinding(Object radioGroup, Object allButton) {
        this.a = radioGroup;
        this.b = allButton;
    }
}
