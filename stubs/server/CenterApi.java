/*
 * Backend stand-in (see BackendServer): personal-centre endpoints. Scholarships and their types and
 * applications, make-up tickets and their exchange for a cash coupon, cash coupons and the coupon
 * count-down window, class reminders, received goods and their addresses, and exchange codes.
 * Coupons are never used and nothing is bought, so the server itself makes no orders and no gift
 * codes: the tests alone may add them (UserState.addresses, EXCHANGE_CODES), as a paid gift would.
 */
package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Routes personal-centre requests to handlers that read the shared catalogue (cat), change the
 * calling user's UserState in place, and reply through ok or fail with numeric codes. Scholarship
 * types are matched to a course by subtracting the user's id times 100 from the period id, and
 * eligibility counts study days through server.courses. Converting a make-up ticket marks it used
 * and appends a cash ticket built from the first catalogue coupon. That ticket's status then
 * drives the count-down window until the window is closed by ticket id. Gift codes sit in the
 * static EXCHANGE_CODES map shared by all users: a lookup leaves the code in place, while
 * redeeming removes it and grants the course.
 */
class CenterApi extends Api {

    /** Default class reminder: 20:00 in GMT+8, as the app stores it (milliseconds of that time on 1970-01-01). */
    private static final long DEFAULT_REMIND = 12L * 3600 * 1000;

    /** Unused gift exchange codes (eight letters or digits) and the channel each one gives. */
    static final Map<String, Integer> EXCHANGE_CODES = new java.util.concurrent.ConcurrentHashMap<>();

    CenterApi(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        server.route("GET", "/scholarship", this::scholarships);
        server.route("GET", "/scholarship/type", this::scholarshipTypes);
        server.route("POST", "/scholarship/apply", this::applyScholarship);
        server.route("GET", "/personal-center/sup-study-ticket", this::supTickets);
        server.route("GET", "/sup/channel-list", this::supChannels);
        server.route("POST", "/sup/to-cash-ticket/{id}", this::convertTicket);
        server.route("GET", "/v1/find-scholar-ship", this::cashTickets);
        server.route("GET", "/cash-ticket-share-config", this::cashShare);
        server.route("GET", "/index/cash-coupons-count-down", this::cashWindow);
        server.route("POST", "/index/cash-coupons-count-down", this::closeCashWindow);
        server.route("GET", "/take-class/remind-time", this::reminders);
        server.route("POST", "/take-class/remind-time", this::setReminder);
        server.route("GET", "/view-receive-goods", c -> ok(c.user.addresses));
        server.route("POST", "/save-receive-goods", this::saveAddress);
        server.route("GET", "/find-exchange-course", c -> exchange(c, c.q("exchangeCode"), false));
        server.route("POST", "/update-exchange-course", c -> exchange(c, c.b("exchangeCode"), true));
    }

    /** Looks a gift code up, or redeems it: the user then holds its course from today. */
    private Object exchange(BackendServer.Call c, String code, boolean redeem) {
        Integer channel = code == null ? null : EXCHANGE_CODES.get(code);
        if (channel == null) {
            return fail(2003, "兑换码不存在或已被使用");
        }
        JsonObject ch = cat.channels.get(channel);
        long today = UserState.today();
        if (!redeem) {
            return ok(obj("exchangeCode", code, "courseChannelPeriodDto", obj("channelName", Catalog.str(ch, "name"), "beginDay", today)));
        }
        EXCHANGE_CODES.remove(code);
        UserState.Course held = new UserState.Course();
        held.beginDay = today;
        held.memberEndDay = today + Catalog.num(ch, "days") * UserState.DAY;
        c.user.courses.put(channel, held);
        return ok(obj("channelCode", channel));
    }

    private int channelOfPeriod(UserState u, int periodId) {
        return periodId - u.id * 100;
    }

