/*
 * Lets the user drag a floating overlay window and treats a short press without movement as a
 * click. Each move adds the change in raw screen coordinates since the last event to the window's
 * layout x and y and applies it through the WindowManager. On release, if no move changed the
 * position and less than 200 ms passed since the press, PipPlayBackView.touchClick() is called.
 */
package com.tortavo.xyandroidplayskd.service;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tortavo.xyandroidplayskd.view.PipPlayBackView;

public class FloatingOnTouchListener implements View.OnTouchListener {
	private int x;
	private int y;
	private PipPlayBackView rootView;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	/**
	 * touch last down time
	 */
	private long downTime = 0;
	private boolean isMoved = false;

	public FloatingOnTouchListener(PipPlayBackView rootView, WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
		this.rootView = rootView;
		this.windowManager = windowManager;
		this.layoutParams = layoutParams;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			// touch
			case MotionEvent.ACTION_DOWN: {
				x = (int) event.getRawX();
				y = (int) event.getRawY();
				downTime = System.currentTimeMillis();
				isMoved = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int nowX = (int) event.getRawX();
				int nowY = (int) event.getRawY();
				int movedX = nowX - x;
				int movedY = nowY - y;
				x = nowX;
				y = nowY;
				layoutParams.x = layoutParams.x + movedX;
				layoutParams.y = layoutParams.y + movedY;

				// update view position
				windowManager.updateViewLayout(v, layoutParams);

				if (movedX!=0||movedY!=0){
					isMoved = true;
				}
				break;
			}
			case MotionEvent.ACTION_UP:{
				if(!isMoved){
					if (System.currentTimeMillis() - downTime < 200) {
						//短按未移动视为点击
						rootView.touchClick();
					}
				}
				break;
			}
			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}



}
