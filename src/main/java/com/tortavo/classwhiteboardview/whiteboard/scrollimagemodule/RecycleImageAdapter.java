/*
 * Binds ImageItemModule pages to rows of a MyTouchRecyclerView, each row holding one DrawView that
 * shows the page image and its drawing layer. A global layout listener records the list's width
 * and height and rebinds every row when either changes to a positive value. Until both are known,
 * binding skips sizing and image loading. Each bind sizes the row to the list width at the page's
 * aspect ratio, loads the image with Glide, and fires the page-select and scroll callbacks. Page
 * operations map a one-based pager id to position id minus one and act only on a row that is laid
 * out.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.doodle.core.DrawPointListener;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.classwhiteboardview.whiteboard.core.OnPagerSelectListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnScrollPositionListener;
import com.tortavo.classwhiteboardview.whiteboard.core.OnViewClickListener;
import com.tortavo.classwhiteboardview.whiteboard.utils.LoadImageUtils;
import com.tortavo.classwhiteboardview.whiteboard.utils.Utils;

import java.io.File;
import java.util.List;

public class RecycleImageAdapter extends RecyclerView.Adapter<RecycleImageAdapter.ImViewHolder> {

    /**
     * Kept as the caller's list, so getItemCount and getDocId always see its current contents.
     */
    private List<ImageItemModule> imageItemModuleList;
    private Context context;
    private MyTouchRecyclerView recyclePartentView;
    /**
     * Stays 0 until the first layout pass, and while either size is 0, layoutImageView and
     * loadImage return early.
     */
    private int rootViewWidth;
    private int rootViewHeight;
    private DrawPointListener drawPointListener;
    private WhiteBoardView whiteBoardView;
    private OnViewClickListener onViewClickListener;
    private OnPagerSelectListener onPagerSelectListener;
    private OnScrollPositionListener onScrollPositionListener;

    public RecycleImageAdapter(Context context, WhiteBoardView whiteBoardView, MyTouchRecyclerView partentView, List<ImageItemModule> imageItemModuleList, OnViewClickListener onViewClickListener, DrawPointListener pointListener) {
        this.context = context;
        this.whiteBoardView = whiteBoardView;
        this.imageItemModuleList = imageItemModuleList;
        this.drawPointListener = pointListener;
        this.onViewClickListener = onViewClickListener;
        recyclePartentView = partentView;
        // The listener stays attached and runs on every layout pass; only a size change triggers a
        // rebind.
        partentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rootViewWidth != recyclePartentView.getWidth()) {
                    rootViewWidth = recyclePartentView.getWidth();
                    // A width change to 0 is stored without rebinding. If width and height both
                    // change in one pass, notifyDataSetChanged runs twice.
                    if (rootViewWidth > 0) {
                        notifyDataSetChanged();
                    }

                }
                if (rootViewHeight != recyclePartentView.getHeight()) {
                    rootViewHeight = recyclePartentView.getHeight();
                    if (rootViewHeight > 0) {
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public ImViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imaegeodc_recycle, parent, false);
        return new ImViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImViewHolder holder, final int position) {
        Log.d("onBindViewHolder", position + "");
        // The item is read by getAdapterPosition, but page ids below use the bound position: row 0
        // gets page id getPageId(1).
        final ImageItemModule imageItemModule = imageItemModuleList.get(holder.getAdapterPosition());
        if (onPagerSelectListener != null) {
            // This fires on every bind, including the full rebind after a size change, not only
            // when the user moves to a page.
            onPagerSelectListener.onPageSelect(imageItemModule.getDocId(), LoadImageUtils.getPageId(position + 1));
        }
        if (onScrollPositionListener != null) {
            onScrollPositionListener.onScroll();
        }
        // Ties the DrawView's drawing data to this document, the one-based page and the board key.
        holder.docImage.initDrawData(imageItemModule.getDocId(), LoadImageUtils.getPageId(position + 1), whiteBoardView.getKey());
        holder.docImage.setImageTrueH(imageItemModule.getImageTH());
        holder.docImage.setImageTrueW(imageItemModule.getImageTW());
        // A fresh forwarder is set on each bind. It reads the adapter's listener field at click
        // time, so a later setOnViewClickListener also reaches rows already bound.
        holder.docImage.setViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {
                if (onViewClickListener != null) {
                    onViewClickListener.onClick();
                }
            }
        });
        // Height is passed before width, matching layoutImageView's parameter order.
        layoutImageView(holder.docImage, imageItemModule.getImageTH(), imageItemModule.getImageTW());
        loadImage(imageItemModule.getImageUrl(), holder.docImage);
    }

    private void layoutImageView(View imageView, float imageHeight, float imageWidth) {// 按原图比例设置View的宽高
        if (rootViewWidth == 0 || rootViewHeight == 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = rootViewWidth;
        // Example: list width 1080 and an image 800 wide by 600 high give 600/800*1080 = 810
        // pixels of row height.
        layoutParams.height = (int) (imageHeight / imageWidth * rootViewWidth);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Returns before loading while sizes are unknown; the rebind from the layout listener loads
     * the image later.
     */
    private void loadImage(String imageUrl, ImageView docImage) {
        if (rootViewWidth == 0 || rootViewHeight == 0) {
            return;
        }
        ((DrawView) docImage).setDrawPointListener(drawPointListener);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.background_scrollimage_defult);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The memory cache is skipped and the disk cache keeps all data, so rebinding a row
        // reloads from disk rather than from memory.
        options.skipMemoryCache(true);
        options.dontAnimate();
        options.error(R.drawable.background_scrollimage_defult);
        options.fitCenter();
        // A leading slash marks an absolute local path, loaded as a File; anything else goes to
        // Glide as a URL string.
        if (imageUrl.startsWith("/")) {
            loadLocalUrl(imageUrl, options, docImage);
        } else {
            loadUrl(imageUrl, options, docImage);
        }
    }

    private void loadUrl(String url, RequestOptions options, ImageView docImage) {
        // Returns without loading when Utils.isDestroy reports the context gone, so Glide.with is
        // not called on it.
        if (Utils.isDestroy(context)) return;
        Glide.with(context).load(url).apply(options).into(docImage);
    }

    private void loadLocalUrl(String url, RequestOptions options, ImageView docImage) {
        if (Utils.isDestroy(context)) return;
        File file = new File(url);
        Glide.with(context).load(file).apply(options).into(docImage);
    }

    @Override
    public int getItemCount() {
        return imageItemModuleList.size();
    }

    public List getItemModuleList() {
        return imageItemModuleList;
    }

    /**
     * Returns the first item's doc id, or null for a null or empty list.
     */
    public String getDocId() {
        if (imageItemModuleList != null && imageItemModuleList.size() > 0) {
            return imageItemModuleList.get(0).getDocId();
        }
        return null;
    }

    /**
     * Looks up the row's DrawView once per inflated row, so binds reuse it without another
     * findViewById.
     */
    public static class ImViewHolder extends RecyclerView.ViewHolder {
        DrawView docImage;

        public ImViewHolder(@NonNull View itemView) {
            super(itemView);
            docImage = itemView.findViewById(R.id.docImage);

        }
    }

    /**
     * An empty pagerId targets the first visible row; otherwise the id is parsed as a one-based
     * page, so "3" means position 2. A non-numeric id throws NumberFormatException, and a row not
     * currently laid out yields no view, so nothing happens.
     */
    public void refreshPage(String docId, String pagerId) {
        int num;
        if (pagerId.equals("")) {
            // This cast requires a LinearLayoutManager. With no rows, -1 + 1 gives 0, and the
            // lookup at position -1 finds no view.
            num = ((LinearLayoutManager) recyclePartentView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
        } else {
            num = Integer.valueOf(pagerId);
        }
        View itemView = recyclePartentView.getLayoutManager().findViewByPosition(num - 1);
        if (itemView != null) {
            DrawView view = itemView.findViewById(R.id.docImage);
            if (view != null) {
                view.refreshForDelete();
            }
        }
    }

    /**
     * Resolves the row exactly as refreshPage does, but calls refresh instead of refreshForDelete.
     */
    public void refreshDrawView(String docId, String pagerId) {
        int num;
        if (pagerId.equals("")) {
            num = ((LinearLayoutManager) recyclePartentView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
        } else {
            num = Integer.valueOf(pagerId);
        }
        View itemView = recyclePartentView.getLayoutManager().findViewByPosition(num - 1);
        if (itemView != null) {
            DrawView view = itemView.findViewById(R.id.docImage);
            if (view != null) {
                view.refresh();
            }
        }
    }

    /**
     * Pager ids are one-based, so page 1 is position 0. An off-screen row is ignored.
     */
    public void showLaserPen(PointInfo pointInfo) {
        int pagerId = Integer.valueOf(pointInfo.getPagerId());
        View itemView = recyclePartentView.getLayoutManager().findViewByPosition(pagerId - 1);
        if (itemView != null) {
            DrawView view = itemView.findViewById(R.id.docImage);
            if (view != null) {
                // A point with both coordinates below 0.01 clears the pen. Example: (0, 0) removes
                // it, but (0.5, 0.005) still draws, because x is not small.
                if (pointInfo.x < 0.01 && pointInfo.y < 0.01) {
                    view.removeLaserPen();
                } else {
                    view.addLaserPen(pointInfo);
                }
            }
        }
    }

    /**
     * Replaces the click target, and rows already bound pick it up through their forwarders.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }


    /**
     * Takes effect from the next bind onward; rows already bound do not report again.
     */
    public void setOnPagerSelectListener(OnPagerSelectListener onPagerSelectListener) {
        this.onPagerSelectListener = onPagerSelectListener;
    }


    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        this.onScrollPositionListener = listener;
    }
}
