/*
 * Configures the Shanyan one-key authorization page and its extra login icons. buildOneKeyUiConfig
 * inflates a custom layout, wires it through bindOtherLoginViews and returns a ShanYanUIConfig
 * that lays out the page, privacy row and loading view. bindOtherLoginViews also registers an SDK
 * action listener that copies the privacy checkbox state into the static agreementChecked flag.
 * The third-party icons read that flag before closing the authorization page and starting
 * ThirdPartyLoginTransparentActivity with type 1, 2 or 3. formatPrice and getScreenHeight stand
 * alone.
 */
package com.obdera.ruidalawmaster.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.login.activity.LoginRegisterActivity;
import com.obdera.ruidalawmaster.login.activity.ThirdPartyLoginTransparentActivity;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class OneKeyLoginHelper {

    /**
     * Gate shared by all icon clicks. It starts false to match setPrivacyState(false) and changes
     * only through the SDK's type-2 callback or setAgreementChecked. buildOneKeyUiConfig never
     * resets it, so a value from an earlier showing stays until one of those updates it.
     */
    private static boolean agreementChecked = false;

    public static ShanYanUIConfig buildOneKeyUiConfig(Context context, RelativeLayout loadingView) {

        // The loading view fills its parent and starts hidden; it is handed to the builder through
        // setLoadingView.
        loadingView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        loadingView.setVisibility(View.GONE);

        ShanYanUIConfig shanYanUIConfig;
        // 一键登录自定义控件
        RelativeLayout relativeLayoutOne = (RelativeLayout) LayoutInflater
                .from(context).inflate(R.layout.one_key_login_other_login_view_layout, null);
        RelativeLayout.LayoutParams layoutParamsOne = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutOne.setLayoutParams(layoutParamsOne);

        // Listeners are attached before the view goes to addCustomView, so they are in place when
        // the page appears.
        bindOtherLoginViews(context, relativeLayoutOne);
        // Login button width is the screen width passed through DensityUtil2.px2dp, less 64; a
        // result of 360 gives a 296-wide button.
        int loginBtnWidth = DensityUtil2.px2dp(
                context,
                DensityUtil2.getScreenWidth(context)) - 64;
        // Vertical offsets put the logo at 58, the number at 170, the privacy row at 294, the
        // login button at 350 and the slogan at 415, so the privacy row sits above the button. The
        // checkbox starts unchecked, and its toast text matches the icons' own toast.
        shanYanUIConfig = new ShanYanUIConfig.Builder()

                // 标题栏(授权页导航栏控件)
                .setStatusBarHidden(false)
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setLightColor(false)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavReturnImgPath(ContextCompat.getDrawable(context, R.mipmap.icon_x_black))
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                .setNavReturnBtnOffsetX(16)

                // 样式(授权登录页面背景图自定义)
                .setAuthBGImgPath(ContextCompat.getDrawable(context, R.mipmap.image_bg))
                .setDialogDimAmount(0f)

                // logo(授权页logo图标控件)
                .setLogoImgPath(ContextCompat.getDrawable(context, R.mipmap.login_logo_80))
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(58)
                .setLogoHidden(false)

                // 号码栏(授权页手机号码控件)

                .setNumberColor(Color.parseColor("#323233"))
                .setNumFieldOffsetY(170)
                .setNumberSize(32)
                .setNumberBold(true)

                // 标语(授权页下方标语控件)
                .setSloganTextColor(Color.parseColor("#969799"))
                .setSloganTextSize(12)
                .setSloganOffsetY(415)
                .setSloganHidden(false)

                // 登录按钮(自定义授权页登录按钮控件)
                .setLogBtnText(context.getString(R.string.the_phone_number_one_key_to_login))
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.common_radius_8dp_green_shape))
                .setLogBtnTextSize(16)
                .setLogBtnHeight(48)
                .setLogBtnOffsetY(350)
                .setLogBtnWidth(loginBtnWidth)

                // 协议栏(授权页协议控件)
                .setAppPrivacyOne("用户使用协议", "https://www.lawexam.example/acthtml/user_agreement.html")
                .setAppPrivacyTwo("隐私政策", "https://www.lawexam.example/acthtml/privacy_policy.html")
                .setAppPrivacyColor(Color.parseColor("#323233"), Color.parseColor("#20D674"))
                .setPrivacyText("我已阅读并同意", "", "", "", "")
                .setPrivacyOffsetY(294)
                .setPrivacyCustomToastText("请勾选使用协议")

                // 复选框(自定义授权页隐私栏勾选框图标)
                .setCheckBoxHidden(false)
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.mipmap.login_icon_weixuanze_12))
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.mipmap.login_icon_yixuanze_12))
                .setCheckBoxWH(12, 12)
                .setPrivacyState(false)
                .setcheckBoxOffsetXY(10, 8)
                .setPrivacyTextSize(12)
                .setCheckBoxMargin(4, 4, 0, 4)
                .setPrivacyOffsetGravityLeft(true)
                .setLoadingView(loadingView)
                .addCustomView(relativeLayoutOne, false, false, null)
                .build();

        return shanYanUIConfig;
    }


    /**
     * 绑定控件
     */
    private static void bindOtherLoginViews(final Context context, RelativeLayout relativeLayoutOne) {

        // Icons are looked up in the inflated custom layout; their ids must exist in
        // one_key_login_other_login_view_layout.
        ImageView ali_iv = relativeLayoutOne.findViewById(R.id.other_login_type_iv);
        ImageView weixin_iv = relativeLayoutOne.findViewById(R.id.other_weixin_login_type_iv);
        ImageView qq_iv = relativeLayoutOne.findViewById(R.id.other_QQ_login_type_iv);
        ImageView micro_iv = relativeLayoutOne.findViewById(R.id.other_weibo_login_type_iv);

        // Only callback type 2 (privacy checkbox) is handled; every other type is ignored.
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int type, int status, String message) {

                switch (type) {
                    case 2://协议勾选状态回调，status为1时表示已勾选
                        // Status 1 means checked, and any other status clears the flag.
                        if (status == 1) {
                            agreementChecked = true;
                        } else {
                            agreementChecked = false;
                        }
                        break;
                }
            }
        });


        ali_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets this start work from a context that is not an
                // Activity. The "0" type extra is passed to LoginRegisterActivity before the
                // authorization page is closed.
                Intent intent = new Intent(context, LoginRegisterActivity.class);
                intent.putExtra("type", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });

        //第三方登录相关
        weixin_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third-party icons act only when context is an Activity, since
                // checkShareInstalled needs one; otherwise the tap does nothing.
                if (context instanceof Activity) {
                    // The agreement gate comes first, then the installed check. The authorization
                    // page is closed only when both pass, and type 1 then starts the WeChat flow.
                    if (!agreementChecked) {
                        ToastUtil.show(context, "请勾选使用协议");
                        return;
                    }
                    if (!LoginResultHandler.getInstance().checkShareInstalled(((Activity) context), SHARE_MEDIA.WEIXIN)) {
                        return;
                    }
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    ThirdPartyLoginTransparentActivity.start(context, 1);
                }
            }

        });

        // Same gate as WeChat, for QQ with type 2.
        qq_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    if (!agreementChecked) {
                        ToastUtil.show(context, "请勾选使用协议");
                        return;
                    }
                    if (!LoginResultHandler.getInstance().checkShareInstalled(((Activity) context), SHARE_MEDIA.QQ)) {
                        return;
                    }
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    ThirdPartyLoginTransparentActivity.start(context, 2);
                }
            }
        });

        // Same gate, for Sina with type 3; ThirdPartyLoginTransparentActivity reads the Sina id
        // from "uid".
        micro_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    if (!agreementChecked) {
                        ToastUtil.show(context, "请勾选使用协议");
                        return;
                    }
                    if (!LoginResultHandler.getInstance().checkShareInstalled(((Activity) context), SHARE_MEDIA.SINA)) {
                        return;
                    }
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    ThirdPartyLoginTransparentActivity.start(context, 3);
                }
            }
        });
    }


    /**
     * Parses the text as a float and rounds it to two decimals in the default locale, so "12.5"
     * gives "12.50" and "3.456" gives "3.46". A null or non-numeric input throws, and some locales
     * print a comma as the decimal separator.
     */
    public static String formatPrice(String price) {
        return String.format("%.2f", Float.valueOf(price));

    }


    public static int getScreenHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics measures the full display, including system bars, so the height is the
        // physical pixel height.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Lets code outside the SDK callback set the gate the third-party icons read.
     */
    public static void setAgreementChecked(boolean agreementChecked) {
        OneKeyLoginHelper.agreementChecked = agreementChecked;
    }
}
