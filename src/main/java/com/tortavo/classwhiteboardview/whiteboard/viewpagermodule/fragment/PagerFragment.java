/*
 * Fragment that shows one document or whiteboard page: a DrawView (a DoodleView that is also an
 * ImageView) is added centred in the inflated root, and Glide loads the page image into it. Page
 * data arrive as arguments built by newInstance and are read in onCreate, before onCreateView uses
 * them. The drawing view's click, size and drawing callbacks are forwarded to listeners held in
 * fields, which are read at event time. The drawing view is resized to the image's aspect ratio
 * whenever the root's size changes and whenever an image finishes loading.
 */
package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.tortavo.classwhiteboardview.doodle.utils.StringUtils;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.core.WhiteBoardLoadListener;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.classwhiteboardview.whiteboard.utils.Utils;

import java.io.File;

public class PagerFragment extends Fragment
{
    /**
     * Image source: a value starting with "/" is loaded as a local file and anything else is
     * passed to Glide unchanged; on a whiteboard it also names the placeholder drawable.
     */
    private String pageUrl;
    /************ 文档 id  *************/
    private String docID;
    /************ 文档页码 id  *************/
    private String pageId;
    /**
     * Pixel size of the source image, read from int arguments; a zero in either leaves the drawing
     * view at its initial MATCH_PARENT size, because getImageViewSize then skips the computation.
     */
    private float imageTrueWidth;
    private float imageTrueHeight;
    private float imageViewW;
    private float imageViewH;
    private RelativeLayout fragmentRootView;
    private DrawPointListener drawPointListener;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Last root size seen by the layout listener, used only to detect changes; getImageViewSize
     * reads the live size into locals of the same name.
     */
    private float rootViewH;
    private float rootViewW;
    private DoodleView myDrawView;
    private WhiteBoardLoadListener whiteBoardLoadListener;
    private boolean isWhiteBoard;
    private String key;
    private OnViewClickListener onViewClickListener;
    /**
     * Kept in a field so onDestroyView can remove it from the view tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments (fragment created other than by newInstance), every page field stays
        // null, zero or false.
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            pageUrl = arguments.getString("pageUrl");
            docID = arguments.getString("docID");
            pageId = arguments.getString("pageId");
            // newInstance stores these as ints; they are widened to float here so the aspect-ratio
            // division in getImageViewSize is not integer division.
            imageTrueWidth = arguments.getInt("imageTrueW");
            imageTrueHeight = arguments.getInt("imageTrueH");
            isWhiteBoard = arguments.getBoolean("isWhiteBoard", false);
            key = arguments.getString("key");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View inflate = inflater.inflate(R.layout.layout_fragment, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View view)
    {
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fragmentRootView = (RelativeLayout) view.findViewById(R.id.fragmentRootView);
        rootLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {

            @Override
            public void onGlobalLayout()
            {
                // Skips layout passes that happen before the root has a real size; a zero width or
                // height would make the ratio in getImageViewSize meaningless.
                if (fragmentRootView.getHeight() * fragmentRootView.getWidth() == 0)
                {
                    return;
                }
                // Only a real size change triggers resizing; setLayoutParams inside
                // getImageViewSize requests another layout, and without this check every pass
                // would resize again.
                if (rootViewH != fragmentRootView.getHeight() || rootViewW != fragmentRootView.getWidth())
                {
                    rootViewH = fragmentRootView.getHeight();
                    rootViewW = fragmentRootView.getWidth();
                    getImageViewSize();
                }
            }
        };
        fragmentRootView.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener);
        myDrawView = new DrawView(getContext());
        /**
         * 图片进行居中显示
         */
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        fragmentRootView.addView((View) myDrawView, layoutParams);
        // The page identifiers reach the drawing view before the image load starts, and initPager
        // runs only after all three listener bridges are installed.
        myDrawView.initDrawData(docID, pageId, key);
        myDrawView.setImageTrueW(imageTrueWidth);
        myDrawView.setImageTrueH(imageTrueHeight);

