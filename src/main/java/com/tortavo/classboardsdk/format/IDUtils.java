/*
 * Reads parts of shape ids in the form userId#userType#count. A null id gives "" for the user and
 * 0 for the type.
 */
package com.tortavo.classboardsdk.format;

/**
 * id构造: userId#userType#count
 */
public class IDUtils {

    public static String getUserId(String id) {
        if (id == null)
            return "";

        String[] arr = id.split("#");
        if (arr.length > 0) {
            return arr[0];
        }

        return "";
    }

    public static int getUserType(String id) {
        if (id == null)
            return 0;

        String[] arr = id.split("#");
        // The type is read only when at least three parts exist: "10000#1#12" gives 1, "10000#1"
        // gives 0, and a non-numeric part gives 0.
        if (arr.length > 2) {

            try {
                int type = Integer.parseInt(arr[1]);
                return type;
            } catch (Exception e) {
                return 0;
            }


        }

        return 0;
    }

}
