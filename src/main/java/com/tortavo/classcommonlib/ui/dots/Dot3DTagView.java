/*
 * Shows a draggable 3D cloud of mark tags with shooting-star images that fly across it. initView
 * binds the cloud and three star images, tilts the stars and sizes the cloud. initData fills the
 * cloud through DotTextTagsAdapter and forwards tag taps to the registered OnDot3DTagListener.
 * show schedules star flights on the view's Handler, and hiden and cleanAnim drop the flights
 * still pending, so the three runnables built in initView must exist before any of these is
 * called. While the cloud is being dragged, a short vibration fires at most once per vibratorTime
 * window.
 */
package com.tortavo.classcommonlib.ui.dots;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.landavex.tagcloudlib.view.TagCloudView;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.utils.DensityUtil;

public class Dot3DTagView extends BaseLayout {

    public static int LIUXING_TYPE_1 = 1;
    public static int LIUXING_TYPE_2 = 2;

    private OnDot3DTagListener onDot3DTagListener;
    private TagCloudView tagCloudView;
    private DotTextTagsAdapter dotTextTagsAdapter;
    private Vibrator vibrator;
    /**
     * Window, in milliseconds, after a vibration pulse during which further touch-move events are
     * ignored.
     */
    private int vibratorTime = 100;
    /**
     * Set when a pulse fires, and cleared by the delayed reset or by touch end; both cloud
     * callbacks share it.
     */
    private boolean isVibrating = false;

    private AppCompatImageView liuxingIv;
    private AppCompatImageView liuxingIv1;
    private AppCompatImageView liuxingIv2;

    private float radius = 0.4f;
    /**
     * Length of each star flight; the translation, fade and shrink all use it, so they finish
     * together.
     */
    private int duration = 2000;

    public Dot3DTagView(Context context) {
        super(context);
    }

    public Dot3DTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Dot3DTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDot3DTagListener(OnDot3DTagListener onDot3DTagListener) {
        this.onDot3DTagListener = onDot3DTagListener;
    }

