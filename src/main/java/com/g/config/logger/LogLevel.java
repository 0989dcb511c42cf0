/*
 * Defines log levels; each value is a distinct single-bit power of two.
 */
package com.g.config.logger;

public enum LogLevel {
    Verbose(1),
    Debug(2),
    Info(4),
    Warn(8),
    Error(16);

    final int value;

    LogLevel(int value) {
        this.value = value;
    }
}
