/*
 * Shows a bottom sheet listing the express items that the caller passes in through setExpressItems
 * before the view is built. Unlike the other two dialogs here, it builds its content in
 * onCreateView and uses the BottomSheetEdit style. The list reaches the
 * LogisticsDetailedListAdapter once, in initViews, so items set after the view exists are not
 * shown.
 */
package com.obdera.ruidalawmaster.shopping_page.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.shopping_page.adapter.LogisticsDetailedListAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.LogisticsListBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class OrderRegisterDetailedListBottomDialog extends BottomSheetDialogFragment {
    private List<LogisticsListBean.ResultBean.ExpressItemBean> expressItems;
    private Context context;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,R.style.BottomSheetEdit);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container with attachToRoot false, because the fragment attaches
        // the returned view itself.
        View rootView = inflater.inflate(R.layout.order_register_logistics_detailed_list_pop_window_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        ImageView logisticsDetailedListCloseImage = (ImageView) rootView.findViewById(R.id.logistics_detailed_list_pop_window_close_iv);

        RecyclerView logisticsDetailedListRecyclerView = (RecyclerView) rootView.findViewById(R.id.logistics_detailed_list_pop_window_recyclerView);

        logisticsDetailedListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        LogisticsDetailedListAdapter logisticsDetailedListAdapter = new LogisticsDetailedListAdapter();
        logisticsDetailedListRecyclerView.setAdapter(logisticsDetailedListAdapter);

        // The list is passed as stored, including when setExpressItems was never called.
        logisticsDetailedListAdapter.setExpressItems(expressItems);

        logisticsDetailedListCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setExpressItems(List<LogisticsListBean.ResultBean.ExpressItemBean> expressItems) {
        this.expressItems = expressItems;
    }
}
