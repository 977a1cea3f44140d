/*
 * The backend stand-in's catalogue (see BackendServer): catalog.json loaded once, indexed by id, with
 * the lookups the endpoints share (which album and channel a lesson belongs to, a channel's trial
 * lesson, whether a lesson plays, media URLs that point at the server itself).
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

    final JsonObject root;
    final JsonObject app;
    final Map<Integer, JsonObject> channels;
    final Map<Integer, JsonObject> categories;
    final Map<Integer, JsonObject> sections;
    final Map<Integer, JsonObject> albums;
    final Map<Integer, JsonObject> lessons;
    final Map<Integer, JsonObject> plans;
    final Map<Integer, JsonObject> yogaAlbums;
    final Map<Integer, JsonObject> navigations;
    final Map<Integer, JsonObject> plates;
    final Map<Integer, JsonObject> coupons;
    /** The code of the yoga channel (style type 2), 0 without one. */
    final int yogaChannel;
    /** Which album (meditation or yoga) and channel each lesson belongs to. */
    final Map<Integer, JsonObject> albumOfLesson = new LinkedHashMap<>();
    final Map<Integer, Integer> channelOfLesson = new LinkedHashMap<>();
    private final BackendServer server;

    Catalog(File file, BackendServer server) throws IOException {
        this.server = server;
        root = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        app = root.getAsJsonObject("app");
        channels = index("channels", "code");
        categories = index("categories", "id");
        sections = index("sections", "id");
        albums = index("albums", "id");
        lessons = index("lessons", "id");
        plans = index("plans", "id");
        yogaAlbums = index("yogaAlbums", "id");
        navigations = index("yogaNavigations", "id");
        plates = index("yogaPlates", "id");
        coupons = index("coupons", "id");
        int yoga = 0;
        for (JsonObject c : channels.values()) {
            if (num(c, "styleType") == 2) {
                yoga = num(c, "code");
                break;
            }
        }
        yogaChannel = yoga;
        for (JsonObject album : albums.values()) {
            for (int id : ints(album, "lessons")) {
                albumOfLesson.put(id, album);
                channelOfLesson.put(id, num(album, "channel"));
            }
        }
        for (JsonObject album : yogaAlbums.values()) {
            for (int id : hoursOf(album)) {
                albumOfLesson.put(id, album);
                channelOfLesson.put(id, yogaChannel);
            }
        }
    }

    /** The objects of one array of the file by their id field (none when the file has no such array). */
    private Map<Integer, JsonObject> index(String key, String idField) {
        Map<Integer, JsonObject> m = new LinkedHashMap<>();
        JsonArray arr = root.getAsJsonArray(key);
        if (arr != null) {
            for (JsonElement e : arr) {
                JsonObject o = e.getAsJsonObject();
                m.put(o.get(idField).getAsInt(), o);
            }
        }
        return m;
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
            for (List<Integer> day : planDays(yogaAlbum)) {
                out.addAll(day);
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

    /** The first trial (audition) lesson of a channel, or null. */
    JsonObject trialLesson(int channelCode) {
        for (Map.Entry<Integer, Integer> e : channelOfLesson.entrySet()) {
            JsonObject lesson = lessons.get(e.getKey());
            if (e.getValue() == channelCode && bool(lesson, "audition")) {
                return lesson;
            }
        }
        return null;
    }

    /**
     * A lesson plays when the catalogue marks it free or as a trial (audition), or when the user (null
     * for nobody) holds its course; nothing is ever bought (see UserState.Course).
     */
    boolean playable(UserState u, JsonObject lesson) {
        return bool(lesson, "free") || bool(lesson, "audition") || held(u, lesson);
    }

    /** Whether the user holds the course (channel) that the lesson belongs to. */
    boolean held(UserState u, JsonObject lesson) {
        Integer channel = lesson == null ? null : channelOfLesson.get(num(lesson, "id"));
        return u != null && channel != null && u.courses.containsKey(channel);
    }

    /** An album counts as authorised (no lock badge) when each of its lessons is free or of a course the user holds. */
    boolean unlocked(UserState u, List<Integer> lessonIds) {
        for (int id : lessonIds) {
            JsonObject lesson = lessons.get(id);
            if (!bool(lesson, "free") && !held(u, lesson)) {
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

    /**
     * Each lesson gets its own URL (the app names downloads after the URL), all served from media/. A
     * lesson that plays only for the holder of its course carries the holder's token, which the media
     * gate checks.
     */
    String lessonMedia(UserState u, JsonObject lesson) {
        String file = lesson.has("video") ? str(lesson, "video") : str(lesson, "audio");
        String url = server.baseUrl() + "/media/lesson/" + num(lesson, "id") + "/" + file;
        return playable(null, lesson) || !held(u, lesson) ? url : url + "?token=" + u.token;
    }

    boolean isVideo(JsonObject lesson) {
        return lesson.has("video");
    }
}
