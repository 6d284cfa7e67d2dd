/*
 * Routes a compound-button check change by index: index 0 treats target as a SettingsFragment and
 * saves the new screenshot setting in a coroutine, and any other index treats target as a Chip and
 * hands the event on. The target's type must match the index, or the cast throws
 * ClassCastException.
 */
package app.coroutines;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;

import com.elbebex.passwordmanager.ui.fragments.SettingsFragment;
import com.google.android.material.chip.Chip;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import results.CompletionCallback;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeRouter implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final Object target;

    public CheckedChangeRouter (int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton,
                                       boolean checked) {
        switch (this.index) {
            case 0:
                final SettingsFragment fragment = (SettingsFragment) target;
                final int initialDoubleValue = SettingsFragment.initialValue;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Launched in the fragment's lifecycle scope, so the save is cancelled if that
                // lifecycle is destroyed first.
                Job changeScreenShotValue =
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment),
                                 EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenshotPreferenceCoroutine(fragment, checked, null));

                // The completion callback runs once the job finishes, whether it succeeded, failed
                // or was cancelled.
                changeScreenShotValue.invokeOnCompletion
                        ( new CompletionCallback(2, fragment));
                return;
            default:
                // forward the change to the chip's own listener
                Chip chip = (Chip) target;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = material.ChipListener.of(chip);
                // With no listener found, the change is dropped.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, checked);
                    return;
                }
        }
    }
}
