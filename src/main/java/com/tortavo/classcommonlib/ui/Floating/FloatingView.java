/*
 * Builds the watermark view that FloatingWidget moves around: the four-argument constructor
 * inflates R.layout.floatingview into this layout, writes the student ID into its studentId
 * TextView in the given colour, and raises the view above its siblings.
 */
package com.tortavo.classcommonlib.ui.Floating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavo.classcommonlib.R;

public class FloatingView extends RelativeLayout {

    private TextView studentName;
    private TextView studentId;
    private TextView color;


    public FloatingView(Context context,String stuName,String stuId,String waterMarkColor) {
        super(context);
        init(context,stuName,stuId,waterMarkColor);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init(Context context,String stuName,String stuId,String waterMarkColor) {

        LayoutInflater.from(context).inflate(R.layout.floatingview, this);
        studentId = (TextView) findViewById(R.id.studentId);
        studentId.setText(stuId);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // colour must be given as #RRGGBB or #AARRGGBB.
        studentId.setTextColor(Color.parseColor(waterMarkColor));
        bringToFront();
    }

}
