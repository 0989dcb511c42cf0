// Stand-in for the APK channel reader (obfuscated com.h.a.a.i, a Walle/VasDolly-like library, not served): reads the channel from manifest meta-data or a META-INF/channel_* entry.
package com.h.a.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class i {
    private static final String[] META_KEYS = {"CHANNEL", "UMENG_CHANNEL", "BUGLY_APP_CHANNEL"};
    private static final String ENTRY_PREFIX = "META-INF/channel_";

    /** The channel this APK was packed for, or null when it carries none. */
    public static String a(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                for (String key : META_KEYS) {
                    Object v = meta.get(key);
                    if (v != null && !String.valueOf(v).isEmpty()) {
                        return String.valueOf(v);
                    }
                }
            }
            if (info.sourceDir != null) {
                ZipFile zip = new ZipFile(info.sourceDir);
                try {
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(ENTRY_PREFIX)) {
                            return name.substring(ENTRY_PREFIX.length());
                        }
                    }
                } finally {
                    zip.close();
                }
            }
        } catch (PackageManager.NameNotFoundException | IOException | RuntimeException e) {
            return null;
        }
        return null;
    }
}
