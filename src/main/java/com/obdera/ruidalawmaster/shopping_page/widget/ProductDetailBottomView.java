/*
 * The bottom action bar of the product detail page. It inflates a layout with collect, cart,
 * customer-service, left and right buttons, and sends clicks on them to login, the cart screen, a
 * support conversation, a listener, or a course or order screen. setProductInfo stores the product
 * that onClick reads and then calls updateButtons to label the buttons by product type. Until
 * setProductInfo is called, the customer-service, left and right buttons do nothing once the user
 * is logged in. The cart badge follows one rule in setProductInfo and setCartNumCount: it is
 * hidden at 0, capped at "99" and otherwise shows the number.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.page.CommonWebViewActivity;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.helper.MeiqiaManager;
import com.obdera.ruidalawmaster.mine_page.model.entity.CustomServicePreMessageBean;
import com.obdera.ruidalawmaster.shopping_page.activity.ConfirmOrderActivity;
import com.obdera.ruidalawmaster.shopping_page.activity.ShoppingCartActivity;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;
import com.obdera.ruidalawmaster.shopping_page.listener.TextActionListener;
import com.obdera.ruidalawmaster.study_page.activity.CourseDetailActivity;

/*
 * 功能：商品详情页底部view
 */
public class ProductDetailBottomView extends FrameLayout implements View.OnClickListener {

    /**
     * Each constructor looks these views up once after inflating. shoppingCartCountTextView is the
     * badge whose visibility and text the two count methods set.
     */
    private TextView collectTextView, shoppingCartTextView, shoppingCartCountTextView, customerServiceTextView;
    private RelativeLayout leftButtonLayout, rightButtonLayout;
    private TextView leftNameTextView, leftSubNameTextView, rightNameTextView, rightSubNameTextView;

    /**
     * Gets the left-button tap together with the product id. It is null until
     * setProductDetailPresenterView is called; while null, the left button passes its checks and
     * then does nothing.
     */
    private TextActionListener textActionListener;

    /**
     * Holds the product last given to setProductInfo. While it is null, onClick ends early for the
     * customer-service, left and right buttons. updateButtons also reads it, so it must be set
     * before updateButtons is called.
     */
    private ProductDetailInfo.Result productInfo;

    public ProductDetailBottomView(Context context) {
        super(context);
        // Inflating with attachToRoot true adds the layout as children of this FrameLayout, so the
        // findViewById calls below search it. All three constructors repeat the same lookups and
        // register this view as the click handler for the five clickable views.
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_bottom_view_layout, this, true);

        collectTextView = findViewById(R.id.product_detail_bottom_collect_tv);
        shoppingCartTextView = findViewById(R.id.product_detail_bottom_shopping_cart_tv);
        shoppingCartCountTextView = findViewById(R.id.product_detail_bottom_shopping_cart_count_tv);
        customerServiceTextView = findViewById(R.id.product_detail_bottom_ke_fu_tv);

        leftButtonLayout = findViewById(R.id.product_detail_bottom_left_button_layout);
        rightButtonLayout = findViewById(R.id.product_detail_bottom_right_button_layout);

        leftNameTextView = findViewById(R.id.product_detail_bottom_left_name_tv);
        leftSubNameTextView = findViewById(R.id.product_detail_bottom_left_sub_name_tv);

        rightNameTextView = findViewById(R.id.product_detail_bottom_right_name_tv);
        rightSubNameTextView = findViewById(R.id.product_detail_bottom_right_sub_name_tv);

