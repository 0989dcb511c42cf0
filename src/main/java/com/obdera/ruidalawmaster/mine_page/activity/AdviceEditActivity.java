/*
 * Feedback screen that collects a feedback type, a text body, a phone number and up to four picked
 * or shot images, then submits them. On submit the click handler checks the input and either posts
 * the feedback at once or starts the image chain. That chain fetches one set of upload parameters,
 * uploads the selected images one at a time in list order, and joins the returned URLs with commas
 * before posting. The chain shares state in fields: selectedMedia, uploadIndex, uploadedUrls,
 * picParam, and the content, phone and adviceType captured at the click. Every failure step ends
 * in onSubmitError, and success ends in onSubmitSuccess, which closes the screen.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TaskScheduler;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.mine_page.adapter.FeedbackPicsAdapter;
import com.obdera.ruidalawmaster.mine_page.callback.UploadCallback;
import com.obdera.ruidalawmaster.mine_page.helper.FileUploader;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.UploadFileServerUrlData;
import com.obdera.ruidalawmaster.mine_page.screen.FeedBackEditActivity;
import com.obdera.ruidalawmaster.mine_page.widget.CloseableImageView;
import com.obdera.ruidalawmaster.mine_page.widget.GlideEngine;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户反馈
 */
public class AdviceEditActivity extends ActivityPresenter<FeedBackEditActivity> implements View.OnClickListener, PermissionCallback, CloseableImageView.OnUploadPicClickListener {

    /**
     * Adapter for the horizontal picture strip; it gets the whole selectedMedia list after each
     * pick and reports taps back through onClickUploadPic.
     */
    private FeedbackPicsAdapter picsAdapter;
    /**
     * How many more images the gallery may return; recomputed by resetPicLimit each time the photo
     * popup opens.
     */
    private int maxPicCount;
    //默认问题类型为 1 : 产品建议
    private String adviceType = "1";
    /**
     * Captured from the edit box at submit time, because onImageUploaded reads it later, after the
     * asynchronous uploads finish.
     */
    private String content;
    /**
     * Captured at submit time for the same reason as content.
     */
    private String phone;
    /**
     * Comma-joined URLs of the uploaded images, sent with the feedback; it stays empty when no
     * images are selected.
     */
    private String uploadedUrls = "";
    /**
     * Every image picked so far, from camera or gallery; results are appended, and uploads walk it
     * by index.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Opens this screen with no extras; it needs none, since the phone is prefilled from prefs.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AdviceEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Names the delegate class whose views, reached as delegate.*, this activity drives.
     */
    @Override
    protected Class<FeedBackEditActivity> getDelegateClass() {
        return FeedBackEditActivity.class;
    }

