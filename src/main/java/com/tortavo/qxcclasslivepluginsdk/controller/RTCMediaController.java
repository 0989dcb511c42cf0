/*
 * Wraps one VideoEngine for a single RTC channel. initMedia must run first: it creates the engine
 * and a main-thread Handler, and takes the channel id from the token. joinMediaChannel then joins
 * either the cached media address or the first server fetched with the token. Engine events arrive
 * through videoHandler: connect results are posted to the listener on the main thread, while media
 * success and failure are forwarded directly on the engine's calling thread. degree and mirror are
 * kept in fields, so values set before initMedia are applied when the engine is created.
 */
package com.tortavo.qxcclasslivepluginsdk.controller;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;

import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classmedialib.VideoEngineFactory;
import com.tortavo.classmedialib.inter.VideoEngine;
import com.tortavo.classmedialib.inter.VideoHandler;

import java.util.List;

public class RTCMediaController {
    private Context context;
    private String mediaAddress;
    private String channelId;
    private VideoEngine videoEngine;
    private String token;
    private OnRTCMediaControllerListener onRTCMediaControllerListener;
    private String userId;
    /**
     * Built in initMedia from the context's main looper and used only to post the connect
     * callbacks.
     */
    private Handler mainHandler;
    /**
     * Set by onConnectSuccess and cleared by onConnectError; watchUser does nothing while it is
     * false.
     */
    private boolean isConnect = false;
    private int degree = 0;
    private boolean mirror = false;

    public void setOnRTCMediaControllerListener(OnRTCMediaControllerListener onRTCMediaControllerListener) {
        this.onRTCMediaControllerListener = onRTCMediaControllerListener;
    }

    public VideoEngine getVideoEngine() {
        return videoEngine;
    }

    /**
     * Must run before joinMediaChannel, because that method and videoHandler use videoEngine and
     * mainHandler without checking them.
     */
    public void initMedia(Context context, String token, String userId) {
        mainHandler = new Handler(context.getMainLooper());
        this.context = context;
        this.userId = userId;
        this.channelId = TokenParse.getChannel(token);
        this.token = token;

        videoEngine = VideoEngineFactory.createVideoEngin(0);
        // A failing create only prints the stack trace; setup continues and the mirror and degree
        // are still applied.
        try {
            videoEngine.create(context, videoHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reapplies any mirror or degree stored through setMirror or setCameraDegress before the
        // engine existed.
        videoEngine.setMirror(mirror);
        videoEngine.setCameraDegress(degree);
    }

    public void joinMediaChannel(boolean inter) {
        // Once an address has been fetched, later joins skip the server request and reuse it.
        if (mediaAddress != null) {
            videoEngine.joinChannel(mediaAddress, channelId, userId);
        } else {
            CommonApiUtils.getServerList(Api.MG_TOKEN_URL + "?token=" + token, new CommonApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object result) {
                    KLog.d("" + result);
                    List<Line> list = CommonApiUtils.formatMediaServer(result.toString());
                    // A null or empty list reports -1 and does not join; mediaAddress stays null,
                    // so the next call fetches again.
                    if (list == null || list.size() == 0) {
                        onRTCMediaControllerListener.onConnectError(-1, "获取媒体服务器为空");
                        return;
                    }
                    // Only the first line's IP is used, and it is cached for later joins.
                    mediaAddress = list.get(0).getIp();
                    videoEngine.joinChannel(mediaAddress, channelId, userId);
                }

                @Override
                public void onError(int code, String message) {
                    // The request's own code and message are replaced by -1 and fixed text, and
                    // this call is not posted through mainHandler.
                    onRTCMediaControllerListener.onConnectError(-1, "获取媒体服务器失败");
                }
            });
        }
    }

    public void joinMediaChannel() {
        joinMediaChannel(false);
    }

