/*
 * Form for creating or editing a delivery address, with a consignee name, an 11-character phone
 * number, a province/city/town area picked from a dialog, a detail line and a default-address
 * toggle. Intent extras supply the title, an isCreate flag and an optional existing address. When
 * that address is present, its values prefill the fields and its ids seed the province, city, town
 * and address id fields. The presenter loads the location list at start; the area dialog is handed
 * that list, and the dialog's callback replaces the three area ids. Saving validates the fields in
 * order and calls the presenter, whose success sets result code 2 and finishes, while both the
 * back key and the left title button go through the presenter's exit confirmation.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.title.BaseTitleBar;
import com.obdera.core.ErrorInfo;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.living.util.ImageLoadUtil;
import com.obdera.ruidalawmaster.personal.mvp.presenter.CreateReceiverAddressPresenter;
import com.obdera.ruidalawmaster.personal.mvp.view.CreateReceiverAddressView;
import com.obdera.ruidalawmaster.personal.model.entities.GetLocationInfo;
import com.obdera.ruidalawmaster.personal.model.entities.GetReceiverAddressInfo;
import com.obdera.ruidalawmaster.personal.widget.AreaSelectDialog;
import com.obdera.ruidalawmaster.personal.widget.ReceiverAddressTitleBar;

import java.util.List;

/**
 * 新建收货地址或编辑收货地址
 */

public class CreateReceiverAddressActivity extends BaseActivity2 implements View.OnClickListener, CreateReceiverAddressView {
    private ReceiverAddressTitleBar titleBarView;
    private ImageView setDetailedAddressIv;
    private TextView placeAreaTv;
    private EditText consigneeNameEt, phoneNumberEt, detailedAddressEt;
    private LinearLayout rootView;
    private String title;
    private boolean isCreate;
    /**
     * The three area ids are sent with the save request. They come either from the edited address
     * or from onAreaSelected, and stay null for a new address until an area is picked.
     */
    private String provinceId;
    private String cityId;
    private String townId;
    /**
     * Filled only from an existing address and null otherwise.
     */
    private String addressId;
    private GetReceiverAddressInfo.ListBean receiverAddress;
    /**
     * The location list from the presenter, null until onLocationsLoaded runs; the area dialog is
     * handed whatever this holds when it opens.
     */
    private List<GetLocationInfo.ResultBean> locations;

