/*
 * Feedback form with no title bar that binds its advice-type radio group, picture list, content
 * and phone fields, submit label and root layout into public fields. Other code reads and wires
 * these fields after bindActivity has run; before that they are null.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class FeedBackEditActivity extends BaseMvpView {
    public RecyclerView picsRecyclerView;
    public EditText feedbackContentEdit;
    public EditText phoneEdit;
    public TextView submitText;
    public RadioGroup adviceTypeGroup;
    public RelativeLayout rootLayout;

    @Override
    public int getLayoutId() {
        return R.layout.feed_back_edit_activity;
    }

    @Override
    public void bindActivity() {
        adviceTypeGroup = (RadioGroup) findView(R.id.advice_type_rg);
        picsRecyclerView = (RecyclerView) findView(R.id.rv_pics);
        feedbackContentEdit = (EditText) findView(R.id.et_feedback_content);
        phoneEdit = (EditText) findView(R.id.et_feedback_phone);
        submitText = (TextView) findView(R.id.tv_submit_advice);
        rootLayout = (RelativeLayout) findView(R.id.root);
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
