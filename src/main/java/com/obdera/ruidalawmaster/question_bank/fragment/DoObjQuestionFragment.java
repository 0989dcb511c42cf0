/*
 * Displays one objective question: a source line, the stem in a web view and a non-scrolling
 * option list whose selection and correctness states live in optionList and are pushed to the
 * adapter after each change. newInstance packs the question, the analysis mode and the position
 * into the arguments, and initData reads them; initView depends on that, because with no question
 * the option setup stops early. Tapping options rebuilds the question's userAnswer, while analysis
 * mode restores right and wrong styling and fetches the explanation into parseView. EventBus
 * subscriptions let other screens turn analysis on, clear options, refresh notes and repaint for
 * night mode, and an activity-scoped view model drives the text size.
 */
package com.obdera.ruidalawmaster.question_bank.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.event.ApiResponse;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.WebViewHelper;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.activity.DoObjQuestionActivity;
import com.obdera.ruidalawmaster.question_bank.adapter.HomeworkObjectiveOptionRecyclerAdapter;
import com.obdera.ruidalawmaster.question_bank.listener.HomeworkAnswerListener;
import com.obdera.ruidalawmaster.question_bank.listener.ItemChangeListener;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkOtherInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionOptionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.model.viewmodel.ObjectiveViewModel;
import com.obdera.ruidalawmaster.question_bank.night.NightAgentWebView;
import com.obdera.ruidalawmaster.question_bank.night.NightLinearLayout;
import com.obdera.ruidalawmaster.question_bank.night.NightModeListener;
import com.obdera.ruidalawmaster.question_bank.night.NightModeManager;
import com.obdera.ruidalawmaster.question_bank.night.NightTextView;
import com.obdera.ruidalawmaster.question_bank.view.DoObjQuestionPresenter;
import com.obdera.ruidalawmaster.question_bank.widget.HomeworkObjectiveParseView;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 客观题作答界面
 */
public class DoObjQuestionFragment extends FragmentPresenter<DoObjQuestionPresenter> {

    /**
     * Kept as a field because later text-size updates must reach the stem view.
     */
    private NightAgentWebView stemWebView;
    private HomeworkQuestionInfo questionInfo;

    /**
     * Working copy shared by the tap handlers, the text-size observer, restore and clear; each
     * mutates these same objects and then hands the list back to the adapter. It stays null when
     * no question was passed in.
     */
    private ArrayList<HomeworkQuestionOptionInfo> optionList;
    private HomeworkObjectiveOptionRecyclerAdapter optionAdapter;
    private HomeworkObjectiveParseView parseView;
    /**
     * A value of 1 shows analysis; at setup the question's own analysisType of 1 has the same
     * effect.
     */
    private int analysisType = 0;
    private int itemPosition;

    /**
     * @param analysisType 是否显示解析
     */
    public static DoObjQuestionFragment newInstance(HomeworkQuestionInfo questionInfo, int analysisType, int position) {
        // The question is stored as Serializable, so the system can rebuild the fragment from its
        // arguments alone.
        DoObjQuestionFragment objQuestionFragment = new DoObjQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionInfo", questionInfo);
        bundle.putInt("analysisType", analysisType);
        bundle.putInt("itemPosition", position);

        objQuestionFragment.setArguments(bundle);

        return objQuestionFragment;
    }

    @Override
    protected Class<DoObjQuestionPresenter> getDelegateClass() {
        return DoObjQuestionPresenter.class;
    }

