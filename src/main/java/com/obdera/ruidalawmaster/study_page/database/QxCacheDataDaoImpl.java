/*
 * Carries out the QxCacheDataDao operations on the Room database. The constructor prepares the
 * entity insert adapter and two shared statements once. Each write acquires its statement, binds
 * arguments by 1-based index, runs inside a transaction, and in finally ends the transaction and
 * releases the statement, so a failure still returns the statement. The read binds its uid into a
 * pooled query and copies the single result column out of the cursor.
 */
package com.obdera.ruidalawmaster.study_page.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class QxCacheDataDaoImpl implements QxCacheDataDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<QxCacheDataBean> __insertionAdapterOfQxCacheDataBean;

    private final SharedSQLiteStatement __preparedStmtOfInsertData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

    public QxCacheDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE with nullif(?, 0): a bean with id 0 gets a fresh id, while a bean with
        // id 5 replaces any existing row 5.
        this.__insertionAdapterOfQxCacheDataBean = new EntityInsertionAdapter<QxCacheDataBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `qx_cache_data` (`id`,`qxCacheUid`,`qxCacheData`,`exparam`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QxCacheDataBean value) {
                stmt.bindLong(1, value.getId());
                // A null field is stored as SQL NULL rather than passed to bindString.
                if (value.getQxCacheUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQxCacheUid());
                }
                if (value.getQxCacheData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQxCacheData());
                }
                if (value.getExparam() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExparam());
                }
            }
        };
        // A SharedSQLiteStatement reuses one compiled statement across calls; acquire and release
        // must pair up.
        this.__preparedStmtOfInsertData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "INSERT INTO qx_cache_data (qxCacheUid, qxCacheData) VALUES (?, ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM qx_cache_data WHERE id in (SELECT id FROM qx_cache_data WHERE qxCacheUid = ? order by id asc limit 0,100)";
                return _query;
            }
        };
    }

    @Override
    public void insert(QxCacheDataBean bean) {
        __db.assertNotSuspendingTransaction();
        // If setTransactionSuccessful is not reached, for example because the insert throws,
        // endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfQxCacheDataBean.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertData(String qxCacheUid, String qxCacheData) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertData.acquire();
        int _argIndex = 1;
        // A null uid is stored as NULL; queryDataByUid and deleteByUid never match such rows,
        // because "= NULL" is never true in SQL.
        if (qxCacheUid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, qxCacheUid);
        }
        _argIndex = 2;
        if (qxCacheData == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, qxCacheData);
        }
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfInsertData.release(_stmt);
        }
    }

    @Override
    public void deleteByUid(String qxCacheUid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
        int _argIndex = 1;
        // Binding NULL here makes the WHERE clause match nothing, so a null uid deletes no rows.
        if (qxCacheUid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, qxCacheUid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUid.release(_stmt);
        }
    }

    @Override
    public List<String> queryDataByUid(String qxCacheUid) {
        final String _sql = "SELECT qxCacheData FROM qx_cache_data WHERE qxCacheUid = ? order by id asc limit 100";
        // Takes a pooled query with room for one argument; it is released in finally once the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (qxCacheUid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qxCacheUid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized to the row count, which the LIMIT keeps at 100 or fewer.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A NULL qxCacheData becomes a null element in the list.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
