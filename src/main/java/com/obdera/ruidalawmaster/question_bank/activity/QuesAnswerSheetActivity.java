/*
 * Shows the answer sheet of a paper and lets the user hand it in. handleIntent reads the paper,
 * its name, an objective flag and isParse. initData locks phones to portrait and calls initViews,
 * which builds the sheet adapter, flattens the questions and counts the unanswered ones. initView
 * then wires the buttons and writes the total and unanswered summary, so it depends on initViews
 * having run. Handing in opens a confirmation popup whose button posts a submit_homework event and
 * closes the sheet with a custom exit animation.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.question_bank.view.AnswerSheetPresenter;
import com.obdera.ruidalawmaster.question_bank.adapter.HomeworkAnswerSheetOuterRecyclerAdapter;
import com.obdera.ruidalawmaster.question_bank.listener.AloneButtonListener;
import com.obdera.ruidalawmaster.question_bank.common.HomeworkUtils;
import com.obdera.ruidalawmaster.question_bank.common.QuestionPopupHelper;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 答题卡
 */
public class QuesAnswerSheetActivity extends ActivityPresenter<AnswerSheetPresenter> implements View.OnClickListener {

    private ImageView closeIcon;
    private TextView nameTv;
    private TextView infoTv;
    private TextView submitTv;
    private RelativeLayout rootView;

    private String paperName;
    private HomeworkInfo paperInfo;
    private ArrayList<HomeworkQuestionInfo> questionList;
    private boolean isObjective;
    /**
     * Result of HomeworkUtils.countUnanswered on the flattened list; stays 0 when there is no
     * paper.
     */
    private int unansweredCount;
    /**
     * When true, the hand-in button is hidden, so the sheet cannot be submitted from this screen.
     */
    private boolean isParse = false;

    /**
     * Launch helper; the keys must match handleIntent, and both booleans default to false when
     * absent.
     */
    public static void start(Activity activity, HomeworkInfo paperInfo, String paperName, boolean isObjective, boolean isParse) {
        Intent intent = new Intent(activity, QuesAnswerSheetActivity.class);
        intent.putExtra("paperInfo", paperInfo);
        intent.putExtra("paperName", paperName);
        intent.putExtra("isObjective", isObjective);
        intent.putExtra("isParse", isParse);
        activity.startActivity(intent);
    }

    @Override
    protected Class<AnswerSheetPresenter> getDelegateClass() {
        return AnswerSheetPresenter.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            paperInfo = (HomeworkInfo) intent.getSerializableExtra("paperInfo");
            paperName = intent.getStringExtra("paperName");
            isObjective = intent.getBooleanExtra("isObjective", false);
            isParse = intent.getBooleanExtra("isParse", false);
        }
    }

    @Override
    protected void initData() {
        if (!CommonUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_answer_sheet_left_close_iv:
                finish();
                break;
            case R.id.question_answer_sheet_hand_in_the_paper_tv:
                if (questionList == null) return;
                // answered = size − unanswered. If nothing is answered, only a toast shows and
                // nothing is submitted. Fully and partly answered papers open the same popup with
                // different messages, and its button submits. For example, 20 questions with 3
                // unanswered gives 17 answered and the incomplete message.
                if (questionList.size() - unansweredCount == 0) {
                    showToast(getString(R.string.do_question_answer_sheet_to_answer_again_submit));
                } else if (questionList.size() - unansweredCount == questionList.size()) {
                    QuestionPopupHelper.showHandOverPaperPopup(
                            QuesAnswerSheetActivity.this,
                            rootView,
                            getString(R.string.do_question_answer_all_question_is_complete),
                            new AloneButtonListener() {
                                @Override
                                public void onAloneButtonClick(int action) {
                                    submitHomework();
                                }
                            });
                } else {
                    QuestionPopupHelper.showHandOverPaperPopup(
                            QuesAnswerSheetActivity.this,
                            rootView,
                            getString(R.string.do_question_answer_all_question_is_no_complete),
                            new AloneButtonListener() {
                                @Override
                                public void onAloneButtonClick(int action) {
                                    submitHomework();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    protected void initViews() {
        // The root comes from the presenter delegate and is later passed to the hand-in popup; the
        // other views use plain findViewById.
        rootView = delegate.findView(R.id.new_question_answer_sheet_rootView);
        closeIcon = findViewById(R.id.question_answer_sheet_left_close_iv);
        submitTv = findViewById(R.id.question_answer_sheet_hand_in_the_paper_tv);
        nameTv = findViewById(R.id.new_question_answer_sheet_question_name_tv);
        infoTv = findViewById(R.id.new_question_answer_sheet_question_info_tv);
        if (isParse) {
            submitTv.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = findViewById(R.id.new_question_answer_sheet_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HomeworkAnswerSheetOuterRecyclerAdapter answerSheetAdapter = new HomeworkAnswerSheetOuterRecyclerAdapter();
        recyclerView.setAdapter(answerSheetAdapter);
        if (paperInfo != null) {
            answerSheetAdapter.setData(paperInfo.getQuestionTypeList(), 0, isObjective);
            // questionList and unansweredCount are set only when there is a paper; onClick returns
            // early while questionList is null.
            questionList = HomeworkUtils.flattenQuestions(paperInfo.getQuestionTypeList());
            unansweredCount = HomeworkUtils.countUnanswered(questionList);
        }
        if (QuestionPageExtra.getNightMode()) {
            setStatusBarColor(R.color.color_141414, false);
        }
    }

    @Override
    protected void initView() {
        // Runs after initViews has assigned closeIcon and submitTv; setting the listeners earlier
        // would hit null fields.
        closeIcon.setOnClickListener(this);
        submitTv.setOnClickListener(this);

        nameTv.setText(paperName);
        // Example: 20 questions with 3 unanswered builds "共20题，有3道未答". The span starts just after
        // "有" and ends before "道未答", so only "3" is colored, with one color in night mode and
        // another otherwise.
        String totalStr = TextBuilder.create().append("共").append(questionList == null ? 0 : questionList.size()).append("题，").append("有").append(unansweredCount).append("道未答").build();
        SpannableStringBuilder builder = SpannableTextBuilder.create(totalStr, getActivityContext())
                .setStart(totalStr.indexOf("有") + 1)
                .setEnd(totalStr.indexOf("道未答"))
                .setColor(QuestionPageExtra.getNightMode() ? getActivityContext().getColor(R.color.color_646566) : getActivityContext().getColor(R.color.color_FF7A3E))
                .build();
        infoTv.setText(builder);
    }

    /**
     * No submission happens on this screen; it only posts true on the "submit_homework" tag and
     * closes.
     */
    public void submitHomework() {
        EventBus.getDefault().post(true, "submit_homework");
        finish();
    }

    @Override
    public void finish() {
        // Every close path, including submit and the close icon, goes through here and gets this
        // pair of transition animations instead of the default one.
        super.finish();
        overridePendingTransition(R.anim.activity_default_no_anim, R.anim.common_popwindow_bottom_out);
    }

}
