/*
 * Shows a fixed array of drawable resource ids as swipeable pages. It makes a new full-size
 * ImageView for each page the pager asks for and removes it when the pager lets it go.
 */
package com.obdera.ruidalawmaster.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The guide pages: one full-screen picture a page.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final Context context;
    private final int[] images;

    public GuidePagerAdapter(Context context, int[] images) {
        this.context = context;
        // A null array becomes an empty one, so getCount returns 0 and the pager shows no pages
        // instead of failing.
        this.images = images == null ? new int[0] : images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so the two match by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images[position]);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view added in instantiateItem; nothing is kept for reuse.
        container.removeView((View) object);
    }
}
