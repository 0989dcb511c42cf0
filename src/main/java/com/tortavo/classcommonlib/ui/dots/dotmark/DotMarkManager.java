/*
 * Keeps the marks parsed from the latest JSON array plus one optional local mark, and turns them
 * into DotCircleView instances for DotMarkView. formatDotMark must run first, because it fills the
 * list and sets duration, the timeline length that every view's ts is measured against. A dot's
 * size grows with its count relative to the smallest count.
 */
package com.tortavo.classcommonlib.ui.dots.dotmark;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.ui.dots.DotTagBean;
import com.tortavo.classcommonlib.ui.dots.DotsTagCreater;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 打点管理器
 */
public class DotMarkManager {
    private List<DotMarkBean> dotMarkBeanList = new ArrayList<>();
    private DotTagBean localDotTagBean;

    private int realDuration = 10; // 影响进度条   真正的时长
    /**
     * Set to realDuration plus an eighth using integer division: a last ts of 80 gives 90, and a
     * last ts of 7 gives 7.
     */
    private int duration = 10;   //  比真实的时长多1/8  打点宽度 展示需要
    private int miniSize = 17;//单个大小 dp
    private int viewW = 0; //控件宽度

    public List<DotMarkBean> getDotMarkBeanList() {
        return dotMarkBeanList;
    }

    public void formatDotMark(JSONArray jsonArray){

        // The list is cleared before the empty check, so null or empty input removes all marks but
        // leaves both durations and the local mark; only non-empty input clears the local mark.
        dotMarkBeanList.clear();
        if (jsonArray == null || jsonArray.size() <= 0){
            return;
        }
        localDotTagBean = null;

        for(int i = 0; i < jsonArray.size() ;i++){
            JSONObject o = jsonArray.getJSONObject(i);
            DotMarkBean dotMarkBean = new DotMarkBean(o);
            dotMarkBeanList.add(dotMarkBean);
            // Takes each entry's ts in turn, so the final value is the last entry's ts, not the
            // largest.
            realDuration = dotMarkBean.getTs();
            duration = realDuration;
        }
        duration = realDuration + realDuration/8;
    }

    public void addLocalMark(Context context,String type){
        localDotTagBean = DotsTagCreater.getDotTag(type);
        // Replaces any earlier local mark; its count is fixed at 1.
        localDotTagBean.setCount(1);
    }

    public int getMinCount(){
        if (dotMarkBeanList.size() == 0){
            return 0;
        }
        // Starts from the first count and keeps the smallest, so counts 3, 1 and 4 give 1.
        int leave = dotMarkBeanList.get(0).getCount();
        for(int i = 0; i < dotMarkBeanList.size(); i++){
            DotMarkBean dotMarkBean = dotMarkBeanList.get(i);
            if (leave > dotMarkBean.getCount()){
                leave = dotMarkBean.getCount();
            }
        }
        return leave;
    }

    public List<DotCircleView> createDotCircleMark(Context context){
        int minCount = getMinCount();
        List<DotCircleView> dotCircleViewList = new ArrayList<>();
        for(int i = 0; i < dotMarkBeanList.size(); i++){
            DotMarkBean dotMarkBean = dotMarkBeanList.get(i);
            DotCircleView dotCircleView = new DotCircleView(context);
            dotCircleView.setData(i,dotMarkBean.getTs(),dotMarkBean.getColor(),computerSize(context,minCount,dotMarkBean.getCount()));
            dotCircleViewList.add(dotCircleView);
        }
        return dotCircleViewList;
    }

    public DotCircleView createLocalDotCircleMark(Context context){
        if (localDotTagBean != null){
            DotCircleView dotCircleView = new DotCircleView(context);
            // Uses ts equal to duration, which places the local dot at the right edge. It gets the
            // same size computerSize gives a mark with the minimum count.
            dotCircleView.setData(-1,duration,localDotTagBean.getColor(),(int)(DensityUtil.dp2px(context,miniSize)*0.5));
            return dotCircleView;
        }
        return null;
    }

    public int computerSize(Context context,int minCount,int count){
        // scale is count divided by the smallest count, with 0 treated as 1, and is capped at 1.5.
        // Half the scaled size is used as width, height and corner radius. With 17dp at 34px,
        // count 2 of min 2 gives 17; count 6 of min 2 gives scale 3, capped to 51px, then 25.
        float scale = count*1.0f / (minCount == 0 ? 1 : minCount);
        int standardSize = DensityUtil.dp2px(context,miniSize);
        int size = scale > 1.5 ? (int)(standardSize * 1.5) : (int)(standardSize * scale);
        return (int) (size*0.5);
    }



    public int getDuration() {
        return duration;
    }

    public List<DotTagBean> getDotTagBeanListByIndex(int index,int limit){
        // Index -1 means the local mark, returned alone in a new list. It yields null when there
        // is no local mark, as does an index past the end.
        if (index == -1){
            if (localDotTagBean == null){
                return null;
            }

            List<DotTagBean> dotTagBeanList = new ArrayList<>();
            dotTagBeanList.add(localDotTagBean);
            return dotTagBeanList;
        }
        if (dotMarkBeanList == null || dotMarkBeanList.size() <= index){
            return null;
        }
        List<DotTagBean> dotTagBeanList = dotMarkBeanList.get(index).getDotTagBeanList();
        if (dotTagBeanList == null){
            return null;
        }
        if (dotTagBeanList.size() > limit){
            // Over the limit, this returns a subList view of the first limit tags, backed by the
            // mark's own list.
            dotTagBeanList = dotTagBeanList.subList(0,limit);
        }

        return dotTagBeanList;
    }
}
