/*
 * Builds the answering-screen dialogs, each a static method that inflates a layout, fills its
 * text, shows it and maps button taps to a callback. Dialogs built on CustomPopupWindow dim the
 * background to 0.5 right after showing and restore 1.0 in their dismiss listener, while the
 * EasyPopup dialogs use that library's own dim settings of 0.4 over black. Integer codes reach
 * AloneButtonListener: the caller's position from the tips dialog, 1 on any dismissal of the rest
 * dialog, 0 on submit, and 5 or 4 from the finish and exit dialogs. The two-button dialog reports
 * through ConfirmCancelCallback, and the note editor stores the text in HomeworkQuestionInfo and
 * hands it to HomeworkAnswerListener on save.
 */
package com.obdera.ruidalawmaster.question_bank.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.question_bank.listener.AloneButtonListener;
import com.obdera.ruidalawmaster.question_bank.listener.HomeworkAnswerListener;
import com.obdera.ruidalawmaster.question_bank.model.entity.BaseCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;
import com.zyyoona7.popup.EasyPopup;

/**
 * 和答题界面相关的弹框
 */
public class QuestionPopupHelper {

    /**
     * 提示弹框
     */
    public static void showTipsPopup(final Context context, ViewGroup parentView, final String title, final String tips, final String buttonText, final int position, final AloneButtonListener outerListener) {
        // attachToRoot is false, so the root only borrows layout params from parentView; the popup
        // window hosts it.
        View view = LayoutInflater.from(context).inflate(R.layout.question_show_tips_pop_view_layout, parentView, false);
        TextView mTitleTv = view.findViewById(R.id.question_tips_pop_title_tv);
        TextView mTipsContentTv = view.findViewById(R.id.question_tips_pop_tips_content_tv);
        TextView mClickButton = view.findViewById(R.id.question_tips_pop_click_button_tv);
        mTitleTv.setText(title);
        mTipsContentTv.setText(tips);
        mClickButton.setText(buttonText);

        final CustomPopupWindow mTipsPopupWindow = new CustomPopupWindow(view);
        // This variant takes input focus, but outside touches still do not close it, leaving the
        // button as the way out.
        mTipsPopupWindow.setFocusable(true);
        mTipsPopupWindow.setOutsideTouchable(false);
        mTipsPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        DensityUtil2.setBackgroundAlpha(context, 0.5f);

        mTipsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(context, 1.0f);
            }
        });

        mClickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position given by the caller is returned unchanged before the window is
                // dismissed.
                if (outerListener != null) {
                    outerListener.onAloneButtonClick(position);
                }
                mTipsPopupWindow.dismiss();
            }
        });
    }


    /**
     * 休息弹框
     */
    public static void showRestPopup(final Context context, ViewGroup parentView, final int rightAnswer, final int wrongAnswer, String time, final AloneButtonListener outerListener) {
        View restPopupView = LayoutInflater.from(context).inflate(R.layout.question_show_rest_pop_view_layout, parentView, false);
        TextView restContinueTv = restPopupView.findViewById(R.id.question_show_rest_pop_continue_tv);
        TextView restContentTv = restPopupView.findViewById(R.id.question_show_rest_pop_content_tv);
        // The first count follows 共 and the second follows 还剩; with 30, 8 and "05:20" the text is
        // 共30道题,还剩8道题没做, then 已用时05:20 on a new line.
        restContentTv.setText(TextBuilder.create()
                .append("共").append(rightAnswer)
                .append("道题,还剩").append(wrongAnswer)
                .append("道题没做\n已用时").append(time)
                .build());

        final CustomPopupWindow restPopupWindow = new CustomPopupWindow(restPopupView, 290, 315);
        restPopupWindow.setAutoDismiss(false);
        restPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        DensityUtil2.setBackgroundAlpha(context, 0.5f);

        restPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(context, 1.0f);
                // Because code 1 is sent from the dismiss listener, it is reported on every
                // dismissal of this window, not only after the continue tap.
                if (outerListener != null) {
                    outerListener.onAloneButtonClick(1);
                }
            }
        });

        restContinueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restPopupWindow.dismiss();
            }
        });
    }

    /**
     * 提交答题
     */
    public static void showHandOverPaperPopup(final Context context, ViewGroup parentView, String handOverTips, final AloneButtonListener outerListener) {
        View handOverView = LayoutInflater.from(context).inflate(R.layout.question_show_hand_over_paper_pop_layout, parentView, false);

        TextView contentTv = handOverView.findViewById(R.id.hand_over_paper_pop_content_tv);
        TextView continueTv = handOverView.findViewById(R.id.hand_over_paper_pop_continue_tv);
        TextView submitTv = handOverView.findViewById(R.id.hand_over_paper_pop_submit_tv);
        contentTv.setText(handOverTips);

        final CustomPopupWindow handOverPopupWindow = new CustomPopupWindow(handOverView,true,311);
        handOverPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        DensityUtil2.setBackgroundAlpha(context, 0.5f);

        handOverPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(context, 1.0f);
            }
        });

        // Continue closes the window with no callback, and submit closes it and then reports 0, so
        // the caller only hears about a submission.
        continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handOverPopupWindow.dismiss();
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handOverPopupWindow.dismiss();
                if (outerListener != null) {
                    outerListener.onAloneButtonClick(0);
                }
            }
        });
    }

    public static void showTwoButtonPopup(ViewGroup parentView, final Context context, String tips, String title, String negative, String positive, final ConfirmCancelCallback confirmCancelCallback) {
        // mConfirntTv is bound to the cancel view, shows the negative text and calls onCancel;
        // mCompleteTv is bound to the confirm view, shows the positive text and calls onConfirm.
        View view = LayoutInflater.from(context).inflate(R.layout.question_tips_two_button_pop_window_layout, parentView, false);
        TextView mTipsTv = view.findViewById(R.id.question_tips_tv);
        TextView mTitleTv = view.findViewById(R.id.question_tips_pop_title_tv);
        TextView mConfirntTv = view.findViewById(R.id.question_tips_pop_cancel);
        TextView mCompleteTv = view.findViewById(R.id.question_tips_pop_confirm);
        mTipsTv.setText(tips);
        mTitleTv.setText(title);
        mConfirntTv.setText(negative);
        mCompleteTv.setText(positive);
        // No background alpha is set here; the dimming comes from the EasyPopup settings of 0.4
        // over black, on a sheet 310 dp wide whose height wraps its content.
        final EasyPopup bottomSheetBuilder = EasyPopup.create()
                .setContentView(view)
                .setWidth(DensityUtil2.dp2px(context, 310.0f))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(context, R.color.color_000000))
                .apply();
        bottomSheetBuilder.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        mCompleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // on screen; a null callback only closes it.
                if (confirmCancelCallback != null) {
                    confirmCancelCallback.onConfirm();
                }
                bottomSheetBuilder.dismiss();
            }
        });
        mConfirntTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmCancelCallback != null) {
                    confirmCancelCallback.onCancel();
                }
                bottomSheetBuilder.dismiss();
            }
        });
    }

    //结束活动弹框
    public static void showFinishActivityPopup(final Context context, ViewGroup parentView, int type, final AloneButtonListener outerListener) {
        View finishActivityView = LayoutInflater.from(context).inflate(R.layout.question_finish_activity_tips_pop__layout, parentView, false);
        TextView contentTv = finishActivityView.findViewById(R.id.question_finish_activity_content_tv);
        TextView finishActivityTv = finishActivityView.findViewById(R.id.question_finish_activity_tv);
        TextView continueDoExamTv = finishActivityView.findViewById(R.id.question_continue_do_exam_tv);
        // Only type 1 selects the redo wording; any other value, including 0, gets the
        // practice-mode wording, and the second button always reads 取消.
        if (type==1){
            contentTv.setText("重新作答并提交后，将覆盖上次提交的作业结果。");
            continueDoExamTv.setText("重新作答");
        }else{
            contentTv.setText("作业练习模式，不支持作答记录保存，不支持成绩更新！");
            continueDoExamTv.setText("开始练习");
        }

        finishActivityTv.setText("取消");
        final CustomPopupWindow finishActivityPopupWindow = new CustomPopupWindow(finishActivityView,false, 212);
        finishActivityPopupWindow.setAutoDismiss(false);
        finishActivityPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        DensityUtil2.setBackgroundAlpha(context, 0.5f);
        finishActivityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(context, 1.0f);
            }
        });

        continueDoExamTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The continue or start button reports 5 and the cancel button reports 4, each
                // before the window closes.
                if (outerListener != null) {
                    outerListener.onAloneButtonClick(5);
                }
                finishActivityPopupWindow.dismiss();
            }
        });

        finishActivityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outerListener != null) {
                    outerListener.onAloneButtonClick(4);
                }
                finishActivityPopupWindow.dismiss();
            }
        });
    }

    //退出确认弹框
    public static void showExitConfirmPopup(final Context context, ViewGroup parentView, BaseCreatePaperInfo basePaperInfo, final AloneButtonListener outerListener) {
        // Reuses the finish-activity layout, so a listener shared with that dialog sees the same
        // codes for the same views.
        View exitConfirmView = LayoutInflater.from(context).inflate(R.layout.question_finish_activity_tips_pop__layout, parentView, false);
        TextView contentTv = exitConfirmView.findViewById(R.id.question_finish_activity_content_tv);
        TextView saveRecordTv = exitConfirmView.findViewById(R.id.question_finish_activity_tv);
        TextView exitTv = exitConfirmView.findViewById(R.id.question_continue_do_exam_tv);
        contentTv.setText("确定要退出？可保存答题记录，以便下次继续作答");
        // The view held in exitTv is relabelled 保存记录 and reports 5, while saveRecordTv keeps the
        // label from the layout and reports 4.
        exitTv.setText("保存记录");
        final CustomPopupWindow saveRecordPopupWindow = new CustomPopupWindow(exitConfirmView,true, 313);
        saveRecordPopupWindow.setAutoDismiss(true);
        saveRecordPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        DensityUtil2.setBackgroundAlpha(context, 0.5f);
        saveRecordPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(context, 1.0f);
            }
        });

        exitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outerListener != null) {
                    outerListener.onAloneButtonClick(5);
                }
                saveRecordPopupWindow.dismiss();
            }
        });

        saveRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (outerListener != null) {
                    outerListener.onAloneButtonClick(4);
                }
                saveRecordPopupWindow.dismiss();
            }
        });
    }

    //添加笔记
    public static void showAddNotesPopup(final Context context, View parent, final HomeworkQuestionInfo questionInfo,final HomeworkAnswerListener outerListener) {
        View addNotesPopView = View.inflate(context, R.layout.question_add_notes_pop_layout, null);
        ImageView mCloseIv = addNotesPopView.findViewById(R.id.question_add_notes_pop_close_iv);
        TextView mSaveTv = addNotesPopView.findViewById(R.id.question_add_notes_pop_save_tv);
        final EditText mInputEt = addNotesPopView.findViewById(R.id.question_add_notes_pop_input_et);
        final TextView mInputCountTv = addNotesPopView.findViewById(R.id.question_add_notes_pop_input_count_tv);

        // The saved notes are filled in before the watcher exists, so the save state and the
        // counter are set by hand here and in the next lines.
        mInputEt.setText(questionInfo.getNotes());
        mSaveTv.setSelected(mInputEt.getText().length() > 0);

        // The counter needs this explicit set because the watcher is attached later and does not
        // fire for the pre-filled text; 12 stored characters show "12/1000".
        mInputCountTv.setText(TextBuilder.create().append(mInputEt.getText().length()).append("/").append(1000).build());
        final EasyPopup bottomSheetBuilder = EasyPopup.create()
                .setContentView(addNotesPopView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(DensityUtil2.dp2px(context, 240.0f))
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(context, R.color.color_000000))
                .setSoftInputMode(16)
                .apply();
        bottomSheetBuilder.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int noteLength = s.length();
                mSaveTv.setSelected(noteLength > 0);
                // Each edit refreshes both the save button's selected state and the counter, e.g.
                // 250 characters show "250/1000".
                mInputCountTv.setText(TextBuilder.create().append(noteLength).append("/").append(1000).build());
            }
        });

        bottomSheetBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, including the close icon, copies the current text into
                // questionInfo, so edits are kept on the object even when save was not pressed.
                questionInfo.setNotes(mInputEt.getText().toString());
            }
        });
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBuilder.dismiss();
            }
        });

        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input returns without closing the sheet and without calling the listener.
                if (mInputEt.getText().length() <= 0) {
                    return;
                }
                String noteInfo=mInputEt.getText().toString();
                questionInfo.setNotes(noteInfo);
                // Only two values are passed: the question ID first, then the note text.
                String [] params ={questionInfo.getQuestionID(),noteInfo};
                // The listener gets the updated question and the params before dismiss; the
                // dismiss that follows makes the dismiss listener store the same text once more.
                outerListener.onAnswersSubmitted(questionInfo,params);

                bottomSheetBuilder.dismiss();
            }
        });
    }

}
