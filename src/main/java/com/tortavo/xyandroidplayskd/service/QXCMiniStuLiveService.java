/*
 * Android service that shows playback in a floating overlay window. Each start command carries a
 * QXCPlayParams under "params", which is stored in a static field before showFloatingWindow
 * rebuilds the window. createView removes any existing overlay and builds layout params sized from
 * the screen's shorter side. If overlay permission is granted, a new PipPlayBackView is added,
 * made draggable by FloatingOnTouchListener and set to remove itself on close. The view is held in
 * a static field so exit() can reach it without a service instance.
 */
package com.tortavo.xyandroidplayskd.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.xyandroidplayskd.QXCPlayParams;
import com.tortavo.xyandroidplayskd.view.PipPlayBackView;

public class QXCMiniStuLiveService extends Service {
    public static PipPlayBackView qxcMinStudentLiveView;

    public static String RESUM_ACTIVITY_NAME = "com.tortavo.xyandroidplayskd.service.QXCMiniStuLiveService.resumactivityname";
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    public final static int defaultW = 360; //默认宽度
    public final static int maxW = 375;     //max width;
    public final static float wscale = 1f;
    public static QXCPlayParams qxcClassParams;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    private void createView() {
        // Removing the previous overlay first keeps repeated start commands from leaving several
        // windows on screen.
        closeFloatingWindow();
        // create floating window params
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable plus not touch-modal lets key input and touches outside the window go to
        // what lies beneath, so the overlay does not block the app behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        int screenWidth = getScreenW(getApplicationContext());
        int width = getPopWindowWidth(getApplicationContext());
        width = (int) (width * wscale);
        layoutParams.width = width;
        // The height is 0.5625 of the width, a 16:9 window; for example, a width of 900 px gives a
        // height of 506 px.
        layoutParams.height = (int) (width * 0.5625);
        // Centers the window across the shorter screen side; with a 1080 px side and a 900 px
        // width, x = 90.
        layoutParams.x = (int) ((screenWidth - width) / 2.0);
        layoutParams.y = DensityUtil.dp2px(getApplicationContext(), 20);
    }

    /**
     * Taking the smaller dimension gives the same value in portrait and landscape.
     */
    public static int getScreenW(Context context) {
        return Math.min(DensityUtil.getScreenWidth(context), DensityUtil.getScreenHeight(context));
    }

    /**
     * The width is the shorter screen side minus 26 dp, capped at 360 dp. If dp2px scales by 3, a
     * 1080 px side gives 1080 − 78 = 1002, which is below the 1080 px cap, so the width is 1002.
     */
    public static int getPopWindowWidth(Context context) {
        int screenWidth = Math.min(DensityUtil.getScreenWidth(context), DensityUtil.getScreenHeight(context));
        int pw = DensityUtil.dp2px(context, defaultW);
        int width = screenWidth - DensityUtil.dp2px(context, 26);
        if (width > pw) {
            width = pw;
        }
        return width;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // A command without extras is ignored, and no window is shown.
                if (bundle == null) {
                    return super.onStartCommand(intent, flags, startId);
                }
                qxcClassParams = (QXCPlayParams) bundle.getSerializable("params");
                showFloatingWindow();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void closeFloatingWindow() {
        // The view is removed only when both references exist, but the static reference is cleared
        // either way.
        if (windowManager != null && qxcMinStudentLiveView != null) {
            windowManager.removeView(qxcMinStudentLiveView);
        }
        qxcMinStudentLiveView = null;
    }

    /**
     * Forwards to the current overlay view's exit(), and does nothing when no overlay is shown.
     */
    public static void exit() {
        if (qxcMinStudentLiveView != null) {
            qxcMinStudentLiveView.exit();
        }
    }

    private void showFloatingWindow() {
        createView();
        Button button;
        // check overlay permission
        if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this)) {
            button = new Button(getApplicationContext());
            button.setText("Floating Window");
            button.setBackgroundColor(Color.BLUE);
            qxcMinStudentLiveView = new PipPlayBackView(getApplicationContext());
            windowManager.addView(qxcMinStudentLiveView, layoutParams);
            qxcMinStudentLiveView.setOnTouchListener(new FloatingOnTouchListener(qxcMinStudentLiveView, windowManager, layoutParams));
            qxcMinStudentLiveView.setOnPipPlayBackViewListener(new PipPlayBackView.OnPipPlayBackViewListener() {
                @Override
                public void onClose() {
                    closeFloatingWindow();
                }

                @Override
                public void onSize(int width, int height) {

                }
            });

        }
    }

}
