// Stand-in for the ShanYan one-key login SDK (not served): there is no carrier number here, so pre-login and the authorisation page report failure (1023) and callers take their other login path.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    public static final int CODE_INIT_SUCCESS = 1022;
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NO_NUMBER = 1023;
    private static final String NO_NUMBER_RESULT = "{\"innerCode\":1023,\"innerDesc\":\"no carrier number available\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig uiConfig;
    private ActionListener actionListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // Success is reported on the main thread without contacting any service and
                    // without checking the appId; the SDK reports its real initialisation result.
                    listener.getInitStatus(CODE_INIT_SUCCESS, "{\"innerDesc\":\"init ok\"}");
                }
            });
        }
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.getPhoneInfoStatus(CODE_NO_NUMBER, NO_NUMBER_RESULT);
                }
            });
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        // The config is only stored here and no authorisation page is ever drawn with it.
        this.uiConfig = config;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** The authorisation page cannot open without a carrier number; the login listener is never called. */
    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    openListener.getOpenLoginAuthStatus(CODE_NO_NUMBER, NO_NUMBER_RESULT);
                }
            });
        }
    }

    /**
     * This does nothing here; in the SDK it closes the authorisation page.
     */
    public void finishAuthActivity() {
    }

    /** CMCC / CUCC / CTCC; unknown here. */
    public String getOperatorType(Context context) {
        // This fixed value is returned whatever SIM card is present; the SDK reports the operator
        // of the device's card.
        return "UNKNOWN_OPERATOR";
    }
}
