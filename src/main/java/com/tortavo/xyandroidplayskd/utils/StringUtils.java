/*
 * Counts occurrences of a pattern by how much removing them shortens the string.
 */
package com.tortavo.xyandroidplayskd.utils;

public class StringUtils {

    public static int countString(String src  , String find)
    {
        String str = src.replaceAll(find, "");//将find替换成空字符
        // find is a regex: countString("abcabc", "bc") gives (6-2)/2 = 2, and an empty find
        // divides by zero.
        return (src.length()-str.length())/find.length();
    }

}
