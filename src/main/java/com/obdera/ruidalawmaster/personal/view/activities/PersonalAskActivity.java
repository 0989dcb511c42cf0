/*
 * Lets the user pick one of up to three question categories (live course, book, free course), type
 * a question and submit it through an AskPresenter. initData starts the presenter load, and the
 * result arrives in onServeAuthLoaded. That callback hides the categories the user cannot use and
 * picks the default selection. The click handlers keep the three selection booleans mutually
 * exclusive, and those booleans drive both the check icons and the type name and id that submitFaq
 * sends. A successful submit, or the clear button, empties the text and closes the screen.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.dlconfig.common.util.StringUtils;
import com.obdera.error.LoadError;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalUserServeAuthBean;
import com.obdera.ruidalawmaster.personal.presenter.impl.AskPresenter;
import com.obdera.ruidalawmaster.personal.util.KeyboardUtils;
import com.obdera.ruidalawmaster.personal.view.contract.PersonalView;

/**
 * @describe 我要提问
 */
public class PersonalAskActivity extends BaseActivity implements View.OnClickListener, PersonalView {

    private RelativeLayout liveLayout;
    private RelativeLayout bookLayout;
    private RelativeLayout freeCourseLayout;
    private ImageView liveSelectIcon;
    private ImageView bookSelectIcon;
    private ImageView freeCourseSelectIcon;
    private TextView clearButton;
    private TextView submitButton;
    private TextView charCountText;
    private EditText contentEdit;
    /**
     * Selection flags: after any row click or auth load at most one is true, and submitFaq falls
     * back to the free-course type when none is.
     */
    private boolean liveSelected;
    private boolean bookSelected;
    private boolean freeCourseSelected;

    /**
     * The base class stores this as presenter, and other methods cast it back to AskPresenter, so
     * both factory methods must keep returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createAskPresenter();
    }

    protected AskPresenter createAskPresenter() {
        return new AskPresenter();
    }

    @Override
    protected void bindContentView() {
        setContentView(R.layout.personal_activity_ask);
    }

    @Override
    protected void findViews() {
        liveLayout = findViewById(R.id.rl_live_layout);
        bookLayout = findViewById(R.id.rl_book_layout);
        freeCourseLayout = findViewById(R.id.rl_free_course_layout);
        liveSelectIcon = findViewById(R.id.iv_live_select);
        bookSelectIcon = findViewById(R.id.iv_book_select);
        freeCourseSelectIcon = findViewById(R.id.iv_free_course_select);
        clearButton = findViewById(R.id.tv_clear);
        submitButton = findViewById(R.id.tv_submit_faq);
        charCountText = findViewById(R.id.tv_char_count);
        contentEdit = findViewById(R.id.et_faq_content);
    }

    @Override
    protected void setListeners() {
        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        bookLayout.setOnClickListener(this);
        freeCourseLayout.setOnClickListener(this);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refreshes the counter after every edit, pastes included, from the current
                // length; typing "abc" fills the format string with 3.
                charCountText.setText(String.format(getString(R.string.personal_faq_char_count), editable.length()));
            }
        });
    }

    @Override
    protected void initData() {
        // Seeds the counter with 0 because afterTextChanged only fires once the text changes.
        charCountText.setText(String.format(getString(R.string.personal_faq_char_count), 0));
        titleBar.getTitleView().setText(getString(R.string.personal_i_want_to_ask));
        ((AskPresenter) presenter).loadData();
    }

    /**
     * Repaints all three icons from the flags, so callers only change the flags and then call this
     * once.
     */
    private void updateSelectionIcons() {
        if (liveSelected) {
            liveSelectIcon.setImageResource(R.drawable.personal_wytw_icon_selected);
        } else {
            liveSelectIcon.setImageResource(R.drawable.personal_wytw_icon_default);
        }
        if (bookSelected) {
            bookSelectIcon.setImageResource(R.drawable.personal_wytw_icon_selected);
        } else {
            bookSelectIcon.setImageResource(R.drawable.personal_wytw_icon_default);
        }
        if (freeCourseSelected) {
            freeCourseSelectIcon.setImageResource(R.drawable.personal_wytw_icon_selected);
        } else {
            freeCourseSelectIcon.setImageResource(R.drawable.personal_wytw_icon_default);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                // The clear button reuses the success path: it empties the input and closes the
                // screen without submitting anything.
                onSubmitSuccess();
                break;
            case R.id.tv_submit_faq:
                // Hides the keyboard before validating so the toast is not covered.
                KeyboardUtils.hide(this);
                // Whitespace-only input counts as empty and is rejected before anything is sent.
                if (StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    showToast(getString(R.string.personal_no_ask_content_tips));
                    return;
                }
                submitFaq();
                break;
            case R.id.rl_book_layout:
                // Clicking the row that is already selected changes nothing; otherwise that row
                // becomes the only selection.
                if (!bookSelected) {
                    liveSelected = false;
                    bookSelected = true;
                    freeCourseSelected = false;
                    updateSelectionIcons();
                }
                break;
            case R.id.rl_free_course_layout:
                if (!freeCourseSelected) {
                    liveSelected = false;
                    bookSelected = false;
                    freeCourseSelected = true;
                }
                // Unlike the other two rows, this repaints even when the row was already selected,
                // which leaves the icons as they were.
                updateSelectionIcons();
                break;
            case R.id.rl_live_layout:
                if (!liveSelected) {
                    liveSelected = true;
                    bookSelected = false;
                    freeCourseSelected = false;
                    updateSelectionIcons();
                }
                break;
        }
    }

