package app.coroutines;

import com.elbebex.passwordmanager.ui.fragments.PinFragment;

import continuations.Resumable;
import coroutine.Scope;
import extensions.ExtensionHelpers;
import functions.BinaryFunction;
import suspension.SuspendBlock;
import types.VoidResult;

/**
 * Coroutine body that updates the PIN layouts with false, then true.
 */
public final class PinDisableCoroutine extends SuspendBlock implements BinaryFunction {
    public final PinFragment fragment;

    public PinDisableCoroutine (PinFragment pinFragment, Resumable continuation) {
        super(2, continuation);
        this.fragment = pinFragment;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new PinDisableCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj,
                               Object obj2) {
        return ((PinDisableCoroutine) create((Scope) obj,
                                             (Resumable) obj2)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result before the layout is changed.
        ExtensionHelpers.throwOnFailure(obj);
        // PinEnableCoroutine passes the same flags in reverse order.
        PinFragment.updateLayoutVisibility(this.fragment, false, true);
        return VoidResult.INSTANCE;
    }
}
