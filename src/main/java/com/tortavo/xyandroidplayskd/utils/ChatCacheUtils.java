/*
 * Loads a cached chat file on a background thread and turns it into two results for a listener:
 * ordinary chat messages grouped by playback minute, and a list of broadcast messages. Both lists
 * come from the same JSON object and share its record_interval array, which maps wall-clock
 * timestamps onto a playback timeline. The listener is read only after parsing ends, on the worker
 * thread, so it should be set before loadData or the results are lost.
 */
package com.tortavo.xyandroidplayskd.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.ui.date.DateUtil;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.xyandroidplayskd.data.bean.ChatBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatCacheUtils {
    private String chatFileName = "chat.qxc";
    private OnChatCacheUtilsListener onChatCacheUtilsListener;
    private String path;

    public void setOnChatCacheUtilsListener(OnChatCacheUtilsListener onChatCacheUtilsListener) {
        this.onChatCacheUtilsListener = onChatCacheUtilsListener;
    }

    /**
     * Each call starts a new thread with no cancellation, so two calls can report to the listener
     * twice and in either order.
     */
    public void loadData(final String path) {
        this.path = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                readFile(path + "/" + chatFileName);
            }
        }).start();
    }

    /**
     * An exception while reading, or a null object from FileUtil, is caught and printed, and the
     * listener then hears nothing.
     */
    private void readFile(String fileName) {
        try {
            JSONObject jo = FileUtil.readPlayChatFileForJsonObject(fileName);
            KLog.d(jo.toJSONString());
            List<ChatBean> list = parse(jo);
            List<ChatBean> broadList = parseBroadmsg(jo);
            // parse returns null only when record_interval is absent or empty, and parseBroadmsg
            // then returned null too; past this check both lists are non-null, though possibly
            // empty.
            if (list == null) {
                return;
            }
            Map<String, List<ChatBean>> map = formatMap(list);
            if (map == null) {
                return;
            }
            // Both callbacks run on the worker thread, so a UI listener has to switch threads
            // itself.
            if (onChatCacheUtilsListener != null) {
                onChatCacheUtilsListener.onChatResult(map);
                onChatCacheUtilsListener.onChatBroadList(broadList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Map<String, List<ChatBean>> formatMap(List<ChatBean> list) {
        Map<String, List<ChatBean>> map = new HashMap<>();

        for (ChatBean b : list) {
            // The offset is multiplied by 1000 before getTimeKey divides by 1000 and 60, so
            // offsets count as seconds: offset 125 gives 125000, then key "2". An offset of -1
            // gives -1000, and Java's truncating division yields key "0", grouping it with the
            // first minute.
            String key = b.getOffset() * 1000 + "";
            key = getTimeKey(Long.parseLong(key)) + "";
            if (map.containsKey(key)) {
                List<ChatBean> listTemp = map.get(key);
                listTemp.add(b);
            } else {
                List<ChatBean> listTemp = new ArrayList<>();
                listTemp.add(b);
                map.put(key, listTemp);
            }
        }
        return map;
    }

    // Groups by whole minutes of the millisecond offset
    private long getTimeKey(long offset) {
        return offset / 1000 / 60;
    }

    /**
     * Each offset comes from the message's own timestamp; messages outside every interval keep
     * offset -1 and are not dropped.
     */
    private List<ChatBean> parse(JSONObject jo) {
        JSONArray jaMsg = jo.getJSONArray("content");
        JSONArray jaInterver = jo.getJSONArray("record_interval");

        if (jaInterver == null || jaInterver.size() == 0) {
            return null;
        }
        List<ChatBean> list = new ArrayList<>();
        ChatBean b;
        if (jaMsg != null) {
            for (int i = 0; i < jaMsg.size(); i++) {
                b = toChatBean(jaMsg.getJSONObject(i));
                b.setOffset(getRelativeOffset(b.getTimestamp(), jaInterver));
                list.add(b);
            }
        }
        return list;
    }

    /**
     * Unlike parse, the broadcast timestamp is first moved forward into an interval, so a message
     * sent during a gap plays at the start of the next segment; this offset replaces the one read
     * in toChatBroadMsgBean.
     */
    private List<ChatBean> parseBroadmsg(JSONObject jo) {
        JSONArray jaMsg = jo.getJSONArray("broadmsg");
        JSONArray jaInterver = jo.getJSONArray("record_interval");

        if (jaInterver == null || jaInterver.size() == 0) {
            return null;
        }
        List<ChatBean> list = new ArrayList<>();
        ChatBean b;
        if (jaMsg != null) {
            for (int i = 0; i < jaMsg.size(); i++) {
                b = toChatBroadMsgBean(jaMsg.getJSONObject(i));
                b.setOffset(getRelativeOffset(getRealTimestamp(b.getTimestamp(), jaInterver), jaInterver));
                list.add(b);
            }
        }
        return list;
    }

    // A timestamp outside every recorded interval is moved to the start of the next interval
    private long getRealTimestamp(long target, JSONArray record_interval) {
        // With intervals [[100,200],[300,400]], target 250 matches none and returns 300, the first
        // later start; target 450 has no later start and comes back unchanged. Both ends count as
        // inside here.
        boolean find = false;
        for (int i = 0; i < record_interval.size(); i++) {
            JSONArray ja = record_interval.getJSONArray(i);
            int start = ja.getInteger(0);
            int end = ja.getInteger(1);
            if (start <= target && end >= target) {
                find = true;
                break;
            }
        }
        if (find) {
            return target;
        }

        long temp;
        for (int i = 0; i < record_interval.size(); i++) {
            JSONArray ja = record_interval.getJSONArray(i);
            temp = ja.getInteger(0);
            if (temp > target) {
                return temp;
            }
        }
        return target;
    }

    // Offset from the recording start without the gaps between intervals; -1 if outside all intervals
    private long getRelativeOffset(long timestamp, JSONArray record_interval) {

        // With [[100,200],[300,400]] and timestamp 350: the first pass sets start to 100, the
        // second adds the gap 300-200 = 100 to total, and 350 falls in [300,400), giving
        // 350-100-100 = 150. Ends are exclusive here, so 200 gives -1.
        long last;
        long total = 0;
        long start = 0;
        for (int i = 0; i < record_interval.size(); i++) {
            JSONArray ja = record_interval.getJSONArray(i);
            if (i == 0) {
                start = ja.getLong(0);
            } else {
                last = record_interval.getJSONArray(i - 1).getLong(1);
                total += ja.getLong(0) - last;
            }
            if (ja.getLong(0) <= timestamp && timestamp < ja.getLong(1)) {
                return timestamp - start - total;
            }
        }
        return -1;
    }

    /**
     * A missing "message" object makes toJSONString throw, which aborts the whole file read in
     * readFile.
     */
    private ChatBean toChatBean(JSONObject jo) {
        ChatBean b = new ChatBean();
        b.setMessage(jo.getJSONObject("message").toJSONString());
        b.setTimestamp(getLong(jo, "timestamp"));
        b.setUserId(getString(jo, "userid"));
        b.setUserType(getInteger(jo, "usertype"));
        b.setUserName(getString(jo, "username"));
        return b;
    }

    private ChatBean toChatBroadMsgBean(JSONObject jo) {
        ChatBean b = new ChatBean();
        // A stop entry keeps only an optional msgid, offset and ts; text, user and type stay
        // unset.
        if (jo.containsKey("stop")) {
            if (jo.containsKey("msgid")) {
                b.setMsgId(getString(jo, "msgid"));
            }
            b.setStop(true);
            b.setOffset(getLong(jo, "offset"));
            b.setTimestamp(getLong(jo, "ts"));
            return b;
        }
        b.setMessage(getString(jo, "msg"));
        b.setTimestamp(getLong(jo, "ts"));
        b.setUserId(getString(jo, "userid"));
        b.setUserType(getInteger(jo, "type"));
        b.setUserName(getString(jo, "name"));
        b.setOffset(getLong(jo, "offset"));
        b.setMsgId(getString(jo, "id"));
        return b;
    }

    private long getTimeStamp(String time) {
        Date d = DateUtil.formatDateStr(time, "yyyy-MM-dd HH:mm:ss");
        return d.getTime() / 1000;
    }

    private String getString(JSONObject jo, String key) {
        return jo.containsKey(key) ? jo.getString(key) : "";
    }

    private long getLong(JSONObject jo, String key) {
        return jo.containsKey(key) ? jo.getLongValue(key) : -1L;
    }

    private int getInteger(JSONObject jo, String key) {
        return jo.containsKey(key) ? jo.getInteger(key) : -1;
    }

    public static void main(String[] args) {
        Object jo = JSON.parse("{\"record_interval\": [[123, 456], [789, 999]]}");
        System.out.print(jo.toString());

    }

    /**
     * Receives both results on the worker thread; map keys are minute numbers as strings.
     */
    public interface OnChatCacheUtilsListener {
        void onChatResult(Map<String, List<ChatBean>> map);

        void onChatBroadList(List<ChatBean> broadList);
    }


}
