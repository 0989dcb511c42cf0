package com.obdera.ruidalawmaster.download.model.constants;

/**
 * 下载标记类
 */

public interface DownloadMarker {

}