    @Override
    protected void initView() {
        // Each runnable is kept as a single instance so that removeCallbacks in cleanAnim can
        // match and cancel exactly what show posted.
        liuxinRunable = new LiuxingRunnable();
        liuxin1Runable = new Liuxing1Runnable();
        liuxin2Runable = new Liuxing2Runnable();
        tagCloudView = bindViewId(R.id.tag_cloud);
        liuxingIv = bindViewId(R.id.liuxin);
        liuxingIv1 = bindViewId(R.id.liuxin1);
        liuxingIv2 = bindViewId(R.id.liuxin2);
        // Taps that no tag's own TextView takes land here and are reported as bgClick.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDot3DTagListener != null) {
                    onDot3DTagListener.bgClick();
                }
            }
        });
        // These tilts set the flight angle that the create*Anim methods read back: -45 degrees
        // gives a steeper path than -30.
        liuxingIv.setRotation(-30);
        liuxingIv1.setRotation(-30);
        liuxingIv2.setRotation(-45);

        // The cloud is made a square half the length of the shorter screen side, so 1080x1920
        // gives 540x540. The cast requires the cloud's parent in the layout to be a
        // RelativeLayout.
        int size = getScreenSize();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagCloudView.getLayoutParams();
        params.width = (int) (size * 0.5);
        params.height = params.width;
        tagCloudView.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_3dtag;
    }


    @Override
    protected void initData() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        dotTextTagsAdapter = new DotTextTagsAdapter(DotsTagCreater.create());
        tagCloudView.setAdapter(dotTextTagsAdapter);
        tagCloudView.setManualScroll(true); //手动滚动
        tagCloudView.setAutoScrollMode(2);
        // The adapter's bgClick stays empty because background taps already arrive through the
        // click listener set in initView; only tag taps are forwarded outward.
        dotTextTagsAdapter.setOnDot3DTagListener(new OnDot3DTagListener() {
            @Override
            public void onTagClick(String type,String color, String name) {
                if (onDot3DTagListener != null) {
                    onDot3DTagListener.onTagClick(type,color,name);
                }
            }

            @Override
            public void bgClick() {

            }
        });
        tagCloudView.setOnTagCloudListener(new TagCloudView.OnTagCloudListener() {
            @Override
            public void onTouchEnd() {
                // Ending a drag sets the scroll speed and clears the flag, so the next drag
                // vibrates at once.
                tagCloudView.setScrollSpeed(0.5f);
                isVibrating = false;
            }

            @Override
            public void onTouchMove() {
                // While a pulse is active, move events do nothing; the delayed reset reopens the
                // gate after vibratorTime. With moves every 16 ms, that gives about one 30 ms
                // pulse per 100 ms.
                if (isVibrating) {
                    return;
                }
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isVibrating = false;
                    }
                }, vibratorTime);
                // Cancelling first stops any pulse still running before the new 30 ms one starts.
                vibrator.cancel();
                vibrator.vibrate(30);
                isVibrating = true;
            }
        });

    }

    /**
     * Pending flights are removed so none starts on a hidden view; flights that have already
     * started are not stopped here.
     */
    public void hiden() {
        if (getVisibility() == View.INVISIBLE) {
            return;
        }
        cleanAnim();
        setVisibility(View.INVISIBLE);
    }


    /**
     * Returns at once if already visible, so repeated calls don't stack flights. true schedules
     * one star after 500 ms; false schedules two, at 500 ms and 1500 ms.
     */
    public void show(boolean params) {
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        setVisibility(View.VISIBLE);
        // Drops any flights still queued from an earlier show before new ones are posted.
        cleanAnim();
        if (params) {
            getHandler().postDelayed(liuxinRunable, 500);
        } else {
            getHandler().postDelayed(liuxin1Runable, 500);
            getHandler().postDelayed(liuxin2Runable, 1500);
        }

    }

    public void cleanAnim() {
        getHandler().removeCallbacks(liuxinRunable);
        getHandler().removeCallbacks(liuxin1Runable);
        getHandler().removeCallbacks(liuxin2Runable);
    }

    private Runnable liuxinRunable;
    private Runnable liuxin1Runable;
    private Runnable liuxin2Runable;

    public class LiuxingRunnable implements Runnable {
        @Override
        public void run() {
            createLiuxinAnim();
        }
    }

    public class Liuxing1Runnable implements Runnable {
        @Override
        public void run() {
            createLiuxin1Anim();
        }
    }

    public class Liuxing2Runnable implements Runnable {
        @Override
        public void run() {
            createLiuxin2Anim();
        }
    }

    // moves the star left by x and down by x * tan(rotation)
    private void createLiuxinAnim() {
        final double hudu = Math.abs(Math.toRadians(liuxingIv.getRotation()));
        // With width 1080 and rotation -30: hudu ≈ 0.5236, x = 1620, and y = 1620 × 0.577 ≈ 935.
        // Taking abs makes the path the same for a tilt of +30.
        int x = (int) (DensityUtil.getScreenWidth(getContext()) * 1.5);
        int y = (int) (x * Math.tan(hudu));
        createCommonAnim(liuxingIv, -x, y);
    }

    private void createLiuxin1Anim() {
        final double hudu = Math.abs(Math.toRadians(liuxingIv1.getRotation()));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liuxingIv1.getLayoutParams();
        // Distance is 1.5 times the star's left margin, so a star placed further right travels
        // further; leftMargin 200 at -30 degrees gives x 300 and y 173.
        int x = (int) (params.leftMargin * 1.5);
        int y = (int) (x * Math.tan(hudu));
        createCommonAnim(liuxingIv1, -x, y);
    }

    private void createLiuxin2Anim() {
        final double hudu = Math.abs(Math.toRadians(liuxingIv2.getRotation()));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liuxingIv2.getLayoutParams();
        // Distance here is three times the top margin; at -45 degrees tan is 1, so topMargin 100
        // gives 300 left and 300 down.
        int x = params.topMargin * 3;
        int y = (int) (x * Math.tan(hudu));
        createCommonAnim(liuxingIv2, -x, y);
    }


    private void createCommonAnim(final View view, int x, int y) {
        // Clearing first restarts a star that is still mid-flight rather than layering a second
        // animation. Setting it visible is needed because the previous flight ended by hiding it.
        view.clearAnimation();
        view.setVisibility(VISIBLE);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, x,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, y);
        translateAnimation.setDuration(duration);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(false);
        translateAnimation.setInterpolator(new AccelerateInterpolator());

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());

        // Shrinks the star to half size around its own centre while it moves and fades from opaque
        // to clear.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        view.startAnimation(set);

        // With fillAfter false the star would snap back to its start spot, so the end callback
        // hides it.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Returns the shorter screen side so the square cloud fits in either orientation.
     */
    private int getScreenSize() {
        int w = DensityUtil.getScreenWidth(getContext());
        int h = DensityUtil.getScreenHeight(getContext());
        if (w < h) {
            return w;
        } else {
            return h;
        }
    }

}
