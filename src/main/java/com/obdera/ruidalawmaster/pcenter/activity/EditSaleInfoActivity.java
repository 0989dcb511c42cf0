/*
 * Lets the user change their promotion name and QR-code image, sending each change to the server
 * and showing the result. A name edit goes straight from a bottom-sheet dialog to updateSaleInfo.
 * A QR-code change is longer: permission check, picture dialog, gallery pick, then
 * onActivityResult, requestUploadUrl, uploadImage, uploadFile, parseUploadUrl, onUploadSuccess,
 * updateSaleInfo and finally onUpdateSuccess. The fields compressPath and qrCode carry the picked
 * file and the uploaded URL between these asynchronous steps.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TaskScheduler;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.mine_page.callback.UploadCallback;
import com.obdera.ruidalawmaster.mine_page.helper.FileUploader;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.UploadFileServerUrlData;
import com.obdera.ruidalawmaster.mine_page.widget.GlideEngine;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.obdera.ruidalawmaster.pcenter.dialog.ChoosePicBottomSheetDialog;
import com.obdera.ruidalawmaster.pcenter.dialog.EditNameBottomSheetDialog;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.presenter.EditSaleInfoLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Views are reached through the delegate layout. The activity itself receives clicks on its rows
 * and the permission-manager callbacks.
 */
public class EditSaleInfoActivity extends ActivityPresenter<EditSaleInfoLayout> implements View.OnClickListener, PermissionCallback {

    /**
     * Both defaults can be replaced with null by handleIntent when the extra is absent, so every
     * reader checks for null as well as for empty.
     */
    private String promotionName = "";
    private String qrCode = "";
    private TextView nameTextView;
    private LinearLayout rootLayout;
    private ImageView qrCodeImageView;
    private CustomPopupWindow titleBar;
    private EditNameBottomSheetDialog editNameDialog;
    private ChoosePicBottomSheetDialog choosePicDialog;

    /**
     * Set in onActivityResult from the picked image's compressed copy, and read later by
     * uploadImage's task when it runs, not when it is scheduled.
     */
    private String compressPath;

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * The extra keys written here must match the keys handleIntent reads.
     */
    public static void start(Context context, String promotionName, String qrCode) {
        Intent intent = new Intent(context, EditSaleInfoActivity.class);
        intent.putExtra("promotionName", promotionName);
        intent.putExtra("qrCode", qrCode);
        context.startActivity(intent);
    }

