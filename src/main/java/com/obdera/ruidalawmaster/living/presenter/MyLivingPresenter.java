package com.obdera.ruidalawmaster.living.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.exception.RequestException;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.living.contract.MyLivingView;
import com.obdera.ruidalawmaster.living.model.entity.MyLivingData;
import com.obdera.ruidalawmaster.living.model.request.LivingPolicies;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;

/**
 * Loads the user's live courses for the "my live courses" screen.
 */
public class MyLivingPresenter extends BasePresenter<MyLivingView> {

    public void requestMyLiving() {
        MineModel.getInstance().getData(LivingPolicies.getMyLiving(), new CommonCallBack() {
            @Override
            public void onStart() {
                MyLivingView view = getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.d.a_2 e) {
                MyLivingView view = getView();
                if (view != null) {
                    view.hideLoading();
                    view.showError(new RequestException(-1, e == null ? null : e.getMessage()));
                }
            }

            @Override
            public void onSuccess(Object o) {
                MyLivingView view = getView();
                if (view == null) {
                    return;
                }
                view.hideLoading();
                JSONObject reply = JSON.parseObject(String.valueOf(o));
                if (reply == null || reply.getIntValue("code") != 1) {
                    view.showError(new RequestException(reply == null ? -1 : reply.getIntValue("code"),
                            reply == null ? null : reply.getString("msg")));
                    return;
                }
                MyLivingData data = reply.getObject("result", MyLivingData.class);
                view.showLiveList(data == null ? new MyLivingData() : data);
            }
        });
    }
}
