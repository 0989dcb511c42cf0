/*
 * Starts a WeChat or Alipay payment from an order string supplied by the caller, and reports the
 * Alipay outcome to PayListenerManager. getInstance must run before pay, because it stores the
 * Context, and the same object cast to Activity, in static fields that the payment code and the
 * static result handler read. A WeChat request is only sent; its outcome is not handled here.
 * Alipay runs on a new thread and posts its result map to the handler, which turns the status code
 * into one notification.
 */
package com.obdera.ruidalawmaster.pay.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obdera.ruidalawmaster.common.util.DelayedHandler;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.netlib.json.GsonProvider;
import com.obdera.ruidalawmaster.pay.entity.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {
    private static PayHelper instance;
    private static Context context;
    private static Activity activity;
    static final int ALIPAY_RESULT_CODE = 1001;
    public static final int PAY_WECHAT = 1;
    public static final int PAY_ALIPAY = 2;

    private PayHelper() {
    }

    /**
     * The instance is shared, but each call overwrites the stored context, so the latest caller's
     * Activity is used. c must be an Activity, or the cast throws ClassCastException.
     */
    public static PayHelper getInstance(Context c) {
        if (instance == null) {
            instance = new PayHelper();
        }
        context = c;
        activity = (Activity) c;
        return instance;
    }

    /**
     * 调支付充值
     */
    public void pay(int payMode, String payInfo) {
        // Any payMode other than PAY_WECHAT or PAY_ALIPAY does nothing.
        switch (payMode) {
            case PAY_WECHAT:
                //微信支付
                payWeChat(payInfo);
                break;
            case PAY_ALIPAY:
                //支付宝
                payAlipay(payInfo);
                break;
        }
    }

    /**
     * 微信支付
     *
     * @param payInfo
     */
    private void payWeChat(String payInfo) {
        // A null or empty order string returns silently, and no listener is notified.
        if (TextUtils.isEmpty(payInfo)) {
            return;
        }
        // The regex matches one literal backslash, so every backslash is removed and escaped JSON
        // such as {\"appid\":\"x\"} becomes parseable.
        String replace = payInfo.replaceAll("\\\\", "");
        try {
            JSONObject jsonObject = new JSONObject(replace);
            final PayReq req = new PayReq();
            // optString yields an empty string for a missing key, so absent fields are sent empty
            // rather than causing a failure.
            String appId = jsonObject.optString("appid");
            req.appId = appId;
            req.partnerId = jsonObject.optString("partnerid");
            req.prepayId = jsonObject.optString("prepayid");
            req.packageValue = jsonObject.optString("package");
            req.nonceStr = jsonObject.optString("noncestr");
            req.timeStamp = jsonObject.optString("timestamp");
            req.sign = jsonObject.optString("sign");
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context,appId);
            msgApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.logError("toWXPay :------>", "调用微信支付异常,e.getMessage=" + e.getMessage());
        }

    }

    /**
     * 支付宝支付
     */
    private void payAlipay(final String payInfo) {

        // payV2 blocks until the Alipay flow finishes, so it runs on its own thread and passes its
        // result map on as a message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_RESULT_CODE;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static, so it holds no PayHelper reference; it reads the static context set by the latest
     * getInstance call.
     */
    private static final DelayedHandler handler = new DelayedHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case ALIPAY_RESULT_CODE: {
                    PayResult payResult = new PayResult();
                    try {
                        //调接口返回的数据，先json转字符串，再实体化
                        String stringResult = GsonProvider.getInstance().toJson(message.obj);
                        payResult = GsonProvider.getInstance().fromJson(PayResult.class, stringResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        PayListenerManager.getInstance(context).notifyPayStart();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //用户中途取消支付操作
                        PayListenerManager.getInstance(context).notifyPayCancel();
                    } else {
                        // 支付失败
                        PayListenerManager.getInstance(context).notifyPayEnd();
                    }
                    LogUtils.logError("alipay :------>", "resultInfo=" + resultInfo +
                            ",resultStatus=" + resultStatus);
                    break;
                }
            }
            return false;
        }
    });

    private static void showToast(String content) {
        ToastUtil.show(context, content);
    }
}
