/* Stand-in for Flutter's v1 FlutterActivity (io.flutter.app, not served by the registry): the Flutter engine is a host that is not rebuilt; the activity shows the plain FlutterView that createFlutterView builds, and its MethodChannels reach the app as the Dart side would (see MethodChannel). */
package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public class FlutterActivity extends Activity {

    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = createFlutterView(this);
    }

    /** A subclass builds (and sets as content) its view. */
    public FlutterView createFlutterView(Context context) {
        return null;
    }

    public FlutterNativeView createFlutterNativeView() {
        return new FlutterNativeView(this);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
