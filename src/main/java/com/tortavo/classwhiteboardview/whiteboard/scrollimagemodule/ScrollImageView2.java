/*
 * Shows a document as a vertical scrolling list of page images with a page counter bar above it,
 * behind the BaseScrollmageView interface. The showPage overloads store the document ID and page
 * total, build the page list once from a DocumentModule, and then scroll either to a page number
 * or to a scroll fraction. Events flow back the other way: page selections and scroll positions
 * from the RecycleScrollView update the counter and are forwarded to outside listeners, and the
 * counter's arrows scroll the list one page at a time. The two showPage overloads share
 * isFirstShow, docId and totalPageCount.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWhitePageListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerNumListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;
import com.tortavo.classwhiteboardview.whiteboard.utils.CachedThreadPool;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;
import com.tortavo.classwhiteboardview.whiteboard.utils.PageCountView;
import com.tortavo.classwhiteboardview.whiteboard.utils.ViewSizeChangeObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScrollImageView2 extends RelativeLayout implements BaseScrollmageView {


    private Context context;

    private PageCountView pageCountView;

    private ViewGroup normalBtn;

    private RecycleScrollView recycleScrollView;


    /**
     * Set by each showPage call and passed to the page-select and scroll-percent callbacks in
     * place of the key that the scroll view reports.
     */
    private String docId;

    /**
     * Page total from the last showPage call; it limits the right-arrow turn. While it is 0, the
     * test currIndex < -1 fails for any index of -1 or more.
     */
    private int totalPageCount;
    /**
     * Fallback page width and height, used when the document has no size entry for a page.
     */
    private final int defimageW = 1200;
    private final int defimageH = 1697;


    private OnPagerNumListener onPagerNumListener;

    private OnViewClickListener onViewClickListener;

    private DrawPointListener drawPointListener;

    private OnPagerSelectListener onPagerSelectListener;

    public static final String TAG = "ScrollImageView2";

    private WhiteBoardView whiteBoardView;


    public ScrollImageView2(Context context, WhiteBoardView whiteBoardView) {

        super(context);
        this.whiteBoardView = whiteBoardView;
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_scrollimage2, this);

        pageCountView = (PageCountView) findViewById(R.id.pageCountView);

        normalBtn = (ViewGroup) findViewById(R.id.normal_btn);


        recycleScrollView = (RecycleScrollView) findViewById(R.id.recycleScrollView);


        // Logs the width and height whenever the observer sees this layout's size or the bottom of
        // the visible window change; nothing else uses these values.
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {

                Log.d(TAG, "viewSize w=" + w + " h=" + h);

            }

        });
        // Listeners are wired only after the child views are looked up, because initEvent calls
        // into pageCountView and recycleScrollView.
        initEvent();

    }


    private void initEvent() {

        recycleScrollView.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                if (onViewClickListener != null) {
                    onViewClickListener.onClick();
                }

            }
        });

        // PageId here is a page number string. The outside callback runs on a pool thread, while
        // the counter update below runs on whatever thread delivered the event.
        recycleScrollView.setOnPagerSelectListener(new OnPagerSelectListener() {
            @Override
            public void onPageSelect(String docKey, String PageId) {

                CachedThreadPool.executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (onPagerSelectListener != null) {
                            // docId is this view's field, not the docKey argument.
                            onPagerSelectListener.onPageSelect(docId, PageId);
                        }
                    }
                });


                // parseInt throws NumberFormatException if PageId is not a plain integer.
                int pageSelect = Integer.parseInt(PageId);

                pageCountView.updateCurrPageNum(pageSelect + "");


            }

            @Override
            public void onScrollPageSelect(String docKey, String PageId) {


            }
        });


        pageCountView.setOnTurnPageClickListener(new PageCountView.OnTurnPageClickListener() {
            @Override
            public void onLeftClick() {

                // Steps back one item from the first visible one; at position 0 it scrolls to 0
                // again.
                int currIndex = recycleScrollView.findFirstVisibleItemPosition();

                if (currIndex > 0) {
                    if (recycleScrollView != null && recycleScrollView.hasList()) {

                        recycleScrollView.scrollToPosition(currIndex - 1);

                    }
                } else if (currIndex == 0) {
                    if (recycleScrollView != null && recycleScrollView.hasList()) {
                        recycleScrollView.scrollToPosition(currIndex);

                    }
                }
            }


            @Override
            public void onRightClick() {
                int currIndex = recycleScrollView.findFirstVisibleItemPosition();

                // Moves forward only while the first visible item comes before the last page. For
                // example, with 5 pages, indices 0 to 3 advance and index 4 does not.
                if (currIndex < totalPageCount - 1) {
                    if (recycleScrollView != null && recycleScrollView.hasList()) {

                        recycleScrollView.scrollToPosition(currIndex + 1);

                    }

                } else {

                    int lastIndex = totalPageCount;

                }

            }
        });

    }

    /**
     * Builds one ImageItemModule per page only when recycleScrollView has no list yet. Later
     * calls, even for another document, leave the existing list and listeners as they are.
     * getPageCount must be an integer string, or valueOf throws.
     */
    private void initRecycleData(DocumentModule documentModule) {

        if (!recycleScrollView.hasList()) {

            List<ImageItemModule> imageItemModules = new ArrayList<>();

            int pageTotalNum = Integer.valueOf(documentModule.getPageCount());

            for (int i = 0; i < pageTotalNum; i++) {
                ImageItemModule imageItemModule = new ImageItemModule();
                // Page numbers passed to LoadImageUtils are 1-based, while the loop index and list
                // positions are 0-based.
                imageItemModule.setImageUrl(LoadImageUtils.getPageNum(documentModule.getBKFile(), i + 1)).setDocId(documentModule.getDocID());

                String pagerId = documentModule.getDocID() + LoadImageUtils.getPageId(i + 1);

                // Size entries are keyed by the doc ID plus the page ID for i + 1; a missing map
                // or entry falls back to 1200 by 1697.
                if (documentModule.getPageSizeMap() != null && documentModule.getPageSizeMap().get(pagerId) != null) {
                    imageItemModule.setImageTH(documentModule.getPageSizeMap().get(pagerId).getImageTheight());
                    imageItemModule.setImageTW(documentModule.getPageSizeMap().get(pagerId).getImageTwidth());

                } else {
                    imageItemModule.setImageTW(defimageW);
                    imageItemModule.setImageTH(defimageH);

                }


                imageItemModules.add(imageItemModule);

            }

            recycleScrollView.addList(imageItemModules,whiteBoardView);

            // drawPointListener reaches the list only here, so it must be set through
            // setDrawPointListener before the first showPage.
            recycleScrollView.setDrawPointListener(drawPointListener);

            recycleScrollView.setOnRecycleScrollListener(new OnRecycleScrollListener() {
                @Override
                public void onScrollPercent(float percent) {

                    if (onPagerNumListener != null) {
                        onPagerNumListener.onScrollPercent(docId, percent);
                    }

                }

                @Override
                public void onScrollIndex(int index) {
                    // index is 0-based, so item 0 shows as page 1.
                    pageCountView.updateCurrPageNum((index + 1) + "");
                }
            });


        }


    }



    /**
     * pagerId is a 1-based page number: "3" shows 3 in the counter and scrolls to position 2.
     */
    @Override
    public void showPage(DocumentModule documentModule, String pagerId) {
        docId = documentModule.getDocID();
        initRecycleData(documentModule);

        int pageCount = Integer.valueOf(documentModule.getPageCount());

        pageCountView.updateCurrPageNum(Integer.parseInt(pagerId) + "");

        pageCountView.updateTotalPageNum(pageCount + "");

        totalPageCount = pageCount;


        // The first scroll is posted to the main looper instead of run at once, so it happens
        // after this call has handed the list to recycleScrollView; later calls scroll directly.
        if (!isFirstShow) {
            recycleScrollView.scrollToPosition(Integer.valueOf(pagerId) - 1);

        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    recycleScrollView.scrollToPosition(Integer.valueOf(pagerId) - 1);

                }
            });

        }
        isFirstShow = false;


    }


    /**
     * Main-thread handler, used only for the deferred first scroll.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private int scrollCount = 0;

    /**
     * Shared by both showPage overloads and cleared after the first call to either one.
     */
    boolean isFirstShow = true;

    /**
     * Same setup as the page-number version, but it positions the list by a scroll fraction and
     * does not set the current page number itself.
     */
    @Override
    public void showPage(DocumentModule documentModule, float percentX) {

        docId = documentModule.getDocID();

        initRecycleData(documentModule);

        int pageCount = Integer.valueOf(documentModule.getPageCount());

        pageCountView.updateTotalPageNum(pageCount + "");

        totalPageCount = pageCount;


        if (!isFirstShow) {
            recycleScrollView.scrollByPercent(percentX);

        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    recycleScrollView.scrollByPercent(percentX);

                }
            });

        }
        isFirstShow = false;


    }

    @Override
    public void addWhitePage(Map<String, DocumentModule> map, AddWhitePageListener addWhitePageListener) {

    }

    @Override
    public ViewGroup getCurShowView() {
        return null;
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;

    }


    /**
     * Clears Glide's memory cache for this context; the views and listeners stay attached.
     */
    @Override
    public void release() {

        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDrawPointListener(DrawPointListener drawPointListener) {
        this.drawPointListener = drawPointListener;
    }

    @Override
    public void refreshDrawView(String docId, String pageId) {
        if (recycleScrollView != null) {
            recycleScrollView.refreshDrawView(docId, pageId);
        }

    }

    /**
     * Shows or hides the counter and the normal_btn group together.
     */
    @Override
    public void isShowPageUp(boolean isShow) {
        if (pageCountView != null) {
            pageCountView.setVisibility(isShow ? View.VISIBLE : GONE);
            normalBtn.setVisibility(isShow ? View.VISIBLE : GONE);

        }
    }


    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void refreshPage(String docId, String pageId) {
        if (recycleScrollView != null) {
            recycleScrollView.refreshPage(docId, pageId);
        }

    }

    @Override
    public void setOnPagerSelectListener(OnPagerSelectListener onPagerSelectListener) {
        this.onPagerSelectListener = onPagerSelectListener;

    }

    @Override
    public void setOnPagerNumListener(OnPagerNumListener onPagerNumListener) {
        this.onPagerNumListener = onPagerNumListener;
    }

    @Override
    public void showLaserPen(PointInfo pointInfo) {
        if (recycleScrollView != null) {
            recycleScrollView.showLaserPen(pointInfo);
        }

    }

    @Override
    public void setCanScroll(boolean b) {
        recycleScrollView.setCanScroll(b);

    }

    @Override
    public ViewParent getParentView() {
        return getParent();
    }


}
