/*
 * Runs the scholarship screens against the test backend with a freshly signed-in user. The first
 * test passes the feedback page once, checks that the "record1" preference then skips it, and
 * submits an application first with the backend unreachable and then reachable. The second test
 * opens the application screen directly for a user with no study days and checks that the
 * ineligible types are refused. The third checks the token appended to the double-scholarship
 * page's URL. tearDown undoes every piece of shared state a test may leave changed.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.syritra.meditation.activity.DoubleBonusActivity;
import com.syritra.meditation.activity.MyCenter.BonusActivity;
import com.syritra.meditation.activity.bonus.BonusWebActivity;
import com.syritra.meditation.activity.bonus.SubmitBursaryActivity;
import com.syritra.meditation.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.TestState;

/** Scholarships: the course feedback page first, then the application. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {

    /**
     * Runs even when a test fails midway: server() points requests back at the live server after
     * backendDown, and removing "record1" makes the feedback page appear again for the next test.
     */
    @After
    public void tearDown() {
        AppRun.server();
        CenterRun.closeAll();
        PreferencesUtils.remove(AppRun.app(), "record1");
    }

    /**
     * The first row's apply button; waiting for at least one child avoids a null row while the
     * list is still loading.
     */
    private static View applyButton(BonusActivity bonus) {
        RecyclerView list = bonus.findViewById(R.id.bonus_rev);
        CenterRun.await("the scholarships", () -> list.getChildCount() > 0);
        return list.getChildAt(0).findViewById(R.id.et_btn);
    }

    private static void choose(SubmitBursaryActivity submit, int position) {
        Spinner types = submit.findViewById(R.id.bonus_sp);
        // A count of 3 means the types have arrived from the backend; the tests treat position 0
        // as the unchosen entry and 1 and 2 as real types.
        CenterRun.await("the types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        types.setSelection(position);
        // The spinner's selection listener fires on the looper, so it runs briefly before the
        // caller checks any dialog.
        AppRun.idle(100);
    }

    @Test
    public void bonusFeedbackPageThenApplication() {
        String token = AppRun.signIn();
        // Gives this user study days for course 101, so the application that follows is eligible,
        // unlike the user in the second test.
        TestState.studiedDays(token, 101, 7);
        BonusActivity bonus = CenterRun.open(BonusActivity.class);
        View apply = applyButton(bonus);
        assertTrue(CenterRun.screen(bonus), CenterRun.screen(bonus).contains("百日冥想课"));
        click(apply);
        // Clearing the log first means only logs from the feedback screen are counted by the
        // assertion below.
        ShadowLog.clear();
        BonusWebActivity feedback = CenterRun.openNext();
        WebView page = feedback.findViewById(R.id.help_web);
        assertEquals(feedback.getIntent().getStringExtra("webUrl"), shadowOf(page).getLastLoadedUrl());
        // The page is set up and loaded once (initData logs the period id each time).
        assertEquals(1, ShadowLog.getLogsForTag("webuserId").size());
        // The page, once filled in, goes on to its landing address.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.learning-site.example/");
        // Leaving for its landing URL closes the feedback screen and opens the application screen
        // in its place.
        assertTrue(feedback.isFinishing());
        SubmitBursaryActivity first = CenterRun.openNext();
        // The default of true makes the assertion fail if the key was never written, so it checks
        // that false was actually stored.
        assertFalse(PreferencesUtils.getBoolean(first, "record1", true));
        click(first, R.id.center_back);

        // Passed once, the feedback page is skipped.
        click(applyButton(bonus));
        SubmitBursaryActivity submit = CenterRun.openNext();
        choose(submit, 1);
        // An application that the network loses is said to be lost, not refused.
        AppRun.backendDown();
        click(submit, R.id.tj_btn);
        CenterRun.clickDialog(R.id.btn_right);
        assertTrue(AppRun.waitUntil(() -> "网络异常".equals(PlayerRun.lastToast()), 5000));
        // A refusal from the server would put "暂未满足" in the dialog; a lost request must not.
        assertFalse(CenterRun.dialogText(), CenterRun.dialogText().contains("暂未满足"));
        assertFalse(submit.isFinishing());
        // Pointing back at the live server is all the retry needs, since the screen stayed open.
        AppRun.server();
        click(submit, R.id.tj_btn);
        CenterRun.clickDialog(R.id.btn_right);
        // The screen closes itself once the submission is accepted.
        CenterRun.await("the application", submit::isFinishing);
        assertEquals("申请成功", PlayerRun.lastToast());
        // A new BonusActivity reloads from the server, so "审核中" proves the application was stored
        // there, not only shown locally.
        BonusActivity again = CenterRun.open(BonusActivity.class);
        CenterRun.await("the new state", () -> CenterRun.screen(again).contains("审核中"));
    }

    @Test
    public void bonusIneligibleTypesCannotBeSubmitted() {
        AppRun.signIn();
        BonusActivity bonus = CenterRun.open(BonusActivity.class);
        click(applyButton(bonus));
        // The apply tap starts the feedback screen, but only its userId and num extras are reused
        // to open the application screen directly and skip that page.
        Intent web = AppRun.nextStarted(1000);
        Intent apply = new Intent(AppRun.app(), SubmitBursaryActivity.class);
        apply.putExtra("userId", web.getIntExtra("userId", 0));
        apply.putExtra("num", web.getIntExtra("num", 0));
        SubmitBursaryActivity submit = CenterRun.open(apply);
        // Nothing chosen yet.
        click(submit, R.id.tj_btn);
        assertEquals("请选择", PlayerRun.lastToast());
        // Seven days of study are missing; the upgrade type needs a paid course.
        for (int type = 1; type <= 2; type++) {
            choose(submit, type);
            assertTrue(CenterRun.dialogText().contains("您暂未满足该奖学金的申请条件"));
            CenterRun.clickDialog(R.id.btn_confirm);
            click(submit, R.id.tj_btn);
            assertTrue(CenterRun.dialogText().contains("无法申请该奖学金"));
            assertFalse(CenterRun.dialogText().contains("确定申请"));
            CenterRun.clickDialog(R.id.btn_confirm);
        }
        assertFalse(submit.isFinishing());
    }

    @Test
    public void bonusDoublePageOpensWithTheToken() {
        AppRun.signIn();
        Intent intent = new Intent(AppRun.app(), DoubleBonusActivity.class);
        intent.putExtra("url", "https://h5.app.example/scholarship");
        DoubleBonusActivity page = CenterRun.open(intent);
        assertEquals("双倍奖学金", CenterRun.text(page, R.id.head_title));
        WebView web = CenterRun.findAll(page.findViewById(R.id.web_view), WebView.class).get(0);
        // The page's URL gets the session token appended as a query parameter.
        assertEquals("https://h5.app.example/scholarship?token=" + Constants.APP_TOKEN, shadowOf(web).getLastLoadedUrl());
    }
}
