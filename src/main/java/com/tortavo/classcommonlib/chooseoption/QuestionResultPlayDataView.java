/*
 * Shows per-option answer statistics as a grid of circle views fed by a RecyclerView, with a
 * right/wrong verdict line above it. Callers push data through questionResultSync, which stores
 * it, labels each item with a letter from QuestionData.msgTypeMap and refills the adapter.
 * setVertial and updateLayout switch between a one-row layout placed below result_ll and a
 * multi-row grid. The span count is recomputed from the current item count on each data push and
 * each orientation change, and adapter refreshes are posted to the main thread's queue.
 */
package com.tortavo.classcommonlib.chooseoption;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.adapter.BaseRecyclerAdapter;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionResultPlayDataView extends BaseLayout {

  private TextView submitNumLabel, submitNumLabel2;
  private TextView submitNumTv, rightNumTv;
  private int msgType;
  /**
   * Held by reference, and updateView writes letters into these same beans, so the caller's
   * objects are changed.
   */
  private List<ResultItemBean> answerCount;
  private String rightPercent;
  private int totalResult;
  private int showNum;
  private RecyclerView recyclerView;
  private GridLayoutManager gridLayoutManager;
  /**
   * false keeps a single grid row with one column per option; true uses the multi-row spans from
   * getSpanCount.
   */
  private boolean isVertical = false;//默认
  private RelativeLayout recyclerRoot;
  private Handler handler;
  private MyAdapter myAdapter;

  public QuestionResultPlayDataView(Context context) {
    super(context);
  }

  public QuestionResultPlayDataView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public QuestionResultPlayDataView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void initView() {
    submitNumLabel = bindViewId(R.id.submit_num_label);
    submitNumLabel2 = bindViewId(R.id.submit_num_label2);
    submitNumTv = bindViewId(R.id.submit_num_value);
    rightNumTv = bindViewId(R.id.right_num_value);
    recyclerRoot = bindViewId(R.id.result_recycler_root);
    recyclerView = bindViewId(R.id.result_recycler_view);
    // Starts at one column because there is no data yet; updateLayout below keeps it while
    // answerCount is null.
    gridLayoutManager = new GridLayoutManager(getContext(), 1);
    recyclerView.setLayoutManager(gridLayoutManager);
    myAdapter = new MyAdapter(getContext());
    recyclerView.setAdapter(myAdapter);
    // Bound to the main looper so that refreshView's posted work always runs on the main thread.
    handler = new Handler(Looper.getMainLooper());
    updateLayout();
  }

  @Override protected int getLayoutId() {
    return R.layout.layout_questionresult2_playdata;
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

  /**
   * True when at least one option is flagged as a correct answer (isResult 1). With no flagged
   * option, or an empty list, the verdict line is hidden because there is nothing to judge
   * against.
   */
  private boolean isShowResultText() {
    for (ResultItemBean resultItemBean : answerCount) {
      if (resultItemBean.getIsResult() == 1) {//此选项是正确答案
        return true;
      }
    }
    return false;
  }

  /**
   * Right only when every correct option has a nonzero count and every other option has zero. For
   * example, A correct with 3 and B wrong with 0 gives true, while B with 1 gives false. An empty
   * list yields true.
   */
  private boolean isAnswerRight() {
    for (ResultItemBean resultItemBean : answerCount) {
      //只要有一个正确答案没有选中或者非正确答案已经被选中，就回答错误
      if (resultItemBean.getIsResult() == 1) {
        if (resultItemBean.getQuestionCount() == 0) {
          return false;
        }
      } else {
        if (resultItemBean.getQuestionCount() > 0) {
          return false;
        }
      }
    }
    return true;
  }

  private void updateView() {
    String submitNumStr = isAnswerRight() ? "恭喜你答对了!" : "很遗憾,答错了!";
    boolean isVisibiltySubmitNumLabel = isShowResultText();
    submitNumLabel.setText(submitNumStr);
    submitNumLabel.setVisibility(isVisibiltySubmitNumLabel ? View.VISIBLE : View.GONE);
    // Letters are assigned by list position, so item i gets letters[i] regardless of its question
    // index.
    List<String> letters = QuestionData.msgTypeMap.get(msgType);
    for (int i = 0; i < answerCount.size(); i++) {
      ResultItemBean resultItemBean = answerCount.get(i);
      resultItemBean.setLetter(letters.get(i));
    }

    // Clearing before addAll replaces the previous round's items instead of appending to them.
    myAdapter.clear();
    myAdapter.addAll(answerCount);

    // A new manager is needed because the span follows the item count; for example, 4 options in
    // horizontal mode give 4 columns.
    gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount(answerCount.size()));
    recyclerView.setLayoutManager(gridLayoutManager);
  }

  public void reSet() {
    myAdapter.clear();
  }

  /**
   * Horizontal mode uses one column per option so all options fit in one row, with 0 mapped to 1
   * because GridLayoutManager rejects a span count below 1. Vertical mode maps 1→1, 2→2, 4→2 (a
   * 2×2 grid), and 3, 5 or 6→3 (5 gives rows of 3 and 2). Any other count, including 0 or more
   * than 6, gives 6.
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
    // An unchanged flag returns early, avoiding a manager rebuild and a needless refresh.
    if (isVertical == is) return;
    this.isVertical = is;
    updateLayout();
  }

  /**
   * 不在单选对话框中需要横竖屏的地方可以使用这个方法，横竖对应的的布局
   */
  public void updateLayout() {
    // recyclerRoot is null until initView has bound the views, so calls made before then do
    // nothing.
    if (recyclerRoot == null) return;
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) recyclerRoot.getLayoutParams();
    // Vertical mode drops the BELOW rule so the grid is no longer placed under result_ll;
    // horizontal mode restores it.
    if (isVertical) {
      layoutParams.removeRule(RelativeLayout.BELOW);
    } else {
      layoutParams.addRule(RelativeLayout.BELOW, R.id.result_ll);
    }
    // With no data yet, the existing manager is reused and keeps its current span count.
    if (answerCount != null) {
      gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount(answerCount.size()));
    }
    recyclerView.setLayoutManager(gridLayoutManager);
    refreshView();
  }

  public void refreshView() {
    if (handler == null) return;
    // Posting defers notifyDataSetChanged to a later main-thread turn, after the layout manager
    // swap above.
    handler.post(new Runnable() {
      @Override public void run() {
        if (myAdapter == null) return;
        myAdapter.notifyDataSetChanged();
      }
    });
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
          R.layout.item_questionresult_playdata, parent, false);
      return new BaseViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, ResultItemBean data,
        int position) {
      // The percent arrives as a string and is parsed for the progress value, so "37.5" gives
      // 37.5f, while a non-numeric string throws NumberFormatException here.
      CircleChoosePlayDataView circleChooseView =
          ((BaseViewHolder) holder).getView(R.id.circle_choose_view);
      circleChooseView.setPercent(data.getSelectPercent());
      circleChooseView.setPersonNum(data.getQuestionCount());
      circleChooseView.setProgress(Float.parseFloat(data.getSelectPercent()));
      circleChooseView.setShowNum(showNum);
      circleChooseView.setLetter(data.getLetter());
      // Only an isResult of 1 marks the circle as a correct answer.
      circleChooseView.setResult(data.getIsResult() == 1);
      circleChooseView.render();
    }
  }
}
