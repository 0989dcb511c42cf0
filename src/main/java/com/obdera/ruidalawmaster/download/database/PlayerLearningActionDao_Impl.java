/*
 * Stores and reads player learning-action rows in the player_learning_action table through a Room
 * database, implementing PlayerLearningActionDao. The constructor builds five helpers on the same
 * db: an insert adapter, an update adapter and three shared statements that later calls reuse.
 * Each write method binds its arguments by position and runs in its own transaction, so a failed
 * write leaves the table as it was. The two read methods bind a key and state filter, then copy
 * every column of each matching row into a new PlayerLearningAction. A null string argument is
 * bound as SQL NULL, and an `=` test never matches NULL.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器记录操作记录数据库
 */
@SuppressWarnings("unchecked")
public final class PlayerLearningActionDao_Impl implements PlayerLearningActionDao {
  /**
   * Every adapter, statement and transaction in this class uses this one database.
   */
  private final RoomDatabase db;

  /**
   * Writes a whole entity; because the SQL is INSERT OR REPLACE, a row that conflicts on a key is
   * replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<PlayerLearningAction> insertionAdapterOfPlayerLearningAction;

  /**
   * Rewrites every column of the row whose id matches the entity; with OR ABORT, a constraint
   * violation cancels the statement and throws.
   */
  private final EntityDeletionOrUpdateAdapter<PlayerLearningAction> updateAdapterOfPlayerLearningAction;

  /**
   * Sets synstatus on rows matched by uid, cwareID, videoID and recordRandom together.
   */
  private final SharedSQLiteStatement preparedStmtOfUpdatePlayerActionState;

  /**
   * Moves one user's rows from one synstatus value to another in a single statement.
   */
  private final SharedSQLiteStatement preparedStmtOfUpdatePlayActionStateForUnRead;

  /**
   * Deletes one user's rows that are in a given synstatus.
   */
  private final SharedSQLiteStatement preparedStmtOfDeletePlayActionForState;

