/*
 * Full-height bottom sheet for naming a template and picking its cover colour. The constructor's
 * name prefills the field, and a non-empty name switches the title to the edit wording. A radio
 * group maps each colour to a cover template key held in coverTemplate, and Finish hands the typed
 * name and that key to ModuleEditListener. onStart pins the sheet open at full height, so the
 * close icon's dismiss is how the user leaves it; Finish itself does not close the sheet.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class EditModuleBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Has to be set with setListener before the sheet is shown, because onCreate checks it.
     */
    private ModuleEditListener listener;
    private String moduleName;
    /**
     * Starts at the blue cover's key, which matches the blue button checked in initViews; the
     * checked-change listener changes it only on later selections.
     */
    private String coverTemplate = "spreadMuban_0";

    public EditModuleBottomSheetDialog() {
    }

    public EditModuleBottomSheetDialog(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        // A sheet the system recreated (rotation, restored process) has lost its name and its
        // listener, so it closes instead of offering a Finish that delivers nothing.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.edit_module_dialog_bottom_sheet, null);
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
            // MATCH_PARENT plus a large peek height of 3000 px puts the collapsed position at or
            // near the full height, so the sheet doesn't rest half-open.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(3000);

            // 再修改为展开状态
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // Keep the sheet expanded whatever state it moves to
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Each move away from expanded, including a user drag or a hide, is answered
                    // by forcing STATE_EXPANDED, so a swipe down can't shrink or close the sheet.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    if (newState == BottomSheetBehavior.STATE_SETTLING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }


    private void initViews(View rootView) {
        EditText editText = rootView.findViewById(R.id.edit_sale_module_name_et);
        // The text is set before the watcher is attached, so the prefilled name doesn't run
        // onTextChanged, and Finish keeps its layout state until the first edit.
        editText.setText(moduleName);
        TextView finishView = rootView.findViewById(R.id.edit_sale_module_finish_tv);
        TextView titleView = rootView.findViewById(R.id.edit_module_name_title_tv);
        if (!TextUtils.isEmpty(moduleName)) {
            titleView.setText("编辑模板");
        }
        ImageView closeView = rootView.findViewById(R.id.edit_module_name_close_iv);
        RadioGroup coverGroup = rootView.findViewById(R.id.edit_module_cover_rg);
        RadioButton isDefaultView = rootView.findViewById(R.id.edit_module_cover_blue_rb);
        // This button is checked before the group's listener is set, so checking it does not touch
        // coverTemplate.
        isDefaultView.setChecked(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text dims Finish to 20% and disables it. Any character, whitespace
                // included, enables it again, because isEmpty only checks for null or zero length.
                if (!TextUtils.isEmpty(s)) {
                    finishView.setAlpha(1.f);
                    finishView.setEnabled(true);
                } else {
                    finishView.setAlpha(0.2f);
                    finishView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the raw, untrimmed text with the cover key that is current at the
                    // moment of the tap.
                    listener.onModuleConfirmed(editText.getText().toString(), coverTemplate);
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        coverGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keys by colour: blue 0, yellow 1, green 2, red 3, purple 4; any other id leaves
                // the previous key in place.
                switch (checkedId) {
                    case R.id.edit_module_cover_blue_rb:
                        coverTemplate = "spreadMuban_0";
                        break;
                    case R.id.edit_module_cover_green_rb:
                        coverTemplate = "spreadMuban_2";
                        break;
                    case R.id.edit_module_cover_purple_rb:
                        coverTemplate = "spreadMuban_4";
                        break;
                    case R.id.edit_module_cover_red_rb:
                        coverTemplate = "spreadMuban_3";
                        break;
                    case R.id.edit_module_cover_yellow_rb:
                        coverTemplate = "spreadMuban_1";
                        break;
                }
            }
        });
    }

    public void setListener(ModuleEditListener listener) {
        this.listener = listener;
    }

    public interface ModuleEditListener {
        void onModuleConfirmed(String moduleName, String coverTemplate);
    }
}
