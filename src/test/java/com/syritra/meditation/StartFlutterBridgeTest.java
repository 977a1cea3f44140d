/*
 * Opens FlutterMainActivity and plays the Dart side of its method channel against it. The call
 * helper packs alternating keys and values into a map, sends them over METHOD_CHANNEL through the
 * view field, and fails unless a real answer came back. The test therefore sets view before its
 * first call. The token, badge, message-setting, storage and web-view methods are checked in turn,
 * then a delivered push is looked for among the calls the activity sent toward Dart.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.meditation.activity.WebActivity;
import com.syritra.meditation.flutter.FlutterMainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message centre bridge: each method the Dart side calls gets its answer, and a push
 * reaches the Dart side as receiverMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlutterBridgeTest {

    /**
     * Assigned in the test before any call; the call helper reaches the activity's channel through
     * it.
     */
    private FlutterView view;

    private Object call(String method, Object... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        // Arguments come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        MethodChannel.Reply reply = MethodChannel.callFromDart(view, FlutterMainActivity.METHOD_CHANNEL, method, args);
        // notImplemented is checked separately from answered, so a method the handler does not
        // know still fails here.
        assertTrue(method + " answers", reply.answered && !reply.notImplemented);
        return reply.value;
    }

    @Test
    public void dartCallsGetTheirAnswers() {
        String token = AppRun.signIn();
        ActivityController<FlutterMainActivity> screen = Robolectric.buildActivity(FlutterMainActivity.class).setup();
        try {
            view = screen.get().getFlutterView();
            // getUserToken answers with a map, and its token entry must be the one signIn
            // returned.
            assertEquals(token, ((Map<?, ?>) call("getUserToken")).get("token"));
            assertEquals("success", call("iconBadgeNumber"));
            assertEquals("open", call("getIsOpenMessageSetting"));
            // setStorage followed by getStorage round-trips a value through SPUtils; the finally
            // block removes the key.
            assertEquals("success", call("setStorage", "key", "start_bridge_key", "value", "read"));
            assertEquals("read", call("getStorage", "key", "start_bridge_key"));

            // Besides answering success, openMessageSetting shows a dialog; it is dismissed so it
            // does not stay the latest dialog.
            assertEquals("success", call("openMessageSetting"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.dismiss();

            call("openWebView", "url", "https://h5.app.example/article?articleId=notice");
            Intent web = AppRun.nextStarted(1000);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://h5.app.example/article?articleId=notice", web.getStringExtra("WEB_URL"));
            // For an app link, only the started intent's data string is checked, not a WebActivity
            // target.
            call("openWebView", "url", "meditation://com.syritra.meditation/calendar");
            assertEquals("meditation://com.syritra.meditation/calendar", AppRun.nextStarted(1000).getDataString());

            JPushInterface.deliverNotification(AppRun.app(), "消息", "新消息", "{}");
            // The push reaches Dart asynchronously, so the recorded calls are polled for
            // receiverMessage for up to 3 s.
            assertTrue(AppRun.waitUntil(() -> {
                for (MethodCall c : MethodChannel.callsToDart(view, FlutterMainActivity.METHOD_CHANNEL)) {
                    if (c.method.equals("receiverMessage")) {
                        return true;
                    }
                }
                return false;
            }, 3000));
        } finally {
            SPUtils.getInstance().remove("start_bridge_key");
            screen.destroy();
        }
    }
}
