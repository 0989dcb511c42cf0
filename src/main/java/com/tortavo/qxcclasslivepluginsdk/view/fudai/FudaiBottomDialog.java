/*
 * Bottom sheet for a lucky-bag draw showing its image, description, participant count and
 * countdown, plus a join button whose look depends on whether the user has already joined.
 * initData fills the content and setIsOpen switches the joined state. Both end by redrawing the
 * button, which also reads the chat message stored by initData. Button taps are passed to the
 * listener only while the user has not joined.
 */
package com.tortavo.qxcclasslivepluginsdk.view.fudai;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.image.ImageUtils;
import com.tortavo.classcommonlib.view.base.BaseBottomPopDialog;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.utils.ToolUtils;

public class FudaiBottomDialog extends BaseBottomPopDialog {

    private ImageView fudaiImage;
    private TextView fudaiBtn;
    private TextView fudaiInfo;
    private TextView fudaiUserNum;
    private TextView fudaiTime;
    private String info;
    private String userNum;
    private String img;
    /**
     * True once the user has joined; it greys the button and makes taps do nothing.
     */
    private boolean isOpen;
    private String chatMsg;


    public void setOnFudaiBottomDialog(OnFudaiBottomDialog onFudaiBottomDialog) {
        this.onFudaiBottomDialog = onFudaiBottomDialog;
    }

    private OnFudaiBottomDialog onFudaiBottomDialog;

    public FudaiBottomDialog(Context mContext) {
        super(mContext);
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
        updateFudaiBtn();
    }

    public void updateUserNum(int userNum) {
        fudaiUserNum.setText(userNum + "人已参与");
    }

    public void initData(String img, String info, String chatMsg, String userNum) {

        // An empty image address falls back to the bundled lucky-bag drawable.
        if (!StringUtils.isEmpty(img)) {
            ImageUtils.loadImage(fudaiImage, img);
        } else {
            ImageUtils.loadImage(fudaiImage, R.drawable.fudai);
        }
        this.chatMsg=chatMsg;
        fudaiInfo.setText(info);
        fudaiUserNum.setText(userNum + "人已参与");
        // Stays cleared until updateTime or setTimeText supplies the countdown text.
        fudaiTime.setText("");
        updateFudaiBtn();
    }

    private void updateFudaiBtn() {
        if (isOpen) {
            fudaiBtn.setBackgroundResource(R.drawable.bg_fudai_btn_opened);
            fudaiBtn.setTextColor(Color.parseColor("#A9A9A9"));
            fudaiBtn.setText("参与成功，等待开奖");
        } else {
            fudaiBtn.setBackgroundResource(R.drawable.bg_fudai_btn_open);
            fudaiBtn.setTextColor(Color.parseColor("#ffffff"));
            // A non-empty chat message gives the comment-to-join label, and an empty or unset one
            // gives the one-tap label. If setIsOpen(false) runs before initData, the one-tap label
            // shows until initData stores the message.
            if(StringUtils.isEmpty(chatMsg)){
                fudaiBtn.setText("一键参与抽奖");
            }else {
                fudaiBtn.setText("发表评论 参与抽奖");
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_fudai;
    }

    @Override
    protected void initView() {
        fudaiImage = (ImageView) bindViewId(R.id.fudai_img);
        fudaiBtn = (TextView) bindViewId(R.id.fudai_btn);
        fudaiInfo = (TextView) bindViewId(R.id.fudai_info);
        fudaiUserNum = (TextView) bindViewId(R.id.fudai_usernum);
        fudaiTime = (TextView) bindViewId(R.id.fudai_time);
        fudaiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user has already joined, so the tap is swallowed and the listener is not
                // called.
                if (isOpen) {
                    return;
                }
                if (onFudaiBottomDialog != null) {
                    onFudaiBottomDialog.onOpenClick();
                }
            }
        });
    }

    public void updateTime(int sec) {
        fudaiTime.setText(ToolUtils.secToTime(sec));
    }

    public void setTimeText(String timeText) {
        fudaiTime.setText(timeText);
    }


    public interface OnFudaiBottomDialog {
        void onOpenClick();
    }
}
