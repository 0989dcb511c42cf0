/*
 * Single callback reporting a PPT mode change for a document page, with the mode given as a
 * String.
 */
package com.tortavo.classboardproto.inter;

public interface OnPPTSwitchModeListener {

    /// <summary>
    /// PPT课堂状态改变回复
    /// </summary>
    void onPPTSwitchModeRs(String docId,String pageId,String mode);
}
