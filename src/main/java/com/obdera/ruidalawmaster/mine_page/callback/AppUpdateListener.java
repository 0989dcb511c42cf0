/*
 * AppUpdateUtil.checkUpdate hands the parsed AppUpDate version to this single method; equal or
 * older versions never reach it.
 */
package com.obdera.ruidalawmaster.mine_page.callback;

import com.obdera.ruidalawmaster.mine_page.model.entity.AppUpDate;

/**
 * Called when the server offers a version newer than the installed one.
 */
public interface AppUpdateListener {
    void onVersionChecked(AppUpDate.Result.Version version);
}
