/*
 * A bottom-anchored text input dialog that reports typing and button presses to an
 * EditTextListener and manages the soft keyboard. show(boolean) records whether existing text is
 * being edited, registers the dialog in PublicData.editDialog, shows it and clears the field for
 * new text. onCreate binds the views, and both it and show call open, which focuses the field and
 * requests the keyboard. Closing goes through dismiss, which hides the keyboard 50 ms later from a
 * Timer thread, using the stored context as an Activity.
 */
package com.tortavo.classwhiteboardview.doodle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tortavo.classwhiteboardview.R;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：简易编辑输入框
 */

public class EditDialog extends Dialog {

    private EditText edit_text;
    private TextView tv_left, tv_right;
    private Context context;

    private EditTextListener editTextListener = null;

    /**
     * Passed with every text change so the listener can tell editing existing text from new input.
     * Only show(boolean) sets it.
     */
    private boolean isChangeText;   //是否修改文本

    public EditDialog(Context context) {
        // Each constructor stores context, which dismiss later casts to Activity.
        super(context, R.style.MyDialog);
        this.context = context;
    }


    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected EditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init looks up the views. init ends by calling open.
        setContentView(R.layout.dialog_edittext);
        init();
        // Full width, content height and pinned to the bottom; setDialogLocation can later
        // override the gravity.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
    }

    private void init() {
        edit_text = (EditText) findViewById(R.id.edit_text);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editTextListener != null) {
                    editTextListener.onCancelButton();
                }
                dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editTextListener != null) {
                    // Confirm passes trimmed text, so "  hi " arrives as "hi". The cancel button,
                    // by contrast, only notifies the listener.
                    editTextListener.onPitchButton(edit_text.getText().toString().trim());
                }
                dismiss();
            }
        });

        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (editTextListener != null) {
                    // Receives the full untrimmed text on every change, including the reset done
                    // by show(false).
                    editTextListener.onTextChange(charSequence.toString(), isChangeText);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The Done key hides the keyboard and closes the dialog without calling
                // onPitchButton, so text confirmed this way is not reported as a confirm.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        open();
    }

    public void open() {
        // Does nothing until onCreate has bound the views. show(boolean) calls show() first, which
        // runs onCreate on the first show, so the field exists by then.
        if (edit_text == null) {
            return;
        }
        edit_text.requestFocus();
        edit_text.setFocusable(true);
        edit_text.setFocusableInTouchMode(true);
        // The 200 ms delay gives the dialog window time to gain focus before the keyboard is
        // requested. This runs on the UI thread.
        edit_text.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edit_text, 0);
                edit_text.setSelection(edit_text.getText().length());
            }
        }, 200);
        // An immediate keyboard request made alongside the delayed one above.
        InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInputFromInputMethod(edit_text.getWindowToken(), 0);
    }

    public void show(boolean isChangeText) {
        this.isChangeText = isChangeText;
        // This global reference is cleared only in cancel, not in dismiss.
        PublicData.editDialog = this;

        show();
        // When editing, the existing text is left in place. For new input, the field is emptied
        // and the hint is set instead.
        if (!isChangeText) {
            edit_text.setText("");
            edit_text.setHint("编辑");
        }
        // Runs on every show, because init's call happens only once, when onCreate runs.
        open();
    }

    public EditText getEditText() {
        return edit_text;
    }

    @Override
    public void cancel() {

        // If the views were never created, the reference is cleared but dismiss is not called.
        PublicData.editDialog = null;
        if (edit_text != null) {
            edit_text.clearFocus();
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A new Timer is made on each dismiss. The stored context must be an Activity, or the cast
        // throws on the Timer thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                hideKeyboard((Activity) context);
            }
        }, 50);


    }

    public void setEditTextListener(EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }

    public interface EditTextListener {
        void onPitchButton(String text);

        void onCancelButton();

        void onTextChange(String text, boolean isChangeText);
    }

    public void setDialogLocation(float x, float y) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Removes dimming and switches to top-left gravity, so x and y, truncated to int, become
        // offsets from the top-left origin.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        params.x = (int) x;
        params.y = (int) y;
        window.setAttributes(params);
    }


    public void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        int softKeyboardState = params.softInputMode;
        // Hides only when the activity's soft input mode is not STATE_HIDDEN and some view has
        // focus. HIDE_NOT_ALWAYS leaves a keyboard the user explicitly opened.
        if (softKeyboardState != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
