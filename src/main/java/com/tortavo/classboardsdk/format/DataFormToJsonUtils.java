/*
 * Serialises whiteboard drawing modules into JSON messages with fastjson. Each module builder
 * writes a shared header (user, id, layer, event, bounding box, done) and then dispatches on
 * getType() to one warp method. That method sets "type" and adds a "data" object holding the
 * shape's own fields. converModuleListToJson batches the cache variant under a "shapes" array. The
 * to*Json methods build smaller messages from a PostPointInfo for drawing, ending, moving and
 * scaling. Colours pass through toColor, which strips the Android alpha byte.
 */
package com.tortavo.classboardsdk.format;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.BitmapInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;

import java.util.List;

/**
 * Described：json数据格式转换
 */

public class DataFormToJsonUtils {
    /**
     * 将BaseLineInfo INFO对象的数据组装成指定的json字符串
     */
    public static String converModuleListToJson(List<BaseLineInfo> module) {
        // The result has the form {"shapes":[...]}; an empty list gives {"shapes":[]}.
        JSONObject jsonObject = new JSONObject();
        JSONArray shapesArray = new JSONArray();
        jsonObject.put("shapes", shapesArray);
        JSONObject childJsonObj = null;
        for (BaseLineInfo moduleInfo : module) {
            // Null entries are skipped; a null list itself throws NullPointerException in the
            // for-each.
            if (moduleInfo == null) {
                continue;
            }
            childJsonObj = convertModuleToJsonForCache(moduleInfo);
            shapesArray.add(childJsonObj);
        }
        return jsonObject.toJSONString();
    }

    /**
     * 将BaseLineInfo INFO对象的数据组装成指定的json字符串，缓存上课时的数据
     */
    public static JSONObject convertModuleToJsonForCache(BaseLineInfo module) {
        // Unlike convertModuleToJson, done is always 1 and type starts at 3, so a module whose
        // type matches no branch is still written as type 3, with no data.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user", module.getOperatorName());
        jsonObject.put("id", module.getId());
        jsonObject.put("layer", 1);
        jsonObject.put("event", module.getEvent());

        if (module.getRectF() != null) {
            // Each edge is truncated to int before subtracting, so left 10.7 and right 20.2 give x
            // 10 and w 10; with a null getRectF() the x, y, w and h keys are left out.
            jsonObject.put("x", (int) module.getRectF().left);
            jsonObject.put("y", (int) module.getRectF().top);
            jsonObject.put("w", (int) module.getRectF().right - (int) module.getRectF().left);
            jsonObject.put("h", (int) module.getRectF().bottom - (int) module.getRectF().top);
        }

        jsonObject.put("done", 1);
        jsonObject.put("type", 3);//默认类型，下面按图形类型覆盖

        // Types are compared with ==, and only these seven DrawType values get a data node; each
        // warp method overwrites "type".
        if (module.getType() == DrawType.HAND_WRITE) {
            warpHandWriteJson(jsonObject, module);
        } else if (module.getType() == DrawType.StraightLine) {
            warpStraightLineJson(jsonObject, module);
        } else if (module.getType() == DrawType.Arrow) {
            warpArrowJson(jsonObject, module);
        } else if (module.getType() == DrawType.Rect) {
            warpRectJson(jsonObject, module);
        } else if (module.getType() == DrawType.Oval) {
            warpOvalJson(jsonObject, module);
        } else if (module.getType() == DrawType.TEXT) {
            warpTextJson(jsonObject, module);
        } else if (module.getType() == DrawType.Bitmap) {
            warpBitmapJson(jsonObject, module);
        }
        return jsonObject;
    }


    /**
     * 将BaseLineInfo info对象的数据组装成指定的json字符串
     */
    public static String convertModuleToJson(BaseLineInfo module) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user", module.getOperatorName());
        jsonObject.put("id", module.getId());
        jsonObject.put("layer", 1);
        jsonObject.put("event", module.getEvent());

