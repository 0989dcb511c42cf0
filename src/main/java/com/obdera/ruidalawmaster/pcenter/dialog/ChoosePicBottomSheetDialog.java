/*
 * Bottom sheet that offers to pick a picture from the album or to cancel. onCreate sets the style,
 * onCreateDialog inflates the content and wires it, and onStart sizes the sheet to its content.
 * Choosing the album reports to the optional AlbumChooseListener and then closes the sheet; cancel
 * only closes it.
 */
package com.obdera.ruidalawmaster.pcenter.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ChoosePicBottomSheetDialog extends BottomSheetDialogFragment {
    private AlbumChooseListener listener;

    public ChoosePicBottomSheetDialog() {
    }

    public ChoosePicBottomSheetDialog(String title) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, or the
        // BottomSheetDialog theme would not apply to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.edit_sale_info_album_pop_window_layout, null);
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
            // The Material bottom sheet container is the view whose height is set; WRAP_CONTENT
            // makes it as tall as its two options.
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void initViews(View rootView) {
        TextView cancelView = rootView.findViewById(R.id.edit_sale_info_album_cancel_tv);
        TextView chooseAlbumView = rootView.findViewById(R.id.edit_sale_info_album_tv);
        chooseAlbumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so it runs while the fragment is still
                // attached.
                if (listener != null) {
                    listener.onAlbumClick();
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(AlbumChooseListener listener) {
        this.listener = listener;
    }

    public interface AlbumChooseListener {
        void onAlbumClick();
    }

}
