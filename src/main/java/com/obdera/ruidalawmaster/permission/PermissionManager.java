/*
 * Checks and requests Android runtime permissions through one shared instance. A PermissionRequest
 * captures the title, tip, callback and permissions. Its start method finds the hosting
 * FragmentActivity and reports at once if everything is already held; otherwise it shows a popup
 * with the tip at the top of the window and asks the system through a headless fragment added
 * under a fixed tag. The fragment hands the answer back once, the popup is dismissed, and
 * dispatchAnswer maps the grant results onto the callback. The popup and the check context are
 * state shared by all requests: later with or start calls replace them, and release clears both.
 */
package com.obdera.ruidalawmaster.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.common.util.ToastUtil;

/**
 * Runtime permissions. A request shows a tip bar (why the permission is needed) over the given
 * view while the system dialog is up, then reports through {@link PermissionCallback}.
 * <pre>
 * PermissionManager.getInstance().requestPermission(title, tip, callback, perms).show(anyViewOfTheScreen);
 * </pre>
 */
public class PermissionManager {

    /**
     * A fixed tag lets repeated requests on one activity reuse the same headless fragment instead
     * of adding another.
     */
    private static final String FRAGMENT_TAG = "permission_request_fragment";
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile PermissionManager instance;

    /**
     * At most one tip popup is tracked; showing a new one dismisses the old one first.
     */
    private PopupWindow tipWindow;
    /**
     * Set by with and again by every start, so it keeps the last activity used until release.
     */
    private Context checkContext;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /** Context for the checks below (an activity or fragment host). */
    public PermissionManager with(Context context) {
        this.checkContext = context;
        return this;
    }

    public PermissionManager with(Fragment fragment) {
        this.checkContext = fragment == null ? null : fragment.getContext();
        return this;
    }

    private Context checkContext() {
        // Falls back to the application context when none was set; if both are null, the checks
        // below answer false.
        return checkContext != null ? checkContext : BaseApplication.appContext;
    }

