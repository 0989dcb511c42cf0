/*
 * Same null-safe emptiness check as CollectionUtils, taking any Collection though named for lists.
 */
package com.obdera.dlconfig.common.util;

import java.util.Collection;

/**
 * List helpers.
 */
public class ListUtils {

    private ListUtils() {
    }

    /** true for a null or empty list */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
