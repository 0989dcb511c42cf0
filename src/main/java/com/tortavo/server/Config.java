/*
 * Shared server settings: the default listening port and a static logging switch.
 */
package com.tortavo.server;

public class Config {
    public static final int DEFAULT_PORT = 20000;
    public static boolean openLog = true;
}
