/*
 * Maintains the whiteboard's shapes for every document page in two parallel stores borrowed from
 * the DrawDataListener. paintDataMap holds each page's shapes as a list in insertion order, and
 * shapeMap indexes the same objects by shape id; both use docId concatenated with pageId as the
 * page key. Incoming events add, replace, move, resize or delete shapes by updating both stores
 * together and then asking the listener to redraw. A main-thread Handler runs delayed tasks that
 * hide a moved shape's operator name one second after its last move, with at most one pending task
 * per shape id.
 */
package com.tortavo.classwhiteboardview.whiteboard.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.BitmapInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.utils.DrawItemUtil;
import com.tortavo.classwhiteboardview.whiteboard.core.DrawDataListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPaintDeleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemDataFactory {

    /**
     * Used as the Glide request context and to obtain the main looper for the handler.
     */
    private Context context;

    /**
     * Supplies both stores and the current selection, and receives every redraw request.
     */
    private DrawDataListener paintDataListener;

    /**
     * Page key to that page's shapes in insertion order; this is the listener's own map, so
     * changes here change the listener's data.
     */
    private Map<String, ArrayList<BaseLineInfo>> paintDataMap;

    /**
     * Page key to shape id to shape; must stay in step with paintDataMap and hold the same
     * objects.
     */
    private HashMap<String, HashMap<String, BaseLineInfo>> shapeMap;

    /**
     * Bound to the main looper, so DelayRunnable tasks run on the UI thread.
     */
    private Handler handler;

    /**
     * Pending hide-name task per shape id, kept so that a newer move can cancel the previous one.
     */
    private Map<String, DelayRunnable> delayRunnableMap = new HashMap<>();


    /**
     * Both maps are fetched once here and cached; if the listener later swaps in new map
     * instances, this factory keeps writing to the old ones.
     */
    public ItemDataFactory(Context context, DrawDataListener paintDataListener) {
        this.context = context;
        this.paintDataListener = paintDataListener;
        paintDataMap = paintDataListener.getPaintDataMap();
        shapeMap = paintDataListener.getShapeMap();
        handler = new Handler(context.getMainLooper());
    }


    /**
     * 点移动位置更新
     */
    public void updatePoint(PostPointInfo postPointInfo) {
        String id = postPointInfo.getId();
        // No shapes on this page yet: nothing to update and no redraw.
        if (shapeMap.get(postPointInfo.getDocId() + postPointInfo.getPagerId()) == null) {
            return;
        }
        // An unknown id falls through to the redraw without changing anything.
        BaseLineInfo baseLineInfo = shapeMap.get(postPointInfo.getDocId() + postPointInfo.getPagerId()).get(id);
        if (baseLineInfo != null) {
            // Type 11 is a point of a stroke still being drawn; the operator name is shown while
            // it grows.
            if (postPointInfo.getType() == 11) {//点移动位置更新数据
                baseLineInfo.setShowOperatorName(true);
                // Freehand and highlighter strokes keep every point, while other shapes are
                // defined by start and end, so for them the new point only replaces the end.
                if (baseLineInfo.getType() != DrawType.HAND_WRITE && baseLineInfo.getType() != DrawType.Fluorescent) {
                    baseLineInfo.setPointEnd(new PointInfo(postPointInfo.x, postPointInfo.y));
                } else {
                    baseLineInfo.addPoint(new PointInfo(postPointInfo.x, postPointInfo.y));
                }
            } else if (postPointInfo.getType() == 12) {
                baseLineInfo.setDrawDone(true);
                baseLineInfo.setShowOperatorName(false);
                baseLineInfo.setRectF(postPointInfo.getRectX(), postPointInfo.getRectY(), postPointInfo.getW(), postPointInfo.getH());
                DrawItemUtil.changeXY(baseLineInfo);
            }
        }
        paintDataListener.refreshCurrentDrawView(postPointInfo.getDocId(), postPointInfo.getPagerId());
    }

    /**
     * 图元移动与缩放
     */
    public void moveAndScale(PostPointInfo moveInfo) {
        if (shapeMap == null) {
            return;
        }
        // Pages with no shapes are ignored without a redraw.
        if (shapeMap.get(moveInfo.getDocId() + moveInfo.getPagerId()) == null) {
            return;
        }
        BaseLineInfo moveItem = shapeMap.get(moveInfo.getDocId() + moveInfo.getPagerId()).get(moveInfo.getId());
        if (moveItem != null) {
            moveItem.setShowOperatorName(true);
            double moveLeft = moveInfo.getRectX();
            double moveTop = moveInfo.getRectY();
            // The old left and top are read before the rect changes, so the move delta can be
            // computed below.
            float left = moveItem.getRectF().left;
            float top = moveItem.getRectF().top;


            String id = moveItem.getId();
            // Cancelling the earlier move's task restarts the one-second timer, so the name stays
            // visible while moves keep arriving.
            if (delayRunnableMap.containsKey(moveItem.getId())) {
                handler.removeCallbacks(delayRunnableMap.get(id));
                delayRunnableMap.remove(id);
            }
            DelayRunnable delayRunnable = new DelayRunnable(moveItem, moveInfo);
            // 1000 ms after the last move, DelayRunnable hides the name and redraws.
            handler.postDelayed(delayRunnable, 1000);
            delayRunnableMap.put(moveItem.getId(), delayRunnable);

                // Type 101 moves without resizing: left and top jump to the new point and right
                // and bottom shift by the same delta. Example: rect 10,20,110,70 moved to 30,25
                // gives deltas -20 and -5, so right becomes 130 and bottom 75, keeping width 100
                // and height 50.
                if (moveInfo.getType() == 101) {
                    moveItem.getRectF().left = (float) moveLeft;
                    moveItem.getRectF().top = (float) moveTop;
                    moveItem.getRectF().right -=  ( left - moveLeft);
                    moveItem.getRectF().bottom -= ( top - moveTop);
                } else if (moveInfo.getType() == 102) {
                    double w = moveInfo.getW();
                    double h = moveInfo.getH();
                    moveItem.getRectF().left = (float)moveLeft;
                    moveItem.getRectF().top = (float)moveTop;
                    moveItem.getRectF().right = (float) (moveLeft + w);
                    moveItem.getRectF().bottom =(float) (moveTop + h);
                }

        }
        // The redraw happens even when the id was not found on the page.
        paintDataListener.refreshCurrentDrawView(moveInfo.getDocId(), moveInfo.getPagerId());

    }

    /**
     * The bitmap shape is stored right away without its pixels; Glide loads the image
     * asynchronously, and the callback attaches it and redraws that page.
     */
    private void addBitmap(BitmapInfo bitmapInfo) {
        Glide.with(context).asBitmap().load(bitmapInfo.getImageUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                bitmapInfo.setBitmap(bitmap);
                paintDataListener.refreshCurrentDrawView(bitmapInfo.getDocId(), bitmapInfo.getPageid());
            }
        });
        addItemToData(bitmapInfo);
    }


    /**
     * 添加单一图元
     */
    public void addItem(BaseLineInfo baseLineInfo, boolean is_address) {
        // Any exception in the handling below is printed and swallowed, which also skips the final
        // redraw.
        try {

            if (shapeMap != null) {
                // When is_address is true, a shape whose id already exists on the page is ignored,
                // so replayed data is not added twice; with false the check is skipped.
                if (shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()) != null && is_address) {
                    if (shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).get(baseLineInfo.getId()) != null) {
                        return;
                    }
                }
            }


            // Event 1 adds a shape: an unfinished one takes the real-time path, and a finished one
            // is normalised and stored.
            if (baseLineInfo.getEvent() == 1) {
                if (!baseLineInfo.isDrawDone()) {
                    addItemRealTime(baseLineInfo);
                } else {
                    // Rebuilds the rect from its own left, top, width and height through setRectF.
                    baseLineInfo.setRectF(baseLineInfo.getRectF().left, baseLineInfo.getRectF().top, baseLineInfo.getRectF().width(), baseLineInfo.getRectF().height());
                    // For arrows and straight lines from is_address data, the first and last
                    // points are replaced by new PointInfo objects with the same coordinates.
                    if (is_address && (baseLineInfo.getType() == DrawType.Arrow || baseLineInfo.getType() == DrawType.StraightLine)) {
                        if (baseLineInfo.getPointList().size() > 0) {
                            baseLineInfo.getPointList().set(0, new PointInfo(baseLineInfo.getPointList().get(0).x, baseLineInfo.getPointList().get(0).y));
                            baseLineInfo.getPointList().set(baseLineInfo.getPointList().size() - 1, new PointInfo(baseLineInfo.getPointList().get(baseLineInfo.getPointList().size() - 1).x, baseLineInfo.getPointList().get(baseLineInfo.getPointList().size() - 1).y));
                        }
                    }
                    // Bitmap shapes need their image loaded, so they go through addBitmap instead
                    // of straight into the stores.
                    if (baseLineInfo.getType() == DrawType.Bitmap) {
                        addBitmap((BitmapInfo) baseLineInfo);
                    } else {
                        addItemToData(baseLineInfo);
                    }
                }
            } else if (baseLineInfo.getEvent() == 3) {
                // Event 3 replaces the stored shape with the same id, or adds it when absent.
                updateItem(baseLineInfo);
            } else if (baseLineInfo.getEvent() == 2) {
                // Event 2 removes the stored shape with this id; removal is given the stored
                // object found by id rather than the incoming one.
                String key = baseLineInfo.getId();
                if (shapeMap != null) {
                    String docPagerId = baseLineInfo.getDocId() + baseLineInfo.getPageid();
                    if (shapeMap.containsKey(docPagerId)) {
                        BaseLineInfo baseLineInfo1 = shapeMap.get(docPagerId).get(key);
                        if (baseLineInfo1 != null) {
                            removeItem(baseLineInfo1);
                        }
                    }
                }
            }
            // Other event values change nothing but still trigger this redraw.
            paintDataListener.refreshCurrentDrawView(baseLineInfo.getDocId(), baseLineInfo.getPageid());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores a stroke that is still being drawn, after swapping its first point for a new
     * PointInfo with the same coordinates; an empty point list is stored as is.
     */
    private void addItemRealTime(BaseLineInfo baseLineInfo) {
        if (baseLineInfo.getPointList().size() > 0) {
            baseLineInfo.getPointList().set(0, new PointInfo(baseLineInfo.getPointList().get(0).x, baseLineInfo.getPointList().get(0).y));
        }
        addItemToData(baseLineInfo);

        paintDataListener.refreshCurrentDrawView(baseLineInfo.getDocId(), baseLineInfo.getPageid());

    }

    /**
     * Appends the shape to the page's list and indexes it by id, creating either structure for the
     * page's first shape; for example, docId d1 and pageId p3 share key d1p3. If the id is already
     * indexed, the map entry is overwritten while the list gains a second element.
     */
    private void addItemToData(BaseLineInfo baseLineInfo) {
        if (paintDataMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()) == null) {
            ArrayList<BaseLineInfo> baseLineInfoList = new ArrayList<>();
            baseLineInfoList.add(baseLineInfo);
            paintDataMap.put(baseLineInfo.getDocId() + baseLineInfo.getPageid(), baseLineInfoList);
        } else {
            paintDataMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).add(baseLineInfo);
        }

        if (shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()) == null) {
            HashMap<String, BaseLineInfo> baseLineInfoHashMap = new HashMap<>();
            baseLineInfoHashMap.put(baseLineInfo.getId(), baseLineInfo);
            shapeMap.put(baseLineInfo.getDocId() + baseLineInfo.getPageid(), baseLineInfoHashMap);
        } else {
            shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).put(baseLineInfo.getId(), baseLineInfo);
        }
        paintDataListener.refreshCurrentDrawView(baseLineInfo.getDocId(), baseLineInfo.getPageid());
    }

    /**
     * Replaces a shape in place, so its position in the page list is kept; a page or id not yet
     * present is added instead.
     */
    public void updateItem(BaseLineInfo baseLineInfo) {
        HashMap<String, BaseLineInfo> shape = shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid());
        if (shape == null) {
            addItemToData(baseLineInfo);
            return;
        }
        BaseLineInfo baseLineInfo1 = shape.get(baseLineInfo.getId());
        if (baseLineInfo1 != null) {
            // indexOf locates the stored object, which is then swapped for the incoming one in
            // both stores.
            int index = paintDataMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).indexOf(baseLineInfo1);
            paintDataMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).set(index, baseLineInfo);

            shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).put(baseLineInfo.getId(), baseLineInfo);
        } else {
            addItemToData(baseLineInfo);
        }
        paintDataListener.refreshCurrentDrawView(baseLineInfo.getDocId(), baseLineInfo.getPageid());

    }

    /**
     * Expects the page to exist in both stores; addItem checks shapeMap before calling this.
     */
    public void removeItem(BaseLineInfo baseLineInfo) {
        paintDataMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).remove(baseLineInfo);
        shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).remove(baseLineInfo.getId());
        paintDataListener.refreshCurrentDrawView(baseLineInfo.getDocId(), baseLineInfo.getPageid());
    }


    /**
     * 选中删除
     */
    public void deleteSelectItem(String docId, String pagerId) {
        if (paintDataMap.get(docId + pagerId) != null) {
            // Iterator.remove lets selected shapes be dropped from the list during the scan; each
            // is also removed from the id index.
            Iterator<BaseLineInfo> iterator = paintDataMap.get(docId + pagerId).iterator();
            while (iterator.hasNext()) {
                BaseLineInfo baseLineInfo = iterator.next();
                if (baseLineInfo.isSelected()) {
                    shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).remove(baseLineInfo.getId());
                    iterator.remove();
                }
            }
        }
        // The page is redrawn even when nothing was selected or the page is absent.
        paintDataListener.refreshPage(docId, pagerId);
    }

    /**
     * 选中删除
     */
    public void deleteAllSelectItem(String docId, OnPaintDeleteListener onPaintDeleteListener) {
        // Collects the distinct page ids touched so that each is refreshed once; for example,
        // selections on p1, p1 and p2 give two refreshPage calls.
        Set<String> set = new HashSet<>();
        // The selection comes from the listener and may span pages; each shape is removed from the
        // stores of its own page.
        for (Map.Entry<String, BaseLineInfo> entry : paintDataListener.getSelectItemList().entrySet()) {
            BaseLineInfo baseLineInfo = entry.getValue();
            String id = baseLineInfo.getDocId() + baseLineInfo.getPageid();
            if (shapeMap.get(id) != null) {
                shapeMap.get(id).remove(baseLineInfo.getId());
            }
            if (paintDataMap.get(id) != null) {
                paintDataMap.get(id).remove(baseLineInfo);
            }
            // The callback, if given, fires once per shape after it has left both stores.
            if (onPaintDeleteListener != null) {
                onPaintDeleteListener.onDeleteItem(baseLineInfo);
            }
            set.add(baseLineInfo.getPageid());
        }
        for (String pagerId : set) {
            // Pages are refreshed under the docId argument, not the document each shape came from.
            paintDataListener.refreshPage(docId, pagerId);
        }
    }

    public void deleteForDocId(String docId) {

    }

    /**
     * 删除当前课程所有数据
     */
    public void deleteAll() {
        // Drops every page of both stores at once.
        paintDataMap.clear();
        shapeMap.clear();
        paintDataListener.refreshCurrentDrawView("", "");

    }

    /**
     * ID删除图元
     */
    public void deleteItemById(String docId, String pagerId, String id) {
        // Expects the page key to exist in both stores; the shape is looked up first because the
        // list holds objects, not ids.
        BaseLineInfo baseLineInfo = shapeMap.get(docId + pagerId).get(id);
        shapeMap.get(docId + pagerId).remove(id);
        paintDataMap.get(docId + pagerId).remove(baseLineInfo);
        paintDataListener.refreshPage(docId, pagerId);

    }

    /**
     * 获取选中的集合
     */
    public List<String> getDeleteItemList(String docId, String pagerId) {
        // Returns the ids of selected shapes in list order; an unknown page gives an empty list,
        // never null.
        List<String> deleteIdList = new ArrayList<>();
        if (paintDataMap.get(docId + pagerId) != null) {
            for (int i = 0; i < paintDataMap.get(docId + pagerId).size(); i++) {
                if (paintDataMap.get(docId + pagerId).get(i).isSelected()) {
                    deleteIdList.add(paintDataMap.get(docId + pagerId).get(i).getId());
                }
            }
        }

        return deleteIdList;
    }


    /**
     * 取消所有的图元选中状态
     */
    public void cancelSelectItem(String docId, String pagerId) {
        if (paintDataMap.get(docId + pagerId) != null) {
            for (int i = 0; i < paintDataMap.get(docId + pagerId).size(); i++) {
                if (paintDataMap.get(docId + pagerId).get(i).isSelected()) {
                    paintDataMap.get(docId + pagerId).get(i).setSelected(false);
                    // Clears the flag on the id-index entry too, keeping both stores' entries
                    // unselected.
                    shapeMap.get(docId + pagerId).get(paintDataMap.get(docId + pagerId).get(i).getId()).setSelected(false);
                }
            }
        }
        paintDataListener.refreshPage(docId, pagerId);
    }

    /**
     * 删除当页非云笔记数据
     */
    public void deleteForPageId(String docId, String pagerId) {
        // Removes non-cloud shapes from both stores of the page and keeps those whose isCloudType
        // is true.
        deletePaintDataMap(docId, pagerId);
        deleteShapeDataMap(docId, pagerId);
        paintDataListener.refreshCurrentDrawView(docId, pagerId);
    }

    private void deletePaintDataMap(String docId, String pagerId) {
        List<BaseLineInfo> baseLineInfoList = paintDataMap.get(docId + pagerId);
        if (baseLineInfoList == null) {
            return;
        }
        //先将普通的图形删掉
        List<BaseLineInfo> baseLineInfoNewList = new ArrayList<>();
        if (baseLineInfoList != null) {
            // Shapes to drop are gathered first and removed with removeAll afterwards, since
            // removing from the list inside this for-each loop would throw
            // ConcurrentModificationException.
            for (BaseLineInfo baseLineInfo : baseLineInfoList) {
                if (!baseLineInfo.isCloudType()) {
                    baseLineInfoNewList.add(baseLineInfo);
                }
            }
        }
        baseLineInfoList.removeAll(baseLineInfoNewList);
    }

    private void deleteShapeDataMap(String docId, String pagerId) {
        Map<String, BaseLineInfo> stringBaseLineInfoHashMap = shapeMap.get(docId + pagerId);
        if (stringBaseLineInfoHashMap == null) {
            return;
        }

        // Keys are collected during the scan and removed afterwards, because the map cannot be
        // changed while its entry set is being iterated.
        List<String> deleteIds = new ArrayList<>();
        for (Map.Entry<String, BaseLineInfo> entry : stringBaseLineInfoHashMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            BaseLineInfo baseLineInfo = entry.getValue();
            if (baseLineInfo == null) {
                continue;
            }

            if (!baseLineInfo.isCloudType()) {
                deleteIds.add(entry.getKey());
            }
        }

        if (shapeMap != null) {
            for (String key : deleteIds) {
                stringBaseLineInfoHashMap.remove(key);
            }
        }
    }

    /**
     * 删除当前页面中ID以指定用户ID开头的图元
     */
    public void deleteForPageIdAndUserId(String docId, String pagerId, String id) {

        // A page with no list is skipped but still refreshed.
        if (paintDataMap.get(docId + pagerId) != null) {
            Iterator<BaseLineInfo> iterator = paintDataMap.get(docId + pagerId).iterator();
            while (iterator.hasNext()) {
                BaseLineInfo baseLineInfo = iterator.next();
                // A plain prefix match on the shape id: an id argument of u7 removes both u7-1 and
                // u7-2.
                if (baseLineInfo.getId().startsWith(id)) {
                    if (shapeMap != null) {
                        if (shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()) != null) {
                            shapeMap.get(baseLineInfo.getDocId() + baseLineInfo.getPageid()).remove(baseLineInfo.getId());
                        }
                    }
                    iterator.remove();
                }
            }
        }
        paintDataListener.refreshPage(docId, pagerId);

    }


    /**
     * 延迟隐藏操作者名称
     */
    public class DelayRunnable implements Runnable {
        /**
         * Keeps the moved shape and its move message, so the delayed task knows what to hide and
         * which page to redraw.
         */
        private BaseLineInfo moveItem;
        private PostPointInfo moveInfo;

        public DelayRunnable(BaseLineInfo moveItem, PostPointInfo moveInfo) {
            this.moveItem = moveItem;
            this.moveInfo = moveInfo;
        }

        @Override
        public void run() {
            // Runs on the main thread through the handler and hides the name on the shape object
            // captured when the task was scheduled.
            moveItem.setShowOperatorName(false);
            paintDataListener.refreshCurrentDrawView(moveInfo.getDocId(), moveInfo.getPagerId());
        }
    }
}
