/*
 * Opens MainActivity with extras that ask it to show the tab at a given position. Any failure to
 * start it is logged rather than thrown.
 */
package com.obdera.ruidalawmaster.app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.main_page.MainActivity;

/**
 * 类描述：主页跳转到指定的Fragment
 */
public class MainJumper {

    // 必须是Actvity.this
    public static void jumpToMainTab(Context context, int position) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            // These keys and the value "jump_main_tab" must match what MainActivity reads from its
            // intent extras.
            bundle.putString("jumpFrom", "jump_main_tab");
            bundle.putInt("jumpPosition", position);
            intent.putExtras(bundle);
            // From a non-Activity context without FLAG_ACTIVITY_NEW_TASK, Android may throw here.
            // Such a failure reaches the catch below and is only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.logError("跳转MainActivity出现异常!");
        }
    }
}
