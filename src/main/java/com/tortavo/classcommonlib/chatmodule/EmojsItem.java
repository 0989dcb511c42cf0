/*
 * Data holder for one emoji page set: the face code list, the drawable id for its tab, whether a
 * delete icon is added, and the grid's rows and columns.
 */
package com.tortavo.classcommonlib.chatmodule;

public class EmojsItem {
    /**
     * InputEditDialog fills this from Constant.FACE_LIST or FACE_LIST2.
     */
    private String faceList;//对应的表情唯一编码列表
    private int emojId;//对应的背景view
    private boolean isDelete = false;// 因为表情图标后期需要添加删除图标，这样不好控制，所以在对应位置额外加，这里方便处理
    /**
     * Defaults of 3 by 7 are replaced by the constructor's emojRows and emojColumns.
     */
    public int EMOJ_ROWS = 3;
    public int EMOJ_COLUMNS = 7;

    /**
     * InputEditDialog builds a 3 by 7 set with delete and a 2 by 4 set without.
     */
    public EmojsItem(String faceList, int emojId, boolean isDelete, int emojRows, int emojColumns) {
        this.faceList = faceList;
        this.emojId = emojId;
        this.isDelete = isDelete;
        this.EMOJ_ROWS=emojRows;
        this.EMOJ_COLUMNS=emojColumns;
    }
    public String getFaceList() {
        return faceList;
    }

    public void setFaceList(String faceList) {
        this.faceList = faceList;
    }

    public int getEmojId() {
        return emojId;
    }

    public void setEmojId(int emojId) {
        this.emojId = emojId;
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

    public void setEMOJ_ROWS(int EMOA_ROWS) {
        this.EMOJ_ROWS = EMOA_ROWS;
    }

    public int getEMOJ_COLUMNS() {
        return EMOJ_COLUMNS;
    }

    public void setEMOJ_COLUMNS(int EMOJ_COLUMNS) {
        this.EMOJ_COLUMNS = EMOJ_COLUMNS;
    }
}
