/*
 * Callback contract for a text box that reports when its content is cleared and when the keyboard
 * confirm key is pressed, passing the text each time.
 */
package com.obdera.ruidalawmaster.shopping_page.listener;

public interface TextActionListener {
    /**
     * 文本框内容清空时回调
     */
    void onTextCleared(String text);
    /**
     * 当键盘(软键盘/硬键盘)的确定键被点击时回调
     */
    void onTextConfirmed(String text);


}
