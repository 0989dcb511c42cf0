/*
 * Runs a paged objective-question session: it takes a paper descriptor from the intent, loads the
 * paper from a cached local record or from the network, and flattens its question groups into one
 * list shown in a ViewPager2. It tracks time, marks, favourites, notes and answers for each
 * question. Submitting turns the answered questions and their timing into JSON and posts it;
 * success switches to view mode (paperMode 1) and may open the answer report. The title-bar click
 * handler, the page callbacks and the EventBus subscribers all read and change the same state:
 * questionList, currentPosition, paperMode, hasSubmitted and homeworkInfo. initViews needs
 * paperInfo set by handleIntent, and initView needs the viewPager bound in initViews.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.event.ApiResponse;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.json.GsonProvider;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.question_bank.adapter.DoHomeworkObjQuestionViewPagerAdapter;
import com.obdera.ruidalawmaster.question_bank.common.HomeworkSession;
import com.obdera.ruidalawmaster.question_bank.common.HomeworkUtils;
import com.obdera.ruidalawmaster.question_bank.common.QuestionPopupHelper;
import com.obdera.ruidalawmaster.question_bank.database.HomeworkCacheDataBase;
import com.obdera.ruidalawmaster.question_bank.database.QuestionPaperRecord;
import com.obdera.ruidalawmaster.question_bank.listener.AloneButtonListener;
import com.obdera.ruidalawmaster.question_bank.listener.HomeworkAnswerListener;
import com.obdera.ruidalawmaster.question_bank.listener.PrevNextListener;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.AnswerCardJumpPosition;
import com.obdera.ruidalawmaster.question_bank.model.entity.BaseCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkCommonInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkSubmitInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesLocalCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesRecordCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.model.entity.SubmitHomeworkInfo;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.model.viewmodel.ObjectiveViewModel;
import com.obdera.ruidalawmaster.question_bank.night.NightModeManager;
import com.obdera.ruidalawmaster.question_bank.view.QuestionLoadingView;
import com.obdera.ruidalawmaster.question_bank.widget.DoHomeworkTitleView;
import com.obdera.ruidalawmaster.question_bank.widget.ObjectTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements View.OnClickListener for every title-bar control, and PrevNextListener so the title
 * view's timer can call onPrevious on each tick and onNext when it ends, which submits the paper.
 */
public class DoObjQuestionActivity extends ActivityPresenter<QuestionLoadingView> implements View.OnClickListener, PrevNextListener {
    /**
     * Root layout used as the anchor for the settings, notes and exit popups.
     */
    private RelativeLayout rootView;
    private ViewPager2 viewPager;
    /**
     * Page-number LiveData taken from the ObjectiveViewModel and handed to the settings popup.
     */
    private MutableLiveData<Integer> pageLiveData;
    /**
     * 试卷信息
     */
    private BaseCreatePaperInfo paperInfo;
    /**
     * 作业信息
     */
    private HomeworkInfo homeworkInfo;
    /**
     * Flat list built by HomeworkUtils.flattenQuestions; refreshQuestionList can narrow it to
     * wrongly answered questions, so code that indexes it checks currentPosition against its size
     * first.
     */
    private ArrayList<HomeworkQuestionInfo> questionList;
    /**
     * 标题
     */
    private DoHomeworkTitleView titleView;
    /**
     * 适配器
     */
    private DoHomeworkObjQuestionViewPagerAdapter pagerAdapter;
    /**
     * 当前页
     */
    private int currentPosition;
    /**
     * True for record and note papers; passed to the title view with each page's exam info.
     */
    private boolean isReviewPaper;
    /**
     * 是否已经提交过试卷
     */
    private boolean hasSubmitted = false;
    /**
     * 是否为最后一页
     */
    private boolean isLastPage = false;
    // ViewPager2是否在拖动
    private boolean isDragging = false;
    /**
     * 答题模式：0答题模式，1查看模式
     */
    private int paperMode = 0;

    /**
     * 启动作业客观题页面
     *
     * @param activity   上下文
     * @param paperInfo  试卷Info
     */
    public static void start(Context activity, BaseCreatePaperInfo paperInfo) {
        // The descriptor travels as a Serializable extra under the key "info", the same key
        // handleIntent reads back.
        Intent intent = new Intent(activity, DoObjQuestionActivity.class);
        intent.putExtra("info", paperInfo);
        activity.startActivity(intent);
    }

