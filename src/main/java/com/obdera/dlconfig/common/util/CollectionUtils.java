/*
 * Static null-safe emptiness check for any Collection; null counts as empty instead of throwing.
 */
package com.obdera.dlconfig.common.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /** true for a null or empty collection */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
