/*
 * Coroutine body that writes a given string into a row's password field; it never suspends, so
 * launching it just sets the text on the scope's dispatcher.
 */
package ui.list;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class SetTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PasswordViewHolder holder;
    public final String text;


    public SetTextCoroutine(PasswordViewHolder holder, String text, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, continuation);
        this.holder = holder;
        this.text = text;
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetTextCoroutine(this.holder, this.text, continuation);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before the view is touched.
        ResultKt.throwOnFailure(result);
        PasswordViewHolder passwordViewHolder = this.holder;
        String str = this.text;
        passwordViewHolder.binding.passwordEt.setText(str);
        return Unit.INSTANCE;
    }


    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance and runs its body at once, returning Unit.
        SetTextCoroutine setTextCoroutine = (SetTextCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setTextCoroutine.invokeSuspend(unit);
        return unit;
    }
}
