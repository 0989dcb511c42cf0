/*
 * Optional callback given the type field of each AnimationDo command.
 */
package com.tortavo.classchatproto;

public interface OnChatAnimationDoListener {
    void onChatAnimationDo(String type);
}
