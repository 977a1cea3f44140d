/*
 * Drives WebActivity's JS bridge through one page session. It checks the loaded URL with the token
 * appended and looks up the registered bridge object. It then calls nativeInteraction by
 * reflection for the rules dialog, both copy actions and the invite share to WeChat friends and
 * Moments, and finally saves long-pressed images, first after a runtime storage grant and then
 * with storage already allowed. Each step builds on the same activity; the @After hook runs
 * CenterRun.closeAll after the test.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.syritra.meditation.activity.WebActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A web page with the JS bridge (window.qxmxNativeInteraction). The WebView runs no script
 * here, so the test makes the page's calls into the bridge with the messages such a page sends.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @After
    public void tearDown() {
        CenterRun.closeAll();
    }

    @Test
    public void webPageRulesCopyShareAndSaveImage() throws Exception {
        String token = AppRun.signIn();
        String url = "https://h5.app.example/article?articleId=invite-activity";
        WebActivity page = AppRun.launch(new Intent(AppRun.app(), WebActivity.class).putExtra(WebActivity.WEB_URL, url));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.app_web));
        // The URL already has a query, so the token is appended with "&".
        assertEquals(url + "&token=" + token, web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("qxmxNativeInteraction");
        Method method = bridge.getClass().getMethod("nativeInteraction", String.class);
        // getMethod finds only public methods, and setAccessible allows invoking one whose
        // declaring class is not public.
        method.setAccessible(true);
        // Each page call goes through CenterRun.fromBridgeThread. Reflection's checked exceptions
        // are rethrown unchecked so the lambda fits PageCall.
        PageCall call = (target, json) -> CenterRun.fromBridgeThread(() -> {
            try {
                method.invoke(target, json);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The icon points at the test server so the share can load it, while the friend and
        // Moments titles differ so each share's title shows which one was used.
        String invite = "{\"icon\":\"" + AppRun.server().baseUrl() + "/media/icon.png\",\"url\":\"https://h5-app.example/invite?id=7\","
                + "\"titleCircle\":\"一起冥想100天\",\"titleFriend\":\"送你一节冥想课\",\"descriptionFriend\":\"每天10分钟\"}";

        call.invoke(bridge, "{\"action\":\"QXMXACTIVITYRULE\",\"rule\":\"邀请3位好友得奖学金\",\"invite\":" + invite + "}");
        // All texts of the dialog are joined with "|" so the failure message shows the whole
        // dialog.
        String rules = String.join("|", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(rules, rules.contains("活动规则") && rules.contains("邀请3位好友得奖学金"));
        ShadowDialog.getLatestDialog().dismiss();
        // An icon address that is no URL leaves the share without an icon, and the app running.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on any thread during the call and the 500 ms idle go into the list instead of
        // ending the run; the old handler comes back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            call.invoke(bridge, "{\"action\":\"QXMXACTIVITYRULE\",\"rule\":\"规则\",\"invite\":{\"icon\":\"icon.png\"}}");
            AppRun.idle(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list prints any crash caught.
        assertEquals(new ArrayList<Throwable>(), crashes);
        ShadowDialog.getLatestDialog().dismiss();

        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        call.invoke(bridge, "{\"action\":\"COPYOPERATION\",\"url\":\"https://h5-app.example/invite?id=7\"}");
        assertEquals("https://h5-app.example/invite?id=7", clip.getPrimaryClip().getItemAt(0).getText().toString());
        call.invoke(bridge, "{\"action\":\"QXMXCOPY\",\"code\":\"QX8K2M\"}");
        // QXMXCOPY copies the code and also shows a toast, while COPYOPERATION copies the url.
        assertEquals("QX8K2M", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast().trim());

        // invite share: a link to a friend, then to Moments
        List<BaseReq> sent = CenterRun.recordWeChat();
        for (int id : new int[]{R.id.wx_share_btn, R.id.wx_q_share_btn}) {
            // Each share call opens a new dialog. Clicking its friend button and then its Moments
            // button adds one request each, in that order, to sent.
            call.invoke(bridge, "{\"action\":\"QXMXINVITESHARE\",\"data\":" + invite + "}");
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
        }
        SendMessageToWX.Req friend = (SendMessageToWX.Req) sent.get(0);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        // A share to a friend uses titleFriend, and one to Moments uses titleCircle.
        assertEquals("送你一节冥想课", friend.message.title);
        assertEquals("https://h5-app.example/invite?id=7", ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("一起冥想100天", moments.message.title);

        // long-press an image of the page, "save image": it is saved once storage is allowed
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                AppRun.server().baseUrl() + "/media/poster.png"));
        WebView view = page.findViewById(R.id.app_web);
        // The long-press listener returns true, meaning it handled the press.
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Row 0 of the menu saves the image; without storage allowed it first asks for the
        // permission, and nothing is saved before the grant.
        assertTrue(AppRun.waitUntil(() -> shadowOf(page).getLastRequestedPermission() != null, 5000));
        AppRun.idle(500);
        assertEquals(0, posters().length);
        // Request code 200 is passed directly, as the activity's own request would report it.
        page.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppRun.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        File[] saved = posters();
        // decodeFile returns non-null only for a real image, so this checks the saved bytes and
        // not just the file name.
        assertTrue(saved.length > 0 && BitmapFactory.decodeFile(saved[0].getPath()) != null);

        // an image inline in the page, as a data URI, is saved as well
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, AppRun.pngDataUri()));
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Only one more file than the first save left proves the data URI image was written.
        assertTrue(AppRun.waitUntil(() -> posters().length == saved.length + 1, 5000));
    }

    private static File[] posters() {
        return Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith("poster.jpg"));
    }

    /** A call of the page into the bridge. */
    private interface PageCall {
        /**
         * Method.invoke throws checked exceptions, so calls go through this interface rather than
         * Method directly.
         */
        void invoke(Object bridge, String json);
    }
}
