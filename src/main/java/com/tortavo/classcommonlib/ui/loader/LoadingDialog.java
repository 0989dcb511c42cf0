/*
 * Shows an animated loading popup with a message, centered over an activity's content view, and
 * dismisses it on request. A single PopupWindow field holds the current popup; each new show
 * dismisses the previous popup first. Touches outside the popup do not close it.
 */
package com.tortavo.classcommonlib.ui.loader;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.ui.UIUtils;

public class LoadingDialog {

    /**
     * Only the latest popup is kept; calling showLoading again dismisses the earlier popup
     * before showing the new one.
     */
    PopupWindow loading = null;

    /**
     * Returns without showing anything for a destroyed activity; otherwise shows the default
     * loading message.
     */
    public void showLoading(final Activity activity) {
        if (UIUtils.isDestroy(activity)) {
            return;
        }
        showLoading(activity,"正在加载");
    }

    public void showLoading(final Activity activity,String msg) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.pop_loading_layout, null, false);
        // The carAnim view's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable background = (AnimationDrawable) inflate.findViewById(R.id.carAnim).getBackground();
        background.start();
        AppCompatTextView textView = inflate.findViewById(R.id.loading_tv);
        textView.setText(msg);
        // Dismisses any earlier popup before the field is replaced, so the earlier one cannot be
        // left on screen with no reference to it.
        closeLoading();
        loading = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loading.setTouchable(true);
        loading.setOutsideTouchable(false);
        loading.setBackgroundDrawable(null);
        // The popup is anchored to the activity's content view, so the activity window must
        // already be attached for showAtLocation to succeed.
        View contentTV = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        loading.showAtLocation(contentTV, Gravity.CENTER, 0, 0);
        loading.update();
    }

    public void closeLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
