/*
 * Mutable state for the whiteboard, held in static fields: user identity and role, the active
 * drawing tool and pen settings, edit and touch permissions, draw-state and shape-operation
 * constants, and a background URL. Values persist until reassigned.
 */
package com.tortavo.classwhiteboardview.whiteboard.data;

import android.graphics.Color;

import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.view.EditDialog;

public class PublicData {


    /**
     * 课程中的UserID UserName
     */
    public static String USER_ID = "";
    public static String USER_NAME = "";

    /**
     * 用户身份
     */
    public static int USER_TYPE = 0;

    /**
     * 图形画笔工具
     */
    public static DrawType drawType = DrawType.HAND_WRITE;
    /**
     * 文本输入
     */
    public static EditDialog editDialog;


    /**
     * 画笔属性
     */
    public static int lineColor = Color.BLACK;// 默认颜色是黑色
    public static int lineWidth = 4;// 默认宽度为4
    public static int textSize = 40;//默认文字大小


    /**
     * 是否可以画画
     */
    public static boolean isCanEdit = false;

    public static boolean isCanTouchDrawView = true;


    /**
     * 画图属性值
     */
    public final static int STATE_CANDRAW = 1001;//可以画画
    public final static int STATE_CANEDIT = 1002;//可以编辑图形
    public final static int STATE_CANTURNPAGE = 1003;//可以翻页
    public final static int STATE_DONOTHING = 1004;//什么都不做
    public final static int STATE_ONLYCLICK = 1005;//只能点击

    public static boolean canSelectMultiple = true;

    public static int FORCE_DRAW_TYPE = 0;//强制画笔工具

    /**
     * 是否显示云笔记
     */
    public static boolean isShowCloudNote = true;


    /**
     * 图元管理器需要的全局变量
     */
    public final static int SHAPE_OPTYPE_NONE = 0;//无所谓
    public final static int SHAPE_OPTYPE_GRIFFIC = 1; //涂鸦操作
    public final static int SHAPE_OPTYPE_CLOUDNOTE = 2;//云笔记操作
    public static int curShapeOPType = 0; //0 表示无所谓 1 表示涂鸦操作 2 表示云笔记操作

    public final static int SHAPE_OPTYPE_NORMAL_CLEAN = 0; //普通清除
    public final static int SHAPE_OPTYPE_GRAFFIT_CLEAN = 1; //清除涂鸦

    public static boolean isClean = false;

    public static String wbBk1Url=null;

    /**
     * Resets only the background URL and the clean flag; other fields, including user identity and
     * pen settings, keep their values across this call.
     */
    public static void clean(){
        wbBk1Url=null;
        isClean=false;

    }


}
