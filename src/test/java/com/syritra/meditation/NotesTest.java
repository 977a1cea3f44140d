/*
 * Tests the user's own notes, a lesson's featured notes and the liked-lesson tabs against the
 * running test backend. Notes are created by posting "/finish-study" through CenterRun.post, each
 * with a numbered text, so paging can be checked by the text of the list's last row.
 * CenterRun.open starts the screens, CenterRun.await polls a condition, and tearDown closes every
 * screen CenterRun opened after each test. The liked tabs are read through the MyLikeFragment
 * whose type equals the tab index plus one.
 */
package com.syritra.meditation;

import static com.syritra.meditation.CenterRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syritra.meditation.activity.MyCenter.MyLikeClsActivity;
import com.syritra.meditation.activity.MyCenter.StudyNoteActivity;
import com.syritra.meditation.activity.MyCenter.TopNoteActivity;
import com.syritra.meditation.fragment.MyLikeFragment;
import com.syritra.meditation.utils.ShareCardDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

/** The user's notes, a lesson's featured notes (thumbs, share card) and liked lessons. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @After
    public void tearDown() {
        // Closing every screen CenterRun opened keeps one test's activities from affecting the
        // next.
        CenterRun.closeAll();
    }

    /** The user finishes the lesson n times, writing "<prefix>1" to "<prefix>n". */
    private static void writeNotes(String token, int lesson, String prefix, int n) {
        // The notes are written in order 1 to n, so the newest carries prefix plus n and shows
        // first.
        for (int i = 1; i <= n; i++) {
            // The body is built by concatenation, so the prefix must not hold a quote or
            // backslash; the callers pass digits, Chinese text and "-".
            CenterRun.post(token, "/finish-study", "{\"subEditionId\":" + lesson + ",\"noteText\":\"" + prefix + i + "\"}");
        }
    }

    /** Scrolls to the end of the list, which loads the next page, until the last row shows the text. */
    private static void scrollUntilLast(RecyclerView list, String text) {
        // await re-runs the lambda until it holds, and each pass scrolls again, so every page load
        // is followed.
        CenterRun.await("the row " + text, () -> {
            // A 100000 px scroll reaches the bottom in one step for these lists.
            list.scrollBy(0, 100000);
            // The last attached child is the bottom row after the scroll; an empty list gives null
            // and the check fails for that pass.
            View last = list.getChildAt(list.getChildCount() - 1);
            return last != null && text.equals(((TextView) last.findViewById(R.id.item_msg)).getText().toString());
        });
    }

    @Test
    public void notesOfTheUserPageIn() {
        String token = AppRun.signIn();
        // The random number from 0 to 99999 in the tag keeps these notes apart from notes other
        // runs left on the server.
        String tag = "笔记" + new Random().nextInt(100000) + "-";
        // 21 notes on lesson 101 fill the three pages.
        writeNotes(token, 101, tag, 21);
        StudyNoteActivity notes = CenterRun.open(StudyNoteActivity.class);
        RecyclerView list = notes.findViewById(R.id.rev);
        CenterRun.await("the first page", () -> list.getChildCount() > 0);
        // The newest note, tag plus 21, must head the first page.
        assertEquals(tag + 21, ((TextView) list.getChildAt(0).findViewById(R.id.item_msg)).getText().toString());
        // Pages 2 and 3 of three; a further pull finds nothing more and keeps the list.
        scrollUntilLast(list, tag + 1);
        // All 21 notes are loaded once the last row shows tag plus 1.
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        // The pause lets the extra load finish before the check.
        AppRun.idle(1500);
        // not_work stays GONE when the further pull finds nothing.
        assertEquals(View.GONE, notes.findViewById(R.id.not_work).getVisibility());
    }

    @Test
    public void notesFeaturedOfALessonThumbShareAndPages() {
        String token = AppRun.signIn();
        String tag = "精选" + new Random().nextInt(100000) + "-";
        // 12 notes on lesson 434 make more than one page.
        writeNotes(token, 434, tag, 12);
        Intent intent = new Intent(AppRun.app(), TopNoteActivity.class);
        intent.putExtra("channelId", 4);
        intent.putExtra("hourId", 434);
        // The extras use literal keys, unlike the resource keys of the other screens.
        intent.putExtra("title_name", "放松休息");
        TopNoteActivity top = CenterRun.open(intent);
        RecyclerView list = top.findViewById(R.id.rev);
        // The newest note is child 1, not 0, so at least two children must be laid out.
        CenterRun.await("the notes", () -> list.getChildCount() > 1);
        View newest = list.getChildAt(1);
        assertEquals(tag + 12, ((TextView) newest.findViewById(R.id.item_msg)).getText().toString());
        // One thumb must raise the count of a fresh note to "1".
        click(newest.findViewById(R.id.praise_btn));
        assertEquals("1", ((TextView) newest.findViewById(R.id.praise_num)).getText().toString());
        click(newest.findViewById(R.id.share_btn));
        // The share card is a ShareCardDialog and must contain the note's text.
        CenterRun.await("the share card", () -> ShadowDialog.getLatestDialog() instanceof ShareCardDialog);
        assertTrue(CenterRun.dialogText(), CenterRun.dialogText().contains(tag + 12));
        // The later page redraws the list, and the thumb stays.
        scrollUntilLast(list, tag + 1);
        list.scrollToPosition(0);
        // After scrolling back up, child 1 must again be the newest note, still showing one thumb.
        CenterRun.await("the thumbed row redrawn", () -> list.getChildCount() > 1
                && (tag + 12).equals(((TextView) list.getChildAt(1).findViewById(R.id.item_msg)).getText().toString())
                && ((TextView) list.getChildAt(1).findViewById(R.id.praise_num)).getText().toString().equals("1"));

        // The thumb was kept: a new visit shows it, and the later page joins the list.
        CenterRun.await("the thumb kept", () -> CenterRun.post(token, "/star-note-list?hourId=434", null).contains("\"hasThumbUp\":1"));
        // A second TopNoteActivity opens with the same intent while the first stays open.
        TopNoteActivity again = CenterRun.open(intent);
        RecyclerView list2 = again.findViewById(R.id.rev);
        CenterRun.await("the notes again", () -> list2.getChildCount() > 1
                && ((TextView) list2.getChildAt(1).findViewById(R.id.praise_num)).getText().toString().equals("1"));
        scrollUntilLast(list2, tag + 1);
        // The screen's own back button sets a result with isNoteEnd true.
        click(again, R.id.center_back);
        assertTrue(shadowOfResult(again).getBooleanExtra("isNoteEnd", false));
        // The system back button gives the player the same result.
        top.onBackPressed();
        assertTrue(shadowOfResult(top).getBooleanExtra("isNoteEnd", false));
    }

    private static Intent shadowOfResult(TopNoteActivity activity) {
        // Robolectric's shadow keeps the result intent set by setResult.
        return org.robolectric.Shadows.shadowOf(activity).getResultIntent();
    }

    @Test
    public void notesLikedLessonsInTwoTabs() {
        String token = AppRun.signIn();
        // One audio lesson and one video lesson are liked, one for each tab.
        CenterRun.post(token, "/course/101/like", "{\"isLike\":true}");
        CenterRun.post(token, "/interest/course/411/like", "{\"isLike\":true}");
        MyLikeClsActivity likes = CenterRun.open(MyLikeClsActivity.class);
        // isLikePager is a static flag the screen sets; it must be true once the screen is open.
        assertTrue(MyLikeClsActivity.isLikePager);
        ((ViewPager) likes.findViewById(R.id.tab_pager)).setCurrentItem(1);
        // Both tabs' lists must load; page 1 is made current so its fragment has a view.
        CenterRun.await("both tabs", () -> tab(likes, 0).contains("第1天 觉察呼吸") && tab(likes, 1).contains("晨间唤醒"));
        // Each lesson shows only in its own tab.
        assertFalse(tab(likes, 0).contains("晨间唤醒"));
        assertFalse(tab(likes, 1).contains("第1天 觉察呼吸"));

        // A screen that the system recreates (turned, or restored) keeps each tab's lessons.
        ActivityController<MyLikeClsActivity> c = Robolectric.buildActivity(MyLikeClsActivity.class).setup();
        ((ViewPager) c.get().findViewById(R.id.tab_pager)).setCurrentItem(1);
        // recreate runs the system's tear-down and rebuild, so each tab must load its lessons
        // again.
        c.recreate();
        MyLikeClsActivity again = c.get();
        CenterRun.await("both tabs recreated", () -> tab(again, 0).contains("第1天 觉察呼吸") && tab(again, 1).contains("晨间唤醒"));
        // With its one like taken back, the audio tab shows its empty text on return.
        CenterRun.post(token, "/course/101/like", "{\"isLike\":false}");
        // pause then resume stands for leaving and returning, which must reload the tab.
        c.pause().resume();
        // The audio tab must show no_text and drop its only lesson.
        CenterRun.await("the empty text", () -> tabView(again, 0).findViewById(R.id.no_text).getVisibility() == View.VISIBLE
                && !tab(again, 0).contains("第1天 觉察呼吸"));
        c.pause().stop().destroy();
    }

    /** A first page lost on the network: pulling up the empty tab loads it. */
    @Test
    public void notesLikedLessonsPulledInAfterALostFirstPage() {
        String token = AppRun.signIn();
        CenterRun.post(token, "/course/101/like", "{\"isLike\":true}");
        // With the backend down, the first page fails to load.
        AppRun.backendDown();
        MyLikeClsActivity likes = CenterRun.open(MyLikeClsActivity.class);
        AppRun.idle(1000);
        // The server is back before the pull, so the next load can succeed.
        AppRun.server();
        View pull = tabView(likes, 0).findViewById(R.id.smart_refriesh);
        long now = SystemClock.uptimeMillis();
        // The gesture drags from y 1000 to y 0 over 150 ms, a 1000 px upward pull, which starts
        // the load.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, 0, 0));
        // The liked lesson must appear after the pull.
        CenterRun.await("the liked lesson", () -> tab(likes, 0).contains("第1天 觉察呼吸"));
    }

    /** The texts of the tab's list (0 audio lessons, 1 video lessons). */
    private static String tab(MyLikeClsActivity likes, int index) {
        // A tab whose fragment has no view yet reads as "".
        View view = tabView(likes, index);
        return view == null ? "" : String.join(" ", AppRun.texts(view));
    }

    private static View tabView(MyLikeClsActivity likes, int index) {
        for (androidx.fragment.app.Fragment f : likes.getSupportFragmentManager().getFragments()) {
            // Tab 0 maps to type 1 and tab 1 to type 2; fragments without a view are skipped.
            if (f instanceof MyLikeFragment && ((MyLikeFragment) f).type == index + 1 && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }
}
