// Stand-in for com.google.android.gms.tasks.Task: work whose result arrives later (only the type is used).
package app.tasks;

/**
 * Empty here; Task declares isComplete, getResult and listener methods.
 */
public abstract class PendingTask {
}
