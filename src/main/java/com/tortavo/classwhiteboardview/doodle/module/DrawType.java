package com.tortavo.classwhiteboardview.doodle.module;

/**
 * 绘制的类型
 */

public enum DrawType {
    //手写
    HAND_WRITE,
    Arrow,
    StraightLine,
    //椭圆
    Oval,
    //矩形
    Rect,
    TEXT,
    //图片
    Bitmap,
    //荧光笔
    Fluorescent;

}
