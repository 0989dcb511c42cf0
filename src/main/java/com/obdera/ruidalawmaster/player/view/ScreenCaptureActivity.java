/*
 * Captures the screen and offers the picture for sharing. The screen opens with its launch time
 * and asks for screen-capture consent only if less than 500 ms have passed; otherwise it closes at
 * once. An approved result goes to the presenter, which later calls showCapturedBitmap to fill and
 * reveal the share panel. Closing, going back or refusing consent calls stopCapture, and any
 * onRestart finishes the screen.
 */
package com.obdera.ruidalawmaster.player.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obdera.core.CapturePayload;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.player.presenter.ScreenCapturePresenter;

public class ScreenCaptureActivity extends BaseActivity2 implements ScreenCaptureView, View.OnClickListener {

    protected ImageView pictureView;
    protected ImageView sharePictureView;
    protected ImageView closeView;
    /**
     * Panel holding the shared picture; showCapturedBitmap makes it visible and hideCaptureView
     * hides it.
     */
    protected View captureRootView;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * 启动Activity并保存时间
     */
    public static void start(Activity from, long currentTimeMillis) {
        if (from != null) {
            Intent intent = new Intent(from, ScreenCaptureActivity.class);
            // The launch time is stored under "is_mine" and compared in startCaptureIfRecent.
            intent.putExtra("is_mine", currentTimeMillis);
            from.startActivity(intent);
        }
    }

    @Override
    protected void onRestart() {
        // Any return to this screen after it was stopped closes it.
        super.onRestart();
        finish();
    }


    /**
     * 启动截屏Intent
     * <p>
     * 只有在Intent中保存的启动时间距今不足500毫秒时才请求截屏，否则直接finish该Activity
     */
    public void startCaptureIfRecent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            long currentMillis = System.currentTimeMillis();
            // A missing extra reads as 0, so the gap is large and the screen finishes. For
            // example, a launch at t checked at t+120 requests capture; one checked at t+600
            // finishes.
            long runMills = intent.getLongExtra("is_mine", 0);
            if (currentMillis - runMills < 500) {
                requestCapture();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.screencapture_activity_layout);
        // The freshness check runs as soon as the layout is set.
        startCaptureIfRecent();
    }

    @Override
    protected void initViews() {
        sharePictureView = (ImageView) findViewById(R.id.iv_share_pic);
        pictureView = (ImageView) findViewById(R.id.iv_show_picture);
        closeView = (ImageView) findViewById(R.id.iv_close);
        captureRootView = findViewById(R.id.rl_capture_root);
        findViewById(R.id.iv_share_wechat).setOnClickListener(this);

        findViewById(R.id.iv_share_circle).setOnClickListener(this);

        findViewById(R.id.iv_share_qq).setOnClickListener(this);

        closeView.setOnClickListener(this);
    }


    public void requestCapture() {
        // Below API 21 only a toast is shown and the screen stays open. Otherwise the system
        // consent screen is started with request code 10387, which onActivityResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(createCaptureIntent(), 10387);
        } else {
            showToast(getString(R.string.msg_not_capture));
        }
    }

    @TargetApi(21)
    private Intent createCaptureIntent() {
        // Returns null only below API 21, which requestCapture never reaches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaProjectionManager projectManager = (MediaProjectionManager) this.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            return projectManager.createScreenCaptureIntent();
        }
        return null;
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10387) {
            // Approval with data goes to the presenter. A cancel shows a toast, stops capture and
            // finishes. Other result codes are ignored.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ((ScreenCapturePresenter) presenter).onCaptureResult(resultCode, data);
            } else {
                if (resultCode == Activity.RESULT_CANCELED) {
                    showToast(getString(R.string.msg_refuse_capture));
                    ((ScreenCapturePresenter) presenter).stopCapture();
                    finish();
                }
            }
        }
    }



    @Override
    public void onClick(View v) {

        int vId = v.getId();
        switch (vId) {
            // The first two buttons call the same presenter share method with 0 and 1. The third
            // calls the other share method, and close finishes and stops capture.
            case R.id.iv_share_wechat:
                ((ScreenCapturePresenter) presenter).shareToWechat(this, 0);
                break;

            case R.id.iv_share_circle:
                ((ScreenCapturePresenter) presenter).shareToWechat(this, 1);
                break;

            case R.id.iv_share_qq:
                ((ScreenCapturePresenter) presenter).shareToQq(this);
                break;

            case R.id.iv_close:
                finish();
                ((ScreenCapturePresenter) presenter).stopCapture();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back also stops capture after the default handling.
        super.onBackPressed();
        ((ScreenCapturePresenter) presenter).stopCapture();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void showCapturedBitmap(Bitmap bitmap) {
        // Shows the bitmap in the share image and reveals the panel. pictureView is made visible
        // only on API 17 and above, but its background color is set on every version.
        sharePictureView.setImageBitmap(bitmap);
        captureRootView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            pictureView.setVisibility(View.VISIBLE);
        }
        pictureView.setBackgroundColor(getResources().getColor(R.color.trans_eb));
    }

    @Override
    public void handlePayload(CapturePayload capturePayload) {

    }

    @Override
    public void hideCaptureView() {
        captureRootView.setVisibility(View.GONE);
    }

    protected ScreenCapturePresenter createPresenter() {
        return new ScreenCapturePresenter();
    }

}
