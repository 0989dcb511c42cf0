/*
 * Plain data holder for one entry of the cloud document list, with getters and setters.
 * getFileType works out the kind of document from the stored type and the file extension, falling
 * back to the extension in the name when needed.
 */
package com.tortavo.classcommonlib.ui.docmanager;

/**
 * One entry of the cloud document list: a folder (type 0) or a file.
 */
public class FileBean {

    private String id;
    private String parentId;
    private String name;
    private String date;
    private long size;
    private String fileUrl;
    private String md5;
    /**
     * Raw type code; getFileType compares it with the FileType constants.
     */
    private int type;
    private String guid;
    private String extName;
    private int pageNum;
    /**
     * Selection flag for the list display, set only through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The kind of document, from the type and the extension (see {@link FileType}).
     */
    public int getFileType() {
        // Folder and media entries keep their stored type whatever their extension.
        if (type == FileType.FILE_TYPE_FOLDER || type == FileType.FILE_TYPE_MEDIA) {
            return type;
        }
        String ext = extName;
        // An empty extName falls back to the text after the last dot in the name, e.g.
        // "report.PDF" gives "PDF"; a name ending in "." gives "".
        if ((ext == null || ext.isEmpty()) && name != null && name.lastIndexOf('.') >= 0) {
            ext = name.substring(name.lastIndexOf('.') + 1);
        }
        // Reached only when extName is null and the name gives no extension; a name without a dot
        // leaves ext null here.
        if (ext == null) {
            return type;
        }
        ext = ext.toLowerCase();
        // A leading dot is dropped, e.g. ".Docx" becomes "docx" and maps to FILE_TYPE_DOC.
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        if (ext.equals("doc") || ext.equals("docx")) {
            return FileType.FILE_TYPE_DOC;
        }
        if (ext.equals("ppt") || ext.equals("pptx")) {
            return FileType.FILE_TYPE_PPT;
        }
        if (ext.equals("pdf")) {
            return FileType.FILE_TYPE_PDF;
        }
        // Unknown extensions, including "", keep the stored type.
        return type;
    }
}
