/*
 * Stores course chapters and course videos in the Room tables course_chapter and
 * course_video_list, and reads them back as beans. The constructor builds each write statement
 * object once against the shared RoomDatabase. Insert, update and delete methods each run one
 * statement inside their own transaction. The read methods borrow a pooled query, bind the
 * arguments in position order and copy cursor columns into new beans. Every method first checks it
 * is not inside a suspending transaction, and each borrowed statement, query and cursor is handed
 * back in a finally block so a failing call does not leak it.
 */
package com.obdera.ruidalawmaster.download.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PlayerDao over a single RoomDatabase. Every method is blocking and runs on the
 * calling thread, so callers must keep it off threads where the database refuses main-thread
 * access.
 */
public final class PlayerDao_Impl implements PlayerDao {
  /**
   * Database handle shared by every adapter and statement below. All transactions and queries in
   * this class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole chapter row. The statement text and the bind order are fixed together in the
   * constructor.
   */
  private final EntityInsertionAdapter<CourseCwareChapterBean> __insertionAdapterOfCourseCwareChapterBean;

  private final EntityInsertionAdapter<CourseWareVideoListBean> __insertionAdapterOfCourseWareVideoListBean;

  /**
   * Updates a chapter row found by its id. The id is bound twice, once in SET and once in WHERE.
   */
  private final EntityDeletionOrUpdateAdapter<CourseCwareChapterBean> __updateAdapterOfCourseCwareChapterBean;

  private final EntityDeletionOrUpdateAdapter<CourseWareVideoListBean> __updateAdapterOfCourseWareVideoListBean;

