/*
 * A TextureView that acts as its own surface listener and forwards each surface event to an
 * OnSurfaceListener. It also measures itself to fit the video inside the space it is given while
 * keeping the video's aspect ratio. adaptVideoSize stores the video size and requests layout,
 * which runs onMeasure with the new ratio; until a size is known, the default measuring is used.
 * addTextureView moves a texture view into a container as its bottom child.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortavo.xyandroidplayskd.inter.listener.OnSurfaceListener;

/**
 * TextureView that keeps the video's aspect ratio and forwards surface events.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private int videoHeight;
    private int videoWidth;
    private OnSurfaceListener onSurfaceListener;

    public VideoTextureView(Context context) {
        super(context);
        // Registered in the constructor so that surface callbacks reach this view's forwarding
        // methods from the start.
        setSurfaceTextureListener(this);
    }

    public void setOnSurfaceListener(OnSurfaceListener surfaceListener) {
        this.onSurfaceListener = surfaceListener;
    }

    public void adaptVideoSize(int videoWidth, int videoHeight) {
        // Layout is requested only when the size changes, so repeated calls with the same size
        // cost nothing.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    /**
     * Puts the texture view into the container, centred, replacing a previous one.
     */
    public void addTextureView(FrameLayout container, VideoTextureView textureView) {
        if (textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        container.removeView(textureView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Index 0 puts it under every other child of the container.
        container.addView(textureView, 0, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float viewRotation = getRotation();
        // At 90 or 270 degrees the view is drawn turned, so the width and height limits are
        // swapped before the fit is worked out.
        if (viewRotation == 90f || viewRotation == 270f) {
            int tempMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempMeasureSpec;
        }
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            width = widthSpecSize;
            height = heightSpecSize;
            // The ratios are compared by cross-multiplying. E.g. a 1920x1080 video in a 1000x1000
            // space gives 1920*1000 > 1000*1080, so the height becomes 1000*1080/1920 = 562 and
            // the width stays 1000.
            if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            } else if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (onSurfaceListener != null) {
            onSurfaceListener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (onSurfaceListener != null) {
            onSurfaceListener.onSurfaceSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // With no listener this returns true, so the TextureView releases the surface texture
        // itself; otherwise the listener decides.
        return onSurfaceListener == null || onSurfaceListener.onSurfaceDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (onSurfaceListener != null) {
            onSurfaceListener.onSurfaceUpdated(surface);
        }
    }
}
