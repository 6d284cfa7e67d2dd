// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader: the stores its jobs write to.
package app.upload;

import app.events.EventStore;

public final class Uploader {
    public final EventStore eventStore;
    public final EventStore metricsStore;

    public Uploader(EventStore eventStore, EventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
