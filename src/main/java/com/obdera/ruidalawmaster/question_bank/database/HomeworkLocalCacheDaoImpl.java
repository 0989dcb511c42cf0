/*
 * Stores, changes, deletes and reads rows of the homework_local_cache table through a Room
 * database, and maps each row to and from a QuestionPaperRecord with the same twenty columns. The
 * constructor prepares every SQL statement once: adapters for whole-record insert, delete and
 * update, plus two shared statements for the answer-only update and the delete by questionUid.
 * Each write method first checks that it is not inside a suspending transaction, then opens a
 * transaction, runs one statement, marks success and ends the transaction, so a thrown error rolls
 * the write back. The three read methods bind their filters into a pooled query, turn every cursor
 * row into a new record, and close the cursor and return the query in a finally block. update and
 * delete match a record only by its id, and the queries fill that id from the stored row.
 */
package com.obdera.ruidalawmaster.question_bank.database;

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
 * Every helper field below is created once in the constructor and then reused by every later call
 * on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeworkLocalCacheDaoImpl implements HomeworkLocalCacheDao {
    // Every statement compiles against this database, its transactions wrap every write, and the
    // queries read through it too.
    private final RoomDatabase __db;

    // Writes a full record with INSERT OR REPLACE; only insert uses it.
    private final EntityInsertionAdapter<QuestionPaperRecord> __insertionAdapterOfHomeworkLocalCache;

    // Deletes one row matched on id alone; every other field of the passed record is ignored.
    private final EntityDeletionOrUpdateAdapter<QuestionPaperRecord> __deletionAdapterOfHomeworkLocalCache;

    // Overwrites all twenty columns of the row whose id equals the record's id.
    private final EntityDeletionOrUpdateAdapter<QuestionPaperRecord> __updateAdapterOfHomeworkLocalCache;

    // Shared statement that rewrites only paperData; only updateAnswer uses it.
    private final SharedSQLiteStatement __preparedStmtOfUpdateAnswer;

    // Shared statement that removes every row with a given questionUid; only deleteByUid uses it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

    // No SQL runs here. Each createQuery below only supplies the text that its helper compiles
    // when it first needs a statement.
    public HomeworkLocalCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHomeworkLocalCache = new EntityInsertionAdapter<QuestionPaperRecord>(__db) {
            @Override
            public String createQuery() {
                // The column list and the twenty placeholders must stay in the same order as the
                // bind indices below. nullif(?, 0) turns an id of 0 into NULL, so a record whose
                // id was left at 0 lets the database choose the value instead of storing 0, while
                // a nonzero id is written as given. OR REPLACE means that when the new row
                // conflicts with an existing row on a unique constraint, the old row is removed
                // and the new one is written, instead of the insert failing.
                return "INSERT OR REPLACE INTO `homework_local_cache` (`id`,`createTime`,`subject`,`majorCategory`,`paperType`,`questionUid`,`paperName`,`totalCount`,`difficulty`,`totalScore`,`userScore`,`usedDoQuestionTime`,`modifyTime`,`paperLabel`,`paperData`,`chapterID`,`pointID`,`paperID`,`questionID`,`isPaper`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionPaperRecord value) {
                // Index 1 is the value that nullif checks. The int id is widened to long without
                // change. Example: id 0 stores a database-chosen id, and id 7 stores 7.
                stmt.bindLong(1, value.getId());
                // Each String field is checked and bound as SQL NULL when it is missing, because
                // bindString does not accept null. Int fields are always bound as numbers, so they
                // can never be NULL.
                if (value.getCreateTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCreateTime());
                }
                stmt.bindLong(3, value.getSubject());
                stmt.bindLong(4, value.getMajorCategory());
                stmt.bindLong(5, value.getPaperType());
                if (value.getQuestionUid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getQuestionUid());
                }
                if (value.getPaperName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPaperName());
                }
                stmt.bindLong(8, value.getTotalCount());
                stmt.bindLong(9, value.getDifficulty());
                if (value.getTotalScore() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTotalScore());
                }
                if (value.getUserScore() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUserScore());
                }
                stmt.bindLong(12, value.getUsedDoQuestionTime());
                if (value.getModifyTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getModifyTime());
                }
                if (value.getPaperLabel() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPaperLabel());
                }
                if (value.getPaperData() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPaperData());
                }
                stmt.bindLong(16, value.getChapterID());
                stmt.bindLong(17, value.getPointID());
                stmt.bindLong(18, value.getPaperID());
                if (value.getQuestionID() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getQuestionID());
                }
                // isPaper is the last of the twenty placeholders. A new column needs an entry in
                // the query text and a bind here with the next index, or the two lists fall out of
                // step.
                stmt.bindLong(20, value.getIsPaper());
            }
        };
        this.__deletionAdapterOfHomeworkLocalCache = new EntityDeletionOrUpdateAdapter<QuestionPaperRecord>(__db) {
            @Override
            public String createQuery() {
                // The match is on id only. Deleting a record whose id no longer exists, or whose
                // id is still 0 because it was never read back, removes nothing.
                return "DELETE FROM `homework_local_cache` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionPaperRecord value) {
                // Only the id is bound, so the record's other values play no part in which row is
                // removed.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfHomeworkLocalCache = new EntityDeletionOrUpdateAdapter<QuestionPaperRecord>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, id included, and then picks the target row with the trailing
                // WHERE id = ?, which is placeholder 21. Both id placeholders get the same value,
                // so this path never moves a row to a new id. OR REPLACE lets the write remove
                // another row that would clash on a unique constraint, instead of aborting.
                return "UPDATE OR REPLACE `homework_local_cache` SET `id` = ?,`createTime` = ?,`subject` = ?,`majorCategory` = ?,`paperType` = ?,`questionUid` = ?,`paperName` = ?,`totalCount` = ?,`difficulty` = ?,`totalScore` = ?,`userScore` = ?,`usedDoQuestionTime` = ?,`modifyTime` = ?,`paperLabel` = ?,`paperData` = ?,`chapterID` = ?,`pointID` = ?,`paperID` = ?,`questionID` = ?,`isPaper` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionPaperRecord value) {
                // Indices 1 to 20 follow the SET list in order and mirror the insert binding
                // exactly.
                stmt.bindLong(1, value.getId());
                if (value.getCreateTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCreateTime());
                }
                stmt.bindLong(3, value.getSubject());
                stmt.bindLong(4, value.getMajorCategory());
                stmt.bindLong(5, value.getPaperType());
                if (value.getQuestionUid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getQuestionUid());
                }
                if (value.getPaperName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPaperName());
                }
                stmt.bindLong(8, value.getTotalCount());
                stmt.bindLong(9, value.getDifficulty());
                if (value.getTotalScore() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTotalScore());
                }
                if (value.getUserScore() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUserScore());
                }
                stmt.bindLong(12, value.getUsedDoQuestionTime());
                if (value.getModifyTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getModifyTime());
                }
                if (value.getPaperLabel() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPaperLabel());
                }
                if (value.getPaperData() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPaperData());
                }
                stmt.bindLong(16, value.getChapterID());
                stmt.bindLong(17, value.getPointID());
                stmt.bindLong(18, value.getPaperID());
                if (value.getQuestionID() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getQuestionID());
                }
                stmt.bindLong(20, value.getIsPaper());
                // Placeholder 21 is the WHERE key and repeats getId. A record whose id matches no
                // row therefore changes nothing.
                stmt.bindLong(21, value.getId());
            }
        };
        this.__preparedStmtOfUpdateAnswer = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameters are numbered to match the bind order: questionUid, createTime and
                // paperData. Only paperData of the matching existing rows is changed.
                String _query = "UPDATE homework_local_cache SET paperData = ?3 WHERE questionUid = ?1 AND createTime = ?2";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null questionUid is bound as NULL. In SQL, questionUid = NULL is never true,
                // so that call deletes nothing.
                String _query = "DELETE FROM homework_local_cache WHERE questionUid = ? ";
                return _query;
            }
        };
    }

    // Wraps the single insert in its own transaction. If the adapter throws, success is never
    // marked, and the write is undone before the exception leaves the method.
    @Override
    public void insert(QuestionPaperRecord homeworkLocalCache) {
        // Throws if this thread is running a suspending Room transaction. The check runs before
        // any transaction is opened here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This call returns nothing, so the database-assigned id reaches the caller only by
            // reading the row back, for example with queryByUidAndLabel.
            __insertionAdapterOfHomeworkLocalCache.insert(homeworkLocalCache);
            __db.setTransactionSuccessful();
        } finally {
            // Always runs. It commits when success was marked and rolls back otherwise.
            __db.endTransaction();
        }
    }

    // Removes the row whose id equals the record's id, inside its own transaction. The removed-row
    // count that handle returns is dropped, so the caller cannot tell whether a row existed.
    @Override
    public void delete(QuestionPaperRecord homeworkLocalCache) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfHomeworkLocalCache.handle(homeworkLocalCache);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites every column of the row with the record's id in one transaction. Each stored column
    // takes the record's current value, including null strings, so a partly filled record blanks
    // the text columns it leaves null.
    @Override
    public void update(QuestionPaperRecord homeworkLocalCache) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfHomeworkLocalCache.handle(homeworkLocalCache);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Replaces paperData on the rows that match both questionUid and createTime, and leaves every
    // other column alone. If questionUid or createTime is null, the comparison with NULL is never
    // true and nothing changes. If several rows share the pair, all of them get the new paperData.
    // A null paperData clears the column.
    @Override
    public void updateAnswer(String questionUid, String createTime, String paperData) {
        __db.assertNotSuspendingTransaction();
        // acquire lends out the shared compiled statement. The release in the finally block
        // returns it so that later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnswer.acquire();
        // Indices follow the ?1, ?2, ?3 numbering in the SQL, not the order in which the
        // placeholders appear in the statement text.
        int _argIndex = 1;
        if (questionUid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, questionUid);
        }
        _argIndex = 2;
        if (createTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, createTime);
        }
        _argIndex = 3;
        if (paperData == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, paperData);
        }
        // The statement is bound before the transaction opens, so binding work happens outside the
        // database lock. If executeUpdateDelete throws, setTransactionSuccessful is skipped, and
        // endTransaction rolls the update back.
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so updateAnswer gives no sign of whether any
            // row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and runs even when the update throws, so the
            // shared statement is returned on every path.
            __preparedStmtOfUpdateAnswer.release(_stmt);
        }
    }

    @Override
    public void deleteByUid(String questionUid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
        int _argIndex = 1;
        if (questionUid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, questionUid);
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

    // Returns the rows for one questionUid whose paperType and chapterID both match, ordered by
    // createTime text from highest to lowest. No limit or offset is applied: every matching row is
    // returned, or an empty list when none match.
    @Override
    public List<QuestionPaperRecord> queryByUidAndPage(String userId, int chapterId, int paperType) {
        // createTime is stored and compared as text, so DESC orders by string value. Values of
        // equal width sort as their digits suggest, but "9" comes ahead of "10" because its first
        // character is greater.
        final String _sql = "SELECT * FROM homework_local_cache WHERE questionUid = ? AND paperType = ? AND chapterID = ? ORDER BY createTime DESC";
        // Takes a pooled query object sized for three arguments. It has to be released after use,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // userId is bound to the questionUid placeholder. A null userId binds NULL and matches no
        // rows.
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // paperType goes to index 2 and chapterId to index 3 to follow the SQL's placeholder
        // order, which differs from the method's parameter order. Swapping these indices would
        // filter each value against the wrong column.
        _argIndex = 2;
        _statement.bindLong(_argIndex, paperType);
        _argIndex = 3;
        _statement.bindLong(_argIndex, chapterId);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread with no cancellation signal and returns a cursor
        // over the results.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, rather than per row. A
            // missing column throws here, before any record is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfMajorCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "majorCategory");
            final int _cursorIndexOfPaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "paperType");
            final int _cursorIndexOfQuestionUid = CursorUtil.getColumnIndexOrThrow(_cursor, "questionUid");
            final int _cursorIndexOfPaperName = CursorUtil.getColumnIndexOrThrow(_cursor, "paperName");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
            final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
            final int _cursorIndexOfUserScore = CursorUtil.getColumnIndexOrThrow(_cursor, "userScore");
            final int _cursorIndexOfUsedDoQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDoQuestionTime");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfPaperLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "paperLabel");
            final int _cursorIndexOfPaperData = CursorUtil.getColumnIndexOrThrow(_cursor, "paperData");
            final int _cursorIndexOfChapterID = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterID");
            final int _cursorIndexOfPointID = CursorUtil.getColumnIndexOrThrow(_cursor, "pointID");
            final int _cursorIndexOfPaperID = CursorUtil.getColumnIndexOrThrow(_cursor, "paperID");
            final int _cursorIndexOfQuestionID = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
            final int _cursorIndexOfIsPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaper");
            // getCount sizes the list ahead of time so adding rows does not regrow it. An empty
            // result gives an empty list, never null.
            final List<QuestionPaperRecord> _result = new ArrayList<QuestionPaperRecord>(_cursor.getCount());
            // Each row becomes a new record, filled through its setters one column at a time in
            // table order.
            while (_cursor.moveToNext()) {
                final QuestionPaperRecord _item;
                _item = new QuestionPaperRecord();
                final int _tmpId;
                // Integer columns are read with getInt and text columns with getString. getString
                // returns null for a stored NULL, so the null strings that insert wrote come back
                // as null.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpSubject;
                _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
                _item.setSubject(_tmpSubject);
                final int _tmpMajorCategory;
                _tmpMajorCategory = _cursor.getInt(_cursorIndexOfMajorCategory);
                _item.setMajorCategory(_tmpMajorCategory);
                final int _tmpPaperType;
                _tmpPaperType = _cursor.getInt(_cursorIndexOfPaperType);
                _item.setPaperType(_tmpPaperType);
                final String _tmpQuestionUid;
                _tmpQuestionUid = _cursor.getString(_cursorIndexOfQuestionUid);
                _item.setQuestionUid(_tmpQuestionUid);
                final String _tmpPaperName;
                _tmpPaperName = _cursor.getString(_cursorIndexOfPaperName);
                _item.setPaperName(_tmpPaperName);
                final int _tmpTotalCount;
                _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _item.setTotalCount(_tmpTotalCount);
                final int _tmpDifficulty;
                _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
                _item.setDifficulty(_tmpDifficulty);
                final String _tmpTotalScore;
                _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
                _item.setTotalScore(_tmpTotalScore);
                final String _tmpUserScore;
                _tmpUserScore = _cursor.getString(_cursorIndexOfUserScore);
                _item.setUserScore(_tmpUserScore);
                final int _tmpUsedDoQuestionTime;
                _tmpUsedDoQuestionTime = _cursor.getInt(_cursorIndexOfUsedDoQuestionTime);
                _item.setUsedDoQuestionTime(_tmpUsedDoQuestionTime);
                final String _tmpModifyTime;
                _tmpModifyTime = _cursor.getString(_cursorIndexOfModifyTime);
                _item.setModifyTime(_tmpModifyTime);
                final String _tmpPaperLabel;
                _tmpPaperLabel = _cursor.getString(_cursorIndexOfPaperLabel);
                _item.setPaperLabel(_tmpPaperLabel);
                final String _tmpPaperData;
                _tmpPaperData = _cursor.getString(_cursorIndexOfPaperData);
                _item.setPaperData(_tmpPaperData);
                final int _tmpChapterID;
                _tmpChapterID = _cursor.getInt(_cursorIndexOfChapterID);
                _item.setChapterID(_tmpChapterID);
                final int _tmpPointID;
                _tmpPointID = _cursor.getInt(_cursorIndexOfPointID);
                _item.setPointID(_tmpPointID);
                final int _tmpPaperID;
                _tmpPaperID = _cursor.getInt(_cursorIndexOfPaperID);
                _item.setPaperID(_tmpPaperID);
                final String _tmpQuestionID;
                _tmpQuestionID = _cursor.getString(_cursorIndexOfQuestionID);
                _item.setQuestionID(_tmpQuestionID);
                final int _tmpIsPaper;
                _tmpIsPaper = _cursor.getInt(_cursorIndexOfIsPaper);
                _item.setIsPaper(_tmpIsPaper);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query both happen even if mapping a row
            // throws, so neither is left open.
            _cursor.close();
            _statement.release();
        }
    }

    // Works like queryByUidAndPage but without the chapter filter. It returns all rows for one
    // questionUid and paperType across every chapter, with the highest createTime text first.
    @Override
    public List<QuestionPaperRecord> queryByUid(String userId, int paperType) {
        final String _sql = "SELECT * FROM homework_local_cache WHERE questionUid = ? AND paperType = ?  ORDER BY createTime DESC";
        // Two argument slots: questionUid at 1 and paperType at 2. chapterID plays no part in this
        // filter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, paperType);
        __db.assertNotSuspendingTransaction();
        // The row mapping below is the same as in the other two queries, so a column added to the
        // table has to be read in all three.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfMajorCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "majorCategory");
            final int _cursorIndexOfPaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "paperType");
            final int _cursorIndexOfQuestionUid = CursorUtil.getColumnIndexOrThrow(_cursor, "questionUid");
            final int _cursorIndexOfPaperName = CursorUtil.getColumnIndexOrThrow(_cursor, "paperName");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
            final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
            final int _cursorIndexOfUserScore = CursorUtil.getColumnIndexOrThrow(_cursor, "userScore");
            final int _cursorIndexOfUsedDoQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDoQuestionTime");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfPaperLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "paperLabel");
            final int _cursorIndexOfPaperData = CursorUtil.getColumnIndexOrThrow(_cursor, "paperData");
            final int _cursorIndexOfChapterID = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterID");
            final int _cursorIndexOfPointID = CursorUtil.getColumnIndexOrThrow(_cursor, "pointID");
            final int _cursorIndexOfPaperID = CursorUtil.getColumnIndexOrThrow(_cursor, "paperID");
            final int _cursorIndexOfQuestionID = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
            final int _cursorIndexOfIsPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaper");
            final List<QuestionPaperRecord> _result = new ArrayList<QuestionPaperRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QuestionPaperRecord _item;
                _item = new QuestionPaperRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpSubject;
                _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
                _item.setSubject(_tmpSubject);
                final int _tmpMajorCategory;
                _tmpMajorCategory = _cursor.getInt(_cursorIndexOfMajorCategory);
                _item.setMajorCategory(_tmpMajorCategory);
                final int _tmpPaperType;
                _tmpPaperType = _cursor.getInt(_cursorIndexOfPaperType);
                _item.setPaperType(_tmpPaperType);
                final String _tmpQuestionUid;
                _tmpQuestionUid = _cursor.getString(_cursorIndexOfQuestionUid);
                _item.setQuestionUid(_tmpQuestionUid);
                final String _tmpPaperName;
                _tmpPaperName = _cursor.getString(_cursorIndexOfPaperName);
                _item.setPaperName(_tmpPaperName);
                final int _tmpTotalCount;
                _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _item.setTotalCount(_tmpTotalCount);
                final int _tmpDifficulty;
                _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
                _item.setDifficulty(_tmpDifficulty);
                final String _tmpTotalScore;
                _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
                _item.setTotalScore(_tmpTotalScore);
                final String _tmpUserScore;
                _tmpUserScore = _cursor.getString(_cursorIndexOfUserScore);
                _item.setUserScore(_tmpUserScore);
                final int _tmpUsedDoQuestionTime;
                _tmpUsedDoQuestionTime = _cursor.getInt(_cursorIndexOfUsedDoQuestionTime);
                _item.setUsedDoQuestionTime(_tmpUsedDoQuestionTime);
                final String _tmpModifyTime;
                _tmpModifyTime = _cursor.getString(_cursorIndexOfModifyTime);
                _item.setModifyTime(_tmpModifyTime);
                final String _tmpPaperLabel;
                _tmpPaperLabel = _cursor.getString(_cursorIndexOfPaperLabel);
                _item.setPaperLabel(_tmpPaperLabel);
                final String _tmpPaperData;
                _tmpPaperData = _cursor.getString(_cursorIndexOfPaperData);
                _item.setPaperData(_tmpPaperData);
                final int _tmpChapterID;
                _tmpChapterID = _cursor.getInt(_cursorIndexOfChapterID);
                _item.setChapterID(_tmpChapterID);
                final int _tmpPointID;
                _tmpPointID = _cursor.getInt(_cursorIndexOfPointID);
                _item.setPointID(_tmpPointID);
                final int _tmpPaperID;
                _tmpPaperID = _cursor.getInt(_cursorIndexOfPaperID);
                _item.setPaperID(_tmpPaperID);
                final String _tmpQuestionID;
                _tmpQuestionID = _cursor.getString(_cursorIndexOfQuestionID);
                _item.setQuestionID(_tmpQuestionID);
                final int _tmpIsPaper;
                _tmpIsPaper = _cursor.getInt(_cursorIndexOfIsPaper);
                _item.setIsPaper(_tmpIsPaper);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup mirrors the other queries: the cursor is closed and the pooled query is
            // returned.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rows whose questionUid and createTime both equal the arguments. updateAnswer
    // matches on the same pair, so this reads back exactly the rows that call changes. createTime
    // is compared for equality, not used as a range, and a null in either argument yields an empty
    // list.
    @Override
    public List<QuestionPaperRecord> queryByUidAndLabel(String userId, String createTime) {
        final String _sql = "SELECT * FROM homework_local_cache WHERE questionUid = ? AND createTime = ? ORDER BY createTime DESC";
        // Both arguments are strings, so each one gets its own null check before binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (createTime == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, createTime);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfMajorCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "majorCategory");
            final int _cursorIndexOfPaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "paperType");
            final int _cursorIndexOfQuestionUid = CursorUtil.getColumnIndexOrThrow(_cursor, "questionUid");
            final int _cursorIndexOfPaperName = CursorUtil.getColumnIndexOrThrow(_cursor, "paperName");
            final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
            final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
            final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
            final int _cursorIndexOfUserScore = CursorUtil.getColumnIndexOrThrow(_cursor, "userScore");
            final int _cursorIndexOfUsedDoQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "usedDoQuestionTime");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfPaperLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "paperLabel");
            final int _cursorIndexOfPaperData = CursorUtil.getColumnIndexOrThrow(_cursor, "paperData");
            final int _cursorIndexOfChapterID = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterID");
            final int _cursorIndexOfPointID = CursorUtil.getColumnIndexOrThrow(_cursor, "pointID");
            final int _cursorIndexOfPaperID = CursorUtil.getColumnIndexOrThrow(_cursor, "paperID");
            final int _cursorIndexOfQuestionID = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
            final int _cursorIndexOfIsPaper = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaper");
            final List<QuestionPaperRecord> _result = new ArrayList<QuestionPaperRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QuestionPaperRecord _item;
                _item = new QuestionPaperRecord();
                final int _tmpId;
                // The id read here is the key that update and delete later match on. Rows changed
                // through updateAnswer keep their id.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpSubject;
                _tmpSubject = _cursor.getInt(_cursorIndexOfSubject);
                _item.setSubject(_tmpSubject);
                final int _tmpMajorCategory;
                _tmpMajorCategory = _cursor.getInt(_cursorIndexOfMajorCategory);
                _item.setMajorCategory(_tmpMajorCategory);
                final int _tmpPaperType;
                _tmpPaperType = _cursor.getInt(_cursorIndexOfPaperType);
                _item.setPaperType(_tmpPaperType);
                final String _tmpQuestionUid;
                _tmpQuestionUid = _cursor.getString(_cursorIndexOfQuestionUid);
                _item.setQuestionUid(_tmpQuestionUid);
                final String _tmpPaperName;
                _tmpPaperName = _cursor.getString(_cursorIndexOfPaperName);
                _item.setPaperName(_tmpPaperName);
                final int _tmpTotalCount;
                _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                _item.setTotalCount(_tmpTotalCount);
                final int _tmpDifficulty;
                _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
                _item.setDifficulty(_tmpDifficulty);
                final String _tmpTotalScore;
                _tmpTotalScore = _cursor.getString(_cursorIndexOfTotalScore);
                _item.setTotalScore(_tmpTotalScore);
                final String _tmpUserScore;
                _tmpUserScore = _cursor.getString(_cursorIndexOfUserScore);
                _item.setUserScore(_tmpUserScore);
                final int _tmpUsedDoQuestionTime;
                _tmpUsedDoQuestionTime = _cursor.getInt(_cursorIndexOfUsedDoQuestionTime);
                _item.setUsedDoQuestionTime(_tmpUsedDoQuestionTime);
                final String _tmpModifyTime;
                _tmpModifyTime = _cursor.getString(_cursorIndexOfModifyTime);
                _item.setModifyTime(_tmpModifyTime);
                final String _tmpPaperLabel;
                _tmpPaperLabel = _cursor.getString(_cursorIndexOfPaperLabel);
                _item.setPaperLabel(_tmpPaperLabel);
                final String _tmpPaperData;
                _tmpPaperData = _cursor.getString(_cursorIndexOfPaperData);
                _item.setPaperData(_tmpPaperData);
                final int _tmpChapterID;
                _tmpChapterID = _cursor.getInt(_cursorIndexOfChapterID);
                _item.setChapterID(_tmpChapterID);
                final int _tmpPointID;
                _tmpPointID = _cursor.getInt(_cursorIndexOfPointID);
                _item.setPointID(_tmpPointID);
                final int _tmpPaperID;
                _tmpPaperID = _cursor.getInt(_cursorIndexOfPaperID);
                _item.setPaperID(_tmpPaperID);
                final String _tmpQuestionID;
                _tmpQuestionID = _cursor.getString(_cursorIndexOfQuestionID);
                _item.setQuestionID(_tmpQuestionID);
                final int _tmpIsPaper;
                _tmpIsPaper = _cursor.getInt(_cursorIndexOfIsPaper);
                _item.setIsPaper(_tmpIsPaper);
                _result.add(_item);
            }
            // When no row has both values, the result is an empty list rather than null, so
            // callers can iterate it without a check.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
