/*
 * Drives the profile tab: MineFragment acts as presenter and MineFragmentView holds the bound
 * views, so every UI change goes through the delegate's fields. initView wires one click handler
 * to all tappable rows and paints the header from PrefsFacade. onResume and the login/logout event
 * keep the promotion-center row in step with the stored account. Most row taps check
 * PrefsFacade.isLoggedIn() and fall back to one-key login. Event-bus subscribers refresh the
 * unread dot, avatar and nickname when other screens post the matching tags.
 */
package com.obdera.ruidalawmaster.mine_page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.ShareManager;
import com.obdera.ruidalawmaster.download.DownloadsActivity;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.activity.AdviceAndHelpActivity;
import com.obdera.ruidalawmaster.mine_page.activity.CustomerServiceActivity;
import com.obdera.ruidalawmaster.mine_page.activity.MessageCenterActivity;
import com.obdera.ruidalawmaster.mine_page.activity.MyReceiverAddressActivity;
import com.obdera.ruidalawmaster.mine_page.activity.PersonalCenterActivity;
import com.obdera.ruidalawmaster.mine_page.activity.SettingActivity;
import com.obdera.ruidalawmaster.mine_page.model.entity.ModifyPortrait;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.pcenter.PCenterActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.MyCouponListActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.MyOrderActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.ShoppingCartActivity;
import com.obdera.ruidalawmaster.study_page.activity.HandListActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.Subscriber;

