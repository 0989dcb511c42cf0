/*
 * Models one mark tag: a type key, display name, color string, a count and a list of integer
 * entries appended by setTs. compareTo orders beans by count from high to low, so counts 5, 2 and
 * 9 sort as 9, 5 and 2.
 */
package com.tortavo.classcommonlib.ui.dots;

import java.util.ArrayList;
import java.util.List;

public class DotTagBean implements Comparable<DotTagBean>{
    private String type;
    private String name;
    private String color;
    private int count;
    public List<Integer> tsList = new ArrayList<>();

    public DotTagBean(String type, String name, String color) {
        this.type = type;
        this.name = name;
        this.color = color;
        this.count = 0;
    }

    /**
     * Replaces the list object itself, so later setTs calls add into the caller's list.
     */
    public void setTsList(List tsList) {
        this.tsList = tsList;
    }

    public List getTsList() {
        return tsList;
    }

    public void setTs(int ts){
        tsList.add(ts);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int compareTo(DotTagBean o) {
        return o.getCount() - this.getCount();
    }

    /**
     * The copy keeps type, name and color but starts with count 0 and its own empty list, so
     * changes to it leave the source bean untouched.
     */
    public DotTagBean copy(){
        DotTagBean bean = new DotTagBean(type,name,color);
        return bean;
    }
}
