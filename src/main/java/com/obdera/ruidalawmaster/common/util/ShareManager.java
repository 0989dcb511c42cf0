/*
 * Builds the app's social sharing flows on the UMeng share SDK. Bottom-sheet popups let the user
 * pick WeChat, WeChat Moments, QQ or Weibo, and each choice becomes a ShareAction carrying a web
 * link card, an image or a WeChat mini program card. One lazily created instance runs
 * ShareSdkInit.init() when it is constructed, and most share builders report through one shared
 * UMShareListener that shows a toast on success, failure or cancellation. Platform buttons dismiss
 * their popup, then ask isPlatformInstalled whether the target app exists, and stop with a toast
 * if it does not. The permission-wrapped entry points ask for WRITE_EXTERNAL_STORAGE before
 * opening a popup, and the callback variants pass the chosen SHARE_MEDIA, or null for the picture
 * option, to a ShareMediaCallback.
 */
package com.obdera.ruidalawmaster.common.util;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.AssetConfig;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.pcenter.callback.ShareMediaCallback;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.zyyoona7.popup.EasyPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * The only state is the singleton instance and the shared shareListener. Every popup built here is
 * a local object kept alive by its own click and dismiss listeners, so nothing tracks an open
 * sheet between calls, and calling a show method twice stacks two popups.
 */
public class ShareManager {
    /**
     * Stays null until the first getInstance call, so the SDK setup in the constructor runs on
     * first use and not when the class loads.
     */
    private static ShareManager instance;

