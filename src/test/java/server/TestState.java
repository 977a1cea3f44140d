package server;

import com.syritra.meditation.AppRun;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Test-only access to the backend stand-in's per-user state: what it recorded, and what only time
 * gone by or a paid purchase would leave (courses held, past study days, gift codes, orders of
 * goods) — the stand-in itself never sells anything. Changes hold the user's lock, as the server's
 * handlers do. Lies among the tests alone.
 */
public final class TestState {

    public static final long DAY = UserState.DAY;

    private TestState() {
    }

    private static UserState user(String token) {
        return AppRun.server().usersByToken.get(token);
    }

    /** Midnight (GMT+8, the app's zone) of the day n days before today. */
    public static long daysAgo(int n) {
        return UserState.today() - n * DAY;
    }

    // What the server recorded.

    public static String registrationId(String token) {
        return user(token).registrationId;
    }

    public static String phone(String token) {
        return user(token).areaCode + " " + user(token).phone;
    }

    /** The user's reminder of the channel as "open@time", or null when never set. */
    public static String reminder(String token, int channel) {
        UserState.Reminder r = user(token).reminders.get(channel);
        return r == null ? null : r.open + "@" + r.time;
    }

    public static boolean holds(String token, int channel) {
        return user(token).courses.containsKey(channel);
    }

    public static Integer monitorClicks(String token, int channel) {
        return user(token).monitorClicks.get(channel);
    }

    public static boolean cashWindowClosed(String token, int id) {
        UserState u = user(token);
        synchronized (u) {
            for (UserState.CashTicket t : u.cashTickets) {
                if (t.id == id) {
                    return t.windowClosed;
                }
            }
        }
        return false;
    }

    public static Map<String, Object> order(String token, long addressId) {
        for (Map<String, Object> o : user(token).addresses) {
            if (((Number) o.get("addressId")).longValue() == addressId) {
                return o;
            }
        }
        return null;
    }

    public static boolean madeUp(String token, int group, long day) {
        UserState.Day d = user(token).days(group).get(day);
        return d != null && d.supplementary;
    }

    public static boolean clockedIn(String token, int group, long day) {
        UserState.Day d = user(token).days(group).get(day);
        return d != null && d.clockedIn;
    }

    /** Make-up tickets neither used nor exchanged for a cash coupon. */
    public static int usableTickets(String token) {
        int n = 0;
        for (UserState.SupTicket t : user(token).supTickets) {
            if (t.useState == 0) {
                n++;
            }
        }
        return n;
    }

    public static int planFinishedTimes(String token, int planId) {
        UserState.Plan p = user(token).plans.get(planId);
        return p == null ? 0 : p.finishedTimes;
    }

    public static boolean yogaPlanJoined(String token, int albumId) {
        UserState.YogaPlan p = user(token).yogaPlans.get(albumId);
        return p != null && p.joined;
    }

    public static int yogaPlanFinishedTimes(String token, int albumId) {
        UserState.YogaPlan p = user(token).yogaPlans.get(albumId);
        return p == null ? 0 : p.finishedTimes;
    }

    // What time gone by, or a purchase, would have left.

    /** The user holds the course of this channel from beginDay to endDay (ms); hasExpiry offers renewal. */
    public static void hold(String token, int channel, long beginDay, long endDay, boolean hasExpiry) {
        UserState.Course c = new UserState.Course();
        c.beginDay = beginDay;
        c.memberEndDay = endDay;
        c.hasExpiry = hasExpiry;
        user(token).courses.put(channel, c);
    }

    /** The user holds the course of the channel since the first login, until endDay, and may renew it. */
    public static void holdsRenewable(String token, int channel, long endDay) {
        hold(token, channel, user(token).regDay, endDay, true);
    }

    /** The user joined a group buy of this channel that still waits for needNum members until deadline. */
    public static void groupBuy(String token, int channel, long deadline, int needNum) {
        hold(token, channel, UserState.today(), UserState.today() + 21 * DAY, false);
        user(token).courses.get(channel).deadline = deadline;
        user(token).courses.get(channel).needNum = needNum;
    }

    public static void release(String token) {
        user(token).courses.clear();
    }

    public static void abTestRoute(String token, int route) {
        user(token).abTestRoute = route;
    }

    /** A paid order of goods that waits for its address; returns its address id. */
    public static long goodsOrder(String token, String name, int channel) {
        long id = user(token).nextId();
        user(token).addresses.add(Api.obj("addressId", id, "addressType", 1, "courseType", 1, "channelCode", channel,
                "name", name, "createTime", System.currentTimeMillis()));
        return id;
    }

    /** A gift someone paid for: the code gives the channel's course. */
    public static void giftCode(String code, int channel) {
        CenterApi.EXCHANGE_CODES.put(code, channel);
    }

    /** Offers versionName as the newest app version; returns the one offered before. */
    public static String offerVersion(String versionName) {
        String before = Catalog.str(AppRun.server().catalog.app, "versionName");
        AppRun.server().catalog.app.addProperty("versionName", versionName);
        return before;
    }

    /** The user first logged in n days ago: the study window starts then. */
    public static void firstLogin(String token, int n) {
        user(token).regDay = daysAgo(n);
    }

    /** The user studied the lesson on each of the last n days, today included. */
    public static void studiedDays(String token, int lesson, int n) {
        Catalog catalog = AppRun.server().catalog;
        for (int i = 0; i < n; i++) {
            user(token).day(catalog.groupOf(catalog.channelOfLesson.get(lesson)), daysAgo(i)).lessons.add(lesson);
        }
    }

    /** A study day of the record group (0 for the meditation courses, else the interest channel). */
    public static void studyDay(String token, int group, long day, int lesson, boolean clockedIn, boolean madeUp) {
        UserState.Day d = user(token).day(group, day);
        d.lessons.add(lesson);
        d.clockedIn = clockedIn;
        d.supplementary = madeUp;
    }

    /** The user holds a cash coupon that runs out in msLeft (negative: ran out); returns its id. */
    public static int cashTicket(String token, long msLeft) {
        UserState u = user(token);
        UserState.CashTicket t = new UserState.CashTicket();
        t.couponId = 1;
        t.abortTime = System.currentTimeMillis() + msLeft;
        synchronized (u) {
            t.id = u.nextId();
            u.cashTickets.add(t);
        }
        return t.id;
    }

    public static void unreadMessage(String token) {
        UserState u = user(token);
        UserState.CardMessage m = new UserState.CardMessage();
        m.createTime = System.currentTimeMillis();
        synchronized (u) {
            m.id = u.nextId();
            u.cardMessages.add(m);
        }
    }

    /** A clock-in card message of a day (as a clock-in that day leaves); returns its id. */
    public static long cardMessage(String token, long day) {
        return user(token).addCardMessage(0, day, day + 60 * 1000L);
    }

    /** Lessons of a joined meditation plan studied (by plan entry id). */
    public static void planStudied(String token, int planId, Integer... entries) {
        user(token).plans.get(planId).studied.addAll(Arrays.asList(entries));
    }

    /** The user joined the yoga plan album (as its join button does). */
    public static void joinYogaPlan(String token, int albumId) {
        user(token).yogaPlans.computeIfAbsent(albumId, k -> new UserState.YogaPlan()).joined = true;
    }

    /** Days of a joined yoga plan done on the given days, with their lessons. */
    public static void yogaPlanDaysDone(String token, int albumId, List<Integer> lessons, Long... days) {
        UserState.YogaPlan p = user(token).yogaPlans.get(albumId);
        p.done.addAll(lessons);
        p.daysCompleted.addAll(Arrays.asList(days));
    }
}
