package com.obdera.ruidalawmaster.download.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 对用户行为数据库操作的dao
 */
@Dao
public interface PlayerLearningActionDao {
    //获取用户所有的行为,不分sysTimeEnd,看视频的前后还有用户的UID
    @Query("SELECT * FROM player_learning_action WHERE uid like :uid and videoTimeEnd like :videoTimeEnd and synstatus like :synstatus")
    List<PlayerLearningAction> getPlayerActionForUid(String uid,int videoTimeEnd,int synstatus);
    //获取用户所有的行为,不分sysTimeEnd,看视频的前后还有用户的UID,还有pointid
    @Query("SELECT * FROM player_learning_action WHERE uid like :uid and cwareID like :ccwareID and videoID like :videoID and videoTimeEnd like :videoTimeEnd and synstatus like :synstatus")
    List<PlayerLearningAction> getPlayerActionForVideoId(String uid,String ccwareID,String videoID,int videoTimeEnd,int synstatus);
    //插入一条用户视频观看数据
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPlayerAction(PlayerLearningAction action);
    //更新一条用户视频观看数据,传入的是完整的数据
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updatePlayerAction(PlayerLearningAction action);
    //更新一条用户视频观看数据的同步状态和结束时间
    @Query("update player_learning_action set synstatus =:synstatus ,sysTimeEnd = :sysTimeEnd   where uid = :uid and cwareID = :cwareID and videoID = :videoID")
    void updatePlayerActionState(int synstatus, String uid, String cwareID, String videoID, String sysTimeEnd);
    //根据当前看得数据刷新状态。
    @Query("update player_learning_action set videoTimeEnd = :videoTimeEnd,synstatus =:synstatus where uid = :uid ")
    void updatePlayActionStateForUnRead(int videoTimeEnd,int synstatus, String uid);
    //根据当前看得数据删除状态。
    @Query("delete from player_learning_action where videoTimeEnd = :videoTimeEnd and uid = :uid ")
    void deletePlayActionForState(int videoTimeEnd,String uid);
}
