/*
 * Plays a list of videos in full screen, one after another. The list either arrives as an intent
 * extra through the first show overload or, with the second overload, is fetched over HTTP with a
 * token, and startPlay then runs on the UI thread. startPlay connects a VideoPlayerController to
 * the VideoPlayer view. The controller calls back through onVideoPlayerControllerListener for user
 * actions and reads player state through onMediaPlayerListener. mVideoIndex is the shared position
 * in the list, moved by manual switching, by retry and by automatic advance on completion.
 */
package com.tortavo.xyandroidplayskd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.bean.SourceBean;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.controller.VideoPlayerController;
import com.tortavo.xyandroidplayskd.controller.listener.OnMediaPlayerListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnVideoPlayerControllerListener;
import com.tortavo.xyandroidplayskd.dialog.VideoClarity;
import com.tortavo.xyandroidplayskd.manager.VideoPlayerManager;
import com.tortavo.xyandroidplayskd.player.VideoPlayer;
import com.tortavo.xyandroidplayskd.utils.VideoHttpUtils;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;
import com.tortavo.xyandroidplayskd.utils.listener.OnVideoHttpListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;

public class ListPlayerActivity extends AppCompatActivity {

    private static final String VIDEOBEANS = "videobeans";
    private static final String SOURCEBEANS = "sourceBeans";
    private static final String TOKEN = "token";
    private static final String TITLE = "title";

    private String title;

    /**
     * Set either from the intent extra or by the fetch callback; it stays null while a fetch is
     * pending and after one fails, and startPlay is not called in either case.
     */
    private ArrayList<VideoBean> videoBeans;
    /**
     * Built in initDate with a single line; startPlay selects its first entry.
     */
    private List<SourceBean> sourceBeans;
    private VideoPlayerController controller;
    private VideoPlayer mVideoPlayer;
    private Context mContext;
    private String token;
    /**
     * Index into videoBeans of the item now playing, shared by retry, manual switching and
     * auto-advance in onCompletion.
     */
    private int mVideoIndex = 0;

    /**
     * 启动当前Activity
     * @param context 上下文
     * @param videoBeans 目录清单
     * @param sourceBeans 线路清单
     * @param title 标题
     */
    public  static void show(Activity context, ArrayList<VideoBean> videoBeans, ArrayList<SourceBean> sourceBeans, String title) {

        Intent intent = new Intent(context, ListPlayerActivity.class);

        // Both lists travel as parcelable extras, so their elements must be Parcelable; initDate
        // reads the video list back under the same key.
        intent.putParcelableArrayListExtra(VIDEOBEANS, videoBeans);
        intent.putParcelableArrayListExtra(SOURCEBEANS, sourceBeans);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Passes only a token, so onCreate finds no video list and initDate fetches one with it.
     */
    public  static void show(Activity context,String token) {

        Intent intent = new Intent(context, ListPlayerActivity.class);
        intent.putExtra(TOKEN, token);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_player);
        // initDate must run first because it reads title, which initPlayer hands to the
        // controller, and it sets videoBeans when the intent carries them. Playback starts here
        // only in that case; otherwise the fetch callback calls startPlay later.
        initDate();
        initPlayer();
        if (null != videoBeans) {
            startPlay();
        }
    }

    private void initDate(){
        Log.i("main","initDate");
        // Application context used for toasts and for the VideoPlayerUtils.isConnected checks.
        mContext = getApplicationContext();
        sourceBeans = new ArrayList<>();
        sourceBeans.add(new SourceBean("线路1","http://play.g3proxy.lecloud.com"));
        title = getIntent().getStringExtra(TITLE);
        token = getIntent().getStringExtra(TOKEN);
        videoBeans = getIntent().getParcelableArrayListExtra(VIDEOBEANS);
        if (null != videoBeans) {
            return;
        }

        // Reached only when no list came with the intent; both callbacks move to the UI thread
        // before touching fields or views.
        VideoHttpUtils.getInstance().getDataAsyn("https://media.example/list/urlmedia.json?token="+token, new OnVideoHttpListener() {
            @Override
            public void success(ArrayList<VideoBean> videoBeans) {
                ListPlayerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fetched list arrives here. Until then videoBeans stays null, and
                        // anything that indexes it must wait for this point.
                        ListPlayerActivity.this.videoBeans = videoBeans;
                        startPlay();
                    }
                });

            }

            @Override
            public void failed(IOException e) {
                e.printStackTrace();
                // On failure videoBeans stays null and startPlay is never called, so only this
                // toast is shown.
                ListPlayerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "视频列表加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void initPlayer(){
        Log.i("main","initPlayer");
        // startPlay later attaches this controller to the player view found below, so both must
        // exist before it runs.
        controller = new VideoPlayerController(this);

        // 设置loading动画
        controller.setLoadingType(1);
        // 设置视频名称 和 倍速
        controller.setTitle(title);
        // Speed choices come from getSpeedList.
        controller.setSpeedes(getSpeedList(),1);
        // 设置事件监听
        controller.setOnVideoPlayerControllerListener(onVideoPlayerControllerListener);
        controller.setOnMediaPlayerListener(onMediaPlayerListener);

        mVideoPlayer = (VideoPlayer) findViewById(R.id.main_video_player);
        mVideoPlayer.setPlayerType(111);

    }

