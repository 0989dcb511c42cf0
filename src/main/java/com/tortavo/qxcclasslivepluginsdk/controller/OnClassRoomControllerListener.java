/*
 * Base callback class for classroom events in which every method has an empty body, so a subclass
 * overrides only the events it needs and the rest do nothing. onGetNewAddress is the only method
 * that returns a value. Some callbacks receive protocol types directly, such as user lists, user
 * statuses, whiteboard video positions and top video indexes. Others receive flattened ids, types
 * and strings.
 */
package com.tortavo.qxcclasslivepluginsdk.controller;

import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classroomproto.bean.TopUserVideoIndex;
import com.tortavo.classroomproto.bean.WbUserVideoPos;
import com.tortavo.qxcclasslivepluginsdk.user.UserBean;
import com.tortavo.qxcclasslivepluginsdk.user.UserMedia;

import protocol.HomeworkLocalCacheDao;

import java.util.List;

public class OnClassRoomControllerListener {

    /**
     * Without an override this yields null rather than an address.
     */
    public IPPort onGetNewAddress() {
        return null;
    }

    /**
     * Receives the exception object itself; the default body drops it.
     */
    public void onError(Exception error) {

    }

    public void connectInited() {

    }

    public void connectResult(long roomId, long UserId, String address) {

    }

    /**
     * Elements are the protocol's UserListRs.ListUser messages, passed unconverted, whereas
     * userListNotify receives UserBean items.
     */
    public void userListRs(long roomId, List<HomeworkLocalCacheDao.UserListRs.ListUser> users) {

    }

    public void userLogOut(int logoutType, long userId) {

    }

    /**
     * Arguments match the constructor of HistoryClassRoomOp.UserInNotify, so an override can keep
     * them there as one object.
     */
    public void userInNotify(long userId, int userType, String userName) {

    }

    public void duplicateLoginKickout() {

    }

    public void userStatusList(List<HomeworkLocalCacheDao.UserStatusList.UserStatus> userStatusItems) {

    }

    //禁言信息
    public void chatMgr(boolean b) {

    }

    public void stopAuthorize(long userId) {

    }

    public void userOutNotify(long l) {

    }

    public void userNumberBC(long userId, long userCount) {

    }

    public void roomInfo(String providerNo, String userType, String userId) {

    }

    public void sendLikesBC(long like) {

    }

    public void userListNotify(List<UserBean> userItems) {

    }

    public void slaveCountRs(long slavecount) {

    }

    public void classTypeAndUpMediaNotify(int classType, int upMediaType) {

    }

    /**
     * Chat state arrives here as a long chatStatus, the same type as
     * HistoryClassRoomOp.chatStatus, while chatMgr carries a boolean like
     * HistoryClassRoomOp.chatMgr.
     */
    public void userChatMgr(long userId, long roomId, long chatStatus) {

    }

    public void disableChatUserList(List<Long> list) {

    }

    /**
     * inOut comes as an int flag, and teacherIndex is a long, the same index type userMediaOpBC
     * takes.
     */
    public void masterTeacherInOut(int inOut, String mediaIP, long teacherIndex) {

    }

    public void masterTokenRs(int result, String token, String liveIP) {

    }

    public void teacherDownMediaBC(String userName) {

    }

    public void userMediaOpBC(long teacherIndex, int opType, int mediaType) {

    }

    public void userMediaOpRq(long userId, long roomId, int opType, int mediaType) {

    }

    public void roomUserMediaMgrRs(long userId, long opType, long mediaType) {

    }

    public void liveClassUserInNotify(long sessionId, String userId, int userType, int reconnect) {

    }

    public void liveClassUserOutNotify(long sessionId) {

    }

    public void userAuthorizeRs(long userIndex, int mediaType) {

    }

    public void wbUserVideoPosAll(List<WbUserVideoPos> list) {

    }

    public void wbUserVideoPosBC(WbUserVideoPos wbUserVideoPos) {

    }

    public void KickoutUserRq(long userId, long roomId) {

    }

    public void kickoutUserRs(long userId, long roomId, long ktType) {

    }

    public void soureOpRs(long sourceId) {

    }

    public void roomTimeOutNotify(String message, String roomId) {

    }

    public void userAudioVideoNotify(int audioStatus, int videoStatus) {

    }

    public void roomTransMessageRq(long senderId, long roomId, int msgType, String content) {

    }

    public  void masterTeacherEnterSyncRs(int result) {

    }

    public  void masterTeacherEnterSyncRq(String sender) {

    }

    public  void masterTeacherLeaveSyncRs(int result) {

    }

    public  void masterTeacherLeaveSyncRq(String sender) {

    }

    public  void wbNotifyUserInteractiveRs(long userId, long fileId, long port) {

    }

    public  void WbNotifyUserInteractiveRq(long userId, long fileId, int status) {

    }

    public  void wbNotifyUserClickRs(long userId, long fileId, long port) {

    }

    public  void WbNotifyUserClickRq(long userId, long fileId, int status) {

    }

    public  void getUserLikeInfoRq(long targetUserId, long count) {

    }

    public  void mgrTopPosMediaUserIndexRs(long keyCount) {

    }

    /**
     * Receives TopUserVideoIndex items as one list, while mgrTopPosMediaUserIndexRs only gets a
     * count.
     */
    public  void topUserVideosIndex(List<TopUserVideoIndex> topUserVideoIndices) {

    }

    /**
     * 视频在线用户通知
     *
     * @param onLineUserList 在线用户列表
     */
    public void mediaSubUserNotify(List<UserMedia> onLineUserList) {


    }

    /**
     * 视频播放开始
     */
    public void mediaPlayStart(String mediaId, String url, long position, long duration, String name) {


    }

    /**
     * 视频播放暂停
     */
    public void mediaPlayPause(String mediaId, String url, long position, long duration, String name) {

    }


    /**
     * 视频播放停止
     */
    public void mediaPlayStop(String mediaId, long StopTime) {

    }

    /**
     * 师生视频加入房间
     * @param width  视频宽
     * @param height 视频高
     */
    public void teacherUpMediaBC(long mediaType, String stream, int width, int height, String userId) {

    }

}
