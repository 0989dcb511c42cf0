/*
 * Binds the account-binding screen: sets its title and back action, then exposes the WeChat, QQ
 * and Weibo labels as public fields for other code to fill. setTextById can write into any label
 * by its id.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class BindAccountActivity extends BaseMvpView {
    public TextView weChatText;
    public TextView qqText;
    public TextView weiboText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        getTitleView().setTitle("设置");
        getTitleView().getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow simply closes the hosting activity.
                getActivity().finish();
            }
        });
        LinearLayout rootLayout = (LinearLayout) findView(R.id.ll_bind_account_rootView);
        TextView mobileText = (TextView) findView(R.id.tv_bind_mobile);

        weChatText = (TextView) findView(R.id.bind_we_chat_tv);

        qqText = (TextView) findView(R.id.bind_qq_tv);

        weiboText = (TextView) findView(R.id.bind_weibo_tv);
    }

    /**
     * Looks the view up on every call; the id must name a TextView in this layout, or the cast
     * throws ClassCastException.
     */
    public void setTextById(String account, int textViewId) {
        ((TextView)findView(textViewId)).setText(account);
    }
}
