/*
 * Receives permission outcomes; every method is a no-op default, so an implementer overrides only
 * what it handles. PermissionManager decides which methods fire and in what order. Several fire
 * together for the same outcome, so overriding two of them can run the same work twice.
 */
package com.obdera.ruidalawmaster.permission;

/**
 * Result of a runtime-permission request made through {@link PermissionManager}.
 * Callers override the methods they need; all have empty defaults.
 * <ul>
 * <li>answered, all granted: onGranted / onPermissionGranted; some refused: onDenied / onPermissionDenied</li>
 * <li>answered, for storage if it was asked for: onStoragePermissionGranted or onStoragePermissionDenied; for the
 * camera if it was asked for and granted: onCameraPermissionGranted</li>
 * <li>already held when the request was made (no system dialog shown): onAlreadyGranted,
 * onAllPermissionsGranted, onGrantedAll, onRationaleAccepted, onShowRationale, onComplete,
 * onRetry, onCameraPermissionGranted</li>
 * </ul>
 */
public interface PermissionCallback {

    /**
     * Fires together with onPermissionGranted, in that order, when every answered permission was
     * granted.
     */
    default void onGranted() {
    }

    default void onPermissionGranted() {
    }

    default void onStoragePermissionGranted() {
    }

    default void onDenied() {
    }

    default void onPermissionDenied() {
    }

    default void onStoragePermissionDenied() {
    }

    default void onAlreadyGranted() {
    }

    default void onAllPermissionsGranted() {
    }

    default void onGrantedAll() {
    }

    default void onRationaleAccepted() {
    }

    default void onShowRationale() {
    }

    default void onComplete() {
    }

    default void onRetry() {
    }

    /**
     * Fires after an answer that granted the camera, and also on the already-held path whatever
     * permissions were requested.
     */
    default void onCameraPermissionGranted() {
    }
}