        if (module.getRectF() != null) {
            jsonObject.put("x", (int) module.getRectF().left);
            jsonObject.put("y", (int) module.getRectF().top);
            jsonObject.put("w", (int) module.getRectF().right - (int) module.getRectF().left);
            jsonObject.put("h", (int) module.getRectF().bottom - (int) module.getRectF().top);
        }

        // done follows isDrawDone(), as 1 or 0. There is no default type here, so a module of any
        // other type ends up with neither "type" nor "data".
        int done = module.isDrawDone() ? 1 : 0;
        jsonObject.put("done", done);

        if (module.getType() == DrawType.HAND_WRITE) {
            warpHandWriteJson(jsonObject, module);
        } else if (module.getType() == DrawType.StraightLine) {
            warpStraightLineJson(jsonObject, module);
        } else if (module.getType() == DrawType.Arrow) {
            warpArrowJson(jsonObject, module);
        } else if (module.getType() == DrawType.Rect) {
            warpRectJson(jsonObject, module);
        } else if (module.getType() == DrawType.Oval) {
            warpOvalJson(jsonObject, module);
        } else if (module.getType() == DrawType.TEXT) {
            warpTextJson(jsonObject, module);
        } else if (module.getType() == DrawType.Bitmap) {
            warpBitmapJson(jsonObject, module);
        }
        String jsonString = jsonObject.toJSONString();
        return jsonString;
    }


    /**
     * 将要删除的BaseLineInfo module对象的数据组装成指定的json字符串
     */
    public static String convertDelModuleToJson(BaseLineInfo module) {
        JSONObject jsonObject = new JSONObject();
        // Deletions always carry event 2, whatever the module holds.
        jsonObject.put("user", module.getOperatorName());
        jsonObject.put("id", module.getId());
        jsonObject.put("layer", 1);
        jsonObject.put("event", 2);//2:删除

        if (module.getRectF() != null) {
            jsonObject.put("x", (int) module.getRectF().left);
            jsonObject.put("y", (int) module.getRectF().top);
            jsonObject.put("w", (int) module.getRectF().right - (int) module.getRectF().left);
            jsonObject.put("h", (int) module.getRectF().bottom - (int) module.getRectF().top);
        }

        // Apart from the fixed event, the output is the same as convertModuleToJson, including the
        // full shape data.
        int done = module.isDrawDone() ? 1 : 0;
        jsonObject.put("done", done);

        if (module.getType() == DrawType.HAND_WRITE) {
            warpHandWriteJson(jsonObject, module);
        } else if (module.getType() == DrawType.StraightLine) {
            warpStraightLineJson(jsonObject, module);
        } else if (module.getType() == DrawType.Arrow) {
            warpArrowJson(jsonObject, module);
        } else if (module.getType() == DrawType.Rect) {
            warpRectJson(jsonObject, module);
        } else if (module.getType() == DrawType.Oval) {
            warpOvalJson(jsonObject, module);
        } else if (module.getType() == DrawType.TEXT) {
            warpTextJson(jsonObject, module);
        } else if (module.getType() == DrawType.Bitmap) {
            warpBitmapJson(jsonObject, module);
        }
        String jsonString = jsonObject.toJSONString();
        return jsonString;
    }

    //序列化出 DrawType.HAND_WRITE类型items{}的data节点数据
    private static void warpHandWriteJson(JSONObject jsonObject, BaseLineInfo module) {
        JSONObject dataObj = new JSONObject();
        jsonObject.put("type", 3);
        // states repeats isDrawDone() inside data, alongside the top-level done flag.
        if (module.isDrawDone()) {
            dataObj.put("states", 2);
        } else {
            dataObj.put("states", 1);//1:绘制中 2:绘制完成
        }

        dataObj.put("color", toColor(module.getColor()));
        dataObj.put("thick", module.getLineWidth());

        // alpha is written only for partly transparent strokes; at 1 or above the key is absent.
        if (module.getAlpha() < 1) {
            dataObj.put("alpha", module.getAlpha());
        }

        JSONArray pointArray = new JSONArray();
        List<PointInfo> pointInfos = module.getPointList();
        JSONObject pointInfoObj = null;
        // Each point keeps its index i and its raw x and y in list order; an empty list gives an
        // empty "points" array.
        for (int i = 0; i < pointInfos.size(); i++) {
            pointInfoObj = new JSONObject();
            PointInfo pointInfo = pointInfos.get(i);
            pointInfoObj.put("i", pointInfo.i);
            pointInfoObj.put("x", pointInfo.x);
            pointInfoObj.put("y", pointInfo.y);
            pointArray.add(pointInfoObj);
        }
        dataObj.put("points", pointArray);
        jsonObject.put("data", dataObj);
    }

    //序列化出 StraightLine 类型items{}的data节点数据
    private static void warpStraightLineJson(JSONObject jsonObject, BaseLineInfo module) {
        JSONObject dataObj = new JSONObject();
        jsonObject.put("type", 1);
        dataObj.put("color", toColor(module.getColor()));
        dataObj.put("thick", module.getLineWidth());

        List<PointInfo> pointInfos = module.getPointList();
        int size = pointInfos.size();
        PointInfo lastPointInfo;
        // The endpoints are taken from the first and last points. With no points, the coordinate keys are
        // omitted.
        if (pointInfos.size() >= 1) {
            lastPointInfo = pointInfos.get(0);
            dataObj.put("x1", lastPointInfo.x);
            dataObj.put("y1", lastPointInfo.y);
            // With a single point, that point supplies both the start and the end.
            lastPointInfo = pointInfos.get(size - 1);
            dataObj.put("x2", lastPointInfo.x);
            dataObj.put("y2", lastPointInfo.y);
        }
        jsonObject.put("data", dataObj);
    }

    //序列化出 圆形 类型items{}的data节点数据
    private static void warpOvalJson(JSONObject jsonObject, BaseLineInfo module) {
        JSONObject dataObj = new JSONObject();
        jsonObject.put("type", 5);
        dataObj.put("color", toColor(module.getColor()));
        dataObj.put("thick", module.getLineWidth());
        List<PointInfo> pointInfos = module.getPointList();
        // With no points the centre is written as 0,0 and the radius as 0. The radius is the
        // distance from the first point (the centre) to the last, as DrawCircle draws it.
        double oldX = 0, oldY = 0, r = 0;
        // Example: a first point of (100,100) and a last point of (130,140) give x1 100, y1 100
        // and r = hypot(30,40) = 50.
        if (pointInfos.size() >= 1) {
            PointInfo lastPointInfo = pointInfos.get(0);
            oldX = lastPointInfo.x;
            oldY = lastPointInfo.y;
            lastPointInfo = pointInfos.get(pointInfos.size() - 1);
            r = Math.hypot(lastPointInfo.x - oldX, lastPointInfo.y - oldY);
        }
        dataObj.put("thick", module.getLineWidth());

        dataObj.put("x1", oldX);
        dataObj.put("y1", oldY);
        dataObj.put("r", r);
        jsonObject.put("data", dataObj);
    }

    //序列化出箭头 类型items{}的data节点数据
    private static void warpArrowJson(JSONObject jsonObject, BaseLineInfo module) {
        JSONObject dataObj = new JSONObject();
        jsonObject.put("type", 4);
        dataObj.put("color", toColor(module.getColor()));
        dataObj.put("thick", module.getLineWidth());

        List<PointInfo> pointInfos = module.getPointList();
        int size = pointInfos.size();
        PointInfo lastPointInfo = null;
        // The first point gives x1,y1 and the last gives x2,y2; one point makes both pairs equal,
        // and no points leaves all four out.
        if (pointInfos.size() >= 1) {
            lastPointInfo = pointInfos.get(0);
            dataObj.put("x1", lastPointInfo.x);
            dataObj.put("y1", lastPointInfo.y);
            lastPointInfo = pointInfos.get(size - 1);
            dataObj.put("x2", lastPointInfo.x);
            dataObj.put("y2", lastPointInfo.y);
        }
        jsonObject.put("data", dataObj);
    }

    //序列化出 矩形 类型items{}的data节点数据
    private static void warpRectJson(JSONObject jsonObject, BaseLineInfo module) {
        // Only style goes into data; the rectangle's position and size come from the top-level x,
        // y, w and h.
        JSONObject dataObj = new JSONObject();
        jsonObject.put("type", 2);
        dataObj.put("color", toColor(module.getColor()));
        dataObj.put("thick", module.getLineWidth());
        jsonObject.put("data", dataObj);
    }

    //序列化出 文本框 类型items{}的data节点数据
    private static void warpTextJson(JSONObject jsonObject, BaseLineInfo module) {
        JSONObject dataObj = new JSONObject();
        // The cast requires a TEXT module to be a TextInfo, otherwise it throws
        // ClassCastException.
        TextInfo textInfo = (TextInfo) module;
        jsonObject.put("type", 6);
        dataObj.put("text", textInfo.getTextContent());
        jsonObject.put("data", dataObj);
    }

    //序列化出 图片 类型items{}的data节点数据
    private static void warpBitmapJson(JSONObject jsonObject, BaseLineInfo module) {
        JSONObject dataObj = new JSONObject();
        // Likewise, a Bitmap module must be a BitmapInfo; lock is written as 0 every time.
        BitmapInfo bitmapInfo = (BitmapInfo) module;
        jsonObject.put("type", 7);
        dataObj.put("lock", 0);
        dataObj.put("url", bitmapInfo.getImageUrl());
        jsonObject.put("data", dataObj);//url  lock
    }

    /**
     * 绘制中
     */
    public static String toDrawIngJson(PostPointInfo postPointInfo) {
        // x and y are truncated to int, so 12.9 becomes 12, while the other message builders write
        // getRectX() and getRectY() as returned.
        JSONObject drawingJson = new JSONObject();
        drawingJson.put("id", postPointInfo.getId());
        drawingJson.put("type", postPointInfo.getType());
        drawingJson.put("x", (int) postPointInfo.x);
        drawingJson.put("y", (int) postPointInfo.y);
        return drawingJson.toJSONString();
    }

    /**
     * 绘制出结束
     */
    public static String toDrawEndJson(PostPointInfo postPointInfo) {
        // Carries the final box as x, y, w and h, the same fields as toScaleJson.
        JSONObject drawnJson = new JSONObject();
        drawnJson.put("id", postPointInfo.getId());
        drawnJson.put("type", postPointInfo.getType());
        drawnJson.put("x", postPointInfo.getRectX());
        drawnJson.put("y", postPointInfo.getRectY());
        drawnJson.put("w", postPointInfo.getW());
        drawnJson.put("h", postPointInfo.getH());
        return drawnJson.toJSONString();
    }

    /**
     * 移动绘制结果
     */
    public static String toMoveJson(PostPointInfo postPointInfo) {
        // Only position is sent; w and h are left out, unlike the end and scale messages.
        JSONObject movedJson = new JSONObject();
        movedJson.put("id", postPointInfo.getId());
        movedJson.put("type", postPointInfo.getType());
        movedJson.put("x", postPointInfo.getRectX());
        movedJson.put("y", postPointInfo.getRectY());
        return movedJson.toJSONString();
    }

    /**
     * 缩放绘制结果
     */
    public static String toScaleJson(PostPointInfo postPointInfo) {
        JSONObject scaledJson = new JSONObject();
        scaledJson.put("id", postPointInfo.getId());
        scaledJson.put("type", postPointInfo.getType());
        scaledJson.put("x", postPointInfo.getRectX());
        scaledJson.put("y", postPointInfo.getRectY());
        scaledJson.put("w", postPointInfo.getW());
        scaledJson.put("h", postPointInfo.getH());
        return scaledJson.toJSONString();
    }

    //Android 颜色值转服务器颜色值
    public static int toColor(int androidColor) {
        // Example: Android 0x80FF0000 (half-transparent red) becomes 0xFF0000, which is 16711680,
        // so transparency is not carried.
        return ConvertUtils.toServerColorInt(androidColor);
    }
}
