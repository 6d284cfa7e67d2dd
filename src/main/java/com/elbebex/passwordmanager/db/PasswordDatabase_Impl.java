package com.elbebex.passwordmanager.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import a6.b_2;
import a6.f_2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import androidx.room.migration.Migration;

import androidx.room.util.TableInfo.ForeignKeyWithSequence;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import z5.l_2;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PasswordDatabase_Impl extends PasswordDatabase {
  public static final int version;
  public volatile PasswordDao_Impl passwordDao;

  static {
    version = 0;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 3 passed to the delegate is the schema version, matching the target of migration2To3 in
    // PasswordDatabase.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      public final PasswordDatabase_Impl database;
      {
        // Keeps the enclosing instance so the callbacks can reach its mDatabase, mCallbacks and
        // invalidation tracker.
        this.database = PasswordDatabase_Impl.this;
      }

      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // This column list must stay in step with the expected table built in onValidateSchema, or validation
        // reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `passwords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `app` TEXT NOT NULL, `username` TEXT NOT NULL, `password` BLOB NOT NULL, `encryptionIV` BLOB NOT NULL, `info` TEXT, `category` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which is the same string passed to RoomOpenHelper after
        // the delegate. The hash in this row must match those arguments whenever the schema
        // changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef6e2c352a9cefa01ad73d796b0039f7')");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `passwords`");
        // With no registered callbacks, dropping the table is the whole job.
        final List _callbacks = database.mCallbacks;
        // Registered callbacks are not supported here
        if (_callbacks != null && _callbacks.size() > 0) {
          a0.z_2.w(database.mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        // Creation does no extra work unless callbacks are registered.
        final List _callbacks = database.mCallbacks;
        if (_callbacks != null && _callbacks.size() > 0) {
          a0.z_2.w(database.mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // The database must be stored before the tracker is set up, since the tracker works on
        // this opened connection.
        database.mDatabase = db;
        // Set up the invalidation tracker for the opened database
        database.internalInitInvalidationTracker(db);
        final List _callbacks = database.mCallbacks;
        if (_callbacks != null && _callbacks.size() > 0) {
          a0.z_2.w(database.mCallbacks.get(0));
          throw null;
        }
      }

      // Reads the names of all triggers and drops every one whose name starts with
      // room_fts_content_sync_. The cursor is fully read and closed before any DROP runs, so no
      // statement executes while the trigger query is still open.
      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
        final b_2 _triggerNames = new b_2();
        final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggerNames.add(_cursor.getString(0));
          }
        } catch (java.lang.Throwable error) {
          try {
            throw error;
            } finally {
              CloseableKt.closeFinally(_cursor, error);
          }
        }
        CloseableKt.closeFinally(_cursor, null);
        if (_triggerNames.backing != null) {
          throw new IllegalStateException();
        }
        _triggerNames.checkIsMutable();
        _triggerNames.isReadOnly = true;
        for (final Object _element : _triggerNames) {
          final String _triggerName = (String) _element;
          Intrinsics.checkNotNullExpressionValue(_triggerName, "triggerName");
          if (_triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + _triggerName);
          }
        }
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected shape of `passwords`, matching the CREATE statement in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPasswords = new HashMap<String, TableInfo.Column>(8);
        // `id` is the only primary-key column, at position 1, and is not declared NOT NULL. Every
        // other column has pk position 0.
        _columnsPasswords.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsPasswords.put("app", new TableInfo.Column("app", "TEXT", true, 0, null, 1));
        _columnsPasswords.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsPasswords.put("password", new TableInfo.Column("password", "BLOB", true, 0, null, 1));
        _columnsPasswords.put("encryptionIV", new TableInfo.Column("encryptionIV", "BLOB", true, 0, null, 1));
        _columnsPasswords.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
        _columnsPasswords.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsPasswords.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        // The entity declares no foreign keys and no indices, so both expected sets are empty; the
        // live table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPasswords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPasswords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPasswords = new TableInfo("passwords", _columnsPasswords, _foreignKeysPasswords, _indicesPasswords);

        // Read the columns that exist in the database
        final Cursor _columnsCursor = db.query("PRAGMA table_info(`passwords`)");
        Map _existingColumns;
        try {
          // A result with no columns, as for a table that does not exist, yields l_2.INSTANCE instead of
          // a scan.
          if (_columnsCursor.getColumnCount() <= 0) {
            _existingColumns = l_2.INSTANCE;
          } else {
            final int _nameColumnIndex = _columnsCursor.getColumnIndex("name");
            final int _typeColumnIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullColumnIndex = _columnsCursor.getColumnIndex("notnull");
            final int _pkColumnIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueColumnIndex = _columnsCursor.getColumnIndex("dflt_value");
            final f_2 _columns = new f_2();
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameColumnIndex);
              final String _type = _columnsCursor.getString(_typeColumnIndex);
              final boolean _notNull = _columnsCursor.getInt(_notNullColumnIndex) != 0;
              // pk is the column's 1-based place in the primary key, or 0 when the column is not
              // part of it.
              final int _primaryKeyPosition = _columnsCursor.getInt(_pkColumnIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueColumnIndex);
              Intrinsics.checkNotNullExpressionValue(_name, "name");
              Intrinsics.checkNotNullExpressionValue(_type, "type");
              _columns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
            _columns.checkIsMutable();
            _columns.isReadOnly = true;
            _existingColumns = _columns;
          }
        } catch (java.lang.Throwable error) {
          try {
            throw error;
          } finally {
            CloseableKt.closeFinally(_columnsCursor, error);
          }
        }
        CloseableKt.closeFinally(_columnsCursor, null);

        // Read the foreign keys that exist in the database
        final Cursor _foreignKeysCursor = db.query("PRAGMA foreign_key_list(`passwords`)");
        Set _existingForeignKeys;
        try {
          final int _idColumnIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqColumnIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableColumnIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteColumnIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateColumnIndex = _foreignKeysCursor.getColumnIndex("on_update");
          final int _mappingIdColumnIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _mappingSeqColumnIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _fromColumnIndex = _foreignKeysCursor.getColumnIndex("from");
          final int _toColumnIndex = _foreignKeysCursor.getColumnIndex("to");
          final b_2 _mappings = new b_2();
          // The first pass collects one mapping per row, because a multi-column foreign key spans
          // several rows that share an id.
          while (_foreignKeysCursor.moveToNext()) {
            final int _mappingId = _foreignKeysCursor.getInt(_mappingIdColumnIndex);
            final int _mappingSeq = _foreignKeysCursor.getInt(_mappingSeqColumnIndex);
            final String _from = _foreignKeysCursor.getString(_fromColumnIndex);
            Intrinsics.checkNotNullExpressionValue(_from, "cursor.getString(fromColumnIndex)");
            final String _to = _foreignKeysCursor.getString(_toColumnIndex);
            Intrinsics.checkNotNullExpressionValue(_to, "cursor.getString(toColumnIndex)");
            _mappings.add(new ForeignKeyWithSequence(_mappingId, _mappingSeq, _from, _to));
          }
          if (_mappings.backing != null) {
            throw new IllegalStateException();
          }
          _mappings.checkIsMutable();
          _mappings.isReadOnly = true;
          Iterable _sortedMappings;
          // Zero or one mapping needs no sort; otherwise they are sorted by ForeignKeyWithSequence's own natural
          // order.
          if (_mappings.size() <= 1) {
            _sortedMappings = CollectionsKt.toList(_mappings);
          } else {
            final Comparable[] _mappingArray = (Comparable[]) _mappings.toArray(new Comparable[0]);
            if (_mappingArray.length > 1) {
              Arrays.sort(_mappingArray);
            }
            _sortedMappings = ArraysKt.asList(_mappingArray);
          }
          // Moving to -1 rewinds the cursor to before the first row, so the second pass sees every
          // row again.
          _foreignKeysCursor.moveToPosition(-1);
          _existingForeignKeys = SetsKt.createSetBuilder();
          while (_foreignKeysCursor.moveToNext()) {
            // Only the first row of each foreign key describes it
            if (_foreignKeysCursor.getInt(_seqColumnIndex) != 0) {
              continue;
            }
            final int _id = _foreignKeysCursor.getInt(_idColumnIndex);
            final ArrayList _fromColumns = new ArrayList<>();
            final ArrayList _toColumns = new ArrayList<>();
            final ArrayList _matchingMappings = new ArrayList<>();
            // Filtering the sorted mappings keeps the from and to columns in sequence order. For
            // example, a key with id 0 over two columns has rows seq 0 and seq 1. Only the seq 0
            // row creates the ForeignKey, and it gathers from/to pairs from both mappings.
            for (final Object _element : _sortedMappings) {
              if (((ForeignKeyWithSequence) _element).getId() == _id) {
                _matchingMappings.add(_element);
              }
            }
            for (final Object _element : _matchingMappings) {
              final ForeignKeyWithSequence _mapping = (ForeignKeyWithSequence) _element;
              _fromColumns.add(_mapping.getFrom());
              _toColumns.add(_mapping.getTo());
            }
            final String _table = _foreignKeysCursor.getString(_tableColumnIndex);
            Intrinsics.checkNotNullExpressionValue(_table, "cursor.getString(tableColumnIndex)");
            final String _onDelete = _foreignKeysCursor.getString(_onDeleteColumnIndex);
            Intrinsics.checkNotNullExpressionValue(_onDelete, "cursor.getString(onDeleteColumnIndex)");
            final String _onUpdate = _foreignKeysCursor.getString(_onUpdateColumnIndex);
            Intrinsics.checkNotNullExpressionValue(_onUpdate, "cursor.getString(onUpdateColumnIndex)");
            // Table, on_delete and on_update are read from the current seq 0 row, and SQLite
            // reports them the same way on every row of that key.
            _existingForeignKeys.add(new TableInfo.ForeignKey(_table, _onDelete, _onUpdate, _fromColumns, _toColumns));
          }
          SetsKt.build(_existingForeignKeys);
        } catch (java.lang.Throwable error) {
          try {
            throw error;
          } finally {
            CloseableKt.closeFinally(_foreignKeysCursor, error);
          }
        }
        CloseableKt.closeFinally(_foreignKeysCursor, null);

        // Read the indices that exist in the database; null if they cannot be read
        final Cursor _indicesCursor = db.query("PRAGMA index_list(`passwords`)");
        Set _existingIndices;
        try {
          final int _nameColumnIndex = _indicesCursor.getColumnIndex("name");
          final int _originColumnIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueColumnIndex = _indicesCursor.getColumnIndex("unique");
          if (_nameColumnIndex == -1 || _originColumnIndex == -1 || _uniqueColumnIndex == -1) {
            _existingIndices = null;
          } else {
            _existingIndices = SetsKt.createSetBuilder();
            while (_indicesCursor.moveToNext()) {
              // In SQLite's index_list, origin "c" marks an index made by CREATE INDEX. Indices
              // that come from UNIQUE or PRIMARY KEY constraints are skipped here.
              if (!Intrinsics.areEqual("c", _indicesCursor.getString(_originColumnIndex))) {
                continue;
              }
              final String _indexName = _indicesCursor.getString(_nameColumnIndex);
              final boolean _unique = _indicesCursor.getInt(_uniqueColumnIndex) == 1;
              Intrinsics.checkNotNullExpressionValue(_indexName, "name");
              final Cursor _indexCursor = db.query("PRAGMA index_xinfo(`" + _indexName + "`)");
              TableInfo.Index _index;
              try {
                final int _seqnoColumnIndex = _indexCursor.getColumnIndex("seqno");
                final int _cidColumnIndex = _indexCursor.getColumnIndex("cid");
                final int _columnNameColumnIndex = _indexCursor.getColumnIndex("name");
                final int _descColumnIndex = _indexCursor.getColumnIndex("desc");
                // As with index_list, a missing result column makes this index unreadable, and it
                // becomes null.
                if (_seqnoColumnIndex == -1 || _cidColumnIndex == -1 || _columnNameColumnIndex == -1
                        || _descColumnIndex == -1) {
                  _index = null;
                } else {
                  final TreeMap _columnsMap = new TreeMap<>();
                  final TreeMap _ordersMap = new TreeMap<>();
                  while (_indexCursor.moveToNext()) {
                    // index_xinfo also lists entries that are not table columns, such as the rowid
                    // entry with cid -1, so only rows with cid of 0 or more count.
                    if (_indexCursor.getInt(_cidColumnIndex) < 0) {
                      continue;
                    }
                    final int _seqno = _indexCursor.getInt(_seqnoColumnIndex);
                    final String _columnName = _indexCursor.getString(_columnNameColumnIndex);
                    final String _order = _indexCursor.getInt(_descColumnIndex) > 0 ? "DESC" : "ASC";
                    Intrinsics.checkNotNullExpressionValue(_columnName, "columnName");
                    // TreeMap keys sort by seqno, so the columns come out in index order. For
                    // example, rows (seqno 1, "b") and (seqno 0, "a") give ["a", "b"], and their
                    // orders line up the same way.
                    _columnsMap.put(_seqno, _columnName);
                    _ordersMap.put(_seqno, _order);
                  }
                  final Collection _columnValues = _columnsMap.values();
                  Intrinsics.checkNotNullExpressionValue(_columnValues, "columnsMap.values");
                  final List _indexColumns = CollectionsKt.toList(_columnValues);
                  final Collection _orderValues = _ordersMap.values();
                  Intrinsics.checkNotNullExpressionValue(_orderValues, "ordersMap.values");
                  final List _indexOrders = CollectionsKt.toList(_orderValues);
                  _index = new TableInfo.Index(_indexName, _unique, _indexColumns, _indexOrders);
                }
              } catch (java.lang.Throwable error) {
                try {
                  throw error;
                } finally {
                  CloseableKt.closeFinally(_indexCursor, error);
                }
              }
              CloseableKt.closeFinally(_indexCursor, null);
              // One unreadable index makes the whole index set null and stops the scan.
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
            if (_existingIndices != null) {
              SetsKt.build(_existingIndices);
            }
          }
        } catch (java.lang.Throwable error) {
          try {
            throw error;
          } finally {
            CloseableKt.closeFinally(_indicesCursor, error);
          }
        }
        CloseableKt.closeFinally(_indicesCursor, null);

        // Compared with the expected TableInfo built above, using TableInfo.equals.
        final TableInfo _existingPasswords = new TableInfo("passwords", _existingColumns, _existingForeignKeys, _existingIndices);
        if (!_infoPasswords.equals(_existingPasswords)) {
          return new RoomOpenHelper.ValidationResult(false, "passwords(com.elbebex.passwordmanager.models.Password).\n"
                  + " Expected:\n" + _infoPasswords + "\n"
                  + " Found:\n" + _existingPasswords);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ef6e2c352a9cefa01ad73d796b0039f7", "ef6e2c352a9cefa01ad73d796b0039f7");
    // The configuration supplies the context and file name, and the delegate above becomes the
    // open callback. The factory in the configuration creates the helper, so the SQLite
    // implementation in use depends on it.
    final Context _context = config.context;
    Intrinsics.checkNotNullParameter(_context, "context");
    final String _name = config.name;
    // The file name comes from config.name.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
    return _helper;
  }

  // Empties every table in one transaction, then compacts the file.
  @Override
  public final void clearAllTables() {
    // Room's check rejects calls on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `passwords`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so a failed DELETE still ends the transaction. The DELETE
      // rolls back because it was not marked successful.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main database file before
      // compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The tracker watches `passwords` only, with no shadow tables and no views mapped to tables.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "passwords");
  }

  // PasswordDao is registered with an empty list, meaning it needs no type converters.
  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PasswordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is empty.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    // Schema upgrades come only from the manual migrations that PasswordDatabase registers, never
    // from auto-migrations.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final PasswordDao getPasswordDao() {
    // The volatile read lets callers skip the lock once the DAO exists. The check repeated inside
    // the lock stops two threads from each creating one.
    if (passwordDao != null) {
      return passwordDao;
    } else {
      synchronized(this) {
        if(passwordDao == null) {
          passwordDao = new PasswordDao_Impl(this);
        }
        return passwordDao;
      }
    }
  }
}
