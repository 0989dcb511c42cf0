/*
 * Builds and serves a Room SQLite database with five tables: course chapters, course videos, video
 * downloads, next-begin times and player learning actions. The open helper's delegate creates the
 * tables on a fresh file and drops them on a destructive migration. On every open it checks each
 * table's live columns against a fixed expected layout. Once a database is open, the invalidation
 * tracker watches the same five tables so observers hear of writes. Four DAO getters each build
 * one DAO lazily and share it, and clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.obdera.ruidalawmaster.download.database;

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
 * Every table name, column name, type and NOT NULL flag appears three times in this class: in
 * createAllTables, in onValidateSchema and, for table names, in createInvalidationTracker.
 * Changing one copy without the others makes validation fail or leaves writes unobserved.
 */
public final class PlayerDataBase_Impl extends PlayerDataBase {
  /**
   * The DAO fields are volatile so the unlocked null check in each getter sees a fully built
   * instance written by another thread.
   */
  private volatile PlayerDao _playerDao;

  private volatile DownloadDao _downloadDao;

  private volatile PlayerRecordDao _playerRecordDao;

  private volatile PlayerLearningActionDao _playerLearningActionDao;

  /**
   * Room calls this once while the database is being built; the returned helper opens the file
   * lazily and runs the callbacks below at that point.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 1, and the two hash strings passed after it are the
    // identity hashes RoomOpenHelper compares with the value kept in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // This runs only when the file has no schema yet, or after dropAllTables during a
      // destructive migration; IF NOT EXISTS keeps a table that is already there from raising an
      // error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_chapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chapterUid` TEXT, `cwareId` TEXT, `chapterId` INTEGER NOT NULL, `chapterName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_video_list` (`videoKeyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoUid` TEXT, `chapter_Id` INTEGER NOT NULL, `chapter_name` TEXT, `video_cwareId` TEXT, `videoId` INTEGER NOT NULL, `videoName` TEXT, `videoLen` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `videoUrl` TEXT, `videoHDUrl` TEXT, `isDownload` INTEGER NOT NULL, `downloadPath` TEXT, `isExistInDownloadQueue` INTEGER NOT NULL, `audioUrl` TEXT, `isFree` TEXT, `liveTime` TEXT, `liveStatus` INTEGER NOT NULL, `roomId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `cware_name` TEXT, `cware_id` TEXT, `chapter_name` TEXT, `video_name` TEXT, `video_id` INTEGER NOT NULL, `video_download_url` TEXT, `download_path` TEXT, `download_state` INTEGER NOT NULL, `icon_path` TEXT, `download_index` INTEGER NOT NULL, `task_id` INTEGER NOT NULL, `live_task_id` TEXT, `download_file_size` TEXT, `download_speed` TEXT, `convert_current_size` TEXT, `video_type` INTEGER NOT NULL, `roomId` TEXT, `isFree` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `next_begin_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `cware_id` TEXT, `video_id` INTEGER NOT NULL, `nextBeginTime` INTEGER NOT NULL, `updateTime` TEXT, `isUpload` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player_learning_action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `cwareID` TEXT, `videoID` TEXT, `systimeStart` TEXT, `sysTimeEnd` TEXT, `videoTimeStart` TEXT, `videoTimeEnd` TEXT, `speed` TEXT, `updateTime` TEXT, `videolenth` TEXT, `synstatus` INTEGER NOT NULL, `recordRandom` TEXT, `zbType` TEXT)");
        // room_master_table stores the identity hash written on the next line, and RoomOpenHelper
        // reads it back on later opens to detect a schema that does not match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper; if they
        // differ, later opens treat the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b83a7b12fa934a21f64d24302275e80c')");
      }

      // Called only for a destructive migration; it drops the five data tables but leaves
      // room_master_table, which createAllTables then overwrites with the current hash.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `course_chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `course_video_list`");
        _db.execSQL("DROP TABLE IF EXISTS `video_download`");
        _db.execSQL("DROP TABLE IF EXISTS `next_begin_time`");
        _db.execSQL("DROP TABLE IF EXISTS `player_learning_action`");
        // mCallbacks stays null when no callbacks were added to the builder, so each loop over it
        // is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, forwarding the event to registered callbacks,
      // which can seed rows.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Fires on every open, new or existing, after any create or migrate step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the tracker must be set up before the callbacks run, so that a
        // callback that queries or writes already has a usable database and triggers in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps to remove FTS sync triggers; with no shadow tables listed in
      // createInvalidationTracker it has nothing to drop here.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because no FTS triggers or other post-migration steps need rebuilding.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the five tables in order and returns on the first one that differs, so a failure
      // message names only that table even if later ones also differ.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map is sized to its table's column count: 5 here, then 19, 20, 7 and 14.
        final HashMap<String, TableInfo.Column> _columnsCourseChapter = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, SQL type, NOT NULL, primary-key position (1 for the key,
        // 0 otherwise), default value and origin. For example chapterId, declared INTEGER NOT
        // NULL, gets true and 0, and chapterName, declared TEXT, gets false and 0.
        _columnsCourseChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseChapter.put("chapterUid", new TableInfo.Column("chapterUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseChapter.put("cwareId", new TableInfo.Column("cwareId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseChapter.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseChapter.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the live table must have neither; adding an index
        // in SQL without adding it here fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseChapter = new TableInfo("course_chapter", _columnsCourseChapter, _foreignKeysCourseChapter, _indicesCourseChapter);
        // Reads the table as SQLite sees it now, including when the table is absent, and the next
        // line compares that with the expected TableInfo.
        final TableInfo _existingCourseChapter = TableInfo.read(_db, "course_chapter");
        // On a mismatch the message names the table and its entity class and prints both layouts;
        // RoomOpenHelper turns a false result into an exception during open.
        if (!_infoCourseChapter.equals(_existingCourseChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "course_chapter(com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean).\n"
                  + " Expected:\n" + _infoCourseChapter + "\n"
                  + " Found:\n" + _existingCourseChapter);
        }
        final HashMap<String, TableInfo.Column> _columnsCourseVideoList = new HashMap<String, TableInfo.Column>(19);
        _columnsCourseVideoList.put("videoKeyId", new TableInfo.Column("videoKeyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("videoUid", new TableInfo.Column("videoUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("chapter_Id", new TableInfo.Column("chapter_Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("video_cwareId", new TableInfo.Column("video_cwareId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("videoLen", new TableInfo.Column("videoLen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("videoHDUrl", new TableInfo.Column("videoHDUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("isDownload", new TableInfo.Column("isDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("isExistInDownloadQueue", new TableInfo.Column("isExistInDownloadQueue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("isFree", new TableInfo.Column("isFree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("liveTime", new TableInfo.Column("liveTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("liveStatus", new TableInfo.Column("liveStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseVideoList.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseVideoList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseVideoList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseVideoList = new TableInfo("course_video_list", _columnsCourseVideoList, _foreignKeysCourseVideoList, _indicesCourseVideoList);
        final TableInfo _existingCourseVideoList = TableInfo.read(_db, "course_video_list");
        if (!_infoCourseVideoList.equals(_existingCourseVideoList)) {
          return new RoomOpenHelper.ValidationResult(false, "course_video_list(com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean).\n"
                  + " Expected:\n" + _infoCourseVideoList + "\n"
                  + " Found:\n" + _existingCourseVideoList);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoDownload = new HashMap<String, TableInfo.Column>(20);
        _columnsVideoDownload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("cware_name", new TableInfo.Column("cware_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("cware_id", new TableInfo.Column("cware_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("video_name", new TableInfo.Column("video_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("video_download_url", new TableInfo.Column("video_download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("download_path", new TableInfo.Column("download_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("download_state", new TableInfo.Column("download_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("icon_path", new TableInfo.Column("icon_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("download_index", new TableInfo.Column("download_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("live_task_id", new TableInfo.Column("live_task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("download_file_size", new TableInfo.Column("download_file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("download_speed", new TableInfo.Column("download_speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("convert_current_size", new TableInfo.Column("convert_current_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("video_type", new TableInfo.Column("video_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownload.put("isFree", new TableInfo.Column("isFree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoDownload = new TableInfo("video_download", _columnsVideoDownload, _foreignKeysVideoDownload, _indicesVideoDownload);
        final TableInfo _existingVideoDownload = TableInfo.read(_db, "video_download");
        if (!_infoVideoDownload.equals(_existingVideoDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "video_download(com.obdera.ruidalawmaster.download.database.VideoDownloadInfo).\n"
                  + " Expected:\n" + _infoVideoDownload + "\n"
                  + " Found:\n" + _existingVideoDownload);
        }
        final HashMap<String, TableInfo.Column> _columnsNextBeginTime = new HashMap<String, TableInfo.Column>(7);
        _columnsNextBeginTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextBeginTime.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextBeginTime.put("cware_id", new TableInfo.Column("cware_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextBeginTime.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextBeginTime.put("nextBeginTime", new TableInfo.Column("nextBeginTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextBeginTime.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextBeginTime.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNextBeginTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNextBeginTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNextBeginTime = new TableInfo("next_begin_time", _columnsNextBeginTime, _foreignKeysNextBeginTime, _indicesNextBeginTime);
        final TableInfo _existingNextBeginTime = TableInfo.read(_db, "next_begin_time");
        if (!_infoNextBeginTime.equals(_existingNextBeginTime)) {
          return new RoomOpenHelper.ValidationResult(false, "next_begin_time(com.obdera.ruidalawmaster.download.database.NextBeginTime).\n"
                  + " Expected:\n" + _infoNextBeginTime + "\n"
                  + " Found:\n" + _existingNextBeginTime);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayerLearningAction = new HashMap<String, TableInfo.Column>(14);
        _columnsPlayerLearningAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("cwareID", new TableInfo.Column("cwareID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("videoID", new TableInfo.Column("videoID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("systimeStart", new TableInfo.Column("systimeStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("sysTimeEnd", new TableInfo.Column("sysTimeEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("videoTimeStart", new TableInfo.Column("videoTimeStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("videoTimeEnd", new TableInfo.Column("videoTimeEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("speed", new TableInfo.Column("speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("videolenth", new TableInfo.Column("videolenth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("synstatus", new TableInfo.Column("synstatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("recordRandom", new TableInfo.Column("recordRandom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerLearningAction.put("zbType", new TableInfo.Column("zbType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerLearningAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerLearningAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerLearningAction = new TableInfo("player_learning_action", _columnsPlayerLearningAction, _foreignKeysPlayerLearningAction, _indicesPlayerLearningAction);
        final TableInfo _existingPlayerLearningAction = TableInfo.read(_db, "player_learning_action");
        if (!_infoPlayerLearningAction.equals(_existingPlayerLearningAction)) {
          return new RoomOpenHelper.ValidationResult(false, "player_learning_action(com.obdera.ruidalawmaster.download.database.PlayerLearningAction).\n"
                  + " Expected:\n" + _infoPlayerLearningAction + "\n"
                  + " Found:\n" + _existingPlayerLearningAction);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b83a7b12fa934a21f64d24302275e80c", "b8c17e7603bda29707322318f8ddbb89");
    // The SQLite file name and context come from the builder configuration, and the helper reports
    // its lifecycle events to the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the helper implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker works with the open connection and writes for these tables, which is why onOpen
   * sets it up on the live database.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these five table names can notify observers; a table created in createAllTables but
    // missing here would give queries that do not refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "course_chapter","course_video_list","video_download","next_begin_time","player_learning_action");
  }

  /**
   * Runs the five deletes as one transaction, so either every table is emptied or, if a statement
   * throws, none is.
   */
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless the builder allowed main-thread queries,
    // since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase wrappers rather than directly on _db so
      // Room's own transaction and invalidation bookkeeping stays in step.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `course_chapter`");
      _db.execSQL("DELETE FROM `course_video_list`");
      _db.execSQL("DELETE FROM `video_download`");
      _db.execSQL("DELETE FROM `next_begin_time`");
      _db.execSQL("DELETE FROM `player_learning_action`");
      // Without this mark, endTransaction in the finally block rolls all five deletes back.
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run in finally, so they also run after a failed delete, once the
      // rollback is done.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file; the query's cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open, and in that case the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the same PlayerDao_Impl on every call. The first call builds it under the database's
   * monitor, and later calls return the field without locking.
   */
  @Override
  public PlayerDao getPlayerDao() {
    if (_playerDao != null) {
      return _playerDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from building
      // two instances; all four getters lock on this same object.
      synchronized(this) {
        if(_playerDao == null) {
          _playerDao = new PlayerDao_Impl(this);
        }
        return _playerDao;
      }
    }
  }

  /**
   * Uses the same double-checked scheme as getPlayerDao, keeping one DownloadDao_Impl per
   * database.
   */
  @Override
  public DownloadDao getDownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  /**
   * Uses the same double-checked scheme, keeping one PlayerRecordDao_Impl per database.
   */
  @Override
  public PlayerRecordDao getPlayerRecordDao() {
    if (_playerRecordDao != null) {
      return _playerRecordDao;
    } else {
      synchronized(this) {
        if(_playerRecordDao == null) {
          _playerRecordDao = new PlayerRecordDao_Impl(this);
        }
        return _playerRecordDao;
      }
    }
  }

  /**
   * Uses the same double-checked scheme, keeping one PlayerLearningActionDao_Impl, which reads and
   * writes the player_learning_action table.
   */
  @Override
  public PlayerLearningActionDao getPlayerLearningActionDao() {
    if (_playerLearningActionDao != null) {
      return _playerLearningActionDao;
    } else {
      synchronized(this) {
        if(_playerLearningActionDao == null) {
          _playerLearningActionDao = new PlayerLearningActionDao_Impl(this);
        }
        return _playerLearningActionDao;
      }
    }
  }
}
