/*
 * Lists the live-replay downloads cached for one course and the logged-in user, and lets the user
 * play one locally or, in edit mode, check entries and delete them. The title bar's right image
 * and right button both toggle editMode, and every change re-feeds the adapter with the list and
 * the new mode. Item taps and the select-all icon change the check flags on the list's beans and
 * the selection count. updateSelectedCount turns that count into the select-all icon and the
 * "删除(n)" label. Deletion goes to LiveDownloadPresenter, and refreshList reloads from the cache
 * and recounts. initView needs courseId and courseName from initLayout and titleBar from
 * initTitleBar.
 */
package com.obdera.ruidalawmaster.living.view.activity;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DLLinearLayoutManager;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.living.cache.LiveCacheLoader;
import com.obdera.ruidalawmaster.living.presenter.LiveDownloadPresenter;
import com.obdera.ruidalawmaster.living.util.TextBuilder;
import com.obdera.ruidalawmaster.living.callback.LiveDownloadCallback;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;
import com.obdera.ruidalawmaster.living.model.entity.RePlayRecordDataInfo;
import com.obdera.ruidalawmaster.living.view.adapter.LiveDownloadAdapter;
import com.obdera.ruidalawmaster.login.util.LoginChecker;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;
import com.obdera.ruidalawmaster.personal.view.callback.DownloadStateCallback;
import com.obdera.event.DataEvent;

import java.util.ArrayList;

/**
 * 直播回放缓存文件列表
 */
