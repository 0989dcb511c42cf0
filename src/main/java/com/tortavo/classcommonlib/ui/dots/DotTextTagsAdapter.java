/*
 * Supplies the tag cloud with one colored text view per DotTagBean in a list. getView reads the
 * bean at a position for its text and color and wires a tap on it to the OnDot3DTagListener set
 * here. getCount and getItem answer from the same list, so positions match one to one.
 */
package com.tortavo.classcommonlib.ui.dots;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landavex.tagcloudlib.view.TagsAdapter;

import java.util.ArrayList;
import java.util.List;

public class DotTextTagsAdapter extends TagsAdapter{

    private OnDot3DTagListener onDot3DTagListener;

    public void setOnDot3DTagListener(OnDot3DTagListener onDot3DTagListener) {
        this.onDot3DTagListener = onDot3DTagListener;
    }

    //文案合集
    private List<DotTagBean> dataSet = new ArrayList<>();

    public DotTextTagsAdapter(List<DotTagBean> strings) {
        // Stores the given list as is, so later changes to that list show up in getCount and
        // getItem.
        dataSet = strings;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        // A new TextView is built on every call; each tap reads the bean again at the same
        // position.
        TextView tv = new TextView(context);
        tv.setText(dataSet.get(position).getName());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        tv.setGravity(Gravity.CENTER);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDot3DTagListener != null){
                    onDot3DTagListener.onTagClick(dataSet.get(position).getType(),dataSet.get(position).getColor(),dataSet.get(position).getName());
                }
            }
        });

        // Color.parseColor throws IllegalArgumentException for a color string it can't parse, so
        // each bean's color must be a valid color string such as "#E0B35F".
        tv.setTextColor(Color.parseColor(dataSet.get(position).getColor()));
        return tv;
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // fake max popular is 7;
        return position % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor, float alpha) {

    }
}
