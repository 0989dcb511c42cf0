/*
 * Describes one document shown on the whiteboard: its type, id, name, page count, file extension,
 * a whiteboard flag and optional per-page size maps. Most setters return the instance so calls can
 * be chained; setDocExt, setWhiteBoard and setSizeMap return void and end a chain. The class is
 * Serializable, with sizeMap left out.
 */
package com.tortavo.classwhiteboardview.whiteboard.module;

import android.graphics.Point;

import java.io.Serializable;
import java.util.Map;

public class DocumentModule implements Serializable {
    private String DocType;
    private String DocID;
    private String BKFile;
    private String DocName;
    /**
     * Kept as a String exactly as set; nothing here checks that it is numeric.
     */
    private String PageCount;
    private String docExt;
    private boolean isWhiteBoard = false;
    /**
     * Point is not Serializable, so sizeMap is left out of serialization and is null after it.
     * pageSizeMap is not a Serializable type in its own right; serializing works only if the
     * assigned map and PageSize values can be serialized.
     */
    private transient Map<String,Point> sizeMap;
    private Map<String, PageSize> pageSizeMap;

    public Map<String, PageSize> getPageSizeMap() {
        return pageSizeMap;
    }

    public DocumentModule setPageSizeMap(Map<String, PageSize> pageSizeMap) {
        this.pageSizeMap = pageSizeMap;
        return this;
    }

    /**
     * PageSize is a non-static inner class, so each instance holds a hidden reference to a
     * DocumentModule: it is created as module.new PageSize(w, h), and serializing a PageSize also
     * writes its enclosing module.
     */
    public class PageSize implements Serializable {
        public float imageTwidth;
        public float imageTheight;

        public PageSize(float imageTwidth, float imageTheight) {
            this.imageTwidth = imageTwidth;
            this.imageTheight = imageTheight;
        }

        public float getImageTwidth() {
            return imageTwidth;
        }

        public void setImageTwidth(float imageTwidth) {
            this.imageTwidth = imageTwidth;
        }

        public float getImageTheight() {
            return imageTheight;
        }

        public void setImageTheight(float imageTheight) {
            this.imageTheight = imageTheight;
        }
    }

    /**
     * The three type checks compare DocType exactly and case-sensitively; when DocType is null or
     * any other value all of them return false, and at most one can be true.
     */
    public boolean isAnimation() {
        if ("animation".equals(DocType)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isStatic() {
        if ("static".equals(DocType)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isWide() {
        if ("wide".equals(DocType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Independent of DocType; it defaults to false and changes only through setWhiteBoard.
     */
    public boolean isWhiteBoard() {
        return isWhiteBoard;
    }

    public void setWhiteBoard(boolean whiteBoard) {
        isWhiteBoard = whiteBoard;
    }
    public void setSizeMap(Map<String,Point> sizeMap) {
       this.sizeMap = sizeMap;
    }

    public Map<String, Point> getSizeMap() {
        return sizeMap;
    }


    public String getPageCount() {
        return PageCount;
    }

    public DocumentModule setPageCount(String pageCount) {
        PageCount = pageCount;
        return this;
    }

    public String getDocType() {
        return DocType;
    }

    public DocumentModule setDocType(String docType) {
        DocType = docType;
        return this;
    }

    public String getDocID() {
        return DocID;
    }

    public DocumentModule setDocID(String docID) {
        DocID = docID;
        return this;
    }
    public String getBKFile() {
        return BKFile;
    }

    public DocumentModule setBKFile(String BKFile) {
        this.BKFile = BKFile;
        return this;
    }

    public String getDocName() {
        return DocName;
    }

    public DocumentModule setDocName(String docName) {
        DocName = docName;
        return this;
    }

    public String getDocExt() {
        return docExt;
    }

    public void setDocExt(String docExt) {
        this.docExt = docExt;
    }

}