public class LiveDownloadCompletedActivity extends BaseActivity2 implements View.OnClickListener,
        LiveDownloadCallback, DownloadStateCallback{
    /**
     * The rows on screen, loaded from LiveCacheLoader; it is replaced whole on a select-all or a
     * refresh, and each bean carries its own checked flag.
     */
    private ArrayList<LiveDetailsData.LiveListBean> liveList;
    private LiveDownloadAdapter adapter;
    private TitleBar titleBar;
    //是否为编辑模式 默认不是编辑模式
    private boolean editMode = false;
    //是否为全选状态
    private boolean allSelected = false;
    /**
     * Cache lookups are keyed by this id together with the logged-in uid.
     */
    private String courseId;
    private String cwareId;
    private String courseName;
    private RelativeLayout deleteLayout;
    private ImageView selectAllIcon;
    private TextView deleteText;
    /**
     * Changed by one per item tap in edit mode, but reset from the presenter's getCheckedCount
     * after a select-all or a refresh.
     */
    private int selectedCount;

    @Override
    protected BasePresenter initPresenter() {
        // The casts of presenter to LiveDownloadPresenter in this class rely on this returning
        // that type.
        return createPresenter();
    }

    protected LiveDownloadPresenter createPresenter() {
        return new LiveDownloadPresenter();
    }

    @Override
    public BaseTitleBar initTitleBar() {
        // The bucket image is the entry into edit mode; both right-side views are wired to onClick
        // because only one of them is visible at a time.
        titleBar = new TitleBar(this);
        titleBar.getLeftButton().setBackgroundResource(R.drawable.btn_backed);
        titleBar.getTitleView().setTextColor(ContextCompat.getColor(this,R.color.white));
        titleBar.setBarColor(this, R.color.color_1283FE, true);
        titleBar.rightImageView.setVisibility(View.VISIBLE);
        titleBar.rightImageView.setImageResource(R.drawable.me_cache_icon_bucket);
        titleBar.getRightButton().setOnClickListener(this);
        titleBar.rightImageView.setOnClickListener(this);
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return titleBar;
    }

    @Override
    protected void initLayout() {
        // The intent extras are read here so courseName and courseId are set before initView uses
        // them.
        setContentView(R.layout.live_replay_downloading_layout);
        loadIntentExtras();
    }

    /**
     * 读取intent
     */
    private void loadIntentExtras() {
        // Without an intent the ids stay null and the cache is queried with a null course id.
        if(getIntent() == null)
            return;
        courseId = getIntent().getStringExtra("courseId");
        cwareId = getIntent().getStringExtra("cwareId");
        courseName = getIntent().getStringExtra("courseName");
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.getTitleView().setText(courseName);
        deleteLayout = (RelativeLayout) findViewById(R.id.live_replay_downloading_rl_delete);
        selectAllIcon = (ImageView) findViewById(R.id.ive_replay_downloading_iv_all_select);
        deleteText = (TextView) findViewById(R.id.ive_replay_downloading_tv_delete);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.live_replay_downloading_recyclerView);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new LiveDownloadAdapter();
        recyclerView.setAdapter(adapter);
        // Opens in normal mode (editMode false), so the adapter first gets the list without
        // editing.
        liveList = LiveCacheLoader.getCachedList(courseId, LoginManager.getUid());
        adapter.setData(liveList, editMode);
        adapter.setOnItemClickListener(this);
        selectAllIcon.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Entering edit mode swaps the bucket image for a cancel text button; leaving it swaps
            // them back.
            case R.id.bar_right_btn:
            case R.id.iv_right_btn:
                //切换编辑模式
                if(editMode){
                    editMode = false;
                    deleteLayout.setVisibility(View.GONE);
                    titleBar.getRightButton().setVisibility(View.GONE);
                    titleBar.rightImageView.setVisibility(View.VISIBLE);
                    titleBar.rightImageView.setImageResource(R.drawable.me_cache_icon_bucket);
                }else{
                    editMode = true;
                    deleteLayout.setVisibility(View.VISIBLE);
                    titleBar.rightImageView.setVisibility(View.GONE);
                    titleBar.getRightButton().setVisibility(View.VISIBLE);
                    titleBar.getRightButton().setText(getString(R.string.download_cancel_str));
                }
                // Same list, new mode, so the adapter can redraw its rows for the current mode.
                adapter.setData(liveList, editMode);
                break;
            case R.id.ive_replay_downloading_iv_all_select:
                // Flips allSelected, and the presenter then marks every entry to match and returns
                // the list that replaces liveList. The count is then recomputed from that list,
                // which also resets the icon and label.
                if(allSelected){
                    allSelected = false;
                    selectAllIcon.setImageResource(R.drawable.me_cache_icon_box);
                }else {
                    allSelected = true;
                    selectAllIcon.setImageResource(R.drawable.me_cache_icon_checkbox);
                }
                liveList = ((LiveDownloadPresenter)presenter).setAllChecked(liveList, allSelected);
                adapter.setData(liveList, editMode);
                updateSelectedCount(((LiveDownloadPresenter)presenter).getCheckedCount(liveList));
                break;
            case R.id.ive_replay_downloading_tv_delete:
                ((LiveDownloadPresenter)presenter).deleteChecked(liveList);
                break;
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Ignores taps on a null list or an index past its end, and null beans.
        if(liveList != null && liveList.size() > pos){
            LiveDetailsData.LiveListBean liveListBean = liveList.get(pos);
            if(liveListBean == null)
                return;
            // Each tap flips one entry and moves the count by one. For example, with 2 of 5
            // checked, tapping an unchecked row gives 3 and the label "删除(3)".
            if(editMode){
                if(liveListBean.isChecked()){
                    liveListBean.setChecked(false);
                    selectedCount--;
                }else {
                    liveListBean.setChecked(true);
                    selectedCount++;
                }
                updateSelectedCount(selectedCount);
                adapter.notifyDataSetChanged();
            }else {
                // Outside edit mode, playback needs a login. The bean's own cware and video ids go
                // into the RePlayRecordDataInfo singleton and, with the uid and course id, build
                // the local path.
                if (LoginChecker.isLogin()) {
                    RePlayRecordDataInfo.getInstances().setCwareID(liveListBean.getCwareId());
                    RePlayRecordDataInfo.getInstances().setVideoID(liveListBean.getVideoId());
                    String localPath = LiveCacheLoader.getLocalPath(LoginManager.getUid(),
                            courseId, liveListBean.getCwareId(), liveListBean.getVideoId());
                    LiveLocalReplayActivity.start(context, localPath);
                }
            }
        }
    }

    /**
     * The extra keys must match the ones loadIntentExtras reads.
     */
    public static void start(Context context, String courseId, String cwareId, String courseName){
        Intent intent = new Intent(context, LiveDownloadCompletedActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("cwareId", cwareId);
        intent.putExtra("courseName", courseName);
        context.startActivity(intent);
    }

    @Override
    public void updateSelectedCount(int count) {
        // The icon shows all-selected only when the count is positive and equals the list size. So
        // 3 of 3 shows the checkbox, while 0 of 0 shows the empty box.
        selectedCount = count;
        if(selectedCount > 0 && selectedCount == liveList.size()) {
            selectAllIcon.setImageResource(R.drawable.me_cache_icon_checkbox);
        }else {
            selectAllIcon.setImageResource(R.drawable.me_cache_icon_box);
        }
        deleteText.setText(TextBuilder.create().append("删除").append("(").append(selectedCount).append(")").build());
    }

    @Override
    public void refreshList() {
        // Rebuilds from the cache, so the list's check state and the count come from the reloaded
        // beans.
        liveList = LiveCacheLoader.getCachedList(courseId, LoginManager.getUid());
        adapter.setData(liveList, editMode);
        updateSelectedCount(((LiveDownloadPresenter)presenter).getCheckedCount(liveList));
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onDataEvent(DataEvent event) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
