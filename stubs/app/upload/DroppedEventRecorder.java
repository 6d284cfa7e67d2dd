// Stand-in for the transaction lambda of SQLiteEventStore.recordLogEventDropped: adds a dropped-event count for one log source and reason.
package app.upload;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.metrics.DropReason;
import kotlin.jvm.functions.Function1;

public final class DroppedEventRecorder implements Function1<SQLiteDatabase, Object> {
    public final long count;
    public final String logSource;
    public final DropReason reason;

    public DroppedEventRecorder(long count, String logSource, DropReason reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }

    // Adds to the existing row, or inserts one when the source has none for this reason yet.
    @Override
    public Object invoke(SQLiteDatabase db) {
        SQLiteStatement update = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count ="
                + " events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        update.bindLong(3, reason.number);
        if (update.executeUpdateDelete() == 0) {
            ContentValues row = new ContentValues();
            row.put("log_source", logSource);
            row.put("reason", reason.number);
            row.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, row);
        }
        return null;
    }
}
