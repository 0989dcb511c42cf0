/*
 * Supplies one shared QuestionBankModelClient, which JVM class initialization creates on the first
 * getInstance call; its request methods, such as postWithHost, come from BaseModelClient.
 */
package com.obdera.ruidalawmaster.question_bank.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModelClient;

public class QuestionBankModelClient extends BaseModelClient {

    private QuestionBankModelClient() {
    }

    private static class InstanceHolder {
        private static final QuestionBankModelClient instance = new QuestionBankModelClient();
    }

    public static QuestionBankModelClient getInstance() {
        return InstanceHolder.instance;
    }
}
