/*
 * Implements VideoEngine by passing each call to one JWebRtcClient and translating the client's
 * RtcListener callbacks into VideoHandler calls. create must come first, because it stores the
 * context and handler and makes the client that every other method uses; before it, those methods
 * throw NullPointerException. joinChannel connects with fixed media settings and this listener.
 * Render views are SurfaceViewRenderer instances, wrapped with a user id in a JVideoCanvas before
 * they reach the client.
 */
package com.tortavo.classmedialib;

import android.content.Context;
import android.view.SurfaceView;

import com.tortavo.classmedialib.inter.VideoEngine;
import com.tortavo.classmedialib.inter.VideoHandler;
import com.tortavo.classmedialib.jrtc.JWebRtcClient;
import com.tortavo.classmedialib.jrtc.PeerConnectionParameters;
import com.tortavo.classmedialib.jrtc.video.JVideoCanvas;

import org.qxcrtc.MediaStream;
import org.qxcrtc.SurfaceViewRenderer;

/**
 * {@link VideoEngine} over the WebRTC client {@link JWebRtcClient}.
 */
public class JRtcVideoEngine extends VideoEngine {

    private Context context;
    private VideoHandler handler;
    private JWebRtcClient client;

    /**
     * Events are forwarded only when a handler is set, and the handler field is read at the moment
     * of each event, so the handler given to the latest create receives them.
     */
    private final JWebRtcClient.RtcListener rtcListener = new JWebRtcClient.RtcListener() {
        @Override
        public void onConnectSuccess() {
            if (handler != null) handler.onConnectSuccess();
        }

        @Override
        public void onConnectError(int code, String msg) {
            if (handler != null) handler.onConnectError(code, msg);
        }

        @Override
        public void onAddRemoteStream(MediaStream stream, int endPoint) {
        }

        @Override
        public void onRemoveRemoteStream(int endPoint) {
        }

        @Override
        public void onLocalStream(MediaStream stream) {
        }

        @Override
        public void onMediaFailure(String uid) {
            if (handler != null) handler.onMediaFailure(uid);
        }

        @Override
        public void onMediaSuccess(String uid) {
            if (handler != null) handler.onMediaSuccess(uid);
        }

        @Override
        public void onCallReady(String callId) {
        }

        @Override
        public void onUserIn(String uid) {
            if (handler != null) handler.onUserOnLine(uid);
        }

        @Override
        public void onUserOut(String uid) {
            // The client's leave event carries only the uid, so the handler always gets reason 0.
            if (handler != null) handler.onUserOffline(uid, 0);
        }

        @Override
        public void onStatusChanged(String newStatus) {
        }
    };

    @Override
    public void create(Context context, VideoHandler handler) {
        this.context = context;
        this.handler = handler;
        this.client = new JWebRtcClient();
    }

    @Override
    public SurfaceView createRendererView(Context context) {
        // Returning a SurfaceViewRenderer is what lets setLocalSurface and setRemoteSurface accept
        // the view, since both ignore any other SurfaceView.
        return new SurfaceViewRenderer(context);
    }

    @Override
    public void joinChannel(String mediaAddress, String channelId, String userId) {
        // Settings in constructor order: video on, no loopback, 320 by 240 at 8 fps, video start
        // bitrate 300, H264 with hardware acceleration, audio start bitrate 32 with OPUS, and CPU
        // overuse detection on.
        PeerConnectionParameters params = new PeerConnectionParameters(true, false, 320, 240, 8, 300,
                "H264", true, 32, "OPUS", true);
        // rtcListener is handed over here, so events reach the handler only after a join.
        client.connect(context, rtcListener, mediaAddress, userId, channelId, params, null);
    }

    @Override
    public void openLocalMedia(boolean video, boolean audio) {
        client.openLocalMedia(video, audio, false);
    }

    @Override
    public void openLocalMediaForCloseConnect(boolean video, boolean audio) {
        // The only difference from openLocalMedia is the third argument to the client, true here
        // and false there.
        client.openLocalMedia(video, audio, true);
    }

    @Override
    public void isCloseConnectForNoMedia(boolean close) {
        client.isCloseConnectForNoMedia(close);
    }

    @Override
    public void setLocalSurface(SurfaceView surface, String uid, boolean isMain) {
        // Views not made by createRendererView are ignored without notice, and the client always
        // receives true as its second argument whatever isMain is.
        if (surface instanceof SurfaceViewRenderer) {
            client.setupLocalVideo(new JVideoCanvas((SurfaceViewRenderer) surface, uid), true);
        }
    }

    @Override
    public void setRemoteSurface(SurfaceView surface, String uid) {
        if (surface instanceof SurfaceViewRenderer) {
            client.setupRemoteVideo(new JVideoCanvas((SurfaceViewRenderer) surface, uid));
        }
    }

    @Override
    public void delRemoteVideo(String uid) {
        client.delRemoteVideo(uid);
    }

    @Override
    public void watchUserCamera(String uid) {
        client.watchUserCamera(uid);
    }

    @Override
    public void unWatchUserCamera(String uid) {
        client.unWatchUserCamera(uid);
    }

    @Override
    public void setMirror(boolean mirror) {
        client.setMirror(mirror);
    }

    @Override
    public void setCameraDegress(int degress) {
        client.setCameraDegress(degress);
    }

    @Override
    public void switchCamera() {
        client.switchCamera();
    }

    @Override
    public void pause() {
        // pause and resume map onto the client's onPause and onResume, for use from the host's
        // lifecycle.
        client.onPause();
    }

    @Override
    public void resume() {
        client.onResume();
    }

    @Override
    public void destory() {
        client.onDestroy();
    }
}
