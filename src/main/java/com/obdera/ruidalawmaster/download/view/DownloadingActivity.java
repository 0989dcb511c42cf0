/*
 * Shows one course's unfinished video downloads, starts or resumes a download when a row is
 * tapped, and in edit mode lets the user check rows and batch-delete them. The launch intent
 * supplies media type, course id and title. initLayout reads it, builds the views and loads the
 * list from the presenter into the shared videos field. Download events arrive on EventBus tag "1"
 * and update the matching Video in place. Redraws go through handler codes 101–103 or showVideos,
 * which posts to the UI thread. selectedCount, videoCount and allSelected are kept by hand beside
 * each Video's checked flag, so every change to checks must adjust the count and then call
 * refreshSelectionState.
 */
package com.obdera.ruidalawmaster.download.view;

import android.app.ProgressDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.baseui.widget.ProgressDialogUtils;
import com.obdera.download.core.DownloadIndex;
import com.obdera.dlconfig.common.util.CollectionUtils;
import com.obdera.dlconfig.common.util.FileUtils;
import com.obdera.dlconfig.common.util.MessageHandler;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlconfig.common.util.StringUtils;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.dldownload.download.DownloadSettings;
import com.obdera.dldownload.download.path.DownloadPathUtils;
import com.obdera.event.EventReceiver;
import com.obdera.mvp.IPresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.util.DLLinearLayoutManager;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.download.DownloadEvent;
import com.obdera.ruidalawmaster.download.DownloadIndexChecker;
import com.obdera.ruidalawmaster.download.adapter.DownloadingAdapter;
import com.obdera.ruidalawmaster.download.contract.DownloadListView;
import com.obdera.ruidalawmaster.download.enity.Video;
import com.obdera.ruidalawmaster.download.manager.VideoDownloadManager;
import com.obdera.ruidalawmaster.download.presenter.DownloadPresenter;
import com.obdera.ruidalawmaster.download.util.DownloadDeleter;
import com.obdera.ruidalawmaster.download.widget.ConfirmDialog;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能:下载缓存页面
 *
 */
public class DownloadingActivity extends BaseActivity2 implements View.OnClickListener, DownloadListView, ChapterSelectionListener {
    /**
     * The cast requires the base class lifecycle to be a LifecycleRegistry; any other type throws
     * ClassCastException while the activity is constructed.
     */
    protected LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();
    private DownloadingAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout deleteLayout;
    private ImageView selectAllView;
    private TextView deleteText;
    private TitleBar titleBar;
    /**
     * Size of the list from the last loadVideos call, or 0 when that list was null or empty;
     * refreshSelectionState compares selectedCount against it.
     */
    private int videoCount;
    private int mediaType;
    /**
     * Number of videos whose checked flag is set; it is not derived from the list, so
     * toggleSelectAll and onItemClick adjust it per flip and deleteSelected zeroes it.
     */
    private int selectedCount = 0;
    private boolean editMode = false;
    private boolean allSelected = false;
    private String courseName;
    private String cwId;
    /**
     * Set while the delete thread runs so a second tap on the delete label is ignored until the
     * thread finishes.
     */
    private boolean deleting = false;
    /**
     * Replaced wholesale by loadVideos; the Video objects inside are mutated in place by clicks
     * and download events.
     */
    private List<Video> videos = new ArrayList<>();
    private static final String TAG = "DownloadingActivity";

    /**
     * readIntent reads the three extras back under the same keys; any exception while launching is
     * printed and swallowed, so the caller gets no failure signal.
     */
    public static void start(Context context, int mediaType, String cwId, String courseName) {
        try {
            Intent intent = new Intent(context, DownloadingActivity.class);
            intent.putExtra("mediaType", mediaType);
            intent.putExtra("cwId", cwId);
            intent.putExtra("courseName", courseName);
            ActivityLauncher.startActivity(context, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    // 101: 删除完成后刷新；102: 仅刷新列表；103: 重新显示列表
    protected MessageHandler handler = new MessageHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 101 is sent by the delete thread after it has zeroed selectedCount and reloaded
            // videos, 102 only repaints the current rows, and 103 rebinds the list after a reload
            // from a download event.
            switch (msg.what) {
                case 101:
                    refreshSelectionState();
                    showVideos(videos);
                    break;
                case 102:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 103:
                    showVideos(videos);
                    break;
            }
            // Returning false from a Handler.Callback marks the message as not handled, so the
            // Handler's own handleMessage runs after this one.
            return false;
        }
    });

    @Override
    protected IPresenter createPresenter() {
        return createDownloadPresenter();
    }


