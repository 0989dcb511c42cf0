/*
 * Keeps the shapes drawn on each document page in memory and saves each page's whole list as JSON
 * through XYPreference. The key is roomId, docId and pageId joined together, so setRoomId must
 * come first or keys start with "null". A stroke takes three calls: startDraw records a template
 * line, drawing collects points, and endDraw builds a hand-written shape whose points are relative
 * to the final bounding box, then appends it to the page. moveDraw and scaleDraw change a stored
 * shape's rectangle, and delDraw gathers deletes for 150 ms before removing them.
 */
package com.tortavo.classboardsdk.cache;

import android.content.Context;
import android.os.Handler;

import com.tortavo.classboardsdk.format.DataFormToJsonUtils;
import com.tortavo.classboardsdk.format.DataFormatToModeUtils;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.storage.XYPreference;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现图形缓存
 */

public class ShapeCache {

    /**
     * Bound to the main looper in the constructor, so the delayed batch delete runs on the main
     * thread.
     */
    private Handler handler;
    public interface OnDelListener {
        void onDelComplete();
    }

    private OnDelListener onDelListener;

    /**
     * Used as a set of page keys whose list is non-empty; each value is the same as its key.
     */
    private Map<String, String> hasShapeMap = new HashMap<String, String>();
    /**
     * Page key to its list of shapes. It is filled by addShapeToCache or by loadDataByDocPageId,
     * and moveDraw and scaleDraw only see pages that are here.
     */
    private Map<String, List<BaseLineInfo>> docShapes = new HashMap<>();
    /**
     * True while a delete batch is waiting for its timer; delDraw reads it to decide whether to
     * start a new batch.
     */
    public boolean isCollecting = false;
    public List<BaseLineInfo> baseLineInfos = new ArrayList<>();
    /**
     * Points of the stroke in progress. It is null between strokes, created on the first drawing
     * call, and reset by endDraw.
     */
    private List<PostPointInfo> pointInfoList;
    private BaseLineInfo baseLineInfo;
    private PostPointInfo endPointInfo;
    private Context context;
    private String roomId;

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    public ShapeCache(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper());
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The template must have at least one point, since computeShape reads its first point.
     */
    public void startDraw(BaseLineInfo bi) {
        this.baseLineInfo = bi;
    }

    public void drawing(PostPointInfo pp) {
        if (pointInfoList == null) {
            pointInfoList = new ArrayList<PostPointInfo>();
        }
        pointInfoList.add(pp);
    }

    public void endDraw(PostPointInfo pp) {
        this.endPointInfo = pp;
        // computeShape has to run before the list is dropped, because it reads the collected
        // points.
        computeShape();
        this.pointInfoList = null;

    }

    public void moveDraw(PostPointInfo pp) {
        // Does nothing unless the page is already in docShapes and holds a shape with this id. The
        // two-argument setRectF changes only the position, and the whole page list is then written
        // again.
        String str = roomId + pp.getDocId() + pp.getPagerId();
        if (docShapes.containsKey(str)) {
            List<BaseLineInfo> list = docShapes.get(str);
            BaseLineInfo baseLineInfo = getBaseLineInfoByList(list, pp.getId());
            if (baseLineInfo == null) {
                return;
            }
            baseLineInfo.setRectF(pp.getRectX(), pp.getRectY());
            String json = DataFormToJsonUtils.converModuleListToJson(list);
            XYPreference.addCustomAppProfile(str, json);
        }
    }

    public void scaleDraw(PostPointInfo pp) {
        String str = roomId + pp.getDocId() + pp.getPagerId();
        if (docShapes.containsKey(str)) {
            List<BaseLineInfo> list = docShapes.get(str);
            BaseLineInfo baseLineInfo = getBaseLineInfoByList(list, pp.getId());
            if (baseLineInfo == null) {
                return;
            }
            // Unlike moveDraw, this also sets width and height from the point.
            baseLineInfo.setRectF(pp.getRectX(), pp.getRectY(), pp.getW(),
                    pp.getH());
            String json = DataFormToJsonUtils.converModuleListToJson(list);
            XYPreference.addCustomAppProfile(str, json);
        }
    }

    public void addTextShape(BaseLineInfo baseLineInfo) {
        addShapeToCache(baseLineInfo);
    }

