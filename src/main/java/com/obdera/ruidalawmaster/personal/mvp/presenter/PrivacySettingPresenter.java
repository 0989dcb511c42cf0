package com.obdera.ruidalawmaster.personal.mvp.presenter;

import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.personal.mvp.view.PrivacySettingView;

/**
 * Presenter of the permission-settings screen. The screen reads the permission states itself
 * and opens the system settings page; nothing is requested from the server.
 */
public class PrivacySettingPresenter extends BasePresenter<PrivacySettingView> {
}
