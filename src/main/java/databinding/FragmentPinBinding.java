/*
 * Holds the PIN screen's views as public final fields, so code can reach them without repeated
 * lookups; the root stays private behind getRoot.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/** Binding of fragment_pin; PinFragment builds it from the views it looks up. */
public final class FragmentPinBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button biometricBtn;
    public final TextInputEditText confirmPin;
    public final TextView createInfoText;
    public final Button createPinBtn;
    /**
     * On first start this layout is visible and enterPinLayout is GONE, as DrawerTest checks.
     */
    public final ConstraintLayout createPinLayout;
    public final TextView createWelcomeText;
    public final Button enterBtn;
    public final TextInputEditText enterPin;
    public final ConstraintLayout enterPinLayout;
    public final TextInputEditText newPin;

    /**
     * Stores each reference as given, with no null checks; the caller's lookups decide whether
     * every view exists.
     */
    public FragmentPinBinding(FrameLayout rootView, Button biometricBtn, TextInputEditText confirmPin,
            TextView createInfoText, Button createPinBtn, ConstraintLayout createPinLayout,
            TextView createWelcomeText, Button enterBtn, TextInputEditText enterPin,
            ConstraintLayout enterPinLayout, TextInputEditText newPin) {
        this.rootView = rootView;
        this.biometricBtn = biometricBtn;
        this.confirmPin = confirmPin;
        this.createInfoText = createInfoText;
        this.createPinBtn = createPinBtn;
        this.createPinLayout = createPinLayout;
        this.createWelcomeText = createWelcomeText;
        this.enterBtn = enterBtn;
        this.enterPin = enterPin;
        this.enterPinLayout = enterPinLayout;
        this.newPin = newPin;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers get the root without a
     * cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
