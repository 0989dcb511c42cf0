/*
 * Loads one course's listening record when its view is created and shows each lesson as a
 * formatted line of video name and last listened time. The course comes from the argument
 * personalCourseTitleBean. setNoCware must be called before the view is created to skip loading.
 * The request is held so onDestroyView can cancel it, and the adapter is cleared there so a late
 * reply has no rows to fill.
 */
package com.obdera.ruidalawmaster.personal.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalCourseTitleResponseBean;
import com.obdera.ruidalawmaster.personal.model.request.PersonalPolicies;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * One tab of the listening record: the lessons of a course the user listened to, with how far
 * each was heard. A tab without a course (setNoCware) says there is nothing yet.
 */
public class PersonalCourseFragment extends Fragment {

    /**
     * This is read only in onViewCreated, so setting it later has no effect on a view already
     * shown.
     */
    private boolean noCware;
    private ArrayAdapter<String> adapter;
    private TextView emptyText;
    private Disposable request;

    public void setNoCware(boolean noCware) {
        this.noCware = noCware;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.personal_fragment_listen_record, container, false);
        ListView listView = root.findViewById(R.id.lv_listen_record);
        emptyText = root.findViewById(R.id.tv_listen_record_empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // The empty text shows whenever the adapter has no rows: no course, a failed load, or a
        // reply with no list.
        listView.setEmptyView(emptyText);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PersonalCourseTitleResponseBean.PersonalCourseTitleBean course = getArguments() == null ? null
                : (PersonalCourseTitleResponseBean.PersonalCourseTitleBean) getArguments().getSerializable("personalCourseTitleBean");
        // With no course to query, nothing is requested and the list stays empty.
        if (noCware || course == null) {
            return;
        }
        request = MineModel.getInstance().getData(PersonalPolicies.getListenRecords(String.valueOf(course.getCwareId())),
                new ReplyCallBack() {
                    @Override
                    public void onFailed(String message) {
                    }

                    @Override
                    public void onReply(JSONObject reply) {
                        // A reply that arrives after onDestroyView finds adapter null and is
                        // dropped, since the views may be gone.
                        if (adapter == null) {
                            return;
                        }
                        // A missing result or list is treated as no records; the old rows are
                        // still cleared.
                        JSONObject result = reply.getJSONObject("result");
                        JSONArray items = result == null ? null : result.getJSONArray("list");
                        adapter.clear();
                        if (items != null) {
                            for (int i = 0; i < items.size(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                // Each row is the record string resource filled with videoName,
                                // then lastTime.
                                adapter.add(getString(R.string.old16a_listen_record_item,
                                        item.getString("videoName"), item.getString("lastTime")));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        adapter = null;
        super.onDestroyView();
    }
}
