/*
 * Drives the app's real launch sequence, one started activity at a time. Each pass launches the
 * pending intent through AppRun, lets 1.5 s of real time pass, logs the screen and saves its
 * picture, then waits for whatever that screen started next. On the login screen it acts as the
 * user and makes WeChatStandIn answer. The loop stops on the main tabs, or when nothing new
 * starts, or after six screens. The assertions then check what WXEntryActivity stored.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.ShowTabActivity;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.utils.PreferencesUtils;
import com.tencent.mm.standin.WeChatStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: boots App from the manifest, opens the launcher activity and follows each screen the
 * app starts, as a new user: Splash, Login (the user agrees and taps login; the WeChat stand-in
 * answers), WXEntryActivity, then the main tabs with MainFragment. Prints each screen's class and
 * texts and saves its picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void newUserGoesFromLauncherToMainTabs() throws Exception {
        // The backend address has to point at the test server before the first activity starts,
        // because Splash may already send requests.
        AppRun.server();
        Intent intent = AppRun.app().getPackageManager().getLaunchIntentForPackage(AppRun.app().getPackageName());
        Activity screen = null;
        // Six steps is the cap that stops a redirect loop from running forever; a null intent,
        // when nextStarted times out, also ends the loop.
        for (int step = 0; intent != null && step < 6; step++) {
            screen = AppRun.launch(intent);
            // Splash and the network replies run on real time and real threads, so the looper is
            // run for real time rather than just idled.
            AppRun.idle(1500);
            System.out.println("screen " + step + ": " + screen.getClass().getName());
            System.out.println("  texts: " + AppRun.texts(screen.getWindow().getDecorView()));
            System.out.println("  picture: " + AppRun.screenshot(screen, step + "-" + screen.getClass().getSimpleName()));
            // Without ticking the agreement box first, the login tap is not expected to reach
            // WeChat.
            if (screen instanceof LoginActivity) {
                ((AppCompatCheckBox) screen.findViewById(R.id.login_check)).setChecked(true);
                screen.findViewById(R.id.login_btn).performClick();
                WeChatStandIn.answerLogin(AppRun.app());
            }
            // Stops before nextStarted, so the loop ends on ShowTabActivity rather than waiting 10
            // s for a further screen.
            if (screen instanceof ShowTabActivity) {
                break;
            }
            intent = AppRun.nextStarted(10000);
        }
        assertTrue("the start ends on the main tabs", screen instanceof ShowTabActivity);
        assertNotNull("logged in with a token from the server", PreferencesUtils.getString(AppRun.app(), "Apptoken"));
        // Both values are compared because the preference outlives the process while
        // Constants.APP_TOKEN is what the current session sends; they must agree after login.
        assertEquals(PreferencesUtils.getString(AppRun.app(), "Apptoken"), Constants.APP_TOKEN);
        assertNotNull("the WeChat profile is stored", PreferencesUtils.getString(AppRun.app(), "wx_name"));
        assertNotNull(PreferencesUtils.getString(AppRun.app(), "userId"));
        assertNotNull(PreferencesUtils.getString(AppRun.app(), "openId"));
        // The first fragment attached to the tabs must be MainFragment, i.e. the home tab is the
        // default.
        Fragment first = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        assertEquals(MainFragment.class, first.getClass());
    }
}
