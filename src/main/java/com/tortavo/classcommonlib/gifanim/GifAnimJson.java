/*
 * Holds the description of one sequence-frame animation parsed from JSON: overall scale, frame
 * size, item and next-sequence names, duration, point count and a list of point paths. parse
 * builds a fresh object and reads each top-level key through small helpers that turn w/h or x/y
 * pairs into Point values. The getters then expose the size, scale, duration, count and paths.
 */
package com.tortavo.classcommonlib.gifanim;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GifAnimJson {
    private Point scale;// 整体动画缩放倍数
    private String animationEndName;// 下个序列帧id
    private String itemName;// 序列帧名称
    private int maxPoints = 0;// 序列帧数量
    private float duration = 0.0f;// 时长

    public void setScale(Point scale) {
        this.scale = scale;
    }

    public void setAnimationEndName(String animationEndName) {
        this.animationEndName = animationEndName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setPathsList(List<List<Point>> pathsList) {
        this.pathsList = pathsList;
    }

    public void setItemSize(Point itemSize) {
        this.itemSize = itemSize;
    }

    public Point getItemSize() {
        return itemSize;
    }

    private Point itemSize;// 每帧图片
    private List<List<Point>> pathsList;// 每个序列帧的点

    public float getDuration() {
        return duration;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public List<List<Point>> getPathsList() {
        return pathsList;
    }

    public static GifAnimJson parse(String jsonStr, Context context) {
        GifAnimJson json = new GifAnimJson();
        // If parsing yields null, every field keeps its default: scale, item size and paths stay
        // null, maxPoints is 0 and duration is 0.
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        if (jsonObject != null) {
            json.setScale(createScale(jsonObject));
            json.setItemName(jsonObject.getString("itemName"));
            json.setAnimationEndName(jsonObject.getString("animationEndName"));
            json.setDuration(jsonObject.getFloat("duration"));
            json.setMaxPoints(jsonObject.getInteger("maxPoints"));
            json.setItemSize(createItemSize(jsonObject));
            json.setPathsList(createPaths(jsonObject));
        }
        return json;
    }

    private static Point createScale(JSONObject jsonObject) {
        JSONObject scaleJsonObj = jsonObject.getJSONObject("scale");
        // The scale object's w and h become the Point's x and y; for example, {"w":1.5,"h":2}
        // gives Point(1.5, 2).
        return createPoint(scaleJsonObj.getFloat("w"), scaleJsonObj.getFloat("h"));
    }

    private static Point createItemSize(JSONObject jsonObject) {
        JSONObject itemSizeJsonObj = jsonObject.getJSONObject("itemSize");
        return createPoint(itemSizeJsonObj.getFloat("w"), itemSizeJsonObj.getFloat("h"));
    }

    public static Point createPoint(float x, float y) {
        return new Point(x, y);
    }

    /**
     * paths is an array of arrays of {x, y} objects, and each inner array becomes one List<Point>
     * in the same order. For example, [[{"x":1,"y":2},{"x":3,"y":4}],[]] yields two lists, the
     * first with two points and the second empty.
     */
    public static List<List<Point>> createPaths(JSONObject jsonObject) {
        // jsonarray
        JSONArray pathsJsonArray = jsonObject.getJSONArray("paths");
        // itemPaths
        List<List<Point>> itemPathsList = new ArrayList<>();
        for (int i = 0; i < pathsJsonArray.size(); i++) {
            List<Point> onepathList = new ArrayList<>();
            JSONArray jsonArray = pathsJsonArray.getJSONArray(i);
            for (int j = 0; j < jsonArray.size(); j++) {
                JSONObject itemPath = jsonArray.getJSONObject(j);
                onepathList.add(createPoint(itemPath.getFloat("x"), itemPath.getFloat("y")));
            }
            itemPathsList.add(onepathList);
        }
        return itemPathsList;
    }

    public Point getScale() {
        return scale;
    }
}
