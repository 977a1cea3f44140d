/* Stand-in for Flutter's MethodChannel (io.flutter.plugin.common, not served by the registry): the Dart side is not rebuilt. The channel keeps its handler per (FlutterView, name); callFromDart lets a run or test call the app's handler as the Dart side would and returns the handler's answer, and invokeMethod records each call the app makes to Dart, read back with callsToDart. */
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MethodChannel {

    private static final Map<FlutterView, Map<String, MethodCallHandler>> HANDLERS = new WeakHashMap<>();
    private static final Map<FlutterView, Map<String, List<MethodCall>>> CALLS_TO_DART = new WeakHashMap<>();

    private final FlutterView view;
    private final String name;

    public MethodChannel(FlutterView view, String name) {
        this.view = view;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        synchronized (HANDLERS) {
            Map<String, MethodCallHandler> handlers = HANDLERS.get(view);
            if (handlers == null) {
                handlers = new HashMap<>();
                HANDLERS.put(view, handlers);
            }
            handlers.put(name, handler);
        }
    }

    /** Calls method on the Dart side: recorded for callsToDart, as nothing runs Dart here. */
    public void invokeMethod(String method, Object arguments) {
        synchronized (CALLS_TO_DART) {
            Map<String, List<MethodCall>> channels = CALLS_TO_DART.get(view);
            if (channels == null) {
                channels = new HashMap<>();
                CALLS_TO_DART.put(view, channels);
            }
            List<MethodCall> calls = channels.get(name);
            if (calls == null) {
                calls = new ArrayList<>();
                channels.put(name, calls);
            }
            calls.add(new MethodCall(method, arguments));
        }
    }

    /**
     * Entry point for a run or test, standing for the Dart side: calls method with arguments (a Map
     * for named arguments) on the handler of channel name of view, on the calling thread, and returns
     * the answer. With no handler the answer is notImplemented.
     */
    public static Reply callFromDart(FlutterView view, String name, String method, Object arguments) {
        MethodCallHandler handler;
        synchronized (HANDLERS) {
            Map<String, MethodCallHandler> handlers = HANDLERS.get(view);
            handler = handlers == null ? null : handlers.get(name);
        }
        Reply reply = new Reply();
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** Entry point for a run or test: the calls the app made to the Dart side on channel name of view. */
    public static List<MethodCall> callsToDart(FlutterView view, String name) {
        synchronized (CALLS_TO_DART) {
            Map<String, List<MethodCall>> channels = CALLS_TO_DART.get(view);
            List<MethodCall> calls = channels == null ? null : channels.get(name);
            return calls == null ? new ArrayList<MethodCall>() : new ArrayList<>(calls);
        }
    }

    public interface MethodCallHandler {

        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {

        void success(Object result);

        void notImplemented();
    }

    /** The answer to a callFromDart; answered stays false while the handler has not answered. */
    public static final class Reply implements Result {

        public volatile boolean answered;
        public volatile boolean notImplemented;
        public volatile Object value;

        @Override
        public void success(Object result) {
            value = result;
            answered = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            answered = true;
        }
    }
}
