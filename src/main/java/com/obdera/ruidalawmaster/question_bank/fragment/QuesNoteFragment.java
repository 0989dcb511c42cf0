/*
 * Shows a paged, pull-to-refresh list of one type of notes, with a header that opens note search
 * and long-press deletion. pageIndex, pageSize and loadType together decide which page is
 * requested and whether the response replaces or extends the notes list. Refresh, load-more and a
 * successful delete each adjust these fields and then call initListeners, which sends
 * requestNotes. The response goes through parseNotes into showNotes, which merges it and tells the
 * LRecyclerView whether more pages exist.
 */
package com.obdera.ruidalawmaster.question_bank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.home_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.view.NotePresenter;
import com.obdera.ruidalawmaster.question_bank.activity.QuesNoteSearchActivity;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesNoteRecyclerAdapter;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteInfo;
import com.obdera.ruidalawmaster.question_bank.widget.QuesTipsPopWindow;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * page: 题库  笔记 碎片
 */

public class QuesNoteFragment extends FragmentPresenter<NotePresenter> implements View.OnClickListener, QuesNoteRecyclerAdapter.OnItemLongClickListener {

    /**
     * Parent used when inflating the header, and anchor view for the delete confirmation popup.
     */
    private LinearLayout rootView;
    private LRecyclerView recyclerView;
    private QuesNoteRecyclerAdapter adapter;
    /**
     * Notes gathered across loaded pages; the adapter shows this list, and long-press indices are
     * resolved against it.
     */
    private List<QuesNoteInfo.Result.Note> notes = new ArrayList<>();
    private String type; // 1-客观笔记 2-主观笔记
    /**
     * Also the cut-off for further pages: a response with fewer than 10 items ends load-more.
     */
    private int pageSize = 10;
    /**
     * Page number starting from zero; refresh resets it to 0 and load-more increments it before
     * each request.
     */
    private int pageIndex = 0;//默认从0开始
    /**
     * showNotes reads this to choose between replacing and appending; it is set before each
     * request is sent.
     */
    private int loadType = 0;  //0-首次加载  1-下拉刷新 2-加载更多
    /**
     * Search type sent with every list request and passed to the search screen; no code here
     * changes it.
     */
    private String queryType = "1"; //搜索类型


