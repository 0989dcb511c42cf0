/*
 * Full-screen, half-screen or fixed-size PopupWindow whose constructors pick each dimension from
 * MATCH_PARENT, WRAP_CONTENT or a dp value converted to pixels, and set touch and focus flags. On
 * API 24 and above, showAsDropDown resizes the height to fill the visible window below the anchor
 * before showing. dismiss() is gated by autoDismiss: when it is off, the window closes only if the
 * caller of dismiss() is a method named onClick. dismissNow() always closes, whatever autoDismiss
 * is set to.
 */
package com.obdera.ruidalawmaster.common.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obdera.ruidalawmaster.common.util.DensityUtil2;

public class CustomPopupWindow extends PopupWindow {
    /**
     * Fills the parent in both directions over a translucent black background, and is touchable
     * but left non-focusable.
     */
    public CustomPopupWindow(View contentView) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x44000000));
        setTouchable(true);
    }


    /**
     * Width fills the parent, height wraps the content, and the background is fully transparent.
     */
    public CustomPopupWindow(View contentView, int contentHeight) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
    }

    /**
     * Both sizes are given in dp and converted to pixels with the content view's context, and the
     * window is focusable and outside-touchable.
     */
    public CustomPopupWindow(View contentView, int originWidthDp,
                             int originHeightDp) {
        setContentView(contentView);
        setWidth(DensityUtil2.dpToPx(contentView.getContext(), originWidthDp));
        setHeight(DensityUtil2.dpToPx(contentView.getContext(), originHeightDp));
        setBackgroundDrawable(new ColorDrawable(0x44000000));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * With isW true, originDp fixes the width and the height fills the parent; with isW false it
     * is the reverse. For example, isW=false and 300 give a full-width strip 300dp tall.
     */
    public CustomPopupWindow(View contentView, int originDp, boolean isW) {
        setContentView(contentView);
        if (isW) {
            setWidth(DensityUtil2.dpToPx(contentView.getContext(), originDp));
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(DensityUtil2.dpToPx(contentView.getContext(), originDp));
        }
        setBackgroundDrawable(new ColorDrawable(0x44000000));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * isW picks which side fills the parent, and the other side wraps the content.
     */
    public CustomPopupWindow(View contentView, boolean isW) {
        setContentView(contentView);
        if (isW) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
    }


    /**
     * With isW true, originDp fixes the width and the height wraps; with isW false, the height is
     * fixed and the width wraps.
     */
    public CustomPopupWindow(View contentView, boolean isW, int originDp) {
        setContentView(contentView);
        if (isW) {
            setWidth(DensityUtil2.dpToPx(contentView.getContext(), originDp));
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(DensityUtil2.dpToPx(contentView.getContext(), originDp));
        }
        setBackgroundDrawable(new ColorDrawable(0x44000000));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height becomes the visible frame's height minus the anchor's bottom edge. For
        // example, a 1920 px frame and an anchor ending at y=300 give a 1620 px popup.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The anchor's context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) anchor.getContext();
            Rect theMostRect = new Rect();
            activity.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(theMostRect);
            setHeight(theMostRect.height() - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Defaults to true, so dismiss() closes the window at once unless a caller turns this off.
     */
    private boolean autoDismiss = true;

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void dismiss() {
        if (autoDismiss) {
            dismissNow();
        } else {
            // 如果不自动关闭，只响应带 onClick 标识的方法。
            StackTraceElement[] els = new Exception().getStackTrace();
            // els[0] is dismiss() itself and els[1] is its direct caller. Calls from any method
            // not named onClick leave the window open.
            if (els.length >= 2 && TextUtils.equals("onClick", els[1].getMethodName())) {
                dismissNow();
            }
        }
    }

    /**
     * Skips the autoDismiss check and closes the window unconditionally.
     */
    public void dismissNow() {
        super.dismiss();
    }
}
