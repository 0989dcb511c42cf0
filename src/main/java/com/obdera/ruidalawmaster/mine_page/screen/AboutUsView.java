/*
 * Gives the about screen its layout id and returns null from createTitleView so no shared title
 * bar is built. In bindActivity it attaches a click listener to the layout's back icon that
 * finishes the activity.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * Screen with no shared title bar. Its own back icon in the layout closes the activity.
 */
public class AboutUsView extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void bindActivity() {
        // Runs the base class's binding before this screen's own listener is attached.
        super.bindActivity();

        // The layout's own back icon does the closing, since createTitleView returns null and
        // there is no title bar.
        findView(R.id.iv_white_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
