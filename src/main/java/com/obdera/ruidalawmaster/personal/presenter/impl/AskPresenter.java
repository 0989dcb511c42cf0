/*
 * Two requests go through MineModel for the ask-a-teacher screen. One loads the user's permitted
 * question types and hands them to the view; the other submits a question and then notifies other
 * screens over the event bus. Both use the private ReplyCallBack, which parses the raw reply and
 * passes only code 1 on to onReply. Network errors and any other code become onLoadFail on the
 * view.
 */
package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.error.LoadError;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalUserServeAuthBean;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;
import com.obdera.ruidalawmaster.personal.view.contract.PersonalView;

import org.simple.eventbus.EventBus;

/**
 * Asking the teachers: which question types the user may use, and sending a question. A sent
 * question refreshes the my-questions list and an open thread.
 */
public class AskPresenter extends BasePresenter<PersonalView> {

    /** Loads which question types the user may use. */
    public void loadData() {
        MineModel.getInstance().getData(PersonalPolicies.getUserServeAuth(), new ReplyCallBack() {
            @Override
            void onReply(JSONObject reply) {
                PersonalView view = getView();
                if (view != null) {
                    // A reply without a result object gives the view null rather than an error, so
                    // the screen must handle a missing permission set.
                    JSONObject result = reply.getJSONObject("result");
                    view.onServeAuthLoaded(result == null ? null : result.toJavaObject(PersonalUserServeAuthBean.class));
                }
            }
        });
    }

    /**
     * @param isNew   "1" for a new question, "0" for a follow-up
     * @param title   question type name (new) or thread title (follow-up)
     * @param boardId question type
     * @param content the question
     * @param topicId the thread of a follow-up, empty for a new question
     */
    public void submit(String isNew, String title, String boardId, String content, String topicId) {
        MineModel.getInstance().getData(PersonalPolicies.submitQuestion(isNew, title, boardId, content, topicId), new ReplyCallBack() {
            @Override
            void onReply(JSONObject reply) {
                // Posted before the view check, so the my-questions list and an open thread
                // refresh even if this screen has already gone.
                EventBus.getDefault().post(0, "update_faq_list");
                EventBus.getDefault().post(0, "update_faq_detail_list");
                PersonalView view = getView();
                if (view != null) {
                    view.onSubmitSuccess();
                }
            }
        });
    }

    /** A reply with code 1 goes to onReply; anything else is a load failure for the screen. */
    private abstract class ReplyCallBack extends CommonCallBack {
        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(com.zhouyou.http.exception.ApiException e) {
            PersonalView view = getView();
            if (view != null) {
                // Every transport error is reported under the NO_NETWORK code, with the
                // exception's message when there is one.
                view.onLoadFail(new LoadError(LoadError.NO_NETWORK, e == null ? null : e.getMessage()));
            }
        }

        @Override
        public void onSuccess(Object o) {
            JSONObject reply = JSON.parseObject(String.valueOf(o));
            // An unparsable reply reports BAD_RESPONSE; any other code goes to the screen as the
            // error code with the server's msg, e.g. code 0 and its message.
            if (reply == null || reply.getIntValue("code") != 1) {
                PersonalView view = getView();
                if (view != null) {
                    view.onLoadFail(new LoadError(reply == null ? LoadError.BAD_RESPONSE : reply.getIntValue("code"),
                            reply == null ? null : reply.getString("msg")));
                }
                return;
            }
            // The view is not checked here; each onReply looks it up itself.
            onReply(reply);
        }

        abstract void onReply(JSONObject reply);
    }
}
