package com.g.config.logger.format;

/**
 * Turns one log message into the text that is written out.
 */
public interface LogFormatter {
    /**
     * @param level   LogLevel value (1 verbose ... 16 error)
     * @param tag     log tag
     * @param message the joined message
     * @return the text to print
     */
    String format(int level, String tag, String message);
}
