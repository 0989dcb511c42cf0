/*
 * Lists a user's objective-question answer records: unfinished papers cached in the local database
 * first, followed by server records fetched ten per page. On each resume, loadLocalCache reads the
 * cached papers on a background task and hands them to setLocalCaches on the UI thread. That call
 * resets paging and calls loadData, whose response either rebuilds the list in refreshRecords on a
 * pull-down or extends it in appendRecords on load-more, as chosen by loadMode. The shared records
 * list feeds the adapter and is indexed directly by the click handler, and updateShowTime
 * recomputes which rows show a date header every time the list changes. Tapping a row reopens the
 * paper, either from the local cache or by its server score ID.
 */
package com.obdera.ruidalawmaster.question_bank.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.widget.RecyclerCommonRefreshHeader;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.question_bank.view.QuesObjectiveView;
import com.obdera.ruidalawmaster.question_bank.activity.DoObjQuestionActivity;
import com.obdera.ruidalawmaster.question_bank.adapter.ObjectivePaperRecordRecyclerAdapter;
import com.obdera.ruidalawmaster.question_bank.database.HomeworkCacheDataBase;
import com.obdera.ruidalawmaster.question_bank.database.QuestionPaperRecord;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesLocalCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesRecordCreatePaperInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesRecordData;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuesObjectiveKnowledgeRecordFragment extends FragmentPresenter<QuesObjectiveView> {

    private ObjectivePaperRecordRecyclerAdapter adapter;
    /**
     * Backs the adapter and is the list that click positions index into; after a refresh, local
     * cache rows sit before server rows.
     */
    private List<QuesRecordData.Result.ListBean> records = new ArrayList<>();
    /**
     * 1-based page sent to the server; load-more increments it before the request, and loadData
     * decrements it again when the request cannot be sent or fails, so a retry asks for the same
     * page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Read in handleResult to decide whether a response replaces the list or is appended to it.
     */
    private int loadMode = 1;  // 1 下拉刷新   2加载更多
    /**
     * Result of the last local database query; kept so refreshRecords can prepend it, and replaced
     * on each resume.
     */
    private List<QuestionPaperRecord> localCaches;
    /**
     * Fixed request values, passed as strings to the record query.
     */
    private String paperType = "1";
    private String subjectId = "1";
    /**
     * Tip that is visible only while at least one local cached paper exists.
     */
    private TextView subjectiveTipsTv;
    private LRecyclerView recyclerView;

    @Override
    protected void initView() {
        subjectiveTipsTv = delegate.findView(R.id.objective_record_subjective_tips_tv);
        recyclerView = delegate.findView(R.id.objective_record_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setRefreshHeader(new RecyclerCommonRefreshHeader(getContext()));
        adapter = new ObjectivePaperRecordRecyclerAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        // 设置下拉刷新和加载更多监听
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 with loadMode 1 makes the response rebuild the whole list, local caches
                // included.
                pageIndex = 1;
                loadMode = 1;
                loadData();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and rolled back in loadData if the
                // request fails.
                pageIndex++;
                loadMode = 2;
                loadData();
            }
        });

        // 点击事件
        adapter.setListener(new ObjectivePaperRecordRecyclerAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(int position) {
                // Ignores a position that no longer fits the current records list.
                if (records == null || records.size() <= position) {
                    return;
                }
                QuesRecordData.Result.ListBean listBean = records.get(position);
                if (listBean != null) {
                    // Local rows carry the cached QuestionPaperRecord, so the paper is rebuilt
                    // from the cache with its chapter ID, its name and no server IDs; server rows
                    // reopen by their paper score ID, wrapped in a one-element array.
                    if (listBean.getIsLocal() == 1) {
                        QuesLocalCreatePaperInfo info = new QuesLocalCreatePaperInfo(listBean.getLocalCacheBean(), listBean.getLocalCacheBean().getChapterID(), listBean.getLocalCacheBean().getPaperName(), new String[]{});
                        DoObjQuestionActivity.start(getContext(), info);
                    } else {
                        QuesRecordCreatePaperInfo info = new QuesRecordCreatePaperInfo(listBean.getPaperName(), new String[]{String.valueOf(listBean.getPaperScoreID())});
                        DoObjQuestionActivity.start(getContext(), info);
                    }
                }
            }
        });
    }

    @Override
    protected Class<QuesObjectiveView> getDelegateClass() {
        return QuesObjectiveView.class;
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static QuesObjectiveKnowledgeRecordFragment newInstance() {
        QuesObjectiveKnowledgeRecordFragment fragment = new QuesObjectiveKnowledgeRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the local cache with exam type 1, and that read in turn starts a
        // full server refresh, so the list reflects cache changes made while the fragment was
        // hidden.
        loadLocalCache(1);
    }

    public void loadData() {
        // When offline, the list keeps its contents, a load-more page number is rolled back, and
        // refreshComplete stops the refresh or load-more indicator.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            if (loadMode == 2) {
                pageIndex--;
            }
            recyclerView.refreshComplete(records.size());
            return;
        }
        // The request carries paper type, subject, page size and page index, all as strings.
        DataPolicy params = QuestionBankRequests.saveRecord(paperType, subjectId, String.valueOf(pageSize), String.valueOf(pageIndex));
        addDisposable(QuestionBankModel.getInstance().getData(params, new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
                if (loadMode == 2) {
                    pageIndex--;
                }
                recyclerView.refreshComplete(records.size());
            }

            @Override
            public void onSuccess(Object o) {
                // The response body is treated as a JSON string.
                handleResult((String) o);
            }

            public void handleResult(String results) {
                delegate.hideLoading();
                // A null parse result is ignored; a code other than 1 shows the server message and
                // leaves the list unchanged.
                QuesRecordData data = JsonParser.parseJson(QuesRecordData.class, results);
                if (data != null) {
                    if (data.getCode() != 1) {
                        showToast(data.getMsg());
                        return;
                    }
                    if (loadMode == 1) {
                        refreshRecords(data);
                    } else {
                        appendRecords(data);
                    }
                }
            }
        }));
    }

    // 刷新记录
    public void refreshRecords(QuesRecordData data) {
        if (data == null) {
            return;
        }
        QuesRecordData.Result result = data.getResult();
        if (result == null) {
            return;
        }
        List<QuesRecordData.Result.ListBean> currentPageRecord = result.getList();
        // 本地缓存不参与分页
        List<QuesRecordData.Result.ListBean> localRecord = buildLocalRecords(localCaches);
        records.clear();
        if (localRecord.size() > 0) {
            records.addAll(localRecord);
        }
        if (currentPageRecord != null && currentPageRecord.size() > 0){
            records.addAll(currentPageRecord);
            // A page of 10 items, equal to pageSize, means more may exist; a shorter page, for
            // example 7 items, marks the end and disables load-more.
            recyclerView.setNoMore(currentPageRecord.size() >= 10 ? false : true);
        } else {
            recyclerView.setNoMore(true);
        }
        // Headers are recomputed over the whole list, because prepending local rows can change
        // which row starts each day.
        updateShowTime();
        adapter.setRecords(records);
        // The empty state appears only when there are neither local rows nor server rows.
        if (records.size() == 0) {
            delegate.showErrorWithAction("暂无内容", "", false, null);
        } else {
            delegate.hideError();
        }
        recyclerView.refreshComplete(records.size());
    }

    // 添加记录
    public void appendRecords(QuesRecordData data) {
        // Appended server rows follow the existing list, and the header pass runs over the full
        // list, so a page that starts on the same day as the previous page's last row shows no
        // header on its first row.
        List<QuesRecordData.Result.ListBean> currentPageRecords = data.getResult().getList();
        if (currentPageRecords != null && currentPageRecords.size() > 0) {
            records.addAll(currentPageRecords);
            updateShowTime();
            adapter.setRecords(records);
            recyclerView.setNoMore(currentPageRecords.size() >= 10 ? false : true);
        } else {
            // An empty page ends paging, and pageIndex stays at the page that was requested.
            recyclerView.setNoMore(true);
        }
        recyclerView.refreshComplete(records.size());
    }

    /**
     * 在列表中展示作答时间：
     * 1.列表中第一条记录展示作答时间。
     * 2.与上一条展示的日期不同时展示作答时间，否则不展示。
     * 3.作答时间格式为yyyy.MM.dd
     */
    private void updateShowTime() {
        // Starts empty so the first row gets its header.
        String lastShowTimeStr = "";
        for (int i = 0; i < records.size(); i++) {
            QuesRecordData.Result.ListBean bean = records.get(i);
            String newShowTimeStr = bean.getCreateTime();
            // Local rows carry the fixed label instead of a time and are compared as they are, so
            // consecutive local rows show the label once, at the top. Server times are first
            // parsed and reduced to yyyy.MM.dd, so three records on one day followed by one on the
            // next day get headers true, false, false, true.
            if (TextUtils.equals("继续作答", newShowTimeStr)) {
                // 本地缓存，固定显示“继续作答”
                if (TextUtils.equals(newShowTimeStr, lastShowTimeStr)) {
                    bean.setShowTime(false);
                } else {
                    bean.setShowTime(true);
                    lastShowTimeStr = newShowTimeStr;
                }
            } else {
                newShowTimeStr = DateUtils.formatDate(DateUtils.parseDate(newShowTimeStr), "yyyy.MM.dd");
                if (newShowTimeStr.equals(lastShowTimeStr)) {
                    bean.setShowTime(false);
                } else {
                    bean.setShowTime(true);
                    lastShowTimeStr = newShowTimeStr;
                }
            }
        }
    }

    public void showError(String errorMsg) {
        delegate.getErrorView().setTvError(errorMsg);
        delegate.showError();
    }

    /**
     * Called on the UI thread from loadLocalCache; besides storing the cache, it always starts a
     * page-1 refresh, so the new cache is merged in when the server rows arrive.
     */
    public void setLocalCaches(List<QuestionPaperRecord> localCaches) {
        this.localCaches = localCaches;
        if (localCaches != null && localCaches.size() != 0) {
            subjectiveTipsTv.setVisibility(View.VISIBLE);
        } else {
            subjectiveTipsTv.setVisibility(View.GONE);
        }
        pageIndex = 1;
        loadMode = 1;
        loadData();
    }

    public void loadLocalCache(int examType) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // The database query runs off the UI thread on the scheduler, filtered by the
                // stored user token and the exam type.
                final List<QuestionPaperRecord> localCaches = HomeworkCacheDataBase.getInstance().getHomeworkDao().queryLocalCaches(PrefsFacade.getUserToken(), examType);
                // The instanceof check also fails when activity is null, and in that case the
                // query result is dropped.
                if (activity instanceof Activity) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLocalCaches(localCaches);
                        }
                    });
                }
            }
        }, 0L);
    }

    public List<QuesRecordData.Result.ListBean> buildLocalRecords(List<QuestionPaperRecord> localCaches) {
        List<QuesRecordData.Result.ListBean> result = new ArrayList<>();
        // A null or empty cache yields an empty, non-null list, which refreshRecords relies on
        // when it checks the size.
        if (localCaches == null || localCaches.size() == 0) {
            return result;
        }
        for (int i = 0; i < localCaches.size(); i++) {
            QuestionPaperRecord cache = localCaches.get(i);
            if (cache != null) {
                // Each cached paper becomes a list row flagged isLocal=1, with the fixed label in
                // place of its time; null entries are skipped.
                QuesRecordData.Result.ListBean bean = new QuesRecordData.Result.ListBean();
                bean.setPaper_label(cache.getPaperLabel());
                bean.setQuestion_num(cache.getTotalCount());
                bean.setPaperName(cache.getPaperName());
                bean.setDifficulty(cache.getDifficulty());
                bean.setIsLocal(1);
                bean.setCreateTime("继续作答");
                bean.setShowTime(true);
                bean.setLocalCacheBean(cache);
                result.add(bean);
            }
        }
        return result;
    }
}
