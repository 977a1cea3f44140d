/*
 * Backend stand-in (see BackendServer): plans and yoga. Meditation plans (list, lessons, join, finish,
 * the plan card), the yoga course page with its plates, yoga album lists, practice lists, a yoga
 * lesson with its asanas, and yoga plan albums (join, day locks, finish or rejoin). Progress comes
 * from the user's state; paid practice albums stay locked unless the user holds the yoga course.
 */
package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

class PlanApi extends Api {

    PlanApi(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("GET", "/meditation-plan/list", this::planList);
        server.route("GET", "/meditation-plan/{id}/sub-editions", this::planLessons);
        server.route("POST", "/meditation-plan/{id}/join", this::joinPlan);
        server.route("POST", "/meditation-plan/{id}/finish", this::finishPlan);
        server.route("GET", "/meditation-plan/card", this::planCard);
        server.route("GET", "/scene-page-interest-video", this::yogaPage);
        server.route("GET", "/plate-album-list", c -> yogaAlbumList(c.user, plateAlbums(c.qInt("plateId", 0))));
        server.route("GET", "/navigation-album-list", c -> yogaAlbumList(c.user,
                Catalog.ints(cat.navigations.get(c.qInt("navigationId", 0)), "albums")));
        server.route("GET", "/plan-plate-album-list", this::yogaPlans);
        server.route("GET", "/interest/courseList/{albumId}", this::yogaLessons);
        server.route("GET", "/interest/practiceList/{albumId}", this::practiceList);
        server.route("GET", "/interest/course/courseHour/{id}/play", this::yogaLesson);
        server.route("GET", "/plan-album", planAlbum(this::yogaPlanAlbum));
        server.route("POST", "/apply-plan", planAlbum(this::joinYogaPlan));
        server.route("POST", "/album-study-done", planAlbum(this::yogaPlanDone));
    }

    /** A handler of the yoga plan album that courseAlbumId names; fails when there is no such plan. */
    private BackendServer.Handler planAlbum(BiFunction<BackendServer.Call, JsonObject, Object> handler) {
        return c -> {
            JsonObject a = cat.yogaAlbums.get(c.qInt("courseAlbumId", 0));
            return a == null || !a.has("days") ? fail(NOT_FOUND, "计划不存在") : handler.apply(c, a);
        };
    }

    private UserState.Plan plan(UserState u, int id) {
        return u.plans.computeIfAbsent(id, k -> new UserState.Plan());
    }

    private static int entryCount(JsonObject plan) {
        int n = 0;
        for (JsonObject row : rows(plan)) {
            if (row.has("id")) {
                n++;
            }
        }
        return n;
    }

    private static List<JsonObject> rows(JsonObject plan) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : plan.getAsJsonArray("rows")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Joined plans (type 1) first, then the others (type 2). */
    private Object planList(BackendServer.Call c) {
        List<Object> joined = list();
        List<Object> others = list();
        for (JsonObject p : cat.plans.values()) {
            UserState.Plan state = plan(c.user, Catalog.num(p, "id"));
            String pic = cat.media(Catalog.str(p, "pic"));
            Map<String, Object> item = obj("id", Catalog.num(p, "id"), "type", state.joined ? 1 : 2,
                    "subEditionNum", entryCount(p), "studyTimes", state.finishedTimes, "isTag", 0,
                    "name", Catalog.str(p, "name"), "description", Catalog.str(p, "description"),
                    "tag", Catalog.str(p, "tag"), "picList", pic, "picBackground", pic);
            (state.joined ? joined : others).add(item);
        }
        joined.addAll(others);
        return ok(joined);
    }

    private Object planLessons(BackendServer.Call c) {
        JsonObject p = cat.plans.get(c.param(0));
        if (p == null) {
            return fail(NOT_FOUND, "计划不存在");
        }
        UserState.Plan state = plan(c.user, c.param(0));
        List<Object> rows = list();
        for (JsonObject row : rows(p)) {
            if (!row.has("id")) {
                rows.add(obj("type", 2, "name", Catalog.str(row, "tag")));
                continue;
            }
            JsonObject lesson = cat.lessons.get(Catalog.num(row, "lesson"));
            rows.add(obj("type", 1, "id", Catalog.num(row, "id"), "subEditionId", Catalog.num(lesson, "id"),
                    "name", Catalog.str(lesson, "name"), "duration", Catalog.str(lesson, "duration"),
                    "studied", state.studied.contains(Catalog.num(row, "id")), "startStudy", false,
                    "picPlayBackground", cat.media(Catalog.str(p, "pic"))));
        }
        String pic = cat.media(Catalog.str(p, "pic"));
        return ok(obj("id", Catalog.num(p, "id"), "name", Catalog.str(p, "name"), "description", Catalog.str(p, "description"),
                "tag", Catalog.str(p, "tag"), "picList", pic, "picBackground", pic, "subEditionNum", entryCount(p),
                "join", state.joined ? 1 : 0, "subEditionList", rows));
    }

