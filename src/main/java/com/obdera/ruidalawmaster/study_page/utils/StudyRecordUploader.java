/*
 * Records learning segments of course playback in the local PlayerDataBase and uploads them in
 * batches. setPosition stamps where and when a segment starts, and saveRecord turns that into a
 * pending row. saveRecord then inserts the row and calls upload on a TaskScheduler2 task. upload
 * takes an AtomicBoolean so at most one batch is in flight, and collectRecords marks the gathered
 * rows as uploaded while it builds the request. Depending on the server reply, the marked rows are
 * deleted or handed to the DAO for a later try. The flag is cleared on the early returns and at
 * the end of each reply handler.
 */
package com.obdera.ruidalawmaster.study_page.utils;

import android.text.TextUtils;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.PlayerLearningAction;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.player.model.entity.PlayerUpLoadRecord;
import com.obdera.ruidalawmaster.player.model.entity.RecordCware;
import com.obdera.ruidalawmaster.player.model.entity.RecordTips;
import com.obdera.ruidalawmaster.player.model.entity.UpLoadRecord;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class StudyRecordUploader {

    // 类型常量
    public static final int TYPE_BATCH_LIST = 3;

    // 状态常量
    public static final int STATE_UPLOADED = 1;
    /**
     * saveRecord writes rows as STATE_PENDING. collectRecords switches them to STATE_UPLOADED
     * while they wait for the server reply.
     */
    public static final int STATE_PENDING = 2;

    // 标志常量
    public static final String FLAG_TRUE = "1";
    public static final String FLAG_FALSE = "0";

    /**
     * Created lazily by getInstance. position and startTime live on this one instance, so all
     * callers share one current segment.
     */
    private static StudyRecordUploader instance;

    /**
     * Video position where the current segment starts, in the same unit as totalTime. setPosition
     * sets it and each saveRecord moves it back by 3.
     */
    public int position;
    /**
     * Wall-clock start of the current segment, in Unix seconds.
     */
    public long startTime;

    /**
     * True from the moment upload claims it until the reply handling (or an early return) releases
     * it.
     */
    private final AtomicBoolean uploading = new AtomicBoolean(false);

    private StudyRecordUploader() {
        // 单例模式
    }

    /**
     * Double-checked locking ensures only one thread creates the instance.
     */
    public static StudyRecordUploader getInstance() {
        // 双重检查锁定
        if (instance == null) {
            synchronized (StudyRecordUploader.class) {
                if (instance == null) {
                    instance = new StudyRecordUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Call this when a segment begins. It stores the video position and takes the wall-clock time
     * in seconds.
     */
    public void setPosition(int time) {
        position = time;
        startTime = System.currentTimeMillis() / 1000;
    }

    public void saveRecord(int position, float speed, int totalTime, String cWareID, String videoID) {
        // The segment start is the field set by setPosition, moved back 3 and clamped at 0, not
        // the position argument. The field keeps the new value, so repeated saveRecord calls
        // without setPosition move the start back another 3 each time.
        this.position = this.position - 3;
        if (this.position < 0) {
            this.position = 0;
        }

        // The end is the position argument plus 5, capped at totalTime. For example,
        // setPosition(2) then saveRecord(298, 1.0f, 300, …) gives start 2−3=−1→0 and end
        // 303>300→300.
        int endTime = totalTime;
        int tempEndTime = position + 5;
        if (tempEndTime <= totalTime) {
            endTime = tempEndTime;
        }

        final PlayerLearningAction learningAction = new PlayerLearningAction();
        learningAction.setUid(PrefsFacade.getUserToken());
        learningAction.setCwareID(cWareID);
        learningAction.setVideoID(videoID);
        learningAction.setSystimeStart(String.valueOf(startTime));
        learningAction.setSysTimeEnd(String.valueOf(System.currentTimeMillis() / 1000));
        learningAction.setVideoTimeStart(String.valueOf(this.position));
        learningAction.setVideoTimeEnd(String.valueOf(endTime));
        learningAction.setSpeed(String.valueOf(speed));
        learningAction.setUpdateTime(DateUtils.toDateTimeString(System.currentTimeMillis()));
        learningAction.setVideolenth(String.valueOf(totalTime));
        // A random UUID identifies this row, so collectRecords can change its state on its own.
        learningAction.setRecordRandom(UUID.randomUUID().toString());
        // New rows start pending so the next collectRecords picks them up.
        learningAction.setSynstatus(STATE_PENDING);
        learningAction.setZbType("0");

        // The insert and the following upload run on a background task, so database work stays off
        // the caller's thread; the upload runs only after the insert so the new row is included
        // (or left pending for a later upload while another one is in flight).
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                PlayerDataBase.getInstance().getPlayerLearningActionDao().insertPlayerAction(learningAction);

                upload(true);
            }
        }, 0L);
    }

    /**
     * Builds one RecordCware per row the first query returns for the user. Each has rangeStart
     * "0", rangeEnd set to the stored video length and an empty device id. It gets one RecordTips
     * for each row the DAO returns for the same courseware and video. Returns null only when the
     * first query gives null; otherwise the list may be empty.
     */
    public List<RecordCware> collectRecords() {
        // 查询同步状态为2的记录
        List<PlayerLearningAction> playerActions = PlayerDataBase.getInstance()
                .getPlayerLearningActionDao()
                .getPlayerActionForUid(PrefsFacade.getUserToken(), STATE_PENDING, STATE_UPLOADED);

        if (playerActions == null) {
            return null;
        }

        List<RecordCware> recordCwares = new ArrayList<>();

        for (int i = 0; i < playerActions.size(); i++) {
            PlayerLearningAction playerAction = playerActions.get(i);
            if (playerAction != null) {
                RecordCware recordCware = new RecordCware();
                recordCware.setCwareID(playerAction.getCwareID());
                recordCware.setDeviceID("");
                recordCware.setRangeEnd(playerAction.getVideolenth());
                recordCware.setRangeStart("0");
                recordCware.setVideoID(playerAction.getVideoID());
                recordCware.setZbType(playerAction.getZbType());

                List<RecordTips> recordTips = new ArrayList<>();
                List<PlayerLearningAction> videoActions = PlayerDataBase.getInstance()
                        .getPlayerLearningActionDao()
                        .getPlayerActionForVideoId(
                                PrefsFacade.getUserToken(),
                                playerAction.getCwareID(),
                                playerAction.getVideoID(),
                                STATE_PENDING,
                                STATE_UPLOADED
                        );

                // When the DAO gives null, recordTipses is left unset but the RecordCware is still
                // added.
                if (videoActions != null) {
                    for (int j = 0; j < videoActions.size(); j++) {
                        PlayerLearningAction videoAction = videoActions.get(j);
                        if (videoAction != null) {
                            RecordTips recordTip = new RecordTips();
                            recordTip.setP1(videoAction.getVideoTimeStart());
                            recordTip.setP2(videoAction.getVideoTimeEnd());
                            recordTip.setSp(videoAction.getSpeed());
                            recordTip.setTimeEnd(videoAction.getSysTimeEnd());
                            recordTip.setTimeStart(videoAction.getSystimeStart());

                            // Each row is marked STATE_UPLOADED as soon as it is collected, before
                            // any request is sent. The reply handlers later delete rows in that
                            // state or pass them to updatePlayActionStateForUnRead.
                            PlayerDataBase.getInstance()
                                    .getPlayerLearningActionDao()
                                    .updatePlayerActionState(
                                            STATE_UPLOADED,
                                            PrefsFacade.getUserToken(),
                                            videoAction.getCwareID(),
                                            videoAction.getVideoID(),
                                            videoAction.getRecordRandom()
                                    );

                            recordTips.add(recordTip);
                        }
                    }
                    recordCware.setRecordTipses(recordTips);
                }
                recordCwares.add(recordCware);
            }
        }
        return recordCwares;
    }

    public void upload(boolean flag) {
        // Only one caller gets past this check. Any other returns at once, and its rows stay in
        // the table for a later upload.
        if (!uploading.compareAndSet(false, true)) {
            return;
        }
        // Collection runs before the network check, so by the offline return below the collected
        // rows are already in STATE_UPLOADED.
        List<RecordCware> allPlayerAction = collectRecords();
        if (allPlayerAction == null) {
            uploading.set(false);
            return;
        }

        WeakHashMap<String, Object> parameter = new WeakHashMap<>();
        int type;
        String path;

        // Batches of at least PlayerRecordUtil.VERSION courseware entries use type 4 with a
        // guidList payload to the ...BKaoyan path. Smaller batches use TYPE_BATCH_LIST with
        // studyVideoJson. Each type has its own callback class because the two replies parse into
        // different types.
        if (allPlayerAction.size() >= PlayerRecordUtil.VERSION) {
            type = 4;
            parameter.put("guidList", PlayerRecordUtil.toGuidListJson(allPlayerAction));
            path = "/mapi/course/saveBatchMessageBKaoyan";
        } else {
            type = TYPE_BATCH_LIST;
            parameter.put("studyVideoJson", PlayerRecordUtil.toVideoJson(allPlayerAction));
            path = "/mapi/course/saveBatchMessageKaoyan";
        }

        parameter.put("zbType", PlayerRecordUtil.UPLOAD_OFF);
        parameter.put("type", "cwareNew");
        // flag selects STATUS_ON or STATUS_OFF; saveRecord always passes true.
        parameter.put("online", flag ?
                PlayerRecordUtil.STATUS_ON : PlayerRecordUtil.STATUS_OFF);

        // Offline the request is not sent and no callback comes, so the next upload may start.
        if (!NetworkUtils.isConnected()) {
            uploading.set(false);
            return;
        }

        if (type == TYPE_BATCH_LIST) {
            class UploadCallback extends CommonCallBack {
                @Override
                public void onStart() {
                    // 空实现
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                public void handleResponse(String response) {
                    UpLoadRecord upLoadRecord = JsonParser.fromJson(UpLoadRecord.class, response);
                    // A reply that does not parse, or has no finalList, releases the flag without
                    // touching the rows, leaving them in STATE_UPLOADED.
                    if (upLoadRecord == null) { uploading.set(false); return; }

                    UpLoadRecord.FinalListBean finalListBean = upLoadRecord.getFinalList();
                    if (finalListBean == null) { uploading.set(false); return; }

                    TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A finalList code of 1 (the same number as STATE_UPLOADED) counts as
                            // success. In that case every row in STATE_UPLOADED for this user is
                            // deleted, including rows marked by this collection.
                            if (STATE_UPLOADED == finalListBean.getCode()) {
                                PlayerDataBase.getInstance().getPlayerLearningActionDao()
                                        .deletePlayActionForState(STATE_UPLOADED, PrefsFacade.getUserToken());
                            } else {
                                // Any other code keeps the rows and calls
                                // updatePlayActionStateForUnRead with STATE_PENDING and
                                // STATE_UPLOADED for this user.
                                PlayerDataBase.getInstance().getPlayerLearningActionDao()
                                        .updatePlayActionStateForUnRead(STATE_PENDING, STATE_UPLOADED,
                                                PrefsFacade.getUserToken());
                            }
                            // The flag is released only after the database update has run on this
                            // task, so a new upload cannot collect rows while their state is still
                            // changing.
                            uploading.set(false);
                        }
                    }, 0L);
                }

                @Override
                public void onCompleted() {
                    // 空实现
                }

                @Override
                public void onError(com.zhouyou.http.exception.ApiException error) {
                    // Network or API errors call updatePlayActionStateForUnRead the same way as a
                    // failed code, then release the flag on the same task.
                    TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PlayerDataBase.getInstance().getPlayerLearningActionDao()
                                    .updatePlayActionStateForUnRead(STATE_PENDING, STATE_UPLOADED,
                                            PrefsFacade.getUserToken());
                            uploading.set(false);
                        }
                    }, 0L);
                }
            }

            StudyModel.getInstance().getData(StudyRequests.buildRequest(type, path, parameter), new UploadCallback());
        } else {
            class SingleUploadCallback extends CommonCallBack {
                @Override
                public void onStart() {
                    // 空实现
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((String) o);
                }

                public void handleResponse(String jsonStr) {
                    // A null parse result releases the flag without touching the rows.
                    PlayerUpLoadRecord record = JsonParser.fromJson(PlayerUpLoadRecord.class, jsonStr);
                    if (record == null) {
                        uploading.set(false);
                        return;
                    }

                    TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This reply carries its code as a string and counts as success only
                            // when it equals FLAG_TRUE, "1"; the delete and update then match the
                            // type-3 handler.
                            if (TextUtils.equals(FLAG_TRUE, record.getCode())) {
                                PlayerDataBase.getInstance().getPlayerLearningActionDao()
                                        .deletePlayActionForState(STATE_UPLOADED, PrefsFacade.getUserToken());
                            } else {
                                PlayerDataBase.getInstance().getPlayerLearningActionDao()
                                        .updatePlayActionStateForUnRead(STATE_PENDING, STATE_UPLOADED,
                                                PrefsFacade.getUserToken());
                            }
                            uploading.set(false);
                        }
                    }, 0L);
                }

                @Override
                public void onCompleted() {
                    // 空实现
                }

                @Override
                public void onError(com.zhouyou.http.exception.ApiException error) {
                    // Error handling is the same as in the type-3 callback: the DAO update first,
                    // then the flag is released.
                    TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PlayerDataBase.getInstance().getPlayerLearningActionDao()
                                    .updatePlayActionStateForUnRead(STATE_PENDING, STATE_UPLOADED,
                                            PrefsFacade.getUserToken());
                            uploading.set(false);
                        }
                    }, 0L);
                }
            }

            StudyModel.getInstance().getData(StudyRequests.buildRequest(type, path, parameter), new SingleUploadCallback());
        }
    }
}