    /**
     * Field initializers run before any method can be called, so this handler exists by the time
     * initMedia passes it to create.
     */
    private final VideoHandler videoHandler = new VideoHandler() {

        @Override
        public void onUserOnLine(String userId) {

        }

        @Override
        public void onUserOffline(String userId, int reason) {
        }

        @Override
        public void onConnectSuccess() {
            isConnect = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onRTCMediaControllerListener != null) {
                        onRTCMediaControllerListener.onConnected();
                    }
                }
            });

            // Runs right after posting onConnected, still on the engine's thread, and needs a
            // listener already set. For example, video 1 and audio 0 give openLocalMedia(true,
            // false); any value other than 1 means do not push.
            int playVideo = onRTCMediaControllerListener.getVideoStatus();
            boolean isPushVdeo = playVideo == 1 ? true : false;
            int playAudio = onRTCMediaControllerListener.getAudioStatus();
            boolean isPushAudio = playAudio == 1 ? true : false;
            videoEngine.openLocalMedia(isPushVdeo, isPushAudio);
        }

        @Override
        public void onConnectError(final int errorCode, final String message) {
            // Connect errors from the engine are passed to the listener on the main thread.
            isConnect = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onRTCMediaControllerListener != null) {
                        onRTCMediaControllerListener.onConnectError(errorCode, message);
                    }
                }
            });
        }

        // Forwarded straight to the listener without posting to the main thread, as is
        // onMediaFailure.
        @Override
        public void onMediaSuccess(String message) {
            onRTCMediaControllerListener.onMediaSuccess(message);
        }

        @Override
        public void onMediaFailure(String message) {
            onRTCMediaControllerListener.onMediaFaiure(message);

        }
    };

    public void setLocalSurface(SurfaceView surface, String streamName, boolean flag){
        if(videoEngine!=null) {
            videoEngine.setLocalSurface(surface, streamName, flag);
        }
    }

    public void setRemoteSurface(SurfaceView surface,String streamName){
        if(videoEngine!=null) {
            videoEngine.setRemoteSurface(surface, streamName);
        }
    }

    public void release(){
        if(videoEngine!=null) {
            videoEngine.destory();
        }
    }

    public void pause(){
        if(videoEngine!=null) {
            videoEngine.pause();
        }
    }

    public void resum(){
        if(videoEngine!=null) {
            videoEngine.resume();
        }
    }

    /**
     * Takes the same flags as openLocalMedia but calls the engine's separate
     * openLocalMediaForCloseConnect entry point.
     */
    public void updateLocalView(boolean isPushVideo, boolean isPushAudio){
        if(videoEngine!=null){
            videoEngine.openLocalMediaForCloseConnect(isPushVideo, isPushAudio);
        }
    }

    public void openLocalMedia(boolean isPushVideo, boolean isPushAudio){

        if(videoEngine!=null) {
                videoEngine.openLocalMedia(isPushVideo, isPushAudio);
        }
    }

    /**
     * true gives mirror on and 180 degrees, false gives mirror off and 0 degrees. Unlike
     * setCameraDegress and setMirror, the fields change only when an engine exists.
     */
    public void openMeishu(boolean isOpenMeishu){
        if(videoEngine!=null){
            int degree=isOpenMeishu?180:0;
            videoEngine.setMirror(isOpenMeishu);
            videoEngine.setCameraDegress(degree);
            this.degree=degree;
            mirror=isOpenMeishu;
        }
    }

    /**
     * Stores the value before the null check, so initMedia applies it later if no engine exists
     * yet.
     */
    public void setCameraDegress(int degress){
        this.degree=degress;
        if(videoEngine!=null){
            videoEngine.setCameraDegress(degress);
        }
    }

    public void setMirror(boolean isMirror){
        this.mirror=isMirror;
        if(videoEngine!=null){
            videoEngine.setMirror(isMirror);
        }
    }

    /**
     * Ignored until a connect succeeds, whereas unWatchUser has no such check.
     */
    public void watchUser(String userId){
        if(!isConnect){
            return;
        }
        if(videoEngine!=null){
            videoEngine.watchUserCamera(userId);

        }
    }

    public void unWatchUser(String userId){
        if(videoEngine!=null){
            videoEngine.unWatchUserCamera(userId);
        }
    }

    public void switchCamera(){
        if(videoEngine!=null){
            videoEngine.switchCamera();
        }
    }
}
