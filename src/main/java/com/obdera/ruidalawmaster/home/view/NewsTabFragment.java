/*
 * Shows one tab of the news centre as a plain ListView of article titles. onViewCreated starts the
 * request for the first news page through HomePageModel. The reply replaces both the stored news
 * items and the adapter's titles in the same order, so a tapped position maps to its item.
 * onDestroyView cancels the request and drops the adapter, which the reply callback checks before
 * touching the list.
 */
package com.obdera.ruidalawmaster.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.home_page.activity.KaoYanNewsDetailActivity;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.KaoYanNewsBean;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * One tab of the news centre: the first page of the news list; a tap opens the article.
 */
public class NewsTabFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    /**
     * Parallel to the adapter's titles: index i in both refers to the same article.
     */
    private final List<KaoYanNewsBean.Result.News> news = new ArrayList<>();
    /**
     * Null before onCreateView and after onDestroyView, so a reply that arrives once the view is
     * gone does nothing.
     */
    private ArrayAdapter<String> adapter;
    private Disposable request;

    public static NewsTabFragment newInstance(Bundle args) {
        NewsTabFragment fragment = new NewsTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is built in code with the platform's one-line item layout rather than from a
        // layout file.
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a position beyond the stored items; otherwise opens the article detail
                // with the item's id as a string.
                if (position < news.size()) {
                    KaoYanNewsDetailActivity.start(getContext(), String.valueOf(news.get(position).getId()));
                }
            }
        });
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadNews();
    }

    private void loadNews() {
        // Only page "1" with PAGE_SIZE items is ever requested.
        request = HomePageModel.getInstance().getData(RequestPolicies.getNewsList("1", String.valueOf(PAGE_SIZE)),
                new ReplyCallBack() {
                    @Override
                    public void onFailed(String message) {
                    }

                    @Override
                    public void onReply(JSONObject reply) {
                        KaoYanNewsBean bean = reply.toJavaObject(KaoYanNewsBean.class);
                        // When there is no adapter or no news list, the previous items stay on
                        // screen.
                        if (adapter == null || bean.getResult() == null || bean.getResult().getList() == null) {
                            return;
                        }
                        // The items are refilled before the titles, keeping both lists in step for
                        // the click handler.
                        news.clear();
                        news.addAll(bean.getResult().getList());
                        adapter.clear();
                        for (KaoYanNewsBean.Result.News item : news) {
                            adapter.add(item.getTitle());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the reply for a destroyed view; nulling the adapter guards any
        // callback that still runs.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        adapter = null;
        super.onDestroyView();
    }
}
