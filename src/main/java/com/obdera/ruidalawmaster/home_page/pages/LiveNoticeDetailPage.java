/*
 * Renders the detail screen for an upcoming live session. bindActivity finds every child view and
 * then attaches a scroll listener that cross-fades two title bars as the content scrolls. When the
 * session data arrives, bindActivityInfo fills the cover, title, start time, sign-up count, HTML
 * detail, type badges and sign-up button from one result bean. createTitleView returns null, so
 * the page uses its own two title bars instead of the base one.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.WebViewHelper;
import com.obdera.ruidalawmaster.home_page.model.entity.GetLiveActivityInfo;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.just.agentweb.AgentWebView;

/**
 * description: 直播预告详情页
 *
 */
public class LiveNoticeDetailPage extends BaseMvpView {


    public NestedScrollView scrollView;
    public RelativeLayout noticeRootLayout;
    /**
     * titleRl and scrollTitleRl are the two title bars the scroll listener fades against each
     * other, with opacities summing to one for non-negative scroll offsets.
     */
    public RelativeLayout titleRl;
    public RelativeLayout scrollTitleRl;
    public ImageView coverIv;
    public ImageView backIv;
    public ImageView scrollBackIv;
    public ImageView shareIv;
    public ImageView scrollShareIv;
    public TextView typeTv;
    public AgentWebView webView;
    public TextView titleTv;
    public LinearLayout bottomLeftLayout;
    public TextView reserveTv;
    public TextView timeTv;
    public TextView countTv;

    @Override
    public void bindActivity() {
        super.bindActivity();
        noticeRootLayout = findView(R.id.live_notice_detail_rootView);
        scrollView = findView(R.id.live_notice_detail_scrollView);
        titleRl = findView(R.id.live_notice_detail_activity_title_rl);
        scrollTitleRl = findView(R.id.live_notice_detail_scroll_activity_title_rl);
        coverIv = findView(R.id.live_notice_detail_activity_cover_iv);
        backIv = findView(R.id.live_notice_detail_activity_back_iv);
        scrollBackIv = findView(R.id.live_notice_detail_scroll_activity_back_iv);
        shareIv = findView(R.id.live_notice_detail_activity_share_iv);
        scrollShareIv = findView(R.id.live_notice_detail_scroll_activity_share_iv);
        typeTv = findView(R.id.live_notice_detail_activity_type_tv);
        webView = findView(R.id.live_notice_detail_activity_agentWebView);
        bottomLeftLayout = findView(R.id.live_notice_detail_activity_bottom_left_button_layout);
        reserveTv = findView(R.id.live_notice_detail_activity_right_tv);
        titleTv = findView(R.id.live_notice_detail_activity_title_tv);
        timeTv = findView(R.id.live_notice_detail_activity_time_tv);
        countTv = findView(R.id.live_notice_detail_activity_count_tv);

        // Must run after the lookups above, because the listener reads titleRl and scrollTitleRl.
        initContentViews();
    }

    private void initContentViews() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // normal is the fraction of titleRl's height scrolled so far. For example, with a
                // 200px bar and scrollY 50, normal is 0.25 and alpha is 0.75. At scrollY 300,
                // normal clamps to 1 and alpha to 0, so the scroll bar is fully shown and the
                // first bar is hidden.
                float normal = (float) scrollY / titleRl.getHeight();
                float alpha = 1 - normal;
                if (normal > 1) {
                    normal = 1;
                }
                if (alpha < 0) {
                    alpha = 0;
                }
                titleRl.setAlpha(alpha);
                scrollTitleRl.setAlpha(normal);
            }
        });
    }

    public void bindActivityInfo(GetLiveActivityInfo.ResultBean resultBean) {

        hideError();

        // 图片
        ImageUtils2.loadImage(activity, coverIv, resultBean.getActivityChart(), R.drawable.common_radius_2dp_f8f8f8_shape);

        titleTv.setText(resultBean.getVideoName());

        // Tomorrow is checked first, then today; either gives a relative prefix before the hour
        // and minute, such as "今天 20:00". Any other day falls back to the month, day, hour and
        // minute pattern.
        if(DateUtils.isTomorrow(resultBean.getStartTime())){
            String time = DateUtils.format(resultBean.getStartTime(), "HH:mm");
            String timeShow = TextBuilder.builder().append("明天 ").append(time).build();
            timeTv.setText(timeShow);
        }else if(DateUtils.isToday(resultBean.getStartTime())){
            String time = DateUtils.format(resultBean.getStartTime(), "HH:mm");
            String timeShow = TextBuilder.builder().append("今天 ").append(time).build();
            timeTv.setText(timeShow);
        }else {
            String time = DateUtils.format(resultBean.getStartTime(), "M月d日 HH:mm");
            timeTv.setText(time);
        }

        // The sign-up number is followed by the suffix, so 12 becomes "12人已报名".
        countTv.setText(TextBuilder.builder().append(resultBean.getLiveStuCount()).append("人已报名").build());
        // 详情
        WebViewHelper.loadHtml(webView, CommonUtils.scaleHtmlImages(resultBean.getActivityDetail()), R.color.color_ffffff);

        // Builds inline img tags whose src is a drawable resource id written as a decimal number,
        // so the ImageGetter below can turn each source back into a drawable. The notice badge
        // always comes first, and the playback badge is added only when getIsPlayBack() is 1.
        TextBuilder.TextChainBuilder textviewBuilder = TextBuilder.builder();
        textviewBuilder.append("<img src=\"").append(R.mipmap.xuexi_yugao).append("\"/> ");

        if (resultBean.getIsPlayBack() == 1) {
            textviewBuilder.append("<img src=\"").append(R.mipmap.xiangqingye_button_kehuifang).append("\"/> ");
        }
        String html = textviewBuilder.build();
        typeTv.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Html.fromHtml calls this once for each img tag, and source is the resource id
                // written above, parsed back to an int. The bounds are set to the intrinsic size
                // so the drawable is drawn with its natural width and height.
                int resourceId = Integer.parseInt(source);
                Drawable drawable = ContextCompat.getDrawable(activity, resourceId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));

        // This only ever makes the bottom-left row visible and never hides it. A bean with an
        // empty class teacher code therefore leaves the row at its current visibility.
        if (!TextUtils.isEmpty(resultBean.getClassTeacherCode())) {
            bottomLeftLayout.setVisibility(View.VISIBLE);
        }
        // A reserve status of 1 shows "已报名" and marks the button selected. Any other value shows
        // "立即报名" unselected.
        if(resultBean.getReserveStatus() == 1){
            reserveTv.setText("已报名");
        }else {
            reserveTv.setText("立即报名");
        }

        reserveTv.setSelected(resultBean.getReserveStatus() == 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_notice_details_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
