/*
 * Maps the reply that trades a room ID for an access token: result holds the token and a cover
 * image URL. Both strings stay null when unset, and result itself is null when the reply carries
 * none.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

import com.obdera.ruidalawmaster.app.event.ApiResponse;

/**
 * 根据房间ID获取直播/回放的 token(/learn/getTokenByRoomID)
 */
public class GetTokenBean extends ApiResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * 进入直播间或回放的 token
         */
        private String token;
        /**
         * 课件封面图
         */
        private String cwareImg;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCwareImg() {
            return cwareImg;
        }

        public void setCwareImg(String cwareImg) {
            this.cwareImg = cwareImg;
        }
    }
}
