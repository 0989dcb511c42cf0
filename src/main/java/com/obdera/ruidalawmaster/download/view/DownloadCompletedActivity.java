/*
 * Lists one course's completed downloads as expandable chapters of videos, and lets the user play
 * them or select and delete them. Chapters come from DownloadPresenter.getChapters for the
 * cwareId, the current uid and the mediaType; loadChapters also recounts totalVideoCount.
 * Selection lives on the ChapterBean and Video objects themselves, with checkedCount and
 * allSelected kept beside them. The click handlers change that state and then call
 * refreshDeleteState. Deletion runs on a worker thread and hands back to the UI through handler
 * message 101. Download events tagged 1 with type 8 reload the list.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.baseui.widget.DialogFactory;
import com.obdera.dlconfig.common.util.FileUtils;
import com.obdera.dlconfig.common.util.ListUtils;
import com.obdera.dlconfig.common.util.StringUtils;
import com.obdera.dlconfig.core.util.WeakHandler;
import com.arialyy.aria.core.task.DownloadTask;
import com.obdera.mvp.MvpPresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.common.view.activity.BasePresenterActivity;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.download.adapter.DownloadChapterAdapter;
import com.obdera.ruidalawmaster.download.DownloadEvent;
import com.obdera.ruidalawmaster.download.enity.Video;
import com.obdera.ruidalawmaster.download.listener.DownloadStateListener;
import com.obdera.ruidalawmaster.download.listener.VideoSelectionListener;
import com.obdera.ruidalawmaster.download.presenter.DownloadPresenter;
import com.obdera.ruidalawmaster.download.util.DownloadDeleter;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;
import com.obdera.ruidalawmaster.player.bean.ChapterBean;
import com.obdera.ruidalawmaster.study_page.utils.PlayerUtils2;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DownloadCompletedActivity extends BasePresenterActivity<DownloadPresenter>
        implements View.OnClickListener, DownloadStateListener, VideoSelectionListener,
        ChapterSelectionListener {
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private RelativeLayout deleteLayout;
    private ImageView selectAllView;
    private TextView deleteText;
    /**
     * Casts the inherited lifecycle while the activity is constructed, so the base class must
     * supply a LifecycleRegistry.
     */
    protected LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) super.getLifecycle();

    private int mediaType;
    private String cwId;
    private String cwareId;
    private String courseName;
    private int checkedCount = 0;//选中视频个数
    private boolean editMode = false;//是否是编辑模式
    private boolean allSelected = false;//是否选中全部
    /**
     * Set while the delete thread runs, so that repeated delete taps are ignored until it
     * finishes.
     */
    private boolean deleting = false;
    /**
     * Total videos across all chapters. loadChapters recomputes it, and refreshDeleteState
     * compares it with checkedCount to pick the select-all icon and to leave edit mode when it
     * reaches zero.
     */
    private int totalVideoCount;
    /**
     * Starts as an empty list so handlers can iterate before any load; loadChapters later replaces
     * the reference wholesale.
     */
    private List<ChapterBean> chapters = new ArrayList<>();

    private DownloadChapterAdapter adapter;
    private RecyclerViewExpandableItemManager expandableManager;

    @Override
    protected MvpPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Builds the intent with the same extra keys that readIntentExtras reads back. Any exception
     * during launch is printed and swallowed, so the caller gets no error.
     */
    public static void start(Context context, int mediaType, String cwId, String cwareId, String courseName) {
        try {
            Intent intent = new Intent(context, DownloadCompletedActivity.class);
            intent.putExtra("mediaType", mediaType);
            intent.putExtra("cwId", cwId);
            intent.putExtra("cwareId", cwareId);
            intent.putExtra("courseName", courseName);
            ActivityLauncher.start(context, intent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }

    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter<>();
    }

    @Override
    protected void initLayout() {
        // The order matters. Extras must be read before bindViews sets the title to courseName,
        // and before initRecycler loads chapters by cwareId and mediaType.
        setContentView(R.layout.download_completed_layout);
        readIntentExtras();
        bindViews();
        initRecycler();
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        // A missing mediaType defaults to 0, which onVideoClicked treats as video; any other value
        // opens the audio player.
        mediaType = getIntent().getIntExtra("mediaType", 0);
        cwId = getIntent().getStringExtra("cwId");
        cwareId = getIntent().getStringExtra("cwareId");
        courseName = getIntent().getStringExtra("courseName");
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.download_completed_recycler);
        deleteLayout = findViewById(R.id.rl_delete);
        selectAllView = findViewById(R.id.iv_all_select);
        deleteText = findViewById(R.id.tv_delete);
        // titleBar is assigned in createTitleBar, which has to run before initLayout, or this
        // dereference fails.
        titleBar.getTitleView().setText(courseName);
        titleBar.rightImage.setVisibility(View.VISIBLE);
        titleBar.rightImage.setImageResource(R.drawable.me_cache_icon_bucket);

        deleteText.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        titleBar.getRightButton().setOnClickListener(this);
        titleBar.rightImage.setOnClickListener(this);
        titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadCompletedActivity.this.finish();
            }
        });
    }

    private void initRecycler() {
        // The manager gets no saved state, so groups start collapsed on each launch.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        adapter = new DownloadChapterAdapter(this, this, expandableManager);
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The RecyclerView receives the manager's wrapper rather than the chapter adapter itself.
        // The manager is attached after the wrapper is set.
        RecyclerView.Adapter wrapperAdapter = expandableManager.createWrappedAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        expandableManager.attachRecyclerView(recyclerView);

        // This only fills chapters and totalVideoCount; nothing reaches the adapter until
        // showChapters is called.
        loadChapters();
    }

    /**
     * 获取章节数据并统计视频总数
     */
    private void loadChapters() {
        // Replaces the chapters reference with whatever the presenter returns, so selection flags
        // set on earlier objects do not carry over to new ones.
        chapters = ((DownloadPresenter) presenter).getChapters(cwareId, LoginManager.getUid(), mediaType);
        if (!ListUtils.isEmpty(chapters)) {
            // Sums the video list sizes, for example chapters holding 3, 0 and 2 videos give 5;
            // empty video lists add nothing, and an empty chapter list gives 0.
            totalVideoCount = 0;
            for (int i = 0; i < chapters.size(); i++) {
                if (!ListUtils.isEmpty(chapters.get(i).getVideos())) {
                    totalVideoCount += chapters.get(i).getVideos().size();
                }
            }
        } else {
            totalVideoCount = 0;
        }
    }

    @Override
    public BaseTitleBar createTitleBar() {
        titleBar = new TitleBar(this);
        return titleBar;
    }

    @Override
    public void showLoading() {
        // Posted through runOnUiThread so presenter callbacks can call it from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusView != null) {
                    statusView.showLoading();
                    statusView.setRetryVisible(false);
                }
                showStatusView();
            }
        });
    }


    @Override
    public void showEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusView != null) {
                    statusView.showEmpty();
                    // The retry listener is empty, so tapping retry on the empty view has no
                    // effect.
                    statusView.setOnRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                showStatusView();
            }
        });
    }

    @Override
    public void refreshAdapter() {
        // Only hides the status view; the adapter is rebound separately by showChapters.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusView != null) {
                    statusView.hide();
                }
            }
        });
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    /**
     * Download progress updates are ignored on this screen.
     */
    @Override
    public void onUpdate(DownloadTask download) {
    }

    /**
     * Pushes the list and the current editMode into the adapter, redraws, then expands group 0.
     * Every mode or data change therefore goes through here.
     */
    @Override
    public void showChapters(final List chapters) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setData(chapters);
                adapter.setEditMode(editMode);
                adapter.notifyDataSetChanged();
                expandableManager.expandGroup(0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both right-side title views toggle edit mode. Entering it shows the delete bar and a
        // cancel button; leaving it restores the bucket image but keeps the checked flags and
        // checkedCount as they were.
        switch (v.getId()) {
            case R.id.bar_right_btn:
            case R.id.iv_right_btn://编辑
                if (editMode) {
                    editMode = false;
                    deleteLayout.setVisibility(View.GONE);
                    titleBar.getRightButton().setVisibility(View.GONE);
                    titleBar.rightImage.setVisibility(View.VISIBLE);
                    titleBar.rightImage.setImageResource(R.drawable.me_cache_icon_bucket);
                } else {
                    editMode = true;
                    deleteLayout.setVisibility(View.VISIBLE);
                    titleBar.rightImage.setVisibility(View.GONE);
                    titleBar.getRightButton().setVisibility(View.VISIBLE);
                    titleBar.getRightButton().setText(getString(R.string.download_cancel_str));
                }
                // Rebinds so that the adapter picks up the new editMode.
                showChapters(chapters);
                break;
            case R.id.iv_all_select:
                toggleSelectAll();
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
        }
    }

    /**
     * 全选或者全取消
     */
    private void toggleSelectAll() {
        // The count is rebuilt from scratch: it stays zero when clearing, and gains one per video
        // when selecting, for example chapters of 3 and 2 videos give 5.
        checkedCount = 0;
        if (allSelected) {
            allSelected = false;
            //全取消选择
            for (ChapterBean chapter : chapters) {
                chapter.setChecked(false);
                for (Video video : chapter.getVideos()) {
                    video.setChecked(false);
                }
            }
            selectAllView.setImageResource(R.drawable.me_cache_icon_checkbox);
        } else {
            allSelected = true;
            //全选
            for (ChapterBean chapter : chapters) {
                chapter.setChecked(true);
                for (Video video : chapter.getVideos()) {
                    video.setChecked(true);
                    checkedCount++;
                }
            }
            selectAllView.setImageResource(R.drawable.me_cache_icon_box);
        }
        // refreshDeleteState then recomputes allSelected and the icon from checkedCount against
        // totalVideoCount, so its choice is what stays on screen.
        refreshDeleteState();
    }

    /**
     * 刷新删除按钮文字、编辑状态和全选图标
     */
    private void refreshDeleteState() {
        // For example, 3 checked videos give the numbered delete text formatted with 3; 0 falls
        // back to the plain delete text.
        if (checkedCount > 0) {
            deleteText.setText(String.format(getString(R.string.download_delete_num_str), checkedCount));
        } else {
            deleteText.setText(getString(R.string.download_delete));
        }
        // With no videos left, edit mode is forced off and the bucket image returns but is made
        // unclickable; nothing shown here makes it clickable again.
        if (totalVideoCount < 0 || totalVideoCount == 0) {
            editMode = false;
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
            deleteLayout.setVisibility(View.GONE);
            titleBar.getRightButton().setVisibility(View.GONE);
            titleBar.rightImage.setVisibility(View.VISIBLE);
            titleBar.rightImage.setImageResource(R.drawable.me_cache_icon_bucket);
            titleBar.rightImage.setClickable(false);
        }

        if (adapter != null) {
            // Select-all is on only when something is checked and the count reaches the total, for
            // example 5 of 5 gives true, while 0 of 0 gives false.
            if (checkedCount != 0 && checkedCount >= totalVideoCount) {
                allSelected = true;
                selectAllView.setImageResource(R.drawable.me_cache_icon_checkbox);
            } else {
                allSelected = false;
                selectAllView.setImageResource(R.drawable.me_cache_icon_box);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 删除选中的已下载视频，数据库、文件中均删除
     */
    private void deleteSelected() {
        // Ignores the tap while a delete is running or when nothing is selected.
        if (deleting || checkedCount == 0) return;
        if (chapters == null) return;
        // 1、显示progressDialog
        deleting = true;
        // A non-cancelable dialog blocks interaction until the worker thread cancels it.
        final ProgressDialog progressDialog = DialogFactory
                .createProgressDialog(context, getString(R.string.download_batch_delete_handling_str));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // 2、遍历数据，删除文件，删除数据库
        new Thread() {
            // For each checked video, DownloadDeleter removes its record by cwId, video id and
            // mediaType, and its file is deleted when a download path is set.
            @Override
            public void run() {
                for (ChapterBean chapter : chapters) {
                    List<Video> videos = chapter.getVideos();
                    for (Video video : videos) {
                        if (video.isChecked()) {
                            // 删除数据库
                            DownloadDeleter.delete(cwId, video.getVideoID(), String.valueOf(mediaType));
                            if (StringUtils.isNotEmpty(video.getDownloadPath())) {
                                FileUtils.deleteFile(video.getDownloadPath());
                            }
                        }
                    }
                }
                // checkedCount is reset because the deleted videos are gone. loadChapters then
                // replaces chapters and totalVideoCount on this worker thread, before message 101
                // makes the UI read them.
                checkedCount = 0;
                // 3、刷新数据
                loadChapters();
                handler.sendEmptyMessage(101);
                progressDialog.cancel();
                deleting = false;
            }
        }.start();
    }

    /**
     * Handles message 101 from the delete thread by refreshing the delete state and rebinding the
     * chapters; the number must match the one sent in deleteSelected.
     */
    protected WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // 刷新界面状态
                    refreshDeleteState();
                    showChapters(chapters);
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * grandPosition indexes chapters and childPosition indexes that chapter's videos, in the order
     * the list was handed to the adapter.
     */
    @Override
    public void onVideoClicked(int grandPosition, int childPosition) {
        ChapterBean chapter = chapters.get(grandPosition);
        if (chapter == null) {
            return;
        }
        List<Video> videoList = chapter.getVideos();
        Video video = videoList.get(childPosition);
        // In edit mode a tap toggles selection. Otherwise, mediaType 0 opens the video player and
        // any other value opens the audio player.
        if (editMode) {
            // 新增一个选定的视频，选定后，需要选中父节点
            if (!video.isChecked()) {
                // After checking a video, the chapter stays checked only if every video in it is
                // now checked, for example checking the last unchecked video of 3 marks the
                // chapter.
                video.setChecked(true);
                checkedCount++;
                chapter.setChecked(true);
                // 遍历该章节的视频，有未选中的则取消父节点选中
                for (Video v : videoList) {
                    if (!v.isChecked()) {
                        chapter.setChecked(false);
                        break;
                    }
                }
            } else {
                // 取消选择该视频，需要取消父节点选择状态
                video.setChecked(false);
                // Unchecking any single video also unchecks its chapter.
                checkedCount--;
                chapter.setChecked(false);
            }
            refreshDeleteState();
        } else if (mediaType == 0) {
            // 未选定，播放视频
            PlayerUtils2.startVideoPlayer(this, video.getCwareID(), video.getVideoID());
        } else {
            PlayerUtils2.startAudioPlayer(this, video.getCwareID(), video.getVideoID());
        }
    }

    @Override
    public void onChapterClicked(Object tag) {
        // instanceof already rejects null, so a tap on a row that is not a chapter returns here.
        if (tag == null || !(tag instanceof ChapterBean)) { // 点击的当前行不是父节点
            return;
        }
        ChapterBean parentObj = (ChapterBean) tag;
        // A chapter is checked only when all its videos are. Unchecking therefore subtracts one
        // per video in chapters with a matching chapterId, while checking adds only for videos not
        // yet checked; for example, a 4-video chapter with 1 checked adds 3.
        if (parentObj.isChecked()) { // 取消选中
            parentObj.setChecked(false);
            for (ChapterBean chapter : chapters) {
                if (chapter.getChapterId().equals(parentObj.getChapterId())) {
                    for (Video video : chapter.getVideos()) {
                        video.setChecked(false);
                        checkedCount--;
                    }
                }
            }
        } else { // 选中
            parentObj.setChecked(true);
            for (ChapterBean chapter : chapters) {
                if (chapter.getChapterId().equals(parentObj.getChapterId())) {
                    for (Video video : chapter.getVideos()) {
                        if (!video.isChecked()) {
                            video.setChecked(true);
                            checkedCount++;
                        }
                    }
                }
            }
        }
        refreshDeleteState();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events stop once the activity is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives only events posted with tag "1".
     */
    @Subscriber(tag = "1")
    public void onEventMainThread(DownloadEvent event) {
        if (event == null) {
            return;
        }
        // Type 0 events skip the media check. Other types must carry a download index whose parsed
        // media type equals this screen's mediaType; otherwise they are ignored.
        if (event.type != 0) {
            if (event.download != null && event.download.getDownloadIndex() != null) {
                if (mediaType != Integer.parseInt(event.download.getDownloadIndex().getMediaType())) {
                    return;
                }
            } else {
                return;
            }
        }

        switch (event.type) {
            case 8:
                // Type 8 reloads the data model and rebinds the adapter to it.
                loadChapters();
                showChapters(chapters);
                break;
            default:
                break;
        }
    }
}
