/*
 * Builds one log text and writes it to logcat: an optional thread name, the header, the message
 * and the extras, then up to methodCount caller frames, with the whole text passed through the
 * config's formatter. The config is volatile and read once per message, so a setConfig from
 * another thread never mixes two configs in one message.
 */
package com.g.config.logger;

import android.util.Log;

import java.util.Locale;

/**
 * Writes queued log messages to logcat using the current {@link LoggerConfig}.
 */
final class LoggerHelper {

    static final String NEW_LINE = "\n";
    private static final String DEFAULT_TAG = "Logcat";
    /** logcat truncates long lines; messages are split into chunks of this size */
    private static final int CHUNK = 3000;

    private static volatile LoggerConfig config;

    private LoggerHelper() {
    }

    static void setConfig(LoggerConfig loggerConfig) {
        config = loggerConfig;
    }

    static LoggerConfig getConfig() {
        return config;
    }

    static void print(int level, String tag, String msg, String header, boolean showWrap, int methodCount, String[] extras) {
        LoggerConfig c = config;
        // A null or empty tag falls back to the config tag, then to Logcat.
        if (tag == null || tag.length() == 0) {
            tag = c != null && c.tag != null && c.tag.length() > 0 ? c.tag : DEFAULT_TAG;
        }
        StringBuilder sb = new StringBuilder();
        if (c != null && c.showThread) {
            sb.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        if (header != null && header.length() > 0) {
            sb.append(header).append(showWrap ? NEW_LINE : " ");
        }
        sb.append(msg == null ? "null" : msg);
        if (extras != null) {
            for (String extra : extras) {
                sb.append(showWrap ? NEW_LINE : " ").append(extra);
            }
        }
        if (methodCount > 0) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            int shown = 0;
            for (StackTraceElement element : trace) {
                String cls = element.getClassName();
                // Frames from this package and its subpackages are skipped, so the count covers
                // the caller's frames, not print or the logger classes.
                if (cls.startsWith("com.g.config.logger")) {
                    continue;
                }
                sb.append(NEW_LINE).append(String.format(Locale.ROOT, "    at %s.%s(%s:%d)",
                        cls, element.getMethodName(), element.getFileName(), element.getLineNumber()));
                if (++shown >= methodCount) {
                    break;
                }
            }
        }
        String text = sb.toString();
        if (c != null && c.formatter != null) {
            text = c.formatter.format(level, tag, text);
        }
        // Example: a 7000-character text prints as lines of 3000, 3000 and 1000 characters, all
        // with the same tag and priority.
        for (int i = 0; i < text.length(); i += CHUNK) {
            Log.println(priority(level), tag, text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
        // The loop does not run for empty text, so one empty line is still written.
        if (text.length() == 0) {
            Log.println(priority(level), tag, "");
        }
    }

    private static int priority(int level) {
        // A level between two values maps to the lower priority; for instance, a level above Warn
        // but below Error prints as WARN.
        if (level >= LogLevel.Error.value) {
            return Log.ERROR;
        }
        if (level >= LogLevel.Warn.value) {
            return Log.WARN;
        }
        if (level >= LogLevel.Info.value) {
            return Log.INFO;
        }
        if (level >= LogLevel.Debug.value) {
            return Log.DEBUG;
        }
        return Log.VERBOSE;
    }
}
