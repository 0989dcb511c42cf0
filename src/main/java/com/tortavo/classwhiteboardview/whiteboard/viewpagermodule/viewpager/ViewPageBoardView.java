/*
 * Shows a document as a MyViewPager of PagerFragments, one per page, with a page-count bar, turn
 * buttons, an add-whiteboard button and a switch-mode button. showPage either scrolls within the
 * loaded document or, for a different document id, calls setUpViewPager to rebuild every fragment.
 * Each fragment forwards taps, image-size changes and drawing events to the listener fields of
 * this view. allPageNum, nowDocId, fragmentList and the pager's current item are shared by the
 * turn buttons, the page-change callback and the current-page helpers. Once release() runs, the
 * rebuild paths become no-ops.
 */
package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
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
import com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.fragment.FragmentVPAdapter;
import com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.fragment.PagerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViewPageBoardView extends RelativeLayout {

    private PageCountView pageCountViewViewPage; //显示总页数 和 当前页数以及 翻页按钮
    private WhiteBoardView whiteBoardView;
    private ViewPageHelper helper;
    private MyViewPager viewPager;
    private FragmentManager fragmentManager;
    private CopyOnWriteArrayList<PagerFragment> fragmentList; //所有的fragment
    private FragmentVPAdapter fragmentVPAdapter; //viewpager的适配器
    private RelativeLayout addWbLayout; //添加白板的布局
    private MScroller scroller;
    private Handler handler = new Handler(Looper.getMainLooper());
    private View switchModeButton;
    private View addWbButton;
    /**
     * Set only by release() and never cleared, so showPage and setUpViewPager return at once after
     * it.
     */
    private boolean isRelease = false;  //是否被回收了
    /**
     * Id of the document whose pages are loaded. showPage compares the incoming id with it to
     * choose between scrolling and rebuilding.
     */
    private String nowDocId = "";   //当前的文件id
    /**
     * Page count of the loaded document. The right-turn button uses allPageNum - 1 as the last
     * valid item index.
     */
    public int allPageNum; //总页数
    private boolean isWhiteBoard = false;   //是否是白板
    private AppCompatActivity mActivity;
    private WhiteBoardLoadListener whiteBoardLoadListener; //图片加载回调
    private AddWBListener addWBListener;
    private OnSwitchModeListener onSwitchModeListener;
    private boolean isInitSwitchModeBtn = false; //是否初始化了切换模式按钮
    private DrawPointListener drawPointListener;
    private OnViewClickListener onViewClickListener;
    private OnPagerSelectListener onPagerSelectListener;
    private Context context;
    /**
     * Collects scroll states and is emptied each time the pager returns to state 0 (idle).
     */
    private List tempList = new ArrayList();
    private OnPagerNumListener onPagerNumListener;
    /**
     * context must be an AppCompatActivity, because init casts it to get the support
     * FragmentManager. whiteBoardView supplies the key and page map used when pages are built.
     */
    public ViewPageBoardView(@NonNull Context context, @Nullable WhiteBoardView whiteBoardView) {
        super(context);
        this.whiteBoardView = whiteBoardView;
        init(context);
        initData();
    }



    private void init(Context context) {
        this.context = context;
        mActivity = (AppCompatActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_viewpager, this);
        pageCountViewViewPage = findViewById(R.id.pageCountViewViewPage);
        addWbLayout = findViewById(R.id.addwb_btn);
        addWbButton = findViewById(R.id.addWb_button);
        switchModeButton = findViewById(R.id.switchMode_button);
        viewPager = findViewById(R.id.viewPager);
        helper = new ViewPageHelper(viewPager);
        scroller = helper.getScroller();
        fragmentManager = mActivity.getSupportFragmentManager();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //选中fragment的时候把之前画的显示出来
                pageCountViewViewPage.updateCurrPageNum(String.valueOf(position + 1));
                // position is 0-based, so the count bar and the listeners receive position + 1.
                // For example, item 2 is shown and reported as page 3.
                getCurrentFragment().drawItem();
                if(onPagerSelectListener != null){
                    onPagerSelectListener.onPageSelect(nowDocId,  LoadImageUtils.getPageId(position + 1));
                }
                if(onPagerNumListener != null){
                    onPagerNumListener.onPageNum(nowDocId,position+1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tempList.add(state);
                // State 0 is the idle state, reached when a swipe or a programmatic scroll
                // settles.
                if (state == 0) {
                    tempList.clear();
                }
            }
        });
        //翻页的回调
        pageCountViewViewPage.setOnTurnPageClickListener(new PageCountView.OnTurnPageClickListener() {
            @Override
            public void onLeftClick() {
                // The 0-based current item equals the 1-based number of the previous page, so the
                // listener is told the target page before the move. At item 3 it reports page 3
                // and then moves to item 2.
                int currentPage = viewPager.getCurrentItem();
                if (currentPage > 0) {
                    if(onPagerSelectListener != null){
                        onPagerSelectListener.onPageSelect(nowDocId,  LoadImageUtils.getPageId(viewPager.getCurrentItem()));
                    }
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
            }

            @Override
            public void onRightClick() {
                int currentPage = viewPager.getCurrentItem();
                // Moves only while a later item exists. With 5 pages at item 3, it reports page 5
                // (currentPage + 2) and moves to item 4. At item 4 nothing happens.
                if (currentPage < (allPageNum - 1)) {
                    if(onPagerSelectListener != null){
                        onPagerSelectListener.onPageSelect(nowDocId,  LoadImageUtils.getPageId(currentPage + 2));
                    }
                    viewPager.setCurrentItem(currentPage + 1, true);
                }
            }
        });
        //添加白板的按钮点击
        addWbButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addWBListener != null) {
                    addWBListener.adWbClick();
                }
            }
        });
        switchModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwitchModeListener != null) {
                    onSwitchModeListener.onClick();
                }
            }
        });
    }

    public void setAddWBListener(AddWBListener addWBListener) {
        this.addWBListener = addWBListener;
    }

    public void setOnSwitchModeListener(OnSwitchModeListener onSwitchModeListener) {
        this.onSwitchModeListener = onSwitchModeListener;
    }

    /**
     * Rebuilds the whiteboard pages from the "0000" entry of the board's map, but only while a
     * whiteboard is loaded. Adding 1 to the current item keeps the same page selected, because
     * setUpViewPager takes a 1-based page.
     */
    public void updateWhiteBoardBack() {
        if (isWhiteBoard) {
            DocumentModule whiteBoardModule = whiteBoardView.getPptMap().get("0000");
            setUpViewPager(whiteBoardModule, viewPager.getCurrentItem() + 1);
        }
    }

    private void initData() {
        fragmentList = new CopyOnWriteArrayList<>();
    }

    /**
     * 显示或隐藏页数信息和添加白板布局
     */
    public void isShowPageUp(boolean isShow) {
        if (pageCountViewViewPage != null) {
            if (!isShow) {
                pageCountViewViewPage.setVisibility(GONE);
                addWbLayout.setVisibility(GONE);
            } else {
                pageCountViewViewPage.setVisibility(VISIBLE);
                addWbLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 显示某一页
     */
    public void showPage(DocumentModule map, String newPage) {
        if (isRelease) {
            return;
        }
        if (!isInitSwitchModeBtn) {
            // The switch-mode button's visibility is derived from the document extension and name.
            // The add-whiteboard button is shown only for document id "0000".
            boolean showBtn = LoadImageUtils.showSwitchModeBtn(map.getDocExt(), map.getDocName());
            switchModeButton.setVisibility(showBtn ? VISIBLE : GONE);
            if (!"0000".equals(map.getDocID())) {
                addWbButton.setVisibility(GONE);
            } else {
                addWbButton.setVisibility(VISIBLE);
            }
            isInitSwitchModeBtn = false;
        }
        // newPage is a 1-based page number as text. A non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        int imgCurrentPage = Integer.valueOf(newPage);
        if (map != null) {
            int count = Integer.valueOf(map.getPageCount());
            String nextDocName = map.getDocID();
            // For the same document it only scrolls, and only to a different page that exists.
            // With count 5, newPage 6 gives index 5, which is not < 5, so nothing moves. A
            // different document rebuilds every fragment.
            if (nowDocId.equals(nextDocName)) {
                if (viewPager.getCurrentItem() != imgCurrentPage - 1 && count > imgCurrentPage - 1) {
                    viewPager.setCurrentItem(imgCurrentPage - 1, true);
                }
            } else {
                setUpViewPager(map, Integer.valueOf(newPage));
            }
        }
    }

    /**
     * 添加白板
     */
    public void addWhitePage(Map<String, DocumentModule> pptMap, AddWhitePageListener addWhitePageListener) {
        // Adds one page to the whiteboard entry in the shared map. For example, a count of 3 is
        // stored back as "4", the pager is rebuilt on page 4 (the new last page), and 4 is
        // reported as the new total.
        DocumentModule pModel = pptMap.get("0000");
        int addCount = Integer.valueOf(pModel.getPageCount()) + 1;
        pModel.setPageCount(String.valueOf(addCount));
        setUpViewPager(pModel, addCount);
        if (addWhitePageListener != null) {
            addWhitePageListener.whiteTotalPage(addCount);
        }
    }

    /**
     * 加载新的适配器
     */
    private void setUpViewPager(DocumentModule module, int currentPage) {
        // Replaces all page fragments with ones built for module and selects currentPage, which is
        // 1-based. allPageNum, nowDocId and isWhiteBoard are updated first because the turn
        // buttons and the page-change callback read them.
        if (isRelease) {
            return;
        }
        allPageNum = Integer.valueOf(module.getPageCount());
        nowDocId = module.getDocID();
        isWhiteBoard = module.isWhiteBoard();
        pageCountViewViewPage.updateTotalPageNum(String.valueOf(allPageNum));
        pageCountViewViewPage.updateCurrPageNum(String.valueOf(currentPage));
        // The same list instance is emptied and refilled, and then given again to the adapter
        // below.
        fragmentList.clear();
        for (int i = 0; i < this.allPageNum; i++) {
            // 1600×900 is the page size used when the module has no size stored under the key
            // docID + pageId for this page.
            int height = 900;
            int width = 1600;
            if (module.getPageSizeMap() != null
                    && module.getPageSizeMap().get(module.getDocID() + LoadImageUtils.getPageId(i + 1)) != null) {
                height = (int) module.getPageSizeMap().get(module.getDocID() + LoadImageUtils.getPageId(i + 1)).getImageTheight();
                width = (int) module.getPageSizeMap().get(module.getDocID() + LoadImageUtils.getPageId(i + 1)).getImageTwidth();
            }

            PagerFragment pagerFragment = PagerFragment.newInstance(whiteBoardView.getKey(),
                    LoadImageUtils.getPageNum(module.getBKFile(), i + 1), module.getDocID(),
                    LoadImageUtils.getPageId(i + 1), module.isWhiteBoard(), height, width);
            // The id is reassigned for every fragment, so after the loop the pager carries the
            // hash code of the last one built.
            viewPager.setId(pagerFragment.hashCode());
            // These wrappers read this view's listener fields each time they fire, so listeners
            // set after the pages are built still receive events.
            pagerFragment.setOnViewClickListener(new OnViewClickListener() {
                @Override
                public void onClick() {
                    if(onViewClickListener != null){
                        onViewClickListener.onClick();
                    }
                }
            });
            pagerFragment.setWhiteBoardLoadListener(new WhiteBoardLoadListener() {
                @Override
                public void onImageSizeChange(float width, float height, int pageHeight, int pageWidth) {
                    if(whiteBoardLoadListener != null){
                        whiteBoardLoadListener.onImageSizeChange(width, height, pageHeight, pageWidth);
                    }


                }
            });
            pagerFragment.setDrawPointListener(new DrawPointListener() {
                @Override
                public void drawPointStart(BaseLineInfo points) {
                    if(drawPointListener != null){
                        drawPointListener.drawPointStart(points);
                    }
                }

                @Override
                public void drawPoint(PostPointInfo lineInfo) {
                    if(drawPointListener != null){
                        drawPointListener.drawPoint(lineInfo);
                    }
                }

                @Override
                public void drawPointEnd(PostPointInfo lineInfo) {
                    if(drawPointListener != null){
                        drawPointListener.drawPointEnd(lineInfo);

                    }
                }

                @Override
                public void moveAndScaling(PostPointInfo lineInfo) {
                    if(drawPointListener != null){
                        drawPointListener.moveAndScaling(lineInfo);
                    }
                }

                @Override
                public void rotatDegree(int degree) {
                    if(drawPointListener != null){
                        drawPointListener.rotatDegree(degree);
                    }

                }

                @Override
                public void drawText(TextInfo info) {
                    if(drawPointListener != null){
                        drawPointListener.drawText(info);
                    }
                }
            });
            fragmentList.add(pagerFragment);
        }

        // The first build creates the adapter and attaches it to the pager. Later builds pass the
        // refilled list to the existing adapter.
        if (fragmentVPAdapter == null) {
            fragmentVPAdapter = new FragmentVPAdapter(fragmentManager, fragmentList);
            viewPager.setAdapter(fragmentVPAdapter);
            fragmentVPAdapter.notifyDataSetChanged();
        } else {
            fragmentVPAdapter.setFragments(fragmentList);
        }
        // Moves only when the page exists. With 4 pages, a currentPage of 5 gives index 4, which
        // is not < 4, so the current item stays where it is.
        if (allPageNum > currentPage - 1) {
            viewPager.setCurrentItem(currentPage - 1, true);
        }
        fragmentVPAdapter.notifyDataSetChanged();

    }


    /**
     * 滑动时是否能滑动
     *
     * @param bCanScroll //false 不能右拉左拉
     */
    public void setCanScroll(boolean bCanScroll) {
        // true makes the pager intercept every touch from its pages. false lets the pages receive
        // touches first.
        viewPager.setPagingEnabled(bCanScroll);
    }

    /**
     * 刷新当前画布
     */
    public void refreshCurrentDrawView() {
        DoodleView doodleView = getCurrentDrawView();
        if (doodleView != null) {
            doodleView.refresh();
        }
    }


    /**
     * 获取当前的画布
     */
    private DoodleView getCurrentDrawView() {
        DoodleView doodleView = null;
        PagerFragment fragmentPage = getCurrentFragment();
        if (fragmentPage != null) {
            doodleView = fragmentPage.getDrawView();
        }
        return doodleView;
    }

    /**
     * 当前的fragment
     */
    private PagerFragment getCurrentFragment() {
        PagerFragment fragmentPage = null;
        // Returns null while the list is empty or the pager's item index is outside it, for
        // example before the first setUpViewPager call.
        if (fragmentList != null && fragmentList.size() > viewPager.getCurrentItem() && viewPager.getCurrentItem() >= 0) {
            fragmentPage = fragmentList.get(viewPager.getCurrentItem());
        }
        return fragmentPage;
    }

    /**
     * 释放资源
     */
    public void release() {
        // After this flag is set, showPage and setUpViewPager do nothing. Glide's in-memory image
        // cache is then emptied and this view's adapter field is cleared.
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

    public void setDrawPointListener(DrawPointListener drawPointListener) {
        this.drawPointListener = drawPointListener;
    }

    /**
     * The listener is stored here for taps reported by page fragments and is also set on the pager
     * for its own short-tap detection.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
        if(viewPager!=null){
            viewPager.setOnViewClickListener(onViewClickListener);
        }
    }

    /**
     * 显示激光笔的点
     */
    public void showLaserPen(PointInfo pointInfo) {
        PagerFragment fragmentPage = getCurrentFragment();
        if (fragmentPage == null) {
            return;
        }
        if (getCurrentDrawView() == null) {
            return;
        }
        // A point with both coordinates below 0.01 clears the laser dot, and any other point draws
        // it. For example, (0, 0) clears it and (0.5, 0.005) draws at that point.
        if (pointInfo.x < 0.01 && pointInfo.y < 0.01) {
            getCurrentDrawView().removeLaserPen();
        } else {
            getCurrentDrawView().addLaserPen(pointInfo);
        }
    }

    /**
     * Reloads images for the current page and for the page on each side of it. The index checks
     * skip a neighbour that would fall past the first or last page.
     */
    public void reLoadImage() {
        PagerFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.reloadImage();
        }

        if (viewPager.getCurrentItem() > 0) {
            PagerFragment leftFragment = fragmentList.get(viewPager.getCurrentItem() - 1);
            if (leftFragment != null) {
                leftFragment.reloadImage();
            }

        }

        if (viewPager.getCurrentItem() < fragmentList.size() - 1) {
            PagerFragment rightFragemnt = fragmentList.get(viewPager.getCurrentItem() + 1);
            if (rightFragemnt != null) {
                rightFragemnt.reloadImage();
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
     * 能否翻页
     */
    public void isEnablePage(boolean enable){
        pageCountViewViewPage.setEnabled(enable);
    }
    /**
     * Returns the pager's 0-based item index, unlike the 1-based page numbers sent to the page
     * listeners.
     */
    public int getPageNum(){
        return viewPager.getCurrentItem();
    }
}