    /**
     *提交提问
     */
    private void submitFaq() {
        // Free course is the default pair; a live or book selection overrides both values, e.g.
        // liveSelected gives "58" and bookSelected gives "60", and since the flags are exclusive
        // at most one override applies.
        String typeName = "免费课程";
        String typeId = "59";
        if (liveSelected) {
            typeName = "直播课程";
            typeId = "58";
        }
        if (bookSelected) {
            typeName = "图书";
            typeId = "60";
        }
        ((AskPresenter) presenter).submit("1", typeName, typeId, contentEdit.getText().toString().trim(), "");
    }

    /**
     * Launches the screen with no extras; the categories come later from the presenter load.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalAskActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onSubmitSuccess() {
        contentEdit.setText("");
        finish();
    }

    @Override
    public void onServeAuthLoaded(PersonalUserServeAuthBean authBean) {
        // A null result leaves the row visibility and the flags as they are.
        if (authBean == null) {
            return;
        }
        // Picks the default by priority: live, then book, then free course. Live flag 0 with book
        // flag 1 shows and selects book, both flags 0 select free course, and live flag 1 selects
        // live whatever the book flag is.
        if (authBean.getLiveServeFlag() == 1) {
            liveLayout.setVisibility(View.VISIBLE);
            liveSelected = true;
        } else {
            liveLayout.setVisibility(View.GONE);
            liveSelected = false;
            //如果直播不显示那直接选中下一个
            if (authBean.getBookServeFlag() == 1) {
                bookLayout.setVisibility(View.VISIBLE);
                bookSelected = true;
            } else {
                bookLayout.setVisibility(View.GONE);
                bookSelected = false;
                freeCourseSelected = true;
            }
        }

        // Repeats the book visibility check because the live branch above never touches the book
        // row; live flag 1 with book flag 0 hides the book row here.
        if (authBean.getBookServeFlag() == 1) {
            bookLayout.setVisibility(View.VISIBLE);
        } else {
            bookLayout.setVisibility(View.GONE);
            bookSelected = false;
        }
        updateSelectionIcons();
    }

    /**
     * Load failures are ignored, so the rows keep their layout state and no flag is set.
     */
    @Override
    public void onLoadFail(LoadError error) {

    }
}
