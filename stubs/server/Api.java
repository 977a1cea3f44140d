/*
 * Base of the backend stand-in's endpoint families (see BackendServer): the reply envelope
 * {code, message, data} that every bean of the app parses, and small helpers to build JSON objects
 * and lists from the catalogue and the user's state.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Api {

    /** Success code of most endpoints (presenters compare getCode() with 1). */
    static final int OK = 1;

    final BackendServer server;
    final Catalog cat;

    Api(BackendServer server) {
        this.server = server;
        this.cat = server.catalog;
    }

    abstract void register();

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static List<Object> list() {
        return new ArrayList<>();
    }

    static Map<String, Object> ok(Object data) {
        return obj("code", OK, "message", "success", "data", data);
    }

    static Map<String, Object> ok() {
        return obj("code", OK, "message", "success");
    }

    static Map<String, Object> fail(int code, String message) {
        return obj("code", code, "message", message);
    }

    /** A failure that still carries a data object, for callers that read data before the code. */
    static Map<String, Object> fail(int code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }
}
