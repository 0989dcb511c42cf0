/*
 * Stores per-play cache data as strings in XYPreference, each kind under its own key built from
 * the play id. It also keeps two JSON lists: recently cached play ids with timestamps, and
 * download entries with paths. Per-play values go through saveData, getData and delData, while the
 * lists, flags and settings call XYPreference directly. delPlayDownData removes the per-play keys
 * in one call, and audio or video mode is a separate boolean flag per play id.
 */
package com.tortavo.classcommonlib.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.Date;

public class QXCCacheUtils {
    //保存播放地址信息
    public static void savePlayDataInfo(String playid, String data) {
        // The key is a prefix plus the play id, so play id "42" gives CACHE_KEY_DOWN_PLAYDATA_42.
        // The matching get and del methods must build the same key.
        String key = "CACHE_KEY_DOWN_PLAYDATA_" + playid;
        saveData(key, data);
    }

    //删除播放地址信息
    public static void delPlayDataInfo(String playid) {
        String key = "CACHE_KEY_DOWN_PLAYDATA_" + playid;
        delData(key);
    }

    //获取播放地址信息
    public static String getPlayDataInfo(String playid) {
        String key = "CACHE_KEY_DOWN_PLAYDATA_" + playid;
        return  getData(key);
    }

    //保存音频播放信息
    public static void savePlayModeInfo(String playid, String data) {
        String key = "CACHE_KEY_PLAYMODE_" + playid;
        saveData(key, data);
    }

    //删除音频播放信息
    public static void delPlayModeInfo(String playid) {
        String key = "CACHE_KEY_PLAYMODE_" + playid;
        delData(key);
    }

    //获取音频播放信息
    public static String getPlayModeInfo(String playid) {
        String key = "CACHE_KEY_PLAYMODE_" + playid;
        return  getData(key);
    }

    //缓存
    public static void saveMediaJson(String playid, String data) {
        // Media keys put the play id first and then a suffix, unlike the prefixed keys above.
        String key = playid + "-mediajson";
        saveData(key, data);
    }

    public static void delMediaJson(String playid) {
        String key = playid + "-mediajson";
        delData(key);
    }

    public static String getMediaJson(String playid) {
        String key = playid + "-mediajson";
        return  getData(key);
    }

    public static void saveMediamap(String playid, String data) {
        String key = playid + "-mediamap";
        saveData(key, data);
    }

    public static String getMediamap(String playid) {
        String key = playid + "-mediamap";
        return  getData(key);
    }

    public static void delMediamap(String playid) {
        String key = playid + "-mediamap";
        delData(key);
    }

    //保存离线缓存版本
    public static void saveDownVersion(String playid, int version) {
        String key = "CACHE_KEY_DOWN_VERSION_" + playid;
        // Stored as decimal text; getDownVersion parses it back.
        saveData(key, version + "");
    }

    public static int getDownVersion(String playid) {
        String key = "CACHE_KEY_DOWN_VERSION_" + playid;
        String data = getData(key);
        // No stored version reads as 0. A stored value that is not a whole number makes
        // Integer.parseInt throw NumberFormatException.
        if (StringUtils.isEmpty(data)) {
            return 0;
        }
        return  Integer.parseInt(data);
    }

    public static void delDownVersion(String playid) {
        String key = "CACHE_KEY_DOWN_VERSION_" + playid;
        delData(key);
    }

    //双流路数缓存
    public static void savePlayDataLines(String playid, String data) {
        String key = "CACHE_KEY_PLAYDATA_LINE_" + playid;
        saveData(key, data);
    }

    public static String getPlayDataLines(String playid) {
        String key = "CACHE_KEY_PLAYDATA_LINE_" + playid;
        return getData(key);
    }

    public static void delPlayDataLines(String playid) {
        String key = "CACHE_KEY_PLAYDATA_LINE_" + playid;
        delData(key);
    }

    public static void savePlayDataMediaNames(String playid, String data) {
        String key = "CACHE_KEY_PLAYDATA_MEDIANAME_" + playid;
        saveData(key, data);
    }

    public static String getPlayDataMediaNames(String playid) {
        String key = "CACHE_KEY_PLAYDATA_MEDIANAME_" + playid;
        return getData(key);
    }

    public static void delPlayDataMediaNames(String playid) {
        String key = "CACHE_KEY_PLAYDATA_MEDIANAME_" + playid;
        delData(key);
    }

