/*
 * Backend stand-in (see BackendServer): study endpoints. Finishing a lesson (which records the study
 * day, plan progress and the note), the study calendar, the clock-in card and clock-in, make-up
 * study with a make-up ticket, and study notes with their thumbs. The meditation courses (channels
 * 1 and 2) share one record of study days; each interest course, named by the channelId header,
 * has its own.
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class StudyApi extends Api {

    private static long noteSeq = 1000;

    StudyApi(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("POST", "/finish-study", c -> finish(c));
        server.route("POST", "/interest-finish-study", c -> finish(c));
        server.route("GET", "/study-calendar", c -> calendar(c, 1));
        server.route("GET", "/study-calendar-interest", c -> calendar(c, c.channelHeader()));
        server.route("GET", "/clock-in", c -> card(c.user, 0, UserState.today(), System.currentTimeMillis()));
        server.route("GET", "/interest/clock-in", c -> card(c.user, cat.groupOf(c.channelHeader()), UserState.today(), System.currentTimeMillis()));
        server.route("POST", "/clock-in", c -> clockIn(c.user, 0));
        server.route("POST", "/interest/clock-in", c -> clockIn(c.user, cat.groupOf(c.channelHeader())));
        server.route("GET", "/clock-in/share", this::cardShare);
        server.route("GET", "/interest/clock-in/share", this::cardShare);
        server.route("GET", "/today-study-state", c -> todayState(c.user, 0));
        server.route("GET", "/interest/today-study-state", c -> todayState(c.user, cat.groupOf(c.channelHeader())));
        server.route("GET", "/check-sup-study-access", c -> supStudy(c, 0, false));
        server.route("GET", "/check-sup-study-access-interest", c -> supStudy(c, cat.groupOf(c.channelHeader()), false));
        server.route("POST", "/sup-study", c -> supStudy(c, 0, true));
        server.route("POST", "/sup-study-interest", c -> supStudy(c, cat.groupOf(c.channelHeader()), true));
        server.route("GET", "/v1/message/type/{type}/message-info/{id}", this::cardMessage);
        server.route("GET", "/study-note/list", this::myNotes);
        server.route("GET", "/star-note-list", this::starNotes);
        server.route("POST", "/star-note-thumb", this::thumb);
        server.route("GET", "/star-note-share", this::noteShare);
    }

    /** Records a finished lesson: the study day, the lesson count, plan progress and the note written with it. */
    private Object finish(BackendServer.Call c) {
        UserState u = c.user;
        int lessonId = c.bInt("subEditionId", 0);
        JsonObject lesson = cat.lessons.get(lessonId);
        if (lesson == null) {
            return fail(NOT_FOUND, "课程不存在");
        }
        if (!cat.playable(u, lesson)) {
            return fail(LOCKED, "购买课程后即可学习");
        }
        int channel = cat.channelOfLesson.get(lessonId);
        int group = cat.groupOf(channel);
        long today = UserState.today();
        u.day(group, today).lessons.add(lessonId);
        Integer n = u.lessonCounts.get(lessonId);
        u.lessonCounts.put(lessonId, n == null ? 1 : n + 1);
        int planId = c.bInt("planId", 0);
        UserState.Plan plan = u.plans.get(planId);
        if (plan != null && plan.joined) {
            plan.studied.add(c.bInt("planSubEditionId", 0));
        }
        JsonObject yoga = cat.yogaAlbums.get(c.bInt("albumId", 0));
        UserState.YogaPlan yogaPlan = yoga == null ? null : u.yogaPlans.get(Catalog.num(yoga, "id"));
        if (yogaPlan != null && yogaPlan.joined && yoga.has("days")) {
            yogaPlan.done.add(lessonId);
            List<List<Integer>> days = Catalog.planDays(yoga);
            int next = yogaPlan.daysCompleted.size();
            if (next < days.size() && !yogaPlan.daysCompleted.contains(today) && yogaPlan.done.containsAll(days.get(next))) {
                yogaPlan.daysCompleted.add(today);
            }
        }
        String text = c.b("noteText");
        if (text != null && !text.trim().isEmpty()) {
            UserState.Note note = new UserState.Note();
            synchronized (server.notes) {
                note.id = ++noteSeq;
                note.userId = u.id;
                note.nickName = u.nickName;
                note.headImg = u.headImg;
                note.lessonId = lessonId;
                note.channelId = channel;
                note.text = text;
                note.pic = c.b("notePic") == null ? "" : c.b("notePic");
                note.createTime = System.currentTimeMillis();
                server.notes.add(note);
            }
        }
        return ok(obj("studyDays", u.days(group).size(), "clockInDays", u.clockInDays(group)));
    }

    private JsonObject channelOf(int code) {
        JsonObject ch = cat.channels.get(code);
        return ch != null ? ch : cat.channels.get(1);
    }

    /**
     * The study calendar of one month: the user's study window from the first login, study, clock-in
     * and make-up days. A course the user holds (see UserState.Course) gives the expiry day, its
     * renewal offer, and the expired status once it ended.
     */
    private Object calendar(BackendServer.Call c, int channelCode) {
        UserState u = c.user;
        JsonObject ch = channelOf(channelCode);
        int code = Catalog.num(ch, "code");
        int group = cat.groupOf(code);
        long today = UserState.today();
        Calendar now = Calendar.getInstance(UserState.ZONE);
        int year = c.qInt("year", now.get(Calendar.YEAR));
        int month = c.qInt("month", now.get(Calendar.MONTH) + 1);
        long first = UserState.monthStart(year, month);
        long last = (month == 12 ? UserState.monthStart(year + 1, 1) : UserState.monthStart(year, month + 1)) - UserState.DAY;
        long start = u.regDay;
        long end = start + (Catalog.num(ch, "days") - 1) * UserState.DAY;
        UserState.Course held = u.courses.get(code);
        List<Object> records = list();
        for (UserState.Day d : u.days(group).subMap(first, true, last, true).values()) {
            records.add(obj("day", d.day, "clockedIn", d.clockedIn, "supplementary", d.supplementary));
        }
        return ok(obj("channelCode", code, "courseName", Catalog.str(ch, "name"), "clockInDays", u.clockInDays(group),
                "expireDay", held != null ? held.memberEndDay : end, "courseBeginDay", start,
                "startDays", (today - start) / UserState.DAY + 1, "today", today,
                "studyDays", u.days(group).size(),
                "allStartEndDays", new Object[]{obj("channelCode", code, "start", start, "end", end)},
                "studyPeriods", new Object[]{obj("start", start, "end", end)}, "studyRecord", records,
                "curMonthFirstDay", first, "curMonthLastDay", last, "recentCourseBeginDay", start,
                "status", held != null && held.memberEndDay < today ? 3 : 2, "supplement", true,
                "showExpiry", held != null && held.hasExpiry, "userName", String.valueOf(u.id),
                "bannerPic", cat.media("banner.png")));
    }

    /** The clock-in card of a day: days since the start, study and clock-in days, and the share picture. */
    private Object card(UserState u, int group, long day, long createTime) {
        UserState.Day d = u.days(group).get(day);
        long today = UserState.today();
        int channel = group != 0 ? group : 1;
        if (group == 0 && d != null && !server.courses.studiedChannelOn(u, 1, day) && server.courses.studiedChannelOn(u, 2, day)) {
            channel = 2;
        }
        int mine = u.days(group).size();
        int fewer = 0;
        int users = 0;
        for (UserState other : server.usersByToken.values()) {
            users++;
            if (other != u && other.days(group).size() < mine) {
                fewer++;
            }
        }
        List<String> sentences = cat.strings("cardSentences");
        return ok(obj("advertisement", null, "clockInDays", u.clockInDays(group),
                "clockInText", d != null && d.clockedIn ? "今日已打卡" : "分享到朋友圈即可完成今日打卡",
                "courseName", Catalog.str(channelOf(channel), "name"), "createTime", createTime,
                "executionNum", users <= 1 ? 100.0 : 100.0 * fewer / (users - 1), "finishCourseDays", mine,
                "courseBeginDays", (today - u.regDay) / UserState.DAY + 1, "scheme", 2, "clockedIn", d != null && d.clockedIn,
                "day", day, "describe", d == null ? "今天还没有学习" : "完成今日学习", "pic", cat.media("cover.png"),
                "qrCode", cat.media("qrcode.png"), "sentence", sentences.get((int) ((day / UserState.DAY) % sentences.size()))));
    }

    /** Clock-in needs a study day today; it also leaves a card message. The caller checks the message "OK". */
    private Object clockIn(UserState u, int group) {
        UserState.Day d = u.days(group).get(UserState.today());
        if (d == null) {
            return fail(1003, "今日还未完成学习", obj("isday", false));
        }
        if (!d.clockedIn) {
            d.clockedIn = true;
            u.addCardMessage(group, d.day, System.currentTimeMillis());
        }
        return obj("code", 200, "message", "OK", "data", obj("isday", true));
    }

    private Object cardMessage(BackendServer.Call c) {
        long id = Long.parseLong(c.params[1]);
        for (UserState.CardMessage m : c.user.cardMessages) {
            if (m.id == id) {
                m.read = true;
                return card(c.user, m.group, m.day, m.createTime);
            }
        }
        return fail(NOT_FOUND, "消息不存在");
    }

    private Object cardShare(BackendServer.Call c) {
        JsonObject share = cat.root.getAsJsonObject("share");
        return ok(obj("momentsShareIcon", cat.media("icon.png"), "momentsShareTitleNew", Catalog.str(share, "clockInTitle"),
                "momentsShareUrl", Catalog.str(share, "clockInUrl")));
    }

    private Object todayState(UserState u, int group) {
        return ok(obj("studied", u.studiedToday(group), "channelCode", group == 0 ? 1 : group));
    }

    /** Make-up study of a past day in the study window, paid with one make-up ticket. */
    private Object supStudy(BackendServer.Call c, int group, boolean apply) {
        UserState u = c.user;
        long day = UserState.dayOf(apply ? c.bLong("day", 0) : c.qLong("day", 0));
        if (day >= UserState.today() || day < u.regDay) {
            return fail(1003, "只能补学开课后、今天以前的日期");
        }
        UserState.Day d = u.days(group).get(day);
        if (d != null && (d.clockedIn || d.supplementary)) {
            return fail(1006, "该日期已有打卡记录，无需补学");
        }
        UserState.SupTicket ticket = null;
        for (UserState.SupTicket t : u.supTickets) {
            if (t.useState == 0) {
                ticket = t;
                break;
            }
        }
        if (ticket == null) {
            return fail(1007, "暂无可用的补学券");
        }
        if (apply) {
            ticket.useState = 1;
            ticket.useTime = System.currentTimeMillis();
            ticket.supChannelName = Catalog.str(channelOf(group == 0 ? 1 : group), "name");
            u.day(group, day).supplementary = true;
        }
        return ok();
    }

    private static String time(long ms, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(UserState.ZONE);
        return f.format(new Date(ms));
    }

    /** The user's own notes, newest first. */
    private Object myNotes(BackendServer.Call c) {
        List<UserState.Note> mine = new ArrayList<>();
        synchronized (server.notes) {
            for (UserState.Note n : server.notes) {
                if (n.userId == c.user.id) {
                    mine.add(0, n);
                }
            }
        }
        List<Object> out = list();
        for (UserState.Note n : page(c, mine)) {
            out.add(obj("noteText", n.text, "notePic", n.pic, "headImg", n.headImg, "nickName", n.nickName,
                    "courseHourName", Catalog.str(cat.lessons.get(n.lessonId), "name"),
                    "createTimeStr", time(n.createTime, "yyyy.MM.dd HH:mm"),
                    "channelName", Catalog.str(cat.channels.get(n.channelId), "name")));
        }
        return ok(obj("pages", pages(c, mine.size()), "list", out));
    }

    /** Everyone's notes on one lesson (hourId), the most thumbed marked as top, newest first. */
    private Object starNotes(BackendServer.Call c) {
        int hourId = c.qInt("hourId", 0);
        List<UserState.Note> found = new ArrayList<>();
        int most = 0;
        synchronized (server.notes) {
            for (UserState.Note n : server.notes) {
                if (hourId == 0 || n.lessonId == hourId) {
                    found.add(0, n);
                    most = Math.max(most, n.thumbs.size());
                }
            }
        }
        List<Object> out = list();
        for (UserState.Note n : page(c, found)) {
            out.add(obj("id", n.id, "text", n.text, "pic", n.pic, "headImg", n.headImg, "nickName", n.nickName,
                    "createTime", n.createTime, "hasThumbUp", n.thumbs.contains(c.user.id) ? 1 : 0,
                    "thumbUpNum", n.thumbs.size(), "markTop", most > 0 && n.thumbs.size() == most ? 1 : 0));
        }
        return ok(out);
    }

    private Object thumb(BackendServer.Call c) {
        long id = c.bLong("id", 0);
        synchronized (server.notes) {
            for (UserState.Note n : server.notes) {
                if (n.id == id) {
                    if (c.bInt("state", 1) == 1) {
                        n.thumbs.add(c.user.id);
                    } else {
                        n.thumbs.remove(c.user.id);
                    }
                    return ok();
                }
            }
        }
        return fail(NOT_FOUND, "笔记不存在");
    }

    private Object noteShare(BackendServer.Call c) {
        JsonObject ch = channelOf(c.qInt("channelId", 1));
        JsonObject share = cat.root.getAsJsonObject("share");
        return ok(obj("name", Catalog.str(ch, "name"), "picCover", cat.media(Catalog.str(ch, "pic")),
                "noteShareText", Catalog.str(share, "noteText"), "noteShareQrcodeDesc", "扫码一起冥想",
                "noteShareQrcodePic", cat.media("qrcode.png"), "noteShareBottomPic", cat.media("banner.png")));
    }
}
