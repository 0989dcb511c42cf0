/*
 * WebView that can ignore all touch input, block finger scrolling, and report quick taps to an
 * OnViewClickListener at most once every two seconds. setCanClickWeb gates everything in
 * dispatchTouchEvent. When it lets events through and scrolling is off, onTouchEvent consumes
 * moves and times each tap from down to up.
 */
package com.tortavo.classwhiteboardview.whiteboard.multimediawindow.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;

import java.util.Date;

public class MyWebView extends WebView {
    /**
     * Main-looper handler, so the click cooldown reset runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isCanClickView = true;
    private boolean isCanScroll = false;
    /**
     * Cooldown flag, false for two seconds after a reported tap.
     */
    private boolean isCanClick = true;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanClickWeb(boolean isCanClickView) {
        this.isCanClickView = isCanClickView;
    }
    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isCanClickView) {
            return super.dispatchTouchEvent(ev);
        }
        // Claims every event without dispatching it, so neither the page nor child views see any
        // touch while clicking is off.
        return true;
    }

    private Date downTime;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isCanScroll) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downTime = new Date(System.currentTimeMillis());
                    Log.i("onTouchEvent","ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i("onTouchEvent","ACTION_MOVE");
                    // Returning true without calling super keeps moves from reaching the WebView,
                    // so the page can't be dragged.
                    return true;
                case MotionEvent.ACTION_UP:
                    Log.i("onTouchEvent","ACTION_UP");
                    Date date = new Date(System.currentTimeMillis());
                    // With no recorded down, the tap isn't timed and the event goes straight to
                    // the WebView.
                    if (downTime==null) return super.onTouchEvent(event);
                    long l = date.getTime() - downTime.getTime();
                    // A down at 0 ms and an up at 80 ms counts as a tap; 100 ms or more does not.
                    // The up still reaches the WebView afterwards, so the page sees the tap too.
                    if (l<100&&isCanClick){
                        isCanClick = false;
                        if (onViewClickListener!=null){
                            onViewClickListener.onClick();
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isCanClick = true;
                            }
                        },2*1000);
                    }
                    break;
            }
            return super.onTouchEvent(event);
        }else {
            return super.onTouchEvent(event);
        }
    }

    private OnViewClickListener onViewClickListener;

    public OnViewClickListener getOnViewClickListener() {
        return onViewClickListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}