  public PlayerLearningActionDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfPlayerLearningAction = new EntityInsertionAdapter<PlayerLearningAction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) passes an id of 0 as NULL, so an entity whose id is unset does not write 0
        // and the database assigns the key; an id of 7 is written as 7 and replaces any row 7. The
        // column order here must match the bind indexes 1 to 14 below.
        return "INSERT OR REPLACE INTO `player_learning_action` (`id`,`uid`,`cwareID`,`videoID`,`systimeStart`,`sysTimeEnd`,`videoTimeStart`,`videoTimeEnd`,`speed`,`updateTime`,`videolenth`,`synstatus`,`recordRandom`,`zbType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerLearningAction value) {
        // id and synstatus are primitives bound with bindLong and no null check; every other field
        // is a string and is bound as NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getCwareID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCwareID());
        }
        if (value.getVideoID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoID());
        }
        if (value.getSystimeStart() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSystimeStart());
        }
        if (value.getSysTimeEnd() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSysTimeEnd());
        }
        if (value.getVideoTimeStart() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoTimeStart());
        }
        if (value.getVideoTimeEnd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoTimeEnd());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpeed());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdateTime());
        }
        if (value.getVideolenth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideolenth());
        }
        // Index 12 is synstatus; it is read back with getInt, so the stored value is the plain int
        // from the entity.
        stmt.bindLong(12, value.getSynstatus());
        if (value.getRecordRandom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRecordRandom());
        }
        if (value.getZbType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getZbType());
        }
      }
    };
    this.updateAdapterOfPlayerLearningAction = new EntityDeletionOrUpdateAdapter<PlayerLearningAction>(__db) {
      @Override
      public String createQuery() {
        // Index 15 is the WHERE key; if no row has that id, nothing changes and no error is
        // raised.
        return "UPDATE OR ABORT `player_learning_action` SET `id` = ?,`uid` = ?,`cwareID` = ?,`videoID` = ?,`systimeStart` = ?,`sysTimeEnd` = ?,`videoTimeStart` = ?,`videoTimeEnd` = ?,`speed` = ?,`updateTime` = ?,`videolenth` = ?,`synstatus` = ?,`recordRandom` = ?,`zbType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerLearningAction value) {
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getCwareID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCwareID());
        }
        if (value.getVideoID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoID());
        }
        if (value.getSystimeStart() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSystimeStart());
        }
        if (value.getSysTimeEnd() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSysTimeEnd());
        }
        if (value.getVideoTimeStart() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoTimeStart());
        }
        if (value.getVideoTimeEnd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoTimeEnd());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpeed());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUpdateTime());
        }
        if (value.getVideolenth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideolenth());
        }
        stmt.bindLong(12, value.getSynstatus());
        if (value.getRecordRandom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRecordRandom());
        }
        if (value.getZbType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getZbType());
        }
        // The id is bound a second time for the WHERE clause, so the SET id = ? at index 1 writes
        // the same value back.
        stmt.bindLong(15, value.getId());
      }
    };
    this.preparedStmtOfUpdatePlayerActionState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All four keys must match. Since `=` never matches NULL, a null key argument updates no
        // rows.
        String _query = "UPDATE player_learning_action SET synstatus = ? WHERE uid = ? AND cwareID = ? AND videoID = ? AND recordRandom =?";
        return _query;
      }
    };
    this.preparedStmtOfUpdatePlayActionStateForUnRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose current synstatus equals the old state change. A second call with the
        // same states finds no rows and changes nothing.
        String _query = "UPDATE player_learning_action SET synstatus = ? WHERE synstatus = ? AND uid = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeletePlayActionForState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows for other users or in other states are kept.
        String _query = "DELETE from player_learning_action WHERE synstatus = ? AND uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPlayerAction(PlayerLearningAction learningAction) {
    // Throws if called inside a suspending Room transaction, where this blocking call cannot run.
    db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw, so endTransaction in
    // finally commits on success and rolls back on failure.
    db.beginTransaction();
    try {
      insertionAdapterOfPlayerLearningAction.insert(learningAction);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updatePlayerAction(PlayerLearningAction learningAction) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; the count of changed rows it reports is not
      // used here.
      updateAdapterOfPlayerLearningAction.handle(learningAction);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updatePlayerActionState(int state, String uId, String cwareID, String videoID,
      String recordRandom) {
    db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free, otherwise a new one. It
    // must be released in finally so the next call can reuse it.
    final SupportSQLiteStatement _stmt = preparedStmtOfUpdatePlayerActionState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (uId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uId);
    }
    _argIndex = 3;
    if (cwareID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cwareID);
    }
    _argIndex = 4;
    if (videoID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoID);
    }
    _argIndex = 5;
    if (recordRandom == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recordRandom);
    }
    // All arguments are bound before the transaction opens, so only the execution is inside it.
    db.beginTransaction();
    try {
      // The number of rows changed is ignored, so a call that matches nothing looks the same to
      // the caller as one that updates rows.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction and in finally, so the statement is handed back even when
      // the update throws.
      preparedStmtOfUpdatePlayerActionState.release(_stmt);
    }
  }

  @Override
  public void updatePlayActionStateForUnRead(int newState, int oldState, String uid) {
    db.assertNotSuspendingTransaction();
    // Binding order follows the SQL: newState fills the SET slot, then oldState and uid fill the
    // WHERE slots. Swapping the first two would reverse the move.
    final SupportSQLiteStatement _stmt = preparedStmtOfUpdatePlayActionStateForUnRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, oldState);
    _argIndex = 3;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfUpdatePlayActionStateForUnRead.release(_stmt);
    }
  }

  @Override
  public void deletePlayActionForState(int state, String uid) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeletePlayActionForState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    db.beginTransaction();
    try {
      // Returns nothing, so callers cannot tell how many rows were deleted.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeletePlayActionForState.release(_stmt);
    }
  }

  @Override
  public List<PlayerLearningAction> getPlayerActionForVideoId(String uId, String cwareID,
      String videoId, int oldState, int oldState2) {
    // The two state values are joined with OR. Passing the same value twice selects rows in that
    // one state.
    final String _sql = "SELECT * FROM player_learning_action WHERE uid = ? AND cwareID = ? AND videoID = ? AND (synstatus = ? OR synstatus = ?)";
    // acquire takes a query object sized for 5 arguments from a shared pool; release in finally
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (uId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uId);
    }
    _argIndex = 2;
    if (cwareID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cwareID);
    }
    _argIndex = 3;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, oldState);
    _argIndex = 5;
    _statement.bindLong(_argIndex, oldState2);
    // Checked just before the read, as in the write methods.
    db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without copying the cursor, so rows are read
    // straight from the live cursor.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "cwareID");
      final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
      final int _cursorIndexOfSystimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "systimeStart");
      final int _cursorIndexOfSysTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sysTimeEnd");
      final int _cursorIndexOfVideoTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimeStart");
      final int _cursorIndexOfVideoTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimeEnd");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfVideolenth = CursorUtil.getColumnIndexOrThrow(_cursor, "videolenth");
      final int _cursorIndexOfSynstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synstatus");
      final int _cursorIndexOfRecordRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRandom");
      final int _cursorIndexOfZbType = CursorUtil.getColumnIndexOrThrow(_cursor, "zbType");
      // The list is sized to the row count. When nothing matches it is returned empty, not null.
      final List<PlayerLearningAction> _result = new ArrayList<PlayerLearningAction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayerLearningAction _item;
        _item = new PlayerLearningAction();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // getString returns null for a NULL column, so fields that were bound as NULL come back as
        // null.
        _item.setUid(_cursor.getString(_cursorIndexOfUid));
        _item.setCwareID(_cursor.getString(_cursorIndexOfCwareID));
        _item.setVideoID(_cursor.getString(_cursorIndexOfVideoID));
        _item.setSystimeStart(_cursor.getString(_cursorIndexOfSystimeStart));
        _item.setSysTimeEnd(_cursor.getString(_cursorIndexOfSysTimeEnd));
        _item.setVideoTimeStart(_cursor.getString(_cursorIndexOfVideoTimeStart));
        _item.setVideoTimeEnd(_cursor.getString(_cursorIndexOfVideoTimeEnd));
        _item.setSpeed(_cursor.getString(_cursorIndexOfSpeed));
        _item.setUpdateTime(_cursor.getString(_cursorIndexOfUpdateTime));
        _item.setVideolenth(_cursor.getString(_cursorIndexOfVideolenth));
        _item.setSynstatus(_cursor.getInt(_cursorIndexOfSynstatus));
        _item.setRecordRandom(_cursor.getString(_cursorIndexOfRecordRandom));
        _item.setZbType(_cursor.getString(_cursorIndexOfZbType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if building an item throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayerLearningAction> getPlayerActionForUid(String uId, int oldStatus,
      int newStatus) {
    // group by videoID collapses the rows to one per video. SQLite takes the non-grouped columns
    // from one row of each group without stated order. limit 0,100 returns at most 100 groups; for
    // example, three rows for video A and one for B give two items.
    final String _sql = "SELECT * FROM player_learning_action WHERE uid = ? AND (synstatus = ? OR synstatus = ?) group by videoID limit 0,100";
    // Sized for the three placeholders: uid and the two synstatus values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, oldStatus);
    _argIndex = 3;
    _statement.bindLong(_argIndex, newStatus);
    db.assertNotSuspendingTransaction();
    // The mapping below is the same as in getPlayerActionForVideoId, so both methods return fully
    // filled entities.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "cwareID");
      final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
      final int _cursorIndexOfSystimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "systimeStart");
      final int _cursorIndexOfSysTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sysTimeEnd");
      final int _cursorIndexOfVideoTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimeStart");
      final int _cursorIndexOfVideoTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimeEnd");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfVideolenth = CursorUtil.getColumnIndexOrThrow(_cursor, "videolenth");
      final int _cursorIndexOfSynstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "synstatus");
      final int _cursorIndexOfRecordRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "recordRandom");
      final int _cursorIndexOfZbType = CursorUtil.getColumnIndexOrThrow(_cursor, "zbType");
      final List<PlayerLearningAction> _result = new ArrayList<PlayerLearningAction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayerLearningAction _item;
        _item = new PlayerLearningAction();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUid(_cursor.getString(_cursorIndexOfUid));
        _item.setCwareID(_cursor.getString(_cursorIndexOfCwareID));
        _item.setVideoID(_cursor.getString(_cursorIndexOfVideoID));
        _item.setSystimeStart(_cursor.getString(_cursorIndexOfSystimeStart));
        _item.setSysTimeEnd(_cursor.getString(_cursorIndexOfSysTimeEnd));
        _item.setVideoTimeStart(_cursor.getString(_cursorIndexOfVideoTimeStart));
        _item.setVideoTimeEnd(_cursor.getString(_cursorIndexOfVideoTimeEnd));
        _item.setSpeed(_cursor.getString(_cursorIndexOfSpeed));
        _item.setUpdateTime(_cursor.getString(_cursorIndexOfUpdateTime));
        _item.setVideolenth(_cursor.getString(_cursorIndexOfVideolenth));
        _item.setSynstatus(_cursor.getInt(_cursorIndexOfSynstatus));
        _item.setRecordRandom(_cursor.getString(_cursorIndexOfRecordRandom));
        _item.setZbType(_cursor.getString(_cursorIndexOfZbType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup matches the other query: the cursor is closed and the statement released whether
      // or not mapping succeeds.
      _cursor.close();
      _statement.release();
    }
  }
}
