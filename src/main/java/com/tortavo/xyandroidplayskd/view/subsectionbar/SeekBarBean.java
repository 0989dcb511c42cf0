/*
 * Mutable holder for one coloured segment that SubsectionSeekBar paints between two whole-number
 * percentages of its track, on a 0 to 100 scale independent of the bar's max; color goes straight
 * to Paint.setColor, and nothing here checks the percents' order or range.
 */
package com.tortavo.xyandroidplayskd.view.subsectionbar;

/**
 * A coloured range on the progress bar, from startPercent to endPercent of its length.
 */
public class SeekBarBean {

    private int color;
    private int startPercent;
    private int endPercent;

    public SeekBarBean(int color, int startPercent, int endPercent) {
        this.color = color;
        this.startPercent = startPercent;
        this.endPercent = endPercent;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getStartPercent() {
        return startPercent;
    }

    public void setStartPercent(int startPercent) {
        this.startPercent = startPercent;
    }

    public int getEndPercent() {
        return endPercent;
    }

    public void setEndPercent(int endPercent) {
        this.endPercent = endPercent;
    }
}
