/*
 * Custom-drawn horizontal seek bar with long-valued progress, a secondary progress and coloured
 * percentage segments taken from SeekBarBean. Every position maps through one track span, left()
 * to right(), inset by the thumb radius so the thumb stays inside the view at both ends.
 * Programmatic setters clamp into 0..max and redraw. Touch input turns the finger's x back into a
 * value through valueAt and reports it to the listener, between start and stop tracking callbacks.
 */
package com.tortavo.xyandroidplayskd.view.subsectionbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Seek bar over the whole replay that also shows coloured ranges (marked parts) on the track.
 */
public class SubsectionSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<SeekBarBean> seekBarBeans = new ArrayList<>();
    /**
     * Upper bound for progress; 100 until setMax is called, and never negative after it.
     */
    private long max = 100;
    private long progress;
    private long secondaryProgress;
    /**
     * True from a handled ACTION_DOWN until its UP or CANCEL; MOVE events outside that window
     * change nothing.
     */
    private boolean tracking;
    private onSubsectionSeekBarChangeListener listener;
    /**
     * Pixel sizes fixed at construction from the screen density: at density 2.0 the track is 6 px
     * high and the thumb radius 14 px.
     */
    private final float trackHeight;
    private final float thumbRadius;

    public SubsectionSeekBar(Context context) {
        this(context, null);
    }

    public SubsectionSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubsectionSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        trackHeight = 3 * density;
        thumbRadius = 7 * density;
    }

    public interface onSubsectionSeekBarChangeListener {
        void onProgressChanged(View view, long progress, boolean fromUser);

        void onStartTrackingTouch(View view);

        void onStopTrackingTouch(View view);
    }

    public void setOnSubsectionSeekBarChangeListener(onSubsectionSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setSeekBarBeans(List<SeekBarBean> beans) {
        seekBarBeans.clear();
        if (beans != null) {
            seekBarBeans.addAll(beans);
        }
        invalidate();
    }

    public long getMax() {
        return max;
    }

    /**
     * A negative max is stored as 0. A progress above the new max is lowered to it directly, with
     * no listener call.
     */
    public void setMax(long max) {
        this.max = Math.max(0, max);
        if (progress > this.max) {
            progress = this.max;
        }
        invalidate();
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        setProgressInternal(progress, false);
    }

    public long getSecondaryProgress() {
        return secondaryProgress;
    }

    public void setSecondaryProgress(long secondaryProgress) {
        // Clamped into 0..max, so with max 100 a value of 150 draws as a full secondary bar; no
        // listener is told.
        this.secondaryProgress = Math.max(0, Math.min(max, secondaryProgress));
        invalidate();
    }

    /**
     * Shared by setProgress and touch handling: clamps the value into 0..max, stores it, redraws
     * and notifies the listener.
     */
    private void setProgressInternal(long value, boolean fromUser) {
        long p = Math.max(0, Math.min(max, value));
        // Programmatic sets that change nothing return early. User touches always notify, even at
        // an unchanged value, so each MOVE of a finger held still is still reported.
        if (p == progress && !fromUser) {
            return;
        }
        progress = p;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    /**
     * Track start is the left padding plus the thumb radius, so a thumb centred at value 0 is
     * drawn fully inside the view.
     */
    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    /**
     * Mirrors left() from the right edge. It reads getWidth, so it is only meaningful after
     * layout; a view narrower than both paddings plus two radii puts right() below left().
     */
    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * Linear map from a value to an x. With left 14, right 214 and max 200, value 50 gives 14 +
     * 200 * 50 / 200 = 64. A max of 0 puts every value at the track start rather than dividing by
     * zero.
     */
    private float xOf(long value) {
        if (max <= 0) {
            return left();
        }
        return left() + (right() - left()) * value / max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height wraps the thumb diameter plus vertical padding; resolveSize lets an exact or
        // smaller parent limit win. Width is whatever the parent's spec gives, through
        // getDefaultSize.
        int h = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order decides what covers what: the whole track, then the secondary range, the
        // segments, the played range and finally the thumb, each layer over the earlier ones.
        float cy = getHeight() / 2f;
        float top = cy - trackHeight / 2;
        float bottom = cy + trackHeight / 2;
        paint.setColor(Color.parseColor("#66FFFFFF"));
        rect.set(left(), top, right(), bottom);
        canvas.drawRect(rect, paint);
        paint.setColor(Color.parseColor("#99FFFFFF"));
        rect.set(left(), top, xOf(secondaryProgress), bottom);
        canvas.drawRect(rect, paint);
        for (SeekBarBean bean : seekBarBeans) {
            paint.setColor(bean.getColor());
            // Segments use their own 0 to 100 scale, not max. With left 14 and a 200 px track,
            // percents 25 to 50 span x 14 + 200 * 25 / 100 = 64 to 114.
            float l = left() + (right() - left()) * bean.getStartPercent() / 100f;
            float r = left() + (right() - left()) * bean.getEndPercent() / 100f;
            // At least one pixel wide, so an empty or reversed segment still shows as a thin mark
            // at its start.
            rect.set(l, top, Math.max(l + 1, r), bottom);
            canvas.drawRect(rect, paint);
        }
        paint.setColor(Color.parseColor("#FF3D7CF7"));
        rect.set(left(), top, xOf(progress), bottom);
        canvas.drawRect(rect, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(xOf(progress), cy, thumbRadius, paint);
    }

    /**
     * Inverse of xOf. The x is clamped to the track before scaling, so touches in the padding snap
     * to 0 or max, and the result is truncated toward zero. With left 14, width 200 and max 200, x
     * 63.9 gives (63.9 - 14) / 200 = 0.2495, times 200 is 49.9, stored as 49. A track with no
     * width yields 0.
     */
    private long valueAt(float x) {
        float w = right() - left();
        if (w <= 0) {
            return 0;
        }
        float f = Math.max(0, Math.min(1, (x - left()) / w));
        return (long) (f * max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume the event, so the touch goes on to the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                // Keeps a scrolling parent from taking over the drag; the request holds for the
                // current gesture only.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Start is reported before the first value, so a listener sees start, then
                // changes, then stop.
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgressInternal(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    setProgressInternal(valueAt(event.getX()), true);
                }
                return true;
            // UP and CANCEL both commit the last reported x and end tracking; the stop callback
            // comes after that final progress change. Events that arrive while not tracking are
            // still consumed.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    setProgressInternal(valueAt(event.getX()), true);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
