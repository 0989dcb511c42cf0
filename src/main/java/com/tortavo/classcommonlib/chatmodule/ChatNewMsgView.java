/*
 * Counter badge for newly received messages: each addCount raises the count, shows it in countTV
 * capped at "99+", and makes the view visible, while cleanCount resets to zero and hides it.
 */
package com.tortavo.classcommonlib.chatmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

//收到新消息 提示样式
public class ChatNewMsgView extends BaseRelativeLayout {
    private AppCompatTextView countTV;
    /**
     * Keeps counting past 99; only the shown text is capped.
     */
    private int count=0;


    public ChatNewMsgView(Context context) {
        super(context);
    }

    public ChatNewMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatNewMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        countTV = (AppCompatTextView) bindViewId(R.id.newmsg_count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chatnewmsg_view;
    }

    public void addCount(){
        count++;
        // E.g. a count of 99 plus one gives 100, which fails this test and shows "99+".
        if (count<100){
            countTV.setText(count+"");
        }else {
            countTV.setText("99+");
        }
        this.setVisibility(View.VISIBLE);
    }

    public void cleanCount(){
        count=0;
        countTV.setText("0");
        this.setVisibility(View.GONE);
    }

    /**
     * Adds c without checking it, so a negative c lowers the count and can make it negative while
     * the view still turns visible.
     */
    public void addCount(int c){
        count+=c;
        if (count<100){
            countTV.setText(count+"");
        }else {
            countTV.setText("99+");
        }
        this.setVisibility(View.VISIBLE);
    }
}
