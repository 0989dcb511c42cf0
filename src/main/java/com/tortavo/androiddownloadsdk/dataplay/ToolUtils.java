/*
 * Keeps generated local file names for media URLs in the cache, keyed by the play-data UUID.
 * saveFileNameToCache writes a fresh URL-to-name map, and getFileNameFromCache copies the stored
 * names back onto beans by URL.
 */
package com.tortavo.androiddownloadsdk.dataplay;

import com.alibaba.fastjson.JSON;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.utils.RadomUtils;
import com.tortavo.classcommonlib.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolUtils {


    public static void saveFileNameToCache(List<DataPlayDownBean> dataPlayDownBeans,String dataplayUUID){
         Map<String,String> map = new HashMap<>() ;
         for(DataPlayDownBean bean : dataPlayDownBeans){
             // Each URL gets a string from RadomUtils.generatePassword(10) plus the ".qxc1"
             // suffix; a repeated URL keeps only its last generated name.
             map.put(bean.getUrl(),RadomUtils.generatePassword(10) + ".qxc1") ;
         }

         QXCCacheUtils.savePlayDataMediaNames(dataplayUUID,JSON.toJSONString(map));
    }


    public static void getFileNameFromCache(List<DataPlayDownBean> dataPlayDownBeans,String dataplayUUID){
        Map<String,String> map = getFileNameMap(dataplayUUID) ;
        // No stored map leaves every bean unchanged; beans whose URL is missing or maps to an
        // empty name keep their current file name.
        if(map == null){
            return ;
        }

        for(DataPlayDownBean bean : dataPlayDownBeans){
            String url = bean.getUrl() ;
            if(map.containsKey(url)){

                String fileName = map.get(url) ;

                if(!StringUtils.isEmpty(fileName)){
                    bean.setFileName(fileName);
                }
            }

        }

    }

    /**
     * Returns the cached JSON parsed as a URL-to-name map, or null when JSON.parse yields null.
     */
    public static Map<String,String> getFileNameMap(String dataplayUUID){
        String json = QXCCacheUtils.getPlayDataMediaNames(dataplayUUID);
        Map<String,String> map = (Map<String, String>) JSON.parse(json) ;

        return map;
    }






}
