/*
 * Version-info screen: shows the installed app's version name and, when the check icon is tapped,
 * asks an UpdateManager whether a newer build exists. checkUpdate first asks for storage write
 * permission, creates the UpdateManager once, returns early without a network, and shows an
 * UpdateDialog from onUpdateAvailable. While the dialog is up, the page content is hidden and the
 * window dimmed; dismissing the dialog restores both. The version text comes from the public
 * static getVersionName, which works with any Context.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlupdate.UpdateListener;
import com.obdera.dlupdate.UpdateManager;
import com.obdera.event.EventMessage;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.personal.mvp.presenter.VersionInfoPresenter;
import com.obdera.ruidalawmaster.personal.view.interfaces.VersionInfoView;
import com.obdera.ruidalawmaster.personal.widget.UpdateDialog;

public class PersonalVersionInfoActivity extends PersonalBaseActivity implements VersionInfoView {

    private TextView versionText;
    private ImageView checkUpdateIcon;
    /**
     * Created on the first checkUpdate and reused on later taps.
     */
    private UpdateManager updateManager;
    /**
     * Built once in showUpdateDialog; its dismiss listener is attached only at that point.
     */
    private UpdateDialog updateDialog;
    private LinearLayout rootLayout;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Factory hook behind createPresenter, so a subclass can supply its own VersionInfoPresenter.
     */
    protected VersionInfoPresenter newPresenter() {
        return new VersionInfoPresenter();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.personal_activity_version_info);
    }

    @Override
    protected void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_version_info_root_layout);
        versionText = (TextView) findViewById(R.id.tv_version);
        checkUpdateIcon = (ImageView) findViewById(R.id.iv_check_update);
    }

    @Override
    protected void bindListeners() {
        checkUpdateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });

    }

    @Override
    protected void loadData() {
        titleBar.getTitleView().setText(context.getString(R.string.personal_setting_version_info));
        String versionName = context.getString(R.string.personal_version);
        // personal_version is a format string whose placeholder takes the version name; e.g. a
        // versionName of 2.1.0 is inserted into that text.
        String localVersionStr = String.format(versionName, getVersionName(context));
        versionText.setText(localVersionStr);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalVersionInfoActivity.class));
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {

    }

    /**
     * Looks up this package's PackageInfo with no flags. If the package is not found, the trace is
     * printed and the initial empty string is returned.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public void checkUpdate() {
        // Requesting permission does not block, so the steps below run whether or not the user
        // grants access.
        requestStoragePermission();
        if (updateManager == null) {
            updateManager = new UpdateManager(PersonalVersionInfoActivity.this, "splash");
        }
        // Without a network the method just returns: no dialog and no message.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.appContext)) {
            return;
        }
        updateManager.check(new UpdateListener() {
            @Override
            public void onUpdateAvailable() {
                showUpdateDialog();
            }

            // The no-update case shows nothing to the user.
            @Override
            public void onNoUpdate() {

            }
        });

    }

    /**
     * Acts only when WRITE_EXTERNAL_STORAGE is not yet granted. If the system says a rationale
     * should be shown, a long toast appears first. The request itself uses request code 1 and is
     * made only on Android 6.0 and later, where runtime permissions exist.
     */
    private void requestStoragePermission() {

        if (!hasStoragePermission(this)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, getString(R.string.update_app_error_tips), Toast.LENGTH_LONG).show();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    private boolean hasStoragePermission(Context context) {
        // Below Android 6.0 permissions are granted at install, so this returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Pre-Marshmallow
            return true;
        } else {
            // An app targeting 6.0+ asks the Context directly; a lower target goes through
            // PermissionChecker, which also takes app-op denials into account for such legacy
            // apps.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                // Targeting M+
                return context
                        .checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            } else {
                // Targeting L or below
                return PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            }
        }
    }

    private void showUpdateDialog() {
        // Hides the page behind the dialog; the dismiss listener below makes it visible again.
        rootLayout.setVisibility(View.INVISIBLE);
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(context, R.style.dialog_untran);
            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    rootLayout.setVisibility(View.VISIBLE);
                    // Alpha 1 undoes the 0.5 dimming applied after show.
                    updateDialog.setBackgroundAlpha(PersonalVersionInfoActivity.this, 1f);
                }
            });
            updateDialog.init();
        }
        // show runs before setBackgroundAlpha(0.5) on every call, so each reopening dims the
        // window again even though the dialog object is reused.
        updateDialog.show();
        updateDialog.setBackgroundAlpha(this, 0.5f);
    }
}
