/*
 * A result-view cell for one answer option. It shows a letter, a percent and a person count, with
 * a ring image behind them. The person count also sets isSelected, and setResult sets isResult.
 * render() uses these two flags to choose one of four ring drawables and loads it into the image
 * view with Glide. Call render() after setResult and setPersonNum, because the flags are only read
 * at that point.
 */
package com.tortavo.classcommonlib.chooseoption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.tortavo.classcommonlib.R;

/**
 * 圆形进度条选择饼图，用于结果查看
 */
public class CircleChoosePlayDataView extends RelativeLayout {

    // 竖立放置
    public static final int VIEWTYPE_VERTICAL = 1;
    // 水平放置
    public static final int VIEWTYPE_HORIZONTAL = 2;

    /**
     * Starts as horizontal. It is changed only by setType.
     */
    private int viewType = VIEWTYPE_HORIZONTAL;
    private boolean isResult = false;
    /**
     * This comes from the person count, not from any tap. Any count above zero counts as selected.
     */
    private boolean isSelected = false;

    private RelativeLayout horizontalLayout;
    private AppCompatImageView progress_circular_horizontal;
    private TextView choose_horizontal;
    private TextView percent_horizontal;
    private TextView num_horizontal;


    public CircleChoosePlayDataView(Context context) {
        super(context);
        init(context);
    }

    public CircleChoosePlayDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleChoosePlayDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circleview_playdata, this);

        horizontalLayout = (RelativeLayout) view.findViewById(R.id.horizontalLayout);
        progress_circular_horizontal = (AppCompatImageView) view.findViewById(R.id.progress_circular_horizontal);
        choose_horizontal = (TextView) view.findViewById(R.id.choose_horizontal);
        percent_horizontal = (TextView) view.findViewById(R.id.percent_horizontal);
        num_horizontal = (TextView) view.findViewById(R.id.num_horizontal);
    }

    /**
     * Only VIEWTYPE_VERTICAL hides the horizontal layout. Any other value shows it.
     */
    public void setType(int viewType) {
        this.viewType = viewType;
        if (viewType == VIEWTYPE_VERTICAL) {
            horizontalLayout.setVisibility(View.GONE);
        } else {
            horizontalLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setProgress(float progress) {
    }

    /**
     * For example, 3 shows "3人" and marks the option selected, while 0 shows "0人" and clears it.
     */
    public void setPersonNum(int personNum) {
        if (viewType == VIEWTYPE_VERTICAL) {
            num_horizontal.setText(personNum + "人");
        } else {
            num_horizontal.setText(personNum + "人");
        }
        isSelected = personNum>0;
    }

    /**
     * The caller passes a bare number and "%" is appended here, so "25" is shown as "25%".
     */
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

    public void setResult(boolean isResult) {
        this.isResult = isResult;
    }

    public void setCircleColor(String colorHex) {
    }

    /**
     * The four cases are: result and selected gives right_select, result only gives right,
     * selected only gives select, and neither gives none.
     */
    public void render() {
        int drawId;
        if (isResult&&isSelected) {
            drawId = R.drawable.question_circle_right_select;
        } else if (isResult) {
            drawId = R.drawable.question_circle_right;
        } else if (isSelected) {
            drawId = R.drawable.question_circle_select;
        } else {
            drawId = R.drawable.question_circle_none;
        }
        // The id is boxed as an Integer so that Glide loads it as a resource id.
        Glide.with(progress_circular_horizontal.getContext()).load(Integer.valueOf(drawId)).into(progress_circular_horizontal);
    }

    public void setShowNum(int showNum) {
    }
}
