/*
 * Loads one news item by id, renders its HTML content in a WebView, and offers sharing it as a
 * mini program card and a contact button. handleIntent reads the id and source that initData and
 * loadNews rely on. loadNews fetches the item, parseNews stores it in news and shows its content,
 * and share reads news, so sharing does nothing until a load has succeeded. Errors from the
 * network or from a non-1 server code are shown in the delegate's error view.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.ShareManager;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.home_page.pages.LawNewsView;
import com.obdera.ruidalawmaster.home_page.text.MiniProgramLauncher;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.KaoYanNewsDetailBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.exception.ApiException;

public class KaoYanNewsDetailActivity extends ActivityPresenter<LawNewsView> implements View.OnClickListener {
    private String newsId;
    /**
     * Comes from the "from" extra and defaults to 0 when absent; 1 hides the share and contact
     * buttons.
     */
    private int source;
    private KaoYanNewsDetailBean.Result news;
    /**
     * Omits the "from" extra, so the screen opens with source 0 and both buttons visible.
     */
    public static void start(Context context, String newsId){
        Intent intent=new Intent(context, KaoYanNewsDetailActivity.class);
        intent.putExtra("id", newsId);
        context.startActivity(intent);
    }
    public static void startWithSource(Context context, String newsId,int source){
        Intent intent=new Intent(context, KaoYanNewsDetailActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("from", source);
        context.startActivity(intent);
    }

    @Override
    protected Class<LawNewsView> getDelegateClass() {
        return LawNewsView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
     // A null intent leaves newsId null and source 0.
     if(intent!=null){
       source= intent.getIntExtra("from", 0);
       newsId=intent.getStringExtra("id");
     }
    }

    @Override
    protected void initData() {
        delegate.getTitleView().getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The contact button is routed to this activity's onClick.
        delegate.setClickListeners(this, R.id.kao_yan_news_contract_now_iv);
        delegate.setRightIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWithPermissionCheck(KaoYanNewsDetailActivity.this, delegate.webView);
            }
        });
        // Only source 1 hides the share icon and contact button; any other value shows both.
        if(source==1){
            delegate.getTitleView().getRightIv().setVisibility(View.GONE);
            delegate.findView(R.id.kao_yan_news_contract_now_iv).setVisibility(View.GONE);
        }else{
            delegate.findView(R.id.kao_yan_news_contract_now_iv).setVisibility(View.VISIBLE);
            delegate.getTitleView().getRightIv().setVisibility(View.VISIBLE);
        }

    }
    /**
     * Returns without sharing until news has been loaded; the card uses the news title, image url
     * and id.
     */
    private void share(){
        if(news==null){return;}
        ShareManager.getInstance().shareMiniProgramWithId(this, "http://www.share-site.example/", news.getTitle(), "pages/information/details/index", news.getImgUrl(), String.valueOf(news.getId()), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Each share outcome is reported with a toast; the error toast includes the
                // throwable's message.
                showToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showToast("分享失败" +throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showToast("分享取消");
            }
        });
    }
    @Override
    protected void initView() {
        // The load starts as soon as the view is set up, using the newsId read from the intent.
        loadNews();
    }

    private void loadNews() {
        // Offline, no request is sent and a retry view is shown; retry calls loadNews again.
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    loadNews();
                }
            });
            return;
        }
        // The request is keyed by newsId and registered through addDisposable; the raw response
        // string goes to onResponse.
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getNewsInfoById(newsId), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                onResponse((String) o);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                LogUtils.logError("calendar", "onError: " + e.getMessage());
                showError(e.getMessage());
            }

            public void onResponse(String result) {
                delegate.hideError();
                delegate.hideLoading();
                parseNews(result);
            }
        }));
    }

    /**
     * Puts the message into the error view and shows it.
     */
    private void showError(String msg) {
        delegate.getErrorView().setTvError(msg);
        delegate.getErrorView().showErrorView();
    }

    /**
     * A code other than 1 shows the server message as a toast and in the error view; a bean that
     * cannot be parsed shows the no-data view; a null result renders nothing.
     */
    private void parseNews(String response) {
        delegate.getErrorView().hideErrorView();
        KaoYanNewsDetailBean newsBean = JsonParser.parseObject(KaoYanNewsDetailBean.class, response);
        if (newsBean != null) {
            if (newsBean.getCode()!= 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), newsBean.getMsg());
                delegate.getErrorView().setTvError(newsBean.getMsg());
                delegate.getErrorView().showErrorView();
                return;
            }
            delegate.getErrorView().hideErrorView();
            // Kept in a field so that share can use its title, image and id.
            news = newsBean.getResult();
            if (news!= null) {
               showContent(news.getContent());
            }

        } else {
            delegate.getErrorView().showNoDataView();
        }
    }
    private void showContent(String content) {
        // Empty or null content leaves the WebView unchanged; otherwise images are scaled by
        // CommonUtils and the HTML is loaded with a null base URL as UTF-8.
        if (!TextUtils.isEmpty(content)) {
            delegate.webView.loadDataWithBaseURL(null, CommonUtils.scaleHtmlImages(content), "text/html", "utf-8", null);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the contact button is handled; it opens the mini program QR page with type 0 and an
        // empty url.
        if (id == R.id.kao_yan_news_contract_now_iv) {
            MiniProgramLauncher.launchQrCodePage(KaoYanNewsDetailActivity.this,0,"");

        }
    }
    /**
     * If write-external-storage is already granted the share starts at once; otherwise the request
     * prompt is shown on the given view group. The granted and rationale callbacks both call
     * share, and denial shows a toast.
     */
    public void shareWithPermissionCheck(FragmentActivity activity,ViewGroup viewGroup) {
        if (PermissionManager.getInstance().with(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            share();
        } else {
            PermissionManager.getInstance().requestPermission(
                    activity.getString(R.string.ruida_edu_want_get_the_store),
                    activity.getString(R.string.ruida_edu_want_to_share_tips), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            share();
                        }

                        @Override
                        public void onDenied() {
                            ToastUtil.showToast(activity, activity.getString(R.string.ruida_edu_want_to_share_error_tips));
                        }

                        @Override
                        public void onShowRationale() {
                            share();
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE).show(viewGroup);
        }
    }
}
