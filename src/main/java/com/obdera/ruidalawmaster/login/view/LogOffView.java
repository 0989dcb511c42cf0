/*
 * Binds the account-cancellation page. It sets the title and makes the title bar's left icon
 * finish the activity. It also exposes the avatar view and an agreement checkbox whose checked
 * state is the view's selected flag.
 */
package com.obdera.ruidalawmaster.login.view;

import android.view.View;
import android.widget.ImageView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * 描述:申请注销账号页面
 */
public class LogOffView extends BaseMvpView
{
    /**
     * Public so that callers can fill the avatar image.
     */
    public ImageView avatarIv;

    private ImageView agreementCheckIv;

    @Override
    public void bindActivity() {
        titleView.setTitle("账号注销");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        agreementCheckIv = (ImageView) findView(R.id.mine_apply_for_account_agreement_selector_iv);
        avatarIv = (ImageView) findView(R.id.mine_apply_for_account_head_portrait_iv);
    }

    /**
     * The selected flag doubles as the checked state, and isAgreementChecked reads it back.
     */
    public void setAgreementChecked(boolean isSelect) {
        agreementCheckIv.setSelected(isSelect);
    }

    /**
     * 协议是否选中
     *
     * @return true为选中
     */
    public boolean isAgreementChecked() {
        return agreementCheckIv.isSelected();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_off_layout;
    }

}
