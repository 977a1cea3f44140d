/*
 * Tests the H5 mall purchase through PayH5Activity and the course page that follows a purchase.
 * openMall takes a host screen through the buy dialog into the pay screen. The one-argument
 * pageCalls reads the HTML the WebView last loaded and collects each bridge call with its JSON
 * argument. The three-argument pageCalls replays one such call into the JSHandler registered as
 * "syritraPay" and drains the main looper. The tests combine these helpers to reach the fail
 * dialog, the paid and address steps, and the leave prompt, then check image saving on
 * MakeClassActivity. tearDown calls CenterRun.closeAll after each test.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syritra.meditation.activity.MyCenter.AddressActivity;
import com.syritra.meditation.activity.MyCenter.MakeClassActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.mvp.presenter.MakeClassPresenterlmpl;
import com.syritra.meditation.net.OkHttpManager;
import com.syritra.meditation.pay.JSHandler;
import com.syritra.meditation.utils.PayUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import server.TestState;

/**
 * Buying through the H5 mall, and the course page after a purchase. The WebView runs
 * no script here, so the test plays the page: it fetches the page the pay screen loaded from the
 * backend stand-in and makes the page's calls into the app's bridge (window.syritraPay) with the
 * data the page carries.
 */
@RunWith(RobolectricTestRunner.class)
public class PayMallTest {

    @After
    public void tearDown() {
        CenterRun.closeAll();
    }

    /** A screen taps "buy": the buy dialog, then the mall in PayH5Activity. */
    static PayH5Activity openMall(Activity host, String pageKey) {
        // Shows the same buy dialog a screen's buy button shows; the third argument is passed as
        // false exactly as given.
        PayUtils.getDefault().showBuyDiaLog(host, pageKey, false);
        // Relies on the buy dialog being the most recently shown dialog, because the button is
        // looked up there.
        ShadowDialog.getLatestDialog().findViewById(R.id.load_buy_btn).performClick();
        // Waits up to 3000 ms for the next started intent, and the assertion below pins it to
        // PayH5Activity before the screen is opened from it.
        Intent intent = AppRun.nextStarted(3000);
        assertEquals(PayH5Activity.class.getName(), intent.getComponent().getClassName());
        return CenterRun.open(intent);
    }

    static ShadowWebView web(PayH5Activity pay) {
        // The view is cast to the platform WebView so that shadowOf returns a ShadowWebView, which
        // records loaded URLs, registered JavaScript interfaces and evaluated scripts.
        return shadowOf((android.webkit.WebView) pay.findViewById(R.id.starwebview));
    }

    /** The page's calls into the app (method -> JSON argument), read from the page the WebView loaded. */
    static Map<String, String> pageCalls(PayH5Activity pay) throws Exception {
        // Fetches, through the app's own OkHttp client, the same URL the WebView last loaded,
        // because the WebView itself never runs the page's script.
        String html = OkHttpManager.getInstance().providerAutoCacheOkHttpClient()
                .newCall(new Request.Builder().url(web(pay).getLastLoadedUrl()).build()).execute().body().string();
        Map<String, String> calls = new LinkedHashMap<>();
        // Entities are unescaped first, so an attribute holding call('X', {&quot;a&quot;:1})
        // becomes call('X', {"a":1}). The pattern then captures X and the flat object; nested
        // braces cannot match because of [^}]*.
        Matcher m = Pattern.compile("call\\('(\\w+)', (\\{[^}]*\\})\\)").matcher(html.replace("&quot;", "\""));
        while (m.find()) {
            // Parsing and re-serialising with Gson normalises spacing and quoting. The
            // LinkedHashMap keeps page order, and a method that appears twice keeps its first
            // position but takes the later argument.
            calls.put(m.group(1), new Gson().toJson(new Gson().fromJson(m.group(2), JsonObject.class)));
        }
        return calls;
    }

