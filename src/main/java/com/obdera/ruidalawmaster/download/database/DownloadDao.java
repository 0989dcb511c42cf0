/*
 * Room interface for the VideoDownLoadInfo table. It finds a user's download records by
 * courseware, room, URL, course, type or state, and it inserts, updates and deletes them. SQLite
 * table names ignore case, so the VideoDownloadInfo spelling below reaches the same table. Every
 * method except the LiveData one runs synchronously, and the database builder does not allow
 * main-thread queries, so call them from a worker thread such as DBThreadUtil's.
 */
package com.obdera.ruidalawmaster.download.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 下载线程操作数据库的dao
 */
@Dao
public interface DownloadDao {

    /**
     * Filters on the mediaType column, whereas getVideoDownloadInfoByMediaType filters on
     * videoType. Room returns null when no row matches and the first row when several do.
     */
    @Query("SELECT * FROM VideoDownLoadInfo WHERE cwareId=:cwareId AND uid=:uid AND mediaType=:videoType")
    VideoDownloadInfo getVideoDownloadInfo(String cwareId, String uid, int videoType);

    @Query("SELECT * FROM VideoDownLoadInfo WHERE roomId=:roomId AND uid=:uid AND mediaType=:videoType")
    VideoDownloadInfo getVideoDownloadInfoByRoomIdAndMediaType(String roomId, String uid, int videoType);

    @Query("SELECT * FROM VideoDownLoadInfo WHERE downloadUrl=:downloadUrl AND uid=:uid")
    VideoDownloadInfo getVideoDownloadInfoByDownloadUrl(String downloadUrl, String uid);

    /**
     * @param cwareId 课件id
     * @param uid     用户id
     * @param videoType 课件视频的类型
     * @return VideoDownloadInfo
     */
    @Query("SELECT * FROM VideoDownLoadInfo WHERE  cwareId=:cwareId AND uid=:uid AND videoType = :videoType")
    VideoDownloadInfo getVideoDownloadInfoByMediaType(String cwareId, String uid, int videoType);

    /**
     * Same lookup as the overload above, narrowed to one chapter. Room tells the overloads apart
     * by their parameters.
     */
    @Query("SELECT * FROM VideoDownLoadInfo WHERE  cwareId=:cwareId AND chapterId=:chapterId AND uid=:uid AND videoType = :videoType")
    VideoDownloadInfo getVideoDownloadInfoByMediaType(String cwareId, String uid, int videoType, int chapterId, int secondChapterId);

    /**
     * List form of getVideoDownloadInfoByRoomIdAndMediaType, for when a room has more than one
     * record of that media type.
     */
    @Query("SELECT * FROM VideoDownLoadInfo WHERE roomId=:roomId AND uid=:uid AND mediaType=:videoType")
    List<VideoDownloadInfo> getVideoDownloadInfoByRoomId(String roomId, String uid, int videoType);

    /**
     * 根据课程id和状态查询下载数据
     * @param cid 课程id
     * @param state 下载状态
     * @param uid 用户id
     * @return VideoDownloadInfo
     */
    @Query("SELECT * FROM VideoDownLoadInfo WHERE cid=:cid AND state=:state AND uid=:uid")
    List<VideoDownloadInfo> getAllDownLoadListByCidAndState(String cid, int state, String uid);

    /**
     * 根据状态查询下载数据
     * @param state 下载状态
     * @param uid 用户id
     * @param cids 课程id
     * @return VideoDownloadInfo
     */
    @Query("SELECT * FROM VideoDownLoadInfo WHERE state=:state AND uid=:uid AND cid IN (:cids)")
    List<VideoDownloadInfo> getAllDownLoadList(int state, String uid, String cids);

    /**
     * mediaType = 0 is a fixed filter written in the SQL, not a parameter.
     */
    @Query("SELECT * FROM VideoDownLoadInfo WHERE cid=:cid AND uid=:uid AND mediaType = 0")
    List<VideoDownloadInfo> getAllDownLoadListByCid(String cid, String uid);

    @Query("SELECT * FROM VideoDownLoadInfo WHERE cid=:cid AND state=1 AND uid=:uid AND mediaType = 0 AND mediaType <> 10")
    List<VideoDownloadInfo> getVideoDownloadInfoContainAllType(String cid, String uid, int state, int csCourseType);


    /**
     * 删除下载地址对应的下载数据
     * @param downloadUrl 下载地址
     */
    @Query("DELETE FROM VideoDownLoadInfo WHERE downloadUrl=:downloadUrl")
    void deleteDownloadInfoByDownloadUrl(String downloadUrl);

    /**
     * 根据liveTaskId删除下载数据
     * @param liveTaskId liveTaskId
     * @param uid 用户id
     */
    @Query("DELETE FROM VideoDownLoadInfo WHERE liveTaskId=:liveTaskId AND uid=:uid")
    void deleteDownloadInfoByLiveTaskId(String liveTaskId,int uid);

    @Query("SELECT * FROM VideoDownLoadInfo WHERE videoType=:videoType AND uid=:uid")
    List<VideoDownloadInfo>  getAllDownLoadListByType(int videoType, String uid);

    /**
     * Sorted by the time column in ascending order, so the oldest records come first.
     */
    @Query("SELECT * FROM VideoDownLoadInfo WHERE state=:state AND uid=:uid order by time")
    List<VideoDownloadInfo>  getVideoDownLoadCompleteList(int state, String uid);

    @Query("SELECT * FROM VideoDownloadInfo WHERE state=:state AND uid=:uid and videoType = :videoType order by time")
    List<VideoDownloadInfo>  getVideoDownLoadCompleteListForVideoType(int state, String uid, int videoType);

    /**
     * Same as the query above, with videoType fixed at 2 in the SQL.
     */
    @Query("SELECT * FROM VideoDownloadInfo WHERE state=:state AND uid=:uid and videoType = 2 order by time")
    List<VideoDownloadInfo>  getLiveDownLoadListByDownloadState(int state, String uid);

    @Query("SELECT * FROM VideoDownloadInfo WHERE state!=2 AND uid=:uid")
    List<VideoDownloadInfo>  getVideoNoDownLoadList(int state, String uid);

    @Query("SELECT * FROM VideoDownloadInfo WHERE uid=:uid")
    List<VideoDownloadInfo>  getAllDownLoadListByUid(String uid);

    /**
     * On a key conflict REPLACE deletes the old row and inserts this one, so saving an existing
     * record overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVideoDownloadInfo(VideoDownloadInfo info);

    /**
     * Finds the row by primary key. If no row has that key, nothing changes.
     */
    @Update
    void updateVideoDownloadInfo(VideoDownloadInfo info);

    @Delete
    void deleteVideoDownloadInfo(VideoDownloadInfo info);

    /**
     * uid is not in the clause, so this removes the courseware's records for all users, unlike the
     * delete by liveTaskId above.
     */
    @Query("delete from VideoDownLoadInfo where cwareId = :cwareId")
    void deleteDownloadInfoByCwareId(String cwareId);

    /**
     * Room runs this on its own executor and sends a new list whenever the table changes, so it
     * may be observed from the main thread.
     */
    @Query("SELECT * FROM VideoDownloadInfo WHERE state!=2 AND uid=:uid")
    LiveData<List<VideoDownloadInfo>> getVideoNoDownLoadListLiveData(int state, String uid);
}
