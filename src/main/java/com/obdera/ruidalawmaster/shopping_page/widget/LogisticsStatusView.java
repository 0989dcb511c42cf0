/*
 * Shows the latest shipping event of one order in a compact row. loadLogistics asks ShoppingModel
 * for the order's latest logistics, parses the JSON reply and picks an icon and a label from the
 * event's action code. showForStatusCode uses the order status to decide whether to show the row
 * and fetch, while showLogisticsDetail always fetches; both make a tap open
 * LogisticsDetailActivity for the same order. Results arrive through a CommonCallBack, so the
 * views change only once the reply comes back, and a failed request leaves the row as it was.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.activity.LogisticsDetailActivity;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.OrderDetailsLogisticsInfo;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.zhouyou.http.exception.ApiException;

public class LogisticsStatusView extends FrameLayout {

    public LogisticsStatusView(Context context) {
        super(context);
        initViews();
    }

    public LogisticsStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LogisticsStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The code writes the event's station text into timeView, and the status label plus the accept
     * time into statusView.
     */
    private ImageView iconView;
    private TextView statusView;
    private TextView timeView;

    private void initViews()
    {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_order_details_logistics_status_layout, this, true);
        iconView = findViewById(R.id.order_details_logistics_status_type_iv);
        statusView = findViewById(R.id.order_details_logistics_status_tv);
        timeView = findViewById(R.id.order_details_logistics_status_time_tv);
    }

    /**
     * Starts the request and returns at once. The start, completion and error callbacks are empty,
     * so on an error the row keeps its current visibility and content.
     */
    public void loadLogistics(String orderId)
    {
        ShoppingModel.getInstance().getData(ShoppingRequests.getLatestLogistics(orderId), new CommonCallBack<String>() {

            @Override
            public void onStart() {}

            @Override
            public void onSuccess(String data) { handleLogistics(data); }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(ApiException apiException) {}

            // A failed parse (null) returns without touching visibility, while a code other than 1
            // or a missing result hides the whole row.
            public void handleLogistics(String json)
            {
                OrderDetailsLogisticsInfo info = JsonParser.fromJson(OrderDetailsLogisticsInfo.class, json);
                if (info == null) return;
                if (info.getCode() != 1) {
                    setVisibility(GONE);
                    return;
                }

                OrderDetailsLogisticsInfo.ResultBean resultBean = info.getResult();

                if (resultBean == null) {
                    setVisibility(GONE);
                    return;
                }

                // getAction() must not be null, since switching on a null String throws. Each
                // branch loads a mipmap icon and sets a label: "0" is order placed; 1, 2, 101,
                // 201, 202 and 211 are in transit; 3, 301, 302, 304 and 311 are signed for; 4, 401
                // to 407 and 412 are not signed for; and 888 is order split. For example, action
                // "302" with accept time "T" shows "已签收 T".
                switch (resultBean.getAction()) {
                    case "0":
                        ImageUtils2.loadResourceImage(iconView, R.mipmap.dingdan_icon_xiadan_14);
                        timeView.setText(resultBean.getAcceptStation());
                        statusView.setText(TextBuilder.newBuilder().append("已下单").append(" ").append(resultBean.getAcceptTime()).build());
                        break;

                    case "1":
                    case "2":
                    case "101":
                    case "201":
                    case "202":
                    case "211":
                        ImageUtils2.loadResourceImage(iconView, R.mipmap.dingdan_icon_wuliu_14);
                        timeView.setText(resultBean.getAcceptStation());
                        statusView.setText(TextBuilder.newBuilder().append("运输中").append(" ").append(resultBean.getAcceptTime()).build());
                        break;

                    case "3":
                    case "301":
                    case "302":
                    case "304":
                    case "311":
                        ImageUtils2.loadResourceImage(iconView, R.mipmap.dingdan_icon_qianshou_14);
                        timeView.setText(resultBean.getAcceptStation());
                        statusView.setText(TextBuilder.newBuilder().append("已签收").append(" ").append(resultBean.getAcceptTime()).build());
                        break;

                    case "4":
                    case "401":
                    case "402":
                    case "403":
                    case "404":
                    case "405":
                    case "406":
                    case "407":
                    case "412":
                        ImageUtils2.loadResourceImage(iconView, R.mipmap.dingdan_icon_weiqianshou_14);
                        timeView.setText(resultBean.getAcceptStation());
                        statusView.setText(TextBuilder.newBuilder().append("未签收").append(" ").append(resultBean.getAcceptTime()).build());
                        break;

                    case "888":
                        ImageUtils2.loadResourceImage(iconView, R.mipmap.dingdan_icon_chaidan_14);
                        timeView.setText(resultBean.getAcceptStation());
                        statusView.setText(TextBuilder.newBuilder().append("已拆单").append(" ").append(resultBean.getAcceptTime()).build());
                        break;

                    // Any unlisted action shows a grey circle and the fixed text "unknown" without
                    // the accept time; the station text is still shown.
                    default:
                        ImageUtils2.loadResourceImage(iconView, R.drawable.common_circle_969799_shape);
                        timeView.setText(resultBean.getAcceptStation());
                        statusView.setText("未知");
                        break;
                }

            }
        });
    }


    /**
     * Statuses 710, 720, 730 and 740 show the row and fetch. Statuses 500, 610, 620 and 810 to 870
     * in steps of ten hide it without fetching. Any other status leaves visibility untouched and
     * fetches nothing.
     */
    public void showForStatusCode(int statusCode, String orderId)
    {
        switch (statusCode) {
            case 710:
            case 720:
            case 730:
            case 740:
            setVisibility(VISIBLE);
                loadLogistics(orderId);
                break;

            case 850:
            case 840:
            case 830:
            case 820:
            case 810:
            case 860:
            case 870:
            case 500:
            case 610:
            case 620:
                setVisibility(GONE);
                break;
        }


        // The click listener is set whatever the status, even when the row was just hidden, and it
        // replaces any earlier listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogisticsDetailActivity.start(getContext(), orderId);
            }
        });
    }

    /**
     * Unlike showForStatusCode, this fetches for any order and leaves visibility to the reply
     * handling. The row hides only when the server returns a code other than 1 or no result.
     */
    public void showLogisticsDetail(String orderId)
    {
        loadLogistics(orderId);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogisticsDetailActivity.start(getContext(), orderId);
            }
        });
    }
}
