/*
 * Wraps the two upload requests as RxJava Observables so callers can chain them. Each Observable
 * sends its request only when subscribed, and sends it again on every further subscription. The
 * network library's callback becomes either one onNext followed by onComplete, or one onError.
 * savePlayRecord reduces the reply to yes or no, while uploadStudyRecord passes the parsed reply
 * on for the caller to check its code.
 */
package com.obdera.dlplayer.studyrecord;

import com.obdera.dlplayer.studyrecord.entity.PlayRecordKeyItem;
import com.obdera.dlplayer.studyrecord.entity.RecordKeyItem;
import com.obdera.dlplayer.studyrecord.entity.ResponseBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.WeakHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Sends the player's stored records to the server: play records through the "next begin time"
 * request, study records one by one through the batch study-message request.
 */
public class StudyRecordRepository {

    /** Backup code of the study-message request (the JSON list form). */
    private static final int TYPE_STUDY_MESSAGE = 3;
    /**
     * Path sent together with the backup code to build the study-message request.
     */
    private static final String PATH_STUDY_MESSAGE = "/mapi/course/saveBatchMessageKaoyan";

    /**
     * Holds no state; the shared instance only starts requests.
     */
    private static final StudyRecordRepository INSTANCE = new StudyRecordRepository();

    private StudyRecordRepository() {
    }

    public static StudyRecordRepository getInstance() {
        return INSTANCE;
    }

    /** Emits true when the server took the play records (code 1), false otherwise. */
    public Observable<Boolean> savePlayRecord(final PlayRecordKeyItem item) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // The record's JSON goes to the network model, and the subscription ends only when
                // one of the callbacks below runs.
                PlayerNetModel.getInstance().getData(DataPolicyFactory.saveNextBeginTimePolicy(item.getPlayRecordJson()),
                        new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                // Network and API failures reach the subscriber as the
                                // ApiException itself.
                                emitter.onError(e);
                            }

                            @Override
                            public void onSuccess(String s) {
                                BaseBean bean = JsonParser.parse(BaseBean.class, s);
                                // A reply that can't be parsed, or any code other than 1, emits
                                // false rather than an error.
                                emitter.onNext(bean != null && bean.getCode() == 1);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * Uploads one study record; online is "1" while the user is still playing, "0" otherwise.
     * Emits the parsed reply (null body becomes an error).
     */
    public Observable<ResponseBean> uploadStudyRecord(final RecordKeyItem item, final String online) {
        return Observable.create(new ObservableOnSubscribe<ResponseBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ResponseBean> emitter) {
                // Form parameters: the record's JSON as studyVideoJson, fixed values for zbType
                // and type, and the caller's online flag.
                WeakHashMap<String, Object> params = new WeakHashMap<>();
                params.put("studyVideoJson", item.getRecordJson());
                params.put("zbType", "0");
                params.put("type", "cwareNew");
                params.put("online", online);
                StudyModel.getInstance().getData(StudyRequests.buildRequest(TYPE_STUDY_MESSAGE, PATH_STUDY_MESSAGE, params),
                        new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                emitter.onError(e);
                            }

                            @Override
                            public void onSuccess(String s) {
                                ResponseBean bean = JsonParser.parse(ResponseBean.class, s);
                                if (bean == null) {
                                    // An unparseable body becomes an error, so the subscriber
                                    // never receives null.
                                    emitter.onError(new IllegalStateException("unreadable reply"));
                                    return;
                                }
                                // Unlike savePlayRecord, the code is not judged here: a parsed
                                // reply is emitted whatever its code.
                                emitter.onNext(bean);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }
}
