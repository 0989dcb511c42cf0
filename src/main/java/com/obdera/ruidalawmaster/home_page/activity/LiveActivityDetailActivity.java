/*
 * Shows the details of one live activity, identified by an innerCwareID and a videoID passed as
 * intent extras, and offers sign-up, a mini program QR page and sharing. handleIntent reads the
 * two ids, and initView fetches the activity info with them. handleInfo stores the result in
 * activityInfo and binds it to the page, or shows an error view. The sign-up, QR and share clicks
 * return early until activityInfo is set. signUp posts the application and shows a notice dialog
 * when the server reports success.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.common.util.ShareManager;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.home_page.pages.LiveNoticeDetailPage;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.GetLiveActivityInfo;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.SignupLiveActivityBean;
import com.obdera.ruidalawmaster.home_page.text.MiniProgramLauncher;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class LiveActivityDetailActivity extends ActivityPresenter<LiveNoticeDetailPage> implements View.OnClickListener {
    private GetLiveActivityInfo.ResultBean activityInfo;
    private String innerCwareId, videoId;

    /**
     * The extra keys here must match the keys read in handleIntent.
     */
    public static void start(Context context, String innerCwareId, String videoId) {
        Intent intent = new Intent(context, LiveActivityDetailActivity.class);
        intent.putExtra("innerCwareID", innerCwareId);
        intent.putExtra("videoID", videoId);
        context.startActivity(intent);
    }

    @Override
    protected Class<LiveNoticeDetailPage> getDelegateClass() {
        return LiveNoticeDetailPage.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null)
            return;
        innerCwareId = intent.getStringExtra("innerCwareID");
        videoId = intent.getStringExtra("videoID");
    }

    @Override
    protected void initData() {
        super.initData();
        // Back and share each have two view ids, and both ids of a pair go to the same case in
        // onClick.
        delegate.setClickListeners(this, R.id.live_notice_detail_activity_back_iv, R.id.live_notice_detail_scroll_activity_back_iv,
                R.id.live_notice_detail_activity_share_iv, R.id.live_notice_detail_scroll_activity_share_iv,
                R.id.live_notice_detail_activity_bottom_left_button_layout,
                R.id.live_notice_detail_activity_right_tv);
    }

    @Override
    protected void initView() {
        // Without a network, a retry view is shown, and retry runs initView again.
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    initView();
                }
            });
            return;
        }
        delegate.showLoading();
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getLiveActivityInfo(innerCwareId, videoId), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onError(ApiException e) {
                // Shows the exception's message, or a fixed no-content text when the exception is
                // null, and hides loading. The error view is left unchanged.
                showToast(e == null ? "暂无内容" : e.getMessage());
                delegate.hideLoading();
            }

            public void handleResponse(String s) {
                // The error view is hidden before handleInfo, so an error view shown there for a
                // bad code or an empty result stays up.
                delegate.hideError();
                handleInfo(s);
                delegate.hideLoading();
            }
        }));
    }

    /**
     * The local variable shadows the field, so the field is written through this. A failed parse
     * does nothing. A code other than 1 shows the server message in the error view. A null result
     * shows the fixed no-content text. Only a non-null result is bound.
     */
    private void handleInfo(String s) {
        GetLiveActivityInfo activityInfo = JsonParser.parseJson(GetLiveActivityInfo.class, s);
        if (activityInfo == null)
            return;
        if (activityInfo.getCode() != 1) {
            delegate.showErrorWithAction(activityInfo.getMsg(), "", false, null);
            return;
        }
        this.activityInfo = activityInfo.getResult();
        if (this.activityInfo == null) {
            delegate.showErrorWithAction("暂无内容", "", false, null);
            return;
        }
        delegate.bindActivityInfo(this.activityInfo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_notice_detail_activity_back_iv:
            case R.id.live_notice_detail_scroll_activity_back_iv:
                finish();
                break;
            case R.id.live_notice_detail_activity_bottom_left_button_layout:
                if (activityInfo == null)
                    return;
                MiniProgramLauncher.launchQrCodePage(this, 0, "");
                break;
            case R.id.live_notice_detail_activity_right_tv:
                if (activityInfo == null)
                    return;
                // A selected reserve view is treated as already signed up, so a toast is shown and
                // no request is sent.
                if (delegate.reserveTv.isSelected()) {
                    showToast("您已报名，请关注推送通知");
                    return;
                }
                signUp();
                break;
            case R.id.live_notice_detail_activity_share_iv:
            case R.id.live_notice_detail_scroll_activity_share_iv:
                if (activityInfo == null)
                    return;
                // Builds the mini program page path from the two ids. For example, ids 12 and 34
                // give "pages/live/activity/details/index?innerCwareID=12&videoID=34".
                String path = TextBuilder.create().append("pages/live/activity/details/index?innerCwareID=")
                        .append(activityInfo.getInnerCwareID())
                        .append("&videoID=").append(activityInfo.getVideoID()).build();
                // Shares with the video name as title and the activity chart as image. The
                // listener callbacks are empty, so the share outcome is not acted on.
                ShareManager.getInstance().shareMiniProgram(this, "http://www.school.example", activityInfo.getVideoName(),
                        path, activityInfo.getActivityChart(), new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Uses the ids from the loaded activityInfo. A code other than 1 shows the server message. A
     * true result opens the notice dialog, and a false result or an error does nothing.
     */
    private void signUp() {
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.updateLiveActivityApply
                (activityInfo.getInnerCwareID(), activityInfo.getVideoID(), "1"), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String s) {
                SignupLiveActivityBean signupLiveActivityBean = JsonParser.parseJson(SignupLiveActivityBean.class, s);
                if (signupLiveActivityBean == null)
                    return;
                if (signupLiveActivityBean.getCode() != 1) {
                    showToast(signupLiveActivityBean.getMsg());
                    return;
                }
                if (signupLiveActivityBean.isResult()) {
                    showAdvanceNoticeDialog(delegate.noticeRootLayout);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }));
    }

    /**
     * The layout is inflated against rootLayout only for its layout params. attachToRoot is false
     * so that the dialog can take the view. builder.show() creates and displays the dialog, and
     * the OK text dismisses it.
     */
    public void showAdvanceNoticeDialog(ViewGroup rootLayout) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.activites_advance_notice_dialog_layout, rootLayout, false);
        TextView okTv = dialogView.findViewById(R.id.activites_advance_notice_dialog_ok_tv);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.show();

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
