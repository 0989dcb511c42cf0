/*
 * Runs a video-call client that signals through a JWebSocket and streams media through the peer
 * connection library. Every outgoing pack is JSON with a "command" field and a string-encoded
 * "message", and each reply is routed by its command name through commandMap to a Command handler.
 * connect() must run first: it builds the factory, the local stream (audio, plus camera video when
 * enabled) and the socket, and onOpen then sends "join". After a successful login, openLocalMedia
 * publishes the local stream under the user's own id, and watchUserCamera subscribes to another
 * user. In both cases the server's answer SDP completes a Peer stored in peers. Remote video
 * appears only on canvases registered with setupRemoteVideo, which are matched by uid.
 */
package com.tortavo.classmedialib.jrtc;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.talrebex.jmedia.util.Logger;
import com.tortavo.classmedialib.Constant;
import com.tortavo.classmedialib.MLog;
import com.tortavo.classmedialib.jrtc.video.JVideoCanvas;
import com.tortavo.classmedialib.jrtc.websocket.JWebSocket;
import com.tortavo.classmedialib.jrtc.websocket.JWebSocketBuilder;
import com.tortavo.classmedialib.utils.FileUtils;
import com.tortavo.classmedialib.utils.SDPModifyUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.qxcrtc.AudioSource;
import org.qxcrtc.AudioTrack;
import org.qxcrtc.Camera1Enumerator;
import org.qxcrtc.Camera2Enumerator;
import org.qxcrtc.CameraEnumerator;
import org.qxcrtc.CameraVideoCapturer;
import org.qxcrtc.DataChannel;
import org.qxcrtc.DefaultVideoDecoderFactory;
import org.qxcrtc.DefaultVideoEncoderFactory;
import org.qxcrtc.EglBase;
import org.qxcrtc.IceCandidate;
import org.qxcrtc.Logging;
import org.qxcrtc.MediaConstraints;
import org.qxcrtc.MediaStream;
import org.qxcrtc.PeerConnection;
import org.qxcrtc.PeerConnectionFactory;
import org.qxcrtc.RendererCommon;
import org.qxcrtc.RtpReceiver;
import org.qxcrtc.SdpObserver;
import org.qxcrtc.SessionDescription;
import org.qxcrtc.SurfaceTextureHelper;
import org.qxcrtc.VideoCapturer;
import org.qxcrtc.VideoSource;
import org.qxcrtc.VideoTrack;
import org.qxcrtc.listener.OnTextureMatrixFilterListener;

public class JWebRtcClient implements JWebSocket.OnJWebSocketListener {

    private final static String TAG = JWebRtcClient.class.getCanonicalName();
    /**
     * Upper bound on peer slots; findEndPoint returns this value itself to mean that no slot is
     * free.
     */
    private final static int MAX_PEER = 100;
    /**
     * Slot table: an entry is true while a Peer holds that index; addPeer sets it and both
     * removePeer variants clear it.
     */
    private boolean[] endPoints = new boolean[MAX_PEER];
    private PeerConnectionFactory factory;
    /**
     * Peers keyed by user id; the connection publishing this client's own stream is stored under
     * its own userId.
     */
    private HashMap<String, Peer> peers = new HashMap<String, Peer>();
    /**
     * ICE servers handed to every PeerConnection; connect appends to this list each time it runs.
     */
    private LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<PeerConnection.IceServer>();
    /**
     * Shared by every PeerConnection and by every createOffer call.
     */
    private MediaConstraints pcConstraints = new MediaConstraints();
    /**
     * The single local stream; every Peer constructor adds it to its connection.
     */
    private MediaStream localMS;
    private VideoSource videoSource;
    private RtcListener mListener;
    private JWebSocket mJWebSocket;
    private Context context;
    /**
     * Shared EGL root, created lazily by connect or setupRemoteVideo; renderers, codecs and the
     * capture thread all use its context.
     */
    EglBase mRootEglBase;

    private VideoTrack videoTrack = null;
    private AudioTrack audioTrack = null;

    private JVideoCanvas localVideoCanvas;
    private List<JVideoCanvas> remoteVideoCanvasList = new ArrayList<>();
    private PeerConnectionParameters pcParams;
    private String channelId;
    private String serverId = "0";
    private String userId = "123";
    private AudioSource audioSource;
    private boolean isFrontCamera = true;
    SurfaceTextureHelper surfaceTextureHelper;
    private VideoCapturer videoCapturer;
    /**
     * Set only by a "200" LoginRs reply and cleared on socket close or error; watchUserCamera does
     * nothing while it is false.
     */
    private boolean loginSuccess = false;
    private boolean isCloseConnectForNoMedia = false;
    private int cameraDegress = 0;
    /**
     * Mirror and aspect flags read on every frame by _filterMatrix; setCameraDegress sets the
     * horizontal and screen flags, and setMirror sets the vertical one.
     */
    private boolean isHorMirror = false;
    private boolean isVerMirror = true;
    private boolean isVerScreen = false; //默认横屏，横屏输出正常分辨率
    /**
     * Records which camera API getVideoCapturer chose, because updateFrameRotation applies a
     * different offset for each API.
     */
    private boolean isCamera2Supported = true;

