/*
 * Keeps a list of server lines, a rotating cursor over it and a per-line selection flag, and
 * builds RTMP stream URLs and a JSON listing from them. A list arrives through setLineList, which
 * shuffles it, or setLineListNoShuffle, and both reset the cursor. getSerLine and getNextLine then
 * walk that cursor. setSelectedKey and setCacheSelected clear every flag and then mark one line,
 * and the URL builders read whichever line holds the flag.
 */
package com.tortavo.classcommonlib.lines;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.Collections;
import java.util.List;

public class LinesManager {

    /**
     * Cursor into lineList; it is reset to 0 whenever the list is replaced.
     */
    public int index = 0;
    /**
     * Null until one of the two setters assigns it.
     */
    public List<Line> lineList ;

    /**
     * Relies on index staying inside the list, which the setters keep by resetting it and
     * getNextLine keeps by wrapping it.
     */
    public Line getSerLine(){
        if(lineList == null || lineList.size() == 0){
            return null;
        }
        return lineList.get(index);
    }

    //服务器消息保存
    public void setLineList(List<Line> list){
        // Shuffles the caller's own list in place, so the caller sees the new order too. A list of
        // zero or one entries is left as it is.
        if(list != null && list.size() > 1){
            Collections.shuffle(list);
        }
        this.lineList =  list;
        // Resetting the cursor keeps it from pointing past the end of a shorter new list.
        this.index = 0;
    }

    public void setLineListNoShuffle(List<Line> list){
        this.lineList = list;
        this.index = 0;
    }

    /**
     * Restores the key saved in preferences. A missing or unmatched key leaves the current
     * selection untouched.
     */
    public void setCacheSelected(){
        String cacheMediaLine = XYPreference.getSelectMediaLine();
        if(cacheMediaLine == null) return;
        Line cacheLine = getLineByKey(cacheMediaLine);
        if(cacheLine != null){
            reSetData();
            cacheLine.setSelect(true);
        }
    }

    //重置线路选择状态
    public void reSetData(){
        // Clearing every flag first leaves at most one line selected once the caller marks its
        // choice.
        for(int index=0; index < lineList.size(); index++){
            Line line = lineList.get(index);
            line.setSelect(false);
        }
    }

    //服务器地址索引递增
    public Line getNextLine(){
        if(lineList == null){
            return null;
        }
        // Steps and wraps the cursor, e.g. with 3 lines index runs 1, 2, 0. On an empty list index
        // becomes 0 and getSerLine returns null.
        index++;
        if(index >= lineList.size()){
            index = 0;
        }
        return getSerLine();
    }

    //根据key获取对应线路的信息
    public Line getLineByKey(String key){
        if(lineList == null){
            return null;
        }
        // Returns the first match. equals is called on each line's own key, so every line scanned
        // must have a non-null key.
        for(int index=0; index < lineList.size(); index++){
            Line line = lineList.get(index);
            String lineKey = line.getKey();
            if(lineKey.equals(key)){
                return line;
            }
        }
        return null;
    }


    /**
     * 获取当前选择的线路
     */
    public Line getSelectLine(){
        if(lineList == null){
            return null;
        }
        // Returns the earliest flagged line. The selection setters leave at most one line flagged.
        for(int index=0; index < lineList.size(); index++){
            Line line = lineList.get(index);
            if(line.isSelect()){
                return line;
            }
        }
        return null;
    }

    /**
     * 详述：获取推流地址
     */
    public String getPushStream(String streamName){
        Line line = getSelectLine();
        if(line == null){
            return null;
        }
        return "rtmp://" + line.getPushUrl()  + "/video/" + streamName;
    }

    public String getPullStreamBySreamName(String streamName){
        if(streamName == null){
            return null;
        }
        // A name containing "liveRecord" uses the selected line's desktop pull host. Any other
        // name uses the ordinary pull host.
        if(streamName.contains("liveRecord")){
            return getDeskPullStream(streamName);
        }else{
            return getPullStream(streamName);
        }
    }

    /**
     * Returns the bare host of the given line rather than a full RTMP URL. It gives "" when there
     * is no line and the ordinary pull host when the name is null.
     */
    public String getPullStreamBySreamUrl(String streamName , Line line){
        if(line == null) return "";
        if(streamName == null){
            return line.getPullUrl();
        }
        if(streamName.contains("liveRecord")){
            return line.getDeskTopPullUrl();
        }else{
            return line.getPullUrl();
        }
    }

    /**
     * 详述：获取当前选择线路的拉流地址
     */
    public String getPullStream(String streamName){
        Line line = getSelectLine();
        if(line == null){
            return null;
        }
        return "rtmp://" + line.getPullUrl()  + "/video/" + streamName;
    }

    /**
     * 详述：获取当前选择线路的桌面拉流地址
     */
    public String getDeskPullStream(String streamName){
        Line line = getSelectLine();
        if(line == null){
            return null;
        }
        return "rtmp://" + line.getDeskTopPullUrl()  + "/video/" + streamName;
    }


    /**
     * With no lines the JSON has code 404 and a message. Otherwise it has code 0 and one entry per
     * line in list order, carrying the key, title, flag and the push or pull host that isPush
     * chooses.
     */
    public String getLinesJsonStr(boolean isPush){
        JSONObject result = new JSONObject();
        if(lineList == null || lineList.size() == 0){
            result.put("code" , 404);
            result.put("msg" , "为获取到线路");
        }else{
            result.put("code" , 0);
            result.put("msg" , "");
            JSONArray dataArr = new JSONArray();
            for (int index=0; index<lineList.size(); index++) {
                Line line = lineList.get(index);
                JSONObject aline = new JSONObject();
                aline.put("id" , line.getKey());
                aline.put("lineName" , line.getTitle());
                aline.put("lineAddr" , isPush ? line.getPushUrl() : line.getPullUrl());
                aline.put("isSelected" , line.isSelect());
                dataArr.add(aline);
            }
            result.put("data" , dataArr);
        }
        return result.toJSONString();
    }

    /**
     * A null or unmatched key changes nothing.
     */
    public void setSelectedKey(String selectkey){
        if(selectkey == null ) return;
        Line line = getLineByKey(selectkey);
        if(line != null){
            reSetData();
            line.setSelect(true);
        }
    }
}
