/*
 * Address picker used while placing an order. The caller may pass the order's current address as
 * the postInfoBean extra, and initViews asks ReceiverAddressPresenter for the saved addresses,
 * which arrive in showAddresses. Picking a row converts it to a PostInfoBean through the presenter
 * and returns it as the postInfo extra with result code 2. Creating or editing an address opens
 * CreateReceiverAddressActivity with request code 1. When that screen returns result code 2, the
 * list is requested again, so the header and rows show the change.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.event.EventMessage;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DLLinearLayoutManager;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.personal.model.entities.CreateOrderInfoList;
import com.obdera.ruidalawmaster.personal.model.entities.GetReceiverAddressInfo;
import com.obdera.ruidalawmaster.personal.mvp.presenter.ReceiverAddressPresenter;
import com.obdera.ruidalawmaster.personal.mvp.view.ReceiverAddressView;
import com.obdera.ruidalawmaster.personal.view.adapter.ReceiverAddressAdapter;
import com.obdera.ruidalawmaster.personal.view.interfaces.AddressItemListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.ruidalawmaster.mine_page.activity.CreateReceiverAddressActivity;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择收货地址界面
 */
public class ReceiverAddressActivity extends BaseActivity2 implements View.OnClickListener, ReceiverAddressView {


    /**
     * 地址列表栏
     **/
    private RelativeLayout detailedAddressLayout;
    /**
     * 默认地址标志
     **/
    private ImageView defaultIcon;
    /**
     * 编辑圆点图标
     **/
    private ImageView editIcon;
    /**
     * 地址所在地区
     **/
    private TextView cityDistrictText;
    /**
     * 地址所在详细地址
     **/
    private TextView detailedAddressText;
    /**
     * 收货人
     **/
    private TextView userNameText;
    /**
     * 收货手机号
     **/
    private TextView phoneText;


    /**
     * recyclerView
     **/
    private LRecyclerView recyclerView;
    /**
     * 适配器
     **/
    private ReceiverAddressAdapter adapter;
    /**
     * 创建收货地址按钮
     **/
    private TextView createButton;
    /**
     * 购买逻辑中接收的地址
     **/
    private CreateOrderInfoList.ResultBean.PostInfoBean postInfo;

