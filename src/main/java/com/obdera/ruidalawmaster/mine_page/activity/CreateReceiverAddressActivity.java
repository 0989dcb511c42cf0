/*
 * Lets the user create a new receiver address or edit an existing one, depending on a mode passed
 * in the launching intent. start packs the mode and bean into the intent, handleIntent reads them
 * back, and initData wires up the clicks, requests the three-level region list and fills the form.
 * Picking a region in the popup calls back into onDetailResult, which stores the ids and, in edit
 * mode, writes them into the bean being edited. Save checks the form and then posts either an add
 * or a modify request; a server code of 1 ends in onResult, which shows a toast and closes the
 * screen.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.KeyboardUtil;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.mine_page.callback.StringResultListener;
import com.obdera.ruidalawmaster.mine_page.dialog.DeleteAddressDialog;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.GetLocationInfo;
import com.obdera.ruidalawmaster.mine_page.model.entity.ReceiverAddressBean;
import com.obdera.ruidalawmaster.mine_page.screen.CreateAddressActivity;
import com.obdera.ruidalawmaster.mine_page.widget.ShowSelectAddressView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class CreateReceiverAddressActivity extends ActivityPresenter<CreateAddressActivity> implements View.OnClickListener, StringResultListener {
    private int mode;// 0 添加地址, 1 修改地址
    /**
     * The address being edited, or null when adding. In edit mode updateAddress sends this bean's
     * region ids, so onDetailResult has to update the bean and not only the fields below.
     */
    private ReceiverAddressBean.ResultBean addressBean;
    /**
     * Region ids from the last popup pick. Only add mode sends them, and they stay null until
     * onDetailResult runs.
     */
    private String provinceId, cityId, areaId;
    /**
     * Region tree handed to the picker popup. It stays null until loadAddressLocations returns a
     * non-empty list with code 1.
     */
    private List<GetLocationInfo.ResultBean> locationList;
    private String cityName;

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent leaves mode at 0 (add) and addressBean null, but the delegate is still
        // told the mode.
        if (intent != null) {
            // A missing "code" extra falls back to 0, so such an intent opens the add form.
            mode = intent.getIntExtra("code", 0);
            addressBean = (ReceiverAddressBean.ResultBean) intent.getSerializableExtra("resultBean");
        }
        delegate.setMode(mode);
    }

    @Override
    protected Class<CreateAddressActivity> getDelegateClass() {
        return CreateAddressActivity.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        delegate.getTitleView().getRightIv().setOnClickListener(this);

        delegate.setClickListeners(this, R.id.create_place_area_tv, R.id.tv_address_save, R.id.create_address_set_default_address_tv);
        // The region load is asynchronous, so if the area field is tapped before it returns, the
        // popup receives a null list.
        loadAddressLocations();
        // In add mode this passes a null bean to the delegate.
        delegate.showAddress(addressBean);
    }

    /**
     * The extra keys must match the ones read in handleIntent.
     */
    public static void start(Context context, int mode, ReceiverAddressBean.ResultBean bean) {
        Intent intent = new Intent(context, CreateReceiverAddressActivity.class);
        intent.putExtra("code", mode);
        intent.putExtra("resultBean", bean);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_place_area_tv: {
                KeyboardUtil.hideSoftInput(delegate.rootLayout);
                ShowSelectAddressView view = new ShowSelectAddressView(delegate.rootLayout, this);
                // The activity is the callback, so a pick ends up in onDetailResult.
                view.setOnInterCallBack(this);
                view.showPopWindow(locationList);
            }
            break;
            case R.id.create_address_set_default_address_tv:
                // Flips the selected state. submitAddress reads this state and sends it as the
                // string "true" or "false".
                delegate.defaultAddressText.setSelected(!delegate.defaultAddressText.isSelected());
                break;
            case R.id.tv_address_save:
                submitAddress();
                break;
            case R.id.title_view_left_iv:
                finish();
                break;
            case R.id.title_view_right_iv:
                // Delete only applies to a saved address, so in add mode this button does nothing.
                if (addressBean == null) return;
                DeleteAddressDialog dialog = new DeleteAddressDialog();
                dialog.setCancelable(false);
                dialog.setAddressId(addressBean.getPostHisID());
                dialog.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    public void loadAddressLocations() {
        // When offline this returns without a message, and locationList stays as it was.
        if (!NetworkUtils.isConnected()) return;
        addDisposable(MineModel.getInstance().getData(MinePolicies.getThreeLevelRegions(), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onCompleted() {

            }

            // A null parse, a code other than 1 or an empty result is ignored without a message,
            // so the previous list stays.
            public void handleResponse(String result) {
                GetLocationInfo getLocationInfo = JsonParser.parseJson(GetLocationInfo.class, result);
                if (null == getLocationInfo) {
                    return;
                }
                if (getLocationInfo.getCode() != 1) {
                    return;
                }
                List<GetLocationInfo.ResultBean> infoList = getLocationInfo.getResult();
                if (infoList == null || infoList.size() == 0) {
                    return;
                }
                setLocationList(infoList);
            }
        }));
    }


    public void setLocationList(List<GetLocationInfo.ResultBean> list) {
        // An empty list does not replace the current one.
        if (list.size() > 0)
            locationList = list;
    }


    // 提交地址
    private void submitAddress() {
        String name = delegate.consigneeNameEdit.getText().toString();
        String phoneNumber = delegate.phoneNumberEdit.getText().toString();
        String address = delegate.detailedAddressEdit.getText().toString();
        String area = delegate.areaText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.create_address_consignee_name));
            return;
        }
        // Only the length is checked: the phone string must be exactly 11 characters.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            showToast(getResources().getString(R.string.create_address_right_mobile_number));
            return;
        }
        if (TextUtils.isEmpty(area)) {
            showToast(getResources().getString(R.string.create_address_select_area));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast(getResources().getString(R.string.create_address_input_detailed_address));
            return;
        }
        // Add mode sends the ids from the last popup pick. Edit mode sends the bean's ids, which
        // onDetailResult keeps up to date, so if no new region is picked the stored ids are sent
        // again. Note that the argument order differs: address comes before name for add, and name
        // before address for modify.
        if (mode == 0) {
            addAddress(provinceId, cityId, areaId, address, phoneNumber, name, delegate.defaultAddressText.isSelected() ? "true" : "false");
        } else {
            updateAddress(addressBean.getProvinceID(), addressBean.getCityID(), addressBean.getAreaID(), name, address, phoneNumber, addressBean.getPostHisID(), delegate.defaultAddressText.isSelected() ? "true" : "false");
        }
    }

    public void addAddress(String provinceId, String cityId, String areaId, String address, String userMobile, String addressName, String defaultAddress) {
        // When offline this returns without a message or a loader.
        if (!NetworkUtils.isConnected()) return;
        addDisposable(MineModel.getInstance().getData(MinePolicies.addAddress(provinceId, cityId, areaId, address, userMobile, addressName, defaultAddress), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {

                handleResponse((String) o);
            }

            @Override
            public void onStart() {

                delegate.showLoading();
            }

            @Override
            public void onError(ApiException e) {
                // Loading is hidden both here and in handleResponse, because onCompleted does
                // nothing.
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            public void handleResponse(String result) {
                delegate.hideLoading();
                BaseBean loginInfo = JsonParser.parseJson(BaseBean.class, result);
                if (null == loginInfo) {
                    return;
                }
                // Server code 1 means success. Any other code shows the server's message and keeps
                // the form open. A null parse returns without a message.
                if (loginInfo.getCode() != 1) {
                    showToast(loginInfo.getMsg());
                    return;
                }
                // onResult shows the toast and closes the screen.
                onResult("添加成功");
            }
        }));
    }

    public void updateAddress(String provinceId, String cityId, String areaId, String addressName, String address, String userMobile, String postHisID, String defaultAddress
    ) {
        if (!NetworkUtils.isConnected()) return;
        // Same flow as addAddress: a loader on start, a toast on error, and close on code 1.
        addDisposable(MineModel.getInstance().getData(MinePolicies.modifyAddress(provinceId, cityId, areaId, addressName, address, userMobile, postHisID, defaultAddress), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onStart() {

                delegate.showLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            public void handleResponse(String result) {
                delegate.hideLoading();
                BaseBean loginInfo = JsonParser.parseJson(BaseBean.class, result);
                if (null == loginInfo) {
                    return;
                }
                if (loginInfo.getCode() != 1) {
                    showToast(loginInfo.getMsg());
                    return;
                }
                onResult("修改成功");
            }
        }));
    }


    @Override
    public void onDetailResult(String area, String provinceId, String cityId, String areaId) {
        this.cityName = area;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        // In edit mode the ids go into addressBean, because submitAddress reads them from there
        // and not from the fields.
        if (mode == 1) {
            if (addressBean != null) {
                addressBean.setAreaID(areaId);
                addressBean.setCityID(cityId);
                addressBean.setProvinceID(provinceId);
                addressBean.setCityName(cityName);
            }
        }
        // Showing the label fills the area text, which submitAddress requires to be non-empty.
        delegate.setArea(area);
    }

    @Override
    public void onResult(String msg) {
        // Shows the message and then closes this screen, returning to the caller.
        ToastUtil.show(this, msg);
        finish();
    }
}
