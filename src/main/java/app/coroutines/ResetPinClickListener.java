/*
 * Handles the reset-PIN screen's buttons by index. Index 0 navigates back; any other index reads
 * the old, new and confirmation PINs, validates them in order, reports the first problem with a
 * snackbar, and launches ResetPinCoroutine only when all checks pass.
 */
package app.coroutines;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.elbebex.passwordmanager.ui.fragments.ResetPinFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import databinding.FragmentResetPinBinding;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResetPinClickListener implements View.OnClickListener {
    public final int index;
    public final ResetPinFragment fragment;

    @Override
    public final void onClick(View view) {
        // Any index other than 0 takes the default branch, so the validating path is the fallback.
        switch (this.index) {
            default:
                final int DEFAULT_INT = ResetPinFragment.DEFAULT_INT;

                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                FragmentResetPinBinding binding = this.fragment.getBinding();
                Intrinsics.checkNotNull(binding);

                // Each field is read through a fresh getBinding() call that is null-checked on its
                // own.
                String oldPin =
                        String.valueOf(((TextInputEditText) binding.etOldPin).getText());
                FragmentResetPinBinding binding2 = this.fragment.getBinding();
                Intrinsics.checkNotNull(binding2);
                String newPin =
                        String.valueOf(((TextInputEditText) binding2.etNewPin).getText());
                FragmentResetPinBinding binding3 = this.fragment.getBinding();
                Intrinsics.checkNotNull(binding3);
                String confirmPin =
                        String.valueOf(((TextInputEditText) binding3.etConfirmPin).getText());

                boolean notError = false;
                // Checks run in a fixed order and stop at the first failure: old empty, new empty,
                // confirmation empty, then length and match.
                if ((oldPin.length() == 0)) {
                    Snackbar.make(this.fragment.requireView(), "Old Pin is required",
                             Snackbar.LENGTH_SHORT).show();
                } else if ((newPin.length() == 0)) {
                    Snackbar.make(this.fragment.requireView(), "New Pin is required",
                             Snackbar.LENGTH_SHORT).show();
                } else if ((confirmPin.length() == 0)) {
                    Snackbar.make(this.fragment.requireView(), "Confirmation for New Pin is required",
                             Snackbar.LENGTH_SHORT).show();
                } else if (newPin.length() == 4 && confirmPin.length() == 4) {
                    // Equal four-character PINs are the only case that sets notError.
                    if (Intrinsics.areEqual(newPin, confirmPin)) {
                        notError = true;
                    } else {
                        // For example, new "1234" with confirmation "4321" lands here.
                        Snackbar.make(this.fragment.requireView(), "Pin not matching!",
                                 Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(this.fragment.requireView(), "Invalid new PIN 4 digits required",
                             Snackbar.LENGTH_SHORT).show();
                }

                // Both the old and the new PIN are passed on; nothing runs when a check failed.
                if (notError) {
                    // Launched in the fragment's own lifecycle scope, unlike PinClickListener,
                    // which uses fragment.getViewLifecycleOwner().
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetPinCoroutine(this.fragment, oldPin, newPin,
                                                                                      null));
                }
                return;
            case 0:
                final int DEFAULT_INT2 = ResetPinFragment.DEFAULT_INT;

                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                // Throws if navController was never initialised.
                NavController navController = this.fragment.navController;
                if (navController == null) Intrinsics.throwUninitializedPropertyAccessException("navController");
                // Case 0 is the last branch, so it needs no break.
                navController.navigateUp();
        }
    }

    public ResetPinClickListener (ResetPinFragment resetPinFragment, int index) {
        this.index = index;
        this.fragment = resetPinFragment;
    }
}
