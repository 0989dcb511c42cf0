/*
 * Shows a document as a vertical RecyclerView of page images, with a page counter whose arrow
 * buttons step one page at a time. Both showPage overloads rebuild the adapter when the document
 * id changes; when it matches they only scroll, either to a 1-based page number or to a fraction
 * of the total scroll range. Once a document is shown, each scroll callback runs
 * calculatePageCount. That method refreshes the counter, reports the scroll fraction to the
 * OnPagerNumListener unless this class started the scroll, and queues a debounced page-select
 * notice. The scrollCount counter, shared by setCanScrollDelay and calculatePageCount, separates
 * self-started scrolls from user scrolls, and all delayed work runs on one main-thread Handler.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.utils.StringUtils;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWhitePageListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerNumListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WhiteBoardLoadListener;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;
import com.tortavo.classwhiteboardview.whiteboard.utils.PageCountView;
import com.tortavo.classwhiteboardview.whiteboard.utils.SpacesItemDecoration;
import com.tortavo.classwhiteboardview.whiteboard.utils.ViewSizeChangeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements BaseScrollmageView over an inflated layout, passing the caller's WhiteBoardView
 * through to each adapter it creates.
 */
public class ScrollImageView extends RelativeLayout implements BaseScrollmageView {
    private RecycleImageAdapter recycleImageAdapter;

    //默认图片宽高
    private  final int defimageW = 1200;
    /**
     * Together with defimageW, this is the fallback size set on a page whose docId plus page id
     * key is missing from the page size map; the percent scroll in showPage uses the pair as a
     * height-to-width ratio.
     */
    private final int defimageH = 1697;
    private MyTouchRecyclerView imageRecycle;
    private LinearLayoutManager layoutManager;
    private PageCountView pageCountView;//翻页步骤
    private ViewGroup normalBtn;
    /**
     * Main-looper handler for the debounced resize restore, the delayed percent scroll and the
     * page-select notice, so those runnables touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Number of scroll callbacks expected from scrolls this class started; setCanScrollDelay
     * raises it before each such scroll and calculatePageCount lowers it by one per callback,
     * reporting the percent only while it is zero or below.
     */
    private int scrollCount = 0;
    private UpdateScrollRunnable updateScrollRunnable;
    /**
     * Last fraction passed to showPage(DocumentModule, float), reapplied by UpdateScrollRunnable
     * after the list changes size.
     */
    private float curPercent = 0f;
    /**
     * Summed scaled page height in pixels from the last percent-based rebuild.
     */
    private float allHeight = 0f;
    private boolean isSelfScroll=false;
    private int curState=0;
    private WhiteBoardLoadListener whiteBoardLoadListener;
    private OnViewClickListener onViewClickListener;
    private DrawPointListener drawPointListener;

