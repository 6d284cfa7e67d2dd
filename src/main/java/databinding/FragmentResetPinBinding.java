/*
 * Holds the reset-PIN screen's views: old, new and confirm PIN entries, each with its
 * TextInputLayout wrapper, plus the reset and cancel buttons.
 */
package databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of fragment_reset_pin; ResetPinFragment builds it from the views it looks up. */
public final class FragmentResetPinBinding implements ViewBinding {
    /**
     * Reachable only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final Button btnResetCancel;
    public final TextInputEditText etConfirmPin;
    /**
     * Each Wrap field is the TextInputLayout around the matching entry; the wrapper and the
     * EditText are separate objects and both are kept.
     */
    public final TextInputLayout etConfirmPinWrap;
    public final TextInputEditText etNewPin;
    public final TextInputLayout etNewPinWrap;
    public final TextInputEditText etOldPin;
    public final TextInputLayout etOldPinWrap;
    public final Button pinResetBtn;

    /**
     * Several parameters share a type, so two swapped arguments still compile; match them by name.
     */
    public FragmentResetPinBinding(ConstraintLayout rootView, Button btnResetCancel,
            TextInputEditText etConfirmPin, TextInputLayout etConfirmPinWrap, TextInputEditText etNewPin,
            TextInputLayout etNewPinWrap, TextInputEditText etOldPin, TextInputLayout etOldPinWrap,
            Button pinResetBtn) {
        this.rootView = rootView;
        this.btnResetCancel = btnResetCancel;
        this.etConfirmPin = etConfirmPin;
        this.etConfirmPinWrap = etConfirmPinWrap;
        this.etNewPin = etNewPin;
        this.etNewPinWrap = etNewPinWrap;
        this.etOldPin = etOldPin;
        this.etOldPinWrap = etOldPinWrap;
        this.pinResetBtn = pinResetBtn;
    }

    /**
     * Returns the ConstraintLayout root itself, narrowing ViewBinding's View type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
