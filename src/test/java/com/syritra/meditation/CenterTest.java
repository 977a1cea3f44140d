/*
 * Drives the personal centre and the screens reached from it under Robolectric, for a signed-in
 * user whose server-side data TestState seeds and reads back. Each test signs in through AppRun,
 * shapes the server state, and opens an activity through CenterRun. It waits for the asynchronous
 * load, then acts through clicks, typing, dialog buttons or calls on a page's JavaScript bridge
 * object. Results are checked on screen, in the activity the shadow application records as
 * started, on the clipboard, in toasts and in the server state. Between tests the tearDown calls
 * CenterRun.closeAll and clears Robolectric's dialog record, and two helpers read the class
 * reminder list.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.click;
import static com.syritra.meditation.CenterRun.text;
import static com.syritra.meditation.CenterRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.syritra.meditation.activity.Invitation.ConvertCodeActivity;
import com.syritra.meditation.activity.MyCenter.AboutActivity;
import com.syritra.meditation.activity.MyCenter.BonusActivity;
import com.syritra.meditation.activity.MyCenter.CashTicketActivity;
import com.syritra.meditation.activity.MyCenter.ConvertActivity;
import com.syritra.meditation.activity.MyCenter.FeedBackActivity;
import com.syritra.meditation.activity.MyCenter.HelpActivity;
import com.syritra.meditation.activity.MyCenter.InvitationActivity;
import com.syritra.meditation.activity.MyCenter.IsClsRemindActivity;
import com.syritra.meditation.activity.MyCenter.MakeStudyActivity;
import com.syritra.meditation.activity.MyCenter.MonitorClassActivity;
import com.syritra.meditation.activity.MyCenter.MyLikeClsActivity;
import com.syritra.meditation.activity.MyCenter.ServiceActivity;
import com.syritra.meditation.activity.MyCenter.SetActivity;
import com.syritra.meditation.activity.MyCenter.SiteActivity;
import com.syritra.meditation.activity.MyCenter.StudyNoteActivity;
import com.syritra.meditation.activity.MyCenter.SuccesActivity;
import com.syritra.meditation.activity.MyCenterActivity;
import com.syritra.meditation.activity.PayH5Activity;
import com.syritra.meditation.activity.ShowTabActivity;
import com.syritra.meditation.app.ThirdSdkInitUtil;
import com.syritra.meditation.mvp.model.message.Refresh_Center;
import com.syritra.meditation.pay.KkbPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.TestState;

/**
 * Jobs 21, 24, 25, 27, 28 and 31: the personal centre and the pages it opens (addresses, class
 * reminders, class monitors and exchange codes, the invitation page, about and help).
 */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so screens opened by one test are handed to
        // CenterRun.closeAll before the next starts.
        CenterRun.closeAll();
        // Clearing the dialog record matters because later checks read
        // ShadowDialog.getLatestDialog; the exchange-code test asserts it is null, which would
        // fail on a dialog left by an earlier test.
        ShadowDialog.reset();
    }

    @Test
    public void centerShowsTotalsRefreshesAndOpensEachEntry() {
        String token = AppRun.signIn();
        // Seeds one studied lesson and one clock-in, so each total on the centre reads 1.
        PlayerRun.studiedToday(101);
        CenterRun.post(token, "/clock-in", "{}");
        MyCenterActivity center = CenterRun.open(new Intent(AppRun.app(), MyCenterActivity.class));
        // The totals arrive asynchronously, so the test waits on one of them before asserting the
        // others that come in the same load.
        CenterRun.await("the totals", () -> text(center, R.id.center_lei_incard).equals("1"));
        assertEquals("1", text(center, R.id.center_zong_study_day));
        assertEquals("1", text(center, R.id.center_incard_day));
        assertEquals(Constants.WX_NAME, text(center, R.id.center_name));
        CenterRun.await("the unread count", () -> text(center, R.id.center_xiaoxi_num_text).equals("1"));
        assertEquals(View.VISIBLE, center.findViewById(R.id.center_xiaoxi_num).getVisibility());

        // A message arrives; its push asks the centre to refresh.
        TestState.unreadMessage(token);
        // Posting the event on the default EventBus stands in for the push; the centre reloads and
        // the unread count moves from 1 to 2 because TestState added a second message.
        EventBus.getDefault().post(new Refresh_Center(true));
        CenterRun.await("the new unread count", () -> text(center, R.id.center_xiaoxi_num_text).equals("2"));

        // The copy button puts the user id on the system clipboard, read back through
        // ClipboardManager.
        click(center, R.id.center_fuzhi);
        ClipboardManager clip = (ClipboardManager) AppRun.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Constants.userId, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // LinkedHashMap keeps insertion order, so the entries are clicked in the order listed and
        // a failure names the first entry that misbehaves.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.center_xianjin_item, CashTicketActivity.class);
        entries.put(R.id.center_buxue_item, MakeStudyActivity.class);
        entries.put(R.id.center_jiangjing_item, BonusActivity.class);
        entries.put(R.id.center_bangzhang_item, MonitorClassActivity.class);
        entries.put(R.id.center_guangyu_item, AboutActivity.class);
        entries.put(R.id.center_bangzhu_item, HelpActivity.class);
        entries.put(R.id.center_shezhi_item, SetActivity.class);
        entries.put(R.id.center_huo_item, SiteActivity.class);
        entries.put(R.id.center_convert_item, ConvertActivity.class);
        entries.put(R.id.cls_remind_layout, IsClsRemindActivity.class);
        entries.put(R.id.center_note_item, StudyNoteActivity.class);
        entries.put(R.id.center_like_item, MyLikeClsActivity.class);
        entries.put(R.id.center_card_invition, InvitationActivity.class);
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            click(center, e.getKey());
            // getNextStartedActivity consumes the recorded start, so each click is matched only
            // with the intent it produced; when nothing started, null is compared instead of
            // throwing, and the assertion fails with the expected class name.
            Intent next = shadowOf(AppRun.app()).getNextStartedActivity();
            assertEquals(e.getValue().getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void centerAddressOfAnOrderIsFilledAndSaved() {
        String token = AppRun.signIn();
        // Creates one goods order for the signed-in user; its id is kept to read the saved
        // consignee back from the server state.
        long order = TestState.goodsOrder(token, "冥想坐垫", 1);
        SiteActivity site = CenterRun.open(SiteActivity.class);
        RecyclerView list = site.findViewById(R.id.site_rev);
        // The order list loads asynchronously; exactly one row is expected because only one order
        // was created.
        CenterRun.await("the order", () -> list.getChildCount() == 1);
        assertTrue(CenterRun.screen(site), CenterRun.screen(site).contains("冥想坐垫"));
        click(list.getChildAt(0).findViewById(R.id.start_address));
        Activity address = CenterRun.openNext();
        type(address, R.id.address_name, "李四");
        type(address, R.id.address_province, "浙江省");
        type(address, R.id.address_city, "杭州市");
        type(address, R.id.address_area, "西湖区");
        type(address, R.id.address_detail, "文三路1号");
        // Seven digits are refused with a toast before anything is saved; the eleven-digit number
        // below is accepted and the address screen finishes.
        type(address, R.id.address_phone, "1380000");
        click(address, R.id.address_save);
        assertEquals("请输入正确的手机号", PlayerRun.lastToast());
        type(address, R.id.address_phone, "13800000000");
        click(address, R.id.address_save);
        CenterRun.await("the saved address", address::isFinishing);
        // Checks the server side, not only the screen, so the save must have reached the order.
        assertEquals("李四", TestState.order(token, order).get("consigneeName"));

        SiteActivity again = CenterRun.open(SiteActivity.class);
        RecyclerView filled = again.findViewById(R.id.site_rev);
        // A fresh SiteActivity loads the order again; the wait also requires the userName view,
        // which only the filled-in row has.
        CenterRun.await("the filled order", () -> filled.getChildCount() == 1 && filled.getChildAt(0).findViewById(R.id.userName) != null);
        click(filled.getChildAt(0).findViewById(R.id.show_huo));
        // The expanded row joins name and phone, then province, city and area without spaces, then
        // the street.
        assertTrue(CenterRun.screen(again), CenterRun.screen(again).contains("李四 13800000000 浙江省杭州市西湖区 文三路1号"));
    }

    /**
     * Waits until the reminder list has at least one row and returns the first; the tests rely on
     * that row being the reminder for course 4.
     */
    private static View onlyReminderRow(IsClsRemindActivity remind) {
        RecyclerView list = remind.findViewById(R.id.cls_remingd_rev);
        CenterRun.await("the reminders", () -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void centerReminderSwitchedOnAndTimePicked() throws Exception {
        String token = AppRun.signIn();
        IsClsRemindActivity remind = CenterRun.open(IsClsRemindActivity.class);
        View row = onlyReminderRow(remind);
        assertTrue(CenterRun.screen(remind), CenterRun.screen(remind).contains("瑜伽练习营"));
        click(row.findViewById(R.id.center_switch_btn));
        // The server keeps a reminder as "true@" or "false@" followed by the time, so only the
        // prefix is checked here.
        CenterRun.await("switched on", () -> String.valueOf(TestState.reminder(token, 4)).startsWith("true@"));

        click(row.findViewById(R.id.time_switch_btn));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = CenterRun.findAll(picker, NumberPicker.class);
        // The first wheel is the hour; the second wheel's value 1 is expected to read as minute
        // 30, which the asserted 07:30 fixes.
        wheels.get(0).setValue(7);
        wheels.get(1).setValue(1);
        // The picker's confirm button is found by its label among all buttons in the dialog's view
        // tree.
        for (Button b : CenterRun.findAll(picker, Button.class)) {
            if (b.getText().toString().equals("确定")) {
                click(b);
            }
        }
        assertEquals("07:30", rowText(row, R.id.center_time));
        // The expected server value is built with the same MyCenterActivity.dateToStamp the app
        // uses, so a time of 07:30 compares equal however the stamp is computed.
        String at = "true@" + MyCenterActivity.dateToStamp("07:30:00");
        CenterRun.await("the new time", () -> at.equals(TestState.reminder(token, 4)));
    }

    /**
     * Reads the text of one view inside a list row; the row must contain a TextView with that id.
     */
    private static String rowText(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void centerReminderOffAsksFirstAndNeedsNotifications() {
        String token = AppRun.signIn();
        IsClsRemindActivity remind = CenterRun.open(IsClsRemindActivity.class);
        View row = onlyReminderRow(remind);
        View switchBtn = row.findViewById(R.id.center_switch_btn);
        click(switchBtn);
        CenterRun.await("switched on", () -> String.valueOf(TestState.reminder(token, 4)).startsWith("true@"));
        // Switching off asks; "取消" keeps the reminder on, "确定" turns it off.
        click(switchBtn);
        assertTrue(CenterRun.dialogText().contains("关闭后，将无法收到上课提醒"));
        // The left button cancels, so the switch must still be checked afterwards and the server
        // is left untouched.
        CenterRun.clickDialog(R.id.btn_left);
        assertTrue(((android.widget.Switch) switchBtn).isChecked());
        click(switchBtn);
        // The right button confirms; the switch turns off locally and the server value changes to
        // the "false@" prefix.
        CenterRun.clickDialog(R.id.btn_right);
        assertFalse(((android.widget.Switch) switchBtn).isChecked());
        CenterRun.await("switched off", () -> String.valueOf(TestState.reminder(token, 4)).startsWith("false@"));

        // With the app's notifications off, the switch leads to the notification settings instead.
        NotificationManager nm = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With the app's notifications off, a new reminder screen shows its own in-page notice
        // instead of toggling.
        shadowOf(nm).setNotificationsEnabled(false);
        try {
            IsClsRemindActivity off = CenterRun.open(IsClsRemindActivity.class);
            View offSwitch = onlyReminderRow(off).findViewById(R.id.center_switch_btn);
            click(offSwitch);
            // The click must not turn the switch on while notifications are off, and the server
            // value stays at "false@".
            assertFalse(((android.widget.Switch) offSwitch).isChecked());
            assertEquals(View.VISIBLE, off.findViewById(R.id.dialog_layout).getVisibility());
            click(off, R.id.jump_set);
            // The settings intent is recognised by its action string only.
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", AppRun.nextStarted(1000).getAction());
            assertTrue(TestState.reminder(token, 4).startsWith("false@"));
        } finally {
            // Restores the notification flag even when an assertion above fails.
            shadowOf(nm).setNotificationsEnabled(true);
        }
    }

    @Test
    public void centerMonitorsAndExchangeCodeGiveTheCourse() {
        String token = AppRun.signIn();
        MonitorClassActivity monitors = CenterRun.open(MonitorClassActivity.class);
        CenterRun.await("the monitors", () -> CenterRun.screen(monitors).contains("瑜伽练习营"));
        // Only checks that tapping the course's monitor entry runs without throwing; no assertion
        // follows.
        click(monitors.findViewById(R.id.banzhang_100));

        // Registers a gift code that grants course 2.
        TestState.giftCode("GIFT2024", 2);
        ConvertActivity convert = CenterRun.open(ConvertActivity.class);
        type(convert, R.id.convert_into_text, "GIFT2024");
        click(convert, R.id.come_day);
        // Before redeeming, the app asks the server which course the code gives and shows its name
        // in a confirmation dialog.
        CenterRun.await("the course of the code", () -> CenterRun.dialogText().contains("365冥想年卡"));
        CenterRun.clickDialog(R.id.btn_right);
        CenterRun.await("redeemed", convert::isFinishing);
        // After the confirmation the server must record course 2 as held by the user, and the
        // success screen receives that course id under the channelId extra key.
        assertTrue(TestState.holds(token, 2));
        SuccesActivity success = CenterRun.openNext();
        assertEquals(2, success.getIntent().getIntExtra(success.getString(R.string.channelId), 0));
        click(success, R.id.into_btn);
    }

    @Test
    public void centerExchangeCodeMustBeEightLettersOrDigitsAndUnused() {
        AppRun.signIn();
        ConvertActivity convert = CenterRun.open(ConvertActivity.class);
        // Other characters are dropped as typed, so this is seven long and is not sent.
        type(convert, R.id.convert_into_text, "AB-12CD3");
        // The field drops characters other than letters and digits as they are typed, so the eight
        // typed characters become seven.
        assertEquals("AB12CD3", text(convert, R.id.convert_into_text));
        click(convert, R.id.come_day);
        AppRun.idle(500);
        // A code shorter than eight is not sent; the hint turns red and no dialog opens.
        assertEquals(android.graphics.Color.RED, ((android.widget.TextView) convert.findViewById(R.id.conver_txt)).getCurrentTextColor());
        assertNull(ShadowDialog.getLatestDialog());
        type(convert, R.id.convert_into_text, "AB12CD34");
        click(convert, R.id.come_day);
        // Eight characters pass the local check, but no gift code was registered under this one,
        // so the server refuses it and the screen stays open.
        CenterRun.await("the refusal", () -> PlayerRun.lastToast().equals("兑换码不存在或已被使用"));
        assertFalse(convert.isFinishing());
    }

    @Test
    public void centerInvitationPageBridge() {
        AppRun.signIn();
        // The SDKs the login button starts (the pay page among them).
        ThirdSdkInitUtil.initThirdSdk(AppRun.app());
        Intent intent = new Intent(AppRun.app(), InvitationActivity.class);
        intent.putExtra("invite", "invite");
        InvitationActivity invitation = CenterRun.open(intent);
        WebView web = invitation.findViewById(R.id.invitation_web);
        InvitationActivity.qxmxNativeInteraction page =
                (InvitationActivity.qxmxNativeInteraction) shadowOf(web).getJavascriptInterface("qxmxNativeInteraction");
        // A JSON fragment reused inside the rule message, carrying the share fields the page sends
        // with it.
        String invite = "\"invite\":{\"icon\":\"\",\"url\":\"https://h5-app.example/invite\",\"titleFriend\":\"一起冥想\","
                + "\"titleCircle\":\"一起冥想\",\"descriptionFriend\":\"送你一节课\"}";

        // Bridge calls are made off the main thread, as a WebView makes them, so the page must
        // move any UI work to the main thread itself.
        CenterRun.fromBridgeThread(() -> page.nativeInteraction("{\"action\":\"QXMXACTIVITYRULE\",\"rule\":\"邀请一位好友得一张补学券\"," + invite + "}"));
        assertTrue(CenterRun.dialogText().contains("邀请一位好友得一张补学券"));
        CenterRun.fromBridgeThread(() -> page.nativeInteraction("{\"action\":\"QXMXINVITEPOSTERINFO\",\"data\":{\"channelName\":\"百日冥想课\",\"posterBottomPic\":\"\","
                + "\"recommendation\":\"和我一起冥想\",\"invitePresentId\":\"7\",\"qrcodeDesc\":\"扫码领取\",\"qrcodeUrl\":\"https://h5-app.example/gift?a=1\"}}"));
        AppRun.idle(200);
        // The poster dialog is built after a short idle; the recommendation text proves it used
        // the posted data.
        assertTrue(CenterRun.dialogText(), CenterRun.dialogText().contains("和我一起冥想"));

        // Starts recording WeChat requests before the share so the first recorded request is the
        // one this share sends.
        List<BaseReq> wechat = CenterRun.recordWeChat();
        CenterRun.fromBridgeThread(() -> page.nativeInteraction("{\"action\":\"QXMXINVITESHARE\",\"data\":{\"icon\":\"\",\"url\":\"https://h5-app.example/invite?u=1\","
                + "\"titleFriend\":\"来一起冥想\",\"titleCircle\":\"朋友圈冥想\",\"descriptionFriend\":\"送你一节课\"}}"));
        CenterRun.clickDialog(R.id.wx_share_btn);
        SendMessageToWX.Req share = (SendMessageToWX.Req) wechat.get(0);
        assertEquals("来一起冥想", share.message.title);
        // The friend button sends to a chat session and uses titleFriend, not titleCircle.
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);

        CenterRun.fromBridgeThread(() -> page.nativeInteraction("{\"action\":\"QXMXCOPY\",\"code\":\"INVITE88\"}"));
        ClipboardManager clip = (ClipboardManager) AppRun.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE88", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", PlayerRun.lastToast().trim());

        // The gift purchase page opens; once someone paid, it hands over the friend's code.
        CenterRun.fromBridgeThread(() -> page.nativeInteraction("{\"action\":\"QXMXEXCHANGE\",\"pageKey\":\"qxmx-100\"}"));
        Intent pay = AppRun.nextStarted(1000);
        assertEquals(PayH5Activity.class.getName(), pay.getComponent().getClassName());
        // The pay page is opened with custom params marking the purchase as a gift for a friend.
        assertEquals("{\"sendFriend\":1}", KkbPay.getCustomParams());
        // Calling the pay business callback with the exchange-code action stands in for a finished
        // payment; the app then opens a screen showing the friend's code.
        KkbPay.getBusinessCallback().call("QXMXEXCHANGECODE", "{\"exchangeCode\":\"FRIEND88\",\"channelCode\":1}", null);
        ConvertCodeActivity code = CenterRun.openNext();
        assertEquals("FRIEND88", text(code, R.id.convert_msg));
        click(code, R.id.convet_copy_btn);
        assertEquals("FRIEND88", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void centerAboutUpdateHelpAndServicePages() throws Exception {
        String token = AppRun.signIn();
        AboutActivity about = CenterRun.open(AboutActivity.class);
        // The expected label is built from MyCenterActivity.getAppVersion, the same source the
        // screen uses.
        assertEquals("当前版本号 " + MyCenterActivity.getAppVersion(about), text(about, R.id.varsion_msg));
        click(about, R.id.varsions_text);
        assertEquals("当前已是最新版本", PlayerRun.lastToast());

        // A newer version, as the main tabs take it from the server, is downloaded and installed.
        String version = CenterRun.post(token, "/app/version/1", null);
        Constants.loadUrl = new org.json.JSONObject(version).getJSONObject("data").getString("url");
        Constants.app_varsions = "9.9.0";
        // These static fields are what the main tabs set when the server reports a newer version;
        // with them set the about page offers the update.
        ShowTabActivity.isVarsions = true;
        // Marks external storage as mounted so the download has a place to write.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        try {
            AboutActivity update = CenterRun.open(AboutActivity.class);
            assertEquals("最新版本号 9.9.0", text(update, R.id.varsions_text));
            click(update, R.id.varsions_text);
            // The non-wifi warning only shows on some network states, so it is confirmed only when
            // present.
            if (CenterRun.dialogText().contains("非wifi")) {
                CenterRun.clickDialog(R.id.btn_right);
            }
            CenterRun.await("the download", () -> CenterRun.dialogText().contains("是否立即安装"));
            click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            Intent install = AppRun.nextStarted(1000);
            // The install intent is recognised by the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // Resets the static update flag even when an assertion fails.
            ShowTabActivity.isVarsions = false;
        }
        click(about, R.id.user_zhengci);
        ServiceActivity service = CenterRun.openNext();
        assertEquals("隐私政策", text(service, R.id.make_title));
        // The privacy page's WebView is checked by the last URL it loaded.
        assertEquals("https://h5.app.example/article?articleId=qxmx_privacy",
                shadowOf((WebView) service.findViewById(R.id.service_view)).getLastLoadedUrl());

        HelpActivity help = CenterRun.open(HelpActivity.class);
        assertTrue(shadowOf((WebView) help.findViewById(R.id.help_web)).getLastLoadedUrl().contains("articleId=qxmx_help"));
        // The help page's feedback entry must open the feedback screen.
        click(help, R.id.help_fangui);
        FeedBackActivity feedback = CenterRun.openNext();
        assertTrue(CenterRun.screen(feedback).contains("意见反馈"));
    }
}
