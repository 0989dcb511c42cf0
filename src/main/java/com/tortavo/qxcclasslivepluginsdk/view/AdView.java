/*
 * Shows one clickable ad image with a close icon and reports taps to an optional listener. showAd
 * stores the ad's fields, loads the image with Glide (or a default drawable when imgUrl is empty)
 * and makes the view visible. delAd hides the view only when its id matches the ad shown. initData
 * attaches the click handlers to views bound in initView, so it needs initView to have run first.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class AdView extends BaseRelativeLayout {
    private AppCompatImageView adImageView;
    private AppCompatImageView closeIcon;

    /**
     * Id of the ad currently shown, which delAd compares against. It is null before any showAd and
     * after a matching delAd.
     */
    private String adId;
    private String name;
    private String imgUrl;
    private int imgW;
    private int imgH;
    private String url;

    public void setOnAdViewListener(OnAdViewListener onAdViewListener) {
        this.onAdViewListener = onAdViewListener;
    }

    private OnAdViewListener onAdViewListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        closeIcon = (AppCompatImageView) bindViewId(R.id.close_icon);
        adImageView = (AppCompatImageView) bindViewId(R.id.ad_image_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_adview;
    }

    @Override
    protected void initData() {
        initEvent();
    }

    private void initEvent() {
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional. With none set, a tap on the image does nothing.
                if(onAdViewListener != null){
                    onAdViewListener.onAdClick(url);
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAdViewListener != null){
                    onAdViewListener.onCloseClick();
                }
                // The view hides after the listener is notified, so the close icon still works
                // when no listener is set.
                hiden();
            }
        });
    }


    public void hiden(){
        setVisibility(GONE);
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    public void showAd(String name, String imgUrl, String url, String adId){
        this.name = name;
        this.url = url;
        this.imgUrl = imgUrl;
        this.adId = adId;
        // A null or empty imgUrl falls back to the bundled default drawable, so the image is
        // reloaded on every showAd call.
        if(!TextUtils.isEmpty(this.imgUrl)){
            Glide.with(getContext()).load(this.imgUrl).into(adImageView);
        }else{
            Glide.with(getContext()).load(R.drawable.product_default).into(adImageView);
        }
        show();
    }

    public void delAd(String adId){
        // TextUtils.equals treats two nulls as equal, so delAd(null) also hides the view when no
        // ad id is stored.
        if(TextUtils.equals(this.adId, adId)){
            this.name = null;
            this.adId = null;
            this.url = null;
            hiden();
        }
    }

    public interface OnAdViewListener{
        void onAdClick(String url);
        void onCloseClick();
    }
}
