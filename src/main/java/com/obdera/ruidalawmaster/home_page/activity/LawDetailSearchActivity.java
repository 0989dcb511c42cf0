/*
 * Searches the provisions of a single regulation on the device, without any request. start passes
 * the loaded ResultBean and the last keyword; handleIntent keeps the provision list, and initView
 * re-runs the keyword if one came in. Matching is a plain substring test on each provision's
 * content, and the hits plus the keyword go to the result adapter. Picking a hit returns code 0
 * with the hit's position in the full list as "index" and the keyword; back only returns the
 * keyword.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.pages.LawDetailSearchPage;
import com.obdera.ruidalawmaster.home_page.adapter.LawDetailSearchResultAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.LawDetailBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 法规详情，搜索全文界面
 */
public class LawDetailSearchActivity extends ActivityPresenter<LawDetailSearchPage> implements View.OnClickListener {

    private EditText searchInput;
    private ImageView backButton;
    private ImageView clearButton;
    private LinearLayout emptyLayout;
    private LawDetailSearchResultAdapter resultAdapter;
    private String keyWord;
    private List<LawDetailBean.ResultBean.ProvisionBean> sourceProvisions;
    /**
     * Created in initView, then cleared and refilled by each search. It holds the same instances
     * as sourceProvisions.
     */
    List<LawDetailBean.ResultBean.ProvisionBean> resultList;

    /** 记录自动搜索时是否需要显示搜索结果为空的 view */
    private boolean autoShowEmpty = true;

    @Override
    protected Class<LawDetailSearchPage> getDelegateClass() {
        return LawDetailSearchPage.class;
    }

    /**
     * Activity 启动方法
     *
     * @param activity 上下文，需要父 Activity 调用
     * @param detail 法规详情
     * @param keyWord 关键词
     * @param requestCode 请求码
     */
    public static void start(Activity activity, LawDetailBean.ResultBean detail, String keyWord, int requestCode) {
        Intent intent = new Intent(activity, LawDetailSearchActivity.class);
        // The bean travels as a Serializable extra, matching getSerializableExtra in handleIntent.
        intent.putExtra("data", detail);
        intent.putExtra("keyWord", keyWord);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleIntent(Intent intent) {
        LawDetailBean.ResultBean result = (LawDetailBean.ResultBean)intent.getSerializableExtra("data");
        keyWord = intent.getStringExtra("keyWord");
        if (result != null) {
            // Without a bean, sourceProvisions stays null, so every search finds nothing and
            // clicks return early.
            sourceProvisions = result.getProvision();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        emptyLayout = delegate.findView(R.id.law_detail_search_activity_ll_layout);
        searchInput = delegate.findView(R.id.et_search_law);
        backButton = delegate.findView(R.id.bar_left_iv);
        clearButton = delegate.findView(R.id.iv_delete_search);
        RecyclerView resultView = delegate.findView(R.id.list_search_result);
        resultView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new LawDetailSearchResultAdapter();
        resultView.setAdapter(resultAdapter);
        // 设置监听器
        resultAdapter.setProvisionClickListener(new LawDetailSearchResultAdapter.OnProvisionClickListener() {
            @Override
            public void onProvisionClick(LawDetailBean.ResultBean.ProvisionBean provisionBean) {
                if (sourceProvisions == null || sourceProvisions.size() <= 0) {
                    // 为空的话，返回
                    return;
                }
                // Because resultList holds the instances taken from sourceProvisions, indexOf
                // finds the first element equal to the clicked one. That is its position in the
                // full list, the value LawDetailActivity scrolls to; no match gives -1.
                int indexId = sourceProvisions.indexOf(provisionBean);
                // The extras are added to this activity's own launch intent, which is then
                // returned as the result.
                Intent intent = getIntent().putExtra("index", indexId);
                // 将搜索的关键词回传
                intent.putExtra("keyWord", keyWord);
                // Code 0 is the code LawDetailActivity checks, together with request code 1.
                setResult(0, intent);
                finish();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is taken from the input before searching, so both the adapter
                    // and the returned result use the submitted text.
                    keyWord = searchInput.getText().toString();
                    // 自动显示空布局
                    autoShowEmpty = true;
                    search(keyWord);
                    return true;
                }
                return false;
            }
        });
        // 监听输入框变化，绑定清除按钮
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The clear button starts out matching the incoming keyword. After that, the TextWatcher
        // keeps it in step with the input.
        clearButton.setVisibility(TextUtils.isEmpty(keyWord) ? View.INVISIBLE : View.VISIBLE);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // 数据由上级页面传入，直接使用
        resultList = new ArrayList<>();
        if (!TextUtils.isEmpty(keyWord)) {
            // 从法规详情页面跳转过来时输入框会有值
            searchInput.setText(keyWord);
            // The automatic search at launch does not show the empty layout when nothing matches.
            autoShowEmpty = false;
            search(keyWord);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left_iv:
                // Back returns code 0 with only the keyword, so the caller reads the default
                // index.
                setResult(0, getIntent().putExtra("keyWord", keyWord));
                finish();
                break;
            case R.id.iv_delete_search:
                // Clearing only empties the input, which hides the clear button through the
                // watcher; the current results stay.
                searchInput.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 具体的搜索逻辑
     *
     * @param searchText 搜索的文本
     */
    private void search(String searchText) {
        // An empty keyword only shows a toast, and the previous results stay.
        if (TextUtils.isEmpty(searchText) || searchText.equals("")) {
            showToast("请输入关键字 ~");
            return;
        }
        resultList.clear();
        if (sourceProvisions != null && sourceProvisions.size() > 0) {
            for (LawDetailBean.ResultBean.ProvisionBean provision : sourceProvisions) {
                if (!TextUtils.isEmpty(provision.getContent())) {
                    // The match is a case-sensitive substring test, so any provision whose content
                    // contains the text is a hit. Provisions with empty content are skipped.
                    if (provision.getContent().contains(searchText)) {
                        resultList.add(provision);
                    }
                }
            }
        }
        if (resultList.size() == 0) {
            if (autoShowEmpty) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // With no hits, keyWord is re-read from the input. At launch the input was set from
            // keyWord, so it does not change then.
            keyWord = searchInput.getText().toString();
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        // The adapter is refreshed even when there are no hits, so older results are replaced by
        // an empty list.
        refreshResults();
    }

    /**
     * 搜索完成之后，更新结果
     */
    private void refreshResults() {
        if (resultAdapter != null) {
            resultAdapter.setKeyword(keyWord);
            resultAdapter.setProvisions(resultList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same result as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0, getIntent().putExtra("keyWord", keyWord));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
