/*
 * Receives the live details presenter's results: loading shown and hidden around each request, a
 * message when the reply has no result, an error on failure, and the parsed course details or room
 * data.
 */
package com.obdera.ruidalawmaster.living.contract;

import com.obdera.exception.RequestException;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;
import com.obdera.ruidalawmaster.living.model.entity.LiveRoomInfo;

/**
 * The live course details screen as its presenter sees it.
 */
public interface LivingDetailsView {

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    void showError(RequestException error);

    void showLiveDetails(LiveDetailsData liveDetailsData);

    void showLiveRoomInfo(LiveRoomInfo liveRoomInfo);
}
