/*
 * Holds what one row of the document list shows: the document's name and id, plus two flags that
 * both start false.
 */
package com.tortavo.classboardsdk.doclist;

/**
 * 描述：doclist item 文档数据
 */
public class DocItem {
    /**
     * Page count is kept as a string and is not set when DocListView builds its rows.
     */
    private String PageCount;
    private String BKFile;
    private String DocID;
    private String DocName;
    private String DocType;
    private boolean isWhiteBoard = false;
    /**
     * Whether the document is open: DocListView.updateDoc toggles it, and the row's button reads
     * "关闭" when true and "打开" when false.
     */
    private boolean isShow = false;

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String pageCount) {
        PageCount = pageCount;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getBKFile() {
        return BKFile;
    }

    public void setBKFile(String BKFile) {
        this.BKFile = BKFile;
    }

    public String getDocName() {
        return DocName;
    }

    public void setDocName(String docName) {
        DocName = docName;
    }

    public boolean isWhiteBoard() {
        return isWhiteBoard;
    }

    public void setWhiteBoard(boolean whiteBoard) {
        isWhiteBoard = whiteBoard;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
