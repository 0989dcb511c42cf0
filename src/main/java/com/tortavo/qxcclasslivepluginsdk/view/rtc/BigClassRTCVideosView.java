/*
 * Shows the big-class video grid. Each local or remote stream gets a MoreRtcVideoPlayer that wraps
 * a SurfaceView renderer from the VideoEngine, and is registered in an RtcUserDataList. The view's
 * measured size is fitted to a 4:3 box, and that box size is pushed to the list, which computes
 * one rect per rendered entry. The list calls back onRefreshView to rebuild rootGroup's children
 * from its five-entry render list, and onResize to copy the rects onto the players. initData must
 * have run before the public methods are used, since rootGroup and the list are created there.
 */
package com.tortavo.qxcclasslivepluginsdk.view.rtc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.classmedialib.MoreRtcVideoPlayer;
import com.tortavo.classmedialib.inter.VideoEngine;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.controller.RTCMediaController;

import java.util.List;

/**
 * 大班课视频播放器的上层
 */
public class BigClassRTCVideosView extends BaseRelativeLayout {
    //视频列表

    private RtcUserDataList rtcUserDataList;
    private boolean isVerScreen = true;
    /**
     * Container from the inflated layout that holds the player views; its children are rebuilt
     * from the render list on each refresh and scanned by uid in the lookup methods.
     */
    private ViewGroup rootGroup;
    //view 的尺寸
    private int w = 460, h = 320;
    /**
     * Width-to-height ratio of the inner box that video layout is computed in; updateViewSize fits
     * a box of this ratio inside the view.
     */
    private double defalutScale = 4.0 / 3.0;

    public BigClassRTCVideosView(Context context) {
        super(context);
    }

