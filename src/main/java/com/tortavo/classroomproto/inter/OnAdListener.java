/*
 * Callbacks for an ad shown with its details, then removed by id.
 */
package com.tortavo.classroomproto.inter;

public interface OnAdListener {
    public void onAdUpBC(String adId,String picUri,String linkUrl,String adParam,String pad,String json,String extra);
    public void onAdDownBC(String adId);
}
