/*
 * An option cell that draws a live progress ring. It inflates layout_circleview and sets up the
 * CircleProgress inside it with a 35dp outer radius, a 1.9dp ring and zero progress. The setters
 * then pass the letter, percent, count, progress and inner color on to the child views. setShowNum
 * decides whether the person count is visible at all.
 */
package com.tortavo.classcommonlib.chooseoption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.utils.DensityUtil;

/**
 * 圆形进度条选择饼图
 */
public class CircleChooseView extends RelativeLayout {

    // 竖立放置
    public static final int VIEWTYPE_VERTICAL = 1;
    // 水平放置
    public static final int VIEWTYPE_HORIZONTAL = 2;

    /**
     * Starts as horizontal. setType changes only the visibility of horizontalLayout.
     */
    private int viewType = VIEWTYPE_HORIZONTAL;

    private RelativeLayout horizontalLayout;
    private CircleProgress progress_circular_horizontal;
    private TextView choose_horizontal;
    private TextView percent_horizontal;
    private TextView num_horizontal;


    public CircleChooseView(Context context) {
        super(context);
        init(context);
    }

    public CircleChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circleview, this);

        horizontalLayout = (RelativeLayout) view.findViewById(R.id.horizontalLayout);
        progress_circular_horizontal = (CircleProgress) view.findViewById(R.id.progress_circular_horizontal);
        // Sizes are converted to pixels first. CircleProgress.setData then puts the filled inner
        // circle at 35 − 1.9 = 33.1dp and centres the ring stroke at 34.05dp.
        progress_circular_horizontal.setData(DensityUtil.dp2px(context, 35f), DensityUtil.dp2px(context, 1.9f));
        // Zero progress makes CircleProgress skip the arc, so only the background ring shows at
        // first.
        progress_circular_horizontal.setProgress(0);
        choose_horizontal = (TextView) view.findViewById(R.id.choose_horizontal);
        percent_horizontal = (TextView) view.findViewById(R.id.percent_horizontal);
        num_horizontal = (TextView) view.findViewById(R.id.num_horizontal);
    }

    /**
     * Only VIEWTYPE_VERTICAL hides the horizontal layout. Every other value shows it.
     */
    public void setType(int viewType) {
        this.viewType = viewType;
        if (viewType == VIEWTYPE_VERTICAL) {
            horizontalLayout.setVisibility(View.GONE);
        } else {
            horizontalLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress is measured against a total of 100, so 25 draws a quarter ring starting at the top.
     */
    public void setProgress(float progress) {
        progress_circular_horizontal.setProgress(progress);
    }

    public void setPersonNum(int personNum) {
        if (viewType == VIEWTYPE_VERTICAL) {
            num_horizontal.setText(personNum + "人");
        } else {
            num_horizontal.setText(personNum + "人");
        }
    }

    public void setPercent(String percent) {
        if (viewType == VIEWTYPE_VERTICAL) {
            percent_horizontal.setText(percent + "%");
        } else {
            percent_horizontal.setText(percent + "%");
        }
    }

    public void setLetter(String letter) {
        if (viewType == VIEWTYPE_VERTICAL) {
            choose_horizontal.setText(letter);
        } else {
            choose_horizontal.setText(letter);
        }
    }

    /**
     * The hex string goes through Color.parseColor, which throws IllegalArgumentException on an
     * unparsable value.
     */
    public void setCircleColor(String colorHex) {
        progress_circular_horizontal.setCircleColor(colorHex);
    }

    /**
     * Only the value 1 shows the count. Any other value removes it from layout with GONE.
     */
    public void setShowNum(int showNum) {
        num_horizontal.setVisibility(showNum == 1 ? View.VISIBLE : GONE);
    }
}
