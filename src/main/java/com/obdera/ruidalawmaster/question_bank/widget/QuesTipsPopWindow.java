/*
 * Shows a modal two-button prompt centred over a given root view, through one shared instance
 * obtained from getInstance. Each call to showTwoButtonPopWindow inflates a fresh layout, fills in
 * the tip, the title and both button labels, shows the popup, and dims the host window to half
 * alpha until the popup is dismissed. The right button reports onConfirm and the left button
 * reports onCancel to the optional callback, and both then close the popup.
 */
package com.obdera.ruidalawmaster.question_bank.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;

/**
 * 刷题页面 左右两个按钮 确定提示框
 */

public class QuesTipsPopWindow {
    private QuesTipsPopWindow() {
        // avoid creating an instance
    }


    /**
     * Holder class: the JVM initialises it, and so creates the single instance, only when
     * getInstance first reads its field.
     */
    private static class TipsTemp {
        private static final QuesTipsPopWindow tipsPopWindow = new QuesTipsPopWindow();
    }

    public static QuesTipsPopWindow getInstance() {
        return TipsTemp.tipsPopWindow;
    }


    /**
     * 显示两个按钮的pop_window
     *
     * @param rootView        根布局
     * @param tipsText        显示的提示文字
     * @param titleText       主标题文字
     * @param leftText        左边按钮文字
     * @param rightText       右边按钮文字
     * @param cancelConfirm 确定或者取消按钮的点击时间回调
     */

    public void showTwoButtonPopWindow(final ViewGroup rootView, final Context mContext, String tipsText, String titleText, String leftText, String rightText, final ConfirmCancelCallback cancelConfirm) {
        // Inflated with attachToRoot false, so the layout root gets layout params from rootView
        // without being added to it; the popup window hosts it instead.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.question_tips_two_button_pop_window_layout, rootView, false);
        TextView tipTv = (TextView) layout.findViewById(R.id.question_tips_tv);
        TextView titleTv = (TextView) layout.findViewById(R.id.question_tips_pop_title_tv);
        TextView leftTv = (TextView) layout.findViewById(R.id.question_tips_pop_cancel);
        TextView rightTv = (TextView) layout.findViewById(R.id.question_tips_pop_confirm);

        tipTv.setText(tipsText);
        titleTv.setText(titleText);
        leftTv.setText(leftText);
        rightTv.setText(rightText);
        // Declared final so the click listeners below can dismiss this same popup.
        final CustomPopupWindow mPopWindow = new CustomPopupWindow(layout, true,30  * 2 + 250);
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // 使背景半透明
        DensityUtil2.setWindowAlpha(mContext, 0.5F);
        // Restoring alpha in the dismiss listener covers every way the popup closes, not only the
        // two buttons.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setWindowAlpha(mContext, 1.0F);
            }
        });

        rightTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback is optional; with null, either button still closes the popup.
                if (cancelConfirm != null)
                {
                    cancelConfirm.onConfirm();
                }
                // Dismissing after the callback means the window is still dimmed while onConfirm
                // or onCancel runs.
                mPopWindow.dismiss();

            }
        });
        leftTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelConfirm != null)
                {
                    cancelConfirm.onCancel();
                }
                mPopWindow.dismiss();

            }
        });
    }

}
