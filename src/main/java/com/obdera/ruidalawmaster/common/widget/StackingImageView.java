/*
 * Image view that hands cover loading to ImageUtils2's rounded-image loader, passing itself as the
 * target along with the URL, a placeholder resource and the corner radius.
 */
package com.obdera.ruidalawmaster.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obdera.ruidalawmaster.common.util.ImageUtils2;

/**
 * Product cover with rounded corners, loaded from a URL.
 */
public class StackingImageView extends AppCompatImageView {

    public StackingImageView(Context context) {
        super(context);
    }

    public StackingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param url    image URL
     * @param radius corner radius passed to the rounded-corner transformation
     */
    public void loadImage(String url, int radius) {
        // Passes 0 as the placeholder resource; the other method lets the caller choose one.
        ImageUtils2.loadRoundedImage(this, url, 0, radius);
    }

    /**
     * Both methods end in the same call, so any change to how covers load belongs in ImageUtils2.
     */
    public void loadImageWithPlaceholder(String url, int placeholderRes, int radius) {
        ImageUtils2.loadRoundedImage(this, url, placeholderRes, radius);
    }
}
