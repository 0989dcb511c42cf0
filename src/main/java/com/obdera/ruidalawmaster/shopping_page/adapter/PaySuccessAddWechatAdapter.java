/*
 * Shows each teacher WeChat group from a payment result as a row with the class name and a join
 * button, built on BaseQuickAdapter.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.shopping_page.model.entity.PaySuccessResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 支付成功-添加微信学习群适配器
 */
public class PaySuccessAddWechatAdapter extends BaseQuickAdapter<PaySuccessResultBean.Result.TeacherWeChat, BaseViewHolder> {

    public PaySuccessAddWechatAdapter(int layoutResId, @Nullable List<PaySuccessResultBean.Result.TeacherWeChat> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PaySuccessResultBean.Result.TeacherWeChat item) {
        // Reads the entry from getData at the holder's layout position instead of using the item
        // parameter.
        PaySuccessResultBean.Result.TeacherWeChat teacherWeChat = getData().get(helper.getLayoutPosition());
        if (teacherWeChat == null) {
            return;
        }
        // 班级名称
        String weChatName = teacherWeChat.getName();
        // Sets the class name, then registers the join button as a child-view click, so its taps
        // reach the listener set with setOnItemChildClickListener on this adapter.
        helper.setText(R.id.tv_add_wechat_class_name, weChatName);
        // 立即加入
        helper.addOnClickListener(R.id.tv_add_wechat_jump_mini_program);
    }

}
