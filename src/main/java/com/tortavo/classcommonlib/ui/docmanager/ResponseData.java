/*
 * Wraps a FileBean list passed to the constructor, plus a page number, both kept private.
 */
package com.tortavo.classcommonlib.ui.docmanager;

import java.util.List;

public class ResponseData {

    public ResponseData(List<FileBean> list) {
        this.fileBeanList = list;
    }

    private List<FileBean> fileBeanList;
    private int page;
}