    /** The page calls window.syritraPay.invokeBusinessNative(method, json). */
    static void pageCalls(PayH5Activity pay, String method, String json) {
        ((JSHandler) web(pay).getJavascriptInterface("syritraPay")).invokeBusinessNative("", method, json);
        // Runs the work the bridge posted to the main thread, so dialogs and started intents exist
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payMallBuyFailsAndTrialPlays() throws Exception {
        // The token returned by sign-in is part of the expected mall URL below.
        String token = HomeCardsTest.signInAgreed();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayH5Activity pay = openMall(host, "qxmx-100");
        // The loaded URL must carry both the page key passed to openMall and the signed-in token.
        assertEquals("https://h5.pay.example/mall?pageKey=qxmx-100&token=" + token, web(pay).getLastLoadedUrl());
        Map<String, String> calls = pageCalls(pay);
        // the page asks for the custom params the buy button handed over
        ((JSHandler) web(pay).getJavascriptInterface("syritraPay")).invokeNative("k1", "getCustomParams", "", "cb");
        // The bridge answers through evaluated JavaScript on the main thread, so the looper is
        // drained before that script is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The callback script must invoke window["cb"] with the request key "k1" first, and its
        // params must include abTestRoute; the script itself is the failure message.
        assertTrue(web(pay).getLastEvaluatedJavascript(), web(pay).getLastEvaluatedJavascript().startsWith("window[\"cb\"](\"k1\",")
                && web(pay).getLastEvaluatedJavascript().contains("abTestRoute"));

        // the trial lesson the page offers opens the player
        pageCalls(pay, "QXMXLISTEN", calls.get("QXMXLISTEN"));
        // The trial call starts PlayerActivity with lesson 103 in playurl and the trial flag
        // isShiTong set.
        Intent trial = AppRun.nextStarted(2000);
        assertEquals(PlayerActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals(103, trial.getIntExtra("playurl", 0));
        assertTrue(trial.getBooleanExtra("isShiTong", false));

        // "buy": the billing stand-in answers unpaid; the fail dialog leads to the class monitor's page
        pageCalls(pay, "QXMXBUY", calls.get("QXMXBUY"));
        // The purchase is replayed in the page's order, QXMXBUY then QXMXPAY. The QXMXPAY argument
        // is exactly as the page holds it, so it reports the order as unpaid.
        pageCalls(pay, "QXMXPAY", calls.get("QXMXPAY"));
        // Polls up to 2000 ms, because the fail dialog appears only after the pay result has been
        // handled.
        AppRun.waitUntil(() -> dialogText().contains("支付失败"), 2000);
        assertTrue(dialogText(), dialogText().contains("联系班长"));
        // On failure the host screen is not finished, unlike the paid case in the next test.
        assertFalse("the calling screen stays", host.isFinishing());
        // In the fail dialog, the jump_banzhang button leads to the class monitor's article.
        ShadowDialog.getLatestDialog().findViewById(R.id.jump_banzhang).performClick();
        Intent course = AppRun.nextStarted(2000);
        assertEquals(MakeClassActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("https://h5.app.example/article?articleId=monitor-1", course.getStringExtra("flagUrl"));
        // buyFailed is 2 on this route; the course page test below opens MakeClassActivity with
        // the same extras.
        assertEquals(2, course.getIntExtra("buyFailed", 0));
    }

    @Test
    public void payStatusOneAndAddressStep() throws Exception {
        String token = HomeCardsTest.signInAgreed();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayH5Activity pay = openMall(host, "qxmx-365");
        // the test alone turns the page's unpaid answer into a paid one
        JsonObject paid = new Gson().fromJson(pageCalls(pay).get("QXMXPAY"), JsonObject.class);
        // status 1 is the only change from the page's own QXMXPAY argument, and it turns the
        // result into a paid one.
        paid.addProperty("status", 1);
        pageCalls(pay, "QXMXPAY", paid.toString());
        assertTrue(dialogText(), dialogText().contains("支付成功") && dialogText().contains("开始学习"));
        // A paid result finishes the screen that opened the mall.
        assertTrue("the calling screen closes", host.isFinishing());

        // paid with goods to ship: the address step
        long addressId = TestState.goodsOrder(token, "冥想坐垫", 2);
        // With isShowAddress 1, an addressId and a physicalName, the same paid result leads to the
        // address dialog, which names the goods.
        paid.addProperty("isShowAddress", 1);
        paid.addProperty("addressId", addressId);
        paid.addProperty("physicalName", "冥想坐垫");
        pageCalls(pay, "QXMXPAY", paid.toString());
        assertTrue(dialogText(), dialogText().contains("填写收货地址") && dialogText().contains("冥想坐垫"));
        // Confirming the address dialog starts AddressActivity, which receives the order's
        // addressId as a long extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent step = AppRun.nextStarted(2000);
        assertEquals(AddressActivity.class.getName(), step.getComponent().getClassName());
        assertEquals(addressId, step.getLongExtra("addressId", 0));
        AddressActivity address = AppRun.launch(step);
        // Backing out without saving must bring the address dialog back rather than end the
        // purchase.
        address.onBackPressed();
        // The return to the pay screen is handled on the main looper, so it is drained before the
        // dialog text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("left unsaved, the pay page asks again", dialogText().contains("填写收货地址"));

        // A second confirm opens a fresh AddressActivity from the next started intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        address = AppRun.launch(AppRun.nextStarted(2000));
        // The ids and values arrays line up by index: name, phone, province, city, area and
        // detail.
        int[] ids = {R.id.address_name, R.id.address_phone, R.id.address_province, R.id.address_city, R.id.address_area,
                R.id.address_detail};
        String[] values = {"林静", "13800000000", "浙江省", "杭州市", "西湖区", "文三路1号"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) address.findViewById(ids[i])).setText(values[i]);
        }
        // Saving sends the address to the backend and then returns to the paid dialog, which is
        // awaited for up to 5 s.
        address.findViewById(R.id.address_save).performClick();
        AppRun.waitUntil(() -> dialogText().contains("支付成功"), 5000);
        // The backend's copy of the order now carries the typed consignee name.
        assertEquals("林静", TestState.order(token, addressId).get("consigneeName"));
        assertTrue(dialogText(), dialogText().contains("支付成功"));
    }

    @Test
    public void payLeaveWindowByIsExitPrompt() throws Exception {
        // Sign-in is needed to reach the mall, but its token is not used in this test.
        HomeCardsTest.signInAgreed();
        PayH5Activity pay = openMall(Robolectric.buildActivity(Activity.class).setup().get(), "qxmx-100");
        // The first back press shows the leave prompt instead of finishing.
        pay.onBackPressed();
        AppRun.waitUntil(() -> dialogText().contains("残忍离开"), 5000);
        assertTrue(dialogText(), dialogText().contains("再看看"));
        // In the leave prompt, jump_banzhang is the stay button, so the pay screen keeps running.
        ShadowDialog.getLatestDialog().findViewById(R.id.jump_banzhang).performClick();
        assertFalse("\"再看看\" stays on the page", pay.isFinishing());
        // the stand-in prompts once per page: now isExitPrompt is 0 and back leaves at once
        pay.onBackPressed();
        // The second back press finishes at once, because the page no longer asks for the prompt.
        assertTrue(AppRun.waitUntil(pay::isFinishing, 5000));
    }

    @Test
    public void payCoursePageAfterPurchase() throws Exception {
        String token = AppRun.signIn();
        String url = "https://h5.app.example/article?articleId=monitor-1";
        // Opens the course page with the same flagUrl and buyFailed extras the fail dialog sent,
        // plus channelCode 1.
        MakeClassActivity page = AppRun.launch(new Intent(AppRun.app(), MakeClassActivity.class)
                .putExtra("flagUrl", url).putExtra("buyFailed", 2).putExtra(AppRun.app().getString(R.string.channelCode), 1));
        WebView web = page.findViewById(R.id.make_web);
        // make_web is the SDK's WebView; getView returns the platform view, whose shadow records
        // loads, hit tests and the long-click listener.
        android.webkit.WebView view = (android.webkit.WebView) web.getView();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The page URL must carry the signed-in token as the api_token cookie before the page is
        // loaded.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(url).contains("api_token=" + token));

        // long-press an image of the page, "save image": it is saved once storage is allowed
        String image = AppRun.server().baseUrl() + "/media/poster.png";
        // Sets the hit test to an image at a backend URL, so the long-press is treated as a press
        // on an image.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        // Returning true means the listener consumed the long-press and showed its item list.
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
        AlertDialog items = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the list is the save action.
        items.getListView().performItemClick(null, 0, 0);
        // Saving first requests write access to external storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // No file may appear while the permission answer is still pending; waiting 500 ms gives a
        // download time to finish if one had started early.
        AppRun.idle(500);
        assertEquals(0, Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith("class.jpg")).length);
        // the storage permission's answer reaches the presenter that asked for it
        page.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Passes the grant straight to the activity with request code 200, as the system would,
        // and expects the success toast.
        assertTrue(AppRun.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        File[] saved = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith("class.jpg"));
        // The saved file must decode as a bitmap, which proves the downloaded bytes were written
        // out whole.
        assertTrue(saved.length > 0 && BitmapFactory.decodeFile(saved[0].getPath()) != null);
        // Reads the private presenter field and its flag by reflection, because neither is
        // exposed.
        Field presenter = MakeClassActivity.class.getDeclaredField("presenterlmpl");
        Field flag = MakeClassPresenterlmpl.class.getDeclaredField("flag");
        presenter.setAccessible(true);
        flag.setAccessible(true);
        // After a granted save, the presenter's flag is true.
        assertTrue(flag.getBoolean(presenter.get(page)));

        // refused, the save reports that it failed
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // With the permission denied, the save stops and the failure toast appears instead.
        page.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(AppRun.waitUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // an image inline in the page, as a data URI, is saved without a download (a moment later,
        // as the time names the file)
        AppRun.idle(100);
        // The permissions are granted in the shadow app directly, so this save needs no request
        // and answer round.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A data URI image is decoded from the page itself, so nothing is downloaded.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, AppRun.pngDataUri()));
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The file count must reach one more than after the first save; the earlier 100 ms pause
        // keeps the time-based file name from clashing.
        assertTrue(AppRun.waitUntil(() -> Environment.getExternalStorageDirectory()
                .listFiles((d, n) -> n.endsWith("class.jpg")).length == saved.length + 1, 5000));
    }
}
