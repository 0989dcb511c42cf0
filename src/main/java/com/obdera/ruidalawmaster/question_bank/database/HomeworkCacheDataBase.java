/*
 * Opens the single Room database of cached paper records and hands out its DAO, building the
 * database on first use with the application context.
 */
package com.obdera.ruidalawmaster.question_bank.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obdera.ruidalawmaster.base.BaseApplication;

/**
 * Local cache of unfinished papers (table homework_local_cache). Raising the version without a
 * migration makes Room fail to open an existing database.
 */
@Database(entities = {QuestionPaperRecord.class}, version = 1, exportSchema = false)
public abstract class HomeworkCacheDataBase extends RoomDatabase {
    // Room uses this as the file name in the app's databases folder.
    private static final String DATABASE_NAME = "homework_cache_db" + ".db";
    private static HomeworkCacheDataBase instance;

    // Lazy process-wide singleton; synchronized so two threads cannot build two Room instances
    // over the same file.
    public static synchronized HomeworkCacheDataBase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(BaseApplication.getInstance(), HomeworkCacheDataBase.class, DATABASE_NAME)
                    .build();
        }
        return instance;
    }

    // Room supplies the implementation; it returns the same DAO object on every call.
    public abstract HomeworkLocalCacheDao getHomeworkDao();

    /**
     * Same DAO as getHomeworkDao.
     */
    public HomeworkLocalCacheDao getRecordDao() {
        return getHomeworkDao();
    }
}
