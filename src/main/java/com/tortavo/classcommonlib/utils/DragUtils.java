/*
 * Makes a view inside a RelativeLayout draggable and, optionally, pinch-resizable by editing its
 * layout params. Dragging moves topMargin and rightMargin by the finger's raw movement and clamps
 * them to the screen size from DensityUtil. A touch that goes down and up without moving is passed
 * to the click listener. Pinching grows or shrinks the width in small steps and keeps the height
 * at three quarters of the width. The view must carry RelativeLayout.LayoutParams.
 */
package com.tortavo.classcommonlib.utils;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.dimen.DimenUtil;

public class DragUtils {

	private View view;//要拖动的view
	private boolean isSetBorder = false;//是否设置了父view的边界
	private int parentLeft,parentTop,parentRight,parentBottom;
	/**
	 * Raw screen coordinates of the last handled touch, reset after each move so every step uses
	 * the delta since the previous event.
	 */
	private int sx,sy;
	private boolean isMove = false;//是否移动了
	private boolean enable = true;//是否可以进行拖动
	private boolean isDown = false;
	private boolean isScaleEnable = false;
	private View.OnClickListener onClickListener;
	private boolean isPoint = false;
	private ScaleGestureDetector scaleGestureDetector;

	public DragUtils(View view) {
		this.view = view;
		scaleGestureDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				KLog.d("scaleGestureDetector: w:h = " + layoutParams.width + ":" + layoutParams.height);
				int lw, lh;
				if (detector.getScaleFactor() == 1) {
					lw = 0;
				} else {
					if (detector.getScaleFactor() < 1) {
						// Steps are fixed per event: factor 0.9 gives -(1.9 * 15) = -28 px, and
						// factor 1.2 gives +12 px.
						lw = -(int) ((detector.getScaleFactor() + 1) * 15);
					} else {
						lw = (int) (detector.getScaleFactor() * 10);
					}
					layoutParams.width += lw;
					lh = (int) (layoutParams.width * 0.75) - layoutParams.height;//不能根据倍数计算高度，因为可能是负数，导致挤压拖变形
					layoutParams.height = (int) (layoutParams.width * 0.75);
					if (layoutParams.width < DimenUtil.dip2px(view.getContext(), 120)){
						layoutParams.width = DimenUtil.dip2px(view.getContext(), 120);
						layoutParams.height = DimenUtil.dip2px(view.getContext(), 90);
					}else if (layoutParams.width > DimenUtil.dip2px(view.getContext(), 360)){
						layoutParams.width = DimenUtil.dip2px(view.getContext(), 360);
						layoutParams.height = DimenUtil.dip2px(view.getContext(), 270);
					}else {
						// Example: width 400 to 412 and height 300 to 309 move the right margin by
						// 6 and the top margin by 4, keeping the center in place; clamped sizes
						// skip this shift.
						layoutParams.rightMargin -= lw / 2;//因为宽度改变的时候是以左右居中缩放的
						layoutParams.topMargin -= lh / 2;
					}

					view.setLayoutParams(layoutParams);
				}
				KLog.d("scaleGestureDetector: scale" + detector.getScaleFactor() + " scalePx=" + lw);
				// Returning false makes the detector keep measuring the scale factor from the
				// start of the gesture rather than from the last event.
				return false;
			}
		});
		init();
	}

	public void setOnClickListener(View.OnClickListener clickListener){
		this.onClickListener = clickListener;
	}

	/**
	 * 设置拖动是否可用
	 * @param enable
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setScaleEnable(boolean enable){
		this.isScaleEnable = enable;
	}

	/**
	 * Setting a border marks isSetBorder, so ACTION_DOWN stops overwriting these fields with the
	 * view's current margins.
	 */
	public void setParentBorder(int parentLeft,int parentTop,int parentRight,int parentBottom) {
		this.parentLeft = parentLeft;
		this.parentTop = parentTop;
		this.parentRight = parentRight;
		this.parentBottom = parentBottom;
		isSetBorder = true;
	}

	void init(){
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Pinch gestures are still fed when dragging is disabled, as long as isScaleEnable
				// is true.
				if (!enable) {
					if (isScaleEnable) {
						scaleGestureDetector.onTouchEvent(event);
					}
					return false;
				}
				if (isScaleEnable) {
					scaleGestureDetector.onTouchEvent(event);
				}
				KLog.d("setOnTouchListener:" + event.getAction());
				// getAction is not masked, so a second finger's pointer events carry index bits
				// and match no case. They fall to default, which clears isDown and stops dragging
				// during a pinch.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						isMove = false;
						isDown = true;
						sx = (int) event.getRawX();
						sy = (int) event.getRawY();
						if (!isSetBorder){
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
							parentLeft = layoutParams.leftMargin;
							parentTop = layoutParams.topMargin;
							parentRight = layoutParams.rightMargin;
							parentBottom = layoutParams.bottomMargin;
						}
						break;
					case MotionEvent.ACTION_MOVE:
						if (!enable || !isDown) {
							return false;
						}
						KLog.d("setOnTouchListener move" + isDown +" "+enable);
						isMove = true;
						int left, top, right, bottom;
						int x = (int) event.getRawX();
						int y = (int) event.getRawY();

						int dx = x - sx;
						int dy = y - sy;

						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
						left = layoutParams.leftMargin;
						top = layoutParams.topMargin;
						right = layoutParams.rightMargin;
						bottom = layoutParams.bottomMargin;

						int w = layoutParams.width;
						int h = layoutParams.height;

						top = top + dy;
						right = right - dx;

						int px = DensityUtil.getScreenWidth(view.getContext());
						int py = DensityUtil.getScreenHeight(view.getContext());

						// A finger moving right by dx lowers the right margin by dx. The right
						// margin is clamped to [0, screenWidth - w] and the top margin to [0,
						// screenHeight - h].
						if (right < 0) {
							right = 0;
						} else if (right > px - w) {
							right = px - w;
						}

						if (top < 0) {
							top = 0;
						} else if (top > py - h) {
							top = py - h;
						}

						layoutParams.topMargin = top;
						layoutParams.rightMargin = right;

						view.setLayoutParams(layoutParams);
						sx = (int) event.getRawX();
						sy = (int) event.getRawY();
						// 移动后继续走抬起时的点击判断
					case MotionEvent.ACTION_UP:
						// After a move isMove is true, so falling through from ACTION_MOVE never
						// clicks; a plain down then up does.
						if (onClickListener!=null&&!isMove){
								onClickListener.onClick(view);
							}
						break;
					default:
						isDown = false;
						break;
				}
				// Consuming every event while enabled keeps the view's own click handling from
				// running; clicks arrive only through onClickListener.
				return true;
			}
		});
	}

	public void refresh(){

	}
}
