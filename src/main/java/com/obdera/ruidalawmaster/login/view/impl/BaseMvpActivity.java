/*
 * Base activity of the old login screens. onCreate first gets and attaches a presenter, then
 * builds a vertical root with the title bar above a content frame. It then runs setLayout,
 * findViews, setListeners and initData in that order. setContentView is redirected into the frame,
 * so screens keep the title bar. Shared helpers give one lazily made waiting dialog and one
 * countdown timer per screen. onDestroy cancels both and detaches the presenter.
 */
package com.obdera.ruidalawmaster.login.view.impl;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.mvp.BasePresenter;
import com.obdera.mvp.Presenter;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.login.util.PasswordInputValidator;

/**
 * Base of the old login screens: a title bar above the layout, a presenter attached while the
 * screen lives, a waiting dialog, and fixed steps: layout, views, listeners, data.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {

    protected Context context;
    /**
     * Raw BasePresenter, so it can be attached to this activity whatever view type it expects.
     */
    protected BasePresenter presenter;
    protected BaseTitleBar titleBar;
    /** Checks the screen's password field; set up by screens that have one. */
    protected PasswordInputValidator validator;

    private FrameLayout contentFrame;
    private ProgressDialog loadingDialog;
    private CountDownTimer countDownTimer;

    /**
     * Unchecked because attachView is called on the raw presenter type.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        presenter = newPresenter();
        if (presenter == null) {
            // Used only when newPresenter gives none; a result that is not a BasePresenter leaves
            // the screen without a presenter.
            Presenter other = initPresenter();
            if (other instanceof BasePresenter) {
                presenter = (BasePresenter) other;
            }
        }
        if (presenter != null) {
            // Attached before the layout exists, so initData may already use the presenter.
            presenter.attachView(this);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = createTitleBar();
        if (titleBar != null) {
            root.addView(titleBar.getView());
        }
        contentFrame = new FrameLayout(this);
        // Height 0 with weight 1 lets the frame take all height left below the title bar.
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // super is used here because this class's own setContentView puts views into the frame
        // instead of the window.
        super.setContentView(root);

        // setLayout must set the layout, through the overridden setContentView, before findViews
        // looks up its views.
        setLayout();
        findViews();
        setListeners();
        initData();
    }

    /** The screen's presenter; screens may give it here or in {@link #initPresenter()}. */
    protected BasePresenter newPresenter() {
        return null;
    }

    /** The screen's presenter, for screens that give it under this name. */
    protected Presenter initPresenter() {
        return null;
    }

    protected abstract void setLayout();

    /**
     * A subclass returning null gets no title bar, and the frame fills the screen.
     */
    public BaseTitleBar createTitleBar() {
        return new TitleBar(this);
    }

    /** The screen's layout goes below the title bar. */
    @Override
    public void setContentView(int layoutResID) {
        // The frame is only created in onCreate, so a layout can be set only after that; a new
        // layout replaces the previous one.
        contentFrame.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    protected void findViews() {
    }

    protected void setListeners() {
    }

    protected void initData() {
    }

    /** Shows the waiting dialog. */
    protected void showLoadingDialog() {
        // Made on first use and not cancellable, so only code can close it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // Not shown on a finishing activity, and not shown twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Sets the waiting dialog's text; an empty text closes the dialog. */
    protected void setMessage(String message) {
        // Does nothing before the dialog was ever shown.
        if (loadingDialog == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            loadingDialog.setMessage(message);
        }
    }

    /** Tells the user something; the message is shown, the title names what it is about. */
    protected void showMessage(String title, String message) {
        // The message is preferred, and the title is the fallback; when both are empty nothing is
        // shown.
        String text = TextUtils.isEmpty(message) ? title : message;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the waiting dialog (as {@link #showLoadingDialog()}). */
    protected void showProgress() {
        showLoadingDialog();
    }

    /** Closes the waiting dialog when the text is empty, else shows the text in it. */
    protected void hideProgress(String message) {
        setMessage(message);
    }

    /** A dialog with a title and a message, closed by its button. */
    protected void showDialog(String message, String title) {
        if (isFinishing()) {
            return;
        }
        // Passing null as the button's listener just closes the dialog.
        new android.app.AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Same as {@link #startCountDown(TextView, long)}. */
    protected void countDown(TextView view, long millis) {
        startCountDown(view, millis);
    }

    /**
     * Counts down on the view (remaining seconds) and keeps it disabled meanwhile; at the end
     * the view gets its text back and can be tapped again.
     */
    protected void startCountDown(final TextView view, long millis) {
        if (view == null) {
            return;
        }
        // Only one countdown runs per screen; starting another cancels the running one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Saved before the ticks overwrite the text, so onFinish can restore it.
        final CharSequence originalText = view.getText();
        view.setEnabled(false);
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated: 4500 ms left shows "4s".
                view.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                view.setText(originalText);
                view.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped, so it does not update views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // An open dialog is dismissed, so it does not outlive its activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
