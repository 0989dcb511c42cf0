package com.tortavo.classcommonlib.chatmodule.emoj.module;

/**
 * 表情的自定义view抽象接口
 */

public interface ImEmojPagerInterface {

    //分组切换了
    void onGroupPositionChanged(int groupIndex, int pageSize);
    //某个分组内的页面切换了
    void onGroupInnerPagePostionChanged(int startPosition, int targetPosition);
    //点击到某个表情图标
    void onExpressionClicked(EmojModle emojModle);
    //点击到删除图标
    void onDeleteImageClicked();
    //view初始化完成
    void onPagerViewInited(int maxPageCount, int firstGroupSize);
    //需要手动改变某一分组到特定位置
    void onGroupPagePostionChangedTo(int position);
}