    @Override
    protected void initData() {
        // Wires the back, submit and call buttons to onClick, then the type group, the picture
        // list and the two text watchers.
        delegate.setClickListeners(this, R.id.iv_feed_edit_back, R.id.tv_submit_advice, R.id.tv_call_phone);
        delegate.adviceTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to the type code sent to the server, "1" to "4". An unlisted
                // id leaves the previous code in place.
                switch (checkedId) {
                    case R.id.product_advice_rb:
                        adviceType = "1";
                        break;
                    case R.id.system_bug_rb:
                        adviceType = "2";
                        break;
                    case R.id.complaint_rb:
                        adviceType = "3";
                        break;
                    case R.id.others_rb:
                        adviceType = "4";
                        break;
                }
            }
        });
        delegate.picsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        picsAdapter = new FeedbackPicsAdapter();
        picsAdapter.setUploadListener(this);
        delegate.picsRecyclerView.setAdapter(picsAdapter);
        delegate.picsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 12dp left gap before every picture item, including the first one.
                outRect.set(DensityUtil2.dpToPx(AdviceEditActivity.this, 12f), 0, 0, 0);
            }
        });
        delegate.feedbackContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Submit is enabled, at full alpha, only when both the content and the phone are
                // non-empty; otherwise it is disabled and dimmed to 0.3.
                if (charSequence.length() > 0 && !TextUtils.isEmpty(delegate.phoneEdit.getText().toString())) {
                    delegate.submitText.setAlpha(1f);
                    delegate.submitText.setEnabled(true);
                } else {
                    delegate.submitText.setAlpha(0.3f);
                    delegate.submitText.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The phone is prefilled before its watcher is attached, so this setText does not run that
        // watcher.
        delegate.phoneEdit.setText(PrefsFacade.getUserPhone());
        delegate.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This watcher only ever enables the button. Clearing the phone leaves the button
                // as it was, and the submit checks then reject an empty phone.
                if (charSequence.length() > 0 && !TextUtils.isEmpty(delegate.feedbackContentEdit.getText().toString())) {
                    delegate.submitText.setAlpha(1f);
                    delegate.submitText.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_feed_edit_back:
                finish();
                break;
            case R.id.tv_submit_advice:
                // Reads both fields into members, so the later upload chain submits exactly what
                // was checked here.
                content = delegate.feedbackContentEdit.getText().toString();
                phone = delegate.phoneEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.feed_back_context));
                    return;
                }
                // Content must be at least 10 characters; for example, 9 characters shows a toast
                // and stops.
                if (content.length() < 10) {
                    showToast(getString(R.string.mine_feedback_edit));
                    return;
                }
                // The phone check is on length only: it must be exactly 11 characters, and digits
                // are not verified.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showToast(getResources().getString(R.string.create_address_right_mobile_number));
                    return;
                }
                // Loading is shown here and hidden by the error and submit callbacks. An early
                // return in the feedback handleResponse, on an unparsable reply, leaves it
                // showing.
                delegate.showLoading();
                // With images, the upload chain runs first and submits at its end; without images
                // the feedback is posted now with the current uploadedUrls.
                if (selectedMedia.size() > 0) {
                    uploadImages();
                } else {
                    submitAdvice(adviceType, content, uploadedUrls, phone);
                }
                break;
            case R.id.tv_call_phone:
                // Asks for confirmation before leaving the app for the dialer.
                TwoButtonTipsPopWindow popWindow = new TwoButtonTipsPopWindow();
                popWindow.setContent(true, "提示", "即将打开系统电话应用", "取消", "确定", new ConfirmCancelCallback() {
                    @Override
                    public void onConfirm() {
                        // Dials the service number with ",3" appended; in a dial string a comma is
                        // a pause, so 3 is sent as an extension after connecting.
                        CommonUtil.dialWithExtension(AdviceEditActivity.this, getString(R.string.phone_ruida), ",3");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                popWindow.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns here, before super.onActivityResult is called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // CHOOSE_REQUEST is the gallery request and REQUEST_CAMERA the camera request, both set in
        // showPhotoPopup.
        // Results from both are appended to the existing selection, not replacing it.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            // The same call reads both results: the camera gives a single image and the gallery up
            // to maxPicCount.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);

            // A null or empty result leaves the selection and the adapter unchanged.
            if (localMedia != null && localMedia.size() > 0) {
                selectedMedia.addAll(localMedia);
                picsAdapter.setPictures(selectedMedia);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showImagePreview(Context context, CloseableImageView view) {
        // Opens a full-screen viewer from the tapped thumbnail, showing the URL stored on that
        // view.
        new com.lxj.xpopup.XPopup.Builder(context).asImageViewer(view.getIvUploadPic(), view.getUrl(), new XPopupImageLoader() {
            @Override
            public void loadImage(int position, Object uri, ImageView imageView) {
                // Integer.MIN_VALUE is Glide's original-size marker, so the preview loads at full
                // resolution and not at the view's size.
                com.bumptech.glide.Glide.with(imageView).load(uri).apply(new RequestOptions().override(Integer.MIN_VALUE)).into(imageView);
            }

            @Override
            public File getImageFile(Context context, Object uri) {
                return null;
            }
        }).show();
    }

    public void checkCameraPermission() {
        // Camera and storage are both needed. If either is missing, a rationale popup is shown on
        // rootLayout, and the reply comes back through onGranted, onGrantedAll or onDenied.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionManager.getInstance().with(this).hasPermissions(perms)) {
            showPhotoPopup(this);
        } else {
            PermissionManager.getInstance().requestPermissions(getString(R.string.ruida_edu_want_get_the_camera_and_store),
                    getString(R.string.ruida_edu_want_get_the_photo_tips), this,
                    perms).showAt(delegate.rootLayout);
        }
    }

    public void showPhotoPopup(Activity activity) {
        // Recomputes the remaining slots before the gallery is configured, so maxSelectNum
        // reflects the current selection.
        resetPicLimit();
        View view = LayoutInflater.from(this).inflate(R.layout.personal_center_camera_pop_window_layout, delegate.rootLayout, false);
        TextView camera_cancel_tv = view.findViewById(R.id.personal_center_camera_cancel_tv);
        TextView camera_tv = view.findViewById(R.id.personal_center_camera_tv);
        TextView photo_tv = view.findViewById(R.id.personal_center_camera_photo_tv);
        CustomPopupWindow popupWindow = new CustomPopupWindow(view, 0);
        popupWindow.setAnimationStyle(R.style.AnimBottomIn);
        popupWindow.showAtLocation(delegate.rootLayout, Gravity.BOTTOM, 0, 0);
        // Dims the window to 50% while the popup shows; the dismiss listener restores it however
        // the popup closes, whether by cancel or by either option.
        DensityUtil2.setWindowAlpha(this, 0.5F);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtil2.setWindowAlpha(activity, 1F);
            }
        });
        camera_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera takes a single image and is compressed, so getCompressPath is set for
                // the upload step.
                PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCompress(true)
                        .forResult(PictureConfig.REQUEST_CAMERA);
                popupWindow.dismiss();
            }
        });
        photo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery allows multiple images, capped at the remaining slot count, and also
                // compresses.
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(maxPicCount)
                        .isCompress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                popupWindow.dismiss();
            }
        });
    }

    private void resetPicLimit() {
        // 最多 4 张图片，减去已选的数量
        maxPicCount = 4;
        // Example: with 1 image already selected, maxPicCount becomes 4 - 1 = 3.
        maxPicCount = 4 - selectedMedia.size();
    }

    @Override
    public void onClickUploadPic(CloseableImageView imageView, boolean hasPic) {
        // A tile that already shows a picture opens the preview; an empty tile starts the
        // permission check and then the picker.
        if (hasPic) {
            showImagePreview(this, imageView);
        } else {
            checkCameraPermission();
        }
    }

    @Override
    public void onClickDelete(int position) {
    }

    @Override
    public void onGranted() {
        // Both permission grant callbacks lead straight to the photo popup.
        showPhotoPopup(this);
    }

    @Override
    public void onDenied() {
        // On denial only a toast is shown; the popup is not opened.
        showToast(getString(R.string.ruida_edu_want_get_the_photo_tips));
    }

    @Override
    public void onGrantedAll() {
        showPhotoPopup(this);
    }

    public void uploadImages() {
        // Resets the index and the URL list, so a repeated submit starts from the first image with
        // no URLs left over from a failed try.
        uploadIndex = 0;
        uploadedUrls = "";
        // The first request fetches the signing parameters (time, origin, securecode, server URL);
        // one fetched set is reused for every image upload.
        addDisposable(MineModel.getInstance().getData(MinePolicies.getUploadParam(), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException error) {
                delegate.hideLoading();
                uploadedUrls = "";
                // The toast codes tell failure stages apart: -3 for a request error with no
                // details, -1 for an unparsable reply and -2 for a reply with no picParam.
                showToast(error == null ? "获取上传头像地址失败,错误码 code = -3" : error.getMessage());
            }

            @Override
            public void onSuccess(Object s) {
                handleResponse((String) s);
            }

            public void handleResponse(String response) {
                UploadFileServerUrlData fileServerUrlData = JsonParser.fromJson(UploadFileServerUrlData.class, response);
                if (fileServerUrlData == null) {
                    delegate.hideLoading();
                    showToast("获取上传头像地址失败,错误码 code = -1");
                    return;
                }
                // Here success is the string code "1", while the feedback reply compares a numeric
                // code with 1.
                if (!TextUtils.equals(fileServerUrlData.getCode(), "1")) {
                    delegate.hideLoading();
                    showToast(fileServerUrlData.getMsg());
                    return;
                }
                UploadFileServerUrlData.picParamBean picParamBean = fileServerUrlData.getPicParam();
                if (picParamBean == null) {
                    delegate.hideLoading();
                    showToast("获取上传头像地址失败,错误码 code = -2");
                    return;
                }
                uploadNextImage(picParamBean);
            }
        }));
    }

    public void uploadImageFile(String filePah, UploadFileServerUrlData.picParamBean picParamBean) {
        // Builds the form fields from the shared parameter bean; only the file path differs
        // between images.
        Map<String, String> params = new HashMap<>();
        params.put("time", picParamBean.getTime());
        params.put("origin", picParamBean.getOrigin());
        params.put("securecode", picParamBean.getSecurecode());
        params.put("fileServerUrl", picParamBean.getFileServerUrl());

        FileUploader.upload(filePah, params, new UploadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                String url;
                try {
                    // parseUploadUrl throws on a bad reply. Catching that here stops the chain:
                    // later images are not uploaded and the feedback is not posted.
                    url = parseUploadUrl(response);
                } catch (RuntimeException e) {
                    onSubmitError(e.getMessage());
                    return;
                }
                onImageUploaded(url);
            }

            @Override
            public void onFailure() {
                // A failed upload also stops the chain and shows a generic failure message.
                onSubmitError("上传图片到服务器失败");
            }
        });
    }

    /**
     * This expects a JSON array whose first element holds a non-empty "url". On bad JSON or an
     * empty url it throws RuntimeException instead of returning, and the caller catches it.
     */
    public String parseUploadUrl(String response) {
        try {
            // Only the first element of the array is read; any further elements are ignored.
            JSONArray jsonArray = new JSONArray(response);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String uploadUrl = jsonObject.getString("url");
            if (uploadUrl == null || TextUtils.isEmpty(uploadUrl)) {
                throw new RuntimeException("图片服务器返回数据异常");
            }
            return uploadUrl;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("图片服务器返回数据异常");
        }
    }

    public void onSubmitSuccess(String result) {
        // The UI work goes through runOnUiThread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.hideLoading();
                showToast("提交成功，感谢您的反馈");
            }
        });
        // Closes the screen 500ms later, after the success toast has appeared.
        delegate.rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * The common error exit for both the upload chain and the submit: it hides the loading shown
     * at the click and shows the message.
     */
    public void onSubmitError(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.hideLoading();
                showToast(result);
            }
        });
    }

    /**
     * uploadIndex is the position of the image being uploaded within selectedMedia. It is reset
     * to 0 when uploadImages starts and increased as each image finishes.
     */
    int uploadIndex = 0;
    /**
     * Kept so uploadCurrentImage can reuse the bean fetched for the first image.
     */
    private UploadFileServerUrlData.picParamBean picParam;

    /**
     * Starts the chain at index 0, which matches uploadIndex just after uploadImages resets it,
     * and keeps the bean for later images.
     */
    public void uploadNextImage(UploadFileServerUrlData.picParamBean picParam) {
        this.picParam = picParam;
        TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the compressed path; both picker modes set isCompress(true).
                uploadImageFile(selectedMedia.get(0).getCompressPath(), picParam);
            }
        }, 0);
    }

    /**
     * Reads uploadIndex when the task runs, after onImageUploaded has advanced it.
     */
    private void uploadCurrentImage() {
        TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                uploadImageFile(selectedMedia.get(uploadIndex).getCompressPath(), picParam);
            }
        }, 0);
    }

    public void onImageUploaded(String uploadUrl) {
        // 拼接上传图片后返回的地址
        uploadedUrls = uploadedUrls + "," + uploadUrl;

        // Trace with 2 images: after index 0, 0 < 1, so it moves to index 1; after index 1, 1 < 1
        // is false, so it submits.
        if (uploadIndex < selectedMedia.size() - 1) {
            uploadIndex++;
            uploadCurrentImage();
        } else {
            // 全部图片上传完毕
            if (uploadedUrls.indexOf(",") == 0) {
                uploadedUrls = uploadedUrls.substring(1);
            }
            // Submits with the fields captured at the click, not with the current contents of the
            // edit boxes.
            submitAdvice(adviceType, content, uploadedUrls, phone);
        }
    }

    public void submitAdvice(String adviceType, String adviceContent, String uploadedUrls, String phone) {
        // With no network this hides the loading started by the submit click, shows a message and
        // returns.
        if (!NetworkUtils.isNetworkAvailable()) {
            onSubmitError("提交失败，请稍后再试~");
            return;
        }
        // Posts the type, the content, the comma-joined image URLs (possibly empty) and the phone
        // to the feedback endpoint.
        MineModel.getInstance().getData(MinePolicies.addFeedback(adviceType, adviceContent, uploadedUrls, phone), new CommonCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException error) {
                // A request error with no details falls back to the generic retry message.
                onSubmitError(error == null ? "提交失败，请稍后再试~" : error.getMessage());
            }

            @Override
            public void onSuccess(Object s) {
                handleResponse((String) s);
            }

            public void handleResponse(String response) {
                BaseBean feedbackResp = JsonParser.fromJson(BaseBean.class, response);
                if (feedbackResp == null) {
                    return;
                }
                // A numeric code of 1 means success; any other code shows the server's message.
                if (feedbackResp.getCode() != 1) {
                    onSubmitError(feedbackResp.getMsg());
                    return;
                }
                onSubmitSuccess(feedbackResp.getResult());
            }
        });
    }
}
