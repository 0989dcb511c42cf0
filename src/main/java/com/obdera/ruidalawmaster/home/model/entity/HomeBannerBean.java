/*
 * Holds the home banner data as a list of items, each with a title, a goto URL and a carousel
 * image URL. The bean is typed on itself through BaseGsonBean.
 */
package com.obdera.ruidalawmaster.home.model.entity;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * desc   :首页轮播图Bean
 */
public class HomeBannerBean extends BaseGsonBean<HomeBannerBean> {

    /**
     * Stays null until it is set.
     */
    private List<BannerItemInfo> list;

    public List<BannerItemInfo> getList() {
        return list;
    }

    public void setList(List<BannerItemInfo> list) {
        this.list = list;
    }

    /**
     * Serializable, so a single item can be put into an Intent or Bundle. Fields that are never
     * set stay null.
     */
    public static class BannerItemInfo implements Serializable {

        private String title;
        private String gotoUrl;
        private String carouselUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getCarouselUrl() {
            return carouselUrl;
        }

        public void setCarouselUrl(String carouselUrl) {
            this.carouselUrl = carouselUrl;
        }
    }
}
