/* Stand-in for JPush's NotificationMessage (cn.jpush.android.api, not served by the registry): a notification as handed to the app's receiver. */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {

    public int notificationId;
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    /** The notification's extras, a JSON object. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", msgId='" + msgId
                + "', notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
