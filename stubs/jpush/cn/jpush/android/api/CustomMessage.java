// Stand-in for the JPush Android client (not served): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
    public String contentType;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "', contentType='" + contentType + "'}";
    }
}