    private void addShapeToCache(BaseLineInfo baseLineInfo) {
        String str = roomId + baseLineInfo.getDocId()
                + baseLineInfo.getPageid();
        List<BaseLineInfo> list;
        // The existing list is changed in place, so the docShapes entry already holds the new
        // shape.
        if (docShapes.containsKey(str)) {
            list = docShapes.get(str);
            if (list == null) {
                list = new ArrayList<BaseLineInfo>();
            }
            list.add(baseLineInfo);

        } else {
            list = new ArrayList<BaseLineInfo>();
            list.add(baseLineInfo);
            docShapes.put(str, list);
        }
        // Marks the page as having shapes, then overwrites the stored JSON with the whole list.
        updateHasShapeMap(str, list);
        String json = DataFormToJsonUtils.converModuleListToJson(list);
        XYPreference.addCustomAppProfile(str, json);
        KLog.d("cache json = " + json);
    }

    private List<BaseLineInfo> getShapeListFromCache(String docId, String pageId) {
        String str = roomId + docId + pageId;
        if (docShapes.containsKey(str)) {
            return docShapes.get(str);
        }
        return null;
    }

    /**
     * The first call in a quiet period starts a 150 ms timer, and later calls only add to the
     * batch. Example: deletes at 0, 50 and 100 ms are removed together at 150 ms in one write.
     * Only the listener passed with the first call is notified.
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
                    if (onDelListener != null) {
                        onDelListener.onDelComplete();
                    }
                    KLog.d("delDraw--- end");
                }
            }, 150);
        } else {
            baseLineInfos.add(baseLineInfo);
        }
    }

    private void realDelCacheDraw(List<BaseLineInfo> cls) {
        if (cls == null) {
            return;
        }
        if (cls.size() == 0) {
            return;
        }
        // The page is taken from the first entry, and every id is matched only against that page's
        // list.
        String str = roomId + cls.get(0).getDocId()
                + cls.get(0).getPageid();
        if (docShapes.containsKey(str)) {
            List<BaseLineInfo> list = docShapes.get(str);
            if (list == null) {
                return;
            }
            if (list.size() == 0) {
                return;
            }
            List<BaseLineInfo> del_list = new ArrayList<BaseLineInfo>();
            // Matches are gathered first and removed afterwards with removeAll, since removing
            // during the for-each would throw ConcurrentModificationException.
            for (BaseLineInfo baseLineInfo : list) {
                for (BaseLineInfo del : cls) {
                    if (del.getId().equals(baseLineInfo.getId())) {
                        del_list.add(baseLineInfo);
                        break;
                    }
                }
            }
            list.removeAll(del_list);
            // An emptied list drops the key from hasShapeMap and docShapes, but its JSON is still
            // written to storage.
            updateHasShapeMap(str, list);
            String json = DataFormToJsonUtils.converModuleListToJson(list);
            XYPreference.addCustomAppProfile(str, json);
        }
    }

    private BaseLineInfo getBaseLineInfoByList(List<BaseLineInfo> list,
                                               String id) {
        if (list == null) {
            return null;
        }

        for (BaseLineInfo baseLineInfo : list) {
            // id must be non-null, since equals is called on it.
            if (id.equals(baseLineInfo.getId())) {
                return baseLineInfo;
            }
        }
        return null;
    }

    /**
     * Builds a new hand-written shape that copies style, ids and layer from the startDraw
     * template. It takes its rectangle from the end point, and its points are the stroke's points
     * turned into fractions of that rectangle.
     */
    private void computeShape() {
        if (baseLineInfo == null) {
            return;
        }
        BaseLineInfo baseLineInfo2 = new BaseLineInfo();
        baseLineInfo2.setRectF(endPointInfo.getRectX(), endPointInfo.getRectY(),
                endPointInfo.getW(), endPointInfo.getH());
        baseLineInfo2.setDocId(baseLineInfo.getDocId());
        baseLineInfo2.setDrawDone(true);
        baseLineInfo2.setLineWidth(baseLineInfo.getLineWidth());
        baseLineInfo2.setId(baseLineInfo.getId());
        baseLineInfo2.setLayer(baseLineInfo.getLayer());
        baseLineInfo2.setEvent(1);
        baseLineInfo2.setColor(baseLineInfo.getColor());
        baseLineInfo2.setOperatorName(baseLineInfo.getOperatorName());
        baseLineInfo2.setNeedShowName(false);
        baseLineInfo2.setPageid(baseLineInfo.getPageid());
        baseLineInfo2.setAlpha(baseLineInfo.getAlpha());
        baseLineInfo2.setType(DrawType.HAND_WRITE);
        baseLineInfo2.setGraffiti(true);
        double left = endPointInfo.getRectX();
        double top = endPointInfo.getRectY();
        double width = endPointInfo.getW();
        double height = endPointInfo.getH();
        // The template's first point is put first, so the stroke begins where startDraw began;
        // this throws if the template has no points.
        PointInfo firstPoint = baseLineInfo.getPointList().get(0);
        PostPointInfo ppi = new PostPointInfo(firstPoint.getX(), firstPoint.getY());
        // With no drawing calls nothing is added, and the template and end point stay until later
        // calls overwrite them.
        if (pointInfoList == null) {
            return;
        }
        pointInfoList.add(0, ppi);
        // 将点坐标换算为相对于图形区域的比例
        for (int i = 0; i < pointInfoList.size(); i++) {
            PostPointInfo pointInfo = pointInfoList.get(i);
            // Example: left 100, width 200, x 150 gives 0.25. A width or height of 0 gives
            // Infinity or NaN in double division. Points are numbered from 1.
            double x = (pointInfo.x - left) / width;
            double y = (pointInfo.y - top) / height;
            PointInfo p = new PointInfo(x, y, (i + 1));
            p.setDocId(baseLineInfo2.getDocId());
            p.setPagerId(baseLineInfo2.getPageid());
            baseLineInfo2.addPoint(p);
        }
        addShapeToCache(baseLineInfo2);
        // Clears the stroke state so the next stroke starts empty.
        clean();
    }

