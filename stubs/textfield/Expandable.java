// Stand-in for Material's DropdownMenuEndIconDelegate (package-private): the dropdown of an exposed-dropdown TextInputLayout.
package textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class Expandable {
    public final AutoCompleteTextView autoCompleteTextView;

    public Expandable(TextInputLayout layout) {
        this.autoCompleteTextView = (AutoCompleteTextView) layout.getEditText();
    }

    // Shows the dropdown when hidden, hides it when shown.
    public void toggle() {
        // Only the popup is toggled, while Material's delegate also flips the end icon's checked
        // state, which turns its arrow.
        if (autoCompleteTextView == null) return;
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.showDropDown();
        }
    }
}
