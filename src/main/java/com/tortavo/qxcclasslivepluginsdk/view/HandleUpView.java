/*
 * Image button that toggles a raised-hand state, where "selected" means the hand is down. A tap
 * while selected raises the hand, notifies onHandleUp and schedules an automatic lower. A tap
 * while not selected lowers the hand at once. Lowering, by tap or by timer, cancels any pending
 * timer and notifies onHandleDown. initData resets to the down state without notifying.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class HandleUpView extends AppCompatImageView {

    /**
     * Bound to the main looper, so the automatic lower runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private OnHandleUpViewListener onHandleUpViewListener;
    private Runnable runnable;
    
    public HandleUpView(Context context) {
        super(context);
        init(context);
    }
    
    public HandleUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public HandleUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnHandleUpViewListener(OnHandleUpViewListener onHandleUpViewListener) {
        this.onHandleUpViewListener = onHandleUpViewListener;
    }

    private void init(Context context) {
        // The view starts selected, which means the hand is down.
        setSelected(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelected()) {
                    handleUp();
                } else {
                    handlerDown();
                }
            }
        });
    }

    private void handleUp() {
        setSelected(false);
        if (onHandleUpViewListener != null) {
            onHandleUpViewListener.onHandleUp();
        }
        // The runnable is created once and reused, so removeCallbacks can find and cancel the
        // earlier post.
        if(runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    handlerDown();
                }
            };
        }
        // Hand goes down again automatically after 15 seconds
        handler.removeCallbacks(runnable);
        // The earlier post is removed just before this one, so raising the hand again restarts the
        // countdown instead of queuing a second lower.
        handler.postDelayed(runnable, 15 * 1000);
    }

    private void handlerDown() {
        // Cancels any pending automatic lower, so a manual lower is not followed by a second
        // onHandleDown later.
        handler.removeCallbacks(runnable);
        setSelected(true);
        if (onHandleUpViewListener != null) {
            onHandleUpViewListener.onHandleDown();
        }
    }
    
    /**
     * Resets to hand-down and drops any pending timer without calling the listener.
     */
    public void initData() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        setSelected(true);
    }
    
    public interface OnHandleUpViewListener {
        void onHandleUp();
        
        void onHandleDown();
    }
}
