/*
 * Draws a text item. Its content string is parsed by XmlUtil into lines, a colour string and a
 * size string, and the lines are laid out with a StaticLayout at the item's rect top-left. As with
 * the line drawer, the canvas is rotated about the rect centre first and rotated back at the end,
 * including on the early return when parsing yields null. Font size is scaled by changeSizeToS and
 * by getScaleSize. Line spacing comes from getSpacingmult, keyed on the unscaled size.
 */
package com.tortavo.classwhiteboardview.doodle.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;
import com.tortavo.classwhiteboardview.doodle.module.TextAttribute;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;
import com.tortavo.classwhiteboardview.doodle.utils.DrawItemUtil;
import com.tortavo.classwhiteboardview.doodle.utils.XmlUtil;

public class DrawText {
    public static void drawText(DoodleView activity, Canvas mCanvas, TextInfo drawInfo, Paint paint) {
        //绘制文字信息

        float dx = (float) activity.changeSizeToS();
        //旋转画布
        if (drawInfo.getRectF() != null) {
            mCanvas.rotate(drawInfo.getItemRotate(),
                    drawInfo.getRectF().centerX() * dx,
                    drawInfo.getRectF().centerY() * dx);
        }
        //如果是选中状态的Rect绘制选择框
        if (drawInfo.isSelected() && drawInfo.getRectF() != null) {
            DrawItemUtil.drawSelectRect(mCanvas, activity, drawInfo, DrawItemUtil.getrectFPaint());
        }

        // Parsing happens after the rotation, so an unparseable text undoes the rotation before
        // returning.
        TextAttribute textAttribute = XmlUtil.pullXml(drawInfo.getTextContent());
        TextPaint textPaint = new TextPaint();
        if (textAttribute == null) {
            if (drawInfo.getRectF() != null) {
                mCanvas.rotate(-drawInfo.getItemRotate(),
                        drawInfo.getRectF().centerX() * dx,
                        drawInfo.getRectF().centerY() * dx);
            }
            return;
        }
        try {
            // A colour string that cannot be parsed, or is absent, falls back to black instead of
            // aborting the draw.
            textPaint.setColor(Color.parseColor(textAttribute.getTextColor()));

        } catch (Exception e) {
            textPaint.setColor(Color.parseColor("#000000"));
        }
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL);

        //获取到字号转换成比例

        float textSize = Float.valueOf(textAttribute.getTextSize());

        // Pixel size is size × changeSizeToS × getScaleSize, truncated to an int. For example,
        // size 40 at a factor of 1.5 gives 40 × 1.5 × 0.8 = 48.
        int change = (int) (textSize * activity.changeSizeToS() * getScaleSize(textSize));
        textPaint.setTextSize(change);

        //用换行符分割字符串；并拼接字符串
        StringBuffer buffer = new StringBuffer();
        // Lines are joined with a newline between them but none after the last, so the entries "a"
        // and "b" become a two-line string with no trailing empty line.
        for (int i = 0; i < textAttribute.getTextList().size(); i++) {
            buffer.append(textAttribute.getTextList().get(i));
            if (i != (textAttribute.getTextList().size() - 1)) {
                buffer.append("\n");
            }
        }

        // A width of ten canvas widths means a line only wraps if it is wider than that, so breaks
        // normally come from the joined newlines. The final true adds font padding above and
        // below.
        StaticLayout staticLayout = new StaticLayout(buffer.toString(),
                textPaint,
                (mCanvas.getWidth()) * 10,
                Layout.Alignment.ALIGN_NORMAL,
                getSpacingmult(textSize),
                0.0F,
                true);
        // The translation to the rect's scaled top-left is wrapped in save/restore, so it is
        // undone before the closing counter-rotation, which still uses the original pivot.
        mCanvas.save();
        mCanvas.translate((float) (drawInfo.getRectF().left * activity.changeSizeToS()), (float)
                (drawInfo.getRectF().top * activity.changeSizeToS()));
        staticLayout.draw(mCanvas);
        mCanvas.restore();

        //旋转回来
        if (drawInfo.getRectF() != null) {
            mCanvas.rotate(-drawInfo.getItemRotate(),
                    drawInfo.getRectF().centerX() * dx,
                    drawInfo.getRectF().centerY() * dx);
        }

    }

    /**
     * Every branch assigns 0.8, so any size, listed or not, yields 0.8.
     */
    public static float getScaleSize(float textSize) {
        float rate = 0.8f;
        if (textSize == 40) {
            rate = 0.8f;
        } else if (textSize == 60) {
            rate = 0.8f;
        } else if (textSize == 80) {
            rate = 0.8f;
        } else if (textSize == 100) {
            rate = 0.8f;
        }
        return rate;

    }

    /**
     * 行间距倍数
     *
     * @param textSize
     * @return
     */
    private static float getSpacingmult(float textSize) {
        // Sizes are matched by exact float equality: 40, 60, 80 and 100 give 1.28, 1.29, 1.32 and
        // 1.31. Any other size, such as 50, keeps the default of 1.28.
        float rate = 1.28f;
        if (textSize == 40) {
            rate = 1.28f;
        } else if (textSize == 60) {
            rate = 1.29f;
        } else if (textSize == 80) {
            rate = 1.32f;
        } else if (textSize == 100) {
            rate = 1.31f;
        }
        return rate;
    }

}
