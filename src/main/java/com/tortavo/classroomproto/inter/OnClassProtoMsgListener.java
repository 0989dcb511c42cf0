/*
 * Callback interface through which classroom protocol messages reach the app: connection results
 * and errors, users entering and leaving, media on and off and playback, whiteboard video
 * positions and clicks, kicks, chat control, likes, pinned videos, master-teacher sync, logout and
 * room timeouts. Every method but one returns void, so the app is told of an event;
 * onGetNewAddress instead asks the app to supply an IPPort. Several list callbacks pass entries of
 * message types nested in HomeworkLocalCacheDao.
 */
package com.tortavo.classroomproto.inter;

import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classroomproto.bean.TopUserVideoIndex;
import com.tortavo.classroomproto.bean.WbUserVideoPos;

import protocol.HomeworkLocalCacheDao;

import java.util.List;

public interface OnClassProtoMsgListener {
    public void onError(Exception ex);
    public IPPort onGetNewAddress();
    /**
     * Gives the connect outcome as a long result, with the class id and a message text.
     */
    public void connectResult(long result,long classid,String msg);
    //classtype:0 二人课，1大班课int mediatype:1 视频，2音频, 3文件，4屏幕
    public void classTypeAndUpMediaNotify(int classtype,int mediatype);
    public void liveClassUserInNotify(long uid,String extra, int role, int status);
    public void liveClassUserOutNotify(long roomId);
    //用户进出
    public void userInNotify(long uid,int role,String extra);
    public void userOutNotify(long uid);
    //媒体通知
    public void userMediaOpBC(long roomId,int mediaType,int op);
    //自己
    public void userMediaOpRq(long roomId,long ts,int mediaType,int op);
    /**
     * Carries the target user's id and a long result code for a room media management request.
     */
    public void roomUserMediaMgrRs(long roomId,long targetuid,long result);
    //客服通知
    public void userAudioVideoNotify(int audio,int video);
    //顶置音视频
    public void userListNotify(List<HomeworkLocalCacheDao.UserListNotify.NotifyUser> list);
    public void userListRs(long roomId,List<HomeworkLocalCacheDao.UserListRs.ListUser> list);
    public void userStatusList(List<HomeworkLocalCacheDao.UserStatusList.UserStatus> list);
    //房间信息及背景
    public void roomInfo(String title,String num, String content);
    //直播媒体信息
    public void teacherUpMediaBC(long roomId,String result,int mediaType,int loop, String loopParam);
    public void teacherDownMediaBC(String result);
    /**
     * Start and pause take the same title, op, room, ts and content fields. Start adds a ratio
     * string, and stop keeps only the title and the room.
     */
    public void mediaPlayStart(String title,String op,long roomId,long ts,String content,String ratio);
    public void mediaPlayPause(String title,String op,long roomId,long ts,String content);
    public void mediaPlayStop(String title,long roomId);
    //视频位置同步
    public void wbUserVideoPosAll(List<WbUserVideoPos> users);
    /**
     * Single-user form of wbUserVideoPosAll, with one WbUserVideoPos instead of a list.
     */
    public void wbUserVideoPosBC(WbUserVideoPos user);
    //备调用户登入通知
    public void masterTeacherInOut(int result,String url,long roomId);
    //授权
    public void userAuthorizeRs(long roomId,int result);
    //踢人
    public void kickoutUserRs(long uid,long targetuid,long result);
    /**
     * Request form of kickoutUserRs: it carries the two ids and no result.
     */
    public void KickoutUserRq(long uid,long targetuid);
    //人数信息
    public void userNumberBC(long roomId,long num);
    //禁言
    public void disableChatUserList(List<Long> list);
    //聊天管理
    public void chatMgr(boolean open);
    public void userChatMgr(long roomId,long targetuid,long enable);
    //点赞
    public void sendLikesBC(long roomId);
    public void getUserLikeInfoRq(long likeId,long likeNum);
    //签到少人
    public void slaveCountRs(long slavecount);
    //顶置
    public void topUserVideosIndex(List<TopUserVideoIndex> list);
    public void mgrTopPosMediaUserIndexRs(long result);
    //用户反馈
    public void soureOpRs(long sortno);
    //备调用户进出
    public void masterTeacherEnterSyncRs(int opResult);
    public void masterTeacherLeaveSyncRs(int opResult);
    public void masterTeacherEnterSyncRq(String extra);
    public void masterTeacherLeaveSyncRq(String extra);
    //授权移除
    public void userLogOut(int reason, long pesoid);
    public void stopAuthorize(long pesoId);
    //顶置用户
    public void mediaSubUserNotify(List<HomeworkLocalCacheDao.MediaSubUserNotify.SubUser> list);
    //板书
    public void WbNotifyUserClickRq(long ts,long roomId,int opstatus);
    public void wbNotifyUserClickRs(long targetroomId,long ts,long result);
    public void WbNotifyUserInteractiveRq(long ts,long timestamp,int opstatus);
    public void wbNotifyUserInteractiveRs(long targetroomId,long ts,long result);
    //在一个账号多处登录情况调用
    public void duplicateLoginKickout();
    //备课老师进出
    public void masterTokenRs(int result,String url,String token);
    //房间超时
    public void roomTimeOutNotify(String title,String content);
    //房间透传消息
    public void roomTransMessageRq(long uid,long targetuid,int type,String content);

}
