/*
 * Accumulates an item type and keyed fields in insertion order, then creates a MultipleItemEntity
 * from them.
 */
package com.tortavo.classcommonlib.recycler;

import java.util.LinkedHashMap;

/**
 * Builds a {@link MultipleItemEntity}.
 */
public class MultipleEntityBuilder {

    private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

    public MultipleEntityBuilder() {
        // Clearing a map that was just created has no effect; the builder always starts empty.
        fields.clear();
    }

    public final MultipleEntityBuilder setItemType(int itemType) {
        // Stored under MultipleItemEntity.ITEM_TYPE, so a later setField with that key overwrites
        // it.
        fields.put(MultipleItemEntity.ITEM_TYPE, itemType);
        return this;
    }

    public final MultipleEntityBuilder setField(Object key, Object value) {
        fields.put(key, value);
        return this;
    }

    public final MultipleEntityBuilder setFields(LinkedHashMap<?, ?> map) {
        // Entries with keys that are already present are overwritten; a null map throws
        // NullPointerException.
        fields.putAll(map);
        return this;
    }

    public final MultipleItemEntity build() {
        // The entity copies the fields into its own map, so reusing this builder does not change
        // entities that were already built.
        return new MultipleItemEntity(fields);
    }
}