    @Override
    protected void initData() {
        //1.接受参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments are kept after reading, so a recreated fragment reads the same values.
            questionInfo = (HomeworkQuestionInfo) bundle.getSerializable("questionInfo");
            analysisType = bundle.getInt("analysisType");
            itemPosition = bundle.getInt("itemPosition");
        }
    }

    @Override
    protected void initView() {
        //加载选项
        initOptionViews();

        //监听题目字体大小刷新事件
        observeTextSize();

    }

    private void initOptionViews() {
        NightLinearLayout layoutQuestionObjective = (NightLinearLayout) delegate.findView(R.id.do_question_objective_fragment_layout);
        NightTextView examSourceTv = (NightTextView) delegate.findView(R.id.question_objective_exam_source_tv);
        stemWebView = (NightAgentWebView) delegate.findView(R.id.question_objective_exam_stem_webView);
        RecyclerView optionRecyclerView = (RecyclerView) delegate.findView(R.id.question_objective_exam_option_recyclerView);
        parseView = (HomeworkObjectiveParseView) delegate.findView(R.id.question_objective_into_parse_view);

        //单个笔记添加事件回调
        parseView.setListener(new HomeworkAnswerListener() {
            @Override
            public void onAnswersSubmitted(HomeworkQuestionInfo questionInfo, String[] strings) {
                collectQuestion(questionInfo, strings);
            }
        });
        //设置选项适配器
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        optionAdapter = new HomeworkObjectiveOptionRecyclerAdapter();

        //初始化数据
        if (questionInfo == null) return;
        //题目来源
        if (!TextUtils.isEmpty(questionInfo.getSource()))
            examSourceTv.setText(questionInfo.getSource());
        else
            examSourceTv.setVisibility(View.GONE);
        //题干
        stemWebView.setWebContent(questionInfo == null ? "" : questionInfo.getContent());

        //日夜间模式设置
        NightModeManager.getInstance().addListeners(new NightModeListener[]{stemWebView, layoutQuestionObjective, examSourceTv});
        optionRecyclerView.setAdapter(optionAdapter);
        optionList = questionInfo.getOptionList();
        //客观题选项模式
        optionAdapter.setMode(questionInfo.getTypeID());
        // Analysis shows when either the argument or the question's own flag is 1; restoring the
        // answer types first means the adapter's first bind already carries the right and wrong
        // marks.
        if (analysisType == 1 || questionInfo.getAnalysisType() == 1) {
            //查看解析时
            restoreAnswerTypes();
            //加载解析
            loadAnalysis(questionInfo.getQuestionID());
        }
        optionAdapter.updateOptions(analysisType == 1 || questionInfo.getAnalysisType() == 1, optionList);
        optionAdapter.setListener(new ItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                // The bounds check drops positions outside the list, for example a stale position
                // from the adapter.
                if (position >= 0 && optionList.size() > position) {
                    HomeworkQuestionOptionInfo itemInfo = optionList.get(position);
                    // Toggles selectType between 1 and 0, so any other value, including 2, becomes
                    // 1; the list is then re-sent to the adapter and the device vibrates.
                    if (itemInfo.getSelectType() == 1) {
                        itemInfo.setSelectType(0);
                    } else {
                        itemInfo.setSelectType(1);
                    }
                    optionList.set(position, itemInfo);
                    optionAdapter.setOptions(optionList);
                    CommonUtils.vibrate(activity, 150L, 255);
                }
            }

            @Override
            public void onItemAdded(int position) {
                if (position >= 0 && optionList.size() > position) {
                    // Every other option whose selectType is not 1 is reset to 0, which clears an
                    // earlier choice of 2. Each option is then marked 6 or 3 depending on whether
                    // its key appears in the answer; with the answer "AC", A and C get 6 and B and
                    // D get 3. Finally, the tapped option goes to onOptionSelected.
                    for (int i = 0; i < optionList.size(); i++) {
                        //非当前选项重置为初始状态
                        if (i != position) {
                            if (optionList.get(i).getSelectType() != 1) {
                                optionList.get(i).setSelectType(0);
                            }
                        }
                        // contains is a substring test, so key "A" matches the answer "AC".
                        if (questionInfo.getAnswer().contains(optionList.get(i).getOptionKey())) {
                            optionList.get(i).setAnswerType(6);
                        } else {
                            optionList.get(i).setAnswerType(3);
                        }
                    }
                    HomeworkQuestionOptionInfo itemInfo = optionList.get(position);
                    onOptionSelected(position, itemInfo, "1");
                }
            }

            @Override
            public void onItemRemoved(int position) {
                if (position >= 0 && optionList.size() > position) {
                    // Source "2" marks a removal, so no auto page event is posted.
                    HomeworkQuestionOptionInfo itemInfo = optionList.get(position);
                    onOptionSelected(position, itemInfo, "2");
                }
            }
        });
    }

    /**
     * 请求字体像素的响应回调
     */
    private void observeTextSize() {
        if (activity instanceof DoObjQuestionActivity) {
            DoObjQuestionActivity questionActivity = (DoObjQuestionActivity) activity;
            // The view model is scoped to the activity, so every fragment of that activity
            // observes the same LiveData and all of them resize together.
            ObjectiveViewModel viewModel = new ViewModelProvider(
                    questionActivity, new ViewModelProvider.NewInstanceFactory()).get(ObjectiveViewModel.class);
            // Observes with this fragment as owner, so the callback is removed when the fragment
            // is destroyed.
            viewModel.getPageNumLiveData().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    // The untyped value is cast to Integer, so posting any other type throws
                    // ClassCastException.
                    applyTextSize((Integer) o);
                }

                public void applyTextSize(Integer px) {
                    // The stem's web view converts the px value to its own font size.
                    WebViewHelper.setFontSize(stemWebView, px.intValue());

                    //选项
                    for (int i = 0; i < optionList.size(); i++) {
                        optionList.get(i).setTextSize(px);
                    }
                    optionAdapter.setOptions(optionList);
                }
            });
        }
    }

    /**
     * 选项被点击
     *
     * @param source     1表示主动点击，2表示主动取消
     */
    private void onOptionSelected(int position, HomeworkQuestionOptionInfo optionInfo, String source) {
        // A selectType of 0 becomes 2 (selected) and is marked 4 for correct or 5 for wrong. Any
        // other selectType becomes 0 and is marked 6 or 3, like other unselected options. Source
        // only controls the page event, so source "2" on an option at 0 still selects it.
        if (optionInfo.getSelectType() == 0) {
            //选中
            optionInfo.setSelectType(2);
            if (questionInfo.getAnswer().contains(optionInfo.getOptionKey())) {
                optionInfo.setAnswerType(4);
            } else {
                optionInfo.setAnswerType(5);
            }
            //自动跳转到下一题
            if (TextUtils.equals(source, "1")) {
                // Only a tap with source "1" that selects posts the auto page event; deselecting
                // never moves the page.
                EventBus.getDefault().post(
                        QuestionPageExtra.getSingleAutoPageUp(), "homework_objective_auto_page_down");
            }
        } else {
            //取消
            optionInfo.setSelectType(0);
            if (questionInfo.getAnswer().contains(optionInfo.getOptionKey())) {
                optionInfo.setAnswerType(6);
            } else {
                optionInfo.setAnswerType(3);
            }
        }
        optionList.set(position, optionInfo);
        //保存作答
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).getSelectType() == 2) {
                answer.append(optionList.get(i).getOptionKey());
            }
        }
        questionInfo.setUserAnswer(answer.toString());
        optionAdapter.setOptions(optionList);
    }

    /**
     * 已经作答则恢复选项样式
     */
    private void restoreAnswerTypes() {
        // Answer types change only when userAnswer is non-null; a null userAnswer leaves every
        // option as it was. selectType is never touched here.
        for (int i = 0; i < optionList.size(); i++) {
            HomeworkQuestionOptionInfo item = optionList.get(i);
            //已经做答
            if (questionInfo.getUserAnswer() != null) {
                if (questionInfo.getUserAnswer().contains(item.getOptionKey())) {
                    //该项选中
                    if (questionInfo.getAnswer().contains(item.getOptionKey())) {
                        //正确
                        item.setAnswerType(4);
                    } else {
                        //错误
                        item.setAnswerType(5);
                    }
                } else {
                    //该项未被选中
                    if (questionInfo.getAnswer().contains(item.getOptionKey())) {
                        //应该选
                        item.setAnswerType(6);
                    } else {
                        //不应该选
                        item.setAnswerType(3);
                    }
                }
            }
        }
    }

    public void resetState() {
    }

    /**
     * 刷新题目的答题状态
     *
     */
    public void refreshAnalysis(int analysisType) {
        // The mode is stored even before the views exist; the refresh itself runs only once
        // initView has created the adapter and parseView.
        this.analysisType = analysisType;
        if (optionAdapter != null && parseView != null) {
            //恢复选项「答案正误」状态
            restoreAnswerTypes();
            optionAdapter.updateOptions(analysisType == 1, optionList);

            // Leaving analysis hides the parse view but keeps the answer types that were just
            // restored.
            if (analysisType == 1) {
                //加载题目解析
                loadAnalysis(questionInfo.getQuestionID());
            } else {
                if (parseView != null) parseView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 题目解析
     *
     * @param questionID 试题ID
     */
    private void loadAnalysis(String questionID) {
        // Without a network, the method shows a toast and sends no request, so the parse view
        // stays as it was.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(QuestionBankModel.getInstance().getData(
                QuestionBankRequests.getQuestionAnalysis(questionID), new CommonCallBack() {
                    @Override
                    public void onStart() {
                        delegate.showLoading();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The response is cast to String before parsing.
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
                        // Loading is hidden here as well as in onCompleted. An empty body shows a
                        // toast, code 1 shows the detail, any other code shows the server message,
                        // and JSON that fails to parse into an object does nothing.
                        delegate.hideLoading();
                        if (TextUtils.isEmpty(response)) {
                            showToast("暂无内容");
                            return;
                        }
                        //解析
                        HomeworkOtherInfo otherInfo = JsonParser.fromJson(HomeworkOtherInfo.class, response);
                        if (otherInfo != null) {
                            if (otherInfo.getCode() == 1) {
                                showParseDetail(otherInfo);
                            } else {
                                showToast(otherInfo.getMsg());
                            }
                        }

                    }
                }));
    }

    /**
     * 解析
     */
    public void showParseDetail(HomeworkOtherInfo otherInfo) {
        // The parse view receives the current question together with the fetched result.
        parseView.setParseDetail(questionInfo, otherInfo.getResult());
    }

    @Subscriber(tag = "question_see_analysis")
    public void onJumpQuestionPosition(int analysisType) {
        refreshAnalysis(analysisType);
    }

    /**
     * 单题解析，加载解析
     */
    @Subscriber(tag = "single_question_see_analysis")
    public void onShowQuestionAnalyse(HomeworkQuestionInfo info) {
        // Only the fragment whose question ID matches reacts. It sets its own analysis flag after
        // the refresh, so a later setup of this question starts in analysis mode.
        if (questionInfo.getQuestionID().equals(info.getQuestionID()) && info.getAnalysisType() == 1) {
            //刷新数据
            refreshAnalysis(info.getAnalysisType());
            questionInfo.setAnalysisType(1);
        }

    }

    /**
     * 清空选项
     */
    @Subscriber(tag = "clear_question_options")
    public void clearQuestionOptions(int position) {
        //1.还原选项样式
        if (optionList != null) {
            for (int i = 0; i < optionList.size(); i++) {
                optionList.get(i).setSelectType(0);
            }
            if (optionAdapter != null) {
                optionAdapter.setOptions(optionList);
            }
        }
        //2.刷新
        refreshAnalysis(position);

        //3.停止播放解析语音
        if (null != parseView) {
            // Playback stops and the parse view is hidden after the refresh has run.
            parseView.stopPlay();
            parseView.setVisibility(View.GONE);
        }
    }

    //刷新笔记数据
    @Subscriber(tag = "add_homework_notes_success")
    public void onJumpQuestionPosition(HomeworkQuestionInfo info) {
        // Every fragment receives the event, but only the page showing the same question updates
        // its notes.
        if (questionInfo.getQuestionID().equals(info.getQuestionID())) {
            //通知 ，界面改变数据
            parseView.notifyNotes(info);
        }
    }

    @Subscriber(tag = "day_and_night_mode_switching")
    public void nightModeSwitching(boolean isNight) {
        // The options repaint through a full rebind, because they are not registered with the
        // night-mode manager.
        if (null != optionAdapter)
            optionAdapter.notifyDataSetChanged();
    }

    /**
     * 收藏
     */
    public void collectQuestion(HomeworkQuestionInfo info, String[] optionResult) {
        if ((!NetworkUtils.isNetworkAvailable())) {
            showToast("请连接网络");
            return;
        }
        // Only optionResult goes into the request; info is used solely as the payload of the
        // success event.
        addDisposable(QuestionBankModel.getInstance()
                .getData(QuestionBankRequests.addNote(optionResult), new CommonCallBack() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object response) {
                        parseResult((String) response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast(e == null ? "添加收藏失败" : e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    private void parseResult(String response) {
                        ApiResponse apiResponse = JsonParser.fromJson(ApiResponse.class, response);
                        // A body that fails to parse and a code other than 1 both end in the same
                        // failure toast.
                        if (null == apiResponse) {
                            showToast("添加失败");
                            return;
                        }
                        if (apiResponse.getCode() != 1) {
                            showToast("添加失败");
                            return;
                        }
                        //发送事件 ，修改数据
                        EventBus.getDefault().post(info, "add_homework_notes_success");
                        showToast("添加成功");
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (parseView != null) {
            // Voice playback stops whenever the page leaves the foreground.
            parseView.stopPlay();
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (parseView != null) {
            // The player is released after the base class's own destroy handling.
            parseView.relesePlayer();
        }
    }
}
