/*
 * Holds one page of a scrolled document: its image URL or local path, document id, the image's
 * true width and height, the strokes for that page, and the views bound to it. Data setters return
 * this so a page can be built in one chained expression, while the view setters return void. The
 * adapter reads the URL, doc id and sizes each time it binds a row.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

import android.view.View;

import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;

import java.util.ArrayList;
import java.util.List;

public class ImageItemModule {
    private String imageUrl;
    private String docId;
    /**
     * Starts false and changes only through setShow.
     */
    private boolean isShow = false;
    private DrawView drawView;
    private View layoutView;
    /**
     * Together with imageTH this gives the aspect ratio used to size the page row: height divided
     * by width.
     */
    private float imageTW;
    private float imageTH;
    /**
     * getItemPaintList returns this list itself, so anything a caller adds or removes through it
     * changes this page's strokes.
     */
    private List<BaseLineInfo> itemPaintList = new ArrayList<>();

    public void setDrawView(DrawView drawView) {
        this.drawView = drawView;
    }

    public DrawView getDrawView() {
        return drawView;
    }

    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageItemModule setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getDocId() {
        return docId;
    }

    public ImageItemModule setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public List<BaseLineInfo> getItemPaintList() {
        return itemPaintList;
    }

    public ImageItemModule addItemPaints(BaseLineInfo paint) {
        itemPaintList.add(paint);
        return this;
    }

    public float getImageTW() {
        return imageTW;
    }

    public ImageItemModule setImageTW(float imageTW) {
        this.imageTW = imageTW;
        return this;
    }

    public float getImageTH() {
        return imageTH;
    }

    public ImageItemModule setImageTH(float imageTH) {
        this.imageTH = imageTH;
        return this;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