    /**
     * Hook for subclasses; loadVideos casts presenter to DownloadPresenter, so an override must
     * still return that type.
     */
    protected DownloadPresenter createDownloadPresenter() {
        return new DownloadPresenter<>();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.download_completed_layout);
        // readIntent must run first because initViews shows courseName and initRecycler's
        // loadVideos uses cwId and mediaType.
        readIntent();
        initViews();
        initRecycler();
    }

    private void readIntent() {
        // With no intent, mediaType stays 0 and cwId and courseName stay null.
        if (getIntent() == null) {
            return;
        }
        mediaType = getIntent().getIntExtra("mediaType", 0);
        cwId = getIntent().getStringExtra("cwId");
        courseName = getIntent().getStringExtra("courseName");
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.download_completed_recycler);
        deleteLayout = findViewById(R.id.rl_delete);
        selectAllView = findViewById(R.id.iv_all_select);
        deleteText = findViewById(R.id.tv_delete);

        // titleBar is only assigned in createTitleBar, so that method must already have run when
        // this line executes.
        titleBar.getTitleView().setText(courseName);
        titleBar.rightImageView.setVisibility(View.VISIBLE);
        // The bucket icon is the entry to edit mode; rightBtnCallback swaps it for the cancel text
        // and back.
        titleBar.rightImageView.setImageResource(R.drawable.me_cache_icon_bucket);

        deleteText.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        // onClick sends both right-side title bar ids to rightBtnCallback, so the icon and the
        // text act as one toggle.
        titleBar.getRightTextView().setOnClickListener(this);
        titleBar.rightImageView.setOnClickListener(this);

        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecycler() {
        // The activity is passed in as the listener, so row taps come back to onItemClick.
        adapter = new DownloadingAdapter(context, this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // This only fills the videos field; rows appear when showVideos hands the list to the
        // adapter, for example from onResume.
        loadVideos();
    }

    private void loadVideos() {
        // Queried by course id, the logged-in user's id and mediaType.
        videos = ((DownloadPresenter) presenter).getDownloadingVideos(cwId, LoginManager.getUserId(), mediaType);
        // For example, 3 returned videos give videoCount 3; a null or empty result gives 0.
        if (!CollectionUtils.isEmpty(videos)) {
            videoCount = videos.size();
        } else {
            videoCount = 0;
        }
    }

    @Override
    public BaseTitleBar createTitleBar() {
        titleBar = new TitleBar(this);
        return titleBar;
    }

    @Override
    public void showNetError() {
        // Network errors hide the retry button; load errors below keep it and install a listener
        // whose body is empty.
        if (stateView != null) {
            stateView.setNetErrorStyle();
            stateView.setRetryVisible(false);
        }
        showErrorView();
    }

    @Override
    public void showLoadError() {
        if (stateView != null) {
            stateView.setLoadErrorStyle();
            stateView.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        showErrorView();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void resetErrorView() {
        // Wrapped in runOnUiThread so it can be called from any thread; stateView is checked
        // inside the runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stateView != null) {
                    stateView.reset();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.iv_right_btn || i == R.id.bar_right_btn) {
            rightBtnCallback();

        } else if (i == R.id.tv_delete) {
            deleteSelected();

        } else if (i == R.id.iv_all_select) {
            toggleSelectAll();

        }
    }

    private void rightBtnCallback() {
        // Leaving edit mode does not clear checked flags or selectedCount, so earlier selections
        // are still there when edit mode is entered again.
        if (editMode) {
            editMode = false;
            deleteLayout.setVisibility(View.GONE);
            titleBar.getRightTextView().setVisibility(View.GONE);
            titleBar.rightImageView.setVisibility(View.VISIBLE);
            titleBar.rightImageView.setImageResource(R.drawable.me_cache_icon_bucket);
        } else {
            editMode = true;
            deleteLayout.setVisibility(View.VISIBLE);
            titleBar.rightImageView.setVisibility(View.GONE);
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
            titleBar.getRightTextView().setText(getString(R.string.download_cancel_str));
        }

        // Rebinding passes the new editMode to the adapter so rows switch between check boxes and
        // normal display.
        showVideos(videos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives download
        // events for the activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redisplays the list whenever the activity returns to the foreground, which also picks up
        // status changes made while it was hidden.
        showVideos(videos);
    }


    /**
     * 全选
     */
    private void toggleSelectAll() {
        // Counts change only for videos whose flag actually flips, so selectedCount keeps matching
        // the number of checked videos; with 2 of 5 checked, selecting all flips 3 and moves the
        // count from 2 to 5.
        if (allSelected) {
            allSelected = false;
            for (Video video : videos) {
                if (video.isChecked()) {
                    video.setChecked(false);
                    selectedCount--;
                }
            }
            selectAllView.setImageResource(R.drawable.me_cache_icon_checkbox);

        } else {
            allSelected = true;
            for (Video video : videos) {
                if (!video.isChecked()) {
                    video.setChecked(true);
                    selectedCount++;
                }
            }
            selectAllView.setImageResource(R.drawable.me_cache_icon_box);
        }
        // refreshSelectionState recomputes allSelected and the select-all icon from the counts, so
        // its result overrides the flag and icon set just above.
        refreshSelectionState();
    }

    private void refreshSelectionState() {
        if (selectedCount > 0) {
            // The format string receives the count, so 3 checked videos fill in 3; with none
            // checked the plain delete label is shown.
            deleteText.setText(String.format(getString(R.string.download_delete_num_str), selectedCount));
        } else {
            deleteText.setText(getString(R.string.download_delete));
        }

        // An empty list forces edit mode off, hides the delete bar and shows the bucket icon but
        // makes it unclickable, so edit mode cannot be reopened with nothing to delete.
        if (videoCount < 0 || videoCount == 0) {
            editMode = false;
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
            deleteLayout.setVisibility(View.GONE);
            titleBar.getRightTextView().setVisibility(View.GONE);
            titleBar.rightImageView.setVisibility(View.VISIBLE);
            titleBar.rightImageView.setImageResource(R.drawable.me_cache_icon_bucket);
            titleBar.rightImageView.setClickable(false);
        }

        // Select-all shows as set only when selectedCount is nonzero and at least videoCount: 3 of
        // 5 gives false, 5 of 5 gives true, 0 of 0 gives false.
        if (selectedCount == 0 || selectedCount < videoCount) {
            allSelected = false;
            selectAllView.setImageResource(R.drawable.me_cache_icon_box);

        } else {
            allSelected = true;
            selectAllView.setImageResource(R.drawable.me_cache_icon_checkbox);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 删除按钮
     */
    private void deleteSelected() {
        // Nothing runs while a previous delete is in progress or when no video is checked.
        if (deleting || selectedCount == 0) {
            return;
        }
        if (videos == null) {
            return;
        }
        // The flag is set before the thread starts and the dialog cannot be cancelled, so the list
        // cannot be changed by the user during the delete.
        deleting = true;
        final ProgressDialog progressDialog = ProgressDialogUtils.create(this.context, getString(R.string.download_batch_delete_handling_str));
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Thread() {
            @Override
            public void run() {
                // Runs off the UI thread; for each checked video the stored download record is
                // removed by course id, video id and media type as a string, then the local file
                // if a path is known.
                for (Video video : videos) {
                    if (video.isChecked()) {
                        DownloadDeleter.deleteVideo(cwId, video.getVideoID(), String.valueOf(mediaType));

                        if (StringUtils.isNotEmpty(video.getDownloadPath())) {
                            FileUtils.deleteFile(video.getDownloadPath());
                        }
                    }
                }

                // After the loop the count is zeroed and the list reloaded without the deleted
                // entries; handler code 101 then relabels the controls and rebinds the list.
                selectedCount = 0;
                loadVideos();
                handler.send(101);
                progressDialog.cancel();
                // Cleared last, after the reload and the dialog, so a new delete cannot start
                // against the old list.
                deleting = false;
            }
        }.start();
    }


    /**
     * 接收下载通知
     */
    @Subscriber(tag = "1")
    public void onEventMainThread(DownloadEvent event) {
        if (event == null) {
            return;
        }

        Video video = null;
        // Status 0 needs no video. Any other status requires event info with a download index, a
        // non-empty list, a matching Video and the same mediaType, otherwise the event is dropped,
        // so video is non-null in every case below except 0.
        if (event.status != 0) {
            if (event.info != null && event.info.getDownloadIndex() != null) {
                if (CollectionUtils.isEmpty(videos)) {
                    return;
                }

                video = VideoDownloadManager.findVideo(videos, event.info.getDownloadIndex());
                if (video == null) {
                    return;
                }

                if (video.getMediaType() != mediaType) {
                    return;
                }
            } else {
                return;
            }
        }

        // Statuses -1 and 4 set the video's status to 4, 5 stores progress and sets 2, 6 stores
        // progress and sets 6, 8 stores progress and sets 1, 0 resets the whole list; any other
        // status is ignored.
        switch (event.status) {
            case -1:
                video.setDownloadStatus(4);
                handler.send(102);
                break;

            case 4:
                video.setDownloadStatus(4);
                handler.send(102);
                break;

            // Case 5 reloads the list from the presenter and rebinds it through 103 instead of
            // only repainting.
            case 5:
                video.setDownloadSize(event.info.getDownloadSize());
                video.setFileSize(event.info.getFileSize());
                video.setPercent(event.info.getPercent());
                video.setDownloadStatus(2);
                loadVideos();
                handler.send(103);
                break;

            // Case 6 changes only the one Video in place, so a repaint via 102 is enough.
            case 6:
                video.setDownloadSize(event.info.getDownloadSize());
                video.setFileSize(event.info.getFileSize());
                video.setPercent(event.info.getPercent());
                video.setDownloadStatus(6);
                handler.send(102);
                break;

            case 8:
                video.setDownloadSize(event.info.getDownloadSize());
                video.setFileSize(event.info.getFileSize());
                video.setPercent(event.info.getPercent());
                video.setDownloadStatus(1);
                // Status 8 finishes a download: the local path is filled in and the reload
                // recomputes videoCount, so the select-all state is rechecked against the smaller list.
                video.setDownloadPath(DownloadDeleter.buildDownloadPath(cwId, video.getVideoID(), mediaType + ""));
                loadVideos();
                refreshSelectionState();
                handler.send(103);
                break;

            case 0:
                resetDownloadingStatus();
                break;
        }
    }

    /**
     * Every video with a status above 1 is set to 4, while statuses 0 and 1 are kept; a video at 2
     * or 6 becomes 4.
     */
    private void resetDownloadingStatus() {
        if (videos == null) {
            return;
        }

        for (int i = 0; i < videos.size(); i++) {
            Object data = videos.get(i);
            if (data instanceof Video) {
                Video video = (Video) data;
                if (video.getDownloadStatus() > 1) {
                    video.setDownloadStatus(4);
                }
            }
        }

        handler.send(102);
    }

    @Override
    public void setEventReceiver(EventReceiver eventReceiver) {

    }

    /**
     * 列表项点击：编辑模式下切换选中状态，否则处理下载
     *
     * @param item 列表项数据
     */
    @Override
    public void onItemClick(Object item) {
        if (item instanceof Video) {
            Video video = (Video) item;
            // In edit mode a tap flips the row's check and moves selectedCount by one, then
            // refreshSelectionState updates the label and the select-all icon.
            if (editMode) {
                // 已选中，则取消选择
                if (video.isChecked()) {
                    video.setChecked(false);
                    selectedCount--;
                } else {
                    // 未选中，则设置为选中状态
                    video.setChecked(true);
                    selectedCount++;
                }

                refreshSelectionState();

            } else {

                // syncVideo runs before the index and status are read on the next lines.
                VideoDownloadManager.syncVideo(video);
                DownloadIndex downloadIndex = video.getDownloadIndex();
                // A ready index with a status other than 4 starts the download directly; any other
                // case goes through the network checks below.
                if (DownloadIndexChecker.INSTANCE.isIndexReady(downloadIndex) && video.getDownloadStatus() != 4) {

                    VideoDownloadManager.startDownload(video);
                } else {

                    // No network shows a toast; mobile data with the wifi-only setting shows a
                    // dialog that only dismisses; mobile data without it asks before resuming;
                    // wifi resumes at once. An empty download path means nothing starts.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        if (!NetworkUtils.isWifiConnected(context)) {
                            if (DownloadSettings.getInstance().isWifiOnly()) {
                                showMobileDataDialog();
                            } else {
                                showNoWifiDialog(video, mediaType);
                            }
                        } else {
                            String path = DownloadPathUtils.getDownloadPath(context);
                            if (StringUtils.isNotEmpty(path)) {
                                VideoDownloadManager.resumeDownload(video, path, mediaType);
                            }
                        }
                    } else {
                        ToastUtils.showShort(context, R.string.download_network_error);
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 显示下载的视频列表
     */
    @Override
    public void showVideos(final List videos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parameter shadows the videos field; callers pass the field itself, and the
                // raw List goes straight to the adapter with the current editMode.
                adapter.setData(videos);
                adapter.setEditMode(editMode);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Confirming this dialog only closes it; no download is started and cancel does nothing.
     */
    private void showMobileDataDialog() {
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
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Confirming resumes the download with the same download path rule as the wifi branch of
     * onItemClick, then repaints; cancel leaves the video untouched.
     */
    private void showNoWifiDialog(final Video video, final int mediaType) {
        if (video == null) {
            return;
        }

        final ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.download_no_wifi_tip_str));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (dialog != null) {
                    dialog.dismiss();
                }

                String path = DownloadPathUtils.getDownloadPath(context);
                if (StringUtils.isNotEmpty(path)) {
                    VideoDownloadManager.resumeDownload(video, path, mediaType);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setConfirmText(getString(R.string.download_continue_dialog));
        dialog.show(getSupportFragmentManager(), TAG);
    }

}
