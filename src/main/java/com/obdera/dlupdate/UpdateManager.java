/*
 * Checks the server for a newer app version and tells a listener whether one exists. check sends
 * the version request through MineModel. onSuccess parses the reply and treats a missing body, a
 * code other than 1 or a missing result as no update. Otherwise it compares the server's version
 * string with the installed version name. Only a newer version is stored in the static field that
 * getLatestVersion and startUpdate read, so startUpdate does nothing until a check has found one.
 */
package com.obdera.dlupdate;

import android.app.Activity;

import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.mine_page.helper.AppUpdateUtil;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.AppUpDate;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;

/**
 * Asks the server for the newest version of the app and compares it with the installed one.
 * The version found is kept ({@link #getLatestVersion()}) for the dialog that offers it;
 * {@link #startUpdate(Activity)} opens the app's update page for it.
 */
public class UpdateManager {

    /**
     * Static, so it outlives the manager that found it and is shared by all instances. It is only
     * ever assigned, never cleared, so a later check that finds nothing leaves an earlier result
     * in place.
     */
    private static AppUpDate.Result.Version latestVersion;

    private final Activity activity;
    private final String from;

    /**
     * @param from where the check starts ("splash" or "setting")
     */
    public UpdateManager(Activity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void check(final UpdateListener listener) {
        MineModel.getInstance().getData(MinePolicies.checkAppVersion(), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                // A failed request reaches the listener the same way as an up-to-date app: only
                // onNoUpdate is called.
                if (listener != null) {
                    listener.onNoUpdate();
                }
            }

            @Override
            public void onSuccess(Object o) {
                AppUpDate upDate = JsonParser.fromJson(AppUpDate.class, (String) o);
                AppUpDate.Result.Version version = upDate == null || upDate.getCode() != 1 || upDate.getResult() == null
                        ? null : upDate.getResult().getVersion();
                String current = CommonUtil.getAppVersionName(activity);
                // The decision rests on AppUpdateUtil.compareVersion: a result of 0 or less counts
                // as no update. A null version from the parse step above also ends here.
                if (version == null || AppUpdateUtil.compareVersion(version.getVersion(), current) <= 0) {
                    if (listener != null) {
                        listener.onNoUpdate();
                    }
                    return;
                }
                // Stored before the listener is called, so onUpdateAvailable can already read
                // getLatestVersion and call startUpdate.
                latestVersion = version;
                if (listener != null) {
                    listener.onUpdateAvailable();
                }
            }
        });
    }

    /** The newer version the last check found; null if none was found yet. */
    public static AppUpDate.Result.Version getLatestVersion() {
        return latestVersion;
    }

    /** Opens the update page for the version found. */
    public static void startUpdate(Activity activity) {
        if (latestVersion != null) {
            AppUpdateUtil.openUpdatePage(activity, latestVersion);
        }
    }
}
