/*
 * Tells the user that their details went to the given email address and, when closed, posts 2 on
 * the "send_user_info_to_email" EventBus tag. setEmail must be called before the view is created,
 * because initViews reads email only once while building the text. A later call does not change
 * what is shown.
 */
package com.obdera.ruidalawmaster.mine_page.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;

import org.simple.eventbus.EventBus;

/**
 * 用户信息发送邮箱成功弹窗
 */

public class SendUserInfoSuccessDialog extends DialogFragment {
    private Context context;
    private String email;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.show_send_user_info_success_pop_window_layout, container, false);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        TextView emailText = (TextView) contentView.findViewById(R.id.send_user_info_success_pop_email_tv);
        TextView closeText = (TextView) contentView.findViewById(R.id.send_user_info_success_pop_close_tv);
        // Builds the prompt around email, with a line break before the closing phrase.
        emailText.setText(TextBuilder.create().append("请至邮箱").append(email).append("\n").append("进行查收~").build());
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Value 2 tells subscribers this is a close, as opposed to the 1 that
                // AccountSafeBottomDialog posts on the same tag.
                EventBus.getDefault().post(2,"send_user_info_to_email");
            }
        });
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
