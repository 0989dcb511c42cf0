/*
 * Holds a document id and page id pair that identifies one note page. getKey joins them with no
 * separator, so doc d1 and page 2 give d12, and equal compares both ids, which requires the
 * argument's ids to be non-null.
 */
package com.tortavo.classboardsdk.cloudnote;

public class DocPageBean {
    private String docId;
    private String pageId;

    public DocPageBean(String docId, String pageId) {
        this.docId = docId;
        this.pageId = pageId;
    }

    public String getDocId() {
        return docId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getKey(){
        return docId+pageId;
    }

    public boolean equal(DocPageBean docPageBean) {
        if (docPageBean == null)
            return false;
        if (docPageBean.getDocId().equals(docId) && docPageBean.getPageId().equals(pageId)) {
            return true;
        }
        return false;
    }

    public boolean isValidData() {
        if (docId == null || pageId == null) {
            return true;
        }
        return false;
    }
}
