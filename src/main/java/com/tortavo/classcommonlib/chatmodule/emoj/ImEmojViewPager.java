/*
 * Lays out every emoji group as consecutive pages of grids in one ViewPager, so pages from all
 * groups form a single flat sequence. init builds each group's pages with getGroupGridViews and
 * reports page counts to the ImEmojPagerInterface. That listener must be set before init.
 * onPageSelected maps a flat page index back to a group and a page inside that group. It compares
 * the new page with the one selected before to choose between a group change and a move inside a
 * group. setGroupPostion does the reverse mapping. Grid cell sizes come from the dimensions last
 * recorded in onMeasure.
 */
package com.tortavo.classcommonlib.chatmodule.emoj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.chatmodule.emoj.adapter.ImEmojGridAdapter;
import com.tortavo.classcommonlib.chatmodule.emoj.adapter.ImEmojViewAdapter;
import com.tortavo.classcommonlib.chatmodule.emoj.module.ChatEmojGroupModel;
import com.tortavo.classcommonlib.chatmodule.emoj.module.EmojModle;
import com.tortavo.classcommonlib.chatmodule.emoj.module.ImEmojPagerInterface;

import java.util.ArrayList;
import java.util.List;

public class ImEmojViewPager extends ViewPager {

    private Context context;

    /**
     * All pages in group order. A group's first page index is the sum of the page counts of the
     * groups before it.
     */
    private ArrayList<View> viewpages;
    private List<ChatEmojGroupModel> groupList;
    /**
     * Every group's emojis in order, appended on each init.
     */
    private List<EmojModle> emojList = new ArrayList<EmojModle>();
    private ImEmojViewAdapter pagerAdapter;

    /**
     * The page count of group 0, used to set the indicator at startup.
     */
    private int firstGroupSize;
    private int maxPageCount;
    private ImEmojPagerInterface pagerViewListener;

    private int gridWidth;
    private int gridHeight;

    public ImEmojViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImEmojViewPager(Context context) {
        super(context);
    }

    /**
     * The flat index of the previously selected page, starting at 0. It decides which callback
     * onPageSelected sends.
     */
    private int previousPagerPosition;

    public void init(Context context, List<ChatEmojGroupModel> groupEntities) {
        this.context = context;
        // A null list throws. An empty list gives an adapter with no pages and page counts of 0.
        if (groupEntities == null) {
            throw new RuntimeException("groupList is null");
        }
        this.groupList = groupEntities;
        viewpages = new ArrayList<View>();
        List<View> gridViews = null;
        for (int i = 0; i < groupList.size(); i++) {
            ChatEmojGroupModel group = groupList.get(i);
            List<EmojModle> list = group.getGroupEmojList();
            emojList.addAll(list);
            gridViews = getGroupGridViews(group);
            if (i == 0) {
                //第一个分组的page数目，初始化indicatorView
                firstGroupSize = gridViews.size();
            }
            // The value is overwritten on each pass, so after the loop it holds the page count of
            // the last group.
            maxPageCount = Math.max(gridViews.size(), 0);
            viewpages.addAll(gridViews);
        }
        pagerAdapter = new ImEmojViewAdapter(viewpages);
        this.setAdapter(pagerAdapter);
        this.setOnPageChangeListener(new EmojiPagerChangeListener());
        //通知emojView
        if (pagerViewListener != null) {
            // This is only reported if setOnImEmojItemClickListener was called before init.
            pagerViewListener.onPagerViewInited(maxPageCount, firstGroupSize);
        }
    }

