/*
 * Routes question-bank network requests. A single lazily created QuestionBankModel holds the
 * shared QuestionBankModelClient. When BaseModel asks it for data, it sends each DataPolicy as a
 * POST or a GET, chosen by the policy's data-source number.
 */
package com.obdera.ruidalawmaster.question_bank.model;

import io.reactivex.disposables.Disposable;

import com.obdera.ruidalawmaster.netlib.model.BaseModel;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.zhouyou.http.callback.CallBack;

public class QuestionBankModel extends BaseModel {

    private QuestionBankModelClient clientModel;

    private QuestionBankModel() {
        clientModel = QuestionBankModelClient.getInstance();
    }

    private static class InstanceHolder {
        private static final QuestionBankModel instance = new QuestionBankModel();
    }

    public static QuestionBankModel getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected Disposable getNetData(DataPolicy dataPolicy, CallBack httpRequest) {
        // Numbers 0–3, 8–10, 12, 13, 15, 16 and 40–42 go through postWithHost. Any other number,
        // such as 27 or 72, falls to getWithHost.
        switch (dataPolicy.getDataSource()) {
            case 2:
            case 3:
            case 0:
            case 1:
            case 12:
            case 13:
            case 15:
            case 16:
            case 40:
            case 41:
            case 42:
            case 9:
            case 10:
            case 8:{
                return clientModel.postWithHost(dataPolicy, httpRequest);
            }
            default:
                return clientModel.getWithHost(dataPolicy, httpRequest);
        }
    }
}
