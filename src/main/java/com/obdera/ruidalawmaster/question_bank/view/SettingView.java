/*
 * View delegate for the question bank settings screen. On binding it titles the page, makes the
 * title's left icon close the activity, looks up the scroll root and the three switches, and sets
 * each switch from its stored QuestionPageExtra value. Callers then attach a single shared change
 * listener to all three switches through setCheckedListener.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

public class SettingView extends BaseMvpView {


    /**
     * Each of these switches is null until bindActivity has looked it up.
     */
    private SwitchCompat reciteModeSwitch;
    private SwitchCompat autoNextSwitch;
    private SwitchCompat nightModeSwitch;
    public NestedScrollView rootScrollView;

    @Override
    public void bindActivity() {
        titleView.setTitle("设置");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the left icon closes the whole hosting activity.
                getActivity().finish();
            }
        });

        rootScrollView = (NestedScrollView) findView(R.id.ques_bank_setting_root_view);
        reciteModeSwitch = (SwitchCompat) findView(R.id.setting_is_recite_mode_SwitchCompat);
        autoNextSwitch = (SwitchCompat) findView(R.id.setting_allow_auto_next_ques_SwitchCompat);
        nightModeSwitch = (SwitchCompat) findView(R.id.setting_night_mode_SwitchCompat);


        // When setCheckedListener is called after binding, these first setChecked calls fire no
        // listener, so loading the stored values does not count as a user change.
        reciteModeSwitch.setChecked(QuestionPageExtra.isShowAnalysis());
        autoNextSwitch.setChecked(QuestionPageExtra.getSingleAutoPageUp());
        nightModeSwitch.setChecked(QuestionPageExtra.getNightMode());

    }

    /**
     * One listener serves all three switches, so it must tell them apart by the CompoundButton it
     * receives; call it after bindActivity, because before that the switches are null.
     */
    public void setCheckedListener(CompoundButton.OnCheckedChangeListener listener){
        reciteModeSwitch.setOnCheckedChangeListener(listener);
        autoNextSwitch.setOnCheckedChangeListener(listener);
        nightModeSwitch.setOnCheckedChangeListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ques_bank_setting_layout;
    }

}
