/*
 * onCreateView builds a ListView with an empty string adapter and requests the teacher list for
 * the course id from the arguments through MineModel. The entries of the reply's result.list are
 * read one JSON object at a time, and their teacherName values replace the adapter's contents. The
 * start, completion and error callbacks are empty, so a failed request leaves the list empty.
 */
package com.obdera.ruidalawmaster.living.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.living.model.request.LivingPolicies;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;

import java.util.ArrayList;

/**
 * The teachers tab of a live course's details: the names of the course's teachers. The course
 * comes in the arguments under "courseId".
 */
public class TeacherFragment extends Fragment {

    private ArrayAdapter<String> adapter;

    /**
     * The caller's bundle is used as given, so it must already hold "courseId".
     */
    public static TeacherFragment newInstance(Bundle args) {
        TeacherFragment fragment = new TeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // The id is read as Serializable and turned into text, so it may be stored as a String or
        // as a number: a Long 42 becomes "42".
        Object courseId = getArguments() == null ? null : getArguments().getSerializable("courseId");
        loadTeachers(courseId == null ? null : String.valueOf(courseId));
        return listView;
    }

    private void loadTeachers(String courseId) {
        MineModel.getInstance().getData(LivingPolicies.getLiveTeachers(courseId), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
            }

            @Override
            public void onSuccess(Object o) {
                JSONObject reply = JSON.parseObject(String.valueOf(o));
                JSONObject result = reply == null ? null : reply.getJSONObject("result");
                // Nothing happens when the reply lacks a result or the fragment is no longer
                // added.
                if (result == null || !isAdded()) {
                    return;
                }
                JSONArray teachers = result.getJSONArray("list");
                // Clearing first keeps repeated loads from duplicating names.
                adapter.clear();
                if (teachers != null) {
                    for (int i = 0; i < teachers.size(); i++) {
                        JSONObject teacher = teachers.getJSONObject(i);
                        // Null entries are skipped rather than added as rows.
                        if (teacher != null) {
                            adapter.add(teacher.getString("teacherName"));
                        }
                    }
                }
            }
        });
    }
}