    /**
     * The delegate supplies the title view, the loading indicator and the view lookup used
     * throughout this activity.
     */
    @Override
    protected Class<QuestionLoadingView> getDelegateClass() {
        return QuestionLoadingView.class;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Branches that touch the current question first check that
        // currentPosition lies inside questionList, because the list is null before loading and
        // can shrink after filtering.
        switch (v.getId()) {
            case R.id.do_question_title_bar_left_iv:
                handleBack();
                break;
            case R.id.do_question_title_bar_right_more_iv:
                if (questionList != null && questionList.size() > currentPosition) {
                    HomeworkQuestionInfo questionInfo = (HomeworkQuestionInfo) questionList.get(this.currentPosition);
                    HomeworkUtils.showSettingPopup(this, rootView, true, pageLiveData, questionInfo);
                }
                break;
            case R.id.do_question_title_bar_scantron_tv:
                // Opens the answer sheet before submission and the report afterwards;
                // paperInfo.getPaperName() is read here, so paperInfo must already be set.
                openAnswerSheetOrReport(DoObjQuestionActivity.this, hasSubmitted, paperInfo, homeworkInfo, paperInfo.getPaperName(), paperMode);
                break;
            case R.id.do_question_title_bar_time_tv:
                if (questionList == null) {
                    return;
                }
                // A tap on the clock passes the question list to stopCountDown; before the
                // questions load, the tap is ignored.
                titleView.stopCountDown(questionList);
                break;
            case R.id.do_question_title_bar_mark_tv:
                if (questionList != null && questionList.size() > currentPosition) {
                    HomeworkQuestionInfo questionInfo = (HomeworkQuestionInfo) questionList.get(this.currentPosition);
                    // Math.abs(mark - 1) flips the flag: 0 becomes 1 and 1 becomes 0.
                    questionInfo.setIsMark(Math.abs(questionInfo.getIsMark() - 1));
                    titleView.setQuestionMark(questionInfo);
                }
                break;
            case R.id.do_question_title_bar_notes_tv:
                if (questionList != null && questionList.size() > currentPosition) {
                    HomeworkQuestionInfo question = (HomeworkQuestionInfo) questionList.get(currentPosition);
                    QuestionPopupHelper.showAddNotesPopup(this, rootView, question, new HomeworkAnswerListener() {

                        @Override
                        public void onAnswersSubmitted(HomeworkQuestionInfo question, String[] answers) {
                            // The popup returns the entered values, and addNote sends them as
                            // request parameters.
                            addNote(question, answers);
                        }
                    });
                }
                break;
            case R.id.do_question_title_bar_collect_tv:
                if (questionList != null && questionList.size() > currentPosition) {
                    // The local favourite icon changes only after the server confirms, inside
                    // collectQuestion.
                    collectQuestion(questionList.get(currentPosition));
                }
                break;
            case R.id.do_question_title_bar_right_answer_status_iv:
                if (questionList != null && questionList.size() > currentPosition) {
                    HomeworkQuestionInfo question = (HomeworkQuestionInfo) questionList.get(currentPosition);
                    // Analysis type 1 reveals this question's analysis; updateQuestionAnalysis
                    // then broadcasts the question so its page can redraw.
                    question.setAnalysisType(1);
                    titleView.setIvAnswerStatus(question);
                    updateQuestionAnalysis(question);
                }
                break;
        }

    }

    @Override
    protected void initData() {
        // The title view is fetched before initViews, which binds click listeners to its child
        // views.
        titleView = (DoHomeworkTitleView) delegate.getTitleView();
        // Phones are locked to portrait; tablets keep free rotation.
        if (!CommonUtils.isTablet(this)) {
            //强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing intent or extra leaves paperInfo null, and initView then skips loading.
        if (intent != null) {
            paperInfo = (BaseCreatePaperInfo) intent.getSerializableExtra("info");
        }
    }

    protected void initViews() {
        // Both the mode and the review flag come from the descriptor's type, so they must be
        // computed after handleIntent has set paperInfo.
        this.paperMode = getPaperMode(paperInfo);
        this.isReviewPaper = isReviewPaper(paperInfo);
        // The title buttons start out for an unsubmitted paper in the computed mode.
        this.titleView.setShowTopButtonForType(this.hasSubmitted, this.paperMode);
        this.rootView = (RelativeLayout) delegate.findView(R.id.objective_do_question_rootView);
        this.viewPager = findViewById(R.id.objective_do_question_viewPager);
        // The adapter is created here but attached to the pager only in showHomework, once there
        // are questions to show.
        pagerAdapter = new DoHomeworkObjQuestionViewPagerAdapter(this);


        //获取页码LiveData
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        // NewInstanceFactory creates ObjectiveViewModel, and the provider keeps one instance
        // scoped to this activity.
        ObjectiveViewModel viewModel = new ViewModelProvider(this, factory).get(ObjectiveViewModel.class);
        pageLiveData = viewModel.getPageNumLiveData();
        //夜间模式
        if (QuestionPageExtra.getNightMode()) {
            nightModeSwitching(true);
            rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0A0A0A));
        }

