/*
 * Signs in, opens `SetActivity` through `CenterRun`, and taps its controls. The mobile-data switch
 * sets both a static flag and a preference. Clearing the cache asks for storage first and deletes
 * the downloads only once it is granted, while a refusal offers the system settings. The licence
 * link opens `WebActivity`. Logging out and cancelling the account both drop the stored token, but
 * their dialogs confirm with opposite buttons. A stale token meets a 1002 reply, which starts
 * `LoginActivity`, and that activity clears the token. `@After` resets the shared state these
 * tests change.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.syritra.meditation.activity.LoginActivity;
import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.activity.MyCenter.SetActivity;
import com.syritra.meditation.activity.WebActivity;
import com.syritra.meditation.activity.set.LogoutActivity;
import com.syritra.meditation.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The settings of the personal centre, the logout that drops the token, and a 1002 reply that brings the login back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        // `PLAY_NET_FLAG` is static, so without this reset the switch test's value would reach
        // later tests in the same class loader.
        CenterRun.closeAll();
        Constants.PLAY_NET_FLAG = false;
    }

    @Test
    public void settingsSwitchClearCacheAndLicence() throws Exception {
        AppRun.signIn();
        SetActivity set = CenterRun.open(SetActivity.class);
        // The mobile-data switch is kept for the players.
        click(set, R.id.set_swith_btn);
        // One tap sets both the static flag and the `play_4g` preference; a second tap clears the
        // preference again.
        assertTrue(Constants.PLAY_NET_FLAG);
        assertTrue(PreferencesUtils.getBoolean(set, "play_4g"));
        click(set, R.id.set_swith_btn);
        assertFalse(PreferencesUtils.getBoolean(set, "play_4g"));

        // Clearing the cache asks for storage first; once granted, the downloads go too.
        File download = new File(Constants.FILE_PATH, "lesson.mp4");
        download.getParentFile().mkdirs();
        // `createNewFile` returns false when the file is already there, so a leftover file is
        // accepted too.
        assertTrue(download.createNewFile() || download.exists());
        click(set, R.id.set_clear);
        String[] asked = shadowOf(set).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // The first tap only asks for the permission, so the file must still exist.
        assertTrue(download.exists());
        shadowOf(AppRun.app()).grantPermissions(asked);
        // The result is delivered by hand with request code 200, as if the user had allowed the
        // request.
        set.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        click(set, R.id.set_clear);
        assertFalse(download.exists());
        // The toast is read either from its text or from its custom view.
        assertEquals("清理完成", PlayerRun.lastToast());

        click(set, R.id.app_license);
        Intent web = AppRun.nextStarted(1000);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The link is the `app_license` string resource, handed over in the `WEB_URL` extra.
        assertEquals(set.getString(R.string.app_license), web.getStringExtra("WEB_URL"));
    }

    @Test
    public void settingsStorageRefusedAsksForTheSystemSettings() {
        AppRun.signIn();
        SetActivity set = CenterRun.open(SetActivity.class);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(AppRun.app()).denyPermissions(asked);
        click(set, R.id.set_clear);
        // Both permissions are refused in the shadow and in the delivered result, which leads to
        // the dialog that asks for the settings.
        set.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The dialog text is also the failure message, so a mismatch shows what was displayed.
        assertTrue(CenterRun.dialogText(), CenterRun.dialogText().contains("请开启存储权限"));
        // The right button sends the user to this app's details page in the system settings.
        CenterRun.clickDialog(R.id.btn_right);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppRun.nextStarted(1000).getAction());
    }

    @Test
    public void settingsLogoutAndAccountCancelDropTheToken() {
        AppRun.signIn();
        SetActivity set = CenterRun.open(SetActivity.class);
        // "再想想" keeps the user signed in.
        click(set, R.id.set_exit_user);
        CenterRun.clickDialog(R.id.btn_left);
        assertNotNull(PreferencesUtils.getString(set, "Apptoken"));
        click(set, R.id.set_exit_user);
        // In the logout dialog the right button confirms: the token goes, the page finishes and
        // login is started.
        CenterRun.clickDialog(R.id.btn_right);
        assertNull(PreferencesUtils.getString(set, "Apptoken"));
        assertTrue(set.isFinishing());
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(1000).getComponent().getClassName());

        // The token was dropped above, so a new sign-in is needed before the account page can be
        // reached.
        AppRun.signIn();
        click(CenterRun.open(SetActivity.class), R.id.set_clear_user);
        // `openNext` picks up the `LogoutActivity` that `set_clear_user` started.
        LogoutActivity logout = CenterRun.openNext();
        click(logout, R.id.exit_user);
        // Here the buttons are the other way round: right keeps the token and left confirms the
        // cancellation.
        CenterRun.clickDialog(R.id.btn_right);
        assertNotNull(PreferencesUtils.getString(logout, "Apptoken"));
        click(logout, R.id.exit_user);
        CenterRun.clickDialog(R.id.btn_left);
        assertNull(PreferencesUtils.getString(logout, "Apptoken"));
        // Cancelling the account also sets the `logout` flag.
        assertTrue(PreferencesUtils.getBoolean(logout, "logout"));
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(1000).getComponent().getClassName());
        // The flag is a stored preference, so it is set back to keep it from affecting later
        // tests.
        PreferencesUtils.putBoolean(logout, "logout", false);
    }

    @Test
    public void reply1002SendsUserToLogin() {
        AppRun.server();
        // Only the server is started and no sign-in is done; the invalid token is set both in the
        // static and in preferences.
        Constants.APP_TOKEN = "tk-no-longer-valid";
        PreferencesUtils.putString(AppRun.app(), "Apptoken", Constants.APP_TOKEN);
        // The centre's first request gets a 1002 reply, which starts login with `code` 1002 and
        // finishes the centre.
        ActivityController<MyCenterActivity> center = Robolectric.buildActivity(MyCenterActivity.class).setup();
        Intent next = AppRun.nextStarted(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra("code", 0));
        assertTrue(center.get().isFinishing());
        center.destroy();

        // Building login from that intent clears the stored token and the static one.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertNull("the stale token is dropped", PreferencesUtils.getString(AppRun.app(), "Apptoken"));
        assertEquals("", Constants.APP_TOKEN);
        login.destroy();
    }
}
