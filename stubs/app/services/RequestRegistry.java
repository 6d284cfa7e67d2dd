// Stand-in for com.google.firebase.messaging.RequestDeduplicator: the requests still running, by key.
package app.services;

import java.util.HashMap;
import java.util.Map;

import app.tasks.PendingTask;

public final class RequestRegistry {
    public final Map<String, PendingTask> pending = new HashMap<>();
}
