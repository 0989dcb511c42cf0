/*
 * Plain holder of crop request options whose setters store values as given; nothing here reads
 * them, so their effect depends on whoever builds the crop request.
 */
package com.tortavo.classcommonlib.ui.photo;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Options of the system crop activity.
 */
public class CropConfig {

    /**
     * Defaults are crop on, 1:1 aspect, scaling on, no circle mask, JPEG output, no returned data
     * and face detection off.
     */
    private boolean crop = true;
    /**
     * The output size stays 0 until set; no value is validated here.
     */
    private int outputX;
    private int outputY;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean scale = true;
    private boolean circleCrop = false;
    /**
     * Directory and photoPathName are null until set; this holder neither creates the directory
     * nor checks the name.
     */
    private File directory;
    private String photoPathName;
    private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
    private boolean returnData = false;
    private boolean noFaceDetection = true;

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public int getOutputX() {
        return outputX;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public boolean isScale() {
        return scale;
    }

    public void setScale(boolean scale) {
        this.scale = scale;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    public File getDirectory() {
        return directory;
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public String getPhotoPathName() {
        return photoPathName;
    }

    public void setPhotoPathName(String photoPathName) {
        this.photoPathName = photoPathName;
    }

    public Bitmap.CompressFormat getOutputFormat() {
        return outputFormat;
    }

    public void setOutputFormat(Bitmap.CompressFormat outputFormat) {
        this.outputFormat = outputFormat;
    }

    public boolean isReturnData() {
        return returnData;
    }

    public void setReturnData(boolean returnData) {
        this.returnData = returnData;
    }

    public boolean isNoFaceDetection() {
        return noFaceDetection;
    }

    public void setNoFaceDetection(boolean noFaceDetection) {
        this.noFaceDetection = noFaceDetection;
    }
}
