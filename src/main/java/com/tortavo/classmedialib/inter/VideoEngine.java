/*
 * Abstract contract with no state of its own. In JRtcVideoEngine, create builds what every other
 * method uses, so it is called first, and destory ends the session.
 */
package com.tortavo.classmedialib.inter;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Real-time audio/video of a class room: join a channel, publish local media, and show the
 * local and remote videos in render views made by {@link #createRendererView(Context)}.
 */
public abstract class VideoEngine {

    public abstract void create(Context context, VideoHandler handler);

    public abstract SurfaceView createRendererView(Context context);

    public abstract void joinChannel(String mediaAddress, String channelId, String userId);

    public abstract void openLocalMedia(boolean video, boolean audio);

    /**
     * JRtcVideoEngine implements this as openLocalMedia with the client's third flag set to true.
     */
    public abstract void openLocalMediaForCloseConnect(boolean video, boolean audio);

    public abstract void isCloseConnectForNoMedia(boolean close);

    /**
     * isMain marks the main local view; JRtcVideoEngine does not pass it on.
     */
    public abstract void setLocalSurface(SurfaceView surface, String uid, boolean isMain);

    public abstract void setRemoteSurface(SurfaceView surface, String uid);

    public abstract void delRemoteVideo(String uid);

    public abstract void watchUserCamera(String uid);

    public abstract void unWatchUserCamera(String uid);

    public abstract void setMirror(boolean mirror);

    public abstract void setCameraDegress(int degress);

    public abstract void switchCamera();

    public abstract void pause();

    public abstract void resume();

    public abstract void destory();
}
