/*
 * Asks the server for a chat playback download URL using an access token, then downloads that URL
 * as "chat.qxc" into a folder built from the path and id. The request's success callback is what
 * starts the download. Request errors and every download callback are left empty, so a caller gets
 * no signal of success or failure.
 */
package com.tortavo.androiddownloadsdk.dataplay;

import com.tortavo.androiddownloadsdk.api.ApiUtils;
import com.tortavo.androiddownloadsdk.core.DownThreadListener;
import com.tortavo.androiddownloadsdk.download.DownLoadUtil;
import com.tortavo.classcommonlib.api.Api;

import java.util.HashMap;
import java.util.Map;

public class DataChatDown {
    private DownLoadUtil downLoadUtil = null;
    private Map<String, Long> lengthMap = new HashMap<>();
    private String fileDownToPath;//下载文件夹
    private String token;//下载token
    private String chatUrl;
    private String id;
    //开始
    public void downChat(String access_token,String path,String id){
        this.token = access_token;
        // Path and id are joined with no separator, so a path of "/data/" and id "7" gives
        // "/data/7". The caller has to supply the trailing slash.
        this.fileDownToPath = path+id;
        this.id = id;
        ApiUtils._chatplaybackdownload(Api.chatplayDownLoadUrl, token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object t) {
                chatUrl = (String) t;
                // A null URL from the request ends the flow without starting any download.
                if (chatUrl==null){
                    return;
                }
                beginDown();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
    private void beginDown(){
        downLoadUtil = new DownLoadUtil(chatUrl, id, "chat.qxc", fileDownToPath, lengthMap, new DownThreadListener() {
            @Override
            public void onProgress(long growth) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onError(String fileId, Exception e, int code) {

            }

            @Override
            public void onFinished(String fileId, long length) {

            }

            @Override
            public void onStartSize(long length) {

            }
        }, -99999);
        downLoadUtil.start();
    }
}
