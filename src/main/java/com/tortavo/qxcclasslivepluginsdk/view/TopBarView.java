/*
 * Top control bar for a live class screen that reports button clicks to host listeners and shows,
 * hides and restyles itself when the host calls its setters. initView finds the child views, wires
 * their clicks, starts the auto-hide countdown and syncs the audio-only icon and the large-class
 * user count from the current fields. Clicks only report what the user asked for; the host then
 * pushes state back through setters such as switchOnlyAudio, setPlayMode or updateSwitchScreen.
 * show and hiden slide the bar in and out and tell OnShowAndHidenListener, while a TimeDelay
 * started by show calls hiden after 5000 unless setNeedDelayTime(false) was set first.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.timer.TimeDelay;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class TopBarView extends BaseRelativeLayout {

    private ImageButton backBtn;
    private TextView titleTextView;
    private ImageView danmuBtn;
    private AppCompatImageView managerBtn;
    private AppCompatTextView onlineNumTv;
    private AppCompatImageView lineSwitchBtn;
    private AppCompatButton topTipButton;

    public static int PLAY_MODE_VIDEO = 0;
    public static int PLAY_MODE_AUDIO = 1;

    /**
     * Current mode, PLAY_MODE_VIDEO or PLAY_MODE_AUDIO; the audio button reads it to pick the mode
     * it requests, and isOnlyAudio reads it for callers.
     */
    private int playMode = PLAY_MODE_VIDEO;

    private AppCompatImageView switchScreenBtn;
    private AppCompatImageView onlyAudioBtn;

    private UserNumView userNumView;
    private AppCompatImageView moreBtn;

    /**
     * Wanted visibility of userNumView; updateShowUserNum applies it, and only once that view
     * holds a count.
     */
    private boolean isNeedShowUserNum = false;

    public TopBarView(Context context) {
        super(context);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnTopBarListener onTopBarListener;

    /**
     * When false, startTimeDelay cancels any pending timer and schedules none, so the bar stays
     * until hiden or directHiden is called.
     */
    private boolean isNeedDelayTime = true;

    /**
     * Read only at the next startTimeDelay; a countdown already running keeps going, so call this
     * before initView or show to prevent that auto-hide.
     */
    public void setNeedDelayTime(boolean needDelayTime) {
        isNeedDelayTime = needDelayTime;
    }

    private OnSwitchScreenListener onSwitchScreenListener;
    private OnOnlyAudioListener onOnlyAudioListener;

    public void setOnShowAndHidenListener(OnShowAndHidenListener onShowAndHidenListener) {
        this.onShowAndHidenListener = onShowAndHidenListener;
    }

    public void setOnOnlyAudioListener(OnOnlyAudioListener onOnlyAudioListener) {
        this.onOnlyAudioListener = onOnlyAudioListener;
    }

    public void setOnSwitchScreenListener(OnSwitchScreenListener onSwitchScreenListener) {
        this.onSwitchScreenListener = onSwitchScreenListener;
    }

    /**
     * Fills every view field by id, and the other public methods dereference those fields, so they
     * must not run before this. Listeners are attached first, then the countdown starts, then the
     * icon and user count are synced from playMode and isNeedShowUserNum.
     */
    @Override
    protected void initView() {

        this.danmuBtn = findViewById(R.id.danmu_btn);
        // 默认开启弹幕
        danmuBtn.setSelected(true);
        this.titleTextView = findViewById(R.id.title);
        this.managerBtn = findViewById(R.id.manager_btn);
        // The manager button starts hidden; showManagerBtn, isShowManagerBtn or showLineSwitch
        // change it later.
        this.managerBtn.setVisibility(View.GONE);

        this.backBtn = findViewById(R.id.back_btn);
        this.onlineNumTv = findViewById(R.id.onlinenum_tv);

        this.lineSwitchBtn = findViewById(R.id.lineswitch_iv);

        this.topTipButton = findViewById(R.id.toptip_btn);

        this.switchScreenBtn = findViewById(R.id.switch_screen_iv);
        this.onlyAudioBtn = findViewById(R.id.onlyaudio_iv);

        this.userNumView = findViewById(R.id.user_num_view);

        this.moreBtn = findViewById(R.id.more_btn);

        initEvent();

        // Starts the first auto-hide countdown, so a freshly built bar hides by itself unless
        // setNeedDelayTime(false) ran earlier.
        startTimeDelay();

        // 初始化
        updateOnlyAudio(this.playMode);

        // Has no effect here unless userNumView already holds a count, because hasUserNum is false
        // while its count is still -1.
        updateShowUserNum();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_topbar;
    }

    public void showDanmuBtn(boolean isShow) {
        this.danmuBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showManagerBtn(boolean isShow) {
        this.managerBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the manager button in place of the danmu button.
     */
    public void isShowManagerBtn() {
        this.danmuBtn.setVisibility(View.GONE);
        this.managerBtn.setVisibility(View.VISIBLE);
    }

    public void closeManageAndDanmu() {
        this.danmuBtn.setVisibility(View.GONE);
        this.managerBtn.setVisibility(View.GONE);
    }

    public void showUserNum() {
        this.onlineNumTv.setVisibility(View.VISIBLE);
    }

    public void showOnlyAudio() {
        this.onlyAudioBtn.setVisibility(View.VISIBLE);
    }

    public void hidenOnlyAudio() {
        this.onlyAudioBtn.setVisibility(View.GONE);
    }


    /**
     * Shows the line switch button and hides both the danmu and manager buttons.
     */
    public void showLineSwitch() {
        this.lineSwitchBtn.setVisibility(View.VISIBLE);
        this.danmuBtn.setVisibility(View.GONE);
        this.managerBtn.setVisibility(View.GONE);
    }

    /**
     * The countdown restarts on every call, even when the bar is already visible, so repeated show
     * calls push the auto-hide back. The slide-in, with y going from minus the bar height to 0,
     * and the listener call happen only when the bar was not visible.
     */
    public void show() {
        // 开启定时隐藏
        startTimeDelay();
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        setVisibility(View.VISIBLE);
        startAnimation(AnimatorUtils.creatMoveAnimation(getX(), -getHeight(), getX(), 0, null));
        if (onShowAndHidenListener != null)
            onShowAndHidenListener.showAndHiden(true);

    }

    /**
     * The countdown is stopped first, so a timer that is still pending cannot fire during the
     * slide. The listener hears false at once, but visibility turns INVISIBLE only in
     * onAnimationEnd. This runs even when the bar is already hidden.
     */
    public void hiden() {
        // 结束定时器
        stopTimeDelay();
        startAnimation(AnimatorUtils.creatMoveAnimation(getX(), 0, getX(), -getHeight(), new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // 隐藏
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat() {

            }
        }));
        if (onShowAndHidenListener != null)
            onShowAndHidenListener.showAndHiden(false);
    }

    /**
     * Hides at once with no animation and no listener call; the countdown is not stopped, so a
     * pending timer still calls hiden later.
     */
    public void directHiden() {
        setVisibility(View.INVISIBLE);
    }

    private TimeDelay timeDelay;

    private OnShowAndHidenListener onShowAndHidenListener;

    /**
     * Always cancels the previous TimeDelay first, so at most one countdown from this method is
     * pending; then, if delay is enabled, it schedules hiden after 5000.
     */
    private void startTimeDelay() {
        stopTimeDelay();
        if (!isNeedDelayTime)
            return;
        timeDelay = new TimeDelay();
        timeDelay.startTimeDelay(5000, new TimeDelay.OnTimeDelayListener() {
            @Override
            public void onTimeOn() {
                // 定时消失
                hiden();
            }
        });
    }

    /**
     * Nulling the field lets startTimeDelay and hiden call this repeatedly without stopping the
     * same timer twice.
     */
    private void stopTimeDelay() {
        if (timeDelay != null) {
            timeDelay.stopTimeDelay();
            timeDelay = null;
        }
    }

    public void setOnTopBarListener(OnTopBarListener onTopBarListener) {
        this.onTopBarListener = onTopBarListener;
    }

    /**
     * Sets playMode from the flag (true gives PLAY_MODE_AUDIO) and redraws the icon; it does the
     * same as setOnlyAudio(boolean).
     */
    public void switchOnlyAudio(boolean isAudio) {
        int mode = isAudio ? PLAY_MODE_AUDIO : PLAY_MODE_VIDEO;
        playMode = mode;
        updateOnlyAudio(mode);
    }

    /**
     * 初始化回调事件
     */
    private void initEvent() {

        this.onlyAudioBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current mode without storing it: in video mode the
                // listener gets true. playMode and the icon change only when the host calls
                // switchOnlyAudio, setPlayMode, setOnlyAudio or closeOnlyAudio.
                int mode = playMode == PLAY_MODE_AUDIO ? PLAY_MODE_VIDEO : PLAY_MODE_AUDIO;
                if (onOnlyAudioListener != null) {
                    onOnlyAudioListener.onClick(mode == PLAY_MODE_AUDIO);
                }
            }
        });

        // 顶部提示
        this.topTipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopBarListener != null) {
                    onTopBarListener.topTipClick();
                    // hiden sits inside the null check, so the bar slides away after a tip click
                    // only when a listener is set.
                    hiden();
                }
            }
        });

        // 返回按钮
        this.backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopBarListener != null) {
                    onTopBarListener.onBackClick();
                }
            }
        });

        this.managerBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopBarListener != null) {
                    onTopBarListener.onManagerClick();
                }
            }
        });

        this.danmuBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means danmu on, so the listener gets the state being switched to: a
                // selected button reports false. The selection flips afterwards whether or not a
                // listener is set.
                if (danmuBtn.isSelected()) {
                    if (onTopBarListener != null) {
                        onTopBarListener.onDanmuClick(false);
                    }
                } else {
                    if (onTopBarListener != null) {
                        onTopBarListener.onDanmuClick(true);
                    }
                }
                danmuBtn.setSelected(!danmuBtn.isSelected());
            }
        });

        this.lineSwitchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopBarListener != null) {
                    onTopBarListener.lineSwitchClick();
                }
            }
        });

        this.switchScreenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwitchScreenListener != null) {
                    onSwitchScreenListener.onClick();
                }
            }
        });

        // The more button reports through onManagerClick, the same callback as the manager button.
        moreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopBarListener != null) {
                    onTopBarListener.onManagerClick();
                }
            }
        });

    }

    public void setTitle(String msg) {
        this.titleTextView.setText(msg);
    }

    /**
     * Writes the count into onlineNumTv as 在线N人, e.g. 35 gives 在线35人; it does not change
     * visibility, which showUserNum does.
     */
    public void setUserNum(int userNum) {
        String str = "" + userNum;
        this.onlineNumTv.setText("在线" + str + "人");
    }

    public void isShowTopTip(boolean isShowTip) {
        this.topTipButton.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
    }

    public void showSwitchScreen() {
        this.switchScreenBtn.setVisibility(View.VISIBLE);
    }

    public void updateSwitchScreen(boolean isHorizontal) {
        if (isHorizontal) {
            this.switchScreenBtn.setImageResource(R.drawable.tohor_icon);
        } else {
            this.switchScreenBtn.setImageResource(R.drawable.tover_icon);
        }
    }

    /**
     * Changes only the icon, not playMode; a value other than the two constants leaves the icon as
     * it was.
     */
    public void updateOnlyAudio(int playMode) {
        if (playMode == PLAY_MODE_AUDIO) {
            // 变为仅音频
            onlyAudioBtn.setImageResource(R.drawable.icon_videoaudio_1);

        } else if (playMode == PLAY_MODE_VIDEO) {
            // 隐藏仅音频，显示处于视频的 仅音频
            this.onlyAudioBtn.setImageResource(R.drawable.icon_onlyaudio_1);
        }
    }

    public boolean isOnlyAudio() {
        return this.playMode == PLAY_MODE_AUDIO;
    }

    /**
     * Changes the stored mode only; the icon keeps its old image until updateOnlyAudio runs.
     */
    public void setOnlyAudio() {
        this.playMode = PLAY_MODE_AUDIO;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
        updateOnlyAudio(this.playMode);
    }

    public void closeOnlyAudio() {
        this.playMode = PLAY_MODE_VIDEO;
        updateOnlyAudio(this.playMode);
    }

    public void setOnlyAudio(boolean isFlag) {
        int mode = isFlag ? PLAY_MODE_AUDIO : PLAY_MODE_VIDEO;
        this.playMode = mode;
        updateOnlyAudio(mode);
    }

    /**
     * onDanmuClick carries the state the danmu button is switching to, not the state it had.
     */
    public interface OnTopBarListener {

        void lineSwitchClick();

        void onBackClick();

        void onDanmuClick(boolean isOpen);

        void onManagerClick();

        void topTipClick();
    }

    /**
     * Called with true when show makes the bar visible, and with false as soon as hiden starts the
     * slide-out.
     */
    public interface OnShowAndHidenListener {

        void showAndHiden(boolean isShow);

    }

    public interface OnSwitchScreenListener {
        void onClick();
    }

    public interface OnOnlyAudioListener {
        void onClick(boolean isOnlyAudio);
    }


    /**
     * 大班课是否显示人数
     */
    public void isShowBisClassUserNum(boolean isFlag) {
        // Stores the wanted visibility and applies it now; if no count is set yet, it takes effect
        // at the next setBigClassUserNum.
        this.isNeedShowUserNum = isFlag;
        updateShowUserNum();
    }

    /**
     * Stores the count in userNumView and reapplies visibility, so the first non-negative count
     * lets an earlier isShowBisClassUserNum(true) take effect.
     */
    public void setBigClassUserNum(int userNum) {
        if (userNumView != null) {
            userNumView.setUserNum(userNum);
        }
        updateShowUserNum();
    }

    /**
     * Leaves visibility alone while userNumView is missing or holds no count (below 0), so the
     * layout's own visibility holds until then.
     */
    private void updateShowUserNum() {
        if (userNumView != null && userNumView.hasUserNum()) {
            userNumView.setVisibility(isNeedShowUserNum ? VISIBLE : GONE);
        }
    }

}
