/*
 * Drives the student top bar: it binds title, back, manager, tip, audio-only and user-count views
 * from the layout and passes their taps to listeners. show slides the bar down into place and
 * hiden slides it back up. An isAnimEnd flag drops calls made while a slide is running, and a
 * five-second TimeDelay hides the bar on its own after initView and after each show. The
 * audio-only icon is derived from two pieces of shared state, playMode and isUpMedia. The
 * big-class user badge is likewise derived from isNeedShowUserNum and isVerScreen, and each setter
 * re-applies its result at once.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.timer.TimeDelay;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * 学生端顶部栏
 */
public class TopBarBigStuView extends BaseRelativeLayout {
    /**
     * updateOnlyAudio handles only these two values; any other playMode leaves the icon as it was.
     */
    public static int PLAY_MODE_VIDEO = 0;
    public static int PLAY_MODE_AUDIO = 1;
    private ImageButton backBtn;
    private AppCompatTextView onlineNumTv;
    private TextView titleTextView;
    private AppCompatImageView topTipButton,onlyAudioBtn,managerBtn;
    private UserNumTextView userNumView;

    private int playMode = PLAY_MODE_VIDEO;
   
    /**
     * The big-class user badge shows only when this is true and isVerScreen is false.
     */
    private boolean isNeedShowUserNum = false;
    private boolean isVerScreen = true;
    /**
     * While this is false the audio button always shows the same icon, and isOnlyAudio reports
     * false whatever playMode holds.
     */
    private boolean isUpMedia = false;

    /**
     * show and hiden change this view's visibility without a null check, so it must be set before
     * either runs, including the automatic hide five seconds after initView.
     */
    private ViewGroup topMarkView;
    public void setTopMarkView(ViewGroup topMarkView)
    {
        this.topMarkView = topMarkView;
    }

    private OnOnlyAudioListener onOnlyAudioListener;
    public interface OnOnlyAudioListener{
        void onClick(boolean onlyAudio);
    }
    public void setOnOnlyAudioListener(OnOnlyAudioListener onOnlyAudioListener)
    {
        this.onOnlyAudioListener = onOnlyAudioListener;
    }

    private OnSwitchScreenListener onSwitchScreenListener;
    public interface OnSwitchScreenListener{
        void onClick();
    }
    public void setOnSwitchScreenListener(OnSwitchScreenListener switchScreenListener)
    {
        this.onSwitchScreenListener = switchScreenListener;
    }

    public TopBarBigStuView(Context context) {
        super(context);
    }

