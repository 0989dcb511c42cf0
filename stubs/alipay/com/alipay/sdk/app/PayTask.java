// Stand-in for the Alipay SDK (not served): no Alipay app or wallet here, so a payment answers "6001" (cancelled, unpaid) unless a test has called setNextResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the status the next payV2 call answers (e.g. "9000"); used once. */
    public static synchronized void setNextResultStatusForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : STATUS_CANCELLED;
        nextResultStatus = null;
        return status;
    }

    /** Blocks like the real call; answers with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored here and no Alipay app or page opens, unlike
        // the Alipay SDK, which sends the order for payment.
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
