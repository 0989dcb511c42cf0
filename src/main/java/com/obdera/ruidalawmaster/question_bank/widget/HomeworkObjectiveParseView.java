/*
 * Fills a score-report detail panel for one objective question. Construction inflates the layout
 * and caches its views; setParseDetail then writes the correct and user answers, the time spent,
 * the accuracy rings and counts, the analysis, the exam site, the law provisions and the notes,
 * and wires the notes and play buttons. The embedded player reports back through
 * onPlayStateChanged, which toggles the play overlay images, and stopPlay or relesePlayer release
 * it. notifyNotes can be called again after notes change to refresh the notes area. The listener
 * given to setListener is read when the notes button is tapped, so it may be set before or after
 * setParseDetail.
 */
package com.obdera.ruidalawmaster.question_bank.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;
import com.obdera.ruidalawmaster.player.smallcontroller.PlayStateListener;
import com.obdera.ruidalawmaster.player.smallcontroller.RDSmallScreenPlayerContainer;
import com.obdera.ruidalawmaster.question_bank.adapter.LawProvisionAdapter;
import com.obdera.ruidalawmaster.question_bank.common.QuestionPopupHelper;
import com.obdera.ruidalawmaster.question_bank.listener.HomeworkAnswerListener;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkOtherInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.LawProvisionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.night.NightAgentWebView;
import com.obdera.ruidalawmaster.question_bank.night.NightImageView;
import com.obdera.ruidalawmaster.question_bank.night.NightLinearLayout;
import com.obdera.ruidalawmaster.question_bank.night.NightModeManager;
import com.obdera.ruidalawmaster.question_bank.night.NightRelativeLayout;
import com.obdera.ruidalawmaster.question_bank.night.NightTextView;

import java.util.ArrayList;

/**
 * @desc : 成绩报告中客观题解析详情view
 */
public class HomeworkObjectiveParseView extends FrameLayout implements PlayStateListener {
    //我的正确率
    private NightTextView myAccuracy, tvUseTime, tvAlreadyDone, tvRightAnswer, tvMyAnswer, tvEasilyError,
            tvPlaceTile, tvQuestionPlace, tvNotesDetails, tvVideoParseTitle, tvProvisions,
            tvAccuracyAll;
    //正确率圆形进度条
    private StudyReportProgressBar myAccuracyProgressBar, mAccuracyAllProgressBar;

    //做对、做错次数
    private TextView tvRightCount, tvErrorCount;
    //解析webview
    private NightAgentWebView mAgentWebView;
    //视频播放器Layout
    private RelativeLayout mPlayerLayout;
    //视频播放器
    private RDSmallScreenPlayerContainer mPlayerContainer;
    //法律法规关联
    private RecyclerView mProvisionsRecyclerView;
    /**
     * Play button and its backdrop image over the player; both are hidden when playback starts and
     * shown again on play state 5.
     */
    private ImageView ivPlay, ivPlayBack;
    /**
     * Handed to the add-notes popup; the field is read at tap time, so any value set before the
     * notes icon is tapped is the one used.
     */
    private HomeworkAnswerListener listener;

    // 笔记布局
    private RelativeLayout mAddNotesLayout;

    //添加笔记图标
    private NightImageView ivAddNotes;
    //笔记详情
    private NightRelativeLayout notesDetailsLayout;

    public void setListener(HomeworkAnswerListener listener) {
        this.listener = listener;
    }

    /**
     * Each constructor inflates and binds the children through initView, so the view works the
     * same when built in code or from XML.
     */
    public HomeworkObjectiveParseView(Context context) {
        super(context);
        initView(context);
    }

    public HomeworkObjectiveParseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeworkObjectiveParseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this FrameLayout makes the inflated layout its child, so the findViewById
        // calls below search inside that layout.
        LayoutInflater.from(context).inflate(R.layout.homework_objective_parse_view_layout, this, true);
        NightLinearLayout mRootView = findViewById(R.id.objective_parse_rootView);
        //正确率布局
        NightLinearLayout mAccuracyLayout = findViewById(R.id.objective_parse_accuracy_layout);

        myAccuracy = findViewById(R.id.objective_parse_my_accuracy_tv);

        NightTextView myAccuracySubTv = findViewById(R.id.objective_parse_my_accuracy_sub_tv);

        tvUseTime = findViewById(R.id.objective_parse_used_time_tv);

        myAccuracyProgressBar = findViewById(R.id.objective_parse_my_accuracy_progress_bar);

        mAccuracyAllProgressBar = findViewById(R.id.objective_parse_accuracy_of_all_progress_bar);

