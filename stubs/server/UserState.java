/*
 * One user of the backend stand-in (see BackendServer), kept in memory under the user's token:
 * login, phone, study days and clock-ins, finished lessons, likes, reminders, addresses, plans joined
 * and finished, make-up tickets and coupons, clock-in card messages. Days are midnights in GMT+8,
 * the zone the app uses.
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongPredicate;

class UserState {

    static final long DAY = 24L * 3600 * 1000;
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08");

    /** A day with study: which lessons, whether the user clocked in, whether a make-up ticket filled it. */
    static class Day {
        final long day;
        final Set<Integer> lessons = new HashSet<>();
        boolean clockedIn;
        boolean supplementary;

        Day(long day) {
            this.day = day;
        }
    }

    static class Like {
        int id;
        int courseId;
        int mediaType;
    }

    static class Note {
        long id;
        int userId;
        String nickName;
        String headImg;
        int lessonId;
        int channelId;
        String text;
        String pic;
        long createTime;
        final Set<Integer> thumbs = new HashSet<>();
    }

    static class Reminder {
        long time;
        boolean open;
    }

    /** A meditation plan the user joined: the plan entries studied, and how often it was finished. */
    static class Plan {
        boolean joined;
        final Set<Integer> studied = new HashSet<>();
        int finishedTimes;
    }

    /** A yoga plan album: hours done, the day each plan day was completed. */
    static class YogaPlan {
        boolean joined;
        final Set<Integer> done = new HashSet<>();
        final List<Long> daysCompleted = new ArrayList<>();
        int finishedTimes;
    }

    static class SupTicket {
        int id;
        long gainTime;
        int useState;
        long useTime;
        String supChannelName;
        boolean converted;
    }

    static class CashTicket {
        int id;
        int couponId;
        long abortTime;
        boolean windowClosed;
        boolean seen;
    }

    static class CardMessage {
        long id;
        int group;
        long day;
        long createTime;
        boolean read;
    }

    /**
     * A course the user holds. Nothing is ever sold here, so the server never fills this: the
     * tests alone may set it, to show the states of a held course (not started, started, expired,
     * a group buy waiting for members).
     */
    static class Course {
        long beginDay;
        long memberEndDay;
        boolean hasExpiry;
        /** The end of a group buy's countdown; 0 once the group is complete (the server sends 0 once it passed). */
        long deadline;
        int needNum;
    }

    final int id;
    final String token;
    final String nickName;
    long regDay;
    String headImg;
    String registrationId;
    String phone;
    String areaCode;
    /** The bound phone was just proven with a code (verification): the next bind-phone may replace it. */
    boolean phoneVerified;
    long lastIndexDay = -1;

    /** Study days per record group (0 for the meditation courses, else the interest channel code). */
    final Map<Integer, TreeMap<Long, Day>> days = new ConcurrentHashMap<>();
    final Map<Integer, Integer> lessonCounts = new ConcurrentHashMap<>();
    final Map<Integer, Like> likes = new LinkedHashMap<>();
    final Map<Integer, Reminder> reminders = new HashMap<>();
    final List<Map<String, Object>> addresses = new ArrayList<>();
    final Map<Integer, Plan> plans = new HashMap<>();
    final Map<Integer, YogaPlan> yogaPlans = new HashMap<>();
    final List<SupTicket> supTickets = new ArrayList<>();
    final List<CashTicket> cashTickets = new ArrayList<>();
    final Set<String> promptedPageKeys = new HashSet<>();
    final Map<Integer, Integer> monitorClicks = new HashMap<>();
    /** Scholarship applications by user period id: the type applied for. */
    final Map<Integer, Integer> scholarships = new HashMap<>();
    final List<CardMessage> cardMessages = new ArrayList<>();
    /** Held courses by channel code (see Course), and the A/B test route of the home page (2 = test group). */
    final Map<Integer, Course> courses = new ConcurrentHashMap<>();
    int abTestRoute = 1;
    int seq;

    UserState(int id, String token, String nickName, String headImg) {
        this.id = id;
        this.token = token;
        this.nickName = nickName;
        this.headImg = headImg;
        this.regDay = today();
    }

    static long today() {
        return dayOf(System.currentTimeMillis());
    }

    static long dayOf(long ms) {
        Calendar c = Calendar.getInstance(ZONE);
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** First day of a month (month 1-12) in GMT+8. */
    static long monthStart(int year, int month) {
        Calendar c = Calendar.getInstance(ZONE);
        c.clear();
        c.set(year, month - 1, 1);
        return c.getTimeInMillis();
    }

    TreeMap<Long, Day> days(int group) {
        return days.computeIfAbsent(group, g -> new TreeMap<>());
    }

    Day day(int group, long day) {
        return days(group).computeIfAbsent(day, Day::new);
    }

    boolean studiedToday(int group) {
        return days(group).containsKey(today());
    }

    int clockInDays(int group) {
        int n = 0;
        for (Day d : days(group).values()) {
            if (d.clockedIn) {
                n++;
            }
        }
        return n;
    }

    /** The user's course period id for a channel (the scholarship list names it). */
    int periodId(int channelCode) {
        return id * 100 + channelCode;
    }

    int nextId() {
        return ++seq;
    }

    /** How often the user finished these lessons, all together. */
    int lessonCount(List<Integer> lessonIds) {
        int n = 0;
        for (int id : lessonIds) {
            Integer k = lessonCounts.get(id);
            n += k == null ? 0 : k;
        }
        return n;
    }

    /** Consecutive days up to today (or up to yesterday while today does not count) that count. */
    static int streak(LongPredicate counts) {
        long day = today();
        if (!counts.test(day)) {
            day -= DAY;
        }
        int n = 0;
        for (; counts.test(day); day -= DAY) {
            n++;
        }
        return n;
    }

    /** The clock-in card message of a day (a clock-in leaves one); returns its id. */
    long addCardMessage(int group, long day, long createTime) {
        CardMessage m = new CardMessage();
        m.id = id * 100000L + nextId();
        m.group = group;
        m.day = day;
        m.createTime = createTime;
        cardMessages.add(m);
        return m.id;
    }
}
