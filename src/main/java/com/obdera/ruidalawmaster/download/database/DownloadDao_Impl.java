/*
 * Persists download records in the video_download table through Room and reads them back as
 * VideoDownloadInfo objects. Writes go through three entity adapters (insert-or-replace, delete by
 * id, update by id) and three reusable delete statements keyed on cware_id, on video_download_url,
 * or on live_task_id together with video_type. Each write runs inside its own transaction on the
 * shared RoomDatabase. Reads bind their filter values into a pooled RoomSQLiteQuery, open a
 * cursor, look up all twenty column indices by name, and copy each row field by field into a fresh
 * VideoDownloadInfo. List queries return every matching row, single-row queries return the first
 * match or null, and one query returns LiveData that re-runs whenever the table changes.
 */
package com.obdera.ruidalawmaster.download.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DownloadDao bound to one RoomDatabase for its whole life. Every method except the
 * LiveData query runs synchronously on the calling thread, so callers must keep these calls off
 * the main thread unless the database was built to allow main-thread queries. Every read uses
 * SELECT *, so any column added to the table must also be read here. Otherwise it is silently
 * dropped when rows become objects.
 */
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. It also
   * supplies the transaction calls and the invalidation tracker that drives the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind insertVideoDownloadInfo. It holds the INSERT OR REPLACE text and the bind
   * routine that maps the twenty entity fields onto its placeholders in column order.
   */
  private final EntityInsertionAdapter<VideoDownloadInfo> __insertionAdapterOfVideoDownloadInfo;

  /**
   * Adapter behind deleteVideoDownloadInfo. It only ever reads the entity's id, so the other
   * fields of the object passed in do not affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<VideoDownloadInfo> __deletionAdapterOfVideoDownloadInfo;

  /**
   * Adapter behind updateVideoDownloadInfo. It rewrites all twenty columns of the row whose id
   * matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<VideoDownloadInfo> __updateAdapterOfVideoDownloadInfo;

  /**
   * Reusable compiled DELETE keyed on cware_id. deleteDownloadInfoByCwareId acquires it, binds it,
   * and must release it afterwards so that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadInfoByCwareId;

  /**
   * Reusable compiled DELETE keyed on video_download_url. It follows the same acquire, bind,
   * execute and release cycle as the cware_id delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadInfoByDownloadUrl;

  /**
   * Reusable compiled DELETE that needs both live_task_id and video_type. Two placeholders must be
   * bound on every use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadInfoByLiveTaskId;

  /**
   * Builds every write adapter and shared statement up front, each tied to the given database.
   * Creating these objects only stores the SQL supplier; compiling against SQLite happens later,
   * when a statement is first acquired. For that reason the constructor does no database I/O.
   */
  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoDownloadInfo = new EntityInsertionAdapter<VideoDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, so an entity
        // that has never been given a key is not stored under key 0. OR REPLACE means a row that
        // collides on a uniqueness constraint, such as an existing id, is deleted and replaced by
        // the new values rather than causing an error. Placeholder positions 1 to 20 must stay in
        // the same order as the column list, because bind fills them by position.
        return "INSERT OR REPLACE INTO `video_download` (`id`,`uid`,`cware_name`,`cware_id`,`chapter_name`,`video_name`,`video_id`,`video_download_url`,`download_path`,`download_state`,`icon_path`,`download_index`,`task_id`,`live_task_id`,`download_file_size`,`download_speed`,`convert_current_size`,`video_type`,`roomId`,`isFree`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoDownloadInfo value) {
        // Position 1 feeds the nullif in the VALUES list. For example, getId() returning 0 inserts
        // a row under a fresh key, while getId() returning 7 overwrites the row whose id is 7.
        stmt.bindLong(1, value.getId());
        // The framework SQLite binding refuses a null string in bindString. For that reason every
        // nullable String field here is tested first and bound with bindNull when absent, which
        // stores SQL NULL in that column.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getCwareName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCwareName());
        }
        if (value.getCwareId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCwareId());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterName());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoName());
        }
        // video_id is bound as a number, widened from the int getter to the long that bindLong
        // takes.
        stmt.bindLong(7, value.getVideoId());
        if (value.getVideoDownloadUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoDownloadUrl());
        }
        if (value.getDownLoadPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDownLoadPath());
        }
        // The download state is stored as an integer. The read queries compare it with = or !=
        // against the state value the caller passes in.
        stmt.bindLong(10, value.getDownloadState());
        if (value.getIconPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIconPath());
        }
        // download_index and task_id are both numeric. task_id is read back with getLong, so its
        // full long range round-trips.
        stmt.bindLong(12, value.getDownloadIndex());
        stmt.bindLong(13, value.getTaskId());
        if (value.getLiveTaskId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLiveTaskId());
        }
        // File size, speed and conversion progress are stored as text, not numbers. Any arithmetic
        // on them has to parse the strings after reading.
        if (value.getDownloadFileSize() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDownloadFileSize());
        }
        if (value.getDownloadSpeed() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDownloadSpeed());
        }
        // The entity's convert-current-progress value goes into position 17, which is the
        // convert_current_size column. The column name and the property name differ, and the read
        // path below uses the same pairing.
        if (value.getConvertCurrentProgress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConvertCurrentProgress());
        }
        // video_type is the numeric discriminator that several queries and the live-task delete
        // filter on alongside other keys.
        stmt.bindLong(18, value.getVideoType());
        // roomId and isFree close out the column list at positions 19 and 20. isFree is stored as
        // text, so comparisons against it elsewhere must use string values.
        if (value.getRoomId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRoomId());
        }
        if (value.getIsFree() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIsFree());
        }
      }
    };
    this.__deletionAdapterOfVideoDownloadInfo = new EntityDeletionOrUpdateAdapter<VideoDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete. If no row has that id, nothing is removed and
        // no error is raised.
        return "DELETE FROM `video_download` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoDownloadInfo value) {
        // Position 1 is the only placeholder, filled from the entity's key.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVideoDownloadInfo = new EntityDeletionOrUpdateAdapter<VideoDownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is rewritten for the row whose id matches the 21st
        // placeholder. OR ABORT makes a constraint violation fail this statement with an
        // exception. The surrounding transaction in updateVideoDownloadInfo then ends without
        // being marked successful, so nothing from the call is kept.
        return "UPDATE OR ABORT `video_download` SET `id` = ?,`uid` = ?,`cware_name` = ?,`cware_id` = ?,`chapter_name` = ?,`video_name` = ?,`video_id` = ?,`video_download_url` = ?,`download_path` = ?,`download_state` = ?,`icon_path` = ?,`download_index` = ?,`task_id` = ?,`live_task_id` = ?,`download_file_size` = ?,`download_speed` = ?,`convert_current_size` = ?,`video_type` = ?,`roomId` = ?,`isFree` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoDownloadInfo value) {
        // Positions 1 to 20 repeat the insert binding exactly, so the SET list must stay in the
        // same column order as the insert column list.
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getCwareName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCwareName());
        }
        if (value.getCwareId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCwareId());
        }
        if (value.getChapterName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterName());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoName());
        }
        stmt.bindLong(7, value.getVideoId());
        if (value.getVideoDownloadUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoDownloadUrl());
        }
        if (value.getDownLoadPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDownLoadPath());
        }
        stmt.bindLong(10, value.getDownloadState());
        if (value.getIconPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIconPath());
        }
        stmt.bindLong(12, value.getDownloadIndex());
        stmt.bindLong(13, value.getTaskId());
        if (value.getLiveTaskId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLiveTaskId());
        }
        if (value.getDownloadFileSize() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDownloadFileSize());
        }
        if (value.getDownloadSpeed() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDownloadSpeed());
        }
        if (value.getConvertCurrentProgress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConvertCurrentProgress());
        }
        stmt.bindLong(18, value.getVideoType());
        if (value.getRoomId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRoomId());
        }
        if (value.getIsFree() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIsFree());
        }
        // Position 21 feeds the WHERE clause. Because position 1 receives the same getId() value,
        // SET id = ? never moves the row to a different key. For example, an entity with id 12
        // rewrites row 12 and leaves it at 12.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDownloadInfoByCwareId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one cware_id, whatever its uid or video_type, so downloads of
        // other users stored under that id go too.
        final String _query = "DELETE FROM video_download where cware_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDownloadInfoByDownloadUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose download URL matches exactly. The comparison is a plain string
        // equality, with no normalisation of the URL.
        final String _query = "DELETE FROM video_download where video_download_url =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDownloadInfoByLiveTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when both its live_task_id and its video_type match. A matching
        // live_task_id under another video_type survives.
        final String _query = "DELETE FROM video_download where live_task_id =? AND video_type = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the entity, or replaces a conflicting row, inside one transaction. The row is only
   * kept once the transaction is marked successful.
   */
  @Override
  public void insertVideoDownloadInfo(VideoDownloadInfo info) {
    // Guards against running while one of Room's coroutine-based transactions is open on another
    // thread, a case Room rejects with an exception.
    __db.assertNotSuspendingTransaction();
    // The try/finally pairing ensures endTransaction runs even when insert throws. Without
    // setTransactionSuccessful the transaction rolls back, so a failed insert leaves the table
    // unchanged.
    __db.beginTransaction();
    try {
      // Acquires the adapter's compiled statement, binds info through the bind routine above,
      // executes it and releases the statement.
      __insertionAdapterOfVideoDownloadInfo.insert(info);
      // Only reached when insert returned normally. This flag is what makes endTransaction commit
      // rather than roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals info's id, inside its own transaction. Other fields of info
   * are ignored.
   */
  @Override
  public void deleteVideoDownloadInfo(VideoDownloadInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id, runs the DELETE and returns the number of rows removed. That count is
      // not passed back to the caller.
      __deletionAdapterOfVideoDownloadInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that shares info's id with every field of info. If no row has that id,
   * the update touches nothing and no error is raised.
   */
  @Override
  public void updateVideoDownloadInfo(VideoDownloadInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT with info's twenty fields plus its id. A thrown constraint
      // failure skips the success flag below, so the change is rolled back.
      __updateAdapterOfVideoDownloadInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows for one cware_id. A null cwareId binds SQL NULL, and because cware_id = NULL
   * is never true in SQL, that call deletes nothing.
   */
  @Override
  public void deleteDownloadInfoByCwareId(String cwareId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. If another caller currently holds it, acquire hands out
    // a separate fresh statement instead of blocking.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadInfoByCwareId.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction opens. It only sets parameters on the compiled
    // statement and touches no rows.
    if (cwareId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cwareId);
    }
    // The delete runs in its own transaction, so it either removes every matching row or, if it
    // throws, none of them.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement in the same finally block as endTransaction keeps it reusable even
      // when the delete throws. Skipping this release would make each later call compile a new
      // statement.
      __preparedStmtOfDeleteDownloadInfoByCwareId.release(_stmt);
    }
  }

  /**
   * Deletes every row whose video_download_url equals the argument exactly. A null URL matches no
   * row, because SQL equality with NULL is never true.
   */
  @Override
  public void deleteDownloadInfoByDownloadUrl(String videoDownloadUrl) {
    __db.assertNotSuspendingTransaction();
    // Same shared-statement cycle as the cware_id delete. The statement is acquired here and
    // released in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadInfoByDownloadUrl.acquire();
    int _argIndex = 1;
    if (videoDownloadUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoDownloadUrl);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDownloadInfoByDownloadUrl.release(_stmt);
    }
  }

  /**
   * Deletes rows matching both liveTaskId and videoType. For example, liveTaskId "t9" with
   * videoType 2 removes only the "t9" rows stored with video_type 2.
   */
  @Override
  public void deleteDownloadInfoByLiveTaskId(String liveTaskId, int videoType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadInfoByLiveTaskId.acquire();
    int _argIndex = 1;
    if (liveTaskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, liveTaskId);
    }
    // The second placeholder is numeric, so videoType is bound directly with bindLong and never
    // takes the null branch.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDownloadInfoByLiveTaskId.release(_stmt);
    }
  }

  /**
   * Returns LiveData for rows of one uid whose download_state differs from the given state. Room
   * re-runs the query whenever video_download changes while the LiveData has active observers.
   */
  @Override
  public LiveData<List<VideoDownloadInfo>> getVideoNoDownLoadListLiveData(int downloadState,
      String uid) {
    // For example, downloadState 3 with uid "u1" yields every "u1" row whose state is anything
    // other than 3. A null uid yields an empty list, because uid = NULL never matches.
    final String _sql = "SELECT * FROM video_download WHERE download_state != ? AND uid = ?";
    // Takes a pooled query object sized for two arguments. The count must equal the number of
    // placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadState);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The array names the table whose changes invalidate this LiveData. The true flag makes Room
    // run the Callable on its transaction executor rather than its plain query executor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"video_download"}, true, new Callable<List<VideoDownloadInfo>>() {
      @Override
      public List<VideoDownloadInfo> call() throws Exception {
        // The read runs inside a transaction, so the rows it copies come from one consistent
        // snapshot even while writers are active on other connections.
        __db.beginTransaction();
        try {
          // false means the cursor is used directly and not first copied into memory. null means
          // no cancellation signal is attached.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are resolved by name once per run rather than per row.
            // getColumnIndexOrThrow throws if a named column is missing from the result, for
            // example after a schema change that drops one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
            final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
            final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
            final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
            final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
            final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
            final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
            final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
            final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
            final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
            final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
            // The list is presized to the cursor's row count, so adding rows never triggers an
            // internal array resize.
            final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final VideoDownloadInfo _item;
              _item = new VideoDownloadInfo();
              final int _tmpId;
              // id, video_id, download_state, download_index and video_type are read as int, while
              // task_id below is read as long. This matches the setter types of the entity.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final String _tmpUid;
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
              _item.setUid(_tmpUid);
              final String _tmpCwareName;
              _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
              _item.setCwareName(_tmpCwareName);
              final String _tmpCwareId;
              _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
              _item.setCwareId(_tmpCwareId);
              final String _tmpChapterName;
              _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
              _item.setChapterName(_tmpChapterName);
              final String _tmpVideoName;
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
              _item.setVideoName(_tmpVideoName);
              final int _tmpVideoId;
              _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
              _item.setVideoId(_tmpVideoId);
              final String _tmpVideoDownloadUrl;
              _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
              _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
              final String _tmpDownLoadPath;
              _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
              _item.setDownLoadPath(_tmpDownLoadPath);
              final int _tmpDownloadState;
              _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
              _item.setDownloadState(_tmpDownloadState);
              final String _tmpIconPath;
              _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
              _item.setIconPath(_tmpIconPath);
              final int _tmpDownloadIndex;
              _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
              _item.setDownloadIndex(_tmpDownloadIndex);
              final long _tmpTaskId;
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
              _item.setTaskId(_tmpTaskId);
              final String _tmpLiveTaskId;
              _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
              _item.setLiveTaskId(_tmpLiveTaskId);
              final String _tmpDownloadFileSize;
              _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
              _item.setDownloadFileSize(_tmpDownloadFileSize);
              final String _tmpDownloadSpeed;
              _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
              _item.setDownloadSpeed(_tmpDownloadSpeed);
              final String _tmpConvertCurrentProgress;
              // The convert_current_size column fills the ConvertCurrentProgress property, the
              // reverse of the mapping used when binding position 17.
              _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
              _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
              final int _tmpVideoType;
              _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
              _item.setVideoType(_tmpVideoType);
              final String _tmpRoomId;
              _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
              _item.setRoomId(_tmpRoomId);
              final String _tmpIsFree;
              _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
              _item.setIsFree(_tmpIsFree);
              _result.add(_item);
            }
            // Marks the read transaction successful before returning. endTransaction in the outer
            // finally then commits instead of rolling back, which for a read only affects how the
            // transaction is closed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because the inner finally runs
            // first. This holds even when building the list throws.
            _cursor.close();
          }
        } finally {
          // Ends the transaction on every path, including when the query or the column lookup
          // throws.
          __db.endTransaction();
        }
      }

      // The same bound statement is reused on every re-run of call(). For that reason it is
      // released back to the pool only when this Callable is garbage-collected, not after each
      // run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row of one user, cware_id and video_type, or an empty list when none match. A
   * null cwareId or uid gives an empty list, since NULL equality never holds.
   */
  @Override
  public List<VideoDownloadInfo> getAllDownLoadList(int videoType, String cwareId, String uid) {
    // For example, videoType 1, cwareId "c1" and uid "u1" bind positions 1, 2 and 3 in that order.
    // The query then returns every row carrying all three values.
    final String _sql = "SELECT * FROM video_download WHERE video_type = ? AND cware_id = ? AND uid = ?";
    // Three arguments are reserved in the pooled query to match the three placeholders. If the
    // counts drift apart, binding or execution fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoType);
    _argIndex = 2;
    if (cwareId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareId);
    }
    _argIndex = 3;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Checked only after binding and before the query runs, so a wrong-thread call fails without
    // ever opening a cursor.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread, outside any explicit transaction, and returns
    // a live cursor over the results.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      // An empty result gives an empty, non-null list, because the loop below simply never runs.
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass copies exactly one row, in the order
      // SQLite returns them. No ORDER BY is given, so that order is not guaranteed.
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        // task_id is the only column read with getLong. That keeps its full 64-bit value, which
        // the int reads used for the other numeric columns would truncate.
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      // The list is built entirely in memory and does not change later, unlike the LiveData
      // variant.
      return _result;
    } finally {
      // The cursor is closed first and the pooled query is returned second. Both run even when a
      // column lookup throws.
      _cursor.close();
      // Returns the query object to the shared pool. Using _statement after this point could see
      // another caller's bindings.
      _statement.release();
    }
  }

  /**
   * Returns every row of one user with a given video_type, across all cware_ids.
   */
  @Override
  public List<VideoDownloadInfo> getAllDownLoadListByType(int videoType, String uid) {
    // The doubled space before AND has no effect on the query. For example, videoType 2 with uid
    // "u1" returns every type-2 row that "u1" owns.
    final String _sql = "SELECT * FROM video_download WHERE video_type = ?  AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoType);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of one user under one cware_id, whatever its video_type or download_state.
   */
  @Override
  public List<VideoDownloadInfo> getAllDownLoadListByCid(String cwareId, String uid) {
    // For example, cwareId "c1" with uid "u1" returns "u1"'s rows under "c1". A null for either
    // argument returns an empty list.
    final String _sql = "SELECT * FROM video_download WHERE cware_id = ?  AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cwareId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows getAllDownLoadListByCid to a single download_state. It returns every row of the user
   * under that cware_id that is currently in that state.
   */
  @Override
  public List<VideoDownloadInfo> getAllDownLoadListByCidAndState(String cwareId, int downloadState,
      String uid) {
    // Placeholder order is cware_id, then download_state, then uid. It differs from the Java
    // parameter order only in that uid comes last in both.
    final String _sql = "SELECT * FROM video_download WHERE cware_id = ? AND download_state = ?  AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cwareId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareId);
    }
    _argIndex = 2;
    // The state is numeric, so position 2 is always bound with bindLong and never with NULL.
    _statement.bindLong(_argIndex, downloadState);
    _argIndex = 3;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row owned by one uid, with no other filter applied.
   */
  @Override
  public List<VideoDownloadInfo> getAllDownLoadListByUid(String uid) {
    // Only one placeholder. A null uid binds NULL and therefore returns an empty list rather than
    // every row.
    final String _sql = "SELECT * FROM video_download WHERE  uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Synchronous counterpart of getVideoNoDownLoadListLiveData. It runs the same inequality query
   * once and returns the rows immediately.
   */
  @Override
  public List<VideoDownloadInfo> getVideoNoDownLoadList(int downloadState, String uid) {
    // The != test keeps rows in every state except the one given. For example, passing 3 returns
    // rows whose state is 0, 1, 2, 4 and so on for that uid.
    final String _sql = "SELECT * FROM video_download WHERE download_state != ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 is the excluded state, bound before the uid at position 2.
    _statement.bindLong(_argIndex, downloadState);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of one uid whose download_state equals the given value, exactly the
   * complement of getVideoNoDownLoadList for the same arguments.
   */
  @Override
  public List<VideoDownloadInfo> getVideoDownLoadCompleteList(int downloadState, String uid) {
    // Equality on download_state. Together with the != query above, the two results split one
    // user's rows into two disjoint sets.
    final String _sql = "SELECT * FROM video_download WHERE download_state = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadState);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SQL, with the same binding, as getVideoDownLoadCompleteList. It adds no filter
   * on video_type or live_task_id, so it returns rows of every type.
   */
  @Override
  public List<VideoDownloadInfo> getLiveDownLoadListByDownloadState(int downloadState,
      String uid) {
    // The text is identical to the query in getVideoDownLoadCompleteList, so both return identical
    // rows for identical arguments.
    final String _sql = "SELECT * FROM video_download WHERE download_state = ? AND uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadState);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one user's rows in a given state, narrowed to a single video_type.
   */
  @Override
  public List<VideoDownloadInfo> getVideoDownLoadCompleteListForVideoType(int downloadState,
      String uid, int videoType) {
    // For example, downloadState 3, uid "u1" and videoType 2 return only "u1"'s type-2 rows that
    // are in state 3.
    final String _sql = "SELECT * FROM video_download WHERE download_state = ? AND uid = ? AND video_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadState);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    // Position 3 is videoType, the last Java parameter, so parameter order and placeholder order
    // agree here.
    _statement.bindLong(_argIndex, videoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a single record by uid, cware_id and video_id. It returns null when no row matches.
   */
  @Override
  public VideoDownloadInfo getVideoDownloadInfo(String uid, String cwareId, int videoId) {
    // Nothing in the query limits it to one row. When several rows share the three keys, only the
    // first one the cursor yields is returned.
    final String _sql = "SELECT * FROM video_download WHERE uid = ? AND cware_id = ? AND video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (cwareId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareId);
    }
    _argIndex = 3;
    // videoId is numeric and bound last, after the two string keys.
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      // Declared final without an initial value so that both branches below must assign it exactly
      // once.
      final VideoDownloadInfo _result;
      // moveToFirst returns false on an empty result. In that case the null branch is taken, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _result.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _result.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _result.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _result.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _result.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _result.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _result.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _result.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _result.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _result.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _result.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _result.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _result.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _result.setIsFree(_tmpIsFree);
      } else {
        // A null return means no row has all three keys. It is not an error.
        _result = null;
      }
      // Any rows after the first stay unread and are discarded when the cursor closes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list of every row matching uid, cware_id, video_id and download_state. Several rows
   * can match when they differ in other columns such as video_type.
   */
  @Override
  public List<VideoDownloadInfo> getVideoDownloadInfoContainAllType(String uid, String cwareId,
      int videoId, int downloadState) {
    // For example, uid "u1", cwareId "c1", videoId 5 and downloadState 3 return every matching
    // row, one per stored row, whatever its video_type.
    final String _sql = "SELECT * FROM video_download WHERE uid = ? AND cware_id = ? AND video_id = ? AND download_state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (cwareId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 4;
    // The last two placeholders, video_id and download_state, are both numeric and bound with
    // bindLong.
    _statement.bindLong(_argIndex, downloadState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Five-key lookup that returns one record or null. It is one of two overloads sharing this name;
   * the three-argument overload further down keys on live_task_id instead.
   */
  @Override
  public VideoDownloadInfo getVideoDownloadInfoByMediaType(String uid, String cwareId, int videoId,
      int downloadState, int videoType) {
    // Adding video_type to the four keys of getVideoDownloadInfoContainAllType narrows the match.
    // If duplicates still exist, only the first row is returned.
    final String _sql = "SELECT * FROM video_download WHERE uid = ? AND cware_id = ? AND video_id = ? AND download_state = ? AND video_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (cwareId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, downloadState);
    _argIndex = 5;
    // Five placeholders were reserved in acquire above, and this fills the fifth, so all positions
    // are bound before the query runs.
    _statement.bindLong(_argIndex, videoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final VideoDownloadInfo _result;
      // The cursor is tested once. Only one row is ever copied, even when more match.
      if(_cursor.moveToFirst()) {
        _result = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _result.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _result.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _result.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _result.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _result.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _result.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _result.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _result.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _result.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _result.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _result.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _result.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _result.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _result.setIsFree(_tmpIsFree);
      } else {
        // No row matched all five keys, so callers receive null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one user's record by its exact download URL. It returns null when there is none.
   */
  @Override
  public VideoDownloadInfo getVideoDownloadInfoByDownloadUrl(String uid, String videoDownloadUrl) {
    // Both filters are strings. A null uid or a null URL binds NULL and guarantees a null result.
    final String _sql = "SELECT * FROM video_download WHERE uid = ? AND video_download_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (videoDownloadUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoDownloadUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final VideoDownloadInfo _result;
      // The first matching row wins. The URL alone is not declared unique by this query, so rows
      // of the same user sharing a URL yield only one of them.
      if(_cursor.moveToFirst()) {
        _result = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _result.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _result.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _result.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _result.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _result.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _result.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _result.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _result.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _result.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _result.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _result.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _result.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _result.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _result.setIsFree(_tmpIsFree);
      } else {
        // Reached when the user has no row with this URL.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one user's record by roomId and video_type. It returns null when absent.
   */
  @Override
  public VideoDownloadInfo getVideoDownloadInfoByRoomIdAndMediaType(String uid, String roomId,
      int videoType) {
    // roomId is a text column, so the comparison is a string equality. For example, roomId "r1"
    // with videoType 3 matches only rows holding exactly "r1" and 3.
    final String _sql = "SELECT * FROM video_download WHERE uid = ? AND roomId = ? AND video_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 3;
    // video_type is bound last, as position 3, after the two string keys.
    _statement.bindLong(_argIndex, videoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final VideoDownloadInfo _result;
      // A single-row read. A non-null result only shows that at least one row matched, not that
      // exactly one did.
      if(_cursor.moveToFirst()) {
        _result = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _result.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _result.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _result.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _result.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _result.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _result.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _result.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _result.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _result.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _result.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _result.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _result.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _result.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _result.setIsFree(_tmpIsFree);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Three-argument overload keyed on live_task_id rather than cware_id and video_id. It returns
   * one record or null.
   */
  @Override
  public VideoDownloadInfo getVideoDownloadInfoByMediaType(String uid, String liveTaskId,
      int videoType) {
    // Pairs with deleteDownloadInfoByLiveTaskId, which also filters on live_task_id plus
    // video_type but, unlike this lookup, ignores uid.
    final String _sql = "SELECT * FROM video_download WHERE uid = ? AND live_task_id = ? AND video_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (liveTaskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, liveTaskId);
    }
    _argIndex = 3;
    // For example, uid "u1", liveTaskId "t9" and videoType 2 bind positions 1, 2 and 3, matching
    // only rows with all three values.
    _statement.bindLong(_argIndex, videoType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final VideoDownloadInfo _result;
      // Only the first match is copied. The rest are dropped with the cursor in the finally block
      // below.
      if(_cursor.moveToFirst()) {
        _result = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _result.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _result.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _result.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _result.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _result.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _result.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _result.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _result.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _result.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _result.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _result.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _result.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _result.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _result.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _result.setIsFree(_tmpIsFree);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite its singular-sounding name, it returns a list: every row of one user for one roomId
   * that is in the given state.
   */
  @Override
  public List<VideoDownloadInfo> getVideoDownloadInfoByRoomId(String uid, String roomId,
      int downloadState) {
    // The trailing space in the SQL text has no effect. For example, uid "u1", roomId "r1" and
    // downloadState 3 return all such rows, possibly of several video types.
    final String _sql = "SELECT * FROM video_download WHERE uid = ? AND roomId = ? AND download_state = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 3;
    // The state is numeric and fills the last of the three reserved positions.
    _statement.bindLong(_argIndex, downloadState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareName = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfVideoDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_download_url");
      final int _cursorIndexOfDownLoadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "download_path");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
      final int _cursorIndexOfDownloadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "download_index");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfLiveTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_task_id");
      final int _cursorIndexOfDownloadFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "download_file_size");
      final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "download_speed");
      final int _cursorIndexOfConvertCurrentProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "convert_current_size");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final List<VideoDownloadInfo> _result = new ArrayList<VideoDownloadInfo>(_cursor.getCount());
      // Every matching row is copied, unlike the single-row roomId lookup above, which keeps only
      // the first.
      while(_cursor.moveToNext()) {
        final VideoDownloadInfo _item;
        _item = new VideoDownloadInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpCwareName;
        _tmpCwareName = _cursor.getString(_cursorIndexOfCwareName);
        _item.setCwareName(_tmpCwareName);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        _item.setChapterName(_tmpChapterName);
        final String _tmpVideoName;
        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        _item.setVideoName(_tmpVideoName);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoDownloadUrl;
        _tmpVideoDownloadUrl = _cursor.getString(_cursorIndexOfVideoDownloadUrl);
        _item.setVideoDownloadUrl(_tmpVideoDownloadUrl);
        final String _tmpDownLoadPath;
        _tmpDownLoadPath = _cursor.getString(_cursorIndexOfDownLoadPath);
        _item.setDownLoadPath(_tmpDownLoadPath);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        final String _tmpIconPath;
        _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        _item.setIconPath(_tmpIconPath);
        final int _tmpDownloadIndex;
        _tmpDownloadIndex = _cursor.getInt(_cursorIndexOfDownloadIndex);
        _item.setDownloadIndex(_tmpDownloadIndex);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpLiveTaskId;
        _tmpLiveTaskId = _cursor.getString(_cursorIndexOfLiveTaskId);
        _item.setLiveTaskId(_tmpLiveTaskId);
        final String _tmpDownloadFileSize;
        _tmpDownloadFileSize = _cursor.getString(_cursorIndexOfDownloadFileSize);
        _item.setDownloadFileSize(_tmpDownloadFileSize);
        final String _tmpDownloadSpeed;
        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
        _item.setDownloadSpeed(_tmpDownloadSpeed);
        final String _tmpConvertCurrentProgress;
        _tmpConvertCurrentProgress = _cursor.getString(_cursorIndexOfConvertCurrentProgress);
        _item.setConvertCurrentProgress(_tmpConvertCurrentProgress);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOfIsFree);
        _item.setIsFree(_tmpIsFree);
        _result.add(_item);
      }
      // An empty list, never null, is returned when the user has no rows for that room in that
      // state.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query here mirrors every other synchronous
      // read in this class. Both steps run whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
