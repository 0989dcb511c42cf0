/*
 * Throttles click handling with one static timestamp shared by every caller and both methods. A
 * click on one button can therefore throttle a click on another.
 */
package com.obdera.ruidalawmaster.app.util;

/**
 * 类描述：点击速率限制
 * 公共工具
 */
public class ClickThrottle {
    public static long lastClickTime;

    /**
     * 点击事件防抖动
     * @return 距上次点击不足800ms时返回true
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The timestamp updates on every call, throttled or not. Clicks at 0, 500 and 1400 ms
        // return false, true (500 < 800) and false (900 ≥ 800). Steady taps 500 ms apart keep
        // returning true. The first call returns false because lastClickTime starts at 0.
        if (timeD < 800) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 点击事件防抖动, 自定义时间间隔
     * @param time 单位ms
     * @return 距上次点击不足time毫秒时返回true
     */
    public static boolean isFastClickWithin(int time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // The same as isFastClick, with the interval passed in; a time of 0 or less never
        // throttles.
        if (timeD < time) {
            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
