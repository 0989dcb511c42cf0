/*
 * Callbacks for the permission-settings screen: loading indicator, toasts, and event-bus messages
 * passed on to the screen.
 */
package com.obdera.ruidalawmaster.personal.mvp.view;

import com.obdera.event.EventMessage;

/**
 * The permission-settings screen as its presenter sees it.
 */
public interface PrivacySettingView {

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void onEventMessage(EventMessage eventMessage);
}
