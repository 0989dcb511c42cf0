/*
 * Gives other apps access to a local file: on Android 7 and later through the host's FileProvider
 * plus grant flags, before that as a plain file Uri.
 */
package com.tortavo.classcommonlib.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * File Uris that other apps may open: content Uris of the SDK's file provider on Android 7+,
 * plain file Uris before.
 */
public class FileProviderCompat {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the host package name plus .qxcfileProvider. It must match a
            // provider declared in the manifest whose paths cover the file, or FileProvider
            // throws.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".qxcfileProvider", file);
        }
        return Uri.fromFile(file);
    }

    public static void setDataAndType(Intent intent, Uri uri, String type, boolean writeAble) {
        intent.setDataAndType(uri, type);
        // Grant flags apply only to content Uris, so older versions set just the data and type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
