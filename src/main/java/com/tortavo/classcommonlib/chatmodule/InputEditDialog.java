/*
 * Bottom-anchored, full-width dialog that hosts an InputEditView, sets up two emoji pages and
 * forwards sent messages to OnInputEditDialogListener. Sends are throttled: after one goes
 * through, others are refused with a toast for sendDelayTime ms. show opens the keyboard 10 ms
 * after the dialog appears, showEmojView opens the emoji panel instead, and dismiss calls
 * regainView before closing. The inited callback fires at the end of onCreate, on the first show,
 * so the listener must be set before then to receive it.
 */
package com.tortavo.classcommonlib.chatmodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InputEditDialog extends Dialog {
    private InputEditView inputEditView;
    private Context context;
    private OnInputEditDialogListener onInputEditDialogListener;
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Milliseconds a send blocks further sends.
     */
    private int sendDelayTime = 2000;//发送消息间隔
    /**
     * Cleared after each forwarded send and restored by a delayed Runnable on handler.
     */
    private boolean isCanSendChat = true;//是否可以发送消息

    /**
     * The public constructors store context. init casts it to Activity, so the protected one leaves
     * it null and the cast yields a null activity.
     */
    public InputEditDialog(Context context) {
        super(context, R.style.InputDialog);
        this.context = context;
    }

    public InputEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected InputEditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnInputEditDialogListener(OnInputEditDialogListener onInputEditDialogListener) {
        this.onInputEditDialogListener = onInputEditDialogListener;
    }

    public InputEditView getInputEditView() {
        return inputEditView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must follow setContentView, since it finds input_editview in that content.
        setContentView(R.layout.layout_inputedit_dialog);
        init();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        if (onInputEditDialogListener != null) {
            onInputEditDialogListener.inited();
        }
    }

    private void init() {
        inputEditView = ((InputEditView) findViewById(R.id.input_editview));
        inputEditView.isHidenByKeyHiden = true;
        // A context that is not an Activity throws ClassCastException here.
        inputEditView.setActivity((Activity) context);
        // Closing the soft input closes the whole dialog.
        inputEditView.setOnCloseInputSoftListener(new InputEditView.OnCloseInputSoftListener() {
            @Override
            public void onClose() {
                InputEditDialog.this.dismiss();
            }
        });
        List<EmojsItem> emojsItems = new ArrayList<>();
        EmojsItem emojsItem = new EmojsItem(Constant.FACE_LIST,
                R.drawable.tab_face1, true, 3, 7);
        EmojsItem emojsItem2 = new EmojsItem(Constant.FACE_LIST2,
                R.drawable.tab_face2, false, 2, 4);
        emojsItems.add(emojsItem);
        emojsItems.add(emojsItem2);
        // Tabs follow list order: the 3 by 7 page with delete first, then the 2 by 4 page.
        inputEditView.initEmojData(getContext(), emojsItems);
        inputEditView.setOnSendMsgListener(new OnSendMsgListener() {
            @Override
            public void sendMessage(int type, String msg) {
                // E.g. a send at 0 ms is forwarded and blocks; one at 1500 ms gets the toast and
                // is dropped, not queued; after 2000 ms sending works again.
                if (isCanSendChat) {
                    if (onInputEditDialogListener != null) {
                        onInputEditDialogListener.onSendMessage(type, msg);
                    }
                    isCanSendChat = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isCanSendChat = true;
                        }
                    }, sendDelayTime);
                } else {
                    ToastUtils.showCenter(getContext(), "发送消息太频繁,请稍后");
                }
            }

            @Override
            public void sendError(int errorCode) {

            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Posting the call runs showKeyboard after show() has returned rather than inside it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputEditView != null) {
                    inputEditView.showKeyboard();
                }
            }
        }, 10);
    }

    @Override
    public void dismiss() {
        // regainView runs before the window closes; any exception from either call is printed and
        // swallowed, so dismiss does not throw.
        try {
            if (inputEditView != null) {
                inputEditView.regainView();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls super.show() directly, skipping the delayed keyboard request in show(), then opens the
     * emoji panel.
     */
    public void showEmojView() {
        super.show();
        if (inputEditView != null) {
            inputEditView.showEmojView();
        }
    }

    /**
     * onSendMessage gets only messages that pass the throttle; inited comes once content and views
     * are set up.
     */
    public interface OnInputEditDialogListener {
        public void onSendMessage(int type, String msg);

        public void inited();
    }
}
