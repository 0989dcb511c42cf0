/*
 * Shows a course's chapter tree so the user can pick videos or audio items to download, and hands
 * all download work to a SelectDownloadUtil created in initData. initData turns the incoming
 * mediaType into an internal code, and initListeners relies on it having created downloadUtil
 * before it loads data. The util reports back through the StudyCoursewareView callbacks.
 * showCoursewareData stores the chapters and saved download records, copies each record's state
 * onto the matching chapter item, and then refreshes the adapter. The chapters field is shared by
 * the adapter click handlers. Pending tasks are saved in onStop, and the listener is unregistered
 * in onDestroy.
 */
package com.obdera.ruidalawmaster.study_page.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.download.util.CourseDownloadManager;
import com.obdera.ruidalawmaster.download.util.DownloadUtil;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.player.adapter.SelectDownloadCatalogRecyclerViewAdapter;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ProgressListener;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.SeekListener;
import com.obdera.ruidalawmaster.study_page.view.SelectDownloadViewDelegate;
import com.obdera.ruidalawmaster.study_page.view2.StudyCoursewareView;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.obdera.ruidalawmaster.study_page.utils.SelectDownloadUtil;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;

public class SelectDownloadCourseFragment
        extends FragmentPresenter<SelectDownloadViewDelegate>
        implements View.OnClickListener, StudyCoursewareView {

    /**
     * Entry point passed in through the arguments; it is forwarded unchanged to downloadUtil.init.
     */
    private int from;

    /**
     * After initData runs, holds the internal code: 1 or 2 for video and 3 or 4 for audio.
     */
    private int mediaType;
    public SelectDownloadCatalogRecyclerViewAdapter catalogAdapter;
    private RecyclerViewExpandableItemManager expandableManager;

    /**
     * Replaced wholesale by showCoursewareData and by chapter selection, so any reference taken
     * earlier can go stale.
     */
    private List<CourseCwareChapterBean> chapters = new ArrayList<>();
    private List<VideoDownloadInfo> downloadInfos;
    private boolean selected = true;
    private SelectDownloadUtil downloadUtil;

    /**
     * Arguments are read back in initData under the same "mediaType" and "from" keys.
     */
    public static SelectDownloadCourseFragment newInstance(int mediaType, int from) {
        SelectDownloadCourseFragment fragment = new SelectDownloadCourseFragment();
        Bundle args = new Bundle();
        args.putInt("mediaType", mediaType);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Class<SelectDownloadViewDelegate> getDelegateClass() {
        return SelectDownloadViewDelegate.class;
    }

    @Override
    protected void initData() {
        // When there are no arguments, downloadUtil stays null and the later calls to it in
        // initListeners would fail.
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getInt("from");
            mediaType = arguments.getInt("mediaType");

            // Maps the incoming 0 or 1 to one of four codes based on the global video type. For
            // example, with video type 1, 0 becomes 1 and 1 becomes 3; with any other video type,
            // 0 becomes 2 and 1 becomes 4. Any other incoming value passes through unchanged.
            if (PlayerGlobalParams.getInstance().getVideoType() == 1) {
                if (mediaType == 0) {
                    mediaType = 1;
                } else if (mediaType == 1) {
                    mediaType = 3;
                }
            } else {
                if (mediaType == 0) {
                    mediaType = 2;
                } else if (mediaType == 1) {
                    mediaType = 4;
                }
            }


            // Creates the util only once, so running initData again reuses the same instance and
            // its registered listener.
            if (downloadUtil == null) {
                downloadUtil = new SelectDownloadUtil(this, getContext());
            }
            // Called only for the side effect of getInstance, so the singleton exists before
            // downloadUtil.init runs.
            CourseDownloadManager.getInstance();
            downloadUtil.init(mediaType, from);
        }
    }

    @Override
    protected void initView() {
        delegate.setClickListeners(this, new int[]{R.id.select_download_start_download_tv});
        expandableManager = new RecyclerViewExpandableItemManager(null);
        catalogAdapter = new SelectDownloadCatalogRecyclerViewAdapter(expandableManager);
        delegate.setupChapterList(catalogAdapter, expandableManager);
        // Shows the free storage, highlighted with the given colour resource.
        delegate.availableRoomView.setText(DownloadUtil.availableSizeWithHighLight(getContext(), R.color.color_FF933D));
    }

    @Override
    protected void initListeners() {
        // Codes 1 and 2 get the video label; every other code, including an unmapped value, gets
        // the audio label.
        if (mediaType == 1 || mediaType == 2) {// 1、2为视频，3、4为音频
            delegate.startDownloadView.setText("下载全部视频");
        } else {
            delegate.startDownloadView.setText("下载全部音频");
        }
        // Starts the load that later calls showCoursewareData or showEmptyView on this fragment.
        downloadUtil.loadData();

        // 章 点击回调
        catalogAdapter.setDownloadClickListener(new SeekListener() {
            @Override
            public void onPositionChanged(int position) {
                // Toggles the whole chapter: a selected chapter is deselected and an unselected
                // one is selected. The list returned by the util replaces the field.
                if (chapters.get(position).isSelect()) {
                    chapters = downloadUtil.selectChapter(chapters, position, false);
                } else {
                    chapters = downloadUtil.selectChapter(chapters, position, true);
                }
                catalogAdapter.notifyDataSetChanged();
            }
        });

        // 节下载按钮回调
        catalogAdapter.setChapterClickListener(new ProgressListener() {
            @Override
            public void onProgress(int groupPosition, int childPosition) {
                CourseWareVideoListBean videoInfo = chapters.get(groupPosition).getVideoList().get(childPosition);
                // 检查网络
                if (PrefsFacade.isSoundEnabled() || NetworkUtils.getNetworkType() == 1) {
                    downloadUtil.handleItemClick(videoInfo, groupPosition, childPosition);
                } else {
                    showToast("移动网络不允许下载，请前往我的-设置中修改");
                }
            }
        });

        // 节长按事件回调
        catalogAdapter.setLongClickListener(new SelectDownloadCatalogRecyclerViewAdapter.ChapterLongClickListener() {
            @Override
            public void onLongClick(int groupPosition, int childPosition) {
                CourseWareVideoListBean videoInfo = chapters.get(groupPosition).getVideoList().get(childPosition);
                if (videoInfo == null) {
                    return;
                }
                int downloadState = videoInfo.getDownloadState();
                // Only items in states 1 to 4 offer deletion; any other state, and a null item,
                // ignores the long press.
                if (downloadState != 1 && downloadState != 2 && downloadState != 3 && downloadState != 4) {
                    return;
                }
                TwoButtonTipsPopWindow twoButtonWindow = new TwoButtonTipsPopWindow();
                twoButtonWindow.setContent(true, "提示", "确定要删除吗？", "取消", "删除",
                        new ConfirmCancelCallback() {
                            @Override
                            public void onConfirm() {
                                // videoInfo is captured from the long press, so confirming acts on
                                // the item that was pressed even if the list changes in the
                                // meantime.
                                downloadUtil.cancelDownload(videoInfo);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                twoButtonWindow.show(getChildFragmentManager(), "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_download_start_download_tv) {
            downloadUtil.toggleAllDownloads();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the current task state every time the fragment stops, not only when it is
        // destroyed.
        downloadUtil.saveTasksToDb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the util's listener so it stops calling back into this fragment.
        downloadUtil.unregisterListener();
    }

    @Override
    public TextView getStatusView() {
        return delegate.startDownloadView;
    }

    /**
     * Despite its name, this callback only refreshes the adapter, on the UI thread; it does
     * nothing if the fragment is detached.
     */
    @Override
    public void showEmptyView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    catalogAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void showCoursewareData(List<CourseCwareChapterBean> chapters, List<VideoDownloadInfo> downloadInfos) {
        // The fields are assigned on the calling thread, but the adapter is updated only inside
        // the posted Runnable.
        this.chapters = chapters;
        this.downloadInfos = downloadInfos;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /*
                    将下载数据和adapter数据同步。
                     */
                    syncDownloadStates();

                    catalogAdapter.setChapters(SelectDownloadCourseFragment.this.chapters);
                    expandableManager.expandAll();

                    // Called last, so the download-all control reflects the states that were just
                    // synced.
                    downloadUtil.updateDownloadAllEnabled();
                }
            });
        }
    }

    @Override
    public void hideEmptyView() {
        // Finishes the host activity instead of hiding anything.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * For each saved record, searches the chapters in order and copies state, progress, size,
     * conversion progress, path and task id onto the first item whose video id matches. Because
     * the labelled break ends the search there, a video that appears in two chapters gets updated
     * only in the first one.
     */
    private void syncDownloadStates() {
        for (int i = 0; i < downloadInfos.size(); i++) {
            VideoDownloadInfo downloadVideoInfo = downloadInfos.get(i);

            // 将videoId相同的数据进行赋值
            outer:
            for (int j = 0; j < chapters.size(); j++) {
                List<CourseWareVideoListBean> videoList = chapters.get(j).getVideoList();
                for (int k = 0; k < videoList.size(); k++) {
                    CourseWareVideoListBean courseWareVideoInfo = videoList.get(k);
                    // videoId 相同的才进行赋值
                    if (downloadVideoInfo.getVideoId() == courseWareVideoInfo.getVideoID()) {
                        // 赋值
                        courseWareVideoInfo.setDownloadState(downloadVideoInfo.getDownloadState());
                        courseWareVideoInfo.setDownloadProgress(downloadVideoInfo.getDownloadIndex());
                        courseWareVideoInfo.setDownloadFileSize(downloadVideoInfo.getDownloadFileSize());
                        courseWareVideoInfo.setConvertCurrentProgress(downloadVideoInfo.getConvertCurrentProgress());
                        courseWareVideoInfo.setDownloadPath(downloadVideoInfo.getDownLoadPath());
                        courseWareVideoInfo.setTaskId(downloadVideoInfo.getTaskId());
                        break outer;
                    }
                }
            }
        }
    }

}
