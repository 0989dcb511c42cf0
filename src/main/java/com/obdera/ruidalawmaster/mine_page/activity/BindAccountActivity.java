/*
 * Shows and changes which WeChat, QQ and Weibo accounts, and which phone number, are linked to the
 * user. initView fetches the bind status from the server, and parseBindInfo stores it in
 * bindStatus and sets the row labels. A tap on an unbound platform row starts the platform's
 * sign-in through UMShareAPI and sends the returned id to the bind request. A tap on a bound row
 * opens a bottom sheet to replace or unbind the account. Platforms are coded 1 for WeChat, 2 for
 * QQ and 3 for Weibo, sent as strings. Bind and unbind replies both go through handleBindResult,
 * which updates the label and bindStatus so the next tap takes the right branch.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.login.activity.ForgetPasswordActivity;
import com.obdera.ruidalawmaster.login.util.LoginResultHandler;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.GetAccountBindInfo;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zyyoona7.popup.EasyPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.Map;

/**
 * The delegate's screen class has the same simple name as this activity, so it has to be written
 * fully qualified.
 */
public class BindAccountActivity extends ActivityPresenter<com.obdera.ruidalawmaster.mine_page.screen.BindAccountActivity> implements View.OnClickListener {
    /**
     * Null until parseBindInfo succeeds. Until then taps on the platform rows are ignored. In the
     * fields, 0 means unbound and 1 means bound.
     */
    private GetAccountBindInfo.ResultBean.BindStatus bindStatus;
    /**
     * The anchor for both popups and the parent used when inflating their layouts.
     */
    private LinearLayout rootView;

    public static void start(Activity ac) {
        ac.startActivity(new Intent(ac, BindAccountActivity.class));
    }

    @Override
    protected Class<com.obdera.ruidalawmaster.mine_page.screen.BindAccountActivity> getDelegateClass() {
        return com.obdera.ruidalawmaster.mine_page.screen.BindAccountActivity.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setClickListeners(this, R.id.rl_bind_weibo, R.id.rl_bind_qq,R.id.rl_bind_wei_xin,R.id.rl_bind_phone_number);
        rootView = (LinearLayout) delegate.findView(R.id.ll_bind_account_rootView);

    }