    @Override
    protected Class<EditSaleInfoLayout> getDelegateClass() {
        return EditSaleInfoLayout.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            this.promotionName = intent.getStringExtra("promotionName");
            this.qrCode = intent.getStringExtra("qrCode");
        }
    }

    @Override
    protected void initData() {
        this.initViews();
    }

    /**
     * Assigns nameTextView, rootLayout and qrCodeImageView, which initView, the dialogs and
     * onUpdateSuccess later dereference.
     */
    protected void initViews() {
        delegate.getTitleView().setTitle("个人中心");
        delegate.getTitleView().getLeftIv().setOnClickListener(this);

        this.delegate.findView(R.id.pcenter_edit_sale_info_qrcode_rl).setOnClickListener(this);
        this.delegate.findView(R.id.pcenter_edit_sale_info_name_rl).setOnClickListener(this);
        this.nameTextView = findViewById(R.id.pcenter_edit_sale_info_name_tv);
        this.rootLayout = findViewById(R.id.pcenter_edit_sale_info_root_ll);
        this.qrCodeImageView = this.findViewById(R.id.pcenter_edit_sale_info_qrcode_iv);
    }

    /**
     * Uses nameTextView and qrCodeImageView, so it depends on initViews, called from initData,
     * having run first. An empty or missing QR code hides the image instead of loading a blank.
     */
    @Override
    protected void initView() {
        if (this.promotionName != null && !TextUtils.isEmpty(this.promotionName)) {
            this.nameTextView.setText(this.promotionName);
        }
        if (this.qrCode != null && !TextUtils.isEmpty(this.qrCode)) {
            this.qrCodeImageView.setVisibility(View.VISIBLE);
            ImageUtils2.loadImage(this.getActivityContext(), this.qrCodeImageView, this.qrCode, R.drawable.common_radius_4dp_white_shape);
        } else {
            this.qrCodeImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The QR-code row starts the image flow, the name row opens the name editor, and the title
        // bar's left icon closes the screen.
        switch (v.getId()) {
            case R.id.pcenter_edit_sale_info_qrcode_rl:
                checkCameraPermission();
                break;
            case R.id.pcenter_edit_sale_info_name_rl:
                showEditNameDialog();
                break;
            case R.id.title_view_left_iv:
                finish();
        }
    }

    /**
     * Any earlier dialog is dismissed and dropped before a new one is shown, so at most one name
     * dialog is tracked at a time. The listener is attached after show.
     */
    private void showEditNameDialog() {
        if (editNameDialog != null) {
            editNameDialog.dismiss();
            editNameDialog = null;
        }
        editNameDialog = new EditNameBottomSheetDialog();
        editNameDialog.show(getSupportFragmentManager(), "edit");
        editNameDialog.setListener(new EditNameBottomSheetDialog.NameEditListener() {
            @Override
            public void onNameConfirmed(String name) {
                // A name edit sends the name with an empty QR code, leaving the image field blank
                // in that request. The label changes only for a non-empty name, but the request is
                // sent either way.
                updateSaleInfo(name, "", PrefsFacade.getAccount());
                if (!TextUtils.isEmpty(name)) {
                    nameTextView.setText(name);
                }
            }
        });
    }

    /**
     * Sends one update request and shows the loading indicator until it completes. With no network
     * it shows a toast and sends nothing. The subscription is registered with addDisposable.
     */
    public void updateSaleInfo(String promotionName, String qrCode, String account) {
        if (!NetworkUtils.isConnected()) {
            this.showToast("\u8bf7\u8fde\u63a5\u7f51\u7edc");
            return;
        }
        this.addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.updateDistributorPolicy(promotionName, qrCode, account), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                this.handleResponse(data);
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException exception) {
                delegate.hideLoading();
            }

            // A response that fails to parse is silently ignored. Any code other than 1 shows the
            // server's message, and only code 1 reaches onUpdateSuccess.
            public void handleResponse(String response) {
                delegate.hideLoading();
                BaseBean bean = JsonParser.parse(BaseBean.class, response);
                if (bean == null) {
                    return;
                }
                if (bean.getCode() != 1) {
                    showToast(bean.getMsg());
                    return;
                }
                onUpdateSuccess();
            }
        }));
    }

    private void checkCameraPermission() {
        // The picture dialog needs both camera and storage permission. Without them, a rationale
        // is shown and the grant callbacks below reopen the dialog.
        if (PermissionManager.getInstance().with(this).hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            this.showChoosePicDialog(this, this.rootLayout);
        } else {
            PermissionManager.getInstance().showRationale(this.getString(R.string.ruida_edu_want_get_the_camera_and_store), this.getString(R.string.ruida_edu_want_get_the_photo_tips), this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}).show(this.rootLayout);
        }
    }

    /**
     * Runs the upload as a task with zero delay through TaskScheduler rather than inline in the
     * network callback.
     */
    public void uploadImage(final UploadFileServerUrlData.picParamBean picParamBean) {
        TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                uploadFile(compressPath, picParamBean);
            }
        }, 0L);
    }

    /**
     * Fetches the signed upload parameters (time, origin, secure code, file-server URL) needed
     * before the picked file can be sent.
     */
    public void requestUploadUrl() {
        this.addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getUploadParamPolicy(), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                this.handleResponse(data);
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException exception) {
                delegate.hideLoading();
                // A null exception gets a fixed message with error code -3. Otherwise the
                // exception's own message is shown.
                showToast(exception == null ? "\u83b7\u53d6\u4e0a\u4f20\u5934\u50cf\u5730\u5740\u5931\u8d25,\u9519\u8bef\u7801 code = -3" : exception.getMessage());
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                UploadFileServerUrlData data = JsonParser.parse(UploadFileServerUrlData.class, response);
                // Each failure point has its own error code: -1 for an unparseable body, -2 for a
                // missing picParam. Together with -3 in onError, the toast tells them apart.
                if (data == null) {
                    showToast("\u83b7\u53d6\u4e0a\u4f20\u5934\u50cf\u5730\u5740\u5931\u8d25,\u9519\u8bef\u7801 code = -1");
                    return;
                }
                // Here the code is compared as the string "1", while updateSaleInfo compares
                // BaseBean's code as the integer 1.
                if (!TextUtils.equals(data.getCode(), "1")) {
                    showToast(data.getMsg());
                    return;
                }
                UploadFileServerUrlData.picParamBean picParam = data.getPicParam();
                if (picParam == null) {
                    showToast("\u83b7\u53d6\u4e0a\u4f20\u5934\u50cf\u5730\u5740\u5931\u8d25,\u9519\u8bef\u7801 code = -2");
                    return;
                }
                uploadImage(picParam);
            }
        }));
    }

    /**
     * The four parameters from requestUploadUrl are sent unchanged with the file, under these
     * exact keys.
     */
    public void uploadFile(String filePath, UploadFileServerUrlData.picParamBean picParamBean) {
        Map<String, String> map = new HashMap<>();
        map.put("time", picParamBean.getTime());
        map.put("origin", picParamBean.getOrigin());
        map.put("securecode", picParamBean.getSecurecode());
        map.put("fileServerUrl", picParamBean.getFileServerUrl());
        FileUploader.upload(filePath, map, new UploadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                String url;
                // Any failure in parseUploadUrl arrives here as a RuntimeException, so a bad
                // server reply ends in a toast and never reaches onUploadSuccess.
                try {
                    url = parseUploadUrl(data);
                } catch (RuntimeException e) {
                    showToast(e.getMessage());
                    return;
                }
                onUploadSuccess(url);
            }

            @Override
            public void onFailure() {
                showToast("\u4e0a\u4f20\u5934\u50cf\u5230\u670d\u52a1\u5668\u5931\u8d25");
            }
        });
    }

    /**
     * Expects a JSON array whose first object has a non-empty "url". An empty array, a missing
     * key, a malformed body or an empty url all end in a RuntimeException, which the upload
     * success callback catches and shows as a toast.
     */
    public String parseUploadUrl(String response) {
        try {
            // For example, [{"url":"a.png"}] yields "a.png". An empty array or a missing "url" key
            // throws JSONException, which leads to the throw after the catch.
            String url = new JSONArray(response).getJSONObject(0).getString("url");
            if (url != null && !TextUtils.isEmpty(url)) {
                return url;
            }
            // This RuntimeException is not a JSONException, so the catch below lets it pass
            // straight to the caller.
            throw new RuntimeException("\u56fe\u7247\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so both failure paths give the caller the same
        // exception type and message.
        throw new RuntimeException("\u56fe\u7247\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
    }

    public void onUploadSuccess(String url) {
        // Records the new URL before the request is sent, because onUpdateSuccess reads this field
        // to redraw the image.
        this.qrCode = url;
        // Mirrors the name update: the name is sent empty and only the QR-code URL is set.
        updateSaleInfo("", url, PrefsFacade.getAccount());
    }

    public void onUpdateSuccess() {
        this.showToast("\u66f4\u65b0\u6210\u529f");
        // This also runs after a name update, in which case it simply reloads the QR code already
        // held in the field.
        if (this.qrCode != null && !TextUtils.isEmpty(this.qrCode)) {
            this.qrCodeImageView.setVisibility(View.VISIBLE);
            ImageUtils2.loadImage(this.getActivityContext(), this.qrCodeImageView, this.qrCode, R.drawable.common_radius_4dp_white_shape);
        } else {
            this.qrCodeImageView.setVisibility(View.GONE);
        }
    }

    public void showChoosePicDialog(final Activity activity, ViewGroup container) {
        if (choosePicDialog != null) {
            choosePicDialog.dismiss();
            choosePicDialog = null;
        }
        // As with the name dialog, any earlier dialog is dismissed so only one is tracked.
        choosePicDialog = new ChoosePicBottomSheetDialog();
        choosePicDialog.show(getSupportFragmentManager(), "pic");
        choosePicDialog.setListener(new ChoosePicBottomSheetDialog.AlbumChooseListener() {
            @Override
            public void onAlbumClick() {
                // Opens the gallery for a single image with compression on, so the result carries
                // a compressed path for onActivityResult to use.
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .isCompress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                // Dismisses the sheet after the gallery is launched. The picked image comes back
                // later through onActivityResult.
                choosePicDialog.dismiss();
            }
        });
    }

    /**
     * Both grant callbacks reopen the picture dialog, completing the click that
     * checkCameraPermission interrupted.
     */
    @Override
    public void onStoragePermissionGranted() {
        this.showChoosePicDialog(this, this.rootLayout);
    }

    @Override
    public void onStoragePermissionDenied() {
        this.showToast(this.getString(R.string.ruida_edu_want_get_the_album_tips));
    }

    @Override
    public void onCameraPermissionGranted() {
        this.showChoosePicDialog(this, this.rootLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is dropped before any request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // CHOOSE_REQUEST must match the request code passed to forResult in
            // showChoosePicDialog; if one is changed without the other, picked images are ignored.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. An empty or null selection leaves
                // compressPath unchanged and starts no upload.
                if (localMedias != null && localMedias.size() > 0) {
                    compressPath = localMedias.get(0).getCompressPath();
                    requestUploadUrl();
                }

                break;
        }

        // The superclass call is made after this class has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
