/*
 * Completion handler for a coroutine job that shows a short snackbar on the given view. invoke
 * receives the job's completion cause, null on normal completion, and passes it to showResult,
 * whose text depends only on index.
 */
package app.coroutines;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Index 0 reports fingerprint as enabled, any other index as disabled. */
public final class ResultToastCallback extends Lambda implements Function1 {
    public final int index;
    public final View view;

    public ResultToastCallback(View view, int index) {
        super(1);
        this.index = index;
        this.view = view;
    }

    /**
     * cause is not read, so failure and cancellation show the same message as success.
     */
    public final void showResult(Throwable cause) {
        switch (this.index) {
            case 0:
                Snackbar.make(this.view,
                         "Fingerprint Enabled",
                         Snackbar.LENGTH_SHORT).show();
                return;
            default:
                Snackbar.make(this.view,
                         "Fingerprint Disabled",
                         Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public final Object invoke(Object cause) {
        // Returns Unit, as a Kotlin Function1 handler must.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                showResult((Throwable) cause);
                return unit;
            default:
                showResult((Throwable) cause);
                return unit;
        }
    }
}
