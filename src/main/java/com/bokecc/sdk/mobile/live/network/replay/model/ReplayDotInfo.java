/*
 * Holds the marked points of a replay as a list of Dot entries, each a time offset with a
 * description. DotRequest always sets a list, possibly empty, while a new instance holds null
 * until set.
 */
package com.bokecc.sdk.mobile.live.network.replay.model;

/**
 * 回放打点信息
 */
public class ReplayDotInfo {
    private java.util.List<Dot> dots;

    public java.util.List<Dot> getDots() {
        return dots;
    }

    public void setDots(java.util.List<Dot> dots) {
        this.dots = dots;
    }

    public static class Dot {
        /**
         * 秒
         */
        private int time;
        private String desc;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

}
