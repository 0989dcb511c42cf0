/*
 * Singleton data model for the study page. getNetData picks the HTTP method from the policy's data
 * source and sends the request through the shared StudyClient, returning the Disposable so callers
 * can cancel it.
 */
package com.obdera.ruidalawmaster.study_page.model;

import io.reactivex.disposables.Disposable;

import com.obdera.ruidalawmaster.netlib.model.BaseModel;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.zhouyou.http.callback.CallBack;

/**
 * 学习页的数据请求处理
 */
public class StudyModel extends BaseModel {

    private StudyClient studyClient = StudyClient.getInstance();

    private StudyModel() {
    }

    public static StudyModel getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected Disposable getNetData(DataPolicy policy, CallBack request) {
        Disposable observable;
        // 数据源 3、4 走 POST，其余走 GET
        switch (policy.getDataSource()) {
            case 3:
            case 4:
                observable = studyClient.postWithHost(policy, request);
                break;
            // Any other data-source value, including unknown ones, is sent as GET.
            default:
                observable = studyClient.getWithHost(policy, request);
                break;
        }
        return observable;
    }

    /**
     * The JVM creates the instance only when the holder class is first loaded, on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final StudyModel instance = new StudyModel();
    }
}