    private class EmojiPagerChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pager_position) {
            int groupIndex = 0, start = 0;
            for (ChatEmojGroupModel group : groupList) {
                //当前group的page数量
                int pageSize = getPageSize(group);
                // Skips whole groups until the page falls inside one. For example, with groups of
                // 3 and 2 pages, page 4 passes group 0 (start becomes 3) and lands in group 1 as
                // its page 1.
                if (start + pageSize <= pager_position) {
                    start += pageSize;
                } else {
                    //通知emojView
                    if (previousPagerPosition - start < 0) {
                        if (pagerViewListener != null) {
                            pagerViewListener.onGroupPositionChanged(groupIndex, pageSize);
                            pagerViewListener.onGroupPagePostionChangedTo(0);
                        }
                    } else if (previousPagerPosition - start >= pageSize) {
                        if (pagerViewListener != null) {
                            pagerViewListener.onGroupPositionChanged(groupIndex, pageSize);
                            pagerViewListener.onGroupPagePostionChangedTo(pager_position - start);
                        }
                    } else {
                        // The previous and new pages are in the same group, so the old and new
                        // indexes inside the group are reported.
                        if (pagerViewListener != null) {
                            pagerViewListener.onGroupInnerPagePostionChanged(previousPagerPosition - start, pager_position - start);
                        }
                    }
                    break;
                }
                ++groupIndex;
            }
            // Updated after the callbacks, so the next selection is compared with this page.
            previousPagerPosition = pager_position;
        }
    }

    /**
     * 设置当前类别
     */
    public void setGroupPostion(int position) {
        //边界处理
        if (this.getAdapter() == null) {
            return;
        }
        //边界处理
        if (position < 0 || position >= groupList.size()) {
            return;
        }
        int start = 0;
        // Sums the page counts of the earlier groups. For example, with group 0 holding 3 pages,
        // group 1 starts at item 3.
        for (int i = 0; i < position; i++) {
            start += getPageSize(groupList.get(i));
        }
        this.setCurrentItem(start);
    }


    /**
     * 获取某个分组的page views
     */
    public List<View> getGroupGridViews(ChatEmojGroupModel group) {
        List<EmojModle> list = group.getGroupEmojList();
        // 获取页数
        int itemCount = group.EMOJ_ROWS * group.EMOJ_COLUMNS - 1;
        int emojSize = list.size();
        int pageCount;
        // Rounds up, so 45 emojis at 20 per page give 3 pages (20, 20, 5), and 0 emojis give 0
        // pages.
        if (emojSize % itemCount == 0) {
            pageCount = emojSize / itemCount;
        } else {
            pageCount = emojSize / itemCount + 1;
        }

        // 每页emoji数量
        int emoji_size;
        // 存放emoji
        List<EmojModle> item_list;
        // 页view集合
        List<View> views = new ArrayList<View>();
        View gridview;
        for (int i = 0; i < pageCount; i++) {
            gridview = View.inflate(context, R.layout.layout_imemoj_gridview, null);
            final GridView grid = (GridView) gridview.findViewById(R.id.gridview);
            //设置每行的列数.
            grid.setNumColumns(group.getEMOJ_COLUMNS());

            item_list = new ArrayList<EmojModle>();
            // Every page except the last takes a full slice; the last page takes whatever remains.
            if (i != pageCount - 1) {
                emoji_size = itemCount;
                item_list.addAll(list.subList(i * emoji_size, (i + 1) * emoji_size));
            } else {
                item_list.addAll(list.subList(i * itemCount, list.size()));
            }
            // The delete entry fills the reserved last cell only for groups with delete enabled.
            // It is recognised later by its text.
            if (group.isDelete()) {
                EmojModle emojicon = new EmojModle();
                emojicon.setEmojiText(Constant.EMOJ_DELETE_TEXT);
                item_list.add(emojicon);
            }

            // The integer division happens before the float conversion, so 1000 pixels over 7
            // columns gives 142.0. Before the first measure, the size is 0.
            float itemWidth = gridWidth / group.getEMOJ_COLUMNS();

            float itemHeight = gridHeight / group.getEMOJ_ROWS();

            final ImEmojGridAdapter gridAdapter = new ImEmojGridAdapter(context, 1, item_list, itemWidth, itemHeight);
            grid.setAdapter(gridAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EmojModle item = (EmojModle) gridAdapter.getItem(position);
                    if (pagerViewListener != null) {
                        //判断是否为删除item
                        String textStr = item.getEmojiText();
                        // Only the delete marker text triggers a delete; an item with null text
                        // counts as an emoji.
                        if (textStr != null && textStr.equals(Constant.EMOJ_DELETE_TEXT)) {
                            //删除item
                            pagerViewListener.onDeleteImageClicked();
                        } else {
                            pagerViewListener.onExpressionClicked(item);
                        }
                    }
                }
            });
            views.add(gridview);
        }
        return views;
    }

    /**
     * 获取page分页数
     */
    private int getPageSize(ChatEmojGroupModel group) {
        List<EmojModle> list = group.getGroupEmojList();
        // 获取页数
        int itemCount = group.EMOJ_ROWS * group.EMOJ_COLUMNS - 1;
        int emojSize = list.size();
        int pageCount;
        if (emojSize % itemCount == 0) {
            pageCount = emojSize / itemCount;
        } else {
            pageCount = emojSize / itemCount + 1;
        }
        return pageCount;
    }

    public void setOnImEmojItemClickListener(ImEmojPagerInterface listener) {
        this.pagerViewListener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is recorded after the normal measure, and only pages built afterwards use it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        gridWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        gridHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingLeft() - getPaddingRight();

    }
}
