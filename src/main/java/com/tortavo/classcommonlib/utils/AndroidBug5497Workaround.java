/*
 * Resizes the activity's content view as the soft keyboard opens or closes and tells a listener
 * which happened. The constructor hooks a global layout listener onto the first child of
 * android.R.id.content. Each layout pass then runs possiblyResizeChildOfContent, which compares
 * the visible window height from computeUsableHeight with the previous one. On a change, the
 * child's height is set to the visible height or restored to the height recorded on the first
 * layout, and requestLayout applies it.
 */
package com.tortavo.classcommonlib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
	//解决软件盘弹起导致底部点击事件错乱的控制类

	public static void assistActivity (Activity activity ,OnAndroidBug5497WorkaroundListener listener) {
		// No reference is returned; the instance stays reachable through the layout listener it
		// registers.
		new AndroidBug5497Workaround(activity,listener);
	}
	private View mChildOfContent;
	/**
	 * Starts at 0, so the first layout pass always takes the resize branch.
	 */
	private int usableHeightPrevious;
	private int statusBarHeight;
	private FrameLayout.LayoutParams frameLayoutParams;
	private boolean isfirst = true;
	private OnAndroidBug5497WorkaroundListener listener;
	private Activity activity;
	private int contentHeight;
	public void setListener(OnAndroidBug5497WorkaroundListener listener) {
		this.listener = listener;
	}

	private AndroidBug5497Workaround(Activity activity, OnAndroidBug5497WorkaroundListener listener) {
		this.listener = listener;
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
		this.activity = activity;
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				if (isfirst) {
					contentHeight = mChildOfContent.getHeight();//记录首次布局时的高度
					isfirst = false;
				}
				possiblyResizeChildOfContent();
			}
		});
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		int usableHeightNow = computeUsableHeight();//当前可见高度 不包含软件盘
		if (usableHeightNow != usableHeightPrevious) {

			int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();//当前所有高度包含软件盘
			int heightDifference = usableHeightSansKeyboard - usableHeightNow;
			// A shrink of more than a quarter of the root height counts as the keyboard. With root
			// 1920 and visible 1000 the difference is 920 > 480, so with a 60 px status bar the
			// height becomes 1060.
			if (heightDifference > (usableHeightSansKeyboard / 4)) {
				// keyboard probably just became visible

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19 即代表 android 4.4
					frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
				} else {
					frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
				}
				if (listener!=null){
					listener.onKeyEditStatu(false);
				}
			} else {
				// keyboard probably just became hidden
				frameLayoutParams.height = contentHeight;
				if (listener!=null){
					listener.onKeyEditStatu(true);
				}
			}
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		return (r.bottom - r.top);
	}

	public interface OnAndroidBug5497WorkaroundListener{
		void onKeyEditStatu(boolean isHide);
	}
}
