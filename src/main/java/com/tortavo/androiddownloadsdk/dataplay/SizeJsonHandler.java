/*
 * Works out the shown page size of whiteboard resources from per-resource size JSON. loadSizeJson
 * checks the preference cache for each bean's JSON, fetches missing or sizeless entries over HTTP,
 * and counts each bean once through checkFinish whether cached, fetched or failed. When the count
 * reaches the list size, computerSize sums the sizes of pages found in the whiteboard list and
 * reports them through onResult. pause only drops the listener, so the sum is still computed but
 * not delivered.
 */
package com.tortavo.androiddownloadsdk.dataplay;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.List;

public class SizeJsonHandler {

    private OnSizeJsonHandler onSizeJsonHandler ;
    private List<DataPlayDownBean> dataPlayDownBeanList ;
    private List<DataPlayDownBean> wbList ;

    /**
     * Beans finished so far; maxCount is the list size at which computerSize runs.
     */
    private int count = 0 ;
    private int maxCount = 0 ;
    public SizeJsonHandler(){


    }

    public void setOnSizeJsonHandler(OnSizeJsonHandler onSizeJsonHandler){
        this.onSizeJsonHandler = onSizeJsonHandler ;
    }

    public void loadSizeJson(List<DataPlayDownBean> dataPlayDownBeanList, List<DataPlayDownBean> wbList,OnSizeJsonHandler onSizeJsonHandler){
        this.onSizeJsonHandler = onSizeJsonHandler ;
        this.wbList = wbList ;
        // A null or empty list reports 0 at once and starts no request.
        if(dataPlayDownBeanList == null || dataPlayDownBeanList.size() == 0){
            if(onSizeJsonHandler != null){
                onSizeJsonHandler.onResult(0);
            }
            return ;
        }

        this.dataPlayDownBeanList = dataPlayDownBeanList ;


        maxCount = dataPlayDownBeanList.size() ;
        for(final DataPlayDownBean dataPlayDownBean : dataPlayDownBeanList){

            // The cache is keyed by bean id, so beans sharing an id share one stored JSON.
            String json = XYPreference.getCustomAppProfile(dataPlayDownBean.getId()) ;
            if(json == null || "".equals(json)){
                KLog.d("loadSizeJson url = " +dataPlayDownBean.getUrl() );
                requestSize(dataPlayDownBean);
            } else {
                // Cached JSON without a size field is fetched again rather than used.
                if(!hasSize(json)){
                    requestSize(dataPlayDownBean);

                } else {
                    checkFinish();
                }
            }


        }


    }

    /**
     * Only the first element is checked for a "size" key; a null or empty array counts as missing.
     */
    private boolean hasSize(String json){
        JSONArray jsonArray = JSONObject.parseArray(json) ;
        if(jsonArray == null){
            return false ;
        }
        if(jsonArray.size() > 0){

            return jsonArray.getJSONObject(0).containsKey("size");
        }
        return false ;
    }

    private void requestSize(final DataPlayDownBean dataPlayDownBean){

        // Appends the current time as a v parameter so each request URL is distinct.
        RestClient.builder()
                .url(dataPlayDownBean.getUrl() + "?v=" + System.currentTimeMillis())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only a successful response is stored; error and failure still count
                        // toward the finish, so a failed bean does not hold back the sum and
                        // simply adds nothing.
                        XYPreference.addCustomAppProfile(dataPlayDownBean.getId(),response);
                        checkFinish();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        KLog.d(msg);
                        checkFinish();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        KLog.d("failure");
                        checkFinish();
                    }
                })
                .build()
                .get();
    }

    private void checkFinish(){
        count++  ;
        if(count >= maxCount){
            computerSize();
        }
    }

    /**
     * For each bean, every entry with a non-empty key adds its size (0 when absent) only if a
     * whiteboard bean with the same id has a file name ending in that key. E.g. entries {key
     * p1.png, size 10} and {key p2.png, size 20} with one whiteboard file name ending in p2.png
     * add 20.
     */
    private void computerSize(){


        long sum = 0 ;
        for(DataPlayDownBean dataPlayDownBean : dataPlayDownBeanList){

           String json = XYPreference.getCustomAppProfile(dataPlayDownBean.getId());
            if(StringUtils.isEmpty(json)){
                continue;
            }
           JSONArray jsonArray = JSONObject.parseArray(json) ;

            if(jsonArray == null){
               continue;
           }

           for(int i=0 ; i < jsonArray.size() ; i++){
               JSONObject jsonObject = jsonArray.getJSONObject(i) ;
               long size = 0 ;
               if(jsonObject.containsKey("size")){
                   size = jsonObject.getLong("size") ;
               }

               String key = jsonObject.getString("key") ;
               if(StringUtils.isEmpty(key)){
                   continue;
               }
               if(isExitShowPage(dataPlayDownBean.getId(),key)){
                   sum += size ;
               }
               // The bean's size is overwritten by every keyed entry, so it ends with the last
               // one's size, 20 in the example above, whether or not that page counted.
               dataPlayDownBean.setSize(size);

           }

        }

        if(onSizeJsonHandler!= null){
            onSizeJsonHandler.onResult(sum);
        }

    }

    /**
     * True when a whiteboard bean with this id has a file name ending in the key; a null or empty
     * whiteboard list gives false.
     */
    public boolean isExitShowPage(String id , String key){
        if(wbList == null || wbList.size() == 0){
            return false;
        }

        for(DataPlayDownBean dataPlayDownBean : wbList){
            if(!id.equals(dataPlayDownBean.getId())){
                continue;
            }

            if(dataPlayDownBean.getFileName().endsWith(key)){
                return true ;
            }
        }

        return false ;
    }

    public void pause() {
        onSizeJsonHandler = null ;
    }

    public interface OnSizeJsonHandler{
        void onResult(long size);
    }
}
