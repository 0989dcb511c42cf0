/*
 * Builds a tool bar of up to four image buttons (hand raise, courseware, announcement and answer
 * tool), each created in code rather than inflated. Each button's clicks go to an optional
 * listener that the owner sets with a setter. The add methods attach a button and size it to 28dp
 * square with 5dp side margins. The remove methods detach it. After every add or remove the bar
 * re-checks its child count, showing itself while it has any child and going GONE when it has
 * none.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classcommonlib.utils.dimen.DimenUtil;
import com.tortavo.classcommonlib.view.base.BaseLinearLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class ToolsBarView extends BaseLinearLayout{

	/**
	 * Created in code in initView rather than found in the inflated layout, so each one stays
	 * detached until its add method attaches it.
	 */
	private HandleUpView handleUpBtn;
	private AppCompatImageView courseBtn;
	private AppCompatImageView adBtn;
	private AppCompatImageView examBtn;

	/**
	 * The forwarders set up in initView read these listener fields at click time, so a setter can
	 * be called before or after they exist; with a null listener the event is simply dropped.
	 */
	private HandleUpView.OnHandleUpViewListener onHandleUpViewListener;
	public void setOnHandleUpViewListener(HandleUpView.OnHandleUpViewListener onHandleUpViewListener) {
		this.onHandleUpViewListener = onHandleUpViewListener;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.layout_toolsbar_view;
	}

	private OnCourseViewListener onCourseViewListener;
	public void setOnCourseViewListener(OnCourseViewListener onCourseViewListener) {
		this.onCourseViewListener = onCourseViewListener;
	}
	public interface OnCourseViewListener {
		void onClick();
	}

	private OnAdViewListener onAdViewListener;
	public void setOnAdViewListener(OnAdViewListener onAdViewListener) {
		this.onAdViewListener = onAdViewListener;
	}
	public interface OnAdViewListener {
		void onClick();
	}


	private OnExamViewListener onExamViewListener;
	public void setOnExamViewListener(OnExamViewListener onExamViewListener) {
		this.onExamViewListener = onExamViewListener;
	}
	public interface OnExamViewListener {
		void onClick();
	}

	public ToolsBarView(Context context) {
		super(context);
	}

	public ToolsBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public AppCompatImageView getCourseBtn(){
		return courseBtn;
	}

	public HandleUpView getHandleUpBtn(){
		return handleUpBtn;
	}

	@Override
	protected void initView() {
		// The order of creation here doesn't set the order on screen; buttons appear in the order
		// their add methods are called, because addView appends.
		courseBtn = new AppCompatImageView(getContext());
		adBtn = new AppCompatImageView(getContext());
		handleUpBtn = new HandleUpView(getContext());
		examBtn = new AppCompatImageView(getContext());

		handleUpBtn.setImageResource(R.drawable.selector_handleup);
		courseBtn.setImageResource(R.drawable.course_icon);
		adBtn.setImageResource(R.drawable.ad_icon);
		examBtn.setImageResource(R.drawable.examshow_icon);
		// This inner listener is registered once and relays both hand events to whatever outer
		// listener is current at the time, ignoring them while none is set.
		handleUpBtn.setOnHandleUpViewListener(new HandleUpView.OnHandleUpViewListener() {
			@Override
			public void onHandleUp() {
				if(onHandleUpViewListener != null) onHandleUpViewListener.onHandleUp();
			}

			@Override
			public void onHandleDown() {
				if(onHandleUpViewListener != null) onHandleUpViewListener.onHandleDown();
			}
		});
		courseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(onCourseViewListener != null) {
					onCourseViewListener.onClick();
				}
			}
		});
		adBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(onAdViewListener != null) {
					onAdViewListener.onClick();
				}
			}
		});
		examBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(onExamViewListener != null) {
					onExamViewListener.onClick();
				}
			}
		});
	}

	/**
	 *  添加举手按钮
	 */
	public void addHandUpBtn(){
		// Attaching only when the button has no parent keeps a repeated call from throwing, since
		// addView rejects a view that already has one; size and margins are still applied again on
		// every call.
		if(handleUpBtn.getParent() == null) this.addView(handleUpBtn);
		setViewAttr(handleUpBtn);
	}
	/**
	 *  添加公告按钮
	 */
	public void addAdBtn(){
		if(adBtn.getParent() == null) this.addView(adBtn);
		setViewAttr(adBtn);
	}
	/**
	 *  添加课件按钮
	 */
	public void addCourseBtn(){
		if(courseBtn.getParent() == null) this.addView(courseBtn);
		setViewAttr(courseBtn);
	}
	/**
	 *  添加作答工具按钮
	 */
	public void addExamBtn(){
		if(examBtn.getParent() == null) this.addView(examBtn);
		setViewAttr(examBtn);
	}

	public void removeExamBtn(){
		// Removes only when this bar is the parent, so calling it for a button that was never
		// added just re-checks visibility.
		if(examBtn.getParent() == this)this.removeView(examBtn);
		updateVisable();
	}

	@Override
	protected void initData() {}

	public void removeHandleUpBtn(){
		// initData runs on the hand button even when it isn't attached, before the parent check.
		handleUpBtn.initData();
		if(handleUpBtn.getParent() == this) this.removeView(handleUpBtn);
		updateVisable();
	}

	public void removeAdBtn(){
		if(adBtn.getParent() == this)this.removeView(adBtn);
		updateVisable();
	}

	public void removeCourseBtn(){
		if(courseBtn.getParent() == this)this.removeView(courseBtn);
		updateVisable();
	}

	private void setViewAttr(View child){
		// The cast needs the LinearLayout params that addView gives a child of this bar, so this
		// must run after the child is attached. Each button becomes 28dp square with 5dp on either
		// side, 38dp of row width per button, each value converted to pixels for the display
		// density.
		LayoutParams imageParams = (LayoutParams) child.getLayoutParams();
		imageParams.leftMargin = DimenUtil.dip2px(getContext(),5);
		imageParams.rightMargin = DimenUtil.dip2px(getContext(),5);
		imageParams.width = DimenUtil.dip2px(getContext(),28);
		imageParams.height = DimenUtil.dip2px(getContext(),28);
		child.setLayoutParams(imageParams);
		updateVisable();
	}


	private boolean hasBtns(){
		// Counts every child, including any that come from the inflated layout, not just the four
		// buttons.
		return getChildCount() > 0;
	}

	private void updateVisable(){
		// Example: removing the last attached button leaves getChildCount at 0, so the bar goes
		// GONE and frees its space; adding any button makes it VISIBLE again.
		if(hasBtns())setVisibility(VISIBLE);
		else setVisibility(GONE);
	}

	public interface OnHandleUpViewListener{
		void onHandleUp();
		void onHandleDown();
	}
}
