/*
 * Builds the top bar of the question-answering screen and keeps it in step with the current
 * question and the answering clock. initView inflates the layout, keeps references to its views
 * and registers every themed view with NightModeManager so day and night styles switch together;
 * the setters then fill in the point name, type label, progress, description line, mark, collect
 * and answer-status icon. One CountdownTimer is driven in one of two modes, and isCountDown
 * records which start method created it, so pause, resume, stop and the used-time readers call the
 * matching timer methods. Every tick reports to the listener through onPrevious and refreshes
 * tvTime, and the time-up popup's button reports through onNext.
 */
package com.obdera.ruidalawmaster.question_bank.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.question_bank.common.CountdownTimer;
import com.obdera.ruidalawmaster.question_bank.common.HomeworkUtils;
import com.obdera.ruidalawmaster.question_bank.common.QuestionNotePopupHelper;
import com.obdera.ruidalawmaster.question_bank.listener.AloneButtonListener;
import com.obdera.ruidalawmaster.question_bank.listener.PrevNextListener;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.night.NightImageView;
import com.obdera.ruidalawmaster.question_bank.night.NightLinearLayout;
import com.obdera.ruidalawmaster.question_bank.night.NightModeManager;
import com.obdera.ruidalawmaster.question_bank.night.NightRelativeLayout;
import com.obdera.ruidalawmaster.question_bank.night.NightTextView;

import java.util.ArrayList;

/**
 * 做题页面的顶部标题栏
 */
public class DoHomeworkTitleView extends BaseTitleView {

    private NightTextView tvTime, tvNotes, tvScantron, tvCollect,
            tvExamCount, tvExamType, tvExamDesc, tvPointsName, tvMark,
            tvCenterTitleName;
    private NightImageView ivAnswerStatus, ivClose, ivMore;

    private NightRelativeLayout mRootView;

    /**
     * Null until startTiming or startCountDown runs; each of those replaces it with a new timer,
     * and the null-checking methods return 0 or do nothing before then.
     */
    private CountdownTimer mApplyTimer;

    private Context _context;

    /**
     * Starting length in seconds given to startCountDown, kept so used time can be worked out as
     * start minus remaining; it stays 0 if only startTiming has run.
     */
    private int startCountDownTime;

    /**
     * Set by whichever start method ran last; true selects the countdown methods of the timer,
     * false the plain timing methods.
     */
    private boolean isCountDown = false;

    public DoHomeworkTitleView(Context context) {
        super(context);
        initView(context);
    }

