/*
 * Completion callback written as a Kotlin Lambda of arity one, so Kotlin code can use it as a
 * (Throwable?) -> Unit; it shows a short Snackbar on the fragment's view and returns Unit.
 */
package results;

import android.view.View;

import com.elbebex.passwordmanager.ui.fragments.SettingsFragment;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Runs when the screenshot preference job completes and reports the setting as saved. */
public final class CompletionCallback extends Lambda implements Function1 {
    public final int kind;
    public final SettingsFragment fragment;

    public CompletionCallback(int kind, SettingsFragment fragment) {
        // The arity given to Lambda; it must match the single parameter of invoke.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object cause) {
        // The job may end after the view is gone; then there is nothing to show it on.
        View view = this.fragment.getView();
        if (view != null) {
            Snackbar.make(view, "Screenshot setting saved", Snackbar.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
