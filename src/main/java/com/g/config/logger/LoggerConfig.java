/*
 * Holds logger settings copied field by field from a LoggerConfigBuilder, whose build() calls the
 * package-private constructor.
 */
package com.g.config.logger;

import com.g.config.logger.format.LogFormatter;

import java.util.Map;

public class LoggerConfig {
    String filePath = "";
    Character startChar;
    Character endChar;
    String tag;
    LogFormatter formatter;

    boolean showDivider;
    boolean showTimestamp;
    boolean showThread;
    boolean showStackTrace;
    boolean showLevel;
    boolean showBorder;
    boolean showColor;

    Map<String, Object> tags;
    int methodCount;

    LoggerConfig(LoggerConfigBuilder builder) {
        filePath = builder.filePath;
        startChar = builder.startChar;
        endChar = builder.endChar;
        tag = builder.tag;
        formatter = builder.formatter;
        showDivider = builder.showDivider;
        showTimestamp = builder.showTimestamp;
        showThread = builder.showThread;
        showStackTrace = builder.showStackTrace;
        showLevel = builder.showLevel;
        showBorder = builder.showBorder;
        showColor = builder.showColor;
        // Only the map reference is copied, so tags added later through the same builder also
        // appear in this config and in every other config built from it.
        tags = builder.tags;
        methodCount = builder.methodCount;
    }
}
