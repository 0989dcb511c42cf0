/*
 * FileUploader uses T as String: onSuccess gets the JSON array text, and onFailure covers bad
 * input or an upload error.
 */
package com.obdera.ruidalawmaster.mine_page.callback;

/**
 * Result of a file upload, delivered on the main thread.
 */
public interface UploadCallback<T> {
    void onSuccess(T response);

    void onFailure();
}
