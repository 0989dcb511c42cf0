/*
 * Fixed-size dialog that tells the user whether they won a lucky-bag draw and shows the prize
 * image. The constructor fills the result text and image straight away. The close button hides the
 * dialog, and tapping the name-list area asks the listener, if one is set, to show the winners.
 */
package com.tortavo.qxcclasslivepluginsdk.view.fudai;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.image.ImageUtils;
import com.tortavo.classcommonlib.view.base.BaseParentDialog;
import com.tortavo.qxcclasslivepluginsdk.R;

public class FudaiSelfResultDialog extends BaseParentDialog {

    private TextView fudai_result;
    private ImageView fudaiImage;
    private TextView userNameListTv;
    private View fudai_close;
    public void setOnFudaiSelfResultDialog(OnFudaiSelfResultDialog onFudaiSelfResultDialog) {
        this.onFudaiSelfResultDialog = onFudaiSelfResultDialog;
    }

    private OnFudaiSelfResultDialog onFudaiSelfResultDialog;

    public FudaiSelfResultDialog(Context context, boolean isWin, String userNames, String winImage) {
        super(context);
        // Called after super(context), so it relies on the views being bound by then.
        showResult(isWin, userNames, winImage);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_fudai_selfresult;
    }

    @Override
    protected void initView() {
        fudai_result = (TextView) bindViewId(R.id.fudai_result);
        fudaiImage = (ImageView) bindViewId(R.id.fudai_image);
        userNameListTv = (TextView) bindViewId(R.id.fudai_usernamelist);
        fudai_close=(View) bindViewId(R.id.fudai_close);
        userNameListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFudaiSelfResultDialog!=null){
                    onFudaiSelfResultDialog.onUserListClick();
                }
            }
        });
        fudai_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // The size is 200 by 250 dp, converted to pixels; outside touches are ignored, leaving the
        // close button to dismiss it.
        setWidthAndHeight(DensityUtil.dp2px(mContext, 200), DensityUtil.dp2px(mContext, 250));
    }

    private void showResult(boolean ret, String userNames, String winImage) {
        // Starts with the winning text and swaps to the losing text when ret is false.
        String resultTips = "恭喜您，已中奖";
        if (!ret) {
            resultTips = "很遗憾，未中奖";
        }
        fudai_result.setText(resultTips);
        // An empty prize-image address falls back to the bundled lucky-bag drawable.
        if (!StringUtils.isEmpty(winImage)) {
            ImageUtils.loadImage(fudaiImage, winImage);
        } else {
            ImageUtils.loadImage(fudaiImage, R.drawable.fudai);
        }

    }

    public interface OnFudaiSelfResultDialog{
        void onUserListClick();
    }
}
