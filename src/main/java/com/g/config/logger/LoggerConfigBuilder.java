/*
 * Collects logger settings through chainable setters, each returning the same builder, and turns
 * them into a LoggerConfig with build(). The builder starts from fixed defaults, the setters
 * overwrite single fields, and tags gather in a thread-safe map that is not copied when a config
 * is built.
 */
package com.g.config.logger;

import com.g.config.logger.format.LogFormatter;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerConfigBuilder {
    // 配置
    String filePath = "";
    Character startChar;
    Character endChar;
    String tag;
    LogFormatter formatter;

    boolean showDivider;
    /**
     * Every display flag defaults to true except showDivider, which stays false.
     */
    boolean showTimestamp = true;
    boolean showThread = true;
    boolean showStackTrace = true;
    boolean showLevel = true;
    boolean showBorder = true;
    boolean showColor = true;

    Map<String, Object> tags = new ConcurrentHashMap<>();
    int methodCount = 7;

    /**
     * Each call creates a new config, but all configs from one builder share its tags map.
     */
    public LoggerConfig build() {
        return new LoggerConfig(this);
    }

    public LoggerConfigBuilder setFilePath(String path) {
        filePath = path;
        return this;
    }

    /**
     * Stores the directory's absolute path, so a relative File is resolved against the current
     * working directory at this call.
     */
    public LoggerConfigBuilder setFilePath(File dir) {
        filePath = dir.getAbsolutePath();
        return this;
    }

    public LoggerConfigBuilder setStartChar(Character startChar) {
        this.startChar = startChar;
        return this;
    }

    public LoggerConfigBuilder setEndChar(Character endChar) {
        this.endChar = endChar;
        return this;
    }

    /**
     * The int is narrowed to char, keeping only its low 16 bits; for example 0x10041 becomes
     * 0x0041, which is 'A'.
     */
    public LoggerConfigBuilder setStartChar(int startChar) {
        this.startChar = (char) startChar;
        return this;
    }

    public LoggerConfigBuilder setEndChar(int endChar) {
        this.endChar = (char) endChar;
        return this;
    }

    public LoggerConfigBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public LoggerConfigBuilder setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
        return this;
    }

    public LoggerConfigBuilder setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public LoggerConfigBuilder setShowTimestamp(boolean showTimestamp) {
        this.showTimestamp = showTimestamp;
        return this;
    }

    public LoggerConfigBuilder setShowThread(boolean showThread) {
        this.showThread = showThread;
        return this;
    }

    public LoggerConfigBuilder setShowStackTrace(boolean showStackTrace) {
        this.showStackTrace = showStackTrace;
        return this;
    }

    public LoggerConfigBuilder setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
        return this;
    }

    public LoggerConfigBuilder setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public LoggerConfigBuilder setShowColor(boolean showColor) {
        this.showColor = showColor;
        return this;
    }

    /**
     * A repeated tag is ignored, and each tag is stored as its own value; a null tag throws
     * NullPointerException because ConcurrentHashMap rejects null keys.
     */
    public LoggerConfigBuilder addTag(String tag) {
        if (!tags.containsKey(tag)) {
            tags.put(tag, tag);
        }
        return this;
    }

    /**
     * Tags are added in array order through addTag, so duplicates within the array collapse to one
     * entry.
     */
    public LoggerConfigBuilder addTags(String... tags) {
        for (String s : tags) {
            addTag(s);
        }
        return this;
    }

    public LoggerConfigBuilder setMethodCount(int count) {
        methodCount = count;
        return this;
    }

}
