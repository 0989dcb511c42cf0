/*
 * Shows remaining seconds as mm:ss and ticks once a second on a Handler, with each tick aligned to
 * the next whole second of uptime. setCountTime resets the view and schedules the first tick. Each
 * tick decrements the count and schedules the next through counDown until it reaches zero; it then
 * notifies the listener and hides the view five seconds later. At BOUND seconds or fewer, the
 * background turns red and its alpha pulses. Detaching pauses the ticks, and reattaching resumes
 * them from the stored count.
 */
package com.tortavo.classcommonlib.ui.countdown;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;

public class TimeCountView extends BaseLayout {

    private TextView count_down_tv;
    private RelativeLayout count_down_rl_box;
    /**
     * Bound to the looper of the thread that builds the view, so ticks and text updates run on
     * that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private int timeRemainingInt;
    private ObjectAnimator objectAnimator;
    /**
     * Set on every scheduled tick and cleared only at zero; onAttachedToWindow uses it to decide
     * whether to resume.
     */
    private boolean counting;
    private static final int BOUND = 5;//剩余秒数不超过该值时切换为红色并闪烁

    public TimeCountView(Context context) {
        super(context);
    }

    public TimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OnTimeCountLinstener onTimeCountLinstener;


    public void setOnTimeCountLinstener(OnTimeCountLinstener onTimeCountLinstener) {
        this.onTimeCountLinstener = onTimeCountLinstener;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        count_down_rl_box = findViewById(R.id.count_down_rl_box);
        count_down_tv = findViewById(R.id.count_down_tv);

        count_down_rl_box.setBackgroundResource(R.drawable.bg_ronded_countdown_green_ruida);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_time_count;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Callbacks were removed on detach, so time spent detached is not counted down; removing
        // again first prevents two tick chains running at once.
        if (counting) {
            handler.removeCallbacks(runnable);
            stopAnim();
            counDown();
            // Restarts the red pulse when the count is already inside the warning range, because
            // the tick only starts it at exactly BOUND.
            if (timeRemainingInt <= BOUND) {
                startAnim();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
        stopAnim();
    }


    //呼吸灯效果
    private void startAnim() {

        // Fades from full to 60% alpha and back over 800 ms, and repeats until stopAnim cancels
        // it.
        objectAnimator = ObjectAnimator.ofFloat(count_down_rl_box, "alpha", 1f, 0.6f, 1f);
        objectAnimator.setDuration(800);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限循环
        count_down_rl_box.setBackgroundResource(R.drawable.bg_ronded_countdown_red);
        objectAnimator.start();//启动动画
    }


    private void stopAnim() {

        if (objectAnimator != null) {
            objectAnimator.cancel();
        }

    }


    public void setCountTime(int timeRemaining) {
        // A zero or negative value is ignored and leaves any running countdown untouched.
        if (timeRemaining <= 0) {
            return;
        }
        resetView();
        this.timeRemainingInt = timeRemaining;
        handler.removeCallbacks(runnable);
        count_down_tv.setText(secToTime(timeRemaining));
        counDown();
        // For example, setCountTime(3) starts red and pulsing at once, since no tick would hit
        // exactly BOUND.
        if (timeRemaining <= BOUND) {
            startAnim();
        }
    }


    private void resetView() {

        setVisibility(VISIBLE);

        handler.removeCallbacks(runnable);

        handler.removeCallbacks(waitToGoneRunnable);

        stopAnim();

        count_down_rl_box.setAlpha(1);

        count_down_rl_box.setBackgroundResource(R.drawable.bg_ronded_countdown_green_ruida);

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Zero is handled on the tick after 00:00 is shown. Starting from 1, one tick shows
            // 00:00 and the following tick fires onCountDown.
            if (timeRemainingInt <= 0) {
                counting = false;
                handler.removeCallbacks(runnable);
                if (onTimeCountLinstener != null) {
                    onTimeCountLinstener.onCountDown();
                }
                stopAnim();
                handler.postDelayed(waitToGoneRunnable, 5000);

            } else {
                timeRemainingInt--;
                count_down_tv.setText(secToTime(timeRemainingInt));
                // Tests for equality so the pulse starts only once, when the count drops through
                // BOUND.
                if (timeRemainingInt == BOUND) {
                    startAnim();
                }
                counDown();
            }
        }

    };

    Runnable waitToGoneRunnable = new Runnable() {
        @Override
        public void run() {
            TimeCountView.this.setVisibility(GONE);
        }
    };


    // 对齐到下一个整秒执行
    private void counDown() {
        counting = true;
        long uptimeMillis = SystemClock.uptimeMillis();
        // Rounds up to the next multiple of 1000 ms. For example, an uptime of 12345 gives 13000,
        // and an uptime of exactly 13000 gives 14000, so the first tick can come in less than a
        // full second.
        long next = uptimeMillis + (1000 - uptimeMillis % 1000);
        handler.postAtTime(runnable, next);
    }

    private String secToTime(int sec) {
        int minute = 0;
        int second = 0;
        if (sec <= 0) {
            return "00:00";
        } else {
            minute = sec / 60;
            // Anything of an hour or more shows the cap; for example, 3725 s gives 62 minutes and
            // displays 59:59.
            if (minute >= 60) {
                return "59:59";
            }
            minute = minute % 60;
            // For example, 125 s gives minute 2 and second 5, which formats as 02:05.
            second = sec - minute * 60;
        }
        return unitFormat(minute) + ":" + unitFormat(second);
    }

    private String unitFormat(int i) {
        String retStr = null;
        // Pads 0–9 with a leading zero so both fields are always two digits.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    public interface OnTimeCountLinstener {
        /**
         * 倒计时结束回调
         */
        void onCountDown();
    }
}
