/*
 * Shows notes grouped by chapter for one note type, loaded from the server, and prepares the same
 * data for export. newInstance puts the type into the arguments and initData reads it back.
 * initRecycler sets up an expandable list only for type "1", and initListeners sends the request
 * with that type and subjectId. handleResult pushes a non-empty result into the chapter adapter
 * and into exportData, which the export button passes to QuesExportActivity with mode 3.
 */
package com.obdera.ruidalawmaster.question_bank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.view.ChapterNotePresenter;
import com.obdera.ruidalawmaster.question_bank.activity.QuesExportActivity;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesNoteChapterObjAdapter;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesExportCommonData;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteChapterInfo;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * page: 题库  笔记 碎片  按章节笔记
 */

public class QuesNoteChapterFragment extends FragmentPresenter<ChapterNotePresenter> implements View.OnClickListener {


    /**
     * The expansion manager and its wrapped adapter exist only for type "1"; for any other type,
     * this class gives the list no adapter.
     */
    private RecyclerViewExpandableItemManager expandableManager;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Null unless type is "1", which is why handleResult checks it before use.
     */
    private QuesNoteChapterObjAdapter chapterAdapter;

    /**
     * Set only from the arguments, so it stays null when no bundle was supplied.
     */
    private String type; // 1-客观笔记 2-主观笔记
    /**
     * No code in this class changes this value, so every chapter request and export uses "1".
     */
    private String subjectId = "1"; //科目Id
    private List<QuesNoteChapterInfo.Result> results;

    /**
     * Created in initRecycler and refilled by buildExportData, then passed to the export screen
     * when the button is clicked.
     */
    ArrayList<QuesExportCommonData> exportData;


    public static QuesNoteChapterFragment newInstance(String title) {
        QuesNoteChapterFragment fragment = new QuesNoteChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<ChapterNotePresenter> getDelegateClass() {
        return ChapterNotePresenter.class;
    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null)
            type = bundle.getString("type");

    }

    @Override
    protected void initView() {
        initRecycler();
    }

    /**
     * Besides the list, this registers the fragment as the export button's click handler, which is
     * handled in onClick.
     */
    protected void initRecycler() {
        RecyclerView rvList = delegate.findView(R.id.collection_list_rv);
        if (type.equals("1")) {
            expandableManager = new RecyclerViewExpandableItemManager(null);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));

            chapterAdapter = new QuesNoteChapterObjAdapter(expandableManager);

            //禁用默认动画
            ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);

            //RecyclerView的Adapter与expandableManager进行关联
            wrappedAdapter = expandableManager.createWrappedAdapter(chapterAdapter);
            rvList.setAdapter(wrappedAdapter);
            expandableManager.attachRecyclerView(rvList);
        }

        TextView exportTv = delegate.findView(R.id.collection_export_tv);  // 导出按钮
        exportTv.setOnClickListener(this);
        // Must exist before the first response, since buildExportData clears it without a null
        // check.
        exportData = new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        // Requests chapters for the type that initData read from the arguments.
        requestChapters(type);
    }

    public void requestChapters(String type) {
        // When offline, only a toast is shown; the loading and error views are left unchanged and
        // no request is sent.
        if (!NetworkUtils.isConnected()) {
            showToast("");
            return;
        }

        //请求数据
        addDisposable(QuestionBankModel.getInstance().getData
                (QuestionBankRequests.getChapterNoteRequest(type, subjectId), new CommonCallBack() {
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
                        // The raw JSON body arrives as a String and is parsed here.
                        String json = (String) content;
                        delegate.hideLoading();
                        QuesNoteChapterInfo info = JsonParser.parse(QuesNoteChapterInfo.class, json);
                        // Code 1 means success; any other code shows the server message through
                        // the error view.
                        if (info.getCode() == 1) {
                            handleResult(info);
                        } else {
                            delegate.getErrorView().setTvError(info.getMsg());
                            delegate.getErrorView().showErrorView();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                        delegate.getErrorView().setTvError(e.getMessage());
                        delegate.getErrorView().showErrorView();
                    }

                }));
    }

    @Override
    public void onClick(View v) {
        // The export screen receives mode 3 here, while the collection fragment passes 2.
        if (v.getId() == R.id.collection_export_tv) {  //导出
            QuesExportActivity.start(getContext(), 3, subjectId, type, exportData);
        }
    }

    /**
     * Same shape as the collection export: one QuesExportCommonData per non-null chapter, with its
     * non-null points as PointList children.
     */
    private void buildExportData(List<QuesNoteChapterInfo.Result> results) { //构建导出数据
        exportData.clear();
        for (int i = 0; i < results.size(); i++) {
            QuesNoteChapterInfo.Result result = results.get(i);
            if (result != null) {
                List<QuesNoteChapterInfo.Result.Point> points = result.getPoint();
                List<QuesExportCommonData.PointList> pointList = new ArrayList<>();  //子项数据
                for (int j = 0; j < points.size(); j++) {
                    QuesNoteChapterInfo.Result.Point point = points.get(j);
                    if (point != null) {
                        pointList.add(new QuesExportCommonData.PointList(point.getId(), point.getName(), point.getCount()));
                    }
                }
                QuesExportCommonData data = new QuesExportCommonData(pointList, result.getQuestion(), result.getCount(), result.getName(), result.getId());
                exportData.add(data);
            }
        }
    }


    /**
     * results, exportData and the adapter change only for a non-empty response; an empty or null
     * result shows the empty-state view and keeps the earlier data.
     */
    public void handleResult(QuesNoteChapterInfo info) {
        if (info.getResult() != null && info.getResult().size() > 0) {
            results = info.getResult();
            // Export data is built before the adapter is filled and whether or not an adapter
            // exists, so exportData is filled for every type.
            buildExportData(info.getResult()); //组织导出数据
            if (chapterAdapter != null) {
                chapterAdapter.setChapters(results);
            }
        } else {
            delegate.showErrorWithAction("", "", false, null);
        }
    }


}
