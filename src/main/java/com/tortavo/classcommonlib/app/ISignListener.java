package com.tortavo.classcommonlib.app;

/**
 * @描述 登录事件的监听
 * 用于全局
 */
public interface ISignListener
{
    /**
     * Both callbacks fire for every listener registered globally.
     */
    void onSignIn();

    void onSignUp();
}
