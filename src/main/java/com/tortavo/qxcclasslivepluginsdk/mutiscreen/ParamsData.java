/*
 * Static holder for the proxy id set after a successful room connect.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen;

public class ParamsData {
    public static String proxyId;
}
