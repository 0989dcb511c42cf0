/*
 * Uploads one local file. upload checks the path and the server url, sends the file with the
 * remaining parameters as form fields, and turns each UploadResult it receives into either
 * onFailure or onSuccess with a one-element JSON array.
 */
package com.obdera.ruidalawmaster.mine_page.helper;

import android.text.TextUtils;

import com.obdera.dluploadfile.UploadFileUtil;
import com.obdera.dluploadfile.UploadResult;
import com.obdera.ruidalawmaster.mine_page.callback.UploadCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Uploads one picture through UploadFileUtil to the file server named in the upload parameters
 * (UploadFileServerUrlData.picParam: fileServerUrl, origin, securecode, time); the other parameters
 * go along as form fields. The callback gets the server's answer as a JSON array whose first
 * element holds the "url" of the stored file, on the main thread.
 */
public class FileUploader {

    private FileUploader() {
    }

    public static void upload(String filePath, Map<String, String> params, final UploadCallback<String> callback) {
        String serverUrl = params == null ? null : params.get("fileServerUrl");
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        // Bad input fails at once, on the caller's thread, without starting an upload; callback
        // must not be null.
        if (TextUtils.isEmpty(serverUrl) || file == null || !file.exists()) {
            callback.onFailure();
            return;
        }
        // The copy is edited so the caller's map keeps fileServerUrl; the url is the upload
        // target, not a form field.
        Map<String, String> fields = new HashMap<>(params);
        fields.remove("fileServerUrl");
        UploadFileUtil.upload(serverUrl, fields, file, null).subscribe(new Consumer<UploadResult>() {
            @Override
            public void accept(UploadResult result) throws JSONException {
                if (result.isError()) {
                    callback.onFailure();
                } else if (result.getFileUrl() != null) {
                    // For a file url u the success text is [{"url":"u"}]; a result that has no
                    // error and no url reports nothing.
                    callback.onSuccess(new JSONArray().put(new JSONObject().put("url", result.getFileUrl())).toString());
                }
            }
        });
    }
}
