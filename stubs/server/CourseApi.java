/*
 * Backend stand-in (see BackendServer): course endpoints. The home page and its course cards, the
 * interest courses, the scene pages (tabs, categories, sections, albums), lesson play information
 * for normal, plan, interest and trial (audition) lessons, rich text, speaking practice, likes and
 * the purchase-page prompt. Paid content stays locked: only lessons the catalogue marks free or as
 * a trial play, and those of a course the user holds.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Routes course requests to handlers that build reply maps from the catalogue and the calling
 * user's state; studyDays and userCourses are also called by CenterApi through server.courses.
 * Study progress comes from the user's per-day records, where a day counts for a channel when it
 * holds any lesson the catalogue maps to that channel. The play path refuses a lesson that
 * cat.playable rejects, but the audition path checks only the lesson's audition flag. Listen
 * counts add up over every user in server.usersByToken. Some reads also change state: home records
 * the visit day, so todayFirstVisit is 1 only on a user's first call each day, and payPrompt
 * records each page key it sees. Practice ids are the lesson id times ten plus the sentence index,
 * which analysis splits back apart.
 */
class CourseApi extends Api {

    CourseApi(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("GET", "/index", this::home);
        server.route("GET", "/interest/index", this::interestHome);
        server.route("GET", "/scene-page", this::tabs);
        server.route("GET", "/scene-page/category/{id}", this::category);
        server.route("GET", "/scene-page/section/{id}", this::section);
        server.route("GET", "/scene-page/edition/{id}", c -> albumReply(c.user, cat.albums.get(c.param(0))));
        server.route("GET", "/scene-page/categoryInterest", this::interestCategory);
        server.route("GET", "/meditation/annual/tag-show", c -> ok(obj("popup",
                UserState.streak(day -> studiedChannelOn(c.user, 1, day)) >= 7)));
        server.route("GET", "/course/subEdition/{id}/play", c -> play(c, false));
        server.route("GET", "/interest/course/subEdition/{id}/play", c -> play(c, false));
        server.route("GET", "/audition/{id}/play", c -> play(c, true));
        server.route("GET", "/audition/{id}/richText", this::richText);
        server.route("GET", "/interest/course/subEdition/{id}/richText", this::richText);
        server.route("GET", "/audio-practice-list", this::practices);
        server.route("POST", "/audio-comparison-analysis", this::analysis);
        server.route("POST", "/course/{id}/like", this::like);
        server.route("POST", "/interest/course/{id}/like", this::like);
        server.route("GET", "/course/like", this::likes);
        server.route("GET", "/pay/promptInfo", this::payPrompt);
    }

    private Object home(BackendServer.Call c) {
        UserState u = c.user;
        long today = UserState.today();
        int firstVisit = u.lastIndexDay == today ? 0 : 1;
        u.lastIndexDay = today;
        JsonObject ch1 = cat.channels.get(1);
        JsonObject ch2 = cat.channels.get(2);
        Object ad = null;
        List<JsonObject> ads = cat.all("ads");
        if (c.qInt("showAd", 0) == 1 && !ads.isEmpty()) {
            ad = ad(ads.get(0));
        }
        return ok(obj("advertisement", ad,
                "indexInfo", obj("headImg", u.headImg, "indexWord", Catalog.str(cat.app, "indexWord"),
                        "nowTime", System.currentTimeMillis(), "categoryId", Catalog.num(ch1, "categoryId"),
                        "hasEndCourse", false, "today", today),
                "courseChannel100", channelCard(u, ch1), "courseChannel365", channelCard(u, ch2),
                "todayFirstVisit", firstVisit, "abTestRoute", u.abTestRoute, "recommend", recommend(ch2)));
    }

    Map<String, Object> ad(JsonObject ad) {
        return obj("id", Catalog.num(ad, "id"), "bannerUrl", cat.media(Catalog.str(ad, "bannerUrl")),
                "jumpType", Catalog.num(ad, "jumpType"), "jumpInfoJson", obj("channelId", Catalog.num(ad, "channelId"),
                        "channelName", Catalog.str(cat.channels.get(Catalog.num(ad, "channelId")), "name"),
                        "url", Catalog.str(ad, "url"), "page", Catalog.num(ad, "page"),
                        "pageKey", Catalog.str(cat.channels.get(Catalog.num(ad, "channelId")), "pageKey")));
    }

