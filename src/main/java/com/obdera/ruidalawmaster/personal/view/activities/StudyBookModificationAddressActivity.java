/*
 * Screen for changing the shipping address of a book order. The buy channel comes from a popup run
 * by the presenter, which reports the choice back through setBuyChannel. The order number is typed
 * in. The address is picked on ReceiverAddressActivity and returned as a PostInfoBean in
 * onActivityResult. Submit checks that all three are filled, then passes the order number, the
 * bean's post history id and the channel text to the presenter's modifyAddress. The presenter then
 * drives the screen through the ModifyAddressView callbacks (dismissPopup, finishActivity).
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.core.DataResult;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.living.util.ImageLoadUtil;
import com.obdera.ruidalawmaster.personal.model.entities.CreateOrderInfoList;
import com.obdera.ruidalawmaster.personal.mvp.presenter.ModifyAddressPresenter;
import com.obdera.ruidalawmaster.personal.mvp.view.ModifyAddressView;
import com.obdera.ruidalawmaster.personal.widget.ReceiverAddressTitleBar;

/**
 * 图书地址修改
 */

public class StudyBookModificationAddressActivity extends BaseActivity2 implements ModifyAddressView, View.OnClickListener {

    private TextView buyChannelText;
    private TextView shippingAddressText;
    private EditText orderNumberEdit;
    private TextView submitText;
    private RelativeLayout rootView;

    private ReceiverAddressTitleBar toolbar;
    private InputMethodManager inputMethodManager;
    /**
     * Null until ReceiverAddressActivity returns result code 2. It is sent back to that screen as
     * "postInfoBean", and its post history id is what submit sends.
     */
    private CreateOrderInfoList.ResultBean.PostInfoBean postInfo;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_study_book_modification_address_layout);
    }

    @Override
    public BaseTitleBar createTitleBar() {
        // Kept in a field because initViews and initListeners dereference toolbar, so both rely on
        // this having run first.
        toolbar = new ReceiverAddressTitleBar(this);
        return toolbar;
    }

    @Override
    protected void initViews() {
        super.initViews();

        toolbar.setTitle("\u56fe\u4e66\u6536\u8d27\u5730\u5740\u4fee\u6539");
        buyChannelText = findViewById(R.id.book_modification_address_buy_channel_tv);
        shippingAddressText = findViewById(R.id.book_modification_address_shipping_address_tv);
        orderNumberEdit = findViewById(R.id.book_modification_address_order_number_et);
        submitText = findViewById(R.id.study_book_modification_address_submit_tv);
        rootView = findViewById(R.id.study_book_modification_rootView);

        buyChannelText.setOnClickListener(this);
        shippingAddressText.setOnClickListener(this);
        submitText.setOnClickListener(this);
        // Used only by hideKeyboard; cleared in onDestroy.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        toolbar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAddressPresenter();
    }

    /**
     * Every presenter call in this class casts to ModifyAddressPresenter, so an override must
     * return that type or a subclass.
     */
    protected ModifyAddressPresenter createAddressPresenter() {
        return new ModifyAddressPresenter();
    }

    @Override
    public void showLoading() {
        ImageLoadUtil.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ImageLoadUtil.hideLoading();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * 跳转
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, StudyBookModificationAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_modification_address_buy_channel_tv:
                ((ModifyAddressPresenter) presenter).showChannelPopup(this, rootView);
                // Closes the soft keyboard bound to the order-number field's window once the
                // channel popup is opened.
                hideKeyboard();
                break;

            case R.id.book_modification_address_shipping_address_tv:
                Intent intent = new Intent(this, ReceiverAddressActivity.class);
                intent.putExtra("postInfoBean", postInfo);
                // Request code 1 is passed, but onActivityResult only tests the result code.
                startActivityForResult(intent, 1);

                break;

            case R.id.study_book_modification_address_submit_tv:
                String buyChannel = buyChannelText.getText().toString();
                String orderNumber = orderNumberEdit.getText().toString();
                String shippingAddress = shippingAddressText.getText().toString();

                // Fields are checked in a fixed order: channel, order number, address. The first
                // empty one shows its toast and stops the submit.
                if (TextUtils.isEmpty(buyChannel)) {
                    ToastUtils.show(this, "\u8bf7\u9009\u62e9\u8d2d\u4e70\u7684\u5e73\u53f0");
                    return;
                }
                if (TextUtils.isEmpty(orderNumber)) {
                    ToastUtils.show(this, "\u8bf7\u586b\u5199\u8ba2\u5355\u53f7");
                    return;
                }
                if (TextUtils.isEmpty(shippingAddress)) {
                    ToastUtils.show(this, "\u8bf7\u586b\u5199\u6536\u8d27\u5730\u5740");
                    return;
                }
                // The address label is only filled when postInfo is non-null, so an empty postInfo
                // normally fails the check above; if it is still null, submit does nothing.
                if (postInfo != null) {
                    ((ModifyAddressPresenter) presenter).modifyAddress(orderNumber, postInfo.getPostHisId(), buyChannel);
                }
                break;
        }
    }

    @Override
    public void setBuyChannel(String name, int id) {
        // The id is ignored; only the name is shown, and submit later reads this label's text as
        // the channel.
        buyChannelText.setText(name);
    }

    @Override
    public void dismissPopup() {
        ((ModifyAddressPresenter) presenter).dismissChannelPopup(this, rootView);
    }

    @Override
    public void finishActivity() {
        // Called by the presenter through ModifyAddressView, e.g. after the address change.
        this.finish();

    }

    @Override
    public void onDataLoaded(DataResult data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 carries an address; in that case data is dereferenced without a null
        // check.
        if(resultCode == 2){
            postInfo = (CreateOrderInfoList.ResultBean.PostInfoBean) data.getSerializableExtra("postInfo");
            if (postInfo != null) {
                String provinceName = postInfo.getProvinceName();
                String cityName = postInfo.getCityName();
                String areaName = postInfo.getAreaName();
                // Names are joined with no separator, e.g. "A", "B", "C" shows "ABC".
                shippingAddressText.setText(provinceName + cityName + areaName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(orderNumberEdit.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        ((ModifyAddressPresenter) presenter).release();
        if (inputMethodManager != null) {
            inputMethodManager = null;
        }

        super.onDestroy();
    }
}
