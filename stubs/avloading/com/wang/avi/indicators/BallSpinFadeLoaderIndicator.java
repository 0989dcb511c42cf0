// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served): eight dots in a circle, fading in turn.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

public class BallSpinFadeLoaderIndicator extends Indicator {
    private static final int DOTS = 8;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        float cx = getBounds().centerX();
        float cy = getBounds().centerY();
        float ring = Math.min(getWidth(), getHeight()) / 2f - radius;
        int baseAlpha = paint.getAlpha();
        // Only alpha steps with progress here; the library's version also scales each dot.
        int head = (int) (getProgress() * DOTS);
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            int age = (head - i + DOTS) % DOTS;
            paint.setAlpha(Math.max(40, baseAlpha - age * (baseAlpha / DOTS)));
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)), radius, paint);
        }
        paint.setAlpha(baseAlpha);
    }
}
