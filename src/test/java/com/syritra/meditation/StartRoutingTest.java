/*
 * Checks two start-up gates: which screen SplashActivity picks next, and App holding back
 * third-party SDK setup until consent. The splash test blanks the in-memory token, name and user
 * id so the launcher must read them back from preferences. It then removes the stored token and
 * expects LoginActivity instead. The consent test clears the login-clicked flag, reruns
 * App.onCreate, and watches JCollectionAuth and the stored JGId before and after a login click. It
 * restores the flag in finally.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.jiguang.api.utils.JCollectionAuth;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.ShowTabActivity;
import com.syritra.meditation.activity.SplashActivity;
import com.syritra.meditation.app.App;
import com.syritra.meditation.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * App start: the launcher routes on the stored token, and the third-party SDKs start only
 * once the user has clicked login (the consent gate).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    @Test
    public void splashRoutesOnStoredToken() {
        String token = AppRun.signIn();
        // These stored values are read before the in-memory copies are cleared, so they can be
        // compared once the splash reloads them.
        String name = PreferencesUtils.getString(AppRun.app(), "wx_name");
        String userId = PreferencesUtils.getString(AppRun.app(), "userId");
        Constants.APP_TOKEN = "";
        Constants.WX_NAME = "";
        Constants.userId = "";

        AppRun.launch(new Intent(AppRun.app(), SplashActivity.class));
        // The next screen is read from the started intent and not launched.
        Intent next = AppRun.nextStarted(3000);
        assertEquals(ShowTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, Constants.APP_TOKEN);
        assertEquals(name, Constants.WX_NAME);
        assertEquals(userId, Constants.userId);

        // With Apptoken gone the splash routes to login, even though the name and user id are
        // still stored.
        PreferencesUtils.remove(AppRun.app(), "Apptoken");
        AppRun.launch(new Intent(AppRun.app(), SplashActivity.class));
        next = AppRun.nextStarted(3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sdksStartOnlyAfterLoginWasClicked() {
        AppRun.server();
        String consent = AppRun.app().getString(R.string.aleady_onClick_login);
        // The current flag is kept so that finally can put it back.
        boolean before = SPUtils.getInstance().getBoolean(consent, false);
        try {
            SPUtils.getInstance().put(consent, false);
            App app = (App) AppRun.app();
            // JGId is removed so that its reappearance proves the push SDK registered during this
            // run.
            PreferencesUtils.remove(app, "JGId");
            // onCreate is called again on the same App to rerun start-up with the flag off.
            app.onCreate();
            assertFalse("no data collection before consent", JCollectionAuth.isAuth());
            assertNull(PreferencesUtils.getString(app, "JGId"));

            ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
            LoginActivity login = screen.get();
            ((AppCompatCheckBox) login.findViewById(R.id.login_check)).setChecked(true);
            login.findViewById(R.id.login_btn).performClick();
            // The click stores the consent flag and starts the SDKs at once, with no restart
            // needed.
            assertTrue(SPUtils.getInstance().getBoolean(consent, false));
            assertTrue(JCollectionAuth.isAuth());
            String pushId = PreferencesUtils.getString(app, "JGId");
            assertNotNull("the push SDK registered", pushId);

            // JGId is cleared again and start-up rerun, to show that with the flag stored,
            // start-up alone registers the push SDK with the same id.
            PreferencesUtils.remove(app, "JGId");
            app.onCreate();
            assertTrue("every later start runs the full setup", JCollectionAuth.isAuth());
            assertEquals(pushId, PreferencesUtils.getString(app, "JGId"));
            screen.destroy();
        } finally {
            SPUtils.getInstance().put(consent, before);
        }
    }
}
