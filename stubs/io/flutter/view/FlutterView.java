/* Stand-in for Flutter's v1 FlutterView (io.flutter.view, not served by the registry): the Flutter engine is not rebuilt, so this is a plain view that draws no Dart UI; the engine and the route the Dart side would open first are not kept. */
package io.flutter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
    }

    public void setInitialRoute(String route) {
    }

    public void enableTransparentBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
