/*
 * Process-wide flag, starting false, that any code may read or set.
 */
package com.tortavo.classcommonlib.GloadData;

public class CommonGlobalData {
    public static boolean isEnterLive=false;
}
