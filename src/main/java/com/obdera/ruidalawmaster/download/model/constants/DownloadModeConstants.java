/*
 * Declares two integer mode constants, 0 and 1.
 */
package com.obdera.ruidalawmaster.download.model.constants;

/**
 * 下载模式常量
 */

public interface DownloadModeConstants {

    int MODE_ZERO = 0;
    int MODE_ONE = 1;
}
