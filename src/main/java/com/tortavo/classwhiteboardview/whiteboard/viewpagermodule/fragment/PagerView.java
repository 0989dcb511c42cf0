/*
 * Shows the same page display as PagerFragment, but as a reusable RelativeLayout instead of a
 * fragment. The superclass constructor inflates the layout and runs initView, which adds a centred
 * DrawView and a layout listener. Page data arrive later through setData, which configures the
 * drawing view, installs listener bridges and starts the Glide load. The drawing view is resized
 * to the image's aspect ratio on root size changes and after each successful load. reloadImage
 * depends on setData having stored pageUrl.
 */
package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WhiteBoardLoadListener;
import com.tortavo.classwhiteboardview.whiteboard.utils.UtilsTools;

import java.io.File;

/**
 * 播放教学资源控件（图片页面的form 表单）
 */

public class PagerView extends BaseRelativeLayout {

    /**
     * None of these fields has an initializer. initView runs from the superclass constructor
     * before field initializers would run, so an initializer here would wipe out what initView
     * set.
     */
    private String pageUrl;
    /************ 文档 id  *************/
    private String docID;
    /************ 文档页码 id  *************/
    private String pageId;
    private float imageTrueWidth;
    private float imageTrueHeight;
    private float imageViewW;
    private float imageViewH;
    private RelativeLayout fragmentRootView;
    private DrawPointListener drawPointListener;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Last root size seen by the layout listener, used only to detect size changes.
     */
    private float rootViewH;
    private float rootViewW;
    private DoodleView myDrawView;
    private WhiteBoardLoadListener whiteBoardLoadListener;
    private boolean isWhiteBoard;
    private String key;
    private OnViewClickListener onViewClickListener;

    public PagerView(@NonNull Context context) {
        super(context);
    }

