/*
 * Shows a learning-plan screen whose download control previews the file, shows a toast, or starts
 * a download, depending on downloadState. The URL and pay flag come from the launch intent. When
 * the URL is empty, the presenter is asked for the plan, and onLearningPlanLoaded later fills both
 * fields. downloadState is first read from LearningPlanDao for the current user and pay flag.
 * After that it is updated by download events, which arrive over EventBus between onCreate and
 * onDestroy. Off Wi-Fi, a download either goes through a confirmation dialog or is stopped by the
 * mobile-download setting.
 */
package com.obdera.ruidalawmaster.download.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlconfig.common.util.StringUtils;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.dlconfig.core.util.WeakHandler;
import com.obdera.dldownload.download.storage.DownloadPath;
import com.obdera.framework.ViewState;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.download.DownloadEvent;
import com.obdera.ruidalawmaster.download.db.LearningPlanDao;
import com.obdera.ruidalawmaster.download.enity.LearningPlanBean;
import com.obdera.ruidalawmaster.download.plan.LearningPlanDownloader;
import com.obdera.ruidalawmaster.download.widget.ConfirmDialog;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalLearningPlanBean;
import com.obdera.ruidalawmaster.personal.presenter.impl.LearningPlanPresenter;
import com.obdera.ruidalawmaster.personal.view.activities.BaseActivity;
import com.obdera.ruidalawmaster.personal.view.interfaces.LearningPlanView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*学习规划的activity*/
public class LearningPlanActivity extends BaseActivity implements  View.OnClickListener, LearningPlanView {

    /**
     * Comes from the intent extra (0 when absent) or from a loaded plan. It keys the
     * LearningPlanDao lookups together with the uid, is passed to the downloader, and filters
     * download events by subId.
     */
    private int payFlag;
    private String downloadUrl;
    private RelativeLayout downloadLayout;
    private TextView downloadButton;

    /**
     * The cast assumes the base lifecycle is a LifecycleRegistry; if it is not, creating the
     * activity throws ClassCastException.
     */
    protected LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();

