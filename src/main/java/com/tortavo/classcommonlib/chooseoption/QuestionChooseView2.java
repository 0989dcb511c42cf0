/*
 * Shows a quiz question's options as a grid of toggleable buttons and reports the chosen option
 * numbers to a listener. questionNotify stores the question id, type, option count and
 * single/multiple mode, then updateView rebuilds the options from QuestionData.msgTypeMap with a
 * fresh adapter. Orientation decides where submit lives: horizontal mode appends a submit item to
 * the grid, while vertical mode removes it and shows the separate chooseSubmitVer button.
 * Selection state lives in the ChooseBean objects shared by chooseBeanList and the adapter, and
 * every submit path reads it through getSelectList.
 */
package com.tortavo.classcommonlib.chooseoption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.adapter.BaseRecyclerAdapter;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.utils.dimen.DimenUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionChooseView2 extends BaseLayout {

    //选择题目的类型
    private int msgType = 0;
    //选项数量
    private int itemNum = 2;
    //是否多选
    private int multiple = 0;
    /**
     * Switches both the grid span count and whether submit is a grid item or a separate button;
     * changed through setVertial.
     */
    private boolean isVertical = false;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new instance whenever the option count or orientation changes.
     */
    GridLayoutManager gridLayoutManager;
    private MyAdapter myAdapter;
    private Button chooseSubmitHor;
    private Button chooseSubmitVer;
    private RelativeLayout recyclerRoot;
    private TextView question_choose_title;
    private List<ChooseBean> chooseBeanList;
    /**
     * Type 1 marks this bean as the submit cell, so the adapter draws it as a submit button and
     * hasSelected skips it; its selected flag mirrors whether any option is chosen.
     */
    private ChooseBean submitBean;
    private long questionId;

    public QuestionChooseView2(Context context) {

        super(context);
    }

    public QuestionChooseView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionChooseView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Binds the views, starting both submit buttons disabled until an option is picked.
     */
    @Override
    protected void initView() {
        chooseSubmitHor = bindViewId(R.id.chooseSubmitHor);
        chooseSubmitHor.setEnabled(false);
        chooseSubmitVer = bindViewId(R.id.chooseSubmitVer);
        chooseSubmitVer.setEnabled(false);
        recyclerRoot = bindViewId(R.id.recycle_root);
        question_choose_title = bindViewId(R.id.question_choose_title);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);
        myAdapter = new MyAdapter(getContext());
        recyclerView.setAdapter(myAdapter);
        // Builds the grid from the default values (msgType 0, two options), replacing the
        // one-column manager and empty adapter set just above, then applies the current
        // orientation.
        updateView();
        updateLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_questionchoose2;
    }

    /**
     * reSet relies on the adapter and buttons bound in initView.
     */
    @Override
    protected void initData() {
        reSet();
        initEvent();
    }

    private void initEvent() {
        // The same handler appears on both buttons and on the grid's submit item: with no listener
        // nothing happens, with an empty selection a toast is shown and the listener is not
        // called.
        chooseSubmitHor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQuestionChooseListener != null) {
                    if (getSelectList().size() == 0) {
                        showToast("请先选择答案");
                        return;
                    }
                    onQuestionChooseListener.onSubmit(questionId, msgType, getSelectList());
                }
            }
        });

        chooseSubmitVer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQuestionChooseListener != null) {
                    if (getSelectList().size() == 0) {
                        showToast("请先选择答案");
                        return;
                    }
                    onQuestionChooseListener.onSubmit(questionId, msgType, getSelectList());
                }
            }
        });
    }

    /**
     * Returns 1-based positions of selected options, so choosing the first and third of four
     * options gives [1, 3]; chooseBeanList holds only options, never the submit bean, so positions
     * match option order.
     */
    private List<Long> getSelectList() {
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < chooseBeanList.size(); i++) {
            if (chooseBeanList.get(i).isSelected()) {
                list.add(i + 1L);
            }
        }

        return list;
    }

    /**
     * Clears the adapter items and disables the vertical submit button; chooseBeanList and its
     * selection flags are left untouched.
     */
    public void reSet() {
        myAdapter.clear();
        chooseSubmitVer.setEnabled(false);
    }

    /**
     * Used in single-choice mode to drop any earlier choice before the clicked option is set.
     */
    private void reSetStatus() {
        if (chooseBeanList == null) {
            return;
        }
        for (int i = 0; i < chooseBeanList.size(); i++) {
            chooseBeanList.get(i).setSelected(false);
        }
    }

    /**
     * Every call creates new ChooseBean objects and a new adapter, so earlier selections are
     * always discarded; options must have at least itemNum entries for msgType or options.get
     * fails.
     */
    private void updateView() {
        if (multiple == 0) {
            question_choose_title.setText("老师发起问答，请作答(单选)");
        } else {
            question_choose_title.setText("老师发起问答，请作答(多选)");
        }
        reSet();
        List<String> options = QuestionData.msgTypeMap.get(msgType);
        chooseBeanList = new ArrayList<>();
        for (int i = 0; i < itemNum; i++) {
            ChooseBean item = new ChooseBean(options.get(i));
            chooseBeanList.add(item);
        }
        submitBean = new ChooseBean("提交");
        submitBean.setType(1);
        gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount(itemNum));
        recyclerView.setLayoutManager(gridLayoutManager);
        myAdapter = new MyAdapter(getContext());
        recyclerView.setAdapter(myAdapter);
        myAdapter.addAll(chooseBeanList);
        // The adapter now holds exactly itemNum items, so in horizontal mode refreshView appends
        // the submit item.
        refreshView();
    }

    /**
     * rType 0 means single choice and any other value multiple choice; msgType 0 or 1 forces two
     * options whatever oNum says.
     */
    public void questionNotify(long id, int msgType, int oNum, int rType) {
        this.questionId = id;
        this.msgType = msgType;
        this.itemNum = oNum;
        this.multiple = rType;
        if (msgType == 0
                || msgType == 1) {
            itemNum = 2;
        }
        updateView();
    }

    /**
     * In single mode reSetStatus clears the clicked option first, so the toggle always selects it
     * and a chosen option cannot be deselected by clicking it again; in multiple mode each click
     * flips only that option.
     */
    private void itemClick(ChooseBean item) {
        if (multiple == 0)//单选
        {
            reSetStatus();
            item.setSelected(!item.isSelected());
        } else {
            item.setSelected(!item.isSelected());
        }
        boolean isSelected = hasSelected();
        submitBean.setSelected(isSelected);
        chooseSubmitVer.setEnabled(isSelected);
        // Rebinding all items refreshes option highlights and lets the grid's submit item
        // recompute its enabled state.
        myAdapter.notifyDataSetChanged();
    }

    private boolean hasSelected() {
        for (ChooseBean item : chooseBeanList) {
            if (item.getType() != 1) {
                if (item.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Horizontal mode puts all options plus the submit item in one row, e.g. 4 options give 5
     * spans, and 0 gives 1. Vertical mode picks a column count per option count: 4 gives a 2x2
     * grid, 5 gives 3 then 2, and 7 or more give 6.
     */
    private int getSpanCount(int num) {
        if (!isVertical) {
            return num == 0 ? 1 : 1 + num;
        } else {
            if (num == 1) {
                return 1;
            } else if (num == 2) {
                return 2;
            } else if (num == 3 || num == 5 || num == 6) {
                return 3;
            } else if (num == 4) {
                return 2;
            } else {
                return 6;
            }
        }
    }


    /**
     * Draws each ChooseBean as an option button when its type is 0, otherwise as the submit
     * button.
     */
    private class MyAdapter extends BaseRecyclerAdapter<ChooseBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionchoose, parent, false);
            final BaseViewHolder holder = new BaseViewHolder(view);
            return holder;
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder h, final ChooseBean item, final int pos) {
            BaseViewHolder holder = (BaseViewHolder) h;
            // Both buttons are hidden first because a recycled holder may still show the one used
            // for a different item type.
            holder.setGone(R.id.question_choose_btn, false);
            holder.setGone(R.id.question_submt_btn, false);
            if (item.getType() == 0) {
                AppCompatTextView button = (AppCompatTextView) holder.getView(R.id.question_choose_btn);
                button.setVisibility(View.VISIBLE);
                button.setText(item.getName());
                button.setSelected(item.isSelected());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(item);
                    }
                });
                RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.relative_root);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
                // Horizontal option cells are 60x60 dp with no padding; vertical ones are 80x60 dp
                // with 10 dp padding.
                if (!isVertical) {
                    relativeLayout.setPadding(0, 0, 0, 0);
                    params.width = DimenUtil.dip2px(getContext(), 60);
                    params.height = DimenUtil.dip2px(getContext(), 60);
                } else {
                    int padding = DimenUtil.dip2px(getContext(), 10);
                    relativeLayout.setPadding(padding, padding, padding, padding);
                    params.width = DimenUtil.dip2px(getContext(), 80);
                    params.height = DimenUtil.dip2px(getContext(), 60);
                }
                relativeLayout.setLayoutParams(params);
            } else {
                RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.relative_root);
                relativeLayout.setPadding(0, 0, 0, 0);
                AppCompatTextView btn = (AppCompatTextView) holder.getView(R.id.question_submt_btn);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onQuestionChooseListener != null) {
                            if (getSelectList().size() == 0) {
                                showToast("请先选择答案");
                                return;
                            }
                            onQuestionChooseListener.onSubmit(questionId, msgType, getSelectList());
                        }
                    }
                });
                // Enabled state is read at bind time; itemClick's notifyDataSetChanged rebinds
                // this cell after each selection change.
                btn.setEnabled(hasSelected());
            }
        }

    }

    /**
     * Does nothing when the orientation is unchanged, avoiding a needless layout rebuild.
     */
    public void setVertial(boolean isVertical) {

        if (this.isVertical == isVertical)
            return;
        this.isVertical = isVertical;
        updateLayout();
    }

    /**
     * Vertical mode shows the separate submit button and drops the rule that places the grid below
     * the title; horizontal mode hides that button and restores the rule. The grid manager is then
     * rebuilt with the span count for the new orientation.
     */
    public void updateLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerRoot.getLayoutParams();
        if (isVertical) {
            chooseSubmitVer.setVisibility(View.VISIBLE);
            params.removeRule(RelativeLayout.BELOW);
        } else {
            chooseSubmitVer.setVisibility(View.GONE);
            params.addRule(RelativeLayout.BELOW, R.id.question_choose_title);
        }
        recyclerRoot.setLayoutParams(params);

        gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount(itemNum));
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshView();
    }


    /**
     * Whether the submit item is present is inferred from the item count: with itemNum 3, a
     * horizontal count of 3 means it is missing and is added (count 4), and switching to vertical
     * sees 3 < 4 and removes it.
     */
    public void refreshView() {
        // vertical mode uses the separate submit button, horizontal mode shows submit as a grid item
        if (isVertical) {
            if (itemNum < myAdapter.getItemCount()) {
                myAdapter.removeItem(submitBean);
            }
        } else {

            if (itemNum == myAdapter.getItemCount()) {
                myAdapter.addItem(submitBean);
            }
        }
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the grid but keeps chooseBeanList, so getSelectList still reads the last options.
     */
    public void cleanData() {
        if (myAdapter != null) {
            myAdapter.clear();
        }
    }

    /**
     * Receives the question id, msgType and the 1-based option numbers from getSelectList.
     */
    public interface OnQuestionChooseListener {
        void onSubmit(long id, int type, List<Long> list);
    }


    private OnQuestionChooseListener onQuestionChooseListener;

    /**
     * With no listener set, submit clicks do nothing.
     */
    public void setOnQuestionChooseListener(OnQuestionChooseListener l) {
        this.onQuestionChooseListener = l;
    }

    /**
     * Returns the id given to the last questionNotify call, or 0 before any.
     */
    public long getQuestionId()
    {
        return questionId;
    }


}
