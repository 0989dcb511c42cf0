/*
 * Fetches a playback record's room, whiteboard and chat data, parses it into media beans, totals
 * their download size and hands the caller a sorted URL list. getPlayData first tries the cached
 * play info. Otherwise two API calls yield the room, whiteboard and chat URLs for DataPlayDown,
 * whose finish callback parses both files, computes sizes through computeMediaSize and
 * SizeJsonHandler, saves the result to the cache and ends in handPlayData. roomList, wbList,
 * totalSize and the merged dataPlayDownBeanList are the shared state that changeUrl,
 * getDataPlayBean and getSizeByUrl read afterwards, and pause cuts the chain by dropping
 * listeners.
 */
package com.tortavo.androiddownloadsdk.dataplay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tortavo.androiddownloadsdk.api.ApiUtils;
import com.tortavo.androiddownloadsdk.logmodule.ErrorCode;
import com.tortavo.androiddownloadsdk.utils.JSONUtils;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.file.FileUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataPlayUtils {


    /**
     * Set by getPlayData and cleared by pause; the parse, request and changeUrl error paths report
     * through it, so nothing reaches the caller after pause.
     */
    private OnDataPlayUtilsListener onDataPlayUtilsListener ;
    private List<DataPlayDownBean> roomList ;
    private List<DataPlayDownBean> wbList ;
    private DataPlayDown dataPlayDown ;
    private String token ;
    /**
     * Room beans followed by whiteboard beans, rebuilt by handPlayData; it stays null until the
     * first data result, which getDataPlayBean checks for.
     */
    private List<DataPlayDownBean> dataPlayDownBeanList ;
    private String fileDownToPath = "";
    private String roomUrl = null ;
    private String wbUrl = null ;
    private String chatUrl = null ;
    private String id ;
    private SizeJsonHandler sizeJsonHandler ;
    /**
     * Live media size from computeMediaSize plus the whiteboard page size from SizeJsonHandler, or
     * the value restored from the cache by checkCache.
     */
    private long totalSize = 0 ;
    public DataPlayUtils(String token , String fileDownToPath ,String id){
        this.token = token ;
        // Every download path ends in the record id, e.g. base "/data/" and id "42" give
        // "/data/42".
        this.fileDownToPath = fileDownToPath + id ;
        this.id = id ;
        dataPlayDown = new DataPlayDown(this.fileDownToPath,id);

        dataPlayDown.setOnDataPlayDownListener(new DataPlayDown.OnDataPlayDownListener() {
            @Override
            public void onDataPlayDownFinish() {
                try {
                    // Both files are read before parsing starts; an exception thrown while
                    // reading, or in the synchronous part of parsing, lands in the catch below and
                    // is reported as a parse failure.
                    final JSONArray roomJsonArr = FileUtil.readPlayDataFileForJsonArray(dataPlayDown.getRoomPath());
                    final JSONArray wbJsonArr = FileUtil.readPlayDataFileForJsonArray(dataPlayDown.getWbPath());
                    DataPlayParse.parseRoomData(roomJsonArr, new DataPlayParse.OnParseRoomDataListener() {
                        @Override
                        public void onFinish(final List<DataPlayDownBean> roomDatas) {
                            roomList = roomDatas ;

                            // Whiteboard parsing is nested inside the room callback so roomList is
                            // already set when the sizes are computed.
                            DataPlayParse.parseWbData(wbJsonArr, new DataPlayParse.OnDataPlayParseListener() {
                                @Override
                                public void onParseWbResult(final List<DataPlayDownBean> wbDataList, List<DataPlayDownBean> interactiveList, List<DataPlayDownBean> sizeList) {

                                    wbList = wbDataList ;

                                    // Runs before the file names are cached and removes
                                    // already-known live media from roomList, so those beans get
                                    // no new file name.
                                    totalSize = computeMediaSize(roomList,interactiveList) ;

                                    // Assigns a freshly generated file name to each remaining room
                                    // URL every time the data is parsed anew.
                                    ToolUtils.saveFileNameToCache(roomList,id);

                                    sizeJsonHandler = new SizeJsonHandler() ;
                                    sizeJsonHandler.loadSizeJson(sizeList, wbDataList, new SizeJsonHandler.OnSizeJsonHandler() {
                                        @Override
                                        public void onResult(long size) {
                                            totalSize = totalSize + size ;
                                            // The cache entry written here is what checkCache
                                            // restores on later calls, letting them skip both API
                                            // requests and the parse.
                                            QXCCacheUtils.savePlayDataInfo(id,JSONUtils.playDataToJson(roomList,wbList,totalSize));

                                            handPlayData();

                                        }
                                    });



                                }
                            });

                        }
                    });
                } catch (Exception e){
                    if(onDataPlayUtilsListener != null){
                        onDataPlayUtilsListener.onError(ErrorCode.FILE_DOWN_IOERROR,"解析数据失败");
                    }
                    e.printStackTrace();
                }
            }
        });

    }

    public long getTotalSize(){
        return this.totalSize ;
    }

    public void getPlayData(final OnDataPlayUtilsListener onDataPlayUtils){
        this.onDataPlayUtilsListener = onDataPlayUtils;

        // With cached play info the data result comes from the cache and no request is made.
        if(checkCache()){
            return ;
        }

        ApiUtils.dataplaybackdownload(this.token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object result) {
                Map<String,Object> map = (Map<String, Object>) result;

                // The response map carries the room URL under "room" and the whiteboard URL under
                // "wb"; a missing room URL ends the flow with an error and DataPlayDown never
                // starts.
                roomUrl = (String) map.get("room");


                if(StringUtils.isEmpty(roomUrl)) {
                    if(onDataPlayUtils != null){
                        onDataPlayUtils.onError(ErrorCode.FILE_DOWN_IOERROR, "资源不存在");
                    }

                    return;
                }

                wbUrl = (String) map.get("wb");


                // The chat URL is fetched second and all three URLs go to DataPlayDown together; a
                // failure in either request is passed on with its own code and message.
                ApiUtils.chatplaybackdownload(token, new ApiUtils.ApiUtilsListener() {
                    @Override
                    public void onSuccess(Object result) {
                        chatUrl = (String) result;

                        dataPlayDown.start(roomUrl,wbUrl,chatUrl);
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        if(onDataPlayUtils != null){
                            onDataPlayUtils.onError(code,errMsg);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String errMsg) {
                if(onDataPlayUtils != null){
                    onDataPlayUtils.onError(code,errMsg);
                }
            }
        });

    }

    /**
     * Looks up a bean by exact URL in the merged list; returns null before handPlayData has run or
     * when no bean matches.
     */
    public DataPlayDownBean getDataPlayBean(String url){

        if(dataPlayDownBeanList == null){
            return null ;
        }

        for (DataPlayDownBean bean : dataPlayDownBeanList){
            if(bean.getUrl() != null){
                if(bean.getUrl().equals(url)){
                    return bean ;
                }
            }
        }
        return null ;
    }

    /**
     * Sums download sizes for room beans: live media count their own size, play media take the
     * size of the interactive bean with the same id, and other beans count nothing. E.g. live A of
     * 100 not in the media map, live B already in it and play C whose interactive bean has 50 give
     * 150, and B is removed from the passed list.
     */
    public long computeMediaSize(List<DataPlayDownBean> roomList,List<DataPlayDownBean> interactiveList){


        long sum = 0 ;
        List<DataPlayDownBean> removeBeans = new ArrayList<>() ;
        for(DataPlayDownBean bean : roomList){
            if(bean.isLiveMedia()){
                // media already known in the cached media map is not counted again
                if(isExistInUrlList(bean.getUrl())){
                    removeBeans.add(bean) ;
                    continue;
                }
                sum += bean.getSize() ;
            }else if(bean.isPlayMedia()){
                DataPlayDownBean interactiveBean = getDataPlayBeanById(interactiveList,bean.getId());
                if(interactiveBean == null){
                    continue;
                }
                sum += interactiveBean.getSize() ;
            }

        }
        // Beans skipped as already known are dropped from roomList.
        roomList.removeAll(removeBeans) ;
        return sum ;
    }


    /**
     * Parses the cached media map for this record on every call and reports whether the URL is one
     * of its keys; no cached map means false.
     */
    public boolean isExistInUrlList(String url){
        Map<String,Map<String,String>> map = (Map<String, Map<String, String>>) JSON.parse(QXCCacheUtils.getMediamap(id)) ;
        if(map == null){
            return false ;
        }

        if(map.containsKey(url)){
            return true ;
        }
        return false ;
    }


    /**
     * Returns the first bean whose id equals the given id, or null when none does.
     */
    public DataPlayDownBean getDataPlayBeanById(List<DataPlayDownBean> list,String id){
        for(DataPlayDownBean bean : list){
            if(bean.getId().equals(id)){
                return bean ;
            }
        }
        return null ;
    }




    /**
     * Resolves a URL for playback: PNGs, or any URL before room data exists, come back unchanged;
     * a play-media room bean with the same URL triggers a request for a fresh media URL by bean
     * id; any other URL is returned as given.
     */
    public void changeUrl(String url , final OnDataPlayChangeUrlListener onDataPlayChangeUrlListener){
        if(url.endsWith("mp3")){
            KLog.d("----");
        }


        if(roomList == null || url.endsWith(".png")){
            if(onDataPlayChangeUrlListener != null){
                onDataPlayChangeUrlListener.onResult(url);
            }
            return ;
        }

        for(final DataPlayDownBean bean : roomList){

            if(bean.getUrl() != null && bean.isPlayMedia()){
                if(bean.getUrl().equals(url)){
                    com.tortavo.classcommonlib.api.ApiUtils.reqDownMediaUrl(token, bean.getId(), new com.tortavo.classcommonlib.api.ApiUtils.ApiUtilsListener() {
                        @Override
                        public void onSuccess(Object result) {
                            String newUrl = (String) result ;
                            try {
                                // The returned URL is percent-decoded as UTF-8 before use; a
                                // decoding failure goes to the data listener, not to the
                                // change-url listener, which then gets no result.
                                newUrl = URLDecoder.decode(newUrl,"UTF-8");
                                if(onDataPlayChangeUrlListener != null){
                                    onDataPlayChangeUrlListener.onResult(newUrl);
                                }
                            } catch (Exception e){
                                if(onDataPlayUtilsListener != null){
                                    onDataPlayUtilsListener.onError(-1,e.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onError(int code, String errMsg) {
                            // Request errors also reach only the data listener, and none at all
                            // once pause has cleared it.
                            if(onDataPlayUtilsListener != null){
                                onDataPlayUtilsListener.onError(code,errMsg);
                            }
                        }
                    });
                    // Only the first matching bean is used; its result arrives later through the
                    // callback.
                    return ;
                }
            }
        }

        if(onDataPlayChangeUrlListener != null){
            onDataPlayChangeUrlListener.onResult(url);
        }
    }

    /**
     * Builds the merged list, moves doc PNGs to the end, then copies cached file names onto the
     * room beans, which are the same objects held in the merged list. E.g. room [a.mp4] and wb
     * [p1.png, w.json], where only p1.png is a doc PNG, yield URLs [a.mp4, w.json, p1.png].
     */
    private void handPlayData(){
        if(dataPlayDownBeanList == null){
            dataPlayDownBeanList = new ArrayList<>() ;
        }


        // Cleared before refilling so repeated calls, whether from the cache or a fresh parse, do
        // not duplicate beans.
        dataPlayDownBeanList.clear();
        dataPlayDownBeanList.addAll(roomList) ;
        dataPlayDownBeanList.addAll(wbList) ;

        sort(dataPlayDownBeanList);
        ToolUtils.getFileNameFromCache(roomList,id);

        List<String> urls = new ArrayList<>() ;
        for(int i = 0 ; i < dataPlayDownBeanList.size() ;i ++){
            urls.add(dataPlayDownBeanList.get(i).getUrl()) ;
        }
        if(onDataPlayUtilsListener != null){
            onDataPlayUtilsListener.onDataResult(urls,totalSize);
        }
    }



    /**
     * Returns true when play info for this id is cached and hands it to handPlayData, so
     * getPlayData skips the network; an empty cache returns false.
     */
    private boolean checkCache(){
        String json = QXCCacheUtils.getPlayDataInfo(id) ;
        if(!StringUtils.isEmpty(json)){
            JSONUtils.parsePlayDataInfo(json, new JSONUtils.OnParsePlayDataListener() {
                @Override
                public void onResult(List<DataPlayDownBean> roomList, List<DataPlayDownBean> wbList, long size) {
                    DataPlayUtils.this.roomList = roomList ;
                    DataPlayUtils.this.wbList = wbList ;
                    DataPlayUtils.this.totalSize = size ;

                    handPlayData();
                }
            });
            return true ;
        }
        return false ;
    }


    /**
     * Drops the size handler's listener, pauses the download and clears the data listener, so a
     * size result arriving later is neither saved to the cache nor delivered.
     */
    public void pause() {
        if(sizeJsonHandler != null){
            sizeJsonHandler.pause();
        }

        if(dataPlayDown != null){
            dataPlayDown.pause();
        }
        onDataPlayUtilsListener = null ;
    }


    public interface OnDataPlayUtilsListener{
        void onDataResult(List<String> urls , long totalSize);
        void onError(int code , String errMsg);
    }

    public interface OnDataPlayChangeUrlListener{
        void onResult(String url);
    }

    /**
     * Returns the size of the first bean in the merged list with this URL, or 0 for an empty URL
     * or no match; it reads the list that handPlayData builds.
     */
    public long getSizeByUrl(String url){
        if(StringUtils.isEmpty(url)){
            return  0 ;
        }

        for(DataPlayDownBean bean : dataPlayDownBeanList){
            if(url.equals(bean.getUrl())){
                return bean.getSize() ;
            }
        }
        return 0 ;
    }


    public void sort(List<DataPlayDownBean> dataPlayDownBeanList){
        if(dataPlayDownBeanList == null || dataPlayDownBeanList.size() == 0){
            return ;
        }
        // Groups doc PNG URLs after all other URLs, keeping the order within each group.
        Collections.sort(dataPlayDownBeanList, new Comparator<DataPlayDownBean>() {
            @Override
            public int compare(DataPlayDownBean o1, DataPlayDownBean o2) {

                boolean png1 = isDonPng(o1.getUrl()) ;
                boolean png2 = isDonPng(o2.getUrl()) ;
                if(png1 == png2){
                    return 0 ;
                }

                // A PNG sorts after a non-PNG; beans in the same group compare as 0, and the
                // stable sort keeps their order.
                return png1 ? 1 : -1 ;
            }
        });
    }

    /**
     * Delegates the doc-PNG test to the common library's ToolUtils.isDocPng.
     */
    public boolean isDonPng(String url){
        return com.tortavo.classcommonlib.utils.ToolUtils.isDocPng(url) ;
    }


}
