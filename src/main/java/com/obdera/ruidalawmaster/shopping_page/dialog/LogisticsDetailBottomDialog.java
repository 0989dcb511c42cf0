/*
 * Shows a bottom sheet with shipment details and the tracking trail for one express ID.
 * setExpressId must be called before the dialog is created, because initViews ends by calling
 * loadLogistics, which sends that ID in the logistics request. The response drives the view state:
 * the loading view while the request runs, then either the local error view with the server
 * message or a no-data note, or the filled header and trace list. The header holds the carrier,
 * tracking number, address and masked courier contact. It is registered as a header on the
 * LRecyclerView wrapper adapter, so it scrolls with the traces.
 */
package com.obdera.ruidalawmaster.shopping_page.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.common.widget.LocalErrorView;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.adapter.LogisticsDetailDialogRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.LogisticsInfo;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zhouyou.http.exception.ApiException;

public class LogisticsDetailBottomDialog extends BottomSheetDialogFragment {
    private Context context;
    private RelativeLayout expressLayout;
    private ImageView expressLogo;
    private TextView copyNumberText;
    private TextView expressTypeText;
    private TextView expressNumberText;
    private TextView addressText;
    private TextView receiverText;
    /**
     * The item adapter for the trace rows; the LRecyclerViewAdapter wraps it to add the header and
     * footer.
     */
    private LogisticsDetailDialogRecyclerAdapter traceAdapter;
    private RelativeLayout loadingView;
    private LocalErrorView errorView;
    /**
     * Null until setExpressId is called; it is passed as is to the logistics request.
     */
    private String expressId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        context = getContext();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //加载要显示的View
        View view = LayoutInflater.from(getContext()).inflate(R.layout.logistics_details_bottom_dialog_layout, null);
        dialog.setContentView(view);
        initViews(view);

