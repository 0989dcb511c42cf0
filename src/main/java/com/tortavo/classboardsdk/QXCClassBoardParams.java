/*
 * Serializable settings for a class board: name, proxy and params strings, a single- or
 * multi-whiteboard flag, the room type and a cloud-note flag.
 */
package com.tortavo.classboardsdk;

import java.io.Serializable;

public class QXCClassBoardParams implements Serializable {

    /**
     * Equals the class's simple name.
     */
    public static final String SERIAL_KEY = "QXCClassBoardParams";

    public String name;
    public String proxy;
    public String params;

    public boolean isMutiWB=false;//默认 创建单个白板

    /**
     * 教室类型
     * <p>
     * 当 roomtype = 0时，为小班模式， roomtype = 1时，为大班模式
     */
    public int roomtype = 1;

    /**
     * These are the values that roomtype takes; roomtype defaults to ROOM_TYPE_BIG.
     */
    public static final int ROOM_TYPE_SMALL = 0;

    public static final int ROOM_TYPE_BIG = 1;

    /**
     * 是否使用云笔记功能
     */
    public boolean isUploadCloudNote = false;


}
