/*
 * Callback pair through which a permission request reports, separately, whether camera and
 * microphone access were granted.
 */
package com.tortavo.classcommonlib.utils.permisson;

public interface CheckPermissionListener {
    /**
     * 相机权限管理完成,返回true:允许权限；false:不允许访问权限
     * @param cameraPermissionState
     */
    abstract void onCamPermissoonState(boolean cameraPermissionState) ;

    /**
     * 麦克风权限管理完成,返回true:允许权限；false:不允许访问权限
     * @param audioPermissionState
     */
    abstract void onMicPermissoonState(boolean audioPermissionState);
}
