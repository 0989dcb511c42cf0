/*
 * A Room database holding the single qx_cache_data table. getInstance opens it lazily, once per
 * process, on the application context.
 */
package com.obdera.ruidalawmaster.study_page.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obdera.ruidalawmaster.base.BaseApplication;

@Database(entities = {QxCacheDataBean.class}, version = 1)
public abstract class QxCacheDataBase extends RoomDatabase {
    private static final String DATABASE_NAME = "qx_cache_data_db" + ".db";
    private static QxCacheDataBase instance;


    // synchronized so callers racing here on different threads all get the same one instance.
    public static synchronized QxCacheDataBase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(BaseApplication.getInstance(), QxCacheDataBase.class, DATABASE_NAME)
                    .build();
        }
        return instance;
    }

    public abstract QxCacheDataDao getDao();
}
