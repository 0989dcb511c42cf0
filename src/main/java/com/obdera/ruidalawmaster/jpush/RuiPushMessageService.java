/*
 * Receives JPush callbacks as a JPushMessageService subclass; most handlers only log the event or
 * defer to the base class. The one with real work is alias handling: when an alias operation fails
 * with RESULT_CODE_6002 or RESULT_CODE_6022, it asks the server through HomePageModel to delete
 * the aliases. After a success response with code 1, it sets the JPush alias again to the stored
 * user token.
 */
package com.obdera.ruidalawmaster.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 极光推送的接收类
 */
public class RuiPushMessageService extends JPushMessageService {

    private static final String TAG = "RuiPushMessageReceiver";

    /**
     * 推送消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom messages are only logged.
        LogUtils.logError(TAG, "onMessage: msg = " + customMessage.toString());
    }

    /**
     * 点击通知动作
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // msgId is compared as a string, so each constant is converted with String.valueOf; a null
        // msgId matches neither.
        LogUtils.logError(TAG, "onNotifyMessageOpened: msg = " + message.toString());
        if (TextUtils.equals(String.valueOf(PushRouteConstants.NOTIFICATION_ID_UNSUBMITTED_PAPER), message.msgId)) {

        } else if (TextUtils.equals(String.valueOf(PushRouteConstants.NOTIFICATION_ID_UNSUBMITTED_PAPER_SECONDARY), message.msgId)) {

        }
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage notificationMessage) {
        // The base class handles the click first, then the click is logged.
        super.onInAppMessageClick(context, notificationMessage);
        LogUtils.logError(TAG, "onInAppMessageClick: " + notificationMessage.toString());
    }

    /**
     * 通知被点击
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.logError(TAG, "onMultiActionClicked: " + intent.toString());
    }

    /**
     * 通知到达，通知在通知栏展示
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtils.logError(TAG, "onNotifyMessageArrived: " + message.toString());
    }

    /**
     * 通知删除，用户手动清除通知栏的通知
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        // Only a fixed text is logged, not the message.
        LogUtils.logError(TAG, "onNotifyMessageDismiss: ");
    }

    /**
     * 注册成功,获取registerid
     */
    @Override
    public void onRegister(Context context, String message) {

    }

    /**
     * 连接状态变化
     */
    @Override
    public void onConnected(Context context, boolean connected) {
    }

    /**
     * 标签操作的返回结果
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag results are passed to the base class unchanged, as are the mobile-number and
        // notification-setting results below.
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * 查询标签操作的返回结果
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * 别名设置、删除操作的返回结果
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == PushRouteConstants.RESULT_CODE_6002 || jPushMessage.getErrorCode() == PushRouteConstants.RESULT_CODE_6022) {
            LogUtils.logError(TAG, "目标alias下已经有10个设备时,将调用删除服务器别名接口");

            // The delete request runs asynchronously; its outcome arrives later in this anonymous
            // SimpleCallBack.
            HomePageModel.getInstance().getData(RequestPolicies.deleteAliases(), new SimpleCallBack() {
                @Override
                public void onSuccess(Object t) {
                    // The success payload is cast to String, so the call expects the raw JSON
                    // body.
                    onAliasDeleteResult((String) t);
                }

                @Override
                public void onError(ApiException e) {
                    // e may be null here, in which case only the fixed failure text is logged.
                    LogUtils.logError(TAG, e == null ? "设置别名失败" : "设置别名失败,e=" + e.getMessage());
                }

                /**
                 * 清楚服务器别名接口回调结果处理
                 */
                public void onAliasDeleteResult(String t) {
                    // A body that doesn't parse, or a code other than 1, ends the handling with no
                    // log and no new alias.
                    BaseBean aliasBean = JsonParser.fromJson(BaseBean.class, t);
                    if (aliasBean == null) {
                        return;
                    }
                    if (aliasBean.getCode() != 1) {
                        return;
                    }
                    LogUtils.logError(TAG, "删除服务器别名成功,将重新设置别名");

                    String uid = PrefsFacade.getUserToken();
                    // The alias is set on the application context with sequence 1. Its result
                    // comes back through onAliasOperatorResult, so the same two error codes would
                    // start another delete-and-set round.
                    JPushInterface.setAlias(BaseApplication.getInstance(), 1, uid);

                }
            });

        }

        // super runs for every result, right after the request is sent rather than after it
        // completes.
        super.onAliasOperatorResult(context, jPushMessage);

    }

    /**
     * 增/删/改/手机号码结果返回
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);

    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
    }

    /**
     * 命令返回
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
