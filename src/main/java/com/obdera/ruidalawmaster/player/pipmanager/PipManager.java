/*
 * Owns the floating player for the whole process. It creates two player views, registers them with
 * the library's view manager under "video" and "audio", and creates one floating window at the
 * origin. showFloat moves the video view into the floating window with a new or reused
 * FloatController and records the courseware id. hideFloat takes the view back out.
 * releaseFloatVideo releases the player and the controller, but does nothing while floating, so
 * callers hide first. The floating flag also makes pauseVideo, resumeVideo and back handling skip
 * the video view while it is in the window.
 */
package com.obdera.ruidalawmaster.player.pipmanager;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.ruidalawmaster.base.AppPreferences;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.widget.RDVideoView;
import com.obdera.ruidalawmaster.study_page.utils.NextBeginTimeUtil;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 小窗管理类
 */
public class PipManager {
    private static PipManager instance;
    private RDVideoView videoView;
    private final RDVideoView audioView;
    private FloatView floatView;
    private boolean floating;
    private FloatController floatController;
    /**
     * -1 means no pending position. Each release sets it back to -1.
     */
    private int pendingPosition = -1;
    private Class targetActivity;
    /**
     * The courseware id captured when the float is shown. onCwareChanged compares against it.
     */
    private String lastCwareId;

    private PipManager() {
        videoView = new RDVideoView(BaseApplication.getInstance());
        audioView = new RDVideoView(BaseApplication.getInstance());

        VideoViewManager.instance().add(videoView, "video");
        VideoViewManager.instance().add(audioView, "audio");

        floatView = new FloatView(BaseApplication.getInstance(), 0, 0);

        VideoViewManager.instance().setPlayOnMobileNetwork(PrefsFacade.isPushEnabled());
    }

    public static PipManager getInstance() {
        if (instance == null) {
            synchronized (PipManager.class) {
                if (instance == null) {
                    instance = new PipManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looks the view up by key, so "video" and "audio" return the views created in the
     * constructor, cast to RDVideoView.
     */
    public RDVideoView getVideoView(String key) {
        return (RDVideoView) VideoViewManager.instance().get(key);
    }

    public void showFloat() {
        if (floating) {
            return;
        }

        // The controller is reused across shows until a release sets it to null.
        if (floatController == null && videoView != null) {
            floatController = new FloatController(BaseApplication.getInstance(), videoView);
        }
        if (videoView != null) {
            videoView.setVideoController(floatController);
            // Sets the controller to the playing state and copies the player state, so its
            // components show the right layout at once instead of waiting for the next callback.
            floatController.setPlayState(VideoView.STATE_PLAYING);
            floatController.setPlayerState(videoView.getCurrentPlayerState());
            // An Android view can have only one parent, so the video view is taken out of its
            // current container before it is added to the float.
            detachFromParent(videoView);
            floatView.addView(videoView);
            floatView.addToWindow();
            floating = true;
            lastCwareId = PlayerGlobalParams.getInstance().getCwareId();
        }

    }

    public void onCwareChanged(String newCwareId) {
        // TextUtils.equals treats two nulls as equal. A float shown with no courseware id is
        // therefore kept when the new id is also null.
        if (TextUtils.equals(lastCwareId, newCwareId)) {
            return;
        }
        hideFloat();
        releaseFloatVideo();
        NextBeginTimeUtil.getInstance().release();
    }

    public void hideFloat() {
        if (!floating) {
            return;
        }
        floatView.removeFromWindow();
        // Leaves the video view with no parent, ready to be added to a page again.
        detachFromParent(videoView);
        floating = false;
        PlayerGlobalParams.getInstance().setPlayIng(false);
    }

    public void setPendingPosition(int position) {
        this.pendingPosition = position;
    }

    public int getPendingPosition() {
        return pendingPosition;
    }

    public void pauseVideo() {
        // While the video is in the float, page pauses and resumes leave it playing.
        if (floating) {
            return;
        }
        videoView.pause();
    }

    public void resumeVideo() {
        if (floating) {
            return;
        }
        videoView.resume();
    }

    /**
     * Accepts any VideoView, but still resets the shared pending position, the target activity and
     * the float controller.
     */
    public void releaseVideo(VideoView videoView) {
        detachFromParent(videoView);
        videoView.pause();
        videoView.release();
        videoView.setVideoController(null);
        pendingPosition = -1;
        targetActivity = null;
        if (floatController != null) {
            floatController.releasePipControl();
            floatController = null;
        }
    }

    public void releaseFloatVideo() {
        if (floating) {
            return;
        }
        detachFromParent(videoView);
        videoView.pause();
        videoView.release();
        videoView.setVideoController(null);
        pendingPosition = -1;
        targetActivity = null;
        if (floatController != null) {
            floatController.releasePipControl();
            floatController = null;
        }
    }

    /**
     * 关闭小窗并释放小窗里的播放器(例如进入直播前)
     */
    public void dismiss() {
        hideFloat();
        releaseFloatVideo();
        NextBeginTimeUtil.getInstance().release();
    }

    public boolean handleBackPressed() {
        // Returns true only when not floating and the video view itself handled the back press.
        return !floating && videoView.onBackPressed();
    }

    public boolean isFloating() {
        return floating;
    }

    /**
     * Does nothing unless floating. Otherwise it resumes the video and makes the float visible
     * again.
     */
    public void restoreFloat() {
        if (floating) {
            videoView.resume();
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void setTargetActivity(Class targetActivity) {
        this.targetActivity = targetActivity;
    }

    public Class getTargetActivity() {
        return targetActivity;
    }

    public void detachFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
