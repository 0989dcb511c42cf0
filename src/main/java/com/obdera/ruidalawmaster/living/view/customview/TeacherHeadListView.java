/*
 * Shows a row of up to four teacher avatars, each in its own ImageView with a round outline. Each
 * call with a non-empty list removes the old avatars and rebuilds the row. A null or empty list
 * returns early and keeps whatever was shown before.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.model.entity.MainLiveCourse;
import com.obdera.ruidalawmaster.living.util.ImageLoadUtil;

import java.util.List;

public class TeacherHeadListView extends RelativeLayout {
    /**
     * Held so that the ImageViews and the dip2px conversion have a context. It is filled by every
     * constructor through setContext.
     */
    private Context context;

    public TeacherHeadListView(Context context) {
        super(context);
        setContext(context);
    }

    public TeacherHeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public TeacherHeadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHeadData(List<MainLiveCourse.ListBean.TeacherListBean> headData) {
        if (headData == null || headData.size() == 0)
            return;
        this.removeAllViews();
        // 最多显示4个头像
        int size = headData.size() > 4 ? 4 : headData.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            ImageLoadUtil.loadImage(imageView, headData.get(i).getPicPath(), R.drawable.live_zbkt_card_avatar_default);
            // Each avatar is a square whose side is 32 passed through dip2px.
            int len = ImageLoadUtil.dip2px(context, 32.0F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, len);
            // j equals i because the children were removed before the loop. With a len of 96 px,
            // the margins come out as 0, 100, 200 and 300, so the 4 added per step is in raw
            // pixels. The j == 0 branch yields the same 0 the other formula would.
            int j = getChildCount();
            if (j == 0) {
                params.setMargins(j * len, 0, 0, 0);
            } else {
                params.setMargins(len * j + j * 4, 0, 0, 0);
            }
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.live_round_contour_black_shape);
            this.addView(imageView);
        }
    }
}
