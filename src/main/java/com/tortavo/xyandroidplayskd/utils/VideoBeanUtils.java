/*
 * Parses a media json of the form {title, data:[{cdn_url, duration}]} into MediasBean lists and
 * copies those into VideoBean objects. Both analyzeJsonArray overloads store the title in the
 * shared static title field, so the last parse wins. They differ only in naming: by index, or by
 * looking each url up in the media map QXCCacheUtils caches for a token. analyzeJsonObject and
 * conversionToVideoBean wrap the results in the VideoSourceBean and VideoBean shapes that
 * JsonUtils uses.
 */
package com.tortavo.xyandroidplayskd.utils;

import com.alibaba.fastjson.JSON;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.bean.VideoSourceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：视频对象工具类
 */

public class VideoBeanUtils {


    /**
     * Overwritten by every analyzeJsonArray call before its data array is read. It stays unchanged
     * when originalJson fails to parse or lacks a title.
     */
    public static String title = "";

    public static List<VideoSourceBean.MediasBean> analyzeJsonArray(String originalJson) {
        List<VideoSourceBean.MediasBean> medias = new ArrayList<VideoSourceBean.MediasBean>();
        try {
            JSONObject json = new JSONObject(originalJson);
            title = json.getString("title");
            JSONArray jsonArray = json.getJSONArray("data");
            // Ids keep the array index even when entries are skipped: with an empty cdn_url at
            // index 0, the first bean has id "1".
            for (int index = 0; index < jsonArray.length(); index++) {
                VideoSourceBean.MediasBean mediasBean = new VideoSourceBean.MediasBean();
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                mediasBean.setId("" + index);
                String url = jsonObject.getString("cdn_url");
                if (url != null && !url.equals("")) {
                    mediasBean.setUrl(url);
                    mediasBean.setName("" + index);
                    // The json duration is scaled by 1000, so 95 becomes 95000.
                    mediasBean.setDuration((jsonObject.getInt("duration") * 1000));

                    medias.add(mediasBean);
                }
            }
        } catch (JSONException e) {
            // A missing key or malformed json ends parsing, and the beans added before the failure
            // are returned, so the list can be partial or empty.
            e.printStackTrace();
        }
        return medias;
    }

    public static List<VideoSourceBean.MediasBean> analyzeJsonArray(String token,String originalJson) {
        List<VideoSourceBean.MediasBean> medias = new ArrayList<VideoSourceBean.MediasBean>();
        try {
            JSONObject json = new JSONObject(originalJson);
            title = json.getString("title");
            JSONArray jsonArray = json.getJSONArray("data");

            // Maps urls to names for this token; names are looked up by the exact cdn_url string,
            // and a url not in the map gets a null name.
            Map<String, String> mediamap = (Map<String, String>) JSON.parse(QXCCacheUtils.getMediamap(token));

            for (int index = 0; index < jsonArray.length(); index++) {
                VideoSourceBean.MediasBean mediasBean = new VideoSourceBean.MediasBean();
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                mediasBean.setId("" + index);

                String url = jsonObject.getString("cdn_url");
                if (url != null && !"".equals(url)) {
                    mediasBean.setUrl(url);
                    mediasBean.setName(mediamap.get(url));
                    mediasBean.setDuration((jsonObject.getInt("duration") * 1000));
                    medias.add(mediasBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return medias;
    }

    /**
     * description：解析json,转化为 VideoSourceBean
     */
    public static VideoSourceBean analyzeJsonObject(String originalJson) {
        VideoSourceBean videoSourceBean = new VideoSourceBean();

        videoSourceBean.setMedias(analyzeJsonArray(originalJson));

        return videoSourceBean;
    }


    public static ArrayList<VideoBean> conversionToVideoBean(List<VideoSourceBean.MediasBean> listMediasBean) {

        ArrayList<VideoBean> listVideoBean = new ArrayList<VideoBean>();

        for (int index = 0; index < listMediasBean.size(); index++) {

            VideoSourceBean.MediasBean mediasBean = listMediasBean.get(index);

            VideoBean videoBean = new VideoBean();

            videoBean.setId(mediasBean.getId());
            videoBean.setName(mediasBean.getName());

            videoBean.setDuration(mediasBean.getDuration());
            videoBean.setUrl(mediasBean.getUrl());


            // Every converted bean starts with skip and mark cleared; only id, name, duration and
            // url are carried over.
            videoBean.setSkip(false);
            videoBean.setMark(false);

            listVideoBean.add(videoBean);
        }
        return listVideoBean;
    }

}