    public boolean hasPermission(String permission) {
        Context context = checkContext();
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGranted(String permission) {
        return hasPermission(permission);
    }

    /**
     * A null array counts as all held, and so does an empty one, since the loop never runs; the
     * first missing permission ends the loop with false.
     */
    public boolean hasPermissions(String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    /** Shared storage can be written: always from Android Q on (MediaStore), else with the permission. */
    public boolean isStorageAccessible() {
        // From Q on, this returns true without consulting any permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        // Uses the application context directly, ignoring any context given to with.
        Context context = BaseApplication.appContext;
        return context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isPermissionGranted() {
        return isStorageAccessible();
    }

    // ---- requests; nothing happens until show / showAt / showFrom / attachView / request(view) ----

    public PermissionRequest requestPermission(String title, String tip, PermissionCallback callback, String... permissions) {
        // Only builds the request. Every alias below ends here, so they all behave identically.
        return new PermissionRequest(title, tip, callback, permissions);
    }

    public PermissionRequest request(String title, String tip, PermissionCallback callback, String... permissions) {
        return requestPermission(title, tip, callback, permissions);
    }

    public PermissionRequest prepare(String title, String tip, PermissionCallback callback, String... permissions) {
        return requestPermission(title, tip, callback, permissions);
    }

    public PermissionRequest requestWithRationale(String title, String tip, PermissionCallback callback, String... permissions) {
        return requestPermission(title, tip, callback, permissions);
    }

    public PermissionRequest requestPermissions(String title, String tip, PermissionCallback callback, String... permissions) {
        return requestPermission(title, tip, callback, permissions);
    }

    public PermissionRequest showRationale(String title, String tip, PermissionCallback callback, String[] permissions) {
        return requestPermission(title, tip, callback, permissions);
    }

    /** Closes a tip bar still showing and forgets the screen context. */
    public void release() {
        // Dismisses while the popup reference still exists, then drops the context so the activity
        // is no longer held.
        dismissTip();
        checkContext = null;
    }

    private void dismissTip() {
        if (tipWindow != null) {
            // dismiss can throw once the window's activity is gone; the exception is swallowed and
            // the reference cleared either way, so a later showTip starts clean.
            try {
                tipWindow.dismiss();
            } catch (RuntimeException ignored) {
                // window already gone with its activity
            }
            tipWindow = null;
        }
    }

    private void showTip(View anchor, String title, String tip) {
        // The previous popup closes before the anchor is checked, so a skipped show still leaves
        // no stale popup.
        dismissTip();
        // Without a window token the anchor is not attached to a window, so the tip is skipped and
        // the request goes on without it.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.permission_tips_pop_layout, null, false);
        ((TextView) content.findViewById(R.id.permission_tips_title_tv)).setText(title);
        ((TextView) content.findViewById(R.id.permission_tips_content_tv)).setText(tip);
        // Full width and content height. It is neither focusable nor closed by outside touches, so
        // the system dialog keeps input and the bar stays until dismissTip.
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        try {
            window.showAtLocation(anchor.getRootView(), Gravity.TOP, 0, 0);
            // Recorded only after a successful show, so dismissTip never touches a window that was
            // not shown.
            tipWindow = window;
        } catch (RuntimeException ignored) {
            // the screen is closing; the system dialog still asks
        }
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers until a FragmentActivity appears; a plain Activity, the
        // application context or null all end in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Tells the caller what the user answered: all granted or some refused, and for storage and the camera, if asked
     * for, whether each was granted (a refused camera, which no caller hears of, shows its own message).
     */
    private static void dispatchAnswer(PermissionCallback callback, String[] permissions, int[] grantResults) {
        // Starts true only if some result arrived, so an empty result array counts as refused.
        boolean all = grantResults.length > 0;
        Boolean storage = null;
        Boolean camera = null;
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result slot counts as refused. For example, if three
            // are asked and two results come back, the third is false, so all becomes false.
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            all &= granted;
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                // Read and write storage share one flag that stays true only while every storage
                // entry seen is granted: write granted and then read refused gives false.
                storage = (storage == null || storage) && granted;
            } else if (Manifest.permission.CAMERA.equals(permissions[i])) {
                // If the camera is listed twice, the last entry decides.
                camera = granted;
            }
        }
        // The general pair fires before the camera and storage callbacks, so those run after the
        // overall outcome is reported.
        if (all) {
            callback.onGranted();
            callback.onPermissionGranted();
        } else {
            callback.onDenied();
            callback.onPermissionDenied();
        }
        if (camera != null) {
            if (camera) {
                callback.onCameraPermissionGranted();
            } else if (BaseApplication.appContext != null) {
                ToastUtil.showToast(BaseApplication.appContext, BaseApplication.appContext.getString(R.string.permission_camera_denied_tips));
            }
        }
        if (storage != null) {
            if (storage) {
                callback.onStoragePermissionGranted();
            } else {
                callback.onStoragePermissionDenied();
            }
        }
    }

    private static void dispatchAlreadyGranted(PermissionCallback callback) {
        // Calls every already-held hook in this fixed order, whatever permissions were requested.
        callback.onAlreadyGranted();
        callback.onAllPermissionsGranted();
        callback.onGrantedAll();
        callback.onRationaleAccepted();
        callback.onShowRationale();
        callback.onComplete();
        callback.onRetry();
        callback.onCameraPermissionGranted();
    }

    /**
     * One pending request. The show methods take any view of the screen: the tip bar goes on
     * its window and the permission is asked for on its activity.
     */
    public class PermissionRequest {
        private final String title;
        private final String tip;
        private final PermissionCallback callback;
        private final String[] permissions;

        PermissionRequest(String title, String tip, PermissionCallback callback, String[] permissions) {
            this.title = title;
            this.tip = tip;
            this.callback = callback;
            // A null array becomes empty, which hasPermissions treats as all held, so start
            // reports already granted without asking.
            this.permissions = permissions == null ? new String[0] : permissions;
        }

        public void show(View anchor) {
            // show and the four methods below are one entry point under different names.
            start(anchor);
        }

        public void showAt(View anchor) {
            start(anchor);
        }

        public void showFrom(View anchor) {
            start(anchor);
        }

        public void attachView(View anchor) {
            start(anchor);
        }

        public void request(View anchor) {
            start(anchor);
        }

        private void start(View anchor) {
            // The anchor's activity comes first, then the last context given to with, so a request
            // with a null anchor still works if with named an activity earlier.
            FragmentActivity activity = anchor == null ? null : findActivity(anchor.getContext());
            if (activity == null) {
                activity = findActivity(checkContext);
            }
            // With no live activity, no request is made and the callback never hears anything.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Rebinds the check context to this activity, so the checks that follow and later
            // calls use it.
            with(activity);
            // Checked before any popup, so nothing is shown when all permissions are already held.
            if (hasPermissions(permissions)) {
                if (callback != null) {
                    dispatchAlreadyGranted(callback);
                }
                return;
            }
            // The tip is shown before the fragment asks, so it is up while the system dialog is.
            showTip(anchor, title, tip);
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                // Committed at once so ask can run in this same call; the state-loss variant lets
                // the add go through even after the activity has saved its state.
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            fragment.ask(permissions, (asked, grantResults) -> {
                // The popup closes on every answer, including a cancelled one.
                dismissTip();
                // empty arrays: the request was cancelled, nothing was answered
                if (callback != null && grantResults.length > 0) {
                    // Receives the permission array the system echoes back, not the request's own
                    // array.
                    dispatchAnswer(callback, asked, grantResults);
                }
            });
        }
    }

    /** The user's answer to one request, as the system gives it. */
    interface Answer {
        void onAnswer(String[] permissions, int[] grantResults);
    }

    /** Headless fragment that receives the system dialog's answer. */
    public static class RequestFragment extends Fragment {
        /**
         * Marks answers to this fragment's own request; other codes go only to super.
         */
        private static final int REQUEST_CODE = 0x5A1;
        /**
         * Holds only one answer: a second ask before the first answer replaces it, and the first
         * callback never hears back.
         */
        private Answer pending;

        void ask(String[] permissions, Answer answer) {
            pending = answer;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            Answer answer = pending;
            // Cleared before the call, so a repeated delivery does nothing and an answer that
            // starts a new ask keeps its new pending answer.
            pending = null;
            answer.onAnswer(permissions, grantResults);
        }
    }
}
