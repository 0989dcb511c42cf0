/*
 * Stores the last known note version of each page in app preferences, keyed by user, room,
 * document and page.
 */
package com.tortavo.classboardsdk.cloudnote;

import com.tortavo.classcommonlib.utils.storage.XYPreference;

/**
 * 描述：管理页面版本
 */
public class VersionManager {

    /**
     * Each preference key is this prefix followed by the four ids, joined with no separator.
     */
    private static String keyType = "cache_verion_note_";

    public static void saveVersion(String userId, String roomId, String docID, String docPageID, String version) {
        XYPreference.addCustomAppProfile(keyType + userId + roomId + docID + docPageID, version);
    }

    public static void delVersion(String userId, String roomId, String docID, String docPageID){
        XYPreference.removeAppProfile(keyType + userId + roomId + docID + docPageID);
    }

    public static String getVersion(String userId, String roomId, String docID, String docPageID) {
        String version = XYPreference.getCustomAppProfile(keyType + userId + roomId + docID + docPageID);
        // An empty stored value means no version was saved and is returned as "0", so callers can
        // always parse the result as a number.
        if ("".equals(version)) {
            version = "0";
        }
        return version;
    }
}
