/*
 * One row of the qx_cache_data table: an auto-assigned id, a uid string that groups rows, a data
 * string and an extra parameter. Room reads and writes the columns through the getters and
 * setters.
 */
package com.obdera.ruidalawmaster.study_page.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "qx_cache_data")
public class QxCacheDataBean implements Serializable {
    /**
     * An id of 0 means the row is not stored yet: the insert binds it through nullif(?, 0), so
     * SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String qxCacheUid;
    private String qxCacheData;
    private String exparam;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQxCacheUid() {
        return qxCacheUid;
    }

    public void setQxCacheUid(String qxCacheUid) {
        this.qxCacheUid = qxCacheUid;
    }

    public String getQxCacheData() {
        return qxCacheData;
    }

    public void setQxCacheData(String qxCacheData) {
        this.qxCacheData = qxCacheData;
    }

    public String getExparam() {
        return exparam;
    }

    public void setExparam(String exparam) {
        this.exparam = exparam;
    }
}
