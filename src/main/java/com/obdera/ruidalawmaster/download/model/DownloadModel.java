/*
 * Provides one download model instance, created through a holder class on the first getInstance
 * call; its constructor binds the shared DownloadClient singleton to the client field.
 */
package com.obdera.ruidalawmaster.download.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModel;

/**
 * 下载Model
 */

public class DownloadModel extends BaseModel {
    /* 私有变量 - start */
    private DownloadClient client;
    /* 私有变量 - end */

    /* 构造方法 - start */
    private static class ModelHolder {
        private static final DownloadModel INSTANCE = new DownloadModel();
    }

    private DownloadModel() {
        client = DownloadClient.getInstance();
    }

    public static DownloadModel getInstance() {
        return ModelHolder.INSTANCE;
    }
    /* 构造方法 - end */

}
