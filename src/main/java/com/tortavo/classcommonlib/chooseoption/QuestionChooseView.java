/*
 * A panel for answering a posed question. The option buttons are the children of checkbox_ll, and
 * each is tagged with its index so a click can find its button again. questionNotify stores the
 * question id, message type, option count and single or multiple mode, then updateView sets the
 * title and shows the first itemNum buttons with labels from QuestionData.msgTypeMap. Clicks
 * toggle selection, and in single mode the other selections are cleared first. Submit sends the
 * 1-based indices of the selected buttons to the listener, or shows a toast when nothing is
 * selected.
 */
package com.tortavo.classcommonlib.chooseoption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionChooseView extends BaseLayout {
    private List<AppCompatButton> buttons;
    private Button chooseSubmit;
    private TextView question_choose_title;

    private long questionId;
    /**
     * This is the key into QuestionData.msgTypeMap that chooses the option labels.
     */
    private int msgType = 0;
    /**
     * The number of buttons shown. It must not exceed either the number of buttons or the size of
     * the label list, or updateView throws IndexOutOfBoundsException.
     */
    private int itemNum = 2;
    /**
     * 0 means single choice. Any other value allows multiple choice.
     */
    private int multiple = 0;

    private OnQuestionChooseListener onQuestionChooseListener;

    public void setOnQuestionChooseListener(OnQuestionChooseListener onQuestionChooseListener) {
        this.onQuestionChooseListener = onQuestionChooseListener;
    }

    public interface OnQuestionChooseListener {
        void onSubmit(long questionId, int msgType, List<Long> select);
    }

    public QuestionChooseView(Context context) {
        super(context);
    }

    public QuestionChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        chooseSubmit = (Button) bindViewId(R.id.chooseSubmit);

        question_choose_title = (TextView) bindViewId(R.id.question_choose_title);

        LinearLayout checkbox_ll = (LinearLayout) bindViewId(R.id.checkbox_ll);

        buttons = new ArrayList<>();

        // Every child is cast to AppCompatButton, so a child of any other type makes this throw
        // ClassCastException. The tag is the child's position, which the click handler uses to
        // index buttons.
        for (int i = 0; i < checkbox_ll.getChildCount(); i++) {
            AppCompatButton child = (AppCompatButton) checkbox_ll.getChildAt(i);
            child.setTag(i);
            buttons.add(child);
        }
        updateView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_questionchoose;
    }

    @Override
    protected void initData() {
        // reSet clears every selection and hides every button. initEvent then attaches the
        // listeners to the buttons collected in initView.
        reSet();
        initEvent();
    }

    private void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();

                AppCompatButton button = buttons.get(index);

                // In single mode every button is cleared before the toggle, so the tapped button
                // always ends up selected. Tapping an already selected button leaves it selected.
                if (multiple == 0) {
                    // 单选
                    reSetStatus();
                    button.setSelected(!button.isSelected());
                } else {
                    // 多选
                    button.setSelected(!button.isSelected());
                }
            }
        };
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setOnClickListener(onClickListener);
        }
        chooseSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When no listener is set, tapping submit does nothing at all, not even the toast.
                if (onQuestionChooseListener != null) {
                    if (getSelectList().size() == 0) {
                        showToast("请先选择答案");
                    } else {
                        onQuestionChooseListener.onSubmit(questionId, msgType, getSelectList());
                    }
                }
            }
        });
    }

    private List<Long> getSelectList() {
        List<Long> selectList = new ArrayList<>();
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).isSelected()) {
                // Indices are 1-based, so selecting the first and third buttons gives [1, 3].
                selectList.add(i + 1L);
            }
        }
        return selectList;
    }

    public void reSet() {
        // Guards calls made before initView has built the list.
        if (buttons == null) return;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(false);
            buttons.get(i).setVisibility(View.GONE);
        }
    }

    private void reSetStatus() {
        if (buttons == null) return;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(false);
        }
    }

    private void updateView() {
        if (buttons == null) return;
        if (multiple == 0) {
            question_choose_title.setText("老师发起问答，请作答(单选)");
        } else {
            question_choose_title.setText("老师发起问答，请作答(多选)");
        }
        reSet();
        // The labels for this msgType must contain at least itemNum entries. A msgType with no map
        // entry gives null here, and reading it throws.
        List<String> list = QuestionData.msgTypeMap.get(msgType);
        for (int i = 0; i < itemNum; i++) {
            AppCompatButton button = buttons.get(i);
            button.setText(list.get(i));
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示新的问答；msgType 为 0 或 1 时固定两个选项，selectType 为 0 表示单选
     */
    public void questionNotify(long questionId, int msgType, int itemNum, int selectType) {
        this.questionId = questionId;
        this.msgType = msgType;
        this.itemNum = itemNum;
        this.multiple = selectType;
        // Message types 0 and 1 always show exactly two options. For example, questionNotify(id,
        // 1, 4, 0) shows two buttons, not four.
        if (this.msgType == 0 || this.msgType == 1) {
            this.itemNum = 2;
        }
        updateView();
    }
}
