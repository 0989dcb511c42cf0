/*
 * Maps a download URL to the file name to use for it.
 */
package com.tortavo.androiddownloadsdk.core;

public interface GetFileNameListener {
    String getFileName(String url);
}
