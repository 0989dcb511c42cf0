/*
 * Player-side BaseModel that sends each request through the StudyClient singleton, choosing POST
 * or GET from the policy's data source. The single instance is built lazily by the holder class,
 * and its constructor fetches StudyClient once, so every call shares that client.
 */
package com.obdera.ruidalawmaster.player.model;

import io.reactivex.disposables.Disposable;

import com.obdera.ruidalawmaster.netlib.model.BaseModel;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.study_page.model.StudyClient;
import com.zhouyou.http.callback.CallBack;

/**
 * 播放器信息接口
 */
public class PlayerNetModel extends BaseModel {

    /**
     * Shared by every request; getNetData picks its POST or GET method on each call.
     */
    private StudyClient studyPageModel;

    public static PlayerNetModel getInstance() {
        return InstanceHolder.instance;
    }


    private PlayerNetModel() {
        studyPageModel = StudyClient.getInstance();
    }
    @Override
    protected Disposable getNetData(DataPolicy dataPolicy, CallBack request) {
        int source = dataPolicy.getDataSource();
        Disposable apiRequest = null;
        // 数据源 4、5、6 使用 POST，其余使用 GET
        if (source == 4 || source == 5 || source == 6){
            apiRequest = studyPageModel.postWithHost(dataPolicy, request);
        }else {
            apiRequest = studyPageModel.getWithHost(dataPolicy, request);
        }
        return apiRequest;
    }

    /**
     * 实现单例
     */
    private static class InstanceHolder {
        private static final PlayerNetModel instance = new PlayerNetModel();
    }
}
