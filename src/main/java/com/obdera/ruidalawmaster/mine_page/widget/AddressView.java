/*
 * Shows a province, city or area list in a single RecyclerView and keeps one row selected in it.
 * The caller picks the level by calling setProvinceAdapter, setCityAdapter or setAreaAdapter. Each
 * call builds a fresh adapter and replaces whatever list was shown before. On a row click, the
 * matching listener clears the selection flag on every item of the passed list, sets it on the
 * clicked item and redraws. The LocationPickerListener is only handed on to the adapter.
 */
package com.obdera.ruidalawmaster.mine_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.mine_page.adapter.AddressAreaRecyclerAdapter;
import com.obdera.ruidalawmaster.mine_page.adapter.AddressCityRecyclerAdapter;
import com.obdera.ruidalawmaster.mine_page.adapter.AddressProvinceRecyclerAdapter;
import com.obdera.ruidalawmaster.mine_page.callback.LocationPickerListener;
import com.obdera.ruidalawmaster.mine_page.model.entity.GetLocationInfo;

import java.util.List;

public class AddressView extends LinearLayout {

    /**
     * Reused by all three levels; only the adapter attached to it changes.
     */
    private RecyclerView mRecyclerView;
    private AddressProvinceRecyclerAdapter recyclerAdapter;
    private TextView tv;
    private Context context;

    public AddressView(Context context) {
        super(context);
        initView(context);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * View.inflate with a null root returns the layout unattached and without layout params from
     * its XML root, so addView gives it this LinearLayout's default params. Every constructor runs
     * this, so mRecyclerView is ready before any set...Adapter call.
     */
    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.study_create_address_select_address_layout, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.study_create_address_select_address_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        addView(view);
    }

    //绑定省份数据
    public void setProvinceAdapter(final List<GetLocationInfo.ResultBean> provinceList, LocationPickerListener locationPicerListner) {
        // Kept in a field, unlike the city and area adapters, which live only in locals captured
        // by their click listeners.
        recyclerAdapter = new AddressProvinceRecyclerAdapter();
        mRecyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setProvinceList(provinceList);
        recyclerAdapter.setListeners(locationPicerListner, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single-choice selection: with three provinces and a click at position 1, the
                // flags become false, true, false. A position outside the list leaves every flag
                // false. The beans belong to the caller's list, so the caller sees the selection
                // too.
                for (int i=0;i<provinceList.size();i++){
                    GetLocationInfo.ResultBean resultBean = provinceList.get(i);
                    if (i==position){
                        resultBean.setSelectFlag(true);
                    }else {
                        resultBean.setSelectFlag(false);
                    }
                    // Writes back the same object, so the list must support set; an unmodifiable
                    // list would throw UnsupportedOperationException here.
                    provinceList.set(i,resultBean);
                }
                // Rebinds every row, since both the previously selected row and the newly selected
                // row change.
                recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    //绑定城市数据集合
    public void setCityAdapter(final List<GetLocationInfo.ResultBean.CityListBean> cityList, LocationPickerListener addressPickerListener) {
        final AddressCityRecyclerAdapter cityAdapter = new AddressCityRecyclerAdapter();
        mRecyclerView.setAdapter(cityAdapter);
        cityAdapter.setCityList(cityList);
        cityAdapter.setListeners(addressPickerListener, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same single-choice update as the province list, applied to the city beans.
                for (int i=0;i<cityList.size();i++){
                    GetLocationInfo.ResultBean.CityListBean cityListBean = cityList.get(i);
                    if (i==position){
                        cityListBean.setSelectFlag(true);
                    }else {
                        cityListBean.setSelectFlag(false);
                    }
                    cityList.set(i,cityListBean);
                }
                cityAdapter.notifyDataSetChanged();
            }
        });
    }

    //绑定地区数据集合
    public void setAreaAdapter(final List<GetLocationInfo.ResultBean.CityListBean.AreaListBean> areaList, LocationPickerListener addressPickerListener) {
        final AddressAreaRecyclerAdapter areaAdapter = new AddressAreaRecyclerAdapter();
        mRecyclerView.setAdapter(areaAdapter);
        areaAdapter.setAreaList(areaList);
        areaAdapter.setListeners(addressPickerListener, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same single-choice update, applied to the area beans.
                for (int i=0;i<areaList.size();i++){
                    GetLocationInfo.ResultBean.CityListBean.AreaListBean areaListBean = areaList.get(i);
                    if (i==position){
                        areaListBean.setSelectFlag(true);
                    }else {
                        areaListBean.setSelectFlag(false);
                    }
                    areaList.set(i,areaListBean);
                }
                areaAdapter.notifyDataSetChanged();
            }
        });
    }

}
