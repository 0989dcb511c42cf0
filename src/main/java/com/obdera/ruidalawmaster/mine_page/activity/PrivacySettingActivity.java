/*
 * Shows the state of three runtime permissions (camera, external storage write, microphone) and
 * sends the user to the app's system details page to change them. The app cannot grant or revoke a
 * permission itself, so every row leads to that page. onResume recomputes each label through
 * showState, and all rows share one onClick.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;

/**
 * 隐私设置: shows whether the app may use the camera, the storage and the microphone; a tap opens
 * the system page where the permission is changed.
 */
public class PrivacySettingActivity extends ActivityPresenter<com.obdera.ruidalawmaster.mine_page.screen.PrivacySettingActivity>
        implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<com.obdera.ruidalawmaster.mine_page.screen.PrivacySettingActivity> getDelegateClass() {
        return com.obdera.ruidalawmaster.mine_page.screen.PrivacySettingActivity.class;
    }

    @Override
    protected void initData() {
        delegate.cameraText.setOnClickListener(this);
        delegate.storageText.setOnClickListener(this);
        delegate.micText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return from the system settings.
        showState(delegate.cameraText, Manifest.permission.CAMERA);
        showState(delegate.storageText, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        showState(delegate.micText, Manifest.permission.RECORD_AUDIO);
    }

    private void showState(TextView textView, String permission) {
        // checkSelfPermission only reports the current grant and never asks the user, so a denied
        // permission just shows the to-settings text.
        boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        textView.setText(granted ? R.string.mine_privacy_permission_granted : R.string.mine_privacy_permission_to_settings);
    }

    @Override
    public void onClick(View v) {
        // Permissions are toggled per app, so all three rows open the same page; the package URI
        // picks this app's details screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(intent);
        } catch (Exception e) {
            showToast(getString(R.string.mine_privacy_settings_unavailable));
        }
    }
}
