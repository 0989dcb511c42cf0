/*
 * Gives a ViewPager2 one fragment per page key, choosing the fragment class from the key's value.
 * Keys are set with setPageKeys, and the page count follows the size of that list.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.question_bank.fragment.QuesBankProfessionChildPage;
import com.obdera.ruidalawmaster.question_bank.fragment.QuesProfessionPage;

import java.util.ArrayList;

public class QuestionHomeViewPagerAdapter extends FragmentStateAdapter {

    private ArrayList<String> pageKeys;

    public QuestionHomeViewPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Starts with a fallback page, so an unknown key, or the empty key from getPageKey, still
        // yields a fragment.
        FragmentPresenter result = QuesProfessionPage.newInstance();
        String key = getPageKey(position);
        switch (key) {
            case "ques_bank_profession":
                result = QuesProfessionPage.newInstance();
                break;
            case "ques_bank_profession_objective":
                result = QuesBankProfessionChildPage.newInstance();
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        if (pageKeys == null) return 0;
        return pageKeys.size();
    }

    public String getPageKey(int position) {
        // Returns an empty string rather than null when the list is missing or the position is
        // past its end, so the switch in createFragment falls to its default branch.
        if (pageKeys == null || pageKeys.size() <= position) return "";
        return pageKeys.get(position);
    }

    /**
     * Does not notify the pager, so keys have to be set before the adapter is attached, or the
     * caller must refresh it afterwards.
     */
    public void setPageKeys(ArrayList<String> pageKeys) {
        this.pageKeys = pageKeys;
    }
}
