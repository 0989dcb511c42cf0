// Stand-in for EasyPopup (com.zyyoona7:EasyPopup, not served): a PopupWindow builder with background dimming.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

public class EasyPopup implements PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private boolean focusAndOutsideEnable = true;
    private boolean focusSet;
    private int animationStyle;
    private int softInputMode = -1;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ViewGroup dimView;
    private ViewGroup dimmedGroup;
    private ColorDrawable dimDrawable;
    private PopupWindow.OnDismissListener onDismissListener;

    public EasyPopup() {
    }

    public EasyPopup(Context context) {
        this.context = context;
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public static EasyPopup create(Context context) {
        return new EasyPopup(context);
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        this.layoutId = 0;
        return this;
    }

    public EasyPopup setContentView(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        this.contentView = null;
        return this;
    }

    public EasyPopup setContentView(Context context, @LayoutRes int layoutId) {
        this.context = context;
        return setContentView(layoutId);
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        if (popupWindow != null) {
            popupWindow.setWidth(width);
        }
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        if (popupWindow != null) {
            popupWindow.setHeight(height);
        }
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        this.focusable = focusable;
        this.focusSet = true;
        if (popupWindow != null) {
            popupWindow.setFocusable(focusable);
        }
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        this.focusSet = true;
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(outsideTouchable);
        }
        return this;
    }

    /** Focusable and dismissed by a touch outside (true), or neither (false). */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        this.focusSet = false;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        this.dimColor = color;
        return this;
    }

    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return this;
    }

    public EasyPopup setSoftInputMode(int mode) {
        this.softInputMode = mode;
        if (popupWindow != null) {
            popupWindow.setSoftInputMode(mode);
        }
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /** Builds the PopupWindow from the settings so far; showing does it too if needed. */
    public EasyPopup apply() {
        if (contentView == null && layoutId != 0) {
            if (context == null) {
                throw new IllegalArgumentException("a context is needed to inflate the content layout");
            }
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        if (contentView == null) {
            throw new IllegalArgumentException("the content view is not set");
        }
        if (context == null) {
            context = contentView.getContext();
        }
        popupWindow = new PopupWindow(contentView, width, height);
        boolean f = focusSet ? focusable : focusAndOutsideEnable;
        boolean o = focusSet ? outsideTouchable : focusAndOutsideEnable;
        popupWindow.setFocusable(f);
        popupWindow.setOutsideTouchable(o);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        popupWindow.setOnDismissListener(this);
        return this;
    }

    private void checkApplied() {
        if (popupWindow == null) {
            apply();
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        checkApplied();
        showDim(parent);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int offsetX, int offsetY) {
        checkApplied();
        showDim(anchor);
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public View getContentView() {
        return popupWindow != null ? popupWindow.getContentView() : contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View v = getContentView();
        return v == null ? null : (T) v.findViewById(id);
    }

    private void showDim(View anchor) {
        if (!backgroundDimEnable) {
            return;
        }
        ViewGroup group = dimView;
        if (group == null && anchor != null && anchor.getRootView() instanceof ViewGroup) {
            group = (ViewGroup) anchor.getRootView();
        }
        if (group == null) {
            return;
        }
        clearDim();
        dimDrawable = new ColorDrawable(dimColor);
        dimDrawable.setBounds(0, 0, group.getWidth(), group.getHeight());
        dimDrawable.setAlpha((int) (255 * Math.max(0f, Math.min(1f, dimValue))));
        ViewGroupOverlay overlay = group.getOverlay();
        overlay.add(dimDrawable);
        dimmedGroup = group;
    }

    private void clearDim() {
        if (dimmedGroup != null && dimDrawable != null) {
            dimmedGroup.getOverlay().remove(dimDrawable);
        }
        dimmedGroup = null;
        dimDrawable = null;
    }

    @Override
    public void onDismiss() {
        clearDim();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