    private void clean() {
        baseLineInfo = null;
        pointInfoList = null;
        endPointInfo = null;
    }

    /**
     * 通过docid动pagerid来获取cache里面数据
     *
     * @param docId
     * @param pageId
     * @return
     */
    public List<BaseLineInfo> loadDataByDocPageId(String docId, String pageId) {
        // Replaces the in-memory list for the page with the parsed stored JSON and marks each
        // shape as graffiti. It returns null when nothing is stored or parsing gives null.
        String str = roomId + docId + pageId;
        String json = XYPreference.getCustomAppProfile(str);
        if (json == null) {
            return null;
        }
        List<BaseLineInfo> list = DataFormatToModeUtils
                .toModeBaseShapeList(json);
        if (list == null) {
            return null;
        }
        for (BaseLineInfo baseLineInfo : list) {
            baseLineInfo.setGraffiti(true);
        }
        docShapes.put(str, list);
        updateHasShapeMap(str, list);
        return list;
    }

    /**
     * Returns the raw stored JSON and leaves docShapes and hasShapeMap as they are.
     */
    public String loadDataJsonStrByDocPageId(String docId, String pageId) {
        String str = roomId + docId + pageId;
        String json = XYPreference.getCustomAppProfile(str);
        return json;
    }

    /**
     * Reads and parses storage on every call, unlike hasShape, which checks only the in-memory
     * hasShapeMap.
     */
    public boolean hasShapeByDocPageId(String docId, String pageId) {
        String str = roomId + docId + pageId;
        String json = XYPreference.getCustomAppProfile(str);
        if (json == null) {
            return false;
        }
        List<BaseLineInfo> list = DataFormatToModeUtils
                .toModeBaseShapeList(json);
        if (list == null || list.size() == 0) {
            return false;
        }
        return true;
    }

    private void updateHasShapeMap(String str, List<BaseLineInfo> list) {
        // An empty or null list removes the page from docShapes only when hasShapeMap still had
        // the key.
        if (list == null || list.size() <= 0) {
            if (hasShapeMap.containsKey(str)) {
                hasShapeMap.remove(str);
                docShapes.remove(str);
            }
            return;
        }
        hasShapeMap.put(str, str);
    }

    public boolean hasShape(String docId, String pageId) {
        String str = roomId + docId + pageId;
        if (hasShapeMap.containsKey(str)) {
            return true;
        }
        return false;
    }

    /**
     * Also drops the points of any stroke in progress, whatever page it belongs to.
     */
    public void cleanShapeByPageId(String docId, String pageId) {
        String str = roomId + docId + pageId;
        XYPreference.removeAppProfile(str);
        docShapes.remove(str);
        pointInfoList = null;
        cleanShapeMap(str);
    }

    /**
     * Removes only the hasShapeMap mark; docShapes and storage keep their data.
     */
    public void cleanShapeMap(String str) {
        if (hasShapeMap.containsKey(str)) {
            hasShapeMap.remove(str);
        }
    }
}
