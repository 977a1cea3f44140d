package com.syritra.meditation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.utils.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the player tests: the playback service, the network type and the backend's state. */
final class PlayerRun {

    private PlayerRun() {
    }

    /** Creates MusicService and hands its binder to the next bindService, as the system does for PlayerActivity. */
    static MusicService bindMusicService() {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(AppRun.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppRun.app(), MusicService.class), service.onBind(new Intent()));
        return service;
    }

    static SimpleExoPlayer player(MusicService service) {
        return ReflectionHelpers.getField(service, "player");
    }

    /** The address of what the player was given, or "" before it has one. */
    static String playing(MusicService service) {
        SimpleExoPlayer p = player(service);
        return p == null || p.getCurrentMediaItem() == null ? "" : p.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** The device is online through Wi-Fi (type 1) or mobile data (type 0). */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** A tap, then the main looper runs (ButterKnife's click guard is re-enabled by a posted runnable). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRun.idle(0);
    }

    /** The text of the latest toast, plain or with a custom view. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        if (toast.getView() != null) {
            return String.join(" ", AppRun.texts(toast.getView()));
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user finished a lesson today (through the backend, as the clock-in page reports it). */
    static void studiedToday(int lessonId) {
        CenterRun.post(Constants.APP_TOKEN, "/finish-study", "{\"subEditionId\":" + lessonId + "}");
    }

    /** The intent ClsTimeActivity builds for a lesson of a 365 album; list holds the album's lessons. */
    static Intent lessonIntent(int lessonId, List<MusicListBean> list) {
        Intent intent = new Intent(AppRun.app(), PlayerActivity.class);
        intent.putExtra("playOne", list.size() == 1);
        intent.putExtra("channelId", 2);
        intent.putExtra("musicList", new ArrayList<>(list));
        intent.putExtra("albumName", "album");
        intent.putExtra("albumNameSo", "lesson " + lessonId);
        intent.putExtra("playurl", lessonId);
        return intent;
    }

    static MusicListBean music(int lessonId, int num) {
        MusicListBean m = new MusicListBean();
        m.setMusicUrl(lessonId);
        m.setMusicName("lesson " + lessonId);
        m.setNum(num);
        return m;
    }
}
