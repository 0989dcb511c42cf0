package com.obdera.dlplayer.studyrecord;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.obdera.dlconfig.app.AppConfig;
import com.obdera.dlplayer.studyrecord.entity.PlayRecordKeyItem;
import com.obdera.dlplayer.studyrecord.entity.RecordKeyItem;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * The player's local store of play records (where each video was left) and study records (the
 * watched time ranges of each video), kept until the server has them. synStatus 0 = not yet
 * uploaded, 1 = uploaded.
 */
public class StudyRecordDao {

    private static final String DB_NAME = "dlplayer_study_record.db";
    private static final int DB_VERSION = 1;
    static final String TABLE_PLAY = "play_record";
    static final String TABLE_STUDY = "study_record";

    private static volatile StudyRecordDao instance;

    private final SQLiteOpenHelper helper;

    private StudyRecordDao(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_PLAY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, videoId TEXT,"
                        + " cwareId TEXT, updateTime TEXT, nextBeginTime TEXT, cwareUrl TEXT, synStatus INTEGER DEFAULT 0,"
                        + " eduSubjectID TEXT, videoName TEXT, cwId TEXT, cwareName TEXT)");
                db.execSQL("CREATE TABLE " + TABLE_STUDY + " (guid TEXT PRIMARY KEY, uid TEXT, cwareID TEXT, videoID TEXT,"
                        + " recordJson TEXT, time TEXT, synStatus INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static StudyRecordDao getInstance() {
        if (instance == null) {
            synchronized (StudyRecordDao.class) {
                if (instance == null) {
                    instance = new StudyRecordDao(AppConfig.getContext().getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Play records matching the selection (a WHERE clause whose values the caller has escaped),
     * oldest update first; null when there are none.
     */
    public LinkedList<PlayRecordKeyItem> readPlayRecords(String selection) {
        LinkedList<PlayRecordKeyItem> list = new LinkedList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE_PLAY, null, selection, null, null, null, "updateTime ASC");
        try {
            while (cursor.moveToNext()) {
                PlayRecordKeyItem item = new PlayRecordKeyItem(
                        string(cursor, "uid"), string(cursor, "videoId"), string(cursor, "cwareId"),
                        string(cursor, "updateTime"), string(cursor, "nextBeginTime"), string(cursor, "cwareUrl"),
                        string(cursor, "synStatus"), string(cursor, "eduSubjectID"), string(cursor, "videoName"),
                        string(cursor, "cwId"));
                item.setCwareName(string(cursor, "cwareName"));
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list.isEmpty() ? null : list;
    }

    /** The play records as the JSON list that the server takes as "history". */
    public static String formatPlayRecords(LinkedList<PlayRecordKeyItem> records) {
        return new Gson().toJson(records);
    }

    /**
     * Marks the user's pending play records that were uploaded as uploaded; a record stored since the
     * upload read them stays pending.
     */
    public boolean markPlayRecordsSynced(String uid, LinkedList<PlayRecordKeyItem> uploaded) {
        ContentValues values = new ContentValues();
        values.put("synStatus", 1);
        int rows = 0;
        for (PlayRecordKeyItem item : uploaded) {
            rows += helper.getWritableDatabase().update(TABLE_PLAY, values, "synStatus = 0 and uid = ? and videoId IS ? and updateTime IS ? and nextBeginTime IS ?",
                    new String[]{uid, item.getVideoId(), item.getUpdateTime(), item.getNextBeginTime()});
        }
        return rows > 0;
    }

    /** Study records not yet uploaded, keyed by guid in the order they were written; null if none. */
    public LinkedHashMap<String, RecordKeyItem> readUnsubmittedStudyRecords() {
        LinkedHashMap<String, RecordKeyItem> map = new LinkedHashMap<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE_STUDY, null, "synStatus = ?", new String[]{"0"},
                null, null, "rowid ASC");
        try {
            while (cursor.moveToNext()) {
                RecordKeyItem item = new RecordKeyItem(string(cursor, "guid"), string(cursor, "uid"),
                        string(cursor, "cwareID"), string(cursor, "videoID"), string(cursor, "recordJson"));
                item.setTime(string(cursor, "time"));
                map.put(item.getGuid(), item);
            }
        } finally {
            cursor.close();
        }
        return map.isEmpty() ? null : map;
    }

    /** Marks one study record as uploaded. */
    public boolean markStudyRecordSynced(String guid) {
        ContentValues values = new ContentValues();
        values.put("synStatus", 1);
        return helper.getWritableDatabase().update(TABLE_STUDY, values, "guid = ?", new String[]{guid}) > 0;
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
