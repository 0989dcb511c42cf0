/*
 * Turns a student token into a live classroom connection and relays that connection's events to
 * the app's main thread. connect() first requests the room server list. On success it stores the
 * lines in a LinesManager, and initRoom() builds a ClassProtoConnect on the current server line,
 * announces it through connectInited(), installs one protocol listener and starts the connection.
 * That listener posts most protocol events to mainHandler, where each is handed to whichever
 * OnClassRoomControllerListener is set at that moment. It also answers failover requests with the
 * next line. release(), close() and clearAllListener() stop the connection and detach listeners,
 * and no field is guarded by a lock.
 */
package com.tortavo.qxcclasslivepluginsdk.controller;

import android.content.Context;
import android.os.Handler;

import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classroomproto.ClassProtoConnect;
import com.tortavo.classroomproto.ClassProtoConnectBuilder;
import com.tortavo.classroomproto.bean.TopUserVideoIndex;
import com.tortavo.classroomproto.bean.WbUserVideoPos;
import com.tortavo.classroomproto.inter.OnClassProtoMsgListener;
import com.tortavo.qxcclasslivepluginsdk.user.UserBean;
import com.tortavo.qxcclasslivepluginsdk.user.UserMedia;

import protocol.HomeworkLocalCacheDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of one classroom session. isInitRoom gates connect(). The handler and listener
 * fields are read later from protocol callbacks. classProtoConnect stays null until a server line
 * has been chosen in initRoom().
 */
public class ClassRoomController {
    /**
     * Kept only so initRoom() can read the package name for the device type string after the
     * server list arrives.
     */
    private Context context;
    private ClassProtoConnect classProtoConnect;
    private String token;
    private String name;
    private boolean isInitRoom = false;
    /**
     * Created in connect() before the server list request is sent. It is filled with lines only
     * when that request succeeds, and onGetNewAddress() later walks it for failover.
     */
    private LinesManager linesManager;
    private OnClassRoomControllerListener onClassRoomControllerListener;
    /**
     * Bound to the main looper of the context passed to connect(). It is null until connect()
     * runs, so every forwarding callback below depends on connect() having been called first.
     */
    private Handler mainHandler;
    /**
     * Read inside each posted runnable rather than captured. A listener set or cleared after an
     * error is posted still decides who receives it.
     */
    private OnClassRoomErrorListener onClassRoomErrorListener;
    /**
     * Written from connectResult on the protocol callback thread as the decimal text of the proxy
     * id, for example 7 becomes "7".
     */
    private String userProxyId;

    /**
     * May be called before or after connect(). Because the field is read only when a posted error
     * runs, the newest value wins.
     */
    public void setOnClassRoomErrorListener(OnClassRoomErrorListener onClassRoomErrorListener) {
        this.onClassRoomErrorListener = onClassRoomErrorListener;
    }

