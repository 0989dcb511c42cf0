/*
 * Turns a touch-down on a view into a delayed click. Each ACTION_DOWN posts a task that calls the
 * listener 200 ms later, unless the static isMove flag is true by then.
 */
package com.tortavo.classcommonlib.utils;

import android.view.MotionEvent;
import android.view.View;

import com.tortavo.classcommonlib.log.KLog;

import java.util.Date;

public class ClickUtils {
    /**
     * Static, so every instance reads the same flag; nothing in this class sets it.
     */
    public static boolean isMove = false;
    private View view;
    private Date downTime;

    public ClickUtils(View view) {
        this.view = view;
    }

    public void setOnClickListener(final OnClickListener onClickListener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                KLog.d("setOnTouchListener = " + action);
                if (action == MotionEvent.ACTION_DOWN) {
                    downTime = new Date(System.currentTimeMillis());
                    view.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!ClickUtils.isMove)
                                if (onClickListener != null)
                                    onClickListener.onClick();
                        }
                    }, 200);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    public interface OnClickListener {
        void onClick();
    }
}
