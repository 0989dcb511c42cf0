/*
 * Callback contract for per-user graffiti on a document, covering requests for a user's shapes,
 * clearing them, and broadcast shape sync, keyed by String ids.
 */
package com.tortavo.classboardproto.inter;

//涂鸦的数据回调
public interface OnGraffitiMgsListener {

    //获取涂鸦的数据
    void GraffitiUserShapeRq(String docId, String pageId, String userId);

    /**
     * Identifies the shapes to clear by the triple docId, pageId and userId.
     */
    void GraffitiClearUserShape(String docId, String pageId, String userId);

    /**
     * Unlike the other calls, this one takes no pageId.
     */
    void GraffitiUserRq(String docId, String userId);

    /// <summary>
    /// 涂鸦内容广播
    /// </summary>
    void GraffitiUserShapeSyncAllBC(String docId,String pageId,String userId, String shapeid,String shapssyncallbc);
}
