/*
 * Checks for app updates and offers them. checkUpdate sends the newest-version request through
 * MineModel and parses the reply into AppUpDate. It hands the listener a version only when
 * compareVersion finds it strictly newer than the installed version name. promptUpdate puts a
 * per-day throttle for optional updates in front of openUpdatePage, which starts
 * AppUpdateActivity. The from argument only decides whether failures and the already-newest case
 * are shown as toasts.
 */
package com.obdera.ruidalawmaster.mine_page.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.ruidalawmaster.base.AppPreferences;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.mine_page.activity.AppUpdateActivity;
import com.obdera.ruidalawmaster.mine_page.callback.AppUpdateListener;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.AppUpDate;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Checks the server for a newer version of the app and opens the update page.
 * From the start screen ("splash") an optional update is offered at most once a day per version
 * (AppPreferences update_check_time / update_check_version); from the settings ("setting") the
 * result is always shown, "already the newest version" included.
 */
public class AppUpdateUtil {
    public static final String FROM_SPLASH = "splash";
    public static final String FROM_SETTING = "setting";

    private AppUpdateUtil() {
    }

    /**
     * Any from value other than FROM_SETTING behaves like FROM_SPLASH: no toasts, only the
     * listener call when a newer version exists.
     */
    public static void checkUpdate(final Context context, final String from, final AppUpdateListener listener) {
        MineModel.getInstance().getData(MinePolicies.checkAppVersion(), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                // A null exception falls back to a fixed failure text instead of its message.
                if (FROM_SETTING.equals(from)) {
                    ToastUtil.show(context, e == null ? "检查更新失败" : e.getMessage());
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String response) {
                AppUpDate upDate = JsonParser.fromJson(AppUpDate.class, response);
                // A parse failure, a code other than 1 or a missing result each yield null, which
                // the next check treats the same as no newer version.
                AppUpDate.Result.Version version = upDate == null || upDate.getCode() != 1 || upDate.getResult() == null
                        ? null : upDate.getResult().getVersion();
                String current = CommonUtil.getAppVersionName(context);
                // compareVersion <= 0 covers both equal and older versions; for example, server
                // 2.3.0 against installed 2.3 compares equal and never reaches the listener.
                if (version == null || compareVersion(version.getVersion(), current) <= 0) {
                    if (FROM_SETTING.equals(from)) {
                        ToastUtil.show(context, "当前已是最新版本");
                    }
                    return;
                }
                if (listener != null) {
                    listener.onVersionChecked(version);
                }
            }
        });
    }

    /**
     * Offers the update found at start: a forced update always, an optional one once a day for
     * the same version.
     */
    public static void promptUpdate(Activity activity, AppUpDate.Result.Version version) {
        if (activity == null || version == null) {
            return;
        }
        AppPreferences preferences = AppPreferences.getDefault();
        String today = DateUtils.getCurrentTime("yyyy-MM-dd");
        // A forced update skips the throttle. An optional one is suppressed only when both the
        // stored day and the stored version match, so 2.1 already shown today stays quiet until
        // tomorrow, but 2.2 today is shown at once.
        if (version.getIsForce() != 1
                && TextUtils.equals(today, preferences.getUpdateCheckTime())
                && TextUtils.equals(version.getVersion(), preferences.getUpdateCheckVersion())) {
            return;
        }
        // Day and version are stored before the page opens, for forced updates too, so the
        // throttle counts from the latest showing.
        preferences.setUpdateCheckTime(today);
        preferences.setUpdateCheckVersion(version.getVersion());
        openUpdatePage(activity, version);
    }

    public static void openUpdatePage(Activity activity, AppUpDate.Result.Version version) {
        if (activity == null || version == null) {
            return;
        }
        Intent intent = new Intent(activity, AppUpdateActivity.class);
        // The whole version object goes along as an extra, which requires it to be Serializable or
        // Parcelable; isForce is sent again as a separate int extra.
        intent.putExtra("version", version);
        intent.putExtra("isForce", version.getIsForce());
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Compares dotted version names number by number ("2.10.1" is newer than "2.9"); a missing
     * part counts as 0, a part that is not a number as 0.
     */
    public static int compareVersion(String a, String b) {
        String[] left = TextUtils.isEmpty(a) ? new String[0] : a.split("\\.");
        String[] right = TextUtils.isEmpty(b) ? new String[0] : b.split("\\.");
        int n = Math.max(left.length, right.length);
        for (int i = 0; i < n; i++) {
            // Example: "1.2-beta" against "1.1". The first parts are both 1; then "2-beta" fails
            // to parse and counts as 0, so 0 < 1 gives -1.
            int l = i < left.length ? toInt(left[i]) : 0;
            int r = i < right.length ? toInt(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            // trim lets " 3" parse as 3; an empty part, as from "1..2", throws and counts as 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
