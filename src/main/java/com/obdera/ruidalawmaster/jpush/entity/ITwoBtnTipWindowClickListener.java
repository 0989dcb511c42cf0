/*
 * Callback that reports which of two buttons was tapped, cancel or agree.
 */
package com.obdera.ruidalawmaster.jpush.entity;

/**
 * 点击接口
 */

public interface ITwoBtnTipWindowClickListener {

    void cancelOrAgree(boolean isCancel);

}
