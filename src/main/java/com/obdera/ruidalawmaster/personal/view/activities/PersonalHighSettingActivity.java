/*
 * Advanced settings screen with three actions: send the app crash log, send the download crash
 * log, or wipe local data and restart the app. Both log actions build a file path inside a crash
 * directory and pass it to shareFileToWechat. That method checks that WeChat is installed and that
 * the file exists, then sends the file through a FileProvider URI. The wipe asks for confirmation
 * first. It then deletes the app data directory and an external base folder, clears the cache, and
 * posts restartRunnable one second later.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import androidx.core.content.FileProvider;
import android.text.Html;
import android.view.View;

import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.dlconfig.common.util.AppUtils;
import com.obdera.dlconfig.common.util.CacheUtils;
import com.obdera.dlconfig.common.util.ExternalStorageUtils;
import com.obdera.dlconfig.common.util.FileUtils;
import com.obdera.dlconfig.common.util.MessageUtils;
import com.obdera.dlconfig.common.util.PackageUtils;
import com.obdera.dlconfig.common.util.PropertiesLoader;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.error.LoadError;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.download.util.DownloadDirUtil;
import com.obdera.ruidalawmaster.personal.presenter.impl.HighSettingPresenter;
import com.obdera.ruidalawmaster.personal.view.contract.HighSettingView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * @describe 高级设置
 */
public class PersonalHighSettingActivity extends BaseActivity implements
        View.OnClickListener, HighSettingView {

    /**
     * Fetches the app's own launch intent, adds FLAG_ACTIVITY_CLEAR_TOP, starts it and then calls
     * AppUtils.exit, so the app comes back up after its data is wiped.
     */
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(
                            PackageUtils.getAppPackageName(context));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            AppUtils.exit(context);

        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return createHighSettingPresenter();
    }

    protected HighSettingPresenter createHighSettingPresenter() {
        return new HighSettingPresenter();
    }

    @Override
    protected void bindContentView() {
        setContentView(R.layout.personal_activity_high_setting);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.rl_send_msg).setOnClickListener(this);
        findViewById(R.id.rl_clear_all).setOnClickListener(this);
        findViewById(R.id.rl_send_player_msg).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        titleBar.getTitleView().setText(getString(R.string.personal_setting_high));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_send_msg:
                shareCrashLog();
                break;
            case R.id.rl_send_player_msg:
                shareDownloadCrashLog();
                break;
            case R.id.rl_clear_all:
                showClearCacheDialog();
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalHighSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * TargetApi silences lint about the N-level Html flag; the runtime check below keeps older
     * devices on the one-argument fromHtml.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void showClearCacheDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        ConfirmDialog.ViewHolder holder = dialog.getViewHolder();
        // SDK_INT above M means N or later, the first level that has FROM_HTML_MODE_COMPACT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            holder.contentText.setText(Html.fromHtml(getString(R.string.personal_warn), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.contentText.setText(Html.fromHtml(getString(R.string.personal_warn)));
        }
        holder.confirmText.setText(getString(R.string.personal_submit));
        holder.cancelText.setText(getString(R.string.personal_cancel));
        holder.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holder.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Data and cache are cleared before the restart is posted, and the one-second
                // delay gives the toast from clearLocalCache time to show before the restart.
                clearAppData();
                clearLocalCache();
                dialog.dismiss();
                // The Handler binds to the calling thread's looper, which is the main thread
                // because this runs inside a click listener.
                Handler handler = new Handler();
                handler.postDelayed(restartRunnable, 1 * 1000L);
            }
        });
    }

    /**
     * 清楚缓存
     */
    private void clearAppData() {
        // Any failure is swallowed, so the cache clear and the restart still run.
        try {
            FileUtils.deleteDir("/data/data/" + getPackageName());
            // getBasePath returns null when external storage is unavailable.
            FileUtils.deleteDir(getBasePath());
        } catch (Exception e) {
        }
    }

    private String getBasePath() {
        // SD卡是否存在
        if (ExternalStorageUtils.isAvailable()) {
            // Joins the external storage root, with a trailing slash, to the basepath property
            // from the app properties.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            return filePath + PropertiesLoader.getInstance().getProperties().getProperty("basepath");

        } else {
            return null;
        }
    }

    public void clearLocalCache() {
        try {
            // init runs before clear on each call, and the success toast appears only if neither
            // throws.
            CacheUtils.init(this);
            CacheUtils.clear();
            ToastUtils.showToast(this, "清除本地缓存成功，即将重启");
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    private void shareCrashLog() {
        shareCacheCrashLog();

    }

    public void shareCacheCrashLog() {
        // 分享缓存日志
        String falg = "crashFile";
        // This path uses ActivityLauncher's crash directory while shareDownloadCrashLog uses
        // DownloadDirUtil's; both look for a file with the same name.
        String cacheDir = ActivityLauncher.getCrashDir(context, falg);
        String path = cacheDir + File.separator + "com.obdera.ruidalawmaster.txt";
        File file = new File(path);
        shareFileToWechat(file.getAbsolutePath());
    }

    public void shareDownloadCrashLog() {
        String cacheDir = DownloadDirUtil.getCrashDir(context, "crashFile");
        String path = cacheDir + File.separator + "com.obdera.ruidalawmaster.txt";
        File file = new File(path);
        shareFileToWechat(file.getAbsolutePath());
    }

    private void shareFileToWechat(String filePath) {
        String appid = PropertiesLoader.getInstance().getProperties().getProperty("wxappid");
        IWXAPI api = WXAPIFactory.createWXAPI((Activity) context, appid);
        // Registers the app id from the properties with the WeChat SDK before asking whether the
        // client is installed.
        api.registerApp(appid);

        // 对安装进行判断
        if (!api.isWXAppInstalled()) {
            MessageUtils.showToast(context, "请先安装微信客户端");
        } else {
            File file = new File(filePath);
            // A missing file is reported with its full path instead of starting the share.
            if (!file.exists()) {
                MessageUtils.showToast(context, "路径不存在 path = " + filePath);
            } else {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Targets the WeChat package directly, so no app chooser appears.
                shareIntent.setPackage("com.tencent.mm");
                shareIntent.setType("text/plain");
                // The authority is the package name plus ".fileprovider"; FileProvider throws if
                // no provider with that authority is declared or if the file lies outside its
                // configured paths.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

                // The file goes in EXTRA_STREAM even though the type is text/plain.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(shareIntent);

            }
        }

    }

    /**
     * Load failures are ignored on this screen.
     */
    @Override
    public void onLoadFail(LoadError error) {
    }
}
