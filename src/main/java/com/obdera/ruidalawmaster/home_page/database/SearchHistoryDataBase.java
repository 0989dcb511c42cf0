/*
 * A Room database for the search history table, reached through one lazily built process-wide
 * instance whose DAO does all reads and writes.
 */
package com.obdera.ruidalawmaster.home_page.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obdera.ruidalawmaster.base.BaseApplication;

public abstract class SearchHistoryDataBase extends RoomDatabase {

    private static final String DATABASE_NAME = "global_search_db.db";

    private static SearchHistoryDataBase databaseInstance;

    /**
     * synchronized so that concurrent first calls build only one database, created from the
     * application context.
     */
    public static synchronized SearchHistoryDataBase getInstance() {
        if (databaseInstance == null) {
            databaseInstance = Room.databaseBuilder(BaseApplication.getInstance(), SearchHistoryDataBase.class, DATABASE_NAME).build();
        }

        return databaseInstance;
    }

    public abstract SearchHistoryDao getSearchHistoryDao();
}
