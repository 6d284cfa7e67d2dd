/*
 * Suspend lambda used to report PIN creation; create copies it with the same fragment, and invoke
 * runs the copy's body at once, which never suspends.
 */
package app.coroutines;

import android.widget.Toast;

import com.elbebex.passwordmanager.ui.fragments.PinFragment;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

/**
 * Coroutine body that shows the "App PIN created" toast using the fragment's context from getContext().
 */
public final class PinCreatedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PinFragment fragment;

    public PinCreatedCoroutine (PinFragment pinFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = pinFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets its own instance carrying the same fragment.
        return new PinCreatedCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope,
                               Object continuation) {
        return ((PinCreatedCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(
                Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result, so the toast is shown only on normal resumption.
        ResultKt.throwOnFailure(result);
        // getContext() returns null once the fragment is detached, unlike requireContext().
        Toast.makeText(this.fragment.getContext(), "App PIN created", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
