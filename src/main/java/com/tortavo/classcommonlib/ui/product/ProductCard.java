/*
 * Card view that shows one ProductBean and slides in and out with a property animation, reporting
 * close and detail taps through OnProductCardListener. initView binds the child views from
 * layout_productcard and wires the click handlers; setProduct fills the text and image. show and
 * hiden run the same animation in opposite directions, and the single shared listener reads isShow
 * when an animation ends to decide whether to hide the card and report closeClick. release clears
 * the product before hiding, so the close that follows is not reported.
 */
package com.tortavo.classcommonlib.ui.product;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.ui.UIUtils;
import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.GlideUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

public class ProductCard extends BaseRelativeLayout {
    private ProductBean productBean;
    /**
     * True after show() and false after hiden(); it is read at animation end, so it reflects the
     * latest call rather than which animation just finished.
     */
    private boolean isShow = false;
    private AppCompatTextView nameTV, descTv, priceTV, countTV;
    private AnimatorUtils.OnAnimatorListener onAnimatorListener;
    private AppCompatButton detailBtn;
    private AppCompatImageView closeIV;
    private AppCompatImageView imageIV;
    private OnProductCardListener onProductCardListener;

    public void setOnProductCardListener(OnProductCardListener onProductCardListener) {
        this.onProductCardListener = onProductCardListener;
    }

    public interface OnProductCardListener {
        void closeClick();

        void detailClick(ProductBean productBean);
    }

    public ProductCard(Context context) {
        super(context);
    }

    public ProductCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // initEvent must run after these bindings because it attaches listeners to closeIV and
        // detailBtn.
        nameTV = (AppCompatTextView) bindViewId(R.id.name_tv);
        descTv = (AppCompatTextView) bindViewId(R.id.desc_tv);
        priceTV = (AppCompatTextView) bindViewId(R.id.price_tv);
        countTV = (AppCompatTextView) bindViewId(R.id.count_tv);
        closeIV = (AppCompatImageView) bindViewId(R.id.close_iv);
        detailBtn = (AppCompatButton) bindViewId(R.id.detail_btn);
        imageIV = (AppCompatImageView) bindViewId(R.id.image_iv);
        initEvent();
    }

    private void initEvent() {
        onAnimatorListener = new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Only a hiding animation ends in GONE; a finished show animation leaves the card
                // visible.
                if (!isShow) {
                    setVisibility(View.GONE);
                    // The productBean check means a hide started by release() ends without calling
                    // closeClick.
                    if (onProductCardListener != null&&productBean!=null) {
                        onProductCardListener.closeClick();
                    }
                }
            }

            @Override
            public void onAnimationRepeat() {

            }
        };
        closeIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close tap does not report at once; closeClick fires only when the hiding
                // animation ends.
                hiden();
            }
        });
        detailBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the detail button are ignored until a non-null product has been set.
                if (onProductCardListener != null&&productBean!=null) {
                    onProductCardListener.detailClick(productBean);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_productcard;
    }

    @Override
    protected void initData() {

    }

    /**
     * Passing null clears the stored product but leaves the views showing the previous product's
     * text and image.
     */
    public void setProduct(ProductBean productBean) {
        this.productBean = productBean;
        updateDataView();
    }

    private void updateDataView() {
        if (productBean == null) return;
        nameTV.setText(productBean.getProductName());
        descTv.setText(productBean.getProductDesc());
        // For example, price "9.90" shows as "价格：9.90元"; a null price is concatenated as the text
        // "null".
        priceTV.setText("价格：" + productBean.getProductPrice()+"元");
        countTV.setText("数量：" + productBean.getProductCount());
        // The cast needs mContext to be an Activity; for a destroyed one the method stops after
        // setting the text, since Glide refuses to load into a destroyed Activity.
        if (UIUtils.isDestroy((Activity) mContext)) return;
        // A null or empty image url falls back to the bundled default drawable.
        if (!StringUtils.isEmpty(productBean.getProductImgUrl())){
            Glide.with(mContext).load(productBean.getProductImgUrl()).apply(GlideUtils.OPTIONS).into(imageIV);
        }else {
            Glide.with(mContext).load(R.drawable.courde_default).apply(GlideUtils.OPTIONS).into(imageIV);
        }
    }

    public void show() {
        isShow = true;
        setVisibility(View.VISIBLE);
        // Animates from 0 to 400dp, converted to pixels, which is the reverse of hiden.
        AnimatorUtils.startPropertyAnimation(this, 0, DensityUtil.dp2px(getContext(), 400), onAnimatorListener);
    }

    public void hiden() {
        isShow = false;
        AnimatorUtils.startPropertyAnimation(this, DensityUtil.dp2px(getContext(), 400), 0, onAnimatorListener);
    }

    public void release() {
        productBean = null;
        // productBean is cleared first so the animation-end callback skips closeClick.
        hiden();
    }
}
