/*
 * Each call to show builds a fresh AlertDialog from the given activity and texts and shows it at
 * once. Nothing is kept between calls, and the only action besides closing is handing the shop
 * address to whatever app can view it.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user a course must be bought before it can be studied; when the course has a shop
 * page, a button opens it.
 */
public class BuyCourseDialog {

    public void show(final Activity activity, String message, final String shopUrl, String courseName) {
        // A null or finishing activity gets no dialog, because showing a window on a closing
        // activity fails.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(courseName)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null);
        if (!TextUtils.isEmpty(shopUrl)) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Any failure to start the viewing activity, such as no app handling the
                        // address, is caught so the tap cannot crash; the dialog closes either
                        // way.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shopUrl)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        builder.show();
    }
}
