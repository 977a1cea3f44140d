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
    /** Code for a lesson that is not bought: the app shows the message and does not play. */
    static final int LOCKED = 2001;
    static final int NOT_FOUND = 1005;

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

    /** The page of a list that pageNum and pageSize ask for (page 1 and 10 a page unless said). */
    static <T> List<T> page(BackendServer.Call c, List<T> all) {
        int size = pageSize(c);
        int page = Math.max(1, c.qInt("pageNum", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), page * size));
    }

    /** How many pages of pageSize a list of total items makes. */
    static int pages(BackendServer.Call c, int total) {
        int size = pageSize(c);
        return (total + size - 1) / size;
    }

    private static int pageSize(BackendServer.Call c) {
        return Math.max(1, c.qInt("pageSize", 10));
    }
}
