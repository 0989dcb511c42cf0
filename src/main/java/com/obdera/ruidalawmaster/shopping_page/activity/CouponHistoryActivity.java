/*
 * Shows the user's past coupons in a list. initData creates the adapter and attaches it to the
 * page, and parseHistory later fills that same adapter. initView requests the user's coupons with
 * the "history" filter from MineModel and shows loading while the call runs, with errors shown as
 * a toast. With code 1, a non-null result replaces the adapter's contents, and an empty list also
 * shows the placeholder image and text. A null parse, a null result or any other code leave the
 * list as it was, with no message.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.CouponListBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.adapter.CouponHistoryAdapter;
import com.obdera.ruidalawmaster.shopping_page.view.CouponHistoryPage;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class CouponHistoryActivity extends ActivityPresenter<CouponHistoryPage> {
    private CouponHistoryAdapter historyAdapter;

    @Override
    protected Class<CouponHistoryPage> getDelegateClass() {
        return CouponHistoryPage.class;
    }

    @Override
    protected void initData() {
        historyAdapter = new CouponHistoryAdapter();
        delegate.showHistory(historyAdapter);
    }

    @Override
    protected void initView() {
        addDisposable(MineModel.getInstance().getData(MinePolicies.getUserCoupons("history"), new CommonCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                handleResponse(s);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            public void handleResponse(String payload) {
                parseHistory(payload);
            }
        }));
    }

    /**
     * Depends on historyAdapter already existing, since the result is passed straight to it
     * without a null check.
     */
    private void parseHistory(String payload) {
        CouponListBean couponListBean = JsonParser.fromJson(CouponListBean.class, payload);
        if (couponListBean == null) return;
        if (couponListBean.getCode() == 1) {
            List<CouponListBean.Result> result = couponListBean.getResult();
            if (result != null) {
                historyAdapter.setCoupons(result);
                if (result.size() == 0) {
                    delegate.getErrorView().showErrorView(R.mipmap.zhanweitu_youhuiquan, "暂无优惠券");
                }
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponHistoryActivity.class);
        context.startActivity(intent);
    }
}
