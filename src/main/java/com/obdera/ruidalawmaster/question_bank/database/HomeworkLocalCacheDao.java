/*
 * Room reads and writes rows of homework_local_cache, the cached papers, each scoped to one user
 * by questionUid; getHomeworkDao in the database supplies the implementation.
 */
package com.obdera.ruidalawmaster.question_bank.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Papers the user left unfinished, kept per user (questionUid holds the user token).
 */
@Dao
public interface HomeworkLocalCacheDao {

    /**
     * An id of 0 gets a new row; an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QuestionPaperRecord homeworkLocalCache);

    @Delete
    void delete(QuestionPaperRecord homeworkLocalCache);

    /**
     * Finds the row by its primary key id; a record whose id is not in the table changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(QuestionPaperRecord homeworkLocalCache);

    /**
     * Replaces only paperData, leaving every other column, in every row with this user and
     * createTime.
     */
    @Query("UPDATE homework_local_cache SET paperData = :paperData WHERE questionUid = :questionUid AND createTime = :createTime")
    void updateAnswer(String questionUid, String createTime, String paperData);

    /**
     * Removes all of the user's cached papers, of every paper type and chapter.
     */
    @Query("DELETE FROM homework_local_cache WHERE questionUid = :questionUid ")
    void deleteByUid(String questionUid);

    /**
     * The user's cached papers of one chapter and paper type, newest first.
     */
    @Query("SELECT * FROM homework_local_cache WHERE questionUid = :userId AND paperType = :paperType AND chapterID = :chapterId ORDER BY createTime DESC")
    List<QuestionPaperRecord> queryByUidAndPage(String userId, int chapterId, int paperType);

    /**
     * The user's cached papers of one paper type, newest first.
     */
    @Query("SELECT * FROM homework_local_cache WHERE questionUid = :userId AND paperType = :paperType  ORDER BY createTime DESC")
    List<QuestionPaperRecord> queryByUid(String userId, int paperType);

    /**
     * Selects by user and createTime, not by paperLabel; the ordering cannot separate rows that
     * share the same createTime.
     */
    @Query("SELECT * FROM homework_local_cache WHERE questionUid = :userId AND createTime = :createTime ORDER BY createTime DESC")
    List<QuestionPaperRecord> queryByUidAndLabel(String userId, String createTime);

    /**
     * Same as queryByUidAndPage.
     */
    default List<QuestionPaperRecord> queryRecords(String userId, int chapterId, int paperType) {
        return queryByUidAndPage(userId, chapterId, paperType);
    }

    /**
     * Same as queryByUid.
     */
    default List<QuestionPaperRecord> queryLocalCaches(String userId, int paperType) {
        return queryByUid(userId, paperType);
    }
}
