/*
 * Runs the launch screen: after a short delay it either shows the privacy consent dialogs or, once
 * consent has been stored, fetches a splash advert and shows it over SplashView's root view. Most
 * paths end in goToMain, or in starting another screen and then finishing. The ad layout reports
 * three callbacks: the first leaves for the main screen, the second follows the ad's route through
 * openLink, openTaobao or openWeibo, and the third starts the countdown. The network callbacks
 * write dataLoaded and the timeout timer reads it, and both timers are cancelled together before
 * an ad tap or skip leaves the screen.
 */
package com.obdera.ruidalawmaster.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.AgainPrivacyDialog;
import com.obdera.ruidalawmaster.app.dialog.PrivacyOfUserDialog;
import com.obdera.ruidalawmaster.app.listener.TripleChoiceCallback;
import com.obdera.ruidalawmaster.app.util.ClickThrottle;
import com.obdera.ruidalawmaster.app.widget.AdvertiseLayout;
import com.obdera.ruidalawmaster.base.AppPreferences;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.home_page.activity.KaoYanNewsListActivity;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.jpush.PushJumpUtil;
import com.obdera.ruidalawmaster.jpush.entity.ITwoBtnTipWindowClickListener;
import com.obdera.ruidalawmaster.main_page.MainActivity;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.HttpSessionManager;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ShoppingPageBannerData;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.zyyoona7.popup.EasyPopup;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * <pre>
 *     @desc   : 启动页
 * </pre>
 */
