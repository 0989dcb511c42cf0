/*
 * Shows the result of a finished paper: question count, difficulty, time spent, score, a score
 * ring and an answer sheet. handleIntent reads the paper, its name and an objective flag from the
 * launching intent. initData locks phones to portrait and calls initViews, which finds the views,
 * animates the ring and creates the sheet adapter. initView then feeds that adapter, flattens the
 * questions into questionList and calls refreshSummary, so initViews must already have run. The
 * bottom buttons post EventBus events tagged for redo or analysis and then close the report.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.question_bank.view.AnswerReportPresenter;
import com.obdera.ruidalawmaster.question_bank.adapter.HomeworkAnswerSheetOuterRecyclerAdapter;
import com.obdera.ruidalawmaster.question_bank.common.HomeworkUtils;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.night.NightRelativeLayout;
import com.obdera.ruidalawmaster.question_bank.night.NightTextView;
import com.obdera.ruidalawmaster.question_bank.widget.AnswerReportProgressBar;
import com.obdera.ruidalawmaster.question_bank.widget.NightCommonTitleView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

public class QuesAnswerReportActivity extends ActivityPresenter<AnswerReportPresenter> implements View.OnClickListener {

    private NightTextView paperNameTv;
    private NightTextView questionCountTv;
    private NightTextView difficultyTv;
    private NightTextView useTimeTv;
    private NightTextView scoreTv;
    private NightTextView allScoreTv;
    private NightTextView rightCountTv;
    private NightTextView errorCountTv;
    private NightTextView noAnswerCountTv;
    private NightTextView noScoreCountTv;
    private NightRelativeLayout rootView;
    private HomeworkAnswerSheetOuterRecyclerAdapter answerSheetAdapter;
    /**
     * Deserialized from the "paperInfo" extra; stays null when the intent has none, and then
     * initView skips filling the adapter and the summary.
     */
    private HomeworkInfo paperInfo;
    private String paperName;
    /**
     * Chooses between the objective and subjective layouts, gates the score ring, and decides
     * whether a missing score shows 0 or an ellipsis.
     */
    private boolean isObjective;
    /**
     * Flattened question list built in initView; null until then, so onClick and refreshSummary
     * check it before counting.
     */
    private ArrayList<HomeworkQuestionInfo> questionList;
    private VideoView videoView;

    /**
     * Launch helper; the extra keys must match those read back in handleIntent, and the paper
     * travels as a Serializable extra.
     */
    public static void start(Activity activity, HomeworkInfo paperInfo, String name, boolean isObjective) {
        Intent intent = new Intent(activity, QuesAnswerReportActivity.class);
        intent.putExtra("paperInfo", paperInfo);
        intent.putExtra("paperName", name);
        intent.putExtra("isObjective", isObjective);
        activity.startActivity(intent);
    }

    @Override
    protected Class<AnswerReportPresenter> getDelegateClass() {
        return AnswerReportPresenter.class;
    }


    /**
     * Copies the three extras into fields; a missing isObjective extra falls back to false, which
     * selects the subjective layout.
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            paperInfo = (HomeworkInfo) intent.getSerializableExtra("paperInfo");
            paperName = intent.getStringExtra("paperName");
            isObjective = intent.getBooleanExtra("isObjective", false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.night_mode_bar_close_iv:
            case R.id.objective_answer_report_already_see_analysis_tv:
                finish();
                break;
            case R.id.objective_answer_report_do_again_tv:
            case R.id.subjective_answer_report_do_again_tv:
                // Both redo buttons post the same integer payload 0 on this tag, then close the
                // report.
                EventBus.getDefault().post(0, "question_answer_report_do_again");
                finish();
                break;
            case R.id.answer_report_all_parse_tv:
                // The two analysis buttons share one tag and differ only in the boolean payload:
                // true here for all questions, false below for wrong ones only.
                EventBus.getDefault().post(true, "question_answer_report_check_analysis");
                finish();
                break;
            case R.id.answer_report_error_question_parse_tv:
                // Wrong answers are counted first so that a toast is shown, and nothing is posted,
                // when no answer is wrong.
                if (questionList == null) return;
                //题目列表
                int errorCount = 0;
                for (int i = 0; i < questionList.size(); i++) {
                    HomeworkQuestionInfo questionInfo = questionList.get(i);
                    // A question without children is judged itself; a question with children is
                    // judged only through each child, so the parent never adds to the count. A
                    // blank user answer counts as unanswered, not wrong; a non-blank one that
                    // differs from the key is wrong, including when the key is null.
                    if (questionInfo.getChildQuestionList() == null || questionInfo.getChildQuestionList().size() == 0) {
                        if (!TextUtils.isEmpty(questionInfo.getUserAnswer()) && !TextUtils.equals(questionInfo.getUserAnswer(), questionInfo.getAnswer())) {
                            errorCount++;
                        }
                    } else {
                        ArrayList<HomeworkQuestionInfo> temSmallList = questionInfo.getChildQuestionList();
                        //小题列表
                        for (int j = 0; j < temSmallList.size(); j++) {
                            HomeworkQuestionInfo questionSmallInfo = temSmallList.get(j);
                            if (!TextUtils.isEmpty(questionSmallInfo.getUserAnswer()) && !TextUtils.equals(questionSmallInfo.getUserAnswer(), questionSmallInfo.getAnswer())) {
                                errorCount++;
                            }
                        }
                    }
                }
                if (errorCount == 0) {
                    showToast("当前没有错题");
                    return;
                }
                EventBus.getDefault().post(false, "question_answer_report_check_analysis");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // 根据设备来判断屏幕方向
        if (!CommonUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
    }

    protected void initViews() {
        // The title view comes from the presenter delegate; its close icon shares onClick with the
        // bottom buttons.
        NightCommonTitleView commonTitleView = (NightCommonTitleView) delegate.getTitleView();
        commonTitleView.setTitle("答题报告");
        commonTitleView.getIvClose().setOnClickListener(this);
        rootView = findViewById(R.id.answer_report_rootView);

        //试卷信息
        paperNameTv = findViewById(R.id.objective_answer_report_answer_paper_name_tv);
        questionCountTv = findViewById(R.id.answer_report_question_count_tv);
        difficultyTv = findViewById(R.id.answer_report_question_difficulty_tv);
        useTimeTv = findViewById(R.id.answer_report_question_use_time_tv);

        //成绩信息
        scoreTv = findViewById(R.id.answer_report_score_tv);
        allScoreTv = findViewById(R.id.answer_report_all_score_tv);

        //答题数量信息
        LinearLayout answerCountInfoLayout = findViewById(R.id.objective_answer_report_answer_count_layout);
        rightCountTv = findViewById(R.id.objective_answer_report_right_count_tv);
        errorCountTv = findViewById(R.id.objective_answer_report_error_count_tv);
        noAnswerCountTv = findViewById(R.id.objective_answer_report_no_answer_count_tv);
        noScoreCountTv = findViewById(R.id.objective_answer_report_no_score_count_tv);

        //按钮信息
        NightTextView checkAllAnalysisTv = findViewById(R.id.answer_report_all_parse_tv);
        NightTextView objectiveDoAgainTv = findViewById(R.id.objective_answer_report_do_again_tv);
        NightTextView errorQuestionParseTv = findViewById(R.id.answer_report_error_question_parse_tv);
        NightTextView objectiveAlsoParseTv = findViewById(R.id.objective_answer_report_already_see_analysis_tv);
        NightTextView subjectiveDoAgainTv = findViewById(R.id.subjective_answer_report_do_again_tv);
        LinearLayout objectiveButtonLayout = findViewById(R.id.objective_answer_report_bottom_layout);
        LinearLayout subjectiveButtonLayout = findViewById(R.id.subjective_answer_report_bottom_layout);

        //进度条
        AnswerReportProgressBar answerReportProgressBar = findViewById(R.id.objective_answer_report_progress_bar);
        answerReportProgressBar.setMarginSize(DensityUtil2.dp2px(getActivityContext(), 16.0F), false);
        answerReportProgressBar.setCircleColor(R.color.color_00ffffff, R.color.color_00CC7E, 32);

        // The ring only animates for objective papers with a non-zero score.
        // getHomeworkCommonInfo() is null-checked here, as in refreshSummary.
        if (paperInfo != null && paperInfo.getHomeworkCommonInfo() != null && (paperInfo.getHomeworkCommonInfo().getUserScore() != 0 && isObjective)) {
            //计算百分比值 得出score
            float v = CommonUtils.divideToFloat(String.valueOf(paperInfo.getHomeworkCommonInfo().getUserScore()), paperInfo.getTotalPoints(), 2, BigDecimal.ROUND_HALF_UP);
            float percent = v * 100;
            float e = percent * 360;
            // 计算360度的分数
            float totalScore = CommonUtils.divideToFloat(String.valueOf(e), "100", 1, BigDecimal.ROUND_HALF_UP);
            answerReportProgressBar.setProgress(totalScore, 3000);
        }

        RecyclerView recyclerView = findViewById(R.id.question_answer_report_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        answerSheetAdapter = new HomeworkAnswerSheetOuterRecyclerAdapter();
        recyclerView.setAdapter(answerSheetAdapter);

        // Objective papers show the objective buttons and the right/wrong/unanswered counts;
        // subjective papers hide both and show only the subjective redo button.
        if (isObjective) {
            subjectiveButtonLayout.setVisibility(View.GONE);
            objectiveButtonLayout.setVisibility(View.VISIBLE);
            answerCountInfoLayout.setVisibility(View.VISIBLE);
        } else {
            subjectiveButtonLayout.setVisibility(View.VISIBLE);
            objectiveButtonLayout.setVisibility(View.GONE);
            answerCountInfoLayout.setVisibility(View.GONE);
        }

        if (QuestionPageExtra.getNightMode()) {
            setStatusBarColor(R.color.color_141414, false);
        }

        // Every button is wired to this activity's onClick, which switches on the view id.
        paperNameTv.setText(paperName);
        objectiveDoAgainTv.setOnClickListener(this);
        subjectiveDoAgainTv.setOnClickListener(this);
        checkAllAnalysisTv.setOnClickListener(this);
        errorQuestionParseTv.setOnClickListener(this);
        objectiveAlsoParseTv.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Relies on initViews having created answerSheetAdapter; with a null paper the adapter
        // stays empty and the summary keeps the layout's own text.
        if (paperInfo != null) {
            answerSheetAdapter.setData(paperInfo.getQuestionTypeList(), 1, isObjective);
            questionList = HomeworkUtils.flattenQuestions(paperInfo.getQuestionTypeList());
            refreshSummary();
        }
    }

    public void refreshSummary() {
        // Returns early without the common info, since difficulty, time and score all come from
        // it.
        if (paperInfo == null || paperInfo.getHomeworkCommonInfo() == null) return;
        //试卷信息
        if (paperInfo.getHomeworkCommonInfo().getDifficulty() != 0) {
            String diff = "难度";
            switch (paperInfo.getHomeworkCommonInfo().getDifficulty()) {
                case 0:
                    diff = "容易";
                    break;
                case 1:
                    diff = "容易";
                    break;
                case 2:
                    diff = "中等";
                    break;
                case 3:
                default:
                    diff = "困难";
                    break;
            }
            difficultyTv.setText(diff);
        } else {
            difficultyTv.setText("容易");
        }
        // Shows the flattened list size, or 0 when the list was never built.
        questionCountTv.setText(TextBuilder.create().append(questionList == null ? 0 : questionList.size()).build());
        if (questionList != null) {
            // Unanswered is derived rather than counted: with 10 questions, 6 right and 3 wrong it
            // shows 1. Only the list's own entries are judged here, unlike the child-aware count
            // in onClick.
            int rightCount = countCorrectAnswers(questionList);
            int wrongCount = countWrongAnswers(questionList);
            rightCountTv.setText(String.valueOf(rightCount));
            errorCountTv.setText(String.valueOf(wrongCount));
            noAnswerCountTv.setText(String.valueOf(questionList.size() - rightCount - wrongCount));
        }
        allScoreTv.setText(TextBuilder.create().append("满分").append(paperInfo == null ? "0" : paperInfo.getTotalPoints()).append("分").build());
        // Time is written only when positive; otherwise the time view keeps the layout's text.
        if (paperInfo.getHomeworkCommonInfo().getSpendTime() != 0 && paperInfo.getHomeworkCommonInfo().getSpendTime() > 0) {
            String time = DateUtils.formatDuration(paperInfo.getHomeworkCommonInfo().getSpendTime());
            useTimeTv.setText(time);
        }

        // 0 and -1 both mean no score: objective papers then show 0 and subjective ones an
        // ellipsis. Otherwise dividing by 1 with zero decimals just yields the integer score, so
        // 87 shows as 87.
        Integer score = paperInfo.getHomeworkCommonInfo().getUserScore();
        if (score != 0 && score != -1) {
            int sub = CommonUtils.divideToInt(String.valueOf(score), "1", 0, BigDecimal.ROUND_HALF_UP);
            scoreTv.setText(String.valueOf(sub));
        } else {
            if (isObjective) {
                scoreTv.setText("0");
            } else {
                scoreTv.setText("…");
            }
        }
    }

    /**
     * Counts entries with a non-blank user answer that differs from the key; blank answers are
     * left for the unanswered figure. Only the given entries are checked, not their child
     * questions.
     */
    public int countWrongAnswers(ArrayList<HomeworkQuestionInfo> questionList) {
        int wrongCount = 0;
        for (int i = 0; i < questionList.size(); i++) {
            HomeworkQuestionInfo questionInfo = questionList.get(i);
            if (!TextUtils.isEmpty(questionInfo.getUserAnswer()) && !TextUtils.equals(questionInfo.getUserAnswer(), questionInfo.getAnswer())) {
                wrongCount++;
            }
        }
        return wrongCount;
    }

    /**
     * Mirror of countWrongAnswers: counts non-blank user answers equal to the key. A question
     * whose key is null is never counted right, because a non-blank answer cannot equal null.
     */
    public int countCorrectAnswers(ArrayList<HomeworkQuestionInfo> questionList) {
        int rightCount = 0;
        for (int i = 0; i < questionList.size(); i++) {
            HomeworkQuestionInfo questionInfo = questionList.get(i);
            if (!TextUtils.isEmpty(questionInfo.getUserAnswer()) && TextUtils.equals(questionInfo.getUserAnswer(), questionInfo.getAnswer())) {
                rightCount++;
            }
        }
        return rightCount;
    }


}
