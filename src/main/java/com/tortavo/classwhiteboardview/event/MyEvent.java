/*
 * A process-wide static registry maps string tags to callbacks. Registering an existing tag
 * replaces its callback, call returns null for an unknown tag, and unregister ignores a tag that
 * is not present.
 */
package com.tortavo.classwhiteboardview.event;

import java.util.HashMap;
import java.util.Map;

public class MyEvent {

    public interface IMyEvent {
        Object callback(Object data);
    }

    public static Map<String, IMyEvent> eventMap = new HashMap<>();

    public static void registEvent(String tag, IMyEvent iMyEvent) {
        eventMap.put(tag, iMyEvent);
    }

    public static Object call(String tag, Object data) {
        if (!eventMap.containsKey(tag)) {
            return null;
        }
        return eventMap.get(tag).callback(data);
    }

    public static void unregister(String tag) {
        if (!eventMap.containsKey(tag)) {
            return;
        }
        eventMap.remove(tag);
    }

    public static void clean() {
        eventMap.clear();
    }

    ///////////////////////////////////////////////////////////////////////////
    //快速处理
    ///////////////////////////////////////////////////////////////////////////

    public static void cancelAllSelect() {
        // Matching is by substring, so every tag containing "cancelAllSelect" fires, including
        // key-prefixed ones; each gets null data and its return value is discarded.
        for (String key : eventMap.keySet()) {
            if (key.contains("cancelAllSelect")) {
                call(key, null);
            }
        }
    }

}
