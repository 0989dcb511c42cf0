/*
 * Shows the help-and-feedback screen: a server-loaded list of common questions plus rows for
 * writing feedback, viewing past feedback and contacting online service. initData wires the clicks
 * and installs the adapter, and initView starts the request whose callback fills that adapter. The
 * loading indicator shown in onStart is hidden on error or when the response is parsed. The three
 * action rows require login and otherwise start one-key login.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.adapter.FeedBackProblemAdapter;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.HelpFeedBackBean;
import com.obdera.ruidalawmaster.mine_page.screen.FeedBackHelpActivity;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class AdviceAndHelpActivity extends ActivityPresenter<FeedBackHelpActivity> implements View.OnClickListener {
    /**
     * Created in initData and filled only by the request callback, so it must exist before any
     * response is parsed.
     */
    private FeedBackProblemAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AdviceAndHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<FeedBackHelpActivity> getDelegateClass() {
        return FeedBackHelpActivity.class;
    }

    @Override
    protected void initData() {
        delegate.setClickListeners(this, R.id.iv_feed_help_back, R.id.tv_feed_record,
                R.id.feed_back_and_feedback_layout, R.id.feed_back_online_service_layout);
        adapter = new FeedBackProblemAdapter();
        delegate.setAdapter(adapter);
    }

    @Override
    protected void initView() {

        // The disposable returned by getData is handed to addDisposable along with the callback
        // below.
        addDisposable(MineModel.getInstance().getData(MinePolicies.getCommonQuestions(), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to String, so a result of any other type would throw
                // ClassCastException here.
                this.parseFeedbackResponse((String) result);
            }

            @Override
            public void onError(ApiException exception) {
                delegate.hideLoading();
            }

            // There is nothing to do on completion, because loading is already hidden on the
            // success and error paths.
            @Override
            public void onCompleted() {

            }

            // Loading is hidden first, so every early return below still leaves the indicator off.
            // A null parse, a code other than 1, or a null result list leaves the adapter
            // unchanged; for example, code 0 with a full list shows nothing new.
            public void parseFeedbackResponse(String response) {
                delegate.hideLoading();
                HelpFeedBackBean feedBackBean = JsonParser.fromJson(HelpFeedBackBean.class, response);
                if (feedBackBean == null) return;
                if (feedBackBean.getCode() != 1) return;
                List<HelpFeedBackBean.ResultBean> problems = feedBackBean.getResult();
                if (problems != null) {
                    adapter.setProblems(problems);
                }
            }
        }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_feed_help_back:
                // The custom back icon closes the screen.
                finish();
                break;
            case R.id.feed_back_and_feedback_layout:
                if (PrefsFacade.isLoggedIn()) {
                    AdviceEditActivity.start(this);
                } else {
                    LoginManager.getInstance().startOneKeyLogin(this);
                }
                break;
            case R.id.tv_feed_record:
                if (PrefsFacade.isLoggedIn()) {
                    FeedBackRecordActivity.start(this);
                } else {
                    LoginManager.getInstance().startOneKeyLogin(this);
                }
                break;
            case R.id.feed_back_online_service_layout:
                if (PrefsFacade.isLoggedIn()) {
                    CustomerServiceActivity.start(this);
                } else {
                    LoginManager.getInstance().startOneKeyLogin(this);
                }
                break;
        }
    }
}
