/*
 * Builds the pop-up dialogs of the answering screen: each static method inflates its own layout,
 * fills in the text, shows the window and wires its buttons. The centered dialogs use
 * CustomPopupWindow, dim the screen to alpha 0.5 right after showing it, and restore 1.0 from a
 * dismiss listener, so every way of closing them undoes the dimming. Choices go back to the caller
 * as integer codes through AloneButtonListener, and only when that listener is non-null. The note
 * editor is an EasyPopup bottom sheet that writes the typed text back into the given QuestionInfo
 * and, on save, packs the question's fields into a string array for a connectivity check.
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
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder.TextChainBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.question_bank.listener.AloneButtonListener;
import com.obdera.ruidalawmaster.question_bank.model.entity.PaperPointBean;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionInfo;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

/**
 * 和答题界面相关的弹框
 */
public class QuestionNotePopupHelper {

    /**
     * 提示弹框
     */
    public static void showTipsPopup(final Context context, ViewGroup parentView, final String title, final String tips, final String buttonText, final int position, final AloneButtonListener outerListener) {
        // Inflating against parentView with attachToRoot false gives the root layout params from
        // the parent without adding it there, so the popup window becomes its only host.
        View view = LayoutInflater.from(context).inflate(R.layout.question_show_tips_pop_view_layout, parentView, false);
        TextView mTitleTv = view.findViewById(R.id.question_tips_pop_title_tv);
        TextView mTipsContentTv = view.findViewById(R.id.question_tips_pop_tips_content_tv);
        TextView mClickButton = view.findViewById(R.id.question_tips_pop_click_button_tv);
        mTitleTv.setText(title);
        mTipsContentTv.setText(tips);
        mClickButton.setText(buttonText);

        final CustomPopupWindow mTipsPopupWindow = new CustomPopupWindow(view);
        // This window takes no focus and ignores outside touches, so the button below is the way
        // it is closed.
        mTipsPopupWindow.setFocusable(false);
        mTipsPopupWindow.setOutsideTouchable(false);
        mTipsPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        // The 0.5 alpha set here stays in place until the dismiss listener below puts it back to
        // 1.0.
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
                // The caller's position is passed back unchanged, and the callback runs before the
                // window is closed.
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
        // The text reads 共{rightAnswer}道题,还剩{wrongAnswer}道题没做, then a new line and 已用时{time}; for
        // example 20, 5 and "12:30" give 共20道题,还剩5道题没做 followed by 已用时12:30.
        View restPopupView = LayoutInflater.from(context).inflate(R.layout.question_show_rest_pop_view_layout, parentView, false);
        TextView restContinueTv = restPopupView.findViewById(R.id.question_show_rest_pop_continue_tv);
        TextView restContentTv = restPopupView.findViewById(R.id.question_show_rest_pop_content_tv);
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
                // Code 1 is reported from the dismiss listener rather than from a button, so it
                // fires on every dismissal of this window, including the one caused by the
                // continue button below.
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

        // Only the submit button reports anything: it closes the window and then passes 0, while
        // the continue button only closes it.
        final CustomPopupWindow handOverPopupWindow = new CustomPopupWindow(handOverView,true,311);
        handOverPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        DensityUtil2.setBackgroundAlpha(context, 0.5f);

        handOverPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(context, 1.0f);
            }
        });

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


    //结束活动弹框
    public static void showFinishActivityPopup(final Context context, ViewGroup parentView,int type, final AloneButtonListener outerListener) {
        // The content view keeps the text it was inflated with, and either button below only
        // closes the window without reporting a code.
        View finishActivityView = LayoutInflater.from(context).inflate(R.layout.question_finish_activity_tips_pop__layout, parentView, false);
        TextView contentTv = finishActivityView.findViewById(R.id.question_finish_activity_content_tv);
        TextView finishActivityTv = finishActivityView.findViewById(R.id.question_finish_activity_tv);
        TextView continueDoExamTv = finishActivityView.findViewById(R.id.question_continue_do_exam_tv);

        final CustomPopupWindow finishActivityPopupWindow = new CustomPopupWindow(finishActivityView,true,311);
        finishActivityPopupWindow.setAutoDismiss(true);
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
                finishActivityPopupWindow.dismiss();
            }
        });

        finishActivityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityPopupWindow.dismiss();
            }
        });
    }



    //添加笔记
    public static void showAddNotesPopup(final Context context, View parent, final QuestionInfo questionInfo, final String paperCode) {
        // Inflated with no parent; the sheet's size is set on the EasyPopup below as full width
        // and 240 dp high.
        View addNotesPopView = View.inflate(context, R.layout.question_add_notes_pop_layout, null);
        ImageView mCloseIv = addNotesPopView.findViewById(R.id.question_add_notes_pop_close_iv);
        TextView mSaveTv = addNotesPopView.findViewById(R.id.question_add_notes_pop_save_tv);
        final EditText mInputEt = addNotesPopView.findViewById(R.id.question_add_notes_pop_input_et);
        final TextView mInputCountTv = addNotesPopView.findViewById(R.id.question_add_notes_pop_input_count_tv);

        // The stored note is filled in before the text watcher is attached, so the count label is
        // not refreshed for this pre-filled text.
        mInputEt.setText(questionInfo.getNoteInfo());
        // Save is marked selected only when there is text, the same rule the watcher applies after
        // each edit.
        mSaveTv.setSelected(mInputEt.getText().length() > 0);

        final EasyPopup bottomSheetBuilder = EasyPopup.create()
                .setContentView(addNotesPopView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(DensityUtil2.dp2px(context, 240.0f))
                .setFocusAndOutsideEnable(false)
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
                // The counter shows the current length against 1000, e.g. 37 typed characters show
                // "37/1000".
                mInputCountTv.setText(TextBuilder.create().append(noteLength).append("/").append(1000).build());
            }
        });

        bottomSheetBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(context, 1.0f);
                // Copying the text here means that closing with the X, or any other dismissal,
                // still leaves the edited note in questionInfo even though save was not pressed.
                questionInfo.setNoteInfo(mInputEt.getText().toString());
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
                // With empty input the tap returns and the sheet stays open, so save has no effect
                // until some text is entered.
                if (mInputEt.getText().length() <= 0) {
                    return;
                }
               String noteInfo=mInputEt.getText().toString();
                questionInfo.setNoteInfo(noteInfo);

                ArrayList<PaperPointBean> pointList =questionInfo.getPointList();
                TextChainBuilder pointIDListBuilder = TextBuilder.create();

                if (pointList != null) {
                    // Joins the point IDs with commas, adding one after each entry except the
                    // last; IDs 3, 7 and 9 give "3,7,9". A null list appends nothing.
                    for (int index = 0; index < pointList.size(); index++) {
                        if (index == pointList.size() - 1) {
                            pointIDListBuilder.append(pointList.get(index).getPointID());
                        } else {
                            pointIDListBuilder.append(pointList.get(index).getPointID());
                            pointIDListBuilder.append(",");
                        }
                    }
                }
                String pointIDList = pointIDListBuilder.build();
                // The array positions are fixed: question ID, paper view ID, question type, note,
                // paperCode, course ID, the joined point IDs, then the user's answer.
                String[] params = new String[]{questionInfo.getQuestionID(), questionInfo.getPaperViewID(),
                        questionInfo.getQuesType(), questionInfo.getNoteInfo(), paperCode, questionInfo.getCourseID(),pointIDList, questionInfo.getUserAnswer()
                };
                // The check runs while the sheet is still showing; the dismiss that follows
                // triggers the listener above, which stores the same text again and sets alpha to
                // 1.0.
                checkNetworkConnected(params, context, questionInfo);
                bottomSheetBuilder.dismiss();
            }
        });
    }

    // 无网络时提示用户连接网络
    public static void checkNetworkConnected(String[] params, Context context, QuestionInfo questionInfo) {
        // A toast is shown only when NetworkUtils reports no connection; with a connection nothing
        // visible happens.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(context, "请连接网络");
        }
    }

}
