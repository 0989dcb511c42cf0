/*
 * Lays out adapter views as tags on a turning ball. onChange builds one Tag per adapter position
 * and spreads the tags over a unit sphere; rotate turns every position, and updateDepth turns each
 * depth into scale, alpha and colour. onLayout then projects the positions onto the view, ignoring
 * depth when placing them. A main-thread loop, started on attach and stopped on detach, turns the
 * ball each frame by the inertia values that drags also set, so the last drag speed carries on
 * into auto scroll.
 */
package com.landavex.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.landavex.tagcloudlib.view.geometry.Point3DF;

import java.util.ArrayList;
import java.util.List;

/**
 * A ball of tags. The adapter's views are spread evenly over a sphere that turns by itself
 * (auto scroll) or by dragging (manual scroll); tags in front are drawn larger, lighter-coloured
 * and opaque, tags behind smaller and fainter.
 */
public class TagCloudView extends ViewGroup implements Runnable, TagsAdapter.OnDataSetChangeListener {

    /**
     * Auto scroll modes: DISABLE stops turning, DECELERATE makes the speed decay each frame, and
     * UNIFORM keeps it steady.
     */
    public static final int MODE_DISABLE = 0;
    public static final int MODE_DECELERATE = 1;
    public static final int MODE_UNIFORM = 2;

    /**
     * Turns drag distance into degrees; with the factor 10 in onTouchEvent, a move of one radius
     * between two events turns the ball by 8 degrees.
     */
    private static final float TOUCH_SCALE_FACTOR = 0.8f;
    private static final int FRAME_DELAY = 16;

    /**
     * Touch callbacks of the cloud.
     */
    public interface OnTagCloudListener {
        void onTouchEnd();

        void onTouchMove();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Tag> tags = new ArrayList<>();
    private TagsAdapter adapter;
    private OnTagCloudListener onTagCloudListener;

    private float speed = 2f;
    private float radiusPercent = 0.9f;
    private float radius;
    private float centerX, centerY;
    private int mode = MODE_UNIFORM;
    private boolean manualScroll;
    private boolean running;

    // turn per frame, in degrees, around the x and y axes
    private float inertiaX = 0.5f;
    private float inertiaY = 0.5f;
    private float downX, downY;
    private boolean touching;

    private final float[] darkColor = {0.3f, 0.3f, 0.3f, 1f};
    private final float[] lightColor = {1f, 1f, 1f, 1f};

    public TagCloudView(Context context) {
        super(context);
        init();
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFocusableInTouchMode(true);
    }

    /**
     * Registers this view with the adapter before any check, so a null adapter throws; the views
     * are built at once.
     */
    public final void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataSetChangeListener(this);
        onChange();
    }

    public void setManualScroll(boolean manualScroll) {
        this.manualScroll = manualScroll;
    }

    public void setAutoScrollMode(int mode) {
        this.mode = mode;
    }

    public int getAutoScrollMode() {
        return mode;
    }

    public void setScrollSpeed(float scrollSpeed) {
        this.speed = scrollSpeed;
    }

    /**
     * The radius is this fraction of half the smaller side; requestLayout makes onLayout apply it.
     */
    public void setRadiusPercent(float percent) {
        if (percent > 1f || percent < 0f) {
            throw new IllegalArgumentException("percent value not in range 0 to 1");
        }
        radiusPercent = percent;
        requestLayout();
    }

    public void setOnTagCloudListener(OnTagCloudListener listener) {
        this.onTagCloudListener = listener;
    }