        // Every title-bar control routes to the single onClick above.
        titleView.getMoreView().setOnClickListener(this);
        titleView.getTvTime().setOnClickListener(this);
        titleView.getCloseView().setOnClickListener(this);
        titleView.getTvScantron().setOnClickListener(this);
        titleView.getTvMark().setOnClickListener(this);
        titleView.getTvNotes().setOnClickListener(this);
        titleView.getTvCollect().setOnClickListener(this);
        titleView.getIvAnswerStatus().setOnClickListener(this);

    }

    @Override
    protected void initView() {
        // 页面变化回调
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            /**
             *  当页面被选择时的回调，可能多次回调
             */
            @Override
            public void onPageSelected(int position) {
                // currentPosition is set before the bounds check, so title-bar taps always act on
                // the visible page.
                currentPosition = position;
                super.onPageSelected(position);
                if (questionList != null && questionList.size() > position) {
                    HomeworkQuestionInfo questionInfo = questionList.get(position);
                    int totalNum = questionList.size();
                    // Page numbers are shown from 1: position 0 of 20 questions shows "1" of "20".
                    titleView.setExamInfo(questionInfo, String.valueOf(1 + position), String.valueOf(totalNum),
                            isReviewPaper, paperInfo.getPaperName());
                    titleView.setQuestionMark(questionInfo);
                    titleView.setTvCollect(questionInfo);
                    titleView.setIvAnswerStatus(questionInfo);
                    // isLastPage feeds the overscroll check in onPageScrolled and the auto-advance
                    // handler.
                    isLastPage = (position == (questionList.size() - 1));

                }
            }

            /**
             *  滑动时回调，用于判断最后一页是否继续滑动
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // In view mode, swiping past the end does nothing.
                if (paperMode == 1) {
                    return;
                }

                // On the last page ViewPager2 cannot move further, so a drag there reports a zero
                // pixel offset. That combination counts as a swipe beyond the final question and
                // opens the answer sheet or the report.
                if (isLastPage && isDragging && positionOffsetPixels == 0) {
                    openAnswerSheetOrReport(DoObjQuestionActivity.this, hasSubmitted, paperInfo, homeworkInfo, paperInfo.getPaperName(), paperMode);
                }
            }

            /**
             * 状态变化回调，记录是否在拖动
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Only the dragging state counts; settling or idle clears the flag, so
                // programmatic moves to the last page do not trigger the sheet.
                isDragging = (state == ViewPager2.SCROLL_STATE_DRAGGING);
            }
        });
        // With no descriptor nothing is loaded and the pager stays empty.
        if (paperInfo != null) {
            this.loadPaper(paperInfo);
        }
    }

    /**
     * Called once a paper is parsed. It attaches the adapter, fills it in the current mode, and
     * starts the timer that fits the paper.
     */
    public void showHomework(HomeworkInfo homeworkInfo) {
        this.homeworkInfo = homeworkInfo;
        // 展开题目
        this.questionList = HomeworkUtils.flattenQuestions(homeworkInfo.getQuestionTypeList());
        // 适配器设置数据
        viewPager.setAdapter(this.pagerAdapter);
        this.pagerAdapter.setData(this.questionList, paperMode);
        if (paperInfo instanceof QuesRecordCreatePaperInfo) {
            //做题记录，直接进入答题卡页面
            openAnswerSheetOrReport(DoObjQuestionActivity.this, hasSubmitted, paperInfo, homeworkInfo, paperInfo.getPaperName(), paperMode);
        }
        if (paperMode == 1) {
            //如果是查看模式就不用初始化时间了
            return;
        }
        //处理初始化时间
        int spentTime = 0;
        // 拿到试卷之前的用时，不为空说明是本地缓存记录
        if (paperInfo instanceof QuesLocalCreatePaperInfo
                && ((QuesLocalCreatePaperInfo) paperInfo).getCacheBean() != null) {
            spentTime = ((QuesLocalCreatePaperInfo) paperInfo).getCacheBean().getUsedDoQuestionTime();
        }
        HomeworkCommonInfo commonInfo = homeworkInfo.getHomeworkCommonInfo();
        // A non-zero duration selects a countdown, for example 45 * 60 = 2700 passed to
        // startCountDown. Otherwise the counting timer starts from the cached spent time.
        if (commonInfo != null && commonInfo.getDuration() != 0) {
            //设置了做题时长则倒计时
            int totalTime = commonInfo.getDuration() * 60;
            titleView.startCountDown(totalTime);
        } else {
            titleView.startTiming(21600, spentTime);
        }
        // 计时接口回调
        titleView.setOnDoQuestionTimeListener(this);
    }

    /**
     * 加载失败时隐藏标记按钮
     */
    public void hideMarkButton(String msg) {
        // Each load-failure path ends here, and the mark control is hidden.
        titleView.getTvMark().setVisibility(View.GONE);
    }

    /**
     * 取消/收藏
     */
    public void toggleCollect(boolean isTemp) {
        // Only true flips the current question's favourite flag and redraws the icon;
        // collectQuestion calls it after the server confirms. Passing false changes nothing.
        if (isTemp) {
            HomeworkQuestionInfo questionInfo = questionList.get(currentPosition);
            if (questionInfo.isCollect()) {
                questionInfo.setCollect(false);
            } else {
                questionInfo.setCollect(true);
            }
            titleView.setTvCollect(questionInfo);
        }
    }

    /**
     * Runs on the "submit_homework" event and when the timer ends. The timer is paused first so
     * the measured time stays fixed while the request is in flight; onSubmitFailed resumes it.
     */
    @Subscriber(tag = "submit_homework")
    public void onSavePaper(boolean isNeedSubmit) {
        titleView.pauseTiming();
        int spentTime = titleView.getIncreaseTime();
        HomeworkCommonInfo homeworkCommonInfo = homeworkInfo.getHomeworkCommonInfo();
        // With a countdown, the time spent is the total minus what remains. A duration of 30 gives
        // 1800, and with 600 left the result is 1200. Without a countdown the counting timer's
        // value is used.
        if (homeworkCommonInfo != null && homeworkCommonInfo.getDuration() != 0) {
            int totalTime = homeworkCommonInfo.getDuration() * 60;
            spentTime = totalTime - titleView.getCountdownTime();
        }
        HomeworkSubmitInfo info = buildSubmitInfo(questionList, paperInfo, spentTime);
        String json = GsonProvider.getInstance().getGson().toJson(info);
        this.submitPaper(json);
    }

    /**
     * Reached only after the server returns code 1 with a non-null result.
     */
    public void handleSubmitResult(SubmitHomeworkInfo submitHomeworkInfo) {
        // A submitted local paper no longer needs its cached record.
        if (paperInfo instanceof QuesLocalCreatePaperInfo) {
            removeCachedPaper(((QuesLocalCreatePaperInfo) paperInfo).getCacheBean());
        }
        hasSubmitted = true;
        paperInfo.setDoAgain(false);
        // Switching to view mode (1) stops later overscrolls from reopening the sheet and makes
        // the back key finish directly.
        paperMode = 1;
        if (homeworkInfo.getHomeworkCommonInfo() != null
                && homeworkInfo.getHomeworkCommonInfo().isShowAnalysis()) {
            //交卷成功并且直接显示解析，直接刷新UI
            titleView.setShowTopButtonForType(this.hasSubmitted, this.paperMode);
            // The server's score and time are copied onto the common info before the report opens,
            // so the report shows them.
            if (submitHomeworkInfo.getResult() != null) {
                homeworkInfo.getHomeworkCommonInfo()
                        .setUserScore(submitHomeworkInfo.getResult()
                                .getUserScore());
                homeworkInfo.getHomeworkCommonInfo()
                        .setSpendTime(submitHomeworkInfo.getResult().getSpendTime());
            }
            // Opens the report, then rebuilds the full question list; because paperMode is now 1,
            // analysis is forced on for each question.
            QuesAnswerReportActivity.start(this, homeworkInfo, paperInfo.getPaperName(), true);
            refreshQuestionList(true);
            EventBus.getDefault().post(Integer.valueOf(1), "question_see_analysis");
        } else {
            // Without immediate analysis, the screen closes after a success toast.
            showToast("交卷成功");
            finish();
        }

    }


    /**
     * Shows the server message or a fallback text and resumes the timer paused by onSavePaper, so
     * answering can continue.
     */
    public void onSubmitFailed(String msg) {
        showToast(msg);
        titleView.resumeTiming();
    }

    public void finishOnUiThread() {
        // The scheduled database runnables end the screen through this method, which posts the
        // loading dismissal and the finish to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.dismissLoading();
                finish();
            }
        });
    }


    /**
     * 自动下一页
     *
     * @param isAutoPagePrevious 事件参数
     */
    @Subscriber(tag = "homework_objective_auto_page_down")
    public void onObjectiveAutoPageDown(boolean isAutoPagePrevious) {
        //验证设置中打开了自动下一题
        boolean isNextQuestion = QuestionPageExtra.getSingleAutoPageUp();
        if (isNextQuestion) {
            // While QuestionPageExtra.isShowAnalysis() is true the page stays where it is.
            if (QuestionPageExtra.isShowAnalysis()) {
                return;
            }
            // On the last question the flag is set and the answer sheet or report opens instead of
            // moving on; elsewhere the pager advances one page with animation.
            if (currentPosition == (this.questionList.size() - 1)) {
                isLastPage = true;
                openAnswerSheetOrReport(DoObjQuestionActivity.this, hasSubmitted, paperInfo, homeworkInfo, paperInfo.getPaperName(), paperMode);
            } else {
                viewPager.setCurrentItem(currentPosition + 1);
            }
        }
    }

    /**
     * 在答题报告中查看解析的回调
     *
     * @param isCheckAnalysis true查看全部解析，false只看错题
     */
    @Subscriber(tag = "question_answer_report_check_analysis")
    public void onCheckAnalysis(boolean isCheckAnalysis) {
        refreshQuestionList(isCheckAnalysis);
    }

    @Subscriber(tag = "question_answer_report_do_again")
    public void onDoAgain(int paperMode) {
        // Mode 0 restarts answering: the paper is marked as a redo and the submitted flag is
        // cleared, which makes openAnswerSheetOrReport choose the sheet again. Any other mode only
        // changes paperMode before the reload.
        this.paperMode = paperMode;
        if (paperMode == 0) {
            paperInfo.setDoAgain(true);
            hasSubmitted = false;
        }
        reloadQuestions();
    }


    /**
     * 更新解析类型
     */
    public void updateQuestionAnalysis(HomeworkQuestionInfo questionInfo) {
        // Writes the object back at the index that indexOf finds, then posts it under
        // "single_question_see_analysis".
        int pos = questionList.indexOf(questionInfo);
        questionList.set(pos, questionInfo);
        EventBus.getDefault().post(questionInfo, "single_question_see_analysis");
    }

    /**
     * Rebuilds the session from homeworkInfo: a fresh flattened list, answers reset through
     * HomeworkUtils.resetHomework, timers restarted, and a new adapter shown from page 0.
     */
    public void reloadQuestions() {
        questionList = HomeworkUtils.flattenQuestions(homeworkInfo.getQuestionTypeList());
        HomeworkUtils.resetHomework(homeworkInfo.getCommonInfo(), questionList, homeworkInfo.getHomeworkCommonInfo()
                .getPaperName());
        titleView.setShowTopButtonForType(hasSubmitted, paperMode);
        // The existing timers are released before new ones start.
        titleView.releaseTiming();
        int usedTime = 0;
        // Local papers resume from the descriptor's spend time; others start at zero.
        if (paperInfo instanceof QuesLocalCreatePaperInfo) {
            usedTime = paperInfo.getSpendTime();
        }
        titleView.startTiming(10800, usedTime);
        // A duration also starts a countdown; 20 minutes gives 1200.
        if (homeworkInfo.getHomeworkCommonInfo().getDuration() != 0) {
            titleView.startCountDown(homeworkInfo.getHomeworkCommonInfo().getDuration() * 60);
        }

        //重置数据
        pagerAdapter = new DoHomeworkObjQuestionViewPagerAdapter(this);
        pagerAdapter.setData(questionList, paperMode);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
        // The title is set for the first question here; get(0) requires the flattened list to hold
        // at least one question.
        titleView.setExamInfo(questionList.get(0), String.valueOf(1),
                String.valueOf(questionList.size()), isReviewPaper,
                homeworkInfo.getHomeworkCommonInfo().getPaperName());
        titleView.setQuestionMark(questionList.get(0));
        // Posts 0 under "clear_question_options" so that pages clear the selections they show.
        EventBus.getDefault().post(Integer.valueOf(0), "clear_question_options");
    }

    /**
     * @param questionPosition 答题卡跳转的位置
     */
    @Subscriber(tag = "answer_card_jump_do_question_position")
    public void onJumpQuestionPosition(AnswerCardJumpPosition questionPosition) {
        // A null position is ignored; a negative group position falls back to the first page, so
        // -1 becomes 0.
        if (questionPosition != null) {
            //如果position小于0，则默认跳转第一个
            int secondIndex = questionPosition.getGroupQuestionPosition();
            secondIndex = secondIndex >= 0 ? secondIndex : 0;
            //该类型需要先刷新题目列表
            if (questionPosition.getQuestionModelType() == 1) {
                refreshQuestionList(true);
            }
            viewPager.setCurrentItem(secondIndex, false);
        }
    }


    /**
     * 刷新题目列表
     *
     * @param isCheckAnalysis  true显示全部题目，false只显示答错的题
     */
    public void refreshQuestionList(boolean isCheckAnalysis) {
        // True rebuilds the list from homeworkInfo; false filters the current list down to wrong
        // answers.
        if (isCheckAnalysis) {
            //重新展开全部题目
            questionList.clear();
            questionList = HomeworkUtils.flattenQuestions(homeworkInfo.getQuestionTypeList());
        } else {
            //只保留已作答且答错的题
            ArrayList<HomeworkQuestionInfo> tempList = new ArrayList<>();
            for (int i = 0; i < questionList.size(); i++) {
                // A question stays only when it is answered and the user's text differs from the
                // correct answer. With answer "A", a user answer of "C" stays, while "A" or an
                // empty answer is dropped.
                if (!TextUtils.isEmpty(questionList.get(i).getUserAnswer()) && !TextUtils.equals(questionList.get(i).getUserAnswer(), questionList.get(i).getAnswer())) {
                    tempList.add(questionList.get(i));
                }
            }
            // Filtering clears and refills the same list object instead of replacing it.
            questionList.clear();
            questionList.addAll(tempList);
        }
        if (paperMode == 1) {
            //如果是查看模式，需要总是显示解析
            for (int i = 0; i < questionList.size(); i++) {
                questionList.get(i).setAnalysisType(1);
            }
        }
        // The adapter gets the new list and a full refresh, then the pager returns to the first
        // page without animation.
        pagerAdapter.setData(questionList, paperMode);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // If no wrong answers remain, the list is empty and the title is left as it is.
        if (questionList.isEmpty()) {
            return;
        }
        titleView.setExamInfo(questionList.get(0), String.valueOf(1),
                String.valueOf(questionList.size()), isReviewPaper, paperInfo.getPaperName());
        titleView.setQuestionMark(questionList.get(0));
    }

    /**
     * 日夜间模式切换
     */
    @Subscriber(tag = "day_and_night_mode_switching")
    public void nightModeSwitching(boolean isNightMode) {
        // initViews also calls this directly when the stored night setting is on; only the status
        // bar colour changes here.
        if (isNightMode) {
            setStatusBarColor(R.color.color_141414, false);
        } else {
            setStatusBarColor(R.color.color_ffffff, true);
        }
    }

    /**
     * 计时回调，累加当前题目的用时
     */
    @Override
    public void onPrevious() {
        // Each timer tick adds one to the visible question's spend time, which buildSubmitInfo
        // later sends per question.
        if (questionList != null && questionList.size() > currentPosition) {
            HomeworkQuestionInfo question = questionList.get(currentPosition);
            question.setSpendTime(question.getSpendTime() + 1);
        }
    }

    /**
     * 计时结束，交卷
     */
    @Override
    public void onNext() {
        // When the timer finishes, the paper is submitted automatically.
        onSavePaper(true);
    }

    /**
     * 系统返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and sent through handleBack, so the exit rules apply.
        // Other keys return false without calling the default Activity handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Releases the title timers and clears the session type source and the night-mode
        // listeners, both held by singletons.
        super.onDestroy();
        if (titleView != null) {
            titleView.releaseTiming();
        }
        HomeworkSession.getInstance().getParameter().setTypeSource("");
        NightModeManager.getInstance().clearListeners();
    }

    @Override
    protected boolean useEventBus() {
        // Turns on EventBus registration for the @Subscriber methods in this class.
        return true;
    }

    @Override
    public Context getActivityContext() {
        return DoObjQuestionActivity.this;
    }

    public void handleBack() {
        // View mode, record papers and note papers leave at once; a paper with no answers also
        // leaves without asking.
        if (paperMode == 1) {
            finish();
            return;
        }
        // 做题记录和笔记不弹窗
        if ((paperInfo instanceof QuesNoteCreatePaperInfo)
                || (paperInfo instanceof QuesRecordCreatePaperInfo)) {
            finish();
        } else {
            // 所有题目均未作答
            if (HomeworkUtils.isAllUnanswered(questionList)) {
                finish();
                return;
            }
            // Otherwise a popup decides. Click type 4 discards: for local papers the cached record
            // is deleted and the screen finishes after the delete. Click type 5 saves progress
            // locally.
            QuestionPopupHelper.showExitConfirmPopup(this, rootView, paperInfo, new AloneButtonListener() {
                @Override
                public void onAloneButtonClick(int clickType) {
                    if (clickType == 4) {
                        if (paperInfo instanceof QuesLocalCreatePaperInfo) {
                            deleteLocalPaper(((QuesLocalCreatePaperInfo) paperInfo).getCacheBean());
                        } else {
                            // 直接退出
                            finish();
                        }
                    } else if (clickType == 5) {
                        if (homeworkInfo != null && questionList != null) {
                            // The loading indicator stays up until finishOnUiThread dismisses it
                            // after the insert.
                            CommonUtils.showLoading(DoObjQuestionActivity.this);
                            // 保存到本地
                            HomeworkUtils.setRightFlags(homeworkInfo.getHomeworkCommonInfo(), questionList);
                            saveLocalPaper(paperInfo,
                                    homeworkInfo.getTotalPoints(),
                                    questionList,
                                    titleView.getIncreaseTime(),
                                    homeworkInfo.getHomeworkCommonInfo());
                        } else {
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据试卷类型获取试卷答题模式
     */
    public int getPaperMode(BaseCreatePaperInfo paperInfo) {
        // Record and note papers open in view mode 1. Every other descriptor, null included, gives
        // 0, since instanceof is false for null.
        return paperInfo instanceof QuesRecordCreatePaperInfo
                || paperInfo instanceof QuesNoteCreatePaperInfo ?
                1
                :
                0;
    }

    /**
     * 是否是查看试卷
     */
    public boolean isReviewPaper(BaseCreatePaperInfo baseExtParam) {
        // Applies the same type test as getPaperMode, as a boolean.
        return baseExtParam instanceof QuesRecordCreatePaperInfo
                || baseExtParam instanceof QuesNoteCreatePaperInfo;
    }

    /**
     * 加载试卷
     */
    public void loadPaper(BaseCreatePaperInfo createPaperParams) {
        // A local descriptor that holds a cached record loads offline. Local descriptors without a
        // record, and all other types, go to the network with the descriptor's type, URL and
        // parameters.
        if (createPaperParams instanceof QuesLocalCreatePaperInfo) {
            QuesLocalCreatePaperInfo paperInfo = (QuesLocalCreatePaperInfo) createPaperParams;
            if (paperInfo.getCacheBean() != null) {
                //从本地离线记录获取
                loadCachedPaper(paperInfo.getCacheBean());
                return;
            }
        }
        //从网络获取
        fetchPaper(createPaperParams.getCreatePaperType(),
                createPaperParams.getCreatePaperUrl(),
                createPaperParams.getCreatePaperParams());
    }

    public void loadCachedPaper(QuestionPaperRecord cacheBean) {
        // Loading starts here and parsePaperJson hides it.
        delegate.showLoading();
        if (cacheBean == null) {
            delegate.hideLoading();
            hideMarkButton("暂无内容");
            return;
        }
        parsePaperJson(cacheBean.getPaperData());
        //删除本地缓存记录
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                HomeworkCacheDataBase.getInstance().getHomeworkDao().delete(cacheBean);
            }
        }, 0);


    }

    public void fetchPaper(int createPaperType, String createPaperUrl, String[] createPaperParams) {
        // Without a connection only a toast appears and no request is made.
        if (!NetworkUtils.isNetworkConnected()) {
            showToast("请连接网络");
            return;
        }
        this.addDisposable(QuestionBankModel.getInstance().getData(QuestionBankRequests.buildPolicy(createPaperType, createPaperUrl, createPaperParams), new CommonCallBack() {
            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
            }

            public void parseResponse(String json) {
                delegate.hideLoading();
                // An empty body, a code other than "1", or any parse error each end in
                // hideMarkButton. optString returns "" for a missing code, which fails the check.
                if (TextUtils.isEmpty(json)) {
                    hideMarkButton("暂无内容");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code");
                    if (!TextUtils.equals("1", code)) {
                        hideMarkButton(jsonObject.optString("msg"));
                        return;
                    }
                    // Only the "result" member is treated as the paper.
                    String resultJson = jsonObject.optString("result");
                    parsePaperJson(resultJson);

                } catch (JSONException e) {
                    e.printStackTrace();
                    hideMarkButton("试卷解析错误!");
                } catch (Exception e) {
                    e.printStackTrace();
                    hideMarkButton("试卷解析错误!");
                }
            }
        }));

    }

    /**
     * 解析试卷json
     */
    public void parsePaperJson(String json) {
        // Shared by the network and cache paths.
        try {
            if (TextUtils.isEmpty(json)) {
                hideMarkButton("暂无内容");
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.length() <= 0) {
                hideMarkButton("暂无内容");
                return;
            }
            // Gson, with ObjectTypeAdapter registered for the whole Object hierarchy, turns the
            // raw paper into a Map kept as HomeworkSession extras. saveLocalPaper later serializes
            // that map as the cached record's paper data.
            GsonBuilder builder = new GsonBuilder();
            // 注册自定义的Object适配器
            builder.registerTypeHierarchyAdapter(Object.class,
                    new ObjectTypeAdapter());
            Gson gson = builder.create();
            Map map = gson.fromJson(json, Map.class);
            HomeworkSession.getInstance().setExtras(map);
            HomeworkInfo homeworkInfo = HomeworkUtils.parseHomework(jsonObject);
            // getJSONObject throws JSONException when "commonInfo" is absent, which lands in the
            // catch below.
            JSONObject object = jsonObject.getJSONObject("commonInfo");
            HomeworkCommonInfo commonInfo = HomeworkUtils.parseCommonInfo(object);
            homeworkInfo.setHomeworkCommonInfo(commonInfo);
            //标题
            paperInfo.setPaperName(commonInfo.getPaperName());
            //刷新数据
            showHomework(homeworkInfo);
            delegate.hideLoading();
        } catch (JSONException e) {
            delegate.hideLoading();
            e.printStackTrace();
            hideMarkButton("试卷解析错误!");
        }
    }

    public HomeworkSubmitInfo buildSubmitInfo(ArrayList<HomeworkQuestionInfo> questionList,
                                              BaseCreatePaperInfo paperInfo, int spendTime) {
        // Only answered questions become entries, but every question's id joins the comma list.
        // For ids 7 and 9 with only 9 answered, the result is one entry and "7,9".
        HomeworkSubmitInfo submitInfo = new HomeworkSubmitInfo();
        HomeworkCommonInfo homeworkCommonInfo = homeworkInfo.getCommonInfo();
        StringBuilder ids = new StringBuilder();
        ArrayList<HomeworkSubmitInfo.QuestionInfo> questionInfos = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            HomeworkQuestionInfo questionInfo = questionList.get(i);
            if (!(questionInfo.getUserAnswer() == null || TextUtils.isEmpty(questionInfo.getUserAnswer()))) {
                //如果做了题才提交
                HomeworkSubmitInfo.QuestionInfo info = new HomeworkSubmitInfo.QuestionInfo();
                // parseInt expects a numeric id; any other text makes NumberFormatException leave
                // this method.
                info.questionID = Integer.parseInt(questionInfo.getQuestionID());
                info.spendTime = questionInfo.getSpendTime();
                info.userAnswer = questionInfo.getUserAnswer();
                questionInfos.add(info);
            }
            ids.append(questionInfo.getQuestionID()).append(",");
        }
        String questionIds = "";
        // 去除最后一个逗号
        if (!TextUtils.isEmpty(ids.toString())) {
            if (ids.toString().contains(",")) {
                questionIds = ids.substring(0, ids.length() - 1);
            }
        }
        // The id list, the total time and the auto-remove-error setting (1 on, 0 off) are written
        // onto the object returned by homeworkInfo.getCommonInfo(), which becomes the payload's
        // common info.
        submitInfo.setQuestionInfoList(questionInfos);
        homeworkCommonInfo.setQuestionIDs(questionIds);
        homeworkCommonInfo.setSpendTime(spendTime);
        homeworkCommonInfo
                .setRemoveError(QuestionPageExtra.isAutoRemoveError() ? 1 : 0);
        submitInfo.setCommonInfo(homeworkCommonInfo);
        return submitInfo;
    }

    public void submitPaper(String submitJson) {
        // Without a connection a toast appears and no request is made, and the timer paused in
        // onSavePaper stays paused.
        if (!NetworkUtils.isNetworkConnected()) {
            showToast("请连接网络");
            return;
        }
        this.addDisposable(QuestionBankModel.getInstance()
                .getData(QuestionBankRequests.savePaper(submitJson), new CommonCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        parseResponse((String) data);
                    }

                    @Override
                    public void onStart() {
                        delegate.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        delegate.hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                        onSubmitFailed(e.getMessage());
                    }

                    public void parseResponse(String json) {
                        // Three cases lead to onSubmitFailed: an unparseable body, a code other
                        // than 1, or a missing result.
                        SubmitHomeworkInfo submitHomeworkInfo = JsonParser.fromJson(SubmitHomeworkInfo.class, json);
                        if (submitHomeworkInfo == null) {
                            onSubmitFailed("交卷失败");
                            return;
                        }
                        if (submitHomeworkInfo.getCode() != 1) {
                            onSubmitFailed(submitHomeworkInfo.getMsg());
                        } else {
                            if (submitHomeworkInfo.getResult() == null) {
                                onSubmitFailed("交卷失败");
                            } else {
                                handleSubmitResult(submitHomeworkInfo);
                            }
                        }
                    }
                }));

    }

    /**
     * 保存本地试卷
     */
    public void saveLocalPaper(
            final BaseCreatePaperInfo paperInfo,
            final String totalPoints,
            final ArrayList<HomeworkQuestionInfo> questions,
            int spentTime,
            HomeworkCommonInfo commonInfo) {
        //保存本地缓存
        final String localExtParams = GsonProvider.getInstance().getGson().toJson(HomeworkSession.getInstance().getExtras());
        // Builds a cache record from the descriptor and common info, inserts it through
        // TaskScheduler2, then finishes the screen.
        final QuestionPaperRecord record = new QuestionPaperRecord();
        record.setCreateTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        record.setPaperType(1);
        if (commonInfo != null) {
            // Zero or empty values are left unset, so the record keeps its defaults. The chapter
            // id comes from the descriptor but is set only when common info exists.
            if (commonInfo.getDifficulty() != 0) {
                record.setDifficulty(commonInfo.getDifficulty());
            }
            if (paperInfo.getChapterID() != 0) {
                record.setChapterID(paperInfo.getChapterID());
            }
            if (commonInfo.getPaperID() != 0) {
                record.setPaperID(commonInfo.getPaperID());
            }
            if (!TextUtils.isEmpty(commonInfo.getPaperLabel())) {
                record.setPaperLabel(commonInfo.getPaperLabel());
            }
        }

        record.setPaperData(localExtParams);
        record.setPaperName(paperInfo.getPaperName());
        // Records are tied to the current user through the stored token.
        record.setQuestionUid(PrefsFacade.getUserToken());
        record.setTotalScore(totalPoints);
        record.setTotalCount((questions == null ? 0 : questions.size()));
        // handleBack passes the counting timer's value here.
        record.setUsedDoQuestionTime(spentTime);
        // 插入试卷
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                HomeworkCacheDataBase.getInstance().getHomeworkDao().insert(record);
                finishOnUiThread();
            }
        }, 0);
    }

    /**
     * 更新本地试卷
     */
    public void updateLocalPaper(final QuestionPaperRecord record, int spentTime) {
        // Refreshes an existing record's payload, owner and time, then updates it and finishes the
        // screen the same way saveLocalPaper does.
        final String localExtParams = GsonProvider.getInstance().getGson().toJson(HomeworkSession.getInstance().getExtras());
        record.setPaperData(localExtParams);
        record.setQuestionUid(PrefsFacade.getUserToken());
        record.setUsedDoQuestionTime(spentTime);
        // 更新试卷
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                HomeworkCacheDataBase.getInstance().getHomeworkDao().update(record);
                finishOnUiThread();
            }
        }, 0);
    }

    /**
     * 删除本地试卷
     */
    public void deleteLocalPaper(final QuestionPaperRecord record) {
        // Deletes the record and then ends the screen.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                HomeworkCacheDataBase.getInstance().getHomeworkDao().delete(record);
                finishOnUiThread();
            }
        }, 0);
    }

    public void removeCachedPaper(QuestionPaperRecord record) {
        // Unlike deleteLocalPaper, this leaves the screen open; handleSubmitResult relies on that.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                HomeworkCacheDataBase.getInstance().getHomeworkDao().delete(record);
            }
        }, 0);
    }

    /**
     * 收藏 or 取消收藏
     */
    public void collectQuestion(final HomeworkQuestionInfo question) {
        if (!NetworkUtils.isNetworkConnected()) {
            showToast("请连接网络");
            return;
        }
        // 是否收藏 1添加   2删除
        String collectFlag = "";
        if (question.isCollect()) {
            collectFlag = "2";
        } else {
            collectFlag = "1";
        }
        // The request parameters are the question id, then the flag.
        String[] params = {question.getQuestionID(), collectFlag};
        this.addDisposable(QuestionBankModel.getInstance()
                .getData(QuestionBankRequests.operateCollect(params), new CommonCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        parseResponse((String) data);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        // Falls back to a fixed message when the exception is null.
                        showToast((e == null ? "添加收藏失败" : e.getMessage()));
                    }

                    public void parseResponse(String json) {
                        ApiResponse response = JsonParser.fromJson(ApiResponse.class, json);
                        if (response == null) {
                            showToast("添加收藏失败");
                        } else {
                            if (response.getCode() != 1) {
                                showToast(response.getMsg());
                            } else {
                                // The local state flips only after code 1, so a failed request
                                // leaves the icon as it was.
                                toggleCollect(true);
                            }
                        }
                    }
                }));
    }

    /**
     * 添加笔记
     */
    public void addNote(final HomeworkQuestionInfo question, String[] params) {
        if (!NetworkUtils.isNetworkConnected()) {
            showToast("请连接网络");
            return;
        }
        // The parameters come straight from the notes popup.
        this.addDisposable(QuestionBankModel.getInstance().getData(QuestionBankRequests.addNote(params), new CommonCallBack() {
            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                showToast((e == null ? "添加收藏失败" : e.getMessage()));
            }

            public void parseResponse(String json) {
                ApiResponse response = JsonParser.fromJson(ApiResponse.class, json);
                if (response == null) {
                    showToast("添加失败");
                } else {
                    if (response.getCode() != 1) {
                        showToast("添加失败");
                    } else {
                        //只更新笔记
                        EventBus.getDefault().post(question, "add_homework_notes_success");
                        showToast("添加成功");
                    }
                }
            }
        }));

    }


    /**
     * 打开答题卡或者报告页面
     *
     * @param context       上下文
     * @param paperInfo     试题信息
     * @param homeworkInfo  homework对象
     * @param paperName     标题
     * @param state         模式
     */
    public void openAnswerSheetOrReport(Activity context, boolean hasSubmitted, BaseCreatePaperInfo paperInfo,
                                        HomeworkInfo homeworkInfo, String paperName, int state) {

        // Before the paper loads, homeworkInfo is null and nothing opens.
        if (context == null) {
            return;
        }
        if (homeworkInfo == null) {
            return;
        }
        // An unsubmitted local paper goes to the sheet, a freshly opened record paper that is not
        // a redo goes to the report, and any submitted paper goes to the report. The sheet
        // receives state == 1 as its view flag and slides in from the bottom.
        if (!hasSubmitted && (!(paperInfo instanceof QuesRecordCreatePaperInfo) || paperInfo.isDoAgain())) {
            //还未交卷，并且不是做题记录或正在重做
            QuesAnswerSheetActivity.start(context, homeworkInfo, paperName, true, state == 1);
            context.overridePendingTransition(R.anim.common_popwindow_bottom_in, R.anim.activity_default_no_anim);
        } else {
            //查看模式
            QuesAnswerReportActivity.start(context, homeworkInfo, paperName, true);
        }
    }
}
