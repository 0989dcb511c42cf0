/*
 * Plays the celebration scene. It builds two large GIF objects, one with `reversalAnim` applied,
 * and also calls `reversalAnim` on every object of the first path. When the paths finish, the root
 * is cleared and the pair is placed side by side near the bottom centre, then both play twice.
 * Only the left object's completion calls `finishAnim`, so the end of playback follows the left
 * object.
 */
package com.tortavo.classcommonlib.gifanim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.gifanim.GifAnimObj;
import com.tortavo.classcommonlib.utils.DensityUtil;

public class QingzhuGifAnimPlayView extends GifAnimPlayView {


    private GifAnimObj gifAnimLeftObj;
    private GifAnimObj gifAnimRightObj;

    public QingzhuGifAnimPlayView(Context context) {
        super(context);
    }

    public QingzhuGifAnimPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QingzhuGifAnimPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadDataFinished() {
        super.loadDataFinished();

        gifAnimLeftObj = GifAnimObj.create(getContext(),R.drawable.qingzhu,bigGifSize,bigGifSize);
        gifAnimLeftObj.reversalAnim();
        gifAnimRightObj = GifAnimObj.create(getContext(),R.drawable.qingzhu,bigGifSize,bigGifSize);
        gifAnimRightObj.stop();
        gifAnimLeftObj.stop();

        // The guard covers a JSON file without paths, where `createGifAmins` leaves the list null.
        if(gifAnimObjsList !=null&& gifAnimObjsList.size()>0){
            for (GifAnimObj gifAnimObj: gifAnimObjsList.get(0)){
                gifAnimObj.reversalAnim();
            }
        }

        // Only the left object triggers the end; both are started together with the same repeat
        // count.
        gifAnimLeftObj.setOnGifAnimListener(new GifAnimObj.OnGifAnimListener() {
            @Override
            public void onComplete() {
                finishAnim();
            }
        });
    }

    @Override
    protected void afterAnim() {
        animRootView.removeAllViews();
        // The pair is added to the cleared root before positioning so that `setPosition` applies
        // to attached views.
        animRootView.addView(gifAnimLeftObj.getGifImageView());
        animRootView.addView(gifAnimRightObj.getGifImageView());
        updateBigGifView();

        gifAnimLeftObj.play(2);
        gifAnimRightObj.play(2);
    }

    @Override
    public void updateViewSize() {
        // Keeps the pair placed after a resize; before `loadDataFinished` creates them, the null
        // check skips this.
        super.updateViewSize();

        updateBigGifView();
    }

    private void  updateBigGifView(){
        if(gifAnimLeftObj ==null|| gifAnimRightObj ==null){
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)animRootView.getLayoutParams();
        int plW = lp.width;
        int plH = lp.height;

        // This is the x that centres one object; each object is then shifted 20 dp left or right.
        // For a 1000×600 root at 2× density, the 400 px size gives centerX 300, right x 340 and
        // left x 260.
        int centerX = (plW-getAnimSize())/2;
        int margin = DensityUtil.dp2px(getContext(),20);

        // Places the tops so that the objects overhang the root's bottom by 20 dp; in the example
        // above, top = 600 − 400 + 40 = 240.
        int top = plH - getAnimSize() + DensityUtil.dp2px(getContext(),20);
        gifAnimRightObj.setPosition(centerX+margin,top);
        gifAnimLeftObj.setPosition(centerX-margin,top);
    }

    private void removeBigGif(){
        if(gifAnimLeftObj.getGifImageView().getParent()!=null){
            removeView(gifAnimLeftObj.getGifImageView());
        }
        if(gifAnimRightObj.getGifImageView().getParent()!=null){
            removeView(gifAnimRightObj.getGifImageView());
        }
    }

    /**
     * A dp value; `getAnimSize` converts it to pixels for positioning.
     */
    private int bigGifSize = 200;//dp
    private int getAnimSize(){
        return DensityUtil.dp2px(getContext(),bigGifSize);
    }
}
