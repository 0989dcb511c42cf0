/*
 * Shows banner images in the youth banner carousel. onCreateHolder builds a full-size,
 * center-cropped ImageView for each page and saves the parent's Context. onBindView then loads the
 * banner's image URL into that view with 8dp rounded corners. onBindView reads the saved context,
 * so binding relies on a holder having been created first.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NewHomeBannerAdapter extends BannerAdapter<HomePageDataBean.Result.BannerList, NewHomeBannerAdapter.BannerViewHolder> {
    /**
     * This is the same list reference given to the super constructor, and onBindView reads image
     * URLs from it by position instead of from its data argument.
     */
    private List<HomePageDataBean.Result.BannerList> banners;

    private Context context;

    public NewHomeBannerAdapter(List<HomePageDataBean.Result.BannerList> datas) {
        super(datas);
        banners = datas;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomePageDataBean.Result.BannerList data, int position, int size) {
        ImageUtils2.loadRoundedImage(holder.image, banners.get(position).getImgUrl(), R.drawable.common_radius_8dp_ebedf0_shape, DensityUtil2.dpToPx(context, 8));
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public BannerViewHolder(View view) {
            super(view);
            // The holder's root view is the ImageView itself, so this cast holds for every holder
            // built by onCreateHolder.
            this.image = (ImageView) view;
        }
    }
}
