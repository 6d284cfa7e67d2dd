/*
 * Suspend lambda that calls PinFragment.updateLayoutVisibility with false then true, the reverse
 * of PinEnableCoroutine; create copies it with the same fragment, and invoke runs the copy at
 * once.
 */
package app.coroutines;

import com.elbebex.passwordmanager.ui.fragments.PinFragment;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class PinDisableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PinFragment fragment;

    public PinDisableCoroutine (PinFragment pinFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = pinFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PinDisableCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope,
                               Object continuation) {
        // The Unit passed in is the initial result, so throwOnFailure lets it through.
        return ((PinDisableCoroutine) create(scope,
                                             (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result, so the layout is changed only on normal resumption.
        ResultKt.throwOnFailure(result);
        PinFragment.updateLayoutVisibility(this.fragment, false, true);
        return Unit.INSTANCE;
    }
}
