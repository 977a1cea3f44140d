/* Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service, not served by the registry): the app's push receiver; it turns the broadcasts of the JPushInterface stand-in into the callbacks below, which do nothing until overridden. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_ARRIVED = "arrived";
    public static final String EVENT_OPENED = "opened";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only registration, arrival and opening are dispatched in this stub, so onConnected,
        // onAliasOperatorResult and onMessage never run, unlike JPush, which calls them on
        // connection changes, alias results and custom messages.
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (EVENT_REGISTER.equals(event)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (EVENT_ARRIVED.equals(event)) {
            onNotifyMessageArrived(context, (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (EVENT_OPENED.equals(event)) {
            onNotifyMessageOpened(context, (NotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
