/*
 * Personal-center screen that titles itself, closes on back, and shows the user's nickname and
 * head portrait. Callers push data in through setNickname and loadHeadImage, and both need
 * bindActivity to have run first.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class PersonalCenterActivity2 extends BaseMvpView {
    public TextView nicknameText;
    public ImageView headImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        getTitleView().setTitle("个人中心");
        getTitleView().getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        nicknameText = (TextView) findView(R.id.mine_personal_center_user_nickname_tv);
        headImage = (ImageView) findView(R.id.mine_personal_center_head_portrait_iv);
    }

    public void setNickname(String nickname) {
        nicknameText.setText(nickname);
    }

    public void loadHeadImage(String headUrl) {
        // Delegates the loading to ImageUtils2, passing the activity as context and a mipmap
        // resource alongside the URL.
        ImageUtils2.loadImage(getActivity(), headImage, headUrl, R.mipmap.mine_wd_morentouxiang);
    }
}
