/*
 * Calls the live player's controls make on the hosting screen: timing the controller's auto-hide,
 * entering and leaving full screen, swapping picture and document, placing the document container,
 * saving the danmu status and passing chat history and new chat messages on.
 */
package com.obdera.ruidalawmaster.living.contract;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

import java.util.ArrayList;

/**
 * What the live player's controls ask of the live screen.
 */
public interface LivingPlayCallback {

    void cancelAutoHide();

    void autoHideController();

    boolean isFullScreenMode();

    void enterFullScreen();

    /** @return true when the screen left full screen */
    boolean exitFullScreen();

    /** Swaps the picture and the document (portrait). */
    void switchPortraitDoc();

    /** Swaps the picture and the document (full screen). */
    void switchFullScreenDoc();

    void saveDanmuStatus(String flag);

    void showDocContainer(boolean fullScreenRoot);

    void hideDocContainer(boolean needIntercept);

    void onChatHistory(ArrayList<ChatMessage> chatMessages);

    void onChatMessage(ChatMessage chatMessage);
}
