/*
 * Keeps the add/edit form's views for NewPasswordFragment, which builds it in onCreateView. Unlike
 * the PIN bindings it does not implement ViewBinding and exposes root as a public field.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_new_password. passwordEditText and passwordInput are the same field,
 * read under both names.
 */
public final class NewPasswordBinding {
    public final ScrollView root;
    public final ImageButton backButton;
    /**
     * The constructor takes typed views but these fields are View, so readers cast back, as
     * validateInput does.
     */
    public final View appInput;
    public final View usernameInput;
    public final View passwordInput;
    public final View passwordEditText;
    public final View categoryInput;
    public final TextInputEditText infoInput;
    public final View submitButton;

    public NewPasswordBinding(ScrollView root, ImageButton backButton, TextInputEditText appInput,
                              TextInputEditText usernameInput, TextInputEditText passwordInput,
                              AutoCompleteTextView categoryInput, TextInputEditText infoInput, Button submitButton) {
        this.root = root;
        this.backButton = backButton;
        this.appInput = appInput;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        // Assigned the same object as passwordInput, so a change made through one name shows
        // through the other.
        this.passwordEditText = passwordInput;
        this.categoryInput = categoryInput;
        this.infoInput = infoInput;
        this.submitButton = submitButton;
    }
}
