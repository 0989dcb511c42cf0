/*
 * Integer codes for file kinds, compared against FileBean type values to choose row text and
 * icons.
 */
package com.tortavo.classcommonlib.ui.docmanager;

public class FileType {
    public static final int FILE_TYPE_FOLDER = 0;  //文件夹
    public static final int FILE_TYPE_DOC = 1;  //word文档
    public static final int FILE_TYPE_PPT = 2;  //ppt文档
    public static final int FILE_TYPE_PDF = 3;   //pdf文档
    public static final int FILE_TYPE_MEDIA = 4; //媒体文件


}
