/*
 * Suspend lambda that writes a given password into the password field of the new-password screen.
 * create makes a fresh copy carrying the same fragment and password, invoke builds that copy and
 * runs its body at once, and the body finishes without suspending.
 */
package app.coroutines;

import com.elbebex.passwordmanager.ui.fragments.NewPasswordFragment;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.coroutines.Continuation;
import databinding.NewPasswordBinding;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class FillPasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewPasswordFragment fragment;
    public final String password;

    public FillPasswordCoroutine (NewPasswordFragment newPasswordFragment,
                                  String password,
                                  Continuation continuation) {
        super(2, continuation);
        this.fragment = newPasswordFragment;
        this.password = password;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FillPasswordCoroutine(this.fragment, this.password, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FillPasswordCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine is resumed with a failure, before touching the UI.
        ResultKt.throwOnFailure(result);
        NewPasswordBinding binding = this.fragment.binding;
        // Throws if the binding is null; setText then replaces whatever the field held.
        Intrinsics.checkNotNull(binding);
        ((TextInputEditText) binding.passwordEditText).setText(this.password);
        return Unit.INSTANCE;
    }
}
