/*
 * Room's concrete database class. It creates the homework_local_cache table, checks an existing
 * file against the expected columns on open, and builds the DAO lazily. RoomOpenHelper calls the
 * delegate's methods: createAllTables for a new file, onValidateSchema when opening, dropAllTables
 * on a destructive migration, and onOpen once the database is ready, which also starts the
 * invalidation tracker. The CREATE statement, the column list in onValidateSchema and
 * QuestionPaperRecord must agree, or opening fails with the Expected/Found message.
 */
package com.obdera.ruidalawmaster.question_bank.database;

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

/**
 * Room implementation of HomeworkCacheDataBase; its schema must match QuestionPaperRecord and the
 * hashes below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeworkCacheDataBase_Impl extends HomeworkCacheDataBase {
    // volatile, so the unlocked first read in getHomeworkDao sees a DAO fully built by another
    // thread.
    private volatile HomeworkLocalCacheDao _homeworkLocalCacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version argument must equal the version in @Database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // INTEGER columns are NOT NULL and TEXT columns may hold null; id is filled by
                // AUTOINCREMENT when a record is inserted with id 0.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `homework_local_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` TEXT, `subject` INTEGER NOT NULL, `majorCategory` INTEGER NOT NULL, `paperType` INTEGER NOT NULL, `questionUid` TEXT, `paperName` TEXT, `totalCount` INTEGER NOT NULL, `difficulty` INTEGER NOT NULL, `totalScore` TEXT, `userScore` TEXT, `usedDoQuestionTime` INTEGER NOT NULL, `modifyTime` TEXT, `paperLabel` TEXT, `paperData` TEXT, `chapterID` INTEGER NOT NULL, `pointID` INTEGER NOT NULL, `paperID` INTEGER NOT NULL, `questionID` TEXT, `isPaper` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity string stored here is compared on later opens with the one passed
                // to RoomOpenHelper below; the two literals must stay identical.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9467100892a490c13d2424897b66064')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Registered callbacks are told after the drop, so they can react to losing every
                // cached paper.
                _db.execSQL("DROP TABLE IF EXISTS `homework_local_cache`");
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
                // mDatabase is set first, because the tracker and the callbacks use the open
                // database.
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
                // Removes Room's FTS sync triggers before migrating; this schema defines no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected table is built column by column. Each entry gives the name, type,
                // NOT NULL flag and primary-key position, which is 1 for id and 0 for every other
                // column.
                final HashMap<String, TableInfo.Column> _columnsHomeworkLocalCache = new HashMap<String, TableInfo.Column>(20);
                _columnsHomeworkLocalCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("subject", new TableInfo.Column("subject", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("majorCategory", new TableInfo.Column("majorCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("paperType", new TableInfo.Column("paperType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("questionUid", new TableInfo.Column("questionUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("paperName", new TableInfo.Column("paperName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("totalScore", new TableInfo.Column("totalScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("userScore", new TableInfo.Column("userScore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("usedDoQuestionTime", new TableInfo.Column("usedDoQuestionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("modifyTime", new TableInfo.Column("modifyTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("paperLabel", new TableInfo.Column("paperLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("paperData", new TableInfo.Column("paperData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("chapterID", new TableInfo.Column("chapterID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("pointID", new TableInfo.Column("pointID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("paperID", new TableInfo.Column("paperID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("questionID", new TableInfo.Column("questionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHomeworkLocalCache.put("isPaper", new TableInfo.Column("isPaper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHomeworkLocalCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHomeworkLocalCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomeworkLocalCache = new TableInfo("homework_local_cache", _columnsHomeworkLocalCache, _foreignKeysHomeworkLocalCache, _indicesHomeworkLocalCache);
                // Reads the table as it exists in the file. Any difference in columns, types,
                // nullability, keys or indices from the expected table fails validation.
                final TableInfo _existingHomeworkLocalCache = TableInfo.read(_db, "homework_local_cache");
                if (!_infoHomeworkLocalCache.equals(_existingHomeworkLocalCache)) {
                    // Room turns a failed result into an exception on open. The message names the
                    // entity and prints both schemas, so an entity change made without a version
                    // change shows up here.
                    return new RoomOpenHelper.ValidationResult(false, "homework_local_cache(com.obdera.ruidalawmaster.question_bank.database.QuestionPaperRecord).\n"
                            + " Expected:\n" + _infoHomeworkLocalCache + "\n"
                            + " Found:\n" + _existingHomeworkLocalCache);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e9467100892a490c13d2424897b66064", "4f98acf2ddc8ace07d5c1201d4d5bd00");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory builds the helper that opens the named file with the callback
        // above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only homework_local_cache is tracked; its observers are notified when a write changes
        // it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "homework_local_cache");
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread, because it deletes every row and vacuums the file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All rows are deleted in one transaction; the table itself remains.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `homework_local_cache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file. VACUUM then shrinks the file; SQLite forbids it inside a transaction, so it is
            // skipped while an outer one is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HomeworkLocalCacheDao getHomeworkDao() {
        // Double-checked locking: the fast path reads without a lock, and the synchronized block
        // builds at most one DAO per database.
        if (_homeworkLocalCacheDao != null) {
            return _homeworkLocalCacheDao;
        } else {
            synchronized(this) {
                if(_homeworkLocalCacheDao == null) {
                    _homeworkLocalCacheDao = new HomeworkLocalCacheDaoImpl(this);
                }
                return _homeworkLocalCacheDao;
            }
        }
    }
}
