/*
 * Callbacks from a web-hosted presentation: clicks at percentage coordinates, slide index and
 * count, page turns, presentation start, stop and suspect states, frame and view sizes, animation
 * steps and playback completion.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface WebViewJsListener
{
    void dom_cordinate_of_click(String elementType, String elementName, double xpercent, double ypercent);

    void curSlideIndex(int index,int pageCount);

    void turnPage(int index);

    void presentationStateStart();

    void presentationStateStopped();

    void presentationStateSuspect();

    void getPptFrameSize(int width,int height);

    void getPptviewSize(int width,int height);

    void stepChange(String elementType,String elementName,int step);

    void playbackComplete();
}