        // Each bridge checks the fragment's listener when the event fires, so a listener set after
        // creation is picked up; events that arrive while no listener is set are dropped.
        myDrawView.setViewClickListener(new OnViewClickListener()
        {
            @Override
            public void onClick()
            {
                if (null != onViewClickListener)
                {
                    onViewClickListener.onClick();
                }
            }
        });
        myDrawView.setWhiteBoardLoadListener(new WhiteBoardLoadListener()
        {
            @Override
            public void onImageSizeChange(float scaleX, float scaleY, int viewWidth, int viewHight)
            {
                if (null != whiteBoardLoadListener)
                {
                    whiteBoardLoadListener.onImageSizeChange(scaleX, scaleY, viewWidth, viewHight);
                }
            }
        });
        myDrawView.setDrawPointListener(new DrawPointListener()
        {
            @Override
            public void drawPointStart(BaseLineInfo postPointInfo)
            {
                if (null != PagerFragment.this.drawPointListener)
                {
                    PagerFragment.this.drawPointListener.drawPointStart(postPointInfo);
                }
            }

            @Override
            public void drawPoint(PostPointInfo postPointInfo)
            {
                if (null != PagerFragment.this.drawPointListener)
                {
                    PagerFragment.this.drawPointListener.drawPoint(postPointInfo);
                }
            }

            @Override
            public void drawPointEnd(PostPointInfo postPointInfo)
            {
                if (null != PagerFragment.this.drawPointListener)
                {
                    PagerFragment.this.drawPointListener.drawPointEnd(postPointInfo);
                }
            }

            @Override
            public void moveAndScaling(PostPointInfo postPointInfo)
            {
                if (null != PagerFragment.this.drawPointListener)
                {
                    PagerFragment.this.drawPointListener.moveAndScaling(postPointInfo);
                }
            }

            @Override
            public void rotatDegree(int degree)
            {
                if (null != PagerFragment.this.drawPointListener)
                {
                    PagerFragment.this.drawPointListener.rotatDegree(degree);
                }
            }

            @Override
            public void drawText(TextInfo textInfo)
            {
                if (null != PagerFragment.this.drawPointListener)
                {
                    PagerFragment.this.drawPointListener.drawText(textInfo);
                }
            }
        });
        initPager();
    }

    private void initPager()
    {
        loadImage(pageUrl, myDrawView);
    }

    public void loadImage(String url, DoodleView imageView)
    {
        RequestOptions options = new RequestOptions();
        // getContext() is dereferenced here, so this must only run while the fragment is attached.
        Log.d("loadImage:","url  " + url + " getContext= " + getContext().getPackageName());
        // On a whiteboard the url doubles as a drawable resource name for the placeholder. "bk1"
        // is first swapped for PublicData.wbBk1Url when that is set, and the swapped value is also
        // what gets loaded below. getIdentifier returns 0 when no drawable of that name exists.
        if (isWhiteBoard && !TextUtils.isEmpty(url))
        {
            if ("bk1".equals(url) && !StringUtils.isEmpty(PublicData.wbBk1Url))
            {
                url = PublicData.wbBk1Url;
            }
            options.placeholder(getContext().getResources().getIdentifier(url, "drawable", getContext().getPackageName()));
        }
        else
        {
            options.placeholder(R.drawable.background_scrollimage_defult);
        }
        // The placeholder shows while loading; dontAnimate makes the loaded image replace it
        // without a cross-fade.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.dontAnimate();
        // Absolute file-system paths go through a File model; URLs and other strings go to Glide
        // unchanged.
        if (url.startsWith("/"))
        {
            loadLocalUrl(url, options, imageView);
        }
        else
        {
            loadUrl(url, options, imageView);
        }
    }

    private void loadUrl(String url, RequestOptions options, DoodleView imageView){
        // Glide.with throws for a destroyed Activity, so the request is abandoned when the context
        // is reported destroyed.
        if (Utils.isDestroy(getContext())){
            return;
        }
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>(){

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself, including showing
                        // any error drawable from the options.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Once the bitmap is ready, the view is sized to the image's ratio and the
                        // doodle layer is redrawn; returning false still lets Glide set the
                        // drawable on the view.
                        getImageViewSize();
                        drawItem();
                        return false;
                    }
                }).into((ImageView) imageView);
    }
    private void loadLocalUrl(String url, RequestOptions options, DoodleView imageView){
        // Same destroyed-context guard as in loadUrl.
        if (Utils.isDestroy(getContext())){
            return;
        }
        File file = new File(url);
        Glide.with(getContext())
                .load(file)
                .apply(options)
                .listener(new RequestListener<Drawable>(){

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

    public void setDrawPointListener(DrawPointListener drawPointListener)
    {
        this.drawPointListener = drawPointListener;
    }

    public void setWhiteBoardLoadListener(WhiteBoardLoadListener whiteBoardLoadListener)
    {
        this.whiteBoardLoadListener = whiteBoardLoadListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener)
    {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Asks the drawing view to redraw; does nothing after onDestroy has set it to null.
     */
    public void drawItem()
    {
        if (myDrawView != null)
        {
            myDrawView.refresh();
        }
    }

    public DoodleView getDrawView()
    {
        return myDrawView;
    }


    /**
     * Fits the drawing view inside the root at the image's aspect ratio. Example: a root 1000 wide
     * by 800 high and a 1920x1080 image give v1 = 0.8 and v2 = 0.5625. Since v1 >= v2 the width
     * fills, giving 1000 x 562 after the int cast. With a 1000 x 500 root, v1 = 0.5 < v2, so the
     * height fills: 500 high and 500 / 0.5625 = 888 wide.
     */
    private void getImageViewSize()
    {
        final float rootViewH = fragmentRootView.getHeight();
        final float rootViewW = fragmentRootView.getWidth();
        // A zero factor means the root is not laid out yet or the image size is unknown; skipping
        // then also avoids dividing by zero.
        if (rootViewH * rootViewW * imageTrueWidth * imageTrueHeight != 0)
        {
            final float v1 = rootViewH / rootViewW;
            final float v2 = imageTrueHeight / imageTrueWidth;
            //根部布局更扁长 那么以宽度为坐标
            if (v1 >= v2)
            {
                imageViewW = rootViewW;
                imageViewH = rootViewW * v2;
            }
            //根部布局更扁短 那么以高度为坐标
            else
            {
                imageViewH = rootViewH;
                imageViewW = rootViewH / v2;
            }
            if (null != myDrawView)
            {
                // Reuses the LayoutParams that addView attached, so the CENTER_IN_PARENT rule is
                // kept and only width and height change.
                ViewGroup.LayoutParams layoutParams1 = ((ImageView) myDrawView).getLayoutParams();
                layoutParams1.height = (int) imageViewH;
                layoutParams1.width = (int) imageViewW;
                ((ImageView) myDrawView).setLayoutParams(layoutParams1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the doodle layer whenever the fragment is told it is now visible to the user.
        if (isVisibleToUser)
        {
            drawItem();
        }
    }

    @Override
    public void onDestroyView()
    {
        // Removing the listener stops the destroyed view hierarchy from calling back into this
        // fragment.
        if (fragmentRootView != null && rootLayoutListener != null)
        {
            fragmentRootView.getViewTreeObserver().removeOnGlobalLayoutListener(rootLayoutListener);
            rootLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        try
        {
            // Cancels any pending Glide request for the drawing view and detaches it. Any
            // exception is swallowed so that super.onDestroy still runs.
            if (myDrawView != null && getContext() != null)
            {
                Glide.with(getContext()).clear((View) myDrawView);
                fragmentRootView.removeView((View) myDrawView);
                myDrawView = null;
            }
        }
        catch (Exception e)
        {
        }

        super.onDestroy();
    }

    /**
     * Loads the stored pageUrl again with the current placeholder rules; for "bk1" this picks up
     * the current PublicData.wbBk1Url.
     */
    public void reloadImage()
    {
        loadImage(pageUrl, myDrawView);
    }

    /**
     * Puts the page data in the arguments Bundle, which Android keeps across fragment recreation.
     * Height comes before width in the parameter list. key is stored with putSerializable, but it
     * is a String, so getString in onCreate still returns it.
     */
    public static PagerFragment newInstance(String key, String pageUrl, String docID, String pageId, boolean isWhiteBoard, int imageTrueH, int imageTrueW)
    {
        Bundle args = new Bundle();
        args.putString("pageUrl", pageUrl);
        args.putString("docID", docID);
        args.putString("pageId", pageId);
        args.putInt("imageTrueH", imageTrueH);
        args.putInt("imageTrueW", imageTrueW);
        args.putBoolean("isWhiteBoard", isWhiteBoard);
        args.putSerializable("key", key);
        PagerFragment fragment = new PagerFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
