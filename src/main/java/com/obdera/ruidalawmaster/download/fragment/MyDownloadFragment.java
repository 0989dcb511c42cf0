/*
 * Lists the current user's cached course downloads of one media type, grouped by course, and lets
 * the user select and delete them. loadDownloads and loadTotalCacheSize are scheduled through
 * TaskScheduler2 with zero delay. They read the download database by user token and pass their
 * results to showDownloadList and showMemoryInfo, which apply them on the UI thread via
 * runOnUiThread. Selection is kept in each DownloadListBean's select flag, and updateBottomBar
 * recounts it after every change to set the select-all and delete buttons. Deletion removes the
 * selected courses' files and database rows, then onDeleteCompleted reloads the page and tells the
 * host DownloadsActivity whether the list is empty.
 */
package com.obdera.ruidalawmaster.download.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.download.DownloadsActivity;
import com.obdera.ruidalawmaster.download.adapter.MyDownloadFragmentAdapter;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.download.model.entity.DownloadListBean;
import com.obdera.ruidalawmaster.download.util.CourseDownloadManager;
import com.obdera.ruidalawmaster.download.util.DownloadUtil;
import com.obdera.ruidalawmaster.download.widget.LocalErrorView;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.study_page.activity.SelectDownloadCourseActivity;
import com.obdera.ruidalawmaster.study_page.utils.PlayerUtils2;
import com.tortavo.androiddownloadsdk.QXCDeleteDownloadHepler;
import com.tortavo.androiddownloadsdk.QXCDeleterDownLoaderBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的缓存
 */
public class MyDownloadFragment extends FragmentPresenter<MyDownloadFragmentConfig> implements View.OnClickListener {
    /**
     * Created in initView; initListeners attaches its callbacks to it, so it relies on initView
     * having run first.
     */
    private MyDownloadFragmentAdapter adapter;
    /**
     * 全选
     */
    private TextView selectAllTv;
    /**
     * 删除按钮
     */
    private TextView deleteTv;
    /**
     * 视频 直播
     */
    private int mediaType;
    /**
     * 编辑界面
     */
    private LinearLayout editBottomLayout;
    /**
     * Looked up in initView, but showMemoryInfo writes the size text through delegate.setText by
     * view id rather than through this field.
     */
    private TextView memoryInfoTv;
    /**
     * 空页面
     */
    private LocalErrorView errorView;
    /**
     * 空间信息
     */
    private RelativeLayout memoryInfoLayout;
    /**
     * 是否为编辑模式
     */
    private boolean editMode = false;
    /**
     * 是否为空
     */
    private boolean empty = true;
    /**
     * 存放下载文件数据
     */
    private List<DownloadListBean> downloadList;

    @Override
    protected void initData() {
        // Reads the value stored by newInstance. Without arguments, mediaType keeps its default 0,
        // which loadDownloads handles like any value other than 1 (the type 2 and 4 query).
        Bundle arguments = getArguments();
        if (arguments != null) {
            mediaType = arguments.getInt("mediaType");
        }
    }

