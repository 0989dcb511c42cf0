/*
 * Plays a scene of small GIF objects along paths read from `gifanim/<name>.json`, inside a root
 * view sized to the scene's aspect ratio. `loadAnim` parses the JSON, sizes `animRootView`, builds
 * one object list per path and calls the `loadDataFinished` hook. It then runs `beforeAnim`,
 * `beginAnim`, `afterAnim` and `finishAnim` in turn, chained with `postDelayed`. Subclasses
 * override those hooks to add their own ending. `finishAnim` notifies the listener and then
 * `releaseData` clears all shared state, so the view can be loaded again.
 */
package com.tortavo.classcommonlib.gifanim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.chatmodule.ChatGifUtils;
import com.tortavo.classcommonlib.gifanim.GifAnimJson;
import com.tortavo.classcommonlib.gifanim.GifAnimObj;
import com.tortavo.classcommonlib.gifanim.ICallback;
import com.tortavo.classcommonlib.gifanim.Point;
import com.tortavo.classcommonlib.utils.ResUtils;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放框架
 */
public class GifAnimPlayView extends BaseLayout {

    /**
     * Stays null until `loadAnim` runs and is nulled again by `releaseData`; `updateViewSize` does
     * nothing while it is null.
     */
    private GifAnimJson gifAnimJson;
    private int animResId;
    protected ViewGroup animRootView;
    /**
     * Holds one list per JSON path, in path order. Each inner list holds the objects for that
     * path's points, in point order.
     */
    protected List<List<GifAnimObj>> gifAnimObjsList;

    /**
     * Called once per playback, just before the view's data is released.
     */
    public interface OnGifAnimPlayViewListener{
        void onEndAnim(GifAnimPlayView view);
    }

    protected OnGifAnimPlayViewListener onGifAnimPlayViewListener;

    public void setOnGifAnimPlayViewListener(OnGifAnimPlayViewListener onGifAnimPlayViewListener){
        this.onGifAnimPlayViewListener = onGifAnimPlayViewListener;
    }

    public GifAnimPlayView(Context context) {
        super(context);
    }

    public GifAnimPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifAnimPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        animRootView = (ViewGroup)bindViewId(R.id.anim_rootview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gifanimsence;
    }

