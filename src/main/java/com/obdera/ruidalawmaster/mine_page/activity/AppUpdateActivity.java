/*
 * Shows an app update screen and then downloads and installs the new APK. handleIntent reads the
 * version entity and the force flag from the launching intent, and initData and initView use them
 * to fill in the texts and to hide the close icon. Tapping the download button clears the cache
 * folder, queues the download and swaps the button for a progress layout. When the download
 * completes, the newest cached file is handed to the installer. If install permission is missing,
 * a dialog opens the system's unknown-sources settings with request code 111, and onActivityResult
 * checks the permission again on return.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.download.util.DownloadUtil;
import com.obdera.ruidalawmaster.mine_page.callback.VisibilityListener;
import com.obdera.ruidalawmaster.mine_page.model.entity.AppUpDate;
import com.obdera.ruidalawmaster.mine_page.screen.AppUpdateActivity2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadTask;

import java.io.File;
import java.util.List;

/**
 * 描述：App更新界面
 */
public class AppUpdateActivity extends ActivityPresenter<AppUpdateActivity2> implements View.OnClickListener {

    /**
     * Read from the "version" extra. It stays null when the extra is absent, which is why initData
     * and onClick both check it.
     */
    private AppUpDate.Result.Version appVersion;
    /**
     * Only the value 1 counts as forced. A missing extra defaults to 0, so the close icon stays
     * visible.
     */
    private int forceUpdate;
    /**
     * Set only in onDownloadComplete, so that onActivityResult can resume the install after the
     * user returns from the settings screen.
     */
    private File apkFile;

