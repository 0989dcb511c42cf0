/*
 * Callback contract with four no-argument hooks for list start, stop, refresh and reset.
 */
package com.obdera.ruidalawmaster.shopping_page.listener;

/**
 * 列表状态监听器
 */

public interface ListStateListener {
    void onStart();

    void onStop();

    void onRefresh();

    void onReset();
}
