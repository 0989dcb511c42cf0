/*
 * Drives the global search screen, which has no title bar. bindActivity finds the search box, its
 * clear icon, the history block and list, the result list and the error view, hides the error view
 * and the clear icon, and wires two listeners. The keyboard's search action, or an Enter press,
 * hides the keyboard and passes the trimmed text to the SearchListener. Typing shows the clear
 * icon only while the box holds text. The caller supplies both adapters and the listener and
 * switches between history and results with showHistory; the error view is shown and hidden on its
 * own.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.common.widget.LocalErrorView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * description: 全局搜索页
 * Own search bar instead of a title bar; below it either the search history or the results.
 */
public class GlobalSearchView extends BaseMvpView {

    private EditText searchEdit;
    private View contentDeleteView;
    private LinearLayout historyLayout;
    private RecyclerView historyRv;
    private RecyclerView resultRv;
    public LocalErrorView searchErrorView;
    /**
     * Set by setSearchListener; while it is null, a search action still hides the keyboard and is
     * consumed, but nothing is searched.
     */
    private SearchListener searchListener;

    public interface SearchListener {
        void onSearch(String keyword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_global_search_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        // Returning null leaves the screen without a title bar, and this class never uses
        // titleView.
        return null;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        searchEdit = findView(R.id.global_search_edit);
        contentDeleteView = findView(R.id.global_search_content_delete_iv);
        historyLayout = findView(R.id.global_search_history_layout);
        historyRv = findView(R.id.global_search_history_rv);
        resultRv = findView(R.id.global_search_result_rv);
        searchErrorView = findView(R.id.global_search_error_view);
        searchErrorView.setVisibility(View.GONE);
        contentDeleteView.setVisibility(View.GONE);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches either the IME search button or a hardware Enter key-down; the key-up of
                // the same press matches neither test, so one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideKeyboard();
                    if (searchListener != null) {
                        // The text is trimmed but not checked, so an empty or all-space entry
                        // reaches the listener as "".
                        searchListener.onSearch(searchEdit.getText().toString().trim());
                    }
                    // Returning true consumes the action, so the keyboard's default handling does
                    // not also run.
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including those made by setKeyword and initContentViews,
                // so the clear icon also follows text set in code.
                contentDeleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    public void setHistoryAdapter(RecyclerView.Adapter adapter) {
        historyRv.setLayoutManager(new LinearLayoutManager(activity));
        historyRv.setAdapter(adapter);
    }

    public void setResultAdapter(RecyclerView.Adapter adapter) {
        resultRv.setLayoutManager(new LinearLayoutManager(activity));
        resultRv.setAdapter(adapter);
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void addTextWatcher(TextWatcher watcher) {
        // Adds to the internal watcher that toggles the clear icon rather than replacing it.
        searchEdit.addTextChangedListener(watcher);
    }

    /**
     * Puts the keyword in the search box, cursor at its end.
     */
    public void setKeyword(String keyword) {
        searchEdit.setText(keyword);
        // The selection is set to the new text length, so the cursor lands after the last
        // character.
        searchEdit.setSelection(searchEdit.getText().length());
    }

    /**
     * Clears the search box and goes back to the history.
     */
    public void initContentViews() {
        // Emptying the text fires the watcher, which hides the clear icon; the error view is then
        // hidden before the history comes back.
        searchEdit.setText("");
        searchErrorView.setVisibility(View.GONE);
        showHistory(true);
    }

    /**
     * true shows the search history, false the results.
     */
    public void showHistory(boolean show) {
        historyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // History and results are never both visible; this method does not change the error view.
        resultRv.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setErrorVisible(boolean visible) {
        searchErrorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is simply left open.
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }
}
