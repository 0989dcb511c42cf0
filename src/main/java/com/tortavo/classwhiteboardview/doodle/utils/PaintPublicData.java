/*
 * Holds shared event codes, plus the selection-handle sizes (27 px radius and margin, 100 px stem)
 * that DrawItemUtil.drawSelectRect draws with.
 */
package com.tortavo.classwhiteboardview.doodle.utils;

public class PaintPublicData {
    public static final int EVENT_ADD = 1;
    public static final int EVENT_DEL = 2;
    public static final int EVENT_MODIFY = 3;

    public static float circleRadius = 2.7f * 10;

    public static float lineDistance = 10 * 10;

    public static float rectDistance = 2.7f * 10;

}