  /**
   * Reusable compiled DELETE statements, one per delete method. Each is acquired for a call and
   * released in that call's finally block, so two threads may not share one bound instance at the
   * same time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChapterInfoList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCWareIdVideoList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoInfoList;

  public PlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseCwareChapterBean = new EntityInsertionAdapter<CourseCwareChapterBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a bean whose id is 0 does not claim key 0 and the
        // key is left for the database to fill. OR REPLACE makes an insert with an existing id or
        // clashing unique value drop the old row and write this one in its place.
        return "INSERT OR REPLACE INTO `course_chapter` (`id`,`chapterUid`,`cwareId`,`chapterId`,`chapterName`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseCwareChapterBean value) {
        // Positions 1 to 5 must follow the column order in the INSERT text above. Moving a column
        // in either place without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // String fields are bound as SQL NULL when the bean holds null, because bindString does
        // not accept null. The int fields at positions 1 and 4 are always bound as numbers.
        if (value.getChapterUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterUid());
        }
        if (value.getCwareId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCwareId());
        }
        stmt.bindLong(4, value.getChapterID());
        if (value.getChapterName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterName());
        }
      }
    };
    this.__insertionAdapterOfCourseWareVideoListBean = new EntityInsertionAdapter<CourseWareVideoListBean>(__db) {
      @Override
      public String createQuery() {
        // The same nullif and OR REPLACE rules apply here with videoKeyId as the key: a bean with
        // keyId 0 gets a key from the database, while a bean with keyId 12 replaces row 12 if it
        // exists.
        return "INSERT OR REPLACE INTO `course_video_list` (`videoKeyId`,`videoUid`,`chapter_Id`,`chapter_name`,`video_cwareId`,`videoId`,`videoName`,`videoLen`,`progress`,`videoUrl`,`videoHDUrl`,`isDownload`,`downloadPath`,`isExistInDownloadQueue`,`audioUrl`,`isFree`,`liveTime`,`liveStatus`,`roomId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseWareVideoListBean value) {
        // There are 19 bind positions, matching the 19 columns in the INSERT text in order. For
        // example, position 3 carries getChapterVideoId into chapter_Id, and position 5 carries
        // getCwareId into video_cwareId.
        stmt.bindLong(1, value.getKeyId());
        if (value.getVideoUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoUid());
        }
        stmt.bindLong(3, value.getChapterVideoId());
        if (value.getChapterName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChapterName());
        }
        if (value.getCwareId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCwareId());
        }
        stmt.bindLong(6, value.getVideoID());
        if (value.getVideoName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoName());
        }
        stmt.bindLong(8, value.getVideoLen());
        stmt.bindLong(9, value.getProgress());
        if (value.getVideoUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoUrl());
        }
        if (value.getVideoHDUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoHDUrl());
        }
        // isDownload and isExistInDownloadQueue are stored as integers taken straight from the
        // bean's int getters.
        stmt.bindLong(12, value.getIsDownload());
        if (value.getDownloadPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDownloadPath());
        }
        stmt.bindLong(14, value.getIsExistInDownloadQueue());
        if (value.getAudioUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAudioUrl());
        }
        // isFree and liveTime are held as strings, so they are stored as TEXT or NULL rather than
        // numbers.
        if (value.getIsFree() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIsFree());
        }
        if (value.getLiveTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLiveTime());
        }
        stmt.bindLong(18, value.getLiveStatus());
        if (value.getRoomID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRoomID());
        }
      }
    };
    this.__updateAdapterOfCourseCwareChapterBean = new EntityDeletionOrUpdateAdapter<CourseCwareChapterBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw and undo this statement. Because the calling
        // method never reaches setTransactionSuccessful, the whole transaction rolls back as well.
        return "UPDATE OR ABORT `course_chapter` SET `id` = ?,`chapterUid` = ?,`cwareId` = ?,`chapterId` = ?,`chapterName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseCwareChapterBean value) {
        // Positions 1 to 5 fill the SET list, and position 6 is the WHERE key. For a bean with id
        // 7, every column of row 7 is rewritten. If no row has id 7, nothing changes and no error
        // is raised.
        stmt.bindLong(1, value.getId());
        if (value.getChapterUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterUid());
        }
        if (value.getCwareId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCwareId());
        }
        stmt.bindLong(4, value.getChapterID());
        if (value.getChapterName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterName());
        }
        // The bean's id also selects the row, so changing id here cannot move a row to a new key.
        // It only rewrites the row that already carries that id.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__updateAdapterOfCourseWareVideoListBean = new EntityDeletionOrUpdateAdapter<CourseWareVideoListBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 19 columns of the row whose videoKeyId matches. Fields left null in the
        // bean overwrite stored values with NULL, so callers should pass a fully loaded bean.
        return "UPDATE OR ABORT `course_video_list` SET `videoKeyId` = ?,`videoUid` = ?,`chapter_Id` = ?,`chapter_name` = ?,`video_cwareId` = ?,`videoId` = ?,`videoName` = ?,`videoLen` = ?,`progress` = ?,`videoUrl` = ?,`videoHDUrl` = ?,`isDownload` = ?,`downloadPath` = ?,`isExistInDownloadQueue` = ?,`audioUrl` = ?,`isFree` = ?,`liveTime` = ?,`liveStatus` = ?,`roomId` = ? WHERE `videoKeyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseWareVideoListBean value) {
        stmt.bindLong(1, value.getKeyId());
        if (value.getVideoUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoUid());
        }
        stmt.bindLong(3, value.getChapterVideoId());
        if (value.getChapterName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChapterName());
        }
        if (value.getCwareId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCwareId());
        }
        stmt.bindLong(6, value.getVideoID());
        if (value.getVideoName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoName());
        }
        stmt.bindLong(8, value.getVideoLen());
        stmt.bindLong(9, value.getProgress());
        if (value.getVideoUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoUrl());
        }
        if (value.getVideoHDUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoHDUrl());
        }
        stmt.bindLong(12, value.getIsDownload());
        if (value.getDownloadPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDownloadPath());
        }
        stmt.bindLong(14, value.getIsExistInDownloadQueue());
        if (value.getAudioUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAudioUrl());
        }
        if (value.getIsFree() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIsFree());
        }
        if (value.getLiveTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLiveTime());
        }
        stmt.bindLong(18, value.getLiveStatus());
        if (value.getRoomID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRoomID());
        }
        // Position 20 is the WHERE key. It must match position 1, or the update targets a
        // different row than the one being written.
        stmt.bindLong(20, value.getKeyId());
      }
    };
    this.__preparedStmtOfDeleteChapterInfoList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null cwareId binds NULL, and cwareId = NULL is never true in SQL, so no rows are
        // deleted for a null argument.
        final String _query = "DELETE FROM course_chapter WHERE cwareId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCWareIdVideoList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every video of one courseware, whatever its chapter.
        final String _query = "DELETE FROM course_video_list WHERE video_cwareId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideoInfoList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the videos of one chapter within one courseware. Both conditions must hold, so a
        // matching chapter_Id under a different video_cwareId is kept.
        final String _query = "DELETE FROM course_video_list WHERE video_cwareId = ? AND chapter_Id =?";
        return _query;
      }
    };
  }

  @Override
  public void insertCourseCwareChapter(CourseCwareChapterBean id) {
    // Refuses to run this blocking call inside a suspending Room transaction. It is the same guard
    // every method in this class uses before touching the database.
    __db.assertNotSuspendingTransaction();
    // The explicit transaction ensures that if insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // The insertion adapter acquires, binds, runs and releases its own statement. The new row id
      // it could return is not used here.
      __insertionAdapterOfCourseCwareChapterBean.insert(id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCwareVideo(CourseWareVideoListBean courseWareVideoListBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseWareVideoListBean.insert(courseWareVideoListBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCourseCwareChapter(CourseCwareChapterBean chapterBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, but the count is discarded, so a caller cannot tell
      // from this method whether any row matched.
      __updateAdapterOfCourseCwareChapterBean.handle(chapterBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCwareVideo(CourseWareVideoListBean courseWareVideoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCourseWareVideoListBean.handle(courseWareVideoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChapterInfoList(String cwareId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. Binding does not touch the data, so an
    // error here leaves nothing to roll back. In that case the statement is not released, because
    // the try block has not been entered yet.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChapterInfoList.acquire();
    int _argIndex = 1;
    if (cwareId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cwareId);
    }
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded. Deleting zero rows is not treated as an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so the compiled statement can
      // be reused by the next call even when the delete threw.
      __preparedStmtOfDeleteChapterInfoList.release(_stmt);
    }
  }

  @Override
  public void deleteAllCWareIdVideoList(String cwareId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCWareIdVideoList.acquire();
    int _argIndex = 1;
    if (cwareId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cwareId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCWareIdVideoList.release(_stmt);
    }
  }

  @Override
  public void deleteVideoInfoList(String cwareId, int chapterId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoInfoList.acquire();
    int _argIndex = 1;
    if (cwareId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cwareId);
    }
    _argIndex = 2;
    // chapterId is bound as a number to chapter_Id, the second placeholder. Order matters:
    // swapping the indexes would compare the courseware id with chapter_Id.
    _stmt.bindLong(_argIndex, chapterId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoInfoList.release(_stmt);
    }
  }

  @Override
  public CourseCwareChapterBean getCourseCwareChapter(int chapterId, String cwareId,
      String chapterUid) {
    final String _sql = "SELECT * FROM course_chapter WHERE chapterId = ? AND cwareId = ? AND chapterUid = ?";
    // Borrows a pooled query object with room for 3 arguments. It must be released in the finally
    // block below, or the pool loses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments bind in placeholder order: chapterId, then cwareId, then chapterUid. A null string
    // argument binds NULL, which matches no row, so the method then returns null.
    _statement.bindLong(_argIndex, chapterId);
    _argIndex = 2;
    if (cwareId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareId);
    }
    _argIndex = 3;
    if (chapterUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterUid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor
    // therefore stays tied to the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per call. getColumnIndexOrThrow throws if the
      // table lacks one of these columns, rather than reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapterUid = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUid");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cwareId");
      final int _cursorIndexOfChapterID = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final CourseCwareChapterBean _result;
      // Only the first matching row is read. If several rows share these three values, the others
      // are ignored, and with no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new CourseCwareChapterBean();
        // Cursor getters on a NULL column give 0 for getInt and null for getString, so a missing
        // chapterId reads back as 0.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setChapterUid(_cursor.getString(_cursorIndexOfChapterUid));
        _result.setCwareId(_cursor.getString(_cursorIndexOfCwareId));
        _result.setChapterID(_cursor.getInt(_cursorIndexOfChapterID));
        _result.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query frees the database resources even when
      // reading a column threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CourseCwareChapterBean> getCourseCwareChapterList(String cwareId,
      String chapterUid) {
    // Matches every chapter with this cwareId and chapterUid. Either argument being null makes the
    // match fail, so the list comes back empty.
    final String _sql = "SELECT * FROM course_chapter WHERE cwareId = ? AND chapterUid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cwareId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareId);
    }
    _argIndex = 2;
    if (chapterUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChapterUid = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUid");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "cwareId");
      final int _cursorIndexOfChapterID = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      // The list is sized to the row count up front. With no matching rows, an empty list is
      // returned, never null.
      final List<CourseCwareChapterBean> _result = new ArrayList<CourseCwareChapterBean>(_cursor.getCount());
      // moveToNext starts before the first row, so each row, including the first, is read exactly
      // once, in the order SQLite returns them.
      while(_cursor.moveToNext()) {
        final CourseCwareChapterBean _item;
        _item = new CourseCwareChapterBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setChapterUid(_cursor.getString(_cursorIndexOfChapterUid));
        _item.setCwareId(_cursor.getString(_cursorIndexOfCwareId));
        _item.setChapterID(_cursor.getInt(_cursorIndexOfChapterID));
        _item.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseWareVideoListBean getCourseCwareVideo(int videoId, String cwareId, String videoUid) {
    // Looks up one video by videoId, courseware id and video uid. All three must match, and as
    // with chapters, a null string argument finds nothing.
    final String _sql = "SELECT * FROM course_video_list WHERE videoId = ? AND video_cwareId = ? AND videoUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 2;
    if (cwareId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareId);
    }
    _argIndex = 3;
    if (videoUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The bean's keyId comes from videoKeyId, its chapterVideoId from chapter_Id and its cwareId
      // from video_cwareId. These names differ from the columns, so they must be kept in step with
      // the INSERT and UPDATE column lists.
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoKeyId");
      final int _cursorIndexOfVideoUid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUid");
      final int _cursorIndexOfChapterVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_Id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cwareId");
      final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfVideoLen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoHDUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoHDUrl");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfIsExistInDownloadQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistInDownloadQueue");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfLiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "liveTime");
      final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStatus");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final CourseWareVideoListBean _result;
      // Reads only the first matching row. Any further rows with the same three values are
      // ignored, and no match yields null.
      if(_cursor.moveToFirst()) {
        _result = new CourseWareVideoListBean();
        _result.setKeyId(_cursor.getInt(_cursorIndexOfKeyId));
        _result.setVideoUid(_cursor.getString(_cursorIndexOfVideoUid));
        _result.setChapterVideoId(_cursor.getInt(_cursorIndexOfChapterVideoId));
        _result.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _result.setCwareId(_cursor.getString(_cursorIndexOfCwareId));
        _result.setVideoID(_cursor.getInt(_cursorIndexOfVideoID));
        _result.setVideoName(_cursor.getString(_cursorIndexOfVideoName));
        _result.setVideoLen(_cursor.getInt(_cursorIndexOfVideoLen));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _result.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
        _result.setVideoHDUrl(_cursor.getString(_cursorIndexOfVideoHDUrl));
        // Flags stored as integers read back with getInt, so a NULL stored in these columns
        // becomes 0 in the bean.
        _result.setIsDownload(_cursor.getInt(_cursorIndexOfIsDownload));
        _result.setDownloadPath(_cursor.getString(_cursorIndexOfDownloadPath));
        _result.setIsExistInDownloadQueue(_cursor.getInt(_cursorIndexOfIsExistInDownloadQueue));
        _result.setAudioUrl(_cursor.getString(_cursorIndexOfAudioUrl));
        _result.setIsFree(_cursor.getString(_cursorIndexOfIsFree));
        _result.setLiveTime(_cursor.getString(_cursorIndexOfLiveTime));
        _result.setLiveStatus(_cursor.getInt(_cursorIndexOfLiveStatus));
        _result.setRoomID(_cursor.getString(_cursorIndexOfRoomID));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CourseWareVideoListBean> getCourseWareVideoList(int videoId, String videoUid) {
    // The first argument is bound to chapter_Id, not to videoId. A call with (5, uid) returns the
    // videos in chapter 5 whose videoUid equals uid.
    final String _sql = "SELECT * FROM course_video_list WHERE chapter_Id = ? AND videoUid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bound as a number, matching how position 3 of the insert stores getChapterVideoId. A value
    // stored as text would not compare equal.
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 2;
    if (videoUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoKeyId");
      final int _cursorIndexOfVideoUid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUid");
      final int _cursorIndexOfChapterVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_Id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
      final int _cursorIndexOfCwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cwareId");
      final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfVideoLen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLen");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoHDUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoHDUrl");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfIsExistInDownloadQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistInDownloadQueue");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfLiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "liveTime");
      final int _cursorIndexOfLiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStatus");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      // An empty list, not null, is returned when no video matches.
      final List<CourseWareVideoListBean> _result = new ArrayList<CourseWareVideoListBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseWareVideoListBean _item;
        _item = new CourseWareVideoListBean();
        // Each row gets its own new bean, so changing one returned item does not affect the others
        // or the table until it is written back through updateCwareVideo.
        _item.setKeyId(_cursor.getInt(_cursorIndexOfKeyId));
        _item.setVideoUid(_cursor.getString(_cursorIndexOfVideoUid));
        _item.setChapterVideoId(_cursor.getInt(_cursorIndexOfChapterVideoId));
        _item.setChapterName(_cursor.getString(_cursorIndexOfChapterName));
        _item.setCwareId(_cursor.getString(_cursorIndexOfCwareId));
        _item.setVideoID(_cursor.getInt(_cursorIndexOfVideoID));
        _item.setVideoName(_cursor.getString(_cursorIndexOfVideoName));
        _item.setVideoLen(_cursor.getInt(_cursorIndexOfVideoLen));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
        _item.setVideoHDUrl(_cursor.getString(_cursorIndexOfVideoHDUrl));
        _item.setIsDownload(_cursor.getInt(_cursorIndexOfIsDownload));
        _item.setDownloadPath(_cursor.getString(_cursorIndexOfDownloadPath));
        _item.setIsExistInDownloadQueue(_cursor.getInt(_cursorIndexOfIsExistInDownloadQueue));
        _item.setAudioUrl(_cursor.getString(_cursorIndexOfAudioUrl));
        _item.setIsFree(_cursor.getString(_cursorIndexOfIsFree));
        _item.setLiveTime(_cursor.getString(_cursorIndexOfLiveTime));
        _item.setLiveStatus(_cursor.getInt(_cursorIndexOfLiveStatus));
        _item.setRoomID(_cursor.getString(_cursorIndexOfRoomID));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are both released in the finally block, so an exception while
      // mapping a row still frees them before it reaches the caller.
      _cursor.close();
      _statement.release();
    }
  }
}
