/*
 * Drives a replay session either from a local cache or from a replay server, behind one set of
 * request methods and two listeners. connect always fetches the server list; on success start
 * builds a ClassProtoConnect on the next line, wires its events through initEvent and connects. In
 * cache play the request methods are answered by LocalData, and data and connect results arriving
 * from the network are dropped. Network data replies arrive as compressed strings that are
 * unzipped and parsed into a JSONArray before reaching the OnDataPlayListener.
 */
package com.tortavo.xyandroidplayskd.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tortavo.classboardsdk.api.ApiUtils;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classroomproto.ClassProtoConnect;
import com.tortavo.classroomproto.ClassProtoConnectBuilder;
import com.tortavo.classroomproto.bean.TopUserVideoIndex;
import com.tortavo.classroomproto.bean.WbUserVideoPos;
import com.tortavo.classroomproto.inter.OnClassProtoMsgListener;
import com.tortavo.classroomproto.inter.OnDataPlayListener;
import com.tortavo.classroomproto.inter.OnMediaUrlRsListener;

import java.util.List;

public class Connection {
    private String token;
    /**
     * Stays null until the server list has arrived and start has run; every method that uses it
     * checks it first, so requests made before then are dropped without notice.
     */
    public ClassProtoConnect classProtoConnect;
    private OnConnectionListener onConnectionListener;
    private String lineKey = null;
    private OnDataPlayListener onDataPlayListener;
    /**
     * Selects LocalData for the request methods, makes most network callbacks return early, and
     * adds ApiUtils.tokenQx to the token sent to the server.
     */
    private boolean isCachePlay = false;
    private String name;
    /**
     * Built from filePath in the constructor, so it exists outside cache play too, where it gets a
     * listener but is never asked for data.
     */
    private LocalData localData;
    private long userId;
    private String filePath;

    public Connection(String name, String token, boolean isCachePlay, String filePath) {
        this.name = name;
        this.token = token;
        // userId comes from field 3 of the token through TokenParse; any exception while reading
        // or parsing it leaves userId at 0.
        try {
            userId = Long.parseLong(TokenParse.getValueByToken(token, 3));
        } catch (Exception e) {
            userId = 0L;
        }
        this.isCachePlay = isCachePlay;
        this.filePath = filePath;
        localData = new LocalData(filePath);
    }

    public String getLineKey() {
        return lineKey;
    }

    public void setOnConnectionListener(OnConnectionListener onConnectionListener) {
        this.onConnectionListener = onConnectionListener;
    }

    public void setOnDataPlayListener(OnDataPlayListener onDataPlayListener) {
        this.onDataPlayListener = onDataPlayListener;
    }

