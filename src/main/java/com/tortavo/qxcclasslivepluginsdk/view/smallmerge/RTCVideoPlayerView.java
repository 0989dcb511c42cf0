/*
 * Shows one RTC participant as a tile: a container holding a renderer SurfaceView from the
 * controller's video engine, a name label, and camera and mic icons. setUserInfo stores the user
 * and creates and binds a new surface, as local or remote depending on isLocal. updateMediaStatu
 * stores the video and audio flags, shows or hides the video, sets the mic icon, and subscribes or
 * unsubscribes the user through the controller. A size observer keeps the surface matched to the
 * view's size.
 */
package com.tortavo.qxcclasslivepluginsdk.view.smallmerge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.controller.RTCMediaController;

public class RTCVideoPlayerView extends BaseLayout {

    private String name = "";
    /**
     * For both flags, 1 means on and any other value means off. Both start at 0.
     */
    private int video = 0;
    private int audio = 0;
    private ImageView cameraIcon;
    private ImageView micIcon;
    private boolean isLocal = false;
    private ViewGroup surfaceViewContainer;
    private TextView nameTV;
    private RTCMediaController mediaController;
    private int userType;
    private String userId;
    private SurfaceView surfaceView;

    public RTCVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTCVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor sets mediaController. updateSurfaceView and release call it without a
     * null check, so they need a view built here.
     */
    public RTCVideoPlayerView(Context context, RTCMediaController mediaController, boolean isLocal) {
        super(context);
        this.mediaController = mediaController;
        this.isLocal = isLocal;
    }

    @Override
    protected void initView() {
        surfaceViewContainer = (ViewGroup) bindViewId(R.id.surfaceView_container);
        cameraIcon = (ImageView) bindViewId(R.id.camera_icon);
        micIcon = (ImageView) bindViewId(R.id.mic_status);
        nameTV = (TextView) bindViewId(R.id.name_tv);
        cameraIcon.setSelected(true);
        micIcon.setSelected(false);
        nameTV.setText(name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_mergeclass__rtcvideoplayer;
    }

    @Override
    protected void initData() {
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int width, int height) {
                // Resize reports are ignored until a surface exists, because updateSurfaceSize
                // dereferences surfaceView.
                if (null == surfaceView) {
                    return;
                }
                updateSurfaceSize(width ,height);
            }
        });
        // The tile starts with video and audio off, which hides the container.
        updateMediaStatu(0, 0);
        updateView();
    }

    public void updateSurfaceView() {
        // Each call creates a fresh renderer view, replacing whatever surface the container held
        // before.
        SurfaceView surfaceView = mediaController.getVideoEngine().createRendererView(getContext());
        addSurfaceView(surfaceView);
        if (isLocal) {
            mediaController.setLocalSurface(surfaceView, userId, true);
        } else {
            mediaController.setRemoteSurface(surfaceView, userId);
        }
    }

    public void setUserInfo(String userId, String name, int userType) {
        this.userId = userId;
        this.name = name;
        this.userType = userType;
        updateSurfaceView();
        // If the views are not bound yet, the stored name is applied later by initView.
        if(null != nameTV) {
            nameTV.setText(name);
        }
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public int getUserType() {
        return userType;
    }

    public void addSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        // The container holds at most one surface at a time.
        surfaceViewContainer.removeAllViews();
        surfaceViewContainer.addView(surfaceView);
        // getWidth and getHeight can be 0 before the first layout. The size listener set in
        // initData corrects the size once a size is reported.
        updateSurfaceSize();
    }

    public void updateWatch() {
        // Local tiles are skipped. For remote tiles the stored flags are re-applied, which re-runs
        // the watch decision.
        if(isLocal) {
            return;
        }
        updateMediaStatu(video, audio);
    }

    public void updateSurfaceSize() {
        updateSurfaceSize(getWidth(), getHeight());
    }

    private void updateSurfaceSize(int width, int height) {
        // The surface has layout params here because addView gives it defaults when it is added to
        // the container.
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        surfaceView.setLayoutParams(layoutParams);
    }

    public void updateMediaStatu(int video, int audio) {
        this.video = video;
        this.audio = audio;
        updateView();
        if(null != mediaController) {
            // The user stays watched if either flag is 1. For example, video 0 with audio 1 calls
            // watchUser and hides the video, while video 0 with audio 0 calls unWatchUser.
            if (this.video != 1 && this.audio != 1) {
                mediaController.unWatchUser(userId);
            } else {
                mediaController.watchUser(userId);
            }
        }
    }

    private void updateView() {
        // INVISIBLE hides the video but keeps its space in the layout.
        surfaceViewContainer.setVisibility(video == 1 ? VISIBLE : INVISIBLE);
        micIcon.setSelected(audio == 1);
    }

    public void release() {
        // This unsubscribes the user but leaves the surface in its container.
        mediaController.unWatchUser(userId);
    }
}
