/*
 * Shows a full-width drop-down filter popup whose RecyclerView lists option groups, and reports
 * how many options are selected to an OnConfirmClick listener. The constructor inflates the layout
 * and wires everything through finView; callers then set a listener and call showPopupWindow. Item
 * clicks recount selections into num and relabel the confirm button, reset unselects everything,
 * and confirm dismisses the popup and hands num over. Selection state lives in the caller's
 * conditionList objects, which are changed in place, and in SearchHistoryMapCache entries keyed by
 * typeTag.
 */
package com.obdera.ruidalawmaster.home_page.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.adapter.FilterPopAdapter;
import com.obdera.ruidalawmaster.home_page.text.SearchHistoryMapCache;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.FilterListBean;

import java.util.ArrayList;
import java.util.List;

public class FilterPopView extends PopupWindow {

    private RecyclerView rvSortPop;
    private View viewSortPop;
    private TextView tvReset, tvConfirm;
    private FilterPopAdapter sortAdapter;
    private OnConfirmClick confirmClick = null;
    private int num = 0;
    private String typeTag;
    private List<String> nameList = new ArrayList<>();

    public FilterPopView(Context context, final List<FilterListBean.Result> conditionList, String typeTag) {

        // Stored before finView runs, because setData reads typeTag immediately.
        this.typeTag = typeTag;
        View view = View.inflate(context, R.layout.filter_pop_view, null);
        finView(view, context, conditionList);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public void disPop() {
        dismiss();
    }

    /**
     * 显示pop
     */
    public void showPopupWindow(View view) {
        showAsDropDown(view);
    }

    private void finView(final View view, Context context, final List<FilterListBean.Result> conditionList) {

        viewSortPop = view.findViewById(R.id.view_filter_pop);
        tvReset = view.findViewById(R.id.tv_reset);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        rvSortPop = view.findViewById(R.id.rv_filter_pop);
        RelativeLayout selector_pop_layout = view.findViewById(R.id.filter_selector_pop_layout);
        int width = DensityUtil2.getScreenWidth(context);
        // Height is a multiple of a sixth of the screen width, truncated before multiplying: a
        // width of 1080 gives 720 for three or more groups, 540 for two, and 360 for one or none.
        int height = 0;
        //到底6等份
        if (conditionList.size() >= 3) {
            height = width / 6 * 4;
        } else if (conditionList.size() == 2) {
            height = width / 6 * 3;
        } else {
            height = width / 6 * 2;
        }
        // The height goes on the inner layout; the window stays WRAP_CONTENT around it.
        selector_pop_layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        rvSortPop.setLayoutManager(new LinearLayoutManager(context));
        sortAdapter = new FilterPopAdapter();
        rvSortPop.setAdapter(sortAdapter);
        sortAdapter.setData(conditionList,typeTag);
        // Tapping this view closes the popup without calling the listener.
        viewSortPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disPop();
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears this typeTag's cached selections, then unselects every option in every
                // group and refreshes the adapter so the list redraws.
                SearchHistoryMapCache.clearMapByType(typeTag);
                for (int i = 0; i < conditionList.size(); i++) {
                    List<FilterListBean.Result.ReturnList> returnLists = conditionList.get(i).getReturnList();
                    for (int j = 0; j < returnLists.size(); j++) {
                        FilterListBean.Result.ReturnList item = returnLists.get(j);
                        item.setSelected(false);
                        returnLists.set(j, item);
                    }
                }
                tvConfirm.setText("确认");
                sortAdapter.refreshData();
                // num returns to 0 so a later confirm reports none; resetClick runs while the
                // popup stays open.
                num = 0;
                if (null != confirmClick) {
                    confirmClick.resetClick();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying. num comes from the last item click or reset, and is
                // 0 before either, even if conditionList arrived with items already selected.
                disPop();
                if (null != confirmClick) {
                    confirmClick.confirmClick(num);
                }

            }
        });
        sortAdapter.setSortItemListener(new FilterPopAdapter.SortItemClickListener() {
            @Override
            public void onCourseSortItemClick() {
                // Recounts from scratch on each item click: two selected in one group and one in
                // another give num 3 and the label 确定(3).
                num = 0;
                for (int i = 0; i < conditionList.size(); i++) {
                    List<FilterListBean.Result.ReturnList> returnLists = conditionList.get(i).getReturnList();
                    for (int j = 0; j < returnLists.size(); j++) {
                        if (returnLists.get(j).isSelected()) {
                            num += 1;
                        }
                    }
                }
                if (num == 0) {
                    // With nothing selected, this typeTag's cache entries are cleared as well.
                    SearchHistoryMapCache.clearMapByType(typeTag);
                    tvConfirm.setText("确定");
                } else {
                    tvConfirm.setText("确定(" + num + ")");
                }
            }
        });

    }

    public void setOnConfirmClick(OnConfirmClick confirmClick) {
        this.confirmClick = confirmClick;
    }

    public interface OnConfirmClick {
        void confirmClick(int num);

        void resetClick();
    }
}
