/*
 * Application subclass that stores itself in static fields and runs its module setup at startup
 * only if the user has already accepted the privacy terms. Otherwise PrivacyPermissionActivity
 * calls initModules once the user agrees. initModules starts the network doormen, the downloader's
 * launch activity, ConfigManager, CoreManager, the image loader, the logger, components, the Umeng
 * pre-init and a VM policy. The other overrides supply fixed values: directories built from a
 * properties file, the OkHttp interceptor list, the app name, type and project, and the parameters
 * common to requests.
 */
package com.obdera.ruidalawmaster.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import okhttp3.Interceptor;

import com.obdera.core.CoreManager;
import com.obdera.dlconfig.common.util.AppInfoUtils;
import com.obdera.dlconfig.common.util.ExternalStorageUtils;
import com.obdera.dlconfig.common.util.FileUtils;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlconfig.common.util.PropertiesLoader;
import com.obdera.dlconfig.config.ConfigManager;
import com.obdera.dlconfig.config.extension.ConfigExtension;
import com.obdera.dlconfig.config.extension.ConfigHook;
import com.obdera.dlnet.ErrorUrlReporter;
import com.obdera.dlnet.doorman.EduDoorman;
import com.obdera.dlnet.doorman.StudyTimeDoorman;
import com.obdera.ruidalawmaster.app.model.AppSettings;
import com.obdera.ruidalawmaster.app.activity.SplashActivity;
import com.obdera.ruidalawmaster.download.util.DownloadDirUtil;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MyApplication extends BaseApplication {

    private static final String TAG = "MyApplication";

    /**
     * Set in onCreate; until then it and instance are null, which is why callers such as
     * PrivacyPermissionActivity check getInstance() for null.
     */
    public static Context appContext;
    private static MyApplication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        // The privacy gate: without stored consent nothing in initModules runs here, and the
        // consent screen has to call it later.
        if(AppSettings.getInstance() != null && AppSettings.getInstance().isPrivacyAgreed()){
            initModules();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 初始化需要用到的模块
     */
    public void initModules() {

        initBase();
        initNetwork();
        initDownloader();
        /*
         * 必须初始化的代码
         */
        ConfigManager.init(this);
        // ConfigManager.init must run before getInstance is used; the "1" stored here matches the
        // appFlag sent in getCommonParams.
        ConfigManager.getInstance().putString("appFlag", "1").commit();
        CoreManager.init();
        com.obdera.imageloadlib.loader.ImageLoaderManager.init();
        initLogger();
        com.obdera.ruidalawmaster.component.ComponentInitializer.init(this);
        initUmeng();
        setStrictMode();
    }

    /**
     * 预初始化U盟
     */
    public void initUmeng() {
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "website");
    }

    /**
     * 初始化网络请求框架
     */
    private void initNetwork() {
        // 如果没有网络，则不用初始化
        if (!NetworkUtils.isNetworkAvailable(this))
            return;
        // Skipped entirely when there is no network at startup, so in that process run no doorman
        // or error reporter is started.
        new EduDoorman()
                .start();
        new StudyTimeDoorman().start();
        new ErrorUrlReporter() {
            @Override
            public void onReport(String url) {
                super.onReport(url);
            }
        }.start();
    }

    @Override
    protected void initDirectories() {
        // The properties must be loaded before getProperties is read below. If no SD card is
        // available, no directory is created.
        PropertiesLoader.getInstance().load(getApplicationContext(), "ruidalaw.properties");
        String rootPath = null;
        // SDCard卡存在时才进行初始化，否则其他功能提示错误
        if (ExternalStorageUtils.isSdCardAvailable()) {
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            Properties properties = PropertiesLoader.getInstance().getProperties();

            // Each property value is a path relative to the external storage root. A missing key
            // returns null, and string concatenation turns that into the text "null".
            createDir(rootPath, properties.getProperty("rootpath"));
            createDir(rootPath, properties.getProperty("dbpath"));
            createDir(rootPath, properties.getProperty("downloadpath"));
            createDir(rootPath, properties.getProperty("imagepath"));
            createDir(rootPath, properties.getProperty("zippath"));
            createDir(rootPath, properties.getProperty("imagenomediapath"));
            createDir(rootPath, properties.getProperty("downloadnomediapath"));
            createDir(rootPath, properties.getProperty("audiopath"));
        }
    }

    /**
     * 创建APP读取的文件夹
     */
    private void createDir(String rootPath, String subPath) {

        // Example: rootPath "/storage/emulated/0" and subPath "ruidalaw/db" give
        // "/storage/emulated/0/ruidalaw/db".
        String phaseDir = rootPath + File.separator + subPath;
        FileUtils.createDir(phaseDir);
    }

    @Override
    protected ArrayList<Interceptor> getInterceptors() {
        // The list holds exactly one interceptor, the one built by AppInterceptor.create().
        ArrayList<Interceptor> interceptors = new ArrayList<Interceptor>();
        interceptors.add(com.obdera.ruidalawmaster.network.AppInterceptor.create());
        return interceptors;
    }

    @Override
    public String getAppName() {
        return "ruidalaw";
    }

    @Override
    public String getAppType() {
        return "9";
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Three parameters: appkey, appFlag "1" and the version name read from the installed
        // package.
        params.put("appkey", "YOUR_APP_KEY");
        params.put("appFlag", "1");
        params.put("version", AppInfoUtils.getVersionName(this));
        return params;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    public ConfigExtension getConfigExtension() {
        // Null here and in getConfigHook means no config extension or hook is supplied.
        return null;
    }

    @Override
    public ConfigHook getConfigHook() {
        return null;
    }

    @Override
    public String getProjectName() {
        return "ruidakaoyan";
    }

    /**
     * 初始化下载控件
     */
    private void initDownloader() {

        // The downloader is told to use SplashActivity as its launch activity.
        com.obdera.dldownload.download.down.DownloadSetting.setLaunchActivity(SplashActivity.class);
    }

    /**
     * 设置严苛模式
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void setStrictMode() {
        // Only on Android N (API 24) and later is a VM policy installed, built from a new builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * 配置log日志
     */
    private void initLogger() {

        com.c.a.a.a_2 builder = com.c.a.a.c_2.a();
        // DownloadDirUtil resolves the directory named "LogCat", which is passed to the log setup.
        builder.a(DownloadDirUtil.getDir(this, "LogCat"));
        builder.a(28);
        builder.b(28);
        builder.c(7);
        builder.a(true);
        builder.b(true);
        builder.c(true);
        builder.d(true);
        builder.e(true);
        builder.f(true);
        builder.g(true);
        com.c.a.a.c_2.a(this, builder.a());
    }
}