    /**
     * A course card on the home page: not paid unless the user holds the course (see UserState.Course).
     * A course not held opens on the day a purchase made now would start it, today, as a gift code's does.
     */
    private Map<String, Object> channelCard(UserState u, JsonObject ch) {
        int code = Catalog.num(ch, "code");
        Integer clicks = u.monitorClicks.get(code);
        UserState.Course held = u.courses.get(code);
        return obj("code", code, "name", Catalog.str(ch, "name"), "description", Catalog.str(ch, "description"),
                "categoryId", Catalog.num(ch, "categoryId"), "beginDay", held == null ? UserState.today() : held.beginDay,
                "endDay", held == null ? 0 : held.memberEndDay, "memberEndDay", held == null ? 0 : held.memberEndDay,
                "paid", held != null, "started", started(held), "todayStudied", studiedChannelOn(u, code, UserState.today()),
                "studyDays", studyDays(u, code), "pageKey", Catalog.str(ch, "pageKey"),
                "pageKeyExpiry", Catalog.str(ch, "pageKeyExpiry"), "url", article("course-" + code),
                "monitorId", 0, "monitorClickCnt", clicks == null ? 0 : clicks, "monitorUrl", article("monitor-" + code),
                "hasExpiry", held != null && held.hasExpiry, "hasEndCourse", false);
    }

    /** A group buy's countdown end, sent until it passes; after that the group is closed and 0 is sent. */
    static long groupDeadline(UserState.Course held) {
        return held == null || held.deadline <= System.currentTimeMillis() ? 0 : held.deadline;
    }

    static boolean started(UserState.Course held) {
        return held != null && held.beginDay <= System.currentTimeMillis();
    }

    static String article(String id) {
        return "https://h5.app.example/article?articleId=" + id;
    }

    /** The home page's trial track: the first audition lesson of the channel. */
    private Object recommend(JsonObject ch) {
        JsonObject lesson = cat.trialLesson(Catalog.num(ch, "code"));
        if (lesson == null) {
            return null;
        }
        int id = Catalog.num(lesson, "id");
        return obj("id", id, "pageKey", Catalog.str(ch, "pageKey"), "duration", Catalog.str(lesson, "duration"),
                "audioName", Catalog.str(lesson, "name"), "audioUrl", cat.lessonMedia(null, lesson), "auditionId", id,
                "courseDesc", Catalog.str(lesson, "summary"), "courseTitle", Catalog.str(lesson, "name"),
                "labelCopywriting", "今日推荐", "playBgPic", cat.media("cover.png"), "playTitle", Catalog.str(ch, "name"),
                "popupBtnCopywriting", "立即解锁", "popupPic", cat.media("poster.png"),
                "summary", Catalog.str(lesson, "summary"), "summaryType", 1);
    }

    /** Whether the user finished a lesson of this channel on that day. */
    boolean studiedChannelOn(UserState u, int channel, long day) {
        UserState.Day d = u.days(cat.groupOf(channel)).get(day);
        return d != null && hasChannelLesson(d, channel);
    }

    private boolean hasChannelLesson(UserState.Day d, int channel) {
        for (int lesson : d.lessons) {
            Integer ch = cat.channelOfLesson.get(lesson);
            if (ch != null && ch == channel) {
                return true;
            }
        }
        return false;
    }

    /** Days on which the user finished a lesson of this channel. */
    int studyDays(UserState u, int channel) {
        int n = 0;
        for (UserState.Day d : u.days(cat.groupOf(channel)).values()) {
            if (hasChannelLesson(d, channel)) {
                n++;
            }
        }
        return n;
    }

