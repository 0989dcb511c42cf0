package com.obdera.ruidalawmaster.question_bank.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;
import com.obdera.ruidalawmaster.question_bank.view.SettingView;

import org.simple.eventbus.EventBus;

/**
 * page: 题库  设置. Recite mode (show the analysis at once), moving on after a single choice and
 * night mode; every switch is saved as soon as it changes.
 */
public class QuesBankSettingActivity extends ActivityPresenter<SettingView> implements CompoundButton.OnCheckedChangeListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuesBankSettingActivity.class));
    }

    @Override
    protected Class<SettingView> getDelegateClass() {
        return SettingView.class;
    }

    @Override
    protected void initData() {
        // The delegate has bound its switches with the saved values; listening starts only now, so
        // the initial values are not written back.
        delegate.setCheckedListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.setting_is_recite_mode_SwitchCompat:
                QuestionPageExtra.setShowAnalysis(isChecked);
                break;
            case R.id.setting_allow_auto_next_ques_SwitchCompat:
                QuestionPageExtra.setSingleAutoPageUp(isChecked);
                break;
            case R.id.setting_night_mode_SwitchCompat:
                QuestionPageExtra.setNightMode(isChecked);
                EventBus.getDefault().post(isChecked, "day_and_night_mode_switching");
                break;
        }
    }
}
