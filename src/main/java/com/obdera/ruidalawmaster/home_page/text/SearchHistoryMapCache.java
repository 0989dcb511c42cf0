/*
 * Keeps four static in-memory string maps: one each for the course, teacher and FAQ search types,
 * and one default map. Callers pick a map by search type code. getMapByType returns the live map,
 * so entries callers add persist for the process until clearMapByType empties that same map.
 */
package com.obdera.ruidalawmaster.home_page.text;

import java.util.HashMap;
import java.util.Map;

public class SearchHistoryMapCache {
    private static Map<String, String> defaultMap = new HashMap<>();
    private static Map<String, String> courseMap = new HashMap<>();
    private static Map<String, String> teacherMap = new HashMap<>();
    private static Map<String, String> faqMap = new HashMap<>();

    /**
     * Codes "2", "5" and "4" select the course, teacher and FAQ maps. Every other code, e.g. "1"
     * or "7", shares the default map. A null type throws, because a String switch calls hashCode.
     */
    public static Map<String, String> getMapByType(String type) {
        Map<String, String> map;
        switch (type) {
            case "2":
                map = courseMap;
                break;
            case "5":
                map = teacherMap;
                break;
            case "4":
                map = SearchHistoryMapCache.faqMap;
                break;
            default:
                map = defaultMap;
                break;
        }
        return map;
    }

    public static Map<String, String> getDefaultMap() {
        return defaultMap;
    }

    /**
     * Uses the same code-to-map choice as getMapByType, so clearing "7" also empties entries
     * stored under "1".
     */
    public static void clearMapByType(String type) {
        switch (type) {
            case "2":
                courseMap.clear();
                break;
            case "5":
                teacherMap.clear();
                break;
            case "4":
                faqMap.clear();
                break;
            default:
                defaultMap.clear();
                break;
        }
    }
}
