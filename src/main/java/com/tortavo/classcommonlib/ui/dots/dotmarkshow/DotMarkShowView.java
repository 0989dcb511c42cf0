/*
 * Lists tags as DotMarkItem chips. When a chip is tapped outside live mode, it opens a row of
 * DotMarkTsItem entries for that tag's seconds, sorted ascending. Tapping an entry hides the row
 * and hands its seconds to the registered OnDotMarkTsClickListener. setData rebuilds all chips
 * from the given list, and cleanData empties them and hides the row. updateTsView sizes the row's
 * holder to at most two entries in vertical-screen mode and four otherwise.
 */
package com.tortavo.classcommonlib.ui.dots.dotmarkshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.ui.dots.DotTagBean;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 打点组件显示容器
 */
public class DotMarkShowView extends BaseLayout {
    private ViewGroup dotMarkRootGroup;
    private ViewGroup tsRootGroup;
    private ViewGroup tsScrollView;
    private List<DotTagBean> dotTagBeanList;
    /**
     * Starts true, so chip taps are ignored until setLive(false) is called.
     */
    private boolean isLive = true;
    private boolean isVerscreen = false;

    public interface OnDotMarkTsClickListener {
        void onTsClick(int timeS);
    }

    public DotMarkShowView(Context context) {
        super(context);
    }

    public DotMarkShowView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public DotMarkShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
    }

    public void setLive(boolean islive) {
        isLive = islive;
    }

    private OnDotMarkTsClickListener onDotMarkTsClickListener;

    public void setOnDotMarkTsClickListener(OnDotMarkTsClickListener onDotMarkTsClickListener) {
        this.onDotMarkTsClickListener = onDotMarkTsClickListener;
    }

    @Override
    protected void initView() {
        dotMarkRootGroup = (ViewGroup) bindViewId(R.id.dotmarkshow);
        tsRootGroup = (ViewGroup) bindViewId(R.id.ts_ll);
        tsScrollView = (ViewGroup) bindViewId(R.id.tsScrollView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dotmarkshow;
    }

    @Override
    protected void initData() {
        renderView();
        updateTsView();
    }

    public void setData(List<DotTagBean> dotTagBeanList) {
        this.dotTagBeanList = dotTagBeanList;
        renderView();
    }

    public void cleanData() {
        dotTagBeanList = new ArrayList<>();
        dotMarkRootGroup.removeAllViews();
        // INVISIBLE rather than GONE keeps the row's space in the layout. The old time entries
        // stay as children until the next chip tap rebuilds them.
        tsRootGroup.setVisibility(View.INVISIBLE);
    }

    private void renderView() {
        dotMarkRootGroup.removeAllViews();

        if(dotMarkRootGroup == null || dotTagBeanList == null) {
            return;
        }
        dotMarkRootGroup.removeAllViews();
        // Each chip's listener captures its own final DotMarkItem, so a click reads that chip's
        // list and not the last one built in the loop.
        for (int i = 0; i < dotTagBeanList.size(); i++) {
            DotTagBean dotTagBean = dotTagBeanList.get(i);
            final DotMarkItem dotMarkItem = new DotMarkItem(getContext());
            dotMarkItem.setData(dotTagBean.getColor(), dotTagBean.getName(), dotTagBean.getCount());
            dotMarkItem.setTsList(dotTagBean.getTsList());
            dotMarkRootGroup.addView(dotMarkItem);
            dotMarkItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(isLive) {
                       return;
                   }
                   showTsTextView(dotMarkItem.getTsList());
                }
            });
        }
    }

    private void showTsTextView(List<Integer> tsList) {
        if(tsList != null) {
            // Sorts the given list in place, so the chip's stored list stays sorted afterwards;
            // for example [85, 60, 120] becomes [60, 85, 120].
            Collections.sort(tsList, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1 - o2;
                }
            });
        }

        tsRootGroup.removeAllViews();
        // The row is made visible even for a null list and is then left empty.
        tsRootGroup.setVisibility(View.VISIBLE);
        if(tsList == null) {
            return;
        }
        for (int i = 0; i < tsList.size(); i++) {
            int ts = tsList.get(i);
            final DotMarkTsItem dotMarkTsItem = new DotMarkTsItem(getContext());
            dotMarkTsItem.setTs(ts);
            tsRootGroup.addView(dotMarkTsItem);
            dotMarkTsItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tsRootGroup.setVisibility(View.INVISIBLE);
                    if(onDotMarkTsClickListener != null) {
                        onDotMarkTsClickListener.onTsClick(dotMarkTsItem.getTs());
                    }
                }
            });
        }
        // Runs after the children are added, because updateTsView sizes the holder from the child
        // count.
        updateTsView();
    }

    public void setVerscreen(boolean verscreen) {
        isVerscreen = verscreen;
        updateTsView();
    }

    private void updateTsView() {
        if(tsScrollView == null || tsRootGroup == null) {
            return;
        }
        int tsCount = tsRootGroup.getChildCount();
        if(tsCount == 0) {
            return;
        }
        // Caps the count used for the width at 2 on a vertical screen and 4 otherwise. Smaller
        // counts are kept, so 3 children in landscape get room for 3.
        if(isVerscreen) {
            if(tsCount >= 2) {
                tsCount = 2;
            }
        } else {
            if(tsCount >= 4) {
                tsCount = 4;
            }
        }

        // The cast needs LinearLayout.LayoutParams, so this holder must sit directly inside a
        // LinearLayout or the cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tsScrollView.getLayoutParams();
        params.width = getW(tsCount);
        tsScrollView.setLayoutParams(params);


    }

    private int getW(int tsCount) {
        // Gives 70 dp per entry (2 × 5 + 60), converted to pixels: 4 entries get 280 dp and 2 get
        // 140 dp.
        return DensityUtil.dp2px(getContext(), tsCount * 2 * 5 + tsCount * 60);
    }
}
