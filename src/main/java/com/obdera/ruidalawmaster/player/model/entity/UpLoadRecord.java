package com.obdera.ruidalawmaster.player.model.entity;

/**
 * 批量上传学习记录(/mapi/course/saveBatchMessageKaoyan)的返回
 */
public class UpLoadRecord {

    private FinalListBean finalList;

    public FinalListBean getFinalList() {
        return finalList;
    }

    public void setFinalList(FinalListBean finalList) {
        this.finalList = finalList;
    }

    public static class FinalListBean {
        /**
         * 1 为保存成功
         */
        private int code;
        private String msg;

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
    }
}
