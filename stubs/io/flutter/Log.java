/* Stand-in for Flutter's io.flutter.Log (not served by the registry): writes to Android's log. */
package io.flutter;

public final class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
