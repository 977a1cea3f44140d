/*
 * Plays a one-lesson album in PlayerActivity to its end and checks what follows: lesson 210 goes
 * straight to InCardActivity with no note layout, while lesson 201 shows the note layout and waits
 * for upload credentials. For lesson 201, an image is picked and a note typed. The test then reads
 * the CardDataBean from the card intent and opens the card page. Finally it polls the backend's
 * study-note list until the note and the uploaded image show up there. Sign-in, network and the
 * service binder must be in place before `start`, because `setup()` runs the activity, which binds
 * `MusicService` at once.
 */
package com.syritra.meditation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syritra.meditation.activity.InCardActivity;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.entry.CardDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The study note with an image, from the audio player to the clock-in card, and its
 * 16-character rule; a lesson that asks for no note goes straight to the card.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerNoteTest {

    @Test
    public void PlayerLessonWithoutNoteGoesStraightToClockInCard() {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        PlayerRun.bindMusicService();
        // One music item makes `lessonIntent` set `playOne` to true, so the lesson ends after this
        // single track.
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class,
                PlayerRun.lessonIntent(210, Arrays.asList(PlayerRun.music(210, 0))));
        Intent card = AppRun.nextStarted(10000);
        assertEquals("the end opens the card", InCardActivity.class.getName(), card.getComponent().getClassName());
        // The card was started without the note layout ever becoming visible.
        assertFalse("no note is asked", PlayerRun.shown(c.get(), R.id.note_layout));
        // Tearing the activity down ends its lifecycle within the test, so its binding and
        // callbacks do not outlive it.
        c.pause().stop().destroy();
    }

    @Test
    public void PlayerNoteWithImageReachesClockInCard() throws Exception {
        AppRun.signIn();
        PlayerRun.network(ConnectivityManager.TYPE_WIFI);
        // Storage and camera are granted before the tap, so nothing but the picker is started by
        // `add_img`.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PlayerRun.bindMusicService();
        ActivityController<PlayerActivity> c = PlayerRun.start(PlayerActivity.class,
                PlayerRun.lessonIntent(201, Arrays.asList(PlayerRun.music(201, 0))));
        PlayerActivity pa = c.get();
        // At the end the lesson asks for its note and fetches the upload credentials.
        assertTrue(AppRun.waitUntil(() -> PlayerRun.shown(pa, R.id.note_layout)
                && ReflectionHelpers.getField(pa, "keyId") != null, 10000));

        PlayerRun.click(pa, R.id.add_img);
        // The result below has to be delivered against this same intent, or the activity would not
        // match it to its request.
        Intent picker = shadowOf(pa).getNextStartedActivityForResult().intent;
        File image = new File(AppRun.app().getFilesDir(), "note.png");
        // The bytes are kept so the uploaded file can be compared with them byte for byte at the
        // end.
        byte[] png = Files.readAllBytes(new File("stubs/server/media/cover.png").toPath());
        Files.write(image.toPath(), png);
        LocalMedia picked = new LocalMedia();
        picked.setPath(image.getPath());
        picked.setRealPath(image.getPath());
        // `putIntentResult` packs the picked list the way the picker returns it; path and real
        // path both point to the copied file.
        shadowOf(pa).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        assertTrue(PlayerRun.shown(pa, R.id.add_img));
        // Dropping the picker from the started list means the next `getNextStartedActivity` sees
        // only what the submit button starts, or null.
        shadowOf(AppRun.app()).clearNextStartedActivities();

        EditText text = pa.findViewById(R.id.add_text);
        // This text has 15 characters, one short of the rule, so submitting shows the toast and
        // starts nothing.
        text.setText("今天的呼吸练习让我平静了下来呀");
        PlayerRun.click(pa, R.id.img_btn);
        assertEquals("为达到学习效果，要15字以上哦～", PlayerRun.lastToast());
        assertNull("15 characters are not enough", shadowOf(AppRun.app()).getNextStartedActivity());
        // Adding the full-width "！" makes 16 characters, enough to pass.
        String note = "今天的呼吸练习让我平静了下来呀！";
        text.setText(note);
        PlayerRun.click(pa, R.id.img_btn);
        Intent card = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(InCardActivity.class.getName(), card.getComponent().getClassName());
        // The extra's key is a string resource, so it is read through `getString` and not as a
        // literal.
        CardDataBean data = (CardDataBean) card.getSerializableExtra(AppRun.app().getString(R.string.cardData));
        assertEquals(note, data.getNoteText());
        assertFalse("a 365 lesson is not an interest course", data.isInterest());
        c.pause().stop().destroy();

        // The card page runs on its own after the player is gone, and it is the one that posts the
        // note.
        AppRun.launch(card);
        assertTrue("the clock-in page hands the note to the server", AppRun.waitUntil(() ->
                CenterRun.post(Constants.APP_TOKEN, "/study-note/list?pageNum=1&pageSize=10", null).contains(note), 10000));
        String list = CenterRun.post(Constants.APP_TOKEN, "/study-note/list?pageNum=1&pageSize=10", null);
        // The list must hold the exact address the card data carries, as a JSON `notePic` field.
        assertTrue(list.contains("\"notePic\":\"" + data.getImgPath() + "\""));
        // Opening the stored address proves the image is reachable, and its bytes must equal the
        // PNG written earlier.
        try (InputStream uploaded = new URL(data.getImgPath()).openStream()) {
            assertArrayEquals("the image was uploaded", png, uploaded.readAllBytes());
        }
    }
}