        // Each ring gets a pair of color resources and the value 10; the user's ring and the
        // overall ring get different pairs so the two can be told apart.
        myAccuracyProgressBar.setCircleColor(R.color.color_3000CC7E, R.color.color_00CC7E, 10);
        mAccuracyAllProgressBar.setCircleColor(R.color.color_1AFF7A3E, R.color.color_FF7A3E, 10);

        tvAccuracyAll = findViewById(R.id.objective_parse_accuracy_of_all_tv);

        NightTextView accuracyAllSubTv = findViewById(R.id.objective_parse_accuracy_of_all_sub_tv);

        NightRelativeLayout mAnswerLayout = findViewById(R.id.objective_parse_answer_layout);
        NightLinearLayout centerView = findViewById(R.id.objective_parse_answer_layout_center_view);
        tvRightAnswer = findViewById(R.id.objective_parse_answer_layout_right_answer_tv);
        NightTextView rightAnswerSubTv = findViewById(R.id.objective_parse_answer_layout_right_answer_sub_tv);
        tvMyAnswer = findViewById(R.id.objective_parse_answer_layout_my_answer_tv);
        NightTextView myAnswerSubTv = findViewById(R.id.objective_parse_answer_layout_my_answer_sub_tv);
        tvEasilyError = findViewById(R.id.objective_parse_answer_layout_easily_error_tv);

        NightRelativeLayout alreadyDoneLayout = findViewById(R.id.objective_parse_already_done_layout);
        tvAlreadyDone = findViewById(R.id.objective_parse_already_done_tv);

        tvRightCount = findViewById(R.id.objective_parse_do_question_right_count_tv);
        tvErrorCount = findViewById(R.id.objective_parse_do_question_error_count_tv);
        mAgentWebView = findViewById(R.id.objective_parse_answer_parse_webView);
        mPlayerLayout = findViewById(R.id.objective_parse_answer_parse_player_layout);
        mPlayerContainer = findViewById(R.id.objective_parse_answer_parse_player);

        ivPlay = findViewById(R.id.objective_parse_answer_parse_player_iv);
        ivPlayBack = findViewById(R.id.objective_parse_answer_parse_player_back_iv);

        tvPlaceTile = findViewById(R.id.objective_parse_question_place_title_tv);
        tvQuestionPlace = findViewById(R.id.objective_parse_question_place_tv);

        ivAddNotes = findViewById(R.id.objective_parse_add_notes_iv);
        notesDetailsLayout = findViewById(R.id.objective_parse_notes_details_layout);
        tvNotesDetails = findViewById(R.id.objective_parse_notes_details_tv);
        mAddNotesLayout = findViewById(R.id.objective_parse_add_notes_layout);

        tvVideoParseTitle = findViewById(R.id.objective_parse_video_parse_tv);
        NightTextView textParseTv = findViewById(R.id.objective_parse_text_parse_tv);

        tvProvisions = findViewById(R.id.objective_parse_be_related_to_legal_provisions_tv);
        mProvisionsRecyclerView = findViewById(R.id.objective_parse_be_related_to_legal_provisions_recyclerView);

        NightTextView notesTitleTv = findViewById(R.id.objective_parse_notes_title_tv);

        // Registers this view so that player state changes reach onPlayStateChanged and the play
        // overlay images follow playback.
        mPlayerContainer.setOnPlayStateChanged(this);