    public BigClassRTCVideosView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigClassRTCVideosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        setBackgroundColor(Color.parseColor("#000000"));
        // Every reported size is stored in w and h and re-fitted at once, so the list's layout
        // follows the view's real size.
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int widthSize, int heightSize) {
                //view 的大小
                w = widthSize;
                h = heightSize;
                updateViewSize(w, h);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bigclass_morertcvideo_view;

    }


    @Override
    protected void initData() {
        // The listener is attached right after creation so that every later add or remove reaches
        // this view through the callbacks below.
        rtcUserDataList = new RtcUserDataList(getContext());
        rootGroup = (ViewGroup) findViewById(R.id.root_rl);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rtcUserDataList.setOnRtcUserDataListListener(new RtcUserDataList.OnRtcUserDataListListener() {
            @Override
            public void onAdd(MoreRtcVideoPlayer rtcView) {
            }

            @Override
            public void onDel(MoreRtcVideoPlayer rtcView) {
            }

            @Override
            public void onAddDefault(List<MoreRtcVideoPlayer> rtcViews) {
            }

            @Override
            public void onDelDefault(List<MoreRtcVideoPlayer> rtcViews) {
            }

            @Override
            public void onResize() {
                // Fired by RtcUserDataList.reSize after it has written new rects, so this only
                // copies them onto the players.
                updateReSizeView();
            }

            @Override
            public void onRefreshView() {
                //刷新视图
                rootGroup.removeAllViews();
                // Rebuilds the children from scratch: after a sync the render list holds five
                // entries, real users first and then placeholder players, so rootGroup ends with
                // those five views.
                List<RtcUserData> rtcUserDatas = rtcUserDataList.getRenderRtcUserDataList();
                printSize(rtcUserDatas);
                if (rtcUserDatas == null) {
                    return;
                }
                for (int i = 0; i < rtcUserDatas.size(); i++) {
                    RtcUserData userData = rtcUserDatas.get(i);
                    MoreRtcVideoPlayer rtcVideoPlayer = userData.getRtcVideoPlayer();
                    rootGroup.addView(rtcVideoPlayer);
                }
            }
        });
    }

    /**
     * Appends the player only when no child has its uid; after rtcUserDataList.add the refresh has
     * already attached players in the first five slots, so those are skipped here, as is a
     * duplicate uid.
     */
    private void addRtcPlayerView(MoreRtcVideoPlayer rtcView) {
        MoreRtcVideoPlayer rtcStudentView = getRtcPlayerViewById(rtcView.getUid());
        if (rtcStudentView == null) {
            rootGroup.addView(rtcView);
        }
    }

    private void removeRtcPlayerView(String uid) {
        if (uid == null) {
            return;
        }
        for (int i = 0; i < rootGroup.getChildCount(); i++) {
            MoreRtcVideoPlayer moreRtcVideoPlayer = (MoreRtcVideoPlayer) rootGroup.getChildAt(i);
            if (uid.equals(moreRtcVideoPlayer.getUid())) {
                rootGroup.removeView(moreRtcVideoPlayer);
            }
        }
    }

    /**
     * Linear scan of rootGroup's children, which include placeholder players with generated uids;
     * a null id returns null without scanning.
     */
    private MoreRtcVideoPlayer getRtcPlayerViewById(String id) {
        if (id == null) {
            return null;
        }
        for (int i = 0; i < rootGroup.getChildCount(); i++) {
            MoreRtcVideoPlayer moreRtcVideoPlayer = (MoreRtcVideoPlayer) rootGroup.getChildAt(i);
            if (id.equals(moreRtcVideoPlayer.getUid())) {
                return moreRtcVideoPlayer;
            }
        }
        return null;
    }

    private void updateReSizeView() {
        // Applies the rects computed by RtcUserDataList to each rendered player; entries the
        // current layout hides carry a zero rect.
        List<RtcUserData> rtcUserDatas = rtcUserDataList.getRenderRtcUserDataList();
        printSize(rtcUserDatas);
        if (rtcUserDatas == null) {
            return;
        }
        for (int i = 0; i < rtcUserDatas.size(); i++) {
            RtcUserData userData = rtcUserDatas.get(i);
            MoreRtcVideoPlayer moreRtcVideoPlayer = userData.getRtcVideoPlayer();
            moreRtcVideoPlayer.setVideoViewSizeAndPos(userData.getRect().getX(), userData.getRect().getY(), userData.getRect().getW(), userData.getRect().getH());
            moreRtcVideoPlayer.updateView();
        }
    }

    /**
     * Builds one debug log entry with the current view size and each rendered entry's rect,
     * teacher flag and local flag.
     */
    private void printSize(List<RtcUserData> rtcUserDatas) {
        String printStr = "rtc-log \n w = " + w + " h = " + h + " \n";
        for (int i = 0; i < rtcUserDatas.size(); i++) {
            RtcUserData userData = rtcUserDatas.get(i);
            printStr += userData.getRect().toString() + "\n\r";
            printStr += "isTea" + userData.isTea() + "\n\r";
            printStr += "isLocal" + userData.isLocal() + "\n\r";
        }
        KLog.d(printStr);
    }

    /**
     * 视频投屏
     *
     * @param videoEngine 引擎
     * @param uid
     * @param url
     * @param hasVideo
     * @param hasAudio
     */
    public void setupLocalVideo(VideoEngine videoEngine, String uid, String url, boolean hasVideo, boolean hasAudio) {
        // The local preview is shown unmirrored.
        videoEngine.setMirror(false);
        // Registered as local and not teacher, so the layouts place it in the local slot.
        MoreRtcVideoPlayer rtcView = createRtcVideoPlayer(videoEngine, uid, true);
        rtcUserDataList.add(uid, hasVideo, hasAudio, false, true, rtcView);
        addRtcPlayerView(rtcView);
        rtcView.updateMediaStatus(hasVideo ? 1 : 0, hasAudio ? 1 : 0);
        // Recomputes the box from the last known size and lays everything out again with the new
        // entry included.
        updateViewSize(w, h);
    }

    /**
     * 添加并播放音视频
     *
     * @param videoEngine 引擎
     * @param uid
     * @param nickName
     * @param hasVideo
     * @param hasAudio
     * @param isTea
     */
    public void addRemoteVideo(VideoEngine videoEngine, String uid, String nickName, boolean hasVideo, boolean hasAudio, boolean isTea) {
        // isTea decides whether the layouts give this stream the teacher's large slot.
        MoreRtcVideoPlayer rtcView = createRtcVideoPlayer(videoEngine, uid, false);
        rtcUserDataList.add(uid, hasVideo, hasAudio, isTea, false, rtcView);
        addRtcPlayerView(rtcView);
        rtcView.updateMediaStatus(hasVideo ? 1 : 0, hasAudio ? 1 : 0);
        updateViewSize(w, h);
    }

    /**
     * 删除一个视频播放器
     *
     * @param videoEngine 引擎
     * @param uid         Uid
     */
    public void delRemoteVideo(VideoEngine videoEngine, String uid) {
        // Stops the camera subscription first, then drops the entry; that removal resyncs the list
        // and rebuilds rootGroup before the child scan runs.
        videoEngine.unWatchUserCamera(uid);
        rtcUserDataList.remove(uid);
        removeRtcPlayerView(uid);
    }

    /**
     * 新建一个播放器
     *
     * @param videoEngine 引擎
     * @param uid
     * @param isLocal     是否是本地视频
     */
    private MoreRtcVideoPlayer createRtcVideoPlayer(VideoEngine videoEngine, String uid, boolean isLocal) {
        final MoreRtcVideoPlayer rtcView = new MoreRtcVideoPlayer(getContext());
        rtcView.setEnableDrag(false);
        rtcView.setUid(uid);
        SurfaceView renderer = videoEngine.createRendererView(getContext());
        // Draws this SurfaceView in the media overlay layer, above plain SurfaceViews in the same
        // window.
        renderer.setZOrderMediaOverlay(true);
        // Tagging with the uid lets the renderer be matched back to its stream.
        renderer.setTag(uid);
        rtcView.addSurfaceViewNoCorner(renderer);
        if (isLocal) {
            // Local renderers are bound with setLocalSurface, remote ones with setRemoteSurface.
            videoEngine.setLocalSurface(renderer, uid, true);
        } else {
            videoEngine.setRemoteSurface(renderer, uid);
        }
        return rtcView;

    }

    /**
     * 关闭直播
     *
     * @param videoEngine 引擎
     */
    public void close(VideoEngine videoEngine) {
        setBackgroundColor(Color.parseColor("#000000"));
    }

    public void setVerticalScreen(RTCMediaController rtcMediaController) {
        // The flag is always stored; the camera rotation (90 here, 0 for horizontal) changes only
        // when a controller is supplied.
        isVerScreen = true;
        if (rtcMediaController != null) {
            rtcMediaController.setCameraDegress(90);
        }
    }

    public void setHorticalScreen(RTCMediaController rtcMediaController) {
        isVerScreen = false;
        if (rtcMediaController != null) {
            rtcMediaController.setCameraDegress(0);
        }
    }

    /**
     * The parameters shadow the fields of the same name. For 460x320 the ratio 1.4375 is above
     * 4/3, so vh = 320, vw = 426 and x = 17; for 400x400 the ratio 1.0 is below it, so vw = 400,
     * vh = 300 and y = 50. A zero height makes the ratio infinite or NaN; both take the else
     * branch and give a zero box, which reSize ignores.
     */
    private void updateViewSize(int w, int h) {
        //按默认比例计算内部 box 的尺寸和偏移
        int vw = 0, vh = 0, x = 0, y = 0;
        double v2View = w * 1.0f / h * 1.0f;
        if (defalutScale > v2View) {
            vw = w;
            vh = (int) (vw / defalutScale);
            y = (h - vh) / 2;
        } else {
            vh = h;
            vw = (int) (vh * defalutScale);
            x = (w - vw) / 2;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootGroup.getLayoutParams();
        // Without layout params yet, the list keeps its previous box size.
        if (layoutParams == null) {
            return;
        }
        // rootGroup gets the full view size while the margins carry the box offset; only vw and vh
        // reach the list, so its rects are sized to the box.
        layoutParams.width = w;
        layoutParams.height = h;
        layoutParams.topMargin = y;
        layoutParams.leftMargin = x;
        rootGroup.setLayoutParams(layoutParams);
        if (rtcUserDataList != null) {
            rtcUserDataList.setBoxSize(vw, vh);
        }
    }

    /**
     * Clears all entries and player views without notifying the listener.
     */
    public void release() {
        rtcUserDataList.release();
        rootGroup.removeAllViews();
    }

    /**
     * Counts every registered user, including those beyond the five rendered slots, but no
     * placeholders.
     */
    public int getCount() {
        if (rtcUserDataList == null) {
            return 0;
        }
        return rtcUserDataList.getCount();
    }

    /**
     * Checks rootGroup's children rather than the data list, so only players currently attached
     * count.
     */
    public boolean isExist(String account) {
        if (account == null) {
            return false;
        }
        for (int i = 0; i < rootGroup.getChildCount(); i++) {
            MoreRtcVideoPlayer moreRtcVideoPlayer = (MoreRtcVideoPlayer) rootGroup.getChildAt(i);
            if (account.equals(moreRtcVideoPlayer.getUid())) {
                return true;
            }
        }
        return false;
    }
}
