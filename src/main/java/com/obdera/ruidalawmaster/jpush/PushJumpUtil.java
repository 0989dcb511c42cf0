/*
 * Turns a push notification's click Intent, or a bare page code, into in-app navigation.
 * jumpByPushIntent reads the JSON payload from the Intent's data URI or its "JMessageExtra" extra,
 * takes the "n_extras" object, and parses its "route" string into a page code and a parameter map.
 * After a 500 ms delay on the root view it hands them to jumpToPage, which switches on the
 * PushRouteConstants codes to post tab indexes on the EventBus, start activities, or send a
 * logged-out user to one-key login. URL routes go through jumpToUrl: external-app links check
 * installation, show a centered confirmation popup, and launch the app only when the user agrees.
 * Two further helpers queue local JPush reminders about unsubmitted papers.
 */
package com.obdera.ruidalawmaster.jpush;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.alibaba.fastjson.TypeReference;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.home_page.activity.CourseListActivity;
import com.obdera.ruidalawmaster.home_page.activity.CourseTableActivity;
import com.obdera.ruidalawmaster.home_page.activity.GlobalSearchActivity;
import com.obdera.ruidalawmaster.home_page.activity.KaoYanGroupListActivity;
import com.obdera.ruidalawmaster.home_page.activity.KaoYanNewsDetailActivity;
import com.obdera.ruidalawmaster.home_page.activity.KaoYanNewsListActivity;
import com.obdera.ruidalawmaster.home_page.activity.MoreLiveActivity;
import com.obdera.ruidalawmaster.home_page.activity.TeacherDetailActivity;
import com.obdera.ruidalawmaster.jpush.entity.ITwoBtnTipWindowClickListener;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.activity.MessageCenterActivity;
import com.obdera.ruidalawmaster.mine_page.model.entity.MessageCenterListBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.shopping_page.activity.ApplyAfterSaleActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.MyCouponListActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.MyOrderActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.OrderDetailsActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.ShoppingCartActivity;
import com.obdera.ruidalawmaster.study_page.activity.CourseDetailActivity;
import com.obdera.ruidalawmaster.study_page.activity.HandListActivity;
import com.obdera.ruidalawmaster.study_page.activity.StudyCalendarActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.zyyoona7.popup.EasyPopup;
import org.simple.eventbus.EventBus;

/**
 * Holds no fields or instance state; every helper is static and takes its Context and root view
 * from the caller, and the view used for delays and popups must belong to an attached window.
 */