    public static void saveSelfDotMark(String playid, String data) {
        String key = "CACHE_KEY_DOTMARK_SELF_" + playid;
        saveData(key, data);
    }

    public static String getSelfDotMark(String playid) {
        String key = "CACHE_KEY_DOTMARK_SELF_" + playid;
        return getData(key);
    }

    public static void delSelfDotMark(String playid) {
        String key = "CACHE_KEY_DOTMARK_SELF_" + playid;
        delData(key);
    }


    public static void saveAllDotMark(String playid, String data) {
        String key = "CACHE_KEY_DOTMARK_ALL_" + playid;
        saveData(key, data);
    }

    public static String getAllDotMark(String playid) {
        String key = "CACHE_KEY_DOTMARK_ALL_" + playid;
        return getData(key);
    }

    public static void delAllDotMark(String playid) {
        String key = "CACHE_KEY_DOTMARK_ALL_" + playid;
        delData(key);
    }

    /**
     * Removes the nine per-play keys written through saveData. The _playmode flag, the download
     * list and CACHE_PLAYIDS live under other keys and stay untouched.
     */
    public static void delPlayDownData(String playid) {
        delMediaJson(playid);
        delMediamap(playid);
        delPlayDataInfo(playid);
        delPlayModeInfo(playid);
        delDownVersion(playid);
        delPlayDataLines(playid);
        delPlayDataMediaNames(playid);

        delAllDotMark(playid);
        delSelfDotMark(playid);
    }

    /**
     * Single write path for the per-play keys; every per-play save method above ends here.
     */
    public static void saveData(String key, String data) {
        XYPreference.addCustomAppProfile(key, data);
    }

    public static void delData(String key) {
        XYPreference.removeAppProfile(key);
    }

    public static String getData(String key) {
        return  XYPreference.getCustomAppProfile(key);
    }

    /**
     * 是否是音频播放,true：音频播放
     */
    public static boolean isAudioMode(String playId) {
        // One flag per play id decides both modes, since isVideoMode is always its negation. A
        // play id that was never set reads as whatever XYPreference.getAppFlag returns for a
        // missing flag.
        return XYPreference.getAppFlag(playId + "_playmode");
    }

    public static boolean isVideoMode(String playId) {
        return !XYPreference.getAppFlag(playId + "_playmode");
    }

    public static void setAudioMode(String playId) {
        XYPreference.setAppFlag(playId + "_playmode", true);
    }

    public static void setVideoMode(String playId) {
        XYPreference.setAppFlag(playId + "_playmode", false);
    }

    public static void setAudioVideoMode(String playId, boolean isAudio){
        if (isAudio){
            setAudioMode(playId);
        } else {
            setVideoMode(playId);
        }
    }

    public static void saveUrlBase64(String url,String base64){
        // The key embeds the full URL, so each distinct URL string gets its own entry.
        XYPreference.addCustomAppProfile("URL_BASE64_"+url,base64);
    }
    public static String getUrlBase64(String url){
        return XYPreference.getCustomAppProfile("URL_BASE64_"+url);
    }

