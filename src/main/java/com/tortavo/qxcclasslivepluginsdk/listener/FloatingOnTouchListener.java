/*
 * Drags a floating view across the screen by shifting its window layout position on each touch
 * move, and treats a short tap without movement as a click. ACTION_DOWN records the raw start
 * point and the time. ACTION_MOVE adds the step since the last point to layoutParams and applies
 * it through windowManager. ACTION_UP calls rootView.touchClick only if nothing moved and the
 * touch lasted under 200 ms.
 */
package com.tortavo.qxcclasslivepluginsdk.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tortavo.qxcclasslivepluginsdk.QXCBigStuLiveView;

public class FloatingOnTouchListener implements View.OnTouchListener{

    /**
     * Last raw screen position seen; it is updated on every move, so each step is measured from
     * the previous event rather than from the start of the drag.
     */
    private int x;
    private int y;
    private QXCBigStuLiveView rootView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private long downTime=0;
    private boolean isMoved=false;

    public FloatingOnTouchListener(QXCBigStuLiveView context, WindowManager windowManager, WindowManager.LayoutParams layoutParams){
        this.rootView=context;
        this.windowManager=windowManager;
        this.layoutParams=layoutParams;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
          switch (motionEvent.getAction()){
              case MotionEvent.ACTION_DOWN:
                  x=(int)motionEvent.getRawX();
                  y=(int)motionEvent.getRawY();
                  downTime = System.currentTimeMillis();
                  isMoved=false;
                  break;
              case MotionEvent.ACTION_MOVE:
                  int rawX=(int)motionEvent.getRawX();
                  int rawY=(int)motionEvent.getRawY();

                  // Example: last point (100,200) and new point (110,195) give a step of (10,-5),
                  // so the window moves 10 px right and 5 px up.
                  int movedX=rawX-x;
                  int movedY=rawY-y;

                  x=rawX;
                  y=rawY;

                  layoutParams.x+=movedX;
                  layoutParams.y+=movedY;

                  windowManager.updateViewLayout(view,layoutParams);
                  if(movedX!=0||movedY!=0){
                      isMoved=true;
                  }
                  break;
              case MotionEvent.ACTION_UP:
                  // a short touch without movement counts as a click
                  if(!isMoved&&(System.currentTimeMillis() - downTime)<200){
                      rootView.touchClick();
                  }
                  break;
          }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
