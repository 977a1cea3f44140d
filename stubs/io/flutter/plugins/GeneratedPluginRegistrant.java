/* Stand-in for Flutter's generated io.flutter.plugins.GeneratedPluginRegistrant (not served: the Flutter build makes it): the app bundles no Flutter plugins, so there is none to register. */
package io.flutter.plugins;

import io.flutter.app.FlutterActivity;

public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterActivity registry) {
    }
}
