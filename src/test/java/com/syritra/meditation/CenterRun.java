package com.syritra.meditation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.syritra.meditation.activity.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Helpers of the personal-centre tests: screens they launch are destroyed at the end,
 * since several stay registered on EventBus; clicks and dialogs; what the app hands to WeChat; a
 * call to the backend stand-in as the app itself makes it (finishing a lesson, a like).
 */
final class CenterRun {
    private static final List<ActivityController<? extends Activity>> LAUNCHED = new ArrayList<>();
    private static final List<BaseReq> SENT = new ArrayList<>();
    private static IWXAPI realApi;

    private CenterRun() {
    }

    /** Creates, starts and resumes the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            LAUNCHED.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(AppRun.app(), type));
    }

    /** The next screen the app started, opened. */
    static <T extends Activity> T openNext() {
        Intent next = AppRun.nextStarted(5000);
        if (next == null) {
            throw new AssertionError("no screen was started");
        }
        return open(next);
    }

    /** Runs a page's call into a JS bridge on another thread, as the WebView's JavaBridge thread makes it. */
    static void fromBridgeThread(Runnable call) {
        Thread bridge = new Thread(call);
        bridge.start();
        try {
            bridge.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        AppRun.idle(100);
    }

    static void closeAll() {
        for (ActivityController<? extends Activity> c : LAUNCHED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        LAUNCHED.clear();
        shadowOf(AppRun.app()).clearNextStartedActivities();
        if (realApi != null) {
            LoginActivity.api = realApi;
            realApi = null;
        }
    }

    /**
     * Records each request the app hands to WeChat through LoginActivity.api (the SDK sends nothing
     * to a WeChat that is not installed), then passes every call on to the SDK, which
     * WXEntryActivity needs; until closeAll. Returns the requests sent.
     */
    static List<BaseReq> recordWeChat() {
        realApi = LoginActivity.api;
        SENT.clear();
        LoginActivity.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        SENT.add((BaseReq) args[0]);
                    }
                    try {
                        return method.invoke(realApi, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        return SENT;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view of the dialog shown last. */
    static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(id));
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join(" ", AppRun.texts(dialog.getWindow().getDecorView()));
    }

    /** Replaces the field's text as typing does, through the field's input filters. */
    static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.getEditableText().replace(0, field.length(), text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String screen(Activity activity) {
        return String.join(" ", AppRun.texts(activity.getWindow().getDecorView()));
    }

    static void await(String what, BooleanSupplier condition) {
        if (!AppRun.waitUntil(condition, 10000)) {
            throw new AssertionError("timed out: " + what);
        }
    }

    /** The views of the type under root, depth first. */
    static <V extends View> List<V> findAll(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** POSTs a JSON body (GETs for null) to the backend stand-in with the user's token; returns the reply. */
    static String post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", token);
            if (json != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