    public static QuesNoteFragment newInstance(String title) {
        QuesNoteFragment fragment = new QuesNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null)
            type = bundle.getString("type");
    }

    @Override
    protected Class<NotePresenter> getDelegateClass() {
        return NotePresenter.class;
    }

    @Override
    protected void initView() {
        rootView = delegate.findView(R.id.objective_note_root_view);
        recyclerView = delegate.findView(R.id.objective_note_recyclerView);  //列表
        // Inflated without attaching to rootView, so it can be handed to the LRecyclerView wrapper
        // as a list header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.ques_note_recycler_header_view, rootView, false); //列表头
        LinearLayout llHeader = headerView.findViewById(R.id.objective_note_recyclerView_header);
        llHeader.setOnClickListener(this);
        adapter = new QuesNoteRecyclerAdapter();
        // Registers this fragment as the long-click listener and hands the note type to the
        // adapter.
        adapter.setCallback(this, type);
        // The wrapper adds header support, so the positions it reports count the headers as well
        // as the notes.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lRecyclerViewAdapter.addHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {   //下拉刷新
            @Override
            public void onRefresh() {
                // Refresh starts again at page 0 in replace mode and then uses the same request
                // path as the first load.
                loadType = 1;
                pageIndex = 0;
                initListeners();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {   //上拉加载
            @Override
            public void onLoadMore() {
                loadType = 2;
                // Load-more moves to the next page in append mode before the request is sent.
                pageIndex++;
                initListeners();
            }
        });

    }

    @Override
    protected void initListeners() {
        // All list requests go through this hook: the first load, refresh, load-more and the
        // reload after a delete.
        super.initListeners();
        requestNotes(String.valueOf(pageIndex), String.valueOf(pageSize), queryType, type);
    }

    @Override
    public void onItemLongClick(int position) {  //长按删除
        // adapter positions are offset by the refresh header and the list header
        final int index = position - 2;
        // For example, the first note sits at position 2, giving index 0. The note is looked up
        // only after confirmation, so the index is checked against notes as it is at that moment.
        QuesTipsPopWindow.getInstance().showTwoButtonPopWindow(rootView, getContext(), "", "", "", "", new ConfirmCancelCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Guards against the list having shrunk or been reloaded while the popup was open.
                if (notes == null || notes.size() <= index) return;
                QuesNoteInfo.Result.Note note = notes.get(index);
                if (note == null) return;
                deleteNote(String.valueOf(note.getNoteID()));  //删除
            }
        });
    }

    public void deleteNote(String noteId) {
        // When offline, only a toast is shown and no delete request is sent.
        if (!NetworkUtils.isConnected()) {
            showToast("");
            return;
        }
        addDisposable(QuestionBankModel.getInstance().
                getData(QuestionBankRequests.getDeleteNoteRequest(noteId), new CommonCallBack() {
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
                        String json = (String) content;
                        delegate.hideLoading();
                        BaseBean baseBean = JsonParser.parse(BaseBean.class, json);
                        // Any code other than 1 means the delete failed and only a toast is shown;
                        // on success the list reloads from page 0 so the removed note disappears.
                        if (baseBean.getCode() != 1) {
                            showToast(baseBean.getMsg()); //删除失败
                        } else {
                            reloadFirstPage();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                        showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Goes back to page 0 in replace mode so the list matches the server after a change.
     */
    public void reloadFirstPage() {
        showToast("");
        loadType = 1;
        pageIndex = 0;
        initListeners();
    }

    /**
     * Parameters arrive as strings converted from the int fields in initListeners; their names
     * shadow those fields.
     */
    public void requestNotes(String pageIndex, String pageSize, String searchType, String type) {
        if (!NetworkUtils.isConnected()) {
            showToast("");
            // refreshComplete is still called when offline, so the refresh or load-more indicator
            // stops, reporting the current item count.
            recyclerView.refreshComplete(notes.size());
            return;
        }

        addDisposable(QuestionBankModel.getInstance().
                getData(QuestionBankRequests.getNoteListRequest(pageIndex, pageSize, searchType, type), new CommonCallBack() {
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
                        String json = (String) content;
                        delegate.hideLoading();
                        parseNotes(json);
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                        // On errors, the refresh state is also ended before the message is shown.
                        recyclerView.refreshComplete(notes.size());
                        delegate.getErrorView().setTvError(e.getMessage());
                        delegate.getErrorView().showErrorView();
                    }
                }));
    }

    private void parseNotes(String json) {
        QuesNoteInfo info = JsonParser.parse(QuesNoteInfo.class, json);
        // A body that cannot be parsed shows the no-data view; otherwise the error view is hidden
        // before the code is checked.
        if (info == null) {
            delegate.getErrorView().showNoDataView();
            return;
        } else
            delegate.hideError();
        if (info.getCode() != 1) {
            showError(info.getMsg());
        } else {
            QuesNoteInfo.Result result = info.getResult();
            // A success code with no result leaves the list and the refresh indicator untouched.
            if (result == null) return;
            showNotes(result);
        }
    }

    public void showNotes(QuesNoteInfo.Result result) {

        List<QuesNoteInfo.Result.Note> list = result.getNote();  // 获取数据
        // First load and refresh share one branch: case 0 has no break, so both clear the notes
        // before adding the page.
        switch (loadType) {
            case 0:   //首次加载

            case 1:   //刷新加载
                notes.clear();
                if (list != null) notes.addAll(list);
                break;
            case 2:   //加载更多
                if (list != null) notes.addAll(list);
                break;
        }

        // With pageSize 10, a page of 10 items allows another load-more, while 7 items or a null
        // list marks the end.
        recyclerView.setNoMore(list == null || list.size() < pageSize);  //可以加载更多（本次请求的数据要大于等于一页的数据）

        // After merging, the adapter receives the whole accumulated notes list each time.
        adapter.setNotes(notes);                        //设置数据

        // If no notes remain after merging, the empty-state view is shown over the list.
        if (notes.size() <= 0) delegate.showErrorWithAction("", "", false, null);
        else delegate.hideError();
        recyclerView.refreshComplete(notes.size());    //设置刷新完成状态

    }

    public void showError(String msg) {
        // Reports zero items to end the refresh state when the server returns a failure code.
        recyclerView.refreshComplete(0);
        delegate.showErrorWithAction(msg, "", false, null);
    }

    @Override
    public void onClick(View v) {
        // Only the header view is registered with this listener, so this branch is the search
        // entry.
        if (v.getId() == R.id.objective_note_recyclerView_header) {  //搜索
            QuesNoteSearchActivity.start(getContext(), type, queryType);
        }
    }
}