        return dialog;
    }


    private void initViews(View rootView) {
        // Used only as the parent when inflating the header and footer, so that their layout
        // params resolve; they are attached through the adapter, not to this layout.
        RelativeLayout rootViewLayout = (RelativeLayout) rootView.findViewById(R.id.logistics_details_bottom_dialog_rootView);

        ImageView logisticsDetailsCloseImage = (ImageView) rootView.findViewById(R.id.logistics_details_bottom_dialog_close_iv);

        LRecyclerView recyclerView = (LRecyclerView) rootView.findViewById(R.id.logistics_details_bottom_dialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        traceAdapter = new LogisticsDetailDialogRecyclerAdapter();

        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(traceAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh and load-more are turned off because the list is filled once per load.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_logistics_details_recycler_header_view, rootViewLayout, false);

        // The header views are kept in fields because showLogistics fills them after the response
        // arrives.
        expressLayout = (RelativeLayout) headerView.findViewById(R.id.logistics_details_adapter_express_layout);

        expressLogo = (ImageView) headerView.findViewById(R.id.logistics_details_adapter_express_log_iv);

        copyNumberText = (TextView) headerView.findViewById(R.id.logistics_details_adapter_copy_express_number_tv);

        expressTypeText = (TextView) headerView.findViewById(R.id.logistics_details_adapter_express_type_tv);
        expressNumberText = (TextView) headerView.findViewById(R.id.logistics_details_adapter_express_number_tv);

        addressText = (TextView) headerView.findViewById(R.id.logistics_details_adapter_receiving_address_tv);
        receiverText = (TextView) headerView.findViewById(R.id.logistics_details_adapter_receiving_name_and_phone_tv);

        lRecyclerViewAdapter.addHeaderView(headerView);

        // 添加空footView
        View footView = LayoutInflater.from(context).inflate(R.layout.home_page_empty_footview_layout, rootViewLayout, false);
        lRecyclerViewAdapter.addFooterView(footView);

        loadingView = (RelativeLayout) rootView.findViewById(R.id.logistics_details_bottom_dialog_loadingView);
        errorView = (LocalErrorView) rootView.findViewById(R.id.logistics_details_bottom_dialog_localErrorView);


        logisticsDetailsCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Loading starts only after every field used by the callbacks has been assigned.
        loadLogistics();
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public void loadLogistics() {
        // When offline, only a toast is shown; the loading and error views keep their current
        // state.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(context, "请连接网络");
            return;
        }
        ShoppingModel.getInstance().getData(ShoppingRequests.getLogisticsInfo(expressId), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);

            }

            @Override
            public void onStart() {
                // The loading view is shown as the request begins, and each response path below
                // hides it again.
                loadingView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onError(ApiException e) {
                // On a request failure only the loading view is hidden.
                loadingView.setVisibility(View.GONE);
            }

            public void handleResponse(String data) {
                LogisticsInfo logisticsInfo = JsonParser.parse(LogisticsInfo.class, data);
                // The parse result is checked for null here, as in the coupon dialog.
                if (logisticsInfo == null) {
                    // An unparseable body hides the loading view without showing the error view.
                    loadingView.setVisibility(View.GONE);
                    return;
                }
                if (logisticsInfo.getCode() != 1) {
                    loadingView.setVisibility(View.GONE);
                    // Any code other than 1 shows the server message in the local error view.
                    errorView.setErrorInfo(logisticsInfo.getMsg(), false, "", null);
                    errorView.setViewVisibility(View.VISIBLE);
                } else {
                    LogisticsInfo.ResultBean logistics = logisticsInfo.getResult();
                    // Code 1 with no result body shows a no-data message instead of the header.
                    if (logistics == null) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setErrorInfo("暂无数据", false, "", null);
                        errorView.setViewVisibility(View.VISIBLE);
                        return;
                    }
                    // The header and traces are filled first, and only then are the error and
                    // loading views hidden.
                    showLogistics(logistics);
                    errorView.setViewVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * Fills the header from one logistics result and gives its trace list to the adapter. An empty
     * tracking code hides the carrier block; this method only ever hides that block and never
     * makes it visible again.
     */
    public void showLogistics(final LogisticsInfo.ResultBean logistics) {
        if (TextUtils.isEmpty(logistics.getLogisticCode())) {
            expressLayout.setVisibility(View.GONE);
        }

        expressTypeText.setText(logistics.getShipperName());
        expressNumberText.setText(logistics.getLogisticCode());

        ImageUtils2.loadCircleImage(expressLogo, logistics.getShipperIcon(), R.drawable.study_a0a0a0_circle_shape);
        // With no receiver address, a fixed notice says the address from the original shop order
        // is used; otherwise the address gets a bracketed label prefix.
        if (TextUtils.isEmpty(logistics.getReceiverAddress())) {
            addressText.setText("当前使用您在网店下单提交的地址进行发货，可到下单的网店APP中查询");
        } else {
            addressText.setText(TextBuilder.create()
                    .append("[收货地址] ")
                    .append(logistics.getReceiverAddress())
                    .build());
        }


        // This stays empty when the courier phone is missing or shorter than six characters, and
        // the shown text then starts with a space.
        String maskedPhone = "";
        if (!TextUtils.isEmpty(logistics.getDeliveryManTel()) && logistics.getDeliveryManTel().length() >= 6) {
            // The phone is passed to replaceRange with positions 3 and 7 and four asterisks as the
            // replacement.
            maskedPhone = CommonUtils.replaceRange(logistics.getDeliveryManTel(), 3, 7, "****");
        }
        String deliveryManText = "";
        // A name of two or more characters gets positions 1 to 2 replaced by one asterisk; a
        // shorter name is appended unchanged.
        if (!TextUtils.isEmpty(logistics.getDeliveryMan()) && logistics.getDeliveryMan().length() >= 2) {
            String maskedDeliveryName = CommonUtils.replaceRange(logistics.getDeliveryMan(), 1, 2, "*");
            deliveryManText = TextBuilder.create().append(maskedPhone).append(" ").append(maskedDeliveryName).build();
        } else {
            deliveryManText = TextBuilder.create().append(maskedPhone).append(" ").append(logistics.getDeliveryMan()).build();
        }

        receiverText.setText(deliveryManText);

        traceAdapter.setTraces(logistics.getTraces());

        // The listener is set again on each call and captures this result, so copying always uses
        // the most recently shown tracking code.
        copyNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.copyToClipboard(logistics.getLogisticCode(), context);
            }
        });

    }
}