    private Object joinPlan(BackendServer.Call c) {
        if (cat.plans.get(c.param(0)) == null) {
            return fail(NOT_FOUND, "计划不存在");
        }
        UserState.Plan state = plan(c.user, c.param(0));
        if (!state.joined) {
            state.joined = true;
            state.studied.clear();
        }
        return ok();
    }

    private Object finishPlan(BackendServer.Call c) {
        JsonObject p = cat.plans.get(c.param(0));
        UserState.Plan state = p == null ? null : plan(c.user, c.param(0));
        if (state == null || !state.joined) {
            return fail(1015, "还没有加入该计划");
        }
        if (state.studied.size() < entryCount(p)) {
            return fail(1016, "还有课程没有学完");
        }
        state.joined = false;
        state.studied.clear();
        state.finishedTimes++;
        return ok();
    }

    /** The plan card: 2 while a joined plan has lessons left, 3 when its last lesson is done, 1 without a plan. */
    private Object planCard(BackendServer.Call c) {
        for (JsonObject p : cat.plans.values()) {
            UserState.Plan state = plan(c.user, Catalog.num(p, "id"));
            if (!state.joined) {
                continue;
            }
            for (JsonObject row : rows(p)) {
                if (row.has("id") && !state.studied.contains(Catalog.num(row, "id"))) {
                    JsonObject lesson = cat.lessons.get(Catalog.num(row, "lesson"));
                    return ok(obj("config", true, "status", 2, "planId", Catalog.num(p, "id"), "planName", Catalog.str(p, "name"),
                            "planSubEditionId", Catalog.num(row, "id"), "subEditionId", Catalog.num(lesson, "id"),
                            "subEditionName", Catalog.str(lesson, "name")));
                }
            }
            return ok(obj("config", true, "status", 3, "planId", Catalog.num(p, "id"), "planName", Catalog.str(p, "name")));
        }
        return ok(obj("config", true, "status", 1));
    }

    private UserState.YogaPlan yogaPlan(UserState u, int albumId) {
        return u.yogaPlans.computeIfAbsent(albumId, k -> new UserState.YogaPlan());
    }

    private List<Integer> plateAlbums(int plateId) {
        return Catalog.ints(cat.plates.get(plateId), "albums");
    }

    /** One card of a yoga album with the user's progress in it. */
    private Map<String, Object> plateAlbum(UserState u, JsonObject a) {
        int id = Catalog.num(a, "id");
        UserState.YogaPlan p = yogaPlan(u, id);
        boolean plan = a.has("days");
        List<Integer> hours = Catalog.hoursOf(a);
        return obj("courseAlbumId", id, "id", id, "type", Catalog.num(a, "type"), "name", Catalog.str(a, "name"),
                "description", Catalog.str(a, "description"), "picBackground", cat.media(Catalog.str(a, "pic")),
                "tag", Catalog.str(a, "tag"), "courseNum", hours.size(), "totalCourseHoursNum", hours.size(),
                "planDays", plan ? Catalog.planDays(a).size() : 0, "studyDay", p.daysCompleted.size(),
                "studyCount", u.lessonCount(hours),
                "todayFinished", p.daysCompleted.contains(UserState.today()) ? 1 : 0, "joined", p.joined);
    }

