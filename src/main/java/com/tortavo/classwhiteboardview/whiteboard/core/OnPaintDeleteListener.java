/*
 * Notified once for each shape removed by ItemDataFactory.deleteAllSelectItem.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;

/**
 * 笔迹删除接口
 */

public interface OnPaintDeleteListener {
    void onDeleteItem(BaseLineInfo baseLineInfo);

}
