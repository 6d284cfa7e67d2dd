// Stand-in for Material's ClearTextEndIconDelegate (package-private): the clear-text end icon of a TextInputLayout.
package textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearableEditor {
    public final TextInputLayout layout;
    public EditText editText;

    public ClearableEditor(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    // The icon shows only while there is text to clear.
    public void refresh() {
        // Focus is ignored here, while Material shows the clear icon only when the field or the
        // icon also has focus.
        layout.setEndIconVisible(editText != null && editText.length() > 0);
    }
}