    private WhiteBoardView whiteBoardView;
    public ScrollImageView(Context context,WhiteBoardView whiteBoardView) {
        super(context);
        this.whiteBoardView=whiteBoardView;
        init(context);
        ViewSizeChangeObserver.getInstance().listener(imageRecycle, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int width, int height) {
                // Each size change cancels a pending restore and reposts it 50 ms later, so only
                // the last of a burst of resizes scrolls back to curPercent.
                handler.removeCallbacks(updateScrollRunnable);
                handler.postDelayed(updateScrollRunnable,50);
            }
        });
    }

    private void init(Context context) {
        this.context=context;
        // Created here, before showPage installs the scroll listener whose callbacks post this
        // runnable through notifyDocPageIndex.
        notifyDocPageIndexRunable = new NotifyDocPageIndexRunable();
        LayoutInflater.from(context).inflate(R.layout.layout_scrollimage, this);
        imageRecycle = findViewById(R.id.imageRecycle);
        pageCountView = findViewById(R.id.pageCountView);
        normalBtn = findViewById(R.id.normal_btn);
        updateScrollRunnable = new UpdateScrollRunnable();
        layoutManager = new LinearLayoutManager(context);

        imageRecycle.setLayoutManager(layoutManager);
        // 刚开始禁止滑动
        imageRecycle.setCanScroll(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pageCountView.setOnTurnPageClickListener(new PageCountView.OnTurnPageClickListener() {
            @Override
            public void onLeftClick() {
                //左翻页
                int findFirstVisibleItemPosition =((LinearLayoutManager)imageRecycle.getLayoutManager()).findFirstVisibleItemPosition();
                // Left arrow: from index k > 0 it aligns index k-1 to the top; at index 0 it
                // re-aligns the first page, so a partly scrolled first page snaps back. A result
                // of -1 (no visible item) matches neither branch and does nothing.
                if (findFirstVisibleItemPosition>0) {
                    // Both arrows act only after showPage has built an adapter with a document id.
                    if (recycleImageAdapter != null && recycleImageAdapter.getDocId() != null) {
                        isSelfScroll=true;
                        ((LinearLayoutManager) imageRecycle.getLayoutManager()).scrollToPositionWithOffset(findFirstVisibleItemPosition-1, 0);
                    }
                }else if(findFirstVisibleItemPosition==0){
                    if (recycleImageAdapter != null && recycleImageAdapter.getDocId() != null) {
                        isSelfScroll=true;
                        ((LinearLayoutManager) imageRecycle.getLayoutManager()).scrollToPositionWithOffset(findFirstVisibleItemPosition, 0);
                    }
                }
            }

            @Override
            public void onRightClick() {

                //右翻页
                int findFirstVisibleItemPosition =((LinearLayoutManager)imageRecycle.getLayoutManager()).findFirstVisibleItemPosition();
                // Right arrow moves on only while the first visible index is before the last, e.g.
                // with 10 pages index 8 moves to 9 and index 9 stays.
                if(findFirstVisibleItemPosition<totalPageCount-1) {
                    if (recycleImageAdapter != null && recycleImageAdapter.getDocId() != null) {
                        isSelfScroll=true;
                        ((LinearLayoutManager) imageRecycle.getLayoutManager()).scrollToPositionWithOffset(findFirstVisibleItemPosition + 1, 0);
                    }
                }else{
                    int lastPageNum =totalPageCount;
                }

            }
        });
    }

    @Override
    public void isShowPageUp(boolean b) {
        // The page counter and the normal button are shown or hidden together.
        if (pageCountView != null) {
            pageCountView.setVisibility(b?VISIBLE:GONE);
            normalBtn.setVisibility(b?VISIBLE:GONE);
        }
    }
    @Override
    public void setCanScroll(boolean canScroll) {
        imageRecycle.setCanScroll(canScroll);
    }
    /**
     * Page total of the shown document, set when an adapter is built and updated by addWhitePage;
     * it bounds the right arrow.
     */
    private int totalPageCount;

    @Override
    public void showPage(DocumentModule documentModule, final String pagerId) {
        this.docId=documentModule.getDocID();
        // Same document already loaded, so this only moves. pagerId is a 1-based number string, so
        // "3" scrolls adapter position 2 to the top; a non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        if (recycleImageAdapter!=null&&recycleImageAdapter.getDocId()!=null&&recycleImageAdapter.getDocId().equals(documentModule.getDocID())){
            pageCountView.updateCurrPageNum(""+Integer.valueOf(pagerId));
            ((LinearLayoutManager)imageRecycle.getLayoutManager()).scrollToPositionWithOffset(Integer.valueOf(pagerId).intValue()-1,0);
        }else{
            // New document: one item per page, with its image URL built from the background file
            // and the 1-based page number, and its size looked up under docId plus page id,
            // falling back to the default size.
            List<ImageItemModule> strings = new ArrayList<>();
            int intValue = Integer.valueOf(documentModule.getPageCount());
            for (int i = 0; i < intValue; i++) {
                ImageItemModule imageItemModule = new ImageItemModule();
                imageItemModule.setImageUrl(LoadImageUtils.getPageNum(documentModule.getBKFile(), i + 1)).setDocId(documentModule.getDocID());
                String pageID = LoadImageUtils.getPageId(i + 1);
                String key = documentModule.getDocID()+pageID;
                if (documentModule.getPageSizeMap()!=null&&documentModule.getPageSizeMap().get(key)!=null) {
                    imageItemModule.setImageTH(documentModule.getPageSizeMap().get(key).getImageTheight());
                    imageItemModule.setImageTW(documentModule.getPageSizeMap().get(key).getImageTwidth());
                }else{
                    imageItemModule.setImageTW(defimageW);
                    imageItemModule.setImageTH(defimageH);
                }
                strings.add(imageItemModule);
            }
            // Listeners stored earlier are handed to the new adapter, so setting them before
            // showPage still takes effect.
            recycleImageAdapter = new RecycleImageAdapter(context,whiteBoardView,imageRecycle, strings,onViewClickListener,drawPointListener);
            recycleImageAdapter.setOnPagerSelectListener(onPagerSelectListener);
            // The counter shows page 1 of intValue until the first scroll callback updates it.
            pageCountView.updateCurrPageNum("1");
            pageCountView.updateTotalPageNum("" + intValue);
            totalPageCount = intValue;
            initUpdatePageCountListener();
            imageRecycle.setAdapter(recycleImageAdapter);
            imageRecycle.addItemDecoration(new SpacesItemDecoration(0));
            // The jump is posted so it runs on a later main-loop pass, after the adapter set
            // above; setCanScrollDelay marks it as self-started so its callback does not report a
            // percent back.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setCanScrollDelay();
                    imageRecycle.scrollToPosition(Integer.valueOf(pagerId).intValue()-1);
                }
            });
        }
    }
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    @Override
    public void showPage(DocumentModule documentModule, final float percent) {
        this.docId=documentModule.getDocID();
        curPercent = percent;
        // Same document: scroll by the target offset minus the current one, e.g. range 10000,
        // percent 0.25 and offset 1000 give scrollBy(0, 1500).
        if (recycleImageAdapter!=null&&recycleImageAdapter.getDocId()!=null&&recycleImageAdapter.getDocId().equals(documentModule.getDocID())){
            int offsetH1 = imageRecycle.computeVerticalScrollRange();
            int offsetH2 = imageRecycle.computeVerticalScrollOffset();
            imageRecycle.computeVerticalScrollExtent();
            // Marked as self-started before scrolling, so the resulting callback in
            // calculatePageCount does not send this percent back out.
            setCanScrollDelay();
            imageRecycle.scrollBy(0,(int)((offsetH1)*percent-offsetH2));
        }else{
            final List<ImageItemModule> strings = new ArrayList<>();
            int intValue = Integer.valueOf(documentModule.getPageCount());
            for (int i = 0; i < intValue; i++) {
                ImageItemModule imageItemModule = new ImageItemModule();
                imageItemModule.setImageUrl(LoadImageUtils.getPageNum(documentModule.getBKFile(), i + 1)).setDocId(documentModule.getDocID());
                String pageID = LoadImageUtils.getPageId(i + 1);
                String key = documentModule.getDocID()+pageID;
                if (documentModule.getPageSizeMap()!=null&&documentModule.getPageSizeMap().get(key)!=null) {
                    imageItemModule.setImageTH(documentModule.getPageSizeMap().get(key).getImageTheight());
                    imageItemModule.setImageTW(documentModule.getPageSizeMap().get(key).getImageTwidth());
                }else{
                    imageItemModule.setImageTW(defimageW);
                    imageItemModule.setImageTH(defimageH);
                }
                strings.add(imageItemModule);
            }
            recycleImageAdapter = new RecycleImageAdapter(context,whiteBoardView,imageRecycle, strings,onViewClickListener,drawPointListener);
            recycleImageAdapter.setOnPagerSelectListener(onPagerSelectListener);
            pageCountView.updateCurrPageNum("1");
            pageCountView.updateTotalPageNum("" + intValue);
            totalPageCount = intValue;
            initUpdatePageCountListener();
            imageRecycle.setAdapter(recycleImageAdapter);
            // Only one pending layout listener is kept: any listener left from an earlier rebuild
            // is removed before the new one is added.
            if (onGlobalLayoutListener!=null) {
                imageRecycle.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
            onGlobalLayoutListener=new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waits for the first layout with non-zero width and height, then removes
                    // itself so the scroll happens once.
                    if(imageRecycle.getWidth()*imageRecycle.getHeight()!=0) {
                        imageRecycle.getViewTreeObserver().removeOnGlobalLayoutListener(ScrollImageView.this.onGlobalLayoutListener);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Total height comes from the page sizes rather than
                                // computeVerticalScrollRange, with each page scaled to the list
                                // width. With width 1080 and the default 1200x1697 size, a page is
                                // 1697*1080/1200 = 1527.3 px. Ten pages give 15273, so percent 0.5
                                // targets 7636.5.
                                float offsetH1 = 0;
                                int i1 = imageRecycle.getWidth();
                                for (int i = 0; i < strings.size(); i++) {
                                    ImageItemModule itemModuleList = strings.get(i);
                                    float imageTH = itemModuleList.getImageTH();
                                    offsetH1+=imageTH*i1/itemModuleList.getImageTW();
                                }
                                allHeight = offsetH1;
                                int offsetH2 = imageRecycle.computeVerticalScrollOffset();
                                int height = imageRecycle.getHeight();
                                float v = offsetH1 * percent;
                                setCanScrollDelay();
                                imageRecycle.scrollBy(0, (int) (v - offsetH2));
                            }
                        }, 1);
                    }
                }
            };
            imageRecycle.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * Both branches feed scrolling into calculatePageCount(true): API 23 and up use the view's
     * scroll-change callback, while older versions are only told of scroll state changes.
     */
    private void initUpdatePageCountListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageRecycle.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    calculatePageCount(true);
                }
            });
        } else {
            imageRecycle.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    calculatePageCount(true);
                }
            });
        }
    }

    private void calculatePageCount(boolean b) {
        // 更新当前显示的第几页
        int pageNo = (((LinearLayoutManager)imageRecycle.getLayoutManager()).findFirstVisibleItemPosition()+1);
        if(pageNo==0){
            pageNo=1;
        }
        pageCountView.updateCurrPageNum(""+pageNo);

        if (onPagerNumListener != null&&b) {
            int offsetH1 = imageRecycle.computeVerticalScrollRange();
            int offsetH2 = imageRecycle.computeVerticalScrollOffset();
            imageRecycle.computeVerticalScrollExtent();
            // A zero range (empty or not yet laid out) would give no usable fraction, so this
            // returns early; the counter is already updated, but no page-select notice is queued.
            if(offsetH1==0){
                return;
            }

            // Offset over full range, e.g. offset 3000 of range 12000 reports 0.25.
            float percent = offsetH2 * 1.0f / offsetH1;
            // scrollCount 大于0 时是主动滑动，不上报百分比
            if (scrollCount<=0) {
                // The counter is clamped to 0 before reporting and lowered on every callback, so
                // it ends at -1 after a reported user scroll.
                scrollCount=0;
                onPagerNumListener.onScrollPercent(docId, percent);
            }
            scrollCount-=1;
        }

        isSelfScroll=false;
        // The notice is debounced in notifyDocPageIndex, so a fast run of callbacks reports only
        // the page from the last one.
        notifyDocPageIndex(docId, StringUtils.getPageId(pageNo));
    }

    @Override
    public void addWhitePage(Map<String, DocumentModule> addMap, AddWhitePageListener addWhitePageListener) {
        // Expects an entry under key "0000" and an adapter already built by showPage. The new
        // page's image URL uses the next 1-based number, and no size is set on it.
        DocumentModule documentModule = addMap.get("0000");
        ImageItemModule imageItemModule=new ImageItemModule();
        imageItemModule.setImageUrl(LoadImageUtils.getPageNum(documentModule.getBKFile(), recycleImageAdapter.getItemCount()+1)).setDocId(documentModule.getDocID());
        recycleImageAdapter.getItemModuleList().add(imageItemModule);
        if (recycleImageAdapter!=null){
            recycleImageAdapter.notifyDataSetChanged();
        }
        // The total is taken from the list length after the append, keeping the right arrow's
        // bound in step.
        totalPageCount = recycleImageAdapter.getItemModuleList().size();
        pageCountView.updateTotalPageNum("" + totalPageCount);
        if (addWhitePageListener!=null){
            addWhitePageListener.whiteTotalPage(recycleImageAdapter.getItemModuleList().size());
        }
    }
    @Override
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {

        // Stored so adapters built later receive it, and applied now to the current adapter and to
        // the list itself.
        this.onViewClickListener=onViewClickListener;
        if (recycleImageAdapter!=null){
            recycleImageAdapter.setOnViewClickListener(onViewClickListener);
        }
        imageRecycle.setOnViewClickListener(onViewClickListener);
    }

    public void setWhiteBoardLoadListener(WhiteBoardLoadListener whiteBoardLoadListener) {
        this.whiteBoardLoadListener = whiteBoardLoadListener;
    }

    @Override
    public void notifyDataSetChanged(){
        if (recycleImageAdapter!=null){
            recycleImageAdapter.notifyDataSetChanged();
        }
    }
    private Context context;
    @Override
    public void release() {
        // 释放内存
        if (context!=null){
            // Clears Glide's memory cache, then detaches the adapter; since recycleImageAdapter
            // becomes null, a later showPage takes the rebuild branch.
            Glide.get(context).clearMemory();
        }
        if (recycleImageAdapter!=null){
            recycleImageAdapter =null;
        }
        imageRecycle.setAdapter(null);
    }


    private class UpdateScrollRunnable implements Runnable {

        @Override
        public void run() {
            // Reapplies curPercent against the list's current scroll range after a resize; it does
            // nothing without an adapter or while the list has zero area.
            if (recycleImageAdapter==null){return;}
            List<ImageItemModule> itemModuleList = recycleImageAdapter.getItemModuleList();
            if ((itemModuleList!=null||itemModuleList.size()>0)&&imageRecycle.getWidth()*imageRecycle.getHeight()!=0) {
                int offsetH1 = imageRecycle.computeVerticalScrollRange();
                int offsetH2 = imageRecycle.computeVerticalScrollOffset();
                imageRecycle.computeVerticalScrollExtent();
                float v = offsetH1 * curPercent;
                setCanScrollDelay();
                imageRecycle.scrollBy(0,(int)(v-offsetH2));
            }
        }
    }
    class MyScrollRunable implements Runnable {
        @Override
        public void run() {
            // Turns list scrolling off when run.
            imageRecycle.setCanScroll(false);
        }
    }
    private MyScrollRunable myScrollRunable = new MyScrollRunable();
    @Override
    public void setDrawPointListener(DrawPointListener drawPointListener) {
        this.drawPointListener = drawPointListener;
    }

    //对外刷新界面方法
    public void refreshView() {
        if (recycleImageAdapter!=null) {
            recycleImageAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void refreshDrawView(String docId, String pageId) {
        if (recycleImageAdapter!=null) {
            recycleImageAdapter.refreshDrawView(docId, pageId);
        }
    }
    @Override
    public void refreshPage(String docId, String pageId) {
        // Delegates with no null check, so showPage must have built an adapter first.
        recycleImageAdapter.refreshPage(docId, pageId);
    }
    private OnPagerSelectListener onPagerSelectListener;

    @Override
    public void setOnPagerSelectListener(OnPagerSelectListener onPagerSelectListener) {
        this.onPagerSelectListener=onPagerSelectListener;
    }

    private OnPagerNumListener onPagerNumListener;

    @Override
    public void setOnPagerNumListener(OnPagerNumListener onPagerNumListener) {
        this.onPagerNumListener=onPagerNumListener;
    }
    @Override
    public void showLaserPen(PointInfo laserPenInfo) {
        if (recycleImageAdapter!=null) {
            recycleImageAdapter.showLaserPen(laserPenInfo);
        }
    }
    @Override
    public ViewParent getParentView() {
        return getParent();
    }
    /**
     * Called just before each scroll this class starts; see scrollCount.
     */
    public void setCanScrollDelay() {
        scrollCount +=1;
    }




/***********************页码通知***********/
    private String lastPageId=null;
    private void notifyDocPageIndex(String docId, String pageId) {
        // One reused runnable: removing it and overwriting its ids before reposting means only the
        // newest document and page reach the listener, once 100 ms pass without another call.
        handler.removeCallbacks(notifyDocPageIndexRunable);
        notifyDocPageIndexRunable.initData(docId,pageId);
        handler.postDelayed(notifyDocPageIndexRunable, 100);
    }
    private NotifyDocPageIndexRunable notifyDocPageIndexRunable;

    @Override
    public ViewGroup getCurShowView() {
        if (layoutManager!=null){
            // Returns the row at the first visible position, cast to ViewGroup; findViewByPosition
            // gives null when that position has no laid-out view.
            return (ViewGroup) layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        }
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    private String docId;
    private class NotifyDocPageIndexRunable implements Runnable {
        String docId;
        String pageId;
        public void initData(String docId, String pageId) {
            this.docId = docId;
            this.pageId = pageId;
        }

        @Override
        public void run() {
            // A repeat of the last page id is dropped unless PublicData.isClean is set; only the
            // page id is compared, not the document id.
            if (lastPageId != null && lastPageId.equals(pageId)&&!PublicData.isClean) {
                return;
            }
            lastPageId = pageId;
            // onPagerSelectListener must be set before scrolling starts, since it is called
            // without a null check.
            onPagerSelectListener.onScrollPageSelect(docId, pageId);
        }
    }
}
