/*
 * Builds one mark from a JSON object holding an integer "ts" and a "data" object of tag-key to
 * count pairs. Each key that DotsTagCreater recognises becomes a DotTagBean stamped with its count
 * and ts. The list is then sorted, so the first tag supplies the mark's colour and count.
 */
package com.tortavo.classcommonlib.ui.dots.dotmark;

import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.ui.dots.DotTagBean;
import com.tortavo.classcommonlib.ui.dots.DotsTagCreater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 打点数据
 */
public class DotMarkBean {
    private List<DotTagBean> dotTagBeanList = new ArrayList<>();
    private int ts;//打点时间
    public DotMarkBean(JSONObject o) {
        ts = o.getInteger("ts");
        JSONObject jsonData = o.getJSONObject("data");
        Set<String> keys = jsonData.keySet();
        for(String key : keys){
            DotTagBean dotTagBean = DotsTagCreater.getDotTag(key);
            // Unknown keys are skipped, so the list can end up empty and the getters fall back to
            // their defaults.
            if (dotTagBean == null){
                continue;
            }
            dotTagBean.setCount(jsonData.getInteger(key));
            dotTagBean.setTs(ts);
            dotTagBeanList.add(dotTagBean);
        }
        // Uses DotTagBean's own ordering, which is what getFirstTag relies on.
        Collections.sort(dotTagBeanList);
    }

    public void addDotTagBean(String dotTag){

    }

    public List<DotTagBean> getDotTagBeanList(){
        return dotTagBeanList;
    }

    public DotTagBean getFirstTag(){
        if (dotTagBeanList != null && dotTagBeanList.size() > 0){
            return dotTagBeanList.get(0);
        }
        return null;
    }

    public String getColor(){
        DotTagBean dotTagBean = getFirstTag();
        if (dotTagBean != null){
            return dotTagBean.getColor();
        }
        // Fallback colour when no known tag was parsed.
        return "#ff00ff";
    }

    public int getCount(){
        DotTagBean dotTagBean = getFirstTag();
        if (dotTagBean != null){
            return dotTagBean.getCount();
        }
        return 0;
    }

    public int getTs() {
        return ts;
    }

}
