/*
 * Downloads a record's question data: an API call with the token returns the download URL, and
 * DownLoadUtil saves it as question.qxc under the base path plus the id. isDownloaded turns true
 * only in onFinished, so calls after a finished download return at once, while calls before that
 * start a new request.
 */
package com.tortavo.androiddownloadsdk.dataplay;

import com.tortavo.androiddownloadsdk.api.ApiUtils;
import com.tortavo.androiddownloadsdk.core.DownThreadListener;
import com.tortavo.androiddownloadsdk.download.DownLoadUtil;

import java.util.HashMap;
import java.util.Map;

public class QuestionDataDown {

    private DownLoadUtil downLoadUtil ;
    private Map<String,Long> lengthMap = new HashMap<>() ;
    private boolean isDownloaded = false ;
    public void downQuestion(String token,final String id , final String fileDownToPath){
        if(isDownloaded){
            return ;
        }
        ApiUtils.interactivedownload(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object result) {
                String url = (String) result ;
                download(url,id,fileDownToPath);
            }

            // Request errors are dropped, so the caller gets no signal and may call downQuestion
            // again.
            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }

    private void download(String url , String id ,String fileToPath){

        String fileSavePath = fileToPath + id ;
        // The progress, pause, cancel, error and start-size callbacks are empty; only a finished
        // download changes state.
        downLoadUtil = new DownLoadUtil(url, id, "question.qxc", fileSavePath, lengthMap, new DownThreadListener() {
            @Override
            public void onProgress(long add) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onFinished(String appId, long completeSize) {

                isDownloaded = true ;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message, Exception e, int errorCode) {

            }

            @Override
            public void onStartSize(long size) {

            }
        }, -99999);

        downLoadUtil.start();
    }
}
