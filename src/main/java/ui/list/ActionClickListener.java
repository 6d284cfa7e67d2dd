/*
 * Single click handler whose kind picks one of six actions on the target: toggling a row's options
 * panel, opening the new-password screen with a blank credential, opening PIN reset from settings,
 * clearing a text field, toggling an expandable view, or masking and unmasking a password field.
 * The target is cast to the type each kind expects, so a kind paired with the wrong target throws
 * ClassCastException on click.
 */
package ui.list;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.navigation.NavController;

import com.elbebex.passwordmanager.R;
import com.elbebex.passwordmanager.models.Password;
import com.elbebex.passwordmanager.ui.fragments.AllPasswordFragment;
import com.elbebex.passwordmanager.ui.fragments.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

import textfield.ClearableEditor;
import textfield.Expandable;
import textfield.PasswordToggle;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the actions below this listener performs
    public final int kind;
    /**
     * The object the chosen action works on; its runtime type must match kind, as the casts in
     * onClick show.
     */
    public final Object target;


    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {


        // Starts as VISIBLE and becomes GONE only when the layout is currently shown.
        int visibility = View.VISIBLE;
        PasswordTransformationMethod passwordTransformationMethod = null;
        TextView textView;

        switch (this.kind) {
            case 0:
                // Throws if the holder is null, before its binding is read.
                Intrinsics.checkNotNullParameter((PasswordViewHolder) this.target, "$this_with");
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ((PasswordViewHolder) this.target).binding.showOptionsLayout;
                // Any state other than GONE, including INVISIBLE, counts as shown, so the panel
                // flips between VISIBLE and GONE.
                if (linearLayoutCompat.getVisibility() != View.GONE) {
                    visibility = View.GONE;
                }

                linearLayoutCompat.setVisibility(visibility);
                break;

            case 1:
                AllPasswordFragment allPasswordFragment = (AllPasswordFragment) this.target;
                int defaultInt = AllPasswordFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(allPasswordFragment, "this$0");
                Bundle bundle = new Bundle();

                // A blank Password with one-byte arrays and a zero timestamp goes under the key
                // "credential", the same key CredentialClickListener uses to pass an existing
                // entry to this destination.
                bundle.putSerializable("credential", new Password(null, "", "", new byte[1], new byte[1], "", "", 0L));

                NavController navController = allPasswordFragment.navController;

                // An unset navController throws UninitializedPropertyAccessException, so the throw
                // on the next line is never reached.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }

                navController.navigate(R.id.action_allPasswordFragment_to_newPasswordFragment, bundle);
                break;

            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int initialValue = SettingsFragment.initialValue;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                NavController navController2 = settingsFragment.navController;
                if (navController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController2.navigate(R.id.action_settingsFragment_to_resetPinFragment, (Bundle) null);

                break;

            case 3:
                ClearableEditor clearableEditor = (ClearableEditor) this.target;
                EditText editText = clearableEditor.editText;

                // A null field does nothing, and refresh is skipped too.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearableEditor.refresh();
                    break;
                }
                break;

            case 4:
                Expandable expandable = (Expandable) this.target;
                expandable.toggle();
                break;

            default:
                // Every kind other than 0 to 4 lands here and treats the target as a
                // PasswordToggle.
                PasswordToggle passwordToggle = (PasswordToggle) this.target;
                textView = passwordToggle.textView;

                if (textView != null) {
                    // The cursor end is read before the transformation changes and restored after
                    // it; getSelectionEnd returns -1 when there is no selection, and that skips
                    // the restore.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.textView;
                    // Currently masked: show the text, otherwise mask it
                    boolean masked = textView2 != null
                            && textView2.getTransformationMethod() instanceof PasswordTransformationMethod;
                    // When the text is masked, passwordTransformationMethod stays null, and
                    // setting null shows the plain text; otherwise the shared
                    // PasswordTransformationMethod instance masks it.
                    if (masked) {
                        textView = passwordToggle.textView;

                    } else {
                        textView = passwordToggle.textView;
                        passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    }

                    textView.setTransformationMethod(passwordTransformationMethod);

                    if (selectionEnd >= 0) {
                        passwordToggle.textView.setSelection(selectionEnd);
                    }
                    passwordToggle.refresh();
                }
        }
    }
}
