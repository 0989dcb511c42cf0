/*
 * Names the configuration keys as enum constants; the enum holds no values or behavior of its own.
 */
package com.tortavo.classcommonlib.app;

/**
 * @描述 配置的key
 */
public enum ConfigKeys
{
    API_HOST,
    APPLICATION_CONTEXT,
    CONFIG_READY,
    ICON,
    LOADER_DELAYED,
    INTERCEPTOR,
    WE_CHAT_APP_ID,
    WE_CHAT_APP_SECRET,
    ACTIVITY,
    HANDLER,
    JAVASCRIPT_INTERFACE,
}