    /**
     * With a null intent both fields keep their defaults, appVersion null and forceUpdate 0.
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            appVersion = (AppUpDate.Result.Version) intent.getSerializableExtra("version");
            forceUpdate = intent.getIntExtra("isForce", 0);
        }

    }

    @Override
    protected Class<AppUpdateActivity2> getDelegateClass() {
        return AppUpdateActivity2.class;
    }

    @Override
    protected void initData() {
        super.initData();
        DensityUtil2.initStatusBar(this, true, true);
        // Both the download button and the close icon are routed to onClick below.
        delegate.setClickListeners(this, R.id.app_update_start_download_tv, R.id.app_update_close_iv);
        TextView versionTv = (TextView) delegate.findView(R.id.app_update_new_app_version_tv);
        TextView contentTv = (TextView) delegate.findView(R.id.app_update_content_tv);
        if (appVersion != null) {
            // The version is shown with a "V" prefix: a version of "2.1.0" displays as "V2.1.0".
            versionTv.setText(TextBuilder.create().append("V").append(appVersion.getVersion()).build());
            contentTv.setText(appVersion.getDescription());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView imageView = (ImageView) delegate.findView(R.id.app_update_close_iv);
        // A forced update removes the only close control. onKeyDown also ignores keys, so the user
        // cannot leave without updating.
        if (forceUpdate == 1) {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_update_close_iv:
                closeActivity();
                break;

            case R.id.app_update_start_download_tv:
                // A missing version and an empty URL are reported with different toasts, and no
                // download is started in either case.
                if (appVersion == null) {
                    ToastUtil.showToast(this, "下载地址异常");
                    return;
                }

                if (TextUtils.isEmpty(appVersion.getDownUrl())) {
                    ToastUtil.showToast(this, "下载地址为空");
                    return;
                }

                // After the download is queued, the button is hidden, so this screen cannot queue
                // a second download.
                startDownload(appVersion.getDownUrl());

                ((AppUpdateActivity2) delegate).findView(R.id.app_update_start_download_tv).setVisibility(View.GONE);
                ((AppUpdateActivity2) delegate).findView(R.id.app_update_progressBar_layout).setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    /**
     * 关闭当前activity
     */
    private void closeActivity() {
        finish();
        // Passing 0 and 0 right after finish turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Deletes the cache folder first, so that onDownloadComplete later finds only the freshly
     * downloaded file there. The target file name comes from DownloadUtil.getApkName(url).
     * Progress and result callbacks feed showProgress, onDownloadComplete and showDownloadFailed.
     */
    public void startDownload(String url) {
        //下载前先清空本地apk
        DownloadUtil.delete(DownloadUtil.getCachePath(this));
        DownloadImpl.with(this)
                // 文件地址
                .target(new File(DownloadUtil.getCachePath(this), DownloadUtil.getApkName(url)))
                .setUniquePath(false)
                .setForceDownload(true)
                .setEnableIndicator(true)
                // 下载地址
                .url(url)
                // 下载监听
                .enqueue(new DownloadListenerAdapter() {

                    // Adds nothing beyond the adapter's own start handling.
                    @Override
                    public void onStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength, DownloadTask task) {
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, task);
                    }

                    /**
                     * 进度
                     * @param url  下载链接
                     * @param downLength  已下载长度
                     * @param totalLength 文件总长度
                     */
                    @Override
                    public void onProgress(String url, long downLength, long totalLength, long speed) {
                        super.onProgress(url, downLength, totalLength, speed);
                        // Logs the name of the thread that delivers progress callbacks.
                        Log.e("TAG", "onProgress: " + Thread.currentThread().getName());
                        // The downloaded and total lengths become a percentage int, which the
                        // delegate shows.
                        showProgress(DownloadUtil.getPercentage(downLength, totalLength));
                    }

                    /**
                     * 下载结束
                     * @param path 下载文件的存放路径
                     * @param url  下载链接
                     * @param t    异常
                     * @param task 当前下载的任务
                     */
                    @Override
                    public boolean onResult(Throwable t, Uri path, String url, DownloadTask task) {
                        // A null Throwable is the success case. Any exception shows the failure
                        // toast and does not install anything.
                        if (t == null) {
                            onDownloadComplete(path);
                        } else {
                            showDownloadFailed();
                        }
                        return super.onResult(t, path, url, task);
                    }
                });
    }

    public void showProgress(int progress) {
        delegate.updateProgress(progress);
    }

    /**
     * The returned Uri is not used. The APK is found by listing the cache folder instead. The
     * toast appears even when the folder is empty and nothing is installed.
     */
    public void onDownloadComplete(Uri path) {
        File file = new File(DownloadUtil.getCachePath(this));
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            // Takes the last entry of the listing. Because startDownload emptied the folder, this
            // is normally the only file, at index 0.
            apkFile = files[files.length - 1];
            installApkIfPermitted(this, apkFile);
        }
        ToastUtil.showToast(this, "下载完成!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 111 is the request code used by openUnknownSourceSettings. If permission is still
            // missing, the dialog is shown again, so the user keeps being asked until they allow
            // installs.
            case 111: {
                if (hasInstallPermission(this)) {
                    if (apkFile != null) launchInstaller(this, apkFile);
                } else {
                    showPermissionDialog();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only acts when the context is an Activity. Any exception is swallowed. It returns false on
     * every path, so the outcome is seen only through the listener branches.
     */
    public boolean installApkIfPermitted(final Context context, final File file) {
        try {
            if (context instanceof Activity) {
                checkInstallPermission((Activity) context, new VisibilityListener() {
                    @Override
                    public void onShow() {
                        launchInstaller(context, file);
                    }

                    @Override
                    public void onHide() {
                        showPermissionDialog();
                    }
                });
            }
        } catch (Exception ignore) {

        }

        return false;
    }

    /*
     * 启动设置界面，打开允许安装
     * */
    private void openUnknownSourceSettings() {
        // Below Android O nothing is opened. hasInstallPermission returns true there, so this path
        // is not normally reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The package URI names the app by a literal string, whereas buildInstallIntent reads
            // the package name at runtime.
            Uri selfPackageUri = Uri.parse("package:com.obdera.ruidalawmaster");
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);
            startActivityForResult(intent, 111);
        }
    }

    private void showPermissionDialog() {
        // The dialog cannot be cancelled and has only the "设置" button, so the only way forward is
        // the settings screen.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setCancelable(false).setMessage("必须授权才能安装APK，请设置允许安装").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openUnknownSourceSettings();
                    }
                }).create();
        // If showing the dialog fails, the exception is only printed and no prompt appears.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 有安装权限时回调onShow，否则回调onHide
    public void checkInstallPermission(Activity context, VisibilityListener listener) {
        // A null listener is allowed; the check then has no effect.
        if (hasInstallPermission(context)) {
            if (null != listener) listener.onShow();
        } else {
            if (null != listener) listener.onHide();
        }
    }

    // 判断是否有允许安装权限
    public boolean hasInstallPermission(Context context) {
        // canRequestPackageInstalls exists from Android O. Older versions need no per-app grant,
        // so they report true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    // 安装apk
    public void launchInstaller(Context context, File apkFile) {
        if (context == null) return;
        Intent installIntent = buildInstallIntent(context, apkFile);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(installIntent, 0);
        // The installer is started only if some activity can handle the intent. Otherwise the call
        // returns without any message.
        if (activities.size() > 0) context.startActivity(installIntent);
    }

    // 构建安装Intent
    public Intent buildInstallIntent(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N, file URIs cannot be passed to other apps. The APK is therefore
            // shared through FileProvider under the authority "<package>.fileProvider", which must
            // match a provider declared for the app, with read permission granted on the URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 授予读取权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", apk);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            }
            return intent;
        } catch (Exception e) {
            // Any failure while building, for example a file outside the provider's configured
            // paths, yields null.
            return null;
        }
    }

    public void showDownloadFailed() {
        ToastUtil.showToast(this, "下载失败,请稍后重试!");
    }

    /**
     * Returns false for every key without calling super, so the default Activity key handling,
     * including the back key, is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
