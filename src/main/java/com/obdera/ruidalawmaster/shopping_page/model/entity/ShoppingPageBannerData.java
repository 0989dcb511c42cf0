/*
 * Holds a status code and message next to a bare list of banner entries. It reuses the home page's
 * BannerList type instead of its own, so any change to that type also changes what this reply can
 * carry. Serializing this object only works if BannerList is Serializable too.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * /pageHome/getBannerList reply: the banners of one place (shop page top, splash ad), each with
 * its picture and the page it opens.
 */
public class ShoppingPageBannerData implements Serializable {

    private int code;
    private String msg;
    private List<HomePageDataBean.Result.BannerList> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<HomePageDataBean.Result.BannerList> getResult() {
        return result;
    }

    public void setResult(List<HomePageDataBean.Result.BannerList> result) {
        this.result = result;
    }
}
