/*
 * Holds three integer version constants with values 4, 2 and 0.
 */
package com.tortavo.androiddownloadsdk;

public class DownVersion {
    public static final int VERSION_4=4;
    public static final int VERSION_2=2;
    public static final int VERSION_0=0;
}
