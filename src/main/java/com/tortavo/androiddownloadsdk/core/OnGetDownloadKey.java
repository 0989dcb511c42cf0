/*
 * Receives a map of key strings once a download key has been obtained.
 */
package com.tortavo.androiddownloadsdk.core;

import java.util.Map;

public interface OnGetDownloadKey {
    void OnGetDownloadKeyResult(Map<String ,String > map);
}
