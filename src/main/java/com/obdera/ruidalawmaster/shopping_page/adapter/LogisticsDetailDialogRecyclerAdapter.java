/*
 * Draws a parcel's tracking events as a vertical timeline in a dialog list. setTraces supplies the
 * events. On each bind, bindItem sets the top and connector views from the row's position, counts
 * transit events in the shared transitCount field, and passes first-row and first-transit flags to
 * bindStatus. bindStatus sets the text colours, turns phone numbers in the station text into
 * links, and picks the icon, icon size and status label from the event's action code. The context
 * field is captured when a holder is created and used for linkifying, which works because
 * RecyclerView creates a holder before binding it.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.LogisticsInfo;

import java.util.List;

public class LogisticsDetailDialogRecyclerAdapter extends RecyclerView.Adapter{
    /**
     * Tracking events in display order; position 0 gets the highlighted style. The list is null
     * until setTraces is called, and getItemCount returns 0 while it is null.
     */
    private List<LogisticsInfo.ResultBean.TracesBean> traces;
    /**
     * Counts binds of transit traces (action "2" or "201") over the adapter's lifetime, not per
     * position. bindItem treats the value 1 as the first transit row, so the outcome depends on
     * the order in which rows are bound.
     */
    private int transitCount;
    /**
     * Taken from the parent in createLogisticsViewHolder and passed to the linkify calls in
     * bindStatus.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLogisticsViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createLogisticsViewHolder always returns a
        // LogisticsDetailsViewHolder.
        bindItem((LogisticsDetailsViewHolder) holder,position);
    }

    public LogisticsDetailsViewHolder createLogisticsViewHolder(ViewGroup parent, int viewType){
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_logistics_details_dialog_adapter_layout, parent, false);
        return new LogisticsDetailsViewHolder(view);
    }

    public void bindItem(LogisticsDetailsViewHolder holder, int position){
        LogisticsInfo.ResultBean.TracesBean tracesBean = traces.get(position);
        if (tracesBean == null){
            return ;
        }
        // The timeline pieces follow position: the top view shows only on row 0, and the connector
        // line shows on every row except the last. A single row shows the top view without a line.
        // With 3 traces, row 0 shows both, row 1 shows only the line, and row 2 shows neither.
        if (position == 0 && position == traces.size() - 1){
            holder.lineView.setVisibility(View.GONE);
            holder.topView.setVisibility(View.VISIBLE);
        }else if (position == 0){
            holder.lineView.setVisibility(View.VISIBLE);
            holder.topView.setVisibility(View.VISIBLE);


        }else if(position == traces.size() - 1){
            holder.lineView.setVisibility(View.GONE);
            holder.topView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.topView.setVisibility(View.GONE);

        }

        // TextUtils.equals handles null, so a trace without an action is simply not counted here.
        if (TextUtils.equals("2", tracesBean.getAction()) || TextUtils.equals("201", tracesBean.getAction())){
            transitCount++;
        }

        // Row 0 always gets both flags set. Other rows depend on the running count: if actions
        // ["1","2","2"] are bound in order, row 1 raises the count to 1 and gets the 20dp gray
        // transit icon, and row 2 raises it to 2 and gets the 8dp dot.
        if (position == 0) {
            bindStatus(tracesBean,true,true,holder);
        }else if (transitCount == 1){
            bindStatus(tracesBean,false,true,holder);
        }else {

            bindStatus(tracesBean,false,false,holder);
        }

    }

    @Override
    public int getItemCount() {
        return traces == null ? 0 : traces.size();
    }

    public void setTraces(List<LogisticsInfo.ResultBean.TracesBean> traces) {
        this.traces = traces;
        notifyDataSetChanged();
    }

    /**
     * isFirst chooses the orange time and dark detail colours and the orange icons, while other
     * rows use gray. isFirstTransit matters only for transit actions, where it picks a 20dp
     * transit icon over an 8dp dot.
     */
    public void bindStatus(LogisticsInfo.ResultBean.TracesBean tracesBean, boolean isFirst, boolean isFirstTransit, LogisticsDetailsViewHolder holder){

        if (isFirst){
            holder.statusTimeTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF7A3E));
            holder.statusDetailsTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_323233));
        }else {
            holder.statusTimeTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
            holder.statusDetailsTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
        }
        // The station text is appended first so both linkify calls can add their spans to this
        // same builder.
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(tracesBean.getAcceptStation());
        //添加电话号码
        CommonUtil.linkifyMobilePhones(context, tracesBean.getAcceptStation(), ss);
        //添加固定电话
        CommonUtil.linkifyLandlinePhones(context, tracesBean.getAcceptStation(), ss);
        // The SPANNABLE buffer type keeps the added spans, and LinkMovementMethod lets the link
        // spans respond to taps.
        holder.statusDetailsTv.setText(ss, TextView.BufferType.SPANNABLE);
        holder.statusDetailsTv.setMovementMethod(LinkMovementMethod.getInstance());
        // getAction must be non-null here, because a switch on a null String throws
        // NullPointerException.
        switch (tracesBean.getAction()){
            case "0":// 已下单
                if (isFirst){
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yixiadan_oran);
                }else {
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yixiadan_gray);
                }
                holder.statusTimeTv.setText(TextBuilder.create().append("已下单").append(" ").append(tracesBean.getAcceptTime()).build());
                break;

            case "1":// 已揽件
                if (isFirst){
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yilanjian_oran);
                }else {
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yilanjian_gray);
                }
                holder.statusTimeTv.setText(TextBuilder.create().append("已揽件").append(" ").append(tracesBean.getAcceptTime()).build());
                break;

            case "2":// 运输中
            case "201":// 运输中
                // Both transit-icon branches set the size back to 20dp, since the holder may have
                // been shrunk to 8dp for a dot on an earlier bind.
                if (isFirst && isFirstTransit){
                    final ViewGroup.LayoutParams layoutParams = holder.logisticsTypeIv.getLayoutParams();
                    layoutParams.height = DensityUtil2.dpToPx(holder.itemView.getContext(), 20.0F);
                    layoutParams.width = DensityUtil2.dpToPx(holder.itemView.getContext(), 20.0F);
                    holder.logisticsTypeIv.setLayoutParams(layoutParams);
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yunsuzhong_oran);
                }else if (!isFirst && isFirstTransit){
                    final ViewGroup.LayoutParams layoutParams = holder.logisticsTypeIv.getLayoutParams();
                    layoutParams.height = DensityUtil2.dpToPx(holder.itemView.getContext(), 20.0F);
                    layoutParams.width = DensityUtil2.dpToPx(holder.itemView.getContext(), 20.0F);
                    holder.logisticsTypeIv.setLayoutParams(layoutParams);
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yunsuzhong_gray);
                }else {
                    // Transit rows after the first show a small 8dp gray circle instead of the
                    // transit icon.
                    final ViewGroup.LayoutParams layoutParams = holder.logisticsTypeIv.getLayoutParams();
                    layoutParams.height = DensityUtil2.dpToPx(holder.itemView.getContext(), 8.0F);
                    layoutParams.width = DensityUtil2.dpToPx(holder.itemView.getContext(), 8.0F);
                    holder.logisticsTypeIv.setLayoutParams(layoutParams);
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.drawable.study_a0a0a0_circle_shape);
                }
                holder.statusTimeTv.setText(TextBuilder.create().append("运输中").append(" ").append(tracesBean.getAcceptTime()).build());
                break;

            case "202":// 派件中
                if (isFirst){
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_paijianzhong_oran);
                }else {
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_paijianzhong_gray);
                }
                holder.statusTimeTv.setText(TextBuilder.create().append("派件中").append(" ").append(tracesBean.getAcceptTime()).build());
                break;

            case "211":// 待取件
                if (isFirst){
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_daiqujian_oran);
                }else {
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_daiqujian_gray);
                }
                holder.statusTimeTv.setText(TextBuilder.create().append("待取件").append(" ").append(tracesBean.getAcceptTime()).build());
                break;

            // All signed codes share one label and one icon, with no orange variant, even when the
            // row is first.
            case "3":// 已签收
            case "311":
            case "304":
            case "301":
            case "302":
                holder.statusTimeTv.setText(TextBuilder.create().append("已签收").append(" ").append(tracesBean.getAcceptTime()).build());
                // Only the transit and signed cases set the icon size; every other case keeps
                // whatever size the holder had from its last bind.
                final ViewGroup.LayoutParams layoutParams = holder.logisticsTypeIv.getLayoutParams();
                layoutParams.height = DensityUtil2.dpToPx(holder.itemView.getContext(), 20.0F);
                layoutParams.width = DensityUtil2.dpToPx(holder.itemView.getContext(), 20.0F);
                holder.logisticsTypeIv.setLayoutParams(layoutParams);
                ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yiqianshou);
                break;

            case "888":// 已拆单
                if (isFirst){
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yichaidan_oran);
                }else {
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yichaidan_gray);
                }
                holder.statusTimeTv.setText(TextBuilder.create().append("已拆单").append(" ").append(tracesBean.getAcceptTime()).build());
                break;

            case "4":// 未签收
            case "401":
            case "402":
            case "403":
            case "404":
            case "405":
            case "406":
            case "407":
            case "412":
                if (isFirst){
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_weiqianshou_oran);
                }else {
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_weiqianshou_gray);
                }
                holder.statusTimeTv.setText(TextBuilder.create().append("未签收").append(" ").append(tracesBean.getAcceptTime()).build());
                break;

            case "101":// 已发货
                if (isFirst){
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yifahuo_oran);
                }else {
                    ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.mipmap.wuliu_icon_yifahuo_gray);
                }
                holder.statusTimeTv.setText(TextBuilder.create().append("已发货").append(" ").append(tracesBean.getAcceptTime()).build());
                break;

            // Any action code not listed above shows the gray dot and the label 未知, followed by
            // the accept time.
            default:
                ImageUtils2.loadResourceImage(holder.logisticsTypeIv,R.drawable.study_a0a0a0_circle_shape);
                holder.statusTimeTv.setText(TextBuilder.create().append("未知").append(" ").append(tracesBean.getAcceptTime()).build());
                break;
        }


    }

    /**
     * Looks up the timeline views once per inflated row; the five ids must exist in the logistics
     * details layout.
     */
    public static class LogisticsDetailsViewHolder extends RecyclerView.ViewHolder{
        private final View topView;
        private final View lineView;
        private final ImageView logisticsTypeIv;
        private final TextView statusTimeTv;
        private final TextView statusDetailsTv;
        public LogisticsDetailsViewHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.logistics_details_adapter_item_top_view);
            lineView = itemView.findViewById(R.id.logistics_details_adapter_item_line_view);
            logisticsTypeIv = itemView.findViewById(R.id.logistics_details_adapter_item_logistics_type_iv);
            statusTimeTv = itemView.findViewById(R.id.logistics_details_adapter_item_status_time_tv);
            statusDetailsTv = itemView.findViewById(R.id.logistics_details_adapter_item_status_details_tv);
        }
    }
}
