/*
 * Reports whether overlay windows are supported and permitted. Both methods treat API level 23
 * (Android M) as the minimum and return false below it.
 */
package com.tortavo.qxcclasslivepluginsdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class FloatWindowUtils {

    //检查是否支持悬浮窗
    public static boolean isSupportFloatWindow(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }else{
            return false;
        }
    }

    //检查是否允许可以在界面上画图
    //true,表示允许
    public static boolean canFloatWindow(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Settings.canDrawOverlays exists only from API 23, hence the version guard.
            return Settings.canDrawOverlays(context);
        }else{
            return false;
        }
    }
}
