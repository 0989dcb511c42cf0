/*
 * Draws one tag as a two-part pill. The left text view shows the tag's name on the tag's own
 * color, and the right one shows its count on a fixed light background. setData stores the three
 * values and redraws. The list of seconds is only stored here so a click handler in the container
 * can read it back.
 */
package com.tortavo.classcommonlib.ui.dots.dotmarkshow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 打点标签组件
 */
public class DotMarkItem extends BaseLayout {
    private AppCompatTextView markKeyTv;
    private AppCompatTextView markValueTv;
    private String color;


    private String name;
    private int count;
    /**
     * Holds the list reference passed to setTsList, not a copy, so sorting that list elsewhere is
     * seen here too.
     */
    public List<Integer> tsList = new ArrayList<>();

    public DotMarkItem(Context context) {
        super(context);
    }

    public DotMarkItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotMarkItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        markValueTv = (AppCompatTextView) bindViewId(R.id.mark_value_tv);
        markKeyTv = (AppCompatTextView) bindViewId(R.id.mark_key_tv);
        cornerVal = DensityUtil.dp2px(getContext(), 15);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dotmark_item;
    }

    @Override
    protected void initData() {
        // Draws values that setData stored before the text views were bound, since renderView
        // returns early while either view is null.
        renderView();
    }

    /**
     *
     * @param color 标签对应的颜色
     * @param name 标签名称
     * @param count 标签对应的打点计数
     */
    public void setData(String color, String name, int count) {
        this.color = color;
        this.name = name;
        this.count = count;
        renderView();
    }

    public void setTsList(List<Integer> tsList) {
        this.tsList = tsList;
    }

    public List<Integer> getTsList() {
        return tsList;
    }

    public void renderView() {
        if (markKeyTv == null || markValueTv == null) {
            return;
        }
        // Nothing is drawn until a color is set, because Color.parseColor cannot take null; a
        // malformed color string throws IllegalArgumentException there.
        if(color == null) {
            return;
        }
        updateMarkKeyTv();
        updateMarkValueTv();
    }

    private int cornerVal = 0;

    private void updateMarkKeyTv() {
        cornerVal = DensityUtil.dp2px(getContext(), 15);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(color));
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the left corners get the 15 dp rounding. The value view rounds the
        // other two corners, so the pair joins into one pill.
        gd.setCornerRadii(new float[]{cornerVal,cornerVal,0,0,0,0,cornerVal,cornerVal});
        markKeyTv.setBackground(gd);
        markKeyTv.setText(name);
    }

    private void updateMarkValueTv() {
        cornerVal = DensityUtil.dp2px(getContext(), 15);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#e6e3dc"));
        gd.setCornerRadii(new float[]{0,0,cornerVal,cornerVal,cornerVal,cornerVal,0,0});
        markValueTv.setBackground(gd);

        markValueTv.setText(count + "");
    }

}
