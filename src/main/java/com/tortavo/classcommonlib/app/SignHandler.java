/*
 * Holds one static listener shared by every caller, so each set call replaces it process-wide;
 * signUp forwards to that listener's onSignOut and does nothing when none is set.
 */
package com.tortavo.classcommonlib.app;

/**
 * @描述 用于逻辑的处理等
 */
public class SignHandler
{
    private static OnSignHandlerListener onSignHandlerListener;

    public static void setOnSignHandlerListener(OnSignHandlerListener onSignHandlerListener)
    {
        SignHandler.onSignHandlerListener = onSignHandlerListener;
    }

    public static void signUp()
    {
        if (onSignHandlerListener != null)
        {

            onSignHandlerListener.onSignOut();
        }
    }

    public static void signIn()
    {

    }

    public interface OnSignHandlerListener
    {
        void onSignOut();
    }
}
