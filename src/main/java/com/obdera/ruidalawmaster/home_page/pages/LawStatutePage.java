/*
 * Shows the law statute screen, but its title bar is set up in initContentViews rather than in
 * bindActivity. The owner has to call initContentViews after binding, or the title, back button
 * and search button do nothing.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.activity.LawSearchActivity;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class LawStatutePage extends BaseMvpView {
    @Override
    public void bindActivity() {
        super.bindActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_law_statute;
    }

    /**
     * The left icon closes the activity. The right icon is made visible and given the search
     * image, and its click opens the law search screen.
     */
    public void initContentViews() {
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        titleView.getRightIv().setVisibility(View.VISIBLE);
        titleView.getRightIv().setImageResource(R.mipmap.nav_icon_search_blk);
        titleView.setTitle("法律法规");
        titleView.getRightIv().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                LawSearchActivity.start(activity);
            }
        });
    }
}