    /**
     * Only the first call does anything: isInitRoom is set before the server-list request and is
     * cleared only if that request fails, so a later release/close still leaves every
     * further connect a no-op.
     */
    public void connect(final Context context, final String token, final String name, final OnClassRoomControllerListener onClassRoomControllerListener) {
        if (isInitRoom) {
            return;
        }
        // These fields are stored before the asynchronous request because initRoom() reads token,
        // name and context once the server list comes back.
        this.name = name;
        this.token = token;
        this.context = context;
        // Every protocol event except failover and the log-only ones is posted through this
        // handler, so listener methods run on the main thread whatever thread the protocol layer
        // uses.
        mainHandler = new Handler(context.getMainLooper());
        this.onClassRoomControllerListener = onClassRoomControllerListener;
        // Set before the request is sent, so a second connect() made while the server list is
        // still loading returns immediately instead of starting a second request.
        isInitRoom = true;
        linesManager = new LinesManager();
        // The outcome arrives through the callback below, on whatever thread CommonApiUtils
        // delivers it; connect() itself returns before the room is built.
        CommonApiUtils.reqRoomServerList(Api.STU_ROOM_SER_LIST_URL, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object t) {
                // Assumes the success payload is a List<Line>; the lines must be in place before
                // initRoom() asks for the server line.
                linesManager.setLineList((List<Line>) t);
                initRoom();
            }

            @Override
            public void onError(int code, String msg) {
                // This failure path uses the listener passed to connect(), captured as a final
                // parameter, not the field. Later calls to setOnClassRoomControllerListener or
                // clearAllListener do not change who receives it, and the call is made directly
                // rather than posted to the main thread.
                KLog.d(msg);
                // Clearing the flag lets a later connect() retry the whole sequence from the
                // server list request.
                isInitRoom = false;
                if (onClassRoomControllerListener != null) {
                    // Reports result -1 and proxy id 0 with the request's message, the only
                    // connectResult this class produces itself rather than relaying from the
                    // server.
                    onClassRoomControllerListener.connectResult(-1, 0, msg);
                }
            }
        });
    }

    public void setOnClassRoomControllerListener(OnClassRoomControllerListener onClassRoomControllerListener) {
        this.onClassRoomControllerListener = onClassRoomControllerListener;
    }

    public ClassProtoConnect getClassProtoConnect() {
        return classProtoConnect;
    }

    public LinesManager getLinesManager() {
        return linesManager;
    }

    /**
     * Runs only from a successful server list response. It builds the connection from the current
     * server line, notifies connectInited(), attaches the message listener and then connects, in
     * that order.
     */
    private void initRoom() {
        Line serLine = linesManager.getSerLine();
        // Defaults to 0 so the builder still gets a value when the token carries no numeric user
        // id.
        Long userId = 0l;
        try {
            // A token whose user id parses as "12345" yields 12345L. A non-numeric or missing id
            // throws, is printed, and leaves userId at 0.
            userId = Long.parseLong(TokenParse.getUserId(token));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a server line no connection is built, no listener is told, and isInitRoom stays
        // set, so getClassProtoConnect() keeps returning null.
        if (serLine == null) {
            return;
        }
        // The address comes from the line LinesManager currently selects; later addresses come
        // only through onGetNewAddress().
        classProtoConnect = ClassProtoConnectBuilder.newBuilder()
                .ip(serLine.getIp())//服务器ip
                .port(serLine.getPort())//服务器端口
                .devType("android|" + VersionUtils.getPackageName(context))//设备,格式(类型|自定义信息)
                .name(name)//昵称
                .params(token)//额外参数
                .slave(true)
                .srcType(0)//上课端类型
                .type(1)//课堂类型
                .userId(userId)//userid
                .build();
        // Called directly on whatever thread delivered the server list, not posted to mainHandler,
        // and skipped when no listener is set.
        if (onClassRoomControllerListener != null) {
            onClassRoomControllerListener.connectInited();
        }
        // One listener receives every protocol message. It must be attached before connect() below
        // so that results arriving as soon as the connection starts have a receiver.
        classProtoConnect.setOnClassProtoMsgListener(new OnClassProtoMsgListener() {


            @Override
            public void connectResult(final long result, final long proxyId, final String describe) {
                // Logs the raw result, proxy id and description before anything is posted, so the
                // log shows the order of arrival on the protocol thread.
                KLog.d("protoconnect->room connectResult= " + result + " proxyId=" + proxyId + " describe=" + describe);
                userProxyId = String.valueOf(proxyId);
                // All forwarding callbacks follow this shape: post to the main thread, then check
                // the field inside the runnable. A listener cleared by clearAllListener() before
                // the runnable runs therefore drops the event.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.connectResult(result, proxyId, describe);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // Only the fact of an error is relayed: the listener's onError() takes no
                // arguments, so the Exception stays here.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomErrorListener != null) {
                            onClassRoomErrorListener.onError();
                        }
                    }
                });
                KLog.d("classProtoConnect onError");
            }

            //取下一条线路
            @Override
            public IPPort onGetNewAddress() {
                // Called synchronously by the protocol layer when it needs another address, so it
                // is not posted to the main thread. It advances LinesManager and returns null once
                // getNextLine() yields no line.
                Line nextLine = linesManager.getNextLine();
                if (nextLine == null) {
                    return null;
                }
                return new IPPort(nextLine.getIp(), nextLine.getPort());
            }

            @Override
            public void userInNotify(final long userId, final int userType, final String userName) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userInNotify(userId, userType, userName);
                        }
                    }
                });
            }

            @Override
            public void userOutNotify(final long userId) {
                // Only the user id is relayed, on the main thread, after any earlier posted events
                // for the same connection.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userOutNotify(userId);
                        }
                    }
                });
            }

            @Override
            public void userListNotify(List<HomeworkLocalCacheDao.UserListNotify.NotifyUser> list) {
                // The protocol list is converted on the calling thread before posting, and it is
                // iterated directly, so it must not be null. Each numeric user id becomes text,
                // for example 42 becomes "42".
                final List<UserBean> userBeanList = new ArrayList<>();
                for (HomeworkLocalCacheDao.UserListNotify.NotifyUser item : list) {
                    userBeanList.add(new UserBean(String.valueOf(item.getUserid()), item.getUsertype(), item.getUsername(),
                            item.getDev()));
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userListNotify(userBeanList);
                        }
                    }
                });
            }

            @Override
            public void mediaSubUserNotify(List<HomeworkLocalCacheDao.MediaSubUserNotify.SubUser> list) {
                // Builds UserMedia entries with the user id as text and the video and audio values
                // narrowed with an int cast, in that argument order: video before audio.
                final List<UserMedia> userMediaList = new ArrayList<>();
                for (HomeworkLocalCacheDao.MediaSubUserNotify.SubUser item : list) {
                    userMediaList.add(new UserMedia(String.valueOf(item.getUserid()), (int) item.getVideo(),
                            (int) item.getAudio()));
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.mediaSubUserNotify(userMediaList);
                        }
                    }
                });
            }

            @Override
            public void userMediaOpBC(final long userId, final int audio, final int video) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userMediaOpBC(userId, audio, video);
                        }
                    }
                });
            }

            @Override
            public void mgrTopPosMediaUserIndexRs(long l) {

            }

            @Override
            public void topUserVideosIndex(List<TopUserVideoIndex> list) {

            }

            @Override
            public void wbUserVideoPosAll(List<WbUserVideoPos> list) {

            }

            @Override
            public void wbUserVideoPosBC(WbUserVideoPos wbUserVideoPos) {

            }

            @Override
            public void userMediaOpRq(final long userId, final long destUserId, final int audio, final int video) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userMediaOpRq(userId, destUserId, audio, video);
                        }
                    }
                });
            }

            @Override
            public void roomUserMediaMgrRs(long l, long l1, long l2) {

            }

            // Only logged; no listener method receives this result.
            @Override
            public void soureOpRs(long l) {
                KLog.d("classProtoConnect soureOpRs");
            }

            @Override
            public void slaveCountRs(long l) {
                KLog.d("classProtoConnect slaveCountRs");
            }

            @Override
            public void userAudioVideoNotify(final int audio, final int video) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userAudioVideoNotify(audio, video);
                        }
                    }
                });

            }

            @Override
            public void WbNotifyUserClickRq(final long teacherId, final long studentId, final int enable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.WbNotifyUserClickRq(teacherId, studentId, enable);
                        }
                    }
                });
            }

            @Override
            public void WbNotifyUserInteractiveRq(final long teacherId, final long studentId, final int enable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.WbNotifyUserInteractiveRq(teacherId, studentId, enable);
                        }
                    }
                });
            }

            @Override
            public void userStatusList(final List<HomeworkLocalCacheDao.UserStatusList.UserStatus> itemList) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userStatusList(itemList);
                        }
                    }
                });
            }

            @Override
            public void userListRs(final long lastTs, final List<HomeworkLocalCacheDao.UserListRs.ListUser> itemList) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userListRs(lastTs, itemList);
                        }
                    }
                });
            }

            @Override
            public void userChatMgr(final long teacherId, final long studentId, final long chatStatus) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userChatMgr(teacherId, studentId, chatStatus);
                        }
                    }
                });
            }

            @Override
            public void KickoutUserRq(final long mgrUserId, final long studentId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.KickoutUserRq(mgrUserId, studentId);
                        }
                    }
                });
            }

            @Override
            public void kickoutUserRs(final long mgrUserId, final long userId, final long code) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.kickoutUserRs(mgrUserId, userId, code);
                        }
                    }
                });
            }

            @Override
            public void wbNotifyUserClickRs(final long mgrUserId, final long userId, final long code) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.wbNotifyUserClickRs(mgrUserId, userId, code);
                        }
                    }
                });
            }

            @Override
            public void userLogOut(int i, long l) {

            }

            @Override
            public void wbNotifyUserInteractiveRs(final long mgrUserId, final long userId, final long code) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.wbNotifyUserInteractiveRs(mgrUserId, userId, code);
                        }
                    }
                });
            }

            @Override
            public void roomTimeOutNotify(final String roomType, final String desc) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.roomTimeOutNotify(roomType, desc);
                        }
                    }
                });
            }

            @Override
            public void disableChatUserList(final List<Long> userList) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.disableChatUserList(userList);
                        }
                    }
                });
            }

            @Override
            public void userAuthorizeRs(long l, int i) {

            }

            @Override
            public void roomInfo(final String title, final String beginTime, final String endTime) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.roomInfo(title, beginTime, endTime);
                        }
                    }
                });
            }

            @Override
            public void chatMgr(final boolean enable) {
                // The boolean is captured and delivered after any events posted before it.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.chatMgr(enable);
                        }
                    }
                });
            }

            @Override
            public void sendLikesBC(final long userId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.sendLikesBC(userId);
                        }
                    }
                });
            }

            @Override
            public void getUserLikeInfoRq(final long userId, final long userCount) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.getUserLikeInfoRq(userId, userCount);
                        }
                    }
                });
            }

            @Override
            public void userNumberBC(final long totalNum, final long stuNum) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.userNumberBC(totalNum, stuNum);
                        }
                    }
                });
            }

            @Override
            public void stopAuthorize(long l) {

            }

            @Override
            public void teacherUpMediaBC(final long mediaType, final String stream, final int width, final int height, final String userName) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.teacherUpMediaBC(mediaType, stream, width, height, userName);
                        }
                    }
                });
            }

            @Override
            public void teacherDownMediaBC(final String stream) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.teacherDownMediaBC(stream);
                        }
                    }
                });
            }

            @Override
            public void liveClassUserOutNotify(final long userId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.liveClassUserOutNotify(userId);
                        }
                    }
                });
            }

            @Override
            public void liveClassUserInNotify(final long userId, final String name, final int enableChat, final int type) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.liveClassUserInNotify(userId, name, enableChat, type);
                        }
                    }
                });
            }

            @Override
            public void masterTeacherInOut(final int type, final String userName, final long userId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.masterTeacherInOut(type, userName, userId);
                        }
                    }
                });
            }

            @Override
            public void classTypeAndUpMediaNotify(final int type, final int up) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.classTypeAndUpMediaNotify(type, up);
                        }
                    }
                });
            }

            @Override
            public void masterTokenRs(final int master, final String roomId, final String token) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.masterTokenRs(master, roomId, token);
                        }
                    }
                });
            }

            @Override
            public void roomTransMessageRq(final long srcUserId, final long dstUserId, final int messageType, final String messageRq) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.roomTransMessageRq(srcUserId, dstUserId, messageType, messageRq);
                        }
                    }
                });
            }

            @Override
            public void mediaPlayStart(final String type, final String url, final long playTs, final long totalTs, final String name, final String extra) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.mediaPlayStart(type, url, playTs, totalTs, name);
                        }
                    }
                });
            }

            @Override
            public void mediaPlayPause(final String type, final String url, final long playTs, final long totalTs, final String name) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.mediaPlayPause(type, url, playTs, totalTs, name);
                        }
                    }
                });
            }

            @Override
            public void mediaPlayStop(final String url, final long playTs) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.mediaPlayStop(url, playTs);
                        }
                    }
                });
            }

            @Override
            public void masterTeacherEnterSyncRs(final int accept) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.masterTeacherEnterSyncRs(accept);
                        }
                    }
                });

            }

            @Override
            public void masterTeacherLeaveSyncRs(final int accept) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.masterTeacherLeaveSyncRs(accept);
                        }
                    }
                });
            }

            @Override
            public void masterTeacherLeaveSyncRq(final String name) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.masterTeacherLeaveSyncRq(name);
                        }
                    }
                });
            }

            @Override
            public void masterTeacherEnterSyncRq(final String name) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.masterTeacherEnterSyncRq(name);
                        }
                    }
                });
            }

            @Override
            public void duplicateLoginKickout() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onClassRoomControllerListener != null) {
                            onClassRoomControllerListener.duplicateLoginKickout();
                        }
                    }
                });
            }
        });
        // Started only after connectInited() has been called and the message listener has been
        // attached.
        classProtoConnect.connect();
    }

    /**
     * Does nothing before initRoom() has built a connection. It leaves isInitRoom, linesManager
     * and the listeners in place.
     */
    public void release() {
        if (classProtoConnect != null) {
            classProtoConnect.release();
        }
    }

    /**
     * Runs only once initRoom() has created the connection; before that it is a no-op.
     */
    public void resumeClassRoomOp() {
        if (classProtoConnect != null) {
            classProtoConnect.resumeHistoryProto();
        }
    }

    /**
     * Nulling both fields stops all posted forwarding, because every runnable checks them when it
     * runs. The message listener itself stays attached to classProtoConnect.
     */
    public void clearAllListener(){
        onClassRoomControllerListener = null;
        onClassRoomErrorListener = null;
        if (classProtoConnect != null) {
            // This class never sets any of these listeners. Clearing them detaches whatever
            // callers attached through getClassProtoConnect().
            classProtoConnect.setOnLiveStatusListener(null);
            classProtoConnect.setOnTopTipRemoveListener(null);
            classProtoConnect.setOnTopTipMsgListener(null);
            classProtoConnect.setOnSystemMsgNotifyListener(null);
            classProtoConnect.setOnAdListener(null);
            classProtoConnect.setOnBigClassDebugDeviceStopMediaListener(null);
            classProtoConnect.setOnAppMsgListener(null);
            classProtoConnect.setOnCountDownListener(null);
            classProtoConnect.setOnBigClassHandUpListener(null);
            classProtoConnect.setOnGraffitiListener(null);
            classProtoConnect.setOnLotteryListener(null);
            classProtoConnect.setOnQuestionListener(null);
            classProtoConnect.setOnBigClassUpMediaListener(null);
            classProtoConnect.setOnUserUpMediaListener(null);
            classProtoConnect.setOnSourceHostUserOutNotify(null);
            classProtoConnect.setOnProductListener(null);
        }
    }

    /**
     * close() is called on a new thread so the caller is not blocked while the connection shuts
     * down. The field is read on that thread, and classProtoConnect is not set to null afterwards.
     */
    public void close() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (classProtoConnect != null) {
                    classProtoConnect.close();
                }
            }
        }).start();

    }
}
