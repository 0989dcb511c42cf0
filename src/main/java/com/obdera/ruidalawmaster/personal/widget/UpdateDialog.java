package com.obdera.ruidalawmaster.personal.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdera.dlupdate.UpdateManager;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.model.entity.AppUpDate;

/**
 * Offers the newer version the last update check found: its number and notes, "update" opens
 * the update page, "cancel" closes the dialog (not offered for a forced update).
 */
public class UpdateDialog extends Dialog {

    private final Context context;

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /** Builds the content from the version found; call once before the first show. */
    public void init() {
        setContentView(R.layout.personal_update_dialog);
        TextView versionText = (TextView) findViewById(R.id.tv_update_version);
        TextView contentText = (TextView) findViewById(R.id.tv_update_content);
        TextView confirmText = (TextView) findViewById(R.id.tv_update_confirm);
        TextView cancelText = (TextView) findViewById(R.id.tv_update_cancel);
        final AppUpDate.Result.Version version = UpdateManager.getLatestVersion();
        if (version != null) {
            versionText.setText(version.getVersion());
            contentText.setText(version.getDescription());
            if (version.getIsForce() == 1) {
                cancelText.setVisibility(View.GONE);
                setCancelable(false);
            }
        }
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (context instanceof Activity) {
                    UpdateManager.startUpdate((Activity) context);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Dims (alpha below 1) or restores the window of the activity under the dialog. */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