    /**
     * 将播放id加入到缓存，已存在则刷新时间
     */
    public static void addCachePlayId(String playId){
        // Keeps CACHE_PLAYIDS as a JSON array of {playid, time} objects, where time is epoch
        // milliseconds stored as a string. An existing id is taken out and appended with a new
        // time, so the array runs from least to most recently added, and a new id is simply
        // appended. Any exception is printed and swallowed, leaving the stored list unchanged.
        try{
            String ids=XYPreference.getCustomAppProfile("CACHE_PLAYIDS");
            JSONArray array=null;
            if (!StringUtils.isEmpty(ids)){
                array=JSON.parseArray(ids);
                if (array==null){
                    // Stored text that parses to null leaves the list as it is, and nothing is
                    // written.
                    return;
                }
                boolean isInson=false;
                for (Object obj:array) {
                    JSONObject jsonObj=(JSONObject)obj;
                    //如果id存在，则刷新下时间
                    if (playId.equals(jsonObj.getString("playid"))){
                        // Removing from the list being iterated works here only because the loop
                        // breaks right after.
                        array.remove(obj);
                        jsonObj.put("time",""+new Date().getTime());
                        array.add(obj);
                        isInson=true;
                        break;
                    }
                }
                if (!isInson){
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("playid",playId);
                    jsonObject.put("time",""+new Date().getTime());
                    array.add(jsonObject);
                }
            }else{
                // No stored list yet, so start one holding just this id.
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("playid",playId);
                jsonObject.put("time",""+new Date().getTime());
                array=new JSONArray();
                array.add(jsonObject);
            }
            XYPreference.addCustomAppProfile("CACHE_PLAYIDS",array.toJSONString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static JSONArray getCachePlayIds(){
        try{
            String ids=XYPreference.getCustomAppProfile("CACHE_PLAYIDS");
            // Returns null, never an empty array, when nothing is stored, the array is empty or
            // parsing fails, so callers must check for null.
            if (!StringUtils.isEmpty(ids)){
                JSONArray array=JSON.parseArray(ids);
                if (array==null||array.size()==0){
                    return null;
                }
                return array;
            }
            return null;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static void saveCachePlayIds(JSONArray jsonArray){
        // Overwrites the whole list; jsonArray must not be null.
        XYPreference.addCustomAppProfile("CACHE_PLAYIDS",jsonArray.toJSONString());
    }

    /**
     * 存储缓存设置
     */
    public static void saveCacheConfig(String string){
        // The config is stored as opaque text, and its JSON shape is up to the caller.
        XYPreference.addCustomAppProfile("CACHE_CONFIG",string);
    }

    /**
     * 获取缓存设置的json
     */
    public static String getCacheConfig(){
        return XYPreference.getCustomAppProfile("CACHE_CONFIG");
    }

    public static void saveDownPlayUrl(String key,String url){
        // The key is the caller's key plus the _downplaykey suffix.
        XYPreference.addCustomAppProfile(key+"_downplaykey",url);
    }

    public static String getDownPlayUrl(String key){
        return XYPreference.getCustomAppProfile(key+"_downplaykey");
    }

    public static void addDownLoad(String playId,String key){
        if (StringUtils.isEmpty(playId)){
            return;
        }
        // getAllDownLoad returns a fresh empty array when nothing is stored or parsing throws, so
        // the first download starts a new list.
        JSONArray arrays= getAllDownLoad();
        if (arrays!=null){
            for (int i=0;i<arrays.size();i++){
                JSONObject object=arrays.getJSONObject(i);
                if (playId.equals(object.getString("id"))){
                    arrays.remove(object);
                }
            }

            // The entry is appended as {id, path}, with path taken from the key argument, and the
            // whole list is rewritten.
            JSONObject newObj=new JSONObject();
            newObj.put("id",playId);
            newObj.put("path",key);
            arrays.add(newObj);
            saveDownLoad(arrays.toJSONString());
        }
    }

    public static void saveDownLoad(String string){
        XYPreference.addCustomAppProfile("CACHE_DOWNLOAD_LIST",string);
    }

    public static void cleanDownLoad(){
        // Writes an empty string rather than removing the key; getAllDownLoad reads that back as
        // an empty array.
        XYPreference.addCustomAppProfile("CACHE_DOWNLOAD_LIST","");
    }

    public static void delDownLoad(String playId){
        if (StringUtils.isEmpty(playId)){
            return;
        }
        JSONArray arrays= getAllDownLoad();
        if (arrays!=null){
            // Removes only the first entry whose id matches and saves right away. Entries without
            // an id are skipped, and if nothing matches, nothing is written.
            for (int i=0;i<arrays.size();i++){
                JSONObject object=arrays.getJSONObject(i);
                if (object.containsKey("id")){
                    if (playId.equals(object.getString("id"))){
                        arrays.remove(i);
                        saveDownLoad(arrays.toJSONString());
                        break;
                    }
                }
            }
        }
    }

    public static JSONArray getAllDownLoad(){
        String c=XYPreference.getCustomAppProfile("CACHE_DOWNLOAD_LIST");
        if (StringUtils.isEmpty(c)){
            return new JSONArray();
        }else{
            try{
                // A parse exception yields an empty array, so a corrupt list is replaced on the
                // next addDownLoad.
                JSONArray cacheJsonArray=JSONArray.parseArray(c);
                return cacheJsonArray;
            }catch (Exception e){
                return new JSONArray();
            }
        }
    }

    public static void cacheWbImage(String url){
        // Only one whiteboard background URL is kept; each call overwrites the last.
        XYPreference.addCustomAppProfile("CACHE_WB_BK1_URL",url);
    }

    public static String getCacheWbImage(){
        return XYPreference.getCustomAppProfile("CACHE_WB_BK1_URL");
    }
}
