/*
 * Completion handler in Function1 form, so Kotlin code can pass it wherever a (Throwable?) -> Unit
 * is taken; it only logs the cause under the tag security and returns Unit.
 */
package handlers;

import android.util.Log;

import com.elbebex.passwordmanager.ui.fragments.PinFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs when the job that sets the biometric button from the Fingerprint setting completes. */
public final class FingerprintCompletionHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final PinFragment fragment;

    public FingerprintCompletionHandler(int kind, PinFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        // A non-null throwable means the job failed or was cancelled.
        Log.d("security", "fingerprint button set, cause: " + cause);
        return Unit.INSTANCE;
    }
}
