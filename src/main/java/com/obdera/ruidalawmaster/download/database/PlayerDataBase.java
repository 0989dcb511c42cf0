package com.obdera.ruidalawmaster.download.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;

/**
 * Raising version needs a migration; none is added to the builder, so a file of another version is
 * dropped and created again (fallbackToDestructiveMigration) instead of failing to open.
 */
@Database(entities = {VideoDownloadInfo.class, CourseCwareChapterBean.class,
        CourseWareVideoListBean.class,NextBeginTime.class,PlayerLearningAction.class}, version = 11,exportSchema = false)
public abstract class PlayerDataBase extends RoomDatabase {

    private static PlayerDataBase databaseInstance;
    private static final String DATABASE_NAME = "rd_law_media_db.db";

    // Synchronized so concurrent first calls build only one Room instance on the application
    // context.
    public static synchronized PlayerDataBase getInstance(){
        if (databaseInstance == null){
            // No main-thread queries are allowed, so the DAOs must be called from a worker such as
            // DBThreadUtil.
            databaseInstance = Room.databaseBuilder(BaseApplication.getInstance(),
                    PlayerDataBase.class,DATABASE_NAME).fallbackToDestructiveMigration().build();
        }
        return databaseInstance;
    }

    public abstract DownloadDao getDownloadDao();

    public abstract PlayerDao getPlayerDao();

    public abstract PlayerRecordDao getPlayerRecordDao();

    public abstract PlayerLearningActionDao getPlayerLearningActionDao();

}
