/*
 * Suspend lambda that shows a snackbar saying the PIN changed and then navigates up from the reset
 * screen. create makes a fresh copy bound to the same fragment, and invoke builds that copy and
 * runs its body straight away; the body never suspends.
 */
package app.coroutines;

import com.elbebex.passwordmanager.ui.fragments.ResetPinFragment;
import com.google.android.material.snackbar.Snackbar;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class PinChangedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResetPinFragment fragment;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result before any UI work.
        ResultKt.throwOnFailure(result);
        ResetPinFragment resetPinFragment = this.fragment;
        // The snackbar is shown on the fragment's view from requireView() before navigating back.
        Snackbar.make(resetPinFragment.requireView(), "App PIN successfully changed!",
                 Snackbar.LENGTH_SHORT).show();
        NavController navController = resetPinFragment.navController;
        // Throws if navController was never set, so navigation happens only with an initialised
        // controller.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }
        // navigateUp returns to the previous destination; its boolean result is ignored.
        navController.navigateUp();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PinChangedCoroutine) create(scope,
                                                              (Continuation) continuation)).invokeSuspend(
                Unit.INSTANCE);
    }

    public PinChangedCoroutine (ResetPinFragment resetPinFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = resetPinFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PinChangedCoroutine(this.fragment, continuation);
    }
}
