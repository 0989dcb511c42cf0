/*
 * Callback that receives chat animation text relayed by ChatClient.
 */
package com.tortavo.classchatsdk;

public interface OnChatGifAnimationListener {

    /**
     * 聊天动画回调
     * @param text
     */
    public void onChatGifAnim(String text);
}
