/*
 * A text tool button made of an icon and a color swatch. setColor tints the swatch from a color
 * type code or an ARGB int, and selection is forwarded to the icon.
 */
package com.tortavo.classboardsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tortavo.classboardsdk.R;
import com.tortavo.classboardsdk.base.view.BaseLayout;
import com.tortavo.classboardsdk.utils.ColorTypeUtils;

public class InputTextViewButton extends BaseLayout {

    private View colorView;
    private ImageView textIv;

    public InputTextViewButton(Context context) {
        super(context);
    }

    public InputTextViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputTextViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_inputtext_button;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        textIv = bindViewId(R.id.text_tv);
        colorView = bindViewId(R.id.color_view);
        // Starts the swatch at color type 4. setColor needs colorView, so it works only after
        // initView has bound it.
        setColor(4);
    }

    public void setColor(int type) {
        colorView.setBackgroundColor(ColorTypeUtils.typeToColor(type));
    }

    @Override
    public void setSelected(boolean selected) {
        textIv.setSelected(selected);
    }
}
