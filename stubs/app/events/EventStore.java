// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore: events and dropped-event counts kept in SQLite.
package app.events;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public class EventStore extends SQLiteOpenHelper {
    // A stored event; only its row id is read here.
    public interface PersistedEvent {
        long getId();
    }

    // A null name keeps the database in memory.
    public EventStore(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is only an id column here; the library's events table also holds payload, timing
        // and transport columns.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
    }

    /**
     * Empty here, so old databases are never migrated; the library store runs schema migrations.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    // Runs fn in one transaction; it is committed only when fn returns normally.
    public <T> T runInTransaction(Function1<SQLiteDatabase, T> fn) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            T result = fn.invoke(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    // The events' ids as an SQL list, e.g. "(1, 2, 3)".
    public static String toIdList(Iterable<PersistedEvent> events) {
        StringBuilder ids = new StringBuilder("(");
        Iterator<PersistedEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            ids.append(iterator.next().getId());
            if (iterator.hasNext()) ids.append(", ");
        }
        return ids.append(')').toString();
    }
}
