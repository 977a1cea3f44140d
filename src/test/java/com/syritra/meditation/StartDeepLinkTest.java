/*
 * Drives SchemaHandlerActivity with meditation links and checks the intent it starts for each
 * path. The open helper builds a VIEW intent for the handler, launches it, asserts that it
 * finished, and returns whatever was started next, so each assertion reads the routed screen and
 * its extras from that intent. Two tests sign in first; the unknown-path test only starts the
 * server. The process-death test goes one step further and launches the started plan screen to see
 * that it loads with the token held in storage.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syritra.meditation.activity.InCardActivity;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.SchemaHandlerActivity;
import com.syritra.meditation.activity.SplashActivity;
import com.syritra.meditation.activity.StudyCalendarActivity;
import com.syritra.meditation.activity.studyPlan.StudyPlanListActivity;
import com.syritra.meditation.activity.studyPlan.YogaPlanActivity;
import com.syritra.meditation.flutter.FlutterMainActivity;
import com.syritra.meditation.pay.KkbPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each path of a meditation://com.syritra.meditation/... link opens its screen with the
 * extras that screen reads, and the handler leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDeepLinkTest {

    /** Opens the link as the system does and returns what the handler started (null for nothing). */
    private static Intent open(String pathAndQuery) {
        // setClass makes the intent explicit, so Robolectric launches the handler directly instead
        // of resolving the scheme.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("meditation://com.syritra.meditation" + pathAndQuery))
                .setClass(AppRun.app(), SchemaHandlerActivity.class);
        Activity handler = AppRun.launch(link);
        // The handler has to finish whether it routed or not; this catches a handler left on
        // screen.
        assertTrue(handler.isFinishing());
        // A path the handler does not know starts nothing, and this returns null after the 300 ms
        // wait.
        return AppRun.nextStarted(300);
    }

    private static String target(Intent started) {
        // Throws NullPointerException on a null intent, so it is only used for paths that are
        // expected to route.
        return started.getComponent().getClassName();
    }

    @Test
    public void eachPathOpensItsScreen() {
        AppRun.signIn();
        // The payment module is set up before any link, ahead of the buy-page case below.
        KkbPay.init(AppRun.app());

        // Query values arrive as text but are read with getIntExtra, so the handler parses them;
        // courseAlbumId lands under the zhuanjiId key.
        Intent i = open("/plan-album?channelId=3&courseAlbumId=12");
        assertEquals(YogaPlanActivity.class.getName(), target(i));
        assertEquals(12, i.getIntExtra(AppRun.app().getString(R.string.zhuanjiId), 0));
        assertEquals(3, i.getIntExtra(AppRun.app().getString(R.string.channelId), 0));

        i = open("/study-plan?planId=5");
        assertEquals(StudyPlanListActivity.class.getName(), target(i));
        assertEquals(5, i.getIntExtra("planCLsId", 0));
        // The link carries no isJoinPlan, but the handler sets it to 1.
        assertEquals(1, i.getIntExtra("isJoinPlan", 0));

        i = open("/calendar?channelCode=3");
        assertEquals(StudyCalendarActivity.class.getName(), target(i));
        // The default of 1 differs from the expected 3, so a missing extra would fail this assert.
        assertEquals(3, i.getIntExtra("channelCode", 1));
        assertTrue(i.getBooleanExtra("isIneresnt", false));

        i = open("/messageDetail?type=2&id=15");
        assertEquals(FlutterMainActivity.class.getName(), target(i));
        // The Flutter route is a page name followed by a JSON object in which type and id are
        // numbers, not strings.
        assertEquals("messageDetailsPage?{\"type\":2,\"id\":15}", i.getStringExtra(FlutterMainActivity.KEY_FLUTTER_ROUTER));

        i = open("/invitation");
        assertEquals(InvitationActivity.class.getName(), target(i));
        // With no query at all, the invite extra holds the fixed value invite.
        assertEquals("invite", i.getStringExtra(AppRun.app().getString(R.string.invite)));

        i = open("/clock-in?clockedIn=true&msgId=77&channelCode=1");
        assertEquals(InCardActivity.class.getName(), target(i));
        assertTrue(i.getBooleanExtra("inClick", false));
        assertEquals(77L, i.getLongExtra(AppRun.app().getString(R.string.msgId), 0));
        // channelCode ends up under channelId as the string "1", whereas the plan-album case
        // stores channelId as an int.
        assertEquals("1", i.getStringExtra(AppRun.app().getString(R.string.channelId)));

        i = open("/buy-page?pageKey=mall-100");
        assertEquals(PayH5Activity.class.getName(), target(i));
        String s = i.getStringExtra("h5_extra_url");
        // Only the tail of the URL is checked; the token must be the one signIn set.
        assertTrue(s, s.endsWith("/mall?pageKey=mall-100"));
        assertEquals(Constants.APP_TOKEN, i.getStringExtra("extra_token"));

        i = open("/comeFrontDesk");
        assertEquals("the player's notification brings the app forward", SplashActivity.class.getName(), target(i));
    }

    @Test
    public void linkAfterProcessDeathUsesTheStoredToken() {
        AppRun.signIn();
        Constants.APP_TOKEN = "";
        Intent i = open("/study-plan?planId=601");
        assertEquals(StudyPlanListActivity.class.getName(), target(i));
        Activity plan = AppRun.launch(i);
        assertTrue("the plan loads for the signed-in user", AppRun.waitUntil(() ->
                AppRun.texts(plan.getWindow().getDecorView()).contains("三分钟呼吸空间"), 10000));
        // Finishing stops the plan screen from running on after the test ends.
        plan.finish();
    }

    @Test
    public void unknownPathOpensNothingAndMissingMessageIdIsZero() {
        // Neither case here needs a signed-in user, so only the server is started.
        AppRun.server();
        assertNull(open("/no-such-page?id=1"));

        Intent i = open("/messageDetail?type=1");
        // A missing id still yields a route, with id 0.
        assertEquals("messageDetailsPage?{\"type\":1,\"id\":0}", i.getStringExtra(FlutterMainActivity.KEY_FLUTTER_ROUTER));
    }
}