    /** The yoga course page: navigation, the user's plans, and the album plates. */
    private Object yogaPage(BackendServer.Call c) {
        List<Object> out = list();
        for (JsonObject plate : cat.plates.values()) {
            List<Object> data = list();
            List<Object> albums = list();
            int scene = Catalog.num(plate, "sceneType");
            if (scene == 1) {
                for (JsonObject nav : cat.navigations.values()) {
                    data.add(obj("id", Catalog.num(nav, "id"), "name", Catalog.str(nav, "name"),
                            "picIcon", cat.media(Catalog.str(nav, "pic"))));
                }
            } else if (scene == 2) {
                for (JsonObject a : cat.yogaAlbums.values()) {
                    UserState.YogaPlan p = yogaPlan(c.user, Catalog.num(a, "id"));
                    if (a.has("days") && p.joined) {
                        data.add(obj("id", Catalog.num(a, "id"), "albumPlanId", Catalog.num(a, "id"),
                                "planDays", Catalog.planDays(a).size(), "studyDay", p.daysCompleted.size(),
                                "name", Catalog.str(a, "name"), "description", Catalog.str(a, "description"),
                                "picIcon", cat.media(Catalog.str(a, "pic")), "tag", Catalog.str(a, "tag"),
                                "todayFinished", p.daysCompleted.contains(UserState.today()) ? 1 : 0, "showLayout", true));
                    }
                }
            } else {
                for (int id : Catalog.ints(plate, "albums")) {
                    albums.add(plateAlbum(c.user, cat.yogaAlbums.get(id)));
                }
            }
            out.add(obj("id", Catalog.num(plate, "id"), "name", Catalog.str(plate, "name"), "sceneType", scene,
                    "data", data, "plateAlbums", albums));
        }
        return ok(out);
    }

    private Object yogaAlbumList(UserState u, List<Integer> ids) {
        List<Object> out = list();
        for (int id : ids) {
            JsonObject a = cat.yogaAlbums.get(id);
            if (a != null) {
                out.add(plateAlbum(u, a));
            }
        }
        return ok(obj("courseAlbums", out));
    }

    /** Plan albums of a plate (all of them without a plate): joined ones are the user's plans. */
    private Object yogaPlans(BackendServer.Call c) {
        List<Integer> ids = plateAlbums(c.qInt("plateId", 0));
        List<Object> mine = list();
        List<Object> others = list();
        for (JsonObject a : cat.yogaAlbums.values()) {
            if (!a.has("days") || (!ids.isEmpty() && !ids.contains(Catalog.num(a, "id")))) {
                continue;
            }
            UserState.YogaPlan p = yogaPlan(c.user, Catalog.num(a, "id"));
            Map<String, Object> card = plateAlbum(c.user, a);
            card.put("id", Catalog.num(a, "id"));
            card.put("todayStudyDoneStatus", card.get("todayFinished"));
            (p.joined ? mine : others).add(card);
        }
        return ok(obj("picBackground", cat.media("banner.png"), "minePlans", mine, "recommendPlans", others));
    }

    private Object yogaLessons(BackendServer.Call c) {
        JsonObject a = cat.yogaAlbums.get(c.param(0));
        if (a == null) {
            return fail(NOT_FOUND, "专辑不存在");
        }
        return ok(server.courses.albumPage(c.user, a, Catalog.hoursOf(a), cat.yogaChannel, 1));
    }

    /** A practice album: paid ones show the buy tag, and their lessons do not play, unless the user holds the yoga course. */
    private Object practiceList(BackendServer.Call c) {
        JsonObject a = cat.yogaAlbums.get(c.param(0));
        if (a == null) {
            return fail(NOT_FOUND, "专辑不存在");
        }
        JsonObject ch = cat.channels.get(cat.yogaChannel);
        boolean paid = Catalog.bool(a, "paid") && !c.user.courses.containsKey(cat.yogaChannel);
        List<Integer> ids = Catalog.hoursOf(a);
        List<Object> hours = list();
        for (int id : ids) {
            JsonObject l = cat.lessons.get(id);
            Integer k = c.user.lessonCounts.get(id);
            hours.add(obj("id", id, "type", Catalog.num(l, "hourType"), "courseName", Catalog.str(l, "name"),
                    "audioUrl", cat.lessonMedia(c.user, l), "duration", Catalog.str(l, "duration"),
                    "picPlayCover", cat.media(Catalog.str(a, "pic")), "studyCount", k == null ? 0 : k));
        }
        return ok(obj("albumName", Catalog.str(a, "name"), "suitCrowds", Catalog.str(a, "suitCrowds"),
                "practiseEffect", Catalog.str(a, "practiseEffect"), "practiseAdvise", Catalog.str(a, "practiseAdvise"),
                "picBackground", cat.media(Catalog.str(a, "pic")), "tagStatus", paid ? 1 : 0,
                "tagDesc", Catalog.str(a, "tagDesc"), "interestName", Catalog.str(ch, "name"),
                "interestPageKey", Catalog.str(ch, "pageKey"), "jumpBuyPageChannelId", Catalog.num(ch, "code"),
                "classNum", hours.size(), "pageView", server.courses.listens(ids), "courseHourDtos", hours));
    }

