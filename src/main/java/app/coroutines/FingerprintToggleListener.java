/*
 * Reacts to the fingerprint switch. Turning it on first asks BiometricManager whether a strong
 * biometric or the device credential can authenticate; if not, it shows the reason and flips the
 * switch back, and if so it launches FingerprintPreferenceCoroutine with 101. Turning it off
 * launches the same coroutine with 100. In both saved cases a ResultToastCallback is attached to
 * the job, index 0 for on and 1 for off.
 */
package app.coroutines;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.elbebex.passwordmanager.ui.fragments.SettingsFragment;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;
    public final View view;

    public FingerprintToggleListener(SettingsFragment settingsFragment, View view) {
        this.fragment = settingsFragment;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int initialDoubleValue = SettingsFragment.initialValue;

        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.view, "$view");

        Job job;
        ResultToastCallback resultToastCallback;
        if (isChecked) {
            Context context = this.fragment.requireContext();
            BiometricManager biometricManager = BiometricManager.from(context);

            String reasonUnavailable;
            Pair hardwareDetails;

            // The flags are OR-ed so either a strong biometric or the screen lock counts; the call
            // returns one status code.
            int canAuthenticate = biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
            switch (canAuthenticate) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    Log.d("biometric", "isSystemBiometricAvailable: success");
                    // The pair holds availability first and the text shown to the user second.
                    hardwareDetails = new Pair(Boolean.TRUE, "True");
                    break;
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    Log.d("biometric",
                          "isSystemBiometricAvailable: feature currently not available");
                    reasonUnavailable = "Feature currently not available";
                    hardwareDetails = new Pair(Boolean.FALSE, reasonUnavailable);
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    Log.d("biometric", "isSystemBiometricAvailable: no hardware");
                    reasonUnavailable = "No hardware available";
                    hardwareDetails = new Pair(Boolean.FALSE, reasonUnavailable);
                    break;
                // Any other status, such as no enrolled biometrics, lands here with the reason
                // "Other".
                default:
                    hardwareDetails = new Pair(Boolean.FALSE, "Other");
            }

            // Unboxes the Boolean placed in the pair by the switch above.
            boolean isAvailable = (Boolean) hardwareDetails.getFirst();
            if (!isAvailable) {
                // For missing hardware the message reads "Cannot enable Fingerprint " then a new
                // line and "No hardware available".
                Snackbar.make(this.view, "Cannot enable Fingerprint \n" + hardwareDetails.getSecond(),
                         Snackbar.LENGTH_SHORT).show();
                // When unavailable, nothing is saved and no completion callback is attached; the
                // switch goes back off without running this listener again.
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(false);
                buttonView.setOnCheckedChangeListener(this);
                return;
            } else {
                // Launched in the fragment's lifecycle scope, so it is cancelled if that lifecycle
                // is destroyed.
                job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new FingerprintPreferenceCoroutine(101, this.fragment, null));
                resultToastCallback = new ResultToastCallback(this.view, 0);
            }
        } else {
            job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new FingerprintPreferenceCoroutine(100, this.fragment, null));
            resultToastCallback = new ResultToastCallback(this.view, 1);
        }

        // The callback runs on any completion, including failure or cancellation, and
        // ResultToastCallback does not look at the cause.
        job.invokeOnCompletion(resultToastCallback);
    }
}
