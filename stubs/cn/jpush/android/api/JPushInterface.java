/* Stand-in for JPush's JPushInterface (cn.jpush.android.api, not served by the registry): no push server is reached. init() makes a random registration id, kept in the app's SharedPreferences so it stays the same, and delivers onRegister to the app's JPushMessageReceiver (the receiver declared for ACTION_RECEIVE_MESSAGE); deliverNotification / openNotification let a run or test hand that receiver a notification as the push server would. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushMessageReceiver;

import java.security.SecureRandom;

public class JPushInterface {

    /** The action the app's push receiver is declared for. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean sDebugMode;
    private static int sNotificationId;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** Registers this install (once data collection is allowed) and tells the app's receiver its id. */
    public static void init(Context context) {
        if (!JCollectionAuth.isAuth()) {
            Log.i(TAG, "init skipped: collection not authorised");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            id = ConvertUtils.bytes2HexString(bytes, false);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        if (sDebugMode) {
            Log.d(TAG, "registered " + id);
        }
        send(context, new Intent().putExtra(JPushMessageReceiver.EXTRA_EVENT, JPushMessageReceiver.EVENT_REGISTER)
                .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, id));
    }

    /** The id made by init(), or "" before this install was registered. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Entry point for a run or test, standing for the push server: a notification arrives (the app's
     * receiver gets onNotifyMessageArrived). extras is the JSON object sent with it, e.g. {"url":"..."}.
     */
    public static NotificationMessage deliverNotification(Context context, String title, String content, String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = ++sNotificationId;
        message.msgId = String.valueOf(System.currentTimeMillis()) + message.notificationId;
        message.notificationTitle = title;
        message.notificationContent = content;
        message.notificationExtras = extras;
        send(context, new Intent().putExtra(JPushMessageReceiver.EXTRA_EVENT, JPushMessageReceiver.EVENT_ARRIVED)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message));
        return message;
    }

    /** Entry point for a run or test: the user taps the notification (onNotifyMessageOpened). */
    public static void openNotification(Context context, NotificationMessage message) {
        send(context, new Intent().putExtra(JPushMessageReceiver.EXTRA_EVENT, JPushMessageReceiver.EVENT_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message));
    }

    private static void send(Context context, Intent intent) {
        intent.setAction(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
