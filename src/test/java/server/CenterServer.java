package server;

import com.syritra.meditation.AppRun;

import java.util.Map;

/**
 * Test-only access to the backend stand-in for the personal-centre tests: what it recorded for a
 * user, and what only a paid purchase would leave (an order of goods, a gift code). Lies among the
 * tests alone.
 */
public final class CenterServer {

    private CenterServer() {
    }

    private static UserState user(String token) {
        return AppRun.server().usersByToken.get(token);
    }

    public static String phone(String token) {
        return user(token).areaCode + " " + user(token).phone;
    }

    /** The user's reminder of the channel as "open@time", or null when never set. */
    public static String reminder(String token, int channel) {
        UserState.Reminder r = user(token).reminders.get(channel);
        return r == null ? null : r.open + "@" + r.time;
    }

    /** A paid order of goods that waits for its address; returns its address id. */
    public static long goodsOrder(String token, String name, int channel) {
        long id = user(token).nextId();
        user(token).addresses.add(Api.obj("addressId", id, "addressType", 1, "courseType", 1, "channelCode", channel,
                "name", name, "createTime", System.currentTimeMillis()));
        return id;
    }

    public static Map<String, Object> order(String token, long addressId) {
        for (Map<String, Object> o : user(token).addresses) {
            if (((Number) o.get("addressId")).longValue() == addressId) {
                return o;
            }
        }
        return null;
    }

    /** A gift someone paid for: the code gives the channel's course. */
    public static void giftCode(String code, int channel) {
        CenterApi.EXCHANGE_CODES.put(code, channel);
    }

    public static boolean holds(String token, int channel) {
        return user(token).courses.containsKey(channel);
    }

    /** The user studied the lesson on each of the last n days, today included. */
    public static void studied(String token, int lesson, int n) {
        for (int i = 0; i < n; i++) {
            user(token).day(AppRun.server().catalog.groupOf(AppRun.server().catalog.channelOfLesson.get(lesson)),
                    UserState.today() - i * UserState.DAY).lessons.add(lesson);
        }
    }

    /** A cash coupon that ran out yesterday. */
    public static void expiredCashTicket(String token) {
        UserState.CashTicket t = new UserState.CashTicket();
        t.id = user(token).nextId();
        t.couponId = 1;
        t.abortTime = UserState.today() - 1;
        user(token).cashTickets.add(t);
    }

    public static void unreadMessage(String token) {
        UserState.CardMessage m = new UserState.CardMessage();
        m.id = user(token).nextId();
        user(token).cardMessages.add(m);
    }
}
