package com.obdera.ruidalawmaster.personal.presenter.impl;

import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.personal.view.contract.HighSettingView;

/**
 * Presenter of the advanced-settings screen. Sharing the logs and clearing the local data are
 * done by the screen itself; nothing is requested from the server.
 */
public class HighSettingPresenter extends BasePresenter<HighSettingView> {
}