    /**
     * The method is synchronized so that two threads calling it at the same moment cannot both see
     * null and each build an instance, which would run ShareSdkInit.init() twice. After the first
     * call every caller gets the same object and so the same shareListener.
     */
    public static synchronized ShareManager getInstance() {
        if(instance==null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Private so that instances come only from getInstance. The SDK setup therefore runs once,
     * before any share method of this class can be reached.
     */
    private ShareManager(){
        ShareSdkInit.init();
    }

    /**
     * 带权限申请的分享功能
     */
    public void shareWithPermission(final FragmentActivity activity, ViewGroup decor, final String url, final String title, final String desc, final String thumbUrl, final String shareByUserName){

        // The permission is checked synchronously first. When it is already held, the share sheet
        // opens at once and no request UI is built. Otherwise a request is built with a rationale
        // title and message taken from string resources and shown on decor, and the sheet opens
        // only from the granted callbacks below.
        PermissionManager permissionManager = PermissionManager.getInstance();
        boolean bPermissionsGrand = permissionManager.with(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (bPermissionsGrand) {
            showShareDialog(activity, url, title, desc, thumbUrl,shareByUserName);
        } else {
            //没有存储权限时先动态申请
            permissionManager.request(
                    activity.getString(R.string.ruida_edu_want_get_the_store),
                    activity.getString(R.string.ruida_edu_want_to_share_tips),
                    new PermissionCallback() {
                        // Runs after the user grants the permission in the request flow. It opens
                        // the same sheet as the direct path above and passes every argument
                        // through unchanged.
                        @Override
                        public void onGranted() {
                            showShareDialog(activity, url, title, desc, thumbUrl,shareByUserName);
                        }

                        // A refusal ends the flow with a toast from a string resource. No sheet is
                        // shown and nothing is shared.
                        @Override
                        public void onDenied() {
                            ToastUtil.show(activity, activity.getString(R.string.ruida_edu_want_to_share_error_tips));
                        }

                        // Covers the case where the permission manager finds the permission
                        // already held when the request runs, so the user still reaches the sheet
                        // instead of being left with no response.
                        @Override
                        public void onAlreadyGranted() {
                            showShareDialog(activity, url, title, desc, thumbUrl,shareByUserName);
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .show(decor);
        }

    }

    /**
     * 分享的底部弹窗
     */
    public void showShareDialog(final Activity activity, final String url, final String title, final String desc, final String thumbUrl,String shareByUserName) {
        // A null or finishing activity makes the method do nothing, because a popup attached to a
        // finishing window can fail with a bad window token. The popup is built inside
        // runOnUiThread, so this method may be called from any thread. This sheet uses EasyPopup's
        // own background dim instead of DensityUtil2.setBackgroundAlpha, so there is no window
        // alpha to restore when it closes.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Focusable lets the popup receive key events such as back, and outside
                    // touchable lets touches outside it close it. The dim setting darkens the
                    // activity behind the sheet while the sheet is open.
                    EasyPopup sheet=new EasyPopup(activity);
                    sheet.setFocusable(true);
                    sheet.setOutsideTouchable(true);
                    sheet.setBackgroundDimEnable(true);
                    // Inflated with a null parent because the popup, not an existing view
                    // hierarchy, owns this content. rl_share_bg is the root that fills the popup,
                    // and the root's click listener below closes the sheet.
                    View contentView = View.inflate(activity, R.layout.view_share_dlg, null);
                    RelativeLayout rootView=(RelativeLayout) contentView.findViewById(R.id.rl_share_bg);
                    TextView wxiv = (TextView) contentView.findViewById(R.id.share_dlg_wachat_iv);
                    TextView pyqiv = (TextView) contentView.findViewById(R.id.share_dlg_pyq_iv);
                    TextView qqiv = (TextView) contentView.findViewById(R.id.share_dlg_qq_iv);
                    TextView wbiv = (TextView) contentView.findViewById(R.id.share_dlg_wb_iv);
                    TextView tvCancel=(TextView) contentView.findViewById(R.id.tv_share_cancel);

                    wxiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each platform button dismisses the sheet first, so the sheet is
                            // already gone when the install check below fails and the handler
                            // returns.
                            sheet.dismiss();
                            // The SDK is asked whether the WeChat client is installed. If it is
                            // not, the user gets a toast and the handler returns without calling
                            // shareWeb, because the share could not be launched.
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            // Shares url, title and desc as a web card through shareWeb, which
                            // sets the launcher icon as the thumbnail and reports the outcome
                            // through shareListener.
                            shareWeb(activity, SHARE_MEDIA.WEIXIN, url, title, desc);
                        }
                    });
                    pyqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sheet.dismiss();
                            // Moments is checked under its own SHARE_MEDIA value but shows the
                            // same WeChat toast, since both targets are served by the WeChat
                            // client.
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, desc);
                        }
                    });
                    qqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sheet.dismiss();
                            // QQ follows the same check-then-share pattern with its own toast
                            // text.
                            boolean bqqCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.QQ);
                            if (!bqqCanShare) {
                                ToastUtil.show(activity, "您未安装QQ,请先安装QQ!");
                                return;
                            }
                            shareWeb(activity, SHARE_MEDIA.QQ, url, title, desc);
                        }
                    });
                    wbiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sheet.dismiss();
                            // Weibo is checked as SHARE_MEDIA.SINA. Here it uses plain shareWeb,
                            // not shareWebToSina, so the share carries no invitation text.
                            boolean bwbCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.SINA);
                            if (!bwbCanShare) {
                                ToastUtil.show(activity, "您未安装微博,请先安装微博!");
                                return;
                            }
                            shareWeb(activity, SHARE_MEDIA.SINA, url, title, desc);
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sheet.dismiss();
                        }
                    });

                    // The root fills the full-size popup, so taps that reach it, such as taps on
                    // the dimmed area around the panel, close the sheet.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sheet.dismiss();
                        }
                    });
                    // The popup is sized to the whole window, so the inflated layout itself places
                    // the panel at the bottom. AnimBottomIn supplies the show and hide animation.
                    sheet.setContentView(contentView);
                    sheet.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                    sheet.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                    sheet.setAnimationStyle(R.style.AnimBottomIn);
                    // showAtLocation uses the decor view only to get the window token, so the
                    // activity's decor view works as the anchor for any caller. Gravity.BOTTOM
                    // with zero offsets pins the popup to the bottom edge.
                    sheet.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


                    sheet.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                }
            });
        }
    }

    /**
     * Same four-platform sheet as showShareDialog, but built on a plain PopupWindow, with the
     * thumbnail chosen at click time. A null or finishing activity is ignored, and the body is
     * posted with runOnUiThread. Because the avatar is read inside each click handler, an avatar
     * saved while the menu is open is still picked up.
     */
    public void showShareMenu(final Activity activity, final String url, final String title, final String desc) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The PopupWindow takes the activity as its context. It lives only as long as
                    // the click and dismiss listeners below keep a reference to it.
                    final PopupWindow pop = new PopupWindow(activity);
                    pop.setFocusable(true);
                    pop.setOutsideTouchable(true);
                    // A transparent background drawable is set because, on older platform
                    // versions, a PopupWindow without a background does not react to outside
                    // touches or the back key. The colour has zero alpha, so nothing visible is
                    // drawn.
                    pop.setBackgroundDrawable(new ColorDrawable(0x00000000));

                    // Uses the same view_share_dlg layout and view ids as showShareDialog, so the
                    // two sheets look alike and differ only in their handlers and dimming.
                    View contentView = View.inflate(activity, R.layout.view_share_dlg, null);
                    RelativeLayout rootView = (RelativeLayout) contentView.findViewById(R.id.rl_share_bg);
                    TextView wxiv = (TextView) contentView.findViewById(R.id.share_dlg_wachat_iv);
                    TextView pyqiv = (TextView) contentView.findViewById(R.id.share_dlg_pyq_iv);
                    TextView qqiv = (TextView) contentView.findViewById(R.id.share_dlg_qq_iv);
                    TextView wbiv = (TextView) contentView.findViewById(R.id.share_dlg_wb_iv);
                    TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_share_cancel);

                    wxiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing first also fires the dismiss listener below, which
                            // restores the window alpha to 1 before the target app opens.
                            pop.dismiss();
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            // PrefsFacade.getAvatar() is called twice in this branch, once for the
                            // test and once for the argument. Both calls happen at click time.
                            if(!TextUtils.isEmpty(PrefsFacade.getAvatar())){
                                // When PrefsFacade.getAvatar() returns a non-empty string, that
                                // string is used as the thumbnail URL. Otherwise the share falls
                                // back to the launcher icon through shareWeb.
                                shareWebWithThumbUrl(activity, SHARE_MEDIA.WEIXIN, url, title, desc,PrefsFacade.getAvatar());
                            }else{
                                shareWeb(activity, SHARE_MEDIA.WEIXIN, url, title, desc);
                            }
                        }
                    });
                    pyqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            if(!TextUtils.isEmpty(PrefsFacade.getAvatar())){
                                // Same rule as the WeChat branch: a non-empty
                                // PrefsFacade.getAvatar() value becomes the thumbnail URL, and
                                // an empty one falls back to shareWeb.
                                shareWebWithThumbUrl(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, desc,PrefsFacade.getAvatar());
                            }else{
                                shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, desc);
                            }
                        }
                    });
                    qqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bqqCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.QQ);
                            if (!bqqCanShare) {
                                ToastUtil.show(activity, "您未安装QQ,请先安装QQ!");
                                return;
                            }
                            if(!TextUtils.isEmpty(PrefsFacade.getAvatar())){
                                shareWebWithThumbUrl(activity, SHARE_MEDIA.QQ, url, title, desc,PrefsFacade.getAvatar());
                            }else{
                                shareWeb(activity, SHARE_MEDIA.QQ, url, title, desc);
                            }
                        }
                    });
                    wbiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwbCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.SINA);
                            if (!bwbCanShare) {
                                ToastUtil.show(activity, "您未安装微博,请先安装微博!");
                                return;
                            }
                            if(!TextUtils.isEmpty(PrefsFacade.getAvatar())){
                                shareWebWithThumbUrl(activity, SHARE_MEDIA.SINA, url, title, desc,PrefsFacade.getAvatar());
                            }else{
                                shareWeb(activity, SHARE_MEDIA.SINA, url, title, desc);
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });
                    // As in the other sheets, the content is set before the size and the
                    // animation, and all of them are set before showAtLocation displays the popup.
                    pop.setContentView(contentView);
                    pop.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setAnimationStyle(R.style.AnimBottomIn);

                    pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // Dimming is done by setting the activity window alpha to 0.5 right after the
                    // popup is shown. The dismiss listener sets the alpha back to 1, so any path
                    // that closes the popup brings the screen back to full brightness: a button,
                    // an outside touch or the back key.
                    DensityUtil2.setBackgroundAlpha(activity, 0.5f);
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            DensityUtil2.setBackgroundAlpha(activity, 1f);
                        }
                    });
                }
            });
        }
    }

    /**
     * Weibo form of a web share. The card gets a title and a description but no thumbnail. The
     * share text is built from a fixed prefix, the title and a fixed suffix, appended in that
     * order, so the title ends up inside the 《》 brackets of the invitation sentence. Results go to
     * shareListener.
     */
    public void shareWebToSina(final Activity activity,String url, final String sharedTitle, final String shareDesc) {
        // url is passed to UMWeb as given. It is not final because, unlike the other parameters,
        // no inner class captures it.
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(sharedTitle);
        umWeb.setDescription(shareDesc);

        new ShareAction(activity)
                .withText(TextBuilder.create()
                        .append("我正在学习《")
                        .append(sharedTitle)
                        .append("》，邀请你一起加入！")
                        .build())
                .setPlatform(SHARE_MEDIA.SINA)
                .withMedia(umWeb)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shares a link card whose thumbnail is always the app launcher icon. The title is used both
     * as the card title and as the accompanying share text.
     */
    public void shareWeb(final Activity activity, SHARE_MEDIA shareMedia, final String url, final String sharedTitle, final String shareDesc){
        // The thumbnail comes from the mipmap resource id, so no network or file access is needed
        // to build it.
        UMImage image = new UMImage(activity, R.mipmap.ic_launcher);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(sharedTitle);
        umWeb.setThumb(image);
        // One space is appended to the description. For example, desc Intro becomes Intro followed
        // by a space, and a null desc becomes the text null plus a space through Java string
        // concatenation.
        umWeb.setDescription(shareDesc+" ");
        // The ShareAction is configured and launched in one chain. share() hands off to the target
        // app, and the outcome arrives later on shareListener, not as a return value.
        new ShareAction(activity)
                .withText(sharedTitle)
                .setPlatform(shareMedia)
                .withMedia(umWeb)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Like shareWeb, but the thumbnail comes from the drawable resource id thumbRs;
     * showPdfShareMenu, for example, passes R.drawable.pdf_144. No share text is attached, and the
     * description is passed without the trailing space.
     */
    public void shareWebWithThumbRes(final Activity activity, SHARE_MEDIA shareMedia, final String url, final String sharedTitle, final String shareDesc, int thumbRs){
        UMImage image = new UMImage(activity, thumbRs);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(sharedTitle);
        umWeb.setThumb(image);
        umWeb.setDescription(shareDesc);
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(umWeb)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Like shareWeb, but the thumbnail is built from the thumbUrl string. showShareMenu uses it
     * with the saved avatar URL. No share text is set, and the description is passed without the
     * trailing space.
     */
    public void shareWebWithThumbUrl(final Activity activity, SHARE_MEDIA shareMedia, final String url, final String sharedTitle, final String shareDesc, String thumbUrl){
        UMImage image = new UMImage(activity, thumbUrl);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(sharedTitle);
        umWeb.setThumb(image);
        umWeb.setDescription(shareDesc);
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(umWeb)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shares a WeChat mini program card and reports to the caller's listener instead of
     * shareListener, so the default success, failure and cancel toasts are not shown for this
     * share. webpageUrl goes to the UMMin constructor, the title is also used as the description,
     * and the program id is read from the miniprogramid property of AssetConfig on every call.
     */
    public void shareMiniProgram(final Activity activity, String webpageUrl, String title, String path, String thumbUrl, UMShareListener umShareListener){
        UMImage image = new UMImage(activity, thumbUrl);
        UMMin umMin = new UMMin(webpageUrl);
        umMin.setThumb(image);
// 标题
        umMin.setTitle(title);
//描述
        umMin.setDescription(title);
//小程序页面路径
        umMin.setPath(path);
//小程序原始id
        umMin.setUserName(AssetConfig.getInstance().getProperties().getProperty("miniprogramid"));
        // The platform is fixed to WEIXIN, so callers pick only the page, the thumbnail and the
        // listener.
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).share();
    }

    /**
     * Same as shareMiniProgram, except that the page path gets an id query parameter added by
     * string concatenation. For example, path pages/detail with id 42 becomes pages/detail?id=42,
     * and a null id gives the text ?id=null.
     */
    public void shareMiniProgramWithId(final Activity activity, String webpageUrl, String title, String path, String thumbUrl,String id, UMShareListener umShareListener){
        UMImage image = new UMImage(activity, thumbUrl);
        UMMin umMin = new UMMin(webpageUrl);
        umMin.setThumb(image);
// 标题
        umMin.setTitle(title);
//描述
        umMin.setDescription(title);
//小程序页面路径
        umMin.setPath(path+"?id="+id);
//小程序原始id
        umMin.setUserName(AssetConfig.getInstance().getProperties().getProperty("miniprogramid"));
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).share();
    }

    /**
     * 分享小程序的页面地址
     */
    public void shareMiniProgramPath(final Activity activity, String title, String path, String thumbUrl){
        // Picks the thumbnail. TextUtils.isEmpty treats both a null and an empty thumbUrl as
        // missing, and in that case the launcher icon is used; otherwise the URL string is used.
        UMImage image;
        if(TextUtils.isEmpty(thumbUrl)){
            image  = new UMImage(activity, R.mipmap.ic_launcher);
        }else {
            image  = new UMImage(activity, thumbUrl);
        }
        // The address passed to UMMin is a fixed constant here, not a parameter, so only the
        // title, the path and the thumbnail change between calls. Unlike the other mini program
        // methods, this one reports to the shared shareListener toasts.
        UMMin umMin = new UMMin("https://www.shareportal.example/");
        umMin.setThumb(image);
// 标题
        umMin.setTitle(title);
//描述
        umMin.setDescription(title);
        //小程序页面路径
        umMin.setPath(path);
        //小程序原始id
        umMin.setUserName(AssetConfig.getInstance().getProperties().getProperty("miniprogramid"));
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).share();
    }

    /**
     * Shares the bitmap as an image. The same bitmap is wrapped twice, once as the image and once
     * as its thumbnail. The dialogs in this class return early on a null bitmap before they reach
     * this call.
     */
    public void shareImage(Activity activity,SHARE_MEDIA shareMedia, Bitmap bitmap){
        UMImage thumb = new UMImage(activity, bitmap);
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(thumb);
        // QUALITY is chosen as the compression style for the shared image. The thumbnail object
        // keeps the SDK default.
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(image)
                .setCallback(shareListener)
                .share();

    }

    /**
     * Weibo form of shareImage. It also attaches sharedTitle as the share text, and the platform
     * is fixed to SINA.
     */
    public void shareImageToSina(Activity activity,String sharedTitle,Bitmap bitmap){
        UMImage thumb = new UMImage(activity, bitmap);
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(activity)
                .withText(sharedTitle)
                .setPlatform(SHARE_MEDIA.SINA)
                .withMedia(image)
                .setCallback(shareListener)
                .share();

    }

    /**
     * 图片分享的底部弹窗
     */

    public void showImageShareDialog(final Activity activity, final Bitmap bitmap) {
        // Image counterpart of the link sheets: every platform button ends in shareImage with the
        // given bitmap. Like the others, it ignores a null or finishing activity and builds the
        // popup on the UI thread. Dimming uses window alpha, so the dismiss listener must stay in
        // place to undo it.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The popup is focusable and outside touchable, with a transparent background,
                    // for the same reasons as in showShareMenu.
                    final PopupWindow pop = new PopupWindow(activity);
                    pop.setFocusable(true);
                    pop.setOutsideTouchable(true);
                    pop.setBackgroundDrawable(new ColorDrawable(0x00000000));

                    View contentView = View.inflate(activity, R.layout.view_share_dlg, null);
                    RelativeLayout rootView=(RelativeLayout) contentView.findViewById(R.id.rl_share_bg);
                    TextView wxiv = (TextView) contentView.findViewById(R.id.share_dlg_wachat_iv);
                    TextView pyqiv = (TextView) contentView.findViewById(R.id.share_dlg_pyq_iv);
                    TextView qqiv = (TextView) contentView.findViewById(R.id.share_dlg_qq_iv);
                    TextView wbiv = (TextView) contentView.findViewById(R.id.share_dlg_wb_iv);
                    TextView tvCancel=(TextView) contentView.findViewById(R.id.tv_share_cancel);


                    wxiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            // The install check runs before the bitmap check, so a missing WeChat
                            // client is reported even when there is no bitmap to share.
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            // A null bitmap only closes the sheet, with no toast and no share.
                            if(bitmap==null){
                                return;
                            }
                            shareImage(activity,SHARE_MEDIA.WEIXIN,bitmap);
                        }
                    });
                    pyqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            if(bitmap==null){
                                return;
                            }
                            // The same bitmap object is shared to Moments. shareImage wraps it
                            // again for each call, so nothing carries over from earlier clicks.
                            shareImage(activity,SHARE_MEDIA.WEIXIN_CIRCLE,bitmap);
                        }
                    });
                    qqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bqqCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.QQ);
                            if (!bqqCanShare) {
                                ToastUtil.show(activity, "您未安装QQ,请先安装QQ!");
                                return;
                            }
                            if(bitmap==null){
                                return;
                            }
                            shareImage(activity,SHARE_MEDIA.QQ,bitmap);
                        }
                    });
                    wbiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            // Weibo goes through shareImage and not shareImageToSina here, so no
                            // text is attached to the image.
                            boolean bwbCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.SINA);
                            if (!bwbCanShare) {
                                ToastUtil.show(activity, "您未安装微博,请先安装微博!");
                                return;
                            }
                            if(bitmap==null){
                                return;
                            }
                            shareImage(activity,SHARE_MEDIA.SINA,bitmap);

                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });
                    pop.setContentView(contentView);
                    pop.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setAnimationStyle(R.style.AnimBottomIn);

                    // Shown at the bottom of the decor view, after the content, the size and the
                    // animation have been set.
                    pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    DensityUtil2.setBackgroundAlpha(activity, 0.5f);
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            DensityUtil2.setBackgroundAlpha(activity, 1f);
                        }
                    });
                }
            });
        }
    }
    /**
     * One listener serves every share that passes shareListener. Because the class has a single
     * instance, all those shares report to the same toasts. Each toast uses the application
     * instance as its context, so showing it does not depend on the activity that started the
     * share still being alive.
     */
    private UMShareListener shareListener=new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(BaseApplication.getInstance(), "分享成功!");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            // A null throwable falls back to a fixed failure text; otherwise the exception's own
            // message is shown as it is.
            String errorMsg=((null==throwable)?"分享失败!":throwable.getMessage());
            ToastUtil.show(BaseApplication.getInstance(), errorMsg);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(BaseApplication.getInstance(), "取消分享!");
        }
    };

    /**
     * 判断对应平台的应用是否已经安装
     */
    public boolean isPlatformInstalled(Activity activity, SHARE_MEDIA umShareMedia) {
        // A new UMShareConfig with isNeedAuthOnGetUserInfo(true) is applied to the SDK on every
        // check, so calling this method also resets the share config as a side effect.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareApi = UMShareAPI.get(activity);
        umShareApi.setShareConfig(config);
        // The answer comes straight from UMShareAPI.isInstall for the given platform. Callers
        // check WEIXIN and WEIXIN_CIRCLE separately, each under its own value.
        return umShareApi.isInstall(activity, umShareMedia);
    }

    /**
     * 带权限申请的分享功能
     */
    public void shareWithPermissionSimple(final FragmentActivity activity, ViewGroup decor, final String scoreurl, final String sharedtitle, final String sharedDesc){

        // Same permission gate as shareWithPermission, but every granted path opens
        // showPdfShareMenu, which needs a FragmentActivity. The request UI is shown on decor.
        PermissionManager permissionManager = PermissionManager.getInstance();
        boolean bPermissionsGrand = permissionManager.with(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (bPermissionsGrand) {
            showPdfShareMenu(activity, scoreurl,sharedtitle,sharedDesc);
        } else {
            //没有存储权限时先动态申请
            permissionManager.request(
                    activity.getString(R.string.ruida_edu_want_get_the_store),
                    activity.getString(R.string.ruida_edu_want_to_share_tips),
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            showPdfShareMenu(activity, scoreurl,sharedtitle,sharedDesc);
                        }

                        @Override
                        public void onDenied() {
                            // A refusal shows the same error toast as in shareWithPermission, and
                            // the file menu is not opened.
                            ToastUtil.show(activity, activity.getString(R.string.ruida_edu_want_to_share_error_tips));
                        }

                        @Override
                        public void onAlreadyGranted() {
                            showPdfShareMenu(activity, scoreurl,sharedtitle,sharedDesc);
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .show(decor);
        }

    }

    /**
     * 分享文件的弹出菜单
     */
    public void showPdfShareMenu(final FragmentActivity fragmentActivity, final String url, final String title, final String desc){
        // Builds and shows the menu on the calling thread, with no runOnUiThread step and no
        // isFinishing check, so callers must already be on the main thread with a live activity.
        // The height is WRAP_CONTENT, so the popup takes up only the panel's height at the bottom.
        final FragmentActivity activity = fragmentActivity;
        final PopupWindow pop = new PopupWindow(activity);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The menu uses its own layout, view_share_pdf_pop_window_layout. Its buttons are WeChat,
        // QQ, open in browser, copy link and cancel; there is no Moments button.
        View contentView = View.inflate(activity, R.layout.view_share_pdf_pop_window_layout, null);
        RelativeLayout rootView = (RelativeLayout) contentView.findViewById(R.id.share_pdf_rootView);
        TextView wxiv = (TextView) contentView.findViewById(R.id.share_pdf_wachat_iv);
        TextView qqiv = (TextView) contentView.findViewById(R.id.share_pdf_qq_iv);
        TextView wbiv = (TextView) contentView.findViewById(R.id.share_pdf_llq_iv);
        TextView copyUrlIv =  (TextView) contentView.findViewById(R.id.share_pdf_copy_url_iv);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.share_pdf_cancel_tv);

        // Content, size and animation are set before showAtLocation, because the popup is measured
        // and placed from these values when it is shown.
        pop.setContentView(contentView);
        pop.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setAnimationStyle(R.style.AnimBottomIn);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        DensityUtil2.setBackgroundAlpha(activity, 0.5f);
        // Click listeners are attached after the popup is shown. This works because click events
        // are delivered only after this method has returned on the main thread.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setBackgroundAlpha(activity, 1f);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        wxiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN);
                if (!bwxCanShare) {
                    ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                    return;
                }
                // Shares the link as a web card with the fixed pdf_144 drawable as the thumbnail
                // and no share text.
                shareWebWithThumbRes(activity,SHARE_MEDIA.WEIXIN,url,title,desc,R.drawable.pdf_144);
            }
        });
        qqiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                boolean bwbCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.QQ);
                if (!bwbCanShare) {
                    ToastUtil.show(activity, "您未安装QQ,请先安装QQ!");
                    return;
                }
                // QQ gets the same card as WeChat; only the platform differs.
                shareWebWithThumbRes(activity,SHARE_MEDIA.QQ,url,title,desc,R.drawable.pdf_144);
            }
        });
        wbiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // This button does not share to a platform. It opens url in a browser through
                // CommonUtils.openBrowser, so no install check is needed.
                CommonUtils.openBrowser(activity,url);


            }
        });

        copyUrlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Copies url to the clipboard through CommonUtils. Unlike the copy buttons in the
                // product and module sheets, this one shows no confirmation toast.
                CommonUtils.copyToClipboard(url,activity);
            }
        });

    }

    /**
     * Product sheet built from view_share_product_dlg, with a picture button labelled as a poster
     * and the Moments button hidden. Platform buttons report the chosen SHARE_MEDIA to callback,
     * which may be null. QQ shares through shareWeb and Weibo through shareWebToSina before the
     * callback is told. The WeChat button only reports to the callback and starts no share itself.
     */
    public void showProductShareDialog(final Activity activity, final String url, final String title, final String desc, final ShareMediaCallback callback){
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final PopupWindow pop = new PopupWindow(activity);
                    pop.setFocusable(true);
                    pop.setOutsideTouchable(true);
                    pop.setBackgroundDrawable(new ColorDrawable(0x00000000));

                    View contentView = View.inflate(activity, R.layout.view_share_product_dlg, null);
                    TextView wxiv = (TextView) contentView.findViewById(R.id.share_dlg_wachat_iv);
                    //朋友圈卡片视图
                    TextView pyqiv = (TextView) contentView.findViewById(R.id.share_dlg_pyq_iv);
                    TextView qqiv = (TextView) contentView.findViewById(R.id.share_dlg_qq_iv);
                    TextView wbiv = (TextView) contentView.findViewById(R.id.share_dlg_wb_iv);
                    TextView picIv = (TextView) contentView.findViewById(R.id.share_dlg_pic_iv);
                    TextView textIv = (TextView) contentView.findViewById(R.id.share_dlg_text_iv);
                    // Visibility and the label are set in code after inflation, so they override
                    // whatever the layout declares for this sheet.
                    picIv.setVisibility(View.VISIBLE);
                    pyqiv.setVisibility(View.GONE);
                    picIv.setText("专属海报");

                    TextView tvCancel=(TextView) contentView.findViewById(R.id.tv_share_cancel);

                    //复制文本视图
                    textIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //复制urls到剪贴板
                            CommonUtils.copyToClipboard(url,activity);
                            // The link is copied before the sheet is dismissed, and the toast
                            // confirms it. No platform is involved, and the callback is not
                            // called.
                            pop.dismiss();
                            ToastUtil.show(activity, "复制成功");
                        }
                    });

                    wxiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            // For WEIXIN this sheet only hands the choice to the caller; no
                            // shareWeb call is made here.
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.WEIXIN);
                            }
                        }
                    });
                    pyqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            // The share is launched first, and the callback is then told which
                            // platform was chosen.
                            shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, desc);
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                        }
                    });
                    qqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bqqCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.QQ);
                            if (!bqqCanShare) {
                                ToastUtil.show(activity, "您未安装QQ,请先安装QQ!");
                                return;
                            }
                            shareWeb(activity, SHARE_MEDIA.QQ, url, title, desc);
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.QQ);
                            }
                        }
                    });
                    wbiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwbCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.SINA);
                            if (!bwbCanShare) {
                                ToastUtil.show(activity, "您未安装微博,请先安装微博!");
                                return;
                            }
                            // Weibo uses shareWebToSina, which adds the invitation text and sets
                            // no thumbnail, instead of shareWeb.
                            shareWebToSina(activity, url, title, desc);
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.SINA);
                            }
                        }
                    });

                    picIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            if(callback!=null){
                                // Null tells the callback that the poster option was chosen rather
                                // than a platform. This handler starts no share.
                                callback.onPlatformSelected(null);
                            }
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });

                    // Unlike view_share_dlg sheets, no full-size root view is wired to dismiss
                    // here. The sheet closes through its buttons or through the popup's own
                    // outside-touch and back handling.
                    pop.setContentView(contentView);
                    pop.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setAnimationStyle(R.style.AnimBottomIn);

                    pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // The window alpha is lowered to 0.5 after the popup is shown, and the dismiss
                    // listener restores it to 1.
                    DensityUtil2.setBackgroundAlpha(activity, 0.5f);
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            DensityUtil2.setBackgroundAlpha(activity, 1f);
                        }
                    });
                }
            });
        }
    }


    /**
     * Module sheet built from view_share_module_dlg, with copy link, WeChat, Moments, QQ and
     * Weibo. Each platform button shares first and then reports the platform to the optional
     * callback. WeChat, Moments and QQ use shareWeb with the launcher icon, and Weibo uses
     * shareWebToSina. There is no picture option here, so the callback never receives null.
     */
    public void showModuleShareDialog(final Activity activity, final String url, final String title, final String desc, final ShareMediaCallback callback){
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final PopupWindow pop = new PopupWindow(activity);
                    pop.setFocusable(true);
                    pop.setOutsideTouchable(true);
                    pop.setBackgroundDrawable(new ColorDrawable(0x00000000));

                    View contentView = View.inflate(activity, R.layout.view_share_module_dlg, null);
                    TextView wxiv = (TextView) contentView.findViewById(R.id.share_dlg_wachat_iv);
                    //朋友圈卡片视图
                    TextView pyqiv = (TextView) contentView.findViewById(R.id.share_dlg_pyq_iv);
                    TextView qqiv = (TextView) contentView.findViewById(R.id.share_dlg_qq_iv);
                    TextView wbiv = (TextView) contentView.findViewById(R.id.share_dlg_wb_iv);
                    TextView textIv = (TextView) contentView.findViewById(R.id.share_dlg_text_iv);
                    TextView tvCancel=(TextView) contentView.findViewById(R.id.tv_share_cancel);

                    //复制文本视图
                    textIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //复制urls到剪贴板
                            CommonUtils.copyToClipboard(url,activity);
                            pop.dismiss();
                            // The same copy flow as in the product sheet: copy, dismiss, then a
                            // confirmation toast.
                            ToastUtil.show(activity, "复制成功");
                        }
                    });

                    wxiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            // Unlike the product sheet, the WeChat button here starts the share
                            // itself before it notifies the callback.
                            shareWeb(activity, SHARE_MEDIA.WEIXIN, url, title, desc);
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.WEIXIN);
                            }
                        }
                    });
                    pyqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, desc);
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                        }
                    });
                    qqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bqqCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.QQ);
                            if (!bqqCanShare) {
                                ToastUtil.show(activity, "您未安装QQ,请先安装QQ!");
                                return;
                            }
                            shareWeb(activity, SHARE_MEDIA.QQ, url, title, desc);
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.QQ);
                            }
                        }
                    });
                    wbiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwbCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.SINA);
                            if (!bwbCanShare) {
                                ToastUtil.show(activity, "您未安装微博,请先安装微博!");
                                return;
                            }
                            // Weibo again uses shareWebToSina, so the invitation text is attached
                            // and no thumbnail is set.
                            shareWebToSina(activity, url, title, desc);
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.SINA);
                            }
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });

                    pop.setContentView(contentView);
                    pop.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setAnimationStyle(R.style.AnimBottomIn);

                    pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    DensityUtil2.setBackgroundAlpha(activity, 0.5f);
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            DensityUtil2.setBackgroundAlpha(activity, 1f);
                        }
                    });
                }
            });
        }
    }

    /**
     * Image sheet limited to WeChat, Moments and a picture option, with QQ and Weibo hidden. A
     * null bitmap stops every visible option after the sheet closes, without calling the callback
     * or sharing.
     */
    public void showImageShareDialogWithCallback(final Activity activity, final Bitmap bitmap,final ShareMediaCallback callback){
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final PopupWindow pop = new PopupWindow(activity);
                    pop.setFocusable(true);
                    pop.setOutsideTouchable(true);
                    pop.setBackgroundDrawable(new ColorDrawable(0x00000000));

                    View contentView = View.inflate(activity, R.layout.view_share_dlg, null);
                    RelativeLayout rootView=(RelativeLayout) contentView.findViewById(R.id.rl_share_bg);
                    TextView wxiv = (TextView) contentView.findViewById(R.id.share_dlg_wachat_iv);
                    TextView pyqiv = (TextView) contentView.findViewById(R.id.share_dlg_pyq_iv);
                    TextView qqiv = (TextView) contentView.findViewById(R.id.share_dlg_qq_iv);
                    TextView wbiv = (TextView) contentView.findViewById(R.id.share_dlg_wb_iv);
                    TextView picIv = (TextView) contentView.findViewById(R.id.share_dlg_pic_iv);
                    // The picture button is shown and QQ and Weibo are hidden in code. Their views
                    // stay in the layout but take no space, because GONE removes them from layout.
                    picIv.setVisibility(View.VISIBLE);
                    qqiv.setVisibility(View.GONE);
                    wbiv.setVisibility(View.GONE);
                    TextView tvCancel=(TextView) contentView.findViewById(R.id.tv_share_cancel);

                    wxiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            // Here too the install check comes before the null bitmap check, so a
                            // missing WeChat client produces its toast even without a bitmap.
                            if(bitmap==null){
                                return;
                            }
                            // The callback is told before shareImage starts, the reverse of the
                            // order used in the product and module sheets.
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.WEIXIN);
                            }
                            shareImage(activity,SHARE_MEDIA.WEIXIN,bitmap);
                        }
                    });
                    pyqiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            boolean bwxCanShare = ShareManager.this.isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
                            if (!bwxCanShare) {
                                ToastUtil.show(activity, "您未安装微信,请先安装微信!");
                                return;
                            }
                            if(bitmap==null){
                                return;
                            }
                            if(callback!=null){
                                callback.onPlatformSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                            // Moments gets the same image and the same callback-first order as the
                            // WeChat button.
                            shareImage(activity,SHARE_MEDIA.WEIXIN_CIRCLE,bitmap);
                        }
                    });
                    picIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            // The picture option reports null to the callback only when a bitmap
                            // exists, and it starts no share, leaving the image to the caller.
                            if(bitmap==null){
                                return;
                            }
                            if(callback!=null){
                                callback.onPlatformSelected(null);
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });

                    // This sheet uses view_share_dlg, so its full-size root is wired to dismiss,
                    // unlike the product and module sheets.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });
                    pop.setContentView(contentView);
                    pop.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                    pop.setAnimationStyle(R.style.AnimBottomIn);

                    pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // Dimming and its reset through the dismiss listener work as in the other
                    // PopupWindow sheets, so every way of closing this sheet restores full
                    // brightness.
                    DensityUtil2.setBackgroundAlpha(activity, 0.5f);
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            DensityUtil2.setBackgroundAlpha(activity, 1f);
                        }
                    });
                }
            });
        }
    }

}
