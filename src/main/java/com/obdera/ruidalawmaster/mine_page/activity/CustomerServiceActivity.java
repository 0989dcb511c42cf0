/*
 * Shows a customer service screen that lists grouped contact options fetched from the server.
 * initViews initialises the chat manager when online, or shows an error view when not, and finds
 * the views; initView then builds the adapter and requests the list. showOptions flattens the
 * groups into one option list: a header row for each group, followed by its entries, with the last
 * entry flagged. Tapping an entry starts an online conversation (type 0) or opens the phone dialer
 * (type 2).
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.mine_page.adapter.CustomerServiceAdapter;
import com.obdera.ruidalawmaster.mine_page.helper.MeiqiaManager;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.CustomServiceListBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.CustomServiceOnlineIdBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.CustomerServiceOptionBean;
import com.obdera.ruidalawmaster.mine_page.screen.CustomerServiceActivity2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends ActivityPresenter<CustomerServiceActivity2> {
    private RecyclerView recyclerView;
    private CustomerServiceAdapter customerServiceAdapter;
    private ArrayList<CustomerServiceOptionBean> optionList;
    private ArrayList<CustomServiceOnlineIdBean.ResultBean> onlineInfoList;
    ImageView customerIcon;
    TextView customerMsg;

    @Override
    protected Class<CustomerServiceActivity2> getDelegateClass() {
        return CustomerServiceActivity2.class;
    }

    @Override
    protected void initData() {
        // setupList in initView depends on recyclerView, which is looked up here.
        initViews();


    }

    protected void initViews() {
        // Only the chat manager setup depends on the network; loadOnlineServices still sends its
        // request when offline.
        if (NetworkUtils.isConnected()) {
            MeiqiaManager.getInstance().init(this);
        } else {
            delegate.getErrorView().setTvError("请连接网络");
            delegate.getErrorView().showErrorView();
        }
        recyclerView = (RecyclerView) delegate.findView(R.id.recycler_customer_service1);
        customerIcon = (ImageView) delegate.findView(R.id.iv_customer);
        customerMsg = (TextView) delegate.findView(R.id.tv_customer_msg);
    }

    @Override
    protected void initView() {
        setupList();
        loadOnlineServices();
    }

    private void dialPhone(String phoneStr) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneStr));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    private void setupList() {
        optionList = new ArrayList<>();
        onlineInfoList = new ArrayList<>();
        customerServiceAdapter = new CustomerServiceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(customerServiceAdapter);
        // The adapter holds the same optionList instance that showOptions appends to.
        customerServiceAdapter.setOptions(optionList);
        customerServiceAdapter.setListener(option -> {
            // Type 1 rows are group headers and fall through to default, so tapping them does
            // nothing.
            int type = option.getType();
            CustomServiceListBean.ResultBean.OnlineInfoPoBean onlineInfoPoBean = option.getOnlineInfoPoBean();
            switch (type) {
                case 0: // 启动在线客服
                    MeiqiaManager.getInstance().startConversation(CustomerServiceActivity.this, onlineInfoPoBean.getCustomServiceID());
                    break;
                case 2: // 启动拨打电话功能
                    // The number to dial is taken from the option's name field.
                    dialPhone(onlineInfoPoBean.getName());
                    break;
                default:
                    break;
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    private void loadOnlineServices() {
        addDisposable(MineModel.getInstance().getData(MinePolicies.getOnlineServiceList(), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            // Errors are ignored, so the list just stays empty.
            @Override
            public void onError(ApiException e) {

            }

            public void handleResponse(String result) {
                CustomServiceListBean bean = JsonParser.parseJson(CustomServiceListBean.class, result);
                if (bean == null) {
                    showToast("获取在线客服列表失败");
                    return;
                }
                // Only code 1 counts as success; any other code shows the server's message.
                if (bean.getCode() != 1) {
                    showToast(bean.getMsg());
                    return;
                }

                List<CustomServiceListBean.ResultBean> groups = bean.getResult();
                if (groups != null) {
                    showOptions(groups);
                }
            }
        }));
    }

    /**
     * Appends to optionList without clearing it first, then passes the list to the adapter again.
     */
    public void showOptions(List<CustomServiceListBean.ResultBean> list) {
        for (int i = 0; i < list.size(); i++) {
            CustomServiceListBean.ResultBean resultBean = list.get(i);
            if (resultBean == null) {
                continue;
            }
            //添加标题
            optionList.add(new CustomerServiceOptionBean(new CustomServiceListBean.ResultBean.OnlineInfoPoBean(resultBean.getName()), 1));

            //添加item
            List<CustomServiceListBean.ResultBean.OnlineInfoPoBean> onlineInfoPo = resultBean.getOnlineInfoPo();
            // A group with no entries still keeps its header row.
            if (onlineInfoPo == null || onlineInfoPo.size() <= 0) {
                continue;
            }
            for (int j = 0; j < onlineInfoPo.size(); j++) {
                // Only entries of the group at index 0 open a chat; every later group dials. For
                // example, with groups [A, B], A's entries get type 0 and B's get type 2. Skipped
                // null groups still count toward i.
                int type = i == 0 ? 0 : 2;
                //标记最后一条
                if (j == onlineInfoPo.size() - 1) {
                    optionList.add(new CustomerServiceOptionBean(onlineInfoPo.get(j), type, true));
                } else {
                    optionList.add(new CustomerServiceOptionBean(onlineInfoPo.get(j), type));
                }
            }
        }
        customerServiceAdapter.setOptions(optionList);
    }
}
