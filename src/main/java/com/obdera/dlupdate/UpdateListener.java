/*
 * Callback pair answering an update check, with one method per outcome.
 */
package com.obdera.dlupdate;

/**
 * The answer of an update check: a newer version is offered, or there is none (or the check
 * failed).
 */
public interface UpdateListener {

    void onUpdateAvailable();

    void onNoUpdate();
}
