/*
 * The ScrollView and its padded vertical title-and-description pair are built in code. initView
 * fills both from the room info held by the DWLive singleton, so it must run only once that info
 * is available.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;

/**
 * The live room's introduction page: the room's name and description.
 */
public class IntroView extends ScrollView {

    private final TextView titleView;
    private final TextView descView;

    public IntroView(Context context) {
        this(context, null);
    }

    public IntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The content gets 16 dp of padding, and the description sits a further half of that, 8
        // dp, below the title.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        descView = new TextView(context);
        descView.setPadding(0, pad / 2, 0, 0);
        content.addView(titleView);
        content.addView(descView);
        addView(content);
    }

    /** Fills the page from the room logged into. */
    public void initView() {
        RoomInfo room = DWLive.getInstance().getRoomInfo();
        titleView.setText(room.getName() == null ? "" : room.getName());
        String desc = room.getDesc();
        // The description is read as HTML markup; a null or empty one clears the text.
        descView.setText(TextUtils.isEmpty(desc) ? "" : Html.fromHtml(desc));
    }
}
