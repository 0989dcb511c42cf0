/*
 * Holds one selectable entry: a line value, its type, title, size and a selected flag. Every field
 * but size is set by the constructor; size starts at zero until setSize is called.
 */
package com.tortavo.androiddownloadsdk.bean;

public class LineBean {
    private String line;
    private String type;
    private boolean isSelected;
    private String title;
    private int size;
    public LineBean(String line, String type, boolean isSelected, String title) {
        this.line = line;
        this.type = type;
        this.isSelected = isSelected;
        this.title = title;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLine() {
        return line;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns true only when the type is "mp4" or "mp3" in any letter case. A null or empty type
     * returns false before toLowerCase is reached.
     */
    public boolean isMp4(){
        if (type==null||"".equals(type)){
            return false;
        }
        if (type.toLowerCase().equals("mp4") || type.toLowerCase().equals("mp3")){
            return true;
        }else {
            return false;
        }
    }
}
