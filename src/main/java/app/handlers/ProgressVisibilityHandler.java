/*
 * A Kotlin one-argument function that reacts to OperationState values by toggling the
 * import/export screen's progress bar. invoke casts its argument to OperationState, updates the
 * bar and returns Unit. Both kinds behave the same.
 */
package app.handlers;

import android.view.View;
import android.widget.ProgressBar;

import com.elbebex.passwordmanager.ui.activities.ImportExportActivity;

import app.data.OperationState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressVisibilityHandler extends Lambda implements Function1 {
    public final int kind;

    public final ImportExportActivity activity;

    public ProgressVisibilityHandler(ImportExportActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    // shows the progress bar only while an operation is running
    public final void update(OperationState state) {
        switch (kind) {
            case 0: {
                View progressBar = (ProgressBar) activity.binding.f;
                // GONE rather than INVISIBLE frees the bar's space in the layout, and any state
                // other than IN_PROGRESS, null included, hides the bar.
                progressBar.setVisibility(state == OperationState.IN_PROGRESS ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                View progressBar = (ProgressBar) activity.binding.f;
                progressBar.setVisibility(state == OperationState.IN_PROGRESS ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object state) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                update((OperationState) state);
                // Returning Unit meets the Function1 contract for a callback that has no result.
                return unit;
            default:
                update((OperationState) state);
                return unit;
        }
    }
}
