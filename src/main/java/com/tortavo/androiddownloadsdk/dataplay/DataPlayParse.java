/*
 * Turns a recording's message list, a fastjson array of objects with msgtype, ts and data, into
 * download lists. Room messages become media and live CDN entries. Whiteboard messages become page
 * images, size.json files and media documents, and parseShowPage decides which pages, from the
 * pages each document showed. Results go to the listeners synchronously. loadSizeJson later
 * fetches each size.json and caches the text in preferences under the document id. The remaining
 * helpers build file names from URLs, pad page numbers to four digits and make the random query
 * strings added to whiteboard URLs.
 */
package com.tortavo.androiddownloadsdk.dataplay;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

//解析数据
public class DataPlayParse {
    public static void parseRoomData(JSONArray jsonArray, OnParseRoomDataListener listener) {
        List<DataPlayDownBean> dataPlayDownBeanList = new ArrayList<>();
        // Used as a set of URLs already added, shared by media and live entries, so each URL
        // appears once in the result whichever kind came first.
        Map<String, Object> urls = new HashMap<>();//判断是否存在

        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // msgtype is unboxed from getInteger, so an entry without it throws
            // NullPointerException. Entries with any other msgtype value are skipped.
            int msgType = jsonObject.getInteger("msgtype");
            if (msgType == DataPlayDownBean.MSG_TYPE_MEDIA) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String url = dataObject.getString("url");
                boolean isRepeat = urls.containsKey(url);
                // A duplicate URL is dropped before the id check. A URL is recorded only after its
                // bean is added, so an entry skipped for an empty videoid does not block a later
                // entry with the same URL.
                if (isRepeat) {
                    continue;
                }
                String id = dataObject.getString("videoid");
                if (StringUtils.isEmpty(id)) {
                    continue;
                }
                String name = getNameByUrl(url);
                DataPlayDownBean dataPlayDownBean = new DataPlayDownBean(id, url, name);
                dataPlayDownBean.setMsgType(msgType);
                dataPlayDownBean.setType("mp4");
                dataPlayDownBeanList.add(dataPlayDownBean);
                urls.put(url, "");
            } else if (msgType == DataPlayDownBean.MSG_TYPE_LIVE) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray cdnArray = dataObject.getJSONArray("cdn");
                if (cdnArray == null) {
                    continue;
                }
                for (int j = 0; j < cdnArray.size(); j++) {
                    JSONObject itemJson = cdnArray.getJSONObject(j);
                    String url = itemJson.getString("cdn_url");
                    // The URL is converted before the duplicate check, so two CDN URLs that
                    // convert to the same value count as one. The name also comes from the
                    // converted URL.
                    url = ToolUtils.getToM3u8Url(url);
                    String name = getNameByUrl(url);
                    boolean isRepeat = urls.containsKey(url);
                    if (isRepeat) {
                        continue;
                    }
                    // size is unboxed from getInteger, so a missing key throws. Zero-size entries
                    // are skipped and do not mark their URL as seen.
                    int size = itemJson.getInteger("size");
                    if (size == 0) {
                        continue;
                    }
                    String type = itemJson.getString("type");
                    // Live entries get an empty id.
                    DataPlayDownBean dataPlayDownBean = new DataPlayDownBean("", url, name);
                    dataPlayDownBean.setSize(size);
                    dataPlayDownBean.setType(type);
                    dataPlayDownBean.setMsgType(msgType);
                    dataPlayDownBeanList.add(dataPlayDownBean);
                    urls.put(url, "");
                }
            }
        }
        // Called once per parse, even when the list is empty.
        listener.onFinish(dataPlayDownBeanList);
    }

    public interface OnParseRoomDataListener {
        public void onFinish(List<DataPlayDownBean> roomDataDefineBeanList);
    }

    /**
     * Logs only the URLs, as one JSON array string. A null list logs nothing.
     */
    public static void printWbList(List<DataPlayDownBean> dataPlayDownBeanList) {
        if (dataPlayDownBeanList==null){
            return;
        }
        JSONArray wbList = new JSONArray();
        for (DataPlayDownBean item : dataPlayDownBeanList) {
            wbList.add(item.getUrl());
        }
        KLog.d("printWbList" + wbList.toJSONString());
    }

    /**
     * Works in two passes. First, parseShowPage maps each document id to the pages it showed. Then
     * each msgtype 1015 message is handled once per docId. Non-media documents add page images to
     * mainWbList only when docMap has their id, and always add one size.json entry to
     * dataPlayDownBeanList. Documents that ToolUtils.isMedia judges as media by their name go to
     * mediaList with their docSize. With a null listener the results are discarded.
     */
    public static void parseWbData(JSONArray jsonArray, OnDataPlayParseListener OnDataPlayParseListener) {
        List<DataPlayDownBean> dataPlayDownBeanList = new CopyOnWriteArrayList<>();
        List<DataPlayDownBean> mainWbList = new ArrayList<>();
        List<DataPlayDownBean> mediaList = new ArrayList<>();//媒体信息
        Map<String, Object> urls = new HashMap<>();
        Map<String, List<String>> docMap = parseShowPage(jsonArray);
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            int msgType = jsonObject.getInteger("msgtype");
            if (msgType != 1015) {
                continue;
            }
            JSONObject dataObject = jsonObject.getJSONObject("data");
            int pageNum = dataObject.getInteger("pageNum");
            String docId = dataObject.getString("docId");
            // The first 1015 message for a docId is the one used; later ones are ignored, even
            // with a different pageNum or URL.
            if (urls.containsKey(docId)) {
                continue;
            }
            urls.put(docId, docId);
            String docName = dataObject.getString("docName");
            String docUrl = dataObject.getString("docUrl");
            String docType = dataObject.getString("docType");
            if (!ToolUtils.isMedia(docName)) {
                //是文档
                if (ToolUtils.isStaticDoc(docType) && docMap.containsKey(docId)) {
                    // Static documents get every page from 1 to pageNum, whether shown or not. For
                    // pageNum 3 and a docUrl ending in "xxxx.png", this yields "0001.png?v=…"
                    // through "0003.png?v=…", named docId_0001.png to docId_0003.png. A pageNum of
                    // 0 gives no pages.
                    for (int j = 1; j <= pageNum; j++) {
                        String pageId = intTo4Str(j);
                        String pageName = docId + "_" + pageId + ".png";

                        String url = docUrl.replace("xxxx", pageId) + "?v=" + getRandomString(10);
                        DataPlayDownBean dataPlayDownBean = new DataPlayDownBean(docId, url, pageName);
                        mainWbList.add(dataPlayDownBean);

                    }
                } else if (docMap.containsKey(docId)) {
                    // Other documents get only the pages parseShowPage recorded, in first-seen
                    // order; pageIdMap drops repeats, since one page can be shown many times. An
                    // empty list, as made by a 1025 message alone, adds no pages.
                    List<String> pageIds = docMap.get(docId);
                    if (pageIds != null) {
                        Map<String, Object> pageIdMap = new HashMap<>();
                        for (String pageId : pageIds) {
                            if (pageIdMap.containsKey(pageId)) {
                                continue;
                            }
                            String pageName = docId + "_" + pageId + ".png";
                            String url = docUrl.replace("xxxx", pageId) + "?v=" + getRandomString(10);
                            DataPlayDownBean dataPlayDownBean = new DataPlayDownBean(docId, url, pageName);
                            mainWbList.add(dataPlayDownBean);
                            pageIdMap.put(pageId, pageId);
                        }
                    }
                }
                // Replacing "xxxx.png" with "size.json" points at a size file next to the page
                // images. If docUrl lacks that text, only the query is added. The name uses docId,
                // so there is one such entry per document.
                String url = docUrl.replace("xxxx.png", "size.json") + "?v=" + getRandomString(10);
                String name = docId + "_size.json";
                DataPlayDownBean dataPlayDownBean = new DataPlayDownBean(docId, url, name);
                dataPlayDownBeanList.add(dataPlayDownBean);
            } else if (ToolUtils.isMedia(docName)) {//是音频或者视频
                // docSize is unboxed from getLong, so a media document without it throws
                // NullPointerException.
                long docSize = dataObject.getLong("docSize");
                DataPlayDownBean dataPlayDownBean = new DataPlayDownBean(docId, docUrl, docName);
                dataPlayDownBean.setSize(docSize);
                mediaList.add(dataPlayDownBean);
            }
        }
        if (OnDataPlayParseListener != null) {
            OnDataPlayParseListener.onParseWbResult(mainWbList, mediaList, dataPlayDownBeanList);
        }
    }

    /**
     * For each entry, its id is the preference key, and a non-empty cached value skips the
     * request. A successful GET stores the raw response text under that key. Errors and failures
     * are only logged and cache nothing, so the next call requests again.
     */
    public static void loadSizeJson(List<DataPlayDownBean> jsonArrayUrl) {
        for (final DataPlayDownBean item : jsonArrayUrl) {
            String cache = XYPreference.getCustomAppProfile(item.getId());
            if (cache == null || "".equals(cache)) {
                KLog.d("loadSizeJson url = " + item.getUrl());
                RestClient.builder()
                        .url(item.getUrl())
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                XYPreference.addCustomAppProfile(item.getId(), response);
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                KLog.d(msg);
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                KLog.d("failure");
                            }
                        })
                        .build()
                        .get();
            }
        }
    }

    //收集每个文档显示过的页
    public static Map<String, List<String>> parseShowPage(JSONArray jsonArray) {
        // Pass one reads the leading messages with ts 0 and records each document's current page:
        // 1028 sets "0001" if no page is known yet, and 1014 sets the given pageId. Pass two
        // starts at the last ts 0 index. It appends one page per 1028 or 1014 message, and a 1025
        // message gives the document an entry even without pages. Example: [ts 0, 1028 A], [ts 0,
        // 1014 A p0003], [ts 5, 1028 A] gives start 1 and A → [0003, 0003], because pass two
        // re-reads index 1 and the later 1028 uses the page from pass one.
        Map<String, List<String>> docMap = new HashMap<>();
        Map<String, String> fixwhiteboardIds = new HashMap<>();
        int start = 0;
        for (int count = 0; count < jsonArray.size(); count++) {
            JSONObject jsonObject = jsonArray.getJSONObject(count);
            int msgType = jsonObject.getInteger("msgtype");
            int ts = jsonObject.getInteger("ts");
            // The first message with a non-zero ts ends pass one. If that is the very first
            // message, start stays 0 and pass two reads the whole array.
            if (ts != 0) {
                break;
            }
            if (msgType == 1028) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String docId = dataObject.getString("docId");
                if (!fixwhiteboardIds.containsKey(docId)) {
                    fixwhiteboardIds.put(docId, "0001");
                }
            } else if (msgType == 1014) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String pageId = dataObject.getString("pageId");
                String docId = dataObject.getString("docId");
                // A 1014 message always overwrites the page, unlike 1028, which only sets a
                // default.
                fixwhiteboardIds.put(docId, pageId);
            }
            start = count;
        }
        for (int count = start; count < jsonArray.size(); count++) {
            JSONObject jsonObject = jsonArray.getJSONObject(count);
            int msgType = jsonObject.getInteger("msgtype");
            if (msgType == 1028 || msgType == 1014) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String docId = dataObject.getString("docId");
                // Messages for docId "0000" never add pages.
                if ("0000".equals(docId)) {
                    continue;
                }
                String pageId = "";
                if (msgType == 1028) {
                    // fixwhiteboardIds is not updated in pass two. A 1028 here therefore repeats
                    // the page known at the end of pass one, or "0001" for documents not seen
                    // there.
                    if (fixwhiteboardIds.containsKey(docId)) {
                        pageId = fixwhiteboardIds.get(docId);
                    } else {
                        pageId = "0001";
                    }
                } else {//1014
                    pageId = dataObject.getString("pageId");
                }
                // Empty page ids or doc ids are dropped. The list keeps repeats and order, and
                // parseWbData removes the repeats.
                if (StringUtils.isEmpty(pageId) || StringUtils.isEmpty(docId)) {
                    continue;
                }
                if (docMap.containsKey(docId)) {
                    List<String> docids = docMap.get(docId);
                    if (docids != null) {
                        docids.add(pageId);
                    }
                } else {
                    List<String> docids = new ArrayList<>();
                    docids.add(pageId);
                    docMap.put(docId, docids);
                }
            }
            else if (msgType==1025){
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String docId = dataObject.getString("docId");
                // A 1025 message adds an empty list only for unknown ids and leaves existing pages
                // alone. Having the key is what lets a non-static document through in parseWbData.
                if (docId!=null&&!docMap.containsKey(docId)){
                    docMap.put(docId,new ArrayList<String>());
                }
            }
        }
        return docMap;
    }

    public interface OnDataPlayParseListener {
        public void onParseWbResult(List<DataPlayDownBean> mainWbList, List<DataPlayDownBean> mediaList, List<DataPlayDownBean> dataPlayDownBeanList);
    }

    public static String getNameByUrl(String url) {
        String name = "";
        int plait = url.lastIndexOf("/");
        if (plait != -1) {
            name = url.substring(plait + 1);
        }
        return name;
    }

    //1-》0001
    public static String intTo4Str(int num) {
        // Left-pads to four digits: 7 → "0007", 42 → "0042", 1234 → "1234". Numbers above 9999
        // keep all their digits, and 0 gives "0000".
        if (num > 999) {
            return num + "";
        } else if (num > 99) {
            return "0" + num;
        } else if (num > 9) {
            return "00" + num;
        } else {
            return "000" + num;
        }

    }

    /**
     * 生成随机字符串
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        // Each character is drawn uniformly from the 62 letters and digits, with a new Random for
        // each call. A length of 0 or less gives "". Because each call differs, the same page gets
        // a different URL every time parseWbData runs.
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
