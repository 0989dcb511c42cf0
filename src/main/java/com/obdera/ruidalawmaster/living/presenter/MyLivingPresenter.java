/*
 * Sends the my live courses request through MineModel and drives the view from its callbacks:
 * loading on start, an error on failure, and the parsed course list on reply. Each callback
 * fetches the view again and touches nothing once it has detached.
 */
package com.obdera.ruidalawmaster.living.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obdera.exception.RequestException;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.living.contract.MyLivingView;
import com.obdera.ruidalawmaster.living.model.entity.MyLivingData;
import com.obdera.ruidalawmaster.living.model.request.LivingPolicies;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;

/**
 * Loads the user's live courses for the "my live courses" screen.
 */
public class MyLivingPresenter extends BasePresenter<MyLivingView> {

    public void requestMyLiving() {
        MineModel.getInstance().getData(LivingPolicies.getMyLiving(), new ReplyCallBack() {
            @Override
            public void onStart() {
                MyLivingView view = getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailed(String message) {
                MyLivingView view = getView();
                if (view != null) {
                    view.hideLoading();
                    // The failure code and message reach the view as one RequestException, after
                    // loading is hidden.
                    view.showError(new RequestException(getFailedCode(), message));
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                MyLivingView view = getView();
                // A reply arriving after the view detached is dropped without parsing.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Maps the reply's result object to MyLivingData; null when the reply has no
                // result.
                MyLivingData data = reply.getObject("result", MyLivingData.class);
                // An empty MyLivingData is passed for a missing result so showLiveList never
                // receives null, though its list is then null.
                view.showLiveList(data == null ? new MyLivingData() : data);
            }
        });
    }
}
