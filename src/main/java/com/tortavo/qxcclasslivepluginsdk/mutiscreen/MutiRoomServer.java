/*
 * Process-wide holder of the room signalling connection used by the multi-screen code. connectRoom
 * stores the user name, id and token params, then fetches the server line list asynchronously; on
 * success initRoom builds a ClassProtoConnect as a slave client on the chosen line and connects.
 * Incoming protocol callbacks are turned into EventBus events (connect result, room info, stop
 * authorise, host user out, media operation, audio/video notice) or forwarded to the optional
 * media-play listener; the rest do nothing or only log. classProtoConnect and userProxyId stay
 * null until those asynchronous steps finish, so code using them must wait for them or null-check.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen;

import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classroomproto.ClassProtoConnect;
import com.tortavo.classroomproto.ClassProtoConnectBuilder;
import com.tortavo.classroomproto.bean.TopUserVideoIndex;
import com.tortavo.classroomproto.bean.WbUserVideoPos;
import com.tortavo.classroomproto.inter.OnClassProtoMsgListener;
import com.tortavo.classroomproto.inter.OnSourceHostUserOutNotify;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.ConnectResultEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.OpAudioVideoNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.RoomInfoEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.SourceHostUserOutNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.StopAuthorizeEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.UserAudioVideoNotifyEvent;

import protocol.HomeworkLocalCacheDao;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MutiRoomServer {

    /**
     * Created eagerly when the class loads; the field is public and not final, so getInstance
     * returns whatever it currently holds.
     */
    public static MutiRoomServer instance=new MutiRoomServer();
    /**
     * Set on each successful line fetch and read again by onGetNewAddress when the connection asks
     * for another server.
     */
    private LinesManager linesManager;
    /**
     * Public so the activity can send notices directly; replaced on each initRoom and null before
     * the first one.
     */
    public ClassProtoConnect classProtoConnect;
    private String userName;
    private long userId;
    private String params;
    /**
     * Optional; every media-play callback checks it for null before forwarding.
     */
    public OnMutiRoomServerMediaPlayListener onMediaPlayListener;
    /**
     * Decimal string of the destUserId from the last connectResult; null before that.
     */
    private String userProxyId;
    public void setOnMediaPlayListener(OnMutiRoomServerMediaPlayListener onMediaPlayListener){
        this.onMediaPlayListener=onMediaPlayListener;
    }

    public static MutiRoomServer getInstance(){
        return instance;
    }

    public String getUserProxyId() {
        return userProxyId;
    }

    /**
     * 连接房间
     */
    public void connectRoom(String userName, long userId, String params){
        this.userName=userName;
        this.userId=userId;
        this.params=params;
        // Fetches the server lines asynchronously; on error classProtoConnect stays null and the
        // failure is posted as a connect result.
        CommonApiUtils.reqRoomServerList(Api.TEA_ROOM_SER_LIST_URL, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object resultObj) {
                linesManager=new LinesManager();
                // The result object is cast unchecked to List<Line>, so a different type would
                // fail here at runtime.
                linesManager.setLineList((List<Line>) resultObj);
                initRoom();
            }

            @Override
            public void onError(int code, String message) {
                // A failure is posted as the same ConnectResultEvent type that a success uses at
                // connectResult, with the error code first, 0 second and the message third.
                EventBus.getDefault().post(new ConnectResultEvent(code, 0, message));
            }
        });
    }

    private void initRoom(){
        // The connection starts on the server line LinesManager picks first; later addresses come
        // from onGetNewAddress.
        Line line=linesManager.getSerLine();
        // Only name, params and userId come from connectRoom; the device type, slave flag, srcType
        // and type are fixed values sent to the server.
        classProtoConnect= ClassProtoConnectBuilder.newBuilder()
                .ip(line.getIp())
                .port(line.getPort())
                .devType("android|v1.2.0")
                .name(userName).params(params)
                .slave(true).srcType(5)
                .type(1)
                .userId(userId)
                .build();
        classProtoConnect.setOnSourceHostUserOutNotify(new OnSourceHostUserOutNotify() {
            @Override
            public void onSourceHostUserOutNotify(long destUserId) {
                // CameraLiveActivity receives this event, shows a toast and exits.
                EventBus.getDefault().post(new SourceHostUserOutNotifyEvent(destUserId));
            }
        });

        classProtoConnect.setOnClassProtoMsgListener(new OnClassProtoMsgListener() {
            @Override
            public void stopAuthorize(long destUserId) {
                // Turned into StopAuthorizeEvent, which makes CameraLiveActivity close.
                EventBus.getDefault().post(new StopAuthorizeEvent(destUserId));
            }

            // Handlers with empty bodies below receive their message and ignore it.
            @Override
            public void wbUserVideoPosBC(WbUserVideoPos pos) {

            }

            @Override
            public void wbUserVideoPosAll(List<WbUserVideoPos> poss) {

            }

            @Override
            public void duplicateLoginKickout() {

            }

            @Override
            public void userAuthorizeRs(long destUserId, int resultCode) {

            }

            @Override
            public void wbNotifyUserInteractiveRs(long srcUserId, long destUserId, long resultCode) {

            }

            @Override
            public void liveClassUserOutNotify(long destUserId) {

            }

            @Override
            public void liveClassUserInNotify(long destUserId, String destImId, int role, int originType) {

            }

            @Override
            public void getUserLikeInfoRq(long srcUserId, long destUserId) {

            }

            @Override
            public void wbNotifyUserClickRs(long srcUserId, long destUserId, long resultCode) {

            }

            @Override
            public void sendLikesBC(long supportUserCount) {

            }

            @Override
            public void masterTeacherInOut(int destInOut, String destTeaId, long logoutTime) {

            }

            @Override
            public void masterTeacherLeaveSyncRq(String teaId) {

            }

            @Override
            public void masterTeacherEnterSyncRq(String teaId) {

            }

            @Override
            public void masterTeacherLeaveSyncRs(int rcCode) {

            }

            @Override
            public void masterTeacherEnterSyncRs(int rcCode) {

            }

            @Override
            public void masterTokenRs(int rcCode, String countdownHead, String masterToken) {

            }

            @Override
            public void mgrTopPosMediaUserIndexRs(long rcCode) {

            }

            @Override
            public void topUserVideosIndex(List<TopUserVideoIndex> videoIndexList) {

            }


            @Override
            public void disableChatUserList(List<Long> userList) {
                KLog.d("disableChatUserList");
            }

            @Override
            public void chatMgr(boolean flag) {

            }

            @Override
            public void teacherDownMediaBC(String mediaType) {

            }

            @Override
            public void teacherUpMediaBC(long roomSourceType, String teacherId, int desktopId, int menuId, String mediaType) {

            }

            @Override
            public void userChatMgr(long dest_userId, long flag, long resultCode) {

            }

            @Override
            public void userNumberBC(long userNumber, long roomMaxUserNum) {

            }

            @Override
            public void classTypeAndUpMediaNotify(int classType, int upVideo) {

            }

            @Override
            public void roomTransMessageRq(long rspUserId, long msgType, int srcIdentity, String message) {

            }

            @Override
            public void roomUserMediaMgrRs(long dest, long videoVisible, long audioVisible) {

            }

            @Override
            public void userStatusList(List<HomeworkLocalCacheDao.UserStatusList.UserStatus> userStatusList) {

            }

            @Override
            public void soureOpRs(long rspUserId) {
                KLog.d("classProtoConnect soureOpRs");
            }

            @Override
            public void userMediaOpBC(long dest, int audio, int video) {
                KLog.d("userMediaOpBC userId" + dest + " audio=" + audio + " video=" + video);
            }

            @Override
            public void userMediaOpRq(long destUserId, long userId, int audio, int video) {
                // The user id is compared as a decimal string. For example, userId 12345 becomes
                // "12345" and matches a userProxyId of "12345", so only operations aimed at this
                // device are posted. This relies on connectResult having set userProxyId first.
                String id = userId + "";
                if (userProxyId.equals(id)) {
                    EventBus.getDefault().post(new OpAudioVideoNotifyEvent(userId, audio, video));
                }
            }


            @Override
            public void WbNotifyUserClickRq(long dstId, long gif, int year) {

            }

            @Override
            public void WbNotifyUserInteractiveRq(long srcUserId, long destUserId, int type) {

            }

            @Override
            public void KickoutUserRq(long srcUserId, long destUserId) {

            }

            @Override
            public void kickoutUserRs(long srcUserId, long destUserId, long resultCode) {

            }

            @Override
            public void mediaSubUserNotify(List<HomeworkLocalCacheDao.MediaSubUserNotify.SubUser> mediaUserList) {
                KLog.d("classProtoConnect mediaSubUserNotify");
            }

            @Override
            public void roomTimeOutNotify(String destAssignId, String desRoomToken) {

            }

            @Override
            public void mediaPlayStart(String mediaUrl, String mediaName, long id, long type, String userId, String token) {
                // The token argument is not forwarded; the listener receives only the URL, name,
                // id, type and user id.
                if(onMediaPlayListener!=null){
                    onMediaPlayListener.mediaPlayStart(mediaUrl,mediaName,id,type,userId);
                }
            }

            @Override
            public void mediaPlayPause(String mediaUrl, String mediaName, long id, long type, String userId) {
                if(onMediaPlayListener!=null){
                    onMediaPlayListener.mediaPlayPause(mediaUrl,mediaName,id,type,userId);
                }
            }

            @Override
            public void mediaPlayStop(String userId, long participantType) {
                if(onMediaPlayListener!=null){
                    onMediaPlayListener.mediaPlayStop(userId,participantType);
                }
            }

            @Override
            public void roomInfo(String roomToken, String mediaID, String roomName) {
                // Room details are re-posted unchanged for any subscriber.
                EventBus.getDefault().post(new RoomInfoEvent(roomToken, mediaID, roomName));
            }


            @Override
            public void userInNotify(long userId, int kind_id, String content) {

            }

            @Override
            public void userLogOut(int errorCode, long userId) {
                KLog.d("classProtoConnect userOutNotify");
            }

            @Override
            public void connectResult(long srcUserId, long destUserId, String authInfo) {
                // Stored before the event is posted, so a subscriber that calls getUserProxyId
                // sees the new value. For example, destUserId 9876 becomes "9876".
                userProxyId = String.valueOf(destUserId);
                EventBus.getDefault().post(new ConnectResultEvent(srcUserId, destUserId, authInfo));
            }

            @Override
            public void userOutNotify(long kind_id) {

            }

            @Override
            public void userListNotify(List<HomeworkLocalCacheDao.UserListNotify.NotifyUser> users) {

            }

            @Override
            public void slaveCountRs(long userCount) {
                KLog.d("classProtoConnect slaveCountRs");
            }

            @Override
            public void userListRs(long rspUserId, List<HomeworkLocalCacheDao.UserListRs.ListUser> users) {

            }

            @Override
            public void userAudioVideoNotify(int audio, int video) {
                // Handed on as (audio, video); CameraLiveActivity stores both in userBean and
                // updates the badge.
                EventBus.getDefault().post(new UserAudioVideoNotifyEvent(audio,video));
            }

            @Override
            public void onError(Exception e) {
                KLog.d("classProtoConnect onError");
            }

            @Override
            public IPPort onGetNewAddress() {
                // Asked for a new server address; it answers with LinesManager's next line, which
                // needs linesManager to have been set before initRoom.
                Line line=linesManager.getNextLine();
                return new IPPort(line.getIp(),line.getPort());
            }
        });
        // Connects only after both listeners are attached, so no early callback arrives without a
        // handler.
        classProtoConnect.connect();
    }


    /**
     * 业务类型
     * @param roomType 1 摄像头，2 文档，其他 聊天
     */
    public void setRoomType(int roomType){
        // Has no effect until initRoom has created the connection. Value 1 maps to camera, 2 to
        // document, and any other value to chat.
        if(classProtoConnect!=null){
            if(roomType==1){
                classProtoConnect.userSetSourceType(HomeworkLocalCacheDao.RoomSourceType.ROOM_SOURCE_CAMERA);
            }else if(roomType==2){
                classProtoConnect.userSetSourceType(HomeworkLocalCacheDao.RoomSourceType.ROOM_SOURCE_DOC);
            }else{
                classProtoConnect.userSetSourceType(HomeworkLocalCacheDao.RoomSourceType.ROOM_SOURCE_CHAT);
            }
        }
    }


    /**
     * Receives media-play commands from the room. mediaPlayStop's first parameter, named airId, is
     * given the userId from the protocol callback.
     */
    public interface OnMutiRoomServerMediaPlayListener{
        void mediaPlayStart(String mediaUrl, String mediaName, long id, long type, String userId);
        void mediaPlayPause(String mediaUrl, String mediaName, long id, long type, String userId);
        void mediaPlayStop(String airId, long participantType);
    }
}
