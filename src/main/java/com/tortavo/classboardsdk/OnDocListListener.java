/*
 * Callback contract for adding a document item and later updating whether that docId is static.
 */
package com.tortavo.classboardsdk;

public interface OnDocListListener {

    /*
    添加docitem
     */
    void addDocItem(String docId, String docName, String docUrl, String docType, String docPath,
                    boolean isStatic);

    /**
     * 更新doc
     *
     * @param docId
     * @param isStatic
     */
    void updateDoc(String docId, boolean isStatic);
}
