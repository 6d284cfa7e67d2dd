/*
 * Suspend lambda that shows a given message in a short snackbar on a given view. create copies it
 * with the same view and message, and invoke builds that copy and runs its body, which completes
 * without suspending.
 */
package app.coroutines;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SnackbarCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final View view;
    public final String message;

    public SnackbarCoroutine(View view, String message, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SnackbarCoroutine(
                this.view, this.message, continuation);
    }

    @Override
    public final Object invoke(Object scope,
                               Object continuation) {
        return ((SnackbarCoroutine) create(scope,
                                           (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result, so no snackbar is shown in that case.
        ResultKt.throwOnFailure(result);
        // Snackbar.make looks up a suitable parent from the view, so the view must still be
        // attached to a layout.
        Snackbar.make(this.view, message, Snackbar.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
