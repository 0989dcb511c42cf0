/*
 * Supplies one DoObjQuestionFragment per homework question to a ViewPager2, with the question type
 * given by setData shared by every page. Item ids are the questions' hash codes rather than
 * positions, and containsItem matches against those ids, so that FragmentStateAdapter can keep or
 * drop fragments correctly when the list changes. setData only stores the list, so callers must
 * notify the adapter themselves.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obdera.ruidalawmaster.question_bank.fragment.DoObjQuestionFragment;
import com.obdera.ruidalawmaster.question_bank.model.entity.HomeworkQuestionInfo;

import java.util.ArrayList;

/**
 * 作业做题Viewpager
 */
public class DoHomeworkObjQuestionViewPagerAdapter extends FragmentStateAdapter {
    private ArrayList<HomeworkQuestionInfo> questions;
    private int questionType;


    public DoHomeworkObjQuestionViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions, or an empty list, get id 0 instead of throwing.
        if (questions.size() == 0 || questions.size() <= position) {
            return 0;
        }
        return questions.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // the ids are the questions' hash codes (getItemId), not positions
        for (int i = 0; i < getItemCount(); i++) {
            // Linear scan over the current items; FragmentStateAdapter uses this to decide whether
            // a saved fragment with this id still belongs to the data.
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position is passed into the fragment along with the question and the shared question
        // type.
        return DoObjQuestionFragment.newInstance(questions.get(position), questionType, position);
    }

    @Override
    public int getItemCount() {

        return questions == null ? 0 : questions.size();
    }

    /**
     * Replaces the list reference without notifying; getItemCount reports 0 until this is called
     * with a non-null list.
     */
    public void setData(ArrayList<HomeworkQuestionInfo> questions, int questionType) {
        this.questions = questions;
        this.questionType = questionType;
    }
}