    private EglBase.Context eglContext = null;

    /**
     * Whether openLocalMedia currently has each local track switched on; when both are false
     * nothing is published.
     */
    private boolean localVideo = false;
    private boolean localaudio = false;

    /**
     * Callbacks from the client to the app; connection results, stream changes and per-user media
     * status arrive here.
     */
    public interface RtcListener {
        //连接成功后要做的事情
        void onConnectSuccess();

        //连接失败时做的事情
        void onConnectError(int code, String msg);

        void onAddRemoteStream(MediaStream stream, int endPoint);

        void onRemoveRemoteStream(int endPoint);

        void onLocalStream(MediaStream stream);

        void onMediaFailure(String uid);

        void onMediaSuccess(String uid);

        void onCallReady(String callId);

        void onUserIn(String uid);

        void onUserOut(String uid);

        void onStatusChanged(String newStatus);
    }

    /**
     * Handler for one server reply; it receives the already-parsed inner message object.
     */
    private interface Command {
        void execute(JSONObject message) throws JSONException;
    }

    private Map<String, Command> commandMap;

    /**
     * Handler keys must match the incoming "command" value exactly, case included; note that the
     * "logoutrslist" reply is served by logoutrsCommand.
     */
    public JWebRtcClient() {

        MLog.d("");
        commandMap = new HashMap<String, Command>();
        commandMap.put("LoginRs", new LoginRsCommand());
        commandMap.put("publishstreamrs", new publishstreamrsCommand());
        commandMap.put("serversdp", new serversdpCommand());
        commandMap.put("icecandidate", new icecandidateCommand());
        commandMap.put("substreamrs", new substreamrsCommand());
        commandMap.put("pubuserlist", new pubuserlistCommand());
        commandMap.put("logoutrslist", new logoutrsCommand());
        commandMap.put("notifyuserout", new notifyuseroutCommand());
    }


    /**
     * Binds the local preview. If connect has already built the video track, the canvas is
     * initialised and attached here; if the canvas was set before connect, setCamera attaches it
     * instead. The return value is always 0.
     */
    public int setupLocalVideo(final JVideoCanvas canvas, boolean isFrontCamera) {
        localVideoCanvas = canvas;
        this.isFrontCamera = isFrontCamera;
        if (videoTrack != null) {
            localVideoCanvas.videoTrack = videoTrack;
            localVideoCanvas.getSurfaceView().init(mRootEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {
                    Log.d(TAG, "onFirstFrameRendered ");
                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                    Log.d(TAG, "onFrameResolutionChanged " + videoWidth + " " + videoHeight + " " + rotation);
                }
            });
            localVideoCanvas.getSurfaceView().setEnableHardwareScaler(true);
            localVideoCanvas.videoTrack = videoTrack;
            // Without this sink the initialised view would receive no camera frames.
            videoTrack.addSink(localVideoCanvas.getSurfaceView());
        }

        setLocalRendYScale();

