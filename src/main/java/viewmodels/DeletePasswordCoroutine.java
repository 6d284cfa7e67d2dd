/*
 * Suspend lambda with a single state: it never suspends, so invokeSuspend runs the delete straight
 * through and needs no label. The thread it blocks is whichever the launching dispatcher supplies.
 */
package viewmodels;

import com.elbebex.passwordmanager.models.Password;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


/**
 * Coroutine body that deletes one credential through the view model's repository. It blocks, so it
 * is launched on the background dispatcher.
 */
public final class DeletePasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PasswordViewModel viewModel;
    public final Password password;

    public DeletePasswordCoroutine(PasswordViewModel viewModel, Password password, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.password = password;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own instance, bound to the new continuation.
        return new DeletePasswordCoroutine(this.viewModel, this.password, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in by the caller before the database is touched.
        ResultKt.throwOnFailure(result);
        // Room matches the row by id only.
        this.viewModel.repository.passwordDao.delete(this.password);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Starts the body at once and returns Unit when the delete has finished.
        return ((DeletePasswordCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
