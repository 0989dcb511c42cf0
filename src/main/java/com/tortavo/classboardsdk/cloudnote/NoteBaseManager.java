/*
 * A base note manager that keeps a room id and a listener through which a manager can ask its
 * owner for a page's shape JSON. Its loadCloudNoteShape reports no new data at once, while
 * addModifyShapeDocPage and release do nothing, so any other behaviour must come from overriding
 * these methods.
 */
package com.tortavo.classboardsdk.cloudnote;

public class NoteBaseManager {

    protected String roomId;
    protected OnNoteManagerListener onNoteManagerListener;

    public void setRoomId(String roomId){
        this.roomId = roomId;
    }

    public void setOnNoteManagerListener(OnNoteManagerListener listener) {
        onNoteManagerListener = listener;
    }

    public void loadCloudNoteShape(final String docId, final String pageId, final OnRqCloudNoteListener listener) {
        // Reports no new data to the passed callback, whether or not a note manager listener
        // has been registered.
        if (listener != null) {
            listener.onNoNewData();
        }
    }

    /**
     * CloudNote calls this with the affected page after every stroke, move, resize, text addition
     * and delete.
     */
    public void addModifyShapeDocPage(DocPageBean docPage) {

    }

    public void release() {

    }

    public interface OnNoteManagerListener {
        String onGetShapeByDocPage(String docId, String pageId);
    }

    public interface OnRqCloudNoteListener {
        void onHasNewData(String data);

        void onNoNewData();
    }

}
