/*
 * Compound view with a title, a head count suffixed with "人" and a CircleProgress ring, all bound
 * from layout_circleresult in initView. The three setters write straight to those child views, so
 * they work only once initView has bound them.
 */
package com.tortavo.classcommonlib.ui.redbad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.chooseoption.CircleProgress;

public class CircleResultView extends BaseLayout {
    private AppCompatTextView titleTV,numTv;
    private CircleProgress circleProgress;
    public CircleResultView(Context context) {
        super(context);
    }

    public CircleResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        titleTV=(AppCompatTextView)bindViewId(R.id.result_title);
        numTv=(AppCompatTextView)bindViewId(R.id.num_tv);
        circleProgress=(CircleProgress)bindViewId(R.id.progress_circular);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_circleresult;
    }

    public void setTitle(String title){
        titleTV.setText(title);
    }
    public void setCount(int count){
        // A count of 5 displays as "5人".
        numTv.setText(count+"人");
    }
    public void setProgress(float progress){
        // The value is passed through unchanged; RedBadResult supplies a percentage on a 0 to 100
        // scale.
        circleProgress.setProgress(progress);
    }
}
