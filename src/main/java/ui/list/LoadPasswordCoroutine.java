/*
 * Suspend lambda written out by hand: create makes a copy bound to a new continuation, invoke runs
 * that copy, and invokeSuspend is a two-state machine driven by label. Decryption runs on
 * whichever dispatcher launched the coroutine; only the text update moves to Main.
 */
package ui.list;

import com.elbebex.passwordmanager.models.Password;

import app.coroutines.PasswordCipherKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Decrypts one row's password, then hands the text to SetTextCoroutine on the main dispatcher.
 * label is the resume point: 0 before the switch to Main, 1 after it.
 */
public final class LoadPasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Password credential;
    public final PasswordViewHolder holder;
    /**
     * Starts at 0; set to 1 before the suspending call, so a resume lands in case 1.
     */
    public int label;

    public LoadPasswordCoroutine(Password credential, PasswordViewHolder holder, Continuation continuation) {
        super(2, continuation);
        this.credential = credential;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance per start keeps each run's label separate.
        return new LoadPasswordCoroutine(this.credential, this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Blocking decryption with the stored IV and cipher bytes; if it throws, the
                // coroutine ends before label changes.
                String text = PasswordCipherKt.decryptPassword(this.credential.encryptionIV, this.credential.password);
                this.label = 1;
                // withContext returns the suspension marker when it has to wait; invokeSuspend
                // passes it up and is called again later with label 1.
                if (BuildersKt.withContext(Dispatchers.getMain(), new SetTextCoroutine(this.holder, text, null), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows any failure from the Main block, such as an exception in
                // SetTextCoroutine.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the state machine was resumed without being started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs case 0 at once, with Unit as the result.
        return ((LoadPasswordCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
