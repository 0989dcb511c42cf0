/*
 * Builds the feedback form's title bar and two input fields, and exposes their text to whoever
 * submits it. bindActivity runs after the layout is inflated, since findView needs the views to
 * exist. It styles the right title text as a fixed-size button, then wires two TextWatchers. One
 * shows the clear icon while the phone field has text; the other switches the submit button on and
 * off with the content field. The two fields are kept so that getInputText can read them later.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * Feedback screen. The title-bar right text acts as the submit button and is enabled only while
 * the content box has text.
 */
public class FeedbackActivity2 extends BaseMvpView {

    /**
     * Both fields are assigned in bindActivity and are null until then, so getInputText must not
     * run before binding.
     */
    private EditText contentEdit;
    private EditText phoneEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_layout;
    }

    @Override
    public void bindActivity() {
        // The left title icon closes the hosting activity; it is the screen's only back action.
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        titleView.setTitle("意见反馈");
        final TextView rightTv = titleView.getRightTv();
        // The 60 and 32 are dp values. They go through DensityUtil2.dpToPx because setWidth and
        // setHeight take pixels.
        rightTv.setWidth(DensityUtil2.dpToPx(getActivity(), 60));
        rightTv.setHeight(DensityUtil2.dpToPx(getActivity(), 32));
        rightTv.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        rightTv.setBackgroundResource(R.drawable.common_radius_2dp_6620d674_shape);
        // Starts disabled with the faded background, matching the empty content box.
        rightTv.setEnabled(false);
        // setTextSize with a bare number uses sp units, so the 14 scales with the user's font-size
        // setting.
        rightTv.setTextSize(14);
        rightTv.setGravity(Gravity.CENTER);
        // The padding is cleared so the fixed 60x32 dp size centres the text.
        rightTv.setPadding(0, 0, 0, 0);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("反馈");
        // Declared final so that the anonymous listeners below can reach it.
        final ImageView deleteImage = (ImageView) findView(R.id.iv_delete_content);
        phoneEdit = (EditText) findView(R.id.et_feedback_phone);
        contentEdit = (EditText) findView(R.id.et_feedback_content);

        // The delete icon clears only the phone field, not the content.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });
        // This watcher fires on every edit, including the setText("") from the delete icon, so
        // clearing the field also hides the icon.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isEmpty treats both null and "" as empty, so the icon hides as the last
                // character is removed.
                if (!TextUtils.isEmpty(s)) {
                    deleteImage.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout while it is
                    // hidden.
                    deleteImage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled state and background always change together. Only whitespace still
                // counts as content.
                if (s.length() > 0) {
                    rightTv.setEnabled(true);
                    // Context.getDrawable(int) needs API level 21 or higher.
                    rightTv.setBackground(getActivity().getDrawable(R.drawable.common_radius_2dp_green_width_shape));
                } else {
                    rightTv.setBackground(getActivity().getDrawable(R.drawable.common_radius_2dp_6620d674_shape));
                    rightTv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Any id other than the phone field returns the content text.
     */
    public String getInputText(int editTextId) {
        // The content field is the fallback, so an unknown id still returns text rather than null.
        // Either branch returns "" for an empty field.
        if (editTextId == R.id.et_feedback_phone) {
            return phoneEdit.getText().toString();
        } else {
            return contentEdit.getText().toString();
        }
    }
}
