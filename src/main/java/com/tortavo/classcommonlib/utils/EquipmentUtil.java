/*
 * Joins brand, model, Android release and API level with |, giving text of the form
 * brand|model|Android release|API level.
 */
package com.tortavo.classcommonlib.utils;

import android.os.Build;

/**
 * Short description of the device, sent with class reports.
 */
public class EquipmentUtil {

    public static String getBaseInfo() {
        return Build.BRAND + "|" + Build.MODEL + "|Android " + Build.VERSION.RELEASE + "|API " + Build.VERSION.SDK_INT;
    }
}
