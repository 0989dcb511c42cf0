/*
 * Bare large-class viewer count used by TopBarView: setUserNum stores the number and redraws the
 * text, and hasUserNum lets TopBarView decide whether to touch this view's visibility.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * 大班课人数
 */
public class UserNumView extends BaseLayout{

    private AppCompatTextView userNumTv;

    public UserNumView(Context context) {
        super(context);
    }

    public UserNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        this.userNumTv = findViewById(R.id.user_num_tv);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_usernum;
    }

    /**
     * -1 marks no count; TopBarView leaves this view's visibility alone until a count of 0 or more
     * is set.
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
        // Same rule as UserNumTextView but without the 人观看 suffix: 850 shows 850, and 25000 shows
        // 2.50万.
        if (userNum < 10000) {
            this.userNumTv.setText(this.userNum + "");
        } else {
            String userNumStr = String.format("%.2f", userNum * 1d / 10000d * 1d).toString();
            this.userNumTv.setText(userNumStr + "万");
        }
    }
}
