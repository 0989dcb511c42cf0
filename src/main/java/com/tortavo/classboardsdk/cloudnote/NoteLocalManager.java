package com.tortavo.classboardsdk.cloudnote;

/**
 * 描述：本地笔记管理
 */
public class NoteLocalManager extends NoteBaseManager{
}
