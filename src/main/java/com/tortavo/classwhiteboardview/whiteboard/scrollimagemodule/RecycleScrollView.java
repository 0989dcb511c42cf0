/*
 * A vertical scroll view that stacks one inflated page view per ImageItemModule in a LinearLayout,
 * sizes each page from its image height/width ratio times the view width, and loads images with
 * Glide only for the current page and its neighbours. Scroll events map the offset to a 1-based
 * page number; when it changes, the pager listener is told and the loaded window moves. A width
 * change from ViewSizeChangeObserver posts a delayed rebuild that clears _list, runs reLoadList
 * and scrolls back to the saved percent. addList must run before the scroll and refresh methods
 * can work, and it is ignored while a list is held.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.utils.CachedThreadPool;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;
import com.tortavo.classwhiteboardview.whiteboard.utils.UtilsTools;
import com.tortavo.classwhiteboardview.whiteboard.utils.ViewSizeChangeObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecycleScrollView extends MyScrollView {

	public static final String TAG = "RecycleScrollView";

	private List<ImageItemModule> _list;

	private Context context;

	private LinearLayout linearLayout;

	/**
	 * Width used to turn each image ratio into a page height; while it stays 0 every page height
	 * and contentHeight are 0.
	 */
	private int rootViewWidth = 0;

	//当前scrollview
	private MyScrollView scrollView;

	//内容高度
	private int contentHeight = 0;

	//handler
	private Handler handler;

	//当前显示的序号
	private int curIndex = 1;

	private DrawPointListener drawPointListener;

	private boolean isCanScroll = false;


	private OnViewClickListener onViewClickListener;

	//当前显示的index
	private List<Integer> oldShowList = null;
	//重新加载图片
	private UpdateImageViewRunnable updateImageViewRunnable;
	/**
	 * Posted 50 ms after a width change; removing the pending copy first collapses a burst of size
	 * callbacks into one rebuild.
	 */
	private UpdateRunnable updateRunnable;
	// 显示页面改变
	private OnPagerSelectListener onPagerSelectListener;
	private OnRecycleScrollListener onRecycleScrollListener;

	private WhiteBoardView whiteBoardView;

	public RecycleScrollView(Context context) {
		super(context);
		init(context);
	}

	public RecycleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}


	public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
		this.onViewClickListener = onViewClickListener;
	}

	public void setDrawPointListener(DrawPointListener drawPointListener) {
		this.drawPointListener = drawPointListener;
	}

	public void setOnPagerSelectListener(OnPagerSelectListener onPagerSelectListener) {
		this.onPagerSelectListener = onPagerSelectListener;
	}

	public void setOnRecycleScrollListener(OnRecycleScrollListener onRecycleScrollListener) {
		this.onRecycleScrollListener = onRecycleScrollListener;
	}

	public RecycleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	//初始化视图和监听事件
	private void init(Context context) {
		this.context = context;
		inflate(context, R.layout.layout_recycle_scroll_view, this);
		scrollView = this;
		linearLayout = (LinearLayout)findViewById(R.id.ll_layout);
		initEvent();
		handler = new Handler(context.getMainLooper());

		updateRunnable = new UpdateRunnable();
		updateImageViewRunnable = new UpdateImageViewRunnable();
	}

	private void initEvent() {

		//检查视图大小
		ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
			@Override
			public void viewSize(int w, int h) {
				Log.d(TAG, "viewSize w=" + w + " h=" + h);
				// Only a width change triggers a rebuild; height-only changes are logged and
				// ignored.
				if (rootViewWidth == w) {
					return;
				}
				rootViewWidth = w;
				handler.removeCallbacks(updateRunnable);
				handler.postDelayed(updateRunnable, 50);
			}
		});
		scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
			@Override
			public void onScroll(int y, int oldy) {
				// Float division, so a contentHeight of 0 gives Infinity or NaN instead of
				// throwing.
				float percentY = y * 1.0f / contentHeight;
				// getScrollIndex is 0-based and the page number is 1-based; with two 800 px pages,
				// y=900 gives index 1 and page 2.
				int index = getScrollIndex(y);
				int showPagerId = index + 1;

				Log.d(TAG, "onScrollChange y=" + y + " oldy=" + oldy + " contentHeight=" + contentHeight + " percentY=" + percentY + "index=" + index+ " isReload="+isReload);

				// During a rebuild, scroll events caused by the new layout are neither reported as
				// a percent nor treated as page changes.
				if (isReload) {
					return;
				}

				if (onRecycleScrollListener != null) {
					onRecycleScrollListener.onScrollPercent(percentY);
				}

				// The listener and the image window are only touched when the page number actually
				// changes.
				if (showPagerId == curIndex) {
					return;
				}
				curIndex = showPagerId;
				if (onPagerSelectListener != null) {
					onPagerSelectListener.onPageSelect(_list.get(showPagerId-1).getDocId(), LoadImageUtils.getPageId(curIndex));
				}
				updateImageView();
			}
		});
	}


	/**
	 * Returns the 1-based page number, not a 0-based position.
	 */
	public int findFirstVisibleItemPosition() {
		return curIndex;
	}

	public boolean hasList() {
		return this._list != null ? true : false;
	}

	//添加数据
	public void addList(List<ImageItemModule> list, final WhiteBoardView whiteBoardView) {
		// A held list blocks re-adding; updateImageSize nulls _list first so reLoadList can pass
		// this check.
		if (_list != null) {
			return;
		}

		this._list = list;
		curIndex = 1;
		this.whiteBoardView= whiteBoardView;

		Log.d(TAG, "addList...." + getWidth() + ":" + getHeight());

		// A width of 0 before layout keeps the width already stored by the size observer.
		if (getWidth() != 0) {
			rootViewWidth = getWidth();
		}

		contentHeight = 0;
		int index = 0;
		for (ImageItemModule item : list) {

			View convertView = null;
			boolean isAdded = false;

			// A view kept on the item is already a child of linearLayout, so it is reused and not
			// added twice.
			if (item.getLayoutView() != null) {
				convertView = item.getLayoutView();
				isAdded = true;
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_imaegeodc_recycle, null);
			}


			item.setLayoutView(convertView);
			//添加视图
			if (!isAdded) {
				linearLayout.addView(convertView);
			}

			//设置高度
			int imageViewHeight = (int)((item.getImageTH() / item.getImageTW()) * rootViewWidth);
			// The cast holds because the view was added to the LinearLayout, which gives it
			// LinearLayout params.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)convertView.getLayoutParams();

			//显示, 移除图片
			if (item.isShow()) {
				releaseImageViewResouce(item.getDrawView());
				convertView.setLayoutParams(layoutParams);
			}
			item.setShow(false);
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = imageViewHeight;
			contentHeight += imageViewHeight;
			//初始化DrawView
			DrawView drawView = null;
			if (item.getDrawView() != null) {
				drawView = item.getDrawView();
			} else {
				drawView = (DrawView)convertView.findViewById(R.id.docImage);
			}

			// Page ids come from the 1-based position in the list.
			drawView.initDrawData(item.getDocId(), LoadImageUtils.getPageId(index + 1), whiteBoardView.getKey());
			drawView.setImageTrueH(item.getImageTH());
			drawView.setImageTrueW(item.getImageTW());

			item.setDrawView(drawView);
			//DrawView点击事件
			if (item.getDrawView() != null) {
				DrawView drawView1 = item.getDrawView();
				// Only addList registers click forwarding; reLoadList does not repeat this step.
				drawView1.setOnClickListener(new DrawView.OnClickListener() {
					@Override
					public void onClick() {
						if (onViewClickListener != null) {
							onViewClickListener.onClick();
						}
					}
				});
			}

			index++;
		}

		//显示第一页
		if (onPagerSelectListener != null) {
			// Reports page 1 once the list is built; reLoadList does not send this notice.
			onPagerSelectListener.onPageSelect(_list.get(curIndex-1).getDocId(), LoadImageUtils.getPageId(curIndex));
		}
		//显示图片的范围
		updateImageView();
	}


	//重新加载数据
	public void reLoadList(List<ImageItemModule> list, final WhiteBoardView whiteBoardView) {
		// Same build steps as addList minus click listeners and the first-page notice; reached
		// from updateImageSize after _list was nulled.
		if (_list != null) {
			return;
		}

		this._list = list;
		curIndex = 1;
		this.whiteBoardView= whiteBoardView;

		Log.d(TAG, "addList...." + getWidth() + ":" + getHeight());

		if (getWidth() != 0) {
			rootViewWidth = getWidth();
		}

		contentHeight = 0;
		int index = 0;
		for (ImageItemModule item : list) {

			View convertView = null;
			boolean isAdded = false;

			if (item.getLayoutView() != null) {
				convertView = item.getLayoutView();
				isAdded = true;
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_imaegeodc_recycle, null);
			}


			item.setLayoutView(convertView);
			//添加视图
			if (!isAdded) {
				linearLayout.addView(convertView);
			}

			//设置高度
			int imageViewHeight = (int)((item.getImageTH() / item.getImageTW()) * rootViewWidth);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)convertView.getLayoutParams();

			//显示, 移除图片
			if (item.isShow()) {
				releaseImageViewResouce(item.getDrawView());
			}
			item.setShow(false);
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = imageViewHeight;
			contentHeight += imageViewHeight;
			//初始化DrawView
			DrawView drawView = null;
			if (item.getDrawView() != null) {
				drawView = item.getDrawView();
			} else {
				drawView = (DrawView)convertView.findViewById(R.id.docImage);
			}

			drawView.initDrawData(item.getDocId(), LoadImageUtils.getPageId(index + 1), whiteBoardView.getKey());
			drawView.setImageTrueH(item.getImageTH());
			drawView.setImageTrueW(item.getImageTW());

			item.setDrawView(drawView);
			index++;
		}

		//显示图片的范围
		updateImageView();
	}

	/**
	 * Saved by scrollByPercent and scrollToPosition, not by user scrolling, and restored after a
	 * width-driven rebuild.
	 */
	private float curPercent = 0;
	//更新整体信息
	private void updateImageSize() {
		if (_list == null) {
			return;
		}
		// Set before rebuilding so onScroll ignores events until the posted runnable clears it.
		this.isReload = true;
		final float per = curPercent;
		List<ImageItemModule> adlist = _list;
		_list = null;

		Log.d(TAG, "onScrollChange updateImageSize adlist 1");
		reLoadList(adlist, whiteBoardView);

		Log.d(TAG, "onScrollChange updateImageSize adlist 2");
		// isReload is cleared before scrolling, so the scroll to the saved percent goes through
		// onScroll normally and can move curIndex and the image window.
		curIndex = 1;

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isReload = false;
				scrollByPercentDirect(per);
			}
		}, 10);
	}



	/**
	 * The view must be a DrawView; the point listener is attached on every load so each loaded
	 * page reports drawn points.
	 */
	private void loadImage(String url, ImageView imageview) {
		Log.d(TAG, "loadImage...");
		((DrawView)imageview).setDrawPointListener(drawPointListener);
		RequestOptions options = new RequestOptions();
		options.placeholder(R.drawable.background_scrollimage_defult);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.skipMemoryCache(false);
		options.dontAnimate();
		options.error(R.drawable.background_scrollimage_defult);
		options.fitCenter();

		// Strings starting with "/" are loaded as local files; anything else is handed to Glide as
		// a URL string.
		if (url.startsWith("/")) {
			loadLocalUrl(url, options, imageview);
		} else {
			loadUrl(url,options, imageview);
		}

	}

	private void loadUrl(String url, RequestOptions options, ImageView imageview) {
		Glide.with(context).load(url).apply(options).into(imageview);
	}

	private void loadLocalUrl(String path, RequestOptions options, ImageView imageview) {
		File file = new File(path);
		Glide.with(context).load(file).apply(options).into(imageview);
	}


	private boolean isReload = false;

	//主线程更新view
	private void updateImageView() {
		// Builds the window around the current page, hides the indices getOnlyList1 returns for
		// the old and new windows, then shows the new window; showImageView skips pages already
		// shown, so pages staying in view are not reloaded.
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<Integer> showRangeList = getShowRangeIndex(curIndex - 1);
				if (showRangeList == null) {
					return;
				}
				List<Integer> showChangeList = UtilsTools.getOnlyList1(oldShowList, showRangeList);
				//移除不再显示的图片
				for (Integer index : showChangeList) {
					hidenImageView(index);
				}
				//显示要显示的图片
				for (Integer index : showRangeList) {
					showImageView(index);
				}

				oldShowList = showRangeList;
			}
		});
	}



	/**
	 * Runs the same steps as the runnable posted by updateImageView, as a reusable instance.
	 */
	private class UpdateImageViewRunnable implements Runnable {
		@Override
		public void run () {
			List<Integer> showRangeList = getShowRangeIndex(curIndex - 1);
			if (showRangeList == null) {
				return;
			}
			List<Integer> showChangeList = UtilsTools.getOnlyList1(oldShowList, showRangeList);
			//移除不再显示的图片
			for (Integer index : showChangeList) {
				hidenImageView(index);
			}
			//显示要显示的图片
			for (Integer index : showRangeList) {
				showImageView(index);
			}

			oldShowList = showRangeList;
		}
	}


	private class UpdateRunnable implements Runnable {
		@Override
		public void run () {
			updateImageSize();
		}
	}


	//显示图片
	private void showImageView(final int index) {
		if (_list == null) {
			return;
		}
		if (index < 0 || index >= _list.size()) {
			return;
		}
		final ImageItemModule imageItemModule = _list.get(index);

		//已显示
		if (imageItemModule.isShow()) {
			return;
		}

		imageItemModule.setShow(true);
		// Relies on linearLayout children being in list order, as addList adds them.
		View view = linearLayout.getChildAt(index);

		final DrawView drawView = (DrawView)view.findViewById(R.id.docImage);
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadImage(imageItemModule.getImageUrl(), drawView);
			}
		});
	}

	//移除图片
	private void hidenImageView(final int index) {
		if (_list == null) {
			return;
		}
		if (index < 0 || index >= _list.size()) {
			return;
		}

		final ImageItemModule imageItemModule = _list.get(index);

		//已隐藏
		if (!imageItemModule.isShow()) {
			// Pages already hidden are left alone, so the placeholder is not reloaded twice.
			return;
		}

		imageItemModule.setShow(false);
		View view = linearLayout.getChildAt(index);
		final DrawView drawView = (DrawView)view.findViewById(R.id.docImage);
		handler.post(new Runnable() {
			@Override
			public void run() {
				releaseImageViewResouce(drawView);
			}
		});

	}

	//获取index
	private int getScrollIndex(int scrollY) {
		// Walks cumulative page heights and returns the first page whose bottom is below scrollY;
		// with pages of 800 px, y=799 gives 0 and y=800 gives 1.
		int curHeight = 0;
		int index = 0;
		for (ImageItemModule item: _list) {

			curHeight += (int)((item.getImageTH() / item.getImageTW()) * rootViewWidth);
			if (curHeight > scrollY) {
				return index >= 0 ? index : 0;
			}
			index++;
		}
		// An offset at or past the total height, including when every height is 0, falls back to
		// page 0.
		return 0;
	}

	//获取要显示的当前及前后图片
	private List<Integer> getShowRangeIndex(int index) {

		// The window is the page plus its neighbours within bounds: for 5 pages, index 0 gives [0,
		// 1], index 2 gives [2, 1, 3] and index 4 gives [4, 3].
		if (_list == null) {
			return null;
		}

		if (index < 0) {
			return null;
		}

		List<Integer> list = new ArrayList<>();
		list.add(index);

		if (index == 0) {
			int nextIndex = index + 1;

			if (nextIndex < _list.size()) {
				list.add(nextIndex);
			}
		} else {
			list.add(index - 1);
			int nextIndex = index + 1;

			if (nextIndex < _list.size()) {
				list.add(nextIndex);
			}
		}
		return list;
	}

	//判断item是否在index数组中
	private boolean isInShowList(List<Integer> list, int index) {
		boolean isIn = false;

		for (Integer integer: list) {
			// The Integer is unboxed here, so values are compared, not references.
			if (integer == index) {
				isIn = true;
				break;
			}
		}

		return isIn;
	}

	//移除图片
	private void releaseImageViewResouce(ImageView imageview) {
		Log.d(TAG, "unloadImage...");
		RequestOptions options = new RequestOptions();
		options.placeholder(R.drawable.background_scrollimage_defult);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.skipMemoryCache(true);
		options.dontAnimate();
		options.error(R.drawable.background_scrollimage_defult);
		options.fitCenter();
		Glide.with(context).load(Integer.valueOf(R.drawable.background_scrollimage_defult)).apply(options).into(imageview);
	}

	/**
	 * Smoothly scrolls by the gap to the target; with contentHeight 4000, percent 0.5 and scrollY
	 * 1000, it scrolls down 1000 px.
	 */
	public void scrollByPercent(float percent) {
		if (_list == null) {
			return;
		}

		this.curPercent = percent;

		int scrollYHeight = (int)(percent * contentHeight);
		int scrollY = scrollView.getScrollY();
		scrollView.smoothScrollBy(0, scrollYHeight - scrollY);
	}

	/**
	 * Jumps without animation and does not update curPercent.
	 */
	public void scrollByPercentDirect(float percent) {
		if (_list == null) {
			return;
		}
		int scrollYHeight = (int)(contentHeight * percent);
		Log.d(TAG, "onScrollChange scrollByPercentDirect percent="+percent + "  scrollPos=" + scrollYHeight);
		scrollView.scrollTo(0, scrollYHeight);
	}

	/**
	 * Position is 0-based; with 800 px pages, position 2 scrolls to 1600. A position past the end
	 * scrolls to the total height.
	 */
	public void scrollToPosition(int position) {
		if (_list == null) {
			return;
		}
		int index = 0;
		int height = 0;
		for (ImageItemModule item : _list) {
			if (index < position) {
				height += (int)((item.getImageTH() / item.getImageTW()) * rootViewWidth);
			} else {
				break;
			}
			index++;
		}

		curPercent = height * 1.0f / contentHeight;

		scrollView.scrollTo(0, height);
	}

	/**
	 * Scroll locking is delegated to MyScrollView.setCanScroll1.
	 */
	public void setCanScroll(boolean isCanScroll) {
		scrollView.setCanScroll1(isCanScroll);
	}

	/**
	 * pageId is parsed as a 1-based page number; a non-numeric id is caught and logged, and an
	 * out-of-range one finds no child.
	 */
	public void refreshDrawView(String docId, String pageId) {
		try {
			int index = Integer.valueOf(pageId);
			View view = linearLayout.getChildAt(index-1);
			if (view != null) {
				DrawView drawView = (DrawView)view.findViewById(R.id.docImage);
				if (drawView != null) {
					drawView.refresh();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unlike refreshDrawView, a non-numeric pageId here throws NumberFormatException to the
	 * caller.
	 */
	public void refreshPage(String docId, String pageId) {
		int index = Integer.valueOf(pageId);
		View view = linearLayout.getChildAt(index-1);
		if (view!=null) {
			DrawView drawView = (DrawView)view.findViewById(R.id.docImage);
			if (drawView!=null) {
				drawView.refreshForDelete();
			}
		}
	}

	public void showLaserPen(PointInfo pointInfo) {
		//绘制激光
		int index = Integer.valueOf(pointInfo.getPagerId());
		View view = linearLayout.getChildAt(index - 1);
		if (view != null) {
			DrawView drawView = (DrawView)view.findViewById(R.id.docImage);
			if (drawView != null) {
				// Both coordinates below 0.01 act as the signal to clear the laser pointer; any
				// other point draws it.
				if (pointInfo.x < 0.01 && pointInfo.y < 0.01) {
					drawView.removeLaserPen();
				} else {
					drawView.addLaserPen(pointInfo);
				}
			}
		}
	}


}
