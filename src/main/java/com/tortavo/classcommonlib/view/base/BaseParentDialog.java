/*
 * Wraps an Android Dialog in the MyMessageDialog style, with content inflated from the subclass's
 * layout id. The constructor calls getLayoutId, getGravity and initView in that order, so these
 * overrides run before the subclass's own field initialisers. show and dismiss check the current
 * state first, so calling either of them twice is harmless.
 */
package com.tortavo.classcommonlib.view.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tortavo.classcommonlib.R;

/**
 * Base of the SDK's pop-up dialogs: the subclass gives the layout and binds its views in
 * {@link #initView()}; the dialog is shown centred.
 */
public abstract class BaseParentDialog {

    protected Context mContext;
    protected Dialog dialog;
    protected View rootView;

    public BaseParentDialog(Context context) {
        this.mContext = context;
        dialog = new Dialog(context, R.style.MyMessageDialog);
        // Inflated with no parent, so the root element's layout size attributes are not applied;
        // the window size comes from the dialog style, the subclass or setWidthAndHeight.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(getGravity());
        }
        // Called last, once rootView is set as the content, so bindViewId already works inside
        // initView.
        initView();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Unchecked cast to the type the caller assigns to; a wrong type fails with ClassCastException
     * at the assignment, and an unknown id gives null.
     */
    protected <T extends View> T bindViewId(int id) {
        return (T) rootView.findViewById(id);
    }

    /**
     * Size of the dialog window in px.
     */
    public void setWidthAndHeight(int width, int height) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same as dismiss: the dialog is removed, not only made invisible.
     */
    public void hide() {
        dismiss();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
