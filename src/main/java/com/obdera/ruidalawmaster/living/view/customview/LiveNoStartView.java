/*
 * A placeholder shown before a live session begins. It has a title line and an optional time line
 * below it. show writes the text first and then makes the view visible, and hide sets it to GONE.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

public class LiveNoStartView extends FrameLayout {
    private TextView prepareTv;
    private TextView prepareTimeTv;

    public LiveNoStartView(Context context) {
        super(context);
        initView(context);
    }

    public LiveNoStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveNoStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Inflated with no parent and then added, so both text views belong to this FrameLayout's
        // single child.
        View view = View.inflate(context, R.layout.new_live_no_start_layout, null);
        prepareTv = view.findViewById(R.id.new_live_tv_portrait_prepare);
        prepareTimeTv = view.findViewById(R.id.new_live_tv_portrait_prepare_time);
        addView(view);
    }

    public void show(String msg, String time, boolean titleOnly) {
        // The text is updated before the view turns visible, so it never shows stale content.
        this.updateText(msg, time, titleOnly);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void updateText(String title, String time, boolean titleOnly) {
        // Updating is skipped only when neither text view was found.
        if (prepareTv == null && prepareTimeTv == null)
            return;

        // When titleOnly is true, only the title appears and the time line is hidden. When false, the
        // time is shown below the title.
        if (titleOnly) {
            prepareTv.setText(title);
            prepareTimeTv.setVisibility(View.GONE);
        } else {
            prepareTv.setText(title);
            prepareTimeTv.setVisibility(View.VISIBLE);
            prepareTimeTv.setText(time);
        }
    }
}
