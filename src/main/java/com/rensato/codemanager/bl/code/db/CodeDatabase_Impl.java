/*
 * Builds the SQLite open helper for the codes database. RoomOpenHelper creates the schema on a new
 * file, checks the stored hash and the codes table, and forwards lifecycle events to registered
 * callbacks. The class also sets up the invalidation tracker on codes, empties that table on
 * request and creates the DAO lazily. RoomDatabase calls createOpenHelper and
 * createInvalidationTracker while it is set up, and codeDao may be called from any thread.
 */
package com.rensato.codemanager.bl.code.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.codes.data.CodeDaoImpl;
import app.codes.data.CodeDao;

/**
 * The implementation Room looks up by name for CodeDatabase. It opens codes_db at version 2 with
 * the codes table whose nine columns CodeDaoImpl binds, and hands out one CodeDaoImpl.
 */
public final class CodeDatabase_Impl extends CodeDatabase {
    /**
     * volatile, so the unlocked read in codeDao sees a fully built DAO published by another
     * thread.
     */
    private volatile CodeDaoImpl _codeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version. The hash string passed with the delegate must equal the one
        // createAllTables writes; when they differ on open, Room throws rather than use the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `creation_type` INTEGER NOT NULL, `format` TEXT NOT NULL, `raw_code` TEXT NOT NULL, `color` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `data` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under a fixed id, so rerunning it never
                // adds a second.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ba1074e61ece653319e18b4b4ece6fd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when data is discarded instead of migrated; registered callbacks
                // are then told through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `codes`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is recorded and the tracker set up on it before user callbacks
                // run, so they find both ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // After MIGRATION_1_2 the table must have the same columns as a new one.
                final HashMap<String, TableInfo.Column> _columnsCodes = new HashMap<String, TableInfo.Column>(9);
                // The arguments are name, SQL type, not-null, position in the primary key (1 for
                // id, 0 for the rest) and default value.
                _columnsCodes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCodes.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCodes.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCodes.put("creation_type", new TableInfo.Column("creation_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCodes.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCodes.put("raw_code", new TableInfo.Column("raw_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCodes.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCodes.put("bg_color", new TableInfo.Column("bg_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCodes.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCodes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCodes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCodes = new TableInfo("codes", _columnsCodes, _foreignKeysCodes, _indicesCodes);
                // Reads the table as it exists in the file; equals compares its columns, foreign
                // keys and indices with those expected.
                final TableInfo _existingCodes = TableInfo.read(_db, "codes");
                if (! _infoCodes.equals(_existingCodes)) {
                    return new RoomOpenHelper.ValidationResult(false, "codes(app.codes.data.CodeEntity).\n"
                            + " Expected:\n" + _infoCodes + "\n"
                            + " Found:\n" + _existingCodes);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4ba1074e61ece653319e18b4b4ece6fd");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty, meaning no shadow tables and no views, so only writes to codes
        // reach observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "codes");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database was built to allow main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE keeps the table, and with AUTOINCREMENT the ids keep counting. For example,
            // after rows 1 to 5 are cleared the next insert gets 6.
            _db.execSQL("DELETE FROM `codes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint copies WAL content back into the main database file. The
            // returned cursor is closed at once, since only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while an outer one is still
            // open, e.g. when this was called from within a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Every caller casts the result to CodeDaoImpl.
     */
    @Override
    public CodeDao codeDao() {
        // Double-checked locking: the unlocked read skips the lock once the DAO exists, and the
        // second check inside stops two threads from each building one.
        if (_codeDao != null) {
            return _codeDao;
        } else {
            synchronized(this) {
                if(_codeDao == null) {
                    _codeDao = new CodeDaoImpl(this);
                }
                return _codeDao;
            }
        }
    }
}