    protected WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });
    /**
     * onClick reads this value: 1 opens the preview, 2 or 3 shows a toast, and any other value
     * starts a download. Download events set it to 1, 2 or 5.
     */
    private int downloadState;
    private String localPath;
    private String fileName;
    private LearningPlanBean learningPlan;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Any exception from starting the activity is caught and printed, so the caller is not told
     * that the launch failed.
     */
    public static void launch(Context context,String downloadUrl,int payFlag) {
        try {
            Intent i = new Intent(context, LearningPlanActivity.class);
            i.putExtra("downloadUrl", downloadUrl);
            i.putExtra("payFlag", payFlag);
            ActivityLauncher.startActivity(context, i, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    protected LearningPlanPresenter createPresenter() {
        return new LearningPlanPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_learning_plan_layout);
        // With no intent, the method returns before initViews, so no click listeners are attached
        // and no stored state is read.
        if (getIntent() == null) {
            return;
        }
        payFlag = getIntent().getIntExtra("payFlag",0);
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        initViews();
    }


    public void initViews() {
        titleBar.getTitleView().setText(R.string.leaning_plan_title);
        downloadLayout = (RelativeLayout) findViewById(R.id.rl_download);
        downloadButton = (TextView) findViewById(R.id.btn_download);
        downloadLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        // The presenter's result comes back through onLearningPlanLoaded, which sets downloadUrl
        // and payFlag. The DAO reads below still use the payFlag from the intent.
        if (TextUtils.isEmpty(downloadUrl)) {
            ((LearningPlanPresenter) presenter).getLearningPlan();
        }
        // State, path and name are stored per user and pay flag. Only state 1 changes the button
        // text here.
        downloadState =  LearningPlanDao.getDownloadState(LoginManager.getUid(), payFlag);
        localPath =  LearningPlanDao.getFilePath(LoginManager.getUid(), payFlag);
        fileName =  LearningPlanDao.getFileName(LoginManager.getUid(), payFlag);
        if (downloadState == 1){
            downloadButton.setText(R.string.download_learn_plan_preview);
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return super.createTitleBar();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download:
            case R.id.rl_download://下载按钮
                // The path and name are read again from the DAO at click time rather than taken
                // from the fields read in initViews.
                if (downloadState == 1){
                    //打开学习规划
                    String path =  LearningPlanDao.getFilePath(LoginManager.getUid(), payFlag);
                    fileName =  LearningPlanDao.getFileName(LoginManager.getUid(), payFlag);
                    FilePreviewActivity.start(context,path,fileName,getResources()
                            .getString(R.string.leaning_plan_title));
                }else if (downloadState == 2 || downloadState == 3){
                    ToastUtils.showShort(context,R.string.download_file_error_downloading);
                    break;
                }else {
                    // A fresh bean is made on each attempt, and only its URL is set before it goes
                    // to the downloader.
                    learningPlan = new LearningPlanBean();
                    // An empty URL stops the attempt with a toast. This includes the case where
                    // the presenter has not yet supplied a URL.
                    if (TextUtils.isEmpty(downloadUrl)) {
                        ToastUtils.showShort(context,R.string.download_file_error_tip_str);
                        break;
                    }
                    learningPlan.setDownloadUrl(downloadUrl);
                    if (NetworkUtils.isNetworkAvailable(context)) {//有网络
                        if (!NetworkUtils.isWifi(context)) {//不是wifi
                            //移动网络并且4g下载是关闭的
                            if (com.obdera.dldownload.download.DownloadSettings.getInstance().isMobileDownloadDisabled()) {
                                showMobileDataDialog();
                            } else {
                                showNoWifiDialog(learningPlan,payFlag);
                            }
                        } else {//是wifi状态，直接下载
                            // If no storage path is available, onClick returns with no toast or
                            // other feedback.
                            String path = DownloadPath.getPath(this);
                            if (!StringUtils.isNotEmpty(path)) {
                                return;
                            }
                            LearningPlanDownloader.startDownload(learningPlan, path, payFlag);
                        }
                    } else {
                        ToastUtils.showLong(context,R.string.download_network_error);
                    }
                }
                break;

        }
    }

    private void showMobileDataDialog() {
        // Confirm dismisses the dialog and cancel does nothing; neither path starts a download.
        final ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.download_save_4g_tip_str));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setConfirmText(getString(R.string.download_default_download_path_yes));
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * The plan and flag are captured as finals, so the listener uses the values from when the
     * dialog was shown, even if payFlag changes later.
     */
    private void showNoWifiDialog(final LearningPlanBean plan, final int flag) {
        if (plan == null) {
            return;
        }
        final ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.download_no_wifi_tip_str));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The same empty-path check as the Wi-Fi branch: without a path, confirming only
                // closes the dialog.
                String path = DownloadPath.getPath(LearningPlanActivity.this.context);
                if (!StringUtils.isNotEmpty(path)) {
                    return;
                }
                LearningPlanDownloader.startDownload(plan, path, flag);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setConfirmText(getString(R.string.download_continue_dialog));
        dialog.show(getSupportFragmentManager(), tag);
    }


    /**
     * A null bean is ignored. The button text and downloadState are not refreshed here.
     */
    @Override public void onLearningPlanLoaded(PersonalLearningPlanBean bean) {
        if (bean == null) {
            return;
        }
        payFlag = bean.getPayFlag();
        downloadUrl = bean.getUrl();
    }

    @Override
    public void updateViewState(ViewState data) {

    }

    /**
     * Only events posted with tag "4" while the activity is registered arrive here.
     */
    @Subscriber(tag = "4")
    public void onEventMainThread(DownloadEvent downloadEvent) {
        if (downloadEvent == null) {
            return;
        }
        // Events with status 0 skip this filter, but no case below handles 0. Any other status
        // needs a download index whose numeric subId equals payFlag. For example, subId "2" passes
        // when payFlag is 2 and is dropped when payFlag is 1.
        if (downloadEvent.status != 0){
            if (downloadEvent.downloadFile == null || downloadEvent.downloadFile.getDownloadIndex() == null){
                return;
            }
            if (Integer.parseInt(downloadEvent.downloadFile.getDownloadIndex().getSubId()) != payFlag ){
                return;
            }
        }
        switch (downloadEvent.status) {

            // Status -1 or 4 stores state 4 but sets downloadState to 5, which falls to the
            // download branch on the next click. Status 5 stores and sets 2, and status 8 stores
            // and sets 1. Other statuses are ignored.
            case -1:
            case 4://下载异常
                LearningPlanDownloader.updateState(downloadEvent.downloadFile,4);
                downloadState = 5;
                downloadButton.setText(R.string.download_error_tip_str);
                break;
            case 5://即将开始下载
                LearningPlanDownloader.updateState(downloadEvent.downloadFile,2);
                downloadState = 2;
                downloadButton.setText(R.string.download_downloading_str);
                break;
            case 8://下载完成
                LearningPlanDownloader.updateState(downloadEvent.downloadFile,1);
                downloadState = 1;
                downloadButton.setText(R.string.download_learn_plan_preview);
                break;
        }
    }

}
