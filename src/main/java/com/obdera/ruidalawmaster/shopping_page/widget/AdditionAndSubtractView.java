/*
 * Shows a quantity between minus and plus buttons and turns taps into cart events rather than
 * changing the count itself. setCount stores num and maxNum, prints num, and selects the arrow
 * image that the inline comments call greyed out. A plus or minus tap either shows a limit toast
 * or posts a NotifyCartData with a +1 or -1 step on the default EventBus. The shown number changes
 * only when setCount is called again. Until setProductId runs, posted events carry a null product
 * id.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.shopping_page.model.entity.NotifyCartData;

import org.simple.eventbus.EventBus;

public class AdditionAndSubtractView extends FrameLayout implements View.OnClickListener {
    private ImageView additionIv,subtractIv;
    private RelativeLayout additionLayout,subtractLayout;
    private TextView numTv;

    /**
     * Both stay 0 until setCount is called; at 0 and 0, a plus tap takes the num==maxNum branch
     * and only shows the limit toast.
     */
    private int num;
    private int maxNum;
    private String productId;

    /**
     * All three constructors inflate the same layout and wire the same three click listeners, so
     * any change to that wiring must be made in each of them.
     */
    public AdditionAndSubtractView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.addition_and_subtract_view_layout, this, true);
        additionIv = (ImageView) findViewById(R.id.shopping_cart_addition_iv);
        subtractIv = (ImageView) findViewById(R.id.shopping_cart_subtract_iv);
        subtractLayout = (RelativeLayout) findViewById(R.id.shopping_cart_subtract_layout);
        additionLayout = (RelativeLayout) findViewById(R.id.shopping_cart_addition_layout);
        numTv = (TextView) findViewById(R.id.shopping_cart_select_goods_num_tv);

        subtractLayout.setOnClickListener(this);
        additionLayout.setOnClickListener(this);
        numTv.setOnClickListener(this);
    }

    public AdditionAndSubtractView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.addition_and_subtract_view_layout, this, true);
        additionIv = (ImageView) findViewById(R.id.shopping_cart_addition_iv);
        subtractIv = (ImageView) findViewById(R.id.shopping_cart_subtract_iv);
        subtractLayout = (RelativeLayout) findViewById(R.id.shopping_cart_subtract_layout);
        additionLayout = (RelativeLayout) findViewById(R.id.shopping_cart_addition_layout);
        numTv = (TextView) findViewById(R.id.shopping_cart_select_goods_num_tv);

        subtractLayout.setOnClickListener(this);
        additionLayout.setOnClickListener(this);
        numTv.setOnClickListener(this);
    }

    public AdditionAndSubtractView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.addition_and_subtract_view_layout, this, true);
        additionIv = (ImageView) findViewById(R.id.shopping_cart_addition_iv);
        subtractIv = (ImageView) findViewById(R.id.shopping_cart_subtract_iv);
        subtractLayout = (RelativeLayout) findViewById(R.id.shopping_cart_subtract_layout);
        additionLayout = (RelativeLayout) findViewById(R.id.shopping_cart_addition_layout);
        numTv = (TextView) findViewById(R.id.shopping_cart_select_goods_num_tv);

        subtractLayout.setOnClickListener(this);
        additionLayout.setOnClickListener(this);
        numTv.setOnClickListener(this);
    }

    /**
     * Selection follows num against maxNum. setCount(1,5) selects only minus, setCount(3,5)
     * selects neither, and setCount(5,5) selects only plus. The num==1 test runs first, so
     * setCount(1,1) leaves plus unselected.
     */
    public void setCount(int num,int maxNum){
        this.num = num;
        this.maxNum = maxNum;
        numTv.setText(String.valueOf(num));

        if(num==1){//数量为1时，置灰－
            additionIv.setSelected(false);
            subtractIv .setSelected(true);
        }else if(num>1&&num<maxNum){//加、减　都有效
            additionIv.setSelected(false);
            subtractIv.setSelected(false);
        }else {//达到最大数量时，+置灰
            additionIv .setSelected(true);
            subtractIv.setSelected(false);
        }
    }

    public void setProductId(final String productId) {
        this.productId=productId;
    }


    /**
     * Neither branch changes num or the text. The limit checks use the values from the last
     * setCount, so several quick plus taps before the owner calls setCount again each post +1.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.shopping_cart_addition_layout:
                // After setCount(5,5), this branch re-selects plus and toasts the limit with 5 in
                // it; after setCount(4,5), it posts +1 instead.
                if (num==maxNum){//达到单次最多购买数量时，+置灰
                    additionIv .setSelected(true);
                    subtractIv.setSelected(false);
                    ToastUtil.show(getContext(), TextBuilder.create().append("单次最多购买").append(maxNum).append("件").build());
                }else {
                    postCartEvent(productId,1);
                }

                break;
            case R.id.shopping_cart_subtract_layout:
                // At a count of 1, minus is refused with a toast and the minus image is
                // re-selected; any other count posts -1.
                if (num == 1) {//数量为1时，置灰－
                    additionIv.setSelected(false);
                    subtractIv .setSelected(true) ;
                    ToastUtil.show(getContext(), "最少购买1件");
                } else {
                    postCartEvent(productId,-1);
                }
                break;
        }
    }

    /**
     * Builds a fresh NotifyCartData on each call, with eventType 0 and num as the signed step. It
     * then posts it with the tag shopping_cart_refresh_data, which a subscriber must match to
     * receive it.
     */
    public void postCartEvent(String productIds, int num) {
        NotifyCartData notifyCartData = new NotifyCartData();
        notifyCartData.setEventType(0);
        notifyCartData.setNum(num) ;//-1,+1
        notifyCartData.setProductIDs(productIds);
        EventBus.getDefault().post(notifyCartData, "shopping_cart_refresh_data");
    }

}
