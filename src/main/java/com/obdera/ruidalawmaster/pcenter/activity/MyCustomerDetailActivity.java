/*
 * Shows one customer's detail screen. It reads the customer id from the launching intent and
 * builds a two-tab pager of trends and purchase records. It then fetches the customer's profile to
 * fill in the name, order count, commission, amount, avatar, star state and phone. The star
 * toggle, remark editor, call and WeChat actions all reuse that id and the stored phone. Each
 * network call follows the same steps: a connectivity check, a loading indicator, and a JSON body
 * whose code must equal 1. initView depends on handleIntent having set userId and on initData
 * having created the fragments, and every pause posts a tagged star-mark event on the default
 * EventBus.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.presenter.CustomerDetailLayout;
import com.obdera.ruidalawmaster.pcenter.adapter.MyCustomerDetailAdapter;
import com.obdera.ruidalawmaster.pcenter.dialog.EditNameBottomSheetDialog;
import com.obdera.ruidalawmaster.pcenter.fragment.MyCustomerDealDetailFragment;
import com.obdera.ruidalawmaster.pcenter.fragment.MyCustomerDynamicDetailFragment;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.entity.MyCustomerDetailData;
import com.obdera.ruidalawmaster.pcenter.model.entity.StarMarkEvent;
import com.obdera.ruidalawmaster.question_bank.widget.QuesTipsPopWindow;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyCustomerDetailActivity extends ActivityPresenter<CustomerDetailLayout> implements View.OnClickListener {


    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private MyCustomerDetailAdapter adapter;
    private ImageView portraitIv;
    private TextView nameTv, starTv, dealNumberTv, earnMoneyTv, moneyNumberTv;
    private String userId;
    /**
     * Starred state as last reported by the server in bindCustomerDetail; the star button's
     * selected state is the locally toggled value and can differ from it after a tap.
     */
    private boolean stared = false;
    private MyCustomerDynamicDetailFragment dynamicFragment;
    private MyCustomerDealDetailFragment dealFragment;
    private EditNameBottomSheetDialog editNameDialog;
    /**
     * Remark typed into the edit dialog; it is set before the update request is sent, and
     * showRemark displays it only once a request succeeds.
     */
    private String remark;
    /**
     * Customer phone from the detail response; it is null until loaded, and both the dial and the
     * copy actions check it before use.
     */
    private String phone;


    /**
     * The id travels under the "uID" extra, the same key handleIntent reads back.
     */
    public static void start(Context context, String uId) {
        Intent intent = new Intent(context, MyCustomerDetailActivity.class);
        intent.putExtra("uID", uId);
        context.startActivity(intent);
    }

    @Override
    protected Class<CustomerDetailLayout> getDelegateClass() {
        return CustomerDetailLayout.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        userId = intent.getStringExtra("uID");
    }

    @Override
    public Context getActivityContext() {
        return this;
    }


    @Override
    protected void initData() {

        setupViews();
    }

    protected void setupViews() {

        delegate.getTitleView().setTitle("客户详情");//title设置

        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        tabLayout = findViewById(R.id.pcenter_my_customer_detail_tab);
        viewPager = findViewById(R.id.pcenter_my_customer_detail_view_page);
        portraitIv = findViewById(R.id.pcenter_customer_detail_portrait_iv);
        nameTv = findViewById(R.id.pcenter_my_customer_detail_name_tv);
        starTv = findViewById(R.id.pcenter_my_customer_detail_star_tv);
        dealNumberTv = findViewById(R.id.pcenter_my_customer_detail_deal_number_tv);
        earnMoneyTv = findViewById(R.id.pcenter_my_customer_detail_earn_money_number_tv);
        moneyNumberTv = findViewById(R.id.pcenter_my_customer_detail_money_number_tv);
        // Fragment order must match getTabTitles: index 0 is the trends page titled 客户动态, index 1
        // the purchase page titled 购买记录.
        List<Fragment> fragments = new ArrayList<>();
        dynamicFragment = MyCustomerDynamicDetailFragment.newInstance();
        dealFragment = MyCustomerDealDetailFragment.newInstance();
        fragments.add(dynamicFragment);
        fragments.add(dealFragment);
        adapter = new MyCustomerDetailAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(getTabTitles());
        viewPager.setAdapter(adapter);
        //将TabLayout与ViewPager进行绑定，并根据ViewPageAdapter中的getPageTitle方法获取标题
        tabLayout.setupWithViewPager(viewPager);
        // With two pages, a limit of 2 keeps both pages instantiated instead of destroying the one
        // off screen, so the data pushed in by loadFragmentData stays in place across tab
        // switches.
        viewPager.setOffscreenPageLimit(2);
        starTv.setOnClickListener(this);
        // The call, WeChat and edit-remark rows are wired straight to onClick and are not kept as
        // fields.
        findViewById(R.id.pcenter_my_customer_detail_dial_phone_ll).setOnClickListener(this);
        findViewById(R.id.pcenter_my_customer_detail_jump_wechat_ll).setOnClickListener(this);
        findViewById((R.id.pcenter_my_customer_detail_edit_name_ll)).setOnClickListener(this);

    }




    public ArrayList<String> getTabTitles() {
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("客户动态");
        stringList.add("购买记录");
        return stringList;
    }

    @Override
    protected void initView() {
        // Requires userId from handleIntent; a null id is passed on to both loads unchanged.
        loadCustomerDetail(userId);
        loadFragmentData();
    }

    /**
     * Must run after setupViews, otherwise both fragment fields are null. The purchase fragment
     * only receives the id, while the trends fragment is asked to load for it right away.
     */
    private void loadFragmentData() {
        dealFragment.setUid(userId);
        dynamicFragment.loadTrends(userId);
    }

    /**
     * Fetches the profile and hands the parsed result to bindCustomerDetail. Without network it
     * only shows a toast and sends nothing; the request's subscription is registered through
     * addDisposable.
     */
    public void loadCustomerDetail(String uid) {
        if (!NetworkUtils.isNetworkAvailable()) {
            //网络不佳
            showToast("请连接网络");
            return;
        }

        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getCustomerDetailPolicy(uid), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                // The response arrives as a raw JSON string and is parsed in handleResponse.
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException error) {
                delegate.hideLoading();
                // A null error falls back to the generic 请求失败 (request failed) text.
                String result = error == null ? "请求失败" : error.getMessage();
                showMessage(result);
            }

            public void handleResponse(String result) {
                delegate.hideLoading();
                MyCustomerDetailData data = JsonParser.fromJson(MyCustomerDetailData.class, result);
                // A null parse result returns silently with no message; only a parsed body whose
                // code is not 1 shows the server's msg.
                if (data == null) {
                    //服务器异常
                    return;
                }
                if (data.getCode() != 1) {
                    //错误
                    showToast(data.getMsg());
                    return;
                }
                bindCustomerDetail(data.getResult());
            }
        }));

    }

    /**
     * On success showRemark copies the remark field into the name view, which is why the dialog
     * listener stores the remark before calling this.
     */
    public void updateRemark(String uid, String remark) {
        if (!NetworkUtils.isNetworkAvailable()) {
            //网络不佳
            showToast("请连接网络");
            return;
        }

        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.modifyCustomerNickPolicy(uid, remark), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException error) {
                delegate.hideLoading();
                String result = error == null ? "请求失败" : error.getMessage();
                showMessage(result);
            }

            public void handleResponse(String result) {
                delegate.hideLoading();
                BaseBean data = JsonParser.fromJson(BaseBean.class, result);
                if (data == null) {
                    //服务器异常
                    return;
                }
                if (data.getCode() != 1) {
                    //错误
                    showToast(data.getMsg());
                    return;
                }
                showRemark();
            }
        }));

    }


    /**
     * starFlag is "1" to star and "0" to unstar, as chosen by onClick from the button's current
     * selection.
     */
    public void updateStarMark(String uid, String starFlag) {
        if (!NetworkUtils.isNetworkAvailable()) {
            //网络不佳
            showToast("请连接网络");
            return;
        }

        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.starCustomerPolicy(uid, starFlag), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException error) {
                delegate.hideLoading();
                String result = error == null ? "请求失败" : error.getMessage();
                showMessage(result);
            }

            public void handleResponse(String result) {
                delegate.hideLoading();
                BaseBean data = JsonParser.fromJson(BaseBean.class, result);
                if (data == null) {
                    //服务器异常
                    return;
                }
                if (data.getCode() != 1) {
                    //错误
                    showToast(data.getMsg());
                    return;
                }
                showRemark();
            }
        }));

    }


    /**
     * Ignores a null result. A null or empty nick leaves the current name text in place.
     * Commission and amount are shown as returned, and the order count goes through
     * String.valueOf, e.g. 3 becomes "3".
     */
    public void bindCustomerDetail(MyCustomerDetailData.Result result) {
        if (result != null) {
            String nick = result.getNick();
            if (nick != null && !TextUtils.isEmpty(nick)) {
                nameTv.setText(nick);
            }
            int order = result.getOrder();
            dealNumberTv.setText(String.valueOf(order));
            earnMoneyTv.setText(result.getCommission());
            moneyNumberTv.setText(result.getAmount());
            String avatar = result.getAvatar();
            // A null avatar becomes an empty string, which is passed to loadCircleImage together
            // with the default portrait resource.
            avatar = avatar == null ? "" : avatar;
            ImageUtils2.loadCircleImage(portraitIv, avatar, R.mipmap.mine_wd_morentouxiang);
            stared = result.isStared();
            // Selection is only set when starred; an unstarred result leaves the button's existing
            // selection untouched.
            if (stared) {
                starTv.setSelected(true);
            }
            // Stored for the dial and WeChat actions, which read it later from the click handler.
            this.phone = result.getPhone();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every branch posts the same StarMarkEvent under tag_star_mark_customer, so each pause
        // broadcasts it whatever the star state.
        if (starTv.isSelected()) {
            if (!stared) {
                EventBus.getDefault().post(new StarMarkEvent(), "tag_star_mark_customer");
            } else {
                EventBus.getDefault().post(new StarMarkEvent(), "tag_star_mark_customer");
            }
        } else {
            EventBus.getDefault().post(new StarMarkEvent(), "tag_star_mark_customer");
        }
    }

    /**
     * Leaves the name unchanged when remark is null or empty.
     */
    public void showRemark() {
        if (!TextUtils.isEmpty(remark)) {
            nameTv.setText(remark);
        }
    }

    public void showMessage(String e) {
        showToast(e);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_left_iv:
                finish();
                break;
            case R.id.pcenter_my_customer_detail_star_tv:
                // The flag is picked from the selection before the toggle below: selected means
                // starred, so a tap sends "0"; unselected sends "1".
                if (starTv.isSelected()) {
                    updateStarMark(userId, "0");
                } else {
                    updateStarMark(userId, "1");
                }
                // Selection flips right away, before the request answers, and the request's result
                // does not change it.
                starTv.setSelected(!starTv.isSelected());
                break;
            case R.id.pcenter_my_customer_detail_edit_name_ll:
                // Any earlier dialog is dismissed and dropped so only one edit dialog is shown at
                // a time.
                if (editNameDialog != null) {
                    editNameDialog.dismiss();
                    editNameDialog = null;
                }
                editNameDialog = new EditNameBottomSheetDialog("编辑备注");
                editNameDialog.show(getSupportFragmentManager(), "edit");
                editNameDialog.setListener(new EditNameBottomSheetDialog.NameEditListener() {
                    @Override
                    public void onNameConfirmed(String nick) {
                        // Store the remark first, because the success path of updateRemark reads
                        // this field through showRemark.
                        remark = nick;
                        updateRemark(userId, nick);
                    }
                });

                break;
            case R.id.pcenter_my_customer_detail_dial_phone_ll:
                // The popup is anchored on the pager; a null phone shows as an empty number in the
                // confirm text.
                QuesTipsPopWindow.getInstance()
                        .showTwoButtonPopWindow(viewPager, getActivityContext(), "提示", TextBuilder.builder().append("确定呼叫").append(phone == null ? "" : phone).append("吗？").build(), "取消", "确定", new ConfirmCancelCallback() {
                            @Override
                            public void onConfirm() {
                                // Dials only when a phone was loaded.
                                if (phone != null && !TextUtils.isEmpty(phone)) {
                                    CommonUtils.dialPhone(getActivityContext(), phone);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.pcenter_my_customer_detail_jump_wechat_ll:
                // Copies only a non-empty phone; the tip popup is shown either way.
                if (phone != null && !TextUtils.isEmpty(phone)) {
                    CommonUtils.copyToClipboard(phone, getActivityContext());
                }
                QuesTipsPopWindow.getInstance()
                        .showTwoButtonPopWindow(viewPager, getActivityContext(), "提示", "手机号已成功复制，您可到微信中直接粘贴，添加TA为好友", "留在本页", "前往微信", new ConfirmCancelCallback() {
                            @Override
                            public void onConfirm() {
                                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                // null when WeChat is not installed
                                if (intent != null) {
                                    // NEW_TASK starts WeChat in its own task rather than on top of
                                    // this screen's task.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            default:
                break;
        }
    }
}
