/*
 * Fills in the size of every .m3u8 bean in a list, one query at a time, then returns the same list
 * through onFinish. index is the shared cursor: next skips beans without an .m3u8 URL, queries the
 * current one, stores the size and calls itself again from the size callback.
 */
package com.tortavo.androiddownloadsdk.dataplay;

import com.tortavo.androiddownloadsdk.m3u8.OnM3u8SizeListener;
import com.tortavo.androiddownloadsdk.m3u8.QueryM3u8Size;

import java.util.List;

public class M3u8SizeTools {
    private List<DataPlayDownBean> urlList;
    private OnM3u8SizeToolsListener onM3u8SizeToolsListener;
    private int index = 0 ;
    public M3u8SizeTools(List<DataPlayDownBean> urlList,OnM3u8SizeToolsListener onM3u8SizeToolsListener){
        this.urlList = urlList ;
        this.onM3u8SizeToolsListener = onM3u8SizeToolsListener ;

        // A null or empty list finishes at once, before the constructor returns.
        if(urlList == null || urlList.size() == 0){
            onM3u8SizeToolsListener.onFinish(urlList);
            return ;
        }

        next();

    }

    private void next(){
        if(index >= urlList.size()){
            onM3u8SizeToolsListener.onFinish(urlList);
            return ;
        }

        final DataPlayDownBean bean = urlList.get(index) ;
        if(bean.getUrl() == null || !bean.getUrl().endsWith(".m3u8")){
            index++ ;
            next();
        } else {
            new QueryM3u8Size(bean.getUrl(), new OnM3u8SizeListener() {
                @Override
                public void onSize(long size) {
                    bean.setSize(size);

                    index++ ;
                    next();
                }
            });
        }


    }

    public interface OnM3u8SizeToolsListener{
        void onFinish(List<DataPlayDownBean>beans);
    }
}