    public TopBarBigStuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarBigStuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_topbar_bigstu;
    }

    @Override
    protected void initView() {

        titleTextView = findViewById(R.id.title);
        managerBtn = findViewById(R.id.manager_btn);
        backBtn = findViewById(R.id.back_btn);
        onlineNumTv = findViewById(R.id.onlinenum_tv);
        topTipButton = findViewById(R.id.toptip_btn);
        onlyAudioBtn = findViewById(R.id.onlyaudio_iv);
        userNumView = findViewById(R.id.user_num_view);
        initEvent();
        // Starts the five-second auto-hide as soon as the views are bound, so the bar slides away
        // by itself unless show restarts the timer.
        startTimeDelay();

        // Applies the defaults: the video-mode icon, and the badge hidden because isVerScreen
        // starts true.
        updateOnlyAudio(playMode);
        updateShowUserNum();
    }

    public void showUserNum()
    {
        onlineNumTv.setVisibility(VISIBLE);
    }

    public void showOnlyAudio()
    {
        onlyAudioBtn.setVisibility(VISIBLE);
    }
    public void hidenOnlyAudio()
    {
        onlyAudioBtn.setVisibility(GONE);
    }

    @Override
    protected void initData() {
    }

    /**
     * Cleared when a slide starts and set again in its end callback; while it is false, show and
     * hiden return at once, so a tap made during a slide is dropped rather than queued.
     */
    private boolean isAnimEnd = true;

    public void show() {
        if (!isAnimEnd) {
            return;
        }
        // The listener is told about the show before the animation starts.
        if (onTopBarListener != null) {
            onTopBarListener.showAndHiden(true);
        }
        setVisibility(VISIBLE);
        topMarkView.setVisibility(VISIBLE);
        isAnimEnd = false;
        // x is getX() at both ends while y goes from -getHeight() to 0, so the bar moves down into
        // place from one bar-height above.
        startAnimation(AnimatorUtils.creatMoveAnimation(getX(), -getHeight(), getX(), 0, new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                isAnimEnd = true;
            }

            @Override
            public void onAnimationRepeat() {

            }

        }));
        // Restarting the timer means each show gives the bar another five seconds before the
        // automatic hide.
        startTimeDelay();
    }

    public void hiden() {
        if (!isAnimEnd) {
            return;
        }
        if (onTopBarListener != null) {
            onTopBarListener.showAndHiden(false);
        }
        isAnimEnd = false;
        // Stopping the timer here means no pending auto-hide fires during or after this hide.
        stopTimeDelay();
        startAnimation(AnimatorUtils.creatMoveAnimation(getX(), 0, getX(), -getHeight(), new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Visibility changes only when the slide ends, and to INVISIBLE rather than GONE,
                // so the bar keeps its layout space and getHeight stays usable for the next show.
                setVisibility(INVISIBLE);
                isAnimEnd = true;
                topMarkView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat() {

            }

        }));
    }

    public void directHiden() {
        // Skips the animation, the listener, the timer and topMarkView; a timer that is still
        // pending can later call hiden, which runs the slide-out.
        setVisibility(INVISIBLE);
    }

    private TimeDelay timeDelay;

    private void startTimeDelay() {
        // Cancelling the old timer first leaves only one pending hide; 5 * 1000 is 5000 ms.
        stopTimeDelay();
        timeDelay = new TimeDelay();
        timeDelay.startTimeDelay(5 * 1000, new TimeDelay.OnTimeDelayListener() {
            @Override
            public void onTimeOn() {
                hiden();
            }
        });
    }

    private void stopTimeDelay() {
        if (timeDelay != null) {
            timeDelay.stopTimeDelay();
            timeDelay = null;
        }
    }

    private OnTopBarListener onTopBarListener;

    public interface OnTopBarListener {
        void onBackClick();
        void onManagerClick();
        void showAndHiden(boolean isShow);
        void topTipClick();
    }

    public void setOnTopBarListener(OnTopBarListener onTopBarListener) {
        this.onTopBarListener = onTopBarListener;
    }
    public void switchOnlyAudio(boolean isAudio){
        playMode = isAudio?PLAY_MODE_AUDIO:PLAY_MODE_VIDEO;
        updateOnlyAudio(playMode);
    }
    private void initEvent(){
        onlyAudioBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap doesn't change playMode; it reports the opposite of the current mode
                // (with playMode AUDIO the listener gets false). The icon changes only when a
                // caller uses switchOnlyAudio, setOnlyAudio, setPlayMode or closeOnlyAudio.
                int onlyMode = playMode == PLAY_MODE_AUDIO?PLAY_MODE_VIDEO:PLAY_MODE_AUDIO;
                if(onOnlyAudioListener != null)onOnlyAudioListener.onClick(onlyMode == PLAY_MODE_AUDIO);
            }
        });
        topTipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bar hides after a tip tap only when a listener is set.
                if(onTopBarListener != null){
                    onTopBarListener.topTipClick();
                    hiden();
                }
            }
        });
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onTopBarListener != null)onTopBarListener.onBackClick();
            }
        });
        managerBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onTopBarListener != null)onTopBarListener.onManagerClick();
            }
        });
    }

    public void setTitle(String title)
    {
        this.titleTextView.setText(title);
    }

    public void setUserNum(int onlineNum)
    {
        // Example: 12 becomes 在线12人.
        this.onlineNumTv.setText("在线" + onlineNum + "人");
    }

    public void isShowTopTip(boolean isShow)
    {
        topTipButton.setVisibility(isShow?VISIBLE:GONE);
    }

    private void updateOnlyAudio(int mode){
        // With isUpMedia, AUDIO shows icon_videoaudio_1 and VIDEO shows icon_onlyaudio_1; without
        // it, the icon is icon_onlyaudio_1 whatever the mode.
        if(isUpMedia){
            if(mode == PLAY_MODE_AUDIO){
                onlyAudioBtn.setImageResource(R.drawable.icon_videoaudio_1);
            }else if(mode == PLAY_MODE_VIDEO){
                onlyAudioBtn.setImageResource(R.drawable.icon_onlyaudio_1);
            }
        }else{
            onlyAudioBtn.setImageResource(R.drawable.icon_onlyaudio_1);
        }
    }
    public boolean isOnlyAudio(){
        if(!isUpMedia)return false;
        else return playMode == PLAY_MODE_AUDIO;
    }

    public void setOnlyAudio(){
        playMode = PLAY_MODE_AUDIO;
        updateOnlyAudio(playMode);
    }

    public void setOnlyAudio(boolean isAudio){
        playMode = isAudio?PLAY_MODE_AUDIO:PLAY_MODE_VIDEO;
        updateOnlyAudio(playMode);
    }

    public void setPlayMode(int playMode) {
        // Any int is stored; values other than the two constants leave the icon unchanged and make
        // isOnlyAudio return false.
        this.playMode = playMode;
        updateOnlyAudio(playMode);
    }

    public void closeOnlyAudio()
    {
        playMode = PLAY_MODE_VIDEO;
        updateOnlyAudio(playMode);
    }
    public void isShowBisClassUserNum(boolean isShow){
        isNeedShowUserNum = isShow;
        updateShowUserNum();
    }

    public void setBigClassUserNum(int num){
        if(userNumView != null){
            userNumView.setUserNum(num);
        }
        // The count is passed on even while the badge is hidden, and visibility is then
        // re-checked.
        updateShowUserNum();
    }

    private void updateShowUserNum()
    {
        if (userNumView != null)
        {
            // Example: isShowBisClassUserNum(true) with the default isVerScreen of true still
            // gives GONE; a later setVerScreen(false) makes the badge VISIBLE.
            userNumView.setVisibility(isNeedShowUserNum && !isVerScreen?VISIBLE:GONE);
        }
    }

    public void setVerScreen(boolean isVer) {
        isVerScreen = isVer;
        updateShowUserNum();
    }
    public void updateTeaUpMedia(boolean isUpMedia)
    {
        this.isUpMedia = isUpMedia;
        // playMode is kept as it is, so switching isUpMedia back on restores the icon for the mode
        // chosen earlier.
        updateOnlyAudio(playMode);
    }

    /**
     * 显示隐藏标题
     */
    public void isShowTitle(boolean isShow) {
        if(titleTextView != null) {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            titleTextView.setVisibility(isShow?VISIBLE:INVISIBLE);
        }
    }

}
