/*
 * Singleton that fills request parameter maps for the download module. Every overload puts the
 * stored long-time value under ltime and a fresh random long under random. The String-keyed
 * overloads also set appFlag, and getParamsByVarParam(String) adds an empty pkey as well. The
 * int-keyed getParams returns null instead of a map. Each switch has only a default branch, so the
 * type argument does not change the result.
 */
package com.obdera.ruidalawmaster.download.model.params;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.BasePreferences;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.netlib.model.BaseParamsBuilder;

import java.util.Random;
import java.util.WeakHashMap;

/**
 * 下载参数绑定Builder
 */

public class DownloadParamsBuilder extends BaseParamsBuilder {
    /* 构造方法 - start */
    private static class BuilderHolder {
        private static final DownloadParamsBuilder INSTANCE = new DownloadParamsBuilder();
    }

    private DownloadParamsBuilder() {

    }

    public static DownloadParamsBuilder getInstance() {
        return BuilderHolder.INSTANCE;
    }
    /* 构造方法 - end */

    @Override
    public WeakHashMap<String, Object> getParams(String params, WeakHashMap<String, Object> entityParams) {
       BasePreferences basePreferences = BasePreferences.getInstance();
        String uid = basePreferences.getToken();
        String longTime = basePreferences.getLongTime();
        String version = CommonUtil.getAppVersionName(BaseApplication.appContext);
        // Writes into the caller's map and returns that same map, so any existing ltime, random or
        // appFlag entries are overwritten.
        entityParams.put("ltime", longTime);
        // A new Random is made on each call, and the value is sent as a decimal string that may be
        // negative.
        entityParams.put("random", String.valueOf(new Random().nextLong()));
        // appFlag is "1" here but "4" in getParamsByVarParam(String), so the two paths produce
        // different maps.
        entityParams.put("appFlag", "1");
        switch (params) {

            default:

                break;
        }

        return entityParams;
    }


    @Override
    public WeakHashMap<String, Object> getParams(int paramsType, WeakHashMap<String, Object> entityParams) {

        // Returns null rather than the passed map, so callers of this overload must handle null.
        return null;
    }

    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(String paramsType, String... params) {

        BasePreferences basePreferences = BasePreferences.getInstance();
        String uid = basePreferences.getToken();
        String longTime = basePreferences.getLongTime();
        // Builds a new map on every call; the varargs values are not read.
        WeakHashMap<String, Object> entityParams = new WeakHashMap<>();
        entityParams.put("ltime", longTime);
        entityParams.put("random", String.valueOf(new Random().nextLong()));
        entityParams.put("appFlag", "4");
        switch (paramsType) {

            default:
                break;
        }
        // pkey is put in unconditionally after the switch, with an empty value.
        entityParams.put("pkey", "");
        return entityParams;
    }
    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(int paramsType, String... params) {
        // Only ltime and random are set here, with no appFlag or pkey.
        WeakHashMap<String, Object> entityParams = new WeakHashMap<>();
        String longTime = BasePreferences.getInstance().getLongTime();
        String uid = BasePreferences.getInstance().getToken();
        entityParams.put("ltime", longTime);
        entityParams.put("random", String.valueOf(new Random().nextLong()));

        return entityParams;
    }
}
