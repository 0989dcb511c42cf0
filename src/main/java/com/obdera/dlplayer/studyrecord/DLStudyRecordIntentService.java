/*
 * Uploads every unsubmitted study record when an intent arrives, provided the network is
 * available. StudyRecordDao.readUnsubmittedStudyRecords supplies the records keyed by string, and
 * each one is sent separately through StudyRecordRepository.uploadStudyRecord. A flatMap step
 * checks each response: it throws on a null response or any code other than 1, and only otherwise
 * calls markStudyRecordSynced with the record's guid before passing the response on. Errors end up
 * in the subscriber's onError, where they are only logged.
 */
package com.obdera.dlplayer.studyrecord;

import android.app.IntentService;
import android.content.Intent;

import com.obdera.dlconfig.app.AppConfig;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlplayer.studyrecord.entity.RecordKeyItem;
import com.obdera.dlplayer.studyrecord.entity.ResponseBean;
import com.obdera.framework.log.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.LinkedHashMap;

public class DLStudyRecordIntentService extends IntentService {

    private StudyRecordRepository repository = StudyRecordRepository.getInstance();

    public DLStudyRecordIntentService() {
        super("DLStudyRecordIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(AppConfig.getContext())){
            Logger.info("DLStudyRecordIntentService","onHandleIntent: 暂无网络 不执行查询上传学习轨迹逻辑");
            return;
        }

        LinkedHashMap<String, RecordKeyItem> linkedHashMap = StudyRecordDao.getInstance().readUnsubmittedStudyRecords();
        // Only null stops here; an empty map just runs the loop zero times.
        if (linkedHashMap == null){
            Logger.info("DLStudyRecordIntentService","onHandleIntent: 暂无未提交的学习记录");
            return;
        }

        for (String key : linkedHashMap.keySet()){
            Logger.info("DLStudyRecordIntentService","onHandleIntent: "+linkedHashMap.get(key).toString());
            // Declared final so the anonymous Function below can use it when marking the record.
            final RecordKeyItem item = linkedHashMap.get(key);
            // Each record gets its own chain and subscriber, so one failed upload does not stop
            // the others.
            repository.uploadStudyRecord(item,"0")
                    .flatMap(new Function<ResponseBean, Observable<ResponseBean>>() {
                        @Override
                        public Observable<ResponseBean> apply(ResponseBean responseBean) throws Exception {
                            // Throwing inside flatMap turns a null response into onError, which
                            // skips the marking step.
                            if (responseBean == null) {
                                Logger.info("DLStudyRecordIntentService", "onNext: responseBean null");
                                throw new Exception("onNext: responseBean null");
                            } else {
                                Logger.info("DLStudyRecordIntentService", "onNext: " + responseBean.toString());
                            }

                            // Only code 1 counts as accepted; any other code fails the chain with
                            // the server's message as the exception text.
                            if (responseBean.getCode() != 1){
                                throw new Exception(responseBean.getMsg());
                            }

                            // Marking happens inside the chain before the response is emitted, so
                            // onNext only ever sees records that were already marked.
                            StudyRecordDao.getInstance().markStudyRecordSynced(item.getGuid());
                            return Observable.just(responseBean);
                        }
                    }).subscribe(new Observer<ResponseBean>() {
                @Override
                public void onNext(ResponseBean responseBean) {
                    Logger.info("DLStudyRecordIntentService", "onNext: " + responseBean.toString());
                }

                @Override
                public void onError(Throwable e) {
                    // A failed or rejected record stays unmarked, and only the error text is
                    // logged.
                    Logger.error("DLStudyRecordIntentService", "onError: " + e.toString());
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
}
