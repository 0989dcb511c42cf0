/*
 * Reports whether overlay windows can be used: the draw-over-other-apps permission is checked only
 * on API 23 and above, and both methods return false below that.
 */
package com.tortavo.xyandroidplayskd.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class FloatWindowUtils {
	public static boolean canFloatWindow(Context context) {  
		boolean isCan = false;
		if (Build.VERSION.SDK_INT >= 23) {
			isCan = Settings.canDrawOverlays(context);
		} else{
			isCan = false;
		}
		return isCan;
	}  

	public static boolean isSupportFloatWindow() {
		if (Build.VERSION.SDK_INT >= 23) {
			return true;
		} else {
			return false;
		}
	}
}
