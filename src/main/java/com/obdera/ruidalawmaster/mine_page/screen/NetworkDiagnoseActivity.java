/*
 * Network-diagnosis screen that sets its title from resources and closes on back. It exposes the
 * save-log switch publicly, so other code can read its state and attach a listener after
 * bindActivity.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class NetworkDiagnoseActivity extends BaseMvpView {
    public SwitchCompat saveLogSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.network_diagnose_activity;
    }

    @Override
    public void bindActivity() {
        titleView.setTitle(getActivity().getString(R.string.setting_network_diagnose));
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        saveLogSwitch = (SwitchCompat) findView(R.id.network_save_log_to_file_SwitchCompat);
    }
}
