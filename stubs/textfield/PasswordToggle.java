// Stand-in for Material's PasswordToggleEndIconDelegate (package-private): the show/hide password end icon of a TextInputLayout.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggle {
    public final TextInputLayout layout;
    public EditText textView;

    public PasswordToggle(TextInputLayout layout) {
        this.layout = layout;
        this.textView = layout.getEditText();
    }

    // The icon is checked while the password is shown in plain text.
    public void refresh() {
        CheckableImageButton icon = layout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        icon.setChecked(textView != null && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod));
        layout.refreshEndIconDrawableState();
    }
}
