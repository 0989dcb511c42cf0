package com.obdera.ruidalawmaster.question_bank.night;

/**
 * 日夜间模式切换
 */

public interface NightModeListener {

    /**
     * 切换到白天模式
     */
    void onChangeDayMode();

    /**
     * 切换到夜间模式
     */
    void onChangeNightMode();
}
