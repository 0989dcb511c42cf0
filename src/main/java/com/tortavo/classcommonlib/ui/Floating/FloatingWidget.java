/*
 * Runs a repeating watermark over an Activity. Construction registers a size listener on rootView,
 * adds a hidden FloatingView to the Activity's content view, and schedules a main-thread Runnable
 * after a random delay. Each run picks two random points from the last bounds the listener
 * recorded, shows the view and plays an 18-second slide with a fade-in and fade-out, after which
 * the animation listener hides it again. The bounds fields are shared between the listener and the
 * runs, so points only fall inside rootView once the listener has reported.
 */
package com.tortavo.classcommonlib.ui.Floating;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;

import java.util.Random;

public class FloatingWidget {

    private ViewGroup rootView;
    private Context context;
    private Activity activity;
    private ViewGroup decorView;
    private FloatingView floatingView;
    /**
     * Bound to the main looper so the runnable and the view changes it makes run on the UI thread,
     * whichever thread builds the widget.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable = null;
    private Random random;
    private int MAX_TIME_NMUBER = 60000;
    private int MIN_TIME_NMUBER = 40000;
    private String stuName;
    private String stuId;
    private String waterMarkColor = "#40000000";


    /**
     * Bounds of rootView in window coordinates, written only by the size listener; they stay zero
     * until it first reports.
     */
    private int viewWidth;
    private int viewHeight;
    private int viewX;
    private int viewY;


    public FloatingWidget(Context context,ViewGroup rootView,String stuName,String stuId) {
        this.context = context;
        this.rootView = rootView;
        this.stuName = stuName;
        this.stuId = stuId;
        random = new Random();

        initListener(rootView);

        init(context);
    }

    public FloatingWidget(Context context,ViewGroup rootView,String stuName,String stuId,String waterMarkColor) {
        this.context = context;
        this.rootView = rootView;
        this.stuName = stuName;
        this.stuId = stuId;
        this.waterMarkColor = waterMarkColor;
        random = new Random();

        initListener(rootView);

        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity or this cast throws ClassCastException; the runnable
        // also checks this activity for finishing or destroyed.
        activity = (Activity) context;
        decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);


        floatingView = new FloatingView(context,stuName,stuId,waterMarkColor);

        floatingView.setVisibility(View.GONE);
        // 添加floatingView 到decorView
        decorView.addView(floatingView);

        // The runnable reposts itself, so the cycle runs until the activity is finishing or
        // destroyed; then it stops reposting.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                start();
                // 随机延迟后再次显示悬浮信息
                handler.postDelayed(runnable,getRandomNum(MAX_TIME_NMUBER,MIN_TIME_NMUBER));
            }
        };
        // 延迟 开始执行runnable
        handler.postDelayed(runnable,getRandomNum(MAX_TIME_NMUBER,MIN_TIME_NMUBER));
    }

    private void initListener(ViewGroup rootView) {
        ViewSizeChangeObserver.getInstance().listener(rootView, new ViewSizeChangeObserver.ViewSizeChangeListener(){
            @Override
            public void viewSize(int w, int h) {
                // The callback ignores w and h and reads rootView itself; getLocationInWindow
                // fills loc with its top-left x and y.
                int loc[] = new int[2];
                rootView.getLocationInWindow(loc);
                viewX = loc[0];
                viewY = loc[1];
                viewHeight = rootView.getHeight();
                viewWidth = rootView.getWidth();
            }
        });
    }
    /**
     * 开始执行悬浮信息
     */
    private void start(){

        // 生成两个随机点的X,y
        int xFrom = getRandomNum(viewWidth + viewX - 350,viewX);
        // Each bound keeps the view 350 px from the right and 240 px from the bottom; e.g. width
        // 1080 and viewX 0 call getRandomNum(730, 0), giving 0..729, while before any size report
        // width 0 gives max -350, which getRandomNum turns into 0..99.
        int yFrom = getRandomNum(viewHeight + viewY - 240,viewY);
        int xTo = getRandomNum(viewWidth + viewX - 350,viewX);
        int yTo = getRandomNum(viewHeight + viewY - 240,viewY);

         // 将floatingView 显示 并执行动画效果
        floatingView.setVisibility(View.VISIBLE);
        // TranslateAnimation treats these values as offsets from the view's own layout position in
        // the content view, not as window positions.
        floatingView.startAnimation(creatAnimation(xFrom,xTo,yFrom,yTo));

    }

    /**
     * A negative max, or one not above min, becomes min+100; nextInt then needs max above zero,
     * and a negative result becomes 1000.
     */
    public int getRandomNum(int max,int min){
         if(max<0 || max<=min){
            max = min + 100;
        }
        // With the delay bounds 60000 and 40000, nextInt gives 0..59999, the modulo by 20001 maps
        // it into 0..20000 and adding min gives 40000..60000 ms; e.g. 45000 gives 4998, so the
        // delay is 44998 ms.
        int tmp = random.nextInt(max)%(max-min+1)+min;
        return tmp<0?1000:tmp;
    }
    /**
     * @param xFrom X from的值
     * @param xTo X to 的值
     */
    private Animation creatAnimation(float xFrom,float xTo,
                                      float yFrom,float yTo){
        // 新建动画效果
        AnimationSet animationSet = new AnimationSet(true);
        // 新建位移动画效果
        TranslateAnimation translateAnimation = new TranslateAnimation(xFrom,xTo,yFrom,yTo);
        // The move spans the whole set: fade-in covers 0 to 4 s and fade-out 14 to 18 s, so the
        // view is fully opaque only in the middle ten seconds.
        translateAnimation.setDuration(18000); // 动画时间
        translateAnimation.setRepeatCount(0); // 重复次数
        animationSet.addAnimation(translateAnimation); // 添加位移动画效果

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f); // 从0＝》1显示
        alphaAnimation.setDuration(4000);
        animationSet.addAnimation(alphaAnimation);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f); // 从1＝》0消失
        alphaAnimation2.setDuration(4000);
        alphaAnimation2.setStartOffset(14000);
        animationSet.addAnimation(alphaAnimation2);
        animationSet.setFillAfter(true); //让动画保持最后状态

        //动画监听
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            //开始
            @Override
            public void onAnimationStart(Animation animation) {
                floatingView.setVisibility(View.VISIBLE);
            }
            //重复
            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            //结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing drops the fill-after state (alpha 0 at the end point) before hiding, so
                // the next run starts from the laid-out view.
                floatingView.clearAnimation();
                floatingView.setVisibility(View.GONE);
            }
        });
        return animationSet;
    }

}
