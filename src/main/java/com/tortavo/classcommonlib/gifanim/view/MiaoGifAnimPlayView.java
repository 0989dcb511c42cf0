/*
 * Plays the cat scene. When the paths finish, every small object slides toward the root's centre
 * over `moveTime`. The root is then cleared and one large cat GIF is shown centred and played
 * once. Its completion listener calls `finishAnim`, so the end of playback follows the large GIF
 * rather than a fixed delay.
 */
package com.tortavo.classcommonlib.gifanim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.gifanim.GifAnimObj;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.List;

/**
 * 播放喵动画
 */
public class MiaoGifAnimPlayView extends GifAnimPlayView {

    /**
     * Created in `loadDataFinished` and kept stopped until `showCenterAnim` plays it.
     */
    private GifAnimObj bigAnimObj;
    /**
     * This value is both the slide duration and the delay before the large GIF replaces the small
     * ones, so the swap happens as the slide ends.
     */
    private int moveTime = 1000;

    public MiaoGifAnimPlayView(Context context) {
        super(context);
    }

    public MiaoGifAnimPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiaoGifAnimPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadDataFinished() {
        super.loadDataFinished();
        bigAnimObj = GifAnimObj.create(getContext(),R.drawable.miao,getBigAnimSize(),getBigAnimSize());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)bigAnimObj.getGifImageView().getLayoutParams();
        bigAnimObj.getGifImageView().setLayoutParams(lp);
        bigAnimObj.stop();
        // Playback ends only through this callback, after `play(1)` in `showCenterAnim` completes.
        bigAnimObj.setOnGifAnimListener(new GifAnimObj.OnGifAnimListener() {
            @Override
            public void onComplete() {
                finishAnim();
            }
        });
        updateBigAnimView();
    }


    @Override
    protected void afterAnim() {
        moveToCenter();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showCenterAnim();
            }
        },moveTime);
    }

    public void showCenterAnim(){
        // Removes the slid small objects so that only the large GIF stays in the root.
        animRootView.removeAllViews();
        animRootView.addView(bigAnimObj.getGifImageView());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)animRootView.getLayoutParams();
        int centerX = lp.width/2;
        int centerY = lp.height/2;
        // Centres the large object; with an 800×450 root and 160 px size its top-left is (320,
        // 145).
        bigAnimObj.setPosition(centerX-getBigAnimSize()/2,centerY-getBigAnimSize()/2);
        updateBigAnimView();
        bigAnimObj.play(1);
    }

    @Override
    public void updateViewSize() {
        super.updateViewSize();
        updateBigAnimView();
    }

    private void updateBigAnimView(){
        if(bigAnimObj==null){
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)animRootView.getLayoutParams();
    }

    private void moveToCenter(){
        // The centre is taken from the fitted root's layout params, not from this view's own size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)animRootView.getLayoutParams();
        int centerX = lp.width/2;
        int centerY = lp.height/2;
        for (List<GifAnimObj> gifAnimObjs : gifAnimObjsList){
            for (GifAnimObj gifAnimObj :gifAnimObjs){
                // Each target is offset by half the object's size so that its centre, not its
                // corner, lands on the root's centre.
                animObjToCenter(gifAnimObj,centerX-gifAnimObj.getW()/2,centerY-gifAnimObj.getH()/2,moveTime);
            }
        }
    }

    /**
     * Builds a translation from the object's current left and top to the target. For example, left
     * 100 with target 360 gives a shift of 260 px. `setFillAfter` keeps the view drawn at the end
     * point.
     */
    private void animObjToCenter(GifAnimObj objView,int xx,int yy,int time){
        int left = objView.getLeft();
        int top = objView.getTop();
        TranslateAnimation translateAnimation =
                new TranslateAnimation(Animation.ABSOLUTE,0f,Animation.ABSOLUTE
                        ,xx-left,Animation.ABSOLUTE,0f,Animation.ABSOLUTE,yy-top);
        translateAnimation.setDuration(time);// 设置动画持续时间
        translateAnimation.setRepeatCount(0);// 设置重复次数
        translateAnimation.setFillAfter(true);
        objView.getGifImageView().startAnimation(translateAnimation);
    }

    /**
     * Stored in dp; `getBigAnimSize` converts it to pixels for both creation and centring.
     */
    private int bigGifSize = 80;//dp
    private int getBigAnimSize(){
        return DensityUtil.dp2px(getContext(),bigGifSize);
    }

}
