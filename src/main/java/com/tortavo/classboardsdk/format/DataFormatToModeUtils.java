/*
 * Turns whiteboard JSON messages into drawing model objects. Full shapes are built by
 * convertJsonObjectToModule, which picks the model class from the numeric "type", sets ownership
 * and display flags, reads the bounding box, layer and state, and then hands the "data" object to
 * one type-specific warp method. The to*Mode methods build a PostPointInfo for lighter messages
 * (drawing in progress, end, move, scale, laser pen). Most public parsers catch every exception
 * and return null, so callers must check for null. getDrawTypeByInt and getIntTypeByDrawType
 * translate between wire codes and DrawType.
 */
package com.tortavo.classboardsdk.format;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.BitmapInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataFormatToModeUtils {

    public static final String TAG="DataFormatToModeUtils";

    /**
     * Mutable static read during every shape parse, so its value at parse time decides whether any
     * shape shows its author's name.
     */
    public static int roomtype=0;






    /**
     * 移除操作
     * ------------------------------------------------------------------------------------------
     * {
     * "type":12,
     * "id":"10000#1#12"
     * }
     */
    public static BaseLineInfo convertDelJsonToModule(String jsonStr) {
        // Only the id is copied, into a bare BaseLineInfo; malformed JSON gives null rather than
        // an exception.
        try {
            JSONObject obj = JSONObject.parseObject(jsonStr);
            BaseLineInfo d = new BaseLineInfo();
            d.setId(obj.getString("id"));
            return d;
        } catch (Exception e) {
            return null;
        }
    }




    /**
     * Parses the text and delegates, so any failure in either step comes back as null.
     */
    public static BaseLineInfo convertJsonToModule(String jsonStr){
        try {
            JSONObject obj = JSONObject.parseObject(jsonStr);
            return convertJsonObjectToModule(obj);
        }catch (Exception e){
            return null;
        }

    }




    /**
     * Required fields ("type", "x", "y", "w", "h", "layer", "done", "event") are unboxed into
     * primitives, so a missing one throws and the method returns null for the whole shape.
     */
    public static BaseLineInfo convertJsonObjectToModule(JSONObject obj){
        try {
            // 1. 解析画的类型
            DrawType type = getDrawTypeByInt(obj.getInteger("type"));

            /**********创建对象*******/
            BaseLineInfo info;
            if (type == DrawType.TEXT) {
                info = new TextInfo();
            } else if (type == DrawType.Bitmap) {
                info = new BitmapInfo();
            } else {
                info = new BaseLineInfo();
            }
            /*********创建对象**********/

            // 2. 看看是不是自己的
            info.setId(obj.getString("id"));
            // The type is decoded again from the same field, so it always matches the subclass
            // chosen above.
            info.setType(getDrawTypeByInt(obj.getInteger("type")));

            // A shape is selectable when the user part of its id (the text before the first '#')
            // equals the local user id, or for any shape when the local user type is 1.
            if (  PublicData.USER_ID.equals(IDUtils.getUserId(info.getId()))
                    || PublicData.USER_TYPE==1 ){
                info.setCanBeSelect(true);
            }else {
                info.setCanBeSelect(false);
            }


            // Names are shown only when the id's user-type part is 0 and roomtype is 0; for
            // example, "10000#1#12" has user type 1 and never shows a name.
            if(IDUtils.getUserType(info.getId())==0 && roomtype==0){

                info.setNeedShowName(true);
            }else{
                info.setNeedShowName(false);
            }




            // 3. 边框范围
            float x = obj.getFloat("x");
            // Each value is unboxed from a Float, so a null for any of the four box fields throws
            // here.
            float y = obj.getFloat("y");
            float w = obj.getFloat("w");
            float h = obj.getFloat("h");
            // 4.2 图层
            int layer = Integer.parseInt(obj.getString("layer"));



            // 4.4 是否绘制完成
            if (obj.getInteger("done") == 1)
                info.setDrawDone(true);
            else
                info.setDrawDone(false);




            // The layer is read as a string and parsed, so a non-numeric value throws and the
            // shape is dropped; this layer is the key toModeBaseShapeList sorts on.
            info.setLayer(layer);
            info.setRectF(x, y, w, h);


            info.setEvent(obj.getInteger("event"));

            info.setOperatorName(obj.getString("user"));


            // Messages without opType get 0, so shapes from older senders still parse.
            if(obj.containsKey("opType")){
                info.setOpType(obj.getInteger("opType"));
            }else{
                info.setOpType(0);
            }

            // Each type reads its own "data" object. Other DrawType values get no style or points
            // here, and a missing "data" object for a listed type makes the warp call throw.
            if (info.getType() == DrawType.HAND_WRITE) { //如果是笔迹的
                warpHandWriteData(info, obj.getJSONObject("data"));
            } else if (info.getType() == DrawType.StraightLine) {
                warpLineData(info, obj.getJSONObject("data"),obj.getJSONObject("move"));
            } else if (info.getType() == DrawType.Rect) {
                info.addPoint(new PointInfo(x, y)); // 矩形需要一个起始点
                warpRectData(info, obj.getJSONObject("data"));
            } else if (info.getType() == DrawType.Arrow) {
                warpArrowData(info, obj.getJSONObject("data"));
            } else if (info.getType() == DrawType.Oval) {
                warpOvalData(info, obj.getJSONObject("data"));
            } else if (info.getType() == DrawType.TEXT) {
                warpTextData(((TextInfo) info), obj.getJSONObject("data"));
            }else if (info.getType() == DrawType.Bitmap) {
                warpImageData((BitmapInfo)info,obj.getJSONObject("data"));
            }

            // The move block is optional, but once present its "mode" and "states" are unboxed, so
            // a partial block discards the whole shape.
            if (obj.containsKey("move")) {
                JSONObject moveObject = obj.getJSONObject("move");

                int mode = moveObject.getInteger("mode");
                int states = moveObject.getInteger("states");
                String bkMusic = moveObject.getString("bkmusic");
                double x2 = moveObject.getDouble("diffx");
                double y2 = moveObject.getDouble("diffy");

                // The double offsets diffx and diffy are narrowed to float and stored as the end
                // position of the animation.
                info.setMoveInfo(
                        info.buildMoveInfo().setMode(mode)
                                .setStates(states).setEndAnimationX((float) x2)
                                .setEndAnimationY((float) y2)
                                .setBkmusicUrl(bkMusic)
                );


            }

            return info;
        }catch (Exception e){
            return null;
        }



    }

    /**
     * 解析直线形状语句
     * ------------------------------------------------------------------------------------------
     */
    private static void warpLineData(BaseLineInfo info, JSONObject jsonObj,JSONObject moveObj) {
        int color;
        int width;
        double x1=0;
        double y1=0;
        double x2=0;
        double y2=0;


        // Color goes through toColor with full alpha, and both endpoints get index 0, in the order
        // (x1,y1) then (x2,y2).
        color = jsonObj.getInteger("color");
        color=toColor(color);
        info.setColor(color);
        width = jsonObj.getInteger("thick");
        x1 = jsonObj.getDouble("x1");
        x2 = jsonObj.getDouble("x2");
        y1 = jsonObj.getDouble("y1");
        y2 = jsonObj.getDouble("y2");

        info.setColor(color);
        info.setLineWidth(width);


        // 直线需要两个点 , 直接放到数组里
        info.addPoint(new PointInfo(x1, y1, 0));
        info.addPoint(new PointInfo(x2, y2, 0));


    }

    /**
     * 解析笔迹语句
     * ------------------------------------------------------------------------------------------
     */
    private static void warpHandWriteData(BaseLineInfo info, JSONObject jsonObj) {
        int color;
        float alpha;

        int width;
        double x;
        double y;
        int i;

        color = jsonObj.getInteger("color");

        // Alpha is optional and defaults to 1.0, which is fully opaque.
        if (jsonObj.containsKey("alpha")) {
            alpha = jsonObj.getFloat("alpha");
        } else {
            alpha = 1.0f;
        }
        // The alpha is folded into the packed color and also stored on its own, so both carry the
        // same value.
        color=toColor(alpha,color);

        info.setColor(color);
        info.setAlpha(alpha);


        width = jsonObj.getInteger("thick");
        info.setLineWidth(width);
        //解析笔迹点
        if (jsonObj.containsKey("points")) {
            // Each point keeps its "i" value as the third PointInfo argument. Points are appended
            // in array order, and a shape without "points" ends up with no points.
            JSONArray jsonArray = jsonObj.getJSONArray("points");
            int size = jsonArray.size();
            for (int item = 0; item < size; item++) {
                JSONObject point = jsonArray.getJSONObject(item);
                x = point.getDouble("x");
                y = point.getDouble("y");
                i = point.getInteger("i");
                info.addPoint(new PointInfo(x, y, i));
            }
        }
    }

    /**
     * Only color and thickness are read; the rectangle's start point comes from the bounding box
     * and is added by the caller before this runs.
     */
    public static void warpRectData(BaseLineInfo info, JSONObject data) {

        int color = data.getInteger("color");
        color=toColor(color);
        info.setColor(color);
        info.setLineWidth(data.getInteger("thick"));
    }

    /**
     * Arrows store their two endpoints the same way straight lines do, tail (x1,y1) first.
     */
    public static void warpArrowData(BaseLineInfo info, JSONObject jsonObj) {
        int color;
        int width;
        double x1,y1,x2,y2;

        color = jsonObj.getInteger("color");
        color=toColor(color);
        info.setColor(color);
        width = jsonObj.getInteger("thick");
        info.setLineWidth(width);
        x1 = jsonObj.getDouble("x1");
        y1 = jsonObj.getDouble("y1");
        x2 = jsonObj.getDouble("x2");
        y2 = jsonObj.getDouble("y2");

        // 直线需要两个点 , 直接放到数组里
        info.addPoint(new PointInfo(x1, y1, 0));
        info.addPoint(new PointInfo(x2, y2, 0));
    }

    /**
     * An oval gets only one point, (x1,y1), built with the two-argument PointInfo constructor.
     */
    public static void warpOvalData(BaseLineInfo info, JSONObject jsonObj) {
        int color;
        int width;
        double x1, y1;

        color = jsonObj.getInteger("color");
        color=toColor(color);
        info.setColor(color);
        width = jsonObj.getInteger("thick");
        info.setLineWidth(width);
        x1 = jsonObj.getDouble("x1");
        y1 = jsonObj.getDouble("y1");


        info.addPoint(new PointInfo(x1, y1));
    }

    public static void warpTextData(TextInfo info, JSONObject data) {
        String text = data.getString("text");
        info.setTextContent(text);
    }

    /**
     * "lock" is unboxed, so an image message without it throws and the shape is dropped.
     */
    public static void warpImageData(BitmapInfo info, JSONObject data) {
        String url = data.getString("url");
        info.setLock(data.getInteger("lock"));
        info.setImageUrl(url);
    }

    /**
     * Id, type, x and y are always read. Type 11 stores a point; type 12 stores a rectangle and
     * also needs "w" and "h". Any other type carries only id and type.
     */
    public static PostPointInfo toDwawMode(String json) {
        try {
            PostPointInfo info = new PostPointInfo();
            JSONObject obj = JSONObject.parseObject(json);

            String id = obj.getString("id");
            int type = obj.getInteger("type");
            int x = obj.getInteger("x");
            int y = obj.getInteger("y");

            info.setId(id);
            info.setType(type);


            if (type == 11) {
                info.setXY(x, y);
            } else if (type == 12) {
                info.setRectX(x);
                info.setRectY(y);
                int w = obj.getInteger("w");
                int h = obj.getInteger("h");
                info.setH(h);
                info.setW(w);
            }

            return info;

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }

    /**
     * 正在绘制中
     * ------------------------------------------------------------------------------------------
     */
    public static PostPointInfo toDrawIngMode(String json) {
        // Treats x and y as a single point for every type and reads no size.
        try {
            PostPointInfo info = new PostPointInfo();
            JSONObject obj = JSONObject.parseObject(json);

            String id = obj.getString("id");
            int type = obj.getInteger("type");
            int x = obj.getInteger("x");
            int y = obj.getInteger("y");

            info.setId(id);
            info.setType(type);
            info.setXY(x, y);

            return info;

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }


    /**
     * 激光笔
     * ------------------------------------------------------------------------------------------
     */
    public static PointInfo toLaserPenMode(String json) {
        // Builds a PostPointInfo but returns it as a PointInfo. It carries no id, and "lastype"
        // defaults to 0 when absent.
        try {
            PostPointInfo info = new PostPointInfo();
            JSONObject obj = JSONObject.parseObject(json);

            int type = obj.getInteger("type");
            int x = obj.getInteger("x");
            int y = obj.getInteger("y");
            int lastype=0;

            if(obj.containsKey("lastype")){
                lastype=obj.getInteger("lastype");
            }

            KLog.d("DataFormatToModeUtils-toLaserPenMode- x=" + x + " y=" + y);

            info.setType(type);
            info.setXY(x, y);
            info.setLastype(lastype);
            return info;

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }


    /**
     * 绘制结束
     * ------------------------------------------------------------------------------------------
     */
    public static PostPointInfo toDrawEndMode(String json) {
        // Unlike toDwawMode, this needs "w" and "h" for every type, and stores x,y as a point
        // rather than as a rectangle origin.
        try {
            PostPointInfo info = new PostPointInfo();
            JSONObject obj = JSONObject.parseObject(json);

            String id = obj.getString("id");
            int type = obj.getInteger("type");
            int x = obj.getInteger("x");
            int y = obj.getInteger("y");
            int w = obj.getInteger("w");
            int h = obj.getInteger("h");

            info.setId(id);
            info.setType(type);
            info.setXY(x, y);
            info.setH(h);
            info.setW(w);

            return info;

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }


    /**
     * 移动
     * ------------------------------------------------------------------------------------------
     * 获取id, 移动的位移
     */
    public static PostPointInfo toMoveMode(String json) {
        // x and y go into the rectangle fields, not the point fields, so consumers must read them
        // with the rect getters.
        try {
            PostPointInfo info = new PostPointInfo();
            JSONObject obj = JSONObject.parseObject(json);

            String id = obj.getString("id");
            int type = obj.getInteger("type");
            int x = obj.getInteger("x");
            int y = obj.getInteger("y");

            info.setId(id);
            info.setType(type);
            info.setRectX(x);
            info.setRectY(y);

            return info;

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }


    /**
     * 缩放
     * ------------------------------------------------------------------------------------------
     * 获取id, 位置与宽高
     */
    public static PostPointInfo toScaleMode(String json) {
        // Like toMoveMode, but it also requires "w" and "h", which it stores as the new size.
        try {
            PostPointInfo info = new PostPointInfo();
            JSONObject obj = JSONObject.parseObject(json);

            String id = obj.getString("id");
            int type = obj.getInteger("type");
            int x = obj.getInteger("x");
            int y = obj.getInteger("y");

            info.setId(id);
            info.setType(type);
            info.setRectX(x);
            info.setRectY(y);

            int w = obj.getInteger("w");
            int h = obj.getInteger("h");
            info.setH(h);
            info.setW(w);

            return info;

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }


    /**
     * Codes 0 and 4 both give Arrow, and 11 and every unknown code give HAND_WRITE, so no code is
     * rejected.
     */
    public static DrawType getDrawTypeByInt(int i) {
        switch (i) {
            case 0:
                return DrawType.Arrow;
            case 1:
                return DrawType.StraightLine;
            case 2:
                return DrawType.Rect;
            case 3:
                return DrawType.HAND_WRITE;
            case 4:
                return DrawType.Arrow;
            case 5:
                return DrawType.Oval;
            case 6:
                return DrawType.TEXT;
            case 7:
                return DrawType.Bitmap;
            case 11:
                return DrawType.HAND_WRITE;
            default:
                return DrawType.HAND_WRITE;
        }
    }


    /**
     * 根据画笔的类型 转为 数据中的类型
     */

    public static int getIntTypeByDrawType(DrawType type) {
        // Arrow maps back to 4, so a shape received with code 0 goes out again as 4. DrawType
        // values not listed give -1.
        if (type == DrawType.HAND_WRITE) {
            return 3;
        } else if (type == DrawType.Arrow) {
            return 4;
        } else if (type == DrawType.Oval) {
            return 5;
        } else if (type == DrawType.Rect) {
            return 2;
        } else if (type == DrawType.StraightLine) {
            return 1;
        } else if (type == DrawType.TEXT) {
            return 6;
        } else if (type == DrawType.Bitmap) {
            return 7;
        }


        return -1;
    }






    /**
     * 解析获取历史画板形状数据
     * ------------------------------------------------------------------------------------------
     */
    public static List<BaseLineInfo> toModeBaseShapeList(String json) {

        try {

            // Logs the whole payload before parsing, so large histories produce large log lines.
            KLog.d("history data :" + json);
            List<BaseLineInfo> infoList = new ArrayList<>();
            JSONObject obj = JSONObject.parseObject(json);

            // A null parse result yields null, while a missing "shapes" array yields an empty
            // list, so callers can tell the two cases apart.
            if (obj == null)
                return null;

            JSONArray data = obj.getJSONArray("shapes");

            if (data == null)
                return infoList;


            BaseLineInfo info;
            int length = data.size();
            for (int i = 0; i < length; i++) {


                JSONObject shape = data.getJSONObject(i);

                // 创建对象


                info = convertJsonObjectToModule(shape);


                // Shapes that fail to parse are skipped, so the remaining shapes are still returned.
                if (info != null)
                    infoList.add(info);
            }

            // 排序
            Collections.sort(infoList, new Comparator<BaseLineInfo>() {
                // Sorts by ascending layer using the sign of the difference. Collections.sort is
                // stable, so shapes on the same layer keep their order from the array; for
                // example, layers [2,0,2] come out as [0,2,2].
                @Override
                public int compare(BaseLineInfo o1, BaseLineInfo o2) {
                    int result = o1.getLayer() - o2.getLayer();
                    if (result > 0)
                        return 1;
                    else if (result < 0)
                        return -1;

                    return 0;
                }
            });

            return infoList;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 解析颜色
     */
    public  static int toColor(float alpha,int color){

        // Both overloads delegate to ConvertUtils; this one passes the caller's alpha through.
        return ConvertUtils.toAndroidColorInt(alpha,color);
    }

    public  static int toColor(int color){

        // Uses full alpha 1.0, so only the hand-writing parser applies a partial alpha.
        return ConvertUtils.toAndroidColorInt(1.0f,color);
    }
}
