/*
 * Declares Room reads and writes for playback-progress rows in the player_record table, matched by
 * uid and videoID. recordRandom or syncStatus narrows each match further. Inserts and updates
 * replace conflicting rows.
 */
package com.obdera.ruidalawmaster.download.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 视频播放进度数据库
 */

@Dao
public interface PlayerRecordDao {

    /**
     * Returns a single row; if several rows match, only one is returned.
     */
    @Query("select * from player_record where uid = :uid and videoID = :videoId and recordRandom = :recordRandom")
    NextBeginTime getNextBeginTime(String uid, String videoId,int recordRandom);

    @Query("select * from player_record where uid = :uid and videoID = :videoId")
    List<NextBeginTime>  getNextBeginTimeList(String uid, String videoId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNextBeginTime(NextBeginTime nextBeginTime);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateNextBeginTime(NextBeginTime nextBeginTime);

    /**
     * Returns only rows in the given syncStatus for this user and video.
     */
    @Query("select * from player_record where syncStatus =:syncStatus and uid = :uid and videoID =:videoId")
    List<NextBeginTime>  getNextBeginTimeListForUpload( String uid, String videoId,int syncStatus);


    /**
     * The progress percentage is nextBeginTime times 100 divided by videoLength, then rounded; for
     * example, 45 and 300 give 15.
     */
    @Query("select  ROUND(nextBeginTime *100/videoLength) as nextBeginTime from player_record where videoID =:videoId and uid =:uid and syncStatus = :syncStatus ")
    int getNextBeginTimeProgress(String uid,String videoId, int syncStatus);

}
