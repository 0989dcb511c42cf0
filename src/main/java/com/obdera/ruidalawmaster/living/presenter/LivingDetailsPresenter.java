/*
 * Both public requests go through request, which sends the policy via MineModel and handles
 * loading, failure and the reply the same way; only the OnResult step differs, turning the reply's
 * result object into LiveDetailsData or LiveRoomInfo for the view. Every callback reads getView
 * afresh, so a detached view receives nothing.
 */
package com.obdera.ruidalawmaster.living.presenter;

import com.alibaba.fastjson.JSONObject;
import com.obdera.exception.RequestException;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.living.contract.LivingDetailsView;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;
import com.obdera.ruidalawmaster.living.model.entity.LiveRoomInfo;
import com.obdera.ruidalawmaster.living.model.request.LivingPolicies;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;

/**
 * Loads a live course's details, and the room data for entering its live.
 */
public class LivingDetailsPresenter extends BasePresenter<LivingDetailsView> {

    public void getLiveDetails(String courseId, String cwareId, String videoId, String liveRoom) {
        request(LivingPolicies.getLiveDetails(courseId, cwareId, videoId, liveRoom), new OnResult() {
            @Override
            public void onResult(LivingDetailsView view, JSONObject result) {
                // fastjson maps the result's fields onto LiveDetailsData by name; fields missing
                // from the reply stay null.
                view.showLiveDetails(result.toJavaObject(LiveDetailsData.class));
            }
        });
    }

    public void getLiveRoomInfo(String liveRoom) {
        request(LivingPolicies.getLiveRoomInfo(liveRoom), new OnResult() {
            @Override
            public void onResult(LivingDetailsView view, JSONObject result) {
                view.showLiveRoomInfo(result.toJavaObject(LiveRoomInfo.class));
            }
        });
    }

    /**
     * The per-request step, run only when the view is attached and the reply holds a non-null
     * result object.
     */
    private interface OnResult {
        void onResult(LivingDetailsView view, JSONObject result);
    }

    private void request(DataPolicy policy, final OnResult onResult) {
        MineModel.getInstance().getData(policy, new ReplyCallBack() {
            @Override
            public void onStart() {
                LivingDetailsView view = getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onFailed(String message) {
                LivingDetailsView view = getView();
                if (view != null) {
                    view.hideLoading();
                    // The code from getFailedCode and the message are wrapped together in one
                    // RequestException for the view.
                    view.showError(new RequestException(getFailedCode(), message));
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                LivingDetailsView view = getView();
                // If the view has gone, the reply is dropped: loading is not hidden and nothing is
                // parsed.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                JSONObject result = reply.getJSONObject("result");
                // A reply without a result object shows its msg text instead, and the success step
                // is skipped.
                if (result == null) {
                    view.showMessage(reply.getString("msg"));
                    return;
                }
                onResult.onResult(view, result);
            }
        });
    }
}
