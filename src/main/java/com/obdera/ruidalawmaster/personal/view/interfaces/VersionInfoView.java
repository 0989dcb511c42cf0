package com.obdera.ruidalawmaster.personal.view.interfaces;

import com.obdera.event.EventMessage;

/**
 * The version-info screen as its presenter sees it.
 */
public interface VersionInfoView {

    void onEventMessage(EventMessage eventMessage);
}
