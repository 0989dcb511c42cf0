/*
 * Privacy-permission screen: lists camera, storage and microphone access, shows whether each is
 * granted, and offers two actions per permission. Tapping a row opens the system app-details
 * settings page, where the user can change permissions. Tapping a row's rule text opens the
 * matching explanation page in the shared web view. Status labels are filled by
 * refreshPermissionStatus, called from initViews. The PrivacySettingView loading and toast
 * callbacks have empty bodies, so calls to them change nothing on screen.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.event.EventMessage;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.page.CommonWebViewActivity;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.personal.mvp.presenter.PrivacySettingPresenter;
import com.obdera.ruidalawmaster.personal.mvp.view.PrivacySettingView;

public class PrivacySettingActivity extends BaseActivity2  implements View.OnClickListener,PrivacySettingView{

    /** 标题栏视图 */
    private TitleBar settingTitleBar;
    /**
     * Status labels for the three permissions, written only by refreshPermissionStatus.
     */
    private TextView cameraStatusText;
    private TextView storageStatusText;
    private TextView micStatusText;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Factory hook behind createPresenter returning the screen's PrivacySettingPresenter.
     */
    protected PrivacySettingPresenter newPresenter() {
        return new PrivacySettingPresenter();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_privacy_setting_layout);
    }

    @Override
    public BaseTitleBar createTitleBar() {
        // Keeps its own reference to the title bar it builds; initViews reads this field to set
        // the title, so it would be null if initViews ran first.
        settingTitleBar = new TitleBar(this);
        return settingTitleBar;
    }

    @Override
    protected void initViews() {
        settingTitleBar.setTitle(getString(R.string.privacy_setting));
        RelativeLayout cameraSettingFunctionLayout = (RelativeLayout) findViewById(R.id.setting_visit_camera_function_layout);
        RelativeLayout storageSettingFunctionLayout = (RelativeLayout) findViewById(R.id.setting_use_storage_function_layout);
        RelativeLayout micSettingFunctionLayout = (RelativeLayout) findViewById(R.id.setting_use_mic_function_layout);
        cameraStatusText = (TextView) findViewById(R.id.setting_visit_camera_function_tv);
        storageStatusText = (TextView) findViewById(R.id.setting_use_storage_function_tv);
        micStatusText = (TextView) findViewById(R.id.setting_use_mic_function_tv);
        // The three rule labels are looked up only to attach click listeners.
        TextView cameraTv = (TextView) findViewById(R.id.setting_visit_camera_rule_tv);
        TextView storageTv = (TextView) findViewById(R.id.setting_use_storage_rule_tv);
        TextView micTv = (TextView) findViewById(R.id.setting_use_mic_rule_tv);

        cameraSettingFunctionLayout.setOnClickListener(this);
        storageSettingFunctionLayout.setOnClickListener(this);
        micSettingFunctionLayout.setOnClickListener(this);
        cameraTv.setOnClickListener(this);
        storageTv.setOnClickListener(this);
        micTv.setOnClickListener(this);
        // refreshPermissionStatus is called only here in this class, so the labels show the
        // permission state as of view setup.
        refreshPermissionStatus();

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {

    }
    /***
     * 刷新权限控制状态
     */
    public void refreshPermissionStatus() {
        // Each permission drives one label: granted shows already_open, anything else shows
        // go_to_setting.
        if (isPermissionGranted(Manifest.permission.CAMERA)) {
            cameraStatusText.setText(getString(R.string.already_open));
        } else {
            cameraStatusText.setText(getString(R.string.go_to_setting));
        }
        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storageStatusText.setText(getString(R.string.already_open));
        } else {
            storageStatusText.setText(getString(R.string.go_to_setting));
        }
        if (isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
            micStatusText.setText(getString(R.string.already_open));
        } else {
            micStatusText.setText(getString(R.string.go_to_setting));
        }
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        // The three rows share one action; ids not listed do nothing, since there is no default
        // branch.
        switch (v.getId()){
            case R.id.setting_visit_camera_function_layout:
            case R.id.setting_use_storage_function_layout:
            case R.id.setting_use_mic_function_layout:
                openAppSettings();
                break;
            case R.id.setting_visit_camera_rule_tv:

                // Rule pages are opened with an empty title string.
                CommonWebViewActivity.start(this,"http://www.campus-portal.example/acthtml/privacy/fs/viewCamera.html","");
                break;
            case R.id.setting_use_storage_rule_tv:

                CommonWebViewActivity.start(this,"http://www.campus-portal.example/acthtml/privacy/fs/viewFile.html","");
                break;
            case R.id.setting_use_mic_rule_tv:
                CommonWebViewActivity.start(this,"http://www.campus-portal.example/acthtml/privacy/fs/viewMicrophone.html","");
                break;
        }
    }
    /***
     * 检查权限是否已经打开
     */
    private boolean isPermissionGranted(String permission) {
        // Below Android 6.0 permissions are granted at install, so every permission reads as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Apps targeting 6.0+ query the application Context directly; a lower target goes through
        // ContextCompat.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            return getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(getApplicationContext(), permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    /***
     * 打开应用设置页面
     */
    public void openAppSettings() {
        // Opens this app's page in system settings through a package: URI built from
        // getPackageName. Any exception, such as no activity to handle the intent, is caught and
        // dropped, so the tap then does nothing.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Only calls through to the base class.
        super.onDestroy();
    }
}
