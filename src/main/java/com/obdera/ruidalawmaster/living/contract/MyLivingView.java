/*
 * Receives the my-live-courses presenter's results: loading around the request, an error on
 * failure, and the course list, which MyLivingPresenter never passes as null.
 */
package com.obdera.ruidalawmaster.living.contract;

import com.obdera.exception.RequestException;
import com.obdera.ruidalawmaster.living.model.entity.MyLivingData;

/**
 * The "my live courses" screen as its presenter sees it.
 */
public interface MyLivingView {

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showError(RequestException error);

    void showLiveList(MyLivingData myLiving);
}
