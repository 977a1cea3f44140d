/* Stand-in for Flutter's MethodCall (io.flutter.plugin.common, not served by the registry): a method name and its arguments (a Map for named arguments). */
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument key, or null when the arguments hold none. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        return null;
    }
}