    /**
     * 地址列表
     **/
    private List<GetReceiverAddressInfo.ListBean> addressList;
    /**
     * 地址栏布局
     **/
    private LinearLayout headerView;
    /**
     * 编辑按钮显示像素小圆点
     **/
    private ImageView leftIcon;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Factory hook behind createPresenter; mPresenter is cast to ReceiverAddressPresenter
     * throughout, so an override must return that type.
     */
    protected ReceiverAddressPresenter newPresenter() {
        return new ReceiverAddressPresenter();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_receiver_address_layout);
        // postInfo stays null when the extra is absent, which keeps the header hidden in
        // showAddresses.
        if (getIntent() != null) {
            postInfo = (CreateOrderInfoList.ResultBean.PostInfoBean) getIntent().getSerializableExtra("postInfoBean");
        }
    }

    @Override
    protected void initViews() {
        // Base setup runs first; titleBar here and loadingHelper later come from the base class.
        super.initViews();
        titleBar.getTitleView().setText(getResources().getString(R.string.e_study_receiver_address));
        //地址栏显示布局
        headerView = (LinearLayout) findViewById(R.id.study_receiver_address_headView_rootView);
        //地址栏布局
        detailedAddressLayout = (RelativeLayout) findViewById(R.id.study_receiver_detailed_address_layout);
        //创建新的收货地址按钮
        createButton = (TextView) findViewById(R.id.study_create_receiver_address_tv);
        //默认地址图标
        defaultIcon = (ImageView) findViewById(R.id.study_receiver_default_address_iv);
        recyclerView = (LRecyclerView) findViewById(R.id.study_receiver_recyclerView);
        //滚动控件
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        // The list displays the LRecyclerViewAdapter wrapper, while row data goes to the inner
        // adapter through setData.
        adapter = new ReceiverAddressAdapter();
        LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(adapter);
        //编辑图标
        leftIcon = (ImageView) findViewById(R.id.study_receiver_left_iv);
        //选择地址界面点击编辑按钮
        editIcon = (ImageView) findViewById(R.id.study_receiver_right_iv);
        //城市区域信息
        cityDistrictText = (TextView) findViewById(R.id.study_receiver_city_district_tv);
        //详细地址信息
        detailedAddressText = (TextView) findViewById(R.id.study_receiver_detailed_address_tv);
        //收件人信息
        userNameText = (TextView) findViewById(R.id.study_receiver_user_name_tv);
        //收件人号码信息
        phoneText = (TextView) findViewById(R.id.study_receiver_phone_number_tv);
        // The adapter is attached before the address request below, because showAddresses writes
        // into it.
        recyclerView.setAdapter(wrapperAdapter);
        createButton.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        ((ReceiverAddressPresenter) mPresenter).requestAddressList();

    }


    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Pull-to-refresh and paging are off; the whole list comes from one request.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        // Back closes without calling setResult, so the caller gets the default canceled result.
        titleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemListener(new AddressItemListener() {
            @Override
            public void onItemClick(int position) {
                // addressList is set only in showAddresses; it stays null until a list comes
                // back, so a click before any data arrives would fail.
                GetReceiverAddressInfo.ListBean addressBean = addressList.get(position);
                Intent intent = new Intent();
                // The chosen row is converted by the presenter into the bean the order screen
                // uses.
                CreateOrderInfoList.ResultBean.PostInfoBean postInfoBeans = ((ReceiverAddressPresenter) mPresenter).toPostInfo(addressBean);
                intent.putExtra("postInfo", postInfoBeans);
                // Result code 2 with the postInfo extra tells the caller an address was picked.
                setResult(2, intent);
                finish();
            }

            @Override
            public void onEditClick(int position) {
                // Editing a row passes that row's own ListBean with the edit title.
                GetReceiverAddressInfo.ListBean addressBean = addressList.get(position);
                openAddressEditor(getResources().getString(R.string.e_study_compile_receiver_address), addressBean, true);
            }

        });
    }

    /**
     * The boolean goes out as the isCreate extra: false from the create button, true from both
     * edit paths. myAddressListBean is null when creating. Request code 1 is not checked on
     * return; only the result code is.
     */
    private void openAddressEditor(String title, GetReceiverAddressInfo.ListBean mAddressBean, boolean isCreateAddress) {
        Intent intent = new Intent(this, CreateReceiverAddressActivity.class);
        intent.putExtra("mTitle", title);
        intent.putExtra("isCreate", isCreateAddress);
        intent.putExtra("myAddressListBean", mAddressBean);
        startActivityForResult(intent, 1);
    }

    @Override
    public void hideLoading() {
        loadingHelper.hide();
    }

    @Override
    public void showLoading() {
        loadingHelper.show();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_create_receiver_address_tv:
                openAddressEditor(getResources().getString(R.string.e_study_new_create_receiver_address), null, false);
                break;
            case R.id.study_receiver_right_iv:
                // The header's edit icon converts the passed-in postInfo back to a ListBean; the
                // header is visible only when postInfo is set.
                GetReceiverAddressInfo.ListBean addressBean = ((ReceiverAddressPresenter) mPresenter).toAddressBean(postInfo);
                openAddressEditor(getResources().getString(R.string.e_study_compile_receiver_address), addressBean, true);
                break;
        }
    }

    /**
     * The header starts hidden and is shown only when postInfo is set and the list is not empty.
     * An empty or null list clears addressList and the adapter, then returns early.
     */
    @Override
    public void showAddresses(List<GetReceiverAddressInfo.ListBean> addresses) {
        headerView.setVisibility(View.GONE);
        if (addresses == null || addresses.size() == 0) {
            this.addressList = new ArrayList<>();
            adapter.setData(this.addressList);
            return;
        }
        // Scans every row. A row whose addressid equals postInfo's postHisId replaces postInfo
        // with a fresh conversion, so the header shows the saved version of that address. With
        // several matches the last one wins; with none, the passed-in data is shown unchanged.
        if (postInfo != null) {
            for (int i = 0; i < addresses.size(); i++) {
                if (TextUtils.equals(postInfo.getPostHisId(), addresses.get(i).getAddressid())) {
                    //找到相同的地址信息
                    CreateOrderInfoList.ResultBean.PostInfoBean postInfoBean = ((ReceiverAddressPresenter) mPresenter).toPostInfo(addresses.get(i));
                    postInfo = postInfoBean;
                }
            }
            String provinceName = postInfo.getProvinceName();
            String cityName = postInfo.getCityName();
            String areaName = postInfo.getAreaName();
            // The region line is the three names joined with no separator; e.g. province A, city B
            // and area C show as ABC.
            cityDistrictText.setText(provinceName + cityName + areaName);
            detailedAddressText.setText(postInfo.getAddress());
            userNameText.setText(postInfo.getFullName());
            phoneText.setText(postInfo.getMobile());
            headerView.setVisibility(View.VISIBLE);
            // An isDefault of "1" shows the default badge; any other value, including null, hides
            // it.
            if (TextUtils.equals(postInfo.getIsDefault(), "1")) {
                defaultIcon.setVisibility(View.VISIBLE);
            } else {
                defaultIcon.setVisibility(View.GONE);
            }
        }
        // Kept as the same list the adapter shows, because the item click handlers read from it by
        // position.
        this.addressList = addresses;
        adapter.setData(addresses);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any returning screen that sets 2 triggers a reload.
        if(resultCode==2){
            ((ReceiverAddressPresenter) mPresenter).requestAddressList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
