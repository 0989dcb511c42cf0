/*
 * Opens a local file, given as a directory plus a file name in the intent, inside a TBSFileView,
 * and shows the state view's error text when it cannot. initLayout reads the extras, binds the
 * views and sets the title, then loadFile picks one outcome. An empty directory gives an error
 * without retry, a missing file gives a read error, and any exception gives a load error without
 * retry. There is no presenter, and onDestroy stops the reader.
 */
package com.obdera.ruidalawmaster.download.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.dlconfig.common.util.StringUtils;
import com.obdera.event.EventReceiver;
import com.obdera.mvp.IPresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.download.widget.TBSFileView;

import java.io.File;

/**
 * 文件预览页面
 */
public class FilePreviewActivity extends BaseActivity2 {
    protected LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
    private ProgressBar progressBar;
    private TBSFileView previewView;
    private View loadingView;
    private String filePath, fileName, titleName;

    public static void start(Context context, String filePath, String fileName, String titleName) {
        try {
            Intent intent = new Intent(context, FilePreviewActivity.class);
            intent.putExtra("file_path", filePath);
            intent.putExtra("file_name", fileName);
            intent.putExtra("title_name", titleName);
            ActivityLauncher.startActivity(context, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_preview_layout);
        readIntent();
        initViews();
        loadFile();
    }

    private void readIntent() {
        filePath = getIntent().getStringExtra("file_path");
        fileName = getIntent().getStringExtra("file_name");
        titleName = getIntent().getStringExtra("title_name");
    }

    private void loadFile() {
        try {
            if (StringUtils.isNotEmpty(filePath)) {
                // The file is resolved as directory plus name; a null fileName makes the File
                // constructor throw NullPointerException, which ends in the catch branch's load
                // error.
                File file = new File(filePath, fileName);
                hideErrorView();
                // The loading view is hidden in every branch before the outcome is known, so it
                // never stays on screen after this method.
                loadingView.setVisibility(View.GONE);
                if (file.exists()) {
                    hideErrorView();
                    previewView.openFile(file);
                } else {
                    loadingView.setVisibility(View.GONE);
                    stateView.setErrorText(getString(R.string.file_preview_error_read));
                    showErrorView();
                }
            } else {
                loadingView.setVisibility(View.GONE);
                // Retry is hidden only for an empty path and for an exception; the missing-file
                // branch leaves its visibility unchanged.
                stateView.setRetryVisible(false);
                stateView.setErrorText(getString(R.string.file_preview_error));
                showErrorView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingView.setVisibility(View.GONE);
            showErrorView();
            stateView.setRetryVisible(false);
            stateView.setErrorText(getString(R.string.file_preview_error_load));
        }
    }

    public void initViews() {
        progressBar = findViewById(R.id.pb_preview);
        // Indeterminate because no progress value is ever supplied to the bar.
        progressBar.setIndeterminate(true);
        previewView = findViewById(R.id.tbs_preview);
        loadingView = findViewById(R.id.rl_preview_load);
        // titleBar comes from the base class and must be set before initLayout calls this method.
        titleBar.getTitleView().setText(titleName);
    }

    @Override
    public BaseTitleBar createTitleBar() {
        return super.createTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        previewView.stopReader();
    }

    @Override
    public void setEventReceiver(EventReceiver eventReceiver) {

    }
}
