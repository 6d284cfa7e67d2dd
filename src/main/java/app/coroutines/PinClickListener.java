/*
 * Handles the PIN screen's buttons by index. Index 0 reads the new and confirm fields, checks that
 * they are filled, four characters long and equal, and only then launches SavePinCoroutine; any
 * other index starts the biometric prompt held by the fragment. Problems are reported with short
 * toasts, and nothing is saved.
 */
package app.coroutines;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.elbebex.passwordmanager.ui.fragments.PinFragment;

import biometrics.PromptFactory;
import databinding.FragmentPinBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PinClickListener implements View.OnClickListener {
    public final int index;
    public final PinFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            default:
                int DEFAULT_INT = PinFragment.DEFAULT_INT;

                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                androidx.biometric.BiometricPrompt biometricPrompt = this.fragment.biometricPrompt;
                // Throws if biometricPrompt was not initialised; authenticate then shows the
                // prompt built by PromptFactory.
                if (biometricPrompt == null) Intrinsics.throwUninitializedPropertyAccessException("biometricPrompt");
                biometricPrompt.authenticate(PromptFactory.createPromptInfo());

                return;
            case 0:
                final int DEFAULT_INT2 = PinFragment.DEFAULT_INT;

                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                // The binding is fetched and null-checked separately for each field.
                FragmentPinBinding binding = this.fragment.getBinding();
                Intrinsics.checkNotNull(binding);

                String pin =
                        String.valueOf(binding.newPin.getText());

                FragmentPinBinding binding2 = this.fragment.getBinding();
                Intrinsics.checkNotNull(binding2);

                String confirmPin =
                        String.valueOf(binding2.confirmPin.getText());

                boolean notError = false;
                // Both lengths are always evaluated because | does not short-circuit; either field
                // empty gives "PIN not entered".
                if (pin.length() == 0 | confirmPin.length() == 0) {
                    Toast.makeText(this.fragment.getContext(), "PIN not entered", Toast.LENGTH_SHORT).show();
                } else if (pin.length() == 4 && confirmPin.length() == 4) {
                    boolean matches = Intrinsics.areEqual(pin, confirmPin);
                    if (matches) {
                        notError = true;
                    } else {
                        Toast.makeText(this.fragment.getContext(), "Pin not matching",
                                      Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A duration of 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(this.fragment.getContext(), "Enter 4 digit PIN", 0)
                            .show();
                }

                // notError is true only for two equal four-character PINs.
                if (notError) {
                    // The save runs in the lifecycle scope from fragment.getViewLifecycleOwner().
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePinCoroutine(this.fragment, pin,
                                                                           null));
                    // Logged as soon as the save is launched, not when it finishes.
                    Log.d("security", "pin saved");
                }
                return;
        }
    }

    public PinClickListener (PinFragment pinFragment, int index) {
        this.index = index;
        this.fragment = pinFragment;
    }
}
