// Stand-in for com.google.firebase.messaging.EnhancedIntentService: stops itself once every started intent is finished.
package app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IntentTaskService extends Service {
    private int runningTasks;
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Never processes the intent here, unlike the library service, which runs the intent and
     * finishes it itself.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            runningTasks++;
        }
        return START_NOT_STICKY;
    }

    public void finishIntent(Intent intent) {
        synchronized (this) {
            runningTasks--;
            if (runningTasks == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }
}
