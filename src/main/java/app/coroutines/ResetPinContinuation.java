package app.coroutines;

import com.elbebex.passwordmanager.ui.fragments.ResetPinFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state for ResetPinFragment.copyOldPin, which is called again with this same object on
 * resume.
 */
public final class ResetPinContinuation extends ContinuationImpl {
    public Object savedLocal;
    public Object result;
    public final ResetPinFragment fragment;
    public int label;

    public ResetPinContinuation (ResetPinFragment resetPinFragment, Continuation continuation) {
        super(continuation);
        this.fragment = resetPinFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // store the result and flag the state as resumed before re-entering the suspend function
        this.result = result;
        // Integer.MIN_VALUE sets only the top bit and leaves the lower bits of label unchanged.
        this.label	|= Integer.MIN_VALUE;
        return ResetPinFragment.copyOldPin(this.fragment, this);
    }
}