public class PushJumpUtil {
    /**
     * 解析极光推送生成的 Intent，取出 n_extras 中的 route 字段，延迟跳转到对应页面
     *
     * @param destIntent 极光推送生成的 Intent 对象
     */
    public static void jumpByPushIntent(Intent destIntent, final ViewGroup rootView, final Context context) {
        LogUtils.logError("RuiPushMessageReceiver", "JPushJumpUtil getJPushInfo: " + destIntent);
        if (destIntent == null) {
            return;
        }
        // TextUtils.equals is case-sensitive and treats two nulls as equal, so an Intent with no
        // scheme goes to the JSON branch, while an Intent with the app's own scheme never reaches
        // the push-JSON parsing below.
        if (TextUtils.equals(PushRouteConstants.SCHEME, destIntent.getScheme())) {
            Uri uri = destIntent.getData();
            if (uri == null) {
                return;
            }
            uri.getQueryParameter("faqId");
        } else {
            //极光推送所传递的 scheme 中的路由信息
            String data = "";
            // The data URI's full string is tried first as the payload; the extra is read only
            // when that string is empty, so a non-empty URI wins even when the extra is also
            // present.
            if (destIntent.getData() != null) {
                data = destIntent.getData().toString();
            }
            //接受返回值为空的话去 intent 的extra 中获取
            if (TextUtils.isEmpty(data)
                    && destIntent.getExtras() != null) {
                //获取 jGuang Push 推送消息中的extra字段
                data = destIntent.getExtras().getString("JMessageExtra");
            }
            // With both sources empty there is no payload to route, so the call logs and stops.
            if (TextUtils.isEmpty(data)) {
                LogUtils.logError("getJPushInfo", "data == null");
                return;
            }
            try {
                JSONObject jsonObj = new JSONObject(data);
                //获取 extra 字段
                String extras = jsonObj.optString("n_extras");
                if (TextUtils.isEmpty(extras)) {
                    LogUtils.logError("getJPushInfo", "extras 字段为空");
                    return;
                }
                LogUtils.logError("PushTest", "getJPushInfo: extra = " + extras);
                // The "n_extras" value is itself JSON text whose values must all be strings, so
                // "route" is a JSON string nested inside it and is parsed a second time into a
                // Route object.
                Map<String, String> map = com.alibaba.fastjson.JSON.parseObject(extras, new TypeReference<Map<String, String>>() {
                });
                if (map == null) {
                    return;
                }
                final String route = map.get("route");
                if (TextUtils.isEmpty(route)) {
                    return;
                }
                // Worked case: a Route whose page is 304 and whose param map holds productID "12"
                // leads, after the delay, to ProductDetailActivity.start(context, "12").
                final MessageCenterListBean.Result.ListBean.Route result = JsonParser.fromJson(
                        MessageCenterListBean.Result.ListBean.Route.class, route);
                if (result == null) {
                    return;
                }
                final int page = result.getPage();
                // rootView supplies the message queue for the delayed jump, so without it the
                // route is dropped even after parsing succeeds.
                if (rootView == null) {
                    return;
                }
                // The jump runs 500 ms later on the view's queue, so this method returns before
                // any page opens; the runnable uses the final locals page and result captured
                // here.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpToPage(page, result.getParam(), context, rootView);
                    }
                }, 500);


            } catch (JSONException e) {
                // Only org.json failures on the outer payload land here; the message is logged and
                // no navigation happens.
                LogUtils.logError("getJPushInfo", "解析极光推送消息出现错误,error=" + e.getMessage());
            }
        }
    }

    /**
     * 按推送中的 page 编号跳转到对应页面，部分页面需要先登录
     */
    public static void jumpToPage(int page, Map<String, String> param, Context context, ViewGroup rootView) {
        // Any code without a case, including PAGE_407 to PAGE_410, reaches the default branch and
        // is only logged. Login-gated cases send a logged-out user to one-key login, and this
        // method does not reopen the target page afterwards.
        switch (page) {
            case PushRouteConstants.PAGE_URL:
                // The URL route needs both a parameter map and a "url" key; if either is missing,
                // nothing happens.
                if (param != null) {
                    String url = param.get("url");
                    if (url != null) {
                        jumpToUrl(context, rootView, url);
                    }
                }
                break;
            // Main-tab codes become zero-based indexes posted under the "jump_main_tab" tag: code
            // 1 posts 0, code 2 posts 2, code 3 posts 1 and code 4 posts 4.
            case PushRouteConstants.PAGE_MAIN_TAB_FIFTH:
                EventBus.getDefault().post(4, "jump_main_tab");
                break;
            case PushRouteConstants.PAGE_MAIN_TAB_FIRST:
                //首页
                EventBus.getDefault().post(0, "jump_main_tab");
                break;
            case PushRouteConstants.PAGE_MAIN_TAB_THIRD:
                EventBus.getDefault().post(2, "jump_main_tab");
                break;
            case PushRouteConstants.PAGE_GLOBAL_SEARCH:
                //全局搜索
                GlobalSearchActivity.start(context);
                break;
            case PushRouteConstants.PAGE_MORE_LIVE:
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(context);
                } else {
                    MoreLiveActivity.start(context);
                }
                break;
            case PushRouteConstants.PAGE_MESSAGE_CENTER:
                //消息中心
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(context);
                } else {
                    MessageCenterActivity.start(context);
                }
                break;
            case PushRouteConstants.PAGE_SHOPPING_TAB:
                EventBus.getDefault().post(1, "jump_main_tab");
                if (param != null) {
                    // After the switch to main tab 1, "index" picks the sub-tab: "2" posts 2 under
                    // "jump_shopping_tab". A missing or non-numeric index makes Integer.parseInt
                    // throw NumberFormatException, which is logged, and the main-tab switch still
                    // stands.
                    String index = param.get("index");
                    try {
                        EventBus.getDefault().post(Integer.parseInt(index), "jump_shopping_tab");
                    } catch (NumberFormatException e) {
                        LogUtils.logError("jumpPageTable", "index 无效,index =" + index);
                    }
                }
                break;
            case PushRouteConstants.PAGE_NEWS_LIST:
                //考研资讯列表
                KaoYanNewsListActivity.start(context);
                break;
            case PushRouteConstants.PAGE_NEWS_DETAIL:
                //考研资讯详情
                if (param != null) {
                    // param.get may return null, and the id is passed on unchecked; the other
                    // detail cases below behave the same way.
                    String newsID = param.get("newsID");
                    KaoYanNewsDetailActivity.start(context, newsID);
                }
                break;
            // The three mini-program codes map to launcher types out of order: 501 passes 0 with
            // an empty url, 502 passes 2 and 503 passes 1, the last two with the "url" parameter.
            case PushRouteConstants.PAGE_MINI_PROGRAM_DEFAULT:
                com.obdera.ruidalawmaster.home_page.text.MiniProgramLauncher.launchQrCodePage(context, 0, "");
                break;
            case PushRouteConstants.PAGE_MINI_PROGRAM_TYPE_2:
                if (param != null) {
                    String url = param.get("url");
                    com.obdera.ruidalawmaster.home_page.text.MiniProgramLauncher.launchQrCodePage(context, 2, url);
                }
                break;
            case PushRouteConstants.PAGE_MINI_PROGRAM_TYPE_1:
                if (param != null) {
                    String url = param.get("url");
                    com.obdera.ruidalawmaster.home_page.text.MiniProgramLauncher.launchQrCodePage(context, 1, url);
                }
                break;
            case PushRouteConstants.PAGE_COURSE_LIST:
                CourseListActivity.start(context);
                break;
            case PushRouteConstants.PAGE_GROUP_LIST:
                KaoYanGroupListActivity.start(context);
                break;
            case PushRouteConstants.PAGE_COURSE_TABLE:
                //课程表
                CourseTableActivity.start(context);
                break;
            case PushRouteConstants.PAGE_PRODUCT_DETAIL:
                if (param != null) {
                    String productID = param.get("productID");
                    ProductDetailActivity.start(context, productID);
                }
                break;
            case PushRouteConstants.PAGE_TEACHER_DETAIL:
                //老师详情
                if (param != null) {
                    String teacherID = param.get("teacherID");
                    TeacherDetailActivity.start(context, teacherID);
                }
                break;
            case PushRouteConstants.PAGE_STUDY_CALENDAR:
                //学习日历
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(context);
                } else {
                    StudyCalendarActivity.start(context);
                }
                break;
            case PushRouteConstants.PAGE_HAND_LIST:
                if (param != null) {
                    String courseID = param.get("courseID");
                    HandListActivity.start(context, courseID, 1);
                }
                break;
            case PushRouteConstants.PAGE_COURSE_DETAIL:
                // The login check sits inside the param test, so a null param skips both the login
                // prompt and the page; the order-detail and after-sale cases below have the same
                // shape.
                if (param != null) {
                    if (!PrefsFacade.isLoggedIn()) {
                        LoginManager.getInstance().startOneKeyLogin(context);
                    } else {
                        String courseID = param.get("courseID");
                        CourseDetailActivity.start(context, courseID, "课程详情");
                    }
                }
                break;
            case PushRouteConstants.PAGE_SHOPPING_CART:
                //购物车
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(context);
                } else {
                    ShoppingCartActivity.start(context);
                }
                break;
            case PushRouteConstants.PAGE_MY_ORDER:
                //我的订单
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(context);
                } else {
                    MyOrderActivity.start(context);
                }
                break;
            case PushRouteConstants.PAGE_ORDER_DETAIL:
                //订单详情
                if (param != null) {
                    if (!PrefsFacade.isLoggedIn()) {
                        LoginManager.getInstance().startOneKeyLogin(context);
                    } else {
                        String orderID = param.get("orderID");
                        OrderDetailsActivity.start(context, orderID);
                    }
                }
                break;
            case PushRouteConstants.PAGE_APPLY_AFTER_SALE:
                //申请售后
                if (param != null) {
                    if (!PrefsFacade.isLoggedIn()) {
                        LoginManager.getInstance().startOneKeyLogin(context);
                    } else {
                        String orderID = param.get("orderID");
                        ApplyAfterSaleActivity.launch(context, orderID);
                    }
                }
                break;

            case PushRouteConstants.PAGE_COUPON_LIST:
                //优惠券列表
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(context);
                } else {
                    MyCouponListActivity.start(context);
                }
                break;
            case PushRouteConstants.PAGE_NO_ACTION:
                //不做跳转
                break;
            default:
                LogUtils.logError("jumpPageTable", "跳转了默认的page,appPage =" + page);
        }
    }

    /**
     * After 10 seconds on rootView's queue, a logged-in user leads to postNoopTask and a
     * logged-out user to nothing; a null rootView returns at once without scheduling.
     */
    public static void scheduleLoginCheckJump(final ViewGroup rootView) {
        if (rootView == null) {
            return;
        }
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PrefsFacade.isLoggedIn()) {
                    return;
                }
                postNoopTask();
            }
        }, 10000);
    }

    public static void postNoopTask() {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {

            }
        }, 0);
    }

    /**
     * Queues a JPush local notification due 10 seconds after the call, with a fixed title, body
     * and extras. The secondary method below differs only in its notification id (10080 instead of
     * 10086), so the two schedule separate notifications.
     */
    public static void addUnfinishedExamNotification() {
        final JPushLocalNotification notification = new JPushLocalNotification();
        notification.setBuilderId(0);
        notification.setContent("小助手发现您的答题记录中有未提交的试卷，请作答后尽快提交，以免记录丢失>>");
        notification.setTitle("您的试卷还未提交");
        notification.setNotificationId(PushRouteConstants.NOTIFICATION_ID_UNSUBMITTED_PAPER);
        // Broadcast time is an absolute epoch time in milliseconds: the current time plus 10000.
        notification.setBroadcastTime(System.currentTimeMillis() + 10000L);
        Map<String, Object> extras = new HashMap<>();
        extras.put("name", "questionLocalNotification");
        extras.put("content", "questionLocalNotification");
        // The JSON text carries both keys with the same value "questionLocalNotification"; HashMap
        // gives no key order, so the order of the keys in the text is not fixed.
        JSONObject payload = new JSONObject(extras);
        notification.setExtras(payload.toString());
        // The application context is used rather than a caller context, so this can run without an
        // Activity at hand.
        JPushInterface.addLocalNotification(BaseApplication.appContext, notification);
        LogUtils.logError("addLocalNotification", "添加了一条本地通知,未提交的试卷");
    }

    public static void addUnfinishedExamNotificationSecondary() {
        final JPushLocalNotification notification = new JPushLocalNotification();
        notification.setBuilderId(0);
        notification.setContent("小助手发现您的答题记录中有未提交的试卷，请作答后尽快提交，以免记录丢失>>");
        notification.setTitle("您的试卷还未提交");
        notification.setNotificationId(PushRouteConstants.NOTIFICATION_ID_UNSUBMITTED_PAPER_SECONDARY);
        notification.setBroadcastTime(System.currentTimeMillis() + 10000L);
        Map<String, Object> extras = new HashMap<>();
        extras.put("name", "questionLocalNotification");
        extras.put("content", "questionLocalNotification");
        JSONObject payload = new JSONObject(extras);
        notification.setExtras(payload.toString());
        JPushInterface.addLocalNotification(BaseApplication.appContext, notification);
        LogUtils.logError("addLocalNotification", "添加了一条本地通知,未提交的试卷");
    }

    public static void jumpToUrl(final Context context, ViewGroup rootView, final String url) {
        // url must be non-null because contains is called on it directly; jumpToPage checks for
        // null before calling. The detail-host test comes before the broader host test, so detail
        // links take the isDetail true path and never reach the second branch.
        if (url.contains("detail.tmall.com")) {
            //去外部淘宝 app 中的详情页
            openTaobaoLink(context, rootView, url,true);
        } else if (url.contains("taobao.com")||url.contains("tmall.com")) {
            openTaobaoLink(context, rootView,url,false);
        }else if (url.contains("https://weibo.com/u")) {
            // Splitting on the full profile prefix leaves the uid as the second element: the
            // prefix followed by 12345 gives ["", "12345"]. A URL ending at the prefix, or one
            // passing the shorter contains test without the trailing slash, yields one element and
            // goes to the browser.
            String[] split = url.split("https://weibo.com/u/");
            if (split.length > 1) {
                openWeiboUser(context, rootView, split[1], url);
            } else {
                CommonUtils.openBrowser(context, url);
            }
        }else {
            CommonUtils.openBrowser(context, url);
        }
    }

    /**
     * 在淘宝 app 中打开链接，打开失败时拉起店铺首页
     */
    public static void openTaobaoLink(final Context context, ViewGroup rootView,  final String url, final boolean isDetail) {
        // isAppInstalled opens the URL in the browser itself when the package is missing, so no
        // else branch is needed here; the popup appears only when the package is found.
        if (isAppInstalled(context, "com.taobao.taobao", url)) {
            showLeaveAppTipWindow(context, rootView, "淘宝", new ITwoBtnTipWindowClickListener() {
                @Override
                public void cancelOrAgree(boolean isAgree) {
                    if (isAgree) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            String freeUrl = url;
                            if (isDetail) {
                                intent.setClassName("com.taobao.taobao",
                                        "com.taobao.tao.detail.activity.DetailActivity");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }else {
                                freeUrl = url.replace("https", "taobao");
                            }
                            intent.setData(Uri.parse(freeUrl));
                            // Without FLAG_ACTIVITY_NEW_TASK, a non-Activity context makes
                            // startActivity throw, which sends the flow to the fallback below.
                            context.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                String url = "taobao://shop.example/";
                                intent.setData(Uri.parse(url));
                                context.startActivity(intent);
                            } catch (Exception ex) {
                                ToastUtil.showToast(context, "打开淘宝失败");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 在微博 app 中打开用户主页，未安装时在浏览器中打开链接
     */
    public static void openWeiboUser(final Context context, ViewGroup rootView, final String uid, final String url) {
        // Follows the same pattern as openTaobaoLink: a missing package has already been opened in
        // the browser by isAppInstalled, and otherwise the popup asks first.
        if (isAppInstalled(context, "com.sina.weibo", url)) {
            showLeaveAppTipWindow(context, rootView,"微博", new ITwoBtnTipWindowClickListener() {
                @Override
                public void cancelOrAgree(boolean isAgree) {
                    if (isAgree) {
                        // context is checked only on agreement; the popup shown earlier already
                        // needed a non-null context to inflate its layout.
                        if (context == null) {
                            return;
                        }
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.setData(Uri.parse("sinaweibo://userinfo?uid=" + uid));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.showToast(context, "打开微博失败");
                        }
                    }

                }
            });
        }

    }

    //判断是否安装指定app
    public static boolean isAppInstalled(Context context, String packageName, String url) {
        // A null or empty package name returns false without opening the browser, unlike the
        // not-found path below.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for a missing package.
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, and
            // those count as installed.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            //未安装，浏览器中打开
            CommonUtils.openBrowser(context, url);
            // Callers rely on this false coming after the browser was opened, so they add no
            // fallback of their own.
            return false;
        }
    }

    /**
     * Shows a confirmation popup 311 dp wide, centered on rootView over a 50% black dim; each
     * button reports true or false to the listener and then dismisses. An outside touch closes it
     * without calling the listener, so callers do nothing.
     */
    public static void showLeaveAppTipWindow(final Context context, ViewGroup rootView,String sourceTitle, final ITwoBtnTipWindowClickListener listener) {
        // rootView is passed only as the parent for layout params; attachToRoot false keeps the
        // view out of the hierarchy until the popup hosts it.
        View windowLayout = LayoutInflater.from(context).inflate(R.layout.jump_3_party_app_tips_pop_window_layout, rootView, false);
        TextView titleTv = windowLayout.findViewById(R.id.jump_3_party_app_hint_title_tv);
        titleTv.setText("即将离开示例学堂打开“" + sourceTitle + "”");
        TextView cancelTv = windowLayout.findViewById(R.id.jump_3_party_app_cancel_tv);
        TextView allowTv = windowLayout.findViewById(R.id.jump_3_party_app_allow_tv);
        final EasyPopup builder = EasyPopup.create()
                .setContentView(windowLayout)
                .setWidth(DensityUtil2.dp2px(context, 311))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(context, R.color.color_000000)).apply();
        // showAtLocation needs rootView attached to a window, since the popup takes its window
        // token from it.
        builder.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        allowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and then the button only closes the popup.
                if (listener != null) {
                    listener.cancelOrAgree(true);
                }
                builder.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelOrAgree(false);
                }
                builder.dismiss();
            }
        });
    }
}
