package com.tortavo.classwhiteboardview.whiteboard.core;

/**
 * 自定义view页面
 */
public interface DocPage {

    /**
     * 设置滚动页码回调
     */
    void setOnPagerNumListener(OnPagerNumListener listener);

    /**
     * 设置页码被选中回调
     */
    void setOnPagerSelectListener(OnPagerSelectListener listener);

    /**
     * 当前点击
     */
    void showPage(String pageId, float translate_percent);

    /**
     * 当前展示页根据PageId进行展示
     */
    void showPage(String docId, String pageId);

    /**
     * 是否显示翻页元素上下
     */
    void isShowPageUpView(boolean isShow);


    /**
     * 获取当前pageId
     */
    int getPageId();

    /**
     * 设置无边框
     */
    void setNoBorder();

}
