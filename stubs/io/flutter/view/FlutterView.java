/* Stand-in for Flutter's v1 FlutterView (io.flutter.view, not served by the registry): the Flutter engine is not rebuilt, so this is a plain view that draws no Dart UI; it keeps the route the Dart side would open first. */
package io.flutter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {

    private final FlutterNativeView nativeView;
    private String initialRoute;

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
        this.nativeView = nativeView != null ? nativeView : new FlutterNativeView(context);
    }

    public void setInitialRoute(String route) {
        initialRoute = route;
    }

    /** The route the Dart side would open first (for a run or test to read). */
    public String getInitialRoute() {
        return initialRoute;
    }

    public void enableTransparentBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
