// Stand-in for com.google.android.gms.tasks.OnCompleteListener.
package app.tasks;

public interface TaskListener {
    void onComplete(PendingTask task);
}
