// Stand-in for com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason (the constant used here).
package app.metrics;

public enum DropReason {
    INVALID_PAYLOD(5);

    // The value stored in the reason column.
    public final int number;

    DropReason(int number) {
        this.number = number;
    }
}
