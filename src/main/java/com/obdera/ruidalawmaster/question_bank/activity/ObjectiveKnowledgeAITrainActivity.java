/*
 * Lets the user pick preference, type and difficulty for a smart practice on one chapter, then
 * asks the server to create it. Each radio group's choice is stored as a child index in
 * QuestionPageExtra as soon as it changes. buildTrainParams reads those stored values back when
 * the request is sent and again when the session starts. If the server replies with code 1,
 * DoObjQuestionActivity opens with those parameters; otherwise its message is shown as a toast.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.question_bank.view.ObjectiveKnowledgeAITrainView;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesAICreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class ObjectiveKnowledgeAITrainActivity extends ActivityPresenter<ObjectiveKnowledgeAITrainView> implements View.OnClickListener {

    /**
     * Taken from the "chapterID" extra and sent as the second request parameter; null when the
     * extra is missing.
     */
    private String chapterId;
    private String title;

    public static void start(Context context, String chapterId, String title) {
        Intent intent = new Intent(context, ObjectiveKnowledgeAITrainActivity.class);
        intent.putExtra("chapterID", chapterId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected Class<ObjectiveKnowledgeAITrainView> getDelegateClass() {
        return ObjectiveKnowledgeAITrainView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            chapterId = intent.getStringExtra("chapterID");
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected void initData() {
        delegate.getTitleView().setTitle("智能练习");
        delegate.getTitleView().getRightIv().setVisibility(View.VISIBLE);
        delegate.getTitleView().getRightIv().setImageResource(R.mipmap.nav_icon_setting_wt);
        delegate.getTitleView().getRightIv().setOnClickListener(this);
        delegate.getTitleView().getLeftIv().setOnClickListener(this);

        RadioGroup randomGroup = delegate.findView(R.id.objective_knowledge_ai_train_preference_rg);
        RadioGroup counterGroup = delegate.findView(R.id.objective_knowledge_ai_train_type_rg);
        RadioGroup difficultyGroup = delegate.findView(R.id.objective_knowledge_ai_train_difficulty_rg);
        TextView startExamTv = delegate.findView(R.id.objective_exam_hint_layout_start_exam_tv);
        startExamTv.setOnClickListener(this);

        // Stored selections are child indexes, not view ids, so they depend on the button order in
        // each group's layout.
        int position = QuestionPageExtra.getQuestionTrainPreference();
        int typeStatus = QuestionPageExtra.getQuestionTrainType();
        int levelStatus = QuestionPageExtra.getQuestionTrainDifficulty();

        RadioButton randomRadioBtn = (RadioButton) randomGroup.getChildAt(position);
        RadioButton counterRadioBtn = (RadioButton) counterGroup.getChildAt(typeStatus);
        RadioButton difficultyRadioBtn = (RadioButton) difficultyGroup.getChildAt(levelStatus);
        // getChildAt returns null for an index outside the group, so an out-of-range stored value
        // leaves nothing checked. Checking happens before the listeners are attached, so restoring
        // does not write the values back.
        if (randomRadioBtn != null) randomRadioBtn.setChecked(true);
        if (counterRadioBtn != null) counterRadioBtn.setChecked(true);
        if (difficultyRadioBtn != null) difficultyRadioBtn.setChecked(true);
        randomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Scans the children to find the checked button's index and stores that index.
                // Every child is cast to RadioButton, so the group must hold only radio buttons.
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.isChecked()) {
                        QuestionPageExtra.setQuestionTrainPreference(i);
                    }
                }
            }
        });
        counterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.isChecked()) {
                        QuestionPageExtra.setQuestionTrainType(i);
                    }
                }
            }
        });
        difficultyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.isChecked()) {
                        QuestionPageExtra.setQuestionTrainDifficulty(i);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.objective_exam_hint_layout_start_exam_tv:
                // ClickThrottle blocks quick repeated taps, so one tap sends one request.
                if (!ClickThrottle.isDefaultIntervalPassed()) return;
                startAiTrain();
                break;
            case R.id.title_view_left_iv:
                finish();
                break;
            case R.id.title_view_right_iv:
                QuesBankSettingActivity.start(getActivityContext());
                break;
        }
    }

    /**
     * Without a network only a toast is shown. Errors from the request are also shown as toasts,
     * and an unparsable body shows nothing at all.
     */
    public void startAiTrain() {
        //判断网络
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        QuestionBankModel questionBankModel = QuestionBankModel.getInstance();
        DataPolicy bankRequests = QuestionBankRequests.aiTrainRequest(buildTrainParams());
        Disposable disposable = questionBankModel.getData(bankRequests, new CommonCallBack() {
            @Override
            public void onStart() {
                //加载出loading view
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object bean) {
                handleSuccess((String) bean);
            }

            @Override
            public void onCompleted() {
                //隐藏loading view
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                //隐藏loading
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            public void handleSuccess(String bean) {
                //请求成功，隐藏loading加载
                delegate.hideLoading();
                BaseBean data = JsonParser.parse(BaseBean.class, bean);
                if (data != null) {
                    if (data.getCode() != 1) {
                        showToast(data.getMsg());
                    } else {
                        // buildTrainParams runs again here, so the session gets the settings
                        // stored at the moment the response arrives; they match the request unless
                        // they changed in between.
                        QuesAICreatePaperInfo createPaperInfo = new QuesAICreatePaperInfo(buildTrainParams());
                        DoObjQuestionActivity.start(getActivityContext(), createPaperInfo);
                    }
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * Builds a seven-element array in this order: "1", chapterId, the page end number, preference,
     * the golden range, type, then difficulty. For chapterId "15" with preference 0, type 1 and
     * difficulty 2, the result is {"1", "15", end, "0", range, "1", "2"}. Every value is read
     * fresh, so changes made on the settings screen apply on the next tap.
     */
    private String[] buildTrainParams() {
        int preference = QuestionPageExtra.getQuestionTrainPreference();
        int type = QuestionPageExtra.getQuestionTrainType();
        int difficulty = QuestionPageExtra.getQuestionTrainDifficulty();
        return new String[]{"1", chapterId, String.valueOf(QuestionPageExtra.getObjectivePageNumEnd()), String.valueOf(preference), QuestionPageExtra.getObjectiveGoldenRange(), String.valueOf(type), String.valueOf(difficulty)};
    }

}
