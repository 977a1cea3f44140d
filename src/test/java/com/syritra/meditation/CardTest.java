package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syritra.meditation.activity.InCardActivity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.activity.SchemaHandlerActivity;
import com.syritra.meditation.entry.CardDataBean;
import com.syritra.meditation.utils.FinishStudyUtils;
import com.syritra.meditation.utils.MusicService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.standin.WeChatStandIn;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import server.TestState;

/**
 * The clock-in card: after a finished lesson the card shows the days, and sharing it to
 * WeChat Moments clocks the day in; a card also opens from a clock-in message.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    private TimeZone deviceZone;

    @Before
    public void chinaTime() {
        // The card's day is compared in the device's zone; the device is in China, as the server.
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
    }

    @After
    public void reset() {
        TimeZone.setDefault(deviceZone);
        PlayerActivity.isInerestPlay = false;
        PlayerActivity.codeId = 0;
        MusicService.finishStu = 0;
        RxJavaPlugins.setErrorHandler(null);
        AppRun.server();
        CenterRun.closeAll();
    }

    @Test
    public void finishedLessonShowsTheCardAndAMomentsShareClocksIn() {
        String token = AppRun.signIn();
        List<BaseReq> sent = CenterRun.recordWeChat();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        FinishStudyUtils.getDefault().gotoCardPager(player, 101, 1, "百日冥想课", 101, "第1天 觉察呼吸",
                0, 0, "", 0, 0, false, false);
        ActivityController<InCardActivity> c = open(AppRun.nextStarted(2000));
        InCardActivity card = c.get();
        assertTrue(AppRun.waitUntil(() -> "1".equals(text(card, R.id.card_std_day)), 10000));
        assertEquals("1", text(card, R.id.card_open_cla_day));
        assertEquals("0", text(card, R.id.card_day));
        assertEquals("百日冥想课", text(card, R.id.finish_stu));
        assertEquals("分享到朋友圈即可完成今日打卡", text(card, R.id.frend_msg));

        card.findViewById(R.id.card_share_btn).performClick();
        AppRun.idle(1500);
        WeChatStandIn.answerShare(AppRun.app(), sent.get(sent.size() - 1));
        AppRun.launch(AppRun.nextStarted(3000));
        assertTrue(AppRun.waitUntil(() -> "1".equals(text(card, R.id.card_day)), 5000));
        assertTrue(TestState.clockedIn(token, 0, TestState.daysAgo(0)));
        c.pause().stop().destroy();
    }

    /** A card from a message, left by back as soon as its days show, loads nothing on the closed screen. */
    @Test
    public void messageCardLeftRightAwayLoadsNothingLater() {
        String token = AppRun.signIn();
        TestState.studyDay(token, 0, TestState.daysAgo(0), 101, false, false);
        AppRun.launch(fromMessage(TestState.cardMessage(token, TestState.daysAgo(0))));
        // Frames would move the clock on while the card animates in; the user is quicker here.
        ShadowChoreographer.setPaused(true);
        try {
            ActivityController<InCardActivity> c = Robolectric.buildActivity(InCardActivity.class, AppRun.nextStarted(2000)).setup();
            assertTrue(AppRun.waitUntil(() -> c.get().findViewById(R.id.card_open_cla_day) != null
                    && "1".equals(text(c.get(), R.id.card_open_cla_day)), 10000));
            c.get().onBackPressed();
            assertTrue(c.get().isFinishing());
            c.pause().stop().destroy();
            AppRun.idle(1500);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    /** Opens a card screen with the intent its caller sends; the controller lets the test close it. */
    static ActivityController<InCardActivity> open(Intent intent) {
        ActivityController<InCardActivity> c = Robolectric.buildActivity(InCardActivity.class, intent).setup();
        assertTrue(AppRun.waitUntil(() -> c.get().findViewById(R.id.card_share_btn) != null, 10000));
        return c;
    }

    /** A tap on share: true when the card only hints that it cannot be shared (yet). */
    static boolean shareHints(InCardActivity card) {
        card.findViewById(R.id.card_share_btn).performClick();
        return AppRun.waitUntil(() -> card.findViewById(R.id.toast_in_card).getVisibility() == View.VISIBLE, 2000);
    }

    static Intent fromMessage(long msgId) {
        // The clock-in message's link, as a push opens it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("meditation://com.syritra.meditation/clock-in?channelCode=1&msgId=" + msgId))
                .setClass(AppRun.app(), SchemaHandlerActivity.class);
    }

    /**
     * Sharing (which clocks in) needs today's study; a card from a clock-in message shares only on
     * the day it was made. A closed card screen hears nothing of a later clock-in.
     */
    @Test
    public void shareNeedsTodaysStudyAndAMessageCardItsOwnDay() {
        String token = AppRun.signIn();
        List<BaseReq> sent = CenterRun.recordWeChat();
        MusicService.finishStu = 1;
        CardDataBean lesson = new CardDataBean();
        lesson.setChannelId(1);
        ActivityController<InCardActivity> notStudied = open(new Intent(AppRun.app(), InCardActivity.class)
                .putExtra(AppRun.app().getString(R.string.cardData), lesson));
        assertTrue("not studied today", shareHints(notStudied.get()));
        notStudied.pause().stop().destroy();

        TestState.studyDay(token, 0, TestState.daysAgo(0), 101, false, false);
        AppRun.launch(fromMessage(TestState.cardMessage(token, TestState.daysAgo(1))));
        ActivityController<InCardActivity> yesterday = open(AppRun.nextStarted(2000));
        assertTrue("yesterday's card", shareHints(yesterday.get()));
        yesterday.pause().stop().destroy();

        AppRun.launch(fromMessage(TestState.cardMessage(token, TestState.daysAgo(0))));
        ActivityController<InCardActivity> today = open(AppRun.nextStarted(2000));
        assertFalse("today's card shares", shareHints(today.get()));
        WeChatStandIn.answerShare(AppRun.app(), sent.get(sent.size() - 1));
        AppRun.launch(AppRun.nextStarted(3000));
        assertTrue(AppRun.waitUntil(() -> TestState.clockedIn(token, 0, TestState.daysAgo(0)), 5000));
        assertFalse("a closed card hears no later clock-in", EventBus.getDefault().isRegistered(yesterday.get()));
        today.pause().stop().destroy();
    }

    /** An interest course's card stays up when the network fails, as the plain one does. */
    @Test
    public void interestCardSurvivesANetworkError() {
        AppRun.signIn();
        AppRun.backendDown();
        // An error that reaches RxJava's handler crashes the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        MusicService.finishStu = 1;
        CardDataBean lesson = new CardDataBean();
        lesson.setChannelId(4);
        lesson.setInterest(true);
        ActivityController<InCardActivity> c = Robolectric.buildActivity(InCardActivity.class,
                new Intent(AppRun.app(), InCardActivity.class).putExtra(AppRun.app().getString(R.string.cardData), lesson)).setup();
        AppRun.idle(2000);
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertFalse(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** A lesson's finish that the network loses offers to send it again, without a crash. */
    @Test
    public void finishLostOnTheNetworkOffersARetry() {
        AppRun.signIn();
        AppRun.backendDown();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        CardDataBean lesson = new CardDataBean();
        lesson.setChannelId(1);
        ActivityController<InCardActivity> c = Robolectric.buildActivity(InCardActivity.class,
                new Intent(AppRun.app(), InCardActivity.class).putExtra(AppRun.app().getString(R.string.cardData), lesson)).setup();
        assertTrue(AppRun.waitUntil(() -> CenterRun.dialogText().contains("你的网络好像出错了"), 5000));
        assertEquals(new ArrayList<Throwable>(), crashes);
        c.pause().stop().destroy();
    }
}
