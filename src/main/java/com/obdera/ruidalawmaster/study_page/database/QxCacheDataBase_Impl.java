/*
 * The concrete Room database behind QxCacheDataBase. It builds the SQLite open helper that
 * creates, checks and opens the qx_cache_data table, tracks changes to that table, empties it on
 * request and hands out one shared DAO. RoomOpenHelper calls the delegate methods as the database
 * file is created, migrated or opened. The identity hash kept in room_master_table is what lets it
 * notice a stored schema that differs from the entity.
 */
package com.obdera.ruidalawmaster.study_page.database;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class QxCacheDataBase_Impl extends QxCacheDataBase {
    // volatile so the double-checked lazy creation in getDao publishes a fully built DAO to other
    // threads.
    private volatile QxCacheDataDao _qxCacheDataDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version; a higher stored version would route
        // through the migration hooks.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns and types created here must agree with the expected TableInfo in
                // onValidateSchema, or opening fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `qx_cache_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qxCacheUid` TEXT, `qxCacheData` TEXT, `exparam` TEXT)");
                // room_master_table keeps one row holding the schema identity hash, and INSERT OR
                // REPLACE rewrites that row instead of adding another.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb61a6effa14222fa7957ece751a0e56')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the table first, then tells each registered callback that data was
                // discarded by a destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `qx_cache_data`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open database and starts invalidation tracking before user callbacks
                // run, so those callbacks can already query through Room.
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
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsQxCacheData = new HashMap<String, TableInfo.Column>(4);
                // id is the only not-null column and the first primary-key column (position 1);
                // the other columns use position 0, meaning not part of the key.
                _columnsQxCacheData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQxCacheData.put("qxCacheUid", new TableInfo.Column("qxCacheUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQxCacheData.put("qxCacheData", new TableInfo.Column("qxCacheData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQxCacheData.put("exparam", new TableInfo.Column("exparam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQxCacheData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQxCacheData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQxCacheData = new TableInfo("qx_cache_data", _columnsQxCacheData, _foreignKeysQxCacheData, _indicesQxCacheData);
                final TableInfo _existingQxCacheData = TableInfo.read(_db, "qx_cache_data");
                if (!_infoQxCacheData.equals(_existingQxCacheData)) {
                    return new RoomOpenHelper.ValidationResult(false, "qx_cache_data(com.obdera.ruidalawmaster.study_page.database.QxCacheDataBean).\n"
                            + " Expected:\n" + _infoQxCacheData + "\n"
                            + " Found:\n" + _existingQxCacheData);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "eb61a6effa14222fa7957ece751a0e56", "040b7904dff07abb4d1fed05ad002db2");
        // The file name comes from the configuration that Room.databaseBuilder filled in.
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
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observes only qx_cache_data; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "qx_cache_data");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because deleting and vacuuming block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `qx_cache_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete is committed, a full WAL checkpoint and a VACUUM give the freed
            // space back. VACUUM is skipped while an outer transaction is still open, since SQLite
            // rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public QxCacheDataDao getDao() {
        // The fast path skips locking once the DAO exists; the second null check inside the lock
        // stops two threads from each building one.
        if (_qxCacheDataDao != null) {
            return _qxCacheDataDao;
        } else {
            synchronized(this) {
                if(_qxCacheDataDao == null) {
                    _qxCacheDataDao = new QxCacheDataDaoImpl(this);
                }
                return _qxCacheDataDao;
            }
        }
    }
}
