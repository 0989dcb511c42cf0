/*
 * Lazily created singleton BaseModelClient, built inside the holder class on the first getInstance
 * call and used by StudyModel to send requests.
 */
package com.obdera.ruidalawmaster.study_page.model;

import com.obdera.ruidalawmaster.netlib.model.BaseModelClient;

public class StudyClient extends BaseModelClient {
    private StudyClient() {
    }

    public static StudyClient getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final StudyClient instance = new StudyClient();
    }
}
