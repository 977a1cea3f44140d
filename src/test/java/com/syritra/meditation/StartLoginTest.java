package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.MyCenter.SetActivity;
import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 2: WeChat login to a token and a stored profile; logout from the settings, and a 1002 reply
 * of the server, bring the login back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    @Test
    public void loginStoresProfileAndLogoutBringsLoginBack() {
        String token = AppRun.signIn();
        assertEquals(token, Constants.APP_TOKEN);
        assertNotNull(PreferencesUtils.getString(AppRun.app(), "wx_name"));
        assertNotNull(PreferencesUtils.getString(AppRun.app(), "userId"));
        assertNotNull(PreferencesUtils.getString(AppRun.app(), "openId"));

        SetActivity set = AppRun.launch(new Intent(AppRun.app(), SetActivity.class));
        set.findViewById(R.id.set_exit_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_right).performClick();
        Intent next = AppRun.nextStarted(2000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(PreferencesUtils.getString(AppRun.app(), "Apptoken"));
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
