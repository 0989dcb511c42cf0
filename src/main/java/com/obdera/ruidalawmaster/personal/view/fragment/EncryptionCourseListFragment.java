/*
 * Shows one subject's course names in a plain ListView built in code. newInstance stores the
 * subject in the fragment's arguments as a Serializable, so it survives the fragment being
 * recreated.
 */
package com.obdera.ruidalawmaster.personal.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obdera.ruidalawmaster.personal.model.entities.SaveCourseSubjectListData;

import java.util.ArrayList;
import java.util.List;

/**
 * The unlocked courses of one subject, by name.
 */
public class EncryptionCourseListFragment extends Fragment {

    private static final String ARG_SUBJECT = "subject";

    /**
     * Use this rather than the constructor; a fragment created without arguments shows an empty
     * list.
     */
    public static EncryptionCourseListFragment newInstance(SaveCourseSubjectListData.ListBean subject) {
        EncryptionCourseListFragment fragment = new EncryptionCourseListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SUBJECT, subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        // A missing argument, or a subject without a course list, leaves names empty and gives an
        // empty list rather than a crash.
        SaveCourseSubjectListData.ListBean subject = getArguments() == null ? null
                : (SaveCourseSubjectListData.ListBean) getArguments().getSerializable(ARG_SUBJECT);
        if (subject != null && subject.getCourseList() != null) {
            for (SaveCourseSubjectListData.CourseBean course : subject.getCourseList()) {
                names.add(course.getCourseName());
            }
        }
        ListView listView = new ListView(inflater.getContext());
        // Each name fills the platform's one-line row layout; the list is fixed once built.
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        return listView;
    }
}
