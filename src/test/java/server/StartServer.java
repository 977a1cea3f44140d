package server;

import com.syritra.meditation.AppRun;

/**
 * Test-only access to the backend stand-in for the start, push and main-tab tests: what it recorded
 * for a user, a coupon about to run out, a newer app version on offer. Changes hold the user's lock,
 * as the server's handlers do. Lies among the tests alone.
 */
public final class StartServer {

    private StartServer() {
    }

    private static UserState user(String token) {
        return AppRun.server().usersByToken.get(token);
    }

    public static String registrationId(String token) {
        return user(token).registrationId;
    }

    /** The user holds a cash coupon that runs out in msLeft; returns its id. */
    public static int expiringCashTicket(String token, long msLeft) {
        UserState u = user(token);
        UserState.CashTicket t = new UserState.CashTicket();
        t.couponId = 1;
        t.gainTime = System.currentTimeMillis();
        t.abortTime = t.gainTime + msLeft;
        synchronized (u) {
            t.id = u.nextId();
            u.cashTickets.add(t);
        }
        return t.id;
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

    /** Offers versionName as the newest app version; returns the one offered before. */
    public static String offerVersion(String versionName) {
        String before = Catalog.str(AppRun.server().catalog.app, "versionName");
        AppRun.server().catalog.app.addProperty("versionName", versionName);
        return before;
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
}
