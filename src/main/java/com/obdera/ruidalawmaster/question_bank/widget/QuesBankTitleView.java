/*
 * Plain question-bank title bar. The constructor inflates its layout into a standalone view and
 * binds the background, the left text and the settings icon. getView hands that view out, and
 * getIvSetting exposes the settings button so callers can wire it.
 */
package com.obdera.ruidalawmaster.question_bank.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;

public class QuesBankTitleView extends BaseTitleView {

   private View view;
   private TextView tvObjective;
   private ImageView ivSetting;
   private RelativeLayout mBackLayout;

    public QuesBankTitleView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflates with the inherited mContext, so the base constructor must already have set it; the
     * view has no parent until a caller attaches the result of getView().
     */
    protected void initView() {
        view = View.inflate(mContext, R.layout.ques_bank_view_titlebar, null);
        mBackLayout =  view.findViewById(R.id.ques_bank_title_bar_bg);
        tvObjective = view.findViewById(R.id.ques_bank_left_tv);
        ivSetting = view.findViewById(R.id.ques_bank_bar_setting_iv);
    }

    @Override
    public View getView() {
        return view;
    }

    public ImageView getIvSetting() {
        return ivSetting;
    }
}
