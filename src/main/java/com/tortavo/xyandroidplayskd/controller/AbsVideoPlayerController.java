/*
 * Subclasses supply the views and the show and hide hooks, while this base owns the touch handling
 * and two one-second timers. The timers post their work to the main thread, so updateProgress and
 * updateNetSpeedProgress always run on the UI thread. Touches are ignored unless a media listener
 * exists, allows touch, and the controller is not locked. A gesture fixes its kind on the first
 * move past the threshold and keeps it until release. On release, a seek is sent, or the
 * long-press speed change is undone.
 */
package com.tortavo.xyandroidplayskd.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tortavo.xyandroidplayskd.controller.listener.OnMediaPlayerListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnVideoPlayerControllerListener;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base of the player controllers: keeps the player listeners, runs the progress and net-speed
 * timers, and turns touch gestures on the video into seek (horizontal), brightness (vertical,
 * left half) and volume (vertical, right half) changes, and a long press into a speed boost.
 */
public abstract class AbsVideoPlayerController extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * Distance in event pixels, along either axis, that a move must cover from the down point
     * before a gesture kind is chosen.
     */
    private static final int THRESHOLD = 80;
    /**
     * Progress is refreshed every 1000 ms.
     */
    private static final long PROGRESS_PERIOD = 1000;
    private static final long NET_SPEED_PERIOD = 1000;

    protected Context mContext;
    protected OnVideoPlayerControllerListener onVideoPlayerControllerListener;
    protected OnMediaPlayerListener onMediaPlayerListener;
    protected boolean isShowSwitchFull = true;
    /**
     * Starts at normal speed, 1x.
     */
    protected float speedVal = 1f;

    /**
     * Bound to the main looper, so timer threads hand their work to the UI thread; it also
     * schedules the long-press runnable.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Timer mUpdateProgressTimer;
    private TimerTask mUpdateProgressTimerTask;
    private Timer mUpdateNetSpeedTimer;
    private TimerTask mUpdateNetSpeedTask;

    /**
     * Down point of the current touch; every move delta is measured from here, not from the
     * previous move.
     */
    private float mDownX;
    private float mDownY;
    private boolean mNeedChangePosition;
    private boolean mNeedChangeVolume;
    private boolean mNeedChangeBrightness;
    /**
     * Snapshots taken when a gesture starts; the new value is always this snapshot plus an offset
     * from the total drag.
     */
    private long mGestureDownPosition;
    private float mGestureDownBrightness;
    private int mGestureDownVolume;
    /**
     * Last clamped seek target, sent once on release.
     */
    private long mNewPosition;
    private boolean longPressed;
    /**
     * Posted on down and removed when a gesture starts, when the finger lifts, or when the view is
     * detached; if it runs first, the touch counts as a long press.
     */
    private final Runnable longDownRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            longRateTragger();
        }
    };

    public AbsVideoPlayerController(Context context) {
        super(context);
        mContext = context;
        this.setOnTouchListener(this);
    }

    public void setOnVideoPlayerControllerListener(OnVideoPlayerControllerListener listener) {
        this.onVideoPlayerControllerListener = listener;
    }

    public void setOnMediaPlayerListener(OnMediaPlayerListener listener) {
        this.onMediaPlayerListener = listener;
    }

    public void setShowSwitchFull(boolean isShowSwitch) {
        this.isShowSwitchFull = isShowSwitch;
    }

    /**
     * The playback speed now in use.
     */
    public void setSpeedVal(float speed) {
        this.speedVal = speed;
    }

    /**
     * Returns the float speed widened to double.
     */
    public double getSpeedVal() {
        return speedVal;
    }

    public abstract void setTopPadding(float topPadding);

    public abstract void setTopVisibility(boolean isVisibility);

    public abstract void setTvAndAudioVisibility(boolean isVisibility1, boolean isVisibility2);

    public abstract void setLoadingType(int type);

    public abstract void setTitle(String title);

    public abstract void setImage(int resId);

    public abstract ImageView imageView();

    public abstract void setLength(long length);

    public abstract void setLength(String length);

    public abstract void setHideTime(long time);

    public abstract void setCenterPlayer(boolean isVisibility, int image);

    public abstract void onPlayStateChanged(int playState);

    public abstract void onPlayModeChanged(int playMode);

    public abstract void reset();

    public abstract boolean getLock();

    public abstract void destroy();

    public abstract void showComplete();

    public abstract long getDuration();

    protected abstract void updateNetSpeedProgress();

    protected abstract void updateProgress();

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();

    /**
     * Long press on the video: play faster until released.
     */
    protected void longRateTragger() {
    }

    /**
     * End of the long press: back to the chosen speed.
     */
    protected void resumeRateTragger() {
    }

    @Override
    public void onClick(View v) {
    }

    protected void startUpdateProgressTimer() {
        // Canceling first means at most one progress timer runs, so calling start twice does not
        // double the updates.
        cancelUpdateProgressTimer();
        mUpdateProgressTimer = new Timer();
        mUpdateProgressTimerTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress();
                    }
                });
            }
        };
        // Zero delay: the first update runs at once, then one runs every second.
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, PROGRESS_PERIOD);
    }

    protected void cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            // Canceling stops future runs, but an update already posted to mainHandler is not
            // removed and may still run once.
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    protected void startUpdateNetSpeedTimer() {
        // Same one-timer rule as the progress timer.
        cancelUpdateNetSpeedTimer();
        mUpdateNetSpeedTimer = new Timer();
        mUpdateNetSpeedTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateNetSpeedProgress();
                    }
                });
            }
        };
        // First refresh at once, then one every second.
        mUpdateNetSpeedTimer.schedule(mUpdateNetSpeedTask, 0, NET_SPEED_PERIOD);
    }

    protected void cancelUpdateNetSpeedTimer() {
        if (mUpdateNetSpeedTimer != null) {
            mUpdateNetSpeedTimer.cancel();
            mUpdateNetSpeedTimer = null;
        }
        if (mUpdateNetSpeedTask != null) {
            mUpdateNetSpeedTask.cancel();
            mUpdateNetSpeedTask = null;
        }
    }

    protected void cleanLongDownHandler() {
        mainHandler.removeCallbacks(longDownRunnable);
    }

    private boolean canTouch() {
        // Requires a media listener that allows touch and a controller that is not locked.
        return onMediaPlayerListener != null && onMediaPlayerListener.isCanTouch() && !getLock();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to other handlers.
        if (!canTouch()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                // Each new touch starts with no gesture kind and no long press.
                mNeedChangePosition = false;
                mNeedChangeVolume = false;
                mNeedChangeBrightness = false;
                longPressed = false;
                // Uses the system long-press timeout, so the speed change starts only if no
                // gesture or release comes first.
                mainHandler.postDelayed(longDownRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE: {
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // The gesture kind is chosen once per touch; after that, movement on the other
                // axis is ignored.
                if (!mNeedChangePosition && !mNeedChangeVolume && !mNeedChangeBrightness) {
                    // Horizontal is checked first, so a move of 90 px across and 100 px down
                    // becomes a seek.
                    if (absDeltaX >= THRESHOLD) {
                        cleanLongDownHandler();
                        mNeedChangePosition = true;
                        // Seeking works on the overall position across all segments, not only the
                        // current one.
                        mGestureDownPosition = onMediaPlayerListener.getCurrentPositionOfAll();
                    } else if (absDeltaY >= THRESHOLD) {
                        cleanLongDownHandler();
                        // The side is decided by the down point, not the current finger position:
                        // the left half controls brightness and the right half controls volume.
                        if (mDownX < getWidth() * 0.5f) {
                            mNeedChangeBrightness = true;
                            Activity activity = VideoPlayerUtils.scanForActivity(mContext);
                            mGestureDownBrightness = activity == null ? 0.5f
                                    : activity.getWindow().getAttributes().screenBrightness;
                            // A negative window brightness means the window follows the system
                            // setting, so the gesture starts from the middle value 0.5.
                            if (mGestureDownBrightness < 0) {
                                mGestureDownBrightness = 0.5f;
                            }
                        } else {
                            mNeedChangeVolume = true;
                            mGestureDownVolume = onMediaPlayerListener.getVolume();
                        }
                    }
                }
                if (mNeedChangePosition) {
                    long duration = onMediaPlayerListener.getDurationSum();
                    // A full-width swipe moves by the whole duration. For example, with a duration
                    // of 600000 ms, a width of 1000 px and a drag of 250 px, the target moves
                    // ahead by 150000 ms. Math.max(1, …) avoids dividing by zero when the width is
                    // 0.
                    long toPosition = (long) (mGestureDownPosition + duration * deltaX / Math.max(1, getWidth()));
                    // The target is clamped to the range 0 to duration.
                    mNewPosition = Math.max(0, Math.min(duration, toPosition));
                    // Percentage for the hint, for example 150000 of 600000 gives 25; a duration
                    // of 0 gives 0.
                    int newPositionProgress = duration <= 0 ? 0 : (int) (100f * mNewPosition / duration);
                    showChangePosition(duration, newPositionProgress);
                }
                if (mNeedChangeBrightness) {
                    // Flipped so that an upward swipe, which gives a negative screen delta, raises
                    // brightness.
                    deltaY = -deltaY;
                    // A swipe over one third of the height covers the full range. For example,
                    // with a height of 900 px, a 150 px upward swipe adds 0.5.
                    float deltaBrightness = deltaY * 3 / Math.max(1, getHeight());
                    // Clamped to the range 0.01 to 1.
                    float newBrightness = Math.max(0.01f, Math.min(1f, mGestureDownBrightness + deltaBrightness));
                    Activity activity = VideoPlayerUtils.scanForActivity(mContext);
                    if (activity != null) {
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        // Only this activity's window brightness changes; the system setting is
                        // left alone.
                        params.screenBrightness = newBrightness;
                        activity.getWindow().setAttributes(params);
                    }
                    showChangeBrightness((int) (100f * newBrightness));
                }
                if (mNeedChangeVolume) {
                    // Flipped so that an upward swipe raises the volume; deltaY was not flipped on
                    // this branch, because only one gesture kind is active.
                    deltaY = -deltaY;
                    int maxVolume = onMediaPlayerListener.getMaxVolume();
                    // With a maximum of 15, a height of 900 px and a 100 px upward swipe, this
                    // gives 15*100*3/900 = 5 steps; the cast truncates toward zero.
                    int deltaVolume = (int) (maxVolume * deltaY * 3 / Math.max(1, getHeight()));
                    int newVolume = Math.max(0, Math.min(maxVolume, mGestureDownVolume + deltaVolume));
                    if (onVideoPlayerControllerListener != null) {
                        // Volume changes live while moving; unlike the seek, nothing is sent on
                        // release.
                        onVideoPlayerControllerListener.setVolume(newVolume);
                    }
                    // A maximum volume of 0 gives 0 % to avoid dividing by zero.
                    showChangeVolume(maxVolume <= 0 ? 0 : (int) (100f * newVolume / maxVolume));
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Any pending long press is dropped, so a quick tap never changes the speed.
                cleanLongDownHandler();
                // The end of a long press returns before the gesture branches, so a drag after the
                // long press fired is not applied.
                if (longPressed) {
                    longPressed = false;
                    resumeRateTragger();
                    return true;
                }
                if (mNeedChangePosition) {
                    if (onVideoPlayerControllerListener != null) {
                        // The seek is sent only once, on release; the moves before it only update
                        // the hint.
                        onVideoPlayerControllerListener.seekToForAll(mNewPosition);
                    }
                    hideChangePosition();
                    // Restarts the progress timer so the displayed progress follows the new
                    // position.
                    startUpdateProgressTimer();
                    return true;
                }
                if (mNeedChangeBrightness) {
                    hideChangeBrightness();
                    return true;
                }
                if (mNeedChangeVolume) {
                    hideChangeVolume();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending long press so it cannot run after the view has left the window.
        cleanLongDownHandler();
    }
}
