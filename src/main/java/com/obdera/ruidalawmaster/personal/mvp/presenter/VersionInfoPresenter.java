package com.obdera.ruidalawmaster.personal.mvp.presenter;

import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.personal.view.interfaces.VersionInfoView;

/**
 * Presenter of the version-info screen. The screen shows the installed version itself and runs
 * the update check through UpdateManager; nothing else is requested here.
 */
public class VersionInfoPresenter extends BasePresenter<VersionInfoView> {
}
