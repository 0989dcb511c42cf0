/*
 * Full-height bottom sheet for entering a name, with an optional title passed to the constructor.
 * initViews starts Finish disabled and dimmed, and a text watcher enables it once the field has
 * any text. Finish passes the text to NameEditListener and then closes the sheet. The close icon
 * dismisses without reporting anything.
 */
package com.obdera.ruidalawmaster.pcenter.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class EditNameBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Has to be set with setListener before the sheet is shown, since onCreate checks it.
     */
    private NameEditListener listener;
    private String title;

    public EditNameBottomSheetDialog() {
    }

    public EditNameBottomSheetDialog(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        // A sheet the system recreated (rotation, restored process) has lost its title and its
        // listener, so it closes instead of dropping the entered name on Finish.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.edit_sale_name_dialog_bottom_sheet, null);
        dialog.setContentView(rootView);
        initViews(rootView);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // Sets the Material sheet container to fill the parent's height.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }


    private void initViews(View rootView) {
        ImageView closeView = rootView.findViewById(R.id.edit_sale_name_close_iv);
        TextView titleView = rootView.findViewById(R.id.edit_sale_name_title_tv);
        TextView finishView = rootView.findViewById(R.id.edit_sale_name_finish_tv);
        EditText nameEdit = rootView.findViewById(R.id.edit_sale_name_et);
        // A null or empty title leaves the title text from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Finish starts disabled because the field starts empty; the watcher below is what enables
        // it.
        finishView.setEnabled(false);
        finishView.setAlpha(0.2f);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is sent as typed, untrimmed; whitespace-only input gets through
                    // because the watcher only checks for zero length.
                    listener.onNameConfirmed(nameEdit.getText().toString());

                }
                // Dismiss runs whether or not a listener is set, so Finish always closes the
                // sheet.
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    finishView.setEnabled(true);
                    finishView.setAlpha(1.f);
                } else {
                    finishView.setEnabled(false);
                    finishView.setAlpha(0.2f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    public void setListener(NameEditListener listener) {
        this.listener = listener;
    }

    public interface NameEditListener {
        void onNameConfirmed(String name);
    }
}
