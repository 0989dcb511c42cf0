/*
 * Shows the result screen after a payment. It fetches the payment result for the order id passed
 * in, then fills the page and a list of teacher WeChat entries. Tapping an entry's child view
 * launches a WeChat mini program with that entry's QR code URL in the path. The buttons close the
 * page, switch to main tab 1 or 2, or open OrderDetailsActivity for this order, and the page
 * finishes after each one.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.util.MainJumper;
import com.obdera.ruidalawmaster.base.AssetConfig;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.shopping_page.adapter.PaySuccessAddWechatAdapter;
import com.obdera.ruidalawmaster.shopping_page.view.PaySuccessPage;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.PaySuccessResultBean;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 支付成功
 */
public class PaySuccessActivity extends ActivityPresenter<PaySuccessPage> implements View.OnClickListener {
    /**
     * Read from the "orderID" extra, which is the key start() writes. This differs in case from
     * the "orderId" key OrderDetailsActivity uses.
     */
    private String orderId;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderID");
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }
    @Override
    protected Class<PaySuccessPage> getDelegateClass() {
        return PaySuccessPage.class;
    }



    /**
     * The custom density is applied before super.onCreate, so it is in effect before the base
     * class's onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DensityUtil2.setCustomDensity(this, true, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setClickListeners(this, R.id.pay_success_finish_tv,R.id.pay_success_go_to_study_tv,R.id.pay_success_go_to_shopping_page_tv,R.id.pay_success_look_the_order_tv);
        // Starts with no data. Rows appear only when showPayResult receives a non-empty teacher
        // list.
        wechatAdapter = new PaySuccessAddWechatAdapter(R.layout.item_pay_success_add_wechat_layout, null);
        delegate.showAddWechat(wechatAdapter);
        wechatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (wechatAdapter ==null)return;
                // Ignores positions past the current data size before reading the row.
                if (position>=wechatAdapter.getData().size())return;
                PaySuccessResultBean.Result.TeacherWeChat teacherWeChat = wechatAdapter.getData().get(position);
                launchMiniProgram(teacherWeChat.getQrcodeUrl());
            }
        });
    }
    /**
     * The app id and mini program id are read from the asset properties under "wxappid" and
     * "miniprogramid". The QR code URL is appended to the page path as is, and the release build
     * of the mini program is opened.
     */
    private void launchMiniProgram(String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AssetConfig.getInstance().getProperties().getProperty("wxappid"));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName =AssetConfig.getInstance().getProperties().getProperty("miniprogramid");
        //获取二维码跳转链接，并唤醒小程序分包跳转
        req.path = "pages/sharePage/QRCode/index?type=1&url="+url;
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE ;
        api.sendReq(req);
    }

    /**
     * The payment result is requested once per view setup, not on every resume.
     */
    @Override
    protected void initView() {
        loadPayResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay_success_finish_tv:
                finish();
                break;

            case R.id.pay_success_go_to_study_tv:
                // Switches the main screen to tab 1 and then closes this page. The shopping button
                // below does the same with tab 2.
                MainJumper.jumpToMainTab(this,1);
                finish();
                break;
            case R.id.pay_success_go_to_shopping_page_tv:
                MainJumper.jumpToMainTab(this,2);
                finish();
                break;
            case R.id.pay_success_look_the_order_tv:
                // Opens the order details with only the order id, so customerUid is null there.
                OrderDetailsActivity.start(this,orderId);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Shows loading, requests the payment result, and hides loading on both paths. A network error
     * shows its message, or "请求错误" when the exception is null.
     */
    private void loadPayResult() {
        delegate.showLoading();
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.paySuccess(orderId), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                parseResponse((String) o);
            }


            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e==null?"请求错误": e.getMessage());
            }
            public void parseResponse(String o) {
                delegate.hideLoading();
                PaySuccessResultBean resultBean = JsonParser.parse(PaySuccessResultBean.class, o);
                if (resultBean ==null) {
                    showToast("请求错误");
                    return;
                }
                // A code other than 1 shows the server message. Otherwise the result, which may be
                // null, goes to showPayResult.
                if (resultBean.getCode()!=1) {
                    showToast(resultBean.getMsg());
                }else {
                    PaySuccessResultBean.Result result = resultBean.getResult();
                    showPayResult(result);

                }
            }

        }));
    }

    /**
     * Does nothing for a null result. The adapter's data is only replaced when the teacher list is
     * non-empty, so an empty or missing list leaves the current rows in place.
     */
    private void showPayResult(PaySuccessResultBean.Result result){
        if (result!=null) {
            delegate.showPaySuccess(result);
            if (result.getTeacherWeChat()!=null &&result.getTeacherWeChat().size()>0) {
                wechatAdapter.setNewData(result.getTeacherWeChat());
            }
        }
    }

    public PaySuccessAddWechatAdapter wechatAdapter;

    /**
     * Writes the "orderID" extra that handleIntent reads.
     */
    public static void start(Context context,  String orderId) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("orderID",orderId);
        context.startActivity(intent);
    }
}