    @Override
    protected void initData() {

        // Re-fits the root whenever this view changes size, because `getWidth()` and `getHeight()`
        // are still 0 when `loadAnim` runs before layout.
        ViewSizeChangeObserver.getInstance().listener(this, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {
                updateViewSize();
            }
        });
    }


    /**
     * The same name selects both the GIF resource (wrapped as "[name]") and the JSON asset. Each
     * call starts playback at once, with no check for a playback already running.
     */
    public void loadAnim(String gifName){
        animResId = ChatGifUtils.getGifResId("["+gifName+"]");
        String json = ResUtils.readAssetsFile(getContext(),"gifanim/"+gifName+".json");
        gifAnimJson = GifAnimJson.parse(json,getContext());

        // Sizing must come before object creation, and objects must exist before
        // `loadDataFinished`, because subclasses read `gifAnimObjsList` and the root size there.
        updateViewSize();
        createGifAmins();
        loadDataFinished();
        startAnim();
    }

    private void createGifAmins(){
        List<List<Point>> pointsList = gifAnimJson.getPathsList();
        if(pointsList==null){
            return;
        }

        gifAnimObjsList = new ArrayList<>();
        for (int i=0; i<pointsList.size(); i++){
            // Requests as many objects as the path has points, each sized from the JSON item size
            // truncated to int.
            List<GifAnimObj> gifAnimObjs = GifAnimObj.createByNum(getContext(),animResId,(int)gifAnimJson.getItemSize().getX(),
                    (int)gifAnimJson.getItemSize().getY(),pointsList.get(i).size());
            for (int j=0; j< gifAnimObjs.size(); j++){
                Point point = pointsList.get(i).get(j);
                gifAnimObjs.get(j).setScale(point.getX(),point.getY());
            }
            gifAnimObjsList.add(gifAnimObjs);
        }
    }

    /**
     * Returns the width-to-height ratio of the scene. A missing scale falls back to 1:1, which
     * gives a square root view.
     */
    private float getAnimScale(){
        Point point = gifAnimJson.getScale();
        if(point==null){
            point = new Point(1,1);
        }
        return point.getX() / point.getY();
    }

    private void startAnim(){
        // The base `beforeAnim` calls back at once; a subclass can delay the start by holding the
        // callback.
        beforeAnim(new ICallback() {
            @Override
            public void callback(Object param) {
                beginAnim();
            }
        });
    }

    /**
     * Fits the root inside this view while keeping the scene ratio. With a 16:9 scene (about 1.78)
     * in a 1000×500 view, the view ratio 2.0 is larger, so the height stays 500 and the width
     * becomes 888. In a 500×1000 view the width stays 500 and the height becomes 281.
     */
    public void updateViewSize(){
        if(gifAnimJson==null){
            return;
        }

        int plW = getWidth();
        int plH = getHeight();

        float w = plW;
        float h = plH;
        float scale = getAnimScale();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)animRootView.getLayoutParams();
        float plScale = 1f*w/(1f*h);

        if(plScale>scale){//高度适配
            lp.height = plH;
            lp.width = (int)(h*scale);
        }
        else {//宽度适配
            lp.width = plW;
            lp.height = (int)(w/scale);
        }

        animRootView.setLayoutParams(lp);
        //更新GifObj位置
        updateAnimObjPosition();
    }

    /**
     * Re-places objects that are already created after the root is resized.
     */
    private void updateAnimObjPosition(){
        if(gifAnimObjsList==null||gifAnimObjsList.size()==0){
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)animRootView.getLayoutParams();
        for (List<GifAnimObj> gifAnimObjs :gifAnimObjsList){
            for (GifAnimObj gifAnimObj :gifAnimObjs){
                gifAnimObj.updatePosition(lp.width,lp.height);
            }
        }
    }

    /**
     * Positions the object against the root's current size at the moment it is added.
     */
    protected void renderAnimObj(GifAnimObj gifAnimObj){
        View animObjView = gifAnimObj.getGifImageView();

        //添加至动画层
        animRootView.addView(animObjView);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)animRootView.getLayoutParams();
        gifAnimObj.updatePosition(lp.width,lp.height);
    }

    /**
     * Stops every object, then removes all child views from the root.
     */
    public void releaseData(){
        gifAnimJson = null;

        if(gifAnimObjsList!=null){
            for (List<GifAnimObj> gifAnimObjs :gifAnimObjsList) {
                for (GifAnimObj gifAnimObj :gifAnimObjs) {
                    gifAnimObj.stop();
                }
            }
        }

        gifAnimObjsList = null;

        animRootView.removeAllViews();
    }

    protected void beforeAnim(ICallback callback){
        if(callback !=null) callback.callback(null);
    }

    protected void beginAnim(){
        if(gifAnimObjsList==null||gifAnimObjsList.size()==0){
            return;
        }

        // Spreads the whole duration over the longest path. For example, 3 s over 10 points gives
        // 300 ms, so object i of each path appears at 300·i ms and all paths run in parallel.
        int gapTime = (int)(gifAnimJson.getDuration()*1.0/gifAnimJson.getMaxPoints()*1000);
        for (int i=0;i<gifAnimObjsList.size(); i++){
            List<GifAnimObj> gifAnimObjs = gifAnimObjsList.get(i);
            renderOnePaths(gifAnimObjs,gapTime);
        }
        // The end hook fires after the full duration in milliseconds, independent of the
        // per-object schedule.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                afterAnim();
            }
        },(int)(gifAnimJson.getDuration()*1000));
    }

    protected void afterAnim(){
        finishAnim();
    }

    /**
     * The listener is called before `releaseData`, so it still sees the objects attached to the
     * root.
     */
    protected void finishAnim(){
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(onGifAnimPlayViewListener !=null) onGifAnimPlayViewListener.onEndAnim(getMainView());
                releaseData();
            }
        },getStoreTime());
    }

    /**
     * Object i of the path is shown `gapTime`·i ms from now, so the first object appears with zero
     * delay.
     */
    protected void renderOnePaths(List<GifAnimObj> gifAnimObjs,int gapTime){
        for (int i=0;i<gifAnimObjs.size(); i++){
            GifAnimObj gifAnimObj = gifAnimObjs.get(i);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    renderAnimObj(gifAnimObj);
                }
            },gapTime*i);
        }
    }


    protected void loadDataFinished(){}

    protected boolean isReversalImage(int index){
        return false;
    }
    /**
     * Controls how long the finished scene stays on screen before release, in milliseconds.
     */
    protected int storeTime = 2000;
    protected int getStoreTime(){
        return storeTime;
    }
    /**
     * This is the view handed to `onEndAnim`.
     */
    protected GifAnimPlayView getMainView(){return this;}
}
