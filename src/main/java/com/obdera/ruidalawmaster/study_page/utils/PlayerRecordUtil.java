/*
 * Builds the request strings for video study records from RecordCware lists using org.json.
 * toVideoJson puts every record into one "videoStr" array, while toGuidListJson wraps each record
 * in its own "videoStr" object under a fresh random guid. Both use putCwareFields for the five id
 * and range keys and appendTips for the optional "timebase" array.
 */
package com.obdera.ruidalawmaster.study_page.utils;

import android.text.TextUtils;

import com.obdera.ruidalawmaster.player.model.entity.RecordCware;
import com.obdera.ruidalawmaster.player.model.entity.RecordTips;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerRecordUtil {
    public static String TAG = "PlayerRecordUtil";
    public static int VERSION = 2;
    public static String STATUS_ON = "1";
    public static String STATUS_OFF = "0";
    public static String UPLOAD_ON = "1";
    public static String UPLOAD_OFF = "0";


    /**
     * The list must not be null. A JSONException on one record drops only that record from the
     * array. The result is "" only if the final put or toString throws.
     */
    public static String toVideoJson(List<RecordCware> recordCwares) {
        JSONObject root = new JSONObject();
        JSONArray array = new JSONArray();
        for (RecordCware c : recordCwares) {
            JSONObject object = new JSONObject();
            try {
                putCwareFields(c, object);
                if (c.getRecordTipses() != null) {
                    JSONArray array1 = new JSONArray();
                    appendTips(c.getRecordTipses(), array1);
                    object.put("timebase", array1);
                }
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        String video = "";
        try {
            root.put("videoStr", array);
            video = root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return video;
    }

    /**
     * A null entry returns at once, so the tips after it are left out while those before it stay
     * in the array.
     */
    private static void appendTips(List<RecordTips> recordTipses, JSONArray array) throws JSONException {
        int size = recordTipses.size();
        for (int i = 0; i < size; i++) {
            RecordTips tips = recordTipses.get(i);
            if (tips == null) {
                return;
            }
            JSONObject object1 = new JSONObject();
            object1.put("p1", tips.getP1());
            object1.put("p2", tips.getP2());
            object1.put("sp", tips.getSp());
            if (!TextUtils.isEmpty(tips.getTimeEnd())) {
                // A value of exactly 10 characters gets "000" appended, so "1234567890" becomes
                // "1234567890000". Any other non-empty value passes through unchanged, and a null
                // or empty value leaves the key out.
                if (tips.getTimeEnd().length() == 10) {
                    object1.put("timeEnd", tips.getTimeEnd() + "000");
                } else {
                    object1.put("timeEnd", tips.getTimeEnd());
                }

            }
            if (!TextUtils.isEmpty(tips.getTimeStart())) {
                if (tips.getTimeStart().length() == 10) {
                    object1.put("timeStart", tips.getTimeStart() + "000");
                } else {
                    object1.put("timeStart", tips.getTimeStart());
                }
            }
            array.put(object1);
        }
    }

    private static void putCwareFields(RecordCware c, JSONObject object) throws JSONException {
        object.put("videoID", c.getVideoID());
        object.put("cwareID", c.getCwareID());
        object.put("deviceID", c.getDeviceID());
        object.put("rangeStart", c.getRangeStart());
        object.put("rangeEnd", c.getRangeEnd());
    }

    /**
     * Each record becomes an object holding a new UUID under "guid" and, under "studyVideoJson", a
     * "videoStr" array with just that record. A single JSONException abandons the whole list and
     * "" is returned. Guids are made per call, so converting the same list twice gives different
     * guids.
     */
    public static String toGuidListJson(List<RecordCware> recordCwares) {
        String guids = "";
        try {
            JSONObject root = new JSONObject();
            JSONArray guidList = new JSONArray();
            for (RecordCware c : recordCwares) {
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                JSONObject obj1 = new JSONObject();
                JSONObject obj2 = new JSONObject();
                putCwareFields(c, object);
                if (c.getRecordTipses() != null) {
                    JSONArray array1 = new JSONArray();
                    appendTips(c.getRecordTipses(), array1);
                    object.put("timebase", array1);
                }
                array.put(object);
                obj2.put("videoStr", array);
                obj1.put("studyVideoJson", obj2);
                obj1.put("guid", UUID.randomUUID().toString());
                guidList.put(obj1);
            }

            root.put("guidList", guidList);
            guids = root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return guids;
    }

}
