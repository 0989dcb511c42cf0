/*
 * Gives static shortcuts that build a new RealLogger for each call at the level named by the
 * method letter, attach the message and any tag, and flush it at once. level instead returns an
 * unflushed logger for the caller to fill. initialize only stores the config that LoggerHelper
 * reads later.
 */
package com.g.config.logger;

/**
 * Static entry of the logger: {@code Logcat.i(msg)}, {@code Logcat.d(tag, msg)} ...
 */
public final class Logcat {

    private Logcat() {
    }

    public static void initialize(LoggerConfig config) {
        LoggerHelper.setConfig(config);
    }

    public static Logger level(LogLevel level) {
        return new RealLogger(level);
    }

    private static void log(LogLevel level, String tag, Object msg) {
        Logger logger = new RealLogger(level).logObject(msg);
        // A null tag is not passed on, so the logger keeps whatever tag it has without one.
        if (tag != null) {
            logger.logTag(tag);
        }
        logger.flush();
    }

    public static void v(Object msg) {
        log(LogLevel.Verbose, null, msg);
    }

    public static void v(String tag, Object msg) {
        log(LogLevel.Verbose, tag, msg);
    }

    public static void d(Object msg) {
        log(LogLevel.Debug, null, msg);
    }

    public static void d(String tag, Object msg) {
        log(LogLevel.Debug, tag, msg);
    }

    public static void i(Object msg) {
        log(LogLevel.Info, null, msg);
    }

    public static void i(String tag, Object msg) {
        log(LogLevel.Info, tag, msg);
    }

    public static void w(Object msg) {
        log(LogLevel.Warn, null, msg);
    }

    public static void w(String tag, Object msg) {
        log(LogLevel.Warn, tag, msg);
    }

    public static void e(Object msg) {
        log(LogLevel.Error, null, msg);
    }

    public static void e(String tag, Object msg) {
        log(LogLevel.Error, tag, msg);
    }
}
