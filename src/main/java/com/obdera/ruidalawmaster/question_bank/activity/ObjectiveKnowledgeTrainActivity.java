/*
 * Shows one chapter's practice dashboard. On every resume it fetches the chapter's knowledge
 * statistics over the network, fills the counters, percentage texts and three ring progress bars,
 * and gives the adapter the knowledge-point list with the chapter itself prepended as entry 0. The
 * counts that showStatistics saves into fields gate the entrance clicks in onClick. Those clicks
 * open paper, AI or question screens using the chapter id and title from the launching intent. A
 * separate background query counts the chapter's locally cached paper records and shows or hides
 * the local-record entrance on the UI thread.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.adapter.ObjectiveKnowledgePaperTrainAdapter;
import com.obdera.ruidalawmaster.question_bank.adapter.ObjectiveKnowledgeTrainAdapter;
import com.obdera.ruidalawmaster.question_bank.database.HomeworkCacheDataBase;
import com.obdera.ruidalawmaster.question_bank.database.QuestionPaperRecord;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.ObjectiveKnowledgeTrainData;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesDoCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.view.ObjectiveKnowledgeTrainPresenter;
import com.obdera.ruidalawmaster.question_bank.widget.StudyReportProgressBar;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class ObjectiveKnowledgeTrainActivity extends ActivityPresenter<ObjectiveKnowledgeTrainPresenter> implements View.OnClickListener {

    /**
     * Both are read from the launching intent. chapterId is -1 when the extra is absent, and the
     * AI entrance in onClick checks for that value.
     */
    private String chapterTitle;
    private int chapterId;

    private NestedScrollView rootView;
    /**
     * Cleared in onResume and refilled by showData. After a load with a non-null point list, index
     * 0 holds the synthetic chapter entry and the rest are the server's points; this same list
     * object is handed to the adapter.
     */
    private List<ObjectiveKnowledgeTrainData.Result.PointList> pointList = new ArrayList<>();
    private StudyReportProgressBar exerciseNumProgress;
    private StudyReportProgressBar masterProgress;
    private StudyReportProgressBar scoringRateProgress;
    private TextView masterTv;
    private TextView scoringRateTv;
    private TextView exerciseNumTv;
    private TextView realQuesCountTv;
    private TextView simulateQuesCountTv;
    private TextView doneQuesCountTv;
    private TextView notQuesCountTv;
    private TextView errorQuesCountTv;
    private TextView maxPerSessionTv;

    private RecyclerView recyclerView;
    private ObjectiveKnowledgeTrainAdapter adapter;
    /**
     * These stay null until the first successful load. Each entrance in onClick treats null like
     * zero and shows a toast instead of opening a screen.
     */
    private Integer doneCount;
    private Integer errorCount;
    private Integer notDoneCount;
    private Integer realQuestionCount;
    private Integer simulateQuestionCount;
    private RelativeLayout localRecordLayout;
    private TextView localRecordNumTv;


    /**
     * The extra keys "title" and "chapterId" must match the keys read in handleIntent.
     */
    public static void start(Context context, String title, int chapterId) {
        Intent intent = new Intent(context, ObjectiveKnowledgeTrainActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("chapterId",chapterId);
        context.startActivity(intent);
    }


    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            chapterTitle = intent.getStringExtra("title");
            chapterId = intent.getIntExtra("chapterId",-1);
        }
    }

    @Override
    protected Class<ObjectiveKnowledgeTrainPresenter> getDelegateClass() {
        return ObjectiveKnowledgeTrainPresenter.class;
    }

    @Override
    protected void initData() {
        delegate.getTitleView().setTitle(chapterTitle);
        delegate.getTitleView().getLeftIv().setOnClickListener(this);

        delegate.getTitleView().getRightIv().setOnClickListener(this);
        delegate.getTitleView().getRightIv().setVisibility(View.VISIBLE);
        delegate.getTitleView().getRightIv().setImageResource(R.mipmap.nav_icon_setting_wt);

        rootView = delegate.findView(R.id.root_view);
        exerciseNumProgress =
                delegate.findView(R.id.activity_objective_knowledge_train_exercise_num_progress);
        masterProgress =
                delegate.findView(R.id.activity_objective_knowledge_train_master_progress);
        scoringRateProgress =
                delegate.findView(R.id.activity_objective_knowledge_train_scoring_rate_progress);
        // Each ring is given a faint shade and a solid shade of one colour, so the three
        // statistics are told apart by hue.
        exerciseNumProgress.setCircleColor(R.color.color_296190fe, R.color.color_6190FE, 10);
        masterProgress.setCircleColor(R.color.color_1A00CC7E, R.color.color_00CC7E, 10);
        scoringRateProgress.setCircleColor(R.color.color_1AFE4C51, R.color.color_fe4c51, 10);

        masterTv = delegate.findView(R.id.activity_objective_knowledge_train_master_tv);
        scoringRateTv = delegate.findView(R.id.activity_objective_knowledge_train_scoring_rate_tv);
        exerciseNumTv = delegate.findView(R.id.activity_objective_knowledge_train_exercise_num_tv);

        realQuesCountTv =
                delegate.findView(R.id.activity_objective_knowledge_train_real_ques_entrance_count_tv);
        simulateQuesCountTv = delegate
                .findView(R.id.activity_objective_knowledge_train_simulate_ques_entrance_count_tv);
        doneQuesCountTv =
                delegate.findView(R.id.activity_objective_knowledge_train_done_ques_entrance_count_tv);
        notQuesCountTv =
                delegate.findView(R.id.activity_objective_knowledge_train_not_ques_entrance_count_tv);
        errorQuesCountTv =
                delegate.findView(R.id.activity_objective_knowledge_train_error_ques_entrance_count_tv);

        RelativeLayout realQuesLayout =
                delegate.findView(R.id.activity_objective_knowledge_train_real_ques_entrance_rl);
        RelativeLayout simulateQuesLayout =
                delegate.findView(R.id.activity_objective_knowledge_train_simulate_ques_entrance_rl);
        RelativeLayout aiQuesLayout =
                delegate.findView(R.id.activity_objective_knowledge_train_ai_ques_entrance_rl);
        RelativeLayout doneQuesLayout =
                delegate.findView(R.id.activity_objective_knowledge_train_done_ques_entrance_rl);
        RelativeLayout notQuesLayout =
                delegate.findView(R.id.activity_objective_knowledge_train_not_ques_entrance_rl);
        RelativeLayout errorQuesLayout =
                delegate.findView(R.id.activity_objective_knowledge_train_error_ques_entrance_rl);

        // 添加本地记录入口
        localRecordLayout = delegate.findView(R.id.activity_objective_knowledge_train_local_record_rl);
        localRecordNumTv = delegate.findView(R.id.activity_objective_knowledge_train_local_record_num_tv);
        localRecordLayout.setOnClickListener(this);

        realQuesLayout.setOnClickListener(this);
        simulateQuesLayout.setOnClickListener(this);
        aiQuesLayout.setOnClickListener(this);
        notQuesLayout.setOnClickListener(this);
        doneQuesLayout.setOnClickListener(this);
        errorQuesLayout.setOnClickListener(this);

        // The adapter starts empty. It gets data only when addChapterAsFirstPoint passes it the
        // list.
        recyclerView = findViewById(R.id.activity_objective_knowledge_train_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new ObjectiveKnowledgeTrainAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Every entrance re-checks the values saved by the last load. A tap made before a load
        // finishes, or while offline, therefore only shows a toast.
        switch (v.getId()) {
            case R.id.activity_objective_knowledge_train_local_record_rl:
                LocalObjRecordActivity.start(getActivityContext(), chapterId);
                break;
            case R.id.title_view_left_iv:
                finish();
                break;
            case R.id.title_view_right_iv:
                QuesBankSettingActivity.start(getActivityContext());
                break;
            case R.id.activity_objective_knowledge_train_real_ques_entrance_rl:
                // Real and simulated entrances pass 1 and 2 respectively as the paper type to
                // ObjectiveKnowledgePaperTrainActivity.
                if (realQuestionCount != null && realQuestionCount > 0) {
                    ObjectiveKnowledgePaperTrainActivity
                            .start(getActivityContext(), 1, chapterId, chapterTitle);
                } else {
                    showToast("没有可练习的题目");
                }
                break;
            case R.id.activity_objective_knowledge_train_simulate_ques_entrance_rl:
                if (simulateQuestionCount != null && simulateQuestionCount > 0) {
                    ObjectiveKnowledgePaperTrainActivity
                            .start(getActivityContext(), 2, chapterId, chapterTitle);
                } else {
                    showToast("没有可练习的题目");
                }
                break;
            case R.id.activity_objective_knowledge_train_ai_ques_entrance_rl:
                // pointList is non-empty only after a load whose point list was non-null, because
                // the chapter entry is added then. A null point list leaves it empty, and this
                // branch shows the toast.
                if (chapterId != -1 && pointList.size() > 0) {
                    ObjectiveKnowledgeAITrainActivity.start(getActivityContext(), String.valueOf(chapterId), chapterTitle);
                } else {
                    showToast("没有可练习的题目");
                }
                break;
            case R.id.activity_objective_knowledge_train_done_ques_entrance_rl:
                if (doneCount != null && doneCount > 0) {
                    // The done, not-done and wrong entrances build the same seven-slot array and
                    // differ only in slot 4 ("1", "2", "3"). Page size and range are read from
                    // QuestionPageExtra at click time, so the current settings values are used.
                    QuesDoCreatePaperInfo quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(
                            chapterTitle, chapterId, new String[]{"1", String.valueOf(chapterId),
                            String.valueOf(QuestionPageExtra.getObjectivePageNumEnd()), "", "1",
                            QuestionPageExtra.getObjectiveGoldenRange(), ""});
                    DoObjQuestionActivity.start(getActivityContext(), quesDoCreatePaperInfo);
                } else {
                    showToast("没有可练习的题目");
                }
                break;
            case R.id.activity_objective_knowledge_train_not_ques_entrance_rl:
                if (notDoneCount != null && notDoneCount > 0) {
                    QuesDoCreatePaperInfo quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(
                            chapterTitle, chapterId, new String[]{"1", String.valueOf(chapterId),
                            String.valueOf(QuestionPageExtra.getObjectivePageNumEnd()), "", "2",
                            QuestionPageExtra.getObjectiveGoldenRange(), ""});
                    DoObjQuestionActivity.start(getActivityContext(), quesDoCreatePaperInfo);
                } else {
                    showToast("没有可练习的题目");
                }
                break;
            case R.id.activity_objective_knowledge_train_error_ques_entrance_rl:
                if (errorCount != null && errorCount > 0) {
                    QuesDoCreatePaperInfo quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(
                            chapterTitle, chapterId, new String[]{"1", String.valueOf(chapterId),
                            String.valueOf(QuestionPageExtra.getObjectivePageNumEnd()), "", "3",
                            QuestionPageExtra.getObjectiveGoldenRange(), ""});
                    DoObjQuestionActivity.start(getActivityContext(), quesDoCreatePaperInfo);
                } else {
                    showToast("没有可练习的题目");
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        // Uses the adapter created in initData; if this ran before initData, adapter would be
        // null.
        adapter.setPointClickListener(new ObjectiveKnowledgePaperTrainAdapter.OnPointClickListener() {
            @Override
            public void onPointClick(int position) {
                if (pointList != null && pointList.size() > position) {
                    ObjectiveKnowledgeTrainData.Result.PointList p = pointList.get(position);

                    QuesDoCreatePaperInfo quesDoCreatePaperInfo;
                    // Position 0 is the chapter entry. It puts its own id, which is chapterId, in
                    // slot 1 and leaves slot 3 empty. Other positions put chapterId in slot 1 and
                    // the point id in slot 3. Example, chapter 12 with points 31 and 32: tapping 0
                    // sends {"1","12",…,"",…}, and tapping 2 sends {"1","12",…,"32",…}.
                    if (position == 0) {
                        quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(p.getName(), chapterId,
                                new String[]{"1", String.valueOf(p.getId()),
                                        String.valueOf(QuestionPageExtra.getObjectivePageNumEnd()),
                                        "", "", QuestionPageExtra.getObjectiveGoldenRange(), ""});
                    } else {
                        quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(p.getName(), chapterId,
                                new String[]{"1", String.valueOf(chapterId),
                                        String.valueOf(QuestionPageExtra.getObjectivePageNumEnd()),
                                        String.valueOf(p.getId()), "",
                                        QuestionPageExtra.getObjectiveGoldenRange(), ""});
                    }
                    DoObjQuestionActivity.start(getActivityContext(), quesDoCreatePaperInfo);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showData appends to this list, so clearing first keeps repeated resumes from stacking
        // duplicate points.
        pointList.clear();
        // While offline the request returns early. The list then stays empty and the count fields
        // keep the previous load's values.
        requestChapterData(String.valueOf(chapterId));

        // 更新本地记录数量
        checkLocalRecords(chapterId);
        
        // 刷新每次最多练习题目数量显示
        if (maxPerSessionTv != null) {
            maxPerSessionTv.setText(TextBuilder.create().append("每次最多")
                    .append(QuestionPageExtra.getObjectivePageNumEnd()).append("道题").build());
        }
    }
    
    /**
     * 检查本地记录
     * @param chapterId
     */
    public void checkLocalRecords(final int chapterId) {
        // The query runs as a task scheduled through TaskScheduler2 with zero delay, and
        // updateLocalRecordView posts the view change back with runOnUiThread. Records are matched
        // on the current user token, the chapter id and a fixed 1.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                List<QuestionPaperRecord> records =
                        HomeworkCacheDataBase.getInstance().getRecordDao().queryRecords(
                                PrefsFacade.getUserToken(), chapterId, 1);
                
                // A null or empty result is reported as 0, which hides the entrance.
                if (records != null && records.size() > 0) {
                    updateLocalRecordView(records.size());
                } else {
                    updateLocalRecordView(0);
                }
            }
        }, 0L);
    }
    
    /**
     * 更新本地记录显示
     * @param total
     */
    public void updateLocalRecordView(final int total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A total of 0 hides the entrance. Any other total shows it with the count in the
                // text, e.g. 3 gives "共3条记录". The null guards cover calls made before initData has
                // looked the views up.
                if (total == 0) {
                    if (localRecordLayout != null) {
                        localRecordLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (localRecordLayout != null) {
                        localRecordLayout.setVisibility(View.VISIBLE);
                    }
                    if (localRecordNumTv != null) {
                        localRecordNumTv.setText("共" + total + "条记录");
                    }
                }
            }
        });
    }

    public void requestChapterData(String chapterId) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        // onStart shows the loading indicator; onError and onCompleted both hide it, and
        // handleResponse also hides it before parsing.
        addDisposable(QuestionBankModel.getInstance().getData(
                QuestionBankRequests.getKnowledgeByChapter(chapterId), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Object response) {
                // The response is cast to String, so a non-String payload would throw here.
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                ObjectiveKnowledgeTrainData objectiveKnowledgeTrainData =
                        JsonParser.parse(ObjectiveKnowledgeTrainData.class, response);
                // Only code 1 is treated as success. Any other code shows the server's message and
                // leaves the views and list unchanged.
                if (objectiveKnowledgeTrainData.getCode() != 1) {
                    showToast(objectiveKnowledgeTrainData.getMsg());
                } else {
                    showData(objectiveKnowledgeTrainData);
                }
            }
        }));
    }

    /**
     * A null result leaves every view and the list unchanged. Statistics are applied before the
     * list, so they update even when the point list is null.
     */
    public void showData(ObjectiveKnowledgeTrainData objectiveKnowledgeTrainData) {
        ObjectiveKnowledgeTrainData.Result result = objectiveKnowledgeTrainData.getResult();
        if (result == null) {
            return;
        }
        showStatistics(result);
        List<ObjectiveKnowledgeTrainData.Result.PointList> pointList = result.getPointList();
        if (pointList != null) {
            this.pointList.addAll(pointList);
            // The chapter entry, and therefore the adapter update, is added only when the server's
            // list is non-null.
            addChapterAsFirstPoint(result);
        }
    }

    /**
     * 添加章节作为第一项知识点
     */
    private void addChapterAsFirstPoint(ObjectiveKnowledgeTrainData.Result result) {
        // 创建一个章节对应的知识点数据
        ObjectiveKnowledgeTrainData.Result.PointList chapterPoint = new ObjectiveKnowledgeTrainData.Result.PointList();
        // The synthetic entry copies chapter-level counts and mastery so the adapter renders it
        // like any point. Its id is chapterId, which the position-0 branch of onPointClick sends
        // in slot 1.
        chapterPoint.setName(chapterTitle);
        chapterPoint.setUserQzPointCount(result.getUserQzChapterCount());
        chapterPoint.setPointMastery(result.getChapterMastery());
        chapterPoint.setQzPointCount(result.getQzChapterCount());
        chapterPoint.setId(chapterId);

        // 将章节数据添加到第一位
        pointList.add(0, chapterPoint);
        adapter.setPointList(pointList);
    }

    private void showStatistics(ObjectiveKnowledgeTrainData.Result result) {
        // If an exception is thrown partway, the views set so far keep their new values and the
        // later ones, including the progress rings, are skipped.
        try {
            Integer allCountVal = result.getQzChapterCount();
            doneCount = result.getUserQzChapterCount();
            doneQuesCountTv.setText(String.valueOf(doneCount));
            errorCount = result.getUserErrorQzCount();
            errorQuesCountTv.setText(String.valueOf(errorCount));
            notDoneCount = result.getUserNotDoneCount();
            notQuesCountTv.setText(String.valueOf(notDoneCount));

            // These two counts gate the real and simulated entrances in onClick.
            realQuestionCount = result.getFxQuestionCount();
            realQuesCountTv.setText(String.valueOf(realQuestionCount));
            simulateQuestionCount = result.getFfxQuestionCount();
            simulateQuesCountTv.setText(String.valueOf(simulateQuestionCount));

            exerciseNumTv.setText(String.valueOf(result.getUserQzChapterCount()));//练习章节数量
            // The visible text uses intValue, and the span starts at the "%" of that text. For
            // example, a mastery value of 85.5 gives "85%" with start 2, so the 0.6 proportion
            // shrinks just the "%".
            String masteryText = TextBuilder.create().append(result.getChapterMastery().intValue()).append("%").build();
            SpannableStringBuilder spannableStringBuilder = SpannableTextBuilder
                    .from(masteryText, getActivityContext()).setProportion(0.6f)
                    .setStart(masteryText.length() - 1).setEnd(masteryText.length()).build();
            masterTv.setText(spannableStringBuilder);//章节平均掌握度

            String rateText = TextBuilder.create().append(result.getChapterRate().intValue()).append("%").build();
            spannableStringBuilder =
                    SpannableTextBuilder.from(rateText, getActivityContext()).setProportion(0.6f).setStart(rateText.length() - 1)
                            .setEnd(rateText.length()).build();
            scoringRateTv.setText(spannableStringBuilder);//章节平均正确率

            // Progress is expressed in degrees as done / total × 360. Example: 30 done of 120
            // gives 10800 / 120 = 90, a quarter ring.
            exerciseNumProgress.setProgress(CommonUtils
                    .divideToFloat(String.valueOf(doneCount * 360), String.valueOf(allCountVal), 1, 4), 3000);
            // Rate and mastery are already percentages, so they are scaled by 360 / 100. Example:
            // a rate of 75 gives 27000 / 100 = 270 degrees.
            scoringRateProgress.setProgress(CommonUtils
                    .divideToFloat(String.valueOf(result.getChapterRate() * 360), "100", 1, 4), 3000);
            masterProgress.setProgress(CommonUtils
                    .divideToFloat(String.valueOf(result.getChapterMastery() * 360), "100", 1, 4), 3000);

        } catch (Exception e) {
        }
    }
}
