/*
 * A content provider that holds no data: query, getType and insert return null, delete and update
 * report zero rows, and onCreate reports success. Its working part is buildUri, which forms
 * content URIs under the ruiDaEduProvider authority.
 */
package com.obdera.ruidalawmaster.app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class RuiDaEduUriProvider extends ContentProvider {
    private static final String SCHEME = "content";
    private static final String AUTHORITY = "ruiDaEduProvider";

    /**
     * Builds a content {@link Uri} for the given path.
     */
    public static Uri buildUri(String path) {
        return new Uri.Builder().authority(AUTHORITY).path(path)
                .scheme(SCHEME).build();
    }


    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
