/*
 * Uploads a user's unsynced play records as one batch when an intent arrives, taking the user id
 * from the "uid" extra. It stops with a log if the uid is empty, the network is down, or no
 * records are found. Otherwise it reads rows with synStatus 0 from StudyRecordDao, packs them into
 * one PlayRecordKeyItem with formatPlayRecords, sends it through
 * StudyRecordRepository.savePlayRecord, and on a true result passes the same list to
 * markPlayRecordsSynced.
 */
package com.obdera.dlplayer.studyrecord;

import android.app.IntentService;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.obdera.dlconfig.app.AppConfig;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlplayer.studyrecord.entity.PlayRecordKeyItem;
import com.obdera.framework.log.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.LinkedList;

public class DLPlayRecordIntentService extends IntentService {

    /**
     * The repository comes from a shared getInstance() and is fetched when the service object is
     * created.
     */
    private StudyRecordRepository repository = StudyRecordRepository.getInstance();

    public DLPlayRecordIntentService() {
        super("DLPlayRecordIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String uid = intent.getStringExtra("uid");

        if (TextUtils.isEmpty(uid)){
            Logger.error("DLPlayRecordIntentService","onHandleIntent: 获取播放记录uid不能为空");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(AppConfig.getContext())) {
            Logger.error("DLPlayRecordIntentService", "onHandleIntent: 暂无网络 不执行上传播放记录的操作");
            return;
        }

        // sqlEscapeString wraps the uid in single quotes and doubles any quote inside it, so the
        // uid stays a string literal in this where clause.
        final LinkedList<PlayRecordKeyItem> readPlayRecords = StudyRecordDao.getInstance().readPlayRecords(" synStatus = 0 and uid = " + DatabaseUtils.sqlEscapeString(uid));

        if (readPlayRecords == null || readPlayRecords.size() == 0) {
            Logger.info("DLPlayRecordIntentService", "DLPlayRecordIntentService readPlayRecords is null or readPlayRecords.size() is zero");
            return;
        }

        // Every selected record goes up together in this one item.
        PlayRecordKeyItem recordKeyItem = new PlayRecordKeyItem(uid,StudyRecordDao.formatPlayRecords(readPlayRecords));

        repository.savePlayRecord(recordKeyItem).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                // markPlayRecordsSynced is called only when the result is true, and its return
                // value is what gets logged; a false result is logged as is and nothing is marked.
                Logger.info("DLPlayRecordIntentService", "DLPlayRecordIntentService savePlayRecord result is " + (result ? StudyRecordDao.getInstance().markPlayRecordsSynced(uid, readPlayRecords) : result));
            }

            @Override
            public void onError(Throwable e) {
                // On error nothing is marked and the failure is only logged.
                Logger.info("DLPlayRecordIntentService", "DLPlayRecordIntentService savePlayRecord is fail because is " + e.toString());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }
}
