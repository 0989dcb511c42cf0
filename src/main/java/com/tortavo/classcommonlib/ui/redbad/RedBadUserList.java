/*
 * Shows winners' names in a vertical RecyclerView inside a SmartRefreshLayout whose refresh and
 * load-more are both turned off. setData wraps each LotteryUserBean in a MultipleItemEntity of
 * item type 20002, stored under the key "userBean" by Converter, and then installs a new
 * MyAdapter. The adapter maps that type to view_lottery_item and writes the user's name into it.
 * The type number and the field key must stay identical in Converter and MyAdapter, or rows will
 * not bind.
 */
package com.tortavo.classcommonlib.ui.redbad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.recycler.DataConverter;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RedBadUserList extends BaseLayout {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartrefreshlayout;
    /**
     * Holds the list object last passed to setData, or a fresh empty list when null was passed.
     */
    List<LotteryUserBean> userBeanArrayList;
    private MyAdapter myAdapter;

    public RedBadUserList(Context context) {
        super(context);
    }

    public RedBadUserList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedBadUserList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        smartrefreshlayout = (SmartRefreshLayout) bindViewId(R.id.smartrefreshlayout);
        recyclerView = (RecyclerView) bindViewId(R.id.recyclerView);
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableRefresh(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_lottery_list;
    }

    /**
     * Each call builds a new Converter and adapter that replace the previous ones, so the list
     * shows exactly the latest data.
     */
    public void setData(List<LotteryUserBean> userBeans) {
        if (userBeans == null) {
            userBeanArrayList = new ArrayList<>();
        } else {
            userBeanArrayList = userBeans;
        }
        myAdapter = new MyAdapter(new Converter().convert(userBeanArrayList));
        recyclerView.setAdapter(myAdapter);

    }

    private class MyAdapter extends MutipleRecyclerAdapter {
        public MyAdapter(List<MultipleItemEntity> data) {
            super(data);
            // 20002 must match the item type set in getEntity, or no layout is found for these
            // rows.
            addItemType(20002, R.layout.view_lottery_item);
        }

        @Override
        protected void convert(MultipleViewHolder multipleViewHolder, MultipleItemEntity entity) {
            super.convert(multipleViewHolder, entity);
            // The key "userBean" must match the one used in getEntity; the cast assumes that field
            // holds a LotteryUserBean.
            LotteryUserBean lotteryUserBean = (LotteryUserBean) entity.getField("userBean");
            multipleViewHolder.setText(R.id.name_tv, lotteryUserBean.getName());
        }
    }

    private class Converter extends DataConverter {
        @Override
        public ArrayList<MultipleItemEntity> convert() {
            return null;
        }

        public ArrayList<MultipleItemEntity> convert(List<LotteryUserBean> userBeans) {
            // setData never passes null here because it substitutes an empty list first.
            if (userBeans == null) return ENTITES;
            for (LotteryUserBean lotteryUserBean : userBeans) {
                // Entities are added in the input order, so rows appear in the same order as the
                // list.
                ENTITES.add(getEntity(lotteryUserBean));
            }
            return ENTITES;
        }

        private MultipleItemEntity getEntity(LotteryUserBean lotteryUserBean) {
            return MultipleItemEntity.builder().setItemType(20002)
                    .setField("userBean", lotteryUserBean)
                    .build();
        }
    }
}
