/*
 * Shows a full-width, bottom-anchored dialog around one EditText and reports each text change to a
 * listener. show opens the soft keyboard shortly after the window appears. A soft keyboard
 * observer dismisses the dialog once the keyboard reports as closed while isShow is true. Text
 * given through setText before onCreate is buffered in name and applied when the views are
 * created. dismiss always hides the keyboard and clears isShow before closing.
 */
package com.tortavo.classcommonlib.bookin;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.chatmodule.SoftKeyboardUtil;
import com.tortavo.classcommonlib.utils.DensityUtil;

public class BookInInputEditDialog extends Dialog {

    private Activity activity;
    private EditText edittext;
    private SoftKeyboardUtil.OnSoftKeyboardChangeListener onSoftKeyboardChangeListener;
    private InputMethodManager inputManager;
    private Context context;
    private OnInputEditDialogListener onInputEditDialogListener;
    /**
     * Bound to the looper of the thread that constructs the dialog; show's delayed keyboard
     * request runs there.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Set in showKeyboard and cleared in dismiss; the keyboard callback dismisses only while this
     * is true, so keyboard reports before the keyboard was requested are ignored.
     */
    private boolean isShow = false;
    /**
     * Holds text until the EditText exists; init copies it in and setText keeps it current.
     */
    private String name = "";


    /**
     * The public constructors set context and activity; the protected one leaves them null, so
     * showKeyboard and hideKeyboard would fail.
     */
    public BookInInputEditDialog(Context context) {
        super(context, R.style.InputDialog);
        this.context = context;
        this.activity = (Activity) context;
    }

    public BookInInputEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = (Activity) context;
    }

    protected BookInInputEditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnInputEditDialogListener(OnInputEditDialogListener onInputEditDialogListener) {
        this.onInputEditDialogListener = onInputEditDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so init and the window setup happen then, not at
        // construction.
        setContentView(R.layout.layout_bookininputedit_dialog);
        init();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);//设置窗口外点击消失
    }

    private void init() {
        edittext = findViewById(R.id.edittext_id);
        edittext.setText(name);
        edittext.setSelection(name.length());
        onSoftKeyboardChangeListener = new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                Thread.currentThread().getName();
                // A keyboard height no greater than the virtual bar height plus 10 counts as
                // closed; if getVirtualBarHeigh returns 48, any reported height up to 58 dismisses
                // the dialog.
                if (softKeybardHeight <= DensityUtil.getVirtualBarHeigh(context) + 10 && isShow) {
                    dismiss();
                }
            }
        };
        // context is null only through the protected constructor; the listener is still built, but
        // keyboard observation and the text watcher are skipped.
        if (context == null) {
            return;
        }
        SoftKeyboardUtil observer = new SoftKeyboardUtil();
        observer.observeSoftKeyboard((Activity) context, onSoftKeyboardChangeListener);
        // The watcher is added after the initial setText(name), so the buffered text is not
        // reported, but any later setText is reported like typing.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onInputEditDialogListener != null) {
                    onInputEditDialogListener.onTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs showKeyboard 10 ms after show returns, posted to the handler's looper, rather than
        // inside show itself.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 10);
    }

    public void showKeyboard() {
        // Set before focusing, so from here on a keyboard-closed report dismisses the dialog.
        isShow = true;
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        if (inputManager == null) {
            inputManager = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
        }
        if (context == null) {
            return;
        }
        showSoftKeyboard((Activity) context, edittext);
    }

    public static void showSoftKeyboard(Activity activity, View editText) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show even though the user did not explicitly
        // request the keyboard.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * This is a helper method to hide the keyboard.
     */
    public void hideKeyboard() {
        if (inputManager == null) {
            inputManager = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
        }
        // Compares the whole softInputMode value, so this early return happens only when it equals
        // SOFT_INPUT_STATE_HIDDEN with no adjust flags combined in.
        if (activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        }
        hideSoftKeyboard(activity, edittext);
    }

    /**
     * This is a helper method to hide the keyboard.
     */
    public static void hideSoftKeyboard(Activity activity, View editText) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
        // Hides whatever input method is attached to the EditText's window, using no extra flags.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away; clearing isShow stops later keyboard
        // reports from calling dismiss again.
        hideKeyboard();
        isShow = false;
        super.dismiss();
    }

    /**
     * null is stored as an empty string; if onCreate has not run yet, the text is only buffered
     * for init to apply.
     */
    public void setText(String name) {
        if (name == null) {
            name = "";
        }
        if (edittext != null) {
            edittext.setText(name);
            edittext.setSelection(name.length());
        }
        this.name = name;
    }

    public interface OnInputEditDialogListener {
        void onTextChange(String text);
    }
}
