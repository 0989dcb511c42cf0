/*
 * Mutable holder for one emoji. Whether it is a GIF can be set directly or worked out from the
 * icon file name.
 */
package com.tortavo.classcommonlib.chatmodule.emoj.module;

/**
 * One emoji of the chat panel: the text put in the message ("[name]") and the icon file name.
 */
public class EmojModle {

    private String emojiText;
    private String emojIconName;
    private boolean gif;

    public String getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getEmojIconName() {
        return emojIconName;
    }

    public void setEmojIconName(String emojIconName) {
        this.emojIconName = emojIconName;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    /**
     * An emoji is sent as a picture when its icon is a GIF.
     */
    public boolean isGif() {
        // Either source is enough. The icon-name test ignores case, so "smile.GIF" counts, while a
        // null name leaves only the flag to decide.
        return gif || (emojIconName != null && emojIconName.toLowerCase().endsWith(".gif"));
    }
}
