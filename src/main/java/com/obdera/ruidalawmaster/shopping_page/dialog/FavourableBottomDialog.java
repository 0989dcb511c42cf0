/*
 * Shows a bottom sheet listing a product's coupons. A logged-in user can claim an unclaimed
 * coupon, or open the products a claimed coupon applies to. The caller must pass the list through
 * setCoupons before the dialog is built, because initViews hands it to the adapter once, when
 * onCreateDialog runs. A tap is routed by the entry's claimed flag: claimed coupons are copied
 * into a CouponListBean.Result for AvailableProductsActivity, and unclaimed ones go to
 * receiveCoupon. A successful claim updates the same list entry in place and redraws its row, so
 * the next tap on it takes the claimed branch.
 */
package com.obdera.ruidalawmaster.shopping_page.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.model.entity.CouponListBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.shopping_page.activity.AvailableProductsActivity;
import com.obdera.ruidalawmaster.shopping_page.adapter.FavourableDialogCouponRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ReceiveCouponResultBean;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class FavourableBottomDialog extends BottomSheetDialogFragment {

    private ImageView closeImage;
    private FavourableDialogCouponRecyclerAdapter couponAdapter;
    /**
     * Read by both the click handler and the claim callback, which look entries up by adapter
     * position, so the order given to the adapter must match this list.
     */
    List<ProductDetailInfo.Result.CouponList> coupons;
    private Context context;
    private String couponId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        // Cached here for the click and network callbacks that run later, after the fragment is
        // created.
        context = getContext();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //加载要显示的View
        View view = LayoutInflater.from(getContext()).inflate(R.layout.favourable_bottom_dialog_layout, null);
        dialog.setContentView(view);

        initViews(view);

        return dialog;
    }

    private void initViews(View rootView) {
        closeImage = (ImageView) rootView.findViewById(R.id.favourable_bottom_dialog_close_iv);

        TextView titleText = (TextView) rootView.findViewById(R.id.favourable_bottom_dialog_receive_coupon_type_tv);

        RecyclerView couponRecyclerView = (RecyclerView) rootView.findViewById(R.id.favourable_bottom_dialog_receive_coupon_recyclerView);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        couponAdapter = new FavourableDialogCouponRecyclerAdapter();
        couponRecyclerView.setAdapter(couponAdapter);

        // Null when setCoupons was not called before creation; the adapter then stays empty, and
        // the bounds check below makes any tap return early.
        if (coupons != null) {
            couponAdapter.setCoupons(coupons);
        }
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        couponAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The login check runs before anything else, so a logged-out user is only sent to
                // one-key login and the coupon is neither claimed nor opened.
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(context);
                    return;
                }
                // Guards against a position past the end when the list and the adapter rows
                // differ.
                if (coupons == null || coupons.size() <= position) {
                    return;
                }
                ProductDetailInfo.Result.CouponList coupon = coupons.get(position);
                if (coupon == null) {
                    return;
                }
                if (coupon.getIsGet()) {
                    // The result carries only the coupon ID, the user coupon ID, the threshold and
                    // discount amounts, and the expiry, copied from the tapped entry.
                    CouponListBean.Result couponResult = new CouponListBean.Result();
                    couponResult.setCouponID(coupon.getCouponID());
                    couponResult.setUserCouponID(coupon.getUserCouponID());
                    couponResult.setSatisfyMoney(coupon.getSatisfyMoney());
                    couponResult.setSubtractMoney(coupon.getSubtractMoney());
                    couponResult.setExpiryDate(coupon.getExpiryDate());
                    AvailableProductsActivity.start(context, couponResult);
                    // The sheet closes after the products screen is started.
                    dismiss();
                } else {
                    // The row position travels with the request so the response can update and
                    // redraw the same entry.
                    receiveCoupon(String.valueOf(coupon.getCouponID()), position);
                }
            }
        });
    }

    public void setCoupons(List<ProductDetailInfo.Result.CouponList> coupons) {
        this.coupons = coupons;
    }


    /**
     * Sends a claim request for coupon id. On response code 1 it marks the entry at couponIndex as
     * claimed, copies the returned expiry date and user coupon ID into it, and redraws that row.
     * When offline it only shows a toast and sends nothing.
     */
    public void receiveCoupon(String id, final int couponIndex) {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(context, "请连接网络");
            return;
        }
        ShoppingModel.getInstance()
                .getData(ShoppingRequests.getUserCoupon(id), new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((String) o);

                    }

                    public void handleResponse(String data) {
                        // A null parse result means the body could not be read as a
                        // ReceiveCouponResultBean; a generic retry toast is shown and nothing
                        // changes.
                        ReceiveCouponResultBean receiveCouponResultBean = JsonParser.parse(ReceiveCouponResultBean.class, data);
                        if (receiveCouponResultBean == null) {
                            ToastUtil.show(context, "领取优惠券失败,请重试");
                            return;
                        }
                        // Any code other than 1 shows the server's message and leaves the entry
                        // unclaimed.
                        if (receiveCouponResultBean.getCode() != 1) {
                            ToastUtil.show(context, receiveCouponResultBean.getMsg());
                            return;
                        }
                        // The index is checked again because the list is read when the response
                        // arrives, not when the request was sent.
                        if (coupons == null || coupons.size() <= couponIndex) {
                            return;
                        }
                        ProductDetailInfo.Result.CouponList coupon = coupons.get(couponIndex);
                        if (coupon == null) {
                            return;
                        }
                        coupon.setIsGet(true);
                        // When the result body is null, the entry is still flagged as claimed but
                        // keeps its earlier expiry and user coupon ID.
                        ReceiveCouponResultBean.ResultBean result = receiveCouponResultBean.getResult();
                        if (result != null) {
                            coupon.setExpiryDate(result.getExpiryDate());
                            coupon.setUserCouponID(result.getUserCouponID());
                        }
                        if (couponAdapter != null) {
                            couponAdapter.notifyItemChanged(couponIndex);
                        }
                        ToastUtil.show(context, "领取成功");
                    }

                    @Override
                    public void onError(ApiException ss) {

                    }
                });
    }

}
