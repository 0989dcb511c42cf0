/*
 * Connects one classroom client to a room server over a protobuf socket and translates between
 * numbered room frames and typed listener callbacks. The constructor builds the registration
 * request and the socket client, then installs this object as that client's listener. connect()
 * opens the socket, and each open connection sends the stored registration. Incoming frames pass
 * through onMessageReceive, which parses each one by its numeric type through MSGFactory and calls
 * whichever listener is set for that kind of event. Outgoing requests are built on the caller's
 * thread and mostly sent from a single-thread executor, so they leave in call order. A
 * HistoryClassProto keeps the latest frame for some stateful events, and resumeHistoryProto
 * replays those frames through the same dispatcher with resume set to true.
 */
package com.tortavo.classroomproto;

import com.google.protobuf.ProtocolStringList;
import com.tortavo.classnetlib.Log;
import com.tortavo.classnetlib.proto.HeartBeatPack;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classnetlib.proto.ProtoConnectBuilder;
import com.tortavo.classnetlib.proto.ProtoConnectClient;
import com.tortavo.classroomproto.bean.TopUserVideoIndex;
import com.tortavo.classroomproto.bean.WbUserVideoPos;
import com.tortavo.classroomproto.inter.OnAdListener;
import com.tortavo.classroomproto.inter.OnAppMsgListener;
import com.tortavo.classroomproto.inter.OnBigClassDebugDeviceStopMediaListener;
import com.tortavo.classroomproto.inter.OnBigClassHandUpListener;
import com.tortavo.classroomproto.inter.OnBigClassUpMediaListener;
import com.tortavo.classroomproto.inter.OnBookInListener;
import com.tortavo.classroomproto.inter.OnClassProtoMsgListener;
import com.tortavo.classroomproto.inter.OnCountDownListener;
import com.tortavo.classroomproto.inter.OnDataPlayListener;
import com.tortavo.classroomproto.inter.OnGraffitiListener;
import com.tortavo.classroomproto.inter.OnLiveStatusListener;
import com.tortavo.classroomproto.inter.OnLotterFudaiListener;
import com.tortavo.classroomproto.inter.OnLotteryListener;
import com.tortavo.classroomproto.inter.OnMediaUrlRsListener;
import com.tortavo.classroomproto.inter.OnMultiQuestionListener;
import com.tortavo.classroomproto.inter.OnPaperExamListener;
import com.tortavo.classroomproto.inter.OnProductListener;
import com.tortavo.classroomproto.inter.OnQuestionListener;
import com.tortavo.classroomproto.inter.OnSourceHostUserOutNotify;
import com.tortavo.classroomproto.inter.OnSystemMsgNotifyListener;
import com.tortavo.classroomproto.inter.OnTopTipMsgListener;
import com.tortavo.classroomproto.inter.OnTopTipRemoveListener;
import com.tortavo.classroomproto.inter.OnUserUpMediaListener;

import protocol.HomeworkLocalCacheDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the listener of its own ProtoConnectClient. The client calls into onConnectOpen,
 * onMessageReceive, onError and getNewAddress, and the public send methods push frames the other
 * way. Each listener field starts null and is filled by its setter. A message that arrives while
 * its listener is unset is not held for later delivery; the only frames that can come back are
 * those recorded in history and replayed by resumeHistoryProto.
 */
public class ClassProtoConnect implements ProtoConnectClient.OnProtoConnectClientListener {
    private String TAG = "ClassProtoConnect";
    private int port;
    private String ip;
    /**
     * These identity values are copied from the constructor and also packed into userRegisterRq.
     * The prebuilt request is what goes on the wire, so these fields only mirror it.
     */
    private final long userId;
    private final int type;
    private final String name;
    private final String devType;
    /**
     * params goes into the registration request and also into every source-operation request built
     * by reqSourceOp, so both carry the same string.
     */
    private final String params;
    private final boolean slave;
    private final HomeworkLocalCacheDao.RoomSourceType srcType;
    /**
     * Assigned only in the constructor. connect, close, release, isConnected and every send act on
     * this one instance.
     */
    private ProtoConnectClient protoConnectClient;

    /**
     * Receives most room events, plus connection errors and the request for a fallback address.
     * While it is null, onError does nothing and getNewAddress returns null.
     */
    private OnClassProtoMsgListener onClassProtoMsgListener;
    private OnAppMsgListener onAppMsgListener;
    private OnSystemMsgNotifyListener onSystemMsgNotifyListener;
    private OnUserUpMediaListener onUserUpMediaListener;
    private OnSourceHostUserOutNotify onSourceHostUserOutNotify;
    private OnQuestionListener onQuestionListener;
    private OnLotteryListener onLotteryListener;
    private OnCountDownListener onCountDownListener;
    private OnProductListener onProductListener;
    private OnBigClassUpMediaListener onBigClassUpMediaListener;
    private OnBigClassHandUpListener onBigClassHandUpListener;
    private OnAdListener onAdListener;
    private OnTopTipRemoveListener onTopTipRemoveListener;
    private OnLiveStatusListener onLiveStatusListener;
    private OnMediaUrlRsListener onMediaUrlRsListener;
    /**
     * Built once from the constructor arguments. registerUserRq sends it again, unchanged, each
     * time the socket reports an open connection.
     */
    private HomeworkLocalCacheDao.UserRegisterRq userRegisterRq;

    /**
     * Has one worker thread, so queued sends run one at a time in the order they were submitted.
     * Each message object is built on the caller's thread, and the task only encodes and sends it.
     */
    private final ExecutorService executorService;
    /**
     * Holds the latest recorded frame per event key. It is written only while resume is false and
     * read back in list order by resumeHistoryProto.
     */
    private HistoryClassProto historyClassProto = new HistoryClassProto();

    /**
     * Opens nothing and sends nothing; connect() must be called afterwards. Listeners can be set
     * at any time, but a frame that arrives before its listener is set is not delivered to it.
     */
    public ClassProtoConnect(String ip, int port, long userId, int type, String name, String devType, String params, HomeworkLocalCacheDao.RoomSourceType srcType, boolean slave) {
        this.port = port;
        this.ip = ip;
        this.userId = userId;
        this.type = type;
        this.name = name;
        this.devType = devType;
        this.params = params;
        this.srcType = srcType;
        this.slave = slave;
        executorService = Executors.newSingleThreadExecutor();
        // The registration message is built here and kept, so each reconnection resends the same
        // identity, type, source type and slave flag without rebuilding it.
        userRegisterRq = HomeworkLocalCacheDao.UserRegisterRq.newBuilder()
                .setDevType(devType)
                .setName(name)
                .setParams(params)
                .setSlave(slave)
                .setSrcType(srcType)
                .setType(type)
                .setUserId(userId)
                .build();
        // The socket client gets the server address, a prebuilt heartbeat frame from
        // createHeartBeatPack and a heartbeat delay value of 10000L. Building the heartbeat once
        // means each beat reuses the same bytes.
        protoConnectClient = ProtoConnectBuilder.newBuilder()
                .withIp(ip)
                .withPort(port)
                .withHeartBeatPack(createHeartBeatPack())
                .withHeartHeartBeatDelayTime(10000L)
                .build();
        // Because this runs in the constructor, opens, frames, errors and address lookups already
        // have a target by the time any connect() call can happen.
        protoConnectClient.setOnProtoConnectClientListener(this);
    }

    /**
     * Each setter replaces the stored listener. Passing null switches the matching message types
     * back to being parsed or skipped and then dropped.
     */
    public void setOnMediaUrlRsListener(OnMediaUrlRsListener onMediaUrlRsListener) {
        this.onMediaUrlRsListener = onMediaUrlRsListener;
    }

    public void setOnLiveStatusListener(OnLiveStatusListener onLiveStatusListener) {
        this.onLiveStatusListener = onLiveStatusListener;
    }

    public void setOnTopTipRemoveListener(OnTopTipRemoveListener onTopTipRemoveListener) {
        this.onTopTipRemoveListener = onTopTipRemoveListener;
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        this.onAdListener = onAdListener;
    }

    /**
     * Gets only the hand-up control frames of type 122. Those frames are also recorded for replay
     * whether or not this listener is set.
     */
    public void setOnBigClassHandUpListener(OnBigClassHandUpListener onBigClassHandUpListener) {
        this.onBigClassHandUpListener = onBigClassHandUpListener;
    }

    /**
     * Receives the interaction request of type 125 and the open-media notice of type 127. Neither
     * of these is recorded in history.
     */
    public void setOnBigClassUpMediaListener(OnBigClassUpMediaListener onBigClassUpMediaListener) {
        this.onBigClassUpMediaListener = onBigClassUpMediaListener;
    }

