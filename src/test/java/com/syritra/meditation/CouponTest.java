/*
 * Checks make-up-study coupons and the cash coupons they are exchanged for, through
 * MakeStudyActivity and CashTicketActivity under Robolectric. One test follows a coupon from its
 * course list through exchange, sharing to WeChat and use on a purchase page. The other checks
 * states: an exchanged coupon stops counting, a stale screen's second exchange is refused by the
 * server, and an expired cash coupon loses its buttons. Both tests use a row helper that waits for
 * a list row and an exchange helper that clicks row 1's button and then the confirm dialog's.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syritra.meditation.activity.MyCenter.CashTicketActivity;
import com.syritra.meditation.activity.MyCenter.MakeStudyActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.StudyCalendarActivity;
import com.syritra.meditation.app.ThirdSdkInitUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.TestState;

/** Make-up-study coupons and the cash coupon they turn into (share and use). */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @After
    public void tearDown() {
        CenterRun.closeAll();
    }

    /**
     * Waits until the list has more than index children, so index 1 waits for two rows and index 2
     * for three.
     */
    private static View row(RecyclerView list, int index) {
        CenterRun.await("the list", () -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /** Asks to exchange the first coupon of the list and confirms. */
    private static void exchange(MakeStudyActivity make) {
        // Row 0 is the header.
        click(row(make.findViewById(R.id.make_rev), 1).findViewById(R.id.convert_btn));
        // The confirm dialog reuses the id convert_btn, so the lookup starts inside
        // is_convert_dialog to get its button rather than the row's.
        click(make.findViewById(R.id.is_convert_dialog).findViewById(R.id.convert_btn));
    }

    @Test
    public void couponMakeUpCoursesExchangeShareAndUse() {
        AppRun.signIn();
        // The share and pay steps below need the SDKs set up.
        ThirdSdkInitUtil.initThirdSdk(AppRun.app());
        MakeStudyActivity make = CenterRun.open(MakeStudyActivity.class);
        RecyclerView tickets = make.findViewById(R.id.make_rev);
        CenterRun.await("the coupon", () -> CenterRun.screen(make).contains("您共有1张可用的补学券"));
        // The courses a coupon can make up days of.
        click(row(tickets, 1).findViewById(R.id.show_make_list_btn));
        RecyclerView courses = make.findViewById(R.id.can_Rev);
        // The calendar is opened in make-up mode for course 4, shown by the isMakeStd and
        // channelCode extras.
        click(row(courses, 0).findViewById(R.id.calender_btn));
        Intent calendar = AppRun.nextStarted(1000);
        assertEquals(StudyCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertTrue(calendar.getBooleanExtra("isMakeStd", false));
        assertEquals(4, calendar.getIntExtra("channelCode", 0));

        exchange(make);
        // A successful exchange shows the result panel with the value of the cash coupon.
        CenterRun.await("the exchange", () -> make.findViewById(R.id._convert_dialog).getVisibility() == View.VISIBLE);
        assertTrue(CenterRun.text(make, R.id.convert_succed_msg).startsWith("恭喜你，成功兑换1张30元现金券"));
        click(make, R.id.look_btn);
        CashTicketActivity cash = CenterRun.openNext();
        View coupon = row(cash.findViewById(R.id.cash_rev), 1);
        assertTrue(CenterRun.screen(cash), CenterRun.screen(cash).contains("30元现金券"));

        // Recording starts before the share so the first request captured is this share.
        List<BaseReq> wechat = CenterRun.recordWeChat();
        click(coupon.findViewById(R.id.share_txt));
        CenterRun.await("the share choice", () -> CenterRun.dialogText().contains("微信"));
        CenterRun.clickDialog(R.id.wx_share_btn);
        SendMessageToWX.Req share = (SendMessageToWX.Req) wechat.get(0);
        assertEquals("送你一张冥想课程现金券", share.message.title);
        assertTrue(((WXWebpageObject) share.message.mediaObject).webpageUrl.contains("articleId=cash"));

        // Use: pick a course the coupon is good for, and its purchase page opens.
        click(coupon.findViewById(R.id.use_btn));
        // The use button lists the courses the coupon is good for; choosing one opens the purchase
        // page and hides that list.
        View course = row(cash.findViewById(R.id.bottom_rev), 0);
        assertEquals("百日冥想课", CenterRun.text(cash, R.id.item_name));
        click(course.findViewById(R.id.use_btn));
        Intent pay = AppRun.nextStarted(1000);
        assertEquals(PayH5Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals(View.GONE, cash.findViewById(R.id.list_layout).getVisibility());
    }

    @Test
    public void couponStatesDecideWhatCanBeDone() {
        String token = AppRun.signIn();
        MakeStudyActivity stale = CenterRun.open(MakeStudyActivity.class);
        // Waiting for the coupon row fixes this screen's list before the exchange, so it still
        // offers a coupon the server has already used.
        row(stale.findViewById(R.id.make_rev), 1);
        MakeStudyActivity make = CenterRun.open(MakeStudyActivity.class);
        exchange(make);
        CenterRun.await("the exchange", () -> make.findViewById(R.id._convert_dialog).getVisibility() == View.VISIBLE);
        // An exchanged coupon no longer counts and shows what it became.
        CenterRun.await("the new count", () -> CenterRun.screen(make).contains("您共有0张可用的补学券"));
        assertTrue(CenterRun.screen(make).contains("兑换为30元现金券"));
        // A screen opened before still offers it; the server refuses the second exchange.
        exchange(stale);
        CenterRun.await("the refusal", () -> CenterRun.dialogText().contains("暂未满足条件"));
        assertTrue(CenterRun.dialogText().contains("该补学券已兑换过现金券"));

        // Adds a second cash coupon whose expiry is one day in the past, next to the one the
        // exchange produced.
        TestState.cashTicket(token, -TestState.DAY);
        CashTicketActivity cash = CenterRun.open(CashTicketActivity.class);
        RecyclerView list = cash.findViewById(R.id.cash_rev);
        // Waits for three rows: the header at 0, the usable coupon at 1 and the expired one at 2.
        row(list, 2);
        View usable = list.getChildAt(1);
        View expired = list.getChildAt(2);
        assertEquals(View.VISIBLE, usable.findViewById(R.id.use_btn).getVisibility());
        assertEquals(View.VISIBLE, usable.findViewById(R.id.share_txt).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.use_btn).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.share_txt).getVisibility());
        assertEquals("已过期", ((android.widget.TextView) expired.findViewById(R.id.guo_txt1)).getText().toString());
    }
}