    public View initView(Context context) {
        _context = context;
        // Inflated with a null parent; assigning it to rootView below is what getView hands back
        // to the host.
        View titleView = View.inflate(context, R.layout.do_homework_title_view_layout,
                null);
        mRootView = (NightRelativeLayout) titleView.findViewById(R.id.do_question_title_bar_bg);
        ivClose = (NightImageView) titleView.findViewById(R.id.do_question_title_bar_left_iv);
        ivAnswerStatus = (NightImageView) titleView.findViewById(R.id.do_question_title_bar_right_answer_status_iv);
        ivMore = (NightImageView) titleView.findViewById(R.id.do_question_title_bar_right_more_iv);
        tvCollect = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_collect_tv);
        tvScantron = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_scantron_tv);
        tvTime = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_time_tv);
        tvNotes = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_notes_tv);
        tvPointsName = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_points_name_tv);
        tvExamCount = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_exam_count_tv);
        tvExamType = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_exam_type_tv);
        tvExamDesc = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_exam_desc_tv);
        tvMark = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_mark_tv);
        tvCenterTitleName = (NightTextView) titleView.findViewById(R.id.do_question_title_bar_center_title_name_tv);
        // These three containers are only held locally; they are looked up here solely so they
        // join the night-mode listener list.
        NightRelativeLayout tabsLayout = (NightRelativeLayout) titleView.findViewById(R.id.do_question_title_bar_tabs_layout);
        NightRelativeLayout questionInfoLayout = (NightRelativeLayout) titleView.findViewById(R.id.do_question_title_bar_question_info_layout);
        NightLinearLayout tvButtonListLayout = (NightLinearLayout) titleView.findViewById(R.id.do_question_title_bar_tv_button_list_layout);
        NightModeManager.getInstance().addListeners(mRootView, tvCollect, tvScantron, tvTime, tvNotes, tvPointsName, tvExamCount,
                tvExamType, tvExamDesc, tvMark, tvCenterTitleName, ivClose, ivMore, ivAnswerStatus, tabsLayout, questionInfoLayout, tvButtonListLayout);
        rootView = titleView;
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    public NightImageView getIvAnswerStatus() {
        return ivAnswerStatus;
    }

    /**
     * Only the view found in initView was registered with NightModeManager, so a view set here is
     * not themed by that registration.
     */
    public void setIvAnswerStatus(NightImageView ivAnswerStatus) {
        this.ivAnswerStatus = ivAnswerStatus;
    }

    public NightImageView getCloseView() {
        return ivClose;
    }

    public NightImageView getMoreView() {
        return ivMore;
    }

    public RelativeLayout getRootView() {
        return mRootView;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvMark() {
        return tvMark;
    }

    public TextView getTvNotes() {
        return tvNotes;
    }

    public TextView getTvScantron() {
        return tvScantron;
    }

    public TextView getTvCollect() {
        return tvCollect;
    }

    /**
     * Reads the measured height, which Android reports as 0 until the bar has been laid out.
     */
    public int getTitleViewHeight() {
        return mRootView.getHeight();
    }

    public TextView getTvCenterTitleName() {
        return tvCenterTitleName;
    }

    /**
     * 设置标题样式
     */
    public void setShowTopButtonForType(boolean isExam, int type) {
        // Type 1 or exam mode shows the notes button in place of the clock; every other case shows
        // the clock and hides notes, and collect and scantron are visible in both.
        if (type == 1 || isExam) {
            tvCollect.setVisibility(View.VISIBLE);
            tvScantron.setVisibility(View.VISIBLE);
            tvNotes.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
        } else {
            tvCollect.setVisibility(View.VISIBLE);
            tvScantron.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvNotes.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题上的内容
     */
    public void setExamInfo(HomeworkQuestionInfo questionInfo, String currentPosition, String totalCount,
                            boolean isCustomPoint, String customPoint) {
        // A custom point name, when flagged, replaces the question's own point name.
        if (isCustomPoint) {
            tvPointsName.setText(customPoint);
        } else {
            tvPointsName.setText(questionInfo.getPointName());
        }
        String examType;
        // Switching on a String throws a NullPointerException if the type ID is null; any ID other
        // than 1, 2, 8, 13 or 14 falls back to the single-choice label.
        switch (questionInfo.getTypeID()) {
            case "1":
                // category:1 is single selection
                examType = _context.getString(R.string.do_question_single);
                break;
            case "2":
                // category:2 is Multiple choice questions
                examType = _context.getString(R.string.do_question_multiple);
                break;
            case "8":
                examType = _context.getString(R.string.do_question_indefinite_term);
                break;
            case "14":
                examType = _context.getString(R.string.do_question_type_case_analysis);
                break;
            case "13":
                examType = _context.getString(R.string.do_question_type_discussion_topic);
                break;
            default:
                examType = _context.getString(R.string.do_question_single);
                break;
        }
//        通过：currentPosition和totalCount数据来设置做题进度
        SpannableStringBuilder spannableStringBuilder = SpannableTextBuilder.with(TextBuilder.create().append(currentPosition).append("/").append(totalCount).build(), _context)
                .setRelativeSize(1.28f).setStart(0)
                .setEnd(currentPosition.length())
                .setForegroundColor(QuestionPageExtra.getNightMode() ? mContext.getColor(R.color.color_38BA88) : mContext.getColor(R.color.color_00CC7E)).build();
        tvExamCount.setText(spannableStringBuilder);
        tvExamType.setText(examType);
        String difficulty = HomeworkUtils.difficultyLabel(
                questionInfo.getDifficulty());
        // Category 1 maps to law, 2 to non-law, and any other value, including 0, to the combined
        // label.
        int category = questionInfo.getMajorCategory();
        String translatedCategory = (category == 1) ? "法学" : (category == 2) ? "非法学"
                : "法学/非法学";
        int score = questionInfo.getScore();
        // Each part is preceded by two spaces, giving for example "  difficulty  法学  5分" with the
        // score followed by the points unit.
        tvExamDesc.setText(TextBuilder
                .create().append("  ").append(difficulty)
                .append("  ").append(translatedCategory)
                .append("  ").append(score).append("分")
                .build());
    }

    /**
     * 设置标记的显示
     */
    public void setQuestionMark(HomeworkQuestionInfo questionInfo) {
        // Only an isMark value of exactly 1 selects the mark view; any other value clears it.
        tvMark.setSelected(questionInfo.getIsMark() == 1 ? true :
                false);
    }

    /**
     * Text and selected state both follow isCollect, so the label and the selected styling always
     * agree.
     */
    public void setTvCollect(HomeworkQuestionInfo info) {
        if (info.isCollect()) {
            tvCollect.setText(tvCollect.getContext().getString(
                    R.string.do_question_already_collect));
        } else {
            tvCollect.setText(tvCollect.getContext().getString(
                    R.string.do_question_collect));
        }
        tvCollect.setSelected(info.isCollect());
    }

    /**
     * 这是标题栏中的当前题目的答题状，需要实时更新以显示最新的状态
     */
    public void setIvAnswerStatus(HomeworkQuestionInfo questionInfo) {
        // The icon shows when the question's analysis type is 1, or when it is 0 and analysis
        // display is switched on globally; otherwise it is hidden, but the drawables below are
        // still set.
        if ((questionInfo.getAnalysisType() == 0 && QuestionPageExtra.isShowAnalysis()) || questionInfo.getAnalysisType() == 1) {
            ivAnswerStatus.setVisibility(View.VISIBLE);
        } else {
            ivAnswerStatus.setVisibility(View.GONE);
        }
        // Analysis type 0 with analysis shown takes the answer icon first, before any comparison
        // of answers.
        if (questionInfo.getAnalysisType() == 0 && QuestionPageExtra.isShowAnalysis()) {
            // Both day and night drawables are stored so the NightImageView can swap on a theme
            // change, and the current image is picked from the current night-mode flag.
            ivAnswerStatus.setDayDrawable(mContext.getDrawable(R.mipmap.tiku_icon_daan_white));
            ivAnswerStatus.setNightDrawable(mContext.getDrawable(R.mipmap.tiku_icon_daan_blk));
            if (QuestionPageExtra.getNightMode()) {
                ivAnswerStatus.setImageDrawable(mContext.getDrawable(R.mipmap.tiku_icon_daan_blk));
            } else {
                ivAnswerStatus.setImageDrawable(mContext.getDrawable(R.mipmap.tiku_icon_daan_white));
            }
        } else if (TextUtils.isEmpty(questionInfo.getUserAnswer())) {
            ivAnswerStatus.setDayDrawable(mContext.getDrawable(R.mipmap.tiku_icon_weida));
            ivAnswerStatus.setNightDrawable(mContext.getDrawable(R.mipmap.tiku_icon_weida_blk));
            if (QuestionPageExtra.getNightMode()) {
                ivAnswerStatus.setImageDrawable(mContext.getDrawable(R.mipmap.tiku_icon_weida_blk));
            } else {
                ivAnswerStatus.setImageDrawable(mContext.getDrawable(R.mipmap.tiku_icon_weida));
            }
        } else if (!TextUtils.isEmpty(questionInfo.getUserAnswer()) && questionInfo.getUserAnswer().equals(questionInfo.getAnswer())) {
            ivAnswerStatus.setDayDrawable(mContext.getDrawable(R.mipmap.tiku_icon_dui));
            ivAnswerStatus.setNightDrawable(mContext.getDrawable(R.mipmap.tiku_icon_dui_blk));
            if (QuestionPageExtra.getNightMode()) {
                ivAnswerStatus.setImageDrawable(mContext.getDrawable(R.mipmap.tiku_icon_dui_blk));
            } else {
                ivAnswerStatus.setImageDrawable(mContext.getDrawable(R.mipmap.tiku_icon_dui));
            }
        } else {
            ivAnswerStatus.setDayDrawable(mContext.getDrawable(R.mipmap.tiku_icon_cuo));
            ivAnswerStatus.setNightDrawable(mContext.getDrawable(R.mipmap.tiku_icon_cuo_blk));
            if (QuestionPageExtra.getNightMode()) {
                ivAnswerStatus.setImageDrawable(mContext.getDrawable(R.mipmap.tiku_icon_cuo_blk));
            } else {
                ivAnswerStatus.setImageDrawable(mContext.getDrawable(R.mipmap.tiku_icon_cuo));
            }
        }
    }

    /**
     * One listener carries both clock events: onPrevious fires on every tick and onNext fires when
     * the user taps the button on the time-up popup.
     */
    private PrevNextListener onDoQuestionTimeListener;

    public void setOnDoQuestionTimeListener(PrevNextListener listener) {
        this.onDoQuestionTimeListener = listener;
    }

    /**
     * 顺序计时启动开始
     */
    public void startTiming(int limitTime, int patperTime) {
        // The timer is built with limitTime, then started through startTiming with patperTime, and
        // isCountDown is cleared so later pause, resume and stop calls use the non-countdown
        // methods.
        mApplyTimer = new CountdownTimer(limitTime) {

            @Override
            public void onTick(int countdownTime) {
                if (onDoQuestionTimeListener != null) {
                    onDoQuestionTimeListener.onPrevious();
                }
                // The tick value is multiplied by 1000 before formatting, so it is treated as
                // seconds and shown as milliseconds.
                tvTime.setText(HomeworkUtils.formatTime(countdownTime * 1000));
            }

            @Override
            public void onFinish() {
                // When time runs out the popup only offers a hand-in button, whose click is passed
                // on through onNext.
                QuestionNotePopupHelper.showTipsPopup(_context, mRootView, "交卷提示", "答题时间已到，请立即交卷！",
                        "交卷", 3, new AloneButtonListener() {
                            @Override
                            public void onAloneButtonClick(int buttonId) {
                                if (onDoQuestionTimeListener != null) {
                                    onDoQuestionTimeListener.onNext();
                                }
                            }
                        });
            }
        };
        mApplyTimer.startTiming(patperTime);
        isCountDown = false;
    }

    /**
     * 倒计时开始
     */
    public void startCountDown(int useTime) {
        // Stored before the timer is built so stopCountDown and getUsedTime can subtract the
        // remaining time from it.
        this.startCountDownTime = useTime;
        mApplyTimer = new CountdownTimer(useTime) {
            @Override
            public void onTick(int countdownTime) {
                if (onDoQuestionTimeListener != null) {
                    onDoQuestionTimeListener.onPrevious();
                }
                tvTime.setText(HomeworkUtils.formatTime(countdownTime * 1000));
            }

            @Override
            public void onFinish() {
                QuestionNotePopupHelper.showTipsPopup(_context, mRootView, "交卷提示", "答题时间已到，请立即交卷！",
                        "交卷", 3, new AloneButtonListener() {
                            @Override
                            public void onAloneButtonClick(int buttonId) {
                                if (onDoQuestionTimeListener != null) {
                                    onDoQuestionTimeListener.onNext();
                                }
                            }
                        });
            }
        };
        // Starts the countdown methods and sets isCountDown so the other timer methods follow this
        // mode.
        mApplyTimer.startCountDownTiming();
        isCountDown = true;
    }

    /**
     * 停止做题的计时并展示交卷面板
     */
    public void stopCountDown(ArrayList<HomeworkQuestionInfo> arrayList) {
        // Requires a timer to have been started and a non-null list, since neither is checked
        // here.
        mApplyTimer.stopCountDownTiming();
        int useTime;
        if (isCountDown) {
            // In countdown mode the used time is the starting length minus the value returned by
            // the stop call: starting at 3600 with 3000 returned gives 600 seconds, shown as
            // formatTime(600000).
            useTime = startCountDownTime - mApplyTimer.stopCountDownTiming();
        } else {
            useTime = mApplyTimer.stopTiming();
        }
        // The first count shown is the size of the whole list, and the second is the number
        // HomeworkUtils counts as unanswered in it.
        int _selectCount = arrayList.size();
        int _unSelect = HomeworkUtils.countUnanswered(arrayList);
        QuestionNotePopupHelper.showRestPopup(_context, mRootView, _selectCount, _unSelect,
                HomeworkUtils.formatTime(useTime * 1000L), new AloneButtonListener() {
                    @Override
                    public void onAloneButtonClick(int buttonId) {
                        // Closing the popup through its button restarts the timer in the same mode
                        // it was running in.
                        if (isCountDown) {
                            mApplyTimer.startCountDownTiming();
                        } else {
                            mApplyTimer.startTiming();
                        }
                    }
                });
    }

    /**
     * 继续计时
     */
    public void resumeTiming() {
        // Does nothing before any timer exists; otherwise restarts in the mode recorded by
        // isCountDown.
        if (mApplyTimer != null) {
            if (isCountDown) {
                mApplyTimer.startCountDownTiming();
            } else {
                mApplyTimer.startTiming();
            }
        }
    }

    /**
     * 暂停计时
     */
    public void pauseTiming() {
        // Mirrors resumeTiming, calling the stop method that matches the recorded mode.
        if (mApplyTimer != null) {
            if (isCountDown) {
                mApplyTimer.stopCountDownTiming();
            } else {
                mApplyTimer.stopTiming();
            }
        }
    }

    /**
     * 停止倒计时
     */
    public int stopCountDown() {
        // Returns 0 when no timer was ever started; otherwise it calls the stop method that
        // matches the mode recorded when the timer was created.
        if (mApplyTimer == null) {
            return 0;
        } else {
            int time = isCountDown ? mApplyTimer.stopCountDownTiming() : mApplyTimer.stopTiming();
            return time;
        }
    }

    /**
     * 销毁 timer
     */
    public void releaseTiming() {
        // Does nothing before any timer has been created.
        if (mApplyTimer != null) {
            mApplyTimer.releaseTiming();
        }
    }

    /**
     * Both readers return 0 before a timer exists rather than failing.
     */
    public int getCountdownTime() {
        return mApplyTimer != null ? mApplyTimer.getCountdownTime() : 0;
    }

    public int getIncreaseTime() {
        return mApplyTimer != null ? mApplyTimer.getIncreaseTime() : 0;
    }

    public int getUsedTime() {
        if (mApplyTimer != null) {
            // A non-zero increasing time is returned as is; otherwise used time is the starting
            // length minus what remains, so starting at 1800 with 1500 left gives 300.
            if (mApplyTimer.getIncreaseTime() != 0) {
                return mApplyTimer.getIncreaseTime();
            }
            return startCountDownTime - mApplyTimer.getCountdownTime();
        } else {
            return 0;
        }
    }
}