    public void startPlay(){
        // Null or empty lists are skipped, but the controller and the listener are still attached
        // below.
        if (null != sourceBeans && sourceBeans.size() > 0) {
            controller.setSources(sourceBeans, 0);
            mVideoPlayer.setSource(sourceBeans.get(0).getLine());
        }
        if (null != videoBeans && videoBeans.size() > 0) {
            controller.setmVideoBeans(videoBeans);
            mVideoPlayer.setUp(videoBeans.get(0).getUrl(), null);
        }
        mVideoPlayer.setController(controller);
        mVideoPlayer.setOnVideoPlayerListener(onVideoPlayerListener);

        // Forces full screen, then issues the same action as a centre tap, which starts an idle
        // player.
        onVideoPlayerControllerListener.enterFullScreen();
        onVideoPlayerControllerListener.onCenterStart();
    }

    /**
     * 播放器 控制层监听
     */
    public OnVideoPlayerControllerListener onVideoPlayerControllerListener = new OnVideoPlayerControllerListener() {
        /**
         * 全屏
         */
        @Override
        public void enterFullScreen() {
            mVideoPlayer.onOrientationLandscape();
            mVideoPlayer.enterFullScreen();
        }

        /**
         * 退出全屏
         * @return true 退出了全屏
         */
        @Override
        public boolean exitFullScreen() {
            return mVideoPlayer.exitFullScreen();
        }

        /**
         * 是否是全屏
         * @return true 是全屏
         */
        @Override
        public boolean isFullScreen() {
            return mVideoPlayer.isFullScreen();
        }

        /**
         * 是否可以全屏
         * @return true 可以全屏
         */
        @Override
        public boolean isCanFullScreen() {
            // Full screen is allowed only from the normal or small-window modes, so a request made
            // while already in full screen is refused.
            return mVideoPlayer.isNormal()||mVideoPlayer.isTinyWindow();
        }

        /**
         * 返回键
         */
        @Override
        public void onBack() {
            // The player held by VideoPlayerManager is released before the activity finishes, the
            // same step onBackPressed takes.
            VideoPlayerManager.instance().releaseVideoPlayer();
            ListPlayerActivity.this.finish();
        }

        /**
         * 重新播放 或者 暂停
         */
        @Override
        public void onRestartOrPause() {
            // Acts as a toggle: playing or buffering while playing pauses, paused or buffering
            // while paused restarts, and any other state is left alone. Without a connection only
            // a toast is shown.
            if (VideoPlayerUtils.isConnected(mContext)) {
                if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                    mVideoPlayer.pause();
                } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
                    mVideoPlayer.restart();
                }
            } else {
                Toast.makeText(mContext, "请检测是否有网络", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 重新开始播放视频
         */
        @Override
        public void onRetry() {
            if (VideoPlayerUtils.isConnected(mContext)) {
                // Retry starts over from the first video in the list, not from the current one.
                mVideoIndex = 0;
                mVideoPlayer.setUp(videoBeans.get(mVideoIndex).getUrl(),null);
                mVideoPlayer.restart();
            }else{
                Toast.makeText(mContext, "请检测是否有网络", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * 网络切换
         */
        @Override
        public void onNetworkCutting() {
            // An idle player is paused; in any other state the value -1 is passed to the
            // controller and the player itself is not changed here.
            if (mVideoPlayer.isIdle()){
                mVideoPlayer.pause();
            }else{
                controller.onPlayStateChanged(-1);
            }

        }

        /**
         * 耳机插拔监听
         *
         * @param plugged true 插入 false 拔出
         */
        @Override
        public void onHeadsetPlug(boolean plugged) {
            // Unplugging pauses only a playing player, and plugging back in resumes only a paused
            // one, so buffering states are left alone.
            if (!plugged && mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            } else if (plugged && mVideoPlayer.isPaused()) {
                mVideoPlayer.restart();
            }
        }

        /**
         * 按进度条千分比跳转到指定位置
         * @param progress 进度条位置
         */
        @Override
        public void seekToForAll(int progress) {
            // A paused player is restarted first. progress is per mille of the duration,
            // multiplied before dividing: 250 with a duration of 120000 gives 250 * 120000 / 1000
            // = 30000.
            if (mVideoPlayer.isBufferingPaused()||mVideoPlayer.isPaused()){
                mVideoPlayer.restart();
            }
            seekToForAll(progress * mVideoPlayer.getDuration() / 1000);
        }

        /**
         * 跳转到指定位置
         * @param progress 播放位置
         */
        @Override
        public void seekToForAll(long progress) {
            mVideoPlayer.seekTo(progress);

        }

        /**
         * 设置播放倍速
         * @param progress 倍速
         */
        @Override
        public void setSpeed(float progress) {
            mVideoPlayer.setSpeed(progress);
        }

        /**
         * 切换线路
         * @param sourceBean 线路对象
         * @param index 按键 index
         */
        @Override
        public void setScouce(final SourceBean sourceBean, int index) {
            // The chosen line is stored on the player first, then switchSource is called to apply
            // it.
            Log.i("main","url:"+sourceBean.getLine());
            mVideoPlayer.setSource(sourceBean.getLine());
            mVideoPlayer.switchSource();
        }

        @Override
        public void checkoutClarity(VideoClarity videoClarity) {

        }

        /**
         * 锁屏状态监听
         * @param isLocked true 锁屏 false 锁屏取消
         */
        @Override
        public void onLocked(boolean isLocked) {

        }

        /**
         * 更新网速
         *
         */
        @Override
        public void onUpdateNetSpeedProgress() {
            long tcpSpeed = mVideoPlayer.getTcpSpeed();//获取网络加载速度
            VideoLogUtil.i("获取网络加载速度++++++++" + tcpSpeed);
            // Speed is shown in whole kilobytes after integer division by 1024, so 204800 gives
            // 网速200kb. Zero or negative readings leave the display unchanged.
            if (tcpSpeed > 0) {
                controller.updateNetSpeedProgress("网速" + (int) (tcpSpeed / 1024) + "kb");
            }
        }

        @Override
        public void setVolume(int volume) {
            mVideoPlayer.setVolume(volume);
        }

        /**
         * 改变播放源
         *
         * @param mVideosIndex 目录 index
         */
        @Override
        public void switchPlaySource(View v, int mVideosIndex) {
            // The index is stored first so that auto-advance on completion continues from it. The
            // player then gets that item's URL and the controller is told the new index.
            mVideoIndex = mVideosIndex;
            mVideoPlayer.switchPlaySource(videoBeans.get(mVideoIndex).getUrl());
            controller.setVideosIndex(mVideoIndex);
        }

        /**
         * 分享
         */
        @Override
        public void onShare() {
        }

        /**
         * 切换全屏状态
         */
        @Override
        public void onSwitchFull() {

        }

        /**
         * 开始点击播放
         */
        @Override
        public void onCenterStart() {
            // One tap acts by state: idle starts, playing pauses, paused restarts. Preparing,
            // error and completed states do nothing.
            if (mVideoPlayer.isIdle()) {
                mVideoPlayer.start();
            } else if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                mVideoPlayer.pause();
            } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
                mVideoPlayer.restart();
            }

        }
    };


    /**
     * Gives the controller read access to player duration, position, buffering, state and volume.
     */
    OnMediaPlayerListener onMediaPlayerListener = new OnMediaPlayerListener() {
        @Override
        public long getDurationSum() {
            return mVideoPlayer.getDuration();
        }

        @Override
        public long getCurrentPositionOfAll() {
            return mVideoPlayer.getCurrentPosition();
        }

        @Override
        public int getBufferPercentage() {
            return mVideoPlayer.getBufferPercentage();
        }

        @Override
        public int getBufferPercentageOfAll() {
            return 0;
        }

        @Override
        public int getPlayStatus() {
            return mVideoPlayer.getPlayStatus();
        }

        @Override
        public boolean isCanTouch() {

            // True in the idle, error, prepared, preparing and completed states.
            return mVideoPlayer.isIdle() || mVideoPlayer.isError() || mVideoPlayer.isPrepared() || mVideoPlayer.isPreparing() || mVideoPlayer.isCompleted();
        }

        @Override
        public boolean isPlaying() {

            // Counts paused and buffering states as playing as well, so this is true for any of
            // those four states.
            return mVideoPlayer.isPlaying() || mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPlaying() || mVideoPlayer.isBufferingPaused();
        }

        @Override
        public int getVolume() {
            return mVideoPlayer.getVolume();
        }

        @Override
        public int getMaxVolume() {
            return mVideoPlayer.getMaxVolume();
        }

    };


    public VideoPlayer.OnVideoPlayerListener onVideoPlayerListener = new VideoPlayer.OnVideoPlayerListener() {
        @Override
        public void onSeekComplete() {
        }

        @Override
        public void onError(int stateDisplay, int extra) {
        }

        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Auto-advance: with 3 videos, finishing index 1 moves on to index 2. Finishing index
            // 2, the last, passes state 7 to the controller and stops keeping the screen on.
            if (mVideoIndex == videoBeans.size() - 1) {
                controller.onPlayStateChanged(7);
                VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
                controller.setKeepScreenOn(false);
            }else{
                mVideoIndex++;
                mVideoPlayer.switchSource(videoBeans.get(mVideoIndex).getUrl());
                controller.setVideosIndex(mVideoIndex);
            }
        }

        /**
         * 视频加载监听
         */
        @Override
        public void onMediaInfo(IMediaPlayer mp, int what, int extra) {
        }

    };

    /**
     * 倍速播放倍率
     */
    public List<Float> getSpeedList() {
        // Four rates, returned as a new list on each call.
        List<Float> list = new ArrayList<>();
        list.add(0.8f);
        list.add(1.0f);
        list.add(1.5f);
        list.add(2.0f);
        return list;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The shared player is released before the default back handling, and finish is then
        // called as well.
        VideoPlayerManager.instance().releaseVideoPlayer();
        super.onBackPressed();
        finish();
    }

}
