/*
 * Implement this to receive the emoji picked in the panel, one call per tap.
 */
package com.obdera.ruidalawmaster.living.listener;

/**
 * An emoji tapped in the emoji panel; the position indexes {@code EmojiUtil.emojis}.
 */
public interface EmojiSelectListener {

    void onEmojiSelected(int position);
}
