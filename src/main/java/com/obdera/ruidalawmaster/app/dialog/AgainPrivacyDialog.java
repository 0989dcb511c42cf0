/*
 * Reuses the first privacy dialog's behaviour and swaps only four things: the layout, the ids of
 * its two buttons, the id of its policy text and the window height.
 */
package com.obdera.ruidalawmaster.app.dialog;

import com.obdera.ruidalawmaster.R;

/**
 * Second, shorter privacy dialog shown after a first refusal. Disagreeing here exits the app;
 * agreeing opens the app in browse-only mode (the caller decides).
 */
public class AgainPrivacyDialog extends PrivacyOfUserDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.again_privacy_of_user_pop_layout;
    }

    @Override
    protected int getAgreeId() {
        return R.id.again_privacy_of_user_agree_tv;
    }

    @Override
    protected int getDisagreeId() {
        return R.id.again_privacy_of_user_disagree_tv;
    }

    @Override
    protected int getPolicyTextId() {
        return R.id.again_privacy_user_privacy_policy_tv;
    }

    @Override
    protected int getHeightDp() {
        // Height in dp. The parent's onStart applies it together with the same fixed 310 dp width.
        return 265;
    }
}
