/*
 * Shows a classroom question as a grid of option buttons and reports the chosen answers to
 * listeners. questionNotify stores the question's id, type, option count and choice mode, then
 * updateView builds one ChooseBean per option and fills the adapter. Clicking an option goes
 * through itemClick, which toggles selection under single- or multi-choice rules. The submit
 * buttons turn the selection into 1-based option numbers for OnQuestionChooseListener.
 * updateLayout picks which submit button shows and the grid column count from orientation and quiz
 * mode, while the page buttons forward to OnQuestionPageListener.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.adapter.BaseRecyclerAdapter;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionMutilChooseView extends BaseLayout {

    private OnQuestionChooseListener onQuestionChooseListener;
    private OnQuestionPageListener onQuestionPageListener;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new instance on every updateView and updateLayout, because the column count
     * depends on both itemNum and isVertical.
     */
    GridLayoutManager gridLayoutManager;
    private TextView question_choose_title; //老师发起问答(单选或多选)
    private MyAdapter myAdapter;

    private Button chooseSubmitHor;
    private Button chooseSubmitVer;
    private Button chooseSubmitVer2;
    private ViewGroup chooseSubmitVerLayout;
    private List<ChooseBean> chooseBeanList;
    private long questionId;
    /**
     * Key into QuestionData.msgTypeMap, which supplies the option labels; values 0 and 1 also
     * force itemNum to 2 in questionNotify.
     */
    private int msgType = 0;
    private int itemNum = 2;  //选项数量 A.B.C.D.E.F.
    private int multiple = 0;//是否多选 订制是0单选 1多选
    private boolean isVertical = false;
    private RelativeLayout recyclerRoot;
    private Button preBtn;
    private Button nextBtn;
    private TextView mutil_question_detail;
    /**
     * Quiz mode: changes the title, shows the page detail text, and makes submit report no
     * answers, leaving collection to the listener.
     */
    private boolean isMutilQuestion = false;
    /**
     * 1-based option numbers to preselect, matched by isAnswerSelected; same numbering that
     * getSelectList produces.
     */
    private List<Long> answerList;


    public void setOnQuestionPageListener(OnQuestionPageListener onQuestionPageListener) {
        this.onQuestionPageListener = onQuestionPageListener;
    }

    public void setOnQuestionChooseListener(OnQuestionChooseListener onQuestionChooseListener) {
        this.onQuestionChooseListener = onQuestionChooseListener;
    }

    public QuestionMutilChooseView(Context context) {
        super(context);
    }

    public QuestionMutilChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionMutilChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        chooseSubmitHor = (Button) bindViewId(R.id.chooseSubmitHor);
        chooseSubmitVer = (Button) bindViewId(R.id.chooseSubmitVer);
        chooseSubmitVer2 = (Button) bindViewId(R.id.chooseSubmitVer2);
        chooseSubmitVerLayout = (ViewGroup) bindViewId(R.id.chooseSubmitVer_layout);

        preBtn = (Button) bindViewId(R.id.pre_btn);
        nextBtn = (Button) bindViewId(R.id.nex_btn);
        preBtn.setSelected(false);
        nextBtn.setSelected(false);
        mutil_question_detail = (TextView) bindViewId(R.id.mutil_question_detail);

        recyclerRoot = (RelativeLayout) bindViewId(R.id.recycle_root);
        question_choose_title = (TextView) bindViewId(R.id.question_choose_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Placeholder single-column manager; updateView and updateLayout below replace it with one
        // sized to the options.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        myAdapter = new MyAdapter(getContext());
        recyclerView.setAdapter(myAdapter);
        // Builds the default two-option list from msgType 0 before any questionNotify arrives, so
        // chooseBeanList is non-null for getSelectList.
        updateView();
        updateLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_questionmutilchoose;
    }

    @Override
    protected void initData() {
        reSet();
        initEvent();
    }


    /**
     * Only stores the flag; title, detail text and button visibility follow on the next
     * questionNotify or updateLayout.
     */
    public void setMutilQuestion(boolean mutilQuestion) {
        isMutilQuestion = mutilQuestion;
    }
    /**
     * 初始化事件
     */
    private void initEvent() {
        // Only visible outside quiz mode, so it repeats the single-question path of sumbitQuestion
        // without checking isMutilQuestion.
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

        chooseSubmitVer2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitQuestion();
            }
        });
        chooseSubmitVer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitQuestion();
            }
        });

        preBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQuestionPageListener != null) {
                    onQuestionPageListener.onPrePage();
                }
            }
        });
        nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQuestionPageListener != null) {
                    onQuestionPageListener.onNextPage();
                }
            }
        });

    }

    /**
     * Outside quiz mode an empty selection shows a toast and nothing is sent; in quiz mode
     * onSubmit is called with 0, 0 and null whatever is selected.
     */
    private void sumbitQuestion() {
        if(!isMutilQuestion){
            //选择器 提交答案
            if (onQuestionChooseListener != null) {
                if (getSelectList().size() == 0) {
                    showToast("请先选择答案");
                    return;
                }
                onQuestionChooseListener.onSubmit(questionId, msgType, getSelectList());
            }
        }else if (onQuestionChooseListener != null) {
            onQuestionChooseListener.onSubmit(0,0,null);
        }
    }

    /**
     * Converts selection to 1-based option numbers, e.g. four options with the second and fourth
     * selected give [2, 4].
     */
    public  List<Long> getSelectList(){
        List<Long> selectList=new ArrayList<>();
        for(int i=0;i<chooseBeanList.size();i++){
            if(chooseBeanList.get(i).isSelected()){
                selectList.add(i+1L);
            }
        }
        return selectList;
    }

    /**
     * 重置
     */
    public void reSet() {
        myAdapter.clear();
    }

    /**
     * 恢复状态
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
     * Labels come from QuestionData.msgTypeMap for msgType, and that list must hold at least
     * itemNum names or names.get(i) fails. Each new bean is preselected when answerList contains
     * its 1-based number.
     */
    private void updateView() {
        if(!isMutilQuestion){
            mutil_question_detail.setVisibility(GONE);
            if (multiple == 0) {
                question_choose_title.setText("老师发起问答，请作答(单选)");
            } else {
                question_choose_title.setText("老师发起问答，请作答(多选)");
            }
        }else{
            question_choose_title.setText("老师发起小测验，请作答");
            mutil_question_detail.setVisibility(VISIBLE);
        }
        reSet();
        List<String> names = QuestionData.msgTypeMap.get(msgType);
        chooseBeanList = new ArrayList<>();
        for (int i = 0; i < itemNum; i++) {
            ChooseBean bean = new ChooseBean(names.get(i));
            if(isAnswerSelected(i + 1)){
                bean.setSelected(true);
            }
            chooseBeanList.add(bean);
        }
        gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount(itemNum));
        recyclerView.setLayoutManager(gridLayoutManager);
        myAdapter.clear();
        myAdapter.addAll(chooseBeanList);
    }

    /**
     * msgType 0 or 1 always gets two options whatever num says. answerList is left as is, so
     * answers passed by an earlier call still preselect matching options.
     */
    public void questionNotify(long questionId, int primaryType, int num, int renewal) {
        this.questionId = questionId;
        this.msgType = primaryType;
        this.itemNum = num;
        this.multiple = renewal;
        if (msgType == 0 || msgType == 1) {
            this.itemNum = 2;
        }
        updateView();

    }

    /**
     * Same as the overload above but also replaces answerList, so a null or empty list preselects
     * nothing.
     */
    public void questionNotify(long questionId, int primaryType, int num, int renewal, List<Long> answerList) {
        this.questionId = questionId;
        this.msgType = primaryType;
        this.itemNum = num;
        this.multiple = renewal;
        if (msgType == 0 || msgType == 1) {
            this.itemNum = 2;
        }
        this.answerList = answerList;
        updateView();
    }

    /**
     * Single-choice mode clears all beans first; if the clicked bean is one of them it is false
     * before the toggle and always ends selected, so clicking it again does not deselect it. Any
     * nonzero multiple toggles freely.
     */
    private void itemClick(ChooseBean bean) {
        if (multiple == 0) {
            reSetStatus();
            bean.setSelected(!bean.isSelected());
        } else {
            bean.setSelected(!bean.isSelected());
        }
        // Rebinds every row so all buttons show the new selection, including those cleared by
        // reSetStatus.
        myAdapter.notifyDataSetChanged();
        if (onQuestionPageListener != null) {
            onQuestionPageListener.onItemClick();
        }
    }

    private class MyAdapter extends BaseRecyclerAdapter<ChooseBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questionchoose, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, final ChooseBean item, int position) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            AppCompatButton questionChooseBtn = (AppCompatButton) baseHolder.getView(R.id.question_choose_btn);
            questionChooseBtn.setText(item.getName());
            questionChooseBtn.setSelected(item.isSelected());
            questionChooseBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(item);
                }
            });
        }


    }

    /**
     * Horizontal puts every option in one row, with at least one column when num is 0. Vertical
     * wraps: 4 gives a 2x2 grid, 5 gives 3 columns (rows of 3 and 2), and 0 or more than 6 falls
     * back to 6 columns.
     */
    private int getSpanCount(int num) {
        int size = 0;
        if (!isVertical) {
            if(num==0){
                size=1;
            }else {
                size = num;
            }
        } else {
            if (num == 1) {
                size = 1;
            } else if (num == 2) {
                size = 2;
            } else if (num == 3 || num == 5 || num == 6) {
                size = 3;
            } else if (num == 4) {
                size = 2;
            } else {
                size = 6;
            }
        }
        return size;
    }

    /**
     * Skips the relayout when the orientation is unchanged.
     */
    public void setVertial(boolean vertial) {
        if (isVertical == vertial) {
            return;
        }
        isVertical = vertial;
        updateLayout();
    }

    /**
     * Quiz mode always shows chooseSubmitVerLayout in either orientation; otherwise
     * chooseSubmitVer shows when vertical and chooseSubmitHor when horizontal. The grid is rebuilt
     * because getSpanCount depends on isVertical.
     */
    public void updateLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerRoot.getLayoutParams();
        if (isVertical) {
            if(!isMutilQuestion){
                chooseSubmitVer.setVisibility(VISIBLE);
                chooseSubmitHor.setVisibility(GONE);
                chooseSubmitVerLayout.setVisibility(GONE);
            }else{
                chooseSubmitVerLayout.setVisibility(VISIBLE);
                chooseSubmitVer.setVisibility(GONE);
                chooseSubmitHor.setVisibility(GONE);
            }
        } else {
            if(!isMutilQuestion){
                chooseSubmitVerLayout.setVisibility(GONE);
                chooseSubmitVer.setVisibility(GONE);
                chooseSubmitHor.setVisibility(VISIBLE);
            }else{
                chooseSubmitVerLayout.setVisibility(VISIBLE);
                chooseSubmitVer.setVisibility(GONE);
                chooseSubmitHor.setVisibility(GONE);
            }

        }
        gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount(itemNum));
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshView();
    }

    public void refreshView() {
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike reSet, guards against the adapter not yet being created.
     */
    public void cleanData() {
        if (myAdapter != null) {
            myAdapter.clear();
        }
    }

    public long getQuestionId() {
        return questionId;
    }


    /**
     * Selected state drives the buttons' look: pre is selected unless on the first page, next
     * unless on the last. currentPageNumber is 0-based, e.g. page 0 of 5 in single choice shows
     * "1.单选题，共5题。".
     */
    public void setPageBtnStatus(boolean isFirst, boolean isEnd,boolean sumbitQusetionBtnEnabled,int allPage,int currentPageNumber) {
        preBtn.setSelected(!isFirst);
        nextBtn.setSelected(!isEnd);
        chooseSubmitVer2.setSelected(sumbitQusetionBtnEnabled);
        String  question=multiple==0?"单选题":"多选题";
        mutil_question_detail.setText((currentPageNumber+1)+"."+question+"，共"+allPage+"题。");
    }

    /**
     * index is 1-based and compared against the long values after widening; a null or empty
     * answerList means nothing is preselected.
     */
    public boolean isAnswerSelected(int index){
        if(answerList==null||answerList.size()==0){
            return false;
        }
        for(long i:answerList){
            if(i==index){
                return true;
            }
        }
        return false;
    }

    public interface OnQuestionPageListener {

        void onNextPage();

        void onPrePage();

        /**
         * Fired after every option toggle, after the adapter refresh.
         */
        void onItemClick();
    }

    /**
     * In quiz mode onSubmit is called with questionId 0, msgType 0 and a null answerList.
     */
    public interface OnQuestionChooseListener {
        /**
         * 提交问题
         *
         * @param questionId 问题id
         * @param msgType    问题类型
         * @param answerList 答案列表
         */
        void onSubmit(long questionId, int msgType, List<Long> answerList);
    }
}
