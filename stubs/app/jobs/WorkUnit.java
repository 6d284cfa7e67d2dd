// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection.
package app.jobs;

public interface WorkUnit {
    Object execute();
}
