/*
 * Shows and hides a small overlay window near the bottom-left of the screen. init creates an empty
 * content layout. show builds fresh window parameters, fetches the WindowManager and posts the
 * attach of that content layout to the main thread, and hide posts the matching detach. Only
 * contentLayout goes into the window, never this view itself. hide does nothing until show has set
 * windowManager, and the parent checks turn repeated show or hide calls into no-ops.
 */
package com.obdera.dlplayer.base.audio.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obdera.dlplayer.util.DisplayUtils;

public class FloatView extends LinearLayout {
    protected LinearLayout contentLayout;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;
    /**
     * Bound to the main looper, so the window add and remove in show and hide run on the UI thread
     * whichever thread calls them.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected Context context;

    public FloatView(Context context) {
        super(context);
        init(context);
    }


    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatView(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
        contentLayout = new LinearLayout(context);

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {

        // New parameters are built on every call, but if the layout is already attached they are
        // not applied, because the posted add is skipped.
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // From API 26 overlay windows need TYPE_APPLICATION_OVERLAY, and older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.RGBA_8888;

        // The overlay never takes key focus, so key input keeps going to the window behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.x = DisplayUtils.dip2px(context, 40);//距离左边栏

        layoutParams.y = DisplayUtils.dip2px(context, 75);//距离底部
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null parent means the layout is not yet in a window, which keeps a second show
                // from adding it twice.
                if (contentLayout != null && contentLayout.getParent() == null && windowManager != null) {
                    windowManager.addView(contentLayout, layoutParams);
                }
            }
        });
    }

    public void hide() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (contentLayout != null && contentLayout.getParent() != null && windowManager != null) {
                    windowManager.removeView(contentLayout);
                }
            }
        });
    }
}
