/*
 * Prepares download folders and unpacks zip archives for downloaded replays. getDownloadPath picks
 * the storage root and builds the nested folder. unZip streams each archive entry into a
 * destination folder and refuses entries whose names would resolve outside it.
 */
package com.obdera.ruidalawmaster.living.utils;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Folders and unpacking for downloaded live replays.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * The folder root/dirName/subPath/name in the app's download storage (external files dir,
     * else internal files dir), created if missing.
     */
    public static String getDownloadPath(Context context, String dirName, String subPath, String name) {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback to internal files.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // Example: dirName "live", subPath "a" and name "b" give <root>/live/a/b.
        File dir = new File(new File(new File(root, dirName), subPath), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Unpacks the zip file into destDir. Entries that would land outside destDir are skipped.
     *
     * @return true when the whole archive was unpacked
     */
    public static boolean unZip(String zipPath, String destDir) {
        if (zipPath == null || destDir == null) {
            return false;
        }
        File zipFile = new File(zipPath);
        if (!zipFile.isFile()) {
            return false;
        }
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            return false;
        }
        ZipInputStream in = null;
        try {
            // The trailing separator makes the prefix check exact: with dest /x/out, an entry
            // resolving to /x/output/f shares the text but not the prefix "/x/out/".
            String destCanonical = dest.getCanonicalPath() + File.separator;
            in = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Canonical paths resolve ".." parts, so an entry named "../f" lands outside and
                // is skipped; the loop then goes on to the next entry.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                // Entries can arrive without their folder entries, so parents are made on demand.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    int n;
                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // copies one entry's bytes.
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    // Each output is closed per entry, even when a write fails.
                    os.close();
                }
            }
            return true;
        } catch (IOException e) {
            // Any I/O failure ends the unpacking with false; files already written are left in
            // place.
            return false;
        } finally {
            // Closing the zip stream also closes the file stream it wraps.
            closeQuietly(in);
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
