/*
 * A page counter bar: it inflates its own layout, shows the current and total page text that
 * callers set, and turns taps on the before and after text views into onLeftClick and onRightClick
 * on a single registered listener. Taps made before a listener is set do nothing. isShowPageUpView
 * switches between a mode with arrows and a rounded background and a mode without arrows.
 */
package com.tortavo.classwhiteboardview.whiteboard.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortavo.classwhiteboardview.R;

public class PageCountView extends RelativeLayout {

    private RelativeLayout rootLayout;

    private TextView go_page_before, go_page_after, docImagePageNum, docImageallPageNumTv;


    public PageCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PageCountView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_pageconuntnum, this);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        go_page_before = (TextView) findViewById(R.id.go_page_before);
        go_page_after = (TextView) findViewById(R.id.go_page_after);
        docImagePageNum = (TextView) findViewById(R.id.docImagePageNum);
        docImageallPageNumTv = (TextView) findViewById(R.id.docImageallPageNumTv);

        go_page_before.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTurnPageClickListener != null) {
                    onTurnPageClickListener.onLeftClick();

                }
            }
        });

        go_page_after.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTurnPageClickListener != null) {
                    onTurnPageClickListener.onRightClick();

                }

            }
        });

    }


    /**
     * true shows both arrow views with the rounded background; false hides them and uses the plain
     * background.
     */
    public void isShowPageUpView(boolean isRecycle) {

        if (isRecycle) {

            go_page_after.setVisibility(VISIBLE);
            go_page_before.setVisibility(VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.background_view_rounded_textnum);

        } else {
            go_page_after.setVisibility(GONE);
            go_page_before.setVisibility(GONE);
            rootLayout.setBackgroundResource(R.drawable.background_view_textnum);
        }

    }

    /**
     * Replaces any earlier listener; passing null makes the arrow taps do nothing.
     */
    public void setOnTurnPageClickListener(OnTurnPageClickListener onTurnPageClickListener) {
        this.onTurnPageClickListener = onTurnPageClickListener;
    }


    private OnTurnPageClickListener onTurnPageClickListener;


    /**
     * The text is shown as given, with no range check against the total.
     */
    public void updateCurrPageNum(String currPageNum) {

        docImagePageNum.setText(currPageNum);

    }


    public void updateTotalPageNum(String totalPageNum) {
        docImageallPageNumTv.setText(totalPageNum);


    }

    public interface OnTurnPageClickListener {
        void onLeftClick();

        void onRightClick();
    }

}