    @Override
    protected void initView() {
        errorView = delegate.findView(R.id.select_download_course_empty_page);
        errorView.setErrorImg(R.mipmap.zhanweitu_wukecheng);
        memoryInfoTv = delegate.findView(R.id.my_downloads_memory_info_tv);
        memoryInfoLayout = delegate.findView(R.id.my_downloads_memory_info_rl);
        selectAllTv = delegate.findView(R.id.my_downloads_select_all_tv);
        deleteTv = delegate.findView(R.id.my_downloads_delete_tv);
        editBottomLayout = delegate.findView(R.id.my_downloads_edit_bottom_ll);
        deleteTv.setOnClickListener(this);
        selectAllTv.setOnClickListener(this);
        RecyclerView recyclerView = delegate.findView(R.id.my_downloads_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Sets only the bottom offset, putting 16 dp of space below every row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, DensityUtil2.dpToPx(getContext(), 16.0F));
            }
        });
        adapter = new MyDownloadFragmentAdapter();
        recyclerView.setAdapter(adapter);
        // On first creation editMode is still false, so this branch hides the edit bar and shows
        // the storage bar; setEditMode changes both later.
        if (editMode) {
            //编辑模式，显示选择，隐藏空间信息
            editBottomLayout.setVisibility(View.VISIBLE);
            memoryInfoLayout.setVisibility(View.GONE);
        } else {
            //不是编辑模式，隐藏选择，显示空间信息
            editBottomLayout.setVisibility(View.GONE);
            memoryInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Class<MyDownloadFragmentConfig> getDelegateClass() {
        return MyDownloadFragmentConfig.class;
    }


    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new MyDownloadFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemSelectChange(int position, boolean isChecked) {
                if (position > downloadList.size()) {
                    return;
                }
                // Writing the checkbox state into the bean lets updateBottomBar's count and
                // deleteDownloads both see the selection.
                downloadList.get(position).setSelect(isChecked);
                updateBottomBar();
            }

            @Override
            public void onItemClick(int position) {
                // In edit mode a row tap does nothing; selection changes arrive through
                // onItemSelectChange instead.
                if (editMode) {

                } else {
                    if (position > downloadList.size()) {
                        return;
                    }
                    // Closes any player for this course, then stores the course id, name, current
                    // mediaType and cover (with an empty last argument) in PlayerGlobalParams
                    // before starting SelectDownloadCourseActivity with the argument 3.
                    PlayerUtils2.closePlayer(getContext(), downloadList.get(position).getCwareId());
                    PlayerGlobalParams.getInstance()
                            .setPlayerMustData(downloadList.get(position).getCwareId(),
                                    downloadList.get(position).getCwareName(),
                                    mediaType,
                                    downloadList.get(position).getCover(),
                                    "");
                    SelectDownloadCourseActivity.start(getContext(), 3);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so rows added or removed while another screen was in front show
        // up when the fragment returns.
        loadDownloads(mediaType);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 显示下载缓存文件
     */
    public void showDownloadList(final List<DownloadListBean> downloadList) {
        // While the fragment is detached getActivity() returns null, so the result is dropped
        // because there is no activity to post it to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is replaced on the UI thread before updateBottomBar and
                // updateEmptyState read it; the adapter gets its items last, after the buttons and
                // empty state are set.
                MyDownloadFragment.this.downloadList = downloadList;
                updateBottomBar();
                updateEmptyState();
                adapter.setItems(MyDownloadFragment.this.downloadList);
            }
        });
    }

    /**
     * 显示缓存的大小
     */
    public void showMemoryInfo(final String memoryInfo) {
        //需要配合在主线程使用
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Formats the size string with DownloadUtil.cacheFileSizeWithHighLight, using
                // R.color.color_FF933D as the highlight colour.
                delegate.setText(R.id.my_downloads_memory_info_tv,
                        DownloadUtil.cacheFileSizeWithHighLight(getContext(),
                                R.color.color_FF933D, memoryInfo));
            }
        });

    }

    /**
     * 删除完成回调
     */
    public void onDeleteCompleted() {
        //需要配合在主线程使用
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloading reruns both the per-course query and the total-size query, so the list
                // and the storage text reflect the removed rows.
                loadDownloads(mediaType);
                ToastUtil.showToast(getContext(), "已删除");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_downloads_select_all_tv:
                toggleSelectAll();
                break;
            case R.id.my_downloads_delete_tv:
                // Passes the current list; only entries with their select flag set are deleted.
                // The delete button is disabled by updateBottomBar while none are selected.
                deleteDownloads(downloadList, mediaType);
                break;
        }
    }

    /**
     * 全选/取消全选
     */
    private void toggleSelectAll() {
        // The direction comes from the current label: while it reads 全选 every item is set
        // selected, otherwise every item is cleared. For example, with 3 items and the label 全选,
        // all three become selected and the label turns to 取消全选.
        if (downloadList != null) {
            for (int i = 0; i < downloadList.size(); i++) {
                if (selectAllTv.getText().equals("全选")) {
                    downloadList.get(i).setSelect(true);
                } else {
                    downloadList.get(i).setSelect(false);
                }
            }
            // Redraws the rows after the flags change so the checkboxes match the data.
            adapter.notifyDataSetChanged();
            if (selectAllTv.getText().equals("全选")) {
                selectAllTv.setText("取消全选");
            } else {
                selectAllTv.setText("全选");
            }
        }
        // Runs even when the list is null, taking the no-data branch. Otherwise it recounts the
        // selection and sets the label again from the count, so the label always matches the
        // flags.
        updateBottomBar();
    }


    /**
     * 根据选中数量更新全选和删除按钮状态，列表为空时显示空页面
     */
    private void updateBottomBar() {
        if (downloadList != null) {
            int downloadListSelectCount = 0;
            /**
             * 统计选中的项目
             */
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i).isSelect()) {
                    downloadListSelectCount++;
                }
            }
            // With 5 items: 2 selected takes the first branch, leaving delete enabled as 删除(2) and
            // the label as 全选; 5 selected takes the second branch with label 取消全选; 0 selected
            // takes the third, disabling delete at alpha 0.2.
            if (downloadListSelectCount > 0 && downloadListSelectCount < downloadList.size()) {
                //有被选中的，而且没有全选，则显示全选，可以点击
                selectAllTv.setEnabled(true);
                selectAllTv.setText("全选");
                deleteTv.setEnabled(true);
                deleteTv.setAlpha(1f);
                deleteTv.setText("删除(" + downloadListSelectCount + ")");
            } else if (downloadListSelectCount == downloadList.size()) {
                //全选了，变成当前操作是取消全选
                selectAllTv.setEnabled(true);
                selectAllTv.setText("取消全选");
                deleteTv.setEnabled(true);
                deleteTv.setAlpha(1f);
                deleteTv.setText("删除(" + downloadListSelectCount + ")");
            } else if (downloadListSelectCount == 0) {
                //一个都不选中，文案是全选
                selectAllTv.setEnabled(true);
                selectAllTv.setText("全选");
                deleteTv.setEnabled(false);
                deleteTv.setAlpha(0.2f);
                deleteTv.setText("删除");
            }
        } else {
            /**
             * 没有数据
             */
            empty = true;
            //1.隐藏底部操作
            //2.显示底部空间信息
            //3.通知宿主页面
            //4.显示空页面
            if (editBottomLayout != null) {
                editBottomLayout.setVisibility(View.GONE);
            }
            if (memoryInfoLayout != null) {
                memoryInfoLayout.setVisibility(View.VISIBLE);
            }
            if (getActivity() != null && getActivity() instanceof DownloadsActivity) {
                ((DownloadsActivity) getActivity()).hideEditControls();
            }
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                // Media type 1 gets the 视频 wording; any other value gets 直播回放.
                String cwareTypeStr = mediaType == 1 ? "视频" : "直播回放";
                errorView.setErrorView("您还没有缓存" + cwareTypeStr, false, "", null);
            }
        }
    }

    /***
     * 切换编辑模式
     *
     * @param showSelect
     */
    public void setEditMode(boolean showSelect) {
        // editMode, which updateEmptyState later passes to the host, becomes true only when the
        // list has items. The adapter's select mode and the bar visibility below follow showSelect
        // directly.
        if (downloadList != null && downloadList.size() > 0) {
            editMode = showSelect;
        } else {
            editMode = false;
        }
        // The null checks let the host call this before initView has created the adapter and
        // views.
        if (adapter != null) {
            adapter.setSelectMode(showSelect);
        }
        if (showSelect) {
            //编辑模式，显示选择，隐藏空间信息
            if (editBottomLayout != null) {
                editBottomLayout.setVisibility(View.VISIBLE);
            }
            if (memoryInfoLayout != null) {
                memoryInfoLayout.setVisibility(View.GONE);
            }
        } else {
            //不是编辑模式，隐藏选择，显示空间信息
            if (editBottomLayout != null) {
                editBottomLayout.setVisibility(View.GONE);
            }
            if (memoryInfoLayout != null) {
                memoryInfoLayout.setVisibility(View.VISIBLE);
            }
        }
        // Recounting here makes the buttons reflect any selections kept from an earlier edit
        // session.
        updateBottomBar();
    }

    /**
     * 根据列表是否为空更新宿主页面状态
     */
    public void refreshHostState() {
        // Relies on the empty flag kept by updateEmptyState and updateBottomBar. With no items it
        // hides all of the host's edit controls; with items it hides only the host's select-all
        // control.
        if (empty) {
            if (getActivity() != null && getActivity() instanceof DownloadsActivity) {
                ((DownloadsActivity) getActivity()).hideEditControls();
            }
        } else {
            if (getActivity() != null && getActivity() instanceof DownloadsActivity) {
                ((DownloadsActivity) getActivity()).setSelectAllVisible(false);
            }
        }
    }

    public void updateEmptyState() {
        // A null list leaves the page unchanged. The views are used without null checks, so this
        // expects initView to have run, as it has when showDownloadList calls it.
        if (downloadList != null) {
            if (downloadList.size() > 0) {
                // With items, this hides the empty page, shows the host's select-all control and
                // passes the current editMode to the host's switchSelectMode.
                empty = false;
                //隐藏空页面
                errorView.setVisibility(View.GONE);
                if (getActivity() != null && getActivity() instanceof DownloadsActivity) {
                    ((DownloadsActivity) getActivity()).setSelectAllVisible(true);
                    ((DownloadsActivity) getActivity()).switchSelectMode(editMode);
                }
            } else {
                empty = true;
                if (getActivity() != null && getActivity() instanceof DownloadsActivity) {
                    ((DownloadsActivity) getActivity()).hideEditControls();
                }
                //当item数量为0时隐藏编辑栏
                editBottomLayout.setVisibility(View.GONE);
                memoryInfoLayout.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.VISIBLE);
                errorView.setErrorView("您还没有缓存文件", false, "", null);
            }
        }
    }

    /**
     * 删除下载
     */
    public void deleteDownloads(List<DownloadListBean> downloadList, int finalMediaType) {
        /**
         * 在后台线程执行删除
         */
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Iterates the list that was passed in. For each selected course it fetches all
                // records for that course id and user token, removes their files according to
                // finalMediaType, then deletes the course's rows.
                for (int i = 0; i < downloadList.size(); i++) {
                    DownloadListBean downloadListBean = downloadList.get(i);
                    if (downloadListBean.isSelect()) {
                        //删除选中项
                        List<VideoDownloadInfo> allDownLoadListByCid = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadListByCid(downloadListBean.getCwareId(), PrefsFacade.getUserToken());
                        for (int j = 0; j < allDownLoadListByCid.size(); j++) {
                            VideoDownloadInfo videoDownloadInfo = allDownLoadListByCid.get(j);
                            // Type 1 cancels the Aria task stored under the record's task id,
                            // passing true. Type 2 deletes two entries at the record's download
                            // path, the video under the live task id and the audio under "audio"
                            // plus that id, then drops both CourseDownloadManager helpers. Other
                            // types remove database rows only.
                            if (finalMediaType == 1) {
                                //删除AriaTask
                                Aria.download(this).load(videoDownloadInfo.getTaskId()).cancel(true);
                            } else if (finalMediaType == 2) {
                                //删除直播相关的视频和音频文件
                                QXCDeleteDownloadHepler.deleteDownLoad(new QXCDeleterDownLoaderBuilder().id(videoDownloadInfo.getLiveTaskId()).isAudio(false).path(videoDownloadInfo.getDownLoadPath()));
                                QXCDeleteDownloadHepler.deleteDownLoad(new QXCDeleterDownLoaderBuilder().id("audio" + videoDownloadInfo.getLiveTaskId()).isAudio(true).path(videoDownloadInfo.getDownLoadPath()));
                                //移除内存中的DownloadHelper
                                CourseDownloadManager.getInstance().removeLiveDownloadHelper(videoDownloadInfo.getLiveTaskId(), true);
                                CourseDownloadManager.getInstance().removeLiveDownloadHelper(videoDownloadInfo.getLiveTaskId(), false);
                            }
                        }
                        //删除数据库中的下载记录
                        PlayerDataBase.getInstance().getDownloadDao().deleteDownloadInfoByCwareId(downloadListBean.getCwareId());
                    }
                }
                // Called once after the loop, even when nothing was selected; it posts the reload
                // and the toast to the UI thread.
                onDeleteCompleted();
            }
        }, 0L);
    }


    /**
     * Stores mediaType in the fragment arguments so it is kept when the fragment is recreated;
     * initData reads it back under the same "mediaType" key.
     */
    public static MyDownloadFragment newInstance(int mediaType) {
        MyDownloadFragment myDownloadFragment = new MyDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mediaType", mediaType);
        myDownloadFragment.setArguments(bundle);
        return myDownloadFragment;
    }

    public void loadDownloads(int mediaType) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Builds one DownloadListBean per distinct course id found in the records of the
                // requested media type.
                List<DownloadListBean> downloadList = new ArrayList<>();
                List<String> cwareIdList = new ArrayList<>();
                List<VideoDownloadInfo> allDownLoadList = new ArrayList<>();
                /**
                 * 1.获取所有CwareId
                 */
                if (mediaType == 1) {
                    /**
                     * 查询所有视频
                     */
                    List<VideoDownloadInfo> videoDownloadInfoList = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadListByType(1, PrefsFacade.getUserToken());
                    // Media type 1 gathers the user's rows of types 1 and 3; any other value
                    // gathers types 2 and 4.
                    List<VideoDownloadInfo> finishDownloadInfoList = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadListByType(3, PrefsFacade.getUserToken());
                    allDownLoadList.addAll(videoDownloadInfoList);
                    allDownLoadList.addAll(finishDownloadInfoList);
                } else {
                    /**
                     * 查询所有直播
                     */
                    List<VideoDownloadInfo> liveDownloadInfoList = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadListByType(2, PrefsFacade.getUserToken());
                    List<VideoDownloadInfo> finishLiveDownloadInfoList = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadListByType(4, PrefsFacade.getUserToken());
                    allDownLoadList.addAll(liveDownloadInfoList);
                    allDownLoadList.addAll(finishLiveDownloadInfoList);
                }
                // Removes duplicate ids and keeps the order in which each id first appears:
                // records with ids A, B, A, C give [A, B, C].
                for (int i = 0; i < allDownLoadList.size(); i++) {
                    String currentCwareId = allDownLoadList.get(i).getCwareId();
                    if (!cwareIdList.contains(currentCwareId)) {
                        cwareIdList.add(currentCwareId);
                    }
                }
                /**
                 * 2.根据课ID获取每节课的数量
                 */
                for (int i = 0; i < cwareIdList.size(); i++) {
                    String cwareId = cwareIdList.get(i);
                    // Each course is queried again by id and user token, so its size and chapter
                    // count come from this query rather than from the type-filtered lists; an
                    // empty result skips the course.
                    List<VideoDownloadInfo> allDownLoadListByCid = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadListByCid(cwareId, PrefsFacade.getUserToken());
                    if (allDownLoadListByCid != null && allDownLoadListByCid.size() > 0) {
                        float sizeMb = 0f;
                        /**
                         * 3.获得每节课的总大小
                         */
                        for (int j = 0; j < allDownLoadListByCid.size(); j++) {
                            // The text before "mb" is read as megabytes and the text before "gb"
                            // is multiplied by 1024; "mb" is checked first, and null or other
                            // strings add nothing. For example, "300mb" plus "1.5gb" gives 300 +
                            // 1536 = 1836 MB.
                            String convertCurrentProgress = allDownLoadListByCid.get(j).getConvertCurrentProgress();
                            if (convertCurrentProgress != null) {
                                //目前最低单位为mb
                                if (convertCurrentProgress.contains("mb")) {
                                    float current = Float.parseFloat(convertCurrentProgress.split("mb")[0]);
                                    sizeMb = sizeMb + current;
                                } else if (convertCurrentProgress.contains("gb")) {
                                    float current = Float.parseFloat(convertCurrentProgress.split("gb")[0]);
                                    sizeMb = sizeMb + current * 1024;
                                }
                            }
                        }
                        // The cover, uid and course name are taken from the course's first record.
                        VideoDownloadInfo videoDownloadInfo = allDownLoadListByCid.get(0);
                        DownloadListBean downloadListBean = new DownloadListBean();
                        downloadListBean.setCwareId(cwareId);
                        downloadListBean.setCover(videoDownloadInfo.getIconPath());
                        downloadListBean.setUid(videoDownloadInfo.getUid());
                        downloadListBean.setCwareName(videoDownloadInfo.getCwareName());
                        /**
                         * 统一将总大小存放到ConvertCurrentProgress字段中，用getLongFileStringSize转换为字符串
                         */
                        downloadListBean.setConvertCurrentProgress(DownloadUtil.getLongFileStringSize((long) ((sizeMb) * 1024 * 1024)));
                        // The chapter count is the number of stored records for the course.
                        downloadListBean.setChapterNumber(String.valueOf(allDownLoadListByCid.size()));
                        downloadList.add(downloadListBean);
                    }
                }
                /**
                 * 4.显示所有下载
                 */
                loadTotalCacheSize();
                showDownloadList(downloadList);
            }
        }, 0L);

    }

    /**
     * 计算总下载缓存
     */
    public void loadTotalCacheSize() {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                List<String> cwareIdList = new ArrayList<>();
                List<VideoDownloadInfo> allDownLoadList = new ArrayList<>();
                String currentUid = PrefsFacade.getUserToken();
                // Sums every record of the current user regardless of media type, so this total
                // covers more than the courses listed for one type.
                List<VideoDownloadInfo> currentDownloadList = PlayerDataBase.getInstance().getDownloadDao().getAllDownLoadListByUid(currentUid);
                float sizeMb = 0f;
                for (int i = 0; i < currentDownloadList.size(); i++) {
                    String convertCurrentProgress = currentDownloadList.get(i).getConvertCurrentProgress();
                    if (convertCurrentProgress != null) {
                        //目前最低单位为mb
                        if (convertCurrentProgress.contains("mb")) {
                            float current = Float.parseFloat(convertCurrentProgress.split("mb")[0]);
                            sizeMb = sizeMb + current;
                        } else if (convertCurrentProgress.contains("gb")) {
                            float current = Float.parseFloat(convertCurrentProgress.split("gb")[0]);
                            sizeMb = sizeMb + (current * 1024);
                        }
                    }
                }
                // Uses the same mb/gb parsing and byte conversion as loadDownloads, then posts the
                // formatted text through showMemoryInfo.
                showMemoryInfo(DownloadUtil.getLongFileStringSize((long) ((sizeMb) * 1024 * 1024)));
            }
        }, 0L);
    }
}
