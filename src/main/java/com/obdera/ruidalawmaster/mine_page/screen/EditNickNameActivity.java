/*
 * Nickname editor without the shared title bar: it wires its own back button, and other code
 * drives it through text watchers, the finish button's state and the delete icon's visibility. The
 * finish label starts dimmed and afterwards changes only through setFinishEnabled.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class EditNickNameActivity extends BaseMvpView {
    private EditText nickEdit;
    private TextView finishText;
    private ImageView deleteImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nick_name_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();

        findView(R.id.iv_nick_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        finishText = (TextView) findView(R.id.tv_edit_nick_finish);
        // Only the alpha is set here; the enabled state stays as the layout defines it until
        // setFinishEnabled is called.
        finishText.setAlpha(0.4f);
        nickEdit = (EditText) findView(R.id.et_edit_nick);
        deleteImage = (ImageView) findView(R.id.iv_delete_context);

    }

    public void setFinishEnabled(boolean isSubmit) {
        // Enabled always pairs with full opacity and disabled with 0.4, so the label's look
        // matches whether it accepts taps.
        if (isSubmit) {
            finishText.setEnabled(true);
            finishText.setAlpha(1);
        } else {
            finishText.setAlpha(0.4f);
            finishText.setEnabled(false);
        }
    }

    /**
     * Each call adds another watcher, and earlier ones stay attached.
     */
    public void addNickTextWatcher(TextWatcher watcher) {
        nickEdit.addTextChangedListener(watcher);
    }

    public void initContentViews() {
        // setText fires any attached TextWatcher, so the watchers see the cleared text.
        nickEdit.setText("");
    }

    public String getNick() {
        return nickEdit.getText().toString();
    }

    public void setDeleteVisible(boolean canEdit) {
        if (canEdit) {
            deleteImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the field's layout does not shift when it
            // hides.
            deleteImage.setVisibility(View.INVISIBLE);
        }
    }
}
