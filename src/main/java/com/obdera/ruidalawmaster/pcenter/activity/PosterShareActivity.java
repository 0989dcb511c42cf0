/*
 * Builds a shareable poster for one product. The product comes in through the intent, a request
 * fetches the QR code URL, and showPoster fills the poster with product fields, stored profile
 * values and that code. The title's right icon snapshots the poster view into a bitmap and opens a
 * share dialog. The dialog reports back through onPlatformSelected, which either records the share
 * with the server or saves a new snapshot to the photo album. The poster stays invisible until the
 * QR request succeeds.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.ShareManager;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.pcenter.callback.ShareMediaCallback;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.entity.ProductListData;
import com.obdera.ruidalawmaster.pcenter.presenter.PosterShareLayout;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PosterShareActivity extends ActivityPresenter<PosterShareLayout>
        implements View.OnClickListener, ShareMediaCallback {
    /**
     * Set from the "product" extra. initView, onPlatformSelected and showPoster dereference it, so
     * the screen must be launched with a product, as start does.
     */
    private ProductListData.Result.ProductList product;

    /**
     * Container for the whole poster, and the view that is snapshotted for both sharing and
     * saving.
     */
    private RelativeLayout posterRl;
    private ImageView workerPortraitIv;
    private ImageView posterIv;
    private ImageView qrcodeIv;
    private TextView workerNameTv;
    private TextView productNameTv;
    private TextView productDescTv;
    private TextView productPriceTv;
    private TextView productOldPriceTv;
    private TextView productActivityPriceTv;


    @Override
    protected Class<PosterShareLayout> getDelegateClass() {
        return PosterShareLayout.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if(intent != null) {
            product = (ProductListData.Result.ProductList) intent.getSerializableExtra("product");
        }
    }

    @Override
    protected void initData() {
        setupViews();
    }

    @Override
    protected void initView() {
        requestPosterInfo(String.valueOf(product.getProductID()));
    }

    protected void setupViews() {
        delegate.getTitleView().setTitle("专属海报");
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        delegate.getTitleView().getRightIv().setVisibility(View.VISIBLE);
        delegate.getTitleView().getRightIv().setImageResource(R.mipmap.nav_icon_share_black);
        posterRl = findViewById(R.id.poster_share_poster_rl);
        // INVISIBLE rather than GONE keeps the poster's space laid out while it waits for data;
        // showPoster later makes it visible.
        posterRl.setVisibility(View.INVISIBLE);
        workerPortraitIv = findViewById(R.id.poster_share_worker_portrait_iv);
        posterIv = findViewById(R.id.poster_share_poster_iv);
        // Makes the poster image square and 80dp narrower than the screen. For example, on a
        // 1080px-wide screen at density 3.0 the 80dp margin is 240px, giving an 840x840 image. The
        // cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams posterLP = (LinearLayout.LayoutParams) posterIv.getLayoutParams();
        posterLP.width = DensityUtil2.getScreenWidth(this) - DensityUtil2.dpToPx(this, 80F);
        posterLP.height = posterLP.width;
        posterIv.setLayoutParams(posterLP);
        qrcodeIv = findViewById(R.id.poster_share_qrcode_iv);
        workerNameTv = findViewById(R.id.poster_share_worker_name_tv);
        productNameTv = findViewById(R.id.poster_share_product_name_tv);
        productDescTv = findViewById(R.id.poster_share_product_desc_tv);
        productPriceTv = findViewById(R.id.poster_share_product_price_tv);
        productOldPriceTv = findViewById(R.id.poster_share_product_old_price_tv);
        productActivityPriceTv = findViewById(R.id.poster_share_product_activity_price_tv);
        // Draws the old price with a line through it.
        productOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        delegate.getTitleView().getRightIv().setOnClickListener(this);
    }

    /**
     * Fetches the QR code for the product. When offline it only shows a toast, and the poster
     * stays hidden.
     */
    public void requestPosterInfo(String productID) {
        if(!NetworkUtils.isNetworkConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getSharePosterQrcodePolicy(productID), new CommonCallBack() {
            @Override
            public void onSuccess(Object t) {
                handleResponse((String) t);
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
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
                // A failed request shows the exception message, or "请求失败" (request failed) when no
                // exception is given, in the delegate's error view.
                showError(e == null ? "请求失败" : e.getMessage());
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                // The result of BaseBean is handed to showPoster as the QR code URL. An unparsable
                // body returns without a message, and a code other than 1 shows the server's msg.
                BaseBean baseBean = JsonParser.fromJson(BaseBean.class, response);
                if (baseBean == null) {
                    return;
                }
                if (baseBean.getCode() != 1) {
                    showMessage(baseBean.getMsg());
                    return;
                }
                showPoster(baseBean.getResult());
            }
        }));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_view_left_iv) {
            finish();
        } else if (id == R.id.title_view_right_iv) {
            // The bitmap is taken at click time, so it reflects whatever the poster shows then.
            // This activity receives the platform choice.
            ShareManager.getInstance().showImageShareDialogWithCallback(this, ImageUtils2.getViewBitmap(posterRl), this);
        }
    }

    @Override
    public void onPlatformSelected(SHARE_MEDIA share_media) {
        // A null platform means the user chose to save the poster instead of sharing
        if(share_media != null) {
            // Platform codes sent to the server are WEIXIN 1, QQ 2, SINA 3 and WEIXIN_CIRCLE 4.
            // Any other platform leaves an empty type but is still recorded.
            String mediaType = "";
            if(share_media == SHARE_MEDIA.SINA) {
                mediaType = "3";
            } else if(share_media == SHARE_MEDIA.QQ) {
                mediaType = "2";
            } else if(share_media == SHARE_MEDIA.WEIXIN) {
                mediaType = "1";
            } else if(share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                mediaType = "4";
            }
            // The share is recorded for the stored account with content type "3", location "1" and
            // the product id as content id.
            recordShare(PrefsFacade.getAccount(), mediaType, "3", "1", String.valueOf(product.getProductID()));
        } else {
            savePoster();
        }
    }

    /**
     * Sends the share record. When offline it returns without notice, and the reply is not parsed,
     * so success or failure changes only the loading view.
     */
    public void recordShare(String uid, String type, String contentType, String location, String contentId) {
        if(!NetworkUtils.isNetworkConnected()) {
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.recordSharePolicy(uid, type, contentType, location, contentId), new CommonCallBack() {
            @Override
            public void onSuccess(Object t) {
                handleResponse((String) t);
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
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
            }
        }));
    }

    /**
     * Fills and reveals the poster. Text and image fields are written only when present, so an
     * empty label, picture URL or QR URL leaves that view at its layout default.
     */
    public void showPoster(String qrcodeUrl) {
        posterRl.setVisibility(View.VISIBLE);
        // The worker name shows the phone stored in PrefsFacade, and the portrait is loaded from
        // the value returned by PrefsFacade.getBirthday, with a default avatar as placeholder.
        workerNameTv.setText(PrefsFacade.getPhone());
        ImageUtils2.loadCircleImage(workerPortraitIv, PrefsFacade.getBirthday(), R.mipmap.mine_wd_morentouxiang);
        final String price = product.getPrice();
        // A non-empty price hides the old and activity price views and shows the price with a yuan
        // sign, e.g. "99" becomes "¥99". An empty price leaves all three views as laid out.
        if(!TextUtils.isEmpty(price)) {
            productOldPriceTv.setVisibility(View.GONE);
            productActivityPriceTv.setVisibility(View.GONE);
            productPriceTv.setText("¥" + price);
        }
        productNameTv.setText(product.getName());
        final String label = product.getLabel();
        if(!TextUtils.isEmpty(label)) {
            productDescTv.setText(label);
        }
        final String listPicUrl = product.getListPicUrl();
        if(!TextUtils.isEmpty(listPicUrl)) {
            // The product picture gets 8dp rounded corners, converted to pixels for the current
            // density.
            ImageUtils2.loadRoundedImage(posterIv, listPicUrl, R.drawable.common_radius_4dp_white_shape, DensityUtil2.dpToPx(getActivityContext(), 8F));
        }
        if(!TextUtils.isEmpty(qrcodeUrl)) {
            ImageUtils2.loadImage(getActivityContext(), qrcodeIv, qrcodeUrl, R.drawable.common_radius_4dp_white_shape);
        }
    }

    public void showMessage(String message) {
        delegate.showErrorWithAction(message, "", false, null);
    }

    /**
     * Same display as showMessage; this one is used for request errors.
     */
    public void showError(String message) {
        delegate.showErrorWithAction(message, "", false, null);
    }

    /**
     * Saves a snapshot of the poster to the photo album, named "product_poster" followed by the
     * current millisecond time, so saves made at different moments get different names.
     */
    public void savePoster() {
        final String fileName = "product_poster" + System.currentTimeMillis();
        // The bitmap is captured once, before any permission prompt, so every callback below saves
        // this same snapshot.
        final Bitmap logoBitmap = ImageUtils2.getViewBitmap(posterRl);
        if(PermissionManager.getInstance().isStorageAccessible()) {
            ImageUtils2.saveBitmapToAlbum(logoBitmap, this, fileName);
            return;
        }
        // Below Android 10 (API 29), writing to the album needs WRITE_EXTERNAL_STORAGE. If it is
        // missing, the user is asked with a rationale; a grant or retry saves the image, while a
        // denial shows a toast.
        if(NetworkUtils.getSdkInt() < Build.VERSION_CODES.Q) {
            if(PermissionManager.getInstance()
                    .with(this)
                    .hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ImageUtils2.saveBitmapToAlbum(logoBitmap, this, fileName);
            } else {
                PermissionManager.getInstance().
                        with(this)
                        .requestWithRationale(getString(R.string.ruida_edu_want_get_the_store),
                                getString(R.string.ruida_edu_want_get_the_store_is_use), new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        ImageUtils2.saveBitmapToAlbum(logoBitmap, PosterShareActivity.this, fileName);
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtil.show(PosterShareActivity.this, getString(R.string.ruida_edu_want_get_the_store_tips));
                                    }

                                    @Override
                                    public void onRetry() {
                                        ImageUtils2.saveBitmapToAlbum(logoBitmap, PosterShareActivity.this, fileName);
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE).showFrom(posterRl);
            }
        } else {
            // On Android 10 and later the image goes through MediaStore as JPEG, which needs no
            // storage permission.
            ImageUtils2.saveImageToMediaStore(this, logoBitmap, fileName, "image/jpeg");
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * The product travels as an extra under "product", the key handleIntent reads back as a
     * Serializable.
     */
    public static void start(Context context, ProductListData.Result.ProductList product) {
        Intent intent = new Intent(context, PosterShareActivity.class);
        intent.putExtra("product", product);
        context.startActivity(intent);
    }
}
