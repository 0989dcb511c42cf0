/*
 * Keeps the current user's note shapes for each room, document and page, both in an in-memory map
 * and as JSON in preference storage under a key built from user, room, document and page ids. A
 * stroke arrives as a start shape, a run of points and an end point, and the end step turns these
 * into a shape whose points are relative to the end rectangle, then saves it. Moves, resizes, text
 * additions and batched deletes edit the cached list, rewrite the stored JSON, tell the note
 * manager which page changed, and notify listeners, some of them after a main-thread delay.
 * initData must run before any drawing, text or delete call, because those calls use the manager
 * it creates.
 */
package com.tortavo.classboardsdk.cloudnote;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classboardsdk.format.DataFormToJsonUtils;
import com.tortavo.classboardsdk.format.DataFormatToModeUtils;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.storage.XYPreference;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudNote {
    /**
     * The constructor appends the user id and an underscore, and each storage key then appends the
     * room, document and page ids with no separator: user u1, room r9, doc d2 and page p3 give
     * cache_note_u1_r9d2p3.
     */
    private String keyType = "cache_note_"; // 后面需增加userId;
    private String token = null;
    private String userId = null;
    private String roomId;

    private Context context;

    private boolean isLocalCloudNotes = false; // 是否是本地的云笔记
    /**
     * Used as a set of keys whose cached list is non-empty, with each value equal to its key;
     * hasShape reads only this map.
     */
    private Map<String, String> hasShapeMap = new HashMap<>();

    /**
     * Move, scale and delete edit these lists in place and then write the whole list back to
     * storage.
     */
    private Map<String, List<BaseLineInfo>> docShapes = new HashMap<>(); // 数据在内存中的map

    /**
     * Together with pointInfoList and endPointInfo, this holds the stroke in progress; clean
     * resets all three after a shape is saved.
     */
    private BaseLineInfo baseLineInfo;
    private List<PostPointInfo> pointInfoList;
    private PostPointInfo endPointInfo;
    private Handler handler;

    private ShapeChangeRunnable shapeChangeRunnable;
    private NoteBaseManager noteManager;

    public OnCloudNoteChangeListener onCloudNoteChangeListener;
    /**
     * True while a delete batch timer is pending, so later deletes join that batch instead of
     * starting a new timer.
     */
    public boolean isCollecting = false;
    private OnDelListener onDelListener;

    /**
     * Shapes waiting for the pending delete batch; the timer runnable empties it once they are
     * removed.
     */
    public List<BaseLineInfo> baseLineInfos = new ArrayList<>();


    public CloudNote(String token, Context context) {
        this.context = context;
        this.token = token;
        // The parsed user id goes into every storage key and is also passed to the cloud manager.
        this.userId = TokenParse.getUserId(token);
        keyType = keyType + userId + "_";
        // The handler is bound to the main looper, so delayed deletes and change notices run on
        // the main thread.
        handler = new Handler(context.getMainLooper());
        shapeChangeRunnable = new ShapeChangeRunnable();
    }

    public void setLocalCloudNotes(boolean localCloudNotes) {
        isLocalCloudNotes = localCloudNotes;
    }

    public void setOnCloudNoteChangeListener(OnCloudNoteChangeListener listener) {
        onCloudNoteChangeListener = listener;
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    public void setRoomId(String roomId){
        this.roomId = roomId;
        // initData also passes roomId to the manager, so this setter and initData can be called in
        // either order.
        if(noteManager!=null){
            noteManager.setRoomId(roomId);
        }
    }

    /**
     * Chooses the cloud or local manager and registers a callback through which the manager can
     * ask for a page's stored shapes as a JSON payload.
     */
    public void initData(boolean isCloudNote) {
        if (isCloudNote) {
            noteManager = new NoteCloudManager(token, userId, context);
        } else {
            noteManager = new NoteLocalManager();
        }
        noteManager.setRoomId(roomId);
        noteManager.setOnNoteManagerListener(new NoteBaseManager.OnNoteManagerListener() {
            @Override
            public String onGetShapeByDocPage(String docId, String pageId) {
                String shapeJsonStr = loadDataJsonStrByDocPageId(docId, pageId);
                // Returns an empty string when nothing is stored or the stored shapes array is
                // missing or empty.
                if (isShapesNull(shapeJsonStr)) {
                    return "";
                }
                try {
                    // Builds a payload shaped as {docId, pageId, shapeData: {pageid, shapes}},
                    // with the shapes array copied from storage.
                    JSONObject paramData = new JSONObject();
                    paramData.put("docId", docId);
                    paramData.put("pageId", pageId);
                    JSONObject data = new JSONObject();
                    data.put("pageid", pageId);
                    JSONArray jsonArray = JSON.parseObject(shapeJsonStr).getJSONArray("shapes");
                    data.put("shapes", jsonArray);
                    paramData.put("shapeData", data);
                    return paramData.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure returns null, which is distinct from the empty string
                    // returned for a page with no shapes.
                    return null;
                }
            }
        });
    }

    /**
     * Returns true for null, unparsable JSON, or a missing or empty shapes array; the exception is
     * swallowed, so broken data counts as empty.
     */
    private boolean isShapesNull(String shapeJsonStr) {
        if (shapeJsonStr == null)
            return true;
        try {
            JSONObject data = JSONObject.parseObject(shapeJsonStr);
            JSONArray jsonArray = data.getJSONArray("shapes");
            if (jsonArray != null && jsonArray.size() != 0)
                return false;
        } catch (Exception e) {

        }
        return true;
    }

    public void startDraw(BaseLineInfo baseLineInfo) {
        // The start shape supplies the style and the first point for the shape that computeShape
        // builds.
        this.baseLineInfo = baseLineInfo;
    }

    public void drawing(PostPointInfo postPointInfo) {
        // The list is created lazily on the first point of each stroke, because endDraw and
        // cleanShapeByPageId set it back to null.
        if (pointInfoList == null) {
            pointInfoList = new ArrayList<>();
        }
        pointInfoList.add(postPointInfo);
    }

    public void endDraw(PostPointInfo postPointInfo) {
        this.endPointInfo = postPointInfo;
        // computeShape reads endPointInfo and pointInfoList, so it must run after endPointInfo is
        // set and before the list is cleared; clearing it here also resets the stroke when
        // computeShape returns early.
        computeShape();
        pointInfoList = null;
        noteManager.addModifyShapeDocPage(new DocPageBean(postPointInfo.getDocId(), postPointInfo.getPagerId()));
        if (onCloudNoteChangeListener != null) {
            onCloudNoteChangeListener.onAddPage(postPointInfo.getDocId(), postPointInfo.getPagerId());
        }
        if (onCloudNoteChangeListener != null) {
            // The change notice from endDraw goes out at once; move, scale and text changes send
            // theirs through the 300 ms debounce instead.
            onCloudNoteChangeListener.onShapeChange(postPointInfo.getDocId(), postPointInfo.getPagerId());
        }
    }

    public void moveDraw(PostPointInfo endPostPoint) {
        String key = keyType + roomId + endPostPoint.getDocId() + endPostPoint.getPagerId();
        // If the page is not cached in memory, the page is only marked modified and a change
        // notice is scheduled; if no shape has the id, the method returns before either happens.
        if (docShapes.containsKey(key)) {
            List<BaseLineInfo> baseLineInfos = docShapes.get(key);
            BaseLineInfo baseLineInfo = getBaseLineInfoByList(baseLineInfos, endPostPoint.getId());
            if (baseLineInfo == null)
                return;
            // Only the rectangle origin changes here; scaleDraw also sets width and height.
            baseLineInfo.setRectF(endPostPoint.getRectX(), endPostPoint.getRectY());
            // The in-place edit changes the cached list, which is then serialized back under the
            // same key.
            XYPreference.addCustomAppProfile(key, DataFormToJsonUtils.converModuleListToJson(baseLineInfos));
        }
        noteManager.addModifyShapeDocPage(new DocPageBean(endPostPoint.getDocId(), endPostPoint.getPagerId()));
        startTimeShapeChangge(endPostPoint.getDocId(), endPostPoint.getPagerId());
    }

    public void scaleDraw(PostPointInfo endPostPoint) {
        String key = keyType + roomId + endPostPoint.getDocId() + endPostPoint.getPagerId();
        if (docShapes.containsKey(key)) {
            List<BaseLineInfo> baseLineInfos = docShapes.get(key);
            BaseLineInfo baseLineInfo = getBaseLineInfoByList(baseLineInfos, endPostPoint.getId());
            if (baseLineInfo == null)
                return;
            baseLineInfo.setRectF(endPostPoint.getRectX(), endPostPoint.getRectY(), endPostPoint.getW(), endPostPoint.getH());
            XYPreference.addCustomAppProfile(key, DataFormToJsonUtils.converModuleListToJson(baseLineInfos));
        }
        noteManager.addModifyShapeDocPage(new DocPageBean(endPostPoint.getDocId(), endPostPoint.getPagerId()));
        startTimeShapeChangge(endPostPoint.getDocId(), endPostPoint.getPagerId());
    }

    public void addTextShape(TextInfo textInfo) {
        String key = keyType + roomId + textInfo.getDocId() + textInfo.getPageid();
        List<BaseLineInfo> baseLineInfos;
        if (docShapes.containsKey(key)) {
            baseLineInfos = docShapes.get(key);
            BaseLineInfo baseLineInfo = getBaseLineInfoByList(baseLineInfos, textInfo.getId());
            // A text shape whose id is already on the page is not added twice, but the list is
            // still saved, the page is marked modified and listeners are told.
            if (baseLineInfo == null) {
                baseLineInfos.add(textInfo);
            }
        } else {
            baseLineInfos = new ArrayList<>();
            baseLineInfos.add(textInfo);
            docShapes.put(key, baseLineInfos);
        }
        XYPreference.addCustomAppProfile(key, DataFormToJsonUtils.converModuleListToJson(baseLineInfos));
        noteManager.addModifyShapeDocPage(new DocPageBean(textInfo.getDocId(), textInfo.getPageid()));
        startTimeShapeChangge(textInfo.getDocId(), textInfo.getPageid());
        if (onCloudNoteChangeListener != null) {
            onCloudNoteChangeListener.onAddPage(textInfo.getDocId(), textInfo.getPageid());
        }
    }

    /**
     * Appends a finished shape to its page list, creating and registering the list on the first
     * shape of that page, then saves the list.
     */
    private void addShapeToCache(BaseLineInfo baseLineInfo) {
        String key = keyType + roomId + baseLineInfo.getDocId() + baseLineInfo.getPageid();
        List<BaseLineInfo> baseLineInfos;
        if (docShapes.containsKey(key)) {
            baseLineInfos = docShapes.get(key);
            if (baseLineInfos == null)
                baseLineInfos = new ArrayList<>();
            baseLineInfos.add(baseLineInfo);
        } else {
            baseLineInfos = new ArrayList<>();
            baseLineInfos.add(baseLineInfo);
            docShapes.put(key, baseLineInfos);
        }

        // Marks the page as having shapes before the list is written to storage.
        updateHasShapeMap(key, baseLineInfos);
        String shapeJson = DataFormToJsonUtils.converModuleListToJson(baseLineInfos);
        XYPreference.addCustomAppProfile(key, shapeJson);
        KLog.d("cache json = " + shapeJson);
    }

    private List<BaseLineInfo> getShapeListFromCache(String docId, String pageId) {
        String key = roomId + docId + pageId;
        if (docShapes.containsKey(key)) {
            List<BaseLineInfo> baseLineInfos = docShapes.get(key);
            return baseLineInfos;
        } else {
            return null;
        }
    }

    /**
     * The first call starts a 150 ms timer, and calls made before it fires only append to the
     * batch. For example, deletes at 0, 50 and 120 ms are removed together at 150 ms. Only the
     * listener passed to the first call of a batch is told when it completes.
     */
    public synchronized void delDraw(BaseLineInfo baseLineInfo, final OnDelListener onDelListener) {
        KLog.d("delDraw---");
        if (!isCollecting) {
            isCollecting = true;
            baseLineInfos.add(baseLineInfo);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    realDelCacheDraw(baseLineInfos);
                    baseLineInfos.clear();
                    isCollecting = false;
                    if (null != onDelListener) {
                        onDelListener.onDelComplete();
                    }
                    KLog.d("delDraw--- end");
                }
            }, 150);

        } else {
            baseLineInfos.add(baseLineInfo);
        }
        // Each call marks its page as modified at once, before the batched removal actually runs.
        noteManager.addModifyShapeDocPage(new DocPageBean(baseLineInfo.getDocId(), baseLineInfo.getPageid()));
    }

    private void realDelCacheDraw(List<BaseLineInfo> baseLineInfos) {
        if (baseLineInfos == null || baseLineInfos.size() == 0)
            return;
        // The storage key comes from the first shape in the batch, so every shape is matched
        // against that single page's list.
        String docId = baseLineInfos.get(0).getDocId();
        String pageid = baseLineInfos.get(0).getPageid();

        String key = keyType + roomId + docId + pageid;
        if (docShapes.containsKey(key)) {
            List<BaseLineInfo> cache = docShapes.get(key);
            if (cache == null || cache.size() == 0)
                return;
            List<BaseLineInfo> delList = new ArrayList<>();
            for (BaseLineInfo cacheInfo : cache) {
                if (cacheInfo == null) continue;
                for (BaseLineInfo delInfo : baseLineInfos) {
                    if (delInfo == null) continue;
                    // Shapes are matched by id rather than by object, so a deleted copy removes
                    // the cached instance with the same id.
                    if (delInfo.getId().equals(cacheInfo.getId())) {
                        delList.add(cacheInfo);
                        break;
                    }
                }
            }
            // Removal happens after the loop because removing inside a for-each over cache would
            // throw ConcurrentModificationException.
            cache.removeAll(delList);

            // When the list becomes empty, the key leaves hasShapeMap and docShapes, but storage
            // is still rewritten with the empty list.
            updateHasShapeMap(key, cache);
            XYPreference.addCustomAppProfile(key, DataFormToJsonUtils.converModuleListToJson(cache));
            if (cache == null || cache.size() == 0) {
                if (onCloudNoteChangeListener != null) {
                    onCloudNoteChangeListener.onRemovePage(docId, pageid);
                }
            }
        }
    }


    /**
     * Linear search that skips null entries; id must be non-null because it is the receiver of
     * equals.
     */
    private BaseLineInfo getBaseLineInfoByList(List<BaseLineInfo> baseLineInfos, String id) {
        if (baseLineInfos == null)
            return null;
        for (BaseLineInfo baseLineInfo : baseLineInfos) {
            if (baseLineInfo == null)
                continue;
            if (id.equals(baseLineInfo.getId())) {
                return baseLineInfo;
            }
        }
        return null;
    }

    private  void computeShape(){
        if(baseLineInfo == null)
            return;
        // Builds a new finished hand-write shape that copies id, layer, colour, width, alpha and
        // page from the start shape, with its rectangle taken from the end point.
        BaseLineInfo shape = new BaseLineInfo();
        shape.setRectF(endPointInfo.getRectX(), endPointInfo.getRectY(),endPointInfo.getW(),endPointInfo.getH());
        shape.setDocId(baseLineInfo.getDocId());
        shape.setDrawDone(true);
        shape.setLineWidth(baseLineInfo.getLineWidth());
        shape.setId(baseLineInfo.getId());
        shape.setLayer(baseLineInfo.getLayer());
        shape.setEvent(1);
        shape.setColor(baseLineInfo.getColor());
        shape.setOperatorName(baseLineInfo.getOperatorName());
        shape.setNeedShowName(false);
        shape.setPageid(baseLineInfo.getPageid());
        shape.setAlpha(baseLineInfo.getAlpha());
        shape.setType(DrawType.HAND_WRITE);
        shape.setCloudType(true);
        //转换比
        double rectX = endPointInfo.getRectX();
        double rectY = endPointInfo.getRectY();
        double w0 = endPointInfo.getW();
        double h0 = endPointInfo.getH();
        // The start shape's point list must be non-empty; its first point is prepended so the
        // stroke begins where it was started.
        PointInfo pointInfo = baseLineInfo.getPointList().get(0);
        PostPointInfo postPointInfo = new PostPointInfo(pointInfo.getX(),pointInfo.getY());
        if(pointInfoList==null)
            return;
        pointInfoList.add(0,postPointInfo);

        for (int i = 0; i < pointInfoList.size(); ) {
            postPointInfo = pointInfoList.get(i);
            double distX = postPointInfo.x-rectX;
            double distY = postPointInfo.y-rectY;
            // Each point is made relative to the end rectangle: with rectX 100, width 200 and x
            // 150, the result is (150-100)/200 = 0.25. A width or height of zero yields infinity
            // or NaN under double division.
            double x = distX/w0;
            double y = distY/h0;
            // i is incremented before the PointInfo is built, so point indices run from 1 to n.
            i++;
            PointInfo point = new PointInfo(x,y,i);
            point.setDocId(shape.getDocId());
            point.setPagerId(shape.getPageid());
            shape.addPoint(point);
        }
        addShapeToCache(shape);
        // State is cleared only after a successful save; the early returns above leave it for
        // endDraw to reset.
        clean();
    }

    private void clean()
    {
        baseLineInfo=null;
        pointInfoList=null;
        endPointInfo=null;
    }

    public List<BaseLineInfo> loadDataByDocPageId(String docId, String pageId) {
        try {
            // Outside local cloud-note mode this returns null and reads nothing; any failure while
            // parsing returns an empty list instead of null.
            if (!isLocalCloudNotes) {
                return null;
            }
            String key = keyType + roomId + docId + pageId;
            String result = XYPreference.getCustomAppProfile(key);
            if (result == null)
                return null;
            List<BaseLineInfo> baseLineInfos = DataFormatToModeUtils.toModeBaseShapeList(result);
            if (baseLineInfos == null)
                return null;
            for (BaseLineInfo shape : baseLineInfos) {
                if (shape != null) {
                    // Every shape loaded from storage is flagged as a cloud shape, as computeShape
                    // does for new strokes.
                    shape.setCloudType(true);
                }
            }
            // The parsed list replaces any in-memory list for the page, so later moves and deletes
            // act on these new objects.
            docShapes.put(key, baseLineInfos);
            updateHasShapeMap(key, baseLineInfos);
            return baseLineInfos;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public String loadDataJsonStrByDocPageId(String docId, String pageId) {
        String key = keyType + roomId + docId + pageId;
        return XYPreference.getCustomAppProfile(key);
    }

    /**
     * Parses storage on every call, unlike hasShape, which checks only the in-memory key set
     * filled by loads, adds and deletes.
     */
    public boolean hasShapeByDocPageId(String docId, String pageId) {
        String key = keyType + roomId + docId + pageId;
        String result = XYPreference.getCustomAppProfile(key);
        if (result == null)
            return false;
        List<BaseLineInfo> baseLineInfos = DataFormatToModeUtils.toModeBaseShapeList(result);
        if (baseLineInfos != null && baseLineInfos.size() != 0) {
            return true;
        }
        return false;
    }

    private void updateHasShapeMap(String key, List<BaseLineInfo> baseLineInfos) {
        if (baseLineInfos != null && baseLineInfos.size() > 0) {
            hasShapeMap.put(key, key);
        } else {
            if (hasShapeMap.containsKey(key)) {
                hasShapeMap.remove(key);
                docShapes.remove(key);
            }
        }
    }

    public boolean hasShape(String docId, String pageId) {
        String key = keyType + roomId + docId + pageId;
        if (hasShapeMap.containsKey(key)) {
            return true;
        } else {
            return false;
        }
    }

    public void cleanShapeByPageId(String docId, String pageId) {
        String key = keyType + roomId + docId + pageId;
        // Clears the page in storage and in memory, and also drops any points of a stroke still in
        // progress.
        XYPreference.removeAppProfile(key);
        docShapes.remove(key);
        pointInfoList = null;
        cleanShapeMap(key);
    }

    public void cleanShapeMap(String key) {
        if (hasShapeMap.containsKey(key)) {
            hasShapeMap.remove(key);
        }
    }


    // 加载本地缓存的云笔记
    public void loadLocalNoteShape(final String docId, final String pageId, OnCloudNoteShapeRqListener listener) {
        // The listener is called only when the list is non-empty, so it may be null when nothing
        // is stored.
        List<BaseLineInfo> baseShapeList = loadDataByDocPageId(docId, pageId);
        if (baseShapeList == null || baseShapeList.size() == 0) {
            return;
        }
        listener.callback(docId, pageId, baseShapeList);
    }

    /**
     * 请求云笔记的数据
     */
    public void loadCloudNoteShape(final String docId, final String pageId, OnCloudNoteShapeRqListener listener) {
        // Does nothing outside local cloud-note mode or when no listener is given.
        if (!isLocalCloudNotes) {
            return;
        }
        if (listener != null) {
            noteManager.loadCloudNoteShape(docId, pageId, new NoteBaseManager.OnRqCloudNoteListener() {
                @Override
                public void onHasNewData(String data) {
                    String key = keyType + roomId + docId + pageId;
                    // New data is saved first and then read back through loadDataByDocPageId, so
                    // it is parsed and cached like local data; the callback runs even if that
                    // result is null or empty.
                    XYPreference.addCustomAppProfile(key, data);
                    List<BaseLineInfo> baseShapeList = loadDataByDocPageId(docId, pageId);
                    listener.callback(docId, pageId, baseShapeList);
                }

                @Override
                public void onNoNewData() {
                    // With no new data, the stored copy is used, and the callback runs only when
                    // that copy has shapes.
                    List<BaseLineInfo> baseShapeList = loadDataByDocPageId(docId, pageId);
                    if (baseShapeList == null || baseShapeList.size() == 0) {
                        return;
                    }
                    listener.callback(docId, pageId, baseShapeList);
                }
            });
        }
    }


    public void release() {
        if(noteManager!=null){
            noteManager.release();
        }
    }

    public interface OnCloudNoteShapeRqListener {
        void callback(String docId, String pageId, List<BaseLineInfo> baseShapeList);
    }

    public interface OnCloudNoteChangeListener {
        // 每一页画笔的数据有变化的时候
        void onShapeChange(String docId, String pageId);

        void onAddPage(String docId, String pageId);

        // 当前页没数据了，page应该移除
        void onRemovePage(String docId, String pageId);
    }


    /**
     * Debounces change notices: removing the pending runnable and reusing one instance means only
     * the last document and page are reported, 300 ms after the last change. Changes at 0 and 100
     * ms give a single notice at 400 ms.
     */
    private void startTimeShapeChangge(String docId, String pageId) {
        handler.removeCallbacks(shapeChangeRunnable);
        shapeChangeRunnable.initData(docId, pageId);
        handler.postDelayed(shapeChangeRunnable, 300);
    }

    /**
     * A single instance is reused, and its ids are overwritten on each schedule, before it is
     * posted again.
     */
    public class ShapeChangeRunnable implements Runnable {

        private String docId;
        private String pageId;

        public void initData(String docId, String pageId) {
            this.docId = docId;
            this.pageId = pageId;
        }

        @Override
        public void run() {
            if (onCloudNoteChangeListener != null) {
                onCloudNoteChangeListener.onShapeChange(docId, pageId);
            }
        }
    }

    public interface OnDelListener {
        public void onDelComplete();
    }
}
