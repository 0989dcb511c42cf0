/*
 * A Serializable holder for one group of emoji: its id, its label text, its EmojModle list,
 * whether deletion is allowed, and the grid size used to lay out its emoji.
 */
package com.tortavo.classcommonlib.chatmodule.emoj.module;

import java.io.Serializable;
import java.util.List;

/**
 *描述　　:一组表情实体
 */

public class ChatEmojGroupModel implements Serializable {


    private int groupId;
    private String groupText;
    private List<EmojModle> groupEmojList;
    /**
     * Starts true, so a new group allows deletion until setDelete(false) is called.
     */
    private boolean isDelete = true;    //是否可以删除
    /**
     * These are public and also have getters and setters, and both routes change the same value.
     * The default grid is 3 rows by 7 columns.
     */
    public int EMOJ_ROWS = 3;
    public int EMOJ_COLUMNS = 7;

    /**
     * 组ID
     *
     * @return groupId
     */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * 组文字信息
     *
     * @return groupText
     */
    public String getGroupText() {
        return groupText;
    }

    public void setGroupText(String groupText) {
        this.groupText = groupText;
    }

    /**
     * 一组表情图标List
     *
     * @return groupEmojList
     */
    public List<EmojModle> getGroupEmojList() {
        return groupEmojList;
    }

    public void setGroupEmojList(List<EmojModle> groupEmojList) {
        this.groupEmojList = groupEmojList;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public int getEMOJ_ROWS() {
        return EMOJ_ROWS;
    }

    public void setEMOJ_ROWS(int EMOJ_ROWS) {
        this.EMOJ_ROWS = EMOJ_ROWS;
    }

    public int getEMOJ_COLUMNS() {
        return EMOJ_COLUMNS;
    }

    public void setEMOJ_COLUMNS(int EMOJ_COLUMNS) {
        this.EMOJ_COLUMNS = EMOJ_COLUMNS;
    }
}