    private Object scholarships(BackendServer.Call c) {
        UserState u = c.user;
        List<Object> out = list();
        for (JsonObject ch : cat.channels.values()) {
            if (!Catalog.bool(ch, "scholarship")) {
                continue;
            }
            int code = Catalog.num(ch, "code");
            boolean applied = u.scholarships.containsKey(u.periodId(code));
            out.add(obj("userPeriodId", u.periodId(code), "channelId", code, "channelName", Catalog.str(ch, "name"),
                    "courseBeginDay", u.regDay, "courseEndDay", u.regDay + (Catalog.num(ch, "days") - 1) * UserState.DAY,
                    "applyState", applied ? 2 : 1, "checkFailReason", "", "skipUrl", CourseApi.article("scholarship-" + code),
                    "num", out.size()));
        }
        return ok(out);
    }

    /** A type is open when its rule holds: enough study days; a paid upgrade never holds. */
    private boolean eligible(UserState u, JsonObject type) {
        if (type.has("needsPaid")) {
            return false;
        }
        return server.courses.studyDays(u, Catalog.num(type, "channel")) >= Catalog.num(type, "minStudyDays");
    }

    private Object scholarshipTypes(BackendServer.Call c) {
        int channel = channelOfPeriod(c.user, c.qInt("userPeriodId", 0));
        List<Object> out = list();
        for (JsonObject t : cat.all("scholarshipTypes")) {
            if (Catalog.num(t, "channel") == channel) {
                out.add(obj("name", Catalog.str(t, "name"), "type", Catalog.num(t, "type"), "eligibility", eligible(c.user, t)));
            }
        }
        return ok(out);
    }

    private Object applyScholarship(BackendServer.Call c) {
        int period = c.bInt("userPeriodId", 0);
        int channel = channelOfPeriod(c.user, period);
        for (JsonObject t : cat.all("scholarshipTypes")) {
            if (Catalog.num(t, "channel") == channel && Catalog.num(t, "type") == c.bInt("type", 0)) {
                if (c.user.scholarships.containsKey(period)) {
                    return fail(2004, "已提交过申请");
                }
                if (!eligible(c.user, t)) {
                    return fail(2002, "暂未满足该奖学金的申请条件");
                }
                c.user.scholarships.put(period, Catalog.num(t, "type"));
                return ok();
            }
        }
        return fail(NOT_FOUND, "奖学金不存在");
    }

    private Object supTickets(BackendServer.Call c) {
        List<UserState.SupTicket> all = c.user.supTickets;
        List<Object> out = list();
        for (UserState.SupTicket t : page(c, all)) {
            out.add(obj("id", t.id, "useState", t.useState, "gainTime", t.gainTime, "useTime", t.useTime,
                    "supChannelName", t.supChannelName == null ? "" : t.supChannelName));
        }
        return ok(obj("list", out, "pages", pages(c, all.size()), "total", all.size()));
    }

    /** Courses a make-up ticket can fill days of: those with a study window (the user's courses). */
    private Object supChannels(BackendServer.Call c) {
        List<Object> out = list();
        for (JsonObject ch : server.courses.userCourses(c.user)) {
            out.add(obj("channelId", Catalog.num(ch, "code"), "name", Catalog.str(ch, "name"),
                    "pageKeyExpiry", Catalog.str(ch, "pageKeyExpiry"), "hasExpiryCourse", false));
        }
        return ok(out);
    }

    /** An unused make-up ticket becomes a cash coupon (the first coupon of the catalogue). */
    private Object convertTicket(BackendServer.Call c) {
        for (UserState.SupTicket t : c.user.supTickets) {
            if (t.id != c.param(0)) {
                continue;
            }
            if (t.converted) {
                return fail(2086, "该补学券已兑换过现金券");
            }
            if (t.useState != 0) {
                return fail(2084, "该补学券已使用");
            }
            JsonObject coupon = cat.coupons.values().iterator().next();
            t.converted = true;
            t.useState = 1;
            t.useTime = System.currentTimeMillis();
            t.supChannelName = "兑换为" + Catalog.str(coupon, "name");
            UserState.CashTicket cash = new UserState.CashTicket();
            cash.id = c.user.nextId();
            cash.couponId = Catalog.num(coupon, "id");
            cash.abortTime = UserState.today() + (Catalog.num(coupon, "validDays") + 1) * UserState.DAY - 1;
            c.user.cashTickets.add(cash);
            return ok(obj("expirationTime", cash.abortTime));
        }
        return fail(NOT_FOUND, "补学券不存在");
    }