    @Override
    public void onChange() {
        // Rebuilds from scratch, so tags go back to their starting spiral places and any earlier
        // rotation is lost.
        removeAllViews();
        tags.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(getContext(), i, this);
            Tag tag = new Tag(view, adapter.getPopularity(i));
            tags.add(tag);
            addView(view);
        }
        placeOnSphere();
        requestLayout();
    }

    /**
     * Even spread (golden spiral) of the tags over the unit sphere.
     */
    private void placeOnSphere() {
        int count = tags.size();
        for (int i = 0; i < count; i++) {
            // cos(phi) runs from -1 + 1/count to 1 - 1/count in equal steps, giving each tag a
            // band of equal area, while theta winds the spiral. With count 2 the tags sit at z =
            // -0.5 and 0.5; with count 0 the loop does not run.
            double phi = Math.acos(-1.0 + (2.0 * i + 1.0) / count);
            double theta = Math.sqrt(count * Math.PI) * phi;
            Tag tag = tags.get(i);
            tag.position.set((float) (Math.cos(theta) * Math.sin(phi)),
                    (float) (Math.sin(theta) * Math.sin(phi)),
                    (float) Math.cos(phi));
        }
        updateDepth();
    }

    private void rotate(float degreesX, float degreesY) {
        double ax = Math.toRadians(degreesX);
        double ay = Math.toRadians(degreesY);
        float sinX = (float) Math.sin(ax), cosX = (float) Math.cos(ax);
        float sinY = (float) Math.sin(ay), cosY = (float) Math.cos(ay);
        for (Tag tag : tags) {
            Point3DF p = tag.position;
            // around the x axis
            float y1 = p.y * cosX - p.z * sinX;
            float z1 = p.y * sinX + p.z * cosX;
            // around the y axis
            float x2 = p.x * cosY + z1 * sinY;
            float z2 = -p.x * sinY + z1 * cosY;
            p.set(x2, y1, z2);
        }
        updateDepth();
    }

    private void updateDepth() {
        int maxPopularity = 1;
        for (Tag tag : tags) {
            maxPopularity = Math.max(maxPopularity, tag.popularity);
        }
        for (Tag tag : tags) {
            // z = 1 is the front of the ball
            float depth = (tag.position.z + 1f) / 2f;
            tag.scale = 0.5f + depth * 0.5f;
            tag.alpha = 0.3f + depth * 0.7f;
            // Percent 0 gives the dark grey and 1 gives white, so more popular tags stay darker.
            // Example: depth 1, popularity 3 and highest popularity 3 give percent 0.25.
            float percent = depth * (1f - (float) tag.popularity / (maxPopularity + 1));
            tag.color = mixColor(percent);
        }
    }

    private int mixColor(float percent) {
        float r = darkColor[0] + (lightColor[0] - darkColor[0]) * percent;
        float g = darkColor[1] + (lightColor[1] - darkColor[1]) * percent;
        float b = darkColor[2] + (lightColor[2] - darkColor[2]) * percent;
        // Always opaque, since transparency travels separately as the tag alpha. Example: percent
        // 0.5 gives 0.65 of 255, cast to 165 on each channel.
        return Color.argb(255, (int) (r * 255), (int) (g * 255), (int) (b * 255));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured with no limit, so each tag keeps its own natural size; the cloud
        // itself takes the sizes it is given.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        centerX = (r - l) / 2f;
        centerY = (b - t) / 2f;
        // Example: a 400x300 view with percent 0.9 gives centre (200, 150) and radius 135, so a
        // tag at x = 1 is centred at 335.
        radius = Math.min(centerX, centerY) * radiusPercent;
        for (Tag tag : tags) {
            View child = tag.view;
            if (child.getVisibility() == GONE) {
                continue;
            }
            float x = centerX + tag.position.x * radius;
            float y = centerY + tag.position.y * radius;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = (int) (x - w / 2f);
            int top = (int) (y - h / 2f);
            child.layout(left, top, left + w, top + h);
            child.setScaleX(tag.scale);
            child.setScaleY(tag.scale);
            child.setAlpha(tag.alpha);
            if (adapter != null) {
                adapter.onThemeColorChanged(child, tag.color, tag.alpha);
            }
        }
        // front tags above back tags
        for (Tag tag : tags) {
            // Z ranges from -1 to 1 pixels; only the order matters for drawing.
            tag.view.setZ(tag.position.z);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // Starts the frame loop; run reposts itself until onDetachedFromWindow clears running.
        handler.post(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        if (!touching && mode != MODE_DISABLE) {
            if (mode == MODE_DECELERATE) {
                inertiaX *= 0.98f;
                inertiaY *= 0.98f;
            }
            // The defaults give 0.5 times 2, one degree per frame on each axis; in DECELERATE mode
            // the values shrink by 2% a frame, to about 13% after 100 frames.
            rotate(inertiaX * speed, inertiaY * speed);
            requestLayout();
        }
        // Reposts even while touching or disabled, so the loop keeps ticking and turning resumes
        // as soon as those end.
        handler.postDelayed(this, FRAME_DELAY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!manualScroll) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // The gesture is taken from the child once either axis moves more than 8 pixels from
            // the down point. onTouchEvent may then get moves without an ACTION_DOWN, which is why
            // it also sets touching on moves.
            float dy = ev.getY() - downY;
            // a drag, not a tap on a tag
            return Math.abs(dx) > 8 || Math.abs(dy) > 8;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!manualScroll) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                touching = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                // The radius is 0 before the first layout, and this check avoids dividing by it.
                // Example: radius 135 and a 27-pixel move right give inertiaY 27/135*0.8*10 = 1.6
                // degrees.
                if (radius > 0) {
                    // a drag to the right turns the front to the right, a drag down turns it down
                    inertiaX = -dy / radius * TOUCH_SCALE_FACTOR * 10f;
                    inertiaY = dx / radius * TOUCH_SCALE_FACTOR * 10f;
                    rotate(inertiaX, inertiaY);
                    requestLayout();
                }
                // The down point follows each event, so each move turns by its own step, not by
                // the whole drag so far.
                downX = e.getX();
                downY = e.getY();
                touching = true;
                if (onTagCloudListener != null) {
                    onTagCloudListener.onTouchMove();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Inertia is left at the last drag step, so auto scroll continues at that speed.
                touching = false;
                if (onTagCloudListener != null) {
                    onTagCloudListener.onTouchEnd();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * position starts on the unit sphere and only rotate turns it; updateDepth recomputes scale,
     * alpha and colour from it.
     */
    private static class Tag {
        final View view;
        final int popularity;
        final Point3DF position = new Point3DF();
        float scale = 1f;
        float alpha = 1f;
        int color;

        Tag(View view, int popularity) {
            this.view = view;
            this.popularity = popularity;
        }
    }
}
