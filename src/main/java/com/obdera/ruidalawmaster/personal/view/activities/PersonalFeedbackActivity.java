/*
 * Collects feedback text and contact details and passes the submission to a FeedbackPresenter. The
 * activity is its own TextWatcher and updates a character counter as the user types. Through the
 * FeedbackView contract it gives the presenter the trimmed field values and a clear-and-close
 * action. The submit button only calls the presenter's submit.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.error.LoadError;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.personal.presenter.impl.FeedbackPresenter;
import com.obdera.ruidalawmaster.personal.view.contract.FeedbackView;

public class PersonalFeedbackActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, FeedbackView {

    private EditText contentEdit;
    private EditText contactEdit;
    private TextView countText;
    private ImageView submitButton;

    @Override
    protected BasePresenter createPresenter() {
        return createFeedbackPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalFeedbackActivity.class);
        context.startActivity(intent);
    }

    protected FeedbackPresenter createFeedbackPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void bindContentView() {
        setContentView(R.layout.personal_activity_feedback);
        // The title is set here, right after the layout is inflated, instead of in initData.
        titleBar.getTitleView().setText(R.string.personal_complain);
    }

    @Override
    protected void findViews() {
        contentEdit = findViewById(R.id.et_content);
        contactEdit = findViewById(R.id.et_contact);
        countText = (TextView) findViewById(R.id.tv_count);
        // Shows 0 up front because the watcher only runs after the first edit.
        countText.setText(String.format(context.getString(R.string.personal_feedback_content_count), 0));
        submitButton = findViewById(R.id.iv_submit);
    }

    @Override
    protected void setListeners() {
        contentEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Uses the full new length, so deleting all the text shows 0 again.
        countText.setText(String.format(context.getString(R.string.personal_feedback_content_count), charSequence.length()));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_submit) {
            ((FeedbackPresenter) presenter).submit();
        }
    }

    @Override
    public String getContent() {
        // Returns trimmed text, so whitespace-only content reaches the presenter as an empty
        // string.
        return contentEdit.getText().toString().trim();
    }

    @Override
    public String getContact() {
        return contactEdit.getText().toString().trim();
    }

    @Override
    public void clearAndFinish() {
        // Empties both fields before closing the screen.
        contentEdit.setText("");
        contactEdit.setText("");
        finish();
    }

    @Override
    public void onLoadFail(LoadError error) {

    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
