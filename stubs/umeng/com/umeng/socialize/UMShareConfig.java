// Stand-in for the Umeng share SDK (not served): share/login options.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }

    public boolean isNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
