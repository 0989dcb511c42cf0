/*
 * Keeps a user's board notes in sync with a cloud note service. The constructor starts a
 * one-minute report timer on the main looper and loads the index of pages that have cloud notes;
 * when Api.getPageNoteUrl is unset it first requests the note server. Edited pages are queued with
 * addModifyShapeDocPage and uploaded, zipped, on each timer tick or on release. loadCloudNoteShape
 * downloads a page at most once, and only when the index lists it and the server version is newer
 * than the known one. Page versions are kept in memory for this manager and in VersionManager
 * across sessions.
 */
package com.tortavo.classboardsdk.cloudnote;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classboardsdk.api.ApiUtils;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.ResponseParse;
import com.tortavo.classcommonlib.listener.ICommonCallback;
import com.tortavo.classcommonlib.utils.file.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：云笔记manager
 */
public class NoteCloudManager extends NoteBaseManager {
    /**
     * Bound to the context's main looper, so timer ticks and re-queued failed pages both run on
     * that thread.
     */
    private Handler handler;
    /**
     * Delay between report ticks in milliseconds: 1000 * 60 = 60000, one minute.
     */
    private int reportTime = 1000 * 60;
    private ReportDataThread reportDataThread;
    /**
     * Pages whose notes changed since the last report, with no duplicates; addModifyShapeDocPage
     * fills it and each report empties it.
     */
    private List<DocPageBean> modifyShapeList;
    private Context context;
    private String token;
    private String userId;
    //请求云笔记shape list map
    private Map<String, Boolean> shapeIndexMap;
    //请求过的笔记，用来判断是否是第一次去请求笔记
    private Map<String, String> hasRqShapeMap;
    //缓存docpage shape data
    private Map<String, String> docPageShapeMap;
    //文档页版本map
    private Map<String, String> shapeVersionMap;

    public NoteCloudManager(String token, String userId, Context context) {
        this.token = token;
        this.userId = userId;
        this.context = context;
        handler = new Handler(context.getMainLooper());
        modifyShapeList = new ArrayList<>();
        hasRqShapeMap = new HashMap<>();
        docPageShapeMap = new HashMap<>();
        shapeVersionMap = new HashMap();
        // The timer starts before any server reply, so edits are still reported even if the index
        // request never succeeds.
        startTime();
        //是否是第一次去云端请求数据
        if (Api.getPageNoteUrl == null) {
            // reqNoteSvrRQS passes null on success and the error message on failure, so only
            // success goes on to load the index.
            reqNoteSvrRQS(new ICommonCallback() {
                @Override
                public void onCallback(Object o) {
                    //如果请求服务器成功，去拉取笔记列表，并缓存起来
                    if (o == null) {
                        reqShapeIndexList();
                    }
                }
            });
        } else {
            // The note URL is already known, so the index is fetched directly; until it answers,
            // shapeIndexMap stays null and loadCloudNoteShape reports no data.
            reqShapeIndexList();
        }
    }

