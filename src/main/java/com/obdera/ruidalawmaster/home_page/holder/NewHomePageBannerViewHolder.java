/*
 * Shows the home page banner carousel: bindData sizes the banner from the screen width, fills it
 * from the section's banner list and sends a tapped slide to a page chosen by its route. The
 * Banner view and context are looked up once in the constructor and reused on every bind.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.adapter.NewHomeBannerAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.jpush.PushJumpUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class NewHomePageBannerViewHolder extends HomePageRecyclerViewHolder {
    private Banner banner;
    private Context context;

    public NewHomePageBannerViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        banner = itemView.findViewById(R.id.home_page_banner);
    }

    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData data) {

        // The cast throws ClassCastException unless the row's model is a HomePageDataBean.Banner,
        // which is why only the banner type should reach this holder.
        HomePageDataBean.Banner bannerModel = (HomePageDataBean.Banner) data.model;
        List<HomePageDataBean.Result.BannerList> bannerList = bannerModel.getBanner_list();
        if (banner == null) {
            return;
        }

        // A null list returns before any sizing, so a recycled banner keeps its previous height
        // and adapter.
        if (bannerList == null) {
            return;
        }
        // Height keeps a 343:160 ratio to the screen width minus 32dp
        int width = (DensityUtil2.getScreenWidth(context) - DensityUtil2.dip2px(context, 32)) * 160 / 343;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = width;
        banner.setLayoutParams(layoutParams);
        banner.setBannerRound(DensityUtil2.dip2px(context, 8));
        banner.setAdapter(new NewHomeBannerAdapter(bannerList))
                .setIndicator(new CircleIndicator(context))
                .setIndicatorSelectedColor(Color.WHITE)
                .start();


        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes the bannerList captured at this bind, so the adapter must show
                // slides in the same order as that list.
                HomePageDataBean.Result.BannerList bannerItem = bannerList.get(position);
                if (bannerItem != null) {
                    HomePageDataBean.Result.BannerList.Route route = bannerItem.getRoute();
                    if (route != null) {
                        // route.getPage() should hold a decimal integer. Integer.parseInt throws
                        // NumberFormatException on null or on any other text, and the click is ignored.
                        int page;
                        try {
                            page = Integer.parseInt(route.getPage());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        PushJumpUtil.jumpToPage(page, route.getParam(), context, banner);
                    }
                }
            }
        });

        banner.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
    }

}