    /** A yoga lesson with its asanas (the cut of the video each one covers). */
    private Object yogaLesson(BackendServer.Call c) {
        JsonObject l = cat.lessons.get(c.param(0));
        if (l == null || !cat.isVideo(l)) {
            return fail(NOT_FOUND, "课程不存在");
        }
        if (!cat.playable(c.user, l)) {
            return fail(LOCKED, "购买课程后即可学习");
        }
        Map<String, Object> data = server.courses.playData(c.user, l);
        List<Object> asanas = list();
        if (l.has("asanas")) {
            int i = 0;
            for (com.google.gson.JsonElement e : l.getAsJsonArray("asanas")) {
                JsonObject asana = e.getAsJsonObject();
                i++;
                asanas.add(obj("name", Catalog.str(asana, "name"), "index", String.valueOf(i),
                        "cutStartTime", asana.getAsJsonArray("seconds").get(0).getAsInt(),
                        "cutOffTime", asana.getAsJsonArray("seconds").get(1).getAsInt(),
                        "picCover", cat.media("cover.png")));
            }
        }
        data.put("isLike", data.remove("like"));
        data.put("asanaList", asanas);
        data.put("headSec", 0);
        data.put("tailSec", 0);
        return ok(data);
    }

    /** A yoga plan album by day: a day unlocks when the one before it is done, at most one day a day. */
    private Object yogaPlanAlbum(BackendServer.Call c, JsonObject a) {
        int albumId = Catalog.num(a, "id");
        UserState.YogaPlan p = yogaPlan(c.user, albumId);
        List<List<Integer>> planDays = Catalog.planDays(a);
        boolean todayDone = p.daysCompleted.contains(UserState.today());
        int unlocked = p.joined ? Math.min(planDays.size(), p.daysCompleted.size() + (todayDone ? 0 : 1)) : 0;
        List<Object> days = list();
        int dayNo = 0;
        int total = 0;
        for (List<Integer> day : planDays) {
            dayNo++;
            List<Object> hours = list();
            int sort = 0;
            for (int id : day) {
                JsonObject l = cat.lessons.get(id);
                total++;
                hours.add(obj("courseName", Catalog.str(l, "name"), "audioUrl", cat.lessonMedia(c.user, l),
                        "duration", Catalog.str(l, "duration"), "courseHourId", id, "courseAlbumId", albumId,
                        "sort", ++sort, "albumPlanDay", dayNo, "index", sort - 1, "isStudyDone", p.done.contains(id) ? 1 : 0,
                        "courseHourType", Catalog.num(l, "hourType"), "progress", 0));
            }
            days.add(obj("index", dayNo, "lock", dayNo <= unlocked ? 0 : 1, "courseAlbumHourDtos", hours));
        }
        return ok(obj("joinPlan", p.joined ? 1 : 0, "planDays", planDays.size(), "studyDay", p.daysCompleted.size(),
                "practiseTarget", Catalog.str(a, "target"), "everydayPractiseTime", Catalog.num(a, "minutes"),
                "totalCourseHoursNum", total, "courseAlbumName", Catalog.str(a, "name"),
                "courseAlbumDescription", Catalog.str(a, "description"), "picBackground", cat.media(Catalog.str(a, "pic")),
                "isTodayStudyDone", todayDone, "planDayAlbumHourDtos", days));
    }

    private Object joinYogaPlan(BackendServer.Call c, JsonObject a) {
        UserState.YogaPlan p = yogaPlan(c.user, Catalog.num(a, "id"));
        if (p.joined) {
            return fail(1017, "已加入该计划");
        }
        p.joined = true;
        return ok();
    }

    /** type 1 rejoins from day one, type 2 finishes the plan (all days done). */
    private Object yogaPlanDone(BackendServer.Call c, JsonObject a) {
        UserState.YogaPlan p = yogaPlan(c.user, Catalog.num(a, "id"));
        if (c.qInt("type", 0) == 2) {
            if (!p.joined || p.daysCompleted.size() < Catalog.planDays(a).size()) {
                return fail(1016, "还有课程没有学完");
            }
            p.finishedTimes++;
            p.joined = false;
        } else {
            p.joined = true;
        }
        p.done.clear();
        p.daysCompleted.clear();
        return ok();
    }
}
