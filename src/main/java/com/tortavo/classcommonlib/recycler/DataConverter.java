/*
 * Base class for turning a JSON string into a list of adapter rows. The JSON is supplied with
 * setJsonData and read by subclasses through getJsonData inside convert.
 */
package com.tortavo.classcommonlib.recycler;

import java.util.ArrayList;

/**
 * Turns raw data into adapter rows; subclasses fill {@link #ENTITES}.
 */
public abstract class DataConverter {

    /**
     * Shared result list that subclasses fill in convert; it keeps growing across calls until
     * clearData empties it.
     */
    protected final ArrayList<MultipleItemEntity> ENTITES = new ArrayList<>();
    private String mJsonData = null;

    public abstract ArrayList<MultipleItemEntity> convert();

    public DataConverter setJsonData(String json) {
        this.mJsonData = json;
        return this;
    }

    protected String getJsonData() {
        // Null and empty text are treated alike: both throw, so convert must not run before
        // setJsonData.
        if (mJsonData == null || mJsonData.isEmpty()) {
            throw new NullPointerException("DATA IS NULL!");
        }
        return mJsonData;
    }

    public void clearData() {
        ENTITES.clear();
    }
}
