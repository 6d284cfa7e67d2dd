/*
 * Updates the generator screen's length label as the slider moves, rounding the float to the
 * nearest integer; for example, 11.6 shows "Password Length: 12".
 */
package app.handlers;

import android.widget.TextView;

import bindings.SevenViewBinding;

import com.elbebex.passwordmanager.ui.activities.PasswordGeneratorActivity;

import app.services.GeneratorBinding;
import kotlin.math.MathKt;

public final class PasswordLengthListener {

    public final PasswordGeneratorActivity activity;

    public PasswordLengthListener(final PasswordGeneratorActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The slider argument is ignored; only the value is used.
     */
    public final void onLengthChanged(Object slider, float value) {
        GeneratorBinding binding = activity.binding;
        ((TextView) ((SevenViewBinding) binding.lengthSection).c).setText("Password Length: " + MathKt.roundToInt(value));
    }
}
