/*
 * Static helpers for a bounded random integer, a PowerPoint file-name check and a test that all
 * page sizes match.
 */
package com.tortavo.classboardsdk.utils;

import android.graphics.Point;

import com.tortavo.classcommonlib.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;

public class Utils {

    /**
     * 获取随机数
     * @param start
     * @param end
     * @return
     */
    public static int getRandom(int start, int end) {
        // Both ends count: start 3, end 5 gives range 3 and the values 3, 4 or 5.
        double ran = Math.random();
        int range = end - start + 1;
        int i = (int)(ran * range + start);
        return i;
    }

    public static boolean showSwitchModeBtn(String showName, String realName) {
        String showPPT = showName;
        // realName is used only when showName is empty and realName is not, and case is ignored,
        // so "Deck.PPTX" matches.
        if(StringUtils.isEmpty(showName) && !StringUtils.isEmpty(realName))
            showPPT = realName;
        showPPT = showPPT.toLowerCase();
        return showPPT.endsWith(".ppt") || showPPT.endsWith(".pptx");
    }

    public static boolean isAllWHEqual(Map<String, Point> map) {
        // Each value is compared with the first, an empty map returns true, and each key is
        // printed.
        Point point = null;
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            System.out.println("key = " + key);
            if(point == null) {
                point = map.get(key);
            } else {
                if(!point.equals(map.get(key)))
                    return false;
            }
        }
        return true;
    }
}