        // Only the views listed here are handed to NightModeManager for day/night restyling; views
        // left out, such as the count TextViews and the progress bars, are not passed to it.
        NightModeManager.getInstance().addListeners(mRootView, mAccuracyLayout, myAccuracy, myAccuracySubTv,
                tvAccuracyAll, accuracyAllSubTv,
                mAnswerLayout, centerView, tvRightAnswer, rightAnswerSubTv, tvMyAnswer, myAnswerSubTv, tvEasilyError,
                alreadyDoneLayout, tvAlreadyDone, mAgentWebView, ivAddNotes, tvNotesDetails,
                tvVideoParseTitle, textParseTv, tvPlaceTile, tvQuestionPlace, tvProvisions, notesTitleTv,notesDetailsLayout);
    }


    /**
     * If otherInfo is null, only the two answers and the time are filled, and the method returns
     * before it sizes the player, fills the statistics, loads the analysis or attaches any click
     * handler.
     */
    public void setParseDetail(HomeworkQuestionInfo questionInfo, HomeworkOtherInfo.ResultBean otherInfo) {
        setVisibility(VISIBLE);
        tvRightAnswer.setText(questionInfo.getAnswer());
        // An empty or missing user answer is shown as "-".
        tvMyAnswer.setText(TextUtils.isEmpty(questionInfo.getUserAnswer()) ? "-" : questionInfo.getUserAnswer());
        // Up to 60 seconds the time is shown as plain seconds, so 45 gives 用时：45秒; longer times
        // are formatted by DateUtils.formatDuration.
        if (questionInfo.getSpendTime() <= 60) {
            tvUseTime.setText(TextBuilder.create().append("用时：").append(questionInfo.getSpendTime()).append("秒").build());
        } else {
            tvUseTime.setText(TextBuilder.create().append("用时：").append(DateUtils.formatDuration(questionInfo.getSpendTime())).build());
        }
        if (otherInfo == null) {
            return;
        }
        int windowWidth = DensityUtil2.getScreenWidth(getContext());
        int windowHeight = DensityUtil2.getScreenHeight(getContext());
        // Uses the shorter screen side, so the player gets the same size in portrait and
        // landscape.
        if (windowWidth >= windowHeight) windowWidth = windowHeight;
        int vWidth;
        // Worked sizes: on a tablet a 1200px short side gives 960px wide and (int)(960*0.56)=537px
        // high; on a phone 1080px minus 16dp (48px at that density) gives 1032 by 577.
        if (CommonUtils.isTablet(getContext())) {
            //平板
            vWidth = (int) (windowWidth * 0.8);
            mPlayerContainer.hidePortraitFullscreenButton();
        } else {
            vWidth = windowWidth - DensityUtil2.dp2px(getContext(), 16);
        }
        // A factor of 0.56 gives close to a 16:9 frame, since 9/16 is 0.5625.
        int vHeight = (int) (vWidth * 0.56);
        // Without a video address the player and its title are hidden; the size below is still
        // applied to the hidden layout.
        if (TextUtils.isEmpty(questionInfo.getVideoAddr())) {
            mPlayerLayout.setVisibility(View.GONE);
            tvVideoParseTitle.setVisibility(View.GONE);
        }
        // 改变视频播放器尺寸
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) mPlayerLayout.getLayoutParams();
        layoutParams.height = vHeight;
        layoutParams.width = vWidth;
        mPlayerLayout.setLayoutParams(layoutParams);

        tvEasilyError.setText(TextBuilder.create().append("易错项：").append(otherInfo.getEasyErrorOption()).build());
        tvAlreadyDone.setText(TextBuilder.create().append("你已做过此题：").append(otherInfo.getUserAnswerNum()).append("次").build());
        //全部正确率
        tvAccuracyAll.setText(TextBuilder.create().append(otherInfo.getAllRightRate()).append("%").build());
        // Turns the percentage into ring degrees: the rate times 360, divided by 100 through
        // CommonUtils.divideToFloat on string operands, so a rate of 75 gives 27000/100 = 270.
        float totalPercent = CommonUtils.divideToFloat(String.valueOf(otherInfo.getAllRightRate() * 360), "100", 1, 4);
        mAccuracyAllProgressBar.setProgress(totalPercent, 3000);

        tvRightCount.setText(TextBuilder.create().append(otherInfo.getUserRightNum()).append("次").build());
        tvErrorCount.setText(TextBuilder.create().append(otherInfo.getUserWrongNum()).append("次").build());

        myAccuracy.setText(TextBuilder.create().append(otherInfo.getUserRightRate()).append("%").build());

        // Same degree conversion as the overall bar, here for getUserRightRate; note this value
        // feeds the "my accuracy" bar while getAllRightRate feeds the overall bar.
        float percent = CommonUtils.divideToFloat(String.valueOf(otherInfo.getUserRightRate() * 360), "100", 1, 4);
        myAccuracyProgressBar.setProgress(percent, 3000);

        mAgentWebView.setWebContent(questionInfo.getAnalysis());
        // A blank exam site hides both the site text and its title.
        if (TextUtils.isEmpty(questionInfo.getExamSite())) {
            tvQuestionPlace.setVisibility(View.GONE);
            tvPlaceTile.setVisibility(View.GONE);
        }
        tvQuestionPlace.setText(questionInfo.getExamSite());
        // The provision list is shown only when provision text exists; each call makes a fresh
        // layout manager and adapter, filled from getLawProvision.
        if (!TextUtils.isEmpty(questionInfo.getLawProvision())) {
            tvProvisions.setVisibility(View.VISIBLE);
            mProvisionsRecyclerView.setVisibility(View.VISIBLE);
            mProvisionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            LawProvisionAdapter lawProvisionAdapter = new LawProvisionAdapter();
            mProvisionsRecyclerView.setAdapter(lawProvisionAdapter);
            lawProvisionAdapter.setProvisions(getLawProvision(questionInfo.getLawProvision()));
        }

        // Sets the notes text and the add/edit icon from the question's current notes.
        notifyNotes(questionInfo);

        ivAddNotes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the window's decor view, so when the view's context is
                // not an Activity the tap does nothing.
                if (getContext() instanceof Activity) {
                    View rootView = ((Activity) getContext()).getWindow().getDecorView();
                    QuestionPopupHelper.showAddNotesPopup(getContext(), rootView, questionInfo, listener);
                }
            }
        });

        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts only on tap, with the question's video address; the overlay
                // images are hidden at once rather than waiting for a state callback.
                PlayerEntity entity = new PlayerEntity();
                entity.setPlayUrl(questionInfo.getVideoAddr());
                mPlayerContainer.startPlay(entity);
                ivPlay.setVisibility(View.GONE);
                ivPlayBack.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Releases the embedded player; relesePlayer does the same, and both do nothing when the
     * container is null.
     */
    public void stopPlay() {
        if (mPlayerContainer != null) {
            mPlayerContainer.release();
        }
    }

    public void relesePlayer() {
        if (mPlayerContainer != null) {
            mPlayerContainer.release();
        }
    }


    /**
     * Existing notes are shown pinned top-left with an edit icon; empty notes get a centred
     * placeholder with an add icon. The icon variant follows QuestionPageExtra.getNightMode() at
     * the time of the call.
     */
    public void notifyNotes(HomeworkQuestionInfo questionInfo) {
        tvNotesDetails.setText(questionInfo.getNotes());
        // Length is checked on the TextView after setText, so null and empty notes both take the
        // placeholder branch.
        if (tvNotesDetails.getText().length() > 0) {
            if (QuestionPageExtra.getNightMode()) {
                ivAddNotes.setImageDrawable(getContext().getDrawable(R.mipmap.tiku_jiexi_bianjibiji_blk));
            } else {
                ivAddNotes.setImageDrawable(getContext().getDrawable(R.mipmap.tiku_jiexi_bianjibiji));
            }
            tvNotesDetails.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNotesDetails.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tvNotesDetails.setLayoutParams(layoutParams);
            CommonUtils.setDrawableByResId(getContext(), R.mipmap.tiku_icon_biji, 5, tvNotesDetails, 5);
        } else {
            if (QuestionPageExtra.getNightMode()) {
                ivAddNotes.setImageDrawable(getContext().getDrawable(R.mipmap.tiku_jiexi_tianjiabiji_blk));
            } else {
                ivAddNotes.setImageDrawable(getContext().getDrawable(R.mipmap.tiku_jiexi_tianjiabiji));
            }
            CommonUtils.setDrawableByResId(getContext(), R.mipmap.tiku_icon_biji, 1, tvNotesDetails, DensityUtil2.dp2px(getContext(), 5));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNotesDetails.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tvNotesDetails.setLayoutParams(layoutParams);
            // The placeholder text means "you have not added notes".
            tvNotesDetails.setText("您没有添加笔记");
        }
    }

    /**
     * State 3 hides the play button and its backdrop, state 5 shows them again, and any other
     * state leaves them as they are.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case 3:
                ivPlay.setVisibility(View.GONE);
                ivPlayBack.setVisibility(View.GONE);
                break;
            case 5:
                ivPlay.setVisibility(View.VISIBLE);
                ivPlayBack.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Splits provision text on '|' into entries, then splits each entry on '#' into a name and an
     * optional detail, keeping the whole segment as proData. For example, "A#x||B" gives two
     * entries, A with detail x and B with none, because empty segments are skipped.
     */
    private ArrayList<LawProvisionInfo> getLawProvision(String provision) {
        ArrayList<LawProvisionInfo> proList = new ArrayList<LawProvisionInfo>();
        // The pipe is escaped because split takes a regex, and there a bare | would match the
        // empty string and split between every character.
        String[] ps = provision.split("\\|");
        if (ps == null || ps.length == 0) return proList;

        for (int i = 0; i < ps.length; i++) {
            String p = ps[i];
            if (!TextUtils.isEmpty(p)) {
                LawProvisionInfo proInfo = new LawProvisionInfo();
                proInfo.setProData(p);
                String[] pos = p.split("#");
                // A segment made only of '#' characters splits to an empty array, since trailing
                // empty strings are dropped, and it is skipped without adding an entry.
                if (pos == null || pos.length == 0) continue;

                proInfo.setProName(pos[0]);
                // Only the first two '#' parts are used; text after a second '#' is ignored.
                if (pos.length > 1) {
                    proInfo.setProInfo(pos[1]);
                }

                proList.add(proInfo);
            }
        }
        return proList;
    }

}