    @Override
    protected void initView() {
        // The only setup step here is the status request. Nothing is clickable in a useful way
        // until it returns.
        loadAccountInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bind_weibo:
                if (null == bindStatus) return;
                // Only 0 starts binding straight away. Any other value opens the sheet with unbind
                // enabled, for platform code 3.
                if (bindStatus.getWeibo() == 0) {
                    bindThirdPartyAccount(this, 3);
                } else {
                    showBindOptionsDialog(this, rootView, true, 3);
                }
                break;
            case R.id.rl_bind_qq:
                if (null == bindStatus) return;
                if (bindStatus.getQq() == 0) {
                    bindThirdPartyAccount(this, 2);
                } else {
                    showBindOptionsDialog(this, rootView, true, 2);
                }
                break;
            case R.id.rl_bind_wei_xin:
                if (null == bindStatus) return;
                if (bindStatus.getWechat() == 0) {
                    bindThirdPartyAccount(this, 1);
                } else {
                    showBindOptionsDialog(this, rootView, true, 1);
                }
                break;
            case R.id.rl_bind_phone_number:
                // The phone row needs no loaded status. show=false hides the unbind option, and
                // the type 0 is never used on this path.
                showBindOptionsDialog(this, rootView, false, 0);
                break;
        }
    }


    /**
     * Builds a bottom popup from bind_account_dialog. The show flag decides whether the unbind
     * entry is visible and what "replace" does. The type is passed through to the bind and unbind
     * actions.
     */
    public void showBindOptionsDialog(Activity activity, ViewGroup group, boolean show, int type) {
        View bottomView = LayoutInflater.from(activity).inflate(R.layout.bind_account_dialog, group, false);
        TextView replaceTextView = bottomView.findViewById(R.id.tv_replace_bound);
        TextView unboundTextView = bottomView.findViewById(R.id.tv_un_bundling);
        if (show) {
            unboundTextView.setVisibility(View.VISIBLE);
        } else {
            unboundTextView.setVisibility(View.GONE);
        }
        TextView cancelBtn = bottomView.findViewById(R.id.tv_bind_pop_close);
        CustomPopupWindow popupWindow = new CustomPopupWindow(bottomView);
        popupWindow.showAtLocation(group, Gravity.BOTTOM, 0, 0);
        replaceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the phone number, this opens the change-phone flow and closes this screen.
                // For a platform, it runs sign-in again so that another account can be bound.
                if (!show) {
                    ForgetPasswordActivity.start(activity,"change_phone");
                    finish();
                } else {
                    bindThirdPartyAccount(activity, type);
                }
                // The sheet is dismissed after either branch, even though the phone branch has
                // already finished the activity.
                popupWindow.dismiss();
            }
        });

        unboundTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation popup is anchored to the same group before this sheet is
                // closed.
                showUnbindConfirmPopup(group, type);
                popupWindow.dismiss();

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }


    /**
     * Reuses the delete_address_pop_layout layout and replaces its texts with unbind wording. The
     * confirm view sends the unbind request and the cancel view only dismisses.
     */
    public void showUnbindConfirmPopup(ViewGroup group, int platform) {
        View dialog = LayoutInflater.from(this).inflate(R.layout.delete_address_pop_layout, group, false);
        TextView succTip = dialog.findViewById(R.id.tv_address_commit_success);
        TextView tvSucTipExpand = dialog.findViewById(R.id.tv_address_success_explain);
        TextView unbundTip = dialog.findViewById(R.id.tv_delete_cancel);
        TextView bindTip = dialog.findViewById(R.id.tv_delete_confirm);

        succTip.setText(getString(R.string.mine_tip_bound));
        tvSucTipExpand.setText(getString(R.string.mine_is_un_bound));
        bindTip.setText(getString(R.string.mine_bind_un_bundling_pop));

        EasyPopup sheetBuilder = EasyPopup.create()
                .setContentView(dialog)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(this, R.color.color_000000))
                .apply();
        // The dismiss listener attached next has an empty body.
        sheetBuilder.showAtLocation(group, Gravity.CENTER, 0, 0);
        sheetBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        bindTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The platform code is sent as a string: 2 becomes "2", which is QQ.
                unbindWeChat(String.valueOf(platform));
                sheetBuilder.dismiss();
            }
        });
        unbundTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBuilder.dismiss();
            }
        });

    }


    /**
     * Maps the code to a SHARE_MEDIA value through typeToMediaStrict, checks that the platform app
     * is installed, and then asks the SDK for the user's platform info, with sign-in.
     */
    public void bindThirdPartyAccount(Activity ac, int type) {
        SHARE_MEDIA platform = LoginResultHandler.getInstance().typeToMediaStrict(type);
        UMShareConfig config = new UMShareConfig();
        // Tells the SDK to authorise when it fetches user info, so every bind goes through the
        // platform's sign-in.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(ac);
        umShareAPI.setShareConfig(config);
        boolean isInstall = umShareAPI.isInstall(ac, platform);
        String platFormName = LoginResultHandler.getInstance().mediaName(platform);
        // If the app is missing, a toast such as "您尚未安装QQ!" is shown and sign-in is never started.
        if (!isInstall) {
            showToast(TextBuilder.create().append("您尚未安装").append(platFormName).append("!").build());
            return;
        }
        umShareAPI.getPlatformInfo(ac, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                String openId;
                // Weibo (SINA) returns its id under "uid" and the other platforms under "unionid".
                // If the key is missing, null is passed on as the openId.
                if (media == SHARE_MEDIA.SINA) {
                    openId = data.get("uid");
                } else {
                    openId = data.get("unionid");
                }
                bindOpenId(openId, type);

            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                // Error and cancel toasts are posted to the UI thread with runOnUiThread.
                ac.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(throwable.getMessage());
                    }
                });


            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {

                ac.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("取消绑定!");
                    }
                });

            }
        });
    }

    /**
     * Checks the network, shows loading, then posts the id and platform code. The reply is handled
     * by handleBindResult with status 1 (bound).
     */
    private void bindOpenId(String openId, int type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        delegate.showLoading();
        addDisposable(MineModel.getInstance().getData(MinePolicies.bindUc(openId, String.valueOf(type)), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                onBindSuccess((String) o);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                // If no exception object arrives, the bind-error string resource is shown instead.
                showToast(e == null ? getString(R.string.we_chat_bind_error) : e.getMessage());
            }

            public void onBindSuccess(String response) {
                delegate.hideLoading();
                handleBindResult(response, String.valueOf(type), getString(R.string.we_chat_bind_success), 1);
            }
        }));
    }

    /**
     * With no network, the error view is shown and bindStatus stays null, so the platform rows do
     * nothing.
     */
    private void loadAccountInfo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        addDisposable(MineModel.getInstance().getData(MinePolicies.getAccountBindInfo(), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                onLoadSuccess((String) o);
            }

            @Override
            public void onStart() {
                // The dialog shown in onStart is hidden in onCompleted, onError and onLoadSuccess,
                // so hide may run more than once per request.
                delegate.showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoadingDialog();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoadingDialog();
                // A failed status request is only logged. No toast appears and bindStatus stays
                // null.
                LogUtils.logError("calendar", "onError: " + e.getMessage());
            }

            public void onLoadSuccess(String response) {
                delegate.hideLoadingDialog();
                parseBindInfo(response);
            }
        }));
    }

    /**
     * Each failed check stops before bindStatus is assigned: an unparsable reply, a code other
     * than 1 (which shows the server's message), a missing result or a missing status.
     */
    private void parseBindInfo(String response) {
        GetAccountBindInfo accountBindInfo = JsonParser.parse(GetAccountBindInfo.class, response);
        if (null == accountBindInfo) {
            showToast("请求失败");
            return;
        }
        if (accountBindInfo.getCode() != 1) {
            showToast(accountBindInfo.getMsg());
            return;
        }
        GetAccountBindInfo.ResultBean resultBean = accountBindInfo.getResult();
        if (null == resultBean) {
            showToast("请求失败");
            return;
        }
        if (null == resultBean.getBindStatus()) {
            showToast("请求失败");
            return;
        }
        bindStatus = resultBean.getBindStatus();
        // Only 1 shows the bound label; any other value shows unbound. All three platforms reuse
        // the we_chat_* strings.
        if (1 == bindStatus.getQq()) {
            delegate.qqText.setText(getString(R.string.we_chat_bind));
        } else {
            delegate.qqText.setText(getString(R.string.we_chat_un_bind));
        }

        if (1 == bindStatus.getWechat()) {
            delegate.weChatText.setText(getString(R.string.we_chat_bind));
        } else {
            delegate.weChatText.setText(getString(R.string.we_chat_un_bind));
        }
        if (1 == bindStatus.getWeibo()) {
            delegate.weiboText.setText(getString(R.string.we_chat_bind));
        } else {
            delegate.weiboText.setText(getString(R.string.we_chat_un_bind));
        }
    }


    /**
     * Called for every platform code, not just "1". A successful reply sets the status to 0
     * through handleBindResult.
     */
    public void unbindWeChat(String type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        delegate.showLoading();
        addDisposable(MineModel.getInstance().getData(MinePolicies.unbindUc(type), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                onUnbindSuccess((String) o);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e == null ? getString(R.string.remove_we_chat_bind_error) : e.getMessage());
            }

            public void onUnbindSuccess(String response) {
                delegate.hideLoading();
                handleBindResult(response, type, getString(R.string.remove_we_chat_bind_success), 0);
            }
        }));
    }

    /**
     * Shared by bind (status 1) and unbind (status 0). An unparsable reply always shows the
     * unbind-error string, even after a bind. The row changes only when the code is 1.
     */
    private void handleBindResult(String response, String type, String successMsg, int status) {
        BaseBean bean = JsonParser.parse(BaseBean.class, response);

        if (null == bean) {
            showToast(getString(R.string.remove_we_chat_bind_error));
            return;
        }
        if (bean.getCode() != 1) {
            showToast(bean.getMsg());
            return;
        }
        showToast(successMsg);
        updateBindView(type, status);

    }

    /**
     * Maps "1" to WeChat, "2" to QQ and "3" to Weibo; any other string changes nothing. Example:
     * unbinding QQ calls this with "2" and 0, which sets qqText to unbound and setQq(0), so the
     * next QQ tap binds directly.
     */
    public void updateBindView(String type, int status) {
        switch (type) {
            case "1":
                if (1 == status) {
                    delegate.weChatText.setText(getString(R.string.we_chat_bind));
                } else {
                    delegate.weChatText.setText(getString(R.string.we_chat_un_bind));
                }
                if (null != bindStatus) {
                    bindStatus.setWechat(status);
                }
                break;
            case "2":
                if (1 == status) {
                    delegate.qqText.setText(getString(R.string.we_chat_bind));
                } else {
                    delegate.qqText.setText(getString(R.string.we_chat_un_bind));
                }
                if (null != bindStatus) {
                    bindStatus.setQq(status);
                }
                break;
            case "3":
                if (1 == status) {
                    delegate.weiboText.setText(getString(R.string.we_chat_bind));
                } else {
                    delegate.weiboText.setText(getString(R.string.we_chat_un_bind));
                }
                if (null != bindStatus) {
                    bindStatus.setWeibo(status);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI, which lets the SDK deliver platform sign-in
        // results to the listener set in bindThirdPartyAccount.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
