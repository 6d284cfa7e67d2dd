// Stand-in for kotlinx.coroutines.Job: delegates to the job it wraps.
package coroutine;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class Task {
    public final Job job;

    public Task(Job job) {
        this.job = job;
    }

    public final DisposableHandle onCompletion(Function1 handler) {
        return job.invokeOnCompletion(handler);
    }
}
