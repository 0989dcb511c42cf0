/*
 * Callbacks from the personal-info presenter: the user's info to show, the address of a newly
 * saved avatar, or an error.
 */
package com.obdera.ruidalawmaster.personal.view.interfaces;

import com.obdera.error.ErrorInfo;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalInfoBean;

/**
 * The old personal-info screen as its presenter sees it.
 */
public interface PersonalInfoView {

    void showInfo(PersonalInfoBean infoBean);

    /** The new avatar was saved; its address. */
    void showAvatar(String url);

    void onError(ErrorInfo error);
}
