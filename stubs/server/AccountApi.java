/*
 * Backend stand-in (see BackendServer): login and account endpoints. login-weixin takes the code the
 * WeChat stand-in hands over ("wxcode-..."), phone binding with SMS codes, the personal centre, app
 * version and start-up switches, unread counts, the upload credentials, push registration and
 * analytics events.
 */
package server;

import java.security.SecureRandom;
import java.util.Map;

class AccountApi extends Api {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static int userSeq = 10000;

    AccountApi(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        server.openRoute("POST", "/login-weixin", this::login);
        server.route("GET", "/bind-phone-state", c -> ok(phone(c.user)));
        server.route("GET", "/send-verification-sms", this::sendSms);
        server.route("GET", "/bind-phone", c -> checkSms(c, true));
        server.route("GET", "/verification", c -> checkSms(c, false));
        server.route("GET", "/personal-center", this::center);
        server.route("GET", "/init", c -> ok());
        server.route("POST", "/registrationId", this::registration);
        server.openRoute("GET", "/app/version/1", c -> ok(obj("versionName", Catalog.str(cat.app, "versionName"),
                "forceUpdate", false, "versionNotes", cat.app.get("versionNotes"),
                "url", cat.media("meditation.apk"))));
        server.route("GET", "/system-load-data", c -> ok(obj("interestEnabled", Catalog.bool(cat.app, "interestEnabled"))));
        server.route("GET", "/invite-present-activity-show", this::inviteShow);
        server.route("GET", "/message/study", this::news);
        server.openRoute("GET", "/oss/credentials", this::ossCredentials);
        server.route("POST", "/buried-point", c -> ok());
        server.route("POST", "/add-monitor-click/{channelId}", this::monitorClick);
        server.route("GET", "/personal-center/monitor", this::monitors);
    }

    /** A new user for each new code; the same code logs the same user in again. Other codes are refused. */
    private Object login(BackendServer.Call c) {
        String code = c.b("code");
        if (code == null || !code.startsWith("wxcode-") || code.length() <= "wxcode-".length()) {
            return fail(1004, "微信授权失败，请重新登录");
        }
        UserState user;
        synchronized (server.usersByCode) {
            user = server.usersByCode.get(code);
            if (user == null) {
                int id = ++userSeq;
                user = new UserState(id, "tk" + randomHex(12), "学员" + id, cat.media(Catalog.str(cat.app, "defaultHead")));
                for (int i = 0; i < Catalog.num(cat.app, "welcomeSupTickets"); i++) {
                    UserState.SupTicket t = new UserState.SupTicket();
                    t.id = user.nextId();
                    t.gainTime = System.currentTimeMillis();
                    user.supTickets.add(t);
                }
                server.usersByCode.put(code, user);
                server.usersByToken.put(user.token, user);
            }
        }
        user.registrationId = c.headers.get("registrationid");
        return ok(obj("token", obj("token", user.token), "user", obj("userId", user.id,
                "nickName", user.nickName, "headImg", user.headImg,
                "openId", "open-" + user.id, "unionId", "union-" + user.id)));
    }

