/*
 * Implements PasswordDao over a RoomDatabase. The constructor builds three statement adapters,
 * which hold the insert, delete and update SQL and fill the placeholders through the shared bind
 * helpers. Each write runs in its own transaction, committed only if the adapter returns without
 * throwing. Every read goes through __readList, which maps cursor rows to Password objects. The
 * LiveData queries hand that callable to the invalidation tracker, while loadAll runs it once and
 * releases its statement.
 */
package com.elbebex.passwordmanager.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbebex.passwordmanager.models.Password;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PasswordDao_Impl implements PasswordDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<Password> __insertionAdapterOfPassword;
  private final EntityDeletionOrUpdateAdapter<Password> __deletionAdapterOfPassword;
  private final EntityDeletionOrUpdateAdapter<Password> __updateAdapterOfPassword;

  // The adapters are built once per DAO and reused by every later insert, update and delete.
  public PasswordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPassword = new EntityInsertionAdapter<Password>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, inserting an id that already exists fails with a constraint error; the
        // exception leaves insert, and the transaction rolls back.
        return "INSERT OR ABORT INTO `passwords` (`id`,`app`,`username`,`password`,`encryptionIV`,`info`,`category`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Password entity) {
        __bindPassword(statement, entity);
      }
    };
    this.__deletionAdapterOfPassword = new EntityDeletionOrUpdateAdapter<Password>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `passwords` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Password entity) {
        // Only the id is bound, so the other fields of the Password passed in play no part; an id
        // with no matching row deletes nothing and raises no error.
        __bindId(statement, 1, entity);
      }
    };
    this.__updateAdapterOfPassword = new EntityDeletionOrUpdateAdapter<Password>(__db) {
      @Override
      protected String createQuery() {
        // Nine placeholders: the eight SET values, then the id in the WHERE clause.
        return "UPDATE OR ABORT `passwords` SET `id` = ?,`app` = ?,`username` = ?,`password` = ?,`encryptionIV` = ?,`info` = ?,`category` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Password entity) {
        __bindPassword(statement, entity);
        // The same id fills placeholder 1 and placeholder 9. An entity with id 7 rewrites row 7
        // and keeps its id. A null id binds NULL to the WHERE, which matches no row.
        __bindId(statement, 9, entity);
      }
    };
  }

  // Binds the eight columns in table order; a null id lets SQLite assign the next one.
  private static void __bindPassword(final SupportSQLiteStatement statement, final Password entity) {
    __bindId(statement, 1, entity);
    // app, username, password, encryptionIV and category are bound without null checks; only id
    // and info may be null.
    statement.bindString(2, entity.app);
    statement.bindString(3, entity.username);
    statement.bindBlob(4, entity.password);
    statement.bindBlob(5, entity.encryptionIV);
    if (entity.info == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.info);
    }
    statement.bindString(7, entity.category);
    statement.bindLong(8, entity.timestamp);
  }

  // Shared by all three adapters; index is 1 for insert and delete, and both 1 and 9 for update.
  private static void __bindId(final SupportSQLiteStatement statement, final int index, final Password entity) {
    if (entity.id == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, entity.id);
    }
  }

  @Override
  public void insert(final Password password) {
    // Refuses a call made inside an open coroutine transaction on this thread, which this blocking
    // write would not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPassword.insert(password);
      // Without this mark, endTransaction in the finally block rolls back, so a throwing insert
      // leaves the table unchanged and the exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Password password) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so callers cannot tell
      // whether the id matched.
      __updateAdapterOfPassword.handle(password);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Password password) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPassword.handle(password);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Password>> getAllPasswords() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passwords", 0);
    // The statement is acquired once and kept by the LiveData's callable, which reuses it on every
    // re-run.
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Password>> getByCategory(final String category) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passwords WHERE category = ?", 1);
    if (category == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, category);
    }
    return __liveList(_statement);
  }

  @Override
  public List<Password> loadAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM passwords", 0);
    // Here the statement goes back to the pool in the finally block, even when reading throws.
    __db.assertNotSuspendingTransaction();
    try {
      return __readList(_statement);
    } finally {
      _statement.release();
    }
  }

  // Re-runs the query on Room's executor whenever `passwords` changes while the LiveData is observed.
  private LiveData<List<Password>> __liveList(final RoomSQLiteQuery _statement) {
    // The false flag runs each query outside a transaction. The statement is freed only in
    // finalize, that is, when the callable is garbage-collected.
    return __db.getInvalidationTracker().createLiveData(new String[] {"passwords"}, false, new Callable<List<Password>>() {
      @Override
      public List<Password> call() {
        return __readList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<Password> __readList(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfEncryptionIV = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptionIV");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<Password> _result = new ArrayList<Password>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // getInt would return 0 for a NULL id, so isNull keeps a missing id distinct as null.
        final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        final String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
        // Arguments follow the Password constructor order: id, app, username, password blob, IV
        // blob, info, category, timestamp.
        _result.add(new Password(_tmpId, _cursor.getString(_cursorIndexOfApp), _cursor.getString(_cursorIndexOfUsername),
            _cursor.getBlob(_cursorIndexOfPassword), _cursor.getBlob(_cursorIndexOfEncryptionIV), _tmpInfo,
            _cursor.getString(_cursorIndexOfCategory), _cursor.getLong(_cursorIndexOfTimestamp)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
