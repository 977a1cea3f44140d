/* Stand-in for Flutter's v1 FlutterNativeView (io.flutter.view, not served by the registry): stands for the engine behind a FlutterView; the engine is not rebuilt, so it only holds its context. */
package io.flutter.view;

import android.content.Context;

public class FlutterNativeView {

    private final Context context;

    public FlutterNativeView(Context context) {
        this.context = context;
    }
}