    public PagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment;
    }

    @Override
    protected void initView() {
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fragmentRootView = (RelativeLayout) findViewById(R.id.fragmentRootView);
        // Same change detection as PagerFragment: zero-sized passes are skipped, and only a real
        // size change resizes the drawing view. This stops the layout requested by setLayoutParams
        // from looping.
        fragmentRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (fragmentRootView.getHeight() * fragmentRootView.getWidth() == 0) {
                    return;
                }
                if (rootViewH != fragmentRootView.getHeight() || rootViewW != fragmentRootView.getWidth()) {
                    rootViewH = fragmentRootView.getHeight();
                    rootViewW = fragmentRootView.getWidth();
                    getImageViewSize();
                }
            }
        });
        myDrawView = new DrawView(getContext());
        /**
         * 图片进行居中显示
         */
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The drawing view has no page data yet at this point; setData supplies it.
        fragmentRootView.addView((View) myDrawView, layoutParams);

    }

    private void initPager() {
        loadImage(pageUrl, myDrawView);
    }

    /**
     * Stores the page data, then configures the drawing view and loads the image. The drawing view
     * exists from construction, so this can run any time after that. Height comes before width in
     * the parameters. Calling it again replaces the bridges and starts a new load.
     */
    public void setData(String key,String pageUrl,String docID, String pageId, boolean isWhiteBoard, int imageTrueH, int imageTrueW){
        this.pageUrl = pageUrl;
        this.docID = docID;
        this.pageId = pageId;
        this.imageTrueWidth = imageTrueW;
        this.imageTrueHeight = imageTrueH;
        this.isWhiteBoard = isWhiteBoard;
        this.key = key;

        // initDrawData receives the identifiers before the image load that starts at the end of
        // this method.
        myDrawView.initDrawData(docID, pageId, key);
        myDrawView.setImageTrueW(imageTrueWidth);
        myDrawView.setImageTrueH(imageTrueHeight);

        // The bridges read this view's listener fields when an event fires, so the setters can be
        // called before or after setData.
        myDrawView.setViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                if (null != onViewClickListener) {
                    onViewClickListener.onClick();
                }
            }
        });
        myDrawView.setWhiteBoardLoadListener(new WhiteBoardLoadListener() {
            @Override
            public void onImageSizeChange(float scaleX, float scaleY, int viewWidth, int viewHight) {
                if (null != whiteBoardLoadListener) {
                    whiteBoardLoadListener.onImageSizeChange(scaleX, scaleY, viewWidth, viewHight);
                }
            }
        });
        myDrawView.setDrawPointListener(new DrawPointListener() {
            @Override
            public void drawPointStart(BaseLineInfo postPointInfo) {
                if (null != PagerView.this.drawPointListener) {
                    PagerView.this.drawPointListener.drawPointStart(postPointInfo);
                }
            }

            @Override
            public void drawPoint(PostPointInfo postPointInfo) {
                if (null != PagerView.this.drawPointListener) {
                    PagerView.this.drawPointListener.drawPoint(postPointInfo);
                }
            }

            @Override
            public void drawPointEnd(PostPointInfo postPointInfo) {
                if (null != PagerView.this.drawPointListener) {
                    PagerView.this.drawPointListener.drawPointEnd(postPointInfo);
                }
            }

            @Override
            public void moveAndScaling(PostPointInfo postPointInfo) {
                if (null != PagerView.this.drawPointListener) {
                    PagerView.this.drawPointListener.moveAndScaling(postPointInfo);
                }
            }

            @Override
            public void rotatDegree(int degree) {
                if (null != PagerView.this.drawPointListener) {
                    PagerView.this.drawPointListener.rotatDegree(degree);
                }
            }

            @Override
            public void drawText(TextInfo textInfo) {
                if (null != PagerView.this.drawPointListener) {
                    PagerView.this.drawPointListener.drawText(textInfo);
                }
            }
        });
        initPager();

    }

    public void loadImage(String url, DoodleView imageView) {
        RequestOptions options = new RequestOptions();
        Log.d("loadImage:","url  " + url + " getContext= " + getContext().getPackageName());
        // On a whiteboard the placeholder drawable is looked up by name: "bk1" maps to the
        // bk0_ruida drawable, and any other url is used as the name directly. Only the placeholder
        // name changes; the request below still uses url.
        if (isWhiteBoard && !TextUtils.isEmpty(url)) {
            String drawableName = "bk1".equals(url) ? "bk0_ruida" : url;
            options.placeholder(getContext().getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName()));
        } else {
            options.placeholder(R.drawable.background_scrollimage_defult);
        }
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Bypasses the in-memory cache so each load reads from disk or the network, while
        // DiskCacheStrategy.ALL still caches on disk.
        options.skipMemoryCache(true);
        options.dontAnimate();
        // Glide.with fails for a destroyed Activity, so loading stops here; a context that is not
        // an Activity skips this check.
        if (getContext() instanceof Activity && UtilsTools.isDestroy((Activity) getContext())) {
            return;
        }
        // Values starting with "/" load as files; other strings go to Glide unchanged.
        if (url.startsWith("/")) {
            loadLocalUrl(url, options, imageView);
        } else {
            loadUrl(url, options, imageView);
        }
    }

    private void loadUrl(String url, RequestOptions options, DoodleView imageView) {
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show its own failure drawable; the drawing
                        // view keeps its current size.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Resizes and redraws once the image is ready; returning false still lets
                        // Glide set the drawable on the view.
                        getImageViewSize();
                        drawItem();
                        return false;
                    }
                }).into((ImageView) imageView);
    }

    private void loadLocalUrl(String url, RequestOptions options, DoodleView imageView) {
        File file = new File(url);
        Glide.with(getContext())
                .load(file)
                .apply(options)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        getImageViewSize();
                        drawItem();
                        return false;
                    }
                }).into((ImageView) imageView);
    }

    public void setDrawPointListener(DrawPointListener drawPointListener) {
        this.drawPointListener = drawPointListener;
    }

    public void setWhiteBoardLoadListener(WhiteBoardLoadListener whiteBoardLoadListener) {
        this.whiteBoardLoadListener = whiteBoardLoadListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Redraws the doodle layer through the drawing view.
     */
    public void drawItem() {
        if (myDrawView != null) {
            myDrawView.refresh();
        }
    }

    public DoodleView getDrawView() {
        return myDrawView;
    }


    /**
     * Fits the drawing view inside the root at the image's ratio. Example: a 900 x 1200 root (v1 =
     * 1.333) with a 1200 x 900 image (v2 = 0.75) fills the width, giving 900 x 675. A 900 x 600
     * root (v1 = 0.667 < 0.75) fills the height instead: 600 high and 800 wide.
     */
    private void getImageViewSize() {
        final float rootViewH = fragmentRootView.getHeight();
        final float rootViewW = fragmentRootView.getWidth();
        // Skips when the root is not laid out or an image dimension is 0, which also avoids
        // division by zero.
        if (rootViewH * rootViewW * imageTrueWidth * imageTrueHeight != 0) {
            final float v1 = rootViewH / rootViewW;
            final float v2 = imageTrueHeight / imageTrueWidth;
            //根部布局更扁长 那么以宽度为坐标
            if (v1 >= v2) {
                imageViewW = rootViewW;
                imageViewH = rootViewW * v2;
            }
            //根部布局更扁短 那么以高度为坐标
            else {
                imageViewH = rootViewH;
                imageViewW = rootViewH / v2;
            }
            if (null != myDrawView) {
                // Keeps the LayoutParams from addView, including CENTER_IN_PARENT, and changes
                // only the size.
                ViewGroup.LayoutParams layoutParams1 = ((ImageView) myDrawView).getLayoutParams();
                layoutParams1.height = (int) imageViewH;
                layoutParams1.width = (int) imageViewW;
                ((ImageView) myDrawView).setLayoutParams(layoutParams1);
            }
        }
    }

    /**
     * Loads pageUrl again, as stored by setData.
     */
    public void reloadImage() {
        loadImage(pageUrl, myDrawView);
    }

    @Override
    protected void initData() {

    }
}