        collectTextView.setOnClickListener(this);
        shoppingCartTextView.setOnClickListener(this);
        customerServiceTextView.setOnClickListener(this);
        leftButtonLayout.setOnClickListener(this);
        rightButtonLayout.setOnClickListener(this);
    }

    /**
     * This runs the same setup as the one-argument constructor and is used when the view is
     * inflated from XML with attributes.
     */
    public ProductDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_bottom_view_layout, this, true);

        collectTextView = findViewById(R.id.product_detail_bottom_collect_tv);
        shoppingCartTextView = findViewById(R.id.product_detail_bottom_shopping_cart_tv);
        shoppingCartCountTextView = findViewById(R.id.product_detail_bottom_shopping_cart_count_tv);
        customerServiceTextView = findViewById(R.id.product_detail_bottom_ke_fu_tv);

        leftButtonLayout = findViewById(R.id.product_detail_bottom_left_button_layout);
        rightButtonLayout = findViewById(R.id.product_detail_bottom_right_button_layout);

        leftNameTextView = findViewById(R.id.product_detail_bottom_left_name_tv);
        leftSubNameTextView = findViewById(R.id.product_detail_bottom_left_sub_name_tv);

        rightNameTextView = findViewById(R.id.product_detail_bottom_right_name_tv);
        rightSubNameTextView = findViewById(R.id.product_detail_bottom_right_sub_name_tv);

        collectTextView.setOnClickListener(this);
        shoppingCartTextView.setOnClickListener(this);
        customerServiceTextView.setOnClickListener(this);
        leftButtonLayout.setOnClickListener(this);
        rightButtonLayout.setOnClickListener(this);
    }

    /**
     * This runs the same setup again, also passing the default style attribute to FrameLayout.
     */
    public ProductDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_bottom_view_layout, this, true);

        collectTextView = findViewById(R.id.product_detail_bottom_collect_tv);
        shoppingCartTextView = findViewById(R.id.product_detail_bottom_shopping_cart_tv);
        shoppingCartCountTextView = findViewById(R.id.product_detail_bottom_shopping_cart_count_tv);
        customerServiceTextView = findViewById(R.id.product_detail_bottom_ke_fu_tv);

        leftButtonLayout = findViewById(R.id.product_detail_bottom_left_button_layout);
        rightButtonLayout = findViewById(R.id.product_detail_bottom_right_button_layout);

        leftNameTextView = findViewById(R.id.product_detail_bottom_left_name_tv);
        leftSubNameTextView = findViewById(R.id.product_detail_bottom_left_sub_name_tv);

        rightNameTextView = findViewById(R.id.product_detail_bottom_right_name_tv);
        rightSubNameTextView = findViewById(R.id.product_detail_bottom_right_sub_name_tv);

        collectTextView.setOnClickListener(this);
        shoppingCartTextView.setOnClickListener(this);
        customerServiceTextView.setOnClickListener(this);
        leftButtonLayout.setOnClickListener(this);
        rightButtonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The view id picks the action. Any other id, including the collect view's, reaches the
        // default branch.
        switch (v.getId()) {
            case R.id.product_detail_bottom_shopping_cart_tv:
                // 购物车按钮
                if (!PrefsFacade.isLoggedIn()) {
                    // A logged-out tap opens one-key login and returns, so it never reaches the
                    // throttle or the cart screen.
                    LoginManager.getInstance().startOneKeyLogin(getContext());
                    return;
                }
                // Returns when ClickThrottle reports that the default interval has not passed,
                // which drops quick repeat taps before a second cart screen is started.
                if (!ClickThrottle.isDefaultIntervalPassed()) {
                    return;
                }

                ShoppingCartActivity.start(getContext());
                break;

            case R.id.product_detail_bottom_ke_fu_tv:
                // 客服按钮
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(getContext());
                    return;
                }

                // Unlike the cart, left and right buttons, this path has no throttle. Without a
                // product it only checks login.
                if (productInfo != null) {
                    String agentId = productInfo.getCustomerID();
                    // The pre-message carries the product name, course id, detail picture URL,
                    // product id and price. The numeric ids become strings through String.valueOf;
                    // for example, course id 8 becomes "8". The argument order must match the
                    // CustomServicePreMessageBean constructor.
                    MeiqiaManager.getInstance().startProductConversation(v.getContext(), agentId, new CustomServicePreMessageBean(productInfo.getName(), String.valueOf(productInfo.getCourseID()), productInfo.getDetailPicUrl(), String.valueOf(productInfo.getProductID()), productInfo.getPrice()));
                }

                break;

            case R.id.product_detail_bottom_left_button_layout:
                // 左侧按钮
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(getContext());
                    return;
                }

                // The product check comes after the login check, so a logged-out user is sent to
                // login even before product data has arrived.
                if (productInfo == null) {
                    return;
                }

                if (!ClickThrottle.isDefaultIntervalPassed()) {
                    return;
                }

                if (this.textActionListener != null) {
                    // The listener gets the product id as a string and decides what the left
                    // button does.
                    this.textActionListener.onTextCleared(String.valueOf(productInfo.getProductID()));
                }

                break;

            case R.id.product_detail_bottom_right_button_layout:
                // 右侧按钮
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(getContext());
                    return;
                }

                if (productInfo == null) {
                    return;
                }

                if (!ClickThrottle.isDefaultIntervalPassed()) {
                    return;
                }

                // The product type chooses the right-button action. Type 1 opens the course detail
                // with the course id and name. Types 2, 4 and 5 go to purchase. Any other type, 3
                // included, does nothing here.
                switch (productInfo.getType()) {
                    case 1:
                        // 公开课
                        CourseDetailActivity.start(getContext(), String.valueOf(productInfo.getCourseID()), productInfo.getName());
                        break;

                    case 2:
                    case 4:
                    case 5:
                        // 直播课／面授课／图书
                        if (productInfo.isOwnerSale()) {
                            // 是自营跳转到确认支付
                            ConfirmOrderActivity.start(getContext(), String.valueOf(productInfo.getProductID()), 1);
                        } else {
                            // 不是自营应该跳转链接地址
                            if (!TextUtils.isEmpty(productInfo.getShopUrl())) {
                                // For types 2, 4 and 5 that are not owner-sale, the page opens
                                // only when the shop URL is non-empty, and it is opened with an
                                // empty title.
                                CommonWebViewActivity.start(getContext(), productInfo.getShopUrl(), "");
                            }
                        }
                        break;

                    default:
                        break;
                }

                break;

            default:
                break;
        }
    }

    /**
     * 设置产品信息
     */
    public void setProductInfo(ProductDetailInfo.Result productInfo) {
        this.productInfo = productInfo;

        // The product must not be null because it is read right away. Badge examples: 0 hides the
        // badge, 150 shows "99" and 7 shows "7".
        if (productInfo.getCartProductNum() == 0) {
            // 购物车数量为0，不显示
            shoppingCartCountTextView.setVisibility(GONE);
        } else if (productInfo.getCartProductNum() > 99) {
            // 购物车数量大于99，显示99
            shoppingCartCountTextView.setVisibility(VISIBLE);
            shoppingCartCountTextView.setText("99");
        } else {
            // 购物车数量正常显示
            shoppingCartCountTextView.setVisibility(VISIBLE);
            shoppingCartCountTextView.setText(String.valueOf(productInfo.getCartProductNum()));
        }

        // This runs after the field is assigned, because updateButtons reads productInfo rather
        // than taking a parameter.
        updateButtons();
    }

    /**
     * 根据产品类型更新底部按钮
     */
    public void updateButtons() {
        // The defaults are reset on every call, so a later product that is not type 1 gets back
        // the buy-now background, the "立即购买" label and white text after a type-1 product.
        rightButtonLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.common_radius_20dp_buy_now_shape));
        leftNameTextView.setText("加入购物车");
        rightNameTextView.setText("立即购买");
        rightNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));  // 默认文字白色

        // Type 1 relabels the right button "去学习", swaps its background and makes the left button
        // INVISIBLE, which keeps its space in the layout. Types 2 to 5 hide the right subtitle and
        // show the left button. Other types keep only the defaults set above.
        switch (productInfo.getType()) {
            case 1:
                // 公开课
                rightNameTextView.setText("去学习");
                leftButtonLayout.setVisibility(INVISIBLE);
                rightButtonLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.common_radius_20dp_20d674_shape));
                break;

            case 2:
                // 直播课
            case 3:
                // 视频课
            case 4:
                // 面授课
            case 5:
                // 图书
                rightSubNameTextView.setVisibility(View.GONE);
                leftButtonLayout.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 设置购物车数量
     */
    public void setCartNumCount(int num) {
        // This applies the same badge rule as setProductInfo without touching productInfo. For
        // example, 100 shows "99" and 42 shows "42".
        if (num == 0) {
            // 购物车数量为0，不显示
            shoppingCartCountTextView.setVisibility(GONE);
        } else if (num > 99) {
            // 购物车数量大于99，显示99
            shoppingCartCountTextView.setVisibility(VISIBLE);
            shoppingCartCountTextView.setText("99");
        } else {
            // 购物车数量正常显示
            shoppingCartCountTextView.setVisibility(VISIBLE);
            shoppingCartCountTextView.setText(String.valueOf(num));
        }
    }

    /**
     * Stores the listener that the left button calls with the product id.
     */
    public void setProductDetailPresenterView(TextActionListener textActionListener) {
        this.textActionListener = textActionListener;
    }
}
