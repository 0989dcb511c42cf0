/*
 * Fixed-size dialog listing the names drawn in a lucky-bag result, with a total count above the
 * list. The list passed to the constructor becomes one row entity per name. Each row is tagged
 * with an item type that the adapter maps to a name-row layout, and the adapter is attached once
 * all rows are added. Outside touches do not close it; the close button hides it.
 */
package com.tortavo.qxcclasslivepluginsdk.view.fudai;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.view.base.BaseParentDialog;
import com.tortavo.qxcclasslivepluginsdk.R;

import java.util.List;

public class FudaiResultDialog extends BaseParentDialog {
    private List<String> fudaiResultList;
    private TextView userNumTv;
    private RecyclerView recyclerView;
    private View fudai_close;
    private Adapter adapter;

    public FudaiResultDialog(Context context, List<String> fudaiResultList) {
        super(context);
        this.fudaiResultList = fudaiResultList;
        // Runs after super(context), so it relies on the views being bound by then; it reads the
        // list stored on the line above.
        initShowData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fudai_result;
    }

    @Override
    protected void initView() {
        userNumTv = (TextView) bindViewId(R.id.fudai_user_num);
        recyclerView = (RecyclerView) bindViewId(R.id.fudai_recyclerview);
        fudai_close = (View) bindViewId(R.id.fudai_close);
        // The size is 200 by 350 dp, converted to pixels for the screen's density.
        setWidthAndHeight(DensityUtil.dp2px(mContext, 200), DensityUtil.dp2px(mContext, 350));
        dialog.setCanceledOnTouchOutside(false);
        fudai_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    private void initShowData(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The count is the list size, so three names show a total of three; an empty list shows
        // zero and no rows.
        userNumTv.setText("共" + fudaiResultList.size() + "人");
        adapter = new Adapter(null);
        for (String user : fudaiResultList) {
            MultipleItemEntity builderUI = MultipleItemEntity.builder()
                    .setItemType(60004)
                    .setField("item", user).build();
            adapter.addData(builderUI);

        }
        recyclerView.setAdapter(adapter);
    }

    public class Adapter extends MutipleRecyclerAdapter {
        public Adapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(60004, R.layout.item_fudai_name);
        }

        @Override
        protected void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
            // Reads back the name stored under the "item" key when the row was built.
            String user = (String) entity.getField("item");
            AppCompatTextView titleTv = (AppCompatTextView) holder.getView(R.id.fudai_user_name);
            titleTv.setText(user);
        }

    }
}
