/*
 * Night-mode title bar. The constructor inflates the bar layout into the inherited rootView, binds
 * the close, left and right icons and the title, widens the close button's touch area and
 * registers these parts with NightModeManager. Setters then change the title text or the
 * background colour, and getters hand the icons to callers so they can attach click handling.
 */
package com.obdera.ruidalawmaster.question_bank.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.question_bank.night.NightImageView;
import com.obdera.ruidalawmaster.question_bank.night.NightModeManager;
import com.obdera.ruidalawmaster.question_bank.night.NightRelativeLayout;
import com.obdera.ruidalawmaster.question_bank.night.NightTextView;

public class NightCommonTitleView extends BaseTitleView {

    private NightRelativeLayout mLayout;
    private NightImageView mIvClose;
    private NightImageView rightIv;
    private NightImageView leftIv;
    private NightTextView titleTv;
    private Context _context;

    public NightCommonTitleView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Stores the inflated bar in the inherited rootView and also returns it; _context is kept for
     * the color lookup in setBackgroundColor.
     */
    public View initView(Context context) {
        _context = context;
        rootView = View.inflate(context, R.layout.night_mode_phone_view_titlebar, null);
        mLayout = rootView.findViewById(R.id.night_mode_main_bg);
        mIvClose = rootView.findViewById(R.id.night_mode_bar_close_iv);
        titleTv = rootView.findViewById(R.id.night_mode_bar_title);
        rightIv = rootView.findViewById(R.id.night_mode_right_iv);
        leftIv = rootView.findViewById(R.id.night_mode_iv_left_iv);
        titleTv.setSelected(true);
        // Grows the close icon's tap area by 100 px on every side.
        expandViewTouchDelegate(mIvClose, 100, 100, 100, 100);
        NightModeManager.getInstance().addListeners(mLayout, mIvClose, rightIv, leftIv, titleTv);
        return rootView;

    }

    @Override
    public void setTitle(String text) {
        titleTv.setText(text);
        titleTv.setVisibility(View.VISIBLE);
    }

    public ImageView getIvClose() {
        return mIvClose;
    }

    public void setTitle(int resId) {
        titleTv.setText(resId);
        titleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public ImageView getLeftIv() {
        return leftIv;
    }

    @Override
    public NightImageView getRightIv() {
        return rightIv;
    }

    /**
     * The argument is a color resource id resolved with ContextCompat, not an ARGB value; the call
     * does nothing while mLayout is null.
     */
    public void setBackgroundColor(int resId) {
        if (mLayout != null) {
            mLayout.setBackgroundColor(ContextCompat.getColor(_context, resId));
        }
    }

    /**
     * 扩大view的touch范围
     *
     * @param view  扩大的view
     * @param top   增加范围上距离
     * @param botom 增加范围下距离
     * @param left  增加范围左距离
     * @param right 增加范围右距离
     */
    public void expandViewTouchDelegate(final View view, final int top, final int botom,
                                        final int left, final int right) {
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                // This runs posted on the parent, after layout, so getHitRect gives the view's
                // real rectangle in parent coordinates. A 40x40 view at (10,10), grown by 100 each
                // way, becomes (-90,-90)-(150,150). The view must already have a parent when the
                // method is called, and a parent holds one TouchDelegate, so a later call for a
                // sibling replaces this one.
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += botom;
                bounds.left -= left;
                bounds.right += right;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    public void setUpStatusBarView() {
    }

}
