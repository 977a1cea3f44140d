/* Stand-in for JAnalytics' JAnalyticsInterface (cn.jiguang.analytics.android.api, not served by the registry): the analytics service is not rebuilt; events are written to logcat and nothing leaves the machine. */
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    private static final String TAG = "JAnalytics";

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    /** Crash reports would go to the analytics service; the stand-in leaves the crash handler as it is. */
    public static void initCrashHandler(Context context) {
        Log.i(TAG, "crash handler not installed");
    }

    public static void setChannel(Context context, String channel) {
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "page start " + pageName);
    }
}
