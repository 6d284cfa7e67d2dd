/*
 * Coroutine continuation frame for MainActivity.readSetting. Between suspensions it keeps the
 * resumed result, a preference key and the state-machine label. invokeSuspend records the result,
 * marks the label and calls readSetting again, passing this frame so the call picks up where it
 * stopped.
 */
package app.handlers;

import androidx.datastore.preferences.core.Preferences.Key;

import com.elbebex.passwordmanager.ui.activities.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityContinuation extends ContinuationImpl {
    public Object result;
    public final MainActivity activity;
    public Key key;
    public int label;

    public MainActivityContinuation(
            final MainActivity activity, final Continuation completion
    ) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return activity.readSetting(null, this);
    }
}
