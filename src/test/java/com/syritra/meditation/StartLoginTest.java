package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 2: WeChat login to a token and a stored profile; a 1002 reply of the server brings the login
 * back (logout from the settings: SettingsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    @Test
    public void loginStoresTokenAndProfile() {
        String token = AppRun.signIn();
        assertEquals(token, Constants.APP_TOKEN);
        assertNotNull(PreferencesUtils.getString(AppRun.app(), "wx_name"));
        assertNotNull(PreferencesUtils.getString(AppRun.app(), "userId"));
        assertNotNull(PreferencesUtils.getString(AppRun.app(), "openId"));
    }

    @Test
    public void reply1002SendsUserToLogin() {
        AppRun.server();
        Constants.APP_TOKEN = "tk-no-longer-valid";
        PreferencesUtils.putString(AppRun.app(), "Apptoken", Constants.APP_TOKEN);
        ActivityController<MyCenterActivity> center = Robolectric.buildActivity(MyCenterActivity.class).setup();
        Intent next = AppRun.nextStarted(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra("code", 0));
        assertEquals(true, center.get().isFinishing());
        center.destroy();

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertNull("the stale token is dropped", PreferencesUtils.getString(AppRun.app(), "Apptoken"));
        assertEquals("", Constants.APP_TOKEN);
        login.destroy();
    }
}
