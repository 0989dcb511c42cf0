/*
 * Shows a horizontal strip of page thumbnails, each drawing a page image with its annotation
 * shapes and a time label, and seeking on click. loadData makes sure the note service has been
 * requested, then fetches the list of annotated pages, lets the listener reformat it, collapses
 * runs of equal timestamps and hands the result to setData, which builds a new adapter. After
 * that, the CloudNote change listener adds, removes or refreshes single rows. Shape lists are
 * fetched on bind and cached in shapeMap under the docId+pageId key; any shape change drops that
 * entry so the next bind fetches again. setShow animates the strip's width between zero and the
 * screen width.
 */
package com.tortavo.xyandroidplayskd.thumbnail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classboardsdk.api.ApiUtils;
import com.tortavo.classboardsdk.cloudnote.CloudNote;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.listener.ICommonCallback;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.whiteboard.ImageDrawView;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.data.bean.PageBean;
import com.tortavo.xyandroidplayskd.listener.CommonCallBack;
import com.tortavo.xyandroidplayskd.utils.TokenParse;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbNailView extends BaseLayout {

    ////////////////////////////////////////////////////////分页功能用的属性////////////////////////////////////////////
    private List<ThumbNailItem> thumbNailItemList; //当前文档的信息
    ///////////////////////////////////////////////////////分页结束//////////////////////////////////////////////////
    private boolean isShow = false;
    private String token;
    private String roomId;
    /**
     * Cache of fetched shape lists keyed by docId concatenated with pageId, e.g. "d1" and "p2"
     * give "d1p2"; it also holds lists that came back null.
     */
    private Map<String, List<BaseLineInfo>> shapeMap = new HashMap<>();
    private RecyclerView recyclerView;
    /**
     * Rows backing the adapter, all of item type 5001, each carrying its ThumbNailItem under the
     * "item" field; the adapter works on this same list, so changes to it must be followed by a
     * notify call.
     */
    private List<MultipleItemEntity> entityList = new ArrayList<>();
    private MyAdapter myAdapter;
    private CloudNote cloudNote;
    private OnThumbNailViewListener onThumbNailViewListener;

    public interface OnThumbNailViewListener {
        /**
         * Receives the freshly parsed items, each with an empty url and ts 0, and returns the list
         * that is actually shown.
         */
        List<ThumbNailItem> formatThumbNailList(List<ThumbNailItem> shapeIndexList);

        /**
         * Builds the item for a page added at runtime; returning null means no row is added.
         */
        ThumbNailItem getThumbNailItem(String docId, String pageId);

        PageBean onReqPageTsAndUrl(String docId, String pageId);

        void onSeekClick(long ts);
    }

    public boolean hasThumbNail() {
        return entityList != null && entityList.size() != 0;
    }

    /**
     * Registers for page and shape events from the note: additions skip pages already shown,
     * removals drop the row, and shape changes clear the cache entry and rebind that one row,
     * which makes the adapter fetch shapes again.
     */
    public void setCloudNote(CloudNote cloudNote) {
        this.cloudNote = cloudNote;
        this.cloudNote.setOnCloudNoteChangeListener(new CloudNote.OnCloudNoteChangeListener() {
            @Override
            public void onAddPage(String docId, String pageId) {
                if (hasDocPageId(docId, pageId)) {
                    return;
                }

                if (onThumbNailViewListener != null) {
                    ThumbNailItem item = onThumbNailViewListener.getThumbNailItem(docId, pageId);
                    if(item==null){
                        return;
                    }
                    // Marks the item local so that binding reads its shapes with
                    // loadLocalNoteShape instead of the cloud request.
                    item.setLocal(true);
                    addNewThumbNailItem(item);
                }
            }

            @Override
            public void onRemovePage(String docId, String pageId) {
                delThumbNailItem(docId, pageId);
            }

            @Override
            public void onShapeChange(String docId, String pageId) {
                delShapeMap(docId, pageId);

                int pos = getPositionThumbNail(docId, pageId);
                if (pos >= 0 && myAdapter != null) {
                    myAdapter.notifyItemChanged(pos);
                }
            }
        });
    }

    /**
     * Returns the row index by linear search, e.g. the third matching row gives 2; -1 for null
     * ids, no list or no match.
     */
    private int getPositionThumbNail(String docId, String pageId) {
        if (entityList == null) {
            return -1;
        }
        if (docId == null || pageId == null) {
            return -1;
        }

        int result = 0;
        for (MultipleItemEntity entity : entityList
        ) {
            ThumbNailItem item = (ThumbNailItem) entity.getField("item");

            if (docId.equals(item.getDocId()) && pageId.equals(item.getPageId())) {
                return result;
            }
            result++;
        }

        return -1;
    }

    public void setOnThumbNailViewListener(OnThumbNailViewListener onThumbNailViewListener) {
        this.onThumbNailViewListener = onThumbNailViewListener;
    }

    public void setToken(String token) {
        this.token = token;
        // roomId is derived from the token by TokenParse, so setToken must run before any request
        // that needs it.
        roomId = TokenParse.getValueByToken(token, 5);
    }

    public ThumbNailView(Context context) {
        super(context);
    }

    public ThumbNailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbNailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        recyclerView = bindViewId(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Thumbnails scroll sideways in a single row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_thumbnail;
    }

    @Override
    protected void initData() {
        shapeMap = new HashMap<>();
    }

    /**
     * The note service request runs only while Api.getPageNoteUrl is still null;
     * loadShapeIndexList is called whether that request succeeds or fails, because reqNoteSvrRQS
     * invokes the callback in both cases.
     */
    public void loadData() {

        if (Api.getPageNoteUrl == null) {//检测是否请求过
            reqNoteSvrRQS(new ICommonCallback() {
                @Override
                public void onCallback(Object content) {
                    //获取分页URL
                    loadShapeIndexList();

                }
            });
        } else {
            loadShapeIndexList();
        }
    }

    private void loadShapeIndexList() {
        reqShapePageIndexList(new CommonCallBack() {  //获取当前文档已经分页的index列表
            @Override
            public void onCall(Object name) {
                //获取文档信息
                reqPageListTsAndUrl();
                // Reformatting has to come first: the parsed items all have ts 0, so collapsing
                // before the listener sets timestamps would leave a single item.
                duplicateRemovalByTs();
                setData(thumbNailItemList);

            }
        });
    }

    /**
     * Passes null to the callback on success and the error message on failure, so callers can tell
     * the two cases apart by the content.
     */
    public void reqNoteSvrRQS(ICommonCallback callback) {
        ApiUtils.noteSvrRqs(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object content) {
                callback.onCallback(null);
            }

            @Override
            public void onError(int errCode, String msg) {
                callback.onCallback(msg);
            }
        });
    }

    private void reqShapePageIndexList(CommonCallBack commonCallBack) {
        // The list is reset before the request, so rows are rebuilt from scratch on every load.
        thumbNailItemList = new ArrayList<>();
        ApiUtils.reqShapeIndexList(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object content) {
                String msg = (String) content;
                if (msg == null) {
                    return;
                }
                com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSON.parseObject(msg);
                if (jsonObj == null) {
                    return;
                }

                if (jsonObj.containsKey("docs")) {
                    com.alibaba.fastjson.JSONArray jsDocs = jsonObj.getJSONArray("docs");
                    if (jsDocs == null) {
                        return;
                    }
                    for (int i = 0; i < jsDocs.size(); i++) {
                        com.alibaba.fastjson.JSONObject jsDoc = jsDocs.getJSONObject(i);
                        String docid = jsDoc.getString("docid");

                        com.alibaba.fastjson.JSONArray jsPages = jsDoc.getJSONArray("pages");
                        // A doc without a pages array stops parsing at that point and the callback
                        // is never invoked, so the view keeps its previous rows.
                        if (jsPages == null) {
                            return;
                        }
                        for (int j = 0; j < jsPages.size(); j++) {
                            String pageId = jsPages.getString(j);
                            // Items start with an empty url and ts 0.
                            ThumbNailItem item = new ThumbNailItem(docid, pageId, "");
                            thumbNailItemList.add(item);
                        }
                    }
                }
                if (commonCallBack != null) {
                    commonCallBack.onCall(null);
                }

            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }

    /**
     * Keeps the last item of each run of adjacent items that share a ts, e.g. ts [10, 10, 20, 10]
     * becomes [second 10, 20, 10]; only neighbours are compared, so equal timestamps that are not
     * adjacent both survive.
     */
    private void duplicateRemovalByTs() {
        if (thumbNailItemList == null) {
            return;
        }
        List<ThumbNailItem> list = new ArrayList<>();

        ThumbNailItem before = null;
        for (ThumbNailItem item : thumbNailItemList
        ) {
            if (before != null && before.getTs() != item.getTs()) {
                list.add(before);
            }
            before = item;
        }
        if (before != null) {
            list.add(before);
        }
        thumbNailItemList = list;
    }


    private void reqPageListTsAndUrl() {
        List<ThumbNailItem> list = new ArrayList<>();

        // onThumbNailViewListener must be set before loadData, since it is dereferenced here
        // without a check.
        thumbNailItemList = onThumbNailViewListener.formatThumbNailList(thumbNailItemList);
    }


    /**
     * docId must be non-null, because it is compared with equals without a null check.
     */
    private boolean hasDocPageId(String docId, String pageId) {
        if (entityList == null) {
            return false;
        }
        for (MultipleItemEntity entity : entityList
        ) {
            ThumbNailItem item = (ThumbNailItem) entity.getField("item");

            if (docId.equals(item.getDocId()) && pageId.equals(item.getPageId())) {
                return true;
            }

        }
        return false;
    }

    private void delThumbNailItem(String docId, String pageId) {
        if (entityList == null) {
            return;
        }
        if (docId == null || pageId == null) {
            return;
        }

        for (MultipleItemEntity entity : entityList
        ) {
            ThumbNailItem item = (ThumbNailItem) entity.getField("item");

            if (docId.equals(item.getDocId()) && pageId.equals(item.getPageId())) {
                // Returning right after the removal keeps the for-each iterator from advancing
                // over the changed list, which would throw ConcurrentModificationException.
                entityList.remove(entity);
                if (myAdapter != null) {
                    myAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Appends the item and re-sorts all rows by ts ascending; Collections.sort is stable, so an
     * item whose ts equals an existing one stays after it.
     */
    private void addNewThumbNailItem(ThumbNailItem item) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(5001)
                .setField("item", item)
                .build();
        entityList.add(entity);
        Collections.sort(entityList, new Comparator<MultipleItemEntity>() {
            @Override
            public int compare(MultipleItemEntity o1, MultipleItemEntity o2) {
                ThumbNailItem item1 = (ThumbNailItem) o1.getField("item");
                ThumbNailItem item2 = (ThumbNailItem) o2.getField("item");
                if (item1.getTs() > item2.getTs()) {
                    return 1;
                }
                return item1.getTs() < item2.getTs() ? -1 : 0;
            }
        });

        delShapeMap(item.getDocId(), item.getPageId());//保证本地批注能够加载进去

        // Creates the adapter here when setData has not run yet, so a page added before loading
        // completes still appears.
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        } else {
            myAdapter = new MyAdapter(entityList);
            recyclerView.setAdapter(myAdapter);
        }
    }

    private void delShapeMap(String docId, String pageId) {
        // The key must match the one built in loadData(ImageDrawView, boolean), or the stale entry
        // survives and the old shapes are drawn again.
        String key = docId + pageId;
        if (shapeMap != null)
            if (shapeMap.containsKey(key)) {
                shapeMap.remove(key);
            }
    }

    /**
     * itemBeanList must be non-null; a new list and a new adapter replace the old ones, so any
     * rows added earlier through addNewThumbNailItem are dropped.
     */
    public void setData(List<ThumbNailItem> itemBeanList) {
        entityList = new ArrayList<>();
        for (ThumbNailItem bean : itemBeanList) {
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(5001)
                    .setField("item", bean)
                    .build();
            entityList.add(entity);
        }
        myAdapter = new MyAdapter(entityList);
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * Makes the given item the only selected one; it compares by reference, so a copy() of a shown
     * item selects nothing.
     */
    private void reSetActivitState(ThumbNailItem selected) {
        if (entityList == null) {
            return;
        }
        for (int pos = 0; pos < entityList.size(); pos++) {
            MultipleItemEntity entity = entityList.get(pos);
            ThumbNailItem item = entity.getField("item");
            if (selected == item) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }

        }
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    private class MyAdapter extends MutipleRecyclerAdapter {

        public MyAdapter(List<MultipleItemEntity> entityList) {
            super(entityList);
            // Type 5001 must match the item type used when the rows are built, or the rows have no
            // layout.
            addItemType(5001, R.layout.thumbnail_item);//创建绑定条目类容
        }

        @Override
        protected void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
            super.convert(holder, entity);
            final ImageDrawView imageDrawView = holder.getView(R.id.imagedraw_view);
            final ThumbNailItem pageBean = entity.getField("item");
            // Recycled holders get the new page's url and ids first, so the shape load below keys
            // on this page.
            imageDrawView.loadImage(pageBean.getUrl(), pageBean.getDocId(), pageBean.getPageId());
            loadData(imageDrawView, pageBean.isLocal());

            AppCompatTextView timeLabel = holder.getView(R.id.time_label);
            timeLabel.setText(VideoPlayerUtils.formatTime(pageBean.getTs()));
            View click_ly = holder.getView(R.id.click_ly);
            click_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onThumbNailViewListener != null) {
                        onThumbNailViewListener.onSeekClick(pageBean.getTs());
                    }

                    // Selection is updated after the seek is requested, and the full refresh then
                    // toggles each row's border.
                    reSetActivitState(pageBean);

                }
            });
            View border_activit_view = holder.getView(R.id.border_activit_view);
            border_activit_view.setVisibility(pageBean.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A cache hit draws the shapes at once; a miss starts an asynchronous load chosen by isLocal,
     * and both callbacks store the result in the cache. setCloudNote must have been called before
     * rows are bound, because cloudNote is used here without a null check.
     */
    private void loadData(ImageDrawView imageDrawView, boolean isLocal) {
        if (imageDrawView == null) {
            return;
        }

        // The key is read back from the view, which convert has just given this row's docId and
        // pageId.
        final String key = imageDrawView.getDocId() + imageDrawView.getPageId();
        if (shapeMap.containsKey(key)) {
            imageDrawView.setWbData(shapeMap.get(key));
        } else {
            KLog.d("thumbNail_start " + key);

            if (!isLocal) {
                // The callback sets shapes only if the view captured at bind time still shows
                // this page.
                cloudNote.loadCloudNoteShape(imageDrawView.getDocId(), imageDrawView.getPageId(), new CloudNote.OnCloudNoteShapeRqListener() {
                    @Override
                    public void callback(String docid, String pageid, List<BaseLineInfo> list) {
                        KLog.d("thumbNail_end " + key);
                        shapeMap.put(key, list);
                        if (key.equals(imageDrawView.getDocId() + imageDrawView.getPageId()))
                        imageDrawView.setWbData(list);
                    }
                });
            } else {
                cloudNote.loadLocalNoteShape(imageDrawView.getDocId(), imageDrawView.getPageId(), new CloudNote.OnCloudNoteShapeRqListener() {
                    @Override
                    public void callback(String docid, String pageid, List<BaseLineInfo> list) {
                        KLog.d("thumbNail_end " + key);
                        shapeMap.put(key, list);
                        // Unlike the cloud callback, this sets the shapes without checking that
                        // the view still shows the same page.
                        imageDrawView.setWbData(list);
                    }
                });
            }
        }
    }

    /**
     * Pulls shapeData.shapes out of the message and wraps it alone, e.g.
     * {"shapeData":{"shapes":[s],"x":1}} gives {"shapes":[s]}; returns null when either key is
     * absent.
     */
    private String getShapesData(String msg) {

        com.alibaba.fastjson.JSONObject jsRoot = com.alibaba.fastjson.JSON.parseObject(msg);
        if (jsRoot.containsKey("shapeData")) {
            com.alibaba.fastjson.JSONObject jsonObjectParam = jsRoot.getJSONObject("shapeData");
            if (jsonObjectParam.containsKey("shapes")) {
                com.alibaba.fastjson.JSONArray jsShapes = jsonObjectParam.getJSONArray("shapes");
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("shapes", jsShapes);
                return json.toJSONString();
            }
        }
        return null;
    }

    /**
     * 解压
     */
    private String unZip(String data) {
        // Delegates to FileUtil.unZipMessage and returns its result unchanged.
        return FileUtil.unZipMessage(data);
    }

    /**
     * Sorts thumbNailItemList in place, so that list must be non-null.
     */
    private void sortList() {

        // Sorts by ts ascending; ties keep their order.
        Collections.sort(thumbNailItemList, new Comparator<ThumbNailItem>() {
            @Override
            public int compare(ThumbNailItem o1, ThumbNailItem o2) {
                if (o1.getTs() > o2.getTs()) {
                    return 1;
                }
                return o1.getTs() < o2.getTs() ? -1 : 0;
            }
        });

    }


    private void changeWidth(int start_width, int end_width) {
        // Hands the start and end widths to AnimatorUtils for this view; all three animation
        // callbacks are left empty.
        AnimatorUtils.startPropertyAnimation(ThumbNailView.this, start_width, end_width, new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
    }

    /**
     * Opening animates from 0 to the screen width and closing animates the reverse; isShow is set
     * first so that updateW sees the new state.
     */
    public void setShow(boolean show) {
        isShow = show;
        if (show) {
            changeWidth(0, DensityUtil.getScreenWidth(getContext()));
        } else {
            changeWidth(DensityUtil.getScreenWidth(getContext()), 0);
        }
    }

    /**
     * While the strip is open, sets the layout width straight to the current screen width with no
     * animation; when it is closed, nothing changes.
     */
    public void updateW() {
        if (isShow) {
            getLayoutParams().width = DensityUtil.getScreenWidth(getContext());
        }
    }
}