    private static String randomHex(int bytes) {
        byte[] raw = new byte[bytes];
        RANDOM.nextBytes(raw);
        StringBuilder hex = new StringBuilder();
        for (byte b : raw) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static Map<String, Object> phone(UserState u) {
        return obj("phone", u.phone == null ? "" : u.phone, "areaCode", u.areaCode == null ? "" : u.areaCode);
    }

    /** Makes a 6-digit code for the phone; the person reads it with BackendServer.lastSmsCode(phone). */
    private Object sendSms(BackendServer.Call c) {
        String phone = c.q("phone");
        if (phone == null || !phone.matches("\\d{5,15}")) {
            return fail(1011, "请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        BackendServer.sendSms(phone, code);
        return ok();
    }

    /**
     * Both check the last code sent to the phone. verification proves the bound phone before a
     * change; bind-phone binds a phone when none is bound yet or right after that proof.
     */
    private Object checkSms(BackendServer.Call c, boolean bind) {
        UserState u = c.user;
        String phone = c.q("phone");
        String code = c.q("verificationCode");
        if (phone == null || !BackendServer.smsCodeMatches(phone, code)) {
            return fail(1012, "验证码错误或已失效");
        }
        boolean hasPhone = u.phone != null && !u.phone.isEmpty();
        if (!bind) {
            if (!phone.equals(u.phone)) {
                return fail(1013, "请输入当前绑定的手机号");
            }
            u.phoneVerified = true;
        } else {
            if (hasPhone && !u.phoneVerified) {
                return fail(1013, "已绑定手机号，请先验证原手机号");
            }
            for (UserState other : server.usersByToken.values()) {
                if (other != u && phone.equals(other.phone)) {
                    return fail(1014, "该手机号已被其他账号绑定");
                }
            }
            u.phone = phone;
            // Sent without the "+" (ChangePhonePerenterlmpl strips it); kept and answered as "+86".
            u.areaCode = "+" + c.q("areaCode");
            u.phoneVerified = false;
        }
        BackendServer.useSmsCode(phone);
        return ok();
    }

    private Object center(BackendServer.Call c) {
        UserState u = c.user;
        int studyDays = 0;
        int clockIn = 0;
        for (Map.Entry<Integer, java.util.TreeMap<Long, UserState.Day>> g : u.days.entrySet()) {
            studyDays += g.getValue().size();
            clockIn += u.clockInDays(g.getKey());
        }
        boolean fresh = false;
        boolean expiring = false;
        for (UserState.CashTicket t : u.cashTickets) {
            fresh |= !t.seen;
            expiring |= CenterApi.status(t) == 2;
        }
        return ok(obj("studyDays", studyDays, "clockInDays", clockIn, "continuousClockInDays", UserState.streak(day -> clockedIn(u, day)),
                "hasNewCashTicket", fresh, "hasExpiringCashTicket", expiring));
    }

    /** Whether the user clocked in on that day in any group. */
    private static boolean clockedIn(UserState u, long day) {
        for (java.util.TreeMap<Long, UserState.Day> g : u.days.values()) {
            UserState.Day d = g.get(day);
            if (d != null && d.clockedIn) {
                return true;
            }
        }
        return false;
    }

    private Object registration(BackendServer.Call c) {
        c.user.registrationId = c.b("registrationId");
        return ok();
    }

    private Object inviteShow(BackendServer.Call c) {
        com.google.gson.JsonObject share = cat.root.getAsJsonObject("share");
        return ok(obj("show", true, "activity", obj("id", 1, "bannerPic", cat.media(Catalog.str(share, "inviteBanner")),
                "skipUrl", Catalog.str(share, "inviteUrl"))));
    }

    /** Unread clock-in card messages of the user; there are no system messages. */
    private Object news(BackendServer.Call c) {
        int unread = 0;
        for (UserState.CardMessage m : c.user.cardMessages) {
            if (!m.read) {
                unread++;
            }
        }
        return ok(obj("studyUnReadCount", unread, "sysUnReadCount", 0));
    }

    /** The upload endpoint is the server itself: a PUT stores the object, GET serves it back (see BackendServer). */
    private Object ossCredentials(BackendServer.Call c) {
        String key = randomHex(8);
        String secret = new StringBuilder(key).reverse().toString();
        server.uploadKeys.add("stub-" + key);
        return ok(obj("accessKeyId", "stub-" + key, "accessKeySecret", secret,
                "securityToken", "sts-" + secret, "endpoint", server.baseUrl()));
    }

    private Object monitorClick(BackendServer.Call c) {
        int channel = c.param(0);
        Integer n = c.user.monitorClicks.get(channel);
        c.user.monitorClicks.put(channel, n == null ? 1 : n + 1);
        return ok();
    }

    /** The class monitor list: one entry per course of the user. */
    private Object monitors(BackendServer.Call c) {
        java.util.List<Object> out = list();
        for (com.google.gson.JsonObject ch : server.courses.userCourses(c.user)) {
            out.add(obj("name", Catalog.str(ch, "name"), "channelCode", Catalog.num(ch, "code"), "num", out.size()));
        }
        return ok(out);
    }
}
