/* Stand-in for Flutter's v1 FlutterApplication (io.flutter.app, not served by the registry): the Flutter engine is a host that is not rebuilt, so there is no engine to start and this is a plain Application. */
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
