/*
 * Holds a parsed text item: its lines, plus colour and size kept as strings that DrawText converts
 * with Color.parseColor and Float.valueOf. The line list starts empty and is returned live, and
 * addTextList appends one line.
 */
package com.tortavo.classwhiteboardview.doodle.module;

import java.util.ArrayList;
import java.util.List;

public class TextAttribute {
    //文字的文本
    private List<String> textList = new ArrayList<>();
    //文字的颜色
    private String textColor;
    //这个是字体的大小
    private String textSize;


    public List<String> getTextList() {
        return textList;
    }

    public void addTextList(String text) {
        textList.add(text);
    }

    public String getTextColor() {
        return textColor;
    }

    public TextAttribute setTextColor(String textColor) {
        this.textColor = textColor;
        return this;
    }

    public String getTextSize() {
        return textSize;
    }

    public TextAttribute setTextSize(String textSize) {
        this.textSize = textSize;
        return this;
    }
}
