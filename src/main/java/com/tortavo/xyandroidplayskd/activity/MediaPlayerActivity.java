/*
 * Plays a list of video segments as one continuous timeline. The list comes either from intent
 * extras or from an asynchronous fetch keyed by a token. initData sums the segment durations into
 * mDurationSum and builds the seek-bar marks, and initView configures the VideoPlayerController
 * with them. startPlay then hands the source line and the first segment URL to the VideoPlayer.
 * Controller callbacks turn a position on the whole timeline into a segment index plus an offset
 * inside it, and onCompletion moves on to the next segment that is not skipped. mVideoIndex holds
 * the current segment and is shared by every listener.
 */
package com.tortavo.xyandroidplayskd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.tortavo.xyandroidplayskd.view.subsectionbar.SeekBarBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    /**
     * 全屏切换按钮
     */
    private Button checkFullScreen;

    private CheckBox isOpenOrientation;
    private CheckBox isOpenHeadsetPlug;
    private CheckBox isOpenPhoneState;
    private CheckBox isOpenAlarmAlert;
    private Button switchStyle;

    private List<SourceBean> mSourceBeans;
    private List<VideoBean> mVideoBeans;

    private String title;
    /**
     * Total length of all segments in the units returned by getDuration, added up with += in
     * initVideoBean starting from 0.
     */
    private long mDurationSum = 0;
    private String token;

    private VideoPlayerController controller;

    private static final String TOKEN = "token";
    private static final String TITLE = "title";
    private static final String VIDEOBEANS = "videobeans";
    private static final String SOURCEBEANS = "sourceBeans";

    /**
     * Passing the lists directly makes initData use them and skip the network fetch, so onCreate
     * can start playback at once.
     */
    public static void show(Activity activity, ArrayList<VideoBean> videoBeans, ArrayList<SourceBean> sourceBeans, String title) {
        Intent intent = new Intent(activity,MediaPlayerActivity.class);
        intent.putParcelableArrayListExtra(VIDEOBEANS,videoBeans);
        intent.putParcelableArrayListExtra(SOURCEBEANS,sourceBeans);
        intent.putExtra(TITLE,title);
        activity.startActivity(intent);
    }

    /**
     * Starts this activity with only a token; initData then fetches the video list for it.
     */
    public static void show(Activity activity,String token) {
        Intent intent = new Intent(activity,MediaPlayerActivity.class);
        intent.putExtra(TOKEN,token);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        // initData must run before initView so the controller is built with the summed length and
        // marks. Playback starts here only when the list came from the intent; otherwise the fetch
        // callback calls startPlay.
        initData();
        initView();
        if (mVideoBeans != null) {
            startPlay();
        }
    }

    private void initData() {
        this.mContext = this.getApplicationContext();
        token = getIntent().getStringExtra(TOKEN);
        title = getIntent().getStringExtra(TITLE);
        ArrayList<SourceBean> sourceBeans = getIntent().getParcelableArrayListExtra(SOURCEBEANS);
        ArrayList<VideoBean> videoBeans = getIntent().getParcelableArrayListExtra(VIDEOBEANS);
        mSourceBeans = new ArrayList<>();
        // A missing or empty source list is replaced by one default line, so mSourceBeans is never
        // empty and startPlay can read element 0.
        if (sourceBeans != null && !sourceBeans.isEmpty()) {
            mSourceBeans.addAll(sourceBeans);
        } else {
            mSourceBeans.add(new SourceBean("线路1","http://play.g3proxy.lecloud.com"));
        }
        if (videoBeans != null) {
            mVideoBeans = videoBeans;
            initVideoBean();
            return;
        }
        // The response arrives asynchronously. On failure a toast is shown, mVideoBeans stays
        // null and startPlay is never called.
        VideoHttpUtils.getInstance().getDataAsyn("https://classclient.example/media/urlmedia.json?token=" + token, new OnVideoHttpListener() {
            @Override
            public void success(final ArrayList<VideoBean> videoBeans) {
                // The handler uses controller and mVideoPlayer, which initView creates, so it
                // relies on running on the UI thread after onCreate has finished.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoBeans = videoBeans;
                        initVideoBean();
                        // Length and marks are pushed again because initView ran while
                        // mDurationSum was still 0 and seekBarBeans was still null.
                        controller.setLength(mDurationSum);
                        if (seekBarBeans != null) {
                            controller.setSeekBarBeans(seekBarBeans);
                        }
                        startPlay();
                    }
                });
            }

            @Override
            public void failed(IOException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "视频列表加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化视频源
     */
    private void initVideoBean() {
        // For example, durations 30000 and 60000 give mDurationSum = 90000.
        if (mVideoBeans != null) {
            for (int i = 0; i < mVideoBeans.size(); i++) {
                mDurationSum += mVideoBeans.get(i).getDuration();
            }
            // The marks are computed only after the sum is complete, because each mark divides by
            // mDurationSum. A zero total with any marked segment would throw ArithmeticException
            // from long division.
            this.getSeekBarBean();
        }
    }

    private List<SeekBarBean> seekBarBeans;
    private void initView() {
        controller = new VideoPlayerController(this);
        controller.setLoadingType(1);
        controller.setTitle(title);
        controller.setLength(mDurationSum);//设置视频专辑长度
        controller.setListViewVisibility(false);//设置多个视频选集按钮是否可见，如果传一个视频可以设置为false
        // On the token path seekBarBeans is still null at this point, so no marks are set until
        // the fetch succeeds.
        if(seekBarBeans != null){
            controller.setSeekBarBeans(seekBarBeans);//设置seekBarBean 信息，每个播放可能有多个视频，有可能剪掉头尾，但进度会连续
        }
        controller.setSpeedes(getSpeedList(),1);//设置倍速播放，默认second = 1
        controller.setOnVideoPlayerControllerListener(onVideoPlayerControllerListener);
        controller.setOnMediaPlayerListener(onMediaPlayerListener);
        //绑定view

        isOpenOrientation = (CheckBox) findViewById(R.id.cb_orientation);
        isOpenHeadsetPlug = (CheckBox) findViewById(R.id.cb_headsetplug);
        isOpenPhoneState = (CheckBox) findViewById(R.id.cb_phonestate);
        isOpenAlarmAlert = (CheckBox) findViewById(R.id.cb_alarmalert);
        checkFullScreen = (Button) findViewById(R.id.bt_full_screen);
        switchStyle = (Button) findViewById(R.id.bt_switch_style);
        mVideoPlayer = (VideoPlayer) findViewById(R.id.main_video_player);
        mVideoPlayer.setPlayerType(111);

        isOpenOrientation.setOnCheckedChangeListener(this);
        isOpenHeadsetPlug.setOnCheckedChangeListener(this);
        isOpenPhoneState.setOnCheckedChangeListener(this);
        isOpenAlarmAlert.setOnCheckedChangeListener(this);

        checkFullScreen.setOnClickListener(this);
        switchStyle.setOnClickListener(this);
    }

    private VideoPlayer mVideoPlayer;
    public void startPlay(){
        if (mSourceBeans != null) {
            // Index 0 selects the first source line, matching the line given to the player just
            // below.
            controller.setSources(mSourceBeans,0);
            mVideoPlayer.setSource(mSourceBeans.get(0).getLine());
        }
        if (mVideoBeans != null){
            controller.setmVideoBeans(mVideoBeans);
            // Playback begins at segment 0, which agrees with the initial value of mVideoIndex.
            mVideoPlayer.setUp(mVideoBeans.get(0).getUrl(), null);
        }
        mVideoPlayer.setController(controller);
        mVideoPlayer.setOnVideoPlayerListener(onVideoPlayerListener);
    }

    public List<Float> getSpeedList(){
        List<Float> list = new ArrayList<>();
        list.add(0.8f);
        list.add(1f);
        list.add(1.5f);
        list.add(2f);
        return list;
    }

    private int mVideoIndex = 0;

    public OnVideoPlayerControllerListener onVideoPlayerControllerListener = new OnVideoPlayerControllerListener() {
        @Override
        public void onCenterStart() {
            //点击初始化播放器
            //如果是先关的状态，那么点击就开始播放，并且显示seekbar
            if (mVideoPlayer.isIdle()) {
                mVideoPlayer.start();
            }
            else if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                mVideoPlayer.pause();
            }
            else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
                mVideoPlayer.restart();
            }
        }

        @Override
        public void onBack() {
            VideoPlayerManager.instance().releaseVideoPlayer();
            MediaPlayerActivity.this.finish();
        }

        @Override
        public void onRestartOrPause() {
            if(VideoPlayerUtils.isConnected(mContext)){
                if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                    mVideoPlayer.pause();
                }
                else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
                    mVideoPlayer.restart();
                }
            }else{
                Toast.makeText(mContext,"请检测是否有网络",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRetry() {
            if(VideoPlayerUtils.isConnected(mContext)){
                // Retry always goes back to the first segment rather than the one that failed.
                mVideoIndex = 0;
                mVideoPlayer.setUp(mVideoBeans.get(mVideoIndex).getUrl( ), null);
                mVideoPlayer.restart();
            }else{
                Toast.makeText(mContext,"请检测是否有网络",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSwitchFull() {

        }

        @Override
        public void onNetworkCutting() {
            // 网络切换时，暂停一下
            if (mVideoPlayer.isIdle()) {
                mVideoPlayer.pause();
            } else {
                // -1 is passed to the controller as the play-error state.
                controller.onPlayStateChanged(-1);//onPlayError
            }
        }

        @Override
        public void onHeadsetPlug(boolean isPlugIn) {
            // Headset events are ignored unless the headset checkbox is ticked.
            if(!isOpenHeadsetPlug.isChecked()){
                return;
            }
            if (!isPlugIn && mVideoPlayer.isPlaying()) {//没有连接插口
                mVideoPlayer.pause();
            } else if (isPlugIn && mVideoPlayer.isPaused()) {//连接插口
                mVideoPlayer.restart();
            }
        }

        @Override
        public void seekToForAll(int progress) {
            if (mVideoPlayer.isBufferingPaused() || mVideoPlayer.isPaused()){
                mVideoPlayer.restart();
            }
            // The progress is on a 0–1000 scale. For example, with mDurationSum 90000, progress
            // 500 maps to 90000 * 500 / 1000 = 45000. The multiplication is done in long before
            // the division.
            seekToForAll(mDurationSum * progress / 1000);
        }

        @Override
        public void seekToForAll(long currentPosition) {
            // An out-of-range position is only logged. It is not clamped, and the method carries
            // on with it.
            if (currentPosition < 0 || currentPosition > mDurationSum){
                VideoLogUtil.d("设置开始跳转播放位置不能小于0");
            }

            // The index is the segment that contains the global position, and position is the
            // offset inside that segment.
            int index = VideoPlayerUtils.getSeekedVideoIndex(mVideoBeans,currentPosition);
            long position = VideoPlayerUtils.getSeekedVideoPosition(mVideoBeans,index,currentPosition);

            // A position that lands in a skipped segment jumps to the start of the next segment
            // that is not skipped. If getNotSkipPosition returns nothing after index, playback is
            // reported complete with state 7 and the screen may turn off.
            if (mVideoBeans.get(index).isSkip()){
                int nextIndex = VideoPlayerUtils.getNotSkipPosition(mVideoBeans,index);
                if (nextIndex > index){
                    VideoBean bean = mVideoBeans.get(nextIndex);
                    mVideoIndex = nextIndex;
                    mVideoPlayer.switchSource(bean.getUrl());
                }else{
                    controller.onPlayStateChanged(7);
                    VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
                    controller.setKeepScreenOn(false);
                }
                return;
            }

            // Within the current segment a plain seek is enough. Otherwise the player switches URL
            // and starts at the offset, and mVideoIndex is updated so the global position stays
            // correct.
            if (index == mVideoIndex){
                mVideoPlayer.seekTo(position);
            }else{

                VideoBean bean = mVideoBeans.get(index);
                mVideoIndex = index;
                mVideoPlayer.switchSource(bean.getUrl(),position);
            }
        }

        @Override
        public void setSpeed(float speed) {
            mVideoPlayer.setSpeed(speed);
        }

        @Override
        public void setScouce(SourceBean bean, int position) {
            Log.i("main","url:" + bean.getLine());
            mVideoPlayer.setSource(bean.getLine());
            mVideoPlayer.switchSource();
        }

        @Override
        public void checkoutClarity(VideoClarity videoClarity) {
            // The current position is read before the switch, so the new clarity resumes where the
            // old one stopped.
            long defaultPosition = mVideoPlayer.getCurrentPosition();
            mVideoPlayer.switchSource(videoClarity.getVideoUrl(),defaultPosition);
        }

        @Override
        public void onUpdateNetSpeedProgress() {
            long tcpSpeed = mVideoPlayer.getTcpSpeed();
            VideoLogUtil.i("获取网络加载速度++++++++" + tcpSpeed);
            if (tcpSpeed > 0){
                // tcpSpeed is divided by 1024 and shown with a "kb" label. For example, 204800 is
                // shown as 200. Zero or negative readings leave the display unchanged.
                int netSpeed = (int) (tcpSpeed / 1024);
                controller.updateNetSpeedProgress("网速" + netSpeed +"kb");
            }
        }

        @Override
        public void setVolume(int volume) {
            mVideoPlayer.setVolume(volume);
        }

        @Override
        public void enterFullScreen() {
            mVideoPlayer.onOrientationLandscape();//进入横屏播放
            mVideoPlayer.enterFullScreen();
        }

        @Override
        public boolean exitFullScreen() {
            return mVideoPlayer.exitFullScreen();
        }

        @Override
        public boolean isFullScreen() {
            return mVideoPlayer.isFullScreen();
        }

        @Override
        public boolean isCanFullScreen() {
            // Full screen may be entered only from the normal or tiny-window mode.
            return mVideoPlayer.isNormal() || mVideoPlayer.isTinyWindow();
        }

        @Override
        public void onShare() {

        }

        @Override
        public void onLocked(boolean isLock) {

        }

        @Override
        public void onAlarmAlert() {
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            }
        }

        @Override
        public void switchPlaySource(View v, int position) {
            mVideoPlayer.switchPlaySource(mVideoBeans.get(position).getUrl());
        }
    };

    OnMediaPlayerListener onMediaPlayerListener = new OnMediaPlayerListener() {

        /**
         * 获取所有视频的总时长
         * @return
         */
        public long getDurationSum() {
            return mDurationSum;
        }

        /**
         * 获得当前所有videoBean的播放进度
         * @return
         */
        @Override
        public long getCurrentPositionOfAll() {
            // The global position is the player's position inside the current segment plus the
            // durations of every segment before mVideoIndex. For example, durations 30000 and
            // 60000, index 1 and a player position of 10000 give 40000.
            long currentPosition = 0l;
            if (mVideoBeans != null && mVideoBeans.size() > 0){
                currentPosition += mVideoPlayer.getCurrentPosition();
                for (int i = 0; i < mVideoBeans.size(); i++){
                    if (i < mVideoIndex){
                        currentPosition += mVideoBeans.get(i).getDuration();
                    }
                }
            }
            return currentPosition;
        }

        public int getBufferPercentage() {
            return mVideoPlayer.getBufferPercentage();
        }

        public int getBufferPercentageOfAll() {
            // This always returns 0; there is no whole-timeline buffer figure.
            return 0;
        }

        public int getPlayStatus() {
            return mVideoPlayer.getPlayStatus();
        }

        public boolean isCanTouch() {
            return mVideoPlayer.isIdle() || mVideoPlayer.isError() || mVideoPlayer.isPrepared() || mVideoPlayer.isPreparing() || mVideoPlayer.isCompleted();
        }

        public boolean isPlaying() {
            // Also true while paused or buffering, so it means a session is in progress, not that
            // audio is audible.
            return mVideoPlayer.isPlaying() || mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPlaying() || mVideoPlayer.isBufferingPaused();
        }

        public int getVolume() {
            return mVideoPlayer.getVolume();
        }

        public int getMaxVolume() {
            return mVideoPlayer.getMaxVolume();
        }
    };

    /**
     * Builds a red mark for each segment flagged by isMark. Each mark spans per-mille positions of
     * the total length. For example, segments of 30000 (unmarked) and 60000 (marked) with a total
     * of 90000 give a mark from 30000*1000/90000 = 333 to 333 + 666 = 999. Integer division
     * truncates, so marks can fall slightly short of the end.
     */
    public void getSeekBarBean(){
        seekBarBeans = new ArrayList<>();
        long startTime = 0l;
        for (int i = 0; i < mVideoBeans.size(); i++) {
            VideoBean bean = mVideoBeans.get(i);
            long duration = bean.getDuration();
            if (bean.isMark()){
                long startPercent = startTime * 1000 / mDurationSum;
                long endPercent = startPercent + (duration * 1000 / mDurationSum);
                SeekBarBean seekBarBean = new SeekBarBean(this.getResources().getColor(R.color.red1), (int) startPercent, (int) endPercent);
                seekBarBeans.add(seekBarBean);
            }
            // startTime advances for every segment, marked or not, so later marks keep their true
            // offsets.
            startTime += duration;
        }
    }

    public VideoPlayer.OnVideoPlayerListener onVideoPlayerListener = new VideoPlayer.OnVideoPlayerListener() {
        @Override
        public void onMediaInfo(IMediaPlayer iMediaPlayer, int i, int i1) {

        }

        @Override
        public void onError(int i, int i1) {

        }

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // The next video that is not skipped is loaded. After the last video, or when every
            // later one is skipped, completion is reported with state 7.
            int nextPosition = VideoPlayerUtils.getNotSkipPosition(mVideoBeans,mVideoIndex);
            if (nextPosition > mVideoIndex){
                mVideoIndex = nextPosition;
                mVideoPlayer.switchSource(mVideoBeans.get(mVideoIndex).getUrl( ));
            }else {
                controller.onPlayStateChanged(7);
                VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
                controller.setKeepScreenOn(false);
            }
        }

        @Override
        public void onSeekComplete() {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onBackPressed() {
        // The shared player is released before the activity closes, just as in the controller's
        // onBack.
        VideoPlayerManager.instance().releaseVideoPlayer();
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == checkFullScreen){
            mVideoPlayer.onOrientationLandscape();
            mVideoPlayer.enterFullScreen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 当开关处于选中状态切换到未选中状态时，该方法被调用
     * 当开关处于未选中状态切换到选中状态时，该方法被调用
     *
     * @param buttonView Switch
     * @param isChecked 是否选中
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox toggles one feature. Orientation and phone-state handling go to the
        // player, while headset and alarm handling go to the controller.
        if (buttonView == isOpenOrientation){
            mVideoPlayer.setOpenOrientation(isChecked);
        }else if (buttonView == isOpenHeadsetPlug){
            controller.setOpenHeadsetPlug(isChecked);
        }else if (buttonView == isOpenPhoneState){
            mVideoPlayer.setIsOpenPhoneState(isChecked);
        }else if (buttonView == isOpenAlarmAlert){
            controller.setOpenAlarmAlart(isChecked);
        }
    }


}
