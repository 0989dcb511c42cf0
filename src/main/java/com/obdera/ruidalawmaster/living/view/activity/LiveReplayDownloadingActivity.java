/*
 * Lists one course's cached live-replay downloads for the logged-in user and lets the user start a
 * download or enter an edit mode to select and delete entries. readIntentExtras runs inside
 * initContentView, and initViews relies on it: courseId picks the list from LiveCacheLoader, and
 * courseName becomes the title. Download progress comes in two ways. One is a listener set on
 * DownloadMonitorManager; the other is EventBus subscribers, registered in onCreate and
 * unregistered in onDestroy. liveList is the shared state that the adapter, the presenter's
 * selection helpers and the delete flow all read or replace, and selectedCount tracks how many of
 * its rows are checked.
 */
package com.obdera.ruidalawmaster.living.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.exception.RequestException;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DLLinearLayoutManager;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.living.cache.LiveCacheLoader;
import com.obdera.ruidalawmaster.living.listener.DownloadingStateListener;
import com.obdera.ruidalawmaster.living.presenter.ReplayDownloadingPresenter;
import com.obdera.ruidalawmaster.living.util.TextBuilder;
import com.obdera.ruidalawmaster.living.contract.ReplayDownloadView;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;
import com.obdera.ruidalawmaster.living.download.DownloadMonitorManager;
import com.obdera.ruidalawmaster.living.view.adapter.ReplayDownloadingAdapter;
import com.obdera.ruidalawmaster.login.util.LoginChecker;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;
import com.obdera.ruidalawmaster.personal.view.callback.DownloadStateCallback;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LiveReplayDownloadingActivity extends BaseActivity2 implements View.OnClickListener, ReplayDownloadView, DownloadStateCallback {
    private TitleBar titleBar;
    private String courseName;
    /**
     * When true, rows show check boxes and both progress paths return early, so a replaced bean
     * cannot drop a row's checked flag while the user is selecting.
     */
    private boolean editMode = false;                             //编辑状态

    private ReplayDownloadingAdapter adapter;
    private RelativeLayout deleteLayout;
    private ImageView selectAllIcon;
    private TextView deleteText;

    /**
     * Current cache list; replaced wholesale after completion, select-all and delete, and may be
     * null, which the progress handlers and onItemClick check before use.
     */
    private ArrayList<LiveDetailsData.LiveListBean> liveList;
    /**
     * Flipped only by the select-all button; toggling edit mode does not reset it.
     */
    private boolean allSelected = false;
    /**
     * Count of checked rows, changed by one per tap in onItemClick and overwritten whenever
     * updateSelectedCount is called with a presenter count.
     */
    private int selectedCount;
    private String courseId;        //当前直播上层的课程id
    private String cwareId;

    /**
     * Delegates to newPresenter; every presenter use below casts to ReplayDownloadingPresenter, so
     * an override must still return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.live_replay_downloading_layout);
        // Reading the extras here makes courseId and courseName available to initViews.
        readIntentExtras();
    }

    protected ReplayDownloadingPresenter newPresenter() {
        return new ReplayDownloadingPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String string) {

    }

    @Override
    public void showError(RequestException error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseTitleBar createTitleBar() {
        titleBar = new TitleBar(this);
        titleBar.getLeftButton().setBackgroundResource(R.drawable.btn_backed);
        titleBar.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setBarColor(this, R.color.color_1283FE, true);
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setImageResource(R.drawable.me_cache_icon_bucket);
        // The bucket icon and the text button share one handler, which toggles edit mode; only one
        // of them is visible at a time.
        titleBar.getRightButton().setOnClickListener(this);
        titleBar.rightIcon.setOnClickListener(this);
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        return titleBar;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.getTitleView().setText(courseName);

        deleteLayout = findViewById(R.id.live_replay_downloading_rl_delete);
        selectAllIcon = findViewById(R.id.ive_replay_downloading_iv_all_select);
        deleteText = findViewById(R.id.ive_replay_downloading_tv_delete);


        RecyclerView recyclerView = findViewById(R.id.live_replay_downloading_recyclerView);

        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));

        adapter = new ReplayDownloadingAdapter();
        recyclerView.setAdapter(adapter);
        //直播回看缓存数据
        liveList = LiveCacheLoader.getCacheList(courseId, (LoginManager.getUid()));
        // The adapter gets the edit flag with the data so rows can draw check boxes; the list may
        // be null if nothing is cached.
        adapter.setData(liveList, editMode);
        // The activity itself receives row taps through onItemClick.
        adapter.setOnItemClickListener(LiveReplayDownloadingActivity.this);

        selectAllIcon.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        // Rows are matched by offline package URL, and each match is replaced by the reported bean
        // with only that row redrawn; for example, if row 1 matches, liveList index 1 is set and
        // notifyItemChanged(1) runs.
        DownloadMonitorManager.getInstance().setOnDownloadingStateListener(new DownloadingStateListener() {
            @Override
            public void onDownloadingStateChanged(LiveDetailsData.LiveListBean ruiDaDownloadTask) {
                if (liveList == null) {
                    return;
                }

                if (editMode) {
                    return;
                }

                for (int i = 0; i < liveList.size(); i++) {
                    if (TextUtils.equals(liveList.get(i).getOfflinePackageUrl(), ruiDaDownloadTask.getOfflinePackageUrl())) {
                        liveList.set(i, ruiDaDownloadTask);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        });
    }

    /**
     * On completion the whole list is reloaded from the cache instead of patching one row, and the
     * current edit flag is passed so an open edit mode stays visible.
     */
    @Subscriber(tag = "live_replay_download_completed")
    public void videoDownloadFinished(LiveDetailsData.LiveListBean ruiDaDownloadTask) {
        //直播回看缓存数据
        liveList = LiveCacheLoader.getCacheList(courseId, (LoginManager.getUid()));
        adapter.setData(liveList, editMode);

    }

    /**
     * Same URL matching as the monitor listener, but each match resets all adapter data rather
     * than redrawing one row.
     */
    @Subscriber(tag = "live_replay_downloading")
    public void videoDownloading(LiveDetailsData.LiveListBean ruiDaDownloadTask) {
        if (liveList == null) {
            return;
        }

        if (editMode) {
            return;
        }

        for (int i = 0; i < liveList.size(); i++) {
            if (TextUtils.equals(liveList.get(i).getOfflinePackageUrl(), ruiDaDownloadTask.getOfflinePackageUrl())) {
                liveList.set(i, ruiDaDownloadTask);
                adapter.setData(liveList, editMode);
            }
        }
    }


    private void readIntentExtras() {
        // Without an intent the three fields stay null.
        if (getIntent() == null) {
            return;
        }

        courseId = getIntent().getStringExtra("courseId");
        cwareId = getIntent().getStringExtra("cwareId");
        courseName = getIntent().getStringExtra("courseName");
    }

    /**
     * The extra keys here must match the ones readIntentExtras reads.
     */
    public static void start(Context context, String courseId, String cwareId, String courseName) {
        Intent intent = new Intent(context, LiveReplayDownloadingActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("cwareId", cwareId);
        intent.putExtra("courseName", courseName);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_right_btn:
            case R.id.iv_right_btn:
                // Leaving edit mode brings back the bucket icon; entering it hides the icon and
                // shows a cancel text button plus the delete bar.
                if (editMode) {
                    editMode = false;
                    deleteLayout.setVisibility(View.GONE);
                    titleBar.getRightButton().setVisibility(View.GONE);
                    titleBar.rightIcon.setVisibility(View.VISIBLE);
                    titleBar.rightIcon.setImageResource(R.drawable.me_cache_icon_bucket);

                } else {
                    editMode = true;
                    deleteLayout.setVisibility(View.VISIBLE);
                    titleBar.rightIcon.setVisibility(View.GONE);
                    titleBar.getRightButton().setVisibility(View.VISIBLE);
                    titleBar.getRightButton().setText(getString(R.string.download_cancel_str));
                }

                adapter.setData(liveList, editMode);
                // The count is rebuilt from the list's checked flags, so rows left checked from an
                // earlier edit session are reflected in the delete label.
                updateSelectedCount(((ReplayDownloadingPresenter) presenter).getSelectedCount(liveList));

                break;

            case R.id.ive_replay_downloading_iv_all_select:
                if (allSelected) {
                    allSelected = false;
                    selectAllIcon.setImageResource(R.drawable.me_cache_icon_box);
                } else {
                    allSelected = true;
                    selectAllIcon.setImageResource(R.drawable.me_cache_icon_checkbox);
                }
                // The presenter returns the list with every row's checked state set to
                // allSelected, and that result replaces liveList.
                liveList = ((ReplayDownloadingPresenter) presenter).selectAll(liveList, allSelected);

                adapter.setData(liveList, editMode);
                updateSelectedCount(((ReplayDownloadingPresenter) presenter).getSelectedCount(liveList));

                break;
            case R.id.ive_replay_downloading_tv_delete:
                ((ReplayDownloadingPresenter) presenter).deleteSelected(liveList);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {

        // Ignores taps on positions past the end of the current list, for example after a reload
        // shortened it.
        if (liveList == null || liveList.size() <= position) {
            return;
        }

        LiveDetailsData.LiveListBean data = liveList.get(position);

        if (editMode) {
            // Adjusts the counter by one instead of recounting; a full redraw follows because the
            // adapter reads the checked flag from the bean.
            if (data.isChecked()) {
                data.setChecked(false);
                selectedCount--;
            } else {
                data.setChecked(true);
                selectedCount++;
            }

            updateSelectedCount(selectedCount);
            adapter.notifyDataSetChanged();

        } else {
            // Outside edit mode a tap hands the bean to DownloadMonitorManager, but only after the
            // login check passes.
            if (!LoginChecker.checkLogin()) {
                return;
            }

            DownloadMonitorManager.getInstance().setRuiDaDownloadTask(liveList.get(position));
        }
    }

    @Override
    public void updateSelectedCount(int count) {
        // The select-all icon shows checked only when at least one row exists and all are checked:
        // 3 of 3 is checked, while 2 of 3 or 0 of 0 show an empty box. The label reads, for
        // example, 删除(2).
        selectedCount = count;

        if (selectedCount > 0 && selectedCount == liveList.size()) {
            selectAllIcon.setImageResource(R.drawable.me_cache_icon_checkbox);
        } else {
            selectAllIcon.setImageResource(R.drawable.me_cache_icon_box);
        }

        deleteText.setText(TextBuilder.create().append("删除").append("(").append(selectedCount).append(")").build());
    }

    @Override
    public void onDeleteFinished() {
        //直播回看缓存数据
        liveList = LiveCacheLoader.getCacheList(courseId, (LoginManager.getUid()));
        adapter.setData(liveList, editMode);
        updateSelectedCount(((ReplayDownloadingPresenter) presenter).getSelectedCount(liveList));
    }
}
