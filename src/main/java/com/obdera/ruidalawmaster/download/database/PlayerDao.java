/*
 * Room interface for the courseCwareNode chapter table and the courseCwareVideo video table. It
 * reads a courseware's chapters for a user and its videos of one type, looks up a single chapter
 * or video, and inserts, updates or deletes rows. Both inserts replace a conflicting row, so
 * saving fresh data can overwrite stored rows without deleting them first.
 */
package com.obdera.ruidalawmaster.download.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;

import java.util.List;

/**
 * 播放页操作数据库的dao 对顶层章节和目录下的视频的增删改查
 */
@Dao
public interface PlayerDao {

    /**
     * Chapters are filtered by uid here, but the video queries below are not.
     */
    @Query("SELECT * FROM courseCwareNode WHERE courseCwareId =:cwareId AND uid =:uid")
    List<CourseCwareChapterBean> getCourseCwareChapterList(String cwareId,String uid);

    @Query("SELECT * FROM courseCwareVideo WHERE videoType=:videoType AND cwareId =:cwareId")
    List<CourseWareVideoListBean> getCourseWareVideoList(int videoType,String cwareId);

    @Query("DELETE FROM courseCwareNode WHERE courseCwareId = :cwareId")
    void deleteChapterInfoList(String cwareId);

    /**
     * The parameter order (cwareId, videoType) is the reverse of the read queries. Binding goes by
     * name, so only callers must mind the order.
     */
    @Query("DELETE FROM courseCwareVideo WHERE videoType=:videoType AND cwareId =:cwareId")
    void deleteVideoInfoList(String cwareId, int videoType);

    /**
     * Removes the courseware's videos of every type, unlike deleteVideoInfoList, which keeps the
     * other types.
     */
    @Query("DELETE FROM courseCwareVideo WHERE cwareId = :cwareId")
    void deleteAllCWareIdVideoList(String cwareId);

    @Query("SELECT * FROM courseCwareVideo WHERE videoType=:videoType AND cwareId =:cwareId AND videoId = :videoId")
    CourseWareVideoListBean getCourseCwareVideo(int videoType,String cwareId,String videoId);

    @Query("SELECT * FROM courseCwareNode WHERE chapterId=:chapterId AND courseCwareId =:cwareId")
    CourseCwareChapterBean getCourseCwareChapter(int chapterId,String cwareId,String uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCourseCwareChapter(CourseCwareChapterBean bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCwareVideo(CourseWareVideoListBean bean);

    @Update
    void updateCourseCwareChapter(CourseCwareChapterBean bean);

    @Update
    void updateCwareVideo(CourseWareVideoListBean bean);
}
