/*
 * Manages screen orientation for an Activity from two sources: the device angle, via an
 * OrientationEventListener, and the system auto-rotate setting, via RotationObserver.
 * startListener must run first, because it sets the context, which must be an Activity, and
 * creates both listeners. When auto-rotate is off, update stops the angle listener and locks the
 * screen to portrait. When it is on, update turns the angle listener back on and lets the sensor
 * rotate the screen. The caller records the current orientation with recordCurOriention, and
 * computerOrientation then releases the screen once the device turns into the opposite
 * orientation.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.tortavo.classcommonlib.log.KLog;

public class OrientationUtils {

    private Context context;
    private RotationObserver rotationObserver;
    private OrientationEventListener orientationEventListener;

    private static final int ORIENTATION_NO = 0;    //初始状态

    private static final int ORIENTATION_VER = 1;   //竖屏
    private static final int ORIENTATION_HOR = 2;   //横屏

    /**
     * Last angle reported by the sensor, or 0 before any reading.
     */
    private int curAngle = 0;

    /**
     * Margin cut from each end of every 90° band in computerOrientation. With 20, the landscape
     * band is 65–115, so angles near a band edge release nothing. getCurOriention uses degree1 =
     * 0, which keeps the bands whole.
     */
    private int degree = 20;
    private int degree1 = 0;
    /**
     * Stays ORIENTATION_NO until recordCurOriention runs, and free resets it, so one recording
     * releases the screen at most once.
     */
    private int curSetOrientation = ORIENTATION_NO; //当前角度是在竖屏还是横屏
    private boolean isSysOpenOrientation = false;

    public OrientationUtils() {
    }

    /**
     * 开启监听
     */
    public void startListener(Context context) {
        this.context = context;

        // new Handler() binds to the calling thread's Looper, so settings changes are delivered on
        // that thread.
        rotationObserver = new RotationObserver(context, new Handler());
        orientationEventListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                curAngle = rotation;

                computerOrientation(curAngle);

            }
        };
        rotationObserver.setOnRotationObserverListener(new RotationObserver.OnRotationObserverListener() {
            @Override
            public void onChange(boolean selfChange) {
                KLog.d("OrientationUtils:" + isAutoRotateOn());
                update();
            }
        });
        isSysOpenOrientation = isAutoRotateOn();
        rotationObserver.startObserver();

        // Applies the current auto-rotate setting right away instead of waiting for the first
        // settings change.
        update();

    }

    /**
     * 根据角度判断方向，翻转到与记录方向相反时释放屏幕方向
     */
    private void computerOrientation(int rotation) {
        curAngle = rotation;
        // For example, rotation 90 gives 65 < 90 < 115, a landscape angle, so a recorded portrait
        // orientation is released. An unknown angle (-1, device flat) matches no band and changes
        // nothing.
        if (rotation > 45 + degree && rotation < 135 - degree) {

            KLog.d("OrientationUtils ----- 翻横屏" + rotation);
            if (curSetOrientation == ORIENTATION_VER)
                free();
            return;

        }

        // Upside down, 155–205 inclusive, counts as portrait, so it releases a recorded landscape
        // orientation.
        if (rotation >= 135 + degree && rotation <= 225 - degree) {

            KLog.d("OrientationUtils ----- 翻竖屏" + rotation);
            if (curSetOrientation == ORIENTATION_HOR)
                free();
            return;

        }

        if (rotation > 225 + degree && rotation < 315 - degree) {

            KLog.d("OrientationUtils ----- 横屏" + rotation);
            if (curSetOrientation == ORIENTATION_VER)
                free();
            return;

        }

        // The portrait band wraps around 0: 335–360 or 0–25.
        if (rotation >= 315 + degree && rotation <= 360 || rotation >= 0 && rotation <= 45 - degree) {

            KLog.d("OrientationUtils ----- 竖屏" + rotation);
            if (curSetOrientation == ORIENTATION_HOR)
                free();
        }

    }

    /**
     * 根据角度获取当前方向
     */
    private int getCurOriention(int rotation) {
        // With no margin, exact angles such as 45, 135, 225 and 315 fall into the portrait ranges.
        // Only angles outside 0–360, such as -1, return ORIENTATION_NO.
        if (rotation > 45 + degree1 && rotation < 135 - degree1) {
            return ORIENTATION_HOR;
        }
        if (rotation >= 135 + degree1 && rotation <= 225 - degree1) {
            return ORIENTATION_VER;
        }
        if (rotation > 225 + degree1 && rotation < 315 - degree1) {
            return ORIENTATION_HOR;
        }
        if (rotation >= 315 + degree1 && rotation <= 360 || rotation >= 0 && rotation <= 45 - degree1) {
            return ORIENTATION_VER;
        }
        return ORIENTATION_NO;
    }

    /**
     * 记录当前方向
     */
    public void recordCurOriention() {
        // Uses the last sensor reading, so a call made before any reading records portrait,
        // because curAngle is 0.
        curSetOrientation = getCurOriention(curAngle);
    }

    /**
     * 释放屏幕方向
     */
    private void free() {
        // Clearing the record first means later turns do nothing until the next recordCurOriention
        // call. The requested orientation changes only while auto-rotate is on.
        curSetOrientation = ORIENTATION_NO;
        if (isSysOpenOrientation) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * 禁用方向监听
     */
    public void disable() {
        orientationEventListener.disable();
    }

    /**
     * 启动方向监听
     */
    public void enable() {
        orientationEventListener.enable();
    }

    /**
     * 当前是否不是横屏
     */
    public static boolean isVerScreen(Context context) {
        // True for any configuration that is not landscape, including portrait and undefined.
        boolean b = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        return b;
    }

    /**
     * 获取系统自动旋转是否开启
     */
    protected boolean isAutoRotateOn() {
        // If the setting is missing, it defaults to 0 and is read as off.
        return (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

    public void release() {
        if (rotationObserver != null) {
            rotationObserver.stopObserver();
        }
        disable();
    }

    public void update() {
        // The assignment refreshes the cached flag before any branch runs, so free reads the
        // current setting.
        if (!(isSysOpenOrientation = isAutoRotateOn())) {
            disable();
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } else {
            enable();
            // Clears any recorded orientation and hands rotation back to the sensor.
            free();
        }
    }

}
