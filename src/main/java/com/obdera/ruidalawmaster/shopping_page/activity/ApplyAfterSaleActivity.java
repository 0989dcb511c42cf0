/*
 * Shows an after-sale refund page for one order item. It loads the refund record for the item
 * passed in the launch intent, lays the page out by the record's status, and lets the user fill
 * in, resubmit or withdraw a refund request. Control runs from launch to handleIntent, which
 * stores orderItemId, then initData binds the views and click handlers, and initView calls
 * loadRefundApply, whose success path goes through bindRefundInfo into updateViewByStatus. The
 * fields refundStatus, refundInfo, customerId and editable are written on load and read by the
 * click handlers, so most buttons do nothing useful until the first response arrives. The reason
 * and amount popups write their choice straight into the page's text views, and submitByStatus
 * later reads those views back as the request values.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mine_page.helper.MeiqiaManager;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.adapter.ApplyAfterSalesRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.view.ApplyAfterSalesPage;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ApplyAfterPopInfo;
import com.obdera.ruidalawmaster.shopping_page.model.entity.RefundApplyInfo;
import com.obdera.ruidalawmaster.shopping_page.model.entity.UpdateAfterSaleApply;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.obdera.ruidalawmaster.shopping_page.widget.GoodsInfoView;
import com.zyyoona7.popup.EasyPopup;
import com.zhouyou.http.exception.ApiException;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Uses ApplyAfterSalesPage as its view delegate, which supplies the title bar, the loading
 * indicator and the error display that the network callbacks use.
 */
public class ApplyAfterSaleActivity extends ActivityPresenter<ApplyAfterSalesPage> implements View.OnClickListener {

    /**
     * All three start null. orderItemId comes from the intent, customerId is filled only by
     * bindRefundInfo, and refundStatus is set by bindRefundInfo and enableRefundEdit.
     */
    private String customerId, orderItemId, refundStatus; //美洽ID
    private TextView refundCauseTv, refundPriceTv, actualRefundTipsTv, refundPriceTipsTv, maxRefundTipsTv;
    private TextView submitTv;
    private EditText descriptionEt;
    private TextView inputCountTv, descriptionTitleTv;
    private RelativeLayout rootView, descriptionLayout;
    private GoodsInfoView goodsInfoView;
    /**
     * True only while the status 4/5 form is shown; it gates the reason and amount popups in
     * onClick.
     */
    private boolean editable;
    /**
     * Holds the last loaded refund record. enableRefundEdit redraws from it and the amount popup
     * takes its maximum from it, so it must be set before either runs.
     */
    private RefundApplyInfo.ResultBean refundInfo;

    /**
     * The extra key "orderItemID" must match the one read in handleIntent, otherwise
     * getStringExtra yields null and the load request is built without an item id.
     */
    public static void launch(Context context, String orderItemId) {
        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
        intent.putExtra("orderItemID", orderItemId);
        context.startActivity(intent);
    }

    @Override
    protected Class<ApplyAfterSalesPage> getDelegateClass() {
        return ApplyAfterSalesPage.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent leaves orderItemId null, and loadRefundApply is then called with null.
        if (intent != null)
            orderItemId = intent.getStringExtra("orderItemID");
    }

