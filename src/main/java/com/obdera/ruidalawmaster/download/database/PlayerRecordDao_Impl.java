/*
 * Stores and reads NextBeginTime rows in the next_begin_time table through a RoomDatabase. Writes
 * go through two statement adapters built once in the constructor, and each write runs in its own
 * transaction. Reads bind the user id, course id and optionally a video id or upload flag into a
 * pooled query, copy each cursor row onto a new NextBeginTime, and close the cursor and release
 * the query in a finally block. Every method blocks the calling thread. A null userId or courseId
 * is bound as SQL NULL, and because "= NULL" never matches in SQL, such a query finds no rows.
 */
package com.obdera.ruidalawmaster.download.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PlayerRecordDao_Impl implements PlayerRecordDao {
  /**
   * The single database that both adapters and every query run against; supplied by the caller and
   * never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; it supplies the SQL and binds one NextBeginTime per
   * statement.
   */
  private final EntityInsertionAdapter<NextBeginTime> __insertionAdapterOfNextBeginTime;

  private final EntityDeletionOrUpdateAdapter<NextBeginTime> __updateAdapterOfNextBeginTime;

  public PlayerRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNextBeginTime = new EntityInsertionAdapter<NextBeginTime>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0, the int default for an object whose id was never set, as
        // NULL rather than 0. INSERT OR REPLACE deletes a clashing row and writes the new one
        // instead of failing on a key or unique conflict.
        return "INSERT OR REPLACE INTO `next_begin_time` (`id`,`userId`,`cware_id`,`video_id`,`nextBeginTime`,`updateTime`,`isUpload`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NextBeginTime value) {
        // Bind indexes 1 to 7 must follow the column order in the INSERT text; adding or moving a
        // column means renumbering here.
        stmt.bindLong(1, value.getId());
        // String fields are never passed to bindString as null; a null field is bound as SQL NULL
        // instead. The same pattern repeats for every nullable string below.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCwareId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCwareId());
        }
        stmt.bindLong(4, value.getVideoId());
        stmt.bindLong(5, value.getNextBeginTime());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateTime());
        }
        stmt.bindLong(7, value.getIsUpload());
      }
    };
    this.__updateAdapterOfNextBeginTime = new EntityDeletionOrUpdateAdapter<NextBeginTime>(__db) {
      @Override
      public String createQuery() {
        // All seven columns are rewritten from the object, and the row is found by its current id.
        // If no row has that id, nothing changes and no error is raised; OR ABORT stops the
        // statement on a constraint violation.
        return "UPDATE OR ABORT `next_begin_time` SET `id` = ?,`userId` = ?,`cware_id` = ?,`video_id` = ?,`nextBeginTime` = ?,`updateTime` = ?,`isUpload` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NextBeginTime value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCwareId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCwareId());
        }
        stmt.bindLong(4, value.getVideoId());
        stmt.bindLong(5, value.getNextBeginTime());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateTime());
        }
        stmt.bindLong(7, value.getIsUpload());
        // The eighth placeholder is the WHERE id; since SET id uses the same value, the key itself
        // never changes.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  /**
   * Inserts one row. If insert throws, setTransactionSuccessful is skipped and endTransaction in
   * finally rolls the write back.
   */
  @Override
  public void insertNextBeginTime(final NextBeginTime nextBeginTime) {
    // Fails fast if a suspending transaction is active, because this blocking call would otherwise
    // run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNextBeginTime.insert(nextBeginTime);
      // Must come before endTransaction; without it the insert would be rolled back even on
      // success.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row whose id matches nextBeginTime.getId(), with the same
   * commit-or-rollback pattern as the insert.
   */
  @Override
  public void updateNextBeginTime(final NextBeginTime nextBeginTime) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but it is dropped here, so callers cannot tell
      // an update of zero rows from a real one.
      __updateAdapterOfNextBeginTime.handle(nextBeginTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row for one user, course and video, or null if none matches. If several rows
   * match, only the first cursor row is used, and with no ORDER BY which one comes first is not
   * defined.
   */
  @Override
  public NextBeginTime getNextBeginTime(final String userId, final String courseId,
      final int videoId) {
    final String _sql = "SELECT * FROM next_begin_time WHERE userId = ? AND cware_id = ? AND video_id = ?";
    // The query object comes from a shared pool sized for three arguments; it must be released in
    // finally, or the pool entry is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (courseId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, courseId);
    }
    _statement.bindLong(3, videoId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any rows are read; a missing column
      // throws instead of yielding -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfNextBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextBeginTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final NextBeginTime _result;
      // Only the first row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new NextBeginTime();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _result.setCwareId(_tmpCwareId);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.setVideoId(_tmpVideoId);
        final int _tmpNextBeginTime;
        _tmpNextBeginTime = _cursor.getInt(_cursorIndexOfNextBeginTime);
        _result.setNextBeginTime(_tmpNextBeginTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
        _result.setIsUpload(_tmpIsUpload);
      } else {
        // No matching row gives null rather than an empty object, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row for the user and course, newest updateTime first. updateTime is a string
   * column, so the sort is textual: "9" comes before "10" in descending order. In SQLite, NULL
   * sorts lowest, so rows with a NULL updateTime come last.
   */
  @Override
  public List<NextBeginTime> getNextBeginTimeList(final String userId, final String courseId) {
    final String _sql = "SELECT * FROM next_begin_time WHERE userId = ? AND cware_id = ? ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (courseId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfNextBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextBeginTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // The list is sized from the row count up front. No match gives an empty list, never null.
      final List<NextBeginTime> _result = new ArrayList<NextBeginTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NextBeginTime _item;
        _item = new NextBeginTime();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpNextBeginTime;
        _tmpNextBeginTime = _cursor.getInt(_cursorIndexOfNextBeginTime);
        _item.setNextBeginTime(_tmpNextBeginTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
        _item.setIsUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the nextBeginTime column for one user, course and video. It returns 0 when no row
   * matches, so a missing row and a stored 0 look the same to the caller.
   */
  @Override
  public int getNextBeginTimeProgress(final String userId, final String courseId,
      final int videoId) {
    final String _sql = "SELECT nextBeginTime FROM next_begin_time WHERE userId = ? AND cware_id = ? AND video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (courseId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, courseId);
    }
    _statement.bindLong(3, videoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only selected column, so no lookup by name is needed.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the user's rows for a course whose isUpload equals the given value. With no ORDER BY,
   * their order is not defined.
   */
  @Override
  public List<NextBeginTime> getNextBeginTimeListForUpload(final String userId,
      final String courseId, final int isUpload) {
    final String _sql = "SELECT * FROM next_begin_time WHERE userId = ? AND cware_id = ? AND isUpload = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (courseId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, courseId);
    }
    // isUpload is bound as a long and compared as an integer; values are matched exactly, with no
    // range check.
    _statement.bindLong(3, isUpload);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cware_id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfNextBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextBeginTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // An empty result yields an empty list, not null, as in getNextBeginTimeList.
      final List<NextBeginTime> _result = new ArrayList<NextBeginTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NextBeginTime _item;
        _item = new NextBeginTime();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCwareId;
        _tmpCwareId = _cursor.getString(_cursorIndexOfCwareId);
        _item.setCwareId(_tmpCwareId);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final int _tmpNextBeginTime;
        _tmpNextBeginTime = _cursor.getInt(_cursorIndexOfNextBeginTime);
        _item.setNextBeginTime(_tmpNextBeginTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload);
        _item.setIsUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
