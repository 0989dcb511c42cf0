/*
 * Turns the replay mark data into one DotTagBean per tag type, summing counts over all time
 * entries and ordering tags by count, largest first. One list field is cleared and refilled on
 * each call rather than replaced, so callers holding getDotTagBeanList see every reload.
 * formatTime is a static helper that renders milliseconds as minutes and seconds.
 */
package com.tortavo.classcommonlib.ui.dots.replay;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.ui.dots.DotTagBean;
import com.tortavo.classcommonlib.ui.dots.DotsTagCreater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 回放时候用，生成对应significant数
 */
public class DotMarkUtils {
    private List<DotTagBean> dotTagBeanList = new ArrayList<>();

    /**
     * Holds the ts of the last entry read, in the data's own units.
     */
    private int duration = 0;

    public List<DotTagBean> getDotTagBeanList() {
        return dotTagBeanList;
    }

    public int getDuration() {
        return duration;
    }

    // 根据接口请求的数据将数据格式化成对应的列表

    /**
     * [
     {
     "ts": 60,
     "data": {
     "nice": 2,
     "wrong": 3
     }
     },
     {
     "ts": 85,
     "data": {
     "nice": 1
     }
     }
     ]
     */
    public void formatDotMarkFotReplay(JSONArray jsonArray) {
        dotTagBeanList.clear();
        if(jsonArray == null) {
            dotTagBeanList.clear();
            return;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject markObj = jsonArray.getJSONObject(i);
            int ts = markObj.getInteger("ts");
            JSONObject dataJsonObj = markObj.getJSONObject("data");
            Set<String> keySets = dataJsonObj.keySet();
            for(String type : keySets) {
                // Reuses a bean already added in this pass, so only a type's first occurrence asks
                // DotsTagCreater for a new one; types it returns null for are skipped. In the
                // sample, "nice" is created at ts 60 and reused at ts 85, receiving 2 and then 1.
                DotTagBean dotTagBean = getDotTagBeanByType(type);
                if(dotTagBean == null) {
                    dotTagBean = DotsTagCreater.getDotTag(type);
                    if(dotTagBean != null) {
                        dotTagBeanList.add(dotTagBean);
                    }
                }
                if(dotTagBean == null) {
                    continue;
                }
                int val = dataJsonObj.getInteger(type);
                dotTagBean.setCount(dotTagBean.getCount() + val);
                // Each bean is passed the ts of every entry that mentions it, in entry order.
                dotTagBean.setTs(ts);
            }
            // Set for every entry, so it ends as the last entry's ts, which is 85 in the sample.
            duration = ts;
        }
        // 根据打点个数进行排序
        Collections.sort(dotTagBeanList, new Comparator<DotTagBean>() {
            @Override
            public int compare(DotTagBean o1, DotTagBean o2) {
                // Higher counts come first, so counts 3, 5, 1 sort as 5, 3, 1. Collections.sort is
                // stable, so equal counts keep their insertion order.
                return o2.getCount() - o1.getCount();
            }
        });
    }


    /**
     *  查找与type相同的dotTagBean
     * @param type
     * @return
     */
    public DotTagBean getDotTagBeanByType(String type) {
        for(DotTagBean dotTagBean : dotTagBeanList) {
            if(dotTagBean.getType().equals(type)) {
                return dotTagBean;
            }
        }
        return null;
    }

    public static String formatTime(long ms) {
        if(ms <= 0) {
            return "00:00";
        }
        // For example, 3725000 ms gives 3725 s, which is 62 minutes and 5 seconds, shown as
        // "62:05"; minutes are not wrapped into hours.
        long totalSeconds = (long) Math.floor(ms / 1000.0);
        long seconds = totalSeconds % 60;
        long mins = totalSeconds / 60;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return mFormatter.format("%02d:%02d", mins, seconds).toString();
    }

    public boolean hasDotTags() {
        if(dotTagBeanList == null) {
            return false;
        }
        return dotTagBeanList.size() > 0;
    }
}
