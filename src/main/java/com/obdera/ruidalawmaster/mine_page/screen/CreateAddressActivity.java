/*
 * Builds the create-or-edit address form: mode picks the title and whether a delete icon shows,
 * then the form fields are exposed publicly and filled by showAddress or setArea. setMode must be
 * called before bindActivity, because the title is chosen once there and is not revisited.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.model.entity.ReceiverAddressBean;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class CreateAddressActivity extends BaseMvpView {
    public TextView saveText;
    public TextView areaText;
    public EditText detailedAddressEdit;
    public TextView defaultAddressText;
    public EditText phoneNumberEdit;
    public EditText consigneeNameEdit;
    public RelativeLayout rootLayout;
    /**
     * 0 means create and any other value means edit; it stays 0 when setMode is never called.
     */
    private int mode;

    @Override
    public int getLayoutId() {
        return R.layout.create_address_activity;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        rootLayout = (RelativeLayout) findView(R.id.receiver_address_rootView);
        if (mode == 0) {
            titleView.setTitle(activity.getString(R.string.mine_create_address_new));
        } else {
            titleView.setTitle(activity.getString(R.string.mine_edit_address_new));
            // Edit mode reveals the right-hand icon and gives it the delete image; create mode
            // leaves that icon as the base view set it.
            titleView.getRightIv().setVisibility(View.VISIBLE);
            titleView.getRightIv().setImageResource(R.mipmap.dizhi_icon_shanchu_24);
        }

        defaultAddressText = (TextView) findView(R.id.create_address_set_default_address_tv);
        consigneeNameEdit = (EditText) findView(R.id.create_address_consignee_name_et);
        phoneNumberEdit = (EditText) findView(R.id.create_address_phone_number_et);
        detailedAddressEdit = (EditText) findView(R.id.create_detailed_address_et);
        areaText = (TextView) findView(R.id.create_place_area_tv);
        saveText = (TextView) findView(R.id.tv_address_save);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void showAddress(ReceiverAddressBean.ResultBean addressInfo) {
        if (addressInfo != null) {
            // A null argument leaves every field unchanged; the default flag is shown as the
            // label's selected state.
            defaultAddressText.setSelected(addressInfo.getIsDefault());
            consigneeNameEdit.setText(addressInfo.getFullName());
            phoneNumberEdit.setText(addressInfo.getMobile());
            detailedAddressEdit.setText(addressInfo.getAddress());
            String provinceName = addressInfo.getProvinceName();
            String cityName = addressInfo.getCityName();
            String areaName = addressInfo.getAreaName();
            // The parts are joined with no separator, so province "A", city "B" and area "C" give
            // "ABC"; a null part shows as the text "null" by Java string concatenation.
            areaText.setText(provinceName + cityName + areaName);
        }
    }

    /**
     * Replaces whatever showAddress wrote into the area label.
     */
    public void setArea(String areaName) {
        areaText.setText(areaName);
    }
}
