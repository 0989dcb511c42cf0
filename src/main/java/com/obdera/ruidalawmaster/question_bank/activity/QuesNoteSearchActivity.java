/*
 * Searches the user's notes for the keyword typed in the search box, within the type and subject
 * passed in the launch intent, and shows the matches in a paged pull-to-refresh list. Typing a
 * keyword and pressing the keyboard's search action, pulling to refresh, and scrolling to load
 * more all set loadMode and pageIndex and then call searchNotes. searchNotes sends the request,
 * and parseSearchResult and then showResult merge the page into the shared notes list, which backs
 * the adapter. A long press on a note asks for confirmation and deletes it, and a successful
 * delete runs reloadNotes to fetch page 1 again.
 */
package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.event.ApiResponse;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.common.util.KeyboardUtil;
import com.obdera.ruidalawmaster.download.widget.LocalErrorView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.question_bank.adapter.QuesNoteSearchRecyclerAdapter;
import com.obdera.ruidalawmaster.question_bank.model.QuestionBankModel;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuesNoteInfo;
import com.obdera.ruidalawmaster.question_bank.model.params.QuestionBankRequests;
import com.obdera.ruidalawmaster.question_bank.view.QuesNoteView;
import com.obdera.ruidalawmaster.question_bank.widget.QuesTipsPopWindow;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class QuesNoteSearchActivity extends ActivityPresenter<QuesNoteView> implements View.OnClickListener, QuesNoteSearchRecyclerAdapter.OnItemLongClickListener {
    private EditText searchEditText;
    private ImageView clearIcon;
    private LRecyclerView recyclerView;
    private QuesNoteSearchRecyclerAdapter adapter;
    private LocalErrorView errorView;
    private LinearLayout rootView;
    /**
     * Holds every note loaded so far across pages; the adapter is handed this same list, and
     * showResult either replaces or extends it depending on loadMode.
     */
    private List<QuesNoteInfo.Result.Note> notes = new ArrayList<>();
    /**
     * Number of notes asked for per page; showResult compares a page's size with it to decide
     * whether more pages may exist.
     */
    private int pageSize = 10;
    /**
     * Page numbers start at 1; refresh, search and reload set it back to 1, and load-more
     * increments it before sending the request.
     */
    private int pageIndex = 1;
    // 0：首次加载，1：刷新，2：加载更多
    private int loadMode = 0;
    /**
     * Read from the intent and sent with every search request as a string; it is also passed to
     * the adapter with the results.
     */
    private   String type ;
    private String subject = "";

    /**
     * The course id is stored under the "subject" extra, which handleIntent reads back into the
     * subject field.
     */
    public static void start(Context context, String type, String courseId) {
        Intent intent = new Intent(context, QuesNoteSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subject", courseId);
        context.startActivity(intent);
    }

    @Override
    protected Class<QuesNoteView> getDelegateClass() {
        return QuesNoteView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // With a null intent, type stays null and subject keeps its default empty string.
        if (intent != null) {
            type = intent.getStringExtra("type");
            subject = intent.getStringExtra("subject");
        }
    }

    @Override
    protected void initData() {
        // initViews has to run before initView, because initView uses searchEditText, which is
        // assigned here.
        initViews();
    }


    protected void initViews() {
        rootView = findViewById(R.id.objective_note_root_view);
        errorView = findViewById(R.id.local_errorView);
        searchEditText = findViewById(R.id.et_search_note);
        clearIcon = findViewById(R.id.iv_delete_note_search);
        // Starts hidden; the TextWatcher in initView shows it once the box has text.
        clearIcon.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.objective_note_recyclerView);
        ImageView back_btn = findViewById(R.id.search_note_bar_left_iv);
        clearIcon.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        adapter = new QuesNoteSearchRecyclerAdapter();
        adapter.setListener(this);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh reloads page 1 with the current text, but only when the box is not
        // empty.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    loadMode = 1;
                    pageIndex = 1;
                    searchNotes(searchEditText.getText().toString());
                }
            }
        });
        // Load-more increments pageIndex first, so the request asks for the next page, and
        // loadMode 2 makes showResult append rather than replace.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    loadMode = 2;
                    pageIndex++;
                    searchNotes(searchEditText.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Depends on initViews having already assigned searchEditText.
        searchEditText.requestFocus();
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The emptiness check trims spaces, so a keyword of only spaces shows the toast,
                // but the untrimmed text is what gets sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        loadMode = 1;
                        pageIndex = 1;
                        searchNotes(searchEditText.getText().toString());
                        KeyboardUtil.hideSoftInput(searchEditText);
                        // Returning true consumes the search action; the empty-input path falls
                        // through to false.
                        return true;
                    } else {
                        showToast("搜索内容不能为空");
                    }
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses INVISIBLE rather than GONE, so the icon keeps its space in the layout once
                // it has been shown.
                clearIcon.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 根据关键字搜索该科目下的笔记
     */
    private void searchNotes(String keywords) {
        // When offline, the refresh or load-more indicator is ended with the current count, so the
        // list stops spinning without changing the notes.
        if (!NetworkUtils.isConnected()) {
            showToast("");
            recyclerView.refreshComplete(notes.size());
            return;
        }
        // Page index and size are sent as strings together with the keyword, type and subject;
        // addDisposable registers the request with the presenter.
        addDisposable(QuestionBankModel.getInstance().getData(
                QuestionBankRequests.searchNotes(String.valueOf(pageIndex), String.valueOf(pageSize), keywords, String.valueOf(type), subject),
                new CommonCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((String) data);
                    }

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
                        // Ends the refresh or load-more state so the list is not left loading
                        // after a failed request.
                        recyclerView.refreshComplete(notes.size());
                        delegate.getErrorView().setTvError(e.getMessage());
                        delegate.getErrorView().showErrorView();
                    }

                    public void handleResponse(String response) {
                        delegate.hideLoading();
                        parseSearchResult(response);
                    }
                }));

    }

    /**
     * 解析搜索的结果
     */
    private void parseSearchResult(String response) {
        // A reply that does not parse shows the no-data view; code 1 means success, and any other
        // code shows the server's message through showError.
        QuesNoteInfo result = JsonParser.parse(QuesNoteInfo.class, response);
        if (result == null) {
            delegate.getErrorView().showNoDataView();
            return;
        }
        delegate.hideError();
        if (result.getCode().intValue() == 1) {
            QuesNoteInfo.Result resultBody = result.getResult();
            if (resultBody == null) {
                // A success reply with no result body leaves the list and the refresh state as
                // they are.
                return;
            }
            showResult(resultBody);
        } else {
            showError(result.getMsg());
        }

    }

    public void showResult(QuesNoteInfo.Result noteBody) {
        List<QuesNoteInfo.Result.Note> note = noteBody.getNote();
        // Modes 0 (first load) and 1 (refresh) replace the list; mode 2 (load more) appends. A
        // null page leaves the list empty in modes 0 and 1 and unchanged in mode 2.
        switch (loadMode) {
            case 0:
                notes.clear();
                if (note != null) notes.addAll(note);
                break;
            case 1:
                notes.clear();
                if (note != null) notes.addAll(note);
                break;
            case 2:
                if (note != null) notes.addAll(note);
                break;
        }
        // A full page means more may follow. With pageSize 10, a page of 7 sets no-more; a page of
        // 10 keeps load-more on, and if that was the last page, the next load returns fewer than
        // 10 and then sets no-more.
        if (note != null && note.size() >= pageSize) {
            recyclerView.setNoMore(false);
        } else {
            recyclerView.setNoMore(true);
        }
        // The adapter gets the current box text and the type along with the whole accumulated
        // list.
        adapter.setSearchData(notes, searchEditText.getText().toString(), type);

        // The local error view is shown when nothing has been loaded at all, including after a
        // refresh that returned no notes.
        if (notes.size() <= 0) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorView("", false, "", null);
        } else {
            errorView.setVisibility(View.GONE);
        }
        // Passes the total loaded count, not the size of this page, when ending the refresh or
        // load-more state.
        recyclerView.refreshComplete(notes.size());
    }

    public void showError(String msg) {
        // Ends the refresh state with a count of 0 before showing the message with no retry
        // action.
        recyclerView.refreshComplete(0);
        delegate.showErrorWithAction(msg, "", false, null);
    }


    @Override
    public void onItemLongClick(int index) {
        // Subtracts one from the index the adapter reports to get a position in notes; the bounds
        // check in onConfirm skips positions past the end of the list.
        final int position = index - 1;
        QuesTipsPopWindow.getInstance().showTwoButtonPopWindow(rootView, getActivityContext(), "", "",
                "", "", new ConfirmCancelCallback() {
                    @Override
                    public void onConfirm() {
                        if (notes != null && notes.size() > position) {
                            QuesNoteInfo.Result.Note note = notes.get(position);
                            if (note == null) {
                                return;
                            }
                            // Deletes by the note's id turned into a string; a null entry at that
                            // position does nothing.
                            deleteNote(String.valueOf(note.getNoteID()));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /*
    删除笔记的网络请求
     */

    public void deleteNote(String publicId) {
        if (!NetworkUtils.isConnected()) {
            showToast("");
            return;
        }
        addDisposable(QuestionBankModel.getInstance().getData(
                QuestionBankRequests.deleteNote(publicId), new CommonCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((String) data);
                    }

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
                    }

                    public void handleResponse(String response) {
                        delegate.hideLoading();
                        ApiResponse result = JsonParser.parse(ApiResponse.class, response);
                        // A reply that does not parse is ignored with no message; code 1 triggers
                        // a reload, and other codes show the server's message.
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() == 1) {
                            reloadNotes();
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                }));
    }

    /*
     笔记删除成功后，重新加载数据
     */
    public void reloadNotes() {
        // Unlike pull-to-refresh, this does not check whether the box is empty before searching
        // again from page 1 in refresh mode.
        showToast("");
        loadMode = 1;
        pageIndex = 1;
        searchNotes(searchEditText.getText().toString());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_note_bar_left_iv:
                finish();
                break;

            case R.id.iv_delete_note_search:
                // Clearing the text also hides the clear icon through the TextWatcher, but the
                // notes already shown stay in the list.
                searchEditText.setText("");
                break;
        }

    }
}
