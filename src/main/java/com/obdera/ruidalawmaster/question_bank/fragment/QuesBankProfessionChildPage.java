/*
 * Lists the logged-in user's exercise-progress papers in a vertical RecyclerView. Each onResume,
 * each pull-to-refresh event carrying true and each login event requests the page given by
 * pageIndex and pageSize along with the objective range captured in initListeners. The JSON reply
 * is then shown through the adapter, or an error with a reload action appears. When logged out, no
 * request is sent and the list keeps what it already showed.
 */
package com.obdera.ruidalawmaster.question_bank.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesBankChildListPaperAdapter;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesBankChildListPaperData;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.view.ProfessionPresenter;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class QuesBankProfessionChildPage extends FragmentPresenter<ProfessionPresenter> {

    /**
     * Created in initView, which every load depends on to receive its results.
     */
    QuesBankChildListPaperAdapter paperAdapter;

    //分页
    private int pageIndex = 1;
    private int pageSize = 1;
    /**
     * Captured once in initListeners and reused unchanged by every load.
     */
    private String goldenRange;//客观题范围

    public static QuesBankProfessionChildPage newInstance() {

        Bundle arguments = new Bundle();

        QuesBankProfessionChildPage fragment = new QuesBankProfessionChildPage();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected Class<ProfessionPresenter> getDelegateClass() {
        return ProfessionPresenter.class;
    }

    @Override
    protected void initView() {
        RecyclerView paperRecyclerView = (RecyclerView) delegate.findView(R.id.ques_bank_child_list_paper_recyclerView);
        //试卷列表
        paperRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        paperAdapter = new QuesBankChildListPaperAdapter();
        paperRecyclerView.setAdapter(paperAdapter);
        paperRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last adapter item gets a bottom offset of 8dp, converted to pixels; all
                // other items get none.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null && itemPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(DensityUtil2.dp2px(getContext(), 0.0F),
                            0,
                            0,
                            DensityUtil2.dp2px(getContext(), 8.0F));
                }
            }
        });

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        //客观题范围
        goldenRange = QuestionPageExtra.getObjectiveGoldenRange();
    }

    @Override
    public void onResume() {
        super.onResume();
        //试卷列表
        loadPaperList();
    }

    /**
     * 试卷列表
     */
    public void loadPaperList() {
        if(!PrefsFacade.isLoggedIn()){
            return;
        }
        addDisposable(QuestionBankModel.getInstance()
                .getData(QuestionBankRequests.getExerciseProgress(String.valueOf(pageIndex),
                                String.valueOf(pageSize), goldenRange),
                        new CommonCallBack() {
                            @Override
                            public void onStart() {
                                delegate.showLoading();
                            }

                            @Override
                            public void onSuccess(Object response) {
                                parseResult((String) response);
                            }

                            @Override
                            public void onError(ApiException e) {
                                delegate.hideLoading();
                            }

                            @Override
                            public void onCompleted() {
                                delegate.hideLoading();
                            }

                            private void parseResult(String response) {
                                // The error view and the loader are both cleared before the reply
                                // is shown.
                                delegate.hideError();

                                delegate.hideLoading();
                                //解析数据，显示列表
                                showPaperList(response);
                            }
                        }
                ));
    }

    private void showPaperList(String response) {
        QuesBankChildListPaperData infoData = JsonParser.fromJson(QuesBankChildListPaperData.class, response);
        // A reply that fails to parse, or a code that is null or not 1, leaves the list unchanged
        // and shows nothing.
        if (null == infoData) return;
        if (infoData.getCode() != null && infoData.getCode() == 1) {
            //显示数据
            List<QuesBankChildListPaperData.ResultDTO> result = infoData.getResult();
            delegate.hideError();

            // A non-null result, even an empty one, goes to the adapter with biji set to 1. A null
            // result shows the server message with a reload action that calls loadPaperList again.
            if (result != null) {
                int biji = 1;
                paperAdapter.setData(result, biji);
            } else {
                //没有数据
                delegate.showErrorWithAction(infoData.getMsg(), "重新加载", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPaperList();
                    }
                });
            }
        }
    }

    @Subscriber(tag = "tag_question_pull_to_refresh")
    public void onLoginAndLogout(boolean isTouch) {
        // A false value is ignored.
        if (isTouch) {
            loadPaperList();
        }
    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginAndLogoutEvent logoutEvent) {
        // Logging out leaves the current list in place; only logging in reloads it.
        if (logoutEvent.isLogin()) {
            //刷新数据
            loadPaperList();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