    /**
     * The early report from loadLocalWb does not stop the server-list request, so a cache play
     * session still builds a network connection when the list arrives.
     */
    public void connect() {
        // An empty token takes this path even outside cache play, yet the request methods still go
        // to the network then.
        if (com.tortavo.classcommonlib.utils.StringUtils.isEmpty(token) || isCachePlay) {
            loadLocalWb();
        }
        CommonApiUtils.getServerList(Api.REPLAYSVR, token, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object obj) {
                KLog.d("obj");
                // The raw server list string becomes the lines that mgLinesManager hands to start.
                List<Line> list = CommonApiUtils.formatServer((String) obj);
                mgLinesManager.setLineList(list);
                // Called only on success. An error from the server list is logged and reported to
                // the listener, and no connection is attempted.
                start();
            }

            @Override
            public void onError(int statusCode, String msg) {
                KLog.d("msg");
                // Errors are reported only outside cache play, where loadLocalWb has already
                // reported a result.
                if (!isCachePlay && onConnectionListener != null) {
                    onConnectionListener.connectResult(statusCode, userId, msg);
                }
            }
        });
    }

    /**
     * Runs before start, so initEvent normally wires only LocalData here; the connect result
     * reported is code 0, user 0 and an empty message.
     */
    private void loadLocalWb() {
        initEvent();
        if (onConnectionListener != null) {
            onConnectionListener.inited();
        }
        if (onConnectionListener != null) {
            onConnectionListener.connectResult(0, 0, "");
        }
    }

    /**
     * Holds the lines from the latest server list; start asks it for the next line each time it
     * runs.
     */
    LinesManager mgLinesManager = new LinesManager();

    private void start() {
        Line line = mgLinesManager.getNextLine();
        String t = token;
        // The cache play token is the session token with ApiUtils.tokenQx appended.
        if (isCachePlay) {
            t = token + ApiUtils.tokenQx;
        }
        classProtoConnect = ClassProtoConnectBuilder.newBuilder()
                .ip(line.getIp())
                .port(line.getPort())
                .devType("android|v1.2.0")
                .name(name)
                .params(t)
                .slave(true)
                .srcType(1)
                .type(1)
                .userId(userId)
                .build();

        // Protocol events are wired only after classProtoConnect is built, because initEvent
        // returns early while it is null. Cache play reported inited earlier in loadLocalWb.
        initEvent();
        if (!isCachePlay) {
            if (onConnectionListener != null) {
                onConnectionListener.inited();
            }
        }
        // connect comes last, after all listeners are attached, so the first replies from the
        // connection already find them in place.
        classProtoConnect.connect();
    }


    /**
     * Does nothing if start never ran.
     */
    public void close() {
        if (classProtoConnect != null) {
            classProtoConnect.release();
        }
    }


    /**
     * lineKey is stored in both modes for getLineKey, though only the network path sends it.
     */
    public void roomInitDataRq(String lineKey) {
        this.lineKey = lineKey;
        if (isCachePlay) {
            localData.roomInitDataRq();
        } else {
            if (classProtoConnect != null) {
                classProtoConnect.roomInitDataRq(lineKey);
            }
        }
    }
    /**
     * Differs from roomInitDataRq only in cache play, where
     * LocalData.roomInitDataRqForOnlyQuestion is called instead; the network request is the same.
     */
    public void roomInitDataRqForPlayVideo(String lineKey) {
        this.lineKey = lineKey;
        if (isCachePlay) {
            localData.roomInitDataRqForOnlyQuestion();
        } else {
            if (classProtoConnect != null) {
                classProtoConnect.roomInitDataRq(lineKey);
            }
        }
    }


    /**
     * pageId is used only by the network request; LocalData is asked without it.
     */
    public void wbInitDataRq(String pageId) {
        if (isCachePlay) {
            localData.wbInitDataRq();
        } else {
            if (classProtoConnect != null) {
                classProtoConnect.wbInitDataRq(pageId);
            }
        }
    }

    public void wbPageDataRq(String wbId, String pageId) {
        if (isCachePlay) {
            localData.wbPageDataRq(wbId, pageId);
        } else {
            if (classProtoConnect != null) {
                classProtoConnect.wbPageDataRq(wbId, pageId);
            }
        }
    }


    /**
     * Can run twice in one cache play session, once from loadLocalWb and again from start, and
     * each run replaces the listeners set before. Callbacks read onDataPlayListener when they
     * fire, so a listener set after initEvent still receives data.
     */
    private void initEvent() {
        // LocalData callbacks are forwarded without an isCachePlay check, since LocalData is asked
        // for data only in cache play.
        localData.setOnDataPlayListener(new OnDataPlayListener() {
            @Override
            public void roomInitDataRs(Object obj) {
                if (onDataPlayListener != null) {
                    onDataPlayListener.roomInitDataRs(obj);
                }
            }


            @Override
            public void wbInitDataRs(Object obj) {
                if (onDataPlayListener != null) {
                    onDataPlayListener.wbInitDataRs(obj);
                }
            }

            @Override
            public void wbPageDataRs(Object obj) {
                if (onDataPlayListener != null) {
                    onDataPlayListener.wbPageDataRs(obj);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (onDataPlayListener != null) {
                    onDataPlayListener.onError(errCode, msg);
                }

            }
        });
        // Before start has built the connection, only the LocalData listener can be attached.
        if (classProtoConnect == null) {
            return;
        }
        classProtoConnect.setOnDataPlayListener(new OnDataPlayListener() {
            @Override
            public void roomInitDataRs(Object obj) {
                // In cache play LocalData supplies this data, so the network copy is ignored.
                if (isCachePlay) {
                    return;
                }
                try {
                    // The payload is cast to String and unzipped; a JSON object instead of an
                    // array fails the cast and is printed with nothing forwarded, while a null
                    // parse result is logged and still forwarded as null.
                    String jsonContent = FileUtil.unZipMessage2((String) obj);
                    JSONArray jsonArray = (JSONArray) JSON.parse(jsonContent);
                    if (jsonArray == null) {
                        KLog.d("roomInitDataRs isNull");
                    }
                    if (onDataPlayListener != null) {
                        onDataPlayListener.roomInitDataRs(jsonArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void wbInitDataRs(Object obj) {
                if (isCachePlay) {
                    return;
                }
                try {
                    String jsonContent = FileUtil.unZipMessage2(( String) obj);
                    JSONArray jsonArray = (JSONArray) JSON.parse(jsonContent);
                    if (jsonArray == null) {
                        KLog.d("wbInitDataRs isNull");
                    }
                    if (onDataPlayListener != null) {
                        onDataPlayListener.wbInitDataRs(jsonArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void wbPageDataRs(Object obj) {
                if (isCachePlay) {
                    return;
                }
                try {
                    String jsonContent = FileUtil.unZipMessage2((String) obj);
                    JSONArray jsonArray = (JSONArray) JSON.parse(jsonContent);
                    if (jsonArray == null) {
                        KLog.d("wbPageDataRs isNull");
                    }
                    if (onDataPlayListener != null) {
                        onDataPlayListener.wbPageDataRs(jsonArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // Network errors are dropped in cache play; LocalData errors arrive through the
                // local listener instead.
                if (isCachePlay) {
                    return;
                }
                if (onDataPlayListener != null) {
                    onDataPlayListener.onError(errCode, msg);
                }
            }
        });
        // Only connectResult and duplicateLoginKickout reach onConnectionListener; every other
        // callback here has an empty body, and onGetNewAddress returns null.
        classProtoConnect.setOnClassProtoMsgListener(new OnClassProtoMsgListener() {

            @Override
            public void onError(Exception ex) {

            }

            @Override
            public IPPort onGetNewAddress() {
                return null;
            }

            @Override
            public void connectResult(long code, long userId, String errMsg) {
                // Suppressed in cache play because loadLocalWb already reported a result.
                if (isCachePlay) {
                    return;
                }
                if (onConnectionListener != null) {
                    onConnectionListener.connectResult(code, userId, errMsg);
                }
            }

            @Override
            public void mgrTopPosMediaUserIndexRs(long code) {

            }

            @Override
            public void userListRs(long code, List<protocol.HomeworkLocalCacheDao.UserListRs.ListUser> list) {

            }

            @Override
            public void masterTokenRs(int code, String errMsg, String masterToken) {

            }

            @Override
            public void topUserVideosIndex(List<TopUserVideoIndex> list) {

            }

            @Override
            public void wbNotifyUserInteractiveRs(long teacherUserId, long userId, long wbUserId) {

            }

            @Override
            public void WbNotifyUserInteractiveRq(long whiteOpUserId, long wbDstUserId, int wbUserId) {

            }

            @Override
            public void wbNotifyUserClickRs(long teacherUserId, long userId, long wbUserId) {

            }

            @Override
            public void WbNotifyUserClickRq(long whiteOpUserId, long wbDstUserId, int wbUserId) {

            }

            @Override
            public void stopAuthorize(long userId) {

            }

            @Override
            public void wbUserVideoPosBC(WbUserVideoPos pos) {

            }

            @Override
            public void wbUserVideoPosAll(List<WbUserVideoPos> list) {

            }

            @Override
            public void sendLikesBC(long likesNum) {

            }

            @Override
            public void getUserLikeInfoRq(long userId, long authId) {

            }

            @Override
            public void mediaSubUserNotify(List<protocol.HomeworkLocalCacheDao.MediaSubUserNotify.SubUser> list) {

            }

            @Override
            public void chatMgr(boolean isChatMgr) {

            }

            @Override
            public void mediaPlayPause(String playerUserId, String progressSpeed, long systemTime, long seq, String content) {

            }

            @Override
            public void mediaPlayStop(String content, long seq) {

            }

            @Override
            public void mediaPlayStart(String ctrlUserId, String srcUserId, long filePos, long progressSpeed, String fileUrl, String content) {

            }

            @Override
            public void disableChatUserList(List<Long> disableChatUserList) {

            }

            @Override
            public void userChatMgr(long userId, long isSetToDisableChat, long isGlobalChatMgr) {

            }

            @Override
            public void roomUserMediaMgrRs(long userId, long audioMgrStatus, long videoMgrStatus) {

            }

            @Override
            public void userAuthorizeRs(long userId, int status) {

            }

            @Override
            public void classTypeAndUpMediaNotify(int classType, int classRoomStatus) {

            }

            @Override
            public void userAudioVideoNotify(int audioStatus, int videosStatus) {

            }

            @Override
            public void teacherUpMediaBC(long userId, String userName, int audioStatus, int videoStatus, String userUp) {

            }

            @Override
            public void teacherDownMediaBC(String teacherDownMedia) {

            }

            @Override
            public void liveClassUserOutNotify(long userId) {

            }

            @Override
            public void liveClassUserInNotify(long userId, String userUrl, int userType, int userBitmapCount) {

            }

            @Override
            public void soureOpRs(long errCode) {

            }

            @Override
            public void userStatusList(List<protocol.HomeworkLocalCacheDao.UserStatusList.UserStatus> list) {

            }

            @Override
            public void roomInfo(String allowPlaySrcTypeStr, String roomName, String roomDesc) {

            }

            @Override
            public void roomTimeOutNotify(String classBeginTime, String classEndTime) {

            }

            @Override
            public void roomTransMessageRq(long roomId, long userId, int msgType, String msgContent) {

            }

            @Override
            public void userListNotify(List<protocol.HomeworkLocalCacheDao.UserListNotify.NotifyUser> userList) {

            }

            @Override
            public void slaveCountRs(long classId) {

            }

            @Override
            public void duplicateLoginKickout() {
                // Not gated by isCachePlay, so a duplicate login is reported in both modes.
                if (onConnectionListener != null) {
                    onConnectionListener.loginRepeat();
                }
            }

            @Override
            public void kickoutUserRs(long teacherUserId, long kickedUserId, long classId) {

            }

            @Override
            public void KickoutUserRq(long teacherUserId, long classId) {

            }

            @Override
            public void masterTeacherEnterSyncRq(String content) {

            }

            @Override
            public void masterTeacherEnterSyncRs(int code) {

            }

            @Override
            public void masterTeacherLeaveSyncRq(String content) {

            }

            @Override
            public void masterTeacherLeaveSyncRs(int code) {

            }

            @Override
            public void userMediaOpBC(long userId, int videoCtrlStatus, int audioCtrlStatus) {

            }

            @Override
            public void userMediaOpRq(long userId, long kickedUserId, int videoCtrlStatus, int audioCtrlStatus) {

            }

            @Override
            public void userInNotify(long userId, int userType, String userName) {

            }

            @Override
            public void userOutNotify(long userOutId) {

            }

            @Override
            public void userNumberBC(long onLineUsers, long offLineUsers) {

            }

            @Override
            public void masterTeacherInOut(int err, String errMsg, long userId) {

            }

            @Override
            public void userLogOut(int code, long userId) {

            }

        });
        // Media URL replies are forwarded in both modes.
        classProtoConnect.setOnMediaUrlRsListener(new OnMediaUrlRsListener() {
            @Override
            public void onMediaUtrlRs(String url, String errMsg) {
                if (onConnectionListener != null) {
                    onConnectionListener.onMediaUrlRs(url, errMsg);
                }
            }
        });
    }

    /**
     * There is no LocalData path, so in cache play the request goes out only after the server list
     * succeeded and start ran.
     */
    public void mediaUrlRq(String playbackid) {
        if (classProtoConnect != null) {
            classProtoConnect.mediaUrlRq(playbackid);
        }
    }

    /**
     * Returns false until start has built the connection, in either mode.
     */
    public boolean isConnected() {
        if (classProtoConnect != null) {
            return classProtoConnect.isConnected();
        }
        return false;
    }

    /**
     * inited comes before the network connect, or at once on the local path; connectResult then
     * carries the login outcome.
     */
    public interface OnConnectionListener {
        void inited();

        void connectResult(long code, long userId, String errMsg);

        void loginRepeat();

        void onMediaUrlRs(String url, String errMsg);

    }

}
