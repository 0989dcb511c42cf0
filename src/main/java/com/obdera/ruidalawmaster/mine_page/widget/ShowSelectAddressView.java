/*
 * Runs a bottom popup where the user picks a province, then a city, then an area, and reports the
 * chosen address. showPopWindow builds the popup with the tabs and the province page. The
 * AddressView pages call back into this object's three item-click methods; these record names and
 * IDs and push the next page into selectAddressView. The tabs switch between pages already built.
 * An area pick sends the joined name and the three IDs to the StringResultListener and closes the
 * popup, and dismissal clears the pages and nulls mContext.
 */
package com.obdera.ruidalawmaster.mine_page.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.callback.LocationPickerListener;
import com.obdera.ruidalawmaster.mine_page.callback.StringResultListener;
import com.obdera.ruidalawmaster.mine_page.model.entity.GetLocationInfo;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

public class ShowSelectAddressView implements View.OnClickListener, LocationPickerListener {
    private RelativeLayout mRootView;
    private TextView tvProvince, tvCity, tvArea;
    private View provinceView, cityView, areaView;
    private EasyPopup selectPopWindow;
    private SelectAddressView selectAddressView;
    private AddressView provinceAddressView,
            cityAddressView, areaAddressView;
    /**
     * Receives the final address; if it stays null, an area pick just closes the popup.
     */
    private StringResultListener createReceiveAddressView;
    private Context mContext;

    /**
     * Province and city picks wait in these fields until an area is picked, because
     * onAreaItemClick only receives the area item.
     */
    private String provinceName;//省份(名字)
    private String provinceID;//省份ID

    private String cityName;//城市(名字)
    private String cityID;//城市ID

    /**
     * rootView is only the anchor the popup is shown against at the bottom; nothing is added to
     * it.
     */
    public ShowSelectAddressView(RelativeLayout rootView, Context context) {
        mRootView = rootView;
        mContext = context;
    }

    public void setOnInterCallBack(StringResultListener createReceiveAddressView) {
        this.createReceiveAddressView = createReceiveAddressView;
    }

    public void showPopWindow(List<GetLocationInfo.ResultBean> resultBeanList) {
        // Returns with nothing shown for an empty list, or once an earlier dismissal has nulled
        // mContext, so an instance shows the picker only once.
        if (mContext == null || resultBeanList == null || resultBeanList.size() == 0) {
            return;
        }
        View view = View.inflate(mContext, R.layout.study_create_address_select_address_pop_layout, null);
        RelativeLayout create_address_pop_title_layout = view.findViewById(R.id.create_address_pop_title_layout);
        tvProvince = view.findViewById(R.id.tv_create_address_select_address_province);
        tvCity = view.findViewById(R.id.tv_create_address_select_address_city);
        tvArea = view.findViewById(R.id.tv_create_address_select_address_area);
        provinceView = view.findViewById(R.id.create_address_pop_tv_province_view);
        cityView = view.findViewById(R.id.create_address_pop_tv_city_view);
        areaView = view.findViewById(R.id.create_address_pop_tv_area_view);
        ImageView closeIv = view.findViewById(R.id.create_address_pop_close_iv);
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        // The title layout shares this listener but matches no case in onClick, so taps on it do
        // nothing further.
        create_address_pop_title_layout.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        // The province tab starts selected, matching the province page added below.
        tvProvince.setSelected(true);

        selectAddressView = view.findViewById(R.id.create_address_select_address_view);
        if (provinceAddressView == null) {
            provinceAddressView = new AddressView(mContext);
        }
        // Passing this as the listener routes province taps to onProvinceItemClick.
        provinceAddressView.setProvinceAdapter(resultBeanList, this);
        selectAddressView.addView(provinceAddressView);


        // Full-width, content-height popup, dimmed at 0.5 with the black colour resource; the dim
        // only shows because setBackgroundDimEnable(true) follows.
        selectPopWindow = EasyPopup.create()
                .setContentView(view)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(mContext, R.color.color_000000))
                .apply();
        selectPopWindow.setBackgroundDimEnable(true);

        selectPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        // Every dismissal, whether from the close icon, an area pick or otherwise, empties
        // selectAddressView and nulls the three page fields and mContext.
        selectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectAddressView.removeAllViews();
                if (provinceAddressView != null) {
                    provinceAddressView = null;
                }
                if (cityAddressView != null) {
                    cityAddressView = null;
                }
                if (areaAddressView != null) {
                    areaAddressView = null;
                }
                if (mContext != null) {
                    mContext = null;
                }
            }
        });
    }

    @Override
    public void onProvinceItemClick(GetLocationInfo.ResultBean itemData) {
        if (itemData == null) {
            return;
        }
        provinceName = itemData.getProvinceName();
        provinceID = itemData.getProvinceID();
        List<GetLocationInfo.ResultBean.CityListBean> cityList = itemData.getCityList();
        if (cityList == null || cityList.size() == 0) {
            return;
        }
        if (cityAddressView == null) {
            cityAddressView = new AddressView(mContext);
        }

        tvProvince.setText(provinceName);
        tvCity.setVisibility(View.GONE);
        tvArea.setVisibility(View.GONE);
        cityAddressView.setCityAdapter(cityList, this);
        // Removing first means picking a province again does not add the same cityAddressView
        // twice, which would throw because it already has a parent; the re-add also puts it last.
        selectAddressView.removeView(cityAddressView);
        selectAddressView.addView(cityAddressView);
        tvCity.setVisibility(View.VISIBLE);
        tvCity.setText("请选择");
        // (5, 4, 5) leaves only the city tab highlighted.
        setTextBackDrawable(5, 4, 5);
    }

    @Override
    public void onCityItemClick(GetLocationInfo.ResultBean.CityListBean itemData) {
        if (itemData == null) {
            return;
        }
        cityName = itemData.getCityName();
        cityID = itemData.getCityID();

        List<GetLocationInfo.ResultBean.CityListBean.AreaListBean> areaList = itemData.getAreaList();
        if (areaList == null || areaList.size() == 0) {
            return;
        }
        tvCity.setText(cityName);
        tvArea.setVisibility(View.GONE);
        if (areaAddressView == null) {
            areaAddressView = new AddressView(mContext);
        }
        areaAddressView.setAreaAdapter(areaList, this);
        // Same remove-then-add as for the city page, so picking another city reuses the one
        // areaAddressView.
        selectAddressView.removeView(areaAddressView);
        selectAddressView.addView(areaAddressView);
        tvArea.setVisibility(View.VISIBLE);
        tvArea.setText("请选择");
        setTextBackDrawable(5, 5, 4);
    }

    @Override
    public void onAreaItemClick(GetLocationInfo.ResultBean.CityListBean.AreaListBean itemData) {
        // The display string is plain concatenation with no separator; province A, city B and area
        // C give ABC.
        tvArea.setText(itemData.getAreaName());

        StringBuilder sb = new StringBuilder();
        sb.append(provinceName).append(cityName).append(itemData.getAreaName());

        if (createReceiveAddressView != null) {
            createReceiveAddressView.onDetailResult(sb.toString(), provinceID, cityID, itemData.getAreaID());
        }
        // Dismissing runs the cleanup listener set in showPopWindow.
        selectPopWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each tab calls moveToTop with its own page and highlights only itself.
        switch (v.getId()) {
            case R.id.tv_create_address_select_address_province:
                selectAddressView.moveToTop(provinceAddressView);
                setTextBackDrawable(4, 5, 5);
                break;
            case R.id.tv_create_address_select_address_city:
                selectAddressView.moveToTop(cityAddressView);
                setTextBackDrawable(5, 4, 5);
                break;
            case R.id.tv_create_address_select_address_area:
                selectAddressView.moveToTop(areaAddressView);
                setTextBackDrawable(5, 5, 4);
                break;
            case R.id.create_address_pop_close_iv:
                if (selectAddressView != null) {
                    selectPopWindow.dismiss();
                }
                break;
        }
    }

    /**
     * A value of 4 marks a tab active, showing its underline view and selecting its text; any
     * other value, such as the 5 callers pass, hides the underline and deselects it. For example,
     * (4, 5, 5) highlights only the province tab.
     */
    private void setTextBackDrawable(int provinceVisi, int cityVisi, int areaVisi) {
        if (provinceVisi == 4) {
            provinceView.setVisibility(View.VISIBLE);
            tvProvince.setSelected(true);
        } else {
            provinceView.setVisibility(View.INVISIBLE);
            tvProvince.setSelected(false);
        }

        if (cityVisi == 4) {
            cityView.setVisibility(View.VISIBLE);
            tvCity.setSelected(true);
        } else {
            cityView.setVisibility(View.INVISIBLE);
            tvCity.setSelected(false);
        }


        if (areaVisi == 4) {
            areaView.setVisibility(View.VISIBLE);
            tvArea.setSelected(true);
        } else {
            areaView.setVisibility(View.INVISIBLE);
            tvArea.setSelected(false);
        }
    }
}
