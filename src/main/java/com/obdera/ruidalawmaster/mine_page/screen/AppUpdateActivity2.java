/*
 * Shows an update screen with no title bar whose picture is resized after layout and whose
 * progress bar is driven from outside through updateProgress. bindActivity must run before
 * updateProgress, because bindActivity is what stores the progress bar.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class AppUpdateActivity2 extends BaseMvpView {

    private ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_update_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    @Override
    public void bindActivity() {
        ImageView picImage = (ImageView) findView(R.id.app_update_pic_iv);
        progressBar = (ProgressBar) findView(R.id.app_update_start_download_progressBar);
        // Once laid out, make the picture half as tall as it is wide
        picImage.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = picImage.getLayoutParams();
                // getWidth is only meaningful after layout, hence the post; a 1080-pixel-wide
                // picture gets height 540, and integer division drops the half pixel of an odd
                // width.
                layoutParams.height = picImage.getWidth() / 2;
                picImage.setLayoutParams(layoutParams);
            }
        });
    }

    public void updateProgress(final int progress){
        // Posting to the bar's message queue lets a caller on a background thread report progress;
        // the value is captured when the call is made.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }
}
