/*
 * Full-screen advert overlay whose content stays detached until an image URL arrives. The layout
 * is inflated once in the constructor, and setAdvertiseView loads the image, attaches the inflated
 * view and shows the jump control. One TripleChoiceCallback receives three events: jump tapped
 * (first), advert tapped (second) and advert shown (third). setTimerTv only rewrites the jump
 * text, so any countdown is driven by the caller.
 */
package com.obdera.ruidalawmaster.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.TripleChoiceCallback;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;

public class AdvertiseLayout extends FrameLayout {

    private Context mContext;
    private ImageView mAdImgIv;
    private LinearLayout mJumpLayout;
    private TripleChoiceCallback onAdvertiseViewListener;
    private TextView mTvJump, mClickView;
    private View advertiseView;

    public AdvertiseLayout(Context context) {
        super(context);
        initView(context);
    }

    public AdvertiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdvertiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {

        mContext = context;
        // Passing this as parent with attachToRoot false gives the inflated root FrameLayout
        // layout params without adding it yet.
        advertiseView = LayoutInflater.from(context).inflate(R.layout.advertise_layout, this, false);
        mAdImgIv = advertiseView.findViewById(R.id.advertise_img_iv);
        mJumpLayout = advertiseView.findViewById(R.id.advertise_jump_layout);
        mTvJump = advertiseView.findViewById(R.id.advertise_jump_timer_tv);
        mClickView = advertiseView.findViewById(R.id.advertise_click_view);

        //设置点击事件
        mJumpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are dropped.
                if (onAdvertiseViewListener != null) {

                    onAdvertiseViewListener.onFirstChoice();
                }
            }
        });
        mClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdvertiseViewListener != null) {

                    onAdvertiseViewListener.onSecondChoice();
                }
            }
        });
    }

    public void setAdvertiseView(String imageUrl) {

        // A null or empty URL leaves the layout empty and fires no callback. The same child is
        // added on every successful call, so this must run at most once; a second addView fails
        // because the view already has a parent.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtils2.loadImage(mContext, mAdImgIv, imageUrl, 0);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(advertiseView, layoutParams);
            mJumpLayout.setVisibility(VISIBLE);
            // The listener has to be set before this call, or the shown event is missed.
            if (onAdvertiseViewListener != null) {
                onAdvertiseViewListener.onThirdChoice();
            }

        }
    }

    public void setTimerTv(String text) {
        mTvJump.setText(text);
    }

    public void setOnAdvertiseViewListener(TripleChoiceCallback onAdvertiseViewListener) {
        this.onAdvertiseViewListener = onAdvertiseViewListener;
    }
}
