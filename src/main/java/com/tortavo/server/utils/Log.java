/*
 * Console logging switched on and off by Config.openLog: d writes to standard output and e to
 * standard error, both with the prefix "HttpServer: ".
 */
package com.tortavo.server.utils;

import com.tortavo.server.Config;

public class Log {

    public static void d(String message) {
        if (!Config.openLog) return;
        System.out.println("HttpServer: " + message);
    }

    public static void e(String message) {
        if (!Config.openLog) return;
        System.err.println("HttpServer: " + message);
    }
}
