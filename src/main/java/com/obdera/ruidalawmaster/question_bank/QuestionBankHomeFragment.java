/*
 * Fragment presenter for the question bank home. It builds its view through the delegate class and
 * fills a paged view with one page for each key from getTabNames. The title bar's setting icon
 * opens the settings screen, but users who are not logged in are sent to the login flow instead.
 */
package com.obdera.ruidalawmaster.question_bank;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.question_bank.activity.QuesBankSettingActivity;
import com.obdera.ruidalawmaster.question_bank.adapter.QuestionHomeViewPagerAdapter;

import java.util.ArrayList;

public class QuestionBankHomeFragment extends FragmentPresenter<QuestionBankHomeDelegate> implements View.OnClickListener {
    /**
     * The arguments bundle is empty; it only gives the fragment an arguments object.
     */
    public static QuestionBankHomeFragment newInstance() {
        QuestionBankHomeFragment fragment = new QuestionBankHomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<QuestionBankHomeDelegate> getDelegateClass() {
        return QuestionBankHomeDelegate.class;
    }

    @Override
    protected void initView() {

        // Relies on the delegate's createTitleView having already set quesBankTitleView; if that
        // field is still null, this line throws a NullPointerException.
        delegate.quesBankTitleView.getIvSetting().setOnClickListener(this);

        ViewPager2 viewpager = (ViewPager2) delegate.findView(R.id.question_home_view_page);
        //创建adapter
        QuestionHomeViewPagerAdapter viewPagerAdapter = new QuestionHomeViewPagerAdapter(this);
        //给这个ViewPager设置适配器
        viewPagerAdapter.setPageKeys(getTabNames());
        viewpager.setAdapter(viewPagerAdapter);

        // The callback only forwards to the default implementation, so page changes have no extra
        // effect here.
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        // Swiping between pages is turned off for the user.
        viewpager.setUserInputEnabled(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ques_bank_bar_setting_iv) {
            // Logged-out users get the one-key login flow and do not reach the settings screen.
            if (!PrefsFacade.isLoggedIn()) {
                LoginManager.getInstance().startOneKeyLogin(getContext());
                return;
            }
            QuesBankSettingActivity.start(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is set up again on every resume, not only when the view is first built.
        initStatusBar(0);
    }

    /**
     * Builds a new list on each call; right now it holds one key, which the adapter receives as
     * its page keys.
     */
    public ArrayList<String> getTabNames() {

        ArrayList<String> list = new ArrayList<>();
        list.add("ques_bank_profession");

        return list;
    }
}