    @Override
    protected BasePresenter createPresenter() {
        return createAddressPresenter();
    }
    protected CreateReceiverAddressPresenter createAddressPresenter() {
        return new CreateReceiverAddressPresenter();
    }
    @Override
    public BaseTitleBar createTitleBar() {
        titleBarView = new ReceiverAddressTitleBar(this);
        return titleBarView;
    }
    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_create_receiver_address_layout);
        // Extras are read before initAddressIds because that method works from receiverAddress.
        // Missing extras leave title null, isCreate false and receiverAddress null.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("mTitle");
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            receiverAddress = (GetReceiverAddressInfo.ListBean) getIntent().getSerializableExtra("myAddressListBean");
        }
        initAddressIds();
    }
    @Override
    protected void initViews() {
        super.initViews();
        // The title comes from the extras read in setupContentView, and the right-hand title view
        // becomes the visible save button.
        titleBarView.setTitle(title);
        titleBarView.getRightView().setText(getResources().getString(R.string.personal_save));
        titleBarView.getRightView().setVisibility(View.VISIBLE);

        rootView = findViewById(R.id.study_create_receiver_address_rootView);
        consigneeNameEt = findViewById(R.id.study_new_create_address_consignee_name_et);
        phoneNumberEt = findViewById(R.id.study_new_create_address_phone_number_et);
        detailedAddressEt = findViewById(R.id.study_new_create_detailed_address_et);
        placeAreaTv = findViewById(R.id.study_new_create_place_area_tv);
        setDetailedAddressIv = findViewById(R.id.study_new_create_set_detailed_address_iv);

        placeAreaTv.setOnClickListener(this);
        setDetailedAddressIv.setOnClickListener(this);

        //如果是编辑收货地址，在输入框显示当前详情数据
        fillAddressFields();

        //请求地址信息
        ((CreateReceiverAddressPresenter) presenter).loadLocations();
    }
    /**
     * 显示收货地址详细信息
     */
    private void fillAddressFields() {
        // For a new address receiverAddress is null and every field stays empty. The area label is
        // the province, city and town names joined with no separator, so "A", "B" and "C" show as
        // "ABC".
        if (receiverAddress != null) {
            consigneeNameEt.setText(receiverAddress.getFullname());
            phoneNumberEt.setText(receiverAddress.getMobilephone());
            String pName = receiverAddress.getProvincename();
            String cName = receiverAddress.getCityname();
            String tName = receiverAddress.getTownname();
            placeAreaTv.setText(pName + cName + tName);
            detailedAddressEt.setText(receiverAddress.getAddress());
            // Only the exact string "1" selects the default toggle; any other value leaves it
            // unselected.
            if (TextUtils.equals(receiverAddress.getIsDefault(), "1")) {
                setDetailedAddressIv.setSelected(true);
            }
        }
    }

    /**
     * 封装获取到的三级地址的id
     */

    public void initAddressIds() {
        if (receiverAddress != null) {
            provinceId = receiverAddress.getProvinceid();
            cityId = receiverAddress.getCityid();
            townId = receiverAddress.getTownid();
            addressId = receiverAddress.getAddressid();
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The left title button and the back key both defer to the presenter's confirmExit instead
        // of finishing directly.
        titleBarView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreateReceiverAddressPresenter) presenter).confirmExit(CreateReceiverAddressActivity.this, rootView);
            }
        });
        titleBarView.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String consigneeName = consigneeNameEt.getText().toString();
                String phoneNumber = phoneNumberEt.getText().toString();
                String detailedAddress = detailedAddressEt.getText().toString();
                String placeArea = placeAreaTv.getText().toString();
                // Checks run in the order name, phone, area, detail, and stop at the first failure
                // with one toast. The phone must be exactly 11 characters, so a 10-digit entry is
                // rejected. The area is judged by its label text, not by the stored ids.
                if (TextUtils.isEmpty(consigneeName)) {
                    ToastUtils.show(CreateReceiverAddressActivity.this, getResources().getString(R.string.e_study_new_create_address_input_name));
                } else if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
                    ToastUtils.show(CreateReceiverAddressActivity.this, getResources().getString(R.string.e_study_new_create_address_right_mobile_number));
                } else if (TextUtils.isEmpty(placeArea)) {
                    ToastUtils.show(CreateReceiverAddressActivity.this, getResources().getString(R.string.e_study_new_create_address_select_area));
                } else if (TextUtils.isEmpty(detailedAddress)) {
                    ToastUtils.show(CreateReceiverAddressActivity.this, getResources().getString(R.string.e_study_new_create_address_input_detailed_address));
                } else {
                    // isDefaultAddress is computed here and sent as "1" or "0" in that
                    // position.
                    boolean isDefaultAddress = setDetailedAddressIv.isSelected();
                    String isDefault = isDefaultAddress ? "1" : "0";
                    if (isCreate) {
                        ((CreateReceiverAddressPresenter) presenter).saveAddress(provinceId, cityId, townId, consigneeName, detailedAddress, phoneNumber, isDefault, addressId);
                    } else {
                        ((CreateReceiverAddressPresenter) presenter).saveAddress(provinceId, cityId, townId, consigneeName, detailedAddress, phoneNumber, isDefault, "0");
                    }
                }
            }
        });
    }
    @Override
    public void showLoading() {
        loadingView.show();
    }
    @Override
    public void hideLoading() {
        loadingView.hide();
    }
    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }
    @Override
    public void close() {
        finish();
    }
    @Override
    public void showProgressDialog() {
        // The progress dialog comes from ImageLoadUtil, separate from the base class loading view
        // used by showLoading.
        ImageLoadUtil.showDialog(this);
    }
    @Override
    public void hideProgressDialog() {
        ImageLoadUtil.dismissDialog();
    }
    @Override
    public void onLocationsLoaded(List<GetLocationInfo.ResultBean> result) {
        this.locations = result;
    }
    @Override
    public void onSaveSuccess() {
        // Result code 2 tells the opening screen that an address was saved.
        setResult(2, new Intent());
        finish();
    }
    @Override
    public void onFinishRequested() {
        finish();
    }


    @Override
    public void onError(ErrorInfo error) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_new_create_place_area_tv:
                //打开选择省市区 Dialog
                AreaSelectDialog dialog = new AreaSelectDialog(rootView, this);
                dialog.setOnAreaSelectListener(this);
                dialog.setLocations(locations);
                break;
            case R.id.study_new_create_set_detailed_address_iv:
                //设为默认地址
                if (setDetailedAddressIv.isSelected()) {
                    setDetailedAddressIv.setSelected(false);
                } else {
                    setDetailedAddressIv.setSelected(true);
                }
                break;
        }
    }
    @Override
    public void onAreaSelected(String area, String provinceId, String cityId, String townId) {
        // These ids replace any taken from the edited address, so the saved ids match the label
        // set just below.
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.townId = townId;
        placeAreaTv.setText(area);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) so the presenter's confirmation decides whether
        // to leave, finishing through onFinishRequested; other keys fall through to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((CreateReceiverAddressPresenter) presenter).confirmExit(this, rootView);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
