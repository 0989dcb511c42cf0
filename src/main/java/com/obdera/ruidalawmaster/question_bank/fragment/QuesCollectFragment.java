/*
 * Shows a subject's collected questions in one of two list forms, chosen by the "type" argument,
 * loads them from the server, and keeps a copy shaped for the export screen. newInstance stores
 * the type in the arguments, initData reads it back, and initView builds either an expandable
 * grouped list (type "1") or a flat list, then wires the export button. initListeners starts the
 * request. A successful response flows through handleResult into whichever adapter was created and
 * into buildExportData, which refills the exportData list that the export button hands to
 * QuesExportActivity.
 */
package com.obdera.ruidalawmaster.question_bank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.view.CollectPresenter;
import com.obdera.ruidalawmaster.question_bank.activity.QuesExportActivity;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesCollectionAdapter;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesSubCollectionAdapter;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesCollectionInfo;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesExportCommonData;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * page: 题库  收藏题 碎片
 */

public class QuesCollectFragment extends FragmentPresenter<CollectPresenter> {
    /**
     * Tracks which groups of the knowledge-point list are expanded or collapsed; it is created
     * only when type is "1" and stays null otherwise.
     */
    private RecyclerViewExpandableItemManager expandableManager;
    /**
     * Wrapper that the manager builds around collectionAdapter; the RecyclerView holds this
     * wrapper, not collectionAdapter itself.
     */
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * initView creates exactly one of collectionAdapter and subAdapter, depending on type, which
     * is why handleResult null-checks both.
     */
    private QuesCollectionAdapter collectionAdapter;
    private QuesSubCollectionAdapter subAdapter;
    /**
     * Export rows rebuilt on each non-empty response; the list is created at the end of initView,
     * and buildExportData clears it without a null check.
     */
    ArrayList<QuesExportCommonData> exportData;
    private String subjectId = "";//科目id
    private String type = "";  // 1-知识点收藏题  2-子目录收藏题
    /**
     * Latest server result, shared by the adapters, the item-click bounds check and export
     * building; every handleResult call replaces it, even with an empty or null list.
     */
    private List<QuesCollectionInfo.Result> results;

    /**
     * The value is stored under "type" and later compared with "1" in initView, so it selects the
     * list kind rather than serving as display text.
     */
    public static QuesCollectFragment newInstance(String title) {
        QuesCollectFragment fragment = new QuesCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<CollectPresenter> getDelegateClass() {
        return CollectPresenter.class;
    }

    @Override
    protected void initData() {
        // Without arguments, type keeps its initial empty value, which does not equal "1", so the
        // flat sub-directory list is built.
        Bundle bundle = getArguments();
        if (bundle != null)
            type = bundle.getString("type");

    }

    @Override
    protected void initView() {
        RecyclerView rvList = delegate.findView(R.id.collection_list_rv);
        if (type.equals("1")) { //知识点收藏题
            // Passing null gives the manager no saved state to restore, so all groups start in
            // their default expansion.
            expandableManager = new RecyclerViewExpandableItemManager(null);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));

            collectionAdapter = new QuesCollectionAdapter(expandableManager);

            //禁用默认动画
            ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);

            //RecyclerView的Adapter与expandableManager进行关联
            wrappedAdapter = expandableManager.createWrappedAdapter(collectionAdapter);
            rvList.setAdapter(wrappedAdapter);
            expandableManager.attachRecyclerView(rvList);
        } else {//子目录收藏题
            subAdapter = new QuesSubCollectionAdapter();
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvList.setAdapter(subAdapter);
            subAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, final int position) {
                    // Rejects taps that arrive before data has loaded or after the list shrank:
                    // with 3 results, position 3 fails because 3 <= 3.
                    if (results == null || results.size() <= position) {
                        showToast("当前点击条目数据有误!");
                        return;
                    }

                    QuesCollectionInfo.Result result = results.get(position);
                    if (result == null) {
                        showToast("当前点击条目数据有误!");
                    }
                }
            });
        }

        TextView exportTv = delegate.findView(R.id.collection_export_tv); // 导出按钮
        exportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the export screen with mode 2, the current subjectId and
                // type, and exportData as it stands at click time.
                if (type.equals("1"))      //知识点收藏题
                    QuesExportActivity.start(getContext(), 2, subjectId, type, exportData);
                else                        //子目录收藏题
                    QuesExportActivity.start(getContext(), 2, subjectId, type, exportData);
            }
        });

        // The list must exist before the first response arrives, because buildExportData clears it
        // in place.
        exportData = new ArrayList<>();

    }

    @Override
    protected void initListeners() {
        // Only call site of the collection request in this class.
        requestCollection();             //请求收藏题目录数据
    }

    private void requestCollection() {
        // When offline, shows the network-error view and sends no request, so no loading indicator
        // appears.
        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }

        addDisposable(QuestionBankModel.getInstance().
                getData(QuestionBankRequests.getCollectionRequest(subjectId, type), new CommonCallBack() {
                    @Override
                    public void onStart() {
                        delegate.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        delegate.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object content) {
                        // The callback delivers the raw JSON body as a String, and it is parsed
                        // here.
                        String json = (String) content;
                        delegate.hideLoading();
                        delegate.getErrorView().hideErrorView();
                        QuesCollectionInfo info = JsonParser.parse(QuesCollectionInfo.class, json);
                        // If the body cannot be parsed, nothing more happens, and the error view
                        // has already been hidden at this point.
                        if (info == null) return;
                        // Code 1 marks success; any other code puts the server's message in the
                        // error view.
                        if (info.getCode() == 1) {
                            handleResult(info);
                        } else {
                            delegate.showErrorWithAction(info.getMsg(), "", false, null);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // On a network or API failure, the exception message is shown through the
                        // error view.
                        delegate.hideLoading();
                        delegate.getErrorView().setTvError(e.getMessage());
                        delegate.getErrorView().showErrorView();
                    }
                }));


    }

    /**
     * An empty or null result shows the empty-state view and leaves both adapters and exportData
     * as they were, although results has already been replaced.
     */
    public void handleResult(QuesCollectionInfo info) {
        results = info.getResult();
        if (results != null && results.size() > 0) {
            // only the knowledge-point list has an expandable adapter
            if (collectionAdapter != null) {
                collectionAdapter.setGroups(results);
            }
            if (subAdapter != null) {
                subAdapter.setResults(results);
            }
            // Export data is rebuilt only in the non-empty branch, so an empty response keeps the
            // previous export rows.
            buildExportData(results);
            delegate.hideError();
        } else {
            delegate.showErrorWithAction("", "", false, null);
        }
    }

    /**
     * Turns each non-null result into one QuesExportCommonData with its non-null points as
     * PointList children; for example, two results holding 3 and 0 points give two rows with 3 and
     * 0 children.
     */
    private void buildExportData(List<QuesCollectionInfo.Result> results) { //构建导出数据
        exportData.clear();
        for (int i = 0; i < results.size(); i++) {
            QuesCollectionInfo.Result result = results.get(i);
            if (result != null) {
                List<QuesCollectionInfo.Result.Point> points = result.getPoint();
                List<QuesExportCommonData.PointList> pointList = new ArrayList<>();  //子项数据
                for (int j = 0; j < points.size(); j++) {
                    QuesCollectionInfo.Result.Point point = points.get(j);
                    if (point != null) {
                        pointList.add(new QuesExportCommonData.PointList(point.getId(), point.getName(), point.getCount()));
                    }
                }
                QuesExportCommonData data = new QuesExportCommonData(pointList, result.getQuestion(), result.getCount(), result.getName(), result.getId());
                exportData.add(data);
            }
        }
    }


}
