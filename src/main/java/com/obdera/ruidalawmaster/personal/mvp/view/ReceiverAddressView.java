/*
 * Callbacks for the address list screen: the loaded addresses to show, a loading indicator,
 * toasts, and event-bus messages forwarded to the screen.
 */
package com.obdera.ruidalawmaster.personal.mvp.view;

import com.obdera.event.EventMessage;
import com.obdera.ruidalawmaster.personal.model.entities.GetReceiverAddressInfo;

import java.util.List;

/**
 * The address list screen as its presenter sees it.
 */
public interface ReceiverAddressView {

    void showAddresses(List<GetReceiverAddressInfo.ListBean> addresses);

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void onEventMessage(EventMessage eventMessage);
}
