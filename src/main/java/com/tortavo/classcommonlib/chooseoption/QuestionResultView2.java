/*
 * Paged variant of the result view: option statistics fill a RecyclerView grid of circle views,
 * and previous/next buttons appear when multi-question mode is on. questionResultSync stores the
 * data and rebuilds the adapter contents and the span count. setVertial and updateLayout switch
 * between a one-row layout below result_ll and a multi-row grid. Page clicks only forward to
 * OnQuestionPageListener; this view never changes pages itself, so new data arrives only through
 * questionResultSync and setPageBtnStatus.
 */
package com.tortavo.classcommonlib.chooseoption;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.adapter.BaseRecyclerAdapter;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionResultView2 extends BaseLayout {

  private TextView submitNumLabel, submitNumLabel2;
  private ViewGroup questionResultBtnLayout;
  private TextView mutil_question_detail;
  private TextView submitNumTv, rightNumTv;
  private int msgType;
  private List<ResultItemBean> answerCount;
  private String rightPercent;
  private int totalResult;
  private int showNum;
  private RecyclerView recyclerView;
  private GridLayoutManager gridLayoutManager;
  private boolean isVertical = false;//默认
  private RelativeLayout recyclerRoot;
  private Handler handler;
  private MyAdapter myAdapter;
  private Button preBtn, nextBtn;
  /**
   * Can be set before the views exist; initView then applies it to the page buttons and the
   * question label.
   */
  private boolean isMutilQuestion = false;

  /**
   * Callbacks fired by the previous and next buttons; when no listener is set, the clicks do
   * nothing.
   */
  public interface OnQuestionPageListener {
    void onPrePage();
    void onNextPage();
  }

  private OnQuestionPageListener onQuestionPageListener;

  public void setOnQuestionPageListener (OnQuestionPageListener onQuestionPageListener) {
    this.onQuestionPageListener = onQuestionPageListener;
  }

  public QuestionResultView2(Context context) {
    super(context);
  }

  public QuestionResultView2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public QuestionResultView2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  /**
   * Shows or hides the page buttons, and the per-question label follows their visibility.
   */
  public void setMutilQuestion(boolean isMutilQuestion) {
    this.isMutilQuestion = isMutilQuestion;
    if (questionResultBtnLayout != null) {
      questionResultBtnLayout.setVisibility(isMutilQuestion ? View.VISIBLE : View.GONE);
    }
    if (mutil_question_detail != null) {
      mutil_question_detail.setVisibility(questionResultBtnLayout.getVisibility());
    }
  }

  @Override protected void initView() {
    submitNumLabel = bindViewId(R.id.submit_num_label);
    submitNumLabel2 = bindViewId(R.id.submit_num_label2);
    submitNumTv = bindViewId(R.id.submit_num_value);
    rightNumTv = bindViewId(R.id.right_num_value);
    recyclerRoot = bindViewId(R.id.result_recycler_root);
    recyclerView = bindViewId(R.id.result_recycler_view);
    gridLayoutManager = new GridLayoutManager(getContext(), 1);
    recyclerView.setLayoutManager(gridLayoutManager);
    myAdapter = new MyAdapter(getContext());
    recyclerView.setAdapter(myAdapter);
    /*设置分页*/
    questionResultBtnLayout = bindViewId(R.id.questionResultbtn_view);
    mutil_question_detail = bindViewId(R.id.right_num_label);
    // Applies a flag that setMutilQuestion may have set before the views were bound.
    questionResultBtnLayout.setVisibility(isMutilQuestion ? View.VISIBLE : View.GONE);
    mutil_question_detail.setVisibility(questionResultBtnLayout.getVisibility());
    preBtn = bindViewId(R.id.pre_btn);
    nextBtn = bindViewId(R.id.nex_btn);
    // Both start unselected; setPageBtnStatus later marks a button selected when there is no page
    // in that direction.
    preBtn.setSelected(false);
    nextBtn.setSelected(false);
    handler = new Handler(Looper.getMainLooper());
    // answerCount is still null here, so this keeps the one-column manager and only sets the BELOW
    // rule.
    updateLayout();
    /*设置分页*/
    preBtn.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if(onQuestionPageListener != null){
          onQuestionPageListener.onPrePage();
        }
      }
    });
    nextBtn.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if(onQuestionPageListener != null){
          onQuestionPageListener.onNextPage();
        }
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.layout_questionresult2;
  }

  @Override protected void initData() {
    reSet();
  }

  /**
   * 展示统计数据
   *
   * @param msgType 选项的种类类型
   * @param answerCount 作答统计数据
   * @param rightPercent 正确率
   * @param totalResult 总人数
   * @param showNum 是否显示人数，1为显示
   */
  public void questionResultSync(int msgType, List<ResultItemBean> answerCount, String rightPercent,
      int totalResult, int showNum) {
    this.msgType = msgType;
    this.answerCount = answerCount;
    this.rightPercent = rightPercent;
    this.totalResult = totalResult;
    this.showNum = showNum;
    updateView();
  }

  private void updateView() {
    // Any exception is printed and the remaining steps are skipped, so the adapter can keep the
    // previous round's items.
    try {
      submitNumTv.setVisibility(showNum == 1 ? View.VISIBLE : View.GONE);
      submitNumLabel.setVisibility(showNum == 1 ? View.VISIBLE : View.GONE);
      // A showNum of 1 shows the count and both labels; any other value hides them.
      submitNumLabel2.setVisibility(showNum == 1 ? View.VISIBLE : View.GONE);
      submitNumTv.setText(totalResult + "");
      rightNumTv.setText(rightPercent + "%");
      List<String> letters = QuestionData.msgTypeMap.get(msgType);
      for (int i = 0; i < answerCount.size(); i++) {
        ResultItemBean resultItemBean = answerCount.get(i);
        // Letters are applied only where a list exists for msgType and covers position i; other
        // items keep whatever letter they already had.
        if (letters != null && letters.size() > i) {
          resultItemBean.setLetter(letters.get(i));
        }
      }

      // Calling clear before addAll replaces the previous items instead of appending to them.
      myAdapter.clear();
      myAdapter.addAll(answerCount);

      // Rebuilt because the span depends on the item count; for example, 5 options give 3 columns
      // in vertical mode and 5 in horizontal mode.
      gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount(answerCount.size()));
      recyclerView.setLayoutManager(gridLayoutManager);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reSet() {
    myAdapter.clear();
  }

  /**
   * Horizontal mode uses one column per option, with 0 mapped to 1 because GridLayoutManager needs
   * at least 1. Vertical mode maps 1→1, 2→2, 4→2, and 3, 5 or 6→3. Any other count, including 0 or
   * more than 6, gives 6.
   */
  private int getSpanCount(int count) {
    if (!isVertical) {
      return (count == 0) ? 1 : count;
    }

    if (count == 1) {
      return 1;
    } else if (count == 2) {
      return 2;
    } else if (count == 3 || count == 5 || count == 6) {
      return 3;
    } else if (count == 4) {
      return 2;
    } else {
      return 6;
    }
  }

  /**
   * 不在单选对话框中需要横竖屏的地方可以使用这个方法，横竖对应的的布局
   *
   * @param is 是否竖屏
   */
  public void setVertial(boolean is) {
    // An unchanged orientation returns early, avoiding a layout manager rebuild and a refresh.
    if (isVertical == is) return;
    this.isVertical = is;
    updateLayout();
  }

  /**
   * 不在单选对话框中需要横竖屏的地方可以使用这个方法，横竖对应的的布局
   */
  public void updateLayout() {
    // Returns early when called before initView has bound the views.
    if (recyclerRoot == null) return;
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) recyclerRoot.getLayoutParams();
    // Vertical mode removes the BELOW rule on the grid root; horizontal mode places it under
    // result_ll.
    if (isVertical) {
      layoutParams.removeRule(RelativeLayout.BELOW);
    } else {
      layoutParams.addRule(RelativeLayout.BELOW, R.id.result_ll);
    }
    if (answerCount != null) {
      gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount(answerCount.size()));
    }
    recyclerView.setLayoutManager(gridLayoutManager);
    refreshView();
  }

  public void refreshView() {
    if (handler == null) return;
    // The refresh is queued on the main thread and runs after the current main-thread work, such
    // as the manager swap.
    handler.post(new Runnable() {
      @Override public void run() {
        if (myAdapter == null) return;
        myAdapter.notifyDataSetChanged();
      }
    });
  }

  /*分页数据实现*/
  public void setPageBtnStatus(boolean hasPreItem, boolean hasNextItem, int currentPage, int questionIndex){
    // Selected means there is no page in that direction, hence the negation. questionIndex is
    // zero-based, so 0 appears as question 1 in the label.
    preBtn.setSelected(!hasPreItem);
    nextBtn.setSelected(!hasNextItem);
    mutil_question_detail.setText("第"+(questionIndex+1)+"题正确率：");
  }

  /**
   * 清除所有投票数据
   */
  public void cleanData() {
    if(myAdapter != null) myAdapter.clear();
  }

  private class MyAdapter extends BaseRecyclerAdapter<ResultItemBean> {

    public MyAdapter(Context context) {
      super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(
          R.layout.item_questionresult, parent, false);
      return new BaseViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, ResultItemBean data,
        int position) {
      // The percent string is parsed for the progress arc, so a non-numeric value throws
      // NumberFormatException. updateView's try block does not catch it, because binding happens
      // later during RecyclerView layout.
      CircleChooseView circleChooseView = ((BaseViewHolder) holder).getView(R.id.circle_choose_view);
      circleChooseView.setPercent(data.getSelectPercent());
      circleChooseView.setPersonNum(data.getQuestionCount());
      circleChooseView.setProgress(Float.parseFloat(data.getSelectPercent()));
      circleChooseView.setShowNum(showNum);
      circleChooseView.setLetter(data.getLetter());
    }
  }
}
