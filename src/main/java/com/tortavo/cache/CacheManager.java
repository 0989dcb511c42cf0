/*
 * Decides which cached playback directories to delete and reads cache limits from a stored JSON
 * config. The constructor resolves the live id and download path, then calls
 * ApiUtils.queryCacheGroup. On success it loads the config into isCache and cacheConfigList,
 * derives cacheMaxVal from free ROM, starts a background delete and then calls the callback. On
 * error it only calls the callback. Because startDel runs on its own thread, onResult can fire
 * before deletion finishes.
 */
package com.tortavo.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.androiddownloadsdk.utils.FileUtils;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.MemoryInfo;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.file.FileSizeUtil;
import com.tortavo.xyandroidplayskd.api.ApiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CacheManager {

    /**
     * Size bands built from the index1 to index3 config entries, in the order the parsed object
     * iterates its keys; initCacheMaxValue uses the first band that matches.
     */
    private List<CacheBean> cacheConfigList = new ArrayList<CacheBean>();

    /**
     * Stays true unless the config has a cache object with an on field; 1 keeps it true and any
     * other number turns it false.
     */
    private boolean isCache = true;

    /**
     * Stays 0 when bands exist but none contains the free size, and also when the group query
     * fails.
     */
    private double cacheMaxVal;

    private Context context;

    /**
     * delCache keeps the cache entry whose playid equals this live id.
     */
    private String id;

    /**
     * A play id's directory is path + playId, joined with no separator added.
     */
    private String path;

    private OnCacheManagerCallback onCacheManagerCallback;

    public CacheManager(Context context, String roomId, OnCacheManagerCallback onCacheManagerCallback) {

        this.context = context;
        this.id = TokenParse.getLiveId(roomId);
        this.path = ToolUtils.getDownPlayPath(context);
        this.onCacheManagerCallback = onCacheManagerCallback;

        ApiUtils.queryCacheGroup(roomId, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {
                // Order matters: initCacheMaxValue reads the bands that loadCacheConfig has just
                // filled.
                loadCacheConfig();
                initCacheMaxValue();
                // Returns at once, so onResult below does not wait for the deletion.
                startDel();

                if (onCacheManagerCallback != null) {
                    onCacheManagerCallback.onResult();
                }
            }

            @Override
            public void onError(int code, String message) {
                // No config is loaded here, so isCache keeps its default of true.
                if (onCacheManagerCallback != null) {
                    onCacheManagerCallback.onResult();
                }
            }
        });

    }

    public boolean isCache() {
        return isCache;
    }

    public void startDel() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                delCache();
            }
        }).start();
    }

    /**
     * While checkIsDelCache reports low space, each entry for another play id has its directory
     * deleted and is dropped, the current live id's entry is kept, and entries with an empty
     * playid are dropped. Once space suffices, the remaining entries are kept. An exception skips
     * the save, but directories already deleted stay deleted.
     */
    public void delCache() {
        try {
            JSONArray array = new JSONArray();
            JSONArray cacheArray = QXCCacheUtils.getCachePlayIds();
            if (cacheArray == null)
                return;
            for (int i = 0; i < cacheArray.size(); i++) {
                JSONObject object = cacheArray.getJSONObject(i);
                // Space is checked again for every entry, so deletion stops once enough space is
                // reported.
                if (checkIsDelCache()) {
                    String playId = object.getString("playid");
                    if (!StringUtils.isEmpty(playId)) {
                        if (playId.equals(id)) {
                            array.add(object);
                        } else {
                            FileUtils.deleteDir(path + playId, null);
                        }
                    }
                } else {
                    array.add(object);
                }

            }
            QXCCacheUtils.saveCachePlayIds(array);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each step uses integer division. Example: 1536 gives 1536/1024 = 1, so "1KB". 5,000,000
     * gives 4882 KB, then 4, then 400, printed as "4.0MB".
     */
    public String getPrintSize(long size) {
        // 如果字节数少于1024，则直接以B为单位，否则先除于1024，后3位因太少舍去
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        // 少于1024KB时以KB为单位，不带小数
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            size = size * 100;
            return String.valueOf((size / 100)) + "." + String.valueOf((size % 100)) + "MB";
        } else {
            // Here size is in whole megabytes. For example, 1536 becomes 1536*100/1024 = 150,
            // printed as 1 and 50, giving "1.50GB".
            size = size * 100 / 1024;
            return String.valueOf((size / 100)) + "." + String.valueOf((size % 100)) + "GB";
        }
    }

    /**
     * Returns true, meaning delete, when FileSizeUtil.isAvaiableSpace(2048) returns false.
     */
    private boolean checkIsDelCache() {
        return !FileSizeUtil.isAvaiableSpace(1024 * 2);
    }

    /**
     * An empty stored config leaves the defaults. A parse failure or a non-object index value
     * stops the loop, and bands already added are kept.
     */
    private void loadCacheConfig() {
        String config = QXCCacheUtils.getCacheConfig();
        if (StringUtils.isEmpty(config))
            return;
        try {
            JSONObject object = JSON.parseObject(config);
            initCache(object);
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                KLog.d("loadcacheconfig " + entry.getKey() + " " + entry.getValue());
                if (isIndexKey(entry.getKey())) {
                    CacheBean bean = new CacheBean((JSONObject) entry.getValue(), entry.getKey());
                    cacheConfigList.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        KLog.d(cacheConfigList.size() + "");
    }

    /**
     * Only these three exact keys become bands; the cache key is handled by initCache.
     */
    private boolean isIndexKey(String key) {
        if ("index1".equals(key) || "index2".equals(key) || "index3".equals(key)) {
            return true;
        }
        return false;
    }

    private void initCache(JSONObject object) {
        if (object == null)
            return;
        if (object.containsKey("cache")) {
            JSONObject cacheObject = object.getJSONObject("cache");
            if (cacheObject.containsKey("on")) {
                int key = cacheObject.getInteger("on");
                isCache = key == 1;
            }
        }
    }

    /**
     * Example: val 20 with an index2 band of min 16, max 32 and percent 0.1 gives 20 * 0.1 = 2.0.
     * An index1 band over the same range gives its size instead. With no bands at all the value is
     * 3.
     */
    private void initCacheMaxValue() {
        long available = MemoryInfo.getRomAvailableSize();
        double val = MemoryInfo.convertG(available);
        if (cacheConfigList == null || cacheConfigList.size() == 0) {
            cacheMaxVal = 3;
        } else {
            for (int i = 0; i < cacheConfigList.size(); i++) {
                CacheBean cacheBean = cacheConfigList.get(i);
                if (cacheBean.isIn(val)) {
                    if (!cacheBean.isScale) {
                        cacheMaxVal = cacheBean.value;
                    } else {
                        cacheMaxVal = val * cacheBean.value;
                    }
                    break;
                }
            }
        }
    }

    /**
     * One size band. An index1 band holds a fixed size and index2 and index3 bands hold a percent
     * of free space; any other key leaves min, max and value at 0, so isIn never matches.
     */
    class CacheBean {
        public double min;
        public double max;
        public double value;
        public boolean isScale = false;

        public CacheBean(JSONObject object, String key) {
            if ("index1".equals(key)) {
                value = object.getDouble("size");
                min = object.getDouble("min");
                max = object.getDouble("max");
                isScale = false;
            } else if ("index2".equals(key) || "index3".equals(key)) {
                isScale = true;
                value = object.getDouble("percent");
                min = object.getDouble("min");
                max = object.getDouble("max");
            }
        }

        /**
         * Half-open range: a value equal to min is inside the band, and a value equal to max is
         * outside it.
         */
        public boolean isIn(double val) {
            return val < max && val >= min;
        }

    }

    /**
     * Invoked from both the success and the error path of the group query.
     */
    public interface OnCacheManagerCallback {
        void onResult();
    }

}