    /**
     * 请求笔记url服务器
     */
    public void reqNoteSvrRQS(final ICommonCallback callback) {
        // The index is reset to an empty map before the request, so pages looked up while the
        // server and index requests are pending are answered with onNoNewData.
        shapeIndexMap = new HashMap<>();
        ApiUtils.noteSvrRqs(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object response) {
                callback.onCallback(null);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onCallback(msg);
            }
        });
    }

    /**
     * 请求云端笔记目录
     */
    public void reqShapeIndexList() {
        // Each key added is the docid and page id concatenated, the same form getKey builds for
        // lookups; for example docid "d1" and page "3" give "d13".
        ApiUtils.reqShapeIndexList(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object response) {
                String body = (String) response;
                if (body == null) return;
                JSONObject jsonObject = JSON.parseObject(body);
                if (jsonObject == null) return;
                if (jsonObject.containsKey("docs")) {
                    JSONArray doclist = jsonObject.getJSONArray("docs");
                    if (doclist == null) return;
                    for (int i = 0; i < doclist.size(); i++) {
                        JSONObject object = doclist.getJSONObject(i);
                        String docID = object.getString("docid");
                        JSONArray pages = object.getJSONArray("pages");
                        if (pages == null) return;
                        for (int j = 0; j < pages.size(); j++) {
                            String key = docID + pages.getString(j);
                            // Created here when needed because the constructor may skip
                            // reqNoteSvrRQS, which is otherwise where the map is made.
                            if (shapeIndexMap == null) shapeIndexMap = new HashMap<>();
                            shapeIndexMap.put(key, true);
                        }
                    }
                }
            }

            // Errors are ignored; the index keeps what it held (null or empty), so
            // loadCloudNoteShape then reports no new data.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 根据docpageid获取页面的版本
     */
    private String getVersionByDocPage(String docid, String pageid) {
        // Versions received from the server while this manager lives take priority; otherwise the
        // persisted one is used, which VersionManager returns as "0" when nothing was saved.
        if (shapeVersionMap == null) return null;
        String key = docid + pageid;
        if (shapeVersionMap.containsKey(key)) {
            //返回当次进房间从服务器上获取的版本号
            return shapeVersionMap.get(key);
        }
        return VersionManager.getVersion(userId, roomId, docid, pageid);
    }

    /**
     * 判断该版本是否是最新的版本
     */
    private boolean isLasterVersion(String oldVersion, String newVersion) {
        // A missing version counts as "0", so any positive server version beats an unknown local
        // one; for example old null and new "4" give 4 > 0, true, while equal versions give false.
        // Both strings must parse as long.
        if (newVersion == null) newVersion = "0";
        if (oldVersion == null) oldVersion = "0";
        Long oldNum = Long.parseLong(oldVersion);
        Long newNum = Long.parseLong(newVersion);
        return newNum > oldNum;
    }

    /**
     * Builds the same concatenated key as the index entries, so lookups line up across all the
     * maps.
     */
    private String getKey(String docid, String pageid) {
        return docid + pageid;
    }

    public void startTime() {
        if (reportDataThread == null) {
            reportDataThread = new ReportDataThread();
        }
        // Removing before posting keeps exactly one pending tick, so calling this again restarts
        // the minute instead of adding a second timer.
        handler.removeCallbacks(reportDataThread);
        handler.postDelayed(reportDataThread, reportTime);
    }

    @Override
    public void release() {
        // Pending pages are uploaded (or notehb is called when there are none) before the timer is
        // cancelled, so edits made since the last tick are not lost.
        startReportShapeList();
        if (reportDataThread != null)
            handler.removeCallbacks(reportDataThread);
        releaseModfyShapeList();
    }

    //去重
    private boolean isExistModifyList(DocPageBean docPageBean) {
        if (modifyShapeList.size() == 0) return false;
        // Duplicates are found with DocPageBean.equal in a linear scan over the queue.
        for (DocPageBean docPageBean1 : modifyShapeList) {
            if (docPageBean1.equal(docPageBean)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addModifyShapeDocPage(DocPageBean docPageBean) {
        // A page already queued is not added again, so it is uploaded once per report however
        // often it changed.
        if (!isExistModifyList(docPageBean)) {
            modifyShapeList.add(docPageBean);
        }
    }

    /**
     * 释放上报列表
     */
    public void releaseModfyShapeList() {
        modifyShapeList.clear();
    }

    /**
     * 上报修改的笔记
     */
    public void startReportShapeList() {
        if (modifyShapeList == null || modifyShapeList.size() == 0) {
            // With nothing to upload, ApiUtils.notehb is called with the token instead, once per
            // tick.
            ApiUtils.notehb(token);
            return;
        }
        for (DocPageBean docPageBean : modifyShapeList) {
            reportShape(docPageBean.getDocId(), docPageBean.getPageId());
        }
        // The list is cleared once the uploads are started; a failed upload puts its page back,
        // so it is retried on the next report.
        releaseModfyShapeList();
    }

    public void reportShape(final String docid, final String pageid) {
        // The current shapes come from onNoteManagerListener; an empty string is sent as ""
        // without zipping.
        String shapesJson = onNoteManagerListener.onGetShapeByDocPage(docid, pageid);
        String zipData = "";
        if (!"".equals(shapesJson)) {
            zipData = zip(shapesJson);
        }
        // On success the response body is saved as this page's persisted version, so the next load
        // compares server data against the uploaded version.
        ApiUtils.noteRq(token, docid, pageid, zipData, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object response) {
                String body = (String) response;
                VersionManager.saveVersion(userId, roomId, docid, pageid, body);
            }

            @Override
            public void onError(int code, String msg) {
                // The page is re-queued through the handler so the list is changed on the main
                // looper, the same thread the timer reads it on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        addModifyShapeDocPage(new DocPageBean(docid, pageid));
                    }
                });
            }
        });
    }

    @Override
    public void loadCloudNoteShape(final String docId, final String pageid, final OnRqCloudNoteListener onRqCloudNoteListener) {
        //如果没有请求到云端笔记列表，则是没有
        if (shapeIndexMap == null) {
            onRqCloudNoteListener.onNoNewData();
            return;
        }
        // A page is fetched only when the index lists it and it has not been requested yet by this
        // manager; the mark is set before the request, so a failed or empty reply is not retried.
        if (shapeIndexMap.containsKey(getKey(docId, pageid)) && !hasRqShapeMap.containsKey(getKey(docId, pageid))) {
            String version = getVersionByDocPage(docId, pageid);
            hasRqShapeMap.put(getKey(docId, pageid), "");
            // The known version is sent along; for example a stored "3" and a reply version of "4"
            // give new data, while a reply of "3" gives onNoNewData.
            ApiUtils.getPageNote(token, docId, pageid, version, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object response) {
                    String body = (String) response;
                    JSONObject jsonObject = JSON.parseObject(body);
                    // The code is read from the same body by ResponseParse; any nonzero code
                    // counts as no new data.
                    int code = ResponseParse.getCode(body);
                    if (code == 0) {
                        String newVersion = jsonObject.getString("version");
                        // When the code is 0 but the version is not newer, onNoNewData is called.
                        if (isLasterVersion(version, newVersion)) {
                            String data = jsonObject.getString("data");
                            String key = getKey(docId, pageid);
                            // The zipped data is cached, and the version is stored both in memory
                            // and in preferences, so getVersionByDocPage returns it on the next
                            // lookup.
                            docPageShapeMap.put(key, data);
                            shapeVersionMap.put(key, newVersion);
                            VersionManager.saveVersion(userId, roomId, docId, pageid, newVersion);
                            // The data field is zipped text; it is unzipped and reduced to
                            // {"shapes": [...]} before it reaches the listener.
                            String shapeUnZip = unZip(data);
                            String shapes = getShapesData(shapeUnZip);
                            onRqCloudNoteListener.onHasNewData(shapes);
                        } else {
                            onRqCloudNoteListener.onNoNewData();
                        }
                    } else {
                        onRqCloudNoteListener.onNoNewData();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    onRqCloudNoteListener.onNoNewData();
                }
            });
        } else {
            onRqCloudNoteListener.onNoNewData();
        }
    }

    private String zip(String str) {
        String zip = FileUtil.zipMessage(str);
        return zip;
    }

    private String unZip(String str) {
        String unzip = FileUtil.unZipMessage(str);
        return unzip;
    }

    /**
     * 提取出shapes数据
     */
    private String getShapesData(String jsonObject) {
        // Returns null when shapeData or its shapes array is missing; any other fields inside
        // shapeData are dropped.
        JSONObject jsonShapeData = JSON.parseObject(jsonObject);
        if (jsonShapeData.containsKey("shapeData")) {
            JSONObject shapeDataObject = jsonShapeData.getJSONObject("shapeData");
            if (shapeDataObject.containsKey("shapes")) {
                JSONArray shapesArray = shapeDataObject.getJSONArray("shapes");
                JSONObject shapesObject = new JSONObject();
                shapesObject.put("shapes", shapesArray);
                String shapesData = shapesObject.toJSONString();
                return shapesData;
            }
        }
        return null;
    }

    /**
     * Runs on the handler's looper at each tick: it reports, then schedules the next tick, which
     * keeps the one-minute cycle going until release removes it.
     */
    public class ReportDataThread implements Runnable {
        @Override
        public void run() {
            startReportShapeList();
            startTime();
        }
    }
}
