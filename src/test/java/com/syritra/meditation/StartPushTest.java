/*
 * Exercises the app's push handling through JPushInterface. The first test clears the stored
 * registration id, signs in after consent, and checks that the id the SDK reports is the one held
 * in Constants and sent to the server. The second test opens MyCenterActivity and delivers a
 * notification while the server holds one unread message. It then follows the badge, the
 * message-centre broadcast, and the opened link through SchemaHandlerActivity to
 * StudyCalendarActivity. A notification whose url is a web link starts nothing.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.blankj.utilcode.util.Utils;
import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.activity.SchemaHandlerActivity;
import com.syritra.meditation.activity.StudyCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.TestState;

/**
 * Push through the JPush stand-in: the registration id reaches the server, an arriving
 * notification refreshes the personal centre and tells the message centre, and opening one with an
 * app link opens the deep-link handler.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPushTest {

    @Test
    public void registrationIdReachesServer() {
        AppRun.idle(100);
        // Cleared so that a match below can only come from this login.
        Constants.JPUSH_REGISTRATION_ID = "";
        // The user agreed at the login page: the SDKs are set up, then the login sends the id.
        String token = HomeCardsTest.signInAgreed();
        String id = JPushInterface.getRegistrationID(AppRun.app());
        // A non-empty id shows the SDK registered once consent was given.
        assertFalse(id.isEmpty());
        assertEquals(id, Constants.JPUSH_REGISTRATION_ID);
        // The id reaches the server asynchronously, so the test polls for up to 5 s.
        assertTrue(AppRun.waitUntil(() -> id.equals(TestState.registrationId(token)), 5000));
    }

    @Test
    public void notificationRefreshesCentreAndOpensItsLink() {
        // Each test has a new Application; utilcode keeps the first one, and JPReceiver starts the
        // link through utilcode's ActivityUtils.
        Utils.init(AppRun.app());
        String token = AppRun.signIn();
        ActivityController<MyCenterActivity> center = Robolectric.buildActivity(MyCenterActivity.class).setup();
        try {
            View badge = center.get().findViewById(R.id.center_xiaoxi_num);
            AppRun.idle(500);
            // Before any push, and with no unread messages, the badge stays hidden.
            assertEquals(View.GONE, badge.getVisibility());

            // The server gets one unread message first, so the refresh triggered by the push
            // returns a count of 1.
            TestState.unreadMessage(token);
            NotificationMessage message = JPushInterface.deliverNotification(AppRun.app(), "打卡", "今日已打卡",
                    "{\"url\":\"meditation://com.syritra.meditation/calendar?channelCode=1\"}");
            assertTrue("the centre refreshed", AppRun.waitUntil(() -> badge.getVisibility() == View.VISIBLE, 10000));
            assertEquals("1", ((TextView) center.get().findViewById(R.id.center_xiaoxi_num_text)).getText().toString());
            boolean told = false;
            for (Intent sent : shadowOf(AppRun.app()).getBroadcastIntents()) {
                // The OR keeps scanning, but any one matching action makes told true.
                told |= "com.syritra.meditation.RECEIVER_MESSSAGE".equals(sent.getAction());
            }
            assertTrue("the message centre is told", told);

            // Opening the notification starts an intent built from the url in its extras JSON.
            JPushInterface.openNotification(AppRun.app(), message);
            Intent link = AppRun.nextStarted(3000);
            // The started intent is implicit; resolving it through the package manager shows the
            // manifest maps the meditation link to the handler.
            ResolveInfo target = AppRun.app().getPackageManager().resolveActivity(link, 0);
            assertEquals(SchemaHandlerActivity.class.getName(), target.activityInfo.name);
            // The resolved class is set so the handler can be launched as an explicit intent.
            link.setClassName(AppRun.app(), target.activityInfo.name);
            AppRun.launch(link);
            assertEquals(StudyCalendarActivity.class.getName(), AppRun.nextStarted(2000).getComponent().getClassName());

            // An https url is not an app link, so opening this notification must start nothing
            // within 500 ms.
            JPushInterface.openNotification(AppRun.app(), JPushInterface.deliverNotification(AppRun.app(), "活动", "",
                    "{\"url\":\"https://h5.app.example/article?articleId=x\"}"));
            assertNull("other links open nothing", AppRun.nextStarted(500));
        } finally {
            center.destroy();
        }
    }
}
