/*
 * Declares the Room database for stored passwords and hands out one shared instance.
 * Companion.getDatabase builds it on the first call while holding a lock, registering the
 * migrations from version 1 to 2 and from 2 to 3. It caches the result in the volatile instance
 * field so that later calls skip the lock. Static initializers fill the migration fields, so both
 * exist before any getDatabase call.
 */
package com.elbebex.passwordmanager.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;

import kotlin.text.StringsKt;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class PasswordDatabase extends RoomDatabase {
    public static final Companion companion = new Companion(0);
    public static volatile PasswordDatabase instance = null;

    public abstract PasswordDao getPasswordDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }

        public final PasswordDatabase getDatabase(Context context) {
            PasswordDatabase databaseInstance;
            Intrinsics.checkNotNullParameter(context, "context");
            databaseInstance = instance;
            if (databaseInstance == null) {
                synchronized (this) {
                    // A thread that waited on the lock finds the instance stored by the thread
                    // that went first, and returns it instead of building a second database.
                    if (instance != null) return instance;
                    String name = "password_database.db";
                    if (StringsKt.isBlank(name)) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    RoomDatabase.Builder<PasswordDatabase> builder = Room.databaseBuilder(context, PasswordDatabase.class, name);
                    builder.addMigrations(migration1To2, migration2To3);
                    databaseInstance = builder.build();
                    instance = databaseInstance;
                }
            }
            return databaseInstance;
        }
    }

    static {
        int dbVersion1 = 1;
        int dbVersion2 = 2;

        // Existing rows take category 'Other' from the column default, and the UPDATE then moves
        // the four listed apps to 'Social'. For example, an 'Instagram' row ends as 'Social' and
        // any other app stays 'Other'.
        migration1To2 = new Migration(dbVersion1, dbVersion2) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                db.execSQL("ALTER TABLE passwords ADD COLUMN category VARCHAR(30) NOT NULL DEFAULT 'Other'");
                db.execSQL("UPDATE passwords set category='Social' where passwords.app in ('Instagram', 'Facebook', 'Twitter', 'Snapchat')");
            }
        };
    }

    public static final Migration migration1To2;

    static {
        int dbVersion2 = 2;
        int dbVersion3 = 3;

        migration2To3 = new Migration(dbVersion2, dbVersion3) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // The DEFAULT is built from System.currentTimeMillis() when the class initializes,
                // so every row present at upgrade time gets that one fixed millisecond value as
                // its timestamp.
                db.execSQL("ALTER TABLE passwords ADD COLUMN timestamp INTEGER NOT NULL DEFAULT " + System.currentTimeMillis());
            }
        };
    }

    public static final Migration migration2To3;
}
