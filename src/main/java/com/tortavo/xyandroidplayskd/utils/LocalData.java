/*
 * Serves recorded classroom play data from files in one directory to an OnDataPlayListener. Each
 * of the three init requests reads its .qxc file on a new thread and answers through the listener
 * on that thread. The whiteboard file is split in two: ordinary records go out at once through
 * wbInitDataRs, while shape records (msgtype 1003 or 1011) are held in shapeMap by document and
 * page. They stay there until wbPageDataRq asks for that page. shapeMap is locked because a worker
 * thread fills it and the caller's thread drains it.
 */
package com.tortavo.xyandroidplayskd.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.classroomproto.inter.OnDataPlayListener;

import java.util.HashMap;
import java.util.Map;

public class LocalData {

    private String path;

    private OnDataPlayListener onDataPlayListener;

    public void setOnDataPlayListener(OnDataPlayListener onDataPlayListener) {
        this.onDataPlayListener = onDataPlayListener;
    }

    /**
     * Set of msgtype values, as strings, that handlerWbData routes to shape storage; only the keys
     * are consulted.
     */
    private Map<String,String> shapeType = new HashMap<String, String>();

    /**
     * Maps docId+pageId to that page's pending shape records; handlerShapeData fills it and
     * wbPageDataRq drains it.
     */
    private Map<String,JSONArray> shapeMap = new HashMap<String, JSONArray>();

    public LocalData(String path) {
        this.path = path;
        this.path = FileUtil.addLastSeparator(path);

        shapeType.put("1003","1003");
        shapeType.put("1011","1011");


    }

    public void roomInitDataRq(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " roomInitDataRq1");

                    // Read failures, and anything the listener throws, are reported through
                    // onError with code -1 and the exception's message.
                    JSONArray jsArray = FileUtil.readPlayDataFileForJsonArray(path + "room.qxc");

                    KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " roomInitDataRq2");
                    if (onDataPlayListener != null) {
                        onDataPlayListener.roomInitDataRs(jsArray);
                    }

                } catch (Exception e) {
                    if (onDataPlayListener != null) {
                        onDataPlayListener.onError(-1 , e.getMessage());
                    }
                }
            }
        }).start();

    }

    /**
     * 只有题目时候的处理
     */
    public void roomInitDataRqForOnlyQuestion(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same flow as roomInitDataRq on question.qxc, except that an exception is
                    // swallowed and the listener gets no onError.
                    JSONArray jsArray = FileUtil.readPlayDataFileForJsonArray(path + "question.qxc");
                    if (onDataPlayListener != null) {
                        onDataPlayListener.roomInitDataRs(jsArray);
                    }

                } catch (Exception e) {
                }
            }
        }).start();

    }

    public void wbInitDataRq() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " wbInitDataRq1");
                    JSONArray jsArray = FileUtil.readPlayDataFileForJsonArray(path + "wb.qxc");

                    KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " wbInitDataRq2");

                    // handlerWbData runs on this worker thread, so wbInitDataRs and the filling of
                    // shapeMap happen here too.
                    handlerWbData(jsArray);
                } catch (Exception e) {
                    if (onDataPlayListener != null) {
                        onDataPlayListener.onError(-1 , e.getMessage());
                    }
                }
            }
        }).start();

    }

    private void handlerWbData(JSONArray jsArray) {

        KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " handlerWbData1");


        JSONArray jsArrayWb = new JSONArray();
        JSONArray jsArrayShape = new JSONArray();

        for (int index = 0; index < jsArray.size(); index++) {

            JSONObject jsonObjectMap = jsArray.getJSONObject(index);

            // Records without msgtype, or with a msgtype not in shapeType, go to the whiteboard
            // list; msgtype 1011 goes to shapes, 1000 to the whiteboard.
            if (jsonObjectMap.containsKey("msgtype")) {

                int msgType = jsonObjectMap.getInteger("msgtype");

                if (shapeType.containsKey("" + msgType)) {
                    jsArrayShape.add(jsonObjectMap);
                } else {
                    jsArrayWb.add(jsonObjectMap);
                }

            } else {
                jsArrayWb.add(jsonObjectMap);
            }
        }

        // Whiteboard records are delivered before handlerShapeData fills shapeMap, so shape pages
        // become available only after this callback returns.
        if (onDataPlayListener != null) {
            onDataPlayListener.wbInitDataRs(jsArrayWb);
        }

        KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " handlerWbData2");

        handlerShapeData(jsArrayShape);

    }


    private void handlerShapeData(JSONArray jsArray) {

        KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " handlerShapeData1");

        for (int index = 0; index < jsArray.size(); index++) {
            JSONObject jsonObjectMap = jsArray.getJSONObject(index);

            // Each shape record is expected to carry a data object; records whose docId or pageId
            // is missing are dropped.
            JSONObject data =  jsonObjectMap.getJSONObject("data");

            String docid = data.getString("docId");
            String pageId = data.getString("pageId");

            if (docid != null && pageId != null) {
                // Records for the same page accumulate in file order under the joined key, so
                // docId "d1" with pageId "p2" gives "d1p2".
                String key = docid + pageId;
                synchronized (shapeMap) {
                    if (shapeMap.containsKey(key)) {
                        shapeMap.get(key).add(jsonObjectMap);
                    } else {
                        JSONArray jsArrayShape = new JSONArray();
                        jsArrayShape.add(jsonObjectMap);
                        shapeMap.put(key , jsArrayShape);
                    }
                }

            }

        }

        KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " handlerShapeData2");

    }

    public void wbPageDataRq(String docid, String pageId) {


        KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " wbPageDataRq1");


        // Delivery is one-shot: the entry is removed once handed over, so a second request for the
        // same page gets nothing. A request made before wbInitDataRq has filled the map also gets
        // nothing.
        String key = docid + pageId;
        synchronized (shapeMap) {
            if (shapeMap.containsKey(key)) {
                JSONArray jsArrayShape = shapeMap.get(key);


                // The listener runs on the caller's thread while shapeMap is locked, so a callback
                // that blocks also holds up handlerShapeData.
                if (onDataPlayListener != null) {
                    onDataPlayListener.wbPageDataRs(jsArrayShape);
                }
                shapeMap.remove(key);
            }
        }


        KLog.d(LogTag.PLAYDATA_LOCAL_TAG + " wbPageDataRq2");


    }
}
