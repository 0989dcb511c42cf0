/*
 * Shared helpers for the doodle board: they draw basic shapes, the dashed selection frame with its
 * rotation handle, and student name tags, and they convert shape points between absolute positions
 * and fractions of the shape's bounding rect. changeXY turns stored points into rect-relative
 * fractions, and changeXYbyRect rebuilds a shape from those fractions, scaled by the view's
 * changeSizeToS factor. drawSelectRect writes the pivot and the rotation hit box into the line
 * info. isCanRotate later tests touches against that box, first undoing the current angle with
 * rotatePoint. Shape ids pack user id, user type, time and platform, separated by '#'.
 */
package com.tortavo.classwhiteboardview.doodle.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;

public class DrawItemUtil {


    public static void drawLine(Canvas canvas, float startX, float startY, float toX, float toY, Paint paint) {
        canvas.drawLine(startX, startY, toX, toY, paint);
    }

    public static void drawCircle(Canvas canvas, float centerX, float centerY, float radius, Paint paint) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    //绘图
    public static void drawRect(Canvas canvas, float lastX, float lastY, float toX, float toY, Paint paint) {
        // Orders the corners so Canvas.drawRect always gets left <= right and top <= bottom,
        // whatever the drag direction. Dragging from (200, 50) to (100, 150) takes the left/down
        // branch and draws (100, 50, 200, 150). Equal x values fall to the left branches.
        if (lastX < toX) {
            //右
            if (lastY < toY) {
                //下
                canvas.drawRect(lastX, lastY, toX, toY, paint);
            } else {
                //上
                canvas.drawRect(lastX, toY, toX, lastY, paint);
            }
        } else {
            //左
            if (lastY < toY) {
                //下
                canvas.drawRect(toX, lastY, lastX, toY, paint);
            } else {
                //上
                canvas.drawRect(toX, toY, lastX, lastY, paint);
            }
        }
    }

    /**
     * Gray 3 px stroke paint, built on first use and shared by every caller, so any change a
     * caller makes to it, such as a path effect, stays for later users.
     */
    public static Paint rectFPaint;

    //画选中框 框出来一个图形
    public static Paint getrectFPaint() {
        if (rectFPaint == null) {
            rectFPaint = new Paint();
            rectFPaint.setStrokeWidth(3);
            rectFPaint.setColor(Color.GRAY);
            rectFPaint.setAntiAlias(true);
            rectFPaint.setStyle(Paint.Style.STROKE);
        }
        return rectFPaint;
    }

    private static Paint namePaint;

    /**
     * Text paint for name tags with 30 px text, created once and shared; drawNameRect overwrites
     * its color and style on each call.
     */
    private static Paint getNamePaint() {
        if (namePaint == null) {
            namePaint = new Paint();
            namePaint.setStrokeWidth(1);
            namePaint.setTextSize(30);
            namePaint.setColor(Color.RED);
            namePaint.setAntiAlias(false);
            namePaint.setStyle(Paint.Style.STROKE);
        }
        return namePaint;
    }

    /**
     * Scratch rect that drawNameRect reuses to receive text bounds, so no rect is allocated per
     * draw.
     */
    private static Rect tempRect = new Rect();


