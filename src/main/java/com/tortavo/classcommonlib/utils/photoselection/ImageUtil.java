/*
 * Builds the system crop intent for a picked photo and maps a picked image's Uri to a file path.
 * The crop writes its result to the destination Uri rather than returning a bitmap, so the caller
 * reads that Uri when the result for requestCode arrives. getPath resolves file Uris and Uris
 * without a scheme directly, and resolves content Uris through a MediaStore DATA query.
 */
package com.tortavo.classcommonlib.utils.photoselection;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Crop intent and Uri-to-path helpers of the photo picker.
 */
public class ImageUtil {

    /**
     * aspectX and aspectY fix the crop frame's ratio, for example 1 and 1 for a square, while
     * width and height set the pixel size of the saved output.
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Grants the cropping activity read access to orgUri, which it may not otherwise be
        // allowed to open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // With return-data false, the cropped image goes only to desUri and is not passed back in
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * File path of a picked image; a file Uri gives its path, a content Uri is looked up.
     */
    public static String getPath(Context context, Uri uri) {
        return getFilePathByUri(context, uri);
    }

    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A null scheme is treated as a plain path, so a Uri parsed from /a/b.jpg returns
        // /a/b.jpg.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                // Only the DATA column is requested; an exception, a null or empty cursor, or a
                // missing column all lead to null, and the cursor is closed in every case.
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        // Any other scheme, such as http, returns the Uri's path part unchanged.
        return uri.getPath();
    }
}
