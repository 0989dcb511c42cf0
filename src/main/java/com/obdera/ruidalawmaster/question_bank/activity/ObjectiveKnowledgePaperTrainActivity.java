/*
 * Shows one chapter's practice screen: counts of done, not-done and wrong questions, plus a list
 * of knowledge points, each of which opens DoObjQuestionActivity with a parameter array built by
 * buildParams. start packs majorCategory, chapterId and chapterTitle into the Intent, and
 * handleIntent reads them back. initData binds the views and creates the adapter, and initView
 * then attaches the point click listener to that adapter. Each onResume reloads from the network
 * through loadData, whose callback parses the JSON and hands a successful result to showData.
 * showData stores the counts and the point list that onClick and the point listener later read.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.view.PaperTrainView;
import com.obdera.ruidalawmaster.question_bank.adapter.ObjectiveKnowledgePaperTrainAdapter;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.ObjectiveKnowledgeTrainData;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesDoCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class ObjectiveKnowledgePaperTrainActivity extends ActivityPresenter<PaperTrainView> implements View.OnClickListener {

    private int majorCategory;
    private int chapterId;
    private String chapterTitle;
    private RecyclerView recyclerView;
    private ObjectiveKnowledgePaperTrainAdapter adapter;
    private TextView notDoneCountView;
    private TextView doneCountView;
    private TextView errorCountView;
    /**
     * Holds the server's points after showData, with a whole-chapter entry inserted at index 0;
     * the point listener's argument is used directly as an index into this list.
     */
    private List<ObjectiveKnowledgeTrainData.Result.PointList> pointList;
    /**
     * Null until the first successful load, so before that each entrance tap in onClick only shows
     * a toast.
     */
    private Integer notDoneCount;
    private Integer doneCount;
    private Integer errorCount;
    private TextView emptyView;
    private NestedScrollView rootView;

    @Override
    protected Class<PaperTrainView> getDelegateClass() {
        return PaperTrainView.class;
    }

    /**
     * The extra keys must match the ones handleIntent reads, or the screen falls back to its
     * defaults.
     */
    public static void start(Context context, int majorCategory, int chapterId, String chapterTitle) {
        Intent intent = new Intent(context, ObjectiveKnowledgePaperTrainActivity.class);
        intent.putExtra("majorCategory", majorCategory);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("chapterTitle", chapterTitle);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        QuesDoCreatePaperInfo quesDoCreatePaperInfo;

        // The three entrances differ only in the category string passed as the fifth parameter:
        // done sends "1", wrong sends "3", not-done sends "2". All three pass an empty
        // knowledge-point id and open only when their count is above zero.
        switch (v.getId()) {
            case R.id.activity_objective_knowledge_paper_train_done_ques_entrance_rl:
                //已做
                if (doneCount != null && doneCount > 0) {
                    quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(chapterTitle, chapterId, buildParams("", "1"));
                    DoObjQuestionActivity.start(getActivityContext(), quesDoCreatePaperInfo);
                } else {
                    showToast("没有可练习的题目");
                }
                break;
            case R.id.activity_objective_knowledge_paper_train_error_ques_entrance_rl:
                //错题
                if (errorCount != null && errorCount > 0) {
                    quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(chapterTitle, chapterId, buildParams("", "3"));
                    DoObjQuestionActivity.start(getActivityContext(), quesDoCreatePaperInfo);
                } else {
                    showToast("没有可练习的题目");
                }
                break;
            case R.id.activity_objective_knowledge_paper_train_not_ques_entrance_rl:
                //未做
                if (notDoneCount != null && notDoneCount > 0) {
                    quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(chapterTitle, chapterId, buildParams("", "2"));
                    DoObjQuestionActivity.start(getActivityContext(), quesDoCreatePaperInfo);
                } else {
                    showToast("没有可练习的题目");
                }
                break;
            // The title bar's two icons are routed here by the listeners set in initData.
            case R.id.title_view_left_iv:
                finish();
                break;
            case R.id.title_view_right_iv:
                QuesBankSettingActivity.start(getActivityContext());
                break;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // Missing extras default to majorCategory 1 and chapterId 0; chapterTitle has no
            // default and is later used as the title and the chapter entry's name.
            majorCategory = intent.getIntExtra("majorCategory", 1);
            chapterId = intent.getIntExtra("chapterId", 0);
            chapterTitle = intent.getStringExtra("chapterTitle");
        }
    }

    @Override
    protected void initData() {
        // The right icon is hidden by default in the title view, so it is made visible and given
        // the settings image here.
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        delegate.getTitleView().getRightIv().setOnClickListener(this);
        delegate.getTitleView().getRightIv().setVisibility(View.VISIBLE);
        delegate.getTitleView().getRightIv().setImageResource(R.mipmap.nav_icon_setting_wt);

        rootView = findViewById(R.id.root_view);
        RelativeLayout doneRl = findViewById(R.id.activity_objective_knowledge_paper_train_done_ques_entrance_rl);
        RelativeLayout noDoneRl = findViewById(R.id.activity_objective_knowledge_paper_train_not_ques_entrance_rl);
        RelativeLayout errorRl = findViewById(R.id.activity_objective_knowledge_paper_train_error_ques_entrance_rl);
        doneCountView = findViewById(R.id.activity_objective_knowledge_paper_train_done_ques_entrance_count_tv);
        notDoneCountView = findViewById(R.id.activity_objective_knowledge_paper_train_not_ques_entrance_count_tv);
        errorCountView = findViewById(R.id.activity_objective_knowledge_paper_train_error_ques_entrance_count_tv);
        noDoneRl.setOnClickListener(this);
        doneRl.setOnClickListener(this);
        errorRl.setOnClickListener(this);
        emptyView = findViewById(R.id.activity_objective_knowledge_paper_train_empty_tv);
        // list
        recyclerView = findViewById(R.id.activity_objective_knowledge_paper_train_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        recyclerView.setLayoutManager(layoutManager);
        // initView calls setListener on this adapter, so it relies on initData having run first.
        adapter = new ObjectiveKnowledgePaperTrainAdapter();
        recyclerView.setAdapter(adapter);

        delegate.getTitleView().setTitle(chapterTitle);

    }

    @Override
    protected void initView() {
        adapter.setListener(new ObjectiveKnowledgePaperTrainAdapter.OnPointClickListener() {
            @Override
            public void onPointClick(int pid) {
                // The size check stops a click whose index lies past the list, for example before
                // any data has loaded.
                if (pointList != null && pointList.size() > pid) {
                    ObjectiveKnowledgeTrainData.Result.PointList point = pointList.get(pid);
                    QuesDoCreatePaperInfo quesDoCreatePaperInfo;
                    // Index 0 is the synthetic chapter entry from showData, so it sends an empty
                    // point id; any other index sends that point's server id.
                    if (pid == 0) {
                        quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(point.getName(), chapterId, buildParams("", ""));
                    } else {
                        quesDoCreatePaperInfo = new QuesDoCreatePaperInfo(point.getName(), chapterId, buildParams(String.valueOf(point.getId()), ""));
                    }
                    DoObjQuestionActivity.start(getActivityContext(), quesDoCreatePaperInfo);

                }
            }
        });
    }

    /**
     * Builds a seven-element positional array: "1", the chapter id, the page end from
     * QuestionPageExtra, the point id, the category, the golden range, and the major category.
     * Reordering the elements changes what each value means to the receiver of
     * QuesDoCreatePaperInfo.
     */
    private String[] buildParams(String kpointId, String quesCategory) {
        return new String[]{"1", String.valueOf(chapterId), String.valueOf(QuestionPageExtra.getObjectivePageNumEnd()), String.valueOf(kpointId), quesCategory, QuestionPageExtra.getObjectiveGoldenRange(), String.valueOf(majorCategory)};
    }

    @Override
    protected void onResume() {
        // Loading here rather than once at creation refreshes the counts and the list each time
        // the user returns from a practice screen.
        super.onResume();
        //加载数据
        loadData(String.valueOf(chapterId), String.valueOf(majorCategory));
    }

    public void loadData(String chapterId, String maId) {
        // Without a network the request is skipped, and whatever the views last showed stays on
        // screen.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }

        // onStart shows the loading view; onCompleted and onError hide it. A response whose code
        // is not 1 shows its message and leaves the views as they were.
        addDisposable(QuestionBankModel.getInstance().getData(QuestionBankRequests.getFxKnowledgeByChapter(chapterId, maId), new CommonCallBack() {
            @Override
            public void onSuccess(Object response) {
               parseResponse((String) response);
            }

            @Override
            public void onStart() {delegate.showLoading();}

            @Override
            public void onCompleted() {delegate.hideLoading();}

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            public void parseResponse(String response) {
                // Hides the loading view as well, so it is cleared even if onCompleted fires later
                // or not at all.
                delegate.hideLoading();
                ObjectiveKnowledgeTrainData paperTrainData =
                        JsonParser.parse(ObjectiveKnowledgeTrainData.class, response);
                if (paperTrainData.getCode() != 1) {
                    showToast(paperTrainData.getMsg());
                } else {
                    showData(paperTrainData);
                }

            }
        }));
    }

    public void showData(ObjectiveKnowledgeTrainData paperTrainData) {

        // A null result returns before any view is touched, so earlier counts and list stay
        // visible.
        ObjectiveKnowledgeTrainData.Result result = paperTrainData.getResult();
        if (result == null) {
            return;
        }

        // Any exception inside this block is caught and ignored, so views updated before the
        // failure keep their new values.
        try {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The counts are stored in fields as well as shown, because onClick checks them before
            // opening a practice screen.
            doneCount = result.getUserQzChapterCount();
            doneCountView.setText(doneCount + "");
            notDoneCount = result.getUserNotDoneCount();
            notDoneCountView.setText(notDoneCount + "");
            errorCount = result.getUserErrorQzCount();
            errorCountView.setText(errorCount + "");
            pointList = result.getPointList();

            // The list is shown only when the server sent a point list and the chapter has at
            // least one question. Otherwise the list is hidden and the empty text is shown, while
            // the three counts above stay updated. For example, 3 points and a chapter count of 40
            // give a 4-row list whose first row is the chapter with 40 questions and doneCount
            // answered.
            if (pointList != null && result.getQzChapterCount() > 0) {
                // the whole chapter is shown as the first entry of the list
                ObjectiveKnowledgeTrainData.Result.PointList point = new ObjectiveKnowledgeTrainData.Result.PointList();
                point.setId(chapterId);
                point.setPointMastery(result.getChapterMastery());
                point.setName(chapterTitle);
                point.setUserQzPointCount(doneCount);
                point.setQzPointCount(result.getQzChapterCount());
                // Inserting at 0 shifts the server points to indexes 1 through n, which is what
                // the pid == 0 branch in initView relies on. It also changes the list object
                // returned by result.
                pointList.add(0, point);
                adapter.updatePoints(pointList, majorCategory);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }


    }
}
