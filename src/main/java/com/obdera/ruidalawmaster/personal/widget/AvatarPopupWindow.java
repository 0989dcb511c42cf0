/*
 * A full-width popup whose three labels forward taps to an OnPopupActionListener: camera, album or
 * cancel. However it closes, the dismiss listener resets the opening activity's window alpha to 1,
 * undoing the dim applied by whoever showed it.
 */
package com.obdera.ruidalawmaster.personal.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obdera.ruidalawmaster.R;

/**
 * The sheet for a new avatar: take a photo, pick from the album, or cancel. Closing it restores
 * the screen the opener dimmed.
 */
public class AvatarPopupWindow extends PopupWindow {

    public interface OnPopupActionListener {
        void openAlbum();

        void openCamera();

        void cancelPopup();
    }

    private OnPopupActionListener onPopupActionListener;

    public AvatarPopupWindow(final Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.personal_popup_avatar, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background drawable set, setOutsideTouchable lets a tap outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View content = getContentView();
        content.findViewById(R.id.tv_avatar_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupActionListener != null) {
                    onPopupActionListener.openCamera();
                }
            }
        });
        content.findViewById(R.id.tv_avatar_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupActionListener != null) {
                    onPopupActionListener.openAlbum();
                }
            }
        });
        content.findViewById(R.id.tv_avatar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupActionListener != null) {
                    // With a listener set, cancelling is left to it and the popup does not close
                    // itself; without one it simply dismisses.
                    onPopupActionListener.cancelPopup();
                } else {
                    dismiss();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha is restored only when the popup was built with an Activity context; other
                // contexts leave the window as it is.
                if (context instanceof Activity) {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            }
        });
    }

    public void setOnPopupActionListener(OnPopupActionListener listener) {
        this.onPopupActionListener = listener;
    }
}
