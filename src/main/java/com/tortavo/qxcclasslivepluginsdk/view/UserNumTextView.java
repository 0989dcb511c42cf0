/*
 * Viewer-count badge with its own background: setUserNum stores the count and rewrites the text at
 * once, and hasUserNum tells callers whether any count was set, with -1 as the unset value.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * 人数提示控件
 */
public class UserNumTextView extends BaseLayout{

    private AppCompatTextView userNumTv;

    public UserNumTextView(Context context) {
        super(context);
    }

    public UserNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        setBackgroundResource(R.drawable.bg_usernumtext_shape);
        this.userNumTv = findViewById(R.id.user_num_tv);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_usernumtext;
    }

    /**
     * -1 means no count yet; hasUserNum is true for 0 and above.
     */
    private int userNum = -1;

    public boolean hasUserNum() {
        return userNum >= 0;
    }

    public void setUserNum(int num) {
        this.userNum = num;
        updateUserNum();
    }

    /**
     * 更新userNumTv
     */
    private void updateUserNum() {
        // Below 10000 the raw number is shown, e.g. 850 gives 850人观看; from 10000 on it is divided
        // by 10000 and printed with two decimals in the default locale, e.g. 12345 gives 1.23万人观看.
        if (userNum < 10000) {
            this.userNumTv.setText(this.userNum + "人观看");
        } else {
            String userNumStr = String.format("%.2f", userNum * 1d / 10000d * 1d).toString();
            this.userNumTv.setText(userNumStr + "万人观看");
        }
    }
}
