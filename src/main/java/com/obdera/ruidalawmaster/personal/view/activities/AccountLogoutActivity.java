/*
 * Shows the signed-in user's avatar and masked phone number, and lets the user request account
 * cancellation once an agreement checkbox is ticked. A single click listener serves both the
 * page's views and the two buttons of the confirmation dialog, choosing a branch by view id. The
 * dialog is kept in a field so that the cancel and confirm branches can dismiss it. Confirming
 * hands the request to the presenter. Its success callback clears stored login data, broadcasts a
 * logout event and returns RESULT_OK to the caller that opened this page for a result.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.page.CommonWebViewActivity;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.util.ImageLoader;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.login.util.LoginDataUtil;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;
import com.obdera.ruidalawmaster.personal.mvp.presenter.AccountLogoutPresenter;
import com.obdera.ruidalawmaster.personal.view.contract.AccountLogoutView;

import org.simple.eventbus.EventBus;

public class AccountLogoutActivity extends BaseActivity implements View.OnClickListener, AccountLogoutView {
    private TitleBar titleBarView;
    private ImageView agreementSelectorIv;
    /**
     * Set only when the confirmation dialog is shown and null until then, which is why both
     * dismiss branches check it first.
     */
    private AlertDialog logoutDialog;

    @Override
    protected BasePresenter createPresenter() {
        return createLogoutPresenter();
    }

    protected AccountLogoutPresenter createLogoutPresenter() {
        return new AccountLogoutPresenter();
    }

    @Override
    public BaseTitleBar createTitleBar() {
        // The bar is stored here because initLogoutViews sets its title through this field, so
        // that method relies on this one having run first.
        titleBarView = new TitleBar(this);
        return titleBarView;
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_account_logout_layout);
        initLogoutViews();
    }

    public void initLogoutViews() {
        titleBarView.setTitle("账号注销");
        TextView logoutTv = findViewById(R.id.mine_apply_for_account_logout_tv);
        TextView phoneNumberTv = findViewById(R.id.mine_apply_for_account_logout_phone_number_tv);
        TextView agreementTv = findViewById(R.id.mine_apply_for_account_agreement_tv);
        ImageView avatarIv = findViewById(R.id.mine_apply_for_account_head_portrait_iv);
        // Kept as a field because its selected state serves as the agreement checkbox value that
        // onClick reads.
        agreementSelectorIv = findViewById(R.id.mine_apply_for_account_agreement_selector_iv);
        logoutTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        agreementSelectorIv.setOnClickListener(this);
        // User info is read straight from LoginManager, so the page expects a signed-in user; the
        // drawable is the placeholder handed to the loader.
        ImageLoader.load(avatarIv, LoginManager.getUserInfo().getAvatarUrl(), R.drawable.personal_grzx_icon_avatar_wdl);
        String phone = LoginManager.getUserInfo().getPhoneNumber();
        // The phone text is built from three parts: a string resource, the number passed through
        // ActivityLauncher.mask with positions 3 and 7 and a four-star replacement, and a second
        // string resource.
        phoneNumberTv.setText(TextBuilder.create().append(getString(R.string.mine_apply_for_account_with))
                .append(ActivityLauncher.mask(phone, 3, 7, "****"))
                .append(getString(R.string.mine_apply_for_account_binding_logout)).build());
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, AccountLogoutActivity.class);
        // Opened for a result with request code 10010; onLogoutSuccess answers that request with
        // RESULT_OK.
        context.startActivityForResult(intent, 10010);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //注销账号
            case R.id.mine_apply_for_account_logout_tv:
                // The agreement flag is the selector's selected state; while it is unticked only a
                // toast appears and no dialog is built.
                if (!agreementSelectorIv.isSelected()) {
                    showToast("请勾选《星辰教育账号注销协议》");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = View.inflate(this, R.layout.account_logout_alert_layout, null);
                    TextView cancelTv = view.findViewById(R.id.account_logout_cancel_tv);
                    TextView okTv = view.findViewById(R.id.account_logout_ok_tv);
                    builder.setView(view);
                    // builder.show() creates the dialog, displays it and returns it, so it can be
                    // stored for later dismissal. Its buttons are wired to this same listener,
                    // which routes them to the cases below.
                    logoutDialog = builder.show();
                    cancelTv.setOnClickListener(this);
                    okTv.setOnClickListener(this);
                }
                break;
            case R.id.mine_apply_for_account_agreement_selector_iv:
                // Each tap flips the selected state, which is the only thing the logout branch
                // checks.
                agreementSelectorIv.setSelected(!agreementSelectorIv.isSelected());
                break;
            case R.id.mine_apply_for_account_agreement_tv:
                CommonWebViewActivity.start(this, "http://www.startutor.example/acthtml/fsAgreement.html", "");
                break;
            //点击了对话框中的取消按钮
            case R.id.account_logout_cancel_tv:
                if (logoutDialog != null) {
                    logoutDialog.dismiss();
                }
                break;
            //点击了对话框中的确定按钮
            case R.id.account_logout_ok_tv:
                ((AccountLogoutPresenter) presenter).logout(this);
                // The dialog is dismissed after the request is handed to the presenter; the
                // outcome arrives later through onLogoutSuccess.
                if (logoutDialog != null) {
                    logoutDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onLogoutSuccess() {
        // The steps run in this order: stored login data is cleared, false is posted under the
        // "EVENT_TAG_LOGIN_LOGOUT" tag so subscribers see the logged-out state, then the result is
        // set and the page finishes.
        LoginDataUtil.clearLoginData();
        EventBus.getDefault().post(false, "EVENT_TAG_LOGIN_LOGOUT");
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
