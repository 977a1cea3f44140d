/*
 * The backend stand-in's catalogue (see BackendServer): catalog.json loaded once, indexed by id, with
 * the lookups the endpoints share (which album and channel a lesson belongs to, whether a lesson
 * plays, media URLs that point at the server itself).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Catalog {

    // The maps below are declared with their index key; fill() loads them once the file is read.
    private final Map<String, String> indexKeys = new LinkedHashMap<>();
    private final Map<String, Map<Integer, JsonObject>> indexes = new LinkedHashMap<>();
    final JsonObject root;
    final JsonObject app;
    final Map<Integer, JsonObject> channels = index("channels", "code");
    final Map<Integer, JsonObject> categories = index("categories", "id");
    final Map<Integer, JsonObject> sections = index("sections", "id");
    final Map<Integer, JsonObject> albums = index("albums", "id");
    final Map<Integer, JsonObject> lessons = index("lessons", "id");
    final Map<Integer, JsonObject> plans = index("plans", "id");
    final Map<Integer, JsonObject> yogaAlbums = index("yogaAlbums", "id");
    final Map<Integer, JsonObject> navigations = index("yogaNavigations", "id");
    final Map<Integer, JsonObject> plates = index("yogaPlates", "id");
    final Map<Integer, JsonObject> coupons = index("coupons", "id");
    /** Which album (meditation or yoga) and channel each lesson belongs to. */
    final Map<Integer, JsonObject> albumOfLesson = new LinkedHashMap<>();
    final Map<Integer, Integer> channelOfLesson = new LinkedHashMap<>();
    private final BackendServer server;

    Catalog(File file, BackendServer server) throws IOException {
        this.server = server;
        root = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        app = root.getAsJsonObject("app");
        for (String key : new String[]{"channels", "categories", "sections", "albums", "lessons", "plans",
                "yogaAlbums", "yogaNavigations", "yogaPlates", "coupons"}) {
            fill(key);
        }
        for (JsonObject album : albums.values()) {
            for (int id : ints(album, "lessons")) {
                albumOfLesson.put(id, album);
                channelOfLesson.put(id, num(album, "channel"));
            }
        }
        int yogaChannel = yogaChannel();
        for (JsonObject album : yogaAlbums.values()) {
            for (int id : hoursOf(album)) {
                albumOfLesson.put(id, album);
                channelOfLesson.put(id, yogaChannel);
            }
        }
    }

    private Map<Integer, JsonObject> index(String key, String idField) {
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        indexKeys.put(key, idField);
        indexes.put(key, m);
        return m;
    }

    private void fill(String key) {
        JsonArray arr = root.getAsJsonArray(key);
        if (arr == null) {
            return;
        }
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            indexes.get(key).put(o.get(indexKeys.get(key)).getAsInt(), o);
        }
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).getAsBoolean();
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsInt());
            }
        }
        return out;
    }

    List<String> strings(String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    List<JsonObject> all(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The lessons of a yoga album: its hours, or its plan days one after the other. */
    static List<Integer> hoursOf(JsonObject yogaAlbum) {
        List<Integer> out = ints(yogaAlbum, "hours");
        if (yogaAlbum.has("days")) {
            for (JsonElement day : yogaAlbum.getAsJsonArray("days")) {
                for (JsonElement id : day.getAsJsonArray()) {
                    out.add(id.getAsInt());
                }
            }
        }
        return out;
    }

    static List<List<Integer>> planDays(JsonObject yogaAlbum) {
        List<List<Integer>> out = new ArrayList<>();
        for (JsonElement day : yogaAlbum.getAsJsonArray("days")) {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement id : day.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
            out.add(ids);
        }
        return out;
    }

    int yogaChannel() {
        for (JsonObject c : channels.values()) {
            if (num(c, "styleType") == 2) {
                return num(c, "code");
            }
        }
        return 0;
    }

    /** A lesson plays when the catalogue marks it free or as a trial (audition); nothing is ever bought. */
    boolean playable(JsonObject lesson) {
        return bool(lesson, "free") || bool(lesson, "audition");
    }

    /** An album counts as authorised (no lock badge) only when all its lessons are free. */
    boolean allFree(List<Integer> lessonIds) {
        for (int id : lessonIds) {
            if (!bool(lessons.get(id), "free")) {
                return false;
            }
        }
        return !lessonIds.isEmpty();
    }

    JsonObject channelByPageKey(String pageKey) {
        for (JsonObject c : channels.values()) {
            if (pageKey != null && (pageKey.equals(str(c, "pageKey")) || pageKey.equals(str(c, "pageKeyExpiry")))) {
                return c;
            }
        }
        return null;
    }

    /** The group of study records a channel counts in: 0 for the meditation courses (1, 2), else its own code. */
    int groupOf(int channelCode) {
        return bool(channels.get(channelCode), "interest") ? channelCode : 0;
    }

    String media(String name) {
        return name == null ? null : server.baseUrl() + "/media/" + name;
    }

    /** Each lesson gets its own URL (the app names downloads after the URL), all served from media/. */
    String lessonMedia(JsonObject lesson) {
        String file = lesson.has("video") ? str(lesson, "video") : str(lesson, "audio");
        return server.baseUrl() + "/media/lesson/" + num(lesson, "id") + "/" + file;
    }

    boolean isVideo(JsonObject lesson) {
        return lesson.has("video");
    }
}
