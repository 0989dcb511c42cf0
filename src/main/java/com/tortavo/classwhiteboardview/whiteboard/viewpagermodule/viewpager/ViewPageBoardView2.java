/*
 * A RelativeLayout that shows a document's pages in a swipeable pager, one PagerView per page,
 * with a page counter, turn-page buttons, an add-whiteboard-page button and a mode switch button.
 * showPage either scrolls within the document already loaded or calls setUpViewPager to rebuild
 * every page view for a different one. addWhitePage and updateWhiteBoardBack rebuild from the
 * "0000" document. Each page's click, image-size and drawing callbacks are forwarded to listeners
 * held on this view, and nowDocId, allPageNum, fragmentList and isRelease are shared across these
 * paths. Page numbers exchanged with callers are 1-based, while pager items are zero-based, and
 * getPageNum returns the zero-based index.
 */
package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWBListener;
import com.tortavo.classwhiteboardview.whiteboard.core.AddWhitePageListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerNumListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnSwitchModeListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WhiteBoardLoadListener;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;
import com.tortavo.classwhiteboardview.whiteboard.utils.PageCountView;
import com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.fragment.PagerView;
import com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.fragment.PagerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViewPageBoardView2 extends RelativeLayout {
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Page count of the document now in the pager, set by setUpViewPager; onRightClick uses it as
     * the upper bound for turning forward.
     */
    public int allPageNum;
    private Context context;
    private PageCountView pageCountViewViewPage;
    private View addWbButton,switchModeButton;
    private RelativeLayout addWbLayout;
    private MyViewPager viewPager;
    private PagerViewAdapter fragmentVPAdapter;
    /**
     * One PagerView per page, cleared and refilled on each rebuild; the adapter is built over this
     * same list, and getCurrentFragment indexes it by the pager's current item.
     */
    private CopyOnWriteArrayList<View> fragmentList;
    private AddWBListener addWBListener;
    private WhiteBoardView whiteBoardView;
    private MScroller scroller;
    private ViewPageHelper helper;
    /**
     * Set by release(); once true, showPage and setUpViewPager return at once.
     */
    private boolean isRelease = false;
    /**
     * Doc id of the document in the pager; it starts empty, so the first showPage with a real id
     * rebuilds instead of just scrolling.
     */
    private String nowDocId = "";
    /**
     * Copied from the last document set up; updateWhiteBoardBack acts only while it is true.
     */
    private boolean isWhiteBoard = false;
    private OnSwitchModeListener onSwitchModeListener;
    private boolean isInitSwitchModeBtn = false;
    private WhiteBoardLoadListener whiteBoardLoadListener;
    private OnViewClickListener onViewClickListener;
    private DrawPointListener drawPointListener;
    private OnPagerSelectListener onPagerSelectListener;
    private OnPagerNumListener onPagerNumListener;
    private int backgroundUrl;

    public void setAddWBListener(AddWBListener addWBListener) {
        this.addWBListener = addWBListener;
    }

    public void setOnSwitchModeListener(OnSwitchModeListener onSwitchModeListener) {
        this.onSwitchModeListener = onSwitchModeListener;
    }

    /**
     * The layout is inflated and wired before the page list is created; whiteBoardView supplies
     * the key passed to each page and the document map used for the whiteboard.
     */
    public ViewPageBoardView2(Context context, WhiteBoardView whiteBoardView) {
        super(context);
        this.whiteBoardView = whiteBoardView;
        init(context);
        initData();
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_viewpager, this);
        pageCountViewViewPage = findViewById(R.id.pageCountViewViewPage);
        addWbLayout = findViewById(R.id.addwb_btn);
        addWbButton = findViewById(R.id.addWb_button);
        switchModeButton = findViewById(R.id.switchMode_button);
        viewPager = findViewById(R.id.viewPager);
        helper = new ViewPageHelper(viewPager);
        scroller = helper.getScroller();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int i, final float v, final int il) {
                Log.i("addOnPageChangeListener", "onPageScrolled -->   i = " + i + "  v = " + v + "  il = " + il);
            }

            @Override
            public void onPageSelected(final int i) {
                // The counter and listeners get the 1-based number, e.g. selecting item 2 shows
                // "3" and reports getPageId(3).
                pageCountViewViewPage.updateCurrPageNum(String.valueOf(i + 1));
                Log.i("addOnPageChangeListener", "onPageSelected -->   i = " + i);
                // Redraws the selected page's items each time that page comes into view.
                getCurrentFragment().drawItem();
                if (onPagerSelectListener != null) {
                    onPagerSelectListener.onPageSelect(nowDocId,
                            LoadImageUtils.getPageId(i + 1));
                }
                if (onPagerNumListener != null) {
                    onPagerNumListener.onPageNum(nowDocId,i + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(final int i) {
                // Scroll states are collected, and the list is emptied when state 0 (idle)
                // arrives, so it holds only the states of the gesture in progress.
                tempList.add(i);
                if (i == 0) {
                    tempList.clear();
                }
                Log.i("addOnPageChangeListener", "onPageScrollStateChanged -->   i = " + i);
            }
        });
        pageCountViewViewPage.setOnTurnPageClickListener(new PageCountView.OnTurnPageClickListener() {
            @Override
            public void onLeftClick() {

                // The current zero-based index equals the 1-based number of the page to the left,
                // e.g. at item 3 (page 4) getPageId(3) names page 3; onPageSelected reports the
                // page again once the pager moves.
                if (viewPager.getCurrentItem() > 0) {
                    if (onPagerSelectListener != null) {
                        onPagerSelectListener.onPageSelect(ViewPageBoardView2.this.nowDocId,
                                LoadImageUtils.getPageId(viewPager.getCurrentItem()));
                    }

                      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                  
                }
            }

            @Override
            public void onRightClick() {
                int currPageIndex = viewPager.getCurrentItem();
                // Stops at the last item; currPageIndex + 2 is the 1-based number of the next
                // page, e.g. at item 1 of 5 pages it announces page 3.
                if (currPageIndex < allPageNum - 1) {
                    if (onPagerSelectListener != null) {
                        onPagerSelectListener.onPageSelect(ViewPageBoardView2.this.nowDocId,
                                LoadImageUtils.getPageId(currPageIndex + 2));
                    }

                    viewPager.setCurrentItem(currPageIndex + 1, true);
                   
                   
                }

            }
        });

        addWbButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (addWbLayout != null && addWBListener != null) {
                    addWBListener.adWbClick();
                }

            }
        });

        switchModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (onSwitchModeListener != null) {
                    onSwitchModeListener.onClick();
                }
            }
        });
    }

    /**
     * Rebuilds from the "0000" document only while a whiteboard is shown, staying on the same
     * page: the zero-based current item plus one gives the 1-based number setUpViewPager expects.
     */
    public void updateWhiteBoardBack() {
        if (isWhiteBoard) {
            setUpViewPager(whiteBoardView.getPptMap().get("0000"), viewPager.getCurrentItem() + 1);
        }
    }

    private void initData() {
        fragmentList = new CopyOnWriteArrayList<>();
    }

    /**
     * Shows or hides the counter and the add-button layout together; nothing changes if the
     * counter view was not found.
     */
    public void isShowPageUp(boolean flag) {
        if (pageCountViewViewPage != null) {
            if (!flag) {
                pageCountViewViewPage.setVisibility(GONE);
                addWbLayout.setVisibility(GONE);
            } else {
                pageCountViewViewPage.setVisibility(VISIBLE);
                addWbLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Scratch list of pager scroll states; see onPageScrollStateChanged.
     */
    private List tempList = new ArrayList<>();

    /**
     * 显示当前页
     *
     * @param documentModule DocumentModule
     * @param currentPageID  String
     */
    public void showPage(DocumentModule documentModule, String currentPageID) {
        if (isRelease) {
            return;
        }
        // Button visibility comes from the document's extension and name; the add-whiteboard
        // button is shown only for doc id "0000".
        if (!isInitSwitchModeBtn) {
            boolean isShowSwitchModeBtn = LoadImageUtils.showSwitchModeBtn(documentModule.getDocExt(), documentModule.getDocName());
            switchModeButton.setVisibility(isShowSwitchModeBtn ? VISIBLE : GONE);
            if (!"0000".equals(documentModule.getDocID())) {
                addWbButton.setVisibility(GONE);
            } else {
                addWbButton.setVisibility(VISIBLE);
            }

            isInitSwitchModeBtn = false;
        }
        // currentPageID must be a numeric 1-based page number; Integer.valueOf throws
        // NumberFormatException otherwise.
        int currentPageIDInt = Integer.valueOf(currentPageID);

        if (documentModule != null) {
            int allPageNumTemp = Integer.valueOf(documentModule.getPageCount());
            // For the same document the pager only scrolls to the zero-based item; a different
            // document has all its page views rebuilt.
            if (nowDocId.equals(documentModule.getDocID())) {
                viewPager.setCurrentItem(currentPageIDInt - 1, true);
            } else {
                setUpViewPager(documentModule, Integer.valueOf(currentPageID));
            }
        }
    }

    /**
     * Grows the "0000" document by one page, writes the new count back into that module and
     * rebuilds the pager on the new last page. For example, a count of "3" becomes "4", and item 3
     * is selected. The listener then receives the new total.
     */
    public void addWhitePage(Map<String, DocumentModule> pptMap, AddWhitePageListener addWhiteBoardPageListener) {
        DocumentModule documentModule = pptMap.get("0000");
        int totalPage = Integer.valueOf(documentModule.getPageCount()) + 1;
        documentModule.setPageCount(String.valueOf(totalPage));
        setUpViewPager(documentModule, totalPage);
        if (addWhiteBoardPageListener != null) {
            addWhiteBoardPageListener.whiteTotalPage(totalPage);
        }
    }

    /**
     * The fields are updated before the page views are built, so the turn-page buttons and the
     * listeners see the new document. The currentPageID parameter is 1-based.
     */
    private void setUpViewPager(DocumentModule documentModule, int currentPageID) {
        if (isRelease) {
            return;
        }
        allPageNum = Integer.valueOf(documentModule.getPageCount());

        nowDocId = documentModule.getDocID();
        isWhiteBoard = documentModule.isWhiteBoard();

        pageCountViewViewPage.updateTotalPageNum(String.valueOf(allPageNum));
        pageCountViewViewPage.updateCurrPageNum(String.valueOf(currentPageID));

        fragmentList.clear();
        // Each page's size is looked up by docID plus getPageId(n); a missing map or entry falls
        // back to 900 high by 1600 wide.
        for (int i = 0; i < allPageNum; i++) {
            int height = 900;
            int width = 1600;
            if (documentModule.getPageSizeMap() != null && documentModule.getPageSizeMap().get(documentModule.getDocID() + LoadImageUtils.getPageId(i + 1)) != null) {
                height = (int) documentModule.getPageSizeMap().get(documentModule.getDocID() + LoadImageUtils.getPageId(i + 1)).getImageTheight();
                width = (int) documentModule.getPageSizeMap().get(documentModule.getDocID() + LoadImageUtils.getPageId(i + 1)).getImageTwidth();
            }

            PagerView pagerView = new PagerView(getContext());

            pagerView.setData(whiteBoardView.getKey(),
                    LoadImageUtils.getPageNum(documentModule.getBKFile(), i + 1), documentModule.getDocID(), LoadImageUtils.getPageId(i + 1), documentModule.isWhiteBoard(), height, width);
            viewPager.setId(pagerView.hashCode());
            // These forwarders read this view's listener fields when an event fires, so listeners
            // set after the rebuild still receive events from pages already built.
            pagerView.setOnViewClickListener(new OnViewClickListener() {
                @Override
                public void onClick() {
                    if (ViewPageBoardView2.this.onViewClickListener != null) {
                        ViewPageBoardView2.this.onViewClickListener.onClick();
                    }
                }
            });
            pagerView.setWhiteBoardLoadListener(new WhiteBoardLoadListener() {
                @Override
                public void onImageSizeChange(float scaleWidth, float scaleHeight, int screenWidth, int screenHeight) {
                    if (whiteBoardLoadListener != null) {
                        whiteBoardLoadListener.onImageSizeChange(scaleWidth, scaleHeight, screenWidth, screenHeight);
                    }
                }
            });
            pagerView.setDrawPointListener(new DrawPointListener() {
                @Override
                public void drawPointStart(BaseLineInfo baseLineInfo) {
                    if (ViewPageBoardView2.this.drawPointListener != null) {
                        ViewPageBoardView2.this.drawPointListener.drawPointStart(baseLineInfo);
                    }
                }

                @Override
                public void drawPoint(PostPointInfo postPointInfo) {
                    if (ViewPageBoardView2.this.drawPointListener != null) {
                        ViewPageBoardView2.this.drawPointListener.drawPoint(postPointInfo);
                    }
                }

                @Override
                public void drawPointEnd(PostPointInfo postPointInfo) {
                    if (ViewPageBoardView2.this.drawPointListener != null) {
                        ViewPageBoardView2.this.drawPointListener.drawPointEnd(postPointInfo);
                    }
                }

                @Override
                public void moveAndScaling(PostPointInfo postPointInfo) {
                    if (ViewPageBoardView2.this.drawPointListener != null) {
                        ViewPageBoardView2.this.drawPointListener.moveAndScaling(postPointInfo);
                    }
                }

                @Override
                public void rotatDegree(int degree) {
                    if (ViewPageBoardView2.this.drawPointListener != null) {
                        ViewPageBoardView2.this.drawPointListener.rotatDegree(degree);
                    }
                }

                @Override
                public void drawText(TextInfo textInfo) {
                    if (ViewPageBoardView2.this.drawPointListener != null) {
                        ViewPageBoardView2.this.drawPointListener.drawText(textInfo);
                    }
                }
            });
            fragmentList.add(pagerView);
        }
        // Both branches build a new adapter over the refilled list and attach it to the pager.
        if (fragmentVPAdapter == null) {
            fragmentVPAdapter = new PagerViewAdapter(fragmentList);
            viewPager.setAdapter(fragmentVPAdapter);
        } else {
            fragmentVPAdapter = new PagerViewAdapter(fragmentList);
            viewPager.setAdapter(fragmentVPAdapter);
        }
        // Selects the page only when it is in range, e.g. with 5 pages a currentPageID of 6 would
        // give item 5, so the call is skipped.
        if (allPageNum > currentPageID - 1) {
            viewPager.setCurrentItem(currentPageID - 1, true);
        }
        fragmentVPAdapter.notifyDataSetChanged();
    }

    /**
     * Turns swiping on the custom pager on or off; the counter's turn buttons are governed
     * separately by isEnablePage.
     */
    public void setCanScroll(boolean isCan) {
        viewPager.setPagingEnabled(isCan);
    }


    /**
     * 刷新当前页面
     */
    public void refreshCurrentDrawView() {
        // Does nothing when no page view exists for the current item.
        if (getCurrentDrawView() != null) {
            getCurrentDrawView().refresh();
        }
    }

    /**
     * Returns null when there is no page view for the current item.
     */
    private DoodleView getCurrentDrawView() {
        PagerView currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            return currentFragment.getDrawView();
        }
        return null;
    }

    /**
     * The bounds check yields null when the list has no entry at the current index, e.g. while the
     * list is still empty before the first setUpViewPager.
     */
    private PagerView getCurrentFragment() {
        if (fragmentList.size() - 1 >= viewPager.getCurrentItem()) {
            return (PagerView) fragmentList.get(viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Marks the view released so later page loads are ignored, clears Glide's memory cache and
     * drops this view's adapter reference; the pager and the page views are not touched here.
     */
    public void release() {
        isRelease = true;
        if (context != null) {
        Glide.get(context).clearMemory();
        }
        if (fragmentVPAdapter != null) {
            fragmentVPAdapter = null;
        }

    }

    public void setWhiteBoardLoadListener(WhiteBoardLoadListener whiteBoardLoadListener) {
        this.whiteBoardLoadListener = whiteBoardLoadListener;
    }

    public void setDrawPointListener(final DrawPointListener drawPointListener) {
        this.drawPointListener = drawPointListener;
    }

    /**
     * The stored field reaches the page views through the forwarders built in setUpViewPager; the
     * listener is also set directly on the pager.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
        if (viewPager != null) {
            viewPager.setOnViewClickListener(onViewClickListener);
        }

    }

    /**
     * Acts only when the current page has a draw view. A point with both coordinates below 0.01
     * removes the laser pen, e.g. (0.005, 0) removes it, while (0.005, 0.4) draws it at that
     * point.
     */
    public void showLaserPen(PointInfo point) {
        if (getCurrentFragment() != null && getCurrentDrawView() != null) {
            if (point.x < 0.01 && point.y < 0.01) {
                getCurrentDrawView().removeLaserPen();
            } else {
                getCurrentDrawView().addLaserPen(point);
            }
        }
    }

    /**
     * 重新加载当前页以及左右相邻各一页的图片
     */
    public void reLoadImage() {
        // Reloads the current page, then the neighbours: the left one only when not on the first
        // item, the right one only when not on the last.
        PagerView currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.reloadImage();
        }

        if (viewPager.getCurrentItem() > 0) {
            PagerView leftFragment = (PagerView) fragmentList.get(viewPager.getCurrentItem() - 1);
            if (leftFragment != null) {
                leftFragment.reloadImage();
            }
        }

        if (viewPager.getCurrentItem() < fragmentList.size() - 1) {
            PagerView leftFragment = (PagerView) fragmentList.get(viewPager.getCurrentItem() + 1);
            if (leftFragment != null) {
                leftFragment.reloadImage();
            }
        }
    }

    public void setOnPagerSelectListener(OnPagerSelectListener onPagerSelectListener) {
        this.onPagerSelectListener = onPagerSelectListener;
    }

    public void setOnPagerNumListener(OnPagerNumListener onPagerNumListener) {
        this.onPagerNumListener = onPagerNumListener;
    }

    /**
     * Enables or disables the page counter view and its turn buttons.
     */
    public void isEnablePage(boolean isEnable) {
        pageCountViewViewPage.setEnabled(isEnable);
    }

    /**
     * Returns the zero-based index, unlike the 1-based numbers in the counter and listener
     * callbacks; e.g. while the counter shows "3" it returns 2.
     */
    public int getPageNum() {
        return viewPager.getCurrentItem();
    }
}
