/*
 * newInstance puts the course id in the arguments. onCreateView builds a plain ListView with an
 * empty string adapter and at once requests the chapter list for that id through MineModel. When
 * the reply arrives, the video names of the lessons under result.list replace the adapter's
 * contents. The start, completion and error callbacks do nothing, so a failed request leaves the
 * list empty.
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
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;
import com.obdera.ruidalawmaster.living.model.request.LivingPolicies;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters tab of a live course's details: the names of the course's lessons.
 */
public class CourseChapterFragment extends Fragment {

    private static final String KEY_COURSE_ID = "courseId";

    /**
     * A new adapter is made in each onCreateView, and the reply handler fills whichever adapter is
     * current when the reply arrives.
     */
    private ArrayAdapter<String> adapter;

    public static CourseChapterFragment newInstance(String courseId) {
        CourseChapterFragment fragment = new CourseChapterFragment();
        Bundle args = new Bundle();
        args.putString(KEY_COURSE_ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // Without arguments, a null course id is still passed to the request builder.
        loadChapters(getArguments() == null ? null : getArguments().getString(KEY_COURSE_ID));
        return listView;
    }

    private void loadChapters(String courseId) {
        MineModel.getInstance().getData(LivingPolicies.getLiveChapters(courseId), new CommonCallBack() {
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
                // A reply with no result object, or one arriving after the fragment has left its
                // activity, changes nothing.
                if (result == null || !isAdded()) {
                    return;
                }
                // A missing list yields null, so the adapter is simply emptied.
                List<LiveDetailsData.LiveListBean> lessons = result.getJSONArray("list") == null ? null
                        : result.getJSONArray("list").toJavaList(LiveDetailsData.LiveListBean.class);
                // Clearing first keeps a repeated load from appending duplicates.
                adapter.clear();
                if (lessons != null) {
                    for (LiveDetailsData.LiveListBean lesson : lessons) {
                        // ArrayAdapter notifies the ListView on each add by default, so rows
                        // appear as they are added.
                        adapter.add(lesson.getVideoName());
                    }
                }
            }
        });
    }
}
