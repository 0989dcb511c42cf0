/*
 * Static helpers that delete files or directory trees and create directory chains, reporting
 * success as a boolean instead of throwing.
 */
package com.obdera.dlconfig.common.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a directory with everything in it (or a single file).
     *
     * @return true when nothing is left at the path
     */
    public static boolean deleteDir(String path) {
        if (path == null) {
            return false;
        }
        return deleteDir(new File(path));
    }

    /**
     * A null or missing file already counts as deleted and returns true, whereas the String
     * overload gives false for null. Children are removed depth first with their results ignored;
     * if any stays, deleting the non-empty directory fails and false is returned.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return dir.delete();
    }

    /** Deletes the file at the path; true when no file is left there. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A missing file counts as success; File.delete removes a directory only when it is empty.
        return !file.exists() || file.delete();
    }

    /**
     * Makes a directory and any missing parents.
     *
     * @return true when the directory exists afterwards
     */
    public static boolean createDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Makes the directory at the path and any missing parents.
     *
     * @return true when the directory exists afterwards
     */
    public static boolean makeDirs(String path) {
        return createDir(path);
    }
}
