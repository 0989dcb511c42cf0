/*
 * Database operations on qx_cache_data: insert a bean, add a uid/data pair, read a uid's data and
 * delete a uid's rows.
 */
package com.obdera.ruidalawmaster.study_page.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QxCacheDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QxCacheDataBean bean);

    /**
     * Leaves exparam NULL and lets the id be assigned automatically.
     */
    @Query("INSERT INTO qx_cache_data (qxCacheUid, qxCacheData) VALUES (:qxCacheUid, :qxCacheData)")
    void insertData(String qxCacheUid, String qxCacheData);

    /**
     * Returns the data of at most the 100 lowest-id rows for the uid, oldest first.
     */
    @Query("SELECT qxCacheData FROM qx_cache_data WHERE qxCacheUid = :qxCacheUid order by id asc limit 100")
    List<String> queryDataByUid(String qxCacheUid);

    /**
     * Selects the same 100-lowest-id window as queryDataByUid. With 250 rows for a uid, a query
     * followed by this delete removes exactly the 100 rows read and leaves 150.
     */
    @Query("DELETE FROM qx_cache_data WHERE id in (SELECT id FROM qx_cache_data WHERE qxCacheUid = :qxCacheUid order by id asc limit 0,100)")
    void deleteByUid(String qxCacheUid);

}
