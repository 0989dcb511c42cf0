/*
 * Shows the class live view as a system overlay window driven by start commands. Each
 * onStartCommand reads the class params from the intent, falling back to GlobalData, and rebuilds
 * the window. createView removes any existing overlay and computes the window size and position
 * from the screen's shorter side. showFloatingWindow adds the view only when overlay permission is
 * granted. It wires close, resume and resize callbacks, and a touch listener that shares the same
 * layoutParams. Resuming closes the overlay and broadcasts RESUM_ACTIVITY_NAME, which
 * FloatDialogEntryHepler listens for.
 */
package com.tortavo.qxcclasslivepluginsdk.service;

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
import com.tortavo.qxcclasslivepluginsdk.QXCBigStuLiveView;
import com.tortavo.qxcclasslivepluginsdk.QXCClassParams;
import com.tortavo.qxcclasslivepluginsdk.constant.GlobalData;
import com.tortavo.qxcclasslivepluginsdk.listener.FloatingOnTouchListener;

public class QXCMiniStuLiveService extends Service {

    private QXCBigStuLiveView qxcMinStudentLiveView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Upper bound for the window width, in dp, applied in getPopWindowWidth.
     */
    public static final int defaultW = 360;
    /**
     * Multiplier applied to the computed width; at 1.0 the width is used unchanged.
     */
    public static final float wscale = 1.0f;
    public static final int maxW = 375;
    /**
     * Static, so the last params received stay visible outside this instance.
     */
    public static QXCClassParams qxcClassParams;
    /**
     * Broadcast action sent when the user asks to return to the full view; FloatDialogEntryHepler
     * registers its receiver for this exact string.
     */
    public static String RESUM_ACTIVITY_NAME = "com.tortavo.qxcclasslivepluginsdk.service.QXCMiniStuLiveService.resumactivityname";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Removes any previous overlay before building new params, so a repeated start command never
     * stacks two windows.
     */
    private void createView() {
        closeFloatingWindow();

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The window never takes key focus, and touches outside it pass through to the windows
        // behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //以屏幕左上角为原点，设置x、y初始值，相对于gravity
        int screenW = getScreenW(getApplicationContext());
        // Example: if the short side is 1080 px and dp2px(26) is 78, the width is 1002, the height
        // is (int)751.5 = 751 and x is (1080 - 1002) / 2 = 39, which centres the window
        // horizontally.
        int w = (int) (getPopWindowWidth(getApplicationContext()) * wscale);
        layoutParams.width = w;
        layoutParams.height = (int) (w * 0.75);
        layoutParams.x = (int) ((screenW - w) / 2.0);
        layoutParams.y = DensityUtil.dp2px(getApplicationContext(), 20);
    }

    /**
     * Takes the shorter of width and height, so the window size does not change with orientation.
     */
    public static int getScreenW(Context context) {
        return Math.min(DensityUtil.getScreenWidth(context), DensityUtil.getScreenHeight(context));
    }

    /**
     * Short side minus a 26 dp margin, capped at defaultW dp; the lower of the two wins.
     */
    public static int getPopWindowWidth(Context context) {
        int w = Math.min(DensityUtil.getScreenWidth(context), DensityUtil.getScreenHeight(context));
        int max = DensityUtil.dp2px(context, defaultW);
        int result = w - DensityUtil.dp2px(context, 26);
        return result <= max ? result : max;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, such as on a system restart, or missing extras means no window is shown.
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null)
            return super.onStartCommand(intent, flags, startId);

        // Falls back to the globally stored params when the extra is absent.
        qxcClassParams = (QXCClassParams) bundle.getSerializable("params");
        if (qxcClassParams == null) {
            qxcClassParams = GlobalData.qxcClassParams;
        }
        showFloatingWindow();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Removes the view only when both the window manager and the view exist, but it clears the
     * view reference in every case. That cleared reference is what onSize checks.
     */
    public void closeFloatingWindow() {
        if (windowManager != null && qxcMinStudentLiveView != null) {

            windowManager.removeView(qxcMinStudentLiveView);
        }
        qxcMinStudentLiveView = null;
    }

    private void showFloatingWindow() {
        createView();
        // Below Android M nothing is added here, and canDrawOverlays is only checked from M on;
        // without overlay permission no view is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否已经开启了在顶部浮层的权限
            if (Settings.canDrawOverlays(this)) {
                Button button = new Button(getApplicationContext());
                button.setText("Floating Window");
                button.setBackgroundColor(Color.BLUE);

                qxcMinStudentLiveView = new QXCBigStuLiveView(getApplicationContext());
                windowManager.addView(qxcMinStudentLiveView, layoutParams);
                qxcMinStudentLiveView.setOnQXCMinStudentLiveListener(new QXCBigStuLiveView.OnQXCMinStudentLiveListener() {
                    @Override
                    public void onClose() {
                        closeFloatingWindow();
                    }

                    @Override
                    public void onResumBigDialog() {
                        closeFloatingWindow();
                        Intent intent = new Intent();
                        intent.setAction(RESUM_ACTIVITY_NAME);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onSize(int width, int height) {
                        // A resize can arrive after close; the null view set by
                        // closeFloatingWindow makes it a no-op instead of updating a removed view.
                        if (qxcMinStudentLiveView == null)
                            return;

                        layoutParams.width = width;
                        layoutParams.height = height;
                        windowManager.updateViewLayout(qxcMinStudentLiveView, layoutParams); //刷新显示

                    }
                });
                qxcMinStudentLiveView.setData(qxcClassParams);
                // Receives the same layoutParams object that onSize mutates, so dragging and
                // resizing act on one set of window params.
                qxcMinStudentLiveView.setOnTouchListener(new FloatingOnTouchListener(qxcMinStudentLiveView, windowManager, layoutParams));
            }
        }
    }
}
