/*
 * Implements the search history DAO on a Room database through prepared SQL statements. The
 * constructor builds one insertion adapter, one deletion adapter and one update adapter. Each
 * adapter pairs an SQL string with a bind step that copies bean fields into numbered placeholders.
 * The write methods run an adapter inside a transaction, and the query method reads rows back into
 * new beans. Every method first asserts that it is not inside a suspending transaction. Null
 * string fields are bound as SQL NULL.
 */
package com.obdera.ruidalawmaster.home_page.database;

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

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Bound to this database, so statements run on its connection.
   */
  private final EntityInsertionAdapter<SearchHistoryBean> __insertionAdapterOfSearchHistoryBean;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryBean> __deletionAdapterOfSearchHistoryBean;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryBean> __updateAdapterOfSearchHistoryBean;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryBean = new EntityInsertionAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) maps id 0 to NULL, so a bean with id 0 becomes a new row with a generated
        // id, while a bean with id 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`createTime`,`history`,`searchType`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        // Placeholder order follows the column list above. Each null string takes the bindNull
        // branch and is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getHistory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHistory());
        }
        if (value.getSearchType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSearchType());
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryBean = new EntityDeletionOrUpdateAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // Matches only on id, so the other fields of the passed bean play no part.
        return "DELETE FROM `search_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSearchHistoryBean = new EntityDeletionOrUpdateAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, including id, on the row whose id is bound at placeholder 5. A
        // bean with no matching row changes nothing.
        return "UPDATE OR ABORT `search_history` SET `id` = ?,`createTime` = ?,`history` = ?,`searchType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getHistory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHistory());
        }
        if (value.getSearchType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSearchType());
        }
        // The WHERE id gets the same value as placeholder 1, so the key itself never changes.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insertSearchHistory(SearchHistoryBean t) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryBean.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchHistory(List<SearchHistoryBean> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the delete once per bean in the list inside this single transaction, so a
      // failure part way undoes every deletion.
      __deletionAdapterOfSearchHistoryBean.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSearchHistory(SearchHistoryBean t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates a single bean. The transaction wrapper gives it the same rollback on failure as
      // insert.
      __updateAdapterOfSearchHistoryBean.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchHistoryBean> getSearchHistoryBySearchType(String searchType) {
    // createTime is TEXT, so DESC orders by string comparison, not by parsed time.
    final String _sql = "SELECT * FROM search_history WHERE searchType = ? ORDER BY createTime DESC";
    // Takes a pooled query object with one argument slot. The release in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL. In SQL, "= NULL" is never true, so that call returns an empty list.
    if (searchType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing column throws rather than
      // filling a bean from the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
      // Presized to the row count. No matches give an empty list, never null.
      final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryBean _item;
        _item = new SearchHistoryBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpHistory;
        _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
        _item.setHistory(_tmpHistory);
        final String _tmpSearchType;
        _tmpSearchType = _cursor.getString(_cursorIndexOfSearchType);
        _item.setSearchType(_tmpSearchType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading throws, so the cursor is closed and the statement returned in every
      // case.
      _cursor.close();
      _statement.release();
    }
  }
}
