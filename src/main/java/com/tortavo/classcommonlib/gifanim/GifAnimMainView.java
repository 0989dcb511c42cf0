/*
 * Container that plays one GIF animation at a time. loadAnim asks GifAnimPlayViewFactory for a
 * play view of the given type, adds it, sets the background and starts it. When the play view
 * reports its end, it is removed, the background returns to transparent and the field is cleared
 * so the next loadAnim can run. The white-background flag applies to every play view except
 * LiHuaGifAnimPlayView, which always stays transparent.
 */
package com.tortavo.classcommonlib.gifanim;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.gifanim.view.GifAnimPlayView;
import com.tortavo.classcommonlib.gifanim.view.GifAnimPlayViewFactory;
import com.tortavo.classcommonlib.gifanim.view.LiHuaGifAnimPlayView;

public class GifAnimMainView extends BaseLayout {

    private GifAnimPlayView gifAnimPlayView;


    public GifAnimMainView(Context context) {
        super(context);
    }

    public GifAnimMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifAnimMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gifanim_mainview;
    }

    @Override
    protected void initData() {
    }

    public void loadAnim(final String type) {
        // A second request that arrives while one animation is playing is dropped, not queued.
        if (gifAnimPlayView != null) {
            return;// 有一个动画在执行
        } else {
            gifAnimPlayView = GifAnimPlayViewFactory.create(getContext(), type);
            addView(gifAnimPlayView);
            // This call must come after the assignment above, because the background choice checks
            // the class of the current play view.
            updateBgColor();
            gifAnimPlayView.setOnGifAnimPlayViewListener(new GifAnimPlayView.OnGifAnimPlayViewListener() {
                @Override
                public void onEndAnim(GifAnimPlayView gifAnimPlayView) {
                    removeView(gifAnimPlayView);
                    setBackgroundColor(Color.parseColor("#00ffffff"));
                    GifAnimMainView.this.gifAnimPlayView = null;
                }
            });
            gifAnimPlayView.loadAnim(type);
        }
    }

    private boolean isLiHuGifAnimView() {
        if (gifAnimPlayView == null) return false;
        return gifAnimPlayView instanceof LiHuaGifAnimPlayView;
    }

    private boolean isShowBgWhite = false;

    /**
     * 设置是否显示白色背景
     *
     * @param isWhite
     */
    public void setShowBgWhite(boolean isWhite) {
        this.isShowBgWhite = isWhite;
        // With no animation showing, only the flag is stored; the colour is applied on the next
        // loadAnim.
        if (gifAnimPlayView != null) {
            updateBgColor();
        }
    }

    /**
     * 礼花动画始终使用透明背景
     */
    private void updateBgColor() {
        if (!isLiHuGifAnimView()) {
            setBackgroundColor(Color.parseColor(getBgColor()));
        } else {
            setBackgroundColor(Color.parseColor("#00ffffff"));
        }
    }

    private String getBgColor() {
        // The alpha byte is 00 in this ARGB string, so the default is fully transparent; "#ffffff"
        // carries no alpha and is opaque white.
        String color = "#00ffffff";
        if (isShowBgWhite) {
            color = "#ffffff";
        }
        return color;
    }
}
