/*
 * Connects a whiteboard client to a protobuf message server and logs in automatically each time
 * the connection opens. It also turns numbered incoming messages into listener callbacks and sends
 * whiteboard requests as numbered messages. The constructor builds the login command and a
 * ProtoConnectClient that sends a heartbeat. When the connection opens, onConnectOpen starts a
 * 10-second timer and sends the login. A type-2 reply, a close or an error cancels that timer;
 * otherwise onTimer closes the connection. Most whiteboard requests are built on the caller's
 * thread and queued on one single-thread executor, so they go out in the order the methods were
 * called.
 */
package com.tortavo.classboardproto;

import boardproto.BoardDrawMessages.AddBoard;
import boardproto.BoardDrawMessages.AddDoc;
import boardproto.BoardDrawMessages.AddWBPageBC;
import boardproto.BoardDrawMessages.AddWBPageRq;
import boardproto.BoardDrawMessages.AddWBPageRs;
import boardproto.BoardDrawMessages.CurTabWindowDoc;
import boardproto.BoardDrawMessages.DelDoc;
import boardproto.BoardDrawMessages.DocFullScreenBC;
import boardproto.BoardDrawMessages.DocFullScreenRq;
import boardproto.BoardDrawMessages.DocFullScreenRs;
import boardproto.BoardDrawMessages.DocMove;
import boardproto.BoardDrawMessages.DocShowBC;
import boardproto.BoardDrawMessages.DocShowList;
import boardproto.BoardDrawMessages.DocShowRq;
import boardproto.BoardDrawMessages.DocShowRs;
import boardproto.BoardDrawMessages.DrawBoardShape;
import boardproto.BoardDrawMessages.GraffitiClearUserShape;
import boardproto.BoardDrawMessages.GraffitiUserRq;
import boardproto.BoardDrawMessages.GraffitiUserRs;
import boardproto.BoardDrawMessages.GraffitiUserShapeRq;
import boardproto.BoardDrawMessages.GraffitiUserShapeRs;
import boardproto.BoardDrawMessages.GraffitiUserShapeSyncAllBC;
import boardproto.BoardDrawMessages.MiniWindowShowTop;
import boardproto.BoardDrawMessages.PPTClickNotify;
import boardproto.BoardDrawMessages.PPTPlayStep;
import boardproto.BoardDrawMessages.PPTSwitchModeRq;
import boardproto.BoardDrawMessages.PPTSwitchModeRs;
import boardproto.BoardDrawMessages.PageClearBC;
import boardproto.BoardDrawMessages.PageClearRq;
import boardproto.BoardDrawMessages.PageClearRs;
import boardproto.BoardDrawMessages.PageShapesRq;
import boardproto.BoardDrawMessages.PageShapesRs;
import boardproto.BoardDrawMessages.PageToXBC;
import boardproto.BoardDrawMessages.PageToXRq;
import boardproto.BoardDrawMessages.PageToXRs;
import boardproto.BoardDrawMessages.ShowPage;
import boardproto.BoardDrawMessages.StaticDocScrollPage;
import boardproto.BoardDrawMessages.WbBackgroundSet;
import app.proto.UserProto;
import app.proto.UserProto.DeviceCommand;
import app.proto.UserProto.EmptyMessage;
import app.proto.UserProto.MessageType;
import app.proto.UserProto.ProxyResult;
import app.proto.UserProto.Result;
import app.proto.UserProto.SlaveCountRs;
import app.proto.UserProto.SourceParams;
import app.proto.UserProto.SourceType;
import app.proto.UserProto.Timestamp;
import app.proto.UserProto.User;
import app.proto.UserProto.UserId;
import com.tortavo.classboardproto.inter.OnBoardProtoMsgListener;
import com.tortavo.classboardproto.inter.OnGraffitiMgsListener;
import com.tortavo.classboardproto.inter.OnPPTSwitchModeListener;
import com.tortavo.classnetlib.Log;
import com.tortavo.classnetlib.proto.HeartBeatPack;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classnetlib.proto.ProtoConnectBuilder;
import com.tortavo.classnetlib.proto.ProtoConnectClient;
import com.tortavo.classnetlib.timer.BaseTimerTask;
import com.tortavo.classnetlib.timer.ITimerListener;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 白板proto连接器.暴露外层的控制的API
 * 内部实现了{@link ProtoConnectClient.OnProtoConnectClientListener#onConnectOpen()}连接成功后立刻完成登陆逻辑。
 * 若登录逻辑10秒内未返回则断开连接
 */
public class BoardProtoConnect implements ProtoConnectClient.OnProtoConnectClientListener, ITimerListener {
    /**
     * Subscription type used in the login command built by the constructor. reqSourceOp takes its
     * own type argument instead of reading this field.
     */
    private final UserProto.SourceType srcType;
    private  String ip;
    private   int port;
    private final long userId;
    private final int type;
    private final String name;
    private final String devType;
    /**
     * Sent in the login command and reused by reqSourceOp as the params of every subscription
     * request.
     */
    private final String params;
    private final boolean slave;
    /**
     * Single-thread executor for the whiteboard send methods. Its one worker sends queued messages
     * strictly one after another, so a request queued first always leaves first. docShowRq depends
     * on this ordering.
     */
    private final ExecutorService executorService;
    /**
     * Returns the fixed tag "wb" to satisfy an interface this class implements. The value does not
     * depend on any connection state.
     */
    @Override
    public String getName() {
        return "wb";
    }

    /**
     * 白板消息监听器
     */
    private OnBoardProtoMsgListener onBoardProtoMsgListener;
    /**
     * Optional listener for the graffiti message types (1050, 1052, 1055, 1056). When it is null,
     * those messages are still parsed but are not passed on.
     */
    private OnGraffitiMgsListener onGraffitiMgsListener;

    public void setOnGraffitiMgsListener(OnGraffitiMgsListener onGraffitiMgsListener) {
        this.onGraffitiMgsListener = onGraffitiMgsListener;
    }
    /**
     * Optional listener used only for the type-1034 reply. When it is null, that reply is parsed
     * and dropped.
     */
    private OnPPTSwitchModeListener onPPTSwitchModeListener;
    public void setOnPPTSwitchModeListener(OnPPTSwitchModeListener onPPTSwitchModeListener) {
        this.onPPTSwitchModeListener = onPPTSwitchModeListener;
    }
    /**
     * This listener gates all incoming traffic. onMessageReceive returns at once while it is null,
     * even for the login reply, so set it before calling connect().
     */
    public void setOnBoardProtoMsgListener(OnBoardProtoMsgListener onBoardProtoMsgListener) {
        this.onBoardProtoMsgListener = onBoardProtoMsgListener;
    }

    /**
     * 底层连接器
     */
    private ProtoConnectClient protoConnectClient;
    /**
     * 用于登陆的的消息对象。用于缓存本地，每次连接的时候都调用一下
     */
    private DeviceCommand userRegisterRq;

    /**
     * 创建对象
     *
     * @param ip       服务器ip地址
     * @param port     服务器端口号
     * @param userId   用户id
     * @param type     用户类型
     * @param name     用户名
     * @param devType  终端类型
     * @param params   房间名
     * @param srcType  订阅信令类型
     * @param slave    设备是否为 从机（加入开关）
     */
    public BoardProtoConnect(String ip, int port, long userId, int type, String name, String devType, String params, SourceType srcType, boolean slave) {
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
        // The login command is built once from the constructor arguments. The same instance is
        // sent on every open, so reconnects log in with identical values.
        userRegisterRq = DeviceCommand.newBuilder().setDevType(devType).setName(name).setParams(params).setSlave(slave).setSrcType(srcType).setType(type).setUserId(userId).build();

        // The underlying client takes the server address, a heartbeat pack from
        // createHeartBeatPack and a heartbeat delay of 10 * 1000. Creating the client does not
        // open a connection; that happens in connect().
        protoConnectClient = ProtoConnectBuilder.newBuilder()
                .withIp(ip)
                .withPort(port)
                .withHeartBeatPack(createHeartBeatPack())
                .withHeartHeartBeatDelayTime(10 * 1000)
                .build();

        // Registering this object as the client listener routes open, close, error, address and
        // message callbacks into the methods below.
        protoConnectClient.setOnProtoConnectClientListener(this);
    }

    /**
     * 连接服务器
     */
    public void connect() {
        // Opening the connection triggers onConnectOpen. That callback arms the login timeout and
        // sends the type-1 login, so callers do not log in themselves.
        protoConnectClient.connect();
    }

    /**
     * 释放连接器
     */
    public void release() {
        // Releases the underlying client. The login timer is not cancelled here; it is cleared
        // only by a login reply, a close, an error or its own firing.
        if (protoConnectClient != null) {
            protoConnectClient.release();
        }
    }

    /**
     * Decodes each incoming body through MSGFactory according to msgType and forwards the decoded
     * fields to a listener. Types not listed in the switch fall through without any action. Most
     * cases use the board listener. Type 1034 uses the PPT listener and the graffiti types use the
     * graffiti listener, each only when it is set.
     */
    @Override
    public void onMessageReceive(int msgType, byte[] body) {
        // Because this check comes first, a type-2 login reply that arrives with no board listener
        // set does not reach cleanLoginRSTime. The timer then still fires and closes the
        // connection after 10 seconds.
        if (null == onBoardProtoMsgListener) return;
        Log.log("border sdk msgType:" + msgType);

        /**********************  Proto ******************************/
        switch (msgType) {
            case 3:
                Log.log("MSG_HEARTBEAT_VALUE");
                Timestamp heartBeat = MSGFactory.getHeartBeatBytes(body);
                onBoardProtoMsgListener.heartBeat(heartBeat.getTs());
                break;
            // Login reply. The timer is cancelled before the callback, so a successful login is
            // never followed by onTimer closing the connection. The listener receives the result
            // code, the proxy id and the description.
            case 2:
                Log.log("MSG_USER_REG_RS_VALUE");
                cleanLoginRSTime();
                //自己登录回调
                ProxyResult result = MSGFactory.getUserRegisterRsBytes(body);
                onBoardProtoMsgListener.connectResult(result.getResult(), result.getProxyId(), result.getDescribe());
                break;
            case 9:
                UserId userOut = MSGFactory.getUserOutNotifyBytes(body);
                onBoardProtoMsgListener.userOutNotify(userOut.getUserid());
                Log.log("MSG_USER_OUT_NOTIFY_VALUE ");
                break;
            case 8:
                User userIn = MSGFactory.getUserInNotifyBytes(body);
                onBoardProtoMsgListener.userInNotify(userIn.getUserid(), userIn.getUsertype(), userIn.getUsername());
                Log.log("MSG_USER_IN_NOTIFY_VALUE ");
                break;
            // Reply handled as the subscription result. The matching requests are sent as type 4
            // by reqSourceOp.
            case 5:
                Result soureOpRs = MSGFactory.getSoureOpRsBytes(body);
                onBoardProtoMsgListener.soureOpRs(soureOpRs.getResult());
                Log.log("MSG_SOURCE_OP_RS_VALUE ");
                break;
            // Reply carrying the slave count. The matching request is sent as type 10 by
            // reqSlaveCount.
            case 11:
                SlaveCountRs slaveCountRs = MSGFactory.getSlaveCountRsBytes(body);
                onBoardProtoMsgListener.slaveCountRs(slaveCountRs.getCount());
                Log.log("MSG_SLAVE_COUNT_RS_VALUE ");
                break;
            /********** ********board *****************/
            case 1005:
                PageShapesRs pageShapes = MSGFactory.getPageShapesRs(body);
                onBoardProtoMsgListener.onPageShapesRs(pageShapes.getDocId(), pageShapes.getPageId(), pageShapes.getShapeData());
                break;
            case 1011:
                PageClearBC pageClearBC = MSGFactory.getPageClearBC(body);
                onBoardProtoMsgListener.onPageClearBC(pageClearBC.getDocId(), pageClearBC.getPageId());
                break;
            case 1008:
                AddWBPageBC addWBPageBC = MSGFactory.getAddWBPageBC(body);
                onBoardProtoMsgListener.onAddWBPageBC(addWBPageBC.getDocId());
                break;
            case 1010:
                PageClearRs pageClearRs = MSGFactory.getPageClearRs(body);
                onBoardProtoMsgListener.onPageClearRs(pageClearRs.getDocId(), pageClearRs.getPageId(), pageClearRs.getCode());
                break;
            case 1014:
                PageToXBC pageToXBC = MSGFactory.getPageToXBC(body);
                onBoardProtoMsgListener.onPageToXBC(pageToXBC.getDocId(), pageToXBC.getPageId(), pageToXBC.getUser());
                break;
            case 1013:
                PageToXRs pageToXRs = MSGFactory.getPageToXRs(body);
                onBoardProtoMsgListener.onPageToXRs(pageToXRs.getDocId(), pageToXRs.getPageId(), pageToXRs.getCode());
                break;
            case 1015:
                AddDoc addDoc = MSGFactory.getAddDoc(body);
                onBoardProtoMsgListener.addDoc(addDoc.getDocId(), addDoc.getPageNum(), addDoc.getDocUrl(), addDoc.getDocType(), addDoc.getDocSize(), addDoc.getDocExt(), addDoc.getDocName(), addDoc.getCreateTs());
                break;
            case 1034:
                //切换白板到ppt切换状态的反馈消息
                PPTSwitchModeRs pptSwitchModeRs = MSGFactory.getPPTSwitchModeRs(body);
                if (null != onPPTSwitchModeListener) {
                    onPPTSwitchModeListener.onPPTSwitchModeRs(pptSwitchModeRs.getDocId(), pptSwitchModeRs.getPageId(), pptSwitchModeRs.getSrcDocId());
                }
                break;
            case 1007:
                //新增白板页的响应
                AddWBPageRs addWBPageRs = MSGFactory.getAddWBPageRs(body);
                onBoardProtoMsgListener.wbPageAddRs(addWBPageRs.getDocId(), addWBPageRs.getCode());
                break;
            case 1016:
                DelDoc delDoc = MSGFactory.getDelDoc(body);
                onBoardProtoMsgListener.delDoc(delDoc.getDocId());
                break;
            case 1018:
                DocShowRs docShowRs = MSGFactory.getDocShowRs(body);
                onBoardProtoMsgListener.docShowRs(docShowRs.getDocId(), docShowRs.getResult());
                break;
            case 1019:
                DocShowBC docShowBC = MSGFactory.getDocShowBC(body);
                // The hidden field is a long and is narrowed to int here. Only the low 32 bits
                // reach the listener.
                onBoardProtoMsgListener.docShowBC(docShowBC.getDocId(), docShowBC.getPageId(), docShowBC.getPos(), docShowBC.getX(), docShowBC.getY(), docShowBC.getW(), docShowBC.getH(), (int) docShowBC.getHidden());
                break;
            case 1020:
                DocShowList docsShowList = MSGFactory.getDocsShowList(body);
                onBoardProtoMsgListener.docsShowList(docsShowList.getDocsShowListList());
                break;
            case 1021:
                DocMove docMove = MSGFactory.getDocMove(body);
                onBoardProtoMsgListener.docMove(docMove.getDocId(), docMove.getX(), docMove.getY(), docMove.getW(), docMove.getH());
                break;
            case 1023:
                DocFullScreenRs docFullScreenRs = MSGFactory.getDocFullScreenRs(body);
                onBoardProtoMsgListener.docFullScreenRs(docFullScreenRs.getDocId(), docFullScreenRs.getResult());
                break;
            case 1024:
                DocFullScreenBC docFullScreenBC = MSGFactory.getDocFullScreenBC(body);
                // The isFull value is narrowed to int. Requests from docFullScreenRq set it to 1
                // for full screen and 2 otherwise.
                onBoardProtoMsgListener.docFullScreenBC(docFullScreenBC.getDocId(), docFullScreenBC.getPageId(), docFullScreenBC.getPos(), docFullScreenBC.getX(), docFullScreenBC.getY(), docFullScreenBC.getW(), docFullScreenBC.getH(), (int) docFullScreenBC.getIsFull());
                break;
            case 1028:
                CurTabWindowDoc curTabWindowDoc = MSGFactory.getCurTabWindowDoc(body);
                onBoardProtoMsgListener.curTabWindowDoc(curTabWindowDoc.getDocId());
                break;
            case 1026:
                MiniWindowShowTop miniWindowShowTop = MSGFactory.getMiniWindowShowTop(body);
                onBoardProtoMsgListener.miniWindowShowTop(miniWindowShowTop.getDocId());
                break;
            case 1029:
                WbBackgroundSet wbBackgroundSet = MSGFactory.getWbBackgroundSet(body);
                onBoardProtoMsgListener.wbBackgroudSet(wbBackgroundSet.getDocId(), wbBackgroundSet.getImgid());
                break;
            case 1027:
                PPTClickNotify pptClickNotify = MSGFactory.getPPTClickNotify(body);
                onBoardProtoMsgListener.pptClickNotify(pptClickNotify.getDocId(), pptClickNotify.getPageId(), pptClickNotify.getX(), pptClickNotify.getY());
                break;
            case 1030:
                PPTPlayStep pptPlayStep = MSGFactory.getPPTPlayStep(body);
                onBoardProtoMsgListener.webPlayStep(pptPlayStep.getDocId(), pptPlayStep.getPageId(), pptPlayStep.getStep(), pptPlayStep.getInit());
                break;
            case 1025:
                StaticDocScrollPage staticDocScrollPage = MSGFactory.getStaticDocScrollPage(body);
                onBoardProtoMsgListener.staticDocScrollPage(staticDocScrollPage.getDocId(), staticDocScrollPage.getPos());
                break;
            case 1001:
                AddBoard addBoard = MSGFactory.getAddBoard(body);
                onBoardProtoMsgListener.onAddBoard(addBoard.getDocId(), addBoard.getPageCount());
                break;
            case 1002:
                ShowPage showPage = MSGFactory.getShowPage(body);
                onBoardProtoMsgListener.onShowBoardPage(showPage.getDocId(), showPage.getPageId());
                break;
            case 1003:
                DrawBoardShape drawBoardShap = MSGFactory.getDrawBoardShap(body);
                // A null decode result ends the method without calling the listener. This is the
                // only case that checks its decoded message for null.
                if (drawBoardShap == null) return;
                onBoardProtoMsgListener.onDrawShape(drawBoardShap.getDocId(), drawBoardShap.getPageId(), drawBoardShap.getShapeType(), drawBoardShap.getShapeData());
                break;
            // The graffiti types are always decoded, then forwarded only if a graffiti listener is
            // set. Outgoing graffiti messages use the neighbouring numbers 1051 and 1053.
            case 1056:
                GraffitiClearUserShape graffitiClearUserShape = MSGFactory.getGraffitiClearUserShape(body);
                if (null != onGraffitiMgsListener) {
                    onGraffitiMgsListener.GraffitiClearUserShape(graffitiClearUserShape.getDocId(), graffitiClearUserShape.getPageId(), graffitiClearUserShape.getUserId());
                }
                break;
            case 1052:
                GraffitiUserShapeRq graffitiUserShapeRq = MSGFactory.getGraffitiUserShapeRq(body);
                if (null != onGraffitiMgsListener) {
                    onGraffitiMgsListener.GraffitiUserShapeRq(graffitiUserShapeRq.getDocId(), graffitiUserShapeRq.getPageId(), graffitiUserShapeRq.getUserId());
                }
                break;
            case 1055:
                GraffitiUserShapeSyncAllBC graffitiUserShapeSyncAllBC = MSGFactory.getGraffitiUserShapeSyncAllBC(body);
                if (null != onGraffitiMgsListener) {
                    onGraffitiMgsListener.GraffitiUserShapeSyncAllBC(graffitiUserShapeSyncAllBC.getDocId(), graffitiUserShapeSyncAllBC.getPageId(), graffitiUserShapeSyncAllBC.getShapeData(), graffitiUserShapeSyncAllBC.getUserName(), graffitiUserShapeSyncAllBC.getUserId());
                }
                break;
            case 1050:
                GraffitiUserRq graffitiUserRq = MSGFactory.getGraffitiUserRq(body);
                if (null != onGraffitiMgsListener) {
                    onGraffitiMgsListener.GraffitiUserRq(graffitiUserRq.getDocId(), graffitiUserRq.getPageId());
                }
                break;
        }

    }

    /**
     * The timer is armed before the login is sent. This way a reply that comes back quickly always
     * finds a timer to cancel, and the timer cannot be created after the reply has already been
     * handled.
     */
    @Override
    public void onConnectOpen() {
        startLoginRSTime();
        registerUserRq();
    }


    /**
     * Cancelling on close stops a timer left over from this connection from closing a later one
     * after a reconnect.
     */
    @Override
    public void onConnectClose() {
        cleanLoginRSTime();
    }

    /**
     * The timer is cancelled first, then the error is passed to the board listener if one is set.
     */
    @Override
    public void onError(Exception e) {
        cleanLoginRSTime();
        if (null != onBoardProtoMsgListener) {
            onBoardProtoMsgListener.onError(e);
        }
    }

    /**
     * The underlying client calls this when it needs an address. It gets the listener's answer, or
     * null when no board listener is set.
     */
    @Override
    public IPPort getNewAddress() {
        if (null != onBoardProtoMsgListener) {
            return onBoardProtoMsgListener.onGetNewAddress();
        }

        return null;
    }


    /**
     * 执行登陆逻辑。注意：保持这个方法为私有，不让它在外层去调用。因为登陆操作是在连接成功后必须发送的消息
     */
    private void registerUserRq() {
        // The login is sent directly on the callback thread instead of through the executor, so it
        // is not queued behind pending whiteboard requests. It is sent as type 1 using the cached
        // command's bytes and serialized size.
        protoConnectClient.sendData(1, userRegisterRq.toByteArray(), userRegisterRq.getSerializedSize());
    }

    /**
     * 创建心跳包
     */
    private HeartBeatPack createHeartBeatPack() {
        // The heartbeat payload is a Timestamp with a fixed ts of 3000. It is serialized once
        // here, and the resulting HeartBeatPack is handed to the client builder.
        Timestamp heartBeat = Timestamp.newBuilder().setTs(3000).build();
        return new HeartBeatPack(MessageType.MSG_HEARTBEAT.getNumber(), heartBeat.toByteArray(), heartBeat.getSerializedSize());
    }

    /**
     * 订阅所有信令
     */
    public void reqSoureAll() {
        // Subscribes to every source type. Like the other reqSoure methods, it funnels into
        // reqSourceOp.
        reqSourceOp(SourceType.SOURCE_ALL);
    }

    public void reqSoureMedia() {
    }


    /**
     * 订阅Doc相关信令
     */
    public void reqSoureDoc() {
        reqSourceOp(SourceType.SOURCE_DOC);
    }

    /**
     * 订阅聊天相关信令
     */
    public void reqSoureChat() {
        reqSourceOp(SourceType.SOURCE_CHAT);
    }

    /**
     * 订阅信令
     */
    private void reqSourceOp(SourceType type) {
        // Builds SourceParams from the stored params and the requested type, then sends it as type
        // 4 on the caller's thread, not through the executor. The server answers with type 5.
        SourceParams sourceParams = SourceParams.newBuilder().setParams(params).setSrcType(type).build();
        protoConnectClient.sendData(4, sourceParams.toByteArray(), sourceParams.getSerializedSize());
    }

    /**
     * 请求从机数量
     */
    public void reqSlaveCount() {
        // The request body is an empty message sent as type 10. The count arrives later as a
        // type-11 reply, which is forwarded to slaveCountRs.
        EmptyMessage emptyMsg = EmptyMessage.newBuilder().build();
        protoConnectClient.sendData(10, emptyMsg.toByteArray(), emptyMsg.getSerializedSize());
    }

    /**
     * 用户登出（消息只构建，不发送）
     */
    public void userLogOut(int type) {
        UserProto.Type build = UserProto.Type.newBuilder().setType(type).build();

    }


    /**************************  以下为白板信息 ***********************************/

    /**
     * 画图数据同步
     *
     * @param docId     文档ID
     * @param pageId    页ID
     * @param shapeType 图形类型
     * @param shapeData 图形数据
     */
    public void sendShapeData(final String docId, final String pageId, final int shapeType, final String shapeData) {
        // Protobuf messages are immutable once built, so the runnable can safely capture this
        // instance and serialize it later on the executor thread.
        final DrawBoardShape drawBoardShape = DrawBoardShape.newBuilder().setDocId(docId).setPageId(pageId).setShapeType(shapeType).setShapeData(shapeData).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1003, drawBoardShape.toByteArray(), drawBoardShape.getSerializedSize());
            }
        });
    }

    /**
     * 获取页图形信息数据
     *
     * @param pptId  文档ID
     * @param pageId 页ID
     */
    public void pageShapesRq(final String pptId, final String pageId) {
        // Sent as type 1004. The shapes come back as type 1005 through onPageShapesRs.
        final PageShapesRq pageShapesRq = PageShapesRq.newBuilder().setDocId(pptId).setPageId(pageId).build();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1004, pageShapesRq.toByteArray(), pageShapesRq.getSerializedSize());
            }
        });
    }

    /**
     * 发送当前页图形清空信令
     *
     * @param docId  文档ID
     * @param pageId 页ID
     */
    public void pageClearRq(final String docId, final String pageId) {
        // Sent as type 1009. This node's reply is 1010, and the clear broadcast to others arrives
        // as 1011.
        final PageClearRq pageClearRq = PageClearRq.newBuilder().setDocId(docId).setPageId(pageId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1009, pageClearRq.toByteArray(), pageClearRq.getSerializedSize());
            }
        });
    }

    /**
     * 页面切换请求
     *
     * @param pptId  文档ID
     * @param pageId 页ID
     */
    public void pageToXRq(final String pptId, final String pageId) {
        // Builds the same PageToXRq and sends it as the same type 1012 as showPage. The two
        // methods produce identical traffic for identical arguments.
        final PageToXRq pageToXRq = PageToXRq.newBuilder().setDocId(pptId).setPageId(pageId).build();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1012, pageToXRq.toByteArray(), pageToXRq.getSerializedSize());
            }
        });


    }


    /**
     * 新增白板页请求
     *
     * @param boardId 白板ID
     */
    public void addWhitePage(final String boardId) {
        // The whiteboard id is placed in the docId field. The request is sent as 1006 and answered
        // as 1007, with 1008 as the broadcast.
        final AddWBPageRq addWBPageRq = AddWBPageRq.newBuilder().setDocId(boardId).build();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1006, addWBPageRq.toByteArray(), addWBPageRq.getSerializedSize());
            }
        });


    }



    /**
     * 页切换请求
     *
     * @param docId 文档ID
     * @param pageId      页ID
     */
    public void showPage(final String docId, final String pageId) {
        // Identical to pageToXRq: a PageToXRq sent as type 1012, answered by 1013 and broadcast as
        // 1014.
        final PageToXRq pageToXRq = PageToXRq.newBuilder().setDocId(docId).setPageId(pageId).build();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1012, pageToXRq.toByteArray(), pageToXRq.getSerializedSize());
            }
        });
    }
    /**
     * 文档区容器显示文档窗体请求，发送前先发送一次全屏请求
     *
     * @param docId 文档ID
     * @param pageId      页ID
     * @param pos         标识点位
     * @param x           窗体XY相对容器大小比例
     * @param y            窗体XY相对容器大小比例
     * @param w            窗体宽高相对容器大小比例
     * @param h            窗体宽高相对容器大小比例
     * @param hidden      隐藏标识
     */
    public void docShowRq(final String docId, final String pageId, final double pos, final double x, final double y, final double w, final double h, final long hidden) {
        // A full-screen request is queued first with pos 0, x 0, y 0, w 1, h 1 and isFull true
        // (sent as 1). Because the executor has one thread, this 1022 message always goes out
        // before the 1017 show request queued on the next lines.
        docFullScreenRq(docId, pageId, 0, 0, 0, 1, 1, true);
        // The hidden flag is sent as a long here. The broadcast handler in onMessageReceive
        // narrows it to int.
        final DocShowRq bean = DocShowRq.newBuilder().setDocId(docId).setPageId(pageId).setPos(pos).setX(x).setY(y).setW(w).setH(h).setHidden(hidden).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1017, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }



    /**
     * 移动窗体请求，某窗体移动时发送，标识这个窗体的移动位置信息
     *
     * @param id 文档ID
     * @param x  窗体XY相对容器大小比例
     * @param y  窗体XY相对容器大小比例
     * @param w  窗体宽高相对容器大小比例
     * @param h  窗体宽高相对容器大小比例
     */
    public void docMove(final String id, final double x, final double y, final double w, final double h) {
        // Sent and received as type 1021. The broadcast arrives through the docMove case of
        // onMessageReceive.
        final DocMove bean = DocMove.newBuilder().setDocId(id).setX(x).setY(y).setW(w).setH(h).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1021, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }



    /**
     * 文档窗口全屏请求，或取消全屏请求
     *
     * @param docId 标识文档ID
     * @param pptId      页ID
     * @param pos  标识点位
     * @param x         窗体XY相对容器大小比例
     * @param y         窗体XY相对容器大小比例
     * @param w          窗体宽高相对容器大小比例
     * @param h          窗体宽高相对容器大小比例
     * @param isFull    是否全屏（全屏为1，否则为2）
     */
    public void docFullScreenRq(final String docId, final String pptId, final double pos, final double x, final double y, final double w, final double h, final boolean isFull) {

        // Converts the boolean to the wire value: true becomes 1 and false becomes 2. For example,
        // docFullScreenRq(id, page, 0, 0, 0, 1, 1, false) sends isFull 2.
        final DocFullScreenRq bean = DocFullScreenRq.newBuilder().setDocId(docId).setPageId(pptId).setPos(pos).setX(x).setY(y).setW(w).setH(h).setIsFull(isFull ? 1 : 2).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1022, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }


    /**
     * 文档窗口滚轮滚动位置同步，静态文档使用
     *
     * @param docId 文档ID
     * @param pos        标识点位
     */
    public void staticDocScrollPage(final String docId, final double pos) {
        // Sent as type 1025, the same number the receive switch forwards to staticDocScrollPage.
        final StaticDocScrollPage bean = StaticDocScrollPage.newBuilder().setDocId(docId).setPos(pos).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1025, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }


    /**
     * 显示窗体置顶
     *
     * @param docId 文档ID
     */
    public void miniWindowShowTop(final String docId) {
        // Sent as type 1026. Incoming messages of the same type are forwarded to
        // miniWindowShowTop.
        final MiniWindowShowTop bean = MiniWindowShowTop.newBuilder().setDocId(docId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1026, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }


    /**
     * ppt操作点击响应通知
     *
     * @param docId     PPT 文档ID
     * @param pageId   当前页ID
     * @param x 窗体XY相对容器大小比例
     * @param y  窗体XY相对容器大小比例
     */
    public void pptClickNotify(final String docId, final String pageId, final double x, final double y) {
        // Sent as type 1027. Incoming clicks of the same type go to pptClickNotify with the same
        // coordinate fields.
        final PPTClickNotify bean = PPTClickNotify.newBuilder().setDocId(docId).setPageId(pageId).setX(x).setY(y).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1027, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }


    /**
     * 当前选择窗体请求
     *
     * @param docId 文档ID
     */
    public void curTabWindowDoc(final String docId) {
        // Sent as type 1028. The receiving side forwards the same type to curTabWindowDoc.
        final CurTabWindowDoc bean = CurTabWindowDoc.newBuilder().setDocId(docId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1028, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }


    /**
     * 设置背景请求
     *
     * @param docId   文档ID
     * @param backgroudId 背景ID
     */
    public void wbBackgroundSet(final String docId, final String backgroudId) {
        // The background id is placed in the imgid field and sent as type 1029. The receive case
        // reads it back as getImgid.
        final WbBackgroundSet bean = WbBackgroundSet.newBuilder().setDocId(docId).setImgid(backgroudId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1029, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }




    /**
     * 用户播放步骤同步
     *
     * @param pptId      文档ID
     * @param pageId     页ID
     * @param data       播放步骤
     */

    public void pptPlayStep(final String pptId, final String pageId, final String data) {
        // The init flag is always false for steps sent from here. Incoming 1030 messages may carry
        // either value and pass it on to webPlayStep.
        final PPTPlayStep bean = PPTPlayStep.newBuilder().setDocId(pptId).setPageId(pageId).setStep(data).setInit(false).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1030, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }


    /**
     * 切换白板到pptmode状态
     *
     * @param docId  文档ID
     * @param pageId 页ID
     */
    public void PPTSwitchModeRq(final String docId, final String pageId) {
        // Sent as type 1033. The reply 1034 goes only to the PPT listener, with the doc, page and
        // source doc ids.
        final PPTSwitchModeRq bean = PPTSwitchModeRq.newBuilder().setDocId(docId).setPageId(pageId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1033, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }

    /**
     * 涂鸦用户请求的响应
     */
    public void graffitiUserRs(String docId, String pageId, boolean isGraffiti, String userId, String userName) {
        // Answers a graffiti user request that arrived as type 1050. isGraffiti true is sent as 1
        // and false as 0, and the message goes out as type 1051.
        final GraffitiUserRs bean = GraffitiUserRs.newBuilder().setDocId(docId).setPageId(pageId).setUserId(userId).setUserName(userName).setIsGraffiti(isGraffiti ? 1 : 0).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1051, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }

    /**
     * 发送全部同步的数据过来
     */
    public void graffitiUserShapeRs(String docId, String pageId, String userId, String shapeData) {
        // Answers a shape request that arrived as type 1052 by sending the shape data as type
        // 1053.
        final GraffitiUserShapeRs bean = GraffitiUserShapeRs.newBuilder().setDocId(docId).setPageId(pageId).setShapeData(shapeData).setUserId(userId).build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1053, bean.toByteArray(), bean.getSerializedSize());
            }
        });


    }


    /*************************************************************/


    /**
     * 登陆超时监听
     */
    private Timer mTimer;


    /**
     * Any earlier timer is cancelled first, so at most one login timeout is pending. A fresh Timer
     * is created each time because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private void startLoginRSTime() {
        cleanLoginRSTime();
        mTimer = new Timer();
        //注册接口超时超时10s
        BaseTimerTask loginTimerTask = new BaseTimerTask(this);
        // Timer.schedule takes milliseconds, so 10 * 1000 gives a single run after 10 seconds
        // unless cleanLoginRSTime cancels it first.
        mTimer.schedule(loginTimerTask, 10 * 1000);
    }

    /**
     * Cancelling is followed by setting the field to null. This makes repeated calls harmless and
     * lets startLoginRSTime tell that no timer is pending.
     */
    private void cleanLoginRSTime() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Runs on the timer's thread only when no login reply, close or error arrived within 10
     * seconds. It clears the timer and then closes the underlying connection.
     */
    @Override
    public void onTimer() {
        //注册接口超时回调
        cleanLoginRSTime();
        protoConnectClient.close();

    }
}
