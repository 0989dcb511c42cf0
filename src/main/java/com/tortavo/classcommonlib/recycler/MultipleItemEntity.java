/*
 * Holds the data of one list row as an insertion-ordered map of keyed fields, with the row's view
 * type kept under the ITEM_TYPE key. Entities are created through MultipleEntityBuilder and can
 * still be changed afterwards with the setters.
 */
package com.tortavo.classcommonlib.recycler;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

/**
 * One row of a {@link MutipleRecyclerAdapter}: an item type plus any number of keyed fields.
 */
public class MultipleItemEntity implements MultiItemEntity {

    /**
     * Key of the view type in the field map; it shares the map with user fields.
     */
    public static final String ITEM_TYPE = "item_type";

    private final LinkedHashMap<Object, Object> multipleFields = new LinkedHashMap<>();

    /**
     * Copies the given fields, so the map passed in is not kept; a null map gives an entity with
     * no fields.
     */
    MultipleItemEntity(LinkedHashMap<Object, Object> fields) {
        if (fields != null) {
            multipleFields.putAll(fields);
        }
    }

    public static MultipleEntityBuilder builder() {
        return new MultipleEntityBuilder();
    }

    @Override
    public int getItemType() {
        Object type = multipleFields.get(ITEM_TYPE);
        // A missing type or a non-Integer value gives type 0, e.g. a String "2" stored under
        // ITEM_TYPE reads as 0.
        return type instanceof Integer ? (Integer) type : 0;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // result is assigned, and a missing key gives null.
        return (T) multipleFields.get(key);
    }

    public final LinkedHashMap<Object, Object> getFields() {
        // Returns the entity's own map, so changes made through it change the entity.
        return multipleFields;
    }

    public final MultipleItemEntity setField(Object key, Object value) {
        multipleFields.put(key, value);
        return this;
    }

    public final MultipleItemEntity setItemType(int itemType) {
        multipleFields.put(ITEM_TYPE, itemType);
        return this;
    }
}
