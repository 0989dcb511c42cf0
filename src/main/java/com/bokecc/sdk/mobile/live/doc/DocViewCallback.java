/*
 * Interface that the live and replay data layers call to drive a document view. Its calls load
 * URLs or page images, change page, background, scale and mode, draw, show or clear strokes, and
 * reload, reset or release the view. Several methods take a DWPlayScene, so one implementation can
 * serve both live and replay.
 */
package com.bokecc.sdk.mobile.live.doc;

import android.content.res.Configuration;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

/**
 * 直播/回放数据层通知文档组件的回调
 */
public interface DocViewCallback {

    void onAddDrawPath(String drawPath);

    void onAnimationChange(DWPlayScene scene, String data);

    void onCacheAndDraw(DWPlayScene scene, String data);

    void onChangeDocBackgroundColor(String color);

    /**
     * Receives a DWLive.DocModeType value, so NORMAL_MODE or FREE_MODE, the same values DWLive
     * stores.
     */
    void onChangeDocModeType(DWLive.DocModeType docModeType);

    void onChangePage(DWPlayScene scene, String page);

    void onClearDrawInfo();

    void onConfiguration(Configuration newConfig);

    void onDocReload();

    void onDocReloadAndRecover();

    /**
     * 自由模式下翻到指定页
     *
     * @return 是否已交给文档页面
     */
    boolean onFreeChangePage(String docId, int page, RoomDocInfo docInfo);

    void onException(DWLiveException e);

    void onLoadHistoryDraw(String data);

    void onLoadHistoryMeta(String metaData);

    void onLoadUrl(String url);

    void showCoverView(String url, int width, int height);

    void onResetWebView();

    void onRelease();

    void onReplayDocReload();

    /**
     * 以图片方式展示文档页
     *
     * @param desPath 已下载到本地的页面图片路径
     */
    void onSetBackgroundBitmap(PageInfo pageInfo, boolean hasPageImage, String desPath);

    void onSetDocScaleType(DocView.ScaleType scaleType);

    void onShowDrawPath();
}
