/*
 * Builds ShowTabActivity against server state prepared through TestState and checks what its first
 * screen shows. The first test plants a cash coupon and a newer version offer before setup. It
 * then walks the pager, the coupon countdown and its close, the upgrade prompt and its dismissal,
 * and the home header click that carries the invite banner on to the personal centre. The second
 * test removes the active network before setup, so the activity shows its no-network layer and
 * builds no pager until a click finds the network again. Both tests put back in finally the shared
 * state they changed.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.activity.ShowTabActivity;
import com.syritra.meditation.fragment.mianFragment.InterestFragment;
import com.syritra.meditation.fragment.mianFragment.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.TestState;

/**
 * The main container: the two tabs, the invite banner handed to the home page, the
 * cash-coupon window and its close, the upgrade dialog, and the no-network layer with its refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainTabsTest {

    @Test
    public void mainTabsShowTheirWindows() {
        String token = AppRun.signIn();
        // The ticket lasts 20 hours (20 × 3600 × 1000 = 72,000,000 ms), so the countdown below
        // shows two-digit hours.
        int ticket = TestState.cashTicket(token, 20 * 3600 * 1000L);
        // offerVersion returns the version it replaced, and the finally block sets it back.
        String version = TestState.offerVersion("9.9.0");
        ActivityController<ShowTabActivity> controller = Robolectric.buildActivity(ShowTabActivity.class).setup();
        try {
            ShowTabActivity tabs = controller.get();
            ViewPager pager = tabs.findViewById(R.id.main_pager);
            View cash = tabs.findViewById(R.id.main_cash_layout);
            View upgrade = tabs.findViewById(R.id.varsions_layout);
            // The adapter and both windows depend on server answers, so the test waits for all
            // three together.
            assertTrue(AppRun.waitUntil(() -> pager.getAdapter() != null && cash.isShown() && upgrade.isShown(), 10000));
            assertEquals("home and interest tabs", 2, pager.getAdapter().getCount());
            FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
            Fragment home = pages.getItem(0);
            assertEquals(MainFragment.class, home.getClass());
            assertEquals(InterestFragment.class, pages.getItem(1).getClass());

            // The countdown must read HH:mm:ss with two digits in each field.
            assertTrue(((TextView) tabs.findViewById(R.id.cash_time)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
            tabs.findViewById(R.id.main_cash_shut).performClick();
            assertEquals(View.GONE, cash.getVisibility());
            // The window hides at once on close; recording that on the server follows
            // asynchronously, hence the wait.
            assertTrue("the server keeps the window closed",
                    AppRun.waitUntil(() -> TestState.cashWindowClosed(token, ticket), 5000));

            assertTrue(((TextView) tabs.findViewById(R.id.var_txt)).getText().toString().contains("9.9.0"));
            // The offered version is also copied into the global Constants.app_varsions.
            assertEquals("9.9.0", Constants.app_varsions);
            tabs.findViewById(R.id.app_exit).performClick();
            assertEquals(View.GONE, upgrade.getVisibility());

            // The result of this wait is not asserted; the header click and banner check below
            // fail if the home page never got ready.
            AppRun.waitUntil(() -> EventBus.getDefault().isRegistered(home), 5000);
            home.getView().findViewById(R.id.home_user_WXheader).performClick();
            Intent center = AppRun.nextStarted(2000);
            assertEquals(MyCenterActivity.class.getName(), center.getComponent().getClassName());
            // The banner URL travels from the container to the home page and on into the centre's
            // intent.
            assertTrue("the invite banner reached the home page",
                    center.getStringExtra(AppRun.app().getString(R.string.bannerImg)).endsWith("banner.png"));
        } finally {
            controller.destroy();
            TestState.offerVersion(version);
            // These static flags outlive the activity, so they are reset for the tests that
            // follow.
            Constants.appUpgradeDialog = true;
            ShowTabActivity.isVarsions = false;
        }
    }

    @Test
    public void noNetworkLayerRefreshesWhenBack() {
        AppRun.signIn();
        ConnectivityManager cm = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Clearing the active network before setup makes the activity start offline; the original
        // NetworkInfo is kept so it can be restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<ShowTabActivity> controller = null;
        try {
            controller = Robolectric.buildActivity(ShowTabActivity.class).setup();
            ShowTabActivity tabs = controller.get();
            View layer = tabs.findViewById(R.id.not_net_layout);
            AppRun.idle(300);
            assertEquals(View.VISIBLE, layer.getVisibility());
            // While offline the pager gets no adapter, so no tab page loads.
            assertEquals(null, ((ViewPager) tabs.findViewById(R.id.main_pager)).getAdapter());

            layer.performClick();
            // A click while still offline leaves the layer in place.
            assertEquals("still offline", View.VISIBLE, layer.getVisibility());
            shadowOf(cm).setActiveNetworkInfo(network);
            AppRun.idle(100);
            // Only a click after the network returns hides the layer and lets the pager load.
            layer.performClick();
            assertEquals(View.GONE, layer.getVisibility());
            ViewPager pager = tabs.findViewById(R.id.main_pager);
            assertTrue(AppRun.waitUntil(() -> pager.getAdapter() != null, 10000));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
            // The controller stays null if setup itself threw, so this guard avoids a
            // NullPointerException in finally.
            if (controller != null) {
                controller.destroy();
            }
        }
    }
}
