/*
 * Static logging hook that the network classes call with status text.
 */
package com.tortavo.classnetlib;

public class Log {
    public static void log(String msg) {
    }
}
