/*
 * Thin wrappers over Logcat at info, debug and error level, each with and without a tag. Every
 * method forwards only when PrefsFacade.isDarkMode() returns true; otherwise the message is
 * dropped.
 */
package com.obdera.ruidalawmaster.common.util;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.g.config.logger.Logcat;

public class LogUtils {
    /**
     * The check runs on each call, so a change to that preference takes effect at once.
     */
    public static void logInfo(Object message) {
        if(PrefsFacade.isDarkMode()) {
            Logcat.i(message);
        }
    }

    public static void logInfo(String tag, Object message) {
        if(PrefsFacade.isDarkMode()) {
            Logcat.i(tag, message);
        }
    }

    public static void logDebug(Object message) {
        if(PrefsFacade.isDarkMode()) {
            Logcat.d(message);
        }
    }

    public static void logDebug(String tag, Object message) {
        if(PrefsFacade.isDarkMode()) {
            Logcat.d(tag, message);
        }
    }

    public static void logError(Object message) {
        if(PrefsFacade.isDarkMode()) {
            Logcat.e(message);
        }
    }

    public static void logError(String tag, Object message) {
        if(PrefsFacade.isDarkMode()) {
            Logcat.e(tag, message);
        }
    }
}
