/*
 * Privacy-settings screen that sets its title, closes on back, and exposes three labels for
 * camera, storage and microphone access as public fields. Other code sets their text or click
 * handling once bindActivity has run.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class PrivacySettingActivity extends BaseMvpView {
    public TextView cameraText;
    public TextView storageText;
    public TextView micText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting_layout;
    }

    @Override
    public void bindActivity() {
        titleView.setTitle("隐私设置");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        cameraText = (TextView) findView(R.id.setting_visit_camera_function_tv);
        storageText = (TextView) findView(R.id.setting_use_storage_function_tv);
        micText = (TextView) findView(R.id.setting_use_mic_function_tv);

    }
}
