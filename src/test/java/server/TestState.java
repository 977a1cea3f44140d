package server;

import com.syritra.meditation.AppRun;

/**
 * Test-only settings of a user's state on the backend stand-in: courses the user holds (the
 * stand-in itself never sells one), the home page's A/B route, past study days and unread
 * messages. Lies among the tests alone.
 */
public final class TestState {

    public static final long DAY = UserState.DAY;

    private TestState() {
    }

    private static UserState user(String token) {
        return AppRun.server().usersByToken.get(token);
    }

    /** The user holds the course of this channel from beginDay to endDay (ms); hasExpiry offers renewal. */
    public static void hold(String token, int channel, long beginDay, long endDay, boolean hasExpiry) {
        UserState.Course c = new UserState.Course();
        c.beginDay = beginDay;
        c.memberEndDay = endDay;
        c.hasExpiry = hasExpiry;
        user(token).courses.put(channel, c);
    }

    /** The user joined a group buy of this channel that still waits for needNum members until deadline. */
    public static void groupBuy(String token, int channel, long deadline, int needNum) {
        hold(token, channel, today(), today() + 21 * DAY, false);
        user(token).courses.get(channel).deadline = deadline;
        user(token).courses.get(channel).needNum = needNum;
    }

    public static void release(String token) {
        user(token).courses.clear();
    }

    public static void abTestRoute(String token, int route) {
        user(token).abTestRoute = route;
    }

    /** The user finished the lesson on each of the last n days, today included. */
    public static void studiedDays(String token, int lesson, int n) {
        for (int i = 0; i < n; i++) {
            user(token).day(0, today() - i * DAY).lessons.add(lesson);
        }
    }

    public static void unreadMessage(String token) {
        UserState.CardMessage m = new UserState.CardMessage();
        m.id = user(token).nextId();
        m.createTime = System.currentTimeMillis();
        user(token).cardMessages.add(m);
    }

    /** The user joined the yoga plan album (as its join button does). */
    public static void joinYogaPlan(String token, int albumId) {
        user(token).yogaPlans.computeIfAbsent(albumId, k -> new UserState.YogaPlan()).joined = true;
    }

    public static Integer monitorClicks(String token, int channel) {
        return user(token).monitorClicks.get(channel);
    }

    public static long today() {
        return UserState.today();
    }
}
