/*
 * Builds the label lists once, in a static block, when the class is first used. A lookup by any
 * type number that isn't a key returns null.
 */
package com.tortavo.classcommonlib.chooseoption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Option labels of an in-class question, by question type: 0 true/false, 1 yes/no (always two
 * options), 2 letters, 3 numbers.
 */
public class QuestionData {

    public static final Map<Integer, List<String>> msgTypeMap = new HashMap<>();

    static {
        msgTypeMap.put(0, Arrays.asList("对", "错"));
        msgTypeMap.put(1, Arrays.asList("是", "否"));
        List<String> letters = new ArrayList<>();
        // Letters A to Z and numbers 1 to 26 give both lists 26 labels each.
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        msgTypeMap.put(2, letters);
        List<String> numbers = new ArrayList<>();
        for (int i = 1; i <= 26; i++) {
            numbers.add(String.valueOf(i));
        }
        msgTypeMap.put(3, numbers);
    }
}
