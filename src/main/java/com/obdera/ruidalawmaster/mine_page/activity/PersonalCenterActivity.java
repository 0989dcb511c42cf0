/*
 * Shows the signed-in user's nick name and avatar from stored preferences and sends taps on four
 * rows to the pages for editing the nick name, binding accounts, exporting data by e-mail and
 * deleting the account. initData wires the rows to onClick, and initView fills the header once.
 * The two event-bus subscribers keep the header current when an edit elsewhere posts a tagged
 * ModifyPortrait event. A RESULT_OK for REQUEST_LOG_OFF closes the page.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.login.activity.LogOffActivity;
import com.obdera.ruidalawmaster.mine_page.model.entity.ModifyPortrait;
import com.obdera.ruidalawmaster.mine_page.screen.PersonalCenterActivity2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;

import org.simple.eventbus.Subscriber;

/**
 * 个人中心: avatar and nick name, with the entries to edit the nick name, manage the bound
 * accounts, send the personal data by e-mail and delete the account.
 */
public class PersonalCenterActivity extends ActivityPresenter<PersonalCenterActivity2> implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks; only this code together with RESULT_OK closes the
     * page.
     */
    private static final int REQUEST_LOG_OFF = 1010;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<PersonalCenterActivity2> getDelegateClass() {
        return PersonalCenterActivity2.class;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this page into the event bus, so the two tagged subscribers below
        // can receive events.
        return true;
    }

    @Override
    protected void initData() {
        delegate.setClickListeners(this, R.id.mine_personal_center_nickname_rl, R.id.mine_personal_center_bind_account_rl,
                R.id.mine_personal_center_export_info_rl, R.id.mine_personal_center_log_off_rl);
    }

    @Override
    protected void initView() {
        // Name and avatar come from the same preferences MineFragment shows them from.
        String nickname = PrefsFacade.getGrade();
        // Null and empty both count as absent, so the name falls through to the next preference;
        // if all three are empty, an empty or null name is passed on.
        if (nickname == null || nickname.length() == 0) {
            nickname = PrefsFacade.getRealName();
        }
        if (nickname == null || nickname.length() == 0) {
            nickname = PrefsFacade.getAvatarUrl();
        }
        delegate.setNickname(nickname);
        delegate.loadHeadImage(PrefsFacade.getBirthday());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mine_personal_center_nickname_rl) {
            EditNickNameActivity.start(this);
        } else if (id == R.id.mine_personal_center_bind_account_rl) {
            BindAccountActivity.start(this);
        } else if (id == R.id.mine_personal_center_export_info_rl) {
            InOutEmailActivity.start(this);
        } else if (id == R.id.mine_personal_center_log_off_rl) {
            LogOffActivity.start(this);
        }
    }

    @Subscriber(tag = "nick_name_upload_success")
    public void onNickNameChanged(ModifyPortrait modifyPortrait) {
        // The event's getData carries the new nick name; a null event is ignored and the current
        // name stays.
        if (modifyPortrait != null) {
            delegate.setNickname(modifyPortrait.getData());
        }
    }

    @Subscriber(tag = "head_portrait_upload_success")
    public void onHeadPortraitChanged(ModifyPortrait modifyPortrait) {
        if (modifyPortrait != null) {
            // Here getData is the new picture reference, handed straight to loadHeadImage.
            delegate.loadHeadImage(modifyPortrait.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account was deleted: nothing of it is left to show.
        if (requestCode == REQUEST_LOG_OFF && resultCode == RESULT_OK) {
            finish();
        }
    }
}
