/*
 * Plain bean for one upload's state: byte counts and a percentage while sending, then either the
 * stored file's URL or an error flag and message at the end. The setters do no checks and no
 * derivation, so the uploader must keep the fields consistent itself.
 */
package com.obdera.dluploadfile;

/**
 * Progress and outcome of one file upload, emitted repeatedly by {@link UploadFileUtil#upload}:
 * progress while sending, then the file URL (or the error) at the end.
 */
public class UploadResult {

    /** the uploaded file's name */
    private String tag;
    /**
     * Total number of bytes to send for this file.
     */
    private long contentLength;
    /**
     * Bytes sent so far.
     */
    private long uploadedLength;
    /** percent, two decimals */
    private double progress;
    /** URL of the stored file, set once the server answered */
    private String fileUrl;
    /**
     * Set when the upload failed; errorMsg then holds the reason.
     */
    private boolean error;
    private String errorMsg;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getUploadedLength() {
        return uploadedLength;
    }

    public void setUploadedLength(long uploadedLength) {
        this.uploadedLength = uploadedLength;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
