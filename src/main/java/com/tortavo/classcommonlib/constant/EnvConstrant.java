package com.tortavo.classcommonlib.constant;

/**
 * 环境的切换规定
 */
public class EnvConstrant {
    /**
     * 切换环境
     */
    public static final int TEST_ENV_TYPE = 0;//测试环境
    /**
     * The environment switch: only 0 (test) and 1 (online) are defined.
     */
    public static final int ONLINE_EVN_TYPE = 1;//线上环境

    /**
     * 环境类型
     */
    public static final int ONLINE_TYPE_HOME = 0;//在家学
    /**
     * These platform types use a separate numbering that also starts at 0, so they must not be
     * mixed up with the environment switch values.
     */
    public static final int ONLINE_TYPE_S1 = 1;//S1，网校
    public static final int ONLINE_TYPE_SAAS = 2;//SAAS,培训机构；
    public static final int ONLINE_TYPE_JR1 = 3;//JR1,留学机构；

    /**
     * This has the same value as ONLINE_EVN_TYPE.
     */
    public static final int SAAS_EVN_TYPE = 1;//线上环境
}
