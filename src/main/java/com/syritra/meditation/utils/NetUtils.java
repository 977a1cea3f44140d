package com.syritra.meditation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network connection.
 */
public class NetUtils {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return getConnectedType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True when connected through the mobile network.
     */
    public static boolean is3GNet(Context context) {
        return getConnectedType(context) == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The ConnectivityManager type of the connected network (TYPE_WIFI is 1), or -1 without one.
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
