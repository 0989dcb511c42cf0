/*
 * Declares a chainable logging API: every method returns a Logger, so texts, objects, a tag, a
 * header and counts can be added in one expression that ends with flush().
 */
package com.g.config.logger;

/**
 * concat string to log; the collected entries are written out by flush()
 */
public abstract class Logger {
    public abstract Logger logObject(Object arg);

    public abstract Logger logObjects(Object... arg);

    public abstract Logger logText(String text);

    public abstract Logger logTexts(String... texts);

    public abstract Logger logEmpty();

    public abstract Logger logHeader(String text);

    public abstract Logger logNewLine();

    public abstract Logger logFormat(String format, Object... args);

    public abstract Logger logTag(String tag);

    public abstract Logger logBoolean(boolean flag);

    public abstract Logger logInt(int num);

    public abstract Logger flush();
}
