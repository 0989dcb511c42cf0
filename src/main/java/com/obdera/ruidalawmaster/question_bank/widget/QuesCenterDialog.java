/*
 * Simple dialog with a title, a message and a single button. The constructor only stores the three
 * strings; onCreate sets the layout and writes them into the views; tapping the button dismisses
 * the dialog.
 */
package com.obdera.ruidalawmaster.question_bank.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

public class QuesCenterDialog extends Dialog {
    private TextView tvTitle,tvDialogContext,tvDialogCancel;
    private String titleName;
    private String content;
    private String cancelName;
    /**
     * The strings are applied in onCreate, which Dialog runs when it is first created or shown, so
     * none of the views exist before then.
     */
    public QuesCenterDialog(Context context,String titleName,String content,String cancelName) {
        super(context);
        this.titleName=titleName;
        this.content=content;
        this.cancelName=cancelName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_dialog_center_layout);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        tvTitle=findViewById(R.id.ques_center_tip_tv);
        tvDialogContext=findViewById(R.id.ques_dialog_content_tv);
        tvDialogCancel=findViewById(R.id.ques_dialog_cancel_tv);
        tvDialogContext.setText(content);
        tvTitle.setText(titleName);
        tvDialogCancel.setText(cancelName);
        // The single button only closes the dialog; there is no confirm action or result callback.
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
