/*
 * Shows the privacy consent dialog and reports the tapped button to a listener. onCreateView
 * inflates the layout named by the overridable id methods, fills the policy text with clickable
 * agreement links and wires both buttons. onStart then sizes the window. Subclasses change only
 * the layout, the ids and the height, so every privacy dialog shares the same click handling.
 */
package com.obdera.ruidalawmaster.app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.login.util.AgreementSpanBuilder;

/**
 * First privacy-policy dialog shown at launch: the agreement text with links to the user
 * agreement and privacy policy pages, and agree / disagree buttons.
 */
public class PrivacyOfUserDialog extends DialogFragment {

    /** Answer of the privacy dialogs. */
    public interface PrivacyListener {
        void onDisagree();

        void onAgree();
    }

    /**
     * Set before the dialog is shown. With no listener, a tap only closes the dialog.
     */
    protected PrivacyListener listener;

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    protected int getLayoutId() {
        return R.layout.privacy_of_user_pop_layout;
    }

    protected int getAgreeId() {
        return R.id.privacy_of_user_agree_tv;
    }

    protected int getDisagreeId() {
        return R.id.privacy_of_user_disagree_tv;
    }

    protected int getPolicyTextId() {
        return R.id.permission_user_privacy_policy_tv;
    }

    /** dialog height in dp */
    protected int getHeightDp() {
        return 400;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Removes the title bar and makes the window transparent, so only the inflated layout's
        // own background shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        TextView policyTv = view.findViewById(getPolicyTextId());
        policyTv.setText(AgreementSpanBuilder.buildUserAgreementSpan(requireContext(),
                getString(R.string.please_read_the_agreement)), TextView.BufferType.SPANNABLE);
        // Without a link movement method, the clickable spans in the policy text would not react
        // to taps.
        policyTv.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(getAgreeId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then reports. dismissAllowingStateLoss still closes the dialog
                // when the host's state is already saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        view.findViewById(getDisagreeId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sized after super.onStart, which shows the dialog, so the size applies to the window
            // on screen. The width is always 310 dp and the height comes from getHeightDp;
            // DensityUtil2.dp2px converts both.
            getDialog().getWindow().setLayout(DensityUtil2.dp2px(getContext(), 310),
                    DensityUtil2.dp2px(getContext(), getHeightDp()));
        }
    }
}
