/*
 * Backend stand-in (see BackendServer): the H5 pages of h5.pay.example, h5.app.example,
 * h5-app.example and h5.courses.example. The purchase page ("mall", "expiry-mall") shows the course
 * as not bought, offers its trial lesson through the page bridge (QXMXLISTEN) and answers every buy
 * with an unpaid result (QXMXPAY status 2, with the class monitor's page to turn to): nothing is
 * ever paid. Other pages are plain articles.
 */
package server;

import com.google.gson.JsonObject;

final class H5Pages {

    private H5Pages() {
    }

    /** Page paths that are also answered when asked for directly, without X-Original-Host. */
    static boolean isPagePath(String path) {
        return "/mall".equals(path) || "/expiry-mall".equals(path) || "/article".equals(path);
    }

    static String page(BackendServer server, BackendServer.Call call) {
        Catalog cat = server.catalog;
        if ("h5.pay.example".equals(call.originalHost) || call.path.endsWith("mall")) {
            JsonObject ch = cat.channelByPageKey(call.q("pageKey"));
            if (ch == null) {
                return html("商品不存在", "<p>没有找到这个课程。</p>");
            }
            int code = Catalog.num(ch, "code");
            StringBuilder body = new StringBuilder();
            body.append("<h2>").append(Catalog.str(ch, "name")).append("</h2>")
                    .append("<p>").append(Catalog.str(ch, "description").replace("#", " · ")).append("</p>")
                    .append("<p>价格：¥").append(Catalog.num(ch, "price") / 100).append("</p>")
                    .append("<p id=\"state\">状态：未购买</p>");
            JsonObject trial = cat.trialLesson(code);
            if (trial != null) {
                body.append("<button onclick=\"call('QXMXLISTEN', {listenId:").append(Catalog.num(trial, "id"))
                        .append(", channelCode:").append(code).append(", sourceType:").append(cat.isVideo(trial) ? 1 : 0)
                        .append("})\">免费试听：").append(Catalog.str(trial, "name")).append("</button>");
            }
            body.append("<button onclick=\"call('QXMXBUY', {channelCode:").append(code).append("});")
                    .append("call('QXMXPAY', {status:2, channelCode:").append(code)
                    .append(", url:'").append(CourseApi.article("monitor-" + code)).append("'});")
                    .append("document.getElementById('state').innerText='状态：未支付（支付暂不可用）'\">立即购买</button>")
                    .append("<script>function call(m, p){ if (window.syritraPay) ")
                    .append("syritraPay.invokeBusinessNative('', m, JSON.stringify(p)); }</script>");
            return html(Catalog.str(ch, "name"), body.toString());
        }
        String article = call.q("articleId");
        String title = article != null ? article : call.path.substring(1);
        return html(title.isEmpty() ? "清新冥想" : title, "<p>" + (title.isEmpty() ? "清新冥想" : title) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}