    /** 1 usable, 2 usable and ending within three days, 3 expired; 4 (used) never happens, nothing is bought. */
    static int status(UserState.CashTicket t) {
        long now = System.currentTimeMillis();
        return t.abortTime < now ? 3 : t.abortTime - now < 3 * UserState.DAY ? 2 : 1;
    }

    private Object cashTickets(BackendServer.Call c) {
        List<Object> out = list();
        for (UserState.CashTicket t : c.user.cashTickets) {
            t.seen = true;
            JsonObject coupon = cat.coupons.get(t.couponId);
            List<Object> channels = list();
            for (int code : Catalog.ints(coupon, "channels")) {
                JsonObject ch = cat.channels.get(code);
                channels.add(obj("name", Catalog.str(ch, "name"), "pageKey", Catalog.str(ch, "pageKey"), "expiry", false));
            }
            out.add(obj("id", t.id, "status", status(t), "cashName", Catalog.str(coupon, "name"),
                    "cashAmount", Catalog.num(coupon, "amount"), "abortTime", t.abortTime,
                    "usingRange", Catalog.str(coupon, "usingRange"), "channels", channels));
        }
        return ok(out);
    }

    private Object cashShare(BackendServer.Call c) {
        JsonObject share = cat.root.getAsJsonObject("share");
        String title = Catalog.str(share, "cashTitle");
        return ok(obj("icon", cat.media("icon.png"), "url", Catalog.str(share, "cashUrl") + "&id=" + c.qInt("id", 0),
                "titleCircle", title, "titleFriend", title, "descriptionFriend", c.user.nickName + "送你一张课程现金券"));
    }

    /** The count-down window (milliseconds left) of a coupon that runs out soon and whose window is still open; 0 for none. */
    private Object cashWindow(BackendServer.Call c) {
        for (UserState.CashTicket t : c.user.cashTickets) {
            if (!t.windowClosed && status(t) == 2) {
                return ok(obj("id", t.id, "countDown", t.abortTime - System.currentTimeMillis(), "pic", cat.media("poster.png")));
            }
        }
        return ok(obj("id", 0, "countDown", 0));
    }

    private Object closeCashWindow(BackendServer.Call c) {
        long id = c.bLong("cashTicketId", 0);
        for (UserState.CashTicket t : c.user.cashTickets) {
            if (t.id == id) {
                t.windowClosed = true;
                return ok();
            }
        }
        return fail(NOT_FOUND, "现金券不存在");
    }

    /** Fills in the address of an order of physical goods (only the tests add one, as a paid order would). */
    private Object saveAddress(BackendServer.Call c) {
        long id = c.bLong("addressId", 0);
        for (Map<String, Object> order : c.user.addresses) {
            if (((Number) order.get("addressId")).longValue() == id) {
                for (String key : new String[]{"consigneeName", "phone", "locationProvince", "locationCity", "locationArea", "address"}) {
                    order.put(key, c.b(key));
                }
                return ok();
            }
        }
        return fail(NOT_FOUND, "没有待填写收货地址的订单");
    }

    private Object reminders(BackendServer.Call c) {
        List<Object> out = list();
        for (JsonObject ch : server.courses.userCourses(c.user)) {
            int code = Catalog.num(ch, "code");
            UserState.Reminder r = c.user.reminders.get(code);
            out.add(obj("channelCode", code, "channelName", Catalog.str(ch, "name"),
                    "takeClassRemindTime", r == null ? DEFAULT_REMIND : r.time, "takeClassRemindOpen", r != null && r.open));
        }
        return ok(out);
    }

    private Object setReminder(BackendServer.Call c) {
        int code = c.bInt("channelCode", 0);
        if (cat.channels.get(code) == null) {
            return fail(NOT_FOUND, "课程不存在");
        }
        UserState.Reminder r = new UserState.Reminder();
        r.time = c.bLong("time", DEFAULT_REMIND);
        r.open = c.bBool("isOpen", false);
        c.user.reminders.put(code, r);
        return ok();
    }
}
