package com.obdera.ruidalawmaster.download.model.params;

/**
 * 下载参数绑定
 */

public class DownloadParamsStub {

}
