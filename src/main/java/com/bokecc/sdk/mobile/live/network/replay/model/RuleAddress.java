/*
 * Carries the url and host that ContentRoleRequest reads from the rule-address answer. Both are
 * null when the answer lacks them.
 */
package com.bokecc.sdk.mobile.live.network.replay.model;

/**
 * 分层数据规则地址
 */
public class RuleAddress {
    /**
     * 规则文件地址
     */
    private String url;
    private String host;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

}