    //修改线，矩形的xy  添加时候每次a.x*w(a.x已经*过了尺寸 所以先除回去)+left
    public static void changeXY(BaseLineInfo lineInfo) {
        try {
            // Rewrites the points in place as fractions of getRectF(): x becomes (x - left) /
            // width, so with left 100 and width 200 a point at x 150 becomes 0.25. Hand-write and
            // highlighter strokes convert every non-null point. Running it twice would normalise
            // the fractions a second time, so call it once per set of absolute points. An
            // exception is printed, and points already converted stay converted.
            if (lineInfo.getType() == DrawType.HAND_WRITE || lineInfo.getType() == DrawType.Fluorescent) { //手写
                for (int i = 0; i < lineInfo.getPointList().size(); i++) {
                    if (lineInfo.getPointList().get(i) == null) {
                        continue;
                    }
                    double x = lineInfo.getPointList().get(i).x; //x已经*尺寸
                    double y = lineInfo.getPointList().get(i).y;
                    x = (x - lineInfo.getRectF().left) / lineInfo.getRectF().width();
                    y = (y - lineInfo.getRectF().top) / lineInfo.getRectF().height();
                    lineInfo.getPointList().get(i).setXY(x, y);
                }
            } else {
                // Other shapes use only their first and last points, so just those two are
                // converted; any middle points keep their absolute values.
                if (lineInfo != null && lineInfo.getPointList() != null && lineInfo.getPointList().size() > 0) {
                    double startX = lineInfo.getPointList().get(0).x;
                    double startY = lineInfo.getPointList().get(0).y;
                    double toX = lineInfo.getPointList().get(lineInfo.getPointList().size() - 1).x;
                    double toY = lineInfo.getPointList().get(lineInfo.getPointList().size() - 1).y;

                    startX = (startX - lineInfo.getRectF().left) / lineInfo.getRectF().width();
                    startY = (startY - lineInfo.getRectF().top) / lineInfo.getRectF().height();
                    toX = (toX - lineInfo.getRectF().left) / lineInfo.getRectF().width();
                    toY = (toY - lineInfo.getRectF().top) / lineInfo.getRectF().height();

                    lineInfo.getPointList().get(0).setXY(startX, startY);
                    lineInfo.getPointList().get(lineInfo.getPointList().size() - 1).setXY(toX, toY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据相对xy和rect重新创建一次线条，按当前画布尺寸缩放
    public static BaseLineInfo changeXYbyRect(DrawType type, BaseLineInfo lineinfo, DoodleView view) {

        // Unfinished shapes come back as the same object, unconverted. Finished ones yield a new
        // BaseLineInfo whose points are back in canvas coordinates: x * width + left, times
        // view.changeSizeToS(). The fraction 0.25 on a rect with left 100 and width 200 gives 150
        // before scaling. The input object itself is not modified.
        if (!lineinfo.isDrawDone()) {
            return lineinfo;
        }
        BaseLineInfo lineInfo = new BaseLineInfo();
        if (type == DrawType.HAND_WRITE || type == DrawType.Fluorescent) { //手写,覆盖
            for (int i = 0; i < lineinfo.getPointList().size(); i++) {
                double x = lineinfo.getPointList().get(i).x;
                double y = lineinfo.getPointList().get(i).y;
                x = (x * lineinfo.getRectF().width() + lineinfo.getRectF().left)
                        * view.changeSizeToS();
                y = (y * lineinfo.getRectF().height() + lineinfo.getRectF().top)
                        * view.changeSizeToS();
                lineInfo.addPoint(new PointInfo(x, y));
            }
        } else {
            double startX = 0, startY = 0, toX = 0, toY = 0;
            // Rectangles take their corners straight from getRectF(), with no changeSizeToS()
            // scaling, unlike the other shape types.
            if (type == DrawType.Rect) {
                //矩形
                startX = lineinfo.getRectF().left;
                startY = lineinfo.getRectF().top;
                toX = lineinfo.getRectF().right;
                toY = lineinfo.getRectF().bottom;
            } else {
                startX = lineinfo.getPointList().get(0).x;
                startY = lineinfo.getPointList().get(0).y;
                toX = lineinfo.getPointList().get(lineinfo.getPointList().size() - 1).x;
                toY = lineinfo.getPointList().get(lineinfo.getPointList().size() - 1).y;
                startX = (startX * lineinfo.getRectF().width() + lineinfo.getRectF().left)
                        * view.changeSizeToS();
                startY = (startY * lineinfo.getRectF().height() + lineinfo.getRectF().top)
                        * view.changeSizeToS();
                toX = (toX * lineinfo.getRectF().width() + lineinfo.getRectF().left)
                        * view.changeSizeToS();
                toY = (toY * lineinfo.getRectF().height() + lineinfo.getRectF().top)
                        * view.changeSizeToS();
            }
            // Shapes that are not hand-written always come back as exactly two points: start, then
            // end.
            lineInfo.addPoint(new PointInfo(startX, startY));
            lineInfo.addPoint(new PointInfo(toX, toY));
        }
        return lineInfo;
    }


    /**
     * 绘制矩形选中框
     *
     * @param canvas
     * @param doodleView
     * @param lineInfo
     * @param paint
     */

    public static void drawSelectRect(Canvas canvas, DoodleView doodleView, BaseLineInfo lineInfo,
                                      Paint paint) {
        // Sets a dash of 10 on and 5 off on the caller's paint; it stays set after return unless
        // the rotate branch clears it.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 10));
        float w = PaintPublicData.rectDistance;
        // h is the 27 px margin scaled by the canvas height/width ratio, e.g. 27 * 1080 / 1920 ≈
        // 15.2 on a 1920x1080 canvas; w and h pad the frame beyond the scaled rect.
        float h = PaintPublicData.rectDistance * (doodleView.getCanvasHeight() * 1.0f / doodleView.getCanvasWidth());
        canvas.drawRect((float) (lineInfo.getRectF().left * doodleView.changeSizeToS() - w),
                (float) (lineInfo.getRectF().top * doodleView.changeSizeToS() - h),
                (float) (lineInfo.getRectF().right * doodleView.changeSizeToS() + h),
                (float) (lineInfo.getRectF().bottom * doodleView.changeSizeToS() + w),
                paint);
        // The pivot is the rect centre in scaled canvas coordinates, stored on the line info so
        // rotation code can read it from there.
        lineInfo.setPivotX((float) (lineInfo.getRectF().centerX() * doodleView.changeSizeToS()));
        lineInfo.setPivotY((float) (lineInfo.getRectF().centerY() * doodleView.changeSizeToS()));
        //画旋转按钮
        if (lineInfo.isCanRotate()) {
            // d is the scaled rect height plus 2w, so top*s - w + d/2 works out to the rect's
            // vertical centre. The handle's stem and circle therefore sit level with the middle of
            // the right side.
            float d = (float) Math.abs(lineInfo.getRectF().height() * doodleView.changeSizeToS() + 2 * w);
            // The handle is drawn solid, and the paint keeps no dash afterwards.
            paint.setPathEffect(null);
            // The stem runs from w past the scaled right edge to rectDistance + lineDistance (127
            // px) past it. The circle of radius 27 is centred 154 px past the edge, so it spans
            // 127 to 181 px.
            canvas.drawLine(
                    (float) (lineInfo.getRectF().right * doodleView.changeSizeToS() + w),
                    (float) (lineInfo.getRectF().top * doodleView.changeSizeToS() - w + d / 2),
                    (float) (lineInfo.getRectF().right * doodleView.changeSizeToS()
                            + PaintPublicData.rectDistance + PaintPublicData.lineDistance),
                    (float) (lineInfo.getRectF().top * doodleView.changeSizeToS() - w + d / 2),
                    paint);
            canvas.drawCircle((float) (lineInfo.getRectF().right * doodleView.changeSizeToS()
                            + PaintPublicData.rectDistance +
                            PaintPublicData.lineDistance + PaintPublicData.circleRadius),
                    (float) (lineInfo.getRectF().top * doodleView.changeSizeToS() - w + d / 2),
                    PaintPublicData.circleRadius, paint);
            // The hit box wraps the circle with 10 px of slack: horizontally 117 to 191 px beyond
            // the scaled right edge, and vertically 37 px above and below the centre line. It is
            // stored in unrotated canvas coordinates and refreshed only while rotation is allowed,
            // which is why isCanRotate un-rotates the touch before testing it.
            lineInfo.getRotationRectF().left = (float) (lineInfo.getRectF().right * doodleView.changeSizeToS() +
                    PaintPublicData.rectDistance + PaintPublicData.lineDistance - 10);
            lineInfo.getRotationRectF().top = (float) (lineInfo.getRectF().top * doodleView.changeSizeToS() -
                    PaintPublicData.rectDistance + d / 2 - PaintPublicData.rectDistance - 10);
            lineInfo.getRotationRectF().right = (float) (lineInfo.getRectF().right * doodleView.changeSizeToS() +
                    PaintPublicData.rectDistance + PaintPublicData.lineDistance + 2 * PaintPublicData.circleRadius + 10);
            lineInfo.getRotationRectF().bottom = (float) (lineInfo.getRectF().top * doodleView.changeSizeToS() -
                    PaintPublicData.rectDistance + d / 2 + PaintPublicData.rectDistance + 10);

        }
    }

    /**
     * 获取角度
     *
     * @param centerX 旋转的中心点
     * @param centerY 旋转的中心点
     * @param toX     移动到的点
     * @param toY     移动到的点
     * @return 角度
     */
    public static float computeAngle(float centerX, float centerY, float toX, float toY) {
        // Returns the direction from the centre to the target in degrees, within [0, 360), with y
        // growing downward. atan alone covers only -90..90, so the cases below correct it by
        // quadrant. For ax -1, ay 1, atan gives -45, and adding 180 makes 135. For ax 1, ay -1,
        // atan gives -45, and adding 360 makes 315. The axis cases set exact values, and ax = ay =
        // 0 returns 0.
        float ax = toX - centerX;
        float ay = toY - centerY;
        float computeAngle = (float) (Math.atan(ay / ax) / Math.PI / 2 * 360);
        if (ax >= 0 && ay == 0) {
            computeAngle = 0;
        } else if (ax < 0 && ay == 0) {
            computeAngle = 180;
        } else if (ax == 0 && ay > 0) {
            computeAngle = 90;
        } else if (ax == 0 && ay < 0) {
            computeAngle = 270;
        } else if (ax > 0 && ay > 0) {
            //第四象限
        } else if ((ax < 0 && ay > 0) || (ax < 0 && ay < 0)) {
            //第二、三象限
            computeAngle = computeAngle + 180;
        } else if (ax > 0 && ay < 0) {
            //第一象限
            computeAngle = computeAngle + 360;
        }
        return computeAngle;
    }

    /**
     * 旋转点在矩形内部则校验成功
     *
     * @return 是否校验成功
     */
    public static boolean isCanRotate(RectF rotationRectF, float angle, float oldX, float lastX,
                                      float centerX, float centerY) {
        // Builds the touch point from oldX and lastX, rotates it by -angle about the centre to
        // undo the shape's rotation, and then tests it against the hit box, which was laid out
        // without rotation.
        PointF point = new PointF(oldX, lastX);
        PointF pointF = rotatePoint(point, -angle, oldX, lastX, centerX, centerY);
        return rotationRectF.contains(pointF.x, pointF.y);
    }

    //学生姓名
    public static void drawNameRect(Canvas canvas, String name, float x, float y) {
        Paint paint = getNamePaint();
        // Fills a black box with alpha 120 behind the name, padded by a fifth of the text width on
        // every side (text 100 px wide gets 20 px). It then writes the name in white with its
        // baseline at y + h, so the top of the text sits near y.
        paint.setColor(Color.argb(120, 0, 0, 0));
        paint.getTextBounds(name, 0, name.length(), tempRect);
        paint.setStyle(Paint.Style.FILL);
        float w = tempRect.width();
        float h = tempRect.height();
        canvas.drawRect(x - w / 5, y - w / 5, x + w + w / 5, y + h + w / 5, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(name, x, y + h, paint);
    }


    /**
     * 根据中心点计算旋转点
     *
     * @param point    开始点
     * @param angle    角度
     * @param oldX     原始X位置
     * @param oldY     原始Y位置
     * @param centerX  旋转中心点
     * @param centerY  旋转当中点
     * @return 旋转后的点
     */
    public static PointF rotatePoint(PointF point, float angle, float oldX, float oldY,
                                     float centerX, float centerY) {
        // Rotates (oldX, oldY) about the centre by angle degrees using the standard 2D rotation,
        // and writes the result into point, which is also returned. Multiples of 360 copy the old
        // coordinates exactly, avoiding the small error cos and sin would add. For example, 90
        // degrees about (0, 0) moves (1, 0) to about (0, 1).
        if (angle % (360) == 0) {
            point.x = oldX;
            point.y = oldY;
            return point;
        }
        float a = (float) (angle * Math.PI / 180);
        point.x = (float) ((oldX - centerX) * Math.cos(a) - (oldY - centerY) * Math.sin(a) + centerX);
        point.y = (float) ((oldX - centerX) * Math.sin(a) + (oldY - centerY) * Math.cos(a) + centerY);
        return point;
    }

    public static String getShapeId(String UserID) {
        // Ids read userId#userType#currentMillis#android; the two parsers below read fields 0 and
        // 3 of this layout.
        return UserID + "#" + PublicData.USER_TYPE + "#"
                + System.currentTimeMillis() + "#android";
    }

    public static String getUserIdByShapeId(String shapeId) {
        if(shapeId == null) {
            return null;
        }
        // String.split drops trailing empty fields, so an id made only of '#' gives an empty array
        // and null. Any other non-null id returns its text before the first '#', or the whole id
        // if it has no '#'.
        String[] temp = shapeId.split("#");
        if (temp.length > 0) {
            return temp[0];
        }
        return null;
    }

    public static String getDevByShapeId(String shapeId) {
        if(shapeId == null) {
            return null;
        }
        String[] temp = shapeId.split("#");
        // Returns the fourth field, which is "android" for ids from getShapeId, or an empty string
        // when there are fewer than four fields.
        if (temp.length >= 4) {
            return temp[3];
        }
        return "";
    }

    //判断范围是否重合
    public static boolean isIntersect(RectF rect1, RectF rect2) {
        // The rects overlap unless one lies wholly beyond the other on some side. The tests are
        // strict, so rects that only share an edge (rect1.right == rect2.left) count as
        // intersecting.
        if (rect1.left > rect2.right ||
                rect1.top > rect2.bottom ||
                rect2.left > rect1.right ||
                rect2.top > rect1.bottom) {
            return false;
        } else {
            return true;
        }
    }

}