public class MineFragment extends FragmentPresenter<MineFragmentView> implements View.OnClickListener {
    @Override
    protected Class<MineFragmentView> getDelegateClass() {
        return MineFragmentView.class;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The arguments Bundle is attached empty and carries no values.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // One listener serves every listed row and onClick dispatches on view id, so a row added
        // here also needs a case there, or taps on it do nothing.
        delegate.setClickListeners(this, R.id.mine_my_order_layout,
                R.id.mine_coupon_layout,
                R.id.mine_shopping_cart_layout,
                R.id.mine_my_address_layout, R.id.main_title_bar_right_tv, R.id.main_title_bar_left_tv,
                R.id.mine_fragment_user_info_layout, R.id.mine_fragment_recommend_others_rl,
                R.id.mine_fragment_my_feedback_rl, R.id.mine_fragment_customer_service_rl,R.id.mine_fragment_my_quiz_rl,
                R.id.mine_fragment_my_data_rl,R.id.mine_fragment_my_download_rl,R.id.mine_fragment_promotion_center_rl);

        // The header is painted once at setup; later changes arrive through the login/logout and
        // upload subscribers, not through onResume.
        showUserInfo(delegate.userNameTv, delegate.userPhoneTv, delegate.headPortraitIv);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarFlat(false);
        // An account value of "-1" hides the promotion-center row and any other value shows it;
        // onLoginAndLogout repeats this check, so both places must change together.
        if (PrefsFacade.getAccount().equals("-1")) {
            delegate.setVisibility(R.id.mine_fragment_promotion_center_rl, View.GONE);
        } else {
            delegate.setVisibility(R.id.mine_fragment_promotion_center_rl, View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Orders, coupons, cart, address, messages, profile, study data and downloads require
        // login and otherwise open one-key login; settings, sharing, feedback, customer service,
        // the mini program and the promotion center open directly.
        switch (view.getId()) {
            case R.id.mine_coupon_layout:
                if (PrefsFacade.isLoggedIn()) {
                    MyCouponListActivity.start(activity);
                } else {
                    LoginManager.getInstance().startOneKeyLogin(activity);

                }
                break;
            case R.id.mine_my_order_layout:
                if (PrefsFacade.isLoggedIn()) {
                    MyOrderActivity.start(activity);

                } else {
                    LoginManager.getInstance().startOneKeyLogin(activity);

                }
                break;
            case R.id.mine_shopping_cart_layout:
                if (PrefsFacade.isLoggedIn()) {
                    ShoppingCartActivity.start(activity);
                } else {
                    LoginManager.getInstance().startOneKeyLogin(activity);

                }
                break;
            case R.id.mine_my_address_layout:
                if (PrefsFacade.isLoggedIn()) {
                    // Request code 1 identifies this launch when the address screen reports a
                    // result back.
                    MyReceiverAddressActivity.startForResult(activity, 1);
                } else {

                    LoginManager.getInstance().startOneKeyLogin(activity);
                }

                break;
            case R.id.main_title_bar_right_tv:
                SettingActivity.start(getContext());
                break;
            case R.id.main_title_bar_left_tv:
                if (PrefsFacade.isLoggedIn()) {
                    MessageCenterActivity.start(getContext());
                } else {

                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
                break;
            case R.id.mine_fragment_user_info_layout:
                if (PrefsFacade.isLoggedIn()) {
                    PersonalCenterActivity.start(getContext());
                } else {

                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
                break;
            case R.id.mine_fragment_recommend_others_rl:
                this.shareApp(delegate.rootLayout);
                break;
            case R.id.mine_fragment_my_feedback_rl:
                AdviceAndHelpActivity.start(getContext());
                break;
            case R.id.mine_fragment_customer_service_rl:
                CustomerServiceActivity.start(getContext());
                break;
            case R.id.mine_fragment_my_quiz_rl:
                // Builds a WeChat Open SDK request that launches the release build of the mini
                // program named in req.userName, and sends it right away.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";  // 小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxapi.sendReq(req);
                break;
            case R.id.mine_fragment_my_data_rl:
                if (PrefsFacade.isLoggedIn()) {
                    // The empty string and 2 are passed through unchanged to
                    // HandListActivity.start.
                    HandListActivity.start(getContext(), "", 2);
                } else {

                    LoginManager.getInstance().startOneKeyLogin(activity);

                }
                break;
                case R.id.mine_fragment_my_download_rl:
                if (PrefsFacade.isLoggedIn()) {
                    DownloadsActivity.start(getContext());
                } else {

                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
                break;
            case R.id.mine_fragment_promotion_center_rl:
                // There is no login check here because the row is hidden while the account is
                // "-1".
                PCenterActivity.start(activity);
                break;
        }

    }

    /**
     * The red dot shows for any non-empty count other than "0": "3" shows it, while null, "" or
     * "0" hide it with INVISIBLE so the layout keeps its space.
     */
    @Subscriber(tag = "get_unread_msg_number")
    public void onJumpMainTab(String number) {
        if (!TextUtils.isEmpty(number) && !number.equals("0"))
            delegate.titleRedPointIv.setVisibility(View.VISIBLE);
        else
            delegate.titleRedPointIv.setVisibility(View.INVISIBLE);

    }

    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginAndLogoutEvent event) {
        // A login or logout changes what PrefsFacade returns, so the header is repainted and the
        // promotion row is re-evaluated with the same "-1" rule as onResume.
        showUserInfo(delegate.userNameTv, delegate.userPhoneTv, delegate.headPortraitIv);
        if (PrefsFacade.getAccount().equals("-1")) {
            delegate.setVisibility(R.id.mine_fragment_promotion_center_rl, View.GONE);
        } else {
            delegate.setVisibility(R.id.mine_fragment_promotion_center_rl, View.VISIBLE);
        }
    }

    @Subscriber(tag = "head_portrait_upload_success")
    public void headPortraitUploadSuccess(ModifyPortrait modifyPortrait) {
        // The event's data string is used as the avatar image source, with the default portrait
        // drawable as the third argument; a null event is ignored.
        if(modifyPortrait != null)
            ImageUtils2.loadCircleImage(delegate.headPortraitIv, modifyPortrait.getData(), R.mipmap.mine_wd_morentouxiang);
    }

    @Subscriber(tag = "nick_name_upload_success")
    public void nickNameUploadSuccess(ModifyPortrait modifyPortrait) {
        // The same ModifyPortrait type is reused here, with its data string becoming the displayed
        // name.
        if(modifyPortrait != null)
            delegate.userNameTv.setText(modifyPortrait.getData());

    }

    /**
     * 展示用户信息
     */
    public void showUserInfo(TextView nameTv, TextView phoneTv, ImageView headPortraitIv) {
        // Logged in, the avatar source is PrefsFacade.getBirthday(). The name is the first
        // non-empty value of getGrade(), then getRealName(), then getAvatarUrl(); for example,
        // grade "" and real name "abc" gives "abc". The second line is "示例号：" followed by
        // getUserToken(). Logged out, the work goes to showLoginPrompt.
        if (PrefsFacade.isLoggedIn()) {

            ImageUtils2.loadCircleImage(headPortraitIv, PrefsFacade.getBirthday(),R.mipmap.mine_wd_morentouxiang);

            String name = "";
            if (!TextUtils.isEmpty(PrefsFacade.getGrade()))
                name = PrefsFacade.getGrade();
            else if (!TextUtils.isEmpty(PrefsFacade.getRealName()))
                name = PrefsFacade.getRealName();
            else
                name = PrefsFacade.getAvatarUrl();

            nameTv.setText(name);
            phoneTv.setText("示例号：" + PrefsFacade.getUserToken());
        } else showLoginPrompt(nameTv, phoneTv, headPortraitIv);

    }

    /**
     * Resets the header to the logged-out state, using prompt texts from resources and an empty
     * image source together with the default portrait drawable.
     */
    public void showLoginPrompt(TextView nameTv, TextView phoneTv, ImageView headPortraitIv) {
        nameTv.setText(getString(R.string.mine_fragment_register_or_login));
        phoneTv.setText(getString(R.string.mine_fragment_user_login_tips));
        ImageUtils2.loadCircleImage(headPortraitIv, "",R.mipmap.mine_wd_morentouxiang);
    }
    /**
     * 分享app
     */
    public void shareApp(ViewGroup viewGroupRoot) {
        // Hands the root layout, the download page address, the title and the description to
        // ShareManager; permission handling happens inside shareWithPermission.
        ShareManager.getInstance().shareWithPermission(getActivity(), viewGroupRoot, "https://app.example/acthtml/appDownLoad/download_m.html", "示例学堂", "全新交互学习课堂，汇集听课选课等功能，法律人考研的不二之选", "APP", "APP");
    }
}