        return 0;
    }

    /**
     * Registers a view for a remote uid, so it must be called before that user's stream arrives
     * for onAddStream to find it. A second canvas for the same uid replaces the first and inherits
     * its track, so rendering carries over to the new view. The return value is always 0.
     */
    public int setupRemoteVideo(JVideoCanvas canvas) {
        if (mRootEglBase == null) {
            mRootEglBase = EglBase.create();
        }
        //先判断前端有没有保存该uid对应的视频数据
        if (isRemoteVideoExist(canvas.uid)) {
            JVideoCanvas canvasTemp = null;
            for (JVideoCanvas item : remoteVideoCanvasList) {
                if (item.uid.equals(canvas.uid)) {
                    canvasTemp = item;
                    break;
                }
            }
            if (canvasTemp != null) {
                //重新保存canvas到集合中，用于更新内部的信息，重新初始化建立显示画面
                canvas.videoTrack = canvasTemp.videoTrack;
                canvas.getSurfaceView().init(mRootEglBase.getEglBaseContext(), null);
                canvas.getSurfaceView().setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                canvas.getSurfaceView().setEnableHardwareScaler(true);
                if (canvas.videoTrack != null) {
                    canvas.videoTrack.addSink(canvas.getSurfaceView());
                }

                remoteVideoCanvasList.remove(canvasTemp);
                remoteVideoCanvasList.add(canvas);
            }
        } else {
            //不存在，则保存新的组件，用于后续建立画面
            canvas.getSurfaceView().init(mRootEglBase.getEglBaseContext(), null);
            canvas.getSurfaceView().setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            canvas.getSurfaceView().setEnableHardwareScaler(true);
            remoteVideoCanvasList.add(canvas);
        }
        return 0;
    }

    //判断该对应的视频canvas是否存在
    public boolean isRemoteVideoExist(String uid) {
        boolean isExist = false;
        for (JVideoCanvas item : remoteVideoCanvasList) {
            if (item.uid.equals(uid)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    //删掉远程视频对应的实例
    public void delRemoteVideo(String uid) {
        for (JVideoCanvas item : remoteVideoCanvasList) {
            if (item.uid.equals(uid)) {

                remoteVideoCanvasList.remove(item);
                break;
            }
        }
    }

    /**
     * 删掉画面
     *
     * @param uid
     */
    private void delVideoCanvas(String uid) {
        for (JVideoCanvas item : remoteVideoCanvasList) {
            if (item.uid.equals(uid)) {
                remoteVideoCanvasList.remove(item);
                break;
            }
        }
    }


    /**
     * Setup runs in this order because start() calls setCamera, which needs pcParams, context,
     * mListener, the factory and localMS. The socket opens last, and its onOpen sends "join". A
     * bad URL is only printed; the listener hears nothing about it.
     */
    public void connect(Context context, final RtcListener mlistener, String serverurl, String userId, String channelId, PeerConnectionParameters params, EGLContext egl) {

        mListener = mlistener;
        pcParams = params;
        this.channelId = channelId;
        this.userId = userId;
        this.context = context;
        // Process-wide cache path, placed under the app's disk cache directory.
        Constant.fileCachePath = FileUtils.getDiskCachePath(context) + "/camera";

        if (mRootEglBase == null) {
            mRootEglBase = EglBase.create();
        }
        factory = createPeerConnectionFactory(context, mRootEglBase);
        localMS = factory.createLocalMediaStream("ARDAMS");

        // Two STUN servers are used for gathering connection candidates.
        iceServers.add(new PeerConnection.IceServer("stun:23.21.150.121"));
        iceServers.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));

        // Offers ask to receive both audio and video, so a subscribing connection can get the
        // remote user's media.
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        // The name argument is not read; start only runs setCamera.
        start("android_test");

        try {
            mJWebSocket = JWebSocketBuilder.newBuilder().withUrl(serverurl).withTimeOut(3000).withChannelId(channelId).withListener(this).build();
            // Heartbeat is switched on before connect so the socket starts with it.
            mJWebSocket.isHeart = true;
            mJWebSocket.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Encoder and decoder share the root EGL context so hardware codecs can work on textures. The
     * global initialize call has to happen before the builder creates the factory, and network
     * monitoring is turned off through the options.
     */
    PeerConnectionFactory createPeerConnectionFactory(Context context, EglBase eglContext) {
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(
                eglContext.getEglBaseContext(),  /* enableIntelVp8Encoder */
                true,  /* enableH264HighProfile */
                true);
        DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(eglContext.getEglBaseContext());

        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                .setEnableInternalTracer(true)
                .createInitializationOptions());

        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory);

        PeerConnectionFactory.Options option = new PeerConnectionFactory.Options();
        option.disableNetworkMonitor = true;
        builder.setOptions(option);

        return builder.createPeerConnectionFactory();
    }

    /**
     * Asks the server to start or stop publishing this user's stream; a true request is answered
     * by "publishstreamrs". Any failure, including a socket that is not yet built, is only
     * printed.
     */
    public void publishstreamrq(boolean publish) {
        Log.d(TAG, "publishstreamrq:" + publish);
        try {
            JSONObject message = new JSONObject();
            message.put("publish", publish);
            JSONObject sendobj = createPack("publishstreamrq", message);
            mJWebSocket.sendData(sendobj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a local offer to the server. peerId must be numeric: a NumberFormatException is caught
     * here and nothing is sent.
     */
    private void usersdprq(String sdp, String clientType, String peerId) {
        try {
            JSONObject message = new JSONObject();
            message.put("sdp", sdp);
            message.put("clientType", clientType);
            message.put("publishUserId", Long.parseLong(peerId));
            JSONObject sendobj = createPack("usersdprq", message);
            mJWebSocket.sendData(sendobj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to or unsubscribes from a publisher; a subscribe request is answered by
     * "substreamrs". The "subcribe" key is sent spelled as written.
     */
    private void substreamrq(String peerId, boolean subcribe) {
        Log.d(TAG, "substreamrq:" + peerId);
        try {
            JSONObject message = new JSONObject();
            message.put("publishUserId", Long.parseLong(peerId));
            message.put("subcribe", subcribe);
            JSONObject sendobj = createPack("substreamrq", message);
            mJWebSocket.sendData(sendobj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a logout pack whose envelope has only a "command" field, because createPack skips a
     * null message.
     */
    private void logoutrq() {
        try {
            JSONObject message = null;
            JSONObject sendobj = createPack("logoutrq", message);
            mJWebSocket.sendData(sendobj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the envelope; the inner message is stored as a JSON string, not a nested object.
     * Example: command "join" with {"a":1} becomes {"command":"join","message":"{\"a\":1}"}, which
     * message() decodes in two steps.
     */
    private JSONObject createPack(String command, JSONObject msg) {
        JSONObject sendobj = new JSONObject();
        try {
            sendobj.put("command", command);
            if (msg != null) {
                sendobj.put("message", msg.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendobj;
    }

    /**
     * Creating the Peer builds its PeerConnection, so the factory must exist. endPoint must lie
     * below MAX_PEER, since it indexes the slot table directly.
     */
    private Peer addPeer(String id, int endPoint) {

        Peer peer = new Peer(id, endPoint);
        peers.put(id, peer);


        endPoints[endPoint] = true;
        return peer;
    }

    /**
     * Does nothing for an unknown id. It notifies the listener, closes the connection and frees
     * the slot, but keeps the uid's canvas registered so a later watch can reuse it.
     */
    private void removePeer(String socketId) {
        if (peers.containsKey(socketId)) {
            Peer peer = peers.get(socketId);
            mListener.onRemoveRemoteStream(peer.endPoint);
            mListener.onUserOut(socketId);
            peer.pc.close();
            peers.remove(peer.id);
            endPoints[peer.endPoint] = false;

        }
    }

    /**
     * Same as removePeer, but also unregisters the uid's remote canvas.
     */
    private void removePeerForLocal(String socketId) {
        if (peers.containsKey(socketId)) {
            Peer peer = peers.get(socketId);
            mListener.onRemoveRemoteStream(peer.endPoint);
            mListener.onUserOut(socketId);
            peer.pc.close();
            peers.remove(peer.id);
            endPoints[peer.endPoint] = false;
            delVideoCanvas(socketId);
        }
    }

    /**
     * Returns null when no Peer exists for the id.
     */
    private Peer getPeer(String id) {
        if (peers != null) {
            if (peers.containsKey(id)) {
                return peers.get(id);
            }
        }
        return null;
    }

    @Override
    public void onOpen() {
        try {
            Log.d(TAG, "websocket open");
            JSONObject message = new JSONObject();
            message.put("channelId", channelId);
            message.put("token", "token");
            message.put("userId", Long.parseLong(userId));
            message.put("dev", "android");
            JSONObject sendobj = createPack("join", message);
            mJWebSocket.sendData(sendobj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void message(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String command = json.getString("command");
            MLog.d("mymsg: " + command);
            String msgJson = json.getString("message");
            JSONObject msg = new JSONObject(msgJson);
            commandMap.get(command).execute(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int i, String s, boolean b) {
        loginSuccess = false;
    }

    @Override
    public void onError(Exception e) {
        loginSuccess = false;
        MLog.d("newTest onError:" + e.getMessage());

    }

    //登录结果
    private class LoginRsCommand implements Command {
        @Override
        public void execute(JSONObject payload) throws JSONException {
            // Turns on full library tracing to logcat each time a login reply arrives.
            Logging.enableTracing("logcat:", EnumSet.of(Logging.TraceLevel.TRACE_ALL));
            String code = payload.getString("code");
            String desc = payload.getString("desc");
            if ("200".equals(code)) {

                Log.d(TAG, "websocket login success");
                loginSuccess = true;
                mListener.onConnectSuccess();

            } else {
                Log.d(TAG, "websocket login error");
                loginSuccess = false;
                mListener.onConnectError(Integer.parseInt(code), desc);

            }
        }
    }

    //发布流结果
    private class publishstreamrsCommand implements Command {
        @Override
        public void execute(JSONObject payload) throws JSONException {

            String code = payload.getString("code");
            String desc = payload.getString("desc");
            Log.d(TAG, "publishstreamrs " + code);
            int enable = payload.getInt("enable");

            if ("200".equals(code)) {
                if (enable == 1) {
                    //自己的发布流成功，建立连接并发送本地sdp
                    final int endPoint = findEndPoint();
                    final Peer peer = addPeer(userId, endPoint);
                    peer.pc.addStream(localMS);
                    peer.pc.createOffer(peer, pcConstraints);
                }


            }
        }
    }

    /**
     * Uses a different envelope ("eventName" and "data"), and it writes "socketId" into the
     * caller's payload object itself.
     */
    public void sendMessageCandidate(String to, String type, JSONObject payload) {
        MLog.d("sendMessage: to=" + to + " type=" + type + " data=" + payload.toString());

        try {
            JSONObject message = new JSONObject();
            message.put("eventName", type);
            payload.put("socketId", to);
            message.put("data", payload);
            mJWebSocket.sendData(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same envelope as sendMessageCandidate, but it wraps the payload under "sdp" in a new data
     * object, leaving the caller's object unchanged.
     */
    public void sendMessage(String to, String type, JSONObject payload) {
        try {
            JSONObject message = new JSONObject();
            message.put("eventName", type);
            JSONObject data = new JSONObject();
            data.put("sdp", payload);
            data.put("socketId", to);
            message.put("data", data);
            mJWebSocket.sendData(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //服务端返回的answer sdp
    private class serversdpCommand implements Command {

        @Override
        public void execute(JSONObject payload) throws JSONException {
            String sdp = payload.getString("sdp");
            String to = payload.getString("userId");

            Peer peer = peers.get(to);
            SessionDescription sdp2 = new SessionDescription(SessionDescription.Type.fromCanonicalForm("ANSWER"), sdp);
            peer.pc.setRemoteDescription(peer, sdp2);
        }
    }

    /**
     * A candidate is added only once the remote answer is set; candidates that arrive earlier are
     * not kept. The "mid" field carries the m-line index.
     */
    private class icecandidateCommand implements Command {

        @Override
        public void execute(JSONObject payload) throws JSONException {

            String sdp = payload.getString("sdp");
            String userId = payload.getString("userId");
            String sdpMid = payload.getString("sdpMid");
            int sdpMLineIndex = payload.getInt("mid");

            Peer peer = peers.get(userId);
            PeerConnection pc = peer.pc;
            if (pc.getRemoteDescription() != null) {
                pc.addIceCandidate(new IceCandidate(sdpMid, sdpMLineIndex, sdp));
            }
        }
    }

    /**
     * On code "200", starts the offer for the Peer that watchUserCamera created; any exception,
     * such as a missing peer, is caught and printed here.
     */
    private class substreamrsCommand implements Command {
        @Override
        public void execute(JSONObject payload) throws JSONException {

            try {
                String code = payload.getString("code");
                Log.d(TAG, "substreamrs " + code);
                if ("200".equals(code)) {

                    String publishUserId = payload.getString("publishUserId");
                    //建立连接，发送本地sdp
                    Peer peer = peers.get(publishUserId);
                    peer.pc.createOffer(peer, pcConstraints);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered so that this reply finds a handler; the payload is ignored.
     */
    private class pubuserlistCommand implements Command {
        @Override
        public void execute(JSONObject payload) throws JSONException {
        }
    }

    /**
     * Reads the code but takes no action on any value.
     */
    private class logoutrsCommand implements Command {
        @Override
        public void execute(JSONObject payload) throws JSONException {
            try {
                String code = payload.getString("code");
                if ("200".equals(code)) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered so that the reply is dispatched; the payload is ignored.
     */
    private class notifyuseroutCommand implements Command {
        @Override
        public void execute(JSONObject payload) throws JSONException {

        }
    }


    //返回一个空闲的位置号，没有空位时返回MAX_PEER
    private int findEndPoint() {

        // Lowest free index wins. Example: with slots 0 and 1 taken and 2 free, the result is 2.
        for (int i = 0; i < MAX_PEER; i++) {
            if (!endPoints[i]) {
                return i;
            }
        }
        return MAX_PEER;
    }


    /**
     * Only logs the current thread and runs setCamera.
     */
    public void start(String name) {
        Logger.debug(Thread.currentThread().getName());
        setCamera();

    }

    /**
     * When video is disabled, videoCapturer and surfaceTextureHelper stay null and only the audio
     * track is set up. With video, it assumes getVideoCapturer finds a camera.
     */
    private void setCamera() {
        if (pcParams.videoCallEnabled) {
            videoCapturer = getVideoCapturer();
            // False marks the source as camera input rather than a screencast.
            videoSource = factory.createVideoSource(false);
            // The capture thread uses the root EGL context, so its textures can be shared with the
            // renderers and encoders.
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", mRootEglBase.getEglBaseContext());
            videoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());

            videoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            // Video stays off until openLocalMedia is called with openVideo true.
            videoTrack.setEnabled(false);
            if (localVideoCanvas != null) {
                videoTrack.addSink(localVideoCanvas.getSurfaceView());
                try {
                    localVideoCanvas.getSurfaceView().init(mRootEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
                        @Override
                        public void onFirstFrameRendered() {
                            Log.d(TAG, "onFirstFrameRendered ");

                        }

                        @Override
                        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                            Log.d(TAG, "onFrameResolutionChanged " + videoWidth + " " + videoHeight + " " + rotation);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                localVideoCanvas.getSurfaceView().setEnableHardwareScaler(true);
                localVideoCanvas.videoTrack = videoTrack;
            }

            // Tracks are added before any Peer exists, so every later connection's offer includes
            // them.
            localMS.addTrack(videoTrack);
        }

        audioSource = factory.createAudioSource(new MediaConstraints());
        audioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        localMS.addTrack(audioTrack);
        // Audio starts enabled while localaudio is still false; openLocalMedia only disables audio
        // after it has marked it as on.
        audioTrack.setEnabled(true);

        // The listener gets the stream before capture starts; the video-disabled case stops right
        // after this callback.
        mListener.onLocalStream(localMS);
        if (!pcParams.videoCallEnabled) {
            return;
        }
        // Captures 320x240 frames at 8 fps.
        videoCapturer.startCapture(320, 240, 8);

        // Sets the rotation once here; after that, each frame's texture matrix passes through
        // _filterMatrix for mirroring and scaling.
        updateFrameRotation();
        surfaceTextureHelper.setOnTextureMatrixFilterListener(new OnTextureMatrixFilterListener() {
            @Override
            public void filterMatrix(Matrix matrix) {
                _filterMatrix(matrix);
            }
        });
    }

    /**
     * Prefers Camera2 when the device supports it. The chosen API also decides the rotation offset
     * in updateFrameRotation. Returns the first front-facing camera, else the first camera, or null
     * if there is none; the isFrontCamera flag is not consulted.
     */
    private VideoCapturer getVideoCapturer() {
        isCamera2Supported = Camera2Enumerator.isSupported(context);
        CameraEnumerator enumerator = isCamera2Supported ? new Camera2Enumerator(context) : new Camera1Enumerator();

        final String[] deviceNames = enumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, new MediaCaptureEventHandler());
                Log.d(TAG, "create camera video capture deviceName = " + deviceName);
                return videoCapturer;
            }
        }
        if (deviceNames.length > 0) {
            return enumerator.createCapturer(deviceNames[0], new MediaCaptureEventHandler());
        }
        return null;
    }

    /**
     * Uses the legacy Camera API and returns the description text from getDeviceName for the first
     * front camera, or null if there is none; an index whose info lookup fails is logged and
     * skipped.
     */
    public String getNameOfFrontFacingDevice() {
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            try {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return getDeviceName(i);
                }
            } catch (Exception e) {
                Log.e("VideoCapturerAndroid", "getCameraInfo failed on index " + i, e);

            }
        }

        return null;
    }

    /**
     * Same scan as the front-camera lookup, but it takes the first camera that is not
     * front-facing.
     */
    public String getNameOfBackFacingDevice() {
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            try {
                Camera.getCameraInfo(i, info);
                if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return getDeviceName(i);
                }
            } catch (Exception e) {
                Log.e("VideoCapturerAndroid", "getCameraInfo failed on index " + i, e);

            }
        }

        return null;
    }

    /**
     * Example: index 1, front-facing, orientation 270 gives "Camera 1, Facing front, Orientation
     * 270". Returns null when the info lookup throws.
     */
    public static String getDeviceName(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (Exception e) {
            Log.e("VideoCapturerAndroid", "getCameraInfo failed on index " + index, e);
            return null;
        }

        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    /**
     * Camera lifecycle events are only logged; none of them changes client state.
     */
    private class MediaCaptureEventHandler implements CameraVideoCapturer.CameraEventsHandler {

        @Override
        public void onCameraError(String s) {
            Log.d(TAG, "onCameraError " + s);

        }

        @Override
        public void onCameraDisconnected() {
            Log.d(TAG, "onCameraDisconnected ");

        }

        @Override
        public void onCameraFreezed(String s) {
            Log.d(TAG, "onCameraFreezed " + s);

        }

        @Override
        public void onCameraOpening(String s) {
            Log.d(TAG, "onCameraOpening " + s);

        }

        @Override
        public void onFirstFrameAvailable() {
            Log.d(TAG, "onFirstFrameAvailable ");

        }

        @Override
        public void onCameraClosed() {
            Log.d(TAG, "onCameraClosed ");

        }

    }


    /**
     * Only audio is muted; video and connections keep running.
     */
    public void onPause() {
        if (audioTrack != null)
            audioTrack.setEnabled(false);
    }

    public void onResume() {
        if (audioTrack != null)
            audioTrack.setEnabled(true);
    }

    /**
     * Tears down in this order: detach tracks that are not currently open from the local stream,
     * close every connection without listener callbacks, dispose the video source, clear peers,
     * close the socket, reset the open flags, dispose the capturer, and release every renderer.
     */
    public void onDestroy() {

        if (!localaudio && localMS != null) {
            localMS.removeTrack(audioTrack);
        }
        if (!localVideo && localMS != null && videoTrack != null) {
            localMS.removeTrack(videoTrack);
        }

        if (audioTrack != null) {
            audioTrack.setEnabled(false);
        }
        for (Peer peer : peers.values()) {
            peer.pc.close();
        }
        if (videoSource != null) {
            if (videoSource != null)
                videoSource.dispose();

            videoSource = null;
        }

        // Cleared after the loop above has closed each connection.
        peers.clear();
        if (mJWebSocket != null) {
            mJWebSocket.close();
        }
        localaudio = false;
        localVideo = false;
        if (videoCapturer != null) {
            videoCapturer.dispose();
        }
        if (localVideoCanvas != null && localVideoCanvas.getSurfaceView() != null) {
            localVideoCanvas.getSurfaceView().release();
        }
        localVideoCanvas = null;
        for (JVideoCanvas item : remoteVideoCanvasList) {
            if (item != null && item.getSurfaceView() != null) {
                item.getSurfaceView().release();
            }
        }
        if (remoteVideoCanvasList != null) {
            remoteVideoCanvasList.clear();
        }
    }

    /**
     * Returns the remote canvas registered for the uid, or null.
     */
    private JVideoCanvas getSurfaceView(String uid) {
        for (JVideoCanvas item : remoteVideoCanvasList) {
            if (item.uid.equals(uid)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Does nothing before connect, before a successful login, or when a Peer for the id already
     * exists. Otherwise it creates the connection and requests the subscription; the offer is made
     * only when "substreamrs" returns "200".
     */
    public void watchUserCamera(String peerId) {
        if (factory == null) {
            return;
        }
        if (!loginSuccess) {
            return;
        }
        Peer mPeer = getPeer(peerId);
        if (mPeer == null) {
            createrPeerConnect(peerId);
            substreamrq(peerId, true);
        }
    }

    /**
     * Tells the server first, then closes the local connection; the uid's canvas stays registered.
     */
    public void unWatchUserCamera(String peerId) {
        if (factory == null) {
            return;
        }
        Peer mPeer = getPeer(peerId);
        if (mPeer == null) {
            return;
        }
        substreamrq(peerId, false);
        removePeer(peerId);
    }


    /**
     * Does nothing without a video source, that is, when video is disabled or after onDestroy.
     * Publishing is requested only when moving from nothing open to something open, and only if no
     * own Peer exists. Example: from all off, (true,false,false) enables video and sends publish
     * true; then (false,false,true) turns everything off, detaches the preview, sends publish
     * false and removes the own Peer. With closeVideo false the tracks are only disabled and the
     * connection stays.
     */
    public void openLocalMedia(boolean openVideo, boolean openAudio, boolean closeVideo) {
        if (videoSource == null) {
            return;
        }

        boolean isNeedPublish = false;
        if (!localaudio && !localVideo) {
            if (openVideo || openAudio) {
                isNeedPublish = true;
            }
        }
        if (openVideo && !localVideo) {
            videoTrack.setEnabled(true);
            if (localVideoCanvas != null) {
                videoTrack.addSink(localVideoCanvas.getSurfaceView());
            }
            localVideo = true;
        } else if (!openVideo && localVideo) {
            videoTrack.setEnabled(false);
            localVideo = false;
        }
        if (openAudio && !localaudio) {
            audioTrack.setEnabled(true);
            localaudio = true;
        } else if (!openAudio && localaudio) {
            audioTrack.setEnabled(false);
            localaudio = false;
        }
        if (localVideo || localaudio) {
            if (isNeedPublish) {
                if (!peers.containsKey(userId)) {
                    publishstreamrq(true);
                }
            }
        } else {
            //判断有没有配置关闭关闭pc
            if (closeVideo) {
                // Requires a local canvas to have been set.
                videoTrack.removeSink(localVideoCanvas.getSurfaceView());
                publishstreamrq(false);
                removePeer(userId);
            }
        }
    }


    /**
     * The capturer from getVideoCapturer is a camera capturer, which makes this cast hold. The
     * switch result is ignored, and isFrontCamera is not updated.
     */
    public void switchCamera() {
        if (videoCapturer == null) {
            return;
        }
        CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) videoCapturer;
        cameraVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean b) {
            }

            @Override
            public void onCameraSwitchError(String s) {
            }
        });

    }


    /**
     * When no slot is free, no Peer is created.
     */
    private void createrPeerConnect(String peerId) {
        final int endPoint = findEndPoint();
        if (endPoint != MAX_PEER) {
            final Peer peer = addPeer(peerId, endPoint);
            peer.pc.addStream(localMS);
        }
    }

    public void isCloseConnectForNoMedia(boolean isCloseConnectForNoMedia) {
        this.isCloseConnectForNoMedia = isCloseConnectForNoMedia;
    }

    /**
     * One connection per remote publisher, plus one for this client's own publish. The class
     * observes both the connection and its SDP operations, so offer and description callbacks for
     * that connection land here.
     */
    private class Peer implements PeerConnection.Observer, SdpObserver {
        private PeerConnection pc;
        private String id;
        private int endPoint;

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {

        }

        /**
         * DISCONNECTED closes the connection and frees its slot before the failure is reported;
         * COMPLETED reports success; every other state is only logged.
         */
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            Log.d(TAG, "onIceConnectionChange:" + iceConnectionState);
            if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
                Log.d(TAG, "onIceConnectionChange: disconnect");
                removePeer(id);
                mListener.onStatusChanged("DISCONNECTED");
                mListener.onMediaFailure(id);

            } else if (iceConnectionState == PeerConnection.IceConnectionState.COMPLETED) {
                Log.d(TAG, "onIceConnectionChange: successted");
                mListener.onMediaSuccess(id);
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            Logger.debug("onIceConnectionReceivingChange...");

        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            Logger.debug("onIceCandidatesRemoved");

        }

        /**
         * Takes only the first video track of the remote stream. A stream with no video track
         * is ignored.
         */
        @Override
        public void onAddStream(MediaStream mediaStream) {
            // Video is attached only if setupRemoteVideo has already registered a canvas for this
            // peer's id.
            JVideoCanvas canvas = getSurfaceView(id);

            if (canvas == null) {
                return;
            }
            if (mediaStream.videoTracks.isEmpty()) {
                return;
            }
            VideoTrack remoteVideoTrack = mediaStream.videoTracks.get(0);
            remoteVideoTrack.addSink(canvas.getSurfaceView());
            //备份远程视频组件

            canvas.videoTrack = remoteVideoTrack;

            MLog.d("newTest -- onAddStream " + (endPoint + 1) + " perrid=" + id);
        }


        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            removePeer(id);

            JVideoCanvas canvas = getSurfaceView(id);
            if (canvas != null) {
                if (canvas.videoTrack != null) {
                    canvas.videoTrack.removeSink(canvas.getSurfaceView());
                    canvas.videoTrack.dispose();
                    canvas.videoTrack = null;
                }
            }


            MLog.d("newTest -- onRemoveStream  perrid=" + id);
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            Logger.debug("onAddTrack...");
        }

        /**
         * Rewrites every created offer to prefer H264 with payload "96", sends it to the server as
         * a "send" client, then applies it locally; the server's answer arrives later as
         * "serversdp".
         */
        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            sessionDescription = new SessionDescription(sessionDescription.type,
                    SDPModifyUtils.preferCodec1(sessionDescription.description, "H264", false, "96"));
            usersdprq(sessionDescription.description, "send", id);

            pc.setLocalDescription(this, sessionDescription);

        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            MLog.d("newTest peer call onCreateFailure " + error);
        }

        @Override
        public void onSetFailure(String s) {
            MLog.d("newTest peer call onSetFailure " + s);
        }

        /**
         * Requires connect to have built the factory. Each connection, including subscriptions,
         * carries the local stream, and each new Peer reports "CONNECTING".
         */
        public Peer(String id, int endPoint) {
            Log.d(TAG, "new Peer: " + id + " " + endPoint);
            this.pc = factory.createPeerConnection(iceServers, pcConstraints, this);
            this.id = id;

            this.endPoint = endPoint;

            pc.addStream(localMS); //MS 添加到pc中

            mListener.onStatusChanged("CONNECTING");
        }
    }


    /**
     * Camera2 uses the display rotation as is, while Camera1 subtracts 90: for example, a display
     * at 90 gives 0 with Camera1 and 90 with Camera2. Nothing happens before connect sets the
     * context or before video capture is set up.
     */
    private void updateFrameRotation() {
        if (context == null) {
            return;
        }
        int rotation = getDeviceOrientation(context);
        Logger.debug("updateFrameRotation:" + rotation);
        if (surfaceTextureHelper != null) {
            if (isCamera2Supported) {
                surfaceTextureHelper.setFrameRotation(rotation);
            } else {
                surfaceTextureHelper.setFrameRotation(rotation - 90);
            }
        }
    }

    /**
     * The pre-operations run on a coordinate before the existing transform: shift by -0.5, flip
     * the mirrored axis, then shift back. Example with vertical mirror only: y 0.2 becomes -0.3,
     * then 0.3, then 0.8. The postScale for isVerScreen halves x after the existing transform.
     */
    private void _filterMatrix(Matrix matrix) {
        if (isVerMirror || isHorMirror) {
            matrix.preTranslate(0.5f, 0.5f);//平移
            matrix.preScale(isHorMirror ? -1.0f : 1f, !isVerMirror ? 1f : -1f);//缩放1正常
            matrix.preTranslate(-0.5f, -0.5f);
        }

        if (isVerScreen) {
            matrix.postScale(0.5f, 1.0f);
        }
    }

    /**
     * Takes effect from the next frame, because _filterMatrix reads the flag on every frame.
     */
    public void setMirror(boolean isVerMirror) {
        this.isVerMirror = isVerMirror;
    }

    /**
     * Example: 0 gives no horizontal mirror and landscape output; 90 gives no mirror and
     * half-width output; 180, 270 or any other value gives a horizontal mirror. The frame rotation
     * is then reapplied from the current display.
     */
    public void setCameraDegress(int degress) {
        //相机翻转表
        //横屏旋转（0/180），屏幕顺时针旋转90， 屏幕顺时针旋转270
        //相机翻转（不水平镜像，水平镜像）（90要单独处理），（水平镜像,不水平镜像)大屏上需要水平镜像（公式）

        if (degress == 0 || degress == 90) {
            isHorMirror = false;
        } else {
            isHorMirror = true;
        }
        if (degress == 90) {
            isVerScreen = true;
        } else {
            isVerScreen = false;
        }

        updateFrameRotation();
        setLocalRendYScale();
    }

    /**
     * Turns the display's Surface rotation constant into degrees; an unknown value counts as 0.
     */
    static int getDeviceOrientation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    private void setLocalRendYScale() {
    }

}