    public void setOnProductListener(OnProductListener onProductListener) {
        this.onProductListener = onProductListener;
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public void setOnLotteryListener(OnLotteryListener onLotteryListener) {
        this.onLotteryListener = onLotteryListener;
    }

    public void setOnQuestionListener(OnQuestionListener onQuestionListener) {
        this.onQuestionListener = onQuestionListener;
    }

    public void setOnAppMsgListener(OnAppMsgListener onAppMsgListener) {
        this.onAppMsgListener = onAppMsgListener;
    }

    public void setOnSystemMsgNotifyListener(OnSystemMsgNotifyListener onSystemMsgNotifyListener) {
        this.onSystemMsgNotifyListener = onSystemMsgNotifyListener;
    }

    public void setOnClassProtoMsgListener(OnClassProtoMsgListener onClassProtoMsgListener) {
        this.onClassProtoMsgListener = onClassProtoMsgListener;
    }

    public void setOnUserUpMediaListener(OnUserUpMediaListener onUserUpMediaListener) {
        this.onUserUpMediaListener = onUserUpMediaListener;
    }

    public void setOnSourceHostUserOutNotify(OnSourceHostUserOutNotify onSourceHostUserOutNotify) {
        this.onSourceHostUserOutNotify = onSourceHostUserOutNotify;
    }

    /**
     * Receives the start and stop broadcasts of types 95 and 96. The start frame is kept in
     * history until a stop arrives.
     */
    private OnGraffitiListener onGraffitiListener;

    public void setOnGraffitiListener(OnGraffitiListener onGraffitiListener) {
        this.onGraffitiListener = onGraffitiListener;
    }

    /**
     * Unlike the other listener fields, this one is public, so it can also be assigned directly.
     * The dispatcher reads it the same way in either case.
     */
    public OnTopTipMsgListener onTopTipMsgListener;

    public void setOnTopTipMsgListener(OnTopTipMsgListener onTopTipMsgListener) {
        this.onTopTipMsgListener = onTopTipMsgListener;
    }

    /**
     * Notified for type 129 with the user id carried in the frame.
     */
    private OnBigClassDebugDeviceStopMediaListener onBigClassDebugDeviceStopMediaListener;

    public void setOnBigClassDebugDeviceStopMediaListener(OnBigClassDebugDeviceStopMediaListener onBigClassDebugDeviceStopMediaListener) {
        this.onBigClassDebugDeviceStopMediaListener = onBigClassDebugDeviceStopMediaListener;
    }

    /**
     * Receives the room, whiteboard and page data replies of types 601, 603 and 605. Each delivers
     * the data string unchanged.
     */
    private OnDataPlayListener onDataPlayListener;

    public void setOnDataPlayListener(OnDataPlayListener onDataPlayListener) {
        this.onDataPlayListener = onDataPlayListener;
    }

    /**
     * Receives paper exam start, analysis start and analysis stop frames. Each passes id, name,
     * two URLs, a time and an extra parameter.
     */
    private OnPaperExamListener onPaperExamListener;

    public void setOnPaperExamListener(OnPaperExamListener onPaperExamListener) {
        this.onPaperExamListener = onPaperExamListener;
    }

    /**
     * Receives the student book-in result of type 228 and the teacher book-in broadcast of type
     * 224.
     */
    private OnBookInListener onBookInListener;

    public void setOnBookInListener(OnBookInListener onBookInListener) {
        this.onBookInListener = onBookInListener;
    }

    /**
     * Receives the multi-question notify, result sync and stop frames of types 261, 263 and 264.
     */
    private OnMultiQuestionListener onMultiQuestionListener;

    public void setOnMultiQuestionListener(OnMultiQuestionListener onMultiQuestionListener) {
        this.onMultiQuestionListener = onMultiQuestionListener;
    }

    public void setOnLotterFudaiListener(OnLotterFudaiListener onLotterFudaiListener) {
        this.onLotterFudaiListener = onLotterFudaiListener;
    }

    /**
     * Receives every frame of types 272 to 280 that the dispatcher handles. None of these frames
     * is recorded in history.
     */
    private OnLotterFudaiListener onLotterFudaiListener;

    /**
     * Only asks the socket client to connect. Registration is not sent here; it goes out from
     * onConnectOpen once the client reports the connection open.
     */
    public void connect() {
        protoConnectClient.connect();
    }

    /**
     * Releases the socket client and the history store together. close, by contrast, touches only
     * the socket, so use close when the recorded history must still be there for a later
     * resumeHistoryProto.
     */
    public void release() {
        if (protoConnectClient != null) {
            protoConnectClient.release();
        }
        if (historyClassProto != null) {
            historyClassProto.release();
        }
    }

    /**
     * Closes the socket but leaves historyClassProto and the executor as they are. The stored
     * frames stay available for replay.
     */
    public void close() {
        if (protoConnectClient != null) {
            protoConnectClient.close();
        }
    }

    /**
     * Fixed name that this object reports to the socket library as its client identifier.
     */
    @Override
    public String getName() {
        return "class";
    }


    /**
     * Entry point from the socket client. Type 3 frames are logged and returned here, so
     * heartbeats never reach the dispatcher or history. Every other frame is treated as live, with
     * resume set to false.
     */
    @Override
    public void onMessageReceive(int msgType, byte[] bytes) {
        if (msgType == 3) {
            //心跳
            Log.log("MSG_HEARTBEAT_VALUE");
            return;
        }
        onMessageReceive(msgType, bytes, false);

    }

    /**
     * Dispatches one frame by its numeric type. When resume is false the frame is live, and
     * stateful types update historyClassProto before the listener is called. When resume is true
     * the frame is a replay from resumeHistoryProto, so history is left alone, except that the
     * countdown case may clear or reset it. Types with no case fall out of the switch after the
     * type has been logged. Many cases check the listener before parsing, so unwanted frames are
     * not decoded. Most cases also check the parsed object for null before reading it.
     */
    public void onMessageReceive(int msgType, byte[] bytes, boolean resume) {
        Log.log("msgType = " + msgType);
        switch (msgType) {
            // Only the result field of the parsed source-operation reply reaches the listener. No
            // history is kept, so a replay cannot bring it back.
            case 5:
                //课件操作结果
                HomeworkLocalCacheDao.SoureOpRs soureOpRs = MSGFactory.getSoureOpRsBytes(bytes);
                if (onClassProtoMsgListener != null) {
                    onClassProtoMsgListener.soureOpRs(soureOpRs.getResult());
                }
                Log.log("MSG_SOURCE_OP_RS_VALUE ");
                break;
            // Registration reply. A live reply is stored under the userRegisterRs key before
            // parsing, so a later replay calls connectResult again with the same result, proxy id
            // and description.
            case 2:
                //上课结果
                Log.log("MSG_USER_REG_RS_VALUE");
                if (!resume) {
                    historyClassProto.setProto("userRegisterRs", new Proto(msgType, bytes));
                }
                HomeworkLocalCacheDao.UserRegisterRs userRegisterRsBytes = MSGFactory.getUserRegisterRsBytes(bytes);
                if (onClassProtoMsgListener != null) {
                    onClassProtoMsgListener.connectResult(userRegisterRsBytes.getResult(), userRegisterRsBytes.getProxyId(), userRegisterRsBytes.getDescribe());
                }
                break;
            // The slave count from the reply is passed through as is. This is the message that
            // reqSlaveCount asks for with type 10.
            case 11:
                //从端数量
                HomeworkLocalCacheDao.SlaveCountRs slaveCountRsBytes = MSGFactory.getSlaveCountRsBytes(bytes);
                if (onClassProtoMsgListener != null) {
                    onClassProtoMsgListener.slaveCountRs(slaveCountRsBytes.getCount());
                }
                Log.log("MSG_SLAVE_COUNT_RS_VALUE ");
                break;
            case 3:
                //心跳
                Log.log("MSG_HEARTBEAT_VALUE");
                break;
            // Full room user list, delivered as the parsed list. Nothing is stored, so a replay
            // does not rebuild the user list.
            case 13:
                //用户列表通知
                HomeworkLocalCacheDao.RoomUserListNotify roomUserListNotify = MSGFactory.getRoomUserListNotify(bytes);
                if (onClassProtoMsgListener != null) {
                    onClassProtoMsgListener.userListNotify(roomUserListNotify.getUserlistList());
                }
                Log.log("ROOM_MSG_USER_LIST_NOTIFY_VALUE ");
                break;
            // Media subscription list. The parsed notify is checked for null here before its list
            // is read.
            case 14:
                //媒体列表通知
                HomeworkLocalCacheDao.RoomMediaSubUserNotify roomMediaSubUserNotify = MSGFactory.getRoomMediaSubUserNotify(bytes);
                if (onClassProtoMsgListener != null && roomMediaSubUserNotify != null) {
                    onClassProtoMsgListener.mediaSubUserNotify(roomMediaSubUserNotify.getMediauserlistList());
                }
                Log.log("ROOM_MSG_MEDIA_USER_SUB_LIST_VALUE ");
                break;
            // Audio and video arrive as long fields and are narrowed with an int cast. A value
            // outside int range would wrap instead of being rejected.
            case 12:
                //媒体操作通知
                HomeworkLocalCacheDao.UserAudioVideoNotify userAudioVideoNotify = MSGFactory.getUserAudioVideoNotify(bytes);
                if (onClassProtoMsgListener != null) {
                    onClassProtoMsgListener.userAudioVideoNotify((int) userAudioVideoNotify.getAudio(), (int) userAudioVideoNotify.getVideo());
                }
                Log.log("ROOM_MSG_USER_AUDIO_VIDEO_VALUE ");
                break;
            // Media management request with an operator id and a target id. Type 16 is also the
            // type RoomUserMediaMgrRq sends with the same message class. Audio and video are
            // narrowed to int.
            case 16:
                //媒体操作请求
                HomeworkLocalCacheDao.RoomUserMediaMgrRq roomUserMediaMgrRq = MSGFactory.getRoomUserMediaMgrRq(bytes);
                if (onClassProtoMsgListener != null && roomUserMediaMgrRq != null) {
                    onClassProtoMsgListener.userMediaOpRq(roomUserMediaMgrRq.getOpUserId(), roomUserMediaMgrRq.getDestUserId(), (int) roomUserMediaMgrRq.getAudio(), (int) roomUserMediaMgrRq.getVideo());
                }
                Log.log("ROOM_MSG_USER_MEDIA_BC_VALUE ");
                break;
            // Broadcast form of a media change. It carries only the affected user id with the
            // audio and video values.
            case 18:
                //媒体操作广播
                HomeworkLocalCacheDao.RoomUserMediaMgrBC roomUserMediaMgrBC = MSGFactory.getRoomUserMediaMgrBC(bytes);
                if (onClassProtoMsgListener != null && roomUserMediaMgrBC != null) {
                    onClassProtoMsgListener.userMediaOpBC(roomUserMediaMgrBC.getUserId(), (int) roomUserMediaMgrBC.getAudio(), (int) roomUserMediaMgrBC.getVideo());
                }
                Log.log("ROOM_MSG_USER_MEDIA_BC_VALUE ");
                break;
            // Top video ordering. The protobuf index entries are turned by convertTopUserIndex
            // into beans with string ids before the listener gets them.
            case 19:
                //用户位置上报
                HomeworkLocalCacheDao.TopPosMediaUserIndex topPosMediaUserIndex = MSGFactory.getTopPosMediaUserIndex(bytes);
                if (onClassProtoMsgListener != null && topPosMediaUserIndex != null) {
                    List<TopUserVideoIndex> topUserVideoIndices = convertTopUserIndex(topPosMediaUserIndex.getUserIndexList());
                    onClassProtoMsgListener.topUserVideosIndex(topUserVideoIndices);
                }
                Log.log("ROOM_TOP_POS_MEDIA_USER_VALUE");
                break;
            // Full whiteboard video layout. Every UserPos entry is converted, so an empty list
            // reaches the listener as an empty ArrayList.
            case 20:
                //整体位置上报
                HomeworkLocalCacheDao.WbPosMediaUserInfoAll wbPosMediaUserInfoAll = MSGFactory.getWbPosMediaUserInfoAll(bytes);
                if (onClassProtoMsgListener != null && wbPosMediaUserInfoAll != null) {
                    List<WbUserVideoPos> wbUserVideoPosList = convertWBUserVideoPosList(wbPosMediaUserInfoAll);
                    onClassProtoMsgListener.wbUserVideoPosAll(wbUserVideoPosList);
                }
                Log.log("ROOM_WB_POS_MEDIA_USER_ALL_VALUE");
                break;
            // Single-position update. It reuses convertWBUserVideoPos, so its ids are formatted
            // the same way as in the full layout case.
            case 22:
                //位置上报广播
                HomeworkLocalCacheDao.WbPosMediaUserBC wbPosMediaUserBC = MSGFactory.getWbPosMediaUserBC(bytes);
                if (onClassProtoMsgListener != null && wbPosMediaUserBC != null) {
                    onClassProtoMsgListener.wbUserVideoPosBC(convertWBUserVideoPos(wbPosMediaUserBC.getUserPos()));
                }

                Log.log("ROOM_WB_POS_MEDIA_USER_ALL_VALUE");
                break;
            // Kick-out request naming the managing user and the student. Type 28 is also what
            // kickoutUserRq sends.
            case 28:
                //踢出
                HomeworkLocalCacheDao.KickoutUserRq kickoutUserRq = MSGFactory.getKickoutUserRq(bytes);
                if (onClassProtoMsgListener != null && kickoutUserRq != null) {
                    onClassProtoMsgListener.KickoutUserRq(kickoutUserRq.getMgrUserId(), kickoutUserRq.getStudentUserId());
                }
                Log.log("ROOM_KICKOUT_USER_RQ_VALUE");
                break;
            // Kick-out reply with a code. Type 29 is also what KickoutUserRs sends with the same
            // message class.
            case 29:
                //踢出
                HomeworkLocalCacheDao.KickoutUserRs kickoutUserRs = MSGFactory.getKickoutUserRs(bytes);
                if (onClassProtoMsgListener != null && kickoutUserRs != null) {
                    onClassProtoMsgListener.kickoutUserRs(kickoutUserRs.getMgrUserId(), kickoutUserRs.getStudentUserId(), kickoutUserRs.getCode());
                }
                break;
            // Whiteboard click permission request. The long enable flag is narrowed to int for the
            // listener; wbNotifyUserClickRq sends it as 1 or 0.
            case 23:
                //用户在白板上的点击权限
                HomeworkLocalCacheDao.WbNotifyUserClickRq wbNotifyUserClickRq = MSGFactory.getWbNotifyUserClickRq(bytes);
                if (onClassProtoMsgListener != null && wbNotifyUserClickRq != null) {
                    onClassProtoMsgListener.WbNotifyUserClickRq(wbNotifyUserClickRq.getTeacherUserId(), wbNotifyUserClickRq.getStudentUserId(), (int) wbNotifyUserClickRq.getEnable());
                }
                Log.log("ROOM_WB_NOTIFY_USER_CLICK_RQ_VALUE");
                break;
            // Reply to the click permission request. It carries a code rather than an enable flag,
            // and it matches the class and type sent by WbNotifyUserClickRs.
            case 24:
                //用户在白板上的点击权限
                HomeworkLocalCacheDao.WbNotifyUserClickRs wbNotifyUserClickRs = MSGFactory.getWbNotifyUserClickRs(bytes);
                if (onClassProtoMsgListener != null && wbNotifyUserClickRs != null) {
                    onClassProtoMsgListener.wbNotifyUserClickRs(wbNotifyUserClickRs.getTeacherUserId(), wbNotifyUserClickRs.getStudentUserId(), wbNotifyUserClickRs.getCode());
                }
                break;
            // Interaction permission request. The enable flag is narrowed to int just as in the
            // click request case.
            case 25:
                //通知用户互动
                HomeworkLocalCacheDao.WbNotifyUserInteractiveRq wbNotifyUserInteractiveRq = MSGFactory.getWbNotifyUserInteractiveRq(bytes);
                if (onClassProtoMsgListener != null && wbNotifyUserInteractiveRq != null) {
                    onClassProtoMsgListener.WbNotifyUserInteractiveRq(wbNotifyUserInteractiveRq.getTeacherUserId(), wbNotifyUserInteractiveRq.getStudentUserId(), (int) wbNotifyUserInteractiveRq.getEnable());
                }
                Log.log("ROOM_WB_NOTIFY_USER_INTERACTIVE_RQ_VALUE");
                break;
            // Reply to the interaction request, passing teacher id, student id and code through.
            case 26:
                //通知用户互动
                HomeworkLocalCacheDao.WbNotifyUserInteractiveRs wbNotifyUserInteractiveRs = MSGFactory.getWbNotifyUserInteractiveRs(bytes);
                if (onClassProtoMsgListener != null && wbNotifyUserInteractiveRs != null) {
                    onClassProtoMsgListener.wbNotifyUserInteractiveRs(wbNotifyUserInteractiveRs.getTeacherUserId(), wbNotifyUserInteractiveRs.getStudentUserId(), wbNotifyUserInteractiveRs.getCode());
                }
                break;
            // Per-student chat control. Every live frame overwrites the single userChatMgr key, so
            // only the most recent change is replayed, even if it concerned a different student.
            case 27:
                //用户聊天管理
                HomeworkLocalCacheDao.UserChatMgr userChatMgr = MSGFactory.getUserChatMgr(bytes);
                if (!resume) {
                    historyClassProto.setProto("userChatMgr", new Proto(msgType, bytes));
                }
                if (onClassProtoMsgListener != null && userChatMgr != null) {
                    onClassProtoMsgListener.userChatMgr(userChatMgr.getTeacherUserId(), userChatMgr.getStudentUserId(), userChatMgr.getChatStatus());
                }
                Log.log("ROOM_USRE_CHAT_MGR_VALUE");
                break;
            // Room-wide chat switch. It is stored under chatMgr, so a replay restores the last
            // enable value sent to the listener.
            case 36:
                //全体禁聊
                HomeworkLocalCacheDao.ChatAllMgr chatAllMgr = MSGFactory.getChatAllMgr(bytes);
                if (!resume) {
                    historyClassProto.setProto("chatMgr", new Proto(msgType, bytes));
                }
                if (onClassProtoMsgListener != null && chatAllMgr != null) {
                    onClassProtoMsgListener.chatMgr(chatAllMgr.getEnable());
                }
                break;
            // Like broadcast. Only the receiving user id is forwarded.
            case 42:
                //点赞广播
                HomeworkLocalCacheDao.SendLikeToUserBC sendLikeToUserBC = MSGFactory.getSendLikeToUserBC(bytes);
                if (onClassProtoMsgListener != null && sendLikeToUserBC != null) {
                    onClassProtoMsgListener.sendLikesBC(sendLikeToUserBC.getUserId());
                }
                break;
            // Like count reply for a user. Type 44 answers the request class that userLikeInfoRq
            // sends as type 43.
            case 44:
                //点赞信息
                HomeworkLocalCacheDao.UserLikeInfoRs userLikeInfoRs = MSGFactory.getUserLikeInfoRs(bytes);
                if (onClassProtoMsgListener != null && userLikeInfoRs != null) {
                    onClassProtoMsgListener.getUserLikeInfoRq(userLikeInfoRs.getUserId(), userLikeInfoRs.getUserCount());
                }
                break;
            // Authorization result. The long result is narrowed to int before delivery.
            case 46:
                //授权结果
                HomeworkLocalCacheDao.UserAuthorizeRs userAuthorizeRs = MSGFactory.getUserAuthorizeRs(bytes);
                if (onClassProtoMsgListener != null && userAuthorizeRs != null) {
                    onClassProtoMsgListener.userAuthorizeRs(userAuthorizeRs.getUserId(), (int) userAuthorizeRs.getResult());
                }
                break;
            // Stop-authorization notice, forwarding only the destination id.
            case 48:
                //停止授权
                HomeworkLocalCacheDao.UserStopAuthorize userStopAuthorize = MSGFactory.getUserStopAuthorize(bytes);
                if (onClassProtoMsgListener != null && userStopAuthorize != null) {
                    onClassProtoMsgListener.stopAuthorize(userStopAuthorize.getDestId());
                }
                break;
            // Result code for an ordering request like the one MgrTopPosMediaUserIndexRq sends as
            // type 30.
            case 31:
                //管理上报的媒体用户顺序
                HomeworkLocalCacheDao.MgrTopPosMediaUserIndexRs mgrTopPosMediaUserIndexRs = MSGFactory.getMgrTopPosMediaUserIndexRs(bytes);
                if (onClassProtoMsgListener != null && mgrTopPosMediaUserIndexRs != null) {
                    onClassProtoMsgListener.mgrTopPosMediaUserIndexRs(mgrTopPosMediaUserIndexRs.getCode());
                }
                break;
            // List of user ids with chat disabled, passed through as the parsed list.
            case 32:
                //禁言用户列表
                HomeworkLocalCacheDao.ChatDisableUserList disableChatUserList = MSGFactory.getChatDisableUserList(bytes);
                if (onClassProtoMsgListener != null && disableChatUserList != null) {
                    onClassProtoMsgListener.disableChatUserList(disableChatUserList.getUserIdListList());
                }
                break;
            // Logout notice carrying a logout type and a user id. Type 7 is also the type
            // userLogOut sends.
            case 7:
                //退出通知
                HomeworkLocalCacheDao.RoomUserLogOut roomUserLogOut = MSGFactory.getRoomUserLogOut(bytes);
                if (onClassProtoMsgListener != null && roomUserLogOut != null) {
                    onClassProtoMsgListener.userLogOut(roomUserLogOut.getType(), roomUserLogOut.getUserId());
                }
                Log.log("ROOM_MSG_USER_LOG_OUT_VALUE ");
                break;
            // Member list page. lastTs comes with the list, so a caller can use it for the next
            // userListRq index.
            case 50:
                //请求成员列表
                HomeworkLocalCacheDao.UserListRs userListRs = MSGFactory.getUserListRs(bytes);
                if (onClassProtoMsgListener != null && userListRs != null) {
                    onClassProtoMsgListener.userListRs(userListRs.getLastTs(), userListRs.getUserListList());
                }
                break;
            // Room head-count broadcast with the total and student numbers.
            case 51:
                //房间人数广播
                HomeworkLocalCacheDao.UserNumberBC userNumberBC = MSGFactory.getUserNumberBC(bytes);
                if (onClassProtoMsgListener != null && userNumberBC != null) {
                    onClassProtoMsgListener.userNumberBC(userNumberBC.getTotalNumber(), userNumberBC.getStudentNumber());
                }
                break;
            // Status list for users, delivered as the parsed list with no history.
            case 33:
                HomeworkLocalCacheDao.UserStatusNotify userStatusNotify = MSGFactory.getUserStatusNotify(bytes);
                if (onClassProtoMsgListener != null && userStatusNotify != null) {
                    onClassProtoMsgListener.userStatusList(userStatusNotify.getStatusList());
                }
                break;
            // Media management reply. Type 17 is also what roomUserMediaMgrRs sends with the same
            // message class.
            case 17:
                HomeworkLocalCacheDao.RoomUserMediaMgrRs roomUserMediaMgrRs = MSGFactory.getRoomUserMediaMgrRs(bytes);
                if (onClassProtoMsgListener != null && roomUserMediaMgrRs != null) {
                    onClassProtoMsgListener.roomUserMediaMgrRs(roomUserMediaMgrRs.getUserId(), roomUserMediaMgrRs.getAudio(), roomUserMediaMgrRs.getVideo());
                }
                Log.log("ROOM_KICKOUT_USER_RQ_VALUE");
                break;
            // Room title with begin and end times, passed to the listener as parsed.
            case 34:
                HomeworkLocalCacheDao.RoomInfoNotify roomInfoNotify = MSGFactory.getRoomInfoNotify(bytes);
                if (onClassProtoMsgListener != null && roomInfoNotify != null) {
                    onClassProtoMsgListener.roomInfo(roomInfoNotify.getTitle(), roomInfoNotify.getBegintime(), roomInfoNotify.getEndtime());
                }
                break;
            // Another user joined. Only frames with usertype 1 are recorded, and the single
            // userInNotify key means a newer type-1 frame replaces the older one. Frames with
            // other user types are delivered but not replayed.
            case 8:
                //其他用户进入通知
                HomeworkLocalCacheDao.UserInNotify userInNotifyBytes = MSGFactory.getUserInNotifyBytes(bytes);
                if (userInNotifyBytes.getUsertype() == 1) {
                    if (!resume) {
                        historyClassProto.setProto("userInNotify", new Proto(msgType, bytes));
                    }
                }
                if (onClassProtoMsgListener != null) {
                    onClassProtoMsgListener.userInNotify(userInNotifyBytes.getUserid(), userInNotifyBytes.getUsertype(), userInNotifyBytes.getUsername());
                }
                Log.log("MSG_USER_IN_NOTIFY_VALUE ");
                break;

            // Another user left. On a live frame, the raw leave bytes are passed to
            // historyClassProto.checkUserInNotify before the listener runs. Replays skip that
            // call.
            case 9:
                //其他用户离开通知
                HomeworkLocalCacheDao.UserOutNotify userOutNotifyBytes = MSGFactory.getUserOutNotifyBytes(bytes);
                if (!resume) {
                    historyClassProto.checkUserInNotify(bytes);
                }
                if (onClassProtoMsgListener != null) {
                    onClassProtoMsgListener.userOutNotify(userOutNotifyBytes.getUserid());
                }
                Log.log("MSG_USER_OUT_NOTIFY_VALUE ");
                break;
            // Room timeout notice with a room type and a description.
            case 35:
                HomeworkLocalCacheDao.RoomTimeOutNotify roomTimeOutNotify = MSGFactory.getRoomTimeOutNotify(bytes);
                if (onClassProtoMsgListener != null && roomTimeOutNotify != null) {
                    onClassProtoMsgListener.roomTimeOutNotify(roomTimeOutNotify.getRoomtype(), roomTimeOutNotify.getDesc());
                }
                break;
            // The listener is checked before parsing, so system messages are not decoded at all
            // while nobody listens. The message type is narrowed to int.
            case 150:
                //系统消息通知
                if (onSystemMsgNotifyListener != null) {
                    HomeworkLocalCacheDao.RoomSystemMsgNotify roomSystemMsgNotify = MSGFactory.getRoomSystemMsgNotify(bytes);
                    if (onSystemMsgNotifyListener != null && roomSystemMsgNotify != null) {
                        onSystemMsgNotifyListener.onSystenMsg((int) roomSystemMsgNotify.getMsgType(), roomSystemMsgNotify.getMsgContent());
                    }
                }
                break;
            // Application message. It is parsed only when onAppMsgListener is set, and its type is
            // narrowed to int.
            case 82:
                if (onAppMsgListener != null) {
                    HomeworkLocalCacheDao.RoomAppMsg roomAppMsg = MSGFactory.getRoomAppMsg(bytes);
                    if (onAppMsgListener != null && roomAppMsg != null) {
                        onAppMsgListener.appMsg((int) roomAppMsg.getMsgType(), roomAppMsg.getMsg());
                    }
                }
                break;
            // Countdown. Live frames decide whether history keeps the countdown. Replayed frames
            // are shortened by the time that has passed since recording, or dropped when nothing
            // remains.
            case 83:
                //倒计时
                HomeworkLocalCacheDao.CountDown countDown = MSGFactory.getCountDown(bytes);
                // totalTs holds the total from the frame and is only replaced on a replay.
                // Narrowing to int happens here before any adjustment.
                int totalTs = (int) countDown.getTotalTs();
                if (!resume) {
                    // Status 1 keeps the frame and records a start time. Any other status clears
                    // both, so a stopped countdown is not replayed.
                    if (countDown.getStatus() == 1) {
                        historyClassProto.setProto("countDown", new Proto(msgType, bytes));
                        historyClassProto.recordCountDownTime();
                    } else {
                        historyClassProto.setProto("countDown", null);
                        historyClassProto.resetCountDownTime();
                    }
                } else {
                    // During a replay, a result of -1 from getTimeDiffCountDown makes the handler
                    // clear the stored countdown and return without calling the listener.
                    int pastSecond = historyClassProto.getTimeDiffCountDown();
                    if (pastSecond == -1) {
                        historyClassProto.setProto("countDown", null);
                        historyClassProto.resetCountDownTime();
                        return;
                    }
                    // Subtracts the elapsed value from the recorded total. For example, a total of
                    // 60 with 25 elapsed delivers 35. A total of 60 with 70 elapsed gives -10,
                    // which the next check turns into a clear-and-return.
                    totalTs = (int) (countDown.getTotalTs() - pastSecond);
                    // A negative remainder means the countdown has run out. The record is cleared
                    // so later replays skip it, and the return ends dispatch here.
                    if (totalTs < 0) {
                        historyClassProto.setProto("countDown", null);
                        historyClassProto.resetCountDownTime();
                        return;
                    }
                }
                // The listener gets the possibly shortened total together with the original
                // status, narrowed to int.
                if (onCountDownListener != null && onCountDownListener != null && countDown != null) {
                    onCountDownListener.countDown(totalTs, (int) countDown.getStatus());
                }
                break;
            // Question notice. Parsing waits until a listener exists, and the id, type, item count
            // and multiple flag are passed through with int narrowing.
            case 85:
                //答题通知
                if (onQuestionListener != null) {
                    HomeworkLocalCacheDao.QuestionNotify questionNotify = MSGFactory.getQuestionNotify(bytes);
                    if (onQuestionListener != null && questionNotify != null) {
                        // showUserNum goes through String.valueOf and Integer.parseInt. A value
                        // outside int range throws NumberFormatException and ends this dispatch.
                        onQuestionListener.questionNotify(questionNotify.getQuestionId(), (int) questionNotify.getMsgType(), (int) questionNotify.getItemNum(), (int) questionNotify.getMultiple(), Integer.parseInt(String.valueOf(questionNotify.getShowUserNum())));
                    }
                }
                break;
            // Question result sync. totalResult arrives as a string and is parsed to int, so
            // non-numeric text throws NumberFormatException before the listener runs.
            case 87:
                if (onQuestionListener != null) {
                    HomeworkLocalCacheDao.QuestionResultSync questionResultSync = MSGFactory.getQuestionResultSync(bytes);
                    if (onQuestionListener != null && questionResultSync != null) {
                        onQuestionListener.questionResultSync(questionResultSync.getQuestionId(), (int) questionResultSync.getMsgType(), questionResultSync.getAnswerCountList(), questionResultSync.getRightPercent(), Integer.parseInt(questionResultSync.getTotalResult()), Integer.parseInt(String.valueOf(questionResultSync.getShowUserNum())));
                    }
                }
                break;
            // Teacher stopped the question. The status is narrowed to int; teacherQuestionStop
            // sends this same type 88.
            case 88:
                if (onQuestionListener != null) {
                    HomeworkLocalCacheDao.TeacherQuestionStop teacherQuestionStop = MSGFactory.getTeacherQuestionStop(bytes);
                    if (onQuestionListener != null && teacherQuestionStop != null) {
                        onQuestionListener.teacherQuestionStop((int) teacherQuestionStop.getStatus());
                    }
                }
                break;
            // Lottery participant notice with the lottery id, a user count narrowed to int and the
            // user list.
            case 90:
                //抽奖通知
                if (onLotteryListener != null) {
                    HomeworkLocalCacheDao.LotteryMessageNotify lotteryMessageNotify = MSGFactory.getLotteryMessageNotify(bytes);
                    if (onLotteryListener != null && lotteryMessageNotify != null) {
                        onLotteryListener.lotteryMessageNotify(lotteryMessageNotify.getLotteryId(), (int) lotteryMessageNotify.getUserCount(), lotteryMessageNotify.getUsersList());
                    }
                }
                break;
            // Lottery start broadcast. It is stored under LotteryNotifyBC before the listener
            // check, so it is recorded even when no lottery listener is set.
            case 91:
                if (!resume) {
                    historyClassProto.setProto("LotteryNotifyBC", new Proto(msgType, bytes));
                }
                //抽奖开始广播
                if (onLotteryListener != null) {
                    HomeworkLocalCacheDao.LotteryNotifyBC lotteryNotifyBC = MSGFactory.getLotteryNotifyBC(bytes);
                    if (onLotteryListener != null && lotteryNotifyBC != null) {
                        onLotteryListener.lotteryNotifyBC(lotteryNotifyBC.getLotteryId(), (int) lotteryNotifyBC.getExVale());
                    }
                }
                break;
            // Lottery result. It is stored under LotteryResultRs so a replay repeats the last
            // result until a stop frame clears it.
            case 93:
                //抽奖返回
                if (!resume) {
                    historyClassProto.setProto("LotteryResultRs", new Proto(msgType, bytes));
                }
                if (onLotteryListener != null) {
                    HomeworkLocalCacheDao.LotteryResultRs lotteryResultRs = MSGFactory.getLotteryResultRs(bytes);
                    if (onLotteryListener != null && lotteryResultRs != null) {
                        onLotteryListener.lotteryResultRs((int) lotteryResultRs.getResult());
                    }
                }

                break;
            // Lottery stop. Live stop frames clear both lottery keys, so a replay after the stop
            // shows neither the start nor the result. lotteryStop sends this same type 107.
            case 107:
                //抽奖停止
                if (!resume) {
                    historyClassProto.setProto("LotteryNotifyBC", null);
                }
                if (!resume) {
                    historyClassProto.setProto("LotteryResultRs", null);
                }
                if (onLotteryListener != null) {
                    HomeworkLocalCacheDao.LotteryStop lotteryStop = MSGFactory.getLotteryStop(bytes);
                    if (onLotteryListener != null && lotteryStop != null) {
                        onLotteryListener.lotteryStop(lotteryStop.getLotteryId(), (int) lotteryStop.getExVal());
                    }
                }
                break;
            // Start broadcast kept under graffitiBC until the matching stop arrives.
            case 95:
                //涟漪开始广播
                if (!resume) {
                    historyClassProto.setProto("graffitiBC", new Proto(msgType, bytes));
                }
                if (onGraffitiListener != null) {
                    HomeworkLocalCacheDao.GraffitiBC graffitiBC = MSGFactory.getGraffitiBC(bytes);
                    if (onGraffitiListener != null && graffitiBC != null) {
                        onGraffitiListener.graffitiBC((int) graffitiBC.getExVal());
                    }
                }
                break;
            // Stop broadcast. A live stop removes the stored start, so a replay does not restart
            // it; graffitiStop sends this same type 96.
            case 96:
                //涟漪停止广播
                if (!resume) {
                    historyClassProto.setProto("graffitiBC", null);
                }
                if (onGraffitiListener != null) {
                    HomeworkLocalCacheDao.GraffitiStop graffitiStop = MSGFactory.getGraffitiStop(bytes);
                    if (onGraffitiListener != null && graffitiStop != null) {
                        onGraffitiListener.graffitiStop((int) graffitiStop.getExVal());
                    }
                }
                break;
            // Top tip broadcast. The latest live tip is kept under topTipMsgBC and replayed with
            // its id, content and time.
            case 98:
                //师生通知
                if (!resume) {
                    historyClassProto.setProto("topTipMsgBC", new Proto(msgType, bytes));
                }
                if (onTopTipMsgListener != null) {
                    HomeworkLocalCacheDao.TopTipMsgBC topTipMsgBC = MSGFactory.getTopTipMsgBC(bytes);
                    if (onTopTipMsgListener != null && topTipMsgBC != null) {
                        onTopTipMsgListener.TopTipMsgBC(topTipMsgBC.getMsgId(), topTipMsgBC.getMsgContent(), topTipMsgBC.getMsgTime());
                    }
                }
                break;
            // Top tip delete. A live delete clears the stored tip under topTipMsgBC whatever
            // message id the delete names.
            case 99:
                //师生通知
                if (!resume) {
                    historyClassProto.setProto("topTipMsgBC", null);
                }
                if (onTopTipMsgListener != null) {
                    HomeworkLocalCacheDao.TopTipMsgDel topTipMsgDel = MSGFactory.getTopTipMsgDel(bytes);
                    if (onTopTipMsgListener != null && topTipMsgDel != null) {
                        onTopTipMsgListener.TopTipMsgDel(topTipMsgDel.getMsgId());
                    }
                }
                break;
            // Teacher media start. It is stored under teacherUpMediaBC so a replay re-announces
            // the stream with its width, height and teacher name.
            case 52:
                //老师上下课通知
                HomeworkLocalCacheDao.TeacherUpMediaBC teacherUpMediaBC = MSGFactory.getTeacherUpMediaBC(bytes);
                if (!resume) {
                    historyClassProto.setProto("teacherUpMediaBC", new Proto(msgType, bytes));
                }
                if (onClassProtoMsgListener != null && teacherUpMediaBC != null) {
                    onClassProtoMsgListener.teacherUpMediaBC(teacherUpMediaBC.getMediaType(), teacherUpMediaBC.getStream(), (int) teacherUpMediaBC.getWidth(), (int) teacherUpMediaBC.getHeight(), teacherUpMediaBC.getTeacehrName());
                }
                break;
            // Teacher media stop. A live stop clears teacherUpMediaBC, so a replay after it
            // announces no stream.
            case 53:
                //老师上下课通知
                HomeworkLocalCacheDao.TeacherDownMediaBC teacherDownMediaBC = MSGFactory.getTeacherDownMediaBC(bytes);
                if (!resume) {
                    historyClassProto.setProto("teacherUpMediaBC", null);
                }
                if (onClassProtoMsgListener != null && teacherDownMediaBC != null) {
                    onClassProtoMsgListener.teacherDownMediaBC(teacherDownMediaBC.getStream());
                }
                break;
            // Host-left notice. Only the host user id is forwarded, to its own listener.
            case 71:
                //主持人离开
                HomeworkLocalCacheDao.SourceHostUserOutNotify sourceHostUserOutNotify = MSGFactory.getSourceHostUserOutNotify(bytes);
                if (onSourceHostUserOutNotify != null && sourceHostUserOutNotify != null) {
                    onSourceHostUserOutNotify.onSourceHostUserOutNotify(sourceHostUserOutNotify.getHostUserid());
                }
                break;
            // Hand-up control for normal classes. The parsed handup value is narrowed to int;
            // teacherHandUpOp sends this type 73.
            case 73:
                //上课举手控制
                if (onUserUpMediaListener != null) {
                    HomeworkLocalCacheDao.TeacherHandUpOp teacherHandUpOp = MSGFactory.getTeacherHandUpOp(bytes);
                    onUserUpMediaListener.teacherHandUpOp((int) teacherHandUpOp.getHandup());
                }
                break;
            // Invitation to go on stage, with source, destination and action type. Type 74 matches
            // teacherInviteUserRq.
            case 74:
                //老师邀请用户上台
                if (onUserUpMediaListener != null) {
                    HomeworkLocalCacheDao.TeacherInviteUserRq teacherInviteUserRq = MSGFactory.getTeacherInviteUserRq(bytes);
                    if (onUserUpMediaListener != null && teacherInviteUserRq != null) {
                        onUserUpMediaListener.teacherInviteUserRq(teacherInviteUserRq.getSrcUserId(), teacherInviteUserRq.getDstUserId(), (int) teacherInviteUserRq.getDoType());
                    }
                }
                break;
            // Server request to open or close the camera. The open flag is narrowed to int.
            case 76:
                //服务器通知老师学生打开或关闭摄像头
                if (onUserUpMediaListener != null) {
                    HomeworkLocalCacheDao.NotifyUserOpenMedia notifyUserOpenMedia = MSGFactory.getNotifyUserOpenMedia(bytes);
                    if (onUserUpMediaListener != null && notifyUserOpenMedia != null) {
                        onUserUpMediaListener.notifyUserOpenMedia((int) notifyUserOpenMedia.getOpen());
                    }
                }
                break;
            // Reply to a stage invitation. The accept value is narrowed to int, and type 75
            // matches teacherInviteUserRs.
            case 75:
                //老师邀请用户上台回复
                if (onUserUpMediaListener != null) {
                    HomeworkLocalCacheDao.TeacherInviteUserRs teacherInviteUserRs = MSGFactory.getTeacherInviteUserRs(bytes);
                    if (onUserUpMediaListener != null && teacherInviteUserRs != null) {
                        onUserUpMediaListener.teacherInviteUserRs(teacherInviteUserRs.getSrcUserId(), teacherInviteUserRs.getDstUserId(), (int) teacherInviteUserRs.getAccept());
                    }
                }
                break;
            // Stage request from a user. Type 77 is also what userHandUpRq sends.
            case 77:
                //用户申请上台
                if (onUserUpMediaListener != null) {
                    HomeworkLocalCacheDao.UserHandUpRq userHandUpRq = MSGFactory.getUserHandUpRq(bytes);
                    if (onUserUpMediaListener != null && userHandUpRq != null) {
                        onUserUpMediaListener.userHandUpRq((int) userHandUpRq.getHandup());
                    }
                }
                break;
            // Broadcast of a user's stage request, with user id and handup value.
            case 79:
                //用户申请上台广播
                if (onUserUpMediaListener != null) {
                    HomeworkLocalCacheDao.UserHandUpBC userHandUpBC = MSGFactory.getUserHandUpBC(bytes);
                    if (onUserUpMediaListener != null && userHandUpBC != null) {
                        onUserUpMediaListener.userHandUpBC(userHandUpBC.getUserId(), (int) userHandUpBC.getHandup());
                    }
                }
                break;
            // Broadcast that a user left the stage, forwarding the user id only.
            case 78:
                //用户下台广播
                if (onUserUpMediaListener != null) {
                    HomeworkLocalCacheDao.UserStopMediaBC userStopMediaBC = MSGFactory.getUserStopMediaBC(bytes);
                    if (onUserUpMediaListener != null && userStopMediaBC != null) {
                        onUserUpMediaListener.userStopMediaBC(userStopMediaBC.getUserId());
                    }
                }
                break;
            // Stage seat limit notice. The limit is narrowed to int.
            case 81:
                //上台人数限制通知
                if (onUserUpMediaListener != null) {
                    HomeworkLocalCacheDao.UserInviteLimitNotify userInviteLimitNotify = MSGFactory.getUserInviteLimitNotify(bytes);
                    if (onUserUpMediaListener != null && userInviteLimitNotify != null) {
                        onUserUpMediaListener.userInviteLimitNotify((int) userInviteLimitNotify.getLimitNum());
                    }
                }
                break;
            // Duplicate-login kick-out. The frame's bytes are not parsed; only the event reaches
            // the listener.
            case 72:
                //重复登录踢出
                if (onClassProtoMsgListener != null) {
                    onClassProtoMsgListener.duplicateLoginKickout();
                }
                break;
            // Enter request naming a master teacher. The listener answers through
            // masterTeacherEnterSyncRs, which sends type 66.
            case 65:
                //收到大师录播老师进入教室请求
                HomeworkLocalCacheDao.MasterTeacherEnterSyncRq masterTeacherEnterSyncRq = MSGFactory.getMasterTeacherEnterSyncRq(bytes);
                if (onClassProtoMsgListener != null && masterTeacherEnterSyncRq != null) {
                    onClassProtoMsgListener.masterTeacherEnterSyncRq(masterTeacherEnterSyncRq.getMasterTeacherName());
                }
                break;
            // Enter reply. The accept value is narrowed to int.
            case 66:
                //收到大师录播老师进入同意/不同意
                HomeworkLocalCacheDao.MasterTeacherEnterSyncRs masterTeacherEnterSyncRs = MSGFactory.getMasterTeacherEnterSyncRs(bytes);
                if (onClassProtoMsgListener != null && masterTeacherEnterSyncRs != null) {
                    onClassProtoMsgListener.masterTeacherEnterSyncRs((int) masterTeacherEnterSyncRs.getAccept());
                }
                break;
            // Leave request naming a master teacher. The reply method is masterTeacherLeaveSyncRs
            // with type 68.
            case 67:
                //大师录播离开同步请求
                HomeworkLocalCacheDao.MasterTeacherLeaveSyncRq masterTeacherLeaveSyncRq = MSGFactory.getMasterTeacherLeaveSyncRq(bytes);
                if (onClassProtoMsgListener != null && masterTeacherLeaveSyncRq != null) {
                    onClassProtoMsgListener.masterTeacherLeaveSyncRq(masterTeacherLeaveSyncRq.getMasterTeacherName());
                }
                break;
            // Leave reply. The accept value is narrowed to int.
            case 68:
                //大师录播离开同步请求回复
                HomeworkLocalCacheDao.MasterTeacherLeaveSyncRs masterTeacherLeaveSyncRs = MSGFactory.getMasterTeacherLeaveSyncRs(bytes);
                if (onClassProtoMsgListener != null && masterTeacherLeaveSyncRs != null) {
                    onClassProtoMsgListener.masterTeacherLeaveSyncRs((int) masterTeacherLeaveSyncRs.getAccept());
                }
                break;
            // Media playback start with type, URL, play position, total length, name and video id.
            // mediaPlayStart sends the same type 62.
            case 62:
                //文档播放通知开始
                HomeworkLocalCacheDao.MediaPlayStart mediaPlayStart = MSGFactory.getMediaPlayStart(bytes);
                if (onClassProtoMsgListener != null && mediaPlayStart != null) {
                    onClassProtoMsgListener.mediaPlayStart(mediaPlayStart.getType(), mediaPlayStart.getUrl(), mediaPlayStart.getPlayTs(), mediaPlayStart.getTotalTs(), mediaPlayStart.getName(), mediaPlayStart.getVideoid());
                }
                break;
            // Media playback stop carrying the URL and the position reached.
            case 64:
                //文档播放停止
                HomeworkLocalCacheDao.MediaPlayStop mediaPlayStop = MSGFactory.getMediaPlayStop(bytes);
                if (onClassProtoMsgListener != null && mediaPlayStop != null) {
                    onClassProtoMsgListener.mediaPlayStop(mediaPlayStop.getUrl(), mediaPlayStop.getPlayTs());
                }
                break;
            // Media playback pause. It carries the same fields as start except the video id.
            case 63:
                //文档播放暂停
                HomeworkLocalCacheDao.MediaPlayPause mediaPlayPause = MSGFactory.getMediaPlayPause(bytes);
                if (onClassProtoMsgListener != null && mediaPlayPause!= null) {
                    onClassProtoMsgListener.mediaPlayPause(mediaPlayPause.getType(), mediaPlayPause.getUrl(), mediaPlayPause.getPlayTs(), mediaPlayPause.getTotalTs(), mediaPlayPause.getName());
                }
                break;
            // Class type with an up flag, both narrowed to int.
            case 57:
                //状态通知
                HomeworkLocalCacheDao.ClassTypeAndUpMediaNotify classTypeAndUpMediaNotify = MSGFactory.getClassTypeAndUpMediaNotify(bytes);
                if (onClassProtoMsgListener != null && classTypeAndUpMediaNotify != null) {
                    onClassProtoMsgListener.classTypeAndUpMediaNotify((int) classTypeAndUpMediaNotify.getType(), (int) classTypeAndUpMediaNotify.getUp());
                }
                break;
            // Notice that a user left while a live class was being watched.
            case 54:
                //旁听的正在看bo的后台人离开
                HomeworkLocalCacheDao.LiveClassUserOutNotify liveClassUserOutNotify = MSGFactory.getLiveClassUserOutNotify(bytes);
                if (onClassProtoMsgListener != null && liveClassUserOutNotify != null) {
                    onClassProtoMsgListener.liveClassUserOutNotify(liveClassUserOutNotify.getUserId());
                }
                break;
            // Notice that a user entered, with name, chat permission and user type narrowed to
            // int.
            case 55:
                //旁听的正在看bo的时候，后台人进入
                HomeworkLocalCacheDao.LiveClassUserInNotify liveClassUserInNotify = MSGFactory.getLiveClassUserInNotify(bytes);
                if (onClassProtoMsgListener != null && liveClassUserInNotify != null) {
                    onClassProtoMsgListener.liveClassUserInNotify(liveClassUserInNotify.getUserId(), liveClassUserInNotify.getUserName(), (int) liveClassUserInNotify.getEnableChat(), (int) liveClassUserInNotify.getUserType());
                }
                break;
            // Master teacher in/out notice with a type narrowed to int, a name and an id.
            case 56:
                //大师录播互动IN/OUT 通知
                HomeworkLocalCacheDao.MasterTeacherInOut masterTeacherInOut = MSGFactory.getMasterTeacherInOut(bytes);
                if (onClassProtoMsgListener != null && masterTeacherInOut != null) {
                    onClassProtoMsgListener.masterTeacherInOut((int) masterTeacherInOut.getType(), masterTeacherInOut.getUserName(), masterTeacherInOut.getUserId());
                }
                break;
            // Token reply with a master flag, a room id and a token. masterTokenRq asks for it
            // with type 58.
            case 59:
                //大师录播
                HomeworkLocalCacheDao.MasterTokenRs masterTokenRs = MSGFactory.getMasterTokenRs(bytes);
                if (onClassProtoMsgListener != null && masterTokenRs != null) {
                    onClassProtoMsgListener.masterTokenRs((int) masterTokenRs.getMaster(), masterTokenRs.getRoomId(), masterTokenRs.getToken());
                }
                break;
            // Relayed message request between two users. The listener can answer through
            // roomTransMessageRs, which sends type 61.
            case 60:
                HomeworkLocalCacheDao.RoomTransMessageRq roomTransMessageRq = MSGFactory.getRoomTransMessageRq(bytes);
                if (onClassProtoMsgListener != null && roomTransMessageRq != null) {
                    onClassProtoMsgListener.roomTransMessageRq(roomTransMessageRq.getSrcUserId(), roomTransMessageRq.getDstUserId(), (int) roomTransMessageRq.getMessageType(), roomTransMessageRq.getMessageRq());
                }
                break;
            // Full product list, parsed only when a product listener is set.
            case 100:
                //商品列表
                if (onProductListener != null) {
                    HomeworkLocalCacheDao.ProductList productList = MSGFactory.getProductList(bytes);
                    if (onProductListener != null && productList != null) {
                        onProductListener.onProductList(productList.getProuctListList());
                    }
                }
                break;
            // Product put-up broadcast. Live frames are recorded under productUpBC before
            // delivery.
            case 102:
                //商品上架广播
                HomeworkLocalCacheDao.ProductUpBC productUpBC = MSGFactory.getProductUpBC(bytes);
                if (!resume) {
                    historyClassProto.setProto("productUpBC", new Proto(msgType, bytes));
                }
                if (onProductListener != null && onProductListener != null && productUpBC != null) {
                    onProductListener.onProductUpBC(productUpBC.getProductId(), productUpBC.getProductName(), productUpBC.getProductDesc(), productUpBC.getProductImgUrl(), productUpBC.getProductPrice(), productUpBC.getProductCount(), productUpBC.getProductDetailUrl());
                }
                break;
            case 104:
                //商品下架广播
                if (!resume) {
                    historyClassProto.setProto("productUpBC", new Proto(msgType, bytes));
                }
                if (onProductListener != null) {
                    HomeworkLocalCacheDao.ProductDownBC productDownBC = MSGFactory.getProductDownBC(bytes);
                    if (onProductListener != null && productDownBC != null) {
                        onProductListener.onProductDownBC(productDownBC.getProductId());
                    }

                }
                break;
            // List of products currently up, delivered as the parsed list.
            case 105:
                //商品上架状态列表广播
                if (onProductListener != null) {
                    HomeworkLocalCacheDao.UpProductListBC upProductListBC = MSGFactory.getUpProductListBC(bytes);
                    if (onProductListener != null && upProductListBC != null) {
                        onProductListener.onUpProductListBC(upProductListBC.getProuctListList());
                    }

                }
                break;
            // Interaction request for a big class, with source, destination, action and media
            // type. The answer goes back through bigClassMediaInteractUserRs as type 126.
            case 125:
                //通知某用户连连麦互动请求(老师邀请学正在生开/关A/V) Rs 系统返回的结果
                if (onBigClassUpMediaListener != null) {
                    HomeworkLocalCacheDao.BigClassMediaInteractRq bigClassMediaInteractRq = MSGFactory.getBigClassMediaInteractRq(bytes);
                    if (onBigClassUpMediaListener != null && bigClassMediaInteractRq != null) {
                        onBigClassUpMediaListener.mediaInteractRq(bigClassMediaInteractRq.getSrcUserId(), bigClassMediaInteractRq.getDstUserId(), (int) bigClassMediaInteractRq.getDoType(), (int) bigClassMediaInteractRq.getMediaType());
                    }
                }
                break;
            // Big-class hand-up control. It is recorded under bigClassHandUpOp whether or not a
            // listener is set, so a replay restores the last setting.
            case 122:
                //举手控制
                if (!resume) {
                    historyClassProto.setProto("bigClassHandUpOp", new Proto(msgType, bytes));
                }
                if (onBigClassHandUpListener != null) {
                    HomeworkLocalCacheDao.BigClassHandUpOp bigClassHandUpOp = MSGFactory.getBigClassHandUpOp(bytes);
                    if (onBigClassHandUpListener != null && bigClassHandUpOp != null) {
                        onBigClassHandUpListener.handUpOp((int) bigClassHandUpOp.getHandup());
                    }

                }
                break;
            // Notice to open or close one's own audio or video. Both values are narrowed to int.
            case 127:
                //自己开启或关闭A/V
                if (onBigClassUpMediaListener != null) {
                    HomeworkLocalCacheDao.BigClassNotifyUserOpenMedia bigClassNotifyUserOpenMedia = MSGFactory.getBigClassNotifyUserOpenMedia(bytes);
                    if (onBigClassUpMediaListener != null && bigClassNotifyUserOpenMedia != null) {
                        onBigClassUpMediaListener.notifyUserOpenMedia((int) bigClassNotifyUserOpenMedia.getOpen(), (int) bigClassNotifyUserOpenMedia.getMediaType());
                    }
                }
                break;
            // Ad broadcast. The latest live ad is kept under adUpBC for replay.
            case 142:
                //广告通知
                if (!resume) {
                    historyClassProto.setProto("adUpBC", new Proto(msgType, bytes));
                }
                if (onAdListener != null) {
                    HomeworkLocalCacheDao.AdUpBC adUpBC = MSGFactory.getAdUpBC(bytes);
                    if (onAdListener != null && adUpBC != null) {
                        onAdListener.onAdUpBC(adUpBC.getProductId(), adUpBC.getProductName(), adUpBC.getProductDesc(), adUpBC.getProductImgUrl(), adUpBC.getProductPrice(), adUpBC.getProductCount(), adUpBC.getProductDetailUrl());
                    }
                }
                break;
            // Ad removal. A live removal clears adUpBC, so a replay does not bring the ad back.
            case 144:
                //广告关闭通知
                if (!resume) {
                    historyClassProto.setProto("adUpBC", null);
                }
                if (onAdListener != null) {
                    HomeworkLocalCacheDao.AdDownBC adDownBC = MSGFactory.getAdDownBC(bytes);
                    if (onAdListener != null && adDownBC != null) {
                        onAdListener.onAdDownBC(adDownBC.getProductId());
                    }
                }
                break;
            // Removal of a top tip by message id. It does not touch the topTipMsgBC history that
            // type 99 manages.
            case 160:
                //通知顶部tips的消息移除
                if (onTopTipRemoveListener != null) {
                    HomeworkLocalCacheDao.TopTipMsgRemove topTipMsgRemove = MSGFactory.getTopTipMsgRemove(bytes);
                    if (onTopTipRemoveListener != null && topTipMsgRemove != null) {
                        onTopTipRemoveListener.onTopTipRemove(topTipMsgRemove.getMsgId());
                    }
                }
                break;
            // Live end status, narrowed to int. LiveEnd sends type 180 with status 1.
            case 181:
                //直播结束状态
                if (onLiveStatusListener != null) {
                    HomeworkLocalCacheDao.LiveEndStatus liveEndStatus = MSGFactory.getLiveEndStatus(bytes);
                    if (onLiveStatusListener != null && liveEndStatus != null) {
                        onLiveStatusListener.onLiveStatus((int) liveEndStatus.getStatus());
                    }
                }
                break;
            case 129:
                if (onBigClassDebugDeviceStopMediaListener != null) {
                    HomeworkLocalCacheDao.BigClassDebugDeviceStopMedia bigClassDebugDeviceStopMedia = MSGFactory.getBigClassDebugDeviceStopMedia(bytes);
                    if (onBigClassDebugDeviceStopMediaListener != null && bigClassDebugDeviceStopMedia != null) {
                        onBigClassDebugDeviceStopMediaListener.onStopMedia(bigClassDebugDeviceStopMedia.getUserId());
                    }
                }
                break;
            // Room data reply. The data string goes to the data-play listener unchanged; the
            // request side is roomInitDataRq with type 600.
            case 601:
                if (onDataPlayListener != null) {
                    HomeworkLocalCacheDao.RoomInitDataRs roomInitDataRs = MSGFactory.getRoomInitDataRs(bytes);
                    if (onDataPlayListener != null && roomInitDataRs != null) {
                        onDataPlayListener.roomInitDataRs(roomInitDataRs.getRoomData());
                    }
                }
                break;
            // Whiteboard data reply. The request side is wbInitDataRq with type 602.
            case 603:
                if (onDataPlayListener != null) {
                    HomeworkLocalCacheDao.WbInitDataRs wbInitDataRs = MSGFactory.getWbInitDataRs(bytes);
                    if (onDataPlayListener != null && wbInitDataRs != null) {
                        onDataPlayListener.wbInitDataRs(wbInitDataRs.getWbData());
                    }
                }
                break;
            // Whiteboard page data reply. The request side is wbPageDataRq with type 604.
            case 605:
                if (onDataPlayListener != null) {
                    HomeworkLocalCacheDao.WbPageDataRs wbPageDataRs = MSGFactory.getWbPageDataRs(bytes);
                    if (onDataPlayListener != null && wbPageDataRs != null) {
                        onDataPlayListener.wbPageDataRs(wbPageDataRs.getWbData());
                    }
                }
                break;
            // Media URL reply pairing a video id with its URL. mediaUrlRq asks with type 606.
            case 607:
                if (onMediaUrlRsListener != null) {

                    HomeworkLocalCacheDao.MediaUrlRs mediaUrlRs = MSGFactory.getMediaUrlRs(bytes);
                    if (onMediaUrlRsListener != null && mediaUrlRs != null) {
                        onMediaUrlRsListener.onMediaUtrlRs(mediaUrlRs.getVideoId(), mediaUrlRs.getUrl());
                    }
                }
                break;
            // Book-in result code, narrowed to int. studentBookInRq sends type 227.
            case 228:
                if (onBookInListener != null) {
                    HomeworkLocalCacheDao.StudentBookInRs studentBookInRs = MSGFactory.getStudentBookInRs(bytes);
                    if (onBookInListener != null && studentBookInRs != null) {
                        onBookInListener.OnStudentBookInRs((int) studentBookInRs.getCode());
                    }
                }
                break;
            // The frame is parsed only to confirm it is non-null, because the callback takes no
            // arguments.
            case 224:
                if (onBookInListener != null) {
                    HomeworkLocalCacheDao.TeacherBookInBC teacherBookInBC = MSGFactory.getTeacherBookInBC(bytes);
                    if (onBookInListener != null && teacherBookInBC != null) {
                        onBookInListener.OnTeacherBookInBC();
                    }
                }
                break;
            // Paper exam start. Only the parsed message is null-checked here, since the listener
            // was already checked.
            case 303:
                if (onPaperExamListener != null) {
                    HomeworkLocalCacheDao.PaperExamStartBc paperExamStartBc = MSGFactory.getPaperExamStartBc(bytes);
                    if (paperExamStartBc != null) {
                        onPaperExamListener.onPaperExamStartBC(paperExamStartBc.getPaperId(), paperExamStartBc.getPaperName(), paperExamStartBc.getPaperPcUrl(), paperExamStartBc.getPaperH5Url(), paperExamStartBc.getPaperMTime(), paperExamStartBc.getExparam());
                    }
                }
                break;
            // Paper analysis start, carrying the same fields as the exam start.
            case 307:
                if (onPaperExamListener != null) {
                    HomeworkLocalCacheDao.PaperAnalysisStartBc paperAnalysisStartBc = MSGFactory.getPaperAnalysisStartBc(bytes);
                    if (paperAnalysisStartBc != null) {
                        onPaperExamListener.onPaperAnalysisStartBc(paperAnalysisStartBc.getPaperId(), paperAnalysisStartBc.getPaperName(), paperAnalysisStartBc.getPaperPcUrl(), paperAnalysisStartBc.getPaperH5Url(), paperAnalysisStartBc.getPaperMTime(), paperAnalysisStartBc.getExparam());
                    }
                }
                break;
            // Paper analysis stop, delivered with the full set of paper fields.
            case 305:
                if (onPaperExamListener != null) {
                    HomeworkLocalCacheDao.PaperAnalysisStopBc paperAnalysisStopBc = MSGFactory.getPaperAnalysisStopBc(bytes);
                    if (paperAnalysisStopBc != null) {
                        onPaperExamListener.onPaperAnalysisStopBc(paperAnalysisStopBc.getPaperId(), paperAnalysisStopBc.getPaperName(), paperAnalysisStopBc.getPaperPcUrl(), paperAnalysisStopBc.getPaperH5Url(), paperAnalysisStopBc.getPaperMTime(), paperAnalysisStopBc.getExparam());
                    }
                }
                break;
            case 309:
                if (onPaperExamListener != null) {
                    HomeworkLocalCacheDao.PaperAnalysisStopBc paperAnalysisStopBc = MSGFactory.getPaperAnalysisStopBc(bytes);
                    if (paperAnalysisStopBc != null) {
                        onPaperExamListener.onPaperAnalysisStopBc(paperAnalysisStopBc.getPaperId(), paperAnalysisStopBc.getPaperName(), paperAnalysisStopBc.getPaperPcUrl(), paperAnalysisStopBc.getPaperH5Url(), paperAnalysisStopBc.getPaperMTime(), paperAnalysisStopBc.getExparam());
                    }
                }
                break;
            // Several question notices arrive in one frame as a list.
            case 261:
                if (onMultiQuestionListener != null) {
                    HomeworkLocalCacheDao.MultiQuestionNotify multiQuestionNotify = MSGFactory.getMultiQuestionNotify(bytes);
                    if (onMultiQuestionListener != null && multiQuestionNotify != null) {
                        onMultiQuestionListener.onMultiQuestionNotify(multiQuestionNotify.getQuestionNotifyListList());
                    }
                }
                break;
            // Result sync for several questions, passed through as the parsed list.
            case 263:
                if (onMultiQuestionListener != null) {
                    HomeworkLocalCacheDao.MultiQuestionResultSync multiQuestionResultSync = MSGFactory.getMultiQuestionResultSync(bytes);
                    if (onMultiQuestionListener != null && multiQuestionResultSync != null) {
                        onMultiQuestionListener.onMultiQuestionResultSync(multiQuestionResultSync.getMultiQuesionResultListSyncList());
                    }
                }
                break;
            // Stop for the multi-question flow. The status is narrowed to int.
            case 264:
                if (onMultiQuestionListener != null) {
                    HomeworkLocalCacheDao.TeacherMultiQuestionStop teacherMultiQuestionStop = MSGFactory.getTeacherMultiQuestionStop(bytes);
                    if (onMultiQuestionListener != null && teacherMultiQuestionStop != null) {
                        onMultiQuestionListener.onTeacherMultiQuestionStop((int) teacherMultiQuestionStop.getStatus());
                    }
                }
                break;
            // Lucky-bag lottery broadcast with id, times, chat message, info text and image URL.
            case 272:
                if (onLotterFudaiListener != null) {
                    HomeworkLocalCacheDao.TeacherLotteryFudaiBC teacherLotteryFudaiBC = MSGFactory.getTeacherLotteryFudaiBC(bytes);
                    if (onLotterFudaiListener != null && teacherLotteryFudaiBC != null) {
                        onLotterFudaiListener.onTeacherLotteryFudaiBC(teacherLotteryFudaiBC.getLotteryId(), teacherLotteryFudaiBC.getTimes(), teacherLotteryFudaiBC.getChatMsg(), teacherLotteryFudaiBC.getLotteryInfo(), teacherLotteryFudaiBC.getImgUrl());
                    }
                }
                break;
            // Result code for opening a lucky bag. userLotteryFudaiOpenRq sends type 273.
            case 274:
                if (onLotterFudaiListener != null) {
                    HomeworkLocalCacheDao.UserLotteryFudaiOpenRs userLotteryFudaiOpenRs = MSGFactory.getUserLotteryFudaiOpenRs(bytes);
                    if (onLotterFudaiListener != null && userLotteryFudaiOpenRs != null) {
                        onLotterFudaiListener.onUserLotteryFudaiOpenRs(userLotteryFudaiOpenRs.getLotteryId(), userLotteryFudaiOpenRs.getCode());
                    }
                }
                break;
            // Winners arrive as two parallel lists. They are read separately and passed names
            // first, ids second, so matching a name to an id depends on list position.
            case 275:
                if (onLotterFudaiListener != null) {
                    HomeworkLocalCacheDao.UserLotteryFudaiSelectNotify userLotteryFudaiSelectNotify = MSGFactory.getUserLotteryFudaiSelectNotify(bytes);
                    if (onLotterFudaiListener != null && userLotteryFudaiSelectNotify != null) {
                        List<String> userIdsList = userLotteryFudaiSelectNotify.getUserIdsList();
                        List<String> userNamesList = userLotteryFudaiSelectNotify.getUserNamesList();
                        onLotterFudaiListener.onUserLotteryFudaiSelectNotify(userLotteryFudaiSelectNotify.getLotteryId(), userNamesList, userIdsList);
                    }
                }
                break;
            // Status change for a lucky-bag lottery, passed through with its id.
            case 276:
                if (onLotterFudaiListener != null) {
                    HomeworkLocalCacheDao.UserLotteryFudaiStatusNotify userLotteryFudaiStatusNotify = MSGFactory.getUserLotteryFudaiStatusNotify(bytes);
                    if (onLotterFudaiListener != null && userLotteryFudaiStatusNotify != null) {
                        onLotterFudaiListener.onUserLotteryFudaiStatusNotify(userLotteryFudaiStatusNotify.getLotteryId(), userLotteryFudaiStatusNotify.getStatus());
                    }
                }
                break;
            // Participant count for a lucky-bag lottery.
            case 277:
                if (onLotterFudaiListener != null) {
                    HomeworkLocalCacheDao.UserLotteryFudaiInfoNotify userLotteryFudaiInfoNotify = MSGFactory.getUserLotteryFudaiInfoNotify(bytes);
                    if (onLotterFudaiListener != null && userLotteryFudaiInfoNotify != null) {
                        onLotterFudaiListener.onUserLotteryFudaiInfoNotify(userLotteryFudaiInfoNotify.getLotteryId(), userLotteryFudaiInfoNotify.getUserNum());
                    }
                }
                break;
            // Stop broadcast for a lucky-bag lottery, forwarding only the id.
            case 280:
                if (onLotterFudaiListener != null) {
                    HomeworkLocalCacheDao.UserLotteryFudaiStopBC userLotteryFudaiStopBC = MSGFactory.getUserLotteryFudaiStopBC(bytes);
                    if (onLotterFudaiListener != null && userLotteryFudaiStopBC != null) {
                        onLotterFudaiListener.onUserLotteryFudaiStopBC(userLotteryFudaiStopBC.getLotteryId());
                    }
                }
                break;
        }
    }

    /**
     * Converts each protobuf index entry into a bean with the id as a decimal string and the index
     * narrowed to int. For example, user 42 at index 3 becomes ("42", 3). An empty input gives an
     * empty list, and list order is kept.
     */
    public List<TopUserVideoIndex> convertTopUserIndex(List<HomeworkLocalCacheDao.TopPosMediaUserIndex.UserIndex> topUserIndexList) {
        List<TopUserVideoIndex> result = new ArrayList<>();
        for (HomeworkLocalCacheDao.TopPosMediaUserIndex.UserIndex userIndex : topUserIndexList) {
            result.add(new TopUserVideoIndex(userIndex.getUserId() + "", (int) userIndex.getUserIndex()));
        }
        return result;
    }

    /**
     * Builds one WbUserVideoPos per entry in the same order, with the id turned into a string and
     * x, y, w and h copied unchanged.
     */
    public List<WbUserVideoPos> convertWBUserVideoPosList(HomeworkLocalCacheDao.WbPosMediaUserInfoAll wbPosMediaUserInfoAll) {
        List<HomeworkLocalCacheDao.UserPos> userPosList = wbPosMediaUserInfoAll.getUserPosList();
        List<WbUserVideoPos> res = new ArrayList<>();
        for (HomeworkLocalCacheDao.UserPos userPos : userPosList) {
            res.add(new WbUserVideoPos(userPos.getUserId() + "", userPos.getX(), userPos.getY(), userPos.getW(), userPos.getH()));
        }
        return res;
    }

    /**
     * Single-entry form of the layout conversion, used for position broadcasts so that ids look
     * the same as in the full layout.
     */
    public WbUserVideoPos convertWBUserVideoPos(HomeworkLocalCacheDao.UserPos userPos) {
        return new WbUserVideoPos(userPos.getUserId() + "", userPos.getX(), userPos.getY(), userPos.getW(), userPos.getH());
    }


    /**
     * Registers again each time the socket opens, including after a reconnection. The send happens
     * on the callback's thread, so it is not queued behind tasks waiting on the executor.
     */
    @Override
    public void onConnectOpen() {
        registerUserRq();
    }

    /**
     * Closing is not forwarded to any listener. Only errors reach onClassProtoMsgListener.
     */
    @Override
    public void onConnectClose() {

    }

    /**
     * Errors reported by the socket client go to the main listener only. With no listener set,
     * they are dropped.
     */
    @Override
    public void onError(Exception e) {
        if (onClassProtoMsgListener != null) {
            onClassProtoMsgListener.onError(e);
        }
    }

    /**
     * Asks the main listener for a replacement server address. Without a listener, the method
     * returns null.
     */
    @Override
    public IPPort getNewAddress() {
        if (onClassProtoMsgListener != null) {
            return onClassProtoMsgListener.onGetNewAddress();
        }
        return null;
    }


    /**
     * Sends the prebuilt registration as type 1, with its serialized size passed alongside the
     * bytes.
     */
    private void registerUserRq() {
        protoConnectClient.sendData(1, userRegisterRq.toByteArray(), userRegisterRq.getSerializedSize());
    }

    /**
     * Builds the heartbeat frame from the ROOM_MSG_HEARTBEAT enum number and a request whose
     * interval field is 3000L. The constructor builds it once, so each beat carries the same
     * bytes.
     */
    private HeartBeatPack createHeartBeatPack() {
        HomeworkLocalCacheDao.HeartBeatRq heartBeatRq = HomeworkLocalCacheDao.HeartBeatRq.newBuilder().setInterval(3000L).build();
        return new HeartBeatPack(HomeworkLocalCacheDao.RoomMsgType.ROOM_MSG_HEARTBEAT.getNumber(), heartBeatRq.toByteArray(), heartBeatRq.getSerializedSize());
    }

    public void reqSoureMedia() {
    }

    /**
     * Requests all sources, the doc source or the chat source. Each of these public wrappers only
     * picks the source type passed to reqSourceOp.
     */
    public void reqSoureAll() {
        reqSourceOp(HomeworkLocalCacheDao.RoomSourceType.ROOM_SOURCE_ALL);
    }

    public void reqSoureDoc() {
        reqSourceOp(HomeworkLocalCacheDao.RoomSourceType.ROOM_SOURCE_DOC);
    }

    public void reqSoureChat() {
        reqSourceOp(HomeworkLocalCacheDao.RoomSourceType.ROOM_SOURCE_CHAT);
    }

    /**
     * Builds the source-operation request with the constructor's params and the chosen type. It is
     * then sent as type 4 from the executor.
     */
    private void reqSourceOp(HomeworkLocalCacheDao.RoomSourceType souceOp) {
        HomeworkLocalCacheDao.SourceOpRq soureOpRq = HomeworkLocalCacheDao.SourceOpRq.newBuilder()
                .setParams(params)
                .setSourceType(souceOp)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(4, soureOpRq.toByteArray(), soureOpRq.getSerializedSize());
            }
        });
    }

    /**
     * Unlike most senders, this one sends on the caller's thread instead of the executor. Its
     * order relative to queued sends is therefore not fixed.
     */
    public void reqSlaveCount() {
        HomeworkLocalCacheDao.SlaveCountRq slaveCountRq = HomeworkLocalCacheDao.SlaveCountRq.newBuilder().build();
        protoConnectClient.sendData(10, slaveCountRq.toByteArray(), slaveCountRq.getSerializedSize());
    }

    /**
     * Logout with a caller-chosen type, sent as type 7. This is the same type the dispatcher
     * handles as a logout notice.
     */
    public void userLogOut(int type) {
        HomeworkLocalCacheDao.RoomUserLogOut bean = HomeworkLocalCacheDao.RoomUserLogOut.newBuilder()
                .setType(type)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(7, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * The user id is parsed with Long.parseLong on the caller's thread. A non-numeric id throws
     * there, and nothing is queued.
     */
    public void userMediaStatusSet(String userId, int audio, int video) {
        HomeworkLocalCacheDao.UserMediaStatusSet bean = HomeworkLocalCacheDao.UserMediaStatusSet.newBuilder()
                .setUserId(Long.parseLong(userId))
                .setAudio(audio)
                .setVideo(video)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(15, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Sends the flag as type 70 with no other fields.
     */
    public void SourceMediaUpNotify(int flag) {
        HomeworkLocalCacheDao.SourceMediaUpNotify bean = HomeworkLocalCacheDao.SourceMediaUpNotify.newBuilder().setFlag(flag).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(70, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Sends a media management reply as type 17, the same class that the dispatcher receives under
     * type 17.
     */
    public void roomUserMediaMgrRs(String userId, int audio, int video) {
        HomeworkLocalCacheDao.RoomUserMediaMgrRs bean = HomeworkLocalCacheDao.RoomUserMediaMgrRs.newBuilder()
                .setUserId(Long.parseLong(userId))
                .setAudio(audio)
                .setVideo(video)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(17, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * canDo becomes the reply code. Both ids must be numeric strings, or parseLong throws before
     * the send is queued.
     */
    public void WbNotifyUserClickRs(String teacherId, String studentId, int canDo) {
        HomeworkLocalCacheDao.WbNotifyUserClickRs bean = HomeworkLocalCacheDao.WbNotifyUserClickRs.newBuilder()
                .setTeacherUserId(Long.parseLong(teacherId))
                .setStudentUserId(Long.parseLong(studentId))
                .setCode(canDo)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(24, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Kick-out reply as type 29. The code is copied as is, and both ids are parsed to long first.
     */
    public void KickoutUserRs(String teacherId, String studentId, int code) {
        HomeworkLocalCacheDao.KickoutUserRs bean = HomeworkLocalCacheDao.KickoutUserRs.newBuilder()
                .setMgrUserId(Long.parseLong(teacherId))
                .setStudentUserId(Long.parseLong(studentId))
                .setCode(code)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(29, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * The audio and video booleans are sent as 1 or 0. For example, a=true and v=false send audio
     * 1 and video 0 as type 16.
     */
    public void RoomUserMediaMgrRq(String teacherId, String studentId, boolean a, boolean v) {
        HomeworkLocalCacheDao.RoomUserMediaMgrRq bean = HomeworkLocalCacheDao.RoomUserMediaMgrRq.newBuilder()
                .setOpUserId(Long.parseLong(teacherId))
                .setDestUserId(Long.parseLong(studentId))
                .setAudio(a ? 1L : 0L)
                .setVideo(v ? 1L : 0L)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(16, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Both the layout type and the user id arrive as strings and are parsed to long. Either can
     * throw before the send is queued. Coordinates are copied unchanged into the nested UserPos.
     */
    public void WbPosMediaUserRq(String type, String userId, double x, double y, double w, double h) {
        HomeworkLocalCacheDao.UserPos userPos = HomeworkLocalCacheDao.UserPos.newBuilder()
                .setUserId(Long.parseLong(userId))
                .setX(x)
                .setY(y)
                .setW(w)
                .setH(h)
                .build();
        final HomeworkLocalCacheDao.WbPosMediaUserRq bean = HomeworkLocalCacheDao.WbPosMediaUserRq.newBuilder()
                .setType(Long.parseLong(type))
                .setUserPos(userPos)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(21, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Uses the list position as each user's index. For example, ["7","3"] sends user 7 at index 0
     * and user 3 at index 1. An empty list still sends an empty request, and one non-numeric id
     * throws before anything is queued.
     */
    public void MgrTopPosMediaUserIndexRq(List<String> indexList) {
        HomeworkLocalCacheDao.MgrTopPosMediaUserIndexRq.Builder builder = HomeworkLocalCacheDao.MgrTopPosMediaUserIndexRq.newBuilder();
        int index = 0;
        for (String id : indexList) {
            HomeworkLocalCacheDao.MgrTopPosMediaUserIndexRq.UserIndex userIndex = HomeworkLocalCacheDao.MgrTopPosMediaUserIndexRq.UserIndex.newBuilder()
                    .setUserId(Long.parseLong(id))
                    .setUserIndex(index)
                    .build();
            index++;
            builder.addUserIndex(userIndex);
        }
        final HomeworkLocalCacheDao.MgrTopPosMediaUserIndexRq bean = builder.build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(30, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * The chat status is sent as 1 for enable and 0 otherwise. Type 27 is also the type the
     * dispatcher records under userChatMgr.
     */
    public void userChatMgr(String teacherId, String studentId, boolean enable) {
        HomeworkLocalCacheDao.UserChatMgr bean = HomeworkLocalCacheDao.UserChatMgr.newBuilder()
                .setTeacherUserId(Long.parseLong(teacherId))
                .setStudentUserId(Long.parseLong(studentId))
                .setChatStatus(enable ? 1L : 0L)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(27, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Kick-out request as type 28 with the managing user and the student, both parsed to long.
     */
    public void kickoutUserRq(String teacherId, String studentId) {
        HomeworkLocalCacheDao.KickoutUserRq bean = HomeworkLocalCacheDao.KickoutUserRq.newBuilder()
                .setMgrUserId(Long.parseLong(teacherId))
                .setStudentUserId(Long.parseLong(studentId))
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(28, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Click permission request as type 23, with the enable flag sent as 1 or 0.
     */
    public void wbNotifyUserClickRq(String teacherId, String studentId, boolean enable) {
        HomeworkLocalCacheDao.WbNotifyUserClickRq bean = HomeworkLocalCacheDao.WbNotifyUserClickRq.newBuilder()
                .setTeacherUserId(Long.parseLong(teacherId))
                .setStudentUserId(Long.parseLong(studentId))
                .setEnable(enable ? 1L : 0L)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(23, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Interaction permission request as type 25, with the enable flag sent as 1 or 0.
     */
    public void wbNotifyUserInteractiveRq(String teacherId, String studentId, boolean enable) {
        HomeworkLocalCacheDao.WbNotifyUserInteractiveRq bean = HomeworkLocalCacheDao.WbNotifyUserInteractiveRq.newBuilder()
                .setTeacherUserId(Long.parseLong(teacherId))
                .setStudentUserId(Long.parseLong(studentId))
                .setEnable(enable ? 1L : 0L)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(25, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Room-wide chat switch sent as type 36, the same type the dispatcher stores under chatMgr.
     */
    public void chatAllMgr(boolean enable) {
        HomeworkLocalCacheDao.ChatAllMgr bean = HomeworkLocalCacheDao.ChatAllMgr.newBuilder()
                .setEnable(enable)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(36, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * The given id goes into the name field of the record-begin message, sent as type 39.
     * RoomRecordBegin uses the same class with type 200.
     */
    public void startRecord(String userId) {
        HomeworkLocalCacheDao.RecordBeginRq bean = HomeworkLocalCacheDao.RecordBeginRq.newBuilder().setName(userId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(39, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Record-end counterpart of startRecord, sent as type 40 with the id in the name field.
     */
    public void stopRecord(String userId) {
        HomeworkLocalCacheDao.RecordEndRq bean = HomeworkLocalCacheDao.RecordEndRq.newBuilder().setName(userId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(40, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Like request for one user, sent as type 41.
     */
    public void sendLikeToUserRq(String userId) {
        HomeworkLocalCacheDao.SendLikeToUserRq bean = HomeworkLocalCacheDao.SendLikeToUserRq.newBuilder().setUserId(Long.parseLong(userId)).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(41, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Asks for a user's like count as type 43. The answer comes back through the type 44 case.
     */
    public void userLikeInfoRq(String userId) {
        HomeworkLocalCacheDao.UserLikeInfoRq bean = HomeworkLocalCacheDao.UserLikeInfoRq.newBuilder().setUserId(Long.parseLong(userId)).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(43, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Sends the chosen source type as type 47.
     */
    public void userSetSourceType(HomeworkLocalCacheDao.RoomSourceType sourceType) {
        HomeworkLocalCacheDao.UserSetSourceType bean = HomeworkLocalCacheDao.UserSetSourceType.newBuilder().setSourceType(sourceType).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(47, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }


    /**
     * Short form that fills in width 320 and height 240. Otherwise it matches the overload below
     * and sends type 52.
     */
    public void teacherUpMediaBC(int mediaType, String stream, String teacherName) {
        HomeworkLocalCacheDao.TeacherUpMediaBC bean = HomeworkLocalCacheDao.TeacherUpMediaBC.newBuilder().setMediaType(mediaType).setStream(stream).setHeight(240L).setWidth(320L).setTeacehrName(teacherName).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(52, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * The int width and height widen into the message's long fields. The message is sent as type
     * 52, which live receivers record under teacherUpMediaBC.
     */
    public void teacherUpMediaBC(int mediaType, String stream, String teacherName, int width, int height) {
        HomeworkLocalCacheDao.TeacherUpMediaBC bean = HomeworkLocalCacheDao.TeacherUpMediaBC.newBuilder().setMediaType(mediaType).setStream(stream).setHeight(height).setWidth(width).setTeacehrName(teacherName).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(52, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }


    /**
     * Sends the stream name as type 53. Live receivers then clear teacherUpMediaBC.
     */
    public void teacherDownMediaBC(String stream) {
        HomeworkLocalCacheDao.TeacherDownMediaBC bean = HomeworkLocalCacheDao.TeacherDownMediaBC.newBuilder().setStream(stream).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(53, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Member list request starting from index, sent as type 49. The type 50 reply carries lastTs
     * for the next call.
     */
    public void userListRq(long index) {
        HomeworkLocalCacheDao.UserListRq bean = HomeworkLocalCacheDao.UserListRq.newBuilder().setIndex(index).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(49, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Token request for the given id, sent as type 58.
     */
    public void masterTokenRq(long id) {
        HomeworkLocalCacheDao.MasterTokenRq bean = HomeworkLocalCacheDao.MasterTokenRq.newBuilder().setId(id).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(58, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Reply to a relayed message, sent as type 61 with source, destination, type and text.
     */
    public void roomTransMessageRs(long srcId, long dstId, int messageType, String message) {
        HomeworkLocalCacheDao.RoomTransMessageRs bean = HomeworkLocalCacheDao.RoomTransMessageRs.newBuilder().setSrcUserId(srcId).setDstUserId(dstId).setMessageType(messageType).setMessageRs(message).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(61, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Answer to a leave request, sent as type 68.
     */
    public void masterTeacherLeaveSyncRs(int accept) {
        HomeworkLocalCacheDao.MasterTeacherLeaveSyncRs bean = HomeworkLocalCacheDao.MasterTeacherLeaveSyncRs.newBuilder().setAccept(accept).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(68, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Answer to an enter request, sent as type 66.
     */
    public void masterTeacherEnterSyncRs(int accept) {
        HomeworkLocalCacheDao.MasterTeacherEnterSyncRs bean = HomeworkLocalCacheDao.MasterTeacherEnterSyncRs.newBuilder().setAccept(accept).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(66, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * A null name is replaced with an empty string before building. Without the video id, the
     * message is sent as type 62.
     */
    public void mediaPlayStart(String type, String url, long playTs, long totalTs, String name) {
        HomeworkLocalCacheDao.MediaPlayStart bean = HomeworkLocalCacheDao.MediaPlayStart.newBuilder().setType(type).setUrl(url).setPlayTs(playTs).setTotalTs(totalTs).setName(name == null ? "" : name).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(62, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Same as the five-argument form but also sets the video id. Only the name gets the
     * null-to-empty replacement.
     */
    public void mediaPlayStart(String type, String url, long playTs, long totalTs, String name, String videoId) {
        HomeworkLocalCacheDao.MediaPlayStart bean = HomeworkLocalCacheDao.MediaPlayStart.newBuilder().setType(type).setUrl(url).setPlayTs(playTs).setTotalTs(totalTs).setName(name == null ? "" : name).setVideoid(videoId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(62, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * The URL comes first in the parameters, while the listener callback puts type first. The name
     * is null-guarded the same way as in start, and the message is sent as type 63.
     */
    public void mediaPlayPause(String url, long playTs, String type, long totalTs, String name) {
        HomeworkLocalCacheDao.MediaPlayPause bean = HomeworkLocalCacheDao.MediaPlayPause.newBuilder().setUrl(url).setPlayTs(playTs).setTotalTs(totalTs).setType(type).setName(name == null ? "" : name).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(63, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Stop with the URL and the position reached, sent as type 64.
     */
    public void mediaPlayStop(String url, long playTs) {
        HomeworkLocalCacheDao.MediaPlayStop bean = HomeworkLocalCacheDao.MediaPlayStop.newBuilder().setUrl(url).setPlayTs(playTs).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(64, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Both ids arrive as strings and are parsed to long before the type 74 invitation is queued.
     */
    public void teacherInviteUserRq(String srcId, String dstId, int doType) {
        HomeworkLocalCacheDao.TeacherInviteUserRq bean = HomeworkLocalCacheDao.TeacherInviteUserRq.newBuilder().setDstUserId(Long.parseLong(dstId)).setSrcUserId(Long.parseLong(srcId)).setDoType(doType).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(74, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Invitation reply as type 75. Ids and accept are already longs, so no parsing can throw here.
     */
    public void teacherInviteUserRs(long srcId, long dstId, long accept) {
        HomeworkLocalCacheDao.TeacherInviteUserRs bean = HomeworkLocalCacheDao.TeacherInviteUserRs.newBuilder().setDstUserId(dstId).setSrcUserId(srcId).setAccept(accept).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(75, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Stage request as type 77 with the caller's handup value.
     */
    public void userHandUpRq(long handup) {
        HomeworkLocalCacheDao.UserHandUpRq bean = HomeworkLocalCacheDao.UserHandUpRq.newBuilder().setHandup(handup).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(77, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Hand-up control as type 73 with the caller's value.
     */
    public void teacherHandUpOp(long op) {
        HomeworkLocalCacheDao.TeacherHandUpOp bean = HomeworkLocalCacheDao.TeacherHandUpOp.newBuilder().setHandup(op).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(73, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * needWarn fills the status field. Receivers record a countdown for replay only when status is
     * 1, so other values send a countdown that is not replayed.
     */
    public void countDown(long time, int needWarn) {
        HomeworkLocalCacheDao.CountDown bean = HomeworkLocalCacheDao.CountDown.newBuilder().setTotalTs(time).setStatus(needWarn).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(83, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Question start as type 84. Only questionType is written into the message.
     */
    public void teacherQuestionRq(int questionType, int questionNum){
        HomeworkLocalCacheDao.TeacherQuestionRq bean = HomeworkLocalCacheDao.TeacherQuestionRq.newBuilder().setQuestionType(questionType).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(84, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Sends the chosen answers for one question as type 86. The list is added through
     * addAllAnswers.
     */
    public void questionResult(long questionId,int itemNum,List<Long> answpers){
        HomeworkLocalCacheDao.QuestionResult bean = HomeworkLocalCacheDao.QuestionResult.newBuilder().setItemNum(itemNum).setQuestionId(questionId).addAllAnswers(answpers).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(86, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * The value given is written into the status field of the stop message, sent as type 88.
     */
    public void teacherQuestionStop(int questionType){
        HomeworkLocalCacheDao.TeacherQuestionStop bean = HomeworkLocalCacheDao.TeacherQuestionStop.newBuilder().setStatus(questionType).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(88, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    //发起抽奖 发起消息
    public void lotteryMessageRq(long lotteryId,int messageType){
        HomeworkLocalCacheDao.LotteryMessageRq bean = HomeworkLocalCacheDao.LotteryMessageRq.newBuilder().setMessageType(messageType).setLotteryId(lotteryId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(89, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    //请求抽奖 结果
    public void lotteryResultRq(long lotteryId,int mediaType){
        HomeworkLocalCacheDao.LotteryResultRq bean = HomeworkLocalCacheDao.LotteryResultRq.newBuilder().setMediaType(mediaType).setLotteryId(lotteryId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(92, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    //停止抽奖
    public void lotteryStop(long lotteryId,int type){
        HomeworkLocalCacheDao.LotteryStop bean = HomeworkLocalCacheDao.LotteryStop.newBuilder().setExVal(type).setLotteryId(lotteryId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(107, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }


    //发起涟漪
    public void graffitiRq() {
        HomeworkLocalCacheDao.GraffitiRq bean = HomeworkLocalCacheDao.GraffitiRq.newBuilder().setExVal(0L).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(94, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    //停止涟漪
    public void graffitiStop() {
        HomeworkLocalCacheDao.GraffitiStop bean = HomeworkLocalCacheDao.GraffitiStop.newBuilder().setExVal(0L).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(96, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    //大班课互动
    public void bigClassMediaInteractUserRs(long srcId, long dstId, long doType) {
        HomeworkLocalCacheDao.BigClassMediaInteractRs bean = HomeworkLocalCacheDao.BigClassMediaInteractRs.newBuilder().setDstUserId(dstId).setSrcUserId(srcId).setDoType(doType).setMediaType(1L).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(126, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Full form of the interaction reply, with the caller's media type value.
     */
    public void bigClassMediaInteractUserRs(long srcId, long dstId, long doType, long isMed) {
        HomeworkLocalCacheDao.BigClassMediaInteractRs bean = HomeworkLocalCacheDao.BigClassMediaInteractRs.newBuilder().setDstUserId(dstId).setSrcUserId(srcId).setDoType(doType).setMediaType(isMed).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(126, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    //上下台
    public void bigClassUserHandUpRq(long handup) {
        HomeworkLocalCacheDao.BigClassUserHandUpRq bean = HomeworkLocalCacheDao.BigClassUserHandUpRq.newBuilder().setHandup(handup).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(123, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    //设置音视频
    public void bigClassUserMediaStatusSet(String userId, int audio, int video) {
        HomeworkLocalCacheDao.BigClassUserMediaStatusSet bean = HomeworkLocalCacheDao.BigClassUserMediaStatusSet.newBuilder()
                .setUserId(Long.parseLong(userId))
                .setAudio(audio)
                .setVideo(video)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(128, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }


    /**
     * Replays stored frames through the dispatcher in protoList order, with resume set to true so
     * nothing is recorded again. It runs on the caller's thread, and listeners are called
     * synchronously. Keys without a map entry, or whose frame was cleared to null, are skipped. A
     * stored countdown is shortened or dropped as the type 83 case decides.
     */
    public void resumeHistoryProto() {
        if (historyClassProto == null || historyClassProto.protoList == null) {
            return;
        }
        for (int i = 0; i < historyClassProto.protoList.size(); i++) {
            String key = historyClassProto.protoList.get(i);
            if (historyClassProto.protoMap.containsKey(key)) {
                Proto proto = historyClassProto.protoMap.get(key);
                if (proto != null) {
                    onMessageReceive(proto.getMsgType(), proto.getBytes(), true);
                }

            }
        }
    }

    /**
     * Room data request as type 600. The reply is handled in the type 601 case.
     */
    public void roomInitDataRq(String data) {
        HomeworkLocalCacheDao.RoomInitDataRq bean = HomeworkLocalCacheDao.RoomInitDataRq.newBuilder().setData(data).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(600, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Whiteboard data request as type 602. The reply is handled in the type 603 case.
     */
    public void wbInitDataRq(String data) {
        HomeworkLocalCacheDao.WbInitDataRq bean = HomeworkLocalCacheDao.WbInitDataRq.newBuilder().setData(data).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(602, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Page request as type 604. The page index is sent as a string.
     */
    public void wbPageDataRq(String data, String pageIndex) {
        HomeworkLocalCacheDao.WbPageDataRq bean = HomeworkLocalCacheDao.WbPageDataRq.newBuilder().setData(data).setPageIndex(pageIndex).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(604, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Asks for a video's URL as type 606. The answer arrives under type 607.
     */
    public void mediaUrlRq(String videoId) {
        HomeworkLocalCacheDao.MediaUrlRq bean = HomeworkLocalCacheDao.MediaUrlRq.newBuilder().setVideoId(videoId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(606, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Book-in request with a data string, sent as type 227.
     */
    public void studentBookInRq(String data) {
        HomeworkLocalCacheDao.StudentBookInRq bean = HomeworkLocalCacheDao.StudentBookInRq.newBuilder().setData(data).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(227, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Several answers in one message, sent as type 262.
     */
    public void multiQuestionResult(List<HomeworkLocalCacheDao.QuestionAnswerDetail> resultList) {
        HomeworkLocalCacheDao.MultiQuestionResult bean = HomeworkLocalCacheDao.MultiQuestionResult.newBuilder().addAllResult(resultList).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(262, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Uses the same class as startRecord but sends type 200.
     */
    public void RoomRecordBegin(String name) {
        HomeworkLocalCacheDao.RecordBeginRq bean = HomeworkLocalCacheDao.RecordBeginRq.newBuilder().setName(name).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(200, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Uses the same class as stopRecord but sends type 201.
     */
    public void RoomRecordEnd(String name) {
        HomeworkLocalCacheDao.RecordEndRq bean = HomeworkLocalCacheDao.RecordEndRq.newBuilder().setName(name).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(201, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Sends a live-end message with status fixed at 1, as type 180.
     */
    public void LiveEnd() {
        HomeworkLocalCacheDao.LiveEnd bean = HomeworkLocalCacheDao.LiveEnd.newBuilder().setStatus(1L).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(180, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Reports false when there is no socket client. Otherwise it returns whatever the client
     * reports.
     */
    public boolean isConnected() {
        if (protoConnectClient != null) {
            return protoConnectClient.isConnected();
        }
        return false;
    }

    /**
     * Asks to open a lucky bag, sent as type 273. The result comes back under type 274.
     */
    public void userLotteryFudaiOpenRq(long lotteryId) {
        HomeworkLocalCacheDao.UserLotteryFudaiOpenRq bean = HomeworkLocalCacheDao.UserLotteryFudaiOpenRq.newBuilder().setLotteryId(lotteryId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(273, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }
}
