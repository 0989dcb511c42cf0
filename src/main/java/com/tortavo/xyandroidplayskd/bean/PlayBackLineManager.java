package com.tortavo.xyandroidplayskd.bean;

import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.ArrayList;
import java.util.List;

public class PlayBackLineManager {
    /**
     * Lines in the order given; a line's position here is also its slot index in videBeanDataList.
     */
    private List<PlayBackLineBean> lineBeanList = new ArrayList<>();
    /**
     * A null slot means no videos have been stored for that line yet.
     */
    private List<List<VideoBean>> videBeanDataList = new ArrayList<>();

    /**
     * Replaces the slot list as a whole, so its size no longer follows lineBeanList until
     * setLineBeanList runs again.
     */
    public void setVideBeanDataList(List<List<VideoBean>> videBeanDataList) {
        this.videBeanDataList = videBeanDataList;
    }

    /**
     * Unknown keys map to index 0, not -1, so an unmatched key replaces the first slot.
     */
    public void addVideoBeanList(List<VideoBean> videoBeanList, String lineKey) {
        int index = getLineIndexByKey(lineKey);
        if (index == -1) {
            return;
        }

        // This replaces the slot, so the parallel lists stay in step.
        if (index < videBeanDataList.size()) {//替换
            // Slots exist only after setLineBeanList; an index with no slot leaves the list
            // unchanged.
            videBeanDataList.set(index, videoBeanList);
        }

    }

    public void setLineBeanList(List<PlayBackLineBean> myList) {
        // The caller's list itself is kept, and the flags of its items are changed below.
        this.lineBeanList = myList;

        PlayBackLineBean masterline = getMasterLine();
        // The first line is promoted only when no incoming line already carries the master flag.
        if (masterline == null && myList.size() > 0) {
            myList.get(0).setMaster(true);
        }
        //检查一下已保存的值
        String key = XYPreference.getPlayBackLine();
        if (key != null) {
            // A saved key that matches no line leaves the incoming selection flags as they are.
            setSelectedByKey(key);
        }
        if (!hasSelectedLines() && myList.size() > 0) {
            myList.get(0).setSelected(true);
        }
        // Resets the list to one null slot per line.
        videBeanDataList.clear();
        for (int i = 0; i < this.lineBeanList.size(); i++) {
            videBeanDataList.add(null);
        }
    }

    private boolean hasSelectedLines() {
        if (lineBeanList == null) {
            return false;
        }
        for (PlayBackLineBean item : lineBeanList) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public List<PlayBackLineBean> getLineBeanList() {
        return lineBeanList;
    }

    public PlayBackLineBean getCurLine() {
        if (null == lineBeanList) {
            return null;
        }
        for (PlayBackLineBean item : lineBeanList) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    public String getPlayBackLineKey() {
        PlayBackLineBean curlineBean = getCurLine();
        if (curlineBean == null) {
            return null;
        }
        return curlineBean.getKey();
    }

    public PlayBackLineBean getLineByKey(String key) {
        for (PlayBackLineBean item : this.lineBeanList) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    public void setSelectedByKey(String key) {
        if (key == null) {
            return;
        }
        PlayBackLineBean targetLine = getLineByKey(key);
        if (targetLine == null) {
            return;
        }
        // All lines are visited, so the previous selection is cleared; lines with duplicate keys
        // would all end up selected.
        for (PlayBackLineBean item : lineBeanList) {
            if (item.getKey().equals(key)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    public PlayBackLineBean getLineByQueryUrl(String url) {
        if (url == null) {
            return null;
        }
        for (PlayBackLineBean item : this.lineBeanList) {
            if (item.getQueryUrl().equals(url)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Maps a query URL back to its line; a null or unknown URL counts as not master.
     */
    public boolean isMaster(String url) {
        PlayBackLineBean lineBean = getLineByQueryUrl(url);
        if (lineBean == null) {
            return false;
        }
        return lineBean.isMaster();
    }

    public PlayBackLineBean getMasterLine() {
        for (PlayBackLineBean item : this.lineBeanList) {
            if (item.isMaster()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns false when no line carries the master flag, for example while the line list is still
     * empty.
     */
    public boolean switchToMasterLine() {
        PlayBackLineBean lineBean = getMasterLine();
        if (lineBean == null) {
            return false;
        }
        setSelectedByKey(lineBean.getKey());
        return true;
    }

    public int getCurLineIndex() {
        // With zero lines or one line there is nothing to switch to; switchToNext treats -1 as no
        // switch.
        if (lineBeanList == null || lineBeanList.size() <= 1) {
            return -1;
        }
        for (int i = 0; i < this.lineBeanList.size(); i++) {
            PlayBackLineBean item = lineBeanList.get(i);
            if (item.isSelected()) {
                return i;
            }
        }
        return 0;
    }

    public int getLineIndexByKey(String key) {
        if (lineBeanList == null || lineBeanList.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < this.lineBeanList.size(); i++) {
            PlayBackLineBean item = lineBeanList.get(i);
            if (item.getKey().equals(key)) {
                return i;
            }
        }
        return 0;
    }

    public PlayBackLineBean getLineByIndex(int index) {
        if (index < 0 || index >= this.lineBeanList.size()) {
            return null;
        }
        return lineBeanList.get(index);
    }

    public PlayBackLineBean switcLineByIndex(int index) {
        PlayBackLineBean lineBean = getLineByIndex(index);
        if (lineBean == null) {
            return null;
        }
        setSelectedByKey(lineBean.getKey());
        return lineBean;
    }

    public PlayBackLineBean switchToNext() {
        if (lineBeanList == null || lineBeanList.size() <= 1) {
            return null;
        }
        int curIndex = getCurLineIndex();
        if (curIndex == -1) {
            return null;
        }
        // Wraps around: with three lines and index 2 selected, the increment gives 3, which resets
        // to 0.
        if (++curIndex >= lineBeanList.size()) {
            curIndex = 0;
        }
        return switcLineByIndex(curIndex);
    }

    public List<VideoBean> getCurVideBean() {
        if (lineBeanList == null || lineBeanList.size() <= 0) {
            return null;
        }
        // Starts at 0, so the first slot is read when no line is selected.
        int index = 0;
        for (int i = 0; i < this.lineBeanList.size(); i++) {
            PlayBackLineBean item = lineBeanList.get(i);
            if (item.isSelected()) {
                index = i;
                break;
            }
        }
        // Guards against a slot list shorter than the line list, such as one set through
        // setVideBeanDataList; a valid slot may still hold null.
        if (index > videBeanDataList.size() - 1) {
            return null;
        }
        return videBeanDataList.get(index);
    }

    /**
     * An empty line list gives -1, which returns null.
     */
    public List<VideoBean> getCurVideBeanByKey(String key) {
        int index = getLineIndexByKey(key);
        if (index < 0 || index > videBeanDataList.size() - 1) {
            return null;
        }
        return videBeanDataList.get(index);
    }
}