    /** The user's courses: the free ones, those the user holds, and those the user has studied free or trial lessons of. */
    List<JsonObject> userCourses(UserState u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : cat.channels.values()) {
            int code = Catalog.num(ch, "code");
            if (Catalog.bool(ch, "free") || u.courses.containsKey(code) || studyDays(u, code) > 0) {
                out.add(ch);
            }
        }
        return out;
    }

    private Object interestHome(BackendServer.Call c) {
        UserState u = c.user;
        List<Object> mine = list();
        List<Object> recommended = list();
        for (JsonObject ch : cat.channels.values()) {
            if (!Catalog.bool(ch, "interest")) {
                continue;
            }
            int code = Catalog.num(ch, "code");
            UserState.Course held = u.courses.get(code);
            if (Catalog.bool(ch, "free") || held != null) {
                Integer clicks = u.monitorClicks.get(code);
                long end = held == null ? u.regDay + Catalog.num(ch, "days") * UserState.DAY : held.memberEndDay;
                mine.add(obj("channelId", code, "code", code, "name", Catalog.str(ch, "name"),
                        "description", Catalog.str(ch, "description"), "picCover", cat.media(Catalog.str(ch, "pic")),
                        "picBottom", cat.media(Catalog.str(ch, "picBottom")), "introducePic", cat.media("poster.png"),
                        "beginDay", held == null ? u.regDay : held.beginDay, "memberEndDay", end,
                        "started", held == null || started(held), "expires", end < UserState.today(),
                        "todayStudied", u.studiedToday(code), "studyDays", u.days(code).size(), "pageKey", Catalog.str(ch, "pageKey"),
                        "pageKeyExpiry", Catalog.str(ch, "pageKeyExpiry"), "hasExpiryCourse", held != null && held.hasExpiry,
                        "hasEndCourse", false,
                        "categoryStyleType", Catalog.num(ch, "styleType"), "deadline", groupDeadline(held), "second", 0,
                        "monitorId", 0, "monitorClickCnt", clicks == null ? 0 : clicks, "needNum", held == null ? 0 : held.needNum,
                        "differCls", 0, "groupPrice", Catalog.num(ch, "groupPrice") / 100,
                        "originalPrice", Catalog.num(ch, "price") / 100, "niceName", u.nickName,
                        "headImg", u.headImg, "sharePoster", cat.media("poster.png"), "sharePosterDesc", Catalog.str(ch, "description"),
                        "groupShareUrl", article("group-" + code)));
            } else {
                recommended.add(obj("channelid", code, "code", code, "name", Catalog.str(ch, "name"),
                        "description", Catalog.str(ch, "description"), "keyWord", Catalog.str(ch, "keyWord"),
                        "pageKey", Catalog.str(ch, "pageKey"), "picBottom", cat.media(Catalog.str(ch, "picBottom")),
                        "picCover", cat.media(Catalog.str(ch, "pic")), "hasGroupBuyActivity", ch.has("groupPrice")));
            }
        }
        return ok(obj("num", mine.isEmpty() ? 1 : 2, "flag", !mine.isEmpty(), "nowTime", System.currentTimeMillis(),
                "myCourseList", mine, "recommendedCourseList", recommended));
    }

    private Object tabs(BackendServer.Call c) {
        JsonObject year = cat.channels.get(2);
        List<Object> categories = list();
        for (JsonObject cg : cat.categories.values()) {
            categories.add(obj("id", Catalog.num(cg, "id"), "name", Catalog.str(cg, "name"),
                    "type", Catalog.num(cg, "type"), "specialType", Catalog.num(cg, "specialType")));
        }
        return ok(obj("category", obj("id", Catalog.num(year, "categoryId"), "name", Catalog.str(year, "name"),
                "money", Catalog.num(year, "price")), "categoryList", categories));
    }

    /** One path, three reply shapes: sections (type 1), an album list (type 2) or one album's lessons (type 3). */
    private Object category(BackendServer.Call c) {
        JsonObject cg = cat.categories.get(c.param(0));
        if (cg == null) {
            return fail(NOT_FOUND, "分类不存在");
        }
        switch (Catalog.num(cg, "type")) {
            case 1:
                List<Object> sections = list();
                for (int id : Catalog.ints(cg, "sections")) {
                    JsonObject s = cat.sections.get(id);
                    sections.add(obj("id", id, "name", Catalog.str(s, "name"), "type", Catalog.num(s, "type"),
                            "categoryId", Catalog.num(cg, "id"), "editions", editions(c.user, Catalog.ints(s, "albums"))));
                }
                return ok(obj("specialType", Catalog.num(cg, "specialType"), "sections", sections));
            case 2:
                return ok(obj("introduction", Catalog.str(cg, "introduction"), "pic", cat.media(Catalog.str(cg, "pic")),
                        "editions", editions(c.user, Catalog.ints(cg, "albums"))));
            default:
                return albumReply(c.user, cat.albums.get(Catalog.num(cg, "album")));
        }
    }

    private Object section(BackendServer.Call c) {
        JsonObject s = cat.sections.get(c.param(0));
        if (s == null) {
            return fail(NOT_FOUND, "栏目不存在");
        }
        return ok(obj("editions", editions(c.user, Catalog.ints(s, "albums"))));
    }

    /** Album cards: auth only for albums whose lessons are all free or of a course the user holds. */
    List<Object> editions(UserState u, List<Integer> albumIds) {
        List<Object> out = list();
        for (int id : albumIds) {
            JsonObject a = cat.albums.get(id);
            List<Integer> lessons = Catalog.ints(a, "lessons");
            String pic = cat.media(Catalog.str(a, "pic"));
            out.add(obj("id", id, "name", Catalog.str(a, "name"), "introduction", Catalog.str(a, "introduction"),
                    "picOther", pic, "picIndex", pic, "allPicIndex", pic, "picPlayBackground", pic,
                    "categoryId", Catalog.num(cat.channels.get(Catalog.num(a, "channel")), "categoryId"),
                    "studyNum", listens(lessons), "subEditionNum", lessons.size(), "auth", cat.unlocked(u, lessons)));
        }
        return out;
    }

    /** How often all users finished these lessons. */
    long listens(List<Integer> lessonIds) {
        long n = 0;
        for (UserState u : server.usersByToken.values()) {
            n += u.lessonCount(lessonIds);
        }
        return n;
    }

    Object albumReply(UserState u, JsonObject album) {
        if (album == null) {
            return fail(NOT_FOUND, "专辑不存在");
        }
        return ok(albumPage(u, album, Catalog.ints(album, "lessons"), Catalog.num(album, "channel"),
                Catalog.num(album, "sourceType")));
    }

    /** One album and its lessons (PagerClsBean), for meditation albums and yoga lesson albums alike. */
    Map<String, Object> albumPage(UserState u, JsonObject album, List<Integer> lessonIds, int channel, int sourceType) {
        JsonObject ch = cat.channels.get(channel);
        boolean auth = cat.unlocked(u, lessonIds);
        List<Object> subs = list();
        for (int i = 0; i < lessonIds.size(); i++) {
            JsonObject l = cat.lessons.get(lessonIds.get(i));
            Integer k = u.lessonCounts.get(lessonIds.get(i));
            subs.add(obj("id", lessonIds.get(i), "num", i, "name", Catalog.str(l, "name"), "auth", cat.playable(u, l),
                    "picPlayBackground", cat.media(Catalog.str(album, "pic")), "duration", Catalog.str(l, "duration"),
                    "over", k != null, "studyCount", k == null ? 0 : k, "lowestListenTime", Catalog.num(cat.app, "minListenMinutes")));
        }
        String pic = cat.media(Catalog.str(album, "pic"));
        return obj("auth", auth, "name", Catalog.str(album, "name"), "id", Catalog.num(album, "id"), "pic", pic,
                "picOther", pic, "picPlayBackground", pic, "playBgPic", pic, "type", Catalog.num(album, "type"),
                "introduction", Catalog.str(album, "introduction") != null ? Catalog.str(album, "introduction") : Catalog.str(album, "description"),
                "updateType", Catalog.num(album, "updateType"), "subEditionNum", lessonIds.size(), "studyNum", listens(lessonIds),
                "remindMsg", auth ? "" : "购买" + Catalog.str(ch, "name") + "后解锁全部" + lessonIds.size() + "节课程",
                "over", !album.has("over") || Catalog.bool(album, "over"), "studyCount", u.lessonCount(lessonIds), "useLabel", auth ? 0 : 1,
                "interestName", auth ? "" : Catalog.str(ch, "name"), "pageKey", Catalog.str(ch, "pageKey"),
                "lowestListenTime", Catalog.num(cat.app, "minListenMinutes"), "sourceType", sourceType, "subEditions", subs);
    }

    private Object interestCategory(BackendServer.Call c) {
        JsonObject ch = cat.channels.get(c.channelHeader());
        if (ch == null || !ch.has("album")) {
            return fail(NOT_FOUND, "课程不存在");
        }
        return albumReply(c.user, cat.albums.get(Catalog.num(ch, "album")));
    }

    /** Play information of a lesson; a trial (audition) is played through its own path with the buy popup texts. */
    private Object play(BackendServer.Call c, boolean trial) {
        int id = c.param(0);
        JsonObject lesson = cat.lessons.get(id);
        if (lesson == null) {
            return fail(NOT_FOUND, "课程不存在", obj("id", id));
        }
        if (trial ? !Catalog.bool(lesson, "audition") : !cat.playable(c.user, lesson)) {
            return fail(LOCKED, "购买课程后即可学习", obj("id", id));
        }
        return ok(playData(c.user, lesson));
    }

    Map<String, Object> playData(UserState u, JsonObject lesson) {
        int id = Catalog.num(lesson, "id");
        Integer channel = cat.channelOfLesson.get(id);
        JsonObject ch = cat.channels.get(channel);
        JsonObject album = cat.albumOfLesson.get(id);
        Integer count = u.lessonCounts.get(id);
        List<Object> practices = list();
        if (lesson.has("practices")) {
            for (JsonElement p : lesson.getAsJsonArray("practices")) {
                practices.add(p.getAsString());
            }
        }
        boolean todayStudied = u.studiedToday(cat.groupOf(channel));
        return obj("id", id, "channelId", channel, "subEditionId", id,
                "lowestListenTime", Catalog.num(cat.app, "minListenMinutes"), "minListenTime", Catalog.num(cat.app, "minListenMinutes"),
                "summaryType", Catalog.bool(lesson, "richText") ? 2 : 1, "studyNote", lesson.has("studyNote") ? Catalog.num(lesson, "studyNote") : 1,
                "channelName", Catalog.str(ch, "name"), "subEditionName", Catalog.str(lesson, "name"),
                "name", Catalog.str(lesson, "name"), "title", Catalog.str(lesson, "name"),
                "summary", Catalog.str(lesson, "summary"), "courseAbstract", Catalog.str(lesson, "summary"),
                "audioUrl", cat.lessonMedia(u, lesson), "picPlayBackground", cat.media(Catalog.str(album, "pic")),
                "popupTitle", "试听结束", "popupDescription", "购买" + Catalog.str(ch, "name") + "，解锁全部课程",
                "popupButton", "立即购买", "todayIsStudy", todayStudied, "drag", todayStudied || count != null,
                "hasAudioPractices", !practices.isEmpty(), "like", u.likes.containsKey(id),
                "studySubEdition", count != null, "practicdes", practices);
    }

    private Object richText(BackendServer.Call c) {
        JsonObject lesson = cat.lessons.get(c.param(0));
        if (lesson == null) {
            return fail(NOT_FOUND, "课程不存在");
        }
        return ok("<html><body><h3>" + Catalog.str(lesson, "name") + "</h3><p>" + Catalog.str(lesson, "summary")
                + "</p></body></html>");
    }

    private Object practices(BackendServer.Call c) {
        JsonObject lesson = cat.lessons.get(c.qInt("subEditionId", 0));
        List<Object> out = list();
        if (lesson != null && lesson.has("practices")) {
            int i = 0;
            for (JsonElement p : lesson.getAsJsonArray("practices")) {
                out.add(obj("id", Catalog.num(lesson, "id") * 10 + i, "sort", i + 1, "exampleSentence", p.getAsString(),
                        "audioUrl", cat.lessonMedia(c.user, lesson)));
                i++;
            }
        }
        return ok(out);
    }

    /** Compares what the user said with the practice sentence: level 1 (the same) to 5 (far off), as the app's feedback reads it. */
    private Object analysis(BackendServer.Call c) {
        int practiceId;
        try {
            practiceId = Integer.parseInt(c.b("id"));
        } catch (RuntimeException e) {
            return fail(NOT_FOUND, "练习不存在");
        }
        JsonObject lesson = cat.lessons.get(practiceId / 10);
        if (lesson == null || !lesson.has("practices") || practiceId % 10 >= lesson.getAsJsonArray("practices").size()) {
            return fail(NOT_FOUND, "练习不存在");
        }
        String expected = lesson.getAsJsonArray("practices").get(practiceId % 10).getAsString();
        String said = c.b("audioText") == null ? "" : c.b("audioText");
        int hits = 0;
        for (char ch : expected.toCharArray()) {
            if (said.indexOf(ch) >= 0) {
                hits++;
            }
        }
        double ratio = expected.isEmpty() ? 0 : (double) hits / expected.length();
        return ok(6 - Math.max(1, (int) Math.ceil(ratio * 5)));
    }

    private Object like(BackendServer.Call c) {
        int id = c.param(0);
        JsonObject lesson = cat.lessons.get(id);
        if (lesson == null) {
            return fail(NOT_FOUND, "课程不存在");
        }
        if (c.bBool("isLike", true)) {
            if (!c.user.likes.containsKey(id)) {
                UserState.Like like = new UserState.Like();
                like.id = c.user.nextId();
                like.courseId = id;
                like.mediaType = c.bInt("mediaType", cat.isVideo(lesson) ? 2 : 1);
                c.user.likes.put(id, like);
            }
        } else {
            c.user.likes.remove(id);
        }
        return ok();
    }

    /** The user's liked lessons of one media type, newest first, after lastId when paging. */
    private Object likes(BackendServer.Call c) {
        int mediaType = c.qInt("mediaType", 1);
        int lastId = c.qInt("lastId", 0);
        int size = c.qInt("pageSize", 10);
        List<UserState.Like> all = new ArrayList<>(c.user.likes.values());
        List<Object> out = list();
        for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
            UserState.Like like = all.get(i);
            if (like.mediaType != mediaType || (lastId > 0 && like.id >= lastId)) {
                continue;
            }
            JsonObject lesson = cat.lessons.get(like.courseId);
            int channel = cat.channelOfLesson.get(like.courseId);
            Integer k = c.user.lessonCounts.get(like.courseId);
            out.add(obj("id", like.id, "channelId", channel, "channelName", Catalog.str(cat.channels.get(channel), "name"),
                    "courseName", Catalog.str(lesson, "name"), "duration", Catalog.str(lesson, "duration"), "courseId", like.courseId,
                    "num", out.size(), "studyCount", k == null ? 0 : k,
                    "type", channel == cat.yogaChannel ? 2 : 1));
        }
        return ok(out);
    }

    /** The leave prompt of a purchase page, shown once per page key. */
    private Object payPrompt(BackendServer.Call c) {
        String key = c.q("pageKey") == null ? "" : c.q("pageKey");
        boolean first = c.user.promptedPageKeys.add(key);
        JsonObject p = cat.root.getAsJsonObject("payPrompt");
        return ok(obj("isExitPrompt", first && cat.channelByPageKey(key) != null ? 1 : 0,
                "exitCancelText", Catalog.str(p, "cancel"), "exitConfirmText", Catalog.str(p, "confirm"),
                "exitPromptImg", cat.media(Catalog.str(p, "img"))));
    }
}
