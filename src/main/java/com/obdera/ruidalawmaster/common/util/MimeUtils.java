/*
 * Maps a file's extension to a MIME type through Android's MimeTypeMap, and returns the wildcard
 * type whenever no type can be found.
 */
package com.obdera.ruidalawmaster.common.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * MIME type of a file from its extension, for ACTION_VIEW intents.
 */
public class MimeUtils {

    private MimeUtils() {
    }

    /** the type for the file's extension, or the generic binary type when unknown */
    public static String getMimeType(File file) {
        if (file == null) {
            return "*/*";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "*/*";
        }
        // Lower-cased with the ROOT locale so the lookup is case-blind: "Doc.PDF" looks up "pdf".
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // pdf is filled in by hand when the platform table has no entry for it.
        if (type == null && "pdf".equals(ext)) {
            type = "application/pdf";
        }
        return type == null ? "*/*" : type;
    }
}
