/*
 * Lays out a single horizontal row of orange-bordered promotion tags, adding TextViews one by one
 * until the remaining width can no longer fit the next label. The width budget is the
 * screen-derived default width from init, or sumWidth when that was set to a non-zero value.
 * setSumWidth and setStartAndEndPaddingWidth must be called before layoutTags to take effect.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;

import java.util.List;

public class MallFavourableTypeView extends LinearLayout {

    private Context context;
    /**
     * Tag text size in sp. It is applied to each tag before measuring, so measureText works at
     * this size.
     */
    private int textSize = 10;
    private int maxWidth;
    private int sumWidth;       //标签总宽度
    private int startAndEndPaddingWidth;        //起始和终止的内边距
    public MallFavourableTypeView(Context context) {
        super(context);
        init(context);
    }

    public MallFavourableTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MallFavourableTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.maxWidth = DensityUtil2.getDefaultWidth(context, true);
        setOrientation(HORIZONTAL);
    }

    public void setSumWidth(int sumWidth){
        this.sumWidth = sumWidth;
    }

    public void setStartAndEndPaddingWidth(int startAndEndPaddingWidth){
        this.startAndEndPaddingWidth = startAndEndPaddingWidth;
    }

    /**
     * padding is used in pixels as the left margin between tags, while startAndEndPaddingWidth is
     * in dp and applied to all four sides. Each kept tag costs its text width, plus padding, plus
     * twice the side padding in px, plus a further 10 px. The loop stops at the first tag whose
     * text width is not smaller than what remains, dropping that tag and all later ones. Example:
     * with a 300 px budget, padding 8 and no side padding, a 60 px label leaves 300-60-8-10=222,
     * so the next label must be under 222 px.
     */
    public void layoutTags(int padding, List<String> tags) {
        // Cleared first so that repeated calls replace the old tags; a null or empty list leaves
        // the row empty.
        removeAllViews();
        if (tags == null || tags.size() == 0){
            return;
        }
        int restWidth = maxWidth;

        if (sumWidth!=0){
            restWidth = sumWidth;
        }
        for (int i = 0; i < tags.size(); i++) {
            String lable = tags.get(i);
            TextView tagView = new TextView(context);
            tagView.setBackgroundResource(R.drawable.common_radius_4dp_stroke_ff7a3e_shape);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (startAndEndPaddingWidth != 0){
                int px = DensityUtil2.dpToPx(context, startAndEndPaddingWidth);
                tagView.setPadding(px,px,px,px);
            }
            tagView.setGravity(Gravity.CENTER);
            tagView.setMaxLines(1);
            tagView.setTextColor(ContextCompat.getColor(context,R.color.color_FF7A3E));
            tagView.setText(lable);
            if (i!=0){
                setViewMargins(tagView,padding,0,0,0);
            }
            int textWdith = (int) tagView.getPaint().measureText(lable);
            // The check compares only the text width; this tag's margin and padding are subtracted
            // after it is accepted.
            if (restWidth <= textWdith) {
                break;
            }
            if (startAndEndPaddingWidth != 0){
                restWidth = (restWidth - textWdith - padding - DensityUtil2.dpToPx(context, startAndEndPaddingWidth * 2));
            }else {
                restWidth = (restWidth - textWdith - padding);
            }
            restWidth -= 10;
            addView(tagView);
        }
    }

    /**
     * Replaces the view's layout params with new WRAP_CONTENT ones, so any earlier params are
     * dropped; the margins are in pixels.
     */
    public void setViewMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin){

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        view.setLayoutParams(params);

    }
}
