/*
 * The only channel from the advanced-settings presenter back to its screen: a load failure.
 */
package com.obdera.ruidalawmaster.personal.view.contract;

import com.obdera.error.LoadError;

/**
 * The advanced-settings screen as its presenter sees it.
 */
public interface HighSettingView {

    void onLoadFail(LoadError error);
}
