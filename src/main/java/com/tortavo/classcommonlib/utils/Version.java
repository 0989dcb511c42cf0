package com.tortavo.classcommonlib.utils;

/***
 * 版本类
 */
public class Version {

    //升级版本类型之字符串版
    public static final String versionCode = "3.0.7";

}
