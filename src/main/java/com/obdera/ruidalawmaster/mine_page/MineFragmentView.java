/*
 * Holds the profile tab's layout and exposes the views MineFragment touches directly as public
 * fields.
 */
package com.obdera.ruidalawmaster.mine_page;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class MineFragmentView extends BaseMvpView {
    public LinearLayout rootLayout;
    public ImageView titleRedPointIv;
    public ImageView headPortraitIv;
    public TextView userNameTv, userPhoneTv;

    @Override
    public void bindActivity() {
        // The fields are looked up after super.bindActivity() and stay null until then, so the
        // presenter must not read them earlier.
        super.bindActivity();
        rootLayout = findView(R.id.root_view);
        titleRedPointIv = findView(R.id.main_title_bar_right_scan_red_point_iv);
        headPortraitIv = findView(R.id.mine_fragment_head_portrait_iv);
        userNameTv = findView(R.id.mine_fragment_user_name_tv);
        userPhoneTv = findView(R.id.mine_fragment_user_phone_tv);
    }

    @Override
    protected BaseTitleView createTitleView() {
        // Returns null instead of a title view; the layout's own title-bar rows supply the ids
        // MineFragment listens on.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

}
