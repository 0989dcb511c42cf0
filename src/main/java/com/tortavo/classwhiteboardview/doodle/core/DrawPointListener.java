/*
 * Callback interface that a DoodleView accepts through setDrawPointListener; it receives stroke
 * start, per-point, end, text, rotation-angle and move-and-scale events as the model objects in
 * each signature.
 */
package com.tortavo.classwhiteboardview.doodle.core;

import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.PostPointInfo;
import com.tortavo.classwhiteboardview.doodle.module.TextInfo;

/**
 *
 * 画点监听器
 */
public interface DrawPointListener {

	void drawPoint(PostPointInfo DrawPointInfo);

	void drawText(TextInfo textInfo);

	void drawPointStart(BaseLineInfo drawItemInfo);

	void drawPointEnd(PostPointInfo DrawPointInfo);

	void rotatDegree(int angle);

	void moveAndScaling(PostPointInfo  DrawPointInfo);
}
