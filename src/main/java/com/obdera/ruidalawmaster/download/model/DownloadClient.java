/*
 * Holds the single download client, created lazily through a holder class on the first getInstance
 * call; the private constructor means no other instance exists.
 */
package com.obdera.ruidalawmaster.download.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModelClient;

/**
 * 下载客户端
 */

public class DownloadClient extends BaseModelClient {
    /* 构造方法 - start */

    private static class ClientHolder {
        private static final DownloadClient INSTANCE = new DownloadClient();
    }

    private DownloadClient() {

    }

    public static DownloadClient getInstance() {
        return ClientHolder.INSTANCE;
    }
    /* 构造方法 - end */
}