    @Override
    protected void initData() {
        // Finds the views that updateViewByStatus and the popups write to. They must be bound
        // before the refund response arrives, because the success callback uses them directly. All
        // four click targets route to onClick.
        TextView refundContract = (TextView) findViewById(R.id.apply_after_sales_contract_customer_service_tv);
        rootView = (RelativeLayout) findViewById(R.id.apply_after_sales_rootView);
        refundCauseTv = (TextView) findViewById(R.id.apply_after_sales_refund_cause_tv);
        refundPriceTv = (TextView) findViewById(R.id.apply_after_sales_refund_price_tv);
        actualRefundTipsTv = (TextView) findViewById(R.id.apply_after_sales_actual_refund_price_tips_tv);
        submitTv = (TextView) findViewById(R.id.apply_after_sales_submit_tv);
        descriptionEt = (EditText) findViewById(R.id.shopping_mall_supplementary_description_et);
        inputCountTv = (TextView) findViewById(R.id.shopping_mall_supplementary_input_count_tv);
        descriptionTitleTv = (TextView) findViewById(R.id.shopping_mall_supplementary_description_title_tv);
        goodsInfoView = (GoodsInfoView) findViewById(R.id.apply_after_sales_goods_info_view);
        descriptionLayout = (RelativeLayout) findViewById(R.id.shopping_mall_supplementary_description_info_layout);
        refundPriceTipsTv = (TextView) findViewById(R.id.apply_after_sales_refund_price_tips_tv);
        maxRefundTipsTv = (TextView) findViewById(R.id.apply_after_sales_max_refund_price_tips_tv);
        RelativeLayout refundCauseLayout = (RelativeLayout) findViewById(R.id.apply_after_sales_refund_cause_layout);
        RelativeLayout refundPriceLayout = (RelativeLayout) findViewById(R.id.apply_after_sales_refund_price_layout);
        refundContract.setOnClickListener(this);
        refundCauseLayout.setOnClickListener(this);
        refundPriceLayout.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Starts the only load of the refund record; the page keeps its layout defaults until
        // bindRefundInfo runs.
        loadRefundApply(orderItemId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_after_sales_contract_customer_service_tv:
                // Opens the customer-service conversation with customerId, which is still null if
                // the record has not loaded yet.
                MeiqiaManager.getInstance().startConversation(this, customerId);
                break;
            case R.id.apply_after_sales_refund_cause_layout:
                // Passing type 2 sends a picked item to showRefundCause, which writes its title
                // into refundCauseTv for submitByStatus to read.
                if (editable)
                    showRefundReasonPopup(rootView, buildRefundReasons(), 2);
                break;
            case R.id.apply_after_sales_refund_price_layout:
                // The refundInfo check keeps getMaxAmount from being called before the record
                // loads; that maximum is the upper bound the popup enforces.
                if (editable && refundInfo != null)
                    showRefundPricePopup(rootView, refundInfo.getMaxAmount());//获取实付款金额
                break;
            case R.id.apply_after_sales_submit_tv:
                // Before the refund info loads, refundStatus is null and submitting does nothing.
                submitByStatus(refundStatus, orderItemId, refundCauseTv, refundPriceTv, descriptionEt);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the picked reason in the dark text colour, replacing the grey hint left by
     * setRefundFieldState(false, ...).
     */
    public void showRefundCause(ApplyAfterPopInfo dataBean) {
        refundCauseTv.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
        refundCauseTv.setText(dataBean.getTitle());
    }

    public void showRefundPrice(String price) {
        // Any of the three zero spellings clears the field, so the empty-price check in
        // submitByStatus then rejects it. Other values such as "12.5" become "￥12.5".
        if (TextUtils.equals("0", price) || TextUtils.equals("0.0", price) || TextUtils.equals("0.00", price)) {
            refundPriceTv.setText("");
        } else {
            refundPriceTv.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
            refundPriceTv.setText(TextBuilder.create().append("￥").append(price).build());
        }
    }

    /**
     * Shows the fixed reason list in a bottom sheet. The type argument decides which handler
     * receives the picked item, and both cancel and a pick dismiss the sheet.
     */
    public void showRefundReasonPopup(final ViewGroup rootView, final ArrayList<ApplyAfterPopInfo> dataList, final int type) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_apply_after_sales_popwindow_layout, rootView, false);
        TextView cancelTv = (TextView) popView.findViewById(R.id.apply_after_sales_popWindow_cancel_tv);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.apply_after_sales_popWindow_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final ApplyAfterSalesRecyclerAdapter salesRecyclerAdapter = new ApplyAfterSalesRecyclerAdapter();
        recyclerView.setAdapter(salesRecyclerAdapter);
        salesRecyclerAdapter.setItems(dataList);
        final EasyPopup builder = EasyPopup.create()
                .setContentView(popView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(this, R.color.color_000000))
                .apply();
        builder.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        salesRecyclerAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // onClick always passes 2, so picks made from the page land in refundCauseTv
                // through showRefundCause.
                if (type == 1)
                    onRefundReasonPicked(dataList.get(position));
                else
                    showRefundCause(dataList.get(position));
                builder.dismiss();
            }
        });
    }

    /**
     * Shows a centred amount dialog 315 dp wide, converted to pixels. Confirming checks the input
     * against maxPrice and, when it is accepted, passes the raw string to showRefundPrice.
     */
    public void showRefundPricePopup(final ViewGroup rootView, final String maxPrice) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_apply_after_sales_refund_price_popwindow_layout, rootView, false);
        TextView cancelTv = (TextView) popView.findViewById(R.id.apply_after_sales_popWindow_input_price_cancel_tv);
        TextView confirmTv = (TextView) popView.findViewById(R.id.apply_after_sales_popWindow_input_price_determine_tv);
        final EditText priceEt = (EditText) popView.findViewById(R.id.apply_after_sales_refund_price_pop_input_price_et);
        final EasyPopup builder = EasyPopup.create()
                .setContentView(popView)
                .setWidth(DensityUtil2.dp2px(this, 315.0F))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(this, R.color.color_000000))
                .apply();
        builder.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = priceEt.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    showToast("请输入退款金额");
                    return;
                }
                // Both strings are parsed as doubles. An amount equal to the maximum is accepted
                // and only a strictly larger one is refused; for example, a maximum of "99.00"
                // accepts "99" and refuses "99.01".
                double inputPrice = Double.parseDouble(price);
                double maxAmount = Double.parseDouble(maxPrice);
                if (inputPrice - maxAmount > 0) {
                    showToast("退款金额不能大于实付款");
                    return;
                }
                builder.dismiss();
                showRefundPrice(price);
            }
        });
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies one correction per pass, and each edit to editable re-enters this
                // watcher, so chained corrections settle over several calls. A leading dot gets a
                // zero in front (".5" becomes "0.5"). A leading zero before more digits is dropped
                // ("05" becomes "5", "00" becomes "0"), while "0.5" stays because its dot is at
                // index 1.
                String temp = editable.toString();
                //验证小数位的输入
                //找到小数点的位置
                int posDot = temp.indexOf(".");
                //过滤 ”.“
                if (temp.startsWith(".") && posDot == 0)
                    editable.insert(0, "0");
                else if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1))
                    editable.delete(0, 1);
                else {
                    // Splitting on the dot separates the whole part from the decimals; text
                    // without a dot gives one piece and is left alone.
                    String[] c = temp.split("\\.");
                    if (c.length > 1) {
                        // num counts the decimals beyond two. For "12.345", c[0] is "12" and c[1]
                        // is "345", so num is 1, and delete(5, 6) removes the character at index
                        // 5, leaving "12.34".
                        int num = c[1].length() - 2;
                        if (num > 0)
                            editable.delete(c[0].length() + 3, c[0].length() + 4);
                    }
                }
            }
        });
    }

    /**
     * Fetches the refund record for the item. A response code other than 1 shows the server
     * message as a page error, a missing result shows a placeholder error, and only a full result
     * reaches bindRefundInfo.
     */
    public void loadRefundApply(String orderItemId) {
        ShoppingModel.getInstance().getData(ShoppingRequests.getRefundApplyInfo(orderItemId), new CommonCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object resp) {
                handleResponse((String) resp);
            }

            public void handleResponse(String resp) {
                RefundApplyInfo refundApplyInfo = JsonParser.fromJson(RefundApplyInfo.class, resp);
                int code = refundApplyInfo.getCode();
                if (code != 1) {
                    showError(refundApplyInfo.getMsg());
                    return;
                }
                RefundApplyInfo.ResultBean result = refundApplyInfo.getResult();
                if (result == null) {
                    showError("暂无内容");
                    return;
                }
                bindRefundInfo(result);
            }

            @Override
            public void onError(ApiException e) {
                // A failed request also ends in the page error view, carrying the exception
                // message.
                showError(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Routes the submit button by status. The text views are read back as the form values, so
     * whatever the popups wrote there is what gets sent. A status with no case, such as 11, does
     * nothing.
     */
    public void submitByStatus(String status, String orderItemId, TextView refundCauseTv, TextView refundPriceTv, EditText descriptionEt) {
        if (status == null)
            return;
        switch (status) {
            case "4":
            case "5":
                // Checks the text, not the hint, so the grey hints left by the editable layout
                // count as empty.
                if (TextUtils.isEmpty(refundCauseTv.getText().toString())) {
                    showToast("请选择退款原因");
                    return;
                }
                if (TextUtils.isEmpty(refundPriceTv.getText().toString())) {
                    showToast("请填写退款金额");
                    return;
                }
                // The price text still carries the "￥" prefix at this point; submitRefundApply
                // strips it.
                submitRefundApply(orderItemId, refundCauseTv.getText().toString(), refundPriceTv.getText().toString(), descriptionEt.getText().toString());
                break;
            case "8":
            case "9":
                confirmCancelApply();
                break;
            case "21":
            case "6":
            case "7":
                // Sends nothing to the server; it only redraws the page as the editable form.
                enableRefundEdit();
                break;
        }
    }

    /**
     * Sends the updated request after a connectivity check and an empty-amount check. The loading
     * indicator shown in onStart is hidden on both success and error, and a response with code 1
     * closes the page.
     */
    public void submitRefundApply(String orderItemId, String refundCause, String refundPrice, String description) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        if (TextUtils.isEmpty(refundPrice)) {
            showToast("退款金额为空");
            return;
        }
        // Removes the currency prefix added by showRefundPrice or setRefundFieldState; for
        // example, "￥12.50" is sent as "12.50".
        if (refundPrice.contains("￥")) {
            refundPrice = refundPrice.replaceAll("￥", "");
        }
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.updateRefundApply(orderItemId, refundCause, refundPrice, description), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object resp) {
                handleResponse((String) resp);
            }

            public void handleResponse(String resp) {
                delegate.hideLoading();
                UpdateAfterSaleApply applyAfterSale = JsonParser.fromJson(UpdateAfterSaleApply.class, resp);
                int code = applyAfterSale.getCode();
                // A code other than 1 keeps the page open and shows the server's message, so the
                // user can correct the form and resubmit.
                if (code != 1) {
                    showToast(applyAfterSale.getMsg());
                    return;
                }
                showToast("申请成功");
                finishPage();
            }

            @Override
            public void onError(ApiException e) {
                // A failed request only hides the indicator; no message is shown and the page
                // stays as it was.
                delegate.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Stores the record's status as a string so updateViewByStatus can switch on it. It then keeps
     * the customer id and the record itself for later clicks before laying out the page.
     */
    public void bindRefundInfo(RefundApplyInfo.ResultBean result) {
        refundStatus = String.valueOf(result.getStatus());
        customerId = result.getCustomerID(); //设置美洽id
        refundInfo = result;
        updateViewByStatus(result);
    }

    public void showError(String str) {
        // Every load failure in this class reaches the delegate's error view through here.
        delegate.showErrorWithAction(str, "", false, null);
    }

    /**
     * Builds a new list of eight fixed reason entries on each call. Only their titles are set, and
     * the picked title is the reason that gets submitted.
     */
    public ArrayList<ApplyAfterPopInfo> buildRefundReasons() {
        ArrayList<ApplyAfterPopInfo> list = new ArrayList<>();
        ApplyAfterPopInfo applyAfterPopInfo = new ApplyAfterPopInfo();
        applyAfterPopInfo.setTitle("课程/图书拍错");
        list.add(applyAfterPopInfo);
        applyAfterPopInfo = new ApplyAfterPopInfo();
        applyAfterPopInfo.setTitle("预售商品退款");
        list.add(applyAfterPopInfo);
        applyAfterPopInfo = new ApplyAfterPopInfo();
        applyAfterPopInfo.setTitle("描述不符");
        list.add(applyAfterPopInfo);
        applyAfterPopInfo = new ApplyAfterPopInfo();
        applyAfterPopInfo.setTitle("收到包裹少件");
        list.add(applyAfterPopInfo);
        applyAfterPopInfo = new ApplyAfterPopInfo();
        applyAfterPopInfo.setTitle("报名星河网授/面授课程");
        list.add(applyAfterPopInfo);
        applyAfterPopInfo = new ApplyAfterPopInfo();
        applyAfterPopInfo.setTitle("报名其他机构课程");
        list.add(applyAfterPopInfo);
        applyAfterPopInfo = new ApplyAfterPopInfo();
        applyAfterPopInfo.setTitle("发货慢/未发货");
        list.add(applyAfterPopInfo);
        applyAfterPopInfo = new ApplyAfterPopInfo();
        applyAfterPopInfo.setTitle("其他");
        list.add(applyAfterPopInfo);
        return list;
    }

    public void finishPage() {
        finish();
    }

    /**
     * Forces the editable status locally and redraws from the cached record. This is reached only
     * after a status has loaded, and bindRefundInfo sets refundInfo at the same time, so the
     * record is present.
     */
    public void enableRefundEdit() {
        refundStatus = "5";
        updateViewByStatus(refundInfo);
    }

    /**
     * Asks for confirmation first. Only the confirm button sends the cancel request for the
     * current orderItemId; dismissing the dialog with the other button does nothing.
     */
    public void confirmCancelApply() {
        showCancelConfirm(rootView, "确认撤销售后申请？\n撤销后，仍可重新申请售后服务", new ConfirmCancelCallback() {
            @Override
            public void onConfirm() {
                cancelRefund(orderItemId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Receives the order item id from confirmCancelApply. Like submitRefundApply, it checks
     * connectivity, shows loading during the request and closes the page only when the server
     * returns code 1.
     */
    public void cancelRefund(String htCourseID) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.cancelRefund(htCourseID), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object resp) {
                handleResponse((String) resp);
            }

            public void handleResponse(String resp) {
                delegate.hideLoading();
                UpdateAfterSaleApply cancelRefundApply = JsonParser.fromJson(UpdateAfterSaleApply.class, resp);
                int code = cancelRefundApply.getCode();
                if (code != 1) {
                    showToast(cancelRefundApply.getMsg());
                } else {
                    showToast("撤销成功");
                    finishPage();
                }
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Shows a non-cancelable two-button dialog with the withdrawal title and the given text, with
     * the callback wired to its buttons.
     */
    public void showCancelConfirm(ViewGroup rootView, String txt, ConfirmCancelCallback callback) {
        TwoButtonTipsPopWindow tipsPopWindow = new TwoButtonTipsPopWindow();
        tipsPopWindow.setCancelable(false);
        tipsPopWindow.setContent(true, "撤销提示", txt, "取消", "确定", callback);
        tipsPopWindow.show(getSupportFragmentManager(), "");
    }

    /**
     * Lays out the page for refundStatus, read from the field rather than from resultBean, so
     * enableRefundEdit can change the layout without a new record. Statuses 21/6/7, 11 and 8/9
     * show the record read-only and differ in the submit button: a re-apply button shown only when
     * isShowRefund is true, no button, or a withdraw button. Statuses 4 and 5 show the empty
     * editable form with the maximum and postage hint. Any other status leaves the views as they
     * were and only updates goodsInfoView.
     */
    private void updateViewByStatus(RefundApplyInfo.ResultBean resultBean) {
        switch (refundStatus) {
            case "21":
            case "6":
            case "7":
                delegate.getTitleView().setTitle(getString(R.string.shopping_mall_after_sale_details));
                maxRefundTipsTv.setVisibility(View.GONE);
                // This VISIBLE is replaced below by the isShowRefund check.
                submitTv.setVisibility(View.VISIBLE);
                refundPriceTipsTv.setVisibility(View.GONE);
                actualRefundTipsTv.setVisibility(View.VISIBLE);
                actualRefundTipsTv.setText(TextBuilder.create().append(resultBean.getTips()).build());
                submitTv.setText(getString(R.string.shopping_mall_reapply));
                descriptionTitleTv.setText(getString(R.string.shopping_mall_supplementary_description));
                editable = false;
                // Passing true here fills the fields with the record's reason and amount; editing
                // stays off through the editable field, not through this flag.
                setRefundFieldState(true, refundCauseTv, refundPriceTv, resultBean.getReason(), resultBean.getRefundAmount());
                setRemarkView(descriptionLayout, descriptionEt, resultBean.getRemark());
                inputCountTv.setVisibility(View.GONE);
                //判断是否显示重新申请按钮
                if (resultBean.isShowRefund()) {
                    submitTv.setVisibility(View.VISIBLE);
                } else {
                    submitTv.setVisibility(View.GONE);
                }
                break;
            case "11":
                delegate.getTitleView().setTitle(getString(R.string.shopping_mall_after_sale_details));
                submitTv.setVisibility(View.GONE);
                maxRefundTipsTv.setVisibility(View.GONE);
                refundPriceTipsTv.setVisibility(View.GONE);
                actualRefundTipsTv.setVisibility(View.VISIBLE);
                actualRefundTipsTv.setText(TextBuilder.create().append(resultBean.getTips()).build());
                descriptionTitleTv.setText(getString(R.string.shopping_mall_supplementary_description));
                editable = false;
                setRefundFieldState(true, refundCauseTv, refundPriceTv, resultBean.getReason(), resultBean.getRefundAmount());
                setRemarkView(descriptionLayout, descriptionEt, resultBean.getRemark());
                inputCountTv.setVisibility(View.GONE);
                break;
            case "8":
            case "9":
                delegate.getTitleView().setTitle(getString(R.string.shopping_mall_after_sale_details));
                refundPriceTipsTv.setVisibility(View.GONE);
                maxRefundTipsTv.setVisibility(View.GONE);
                actualRefundTipsTv.setVisibility(View.VISIBLE);
                submitTv.setText(getString(R.string.shopping_mall_discharge_petition));
                submitTv.setVisibility(View.VISIBLE);
                actualRefundTipsTv.setText(TextBuilder.create().append(resultBean.getTips()).build());
                descriptionTitleTv.setText(getString(R.string.shopping_mall_supplementary_description));
                editable = false;
                setRefundFieldState(true, refundCauseTv, refundPriceTv, resultBean.getReason(), resultBean.getRefundAmount());
                setRemarkView(descriptionLayout, descriptionEt, resultBean.getRemark());
                inputCountTv.setVisibility(View.GONE);
                break;
            case "4":
            case "5":
                delegate.getTitleView().setTitle(getResources().getString(R.string.shopping_mall_apply_after_sale));
                actualRefundTipsTv.setVisibility(View.GONE);
                maxRefundTipsTv.setVisibility(View.VISIBLE);
                // Puts the record's maximum amount and postage into the hint, each prefixed with
                // "¥".
                maxRefundTipsTv.setText(TextBuilder.create().append("可修改，最多¥").append(resultBean.getMaxAmount()).append("，含邮费¥").append(resultBean.getPostFee()).build());
                submitTv.setText("提交");
                descriptionEt.setEnabled(true);
                descriptionTitleTv.setText(getString(R.string.shopping_mall_supplementary_description_select));
                editable = true;
                descriptionLayout.setVisibility(View.VISIBLE);
                refundPriceTipsTv.setVisibility(View.VISIBLE);
                // Clears any reason and amount left from an earlier read-only view, so re-applying
                // starts from blank fields with grey hints.
                setRefundFieldState(false, refundCauseTv, refundPriceTv, "请选择", "0.00元");
                // Attaches a character counter to the description field each time this branch
                // runs.
                bindInputCounter(descriptionEt, inputCountTv);
                inputCountTv.setVisibility(View.VISIBLE);
                break;
        }
        // Runs for every status, including ones that have no case above.
        goodsInfoView.bindRefund(refundStatus, resultBean);
    }

    /**
     * The editable argument chooses between two looks. False clears the text, puts the given
     * strings in as grey hints and uses drawable setting 3. True writes the strings as dark text
     * with the amount prefixed by "￥" and uses setting 5.
     */
    public void setRefundFieldState(boolean editable, TextView reasonTv, TextView priceTv, String causeContent, String priceContent) {
        if (!editable) {
            reasonTv.setText("");
            priceTv.setText("");
            reasonTv.setHint(causeContent);
            priceTv.setHint(priceContent);
            reasonTv.setTextColor(ContextCompat.getColor(this, R.color.color_a0a0a0));
            priceTv.setTextColor(ContextCompat.getColor(this, R.color.color_a0a0a0));
            CommonUtils.setDrawableByResId(this, R.mipmap.icon_next_gray_14, 3, reasonTv, 8);
            CommonUtils.setDrawableByResId(this, R.mipmap.icon_next_gray_14, 3, priceTv, 8);
        } else {
            reasonTv.setText(causeContent);
            if (!TextUtils.isEmpty(priceContent)) {
                // Non-empty amounts are rounded to two decimals by setScale before display.
                BigDecimal reserveDecimal = CommonUtils.setScale(priceContent, 2, BigDecimal.ROUND_UP);
                priceTv.setText(TextBuilder.create().append("￥").append(reserveDecimal).build());
            } else {
                // An empty amount is shown as the bare "￥" prefix.
                priceTv.setText(TextBuilder.create().append("￥").append(priceContent).build());
            }
            reasonTv.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
            priceTv.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
            CommonUtils.setDrawableByResId(this, R.mipmap.icon_next_gray_14, 5, reasonTv, 8);
            CommonUtils.setDrawableByResId(this, R.mipmap.icon_next_gray_14, 5, priceTv, 8);
        }
    }

    /**
     * Hides the remark block when the remark is empty and always locks the field. Only the
     * read-only statuses call this; the status 4/5 branch enables the field again.
     */
    public void setRemarkView(RelativeLayout descriptionLayout, EditText descriptionEt, String remark) {
        if (TextUtils.isEmpty(remark)) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionLayout.setVisibility(View.VISIBLE);
        }
        descriptionEt.setEnabled(false);
        descriptionEt.setText(remark);
    }

    public void bindInputCounter(EditText view, final TextView textView) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 200; for example, 37 characters display as
                // "37/200". The watcher does not itself stop input beyond 200.
                textView.setText(TextBuilder.create().append(editable.length()).append("/").append("200").build());
            }
        });
    }

    public void onRefundReasonPicked(ApplyAfterPopInfo dataBean) {
    }

}
