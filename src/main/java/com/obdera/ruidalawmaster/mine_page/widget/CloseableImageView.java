/*
 * An image slot with a delete badge that tracks whether a picture has been set. setUploadPic loads
 * a URL with Glide, shows the delete icon and sets isUpload. resetUpload hides the icon, clears
 * the flag and shows the upload placeholder. Taps are not acted on here: both icons forward to the
 * OnUploadPicClickListener.
 */
package com.obdera.ruidalawmaster.mine_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;

public class CloseableImageView extends RelativeLayout implements View.OnClickListener {

    private OnUploadPicClickListener listener;
    private ImageView ivDelete;
    private ImageView ivUploadPic;
    private boolean isUpload = false;
    private String url;
    public CloseableImageView(Context context) {
        super(context);
        initView(context);
    }

    public CloseableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CloseableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout is added to this view and inflate returns this view
        // itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_widget_closeable_imageview, this, true);
        ivUploadPic = (ImageView) inflate.findViewById(R.id.iv_upload_pic);
        ivDelete = (ImageView) inflate.findViewById(R.id.iv_delete);
        ivUploadPic.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        // The delete icon stays hidden until setUploadPic shows it.
        ivDelete.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Always reports index 0, so a listener serving several of these views cannot tell
                // them apart from this call alone.
                if (listener != null) listener.onClickDelete(0);
                break;

            case R.id.iv_upload_pic:
                // Passes isUpload so the listener can tell an empty slot from one that already
                // shows a picture.
                if (listener != null) listener.onClickUploadPic(this, isUpload);
                break;
        }
    }

    public ImageView getIvUploadPic() {
        return ivUploadPic;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only stores the string; the image, the delete icon and isUpload are left unchanged.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 上传图片
     *
     * @param url 图片路径
     */
    public void setUploadPic(String url) {
        this.url = url;
        ivDelete.setVisibility(VISIBLE);
        isUpload = true;
        RequestBuilder glide = Glide.with(ivUploadPic).load(url).centerCrop();
        glide.into(ivUploadPic);
        //设置可见
        setVisibility(VISIBLE);
    }

    /**
     * 重置图片
     */
    public void resetUpload() {
        // url keeps its last value after a reset; only the icon, the flag and the image change.
        ivDelete.setVisibility(GONE);
        isUpload = false;
        ImageUtils2.loadResourceImage(ivUploadPic, R.mipmap.button_shangchuan);
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setOnImageClickListener(OnUploadPicClickListener listener) {
        // A null argument leaves the current listener in place, so a listener cannot be removed
        // this way.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface OnUploadPicClickListener {

        /**
         * 点击了删除
         *
         * @param index
         */
        void onClickDelete(int index);

        /**
         * 点击了加号
         *
         * @param view
         * @param isUpload
         */
        void onClickUploadPic(CloseableImageView view, boolean isUpload);
    }
}