public class SplashActivity extends ActivityPresenter<SplashView> {
    /**
     * Started only by startTimeoutTimer; when it finishes it leaves for the main screen unless
     * dataLoaded has been set by then.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Created when the ad layout fires its third callback; each tick writes the remaining whole
     * seconds into advertiseLayout.
     */
    private CountDownTimer adTimer;
    /**
     * Set true by a successful banner response and false by an error; only timeoutTimer's onFinish
     * reads it.
     */
    private boolean dataLoaded;
    /**
     * Built in showBanner only when the first banner item is non-null, so startAdCountdown and the
     * tap handlers depend on that path having run.
     */
    private AdvertiseLayout advertiseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it finishes at once and none of the
        // consent or advert steps run.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // The consent check runs 500 ms later on the root view's message queue rather than
        // directly in onCreate.
        delegate.splashRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean permissionFlag = AppPreferences.getDefault().isPermissionFlag();
                // A false flag means consent was never stored through handlePrivacyAgreed, so the
                // first dialog is shown; otherwise the advert request starts directly.
                if (!permissionFlag) {
                    showPrivacyDialog();
                } else {
                    loadSplashAd();
                }
            }
        }, 500);
        setStatusBarFlat(true);
    }


    /**
     * 弹出隐私政策对话框
     */
    public void showPrivacyDialog() {
        PrivacyOfUserDialog privacyOfUserDialog = new PrivacyOfUserDialog();
        // Not cancelable, so the dialog can only be left through one of its two buttons, and each
        // button routes the flow onward.
        privacyOfUserDialog.setCancelable(false);
        privacyOfUserDialog.setListener(new PrivacyOfUserDialog.PrivacyListener() {
            @Override
            public void onDisagree() {
                // Declining the first dialog opens the second one rather than exiting.
                showAgainPrivacyDialog();
            }

            @Override
            public void onAgree() {
                if (BaseApplication.getInstance() != null) {
                    BaseApplication.getInstance().initServices(false);
                }
                // Services are initialized first; handlePrivacyAgreed then stores consent and
                // continues to the advert.
                SplashActivity.this.handlePrivacyAgreed(true);
            }
        });
        privacyOfUserDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 第二次弹出隐私政策对话框
     */
    public void showAgainPrivacyDialog() {
        AgainPrivacyDialog agreedPrivacyDialog = new AgainPrivacyDialog();
        agreedPrivacyDialog.setCancelable(false);
        agreedPrivacyDialog.setListener(new PrivacyOfUserDialog.PrivacyListener() {
            @Override
            public void onDisagree() {
                // Declining a second time exits the app.
                CommonUtil.exitApp();
            }

            @Override
            public void onAgree() {
                // Agreeing in the second dialog opens the main screens without storing the consent
                // flag, so the first dialog appears again on the next launch.
                startMainActivities();
            }
        });
        agreedPrivacyDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Initializes the HTTP session and client, then after 800 ms opens MainActivity with
     * KaoYanNewsListActivity on top of it and finishes the splash.
     */
    private void startMainActivities() {
        HttpSessionManager.getInstance().init();
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().initHttp(true);
        }

        delegate.splashRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 启动首页
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);

                Intent newsListIntent = new Intent(SplashActivity.this, KaoYanNewsListActivity.class);
                newsListIntent.putExtra("from", 1);

                // startActivities stacks the intents in array order, so the news list shows first
                // and Back returns to MainActivity.
                startActivities(new Intent[]{intent, newsListIntent});
                finish();
            }
        }, 800);
    }

    /**
     * 同意用户协议
     */
    public void handlePrivacyAgreed(boolean isAgree) {
        // Only true has any effect; the one-key login pre-fetch, the stored flag and the advert
        // request run in that order.
        if (isAgree) {
            requestPhoneInfo();
            AppPreferences.getDefault().setPermissionFlag(true);
            loadSplashAd();
        }
    }

    /**
     * 加载闪屏页数据
     */
    private void loadSplashAd() {
        // Without a network connection the advert is skipped: a toast is shown and the main screen
        // opens at once.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            goToMain();
            return;
        }

        // The request is registered with addDisposable, so the timeout timer can cancel it through
        // disposables.
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getBannerRequest("3", "3"), new SimpleCallBack() {
            @Override
            public void onSuccess(Object t) {
                // The success payload is cast to String, so the model must deliver the raw JSON
                // text.
                onDataLoaded((String) t);
            }

            @Override
            public void onError(ApiException e) {
                dataLoaded = false;
                goToMain();
            }

            // The data is marked as arrived before parsing, so the timeout timer stays idle even
            // when showBanner then falls back to goToMain itself.
            public void onDataLoaded(String result) {
                dataLoaded = true;
                showBanner(result);
            }
        }));
    }

    /**
     * 展示广告
     */
    private void showBanner(String result) {
        // An advert is shown only when parsing succeeds, the code is 1 and the first list item is
        // non-null; a null parse, another code, a null or empty list, or a null first item each
        // lead straight to goToMain.
        ShoppingPageBannerData bannerData = JsonParser.parse(ShoppingPageBannerData.class, result);
        if (bannerData != null) {
            if (bannerData.getCode() == 1) {
                List<HomePageDataBean.Result.BannerList> bannerList = bannerData.getResult();
                if (bannerList == null || bannerList.size() <= 0) {
                    goToMain();
                } else {
                    HomePageDataBean.Result.BannerList data = bannerList.get(0);
                    if (data != null) {
                        advertiseLayout = new AdvertiseLayout(this);
                        HomePageDataBean.Result.BannerList.Route route = data.getRoute();
                        advertiseLayout.setOnAdvertiseViewListener(new TripleChoiceCallback() {
                            @Override
                            public void onFirstChoice() {
                                // Cancelling both timers first keeps a running countdown from
                                // calling goToMain a second time.
                                cancelTimers();
                                goToMain();
                            }

                            @Override
                            public void onSecondChoice() {
                                if (route==null){
                                    goToMain();
                                    return;
                                }
                                // Taps that ClickThrottle reports as too fast are ignored, with no
                                // navigation at all.
                                if (!ClickThrottle.isFastClick()) {
                                    cancelTimers();
                                    String page = route.getPage();
                                    if (page != null && !TextUtils.isEmpty(page)) {
                                        // Page "6" expects a url entry in the param map: a
                                        // non-empty url goes to openLink, while a missing map or
                                        // an empty url falls back to the main screen.
                                        if (page.equals("6")) {
                                            if (route.getParam() != null) {
                                                String url = (String) route.getParam().get("url");
                                                if (TextUtils.isEmpty(url)) {
                                                    goToMain();
                                                } else {
                                                    openLink(SplashActivity.this, delegate.splashRootView, url);
                                                }
                                            } else {
                                                goToMain();
                                            }
                                        } else {
                                            // Any other page value is parsed as an integer and
                                            // handed to PushJumpUtil 70 ms after MainActivity
                                            // starts, so the target page opens above it; for
                                            // example page "3" becomes jumpToPage(3, ...).
                                            MainActivity.start(SplashActivity.this);
                                            delegate.splashRootView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    PushJumpUtil.jumpToPage(Integer.parseInt(page), route.getParam(), SplashActivity.this, delegate.splashRootView);
                                                    SplashActivity.this.finish();
                                                }
                                            }, 70);

                                        }
                                    }else {
                                        goToMain();
                                    }
                                }

                            }

                            @Override
                            public void onThirdChoice() {
                                // The third callback starts the visible 8.5-second countdown.
                                startAdCountdown();
                            }
                        });
                        String imgUrl = data.getImgUrl();

                        advertiseLayout.setAdvertiseView(imgUrl);
                        // The prepared layout is added to the root view 1000 ms later and fills it
                        // in both directions.
                        delegate.splashRootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                delegate.splashRootView.addView(advertiseLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        }, 1000);
                    } else {
                        goToMain();
                    }
                }
            } else {
                goToMain();
            }
        } else {
            goToMain();
        }
    }

    /**
     * 启动广告倒计时
     */
    public void startAdCountdown() {
        // The first tick sees about 8500 ms left, and l / 1000 truncates that to "8"; later ticks
        // show 7, 6 and so on down to 1, and onFinish then opens the main screen.
        adTimer = new CountDownTimer(8500, 1000) {
            @Override
            public void onTick(long l) {
                String leftTime = String.valueOf(l / 1000);
                advertiseLayout.setTimerTv(leftTime);
            }

            @Override
            public void onFinish() {
                goToMain();
            }
        }.start();
    }

    /**
     * 超时计时：进行首页跳转
     */
    public void startTimeoutTimer() {
        // Ticks do nothing; only the end at 7500 ms matters: if no data has arrived, pending
        // requests are disposed and the main screen opens, otherwise nothing happens.
        timeoutTimer = new CountDownTimer(7500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!dataLoaded) {
                    if (disposables != null) {
                        disposables.dispose();
                    }
                    goToMain();
                }
            }
        }.start();
    }

    /**
     * 倒计时取消
     */
    public void cancelTimers() {
        // Each timer stays null until its start method runs, hence the separate null checks.
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * 一键登录：预登录
     */
    public void requestPhoneInfo() {
        // Asks the one-key login SDK for phone info with a listener that ignores the returned
        // status and message.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int i, String s) {

            }
        });
    }

    public void goToMain() {
        // Fallback paths end here: MainActivity is started and the splash finishes.
        MainActivity.start(this);
        finish();
    }

    @Override
    protected Class<SplashView> getDelegateClass() {
        return SplashView.class;
    }


    /**
     * 打开链接
     */
    public void openLink(Context context, final ViewGroup target, final String url) {
        // The detail-host check must come before the broader host check, because a detail-page url
        // also contains the broader host and would otherwise lose isGoodDet true.
        if (url.contains("detail.tmall.com")) {
            openTaobao(context, target, url, true);
        } else if (url.contains("taobao.com") || url.contains("tmall.com")) {
            openTaobao(context, target, url, false);
        } else if (url.contains("https://weibo.com/u")) {
            // If the text after the "/u/" prefix is 12345, the split yields an empty first element
            // and "12345", so uid is "12345"; a url that passes the looser contains check without
            // the "/u/" form gives one element and goes to the browser.
            String[] split = url.split("https://weibo.com/u/");
            if (split.length > 1) {
                openWeibo(context, target, split[1], url);
            } else {
                goToMain();
                CommonUtils.openBrowser(context, url);
            }
        } else {
            // Unmatched links open the main screen and then the same url in the browser.
            goToMain();
            CommonUtils.openBrowser(context, url);
        }
    }

    /**
     * 打开淘宝
     *
     * @param context   上下文
     * @param target    目标布局
     * @param url       目标页面跳转链接
     * @param isGoodDet 商品详情页面
     */
    public void openTaobao(final Context context, final ViewGroup target, final String url, final boolean isGoodDet) {
        // When the package is missing, isAppInstalled has already opened the main screen and the
        // browser, so nothing more happens here.
        if (isAppInstalled(context, "com.taobao.taobao", url)) {
            showJumpTips(context, target, "淘宝", new ITwoBtnTipWindowClickListener() {

                @Override
                public void cancelOrAgree(boolean status) {
                    // Both answers open the main screen; only agreement also schedules the
                    // external launch 50 ms later on target's queue.
                    if (status) {
                        goToMain();
                        target.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            // This local String shadows the ViewGroup parameter of
                                            // the same name inside the runnable.
                                            String target = url;
                                            if (isGoodDet) {
                                                // Detail links name a fixed activity class in the
                                                // package explicitly, set FLAG_ACTIVITY_NEW_TASK and
                                                // keep the https url as data.
                                                intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            } else {
                                                target = target.replace("https", "taobao");
                                            }
                                            intent.setData(Uri.parse(target));
                                            context.startActivity(intent);
                                        } catch (Exception e) {
                                            try {
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                intent.setData(Uri.parse("taobao://shop.example/"));
                                                context.startActivity(intent);
                                            } catch (Exception es) {
                                                ToastUtil.show(context, "打开淘宝失败");
                                            }
                                        }
                                    }
                                }, 50);
                    } else {
                        goToMain();
                    }


                }
            });
        }
    }

    /**
     * 打开微博
     *
     * @param context 上下文
     * @param target  目标布局
     * @param uid     ID
     * @param url     链接
     */
    public void openWeibo(final Context context, final ViewGroup target, final String uid, final String url) {
        if (isAppInstalled(context, "com.sina.weibo", url)) {
            showJumpTips(context, target, "微博", new ITwoBtnTipWindowClickListener() {

                @Override
                public void cancelOrAgree(boolean status) {
                    if (status) {
                        goToMain();
                        // After goToMain, a null context ends the flow without any launch.
                        if (context == null) {
                            return;
                        }
                        try {
                            target.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {

                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.addCategory("android.intent.category.DEFAULT");
                                            // The launch uses a scheme URI built from uid, with
                                            // the default category and FLAG_ACTIVITY_NEW_TASK.
                                            intent.setData(Uri.parse("sinaweibo://userinfo?uid=" + uid));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    }, 50);

                        } catch (Exception e) {
                            ToastUtil.show(context, "打开微博失败");
                        }
                    } else {
                        goToMain();
                    }


                }
            });
        }
    }

    /**
     * 是否已经安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @param url         打开链接
     */
    public boolean isAppInstalled(Context context, String packageName, String url) {
        // A null or empty package name returns false without the browser side effect below.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // A NameNotFoundException is the only sign that the package is absent;
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            // Side effect: a missing package opens the main screen and the url in the browser
            // before false is returned.
            goToMain();
            CommonUtils.openBrowser(context, url);
            return false;
        }
        return true;
    }

    /**
     * 即将跳转到第三方应用
     */
    public void showJumpTips(Context appContext, final ViewGroup target, String appName, final ITwoBtnTipWindowClickListener listener) {

        // Inflated against target so layout params resolve, but not attached, because the popup
        // takes the view as its content.
        View view = LayoutInflater.from(appContext).inflate(R.layout.jump_3_party_app_tips_pop_window_layout, target, false);
        TextView titleTv = view.findViewById(R.id.jump_3_party_app_hint_title_tv);

        titleTv.setText("即将离开示例应用打开“" + appName + "”");
        TextView cancelTv = view.findViewById(R.id.jump_3_party_app_cancel_tv);
        TextView allowTv = view.findViewById(R.id.jump_3_party_app_allow_tv);
        // The popup is 311 dp wide and wraps its height; it is focusable, reacts to outside
        // touches, and dims the screen to half with black.
        EasyPopup payTypeDialog = EasyPopup.create()
                .setContentView(view)
                .setWidth(DensityUtil2.dp2px(appContext, 311f))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(appContext, R.color.color_000000))
                .apply();
        payTypeDialog.showAtLocation(target, Gravity.CENTER, 0, 0);
        // Each button reports its choice to the listener before dismissing; with a null listener
        // the popup just closes.
        allowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancelOrAgree(true);
                }
                payTypeDialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelOrAgree(false);
                }

                payTypeDialog.dismiss();
            }
        });
    }
}
