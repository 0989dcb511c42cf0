/*
 * Callback carrying an image's true size together with its displayed width and height whenever
 * they change.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface WhiteBoardLoadListener {

    void onImageSizeChange(float trueImageWidth, float trueImageHeight, int imageWidth, int imageHeight);

}
