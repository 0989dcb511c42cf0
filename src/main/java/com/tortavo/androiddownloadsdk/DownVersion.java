package com.tortavo.androiddownloadsdk;

public class DownVersion {
    public static final int VERSION_4=4;
    /**
     * VERSION_2 has value 0, the same as VERSION_0, so the two cannot be told apart.
     */
    public static final int VERSION_2=0;
    public static final int VERSION_0=0;
}
