/* Stand-in for Flutter's v1 FlutterNativeView (io.flutter.view, not served by the registry): stands for the engine behind a FlutterView; the engine is not rebuilt, so it holds nothing. */
package io.flutter.view;

import android.content.Context;

public class FlutterNativeView {

    public FlutterNativeView(Context context) {
    }
}
