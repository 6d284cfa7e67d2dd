package app.coroutines;

import com.elbebex.passwordmanager.ui.fragments.ResetPinFragment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import extensions.ExtensionHelpers;
import functions.BinaryFunction;
import messages.SnackMessage;
import androidx.navigation.NavController;
import support.Checks;
import suspension.SuspendBlock;
import types.VoidResult;

/**
 * Runs after a successful PIN change. It shows a snackbar, then navigates back.
 */
public final class PinChangedCoroutine extends SuspendBlock implements BinaryFunction {
    public final ResetPinFragment fragment;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result before any message or navigation.
        ExtensionHelpers.throwOnFailure(obj);
        ResetPinFragment resetPinFragment = this.fragment;
        // The snackbar is shown on the fragment's view from requireView() before navigating back.
        SnackMessage.make(resetPinFragment.requireView(), "App PIN successfully changed!",
                 -1).show();
        NavController navController = resetPinFragment.navController;
        if (navController == null) {
            // If navController is uninitialized, this throws after the snackbar has already been
            // shown.
            Checks.throwUninitialized("navController");
        }
        navController.navigateUp();
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PinChangedCoroutine) create((CoroutineScope) obj,
                                                              (Continuation) obj2)).invokeSuspend(
                VoidResult.INSTANCE);
    }

    public PinChangedCoroutine (ResetPinFragment resetPinFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = resetPinFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PinChangedCoroutine(this.fragment, continuation);
    }
}
