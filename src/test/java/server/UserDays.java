package server;

/**
 * Test-only: drives one user's study record on the backend stand-in, as days gone by would have
 * left it (a first login some days ago, study, clock-in and make-up days before today).
 */
public final class UserDays {

    public static final long DAY = UserState.DAY;

    private UserDays() {
    }

    private static UserState user(BackendServer server, String token) {
        return server.usersByToken.get(token);
    }

    /** Midnight (GMT+8, the app's zone) of the day n days before today. */
    public static long daysAgo(int n) {
        return UserState.today() - n * DAY;
    }

    /** The user first logged in n days ago: the study window starts then. */
    public static void firstLogin(BackendServer server, String token, int n) {
        user(server, token).regDay = daysAgo(n);
    }

    /** A study day of the record group (0 for the meditation courses, else the interest channel). */
    public static void studied(BackendServer server, String token, int group, long day, int lesson,
                               boolean clockedIn, boolean madeUp) {
        UserState.Day d = user(server, token).day(group, day);
        d.lessons.add(lesson);
        d.clockedIn = clockedIn;
        d.supplementary = madeUp;
    }

    /** The user holds the course of the channel until endDay and may renew it (the stand-in never sells one). */
    public static void holdsRenewable(BackendServer server, String token, int channel, long endDay) {
        UserState.Course c = new UserState.Course();
        c.beginDay = user(server, token).regDay;
        c.memberEndDay = endDay;
        c.hasExpiry = true;
        user(server, token).courses.put(channel, c);
    }

    public static boolean madeUp(BackendServer server, String token, int group, long day) {
        UserState.Day d = user(server, token).days(group).get(day);
        return d != null && d.supplementary;
    }

    public static int usableTickets(BackendServer server, String token) {
        return user(server, token).usableSupTickets();
    }

    /** A clock-in card message of a day (as a clock-in that day leaves); returns its id. */
    public static long cardMessage(BackendServer server, String token, long day) {
        UserState u = user(server, token);
        UserState.CardMessage m = new UserState.CardMessage();
        m.id = u.id * 100000L + u.nextId();
        m.day = day;
        m.createTime = day + 60 * 1000L;
        u.cardMessages.add(m);
        return m.id;
    }

    public static boolean clockedIn(BackendServer server, String token, int group, long day) {
        UserState.Day d = user(server, token).days(group).get(day);
        return d != null && d.clockedIn;
    }

    /** Lessons of a joined meditation plan studied (by plan entry id). */
    public static void planStudied(BackendServer server, String token, int planId, Integer... entries) {
        user(server, token).plans.get(planId).studied.addAll(java.util.Arrays.asList(entries));
    }

    public static int planFinishedTimes(BackendServer server, String token, int planId) {
        UserState.Plan p = user(server, token).plans.get(planId);
        return p == null ? 0 : p.finishedTimes;
    }

    /** Days of a joined yoga plan done on the given days, with their lessons. */
    public static void yogaPlanDaysDone(BackendServer server, String token, int albumId, java.util.List<Integer> lessons, Long... days) {
        UserState.YogaPlan p = user(server, token).yogaPlans.get(albumId);
        p.done.addAll(lessons);
        p.daysCompleted.addAll(java.util.Arrays.asList(days));
    }

    public static void joinYogaPlan(BackendServer server, String token, int albumId) {
        UserState u = user(server, token);
        u.yogaPlans.computeIfAbsent(albumId, a -> new UserState.YogaPlan()).joined = true;
    }

    public static boolean yogaPlanJoined(BackendServer server, String token, int albumId) {
        UserState.YogaPlan p = user(server, token).yogaPlans.get(albumId);
        return p != null && p.joined;
    }

    public static int yogaPlanFinishedTimes(BackendServer server, String token, int albumId) {
        UserState.YogaPlan p = user(server, token).yogaPlans.get(albumId);
        return p == null ? 0 : p.finishedTimes;
    }
}
