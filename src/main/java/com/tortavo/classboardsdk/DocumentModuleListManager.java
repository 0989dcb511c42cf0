/*
 * Holds DocumentModule entries keyed by their getDocID value, at most one per id because add
 * checks isExit first. get, del and isStaticDoc all scan linearly for the first entry whose id
 * equals the argument.
 */
package com.tortavo.classboardsdk;

import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;

import java.util.ArrayList;
import java.util.List;

public class DocumentModuleListManager {
    private List<DocumentModule> documentModuleList = new ArrayList<>();
    public DocumentModuleListManager() {
    }

    /**
     * Returns true when any stored module's id equals hostValue; a null hostValue throws
     * NullPointerException.
     */
    public boolean isExit(String hostValue) {
        for (DocumentModule controlItem : documentModuleList) {
            if (hostValue.equals(controlItem.getDocID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first module added for an id is kept, and later ones with the same id are dropped.
     */
    public void add(DocumentModule item) {
        if (isExit(item.getDocID())) {
            return;
        }
        documentModuleList.add(item);
    }

    /**
     * 根据docid 获取docmodul
     * @param docId
     * @return
     */
    public DocumentModule get(String docId) {
        for (DocumentModule controlItem : documentModuleList) {
            if (docId.equals(controlItem.getDocID())) {
                return controlItem;
            }
        }
        return null;
    }

    public void del(String docID) {
        // Breaking immediately after remove stops the for-each before it steps over the modified
        // list.
        for (DocumentModule controlItem : documentModuleList) {
            if (docID.equals(controlItem.getDocID())) {
                documentModuleList.remove(controlItem);
                break;
            }
        }
    }

    /**
     * 根据docid查询是否是静态文档
     * @param docId
     * @return
     */
    public boolean isStaticDoc(String docId) {
        // An unknown docId reports false, the same answer as for a known non-static document.
        DocumentModule documentModule=get(docId);
        if(documentModule==null){
            return false;
        }
        return documentModule.isStatic();
    }

    /**
     * Returns the live list, so a caller adding to it bypasses the duplicate check in add.
     */
    public List<DocumentModule> getDocumentModuleList() {
        return documentModuleList;
    }
}
