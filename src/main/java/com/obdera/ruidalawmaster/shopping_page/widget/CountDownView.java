/*
 * A text view that shows a countdown for one order, formatted by DateUtils.formatCountdownTime.
 * startCountDown draws the starting value, and each tick redraws it. When the countdown finishes,
 * it waits one second, finishes the host if it is a CashierDeskActivity, then opens
 * OrderDetailsActivity for the same order id from that context. cancelCountDown resets the held
 * handler.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obdera.ruidalawmaster.common.util.CountdownHandler;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.shopping_page.activity.CashierDeskActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.OrderDetailsActivity;

/**倒计时
 * */
public class CountDownView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Holds only the latest handler; each start replaces this reference, so cancelCountDown
     * reaches only that one.
     */
    private CountdownHandler countDownTimer;
    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startCountDown(int time, final String orderId) {
        // A zero or negative time starts nothing and leaves the current text unchanged.
        if (time <= 0)
            return;
        setCountDownTime(DateUtils.formatCountdownTime(time));
        countDownTimer = new CountdownHandler(time) {
            @Override
            public void onTick(int leftTime) {
                String minuteS = DateUtils.formatCountdownTime(leftTime);
                CountDownView.this.setCountDownTime(minuteS);
            }

            @Override
            public void onFinish() {
                CountDownView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(CountDownView.this.getContext() instanceof CashierDeskActivity){
                            ((CashierDeskActivity) CountDownView.this.getContext()).finish();
                        }
                        OrderDetailsActivity.start(CountDownView.this.getContext(), orderId);
                    }
                }, 1000);
            }
        };
        countDownTimer.startCountdown();
    }

    public void setCountDownTime(String time) {
        // Null or empty text is ignored, so the previous value stays on screen.
        if (TextUtils.isEmpty(time))
            return;
        setText(time);
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.reset();
        }
    }
}
