// Stand-in for com.google.android.gms.tasks.Continuation: maps a finished task to a result.
package app.tasks;

public interface TaskMapper {
    /**
     * Declares no checked exception here, unlike Continuation.then, which throws Exception.
     */
    Object then(PendingTask task);
}
