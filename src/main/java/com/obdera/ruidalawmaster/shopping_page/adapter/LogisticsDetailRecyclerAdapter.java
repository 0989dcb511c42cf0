/*
 * Shows one card per shipment in a RecyclerView list. setResults stores the shipment list and
 * refreshes it, onCreateViewHolder inflates a card and saves the parent's Context, and
 * onBindViewHolder passes each position to bindItem, which fills in the carrier, tracking number,
 * address, masked contact and latest trace. The saved Context is shared with bindItem, which uses
 * it for phone-number links and the copy-to-clipboard action, so binding relies on a holder having
 * been created first; RecyclerView always creates a holder before it binds one. Taps on the
 * details and item-list buttons go to the OnCourseActionListener set through
 * setOnItemClickListener, along with the holder's position at the moment of the tap.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.home_page.callback.OnCourseActionListener;
import com.obdera.ruidalawmaster.shopping_page.model.entity.LogisticsListBean;

import java.util.List;

/**
 * 作用: 发货物流信息适配器
 */
public class LogisticsDetailRecyclerAdapter extends RecyclerView.Adapter<LogisticsDetailRecyclerAdapter.LogisticsDetailsViewHolder> {

    /**
     * Null until setResults is called; getItemCount treats null as an empty list, so no bind runs
     * before data arrives.
     */
    private List<LogisticsListBean.ResultBean> results;
    /**
     * May stay null; every click handler checks it at tap time before calling it.
     */
    private OnCourseActionListener itemListener; // item条目监听事件
    /**
     * Set from the parent in inflateViewHolder and reused by bindItem and the copy handler, so it
     * is only valid once the first holder exists.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull LogisticsDetailsViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public LogisticsDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * 初始ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public LogisticsDetailsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder receives no Context of its own, and bindItem needs
        // one for linkifying and the clipboard.
        context = parent.getContext();
        // 初始化布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_logistics_details_adapter_layout, parent, false);
        return new LogisticsDetailsViewHolder(view); // 初始化布局View
    }

    /**
     * Item绑定数据
     *
     * @param holder
     */
    public void bindItem(LogisticsDetailsViewHolder holder, int position) {

        // The shipment number counts down from the end of the list: with three shipments, position
        // 0 shows 第3次发货 and position 2 shows 第1次发货.
        LogisticsListBean.ResultBean listBean = results.get(position);
        // A null entry returns before any view of the holder is set.
        if (listBean == null) {
            return;
        }

        // 第几次发货
        holder.consignmentCountTv.setText(TextBuilder.start()
                .append("第").append(results.size() - position)
                .append("次发货")
                .build());

        // 设置物流图标
        ImageUtils2.loadCircleImage(holder.expressLogoIv, listBean.getShipperIcon(), R.drawable.circle_a0a0a0_4dp_shape);
        // 设置快递类型
        holder.expressTypeTv.setText(listBean.getShipperName());
        // 设置快递单号
        holder.expressNumberTv.setText(listBean.getLogisticCode());

        // 收货地址可能为空 需要判断
        if (TextUtils.isEmpty(listBean.getReceiverAddress())) {
            // Shown when the address is null or empty; otherwise the address is prefixed with
            // "[收货地址] ".
            holder.receivingAddressTv.setText("当前使用您在网店下单提交的地址进行发货，可到下单的网店APP中查询");
        } else {
            // 设置收货地址
            holder.receivingAddressTv.setText(TextBuilder.start().append("[收货地址] ").append(listBean.getReceiverAddress()).build());
        }

        // 收货人的电话、姓名脱敏显示（注意：收货人的手机号可能不传）
        String replaceTel = TextUtils.isEmpty(listBean.getDeliveryManTel()) || listBean.getDeliveryManTel().length() < 6 ? "" :
                CommonUtils.replaceRange(listBean.getDeliveryManTel(), 3, 7, "****");

        // The phone above becomes an empty string when it is missing or shorter than 6 characters;
        // otherwise it goes to CommonUtils.replaceRange with indices 3 and 7 and the mask "****".
        // The name is kept as it is when empty or one character long, and otherwise goes through
        // the range 1 to 2 with "*".
        String replaceName = TextUtils.isEmpty(listBean.getDeliveryMan()) || listBean.getDeliveryMan().length() < 2 ? listBean.getDeliveryMan() :
                CommonUtils.replaceRange(listBean.getDeliveryMan(), 1, 2, "*");

        // Both branches print the phone text, a space and then the name; names of two or more
        // characters use the masked form, and other names use the raw value from getDeliveryMan,
        // which may be empty.
        if (!TextUtils.isEmpty(listBean.getDeliveryMan()) && listBean.getDeliveryMan().length() >= 2) {
            holder.receivingNameAndPhoneTv.setText(TextBuilder.start()
                    .append(replaceTel).append(" ")
                    .append(replaceName)
                    .build());
        } else {
            holder.receivingNameAndPhoneTv.setText(TextBuilder.start()
                    .append(replaceTel).append(" ")
                    .append(listBean.getDeliveryMan())
                    .build());
        }

        // 获取发货物流详情
        LogisticsListBean.ResultBean.TracesBean tracesBean = listBean.getTraces();
        // The status icon, status text, item count and all three click handlers are set only when
        // a trace exists.
        if (tracesBean != null) {

            // The trace text is copied into a SpannableStringBuilder so the two linkify helpers,
            // given the same text and this builder, can attach spans to it.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(tracesBean.getAcceptStation());
            CommonUtil.linkifyMobilePhones(context, tracesBean.getAcceptStation(), builder);
            CommonUtil.linkifyLandlinePhones(context, tracesBean.getAcceptStation(), builder);
            // BufferType.SPANNABLE keeps the spans on the TextView's text, and the
            // LinkMovementMethod set next is what lets clickable spans react to taps.
            holder.logisticsInfoDetailsTv.setText(builder, TextView.BufferType.SPANNABLE);
            holder.logisticsInfoDetailsTv.setMovementMethod(LinkMovementMethod.getInstance());

            // Maps the trace's action code to an icon and a label, each label followed by a space
            // and the accept time. For example, "201" shares the 运输中 branch with "2", and any code
            // not listed, such as "5", falls to default with a grey circle and 未知.
            switch (tracesBean.getAction()) {
                case "0": { //已下单
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.mipmap.wuliu_icon_yixiadan_oran);
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("已下单").append(" ").append(tracesBean.getAcceptTime()).build());
                    break;
                }
                case "1": { //已揽件
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.mipmap.wuliu_icon_yilanjian_oran);
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("已揽件").append(" ").append(tracesBean.getAcceptTime()).build());
                    break;
                }
                case "2":
                case "201": { //运输中
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.mipmap.wuliu_icon_yunshu);
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("运输中").append(" ").append(tracesBean.getAcceptTime()).build());
                    break;
                }
                case "3":
                case "301":
                case "302":
                case "304":
                case "311": { //已签收
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("已签收").append(" ").append(tracesBean.getAcceptTime()).build());
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.mipmap.wuliu_icon_yiqianshou);
                    break;
                }
                case "4":
                case "401":
                case "402":
                case "403":
                case "404":
                case "405":
                case "406":
                case "407":
                case "412": { // 未签收
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.mipmap.wuliu_icon_weiqianshou_oran);
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("未签收").append(" ").append(tracesBean.getAcceptTime()).build());
                    break;
                }
                case "101": { // 已发货
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.mipmap.wuliu_icon_yifahuo_oran);
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("已发货").append(" ").append(tracesBean.getAcceptTime()).build());
                    break;
                }
                case "202": { // 派件中
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.mipmap.wuliu_icon_paijianzhong_oran);
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("派件中").append(" ").append(tracesBean.getAcceptTime()).build());
                    break;
                }
                case "211": { // 待取件
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.mipmap.wuliu_icon_daiqujian_oran);
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("待取件").append(" ").append(tracesBean.getAcceptTime()).build());
                    break;
                }
                case "888": { // 已拆单
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.mipmap.wuliu_icon_yichaidan_oran);
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("已拆单").append(" ").append(tracesBean.getAcceptTime()).build());
                    break;
                }
                // Also reached for codes that only look close to a listed one, such as "203" or
                // "410", because matching is by exact string.
                default: {
                    ImageUtils2.loadResourceImage(holder.logisticsInfoIv, R.drawable.study_a0a0a0_circle_shape);
                    // 设置物流的当前状态
                    holder.logisticsStatusTv.setText(TextBuilder.start().append("未知").append(" ").append(tracesBean.getAcceptTime()).build());
                    break;
                }
            }

            // 本次发货包含（商品数量总件数）
            holder.detailedListCountTv.setText(TextBuilder.start()
                    .append("本次发货包含").append(listBean.getExpressAmount())
                    .append("件商品")
                    .build());

            // 物流详情
            holder.logisticsDetailsInfoTv.setOnClickListener(new View.OnClickListener() {
                // Reads the holder's position at tap time rather than the bind-time position, so
                // the listener gets the current index even after items have moved without a
                // rebind.
                @Override
                public void onClick(View v) {
                    if (itemListener != null)
                        itemListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            });

            // 复制快递单号
            holder.copyExpressNumberTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the tracking code of the listBean captured at this bind; each rebind
                    // replaces this listener, so the copied code matches the shipment last bound
                    // to this holder.
                    CommonUtils.copyToClipboard(listBean.getLogisticCode(), context);
                }
            });

            // 发货详细清单
            holder.detailedListTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same null check as the details button but calls onLogOutCourse,
                    // which receives only the position and no view.
                    if (itemListener != null)
                        itemListener.onLogOutCourse(holder.getBindingAdapterPosition());
                }
            });

        } else {
            // Needed because holders are reused: without these resets, a shipment with no trace
            // would show the previous shipment's status, icon, count and click handlers.
            holder.logisticsInfoDetailsTv.setText("");
            holder.logisticsStatusTv.setText("");
            holder.logisticsInfoIv.setImageDrawable(null);
            holder.detailedListCountTv.setText("");
            holder.logisticsDetailsInfoTv.setOnClickListener(null);
            holder.copyExpressNumberTv.setOnClickListener(null);
            holder.detailedListTv.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing until setResults supplies
        // data.
        return results == null ? 0 : results.size();
    }

    /**
     * Item 条目监听事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnCourseActionListener listener) {
        // The handlers read this field on each tap, so a listener set after binding still receives
        // clicks.
        this.itemListener = listener;
    }

    /**
     * 设置适配器数据
     *
     * @param list
     */
    public void setResults(List<LogisticsListBean.ResultBean> list) {
        // Keeps the caller's list by reference; notifyDataSetChanged then rebinds every visible
        // card, which recomputes the shipment numbers because they depend on the list size.
        this.results = list;
        notifyDataSetChanged();
    }

    /**
     * 每个条目 ViewHolder
     */
    public static class LogisticsDetailsViewHolder extends RecyclerView.ViewHolder {

        // 发货总次数
        private final TextView consignmentCountTv;
        // 快递类型
        private final TextView expressTypeTv;
        // 快递单号
        private final TextView expressNumberTv;
        // 复制快递单号
        private final TextView copyExpressNumberTv;
        // 收货地址
        private final TextView receivingAddressTv;
        // 收货人姓名和电话
        private final TextView receivingNameAndPhoneTv;
        // 物流状态信息
        private final TextView logisticsStatusTv;
        // 物流信息详情
        private final TextView logisticsDetailsInfoTv;
        // 物流简述信息详情
        private final TextView logisticsInfoDetailsTv;
        // 快递图标
        private final ImageView expressLogoIv;
        // 物流状态图标
        private final ImageView logisticsInfoIv;
        // 物流总数据统计数量
        private final TextView detailedListCountTv;
        // 详细发货清单
        private final TextView detailedListTv;

        /**
         * Looks up every child view once per holder so that bindItem only sets content; each id
         * must exist in adapter_logistics_details_adapter_layout, or the matching field is null.
         */
        public LogisticsDetailsViewHolder(@NonNull View itemView) {
            super(itemView);

            consignmentCountTv = itemView.findViewById(R.id.logistics_details_adapter_item_consignment_count_tv);
            expressTypeTv = itemView.findViewById(R.id.logistics_details_adapter_item_express_type_tv);
            expressNumberTv = itemView.findViewById(R.id.logistics_details_adapter_item_express_number_tv);
            copyExpressNumberTv = itemView.findViewById(R.id.logistics_details_adapter_item_copy_express_number_tv);
            receivingAddressTv = itemView.findViewById(R.id.logistics_details_adapter_item_receiving_address_tv);
            receivingNameAndPhoneTv = itemView.findViewById(R.id.logistics_details_adapter_item_receiving_name_and_phone_tv);
            logisticsStatusTv = itemView.findViewById(R.id.logistics_details_adapter_item_logistics_info_status_tv);
            logisticsDetailsInfoTv = itemView.findViewById(R.id.logistics_details_adapter_item_logistics_details_info_tv);
            logisticsInfoDetailsTv = itemView.findViewById(R.id.logistics_details_adapter_item_logistics_info_details_tv);
            expressLogoIv = itemView.findViewById(R.id.logistics_details_adapter_item_express_log_iv);
            logisticsInfoIv = itemView.findViewById(R.id.logistics_details_adapter_item_logistics_info_iv);
            detailedListCountTv = itemView.findViewById(R.id.logistics_details_adapter_item_detailed_list_count_tv);
            detailedListTv = itemView.findViewById(R.id.logistics_details_adapter_item_detailed_list_tv);
        }
    }
}
