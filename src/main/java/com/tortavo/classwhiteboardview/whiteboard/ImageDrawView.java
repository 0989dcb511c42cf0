/*
 * Shows one page image in a DoodleView and sizes that view's width from the measured height and
 * the image's aspect ratio. A load sets url and the true image size, which is given directly, read
 * from a static per-page cache, or measured asynchronously. startLoadData then initialises
 * drawView, resizes it and asks Glide for the image, and each successful load refreshes the
 * drawing. Shape edits are delegated to an ItemDataFactory, while paintDataMap, shapeMap and
 * selectList are shared through getters and through MyEvent tags prefixed by a random key. release
 * unregisters those tags and drops two of the maps.
 */
package com.tortavo.classwhiteboardview.whiteboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.utils.DensityUtil;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.core.DrawDataListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPaintDeleteListener;
import com.tortavo.classwhiteboardview.whiteboard.data.ItemDataFactory;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;
import com.tortavo.classwhiteboardview.whiteboard.utils.RandomUtils;
import com.tortavo.classwhiteboardview.whiteboard.utils.ViewSizeChangeObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageDrawView extends FrameLayout implements DrawDataListener {

    private String docId; //文档ID
    private String pageId; //页码ID
    private DoodleView drawView; //编辑白板视图
    private String url; //图片地址或资源名
    private ItemDataFactory itemDataFactory;
    private Handler handler;
    /**
     * Shapes last given to setWbData; refreshShape rebuilds the board from this list, so the list
     * outlives every deleteAll.
     */
    private List<BaseLineInfo> _baseLineInfoList;
    /**
     * Sizes start at 0, and updateImageSize does nothing while viewH, imageRealW or imageRealH is
     * still 0.
     */
    private int imageRealW = 0; //图片原始宽度
    private int imageRealH = 0; //图片原始高度
    private int viewW = 0; //控件宽度
    private int viewH = 0; //控件高度
    /**
     * Static, so it is shared by all instances and keyed by docId and pageId concatenated; a page
     * measured once takes the cached path in later three-argument loadImage calls.
     */
    private static Map<String, Size> sizeMap = new HashMap<>(); //图片宽高缓存

    //现在所有在此页面的画笔集合
    private Map<String, ArrayList<BaseLineInfo>> paintDataMap;

    //多选或单选集合
    private HashMap<String, BaseLineInfo> selectList;

    //多边形集合
    private HashMap<String, HashMap<String, BaseLineInfo>> shapeMap;

    /**
     * Random 10-character prefix for this instance's MyEvent tags, also passed to
     * drawView.initDrawData; instances with different keys do not overwrite each other's
     * registrations.
     */
    private String key = "";
    /**
     * Raw map of docId+pageId markers read by isNeedGetPaint; while it is null, every page reports
     * that paint data is needed and setGetPaintState records nothing.
     */
    private Map paintTagMap;

    public ImageDrawView(Context context) {
        super(context);
        init(context);
    }

    public ImageDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public String getDocId() {
        return docId;
    }

    public String getPageId() {
        return pageId;
    }

    public void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_imagedraw_whiteboard,this);
        // Bound to the main looper; size results for URL images are posted through it before they
        // touch fields or drawView.
        handler = new Handler(context.getMainLooper());
        drawView = (DoodleView) findViewById(R.id.image_draw_view);
        paintDataMap = new HashMap<>();
        shapeMap = new HashMap<>();
        selectList = new HashMap<>();
        // The factory is given this view as its listener; the add, update and delete methods below
        // delegate to it.
        itemDataFactory = new ItemDataFactory(context,this);

        //随机生成一个key
        key = RandomUtils.getRandomString(10);

        //初始化画板宽高
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(final int w, final int h) {
                // Only a height change triggers a relayout, because updateImageSize derives
                // drawView's width from viewH alone; a width-only change would give the same
                // result.
                if (viewH == h) {
                    return;
                }
                viewH = h;
                viewW = w;
                updateImageSize();
            }
        });

        // Exposes this view's live maps (not copies) under key-prefixed tags for code that has
        // only the key. The tags are unregistered in release().
        MyEvent.registEvent(key + "_getPaintDataMap", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object data) {
                return paintDataMap;
            }
        });

        MyEvent.registEvent(key + "_getShapeMap", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object data) {
                return shapeMap;
            }
        });

        MyEvent.registEvent(key + "_getSelectItemList", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object data) {
                return selectList;
            }
        });
    }

    /**
     * 按给定尺寸加载
     */
    public void loadImage(final String picUrl, final int trueH, int trueW){
        // Height comes before width in the parameters. docId and pageId keep whatever an earlier
        // call set (null on a fresh view), and isWb reads docId.
        url = picUrl;
        imageRealH = trueH;
        imageRealW = trueW;
        startLoadData();
    }

    /**
     * 按文档和页码加载，尺寸有缓存时直接使用
     */
    public void loadImage(final String picUrl, final String docId, final String pageId){
        url = picUrl;
        this.docId = docId;
        this.pageId = pageId;

        // A cached size starts drawing at once; otherwise startLoadData runs from the size
        // callback, which is not called if measuring throws IOException.
        if (sizeMap.containsKey(docId + pageId)) {
            Size size = sizeMap.get(docId + pageId);
            imageRealH = size.getH();
            imageRealW = size.getW();
            startLoadData();
        }
        else {
            loadImageRealSize(docId, pageId, new CommonCallBack() {
                @Override
                public void onCall(Object data) {
                    startLoadData();
                }
            });
        }
    }

    private void loadImageRealSize(final String docId, final String pageId, final CommonCallBack callBack) {
        try {
            // On this path url is a drawable resource name resolved through getIdentifier, not a
            // URL.
            if (isWb()) {
                String name = this.url;
                int resourseId = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
                LoadImageUtils.loadImageSize(getContext(), resourseId, new LoadImageUtils.OnLoadImageSizeListener() {
                    @Override
                    public void onSize(int w, int h) {
                        imageRealH = 900;
                        imageRealW = 1600;
                        Size size = new Size(imageRealW, imageRealH);
                        sizeMap.put(docId + pageId, size);

                        if (callBack  != null) {
                            callBack.onCall(null);
                        }
                    }
                });
            }
            else {
                LoadImageUtils.loadImageSize(url, new LoadImageUtils.OnLoadImageSizeListener() {
                    @Override
                    public void onSize(final int w, final int h) {
                        // The measured size is applied on the main looper, so the fields, the
                        // static cache and the callback into startLoadData all run there.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageRealH = h;
                                imageRealW = w;
                                Size size = new Size(imageRealW, imageRealH);
                                sizeMap.put(docId + pageId, size);

                                if (callBack  != null) {
                                    callBack.onCall(null);
                                }
                            }
                        });
                    }
                });
            }
        } catch (IOException e) {
            // The error is only printed; callBack is not invoked, so startLoadData and the image
            // request do not happen.
            e.printStackTrace();
        }
    }

    private void startLoadData() {
        // drawView receives the page identity, key and true size before the layout is resized and
        // the image is requested, so both the resize and the refresh after loading see the current
        // page's values.
        drawView.initDrawData(docId,pageId, key);
        drawView.setImageTrueW(imageRealW);
        drawView.setImageTrueH(imageRealH);
        updateImageSize();
        showImage();
    }

    /**
     * 更新图片大小
     */
    private void updateImageSize1(){
        if(imageRealW*imageRealH == 0) return;
        int w = viewW;
        int h = viewH;
        if((h/w*1.0) >= (imageRealH/imageRealW*1.0)){  //缩放宽度
            h = (int)(imageRealH*1.0/imageRealW*viewW);
        }else{//缩放高度
            w = (int)(imageRealW*1.0/imageRealH*viewH);
        }
        if(drawView != null) {
            ViewGroup.LayoutParams layoutParams = ((View)drawView).getLayoutParams();
            layoutParams.height = h;
            layoutParams.width = w;
            ((View)drawView).setLayoutParams(layoutParams);
        }
    }

    private void updateImageSize(){
        // Skips until the view height and both image dimensions are known, meaning all are
        // nonzero.
        if(viewH * imageRealW * imageRealH == 0) return;
        if(drawView != null) {
            ViewGroup.LayoutParams layoutParams = ((View)drawView).getLayoutParams();
            // Width = viewH * imageRealW / imageRealH, and the height is left as laid out. For
            // example, viewH 540 and a 1920x1080 image give 540 / 0.5625 = 960. The float cast
            // avoids integer division, which would turn 1080/1920 into 0.
            layoutParams.width = (int) (viewH/(imageRealH/(imageRealW*1.0f)));
            ((View)drawView).setLayoutParams(layoutParams);
            // Every resize ends by clearing and re-adding the shapes stored by setWbData.
            refreshShape();
        }
    }

    private void showImage(){
        // The image gets rounded corners of 6dp converted to pixels, full disk caching, no memory
        // cache and no load animation.
        RoundedCorners transformation = new RoundedCorners(DensityUtil.dp2px(getContext(), 6.0f));
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.skipMemoryCache(true);
        options.dontAnimate();
        options.transform(transformation);
        boolean isWb = isWb();
        if (isWb) {
            // getIdentifier returns 0 when no drawable of that name exists.
            int resIdentify = getResId(url);
            try {
                Glide.with(getContext()).load(Integer.valueOf(resIdentify)).apply(options).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawing is refreshed once the image is ready. Returning false lets
                        // Glide still put the drawable into the target.
                        drawItem();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into((ImageView)drawView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                // The placeholder is used only on the URL path while the remote image loads.
                options.placeholder(R.drawable.page_default);
                Glide.with(getContext()).load(url).apply(options).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        drawItem();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into((ImageView)drawView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void drawItem(){
        if (drawView != null) {
            drawView.refresh();
        }
    }

    /**
     * 设置图形数据并刷新
     */
    public void setWbData(List<BaseLineInfo> baseLineInfoList){
        // A null list is ignored, leaving any earlier list and its shapes in place.
        if(baseLineInfoList == null) return;
        this._baseLineInfoList = baseLineInfoList;
        refreshShape();
    }

    /**
     * 清除后按当前文档和页码重新添加图形
     */
    public void refreshShape(){
        // Each call rebuilds the board from scratch. Null entries are skipped, and every other
        // entry is added unselected as a copy stamped with this view's current docId and pageId.
        if(_baseLineInfoList == null) return;
        //清除所有
        deleteAll();
        for(BaseLineInfo baseLineInfo : _baseLineInfoList) {
            if (baseLineInfo == null) {
                continue;
            }
            BaseLineInfo baseLineInfo1 = baseLineInfo.copy();
            baseLineInfo1.setDocId(docId);
            baseLineInfo1.setPageid(pageId);
            addItem(baseLineInfo1, false);
        }
    }

    /**
     * 刷新画板
     */
    @Override
    public void refreshCurrentDrawView(String docId, String pageid){
        // Both refresh callbacks ignore their docId and pageid arguments and simply redraw
        // drawView.
        if (drawView != null) {
            drawView.refresh();
        }
    }

    @Override
    public void refreshPage(String docId, String pageid) {
        if (drawView != null) {
            drawView.refresh();
        }
    }

    @Override
    public void release(){
        // Clearing before nulling also empties the map for any code still holding the reference it
        // got from the getter or the event.
        if (paintDataMap != null) {
            paintDataMap.clear();
        }
        // Both maps become null after release, so later getters and the events return null for
        // them. selectList is only cleared.
        MyEvent.unregister(key + "_getPaintDataMap");
        MyEvent.unregister(key + "_getShapeMap");
        MyEvent.unregister(key + "_getSelectItemList");
        paintDataMap = null;
        if (selectList != null) {
            selectList.clear();
        }
        if (shapeMap != null) {
            shapeMap.clear();
        }
        shapeMap = null;
    }

    /**
     * These listener setters change nothing in this view, and getEditState always returns false.
     */
    @Override
    public void setStuState(int state) {
    }

    @Override
    public void setUserId(String userId) {
    }

    @Override
    public void setUserName(String userName) {
    }

    @Override
    public void setEditState(boolean edit) {
    }

    @Override
    public boolean getEditState() {
        return false;
    }

    @Override
    public void setDrawType(DrawType type) {
    }

    @Override
    public void setCanSelectMultiple(boolean canSelectMultiple) {
    }

    @Override
    public void setLineColor(int color) {
    }

    @Override
    public void setLineWidth(int lineWidth) {
    }

    /**
     * Pointer listener and laser-pen points go straight to drawView, not through the factory.
     */
    @Override
    public void setDrawPointListener(DrawPointListener listener) {
        if (drawView != null) {
            drawView.setDrawPointListener(listener);
        }
    }

    @Override
    public void showLaserPen(PointInfo pointInfo) {
        if (drawView != null) {
            drawView.addLaserPen(pointInfo);
        }
    }

    /**
     * The true image size comes from loadImage, and this setter changes nothing.
     */
    @Override
    public void setImageTrueSize(float p_width, float p_height) {

    }

    /**
     * Shape edits from here down delegate to itemDataFactory; deleteAll is the exception and
     * clears the local maps first.
     */
    @Override
    public void addItem(BaseLineInfo baseLineinfo, boolean isSelect) {
        itemDataFactory.addItem(baseLineinfo, isSelect);
    }

    @Override
    public void updatePoint(PostPointInfo point) {
        itemDataFactory.updatePoint(point);
    }

    @Override
    public void moveAndScaleItem(PostPointInfo point) {
        itemDataFactory.moveAndScale(point);
    }

    @Override
    public void deleteSelectItem(String docId, String pageId) {
        itemDataFactory.deleteSelectItem(docId, pageId);
    }

    @Override
    public void deleteAllSelectItem(String docId, OnPaintDeleteListener onPaintDeleteListener) {
        itemDataFactory.deleteAllSelectItem(docId, onPaintDeleteListener);
    }

    @Override
    public List<String> getDeleteItemList(String docId, String pageId) {
        return itemDataFactory.getDeleteItemList(docId, pageId);
    }

    @Override
    public void deleteItemByShapeId(String docId, String pageId, String shapeId) {
        itemDataFactory.deleteItemById(docId, pageId, shapeId);
    }

    @Override
    public void deleteForPageId(String docId, String pageId) {
        itemDataFactory.deleteForPageId(docId, pageId);
    }

    @Override
    public void deleteForPageIdAndUserId(String docId, String pageId, String userId) {
        itemDataFactory.deleteForPageIdAndUserId(docId, pageId, userId);
    }

    @Override
    public void deleteForDocId(String docId) {
        itemDataFactory.deleteForDocId(docId);
    }

    @Override
    public void deleteAll() {
        // The null checks cover calls after release, when paintDataMap and shapeMap are null.
        if (paintDataMap != null) {
            paintDataMap.clear();
        }

        if (shapeMap != null) {
            shapeMap.clear();
        }

        itemDataFactory.deleteAll();
    }

    @Override
    public Map<String, ArrayList<BaseLineInfo>> getPaintDataMap() {
        return paintDataMap;
    }

    @Override
    public HashMap<String, HashMap<String, BaseLineInfo>> getShapeMap() {
        return shapeMap;
    }

    @Override
    public HashMap<String, BaseLineInfo> getSelectItemList() {
        return selectList;
    }

    @Override
    public boolean isNeedGetPaint(String docId, String pageId) {
        // Returns true when paintTagMap is null or has no marker for docId+pageId;
        // setGetPaintState stores that concatenation as both key and value.
        if (paintTagMap == null || paintTagMap.get(docId + pageId) == null) {
            return true;
        }
        return false;
    }

    @Override
    public void setGetPaintState(String docId, String pageId) {
        if (paintTagMap != null) {
            paintTagMap.put(docId + pageId, docId + pageId);
        }
    }

    private int getResId(String url) {
        return getContext().getResources().getIdentifier(url, "drawable", getContext().getPackageName());
    }

    private boolean isWb() {
        // The drawable-resource path is taken only when docId equals this exact string; a null
        // docId selects the URL path.
        return "0000".equals(docId);
    }

    /**
     * loadImageRealSize calls this with null data to continue into startLoadData once the size is
     * known.
     */
    public interface CommonCallBack {
        void onCall(Object data);
    }

    /**
     * Width and height pair cached per page in sizeMap.
     */
    public static class Size {
        int w;
        int h;

        public Size(int w, int h) {
            this.w = w;
            this.h = h;
        }

        public int getW() { return w; }

        public int getH() { return h; }
    }
}
