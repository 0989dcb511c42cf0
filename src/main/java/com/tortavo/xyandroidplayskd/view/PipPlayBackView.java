/*
 * Shows a picture-in-picture playback of a recording made of several clips, reusing the
 * VideoPlayer and session state held in GlobalData and laying a PipPlayBackController over the
 * player. Setup runs 100 ms after initData: initPipData copies the shared state, moves the player
 * into this layout and builds the controller, then initParams and initEvent wire the play, seek,
 * full-screen and close buttons and the player's completion callback. The clips in videoBeans form
 * one timeline: getCurrentTime adds the lengths of earlier clips to the player's position, and
 * startSeek splits a timeline position back into a clip index and an offset. Played segments go to
 * ReportPlayInfo when the user pauses or jumps, when the last clip ends and when the view is torn
 * down. backToActivity hands the session back to a full playback screen, while exit releases the
 * player and resets GlobalData.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tortavo.classcommonlib.GloadData.CommonGlobalData;
import com.tortavo.classcommonlib.GloadData.LiveCallbackData;
import com.tortavo.classcommonlib.GloadData.LiveCallbackGlobal;
import com.tortavo.classcommonlib.GloadData.LiveCallbackType;
import com.tortavo.classcommonlib.broadcast.QXCBoradCastReceiver;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.storage.XYPreference;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.xyandroidplayskd.QXCPlayBackSDKHelper;
import com.tortavo.xyandroidplayskd.QXCPlayParams;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.SourceBean;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.constant.Constant;
import com.tortavo.xyandroidplayskd.constant.PlayGlobal;
import com.tortavo.xyandroidplayskd.controller.PipPlayBackController;
import com.tortavo.xyandroidplayskd.controller.listener.OnMediaPlayerListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnVideoPlayerControllerListener;
import com.tortavo.xyandroidplayskd.controller.listener.QXCPlayBackSDKReportListener;
import com.tortavo.xyandroidplayskd.custom.ReportPlayInfo;
import com.tortavo.xyandroidplayskd.dialog.VideoClarity;
import com.tortavo.xyandroidplayskd.player.VideoPlayer;
import com.tortavo.xyandroidplayskd.service.GlobalData;
import com.tortavo.xyandroidplayskd.utils.Connection;
import com.tortavo.xyandroidplayskd.utils.UIUtils;
import com.tortavo.xyandroidplayskd.utils.UrlUtils;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;

import java.util.List;

import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;

public class PipPlayBackView extends BaseRelativeLayout {

    private VideoPlayer mVideoPlayer;
    private long mDurationSum = 0;//视频总时长(毫秒)
    /**
     * Suffix added to classId to form the preference key under which the timeline position in
     * milliseconds is saved by startSeek and backToActivity.
     */
    private String KEY_PLAY_PRO = "_play_progress";
    private PipPlayBackController controller;
    private String title = null;
    private String token = null;
    private String classId = null;
    private String path = null;
    private String name = null;
    /**
     * Copied from GlobalData in initPipData; backToActivity uses it to choose between the cached
     * and the online entry into the full playback screen.
     */
    private boolean isCachePlay = false;


    //回放索引
    public static int mVideoIndex = -1;//视频播放索引(-1=未准备好)
    public static QXCPlayParams qxcPlayParams;
    public static List<VideoBean> videoBeans;
    public static Connection connection;
    private QXCBoradCastReceiver qxcBoradCastReceiver;
    /**
     * Timeline length in milliseconds taken from GlobalData; onKuaiJin uses it as the upper bound
     * for forward jumps.
     */
    private long totalTime = 0;

    /**
     * Notified through onClose when this view should go away, after backToActivity or exit.
     */
    private OnPipPlayBackViewListener onPipPlayBackViewListener;

    public interface OnPipPlayBackViewListener {
        void onClose();
        void onSize(int width,int height);
    }

    public void setOnPipPlayBackViewListener(OnPipPlayBackViewListener onPipPlayBackViewListener) {
        this.onPipPlayBackViewListener = onPipPlayBackViewListener;
    }

    public PipPlayBackView(Context context) {
        super(context);
    }

    public PipPlayBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PipPlayBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Marks a playback session as open; backToActivity and exit set it back to false.
        CommonGlobalData.isEnterLive = true;
    }


    /**
     * Registers listeners on both controller and mVideoPlayer, so it must run after initPipData
     * has assigned the player and created the controller.
     */
    private void initEvent() {
        qxcBoradCastReceiver = new QXCBoradCastReceiver(getContext());
        qxcBoradCastReceiver.setOnQXCBoradCastReceiverListener(new QXCBoradCastReceiver.OnQXCBoradCastReceiverListener() {
            @Override
            public void onExit() {
                exit();
            }
        });


        controller.setOnPipPlayBackControllerListener(new PipPlayBackController.OnPipPlayBackControllerListener() {

            @Override
            public void onFullScreenClick() {
                backToActivity();
            }

            @Override
            public void onCloseClick() {
                exit();
            }

            @Override
            public void onPlayClick() {

                // Pausing reports the segment played so far. Resuming needs no report, because
                // reportPlayInfoFun already moved the start mark to the pause position.
                if (mVideoPlayer != null) {
                    if (mVideoPlayer.isPlaying()) {
                        mVideoPlayer.pause();
                        controller.updatePlayBtn(false);
                        reportPlayInfoFun();
                        if (getQXCReportEvent() != null) {
                            getQXCReportEvent().qxcReportPlayStatus(2, PlayGlobal.qxcPlayParams);
                        }
                    } else {
                        mVideoPlayer.start();
                        controller.updatePlayBtn(true);
                        if (getQXCReportEvent() != null) {
                            getQXCReportEvent().qxcReportPlayStatus(1, PlayGlobal.qxcPlayParams);
                        }
                    }
                }
            }

            @Override
            public void onKuaiJin(int position) {
                // position is in seconds. From 50000 ms with position 10, newPos is 60000. If
                // totalTime were 55000, the jump would be pulled back to 54000, one second before
                // the end.
                long curPos = getCurrentTime();
                long duration = totalTime;
                long newPos = curPos + position * 1000;
                if (newPos > duration) {
                    newPos = duration - 1000;
                }
                // The segment up to the old position is closed first. startSeek then moves the
                // start mark to newPos, so the skipped span belongs to no segment.
                reportPlayInfoFun();
                startSeek(newPos);
                if (getQXCReportEvent() != null) {
                    getQXCReportEvent().qxcReportForwardReverse(1, PlayGlobal.qxcPlayParams);
                }
            }

            @Override
            public void onKuaiTui(int position) {
                long curPos = getCurrentTime();
                // A backward jump stops at 0: from 4000 ms, going back 10 seconds lands on 0.
                long newPos = curPos - position * 1000;
                if (newPos < 0) {
                    newPos = 0;
                }
                reportPlayInfoFun();
                startSeek(newPos);
                if (getQXCReportEvent() != null) {
                    getQXCReportEvent().qxcReportForwardReverse(2, PlayGlobal.qxcPlayParams);
                }
            }
        });
        // Of these callbacks only the full-screen queries return a value, and that value is always
        // false; all others are empty.
        controller.setOnVideoPlayerControllerListener(new OnVideoPlayerControllerListener() {
            @Override
            public void onBack() {

            }

            @Override
            public boolean isFullScreen() {
                return false;
            }

            @Override
            public void enterFullScreen() {

            }

            @Override
            public boolean exitFullScreen() {
                return false;
            }

            @Override
            public void setScouce(SourceBean data, int defaultLine) {

            }

            @Override
            public void switchPlaySource(View view, int defaultLine) {

            }

            @Override
            public void setSpeed(float speed) {

            }

            @Override
            public void setVolume(int volume) {

            }

            @Override
            public void seekToForAll(long position) {

            }

            @Override
            public void seekToForAll(int position) {

            }

            @Override
            public boolean isCanFullScreen() {
                return false;
            }

            @Override
            public void onSwitchFull() {

            }

            @Override
            public void checkoutClarity(VideoClarity clarity) {

            }

            @Override
            public void onShare() {

            }

            @Override
            public void onNetworkCutting() {

            }

            @Override
            public void onHeadsetPlug(boolean isHeadsetPlug) {

            }

            @Override
            public void onUpdateNetSpeedProgress() {

            }

            @Override
            public void onCenterStart() {

            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onRestartOrPause() {

            }

            @Override
            public void onLocked(boolean isFullScreen) {

            }

            @Override
            public void onAlarmAlert() {

            }
        });

        // Only getCurrentPositionOfAll returns a live value, the timeline position; every other
        // query returns a fixed 0 or false.
        controller.setOnMediaPlayerListener(new OnMediaPlayerListener() {
            @Override
            public int getPlayStatus() {
                return 0;
            }

            @Override
            public long getCurrentPositionOfAll() {
                return getCurrentTime();
            }

            @Override
            public long getDurationSum() {
                return 0;
            }

            @Override
            public boolean isPlaying() {
                return false;
            }

            @Override
            public int getVolume() {
                return 0;
            }

            @Override
            public int getMaxVolume() {
                return 0;
            }

            @Override
            public int getBufferPercentage() {
                return 0;
            }

            @Override
            public int getBufferPercentageOfAll() {
                return 0;
            }

            @Override
            public boolean isCanTouch() {
                return false;
            }
        });

        mVideoPlayer.setOnVideoPlayerListener(new VideoPlayer.OnVideoPlayerListener() {
            @Override
            public void onError(int i, int i1) {

            }

            @Override
            public void onCompletion(IMediaPlayer mp) {

                // Without a clip list there is no next clip to continue with.
                if (videoBeans == null) {
                    return;
                }

                //视频切换
                int nextIndex = VideoPlayerUtils.getNotSkipPosition(videoBeans, mVideoIndex);
                // Playback moves on to the next clip that is not skipped; after the last clip, or
                // when no later clip qualifies, it ends as completed.
                if (nextIndex > mVideoIndex) {
                    mVideoIndex = nextIndex;
                    VideoBean v = videoBeans.get(mVideoIndex);
                    mVideoPlayer.switchSource(v.getUrl());
                } else {
                    controller.onPlayStateChanged(7);
                    VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
                    controller.setKeepScreenOn(false);
                    // Moving between clips leaves the report segment open, because the timeline
                    // position keeps growing across clips; only the end of playback closes it.
                    reportPlayInfoFun();
                }
            }

            @Override
            public void onMediaInfo(IMediaPlayer iMediaPlayer, int i, int i1) {

            }

            @Override
            public void onSeekComplete() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pipplaybackview;
    }

    @Override
    protected void initData() {
        // Until this runs, controller, mVideoPlayer and reportPlayInfo are null; touchClick checks
        // controller before it uses it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                initPipData();
            }
        },100);
    }

    private void initPipData() {

        // Takes over the shared player instance and session state from GlobalData instead of
        // creating a new player.
        mVideoPlayer = GlobalData.videoPlayer;
        mVideoIndex = GlobalData.mVideoIndex;
        qxcPlayParams = GlobalData.qxcPlayParams;
        connection = GlobalData.connection;
        isCachePlay = GlobalData.isCachePlay;
        videoBeans = GlobalData.videoBeans;
        totalTime = GlobalData.totalTime;

        // The report's start mark is the current timeline position, so mVideoPlayer and
        // mVideoIndex must be assigned before this line.
        reportPlayInfo = new ReportPlayInfo(getContext(), GlobalData.realToken, qxcPlayParams.getName(), qxcPlayParams.getExParam());
        reportPlayInfo.setStartProgress(getCurrentTime());
        // While playing, the report gets the timeline position; while paused it gets -1.
        reportPlayInfo.setOnCurTime(new ReportPlayInfo.OnCurTime() {
            @Override
            public int getCurTime() {
                if (mVideoPlayer.isPlaying()) {
                    return (int) getCurrentTime();
                }
                return -1;
            }
        });

        // A View can have only one parent, so the player is detached before it is added here. The
        // controller is added after the player so that it draws on top.
        UIUtils.removeParent(mVideoPlayer);
        addView(mVideoPlayer);

        controller = new PipPlayBackController(getContext());
        controller.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller.setLoadingType(1);

        addView(controller);
        mVideoPlayer.setController(controller);
        initParams();
        // initEvent comes after initParams and after the controller is attached. The play button
        // then shows whether the player was already running.
        initEvent();
        controller.updatePlayBtn(mVideoPlayer.isPlaying());
    }

    private void initParams() {
        token = qxcPlayParams.getToken();
        title = qxcPlayParams.getTitle();
        name = qxcPlayParams.getName();
        path = qxcPlayParams.getPath();
        path = UrlUtils.addLastSeparator(path);
        classId = qxcPlayParams.getPlayId();
        // Without a play id, the live id parsed from the token is used; classId is the prefix of
        // the saved progress key.
        if (classId == null) {
            classId = TokenParse.getLiveId(token);
        }
    }

    private void initVideoBean() {

        // Rebuilt from zero as the sum of all clip lengths, for example 30000 + 40000 + 20000 =
        // 90000 ms, and passed to the controller as its length.
        mDurationSum = 0;

        //课程总时长
        if (videoBeans != null) {
            for (int i = 0; i < videoBeans.size(); i++) {
                mDurationSum += videoBeans.get(i).getDuration();
            }
        }
        controller.setLength(mDurationSum);
    }

    private long getCurrentTime() {

        // Before a clip index is known, the constant Constant.NO_READY is returned instead of a
        // position.
        if (mVideoIndex == -1) {
            return Constant.NO_READY;
        }
        if (mVideoPlayer == null) {
            return 0;
        }

        //直播，回放
        long position = 0;
        // Timeline position is the offset within the current clip plus the lengths of all earlier
        // clips. With clips of 30000, 40000 and 20000 ms, index 2 and offset 5000, the result is
        // 75000. A missing or empty list gives 0.
        if (videoBeans != null && videoBeans.size() > 0) {
            position += mVideoPlayer.getCurrentPosition();
            for (int i = 0; i < videoBeans.size(); i++) {
                if (i < mVideoIndex) {
                    position += videoBeans.get(i).getDuration();
                }
            }
        }

        if (position == 0) {
            KLog.d("position " + position);
        }

        return position;
    }


    public void startSeek(long position) {
        if (videoBeans == null) {
            return;
        }

        if (position < 0 || position > mDurationSum) {
            VideoLogUtil.d("设置开始跳转播放位置不能小于0");
        }

        // Opens a new report segment at the target and saves the same position under classId plus
        // KEY_PLAY_PRO before any switch happens.
        reportPlayInfo.setStartProgress(position);
        XYPreference.addCustomAppProfile(classId + KEY_PLAY_PRO, "" + position);

        //跳转的视频索引
        int seekVideoIndex = VideoPlayerUtils.getSeekedVideoIndex(videoBeans, position);
        //目标视频需要跳过时，切到后面不跳过的视频
        if (videoBeans.get(seekVideoIndex).isSkip()) {
            int nextIndex = VideoPlayerUtils.getNotSkipPosition(videoBeans, seekVideoIndex);
            if (nextIndex > seekVideoIndex) {
                //下一个视频索引
                mVideoIndex = nextIndex;
                // Unlike the branches below, this one passes no offset: the player is given the
                // later clip's URL and then switched to it.
                mVideoPlayer.setUp(videoBeans.get(mVideoIndex).getUrl(), null);
                mVideoPlayer.switchSource(videoBeans.get(mVideoIndex).getUrl());
            } else {
                controller.onPlayStateChanged(7);
                VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
                controller.setKeepScreenOn(false);
            }

        } else if (seekVideoIndex == mVideoIndex) {
            // Same clip: only the offset within the clip changes. Position 75000 in clip 2, after
            // clips of 30000 and 40000, seeks to 5000.
            long seekPosition = position;
            for (int i = 0; i < mVideoIndex; i++) {
                seekPosition -= videoBeans.get(i).getDuration();
            }
            mVideoPlayer.seekTo(seekPosition);
        } else {
            // A different clip: the index is updated first so the loop subtracts the right earlier
            // clips, then the player switches source with the computed offset.
            VideoBean videoBean = videoBeans.get(seekVideoIndex);
            mVideoIndex = seekVideoIndex;
            long seekPosition = position;
            for (int i = 0; i < mVideoIndex; i++) {
                seekPosition -= videoBeans.get(i).getDuration();
            }
            mVideoPlayer.switchPlaySource(videoBean.getUrl(), seekPosition);
        }
    }


    /**
     * Forwards a tap to the controller; a tap that arrives before the delayed setup finishes is
     * dropped.
     */
    public void touchClick() {
        if (controller != null) {
            controller.toucClick();
        }
    }

    private void backToActivity() {

        // destory reports the last segment and stops the report timer first. The position is then
        // saved under the same key that startSeek uses.
        destory();
        XYPreference.addCustomAppProfile(classId + KEY_PLAY_PRO, "" + getCurrentTime());
        UIUtils.removeParent(mVideoPlayer);

        // Only for online playback, and only in data play mode or when data play is supported, the
        // shared player is released and the connection closed; otherwise GlobalData.videoPlayer is
        // left in place.
        if (!GlobalData.isCachePlay) {
            if (GlobalData.storePlayType == GlobalData.PLAYTYPE_DATA || GlobalData.isSupportDataPlay) {
                if (GlobalData.videoPlayer != null) {
                    GlobalData.videoPlayer.releasePlayer();
                }
                GlobalData.videoPlayer = null;
                connection.close();
            }
        }

        if (!isCachePlay) {
            QXCPlayBackSDKHelper.enterPlayBackClassForPip(getContext(), GlobalData.qxcPlayParams);
        } else {
            QXCPlayBackSDKHelper.enterCachePlayBackClassForPip(getContext(), GlobalData.qxcPlayParams);
        }

        if (onPipPlayBackViewListener != null) {
            onPipPlayBackViewListener.onClose();
        }
        CommonGlobalData.isEnterLive = false;

    }


    public void exit() {

        // The exit event is sent before destory and before the player is released. GlobalData is
        // reset afterwards and storePlayType goes back to PLAYTYPE_VIDEO.
        reportExit();
        destory();

        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }

        if (connection != null) {
            connection.close();
        }
        GlobalData.reSetData();
        GlobalData.storePlayType = GlobalData.PLAYTYPE_VIDEO;
        if (onPipPlayBackViewListener != null) {
            onPipPlayBackViewListener.onClose();
        }
        CommonGlobalData.isEnterLive = false;
        if (getQXCReportEvent() != null) {
            getQXCReportEvent().qxcReportEnterPickInPic(2, PlayGlobal.qxcPlayParams);
        }

        // The host's back listener is called last, with the parameters of the session that just
        // ended.
        if (PlayGlobal.getInstance().getOnQXCBackListener() != null) {
            PlayGlobal.getInstance().getOnQXCBackListener().onBack(qxcPlayParams);
        }
    }


    private QXCPlayBackSDKReportListener getQXCReportEvent() {
        return PlayGlobal.getInstance().getQxcPlayBackSDKReportListener();
    }


    private void destory() {

        // Needs initPipData to have run, because reportPlayInfo is created there. It reports the
        // open segment, stops the timer and releases the broadcast receiver.
        reportPlayInfoFun();
        reportPlayInfo.stopTime();

        if (qxcBoradCastReceiver != null) {
            qxcBoradCastReceiver.release();
        }
        // Set to null so that a second call skips the release.
        qxcBoradCastReceiver = null;
    }


    //--------------上报相关----------------------------------

    private ReportPlayInfo reportPlayInfo;

    /**
     * Closes the current segment at the timeline position and opens the next one at that same
     * position, so consecutive segments join without a gap.
     */
    private void reportPlayInfoFun() {
        long pos = getCurrentTime();
        reportPlayInfo.setStopProgress(pos);
        reportPlayInfo.startReport();
        reportPlayInfo.setStartProgress(pos);
    }

    public void reportExit() {
        // Sends the common callback hub an exit event carrying the session's extra params and
        // token.
        LiveCallbackData liveCallbackData = new LiveCallbackData();
        liveCallbackData.setExParams(qxcPlayParams.getExParam());
        liveCallbackData.setToken(token);
        LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_PLAY_EXIT_EVENT, liveCallbackData);
    }

}
