/*
 * Holds the version check reply as plain fields with getters and setters and no logic of its own:
 * the top level carries code and msg, result wraps a Version, and Version carries the numbers,
 * text and download url of the release. Every setter stores its argument as given, so null or
 * out-of-range values pass through unchanged. An unset int reads back as 0 and an unset reference
 * as null. Only Version implements Serializable, so neither AppUpDate nor Result can go through
 * Java serialization.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

import java.io.Serializable;

/**
 * Reply of the version check: the newest published version of the app.
 */
public class AppUpDate {
    private int code;
    private String msg;
    /**
     * Null until set, so callers reaching getResult().getVersion() must check both levels.
     */
    private Result result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private Version version;

        public Version getVersion() {
            return version;
        }

        public void setVersion(Version version) {
            this.version = version;
        }

        /**
         * isForce 1 = the update cannot be skipped.
         */
        public static class Version implements Serializable {
            /**
             * An int, unlike the String version below, so it can be compared numerically without
             * parsing any version text.
             */
            private int versionCode;
            private String version;
            private String description;
            private String downUrl;
            /**
             * Defaults to 0 when never set, which is not 1, so a reply without this value reads as
             * an update that may be skipped.
             */
            private int isForce;

            public int getVersionCode() {
                return versionCode;
            }

            public void setVersionCode(int versionCode) {
                this.versionCode = versionCode;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }

            public int getIsForce() {
                return isForce;
            }

            public void setIsForce(int isForce) {
                this.isForce = isForce;
            }
        }
    }
}
