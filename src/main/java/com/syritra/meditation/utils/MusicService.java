/*
 * Plays audio with an ExoPlayer inside an Android service and gives bound clients a Binder whose
 * methods forward to the service. play sends the URL through the app's HTTP caching proxy and
 * prepares the player. It then starts a once-per-second timer that posts duration and position to
 * PlayerActivity's handler, and puts the service in the foreground with a custom notification.
 * Audio-focus loss and incoming calls pause playback, and each resumes it only if it did the
 * pausing itself. onDestroy releases the listeners, focus, timer and player, and play rebuilds
 * them when it finds player null.
 */
package com.syritra.meditation.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;

import androidx.core.app.NotificationCompat;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.syritra.meditation.Constants;
import com.syritra.meditation.MeditationInterface;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.app.App;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.mvp.model.message.Play_Msg;
import com.syritra.meditation.net.JPReceiver;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放服务
 */
public class MusicService extends Service implements CacheListener {

    //通知栏按钮广播
    public static final String NOTIFY_PREVIOUS = "pure_music.kunminx.previous";
    /**
     * These actions are paired with setPackage(getPackageName()) in setListeners, so the
     * notification broadcasts stay inside this app.
     */
    public static final String NOTIFY_CLOSE = "pure_music.kunminx.close";
    public static final String NOTIFY_PAUSE = "pure_music.kunminx.pause";
    public static final String NOTIFY_PLAY = "pure_music.kunminx.play";
    public static final String NOTIFY_NEXT = "pure_music.kunminx.next";
    /**
     * Used both as the channel id created in initChannel and as the id the notification builder is
     * given on every API level.
     */
    public static final String CHANNEL_ID_STRING = "service_music";
    /**
     * Set in onCreate and returned by getInstance; the track-end handler passes it to
     * JPReceiver.isAppForeground.
     */
    private static MusicService instance;
    public static int finishStu=0;
    /**
     * Set true on STATE_READY and false when a track end is reported, so one end is reported once;
     * an extra STATE_ENDED with no READY in between seeks to 0 instead.
     */
    public static boolean endFlag = true;
    public static boolean stdOnly;
    //是否暂停
    private boolean isChangeToPause = false;
    /**
     * Null after onDestroy; play then builds a new one through initPlayer, and the other methods
     * check for null first.
     */
    private SimpleExoPlayer player;
    /**
     * 音频管理
     */
    private AudioManager ams = null;
    private PlayerView playerView;
    private NotificationManager notificationManager;
    /**
     * True only when a ringing call paused playback that was active; the idle call state resumes
     * playback just in that case.
     */
    private boolean netPlayflag = false;

    public static boolean once = true;

    private static boolean flag = true;
    public static boolean singleCycle;
    public static boolean onlySong;
    public static boolean listCycle;

    /**
     * Copied from play's argument; the timer treats 0 as the cue to call postFinishStudy.
     */
    private int min = 0;
    /**
     * Created by addTimer only while null; onDestroy cancels it and sets it to null, so the next
     * play starts a fresh one.
     */
    private Timer timer;
    private long bufferNum = 3000;
    /**
     * 计时器计数
     */
    public int num;
    //记录电话状态
    private MyListener listener;
    private TelephonyManager tm;
    /**
     * Set through OnBufferingUpdateplayer; the timer fills its secondary progress to the duration
     * after the third tick, and finish resets it to 0.
     */
    public  SeekBar seekBar;
    RemoteViews remoteViews = null;
    /**
     * Non-null marks that the media button receiver and remote control client are registered with
     * the AudioManager.
     */
    private RemoteControlClient remoteControlClient;


    private String clsName;
    /**
     * not_title and not_Msg are filled by getPlayMsg and shown the next time updateNotification
     * runs.
     */
    private String not_title;
    private String not_Msg;
    private String not_Pic;
    private Bitmap not_icon;

    private boolean jumpFlag = true;
    // Last time notification was posted
    private long mNotificationPostTime = 0;
    /**
     * Null until initNotificationBar first runs, and updateNotification does nothing while it is
     * null.
     */
    private RemoteViews expandedView = null;
    private NotificationCompat.Builder mNotificationBuilder;
    NotificationCompat.Builder builder;
    // The build ID for the notification.
    private final int NOTIFICATION_ID = 291;
    private Notification mNotification;
    NotificationManager manager;
    /**
     * Starts true and is cleared by postFinishStudy, so the timer calls that method at most once
     * per service instance.
     */
    public boolean studyflag = true;
    Bitmap bitmap=null;

    /**
     * onBind returns a new instance each time, but every instance forwards to the same service, so
     * all clients share one player and its state.
     */
    class MusicControl extends Binder implements MusicInterface {

        @Override
        public void play(String filepath, int min, AVLoadingIndicatorView loadingView, ImageView imageView, PlayerActivity activity) {

            MusicService.this.play(filepath, min, loadingView, imageView, activity);
        }

        @Override
        public void pausePlay() {
            MusicService.this.pausePlay();
        }

        @Override
        public void continuePlay() {
            MusicService.this.continuePlay();
        }

        @Override
        public void startPlay() {
            MusicService.this.startPlay();
        }

        @Override
        public void stopPlay() {
            // Runs the teardown in onDestroy directly without stopping the service; a later play
            // finds player null and rebuilds the player and its registrations.
            MusicService.this.onDestroy();
        }


        @Override
        public void seekTo(int seek) {
            MusicService.this.seekTo(seek);
        }

        @Override
        public boolean isPlayer() {
            return MusicService.this.isplayer();
        }

        @Override
        public void OnBufferingUpdateplayer(SeekBar seekBar) {
            MusicService.this.OnBufferingUpdateplayer(seekBar);
        }

        @Override
        public void finish(ImageView imageView) {
            MusicService.this.finish(imageView);
        }

        @Override
        public long getMax() {
            // Returns 1 rather than 0 when there is no player.
            return MusicService.this.getgetDuration();
        }

        @Override
        public long proGress() {
            return MusicService.this.getCurrentPosition();
        }

        @Override
        public void prepareFinish(SeekBar seekBar) {
            MusicService.this.prepareFinish(seekBar);
        }

        @Override
        public void Error() {
            MusicService.this.Error();
        }

        @Override
        public void Prepared(ImageView imageView) {
        }

        @Override
        public void setAnInterface(MeditationInterface anInterface) {
            Log.e("setAnInterface", "2");
            MusicService.this.setAnInterface(anInterface);
        }

        @Override
        public void setVolume() {

        }
    }

    MeditationInterface anInterface;

    /**
     * The ended-state handler added by finish calls this object without a null check, so it has to
     * be set before a track ends.
     */
    public void setAnInterface(MeditationInterface anInterface) {

        this.anInterface = anInterface;
    }



    /**
     * Every focus change other than AUDIOFOCUS_GAIN counts as a loss. isChangeToPause makes a gain
     * resume only playback this listener paused: if the user had paused already, isplayer is false
     * on loss, the flag stays false, and the gain leaves playback paused.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            Log.e("myServicestut", "playResume()" + isChangeToPause + focusChange);

            // 重新获得焦点时恢复播放，其余情况失去焦点则暂停
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if (isChangeToPause) {
                    isChangeToPause = false;
                    continuePlay();
                    Log.e("myService", "playResume()" + focusChange);
                }

            } else {
                if (isplayer()) {
                    isChangeToPause = true;
                    pausePlay();
                    Log.e("myService", "playPause()" + focusChange);
                }

            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh Binder per bind; state lives in the service, not in the Binder.
        return new MusicControl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ams is set later by initAudio, and retrievePlaybackAction and onDestroy both use it, so
        // initAudio must run before either.
        initPlayer();
        stdOnly = false;
        EventBus.getDefault().register(this);
        tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        listener = new MyListener();
        // Call-state callbacks go to MyListener until onDestroy switches them to LISTEN_NONE.
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        initAudio();
    }

    private void initPlayer() {

        // The PlayerView is built from the application context and holds the player, but it is
        // never added to a window here.
        playerView = new PlayerView(getApplicationContext());
        player = ExoPlayerFactory.newSimpleInstance(getApplicationContext());
        playerView.setPlayer(player);
    }

    /**
     * 初始化通知栏并切换为前台服务
     */
    public void initNotificationBar() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        expandedView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.play_not_show);
        Intent intent = new Intent();
        Uri uri = Uri.parse("meditation://com.syritra.meditation/comeFrontDesk");
        intent.setData(uri);
        // The content intent targets the meditation deep-link URI rather than a component.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // Set only on the first call, so later rebuilds keep the first post time.
        if (mNotificationPostTime == 0) {
            mNotificationPostTime = System.currentTimeMillis();
        }
        // Fills the remote views before this call's builder is created; on the first call
        // mNotificationBuilder is still null, so the repost step inside is skipped.
        updateNotification();
        // Attaches the play and pause PendingIntents to the same RemoteViews that the builder
        // below uses as its custom content.
        setListeners(expandedView);
        mNotificationBuilder = new NotificationCompat.Builder(getApplicationContext(), initChannel())
                .setSmallIcon(R.drawable.app_log)
                .setCustomContentView(expandedView)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(contentIntent)
                .setContentTitle("正在播放...")
                .setContentText(not_title);
        mNotification = mNotificationBuilder.build();
        // Marks the notification ongoing on top of the foreground start.
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Registers the media button receiver only on the first call; later calls only reset the
        // transport flags.
        retrievePlaybackAction();
        // Id 5 is the same id updateNotification uses, so each repost replaces this notification
        // instead of adding one.
        startForeground(5, mNotification);
    }

    /**
     * Updates the notification.
     */
    public void updateNotification() {
        if (expandedView != null) {
            // Update the buttons
            expandedView.setViewVisibility(R.id.not_stop, isplayer() ? View.GONE : View.VISIBLE);
            expandedView.setViewVisibility(R.id.not_play, isplayer() ? View.VISIBLE : View.GONE);

            // Update the text
            expandedView.setTextViewText(R.id.not_title, not_title);
            expandedView.setTextViewText(R.id.not_msg, not_Msg);

            ImageLoaderManager.getBotmap(this, not_Pic, bitmap -> {
                expandedView.setImageViewBitmap(R.id.not_icon, bitmap);
                mNotification = mNotificationBuilder.build();
                startForeground(5, mNotification);
            });

            // Update the notification
            if (mNotificationBuilder != null) {
                mNotification = mNotificationBuilder.build();
                startForeground(5, mNotification);
            }
        }
    }

    /**
     * Needs notificationManager to be set first, which initNotificationBar does before calling it.
     * The id is returned below API 26 as well, so the builder call is the same on every version.
     */
    public String initChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "清新冥想";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, name, NotificationManager.IMPORTANCE_MAX);
            channel.setDescription("通知栏播放控制");
            // No sound, light or vibration, since updateNotification reposts on every play, pause
            // and resume.
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
        return CHANNEL_ID_STRING;
    }


    /**
     * Returns the most recently created service, or null before onCreate has run.
     */
    public static MusicService getInstance() {
        return instance;
    }

    /**
     * The three PendingIntents share request code 0 but differ by action, so they do not overwrite
     * each other. not_stop, shown while paused, sends NOTIFY_PLAY; not_play, shown while playing,
     * sends NOTIFY_PAUSE.
     */
    public void setListeners(RemoteViews view) {
        try {
            Intent preIntent = new Intent(NOTIFY_PREVIOUS).setPackage(getPackageName());
            PendingIntent pendingPreIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, preIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent stopIntent = new Intent(NOTIFY_PLAY).setPackage(getPackageName());
            PendingIntent pendingCloseIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.not_stop, pendingCloseIntent);

            Intent playIntent = new Intent(NOTIFY_PAUSE).setPackage(getPackageName());
            PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.not_play, pendingPlayIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void retrievePlaybackAction() {
        // The same ComponentName is rebuilt in onDestroy to unregister the receiver.
        final ComponentName name = new ComponentName(this, PlayerReceiver.class.getName());
        try {
            // Registers the media button receiver and client once until onDestroy (also run by
            // stopPlay) unregisters them; the transport flags are reset on every call.
            if (remoteControlClient == null) {
                ams.registerMediaButtonEventReceiver(name);
                final Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(name);
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);
                remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                ams.registerRemoteControlClient(remoteControlClient);
            }
            remoteControlClient.setTransportControlFlags(
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                            RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                            RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                            RemoteControlClient.FLAG_KEY_MEDIA_STOP |
                            RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                            RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
        } catch (Exception e) {
            Log.e("tmessages", e.toString());
        }
    }

    /**
     * 写入通知栏信息
     *
     * @param msg
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPlayMsg(Play_Msg msg) {
        // Runs on the main thread and only stores the strings; they appear at the next
        // updateNotification, from play, pause or resume.
        not_title = msg.getTitle();
        not_Msg = msg.getMsg();
        Log.e("not_show", msg.toString());
    }


    /**
     * 初始化AudioManager对象
     */
    private void initAudio() {
        // Must run before retrievePlaybackAction and onDestroy, which both use ams.
        ams = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 获取当前语音模式
        int curentMode = ams.getMode();

        // Focus is requested at service creation, and again by play after stopPlay, as a permanent
        // gain on STREAM_SYSTEM.
        ams.requestAudioFocus(mAudioFocusListener
                , AudioManager.STREAM_SYSTEM, AudioManager.AUDIOFOCUS_GAIN);
    }


    @Override
    public void onDestroy() {
        // onDestroy clears remoteControlClient, timer and player to null, so
        // retrievePlaybackAction registers again, addTimer makes a new timer and play rebuilds the
        // player.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        App.getProxy().unregisterCacheListener(this);
        tm.listen(listener, PhoneStateListener.LISTEN_NONE);
        ams.abandonAudioFocus(mAudioFocusListener);
        if (remoteControlClient != null) {
            ams.unregisterRemoteControlClient(remoteControlClient);
            ams.unregisterMediaButtonEventReceiver(new ComponentName(this, PlayerReceiver.class.getName()));
            remoteControlClient = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        if (player != null) {
            player.stop();
            player.release();
        }
        player = null;
        timer = null;
    }


    /**
     * filepath is turned into the caching proxy's URL, so playback goes through the proxy. A null
     * player, after onDestroy, brings back the player, EventBus registration, call listener and
     * audio focus before the source is prepared.
     */
    public void play(String filepath, int min, final AVLoadingIndicatorView loadingView, final ImageView imageView, final PlayerActivity activity) {

        HttpProxyCacheServer proxy = App.getProxy();
        String proxyUrl = proxy.getProxyUrl(filepath);

        stdOnly = false;
        // Saved for the timer, which checks it for 0 on every tick.
        this.min = min;
        if (player == null) {
            initPlayer();
            // Registrations dropped by onDestroy are restored here.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            ams.requestAudioFocus(mAudioFocusListener
                    , AudioManager.STREAM_SYSTEM, AudioManager.AUDIOFOCUS_GAIN);
        }
        MediaSource mediaSource = new ExoPlayerMediaSourceBuilder(MusicService.this, proxyUrl)
                .getMediaSource(false);
        // Preparing a new source replaces whatever the player had loaded before.
        player.prepare(mediaSource);
        // Unregistering first and then registering for proxyUrl keeps this service listening to
        // the current URL only.
        proxy.unregisterCacheListener(this);
        proxy.registerCacheListener(this, proxyUrl);
        BaseAtivity.getWindowOnclick(activity, true);
        if (player != null) {
            player.setPlayWhenReady(true);
            Constants.PLAYING_ING = true;
            loadingView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.play_start);
            // addTimer does nothing if a timer already runs, so repeated play calls share one
            // timer; initNotificationBar rebuilds and reposts the notification on every call.
            addTimer();
            initNotificationBar();
        }
    }


    public void pausePlay() {
        // The first updateNotification below still sees the playing state; only the second, after
        // setPlayWhenReady(false), shows the paused buttons.
        flag = false;
        if (player != null) {
            updateNotification();
            player.setPlayWhenReady(false);
            updateNotification();
        }
    }


    public void continuePlay() {
        flag = true;
        if (player != null) {
            player.setPlayWhenReady(true);
            updateNotification();
        }
    }

    /**
     * Reflects playWhenReady, so it is true while buffering or ended with play requested, and
     * false when there is no player.
     */
    public boolean isplayer() {
        if (player == null) {
            return false;
        }
        return player.getPlayWhenReady();
    }

    public void OnBufferingUpdateplayer(SeekBar seekBar1) {
        // Stored for the timer thread and for finish.
        seekBar = seekBar1;
    }

    public void prepareFinish(SeekBar seekBar) {

    }

    public void Error() {
    }

    /**
     * Added by finish and removed on its next call, so at most one such listener sits on the
     * current player.
     */
    private Player.EventListener endListener;

    /**
     * Each call replaces the end listener of the current player, so one track end is reported
     * once; a player built later by initPlayer has none.
     */
    public void finish(final ImageView imageView) {
        if (seekBar != null) {
            // Clears the filled-in secondary progress before a new end listener is attached.
            seekBar.setSecondaryProgress(0);
        }
        if (endListener != null) {
            player.removeListener(endListener);
        }
        player.addListener(endListener = new Player.EventListener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                Log.e("state", playWhenReady + "-" + playbackState);
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        break;

                    case Player.STATE_BUFFERING:
                        // Resets the tick count so the timer waits for num to pass 2 again: after
                        // the reset, ticks 1 and 2 skip the seek bar and tick 3 fills it.
                        num = 0;
                        break;

                    case Player.STATE_READY:
                        // Arms the end report again for the next STATE_ENDED.
                        endFlag = true;
                        break;
                    case Player.STATE_ENDED:
                        // 播放结束
                        if (endFlag) {

                            // Cleared first so a repeated ENDED event falls into the seek-to-0
                            // branch instead of reporting again.
                            endFlag = false;

                        Log.e("is前台", JPReceiver.isAppForeground(MusicService.getInstance())+"");
                            // PlayerActivity.isShiTong chooses between musicSEnd and musicEnd on
                            // anInterface.
                            if (!PlayerActivity.isShiTong) {
                                anInterface.musicEnd(player);
                            }else {
                                Log.e("shiton","试听结束");
                                anInterface.musicSEnd(player);
                            }

                        Log.e("播放完毕", "finish" + PlayerActivity.playflag);
                        imageView.setImageResource(R.drawable.play_stop);

                        } else {
                            // An ENDED event that arrives while endFlag is false rewinds the track
                            // to the start.
                            player.seekTo(0);
                        }


                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Errors are only logged; playback state and UI are left as they are.
                Log.e("playerError", error.toString());
            }

        });
    }

    //播放
    private void startPlay() {
        // Logs an event through ALILogUtlis tagged with PlayerActivity.codeId, then resumes;
        // unlike continuePlay it leaves flag and the notification unchanged.
        if (player != null) {
            // 播放事件埋点
            ALILogUtlis.getInstance().log(this,"play_button_play_"+PlayerActivity.codeId,"","","",null);
            player.setPlayWhenReady(true);
        }
    }

    //播放跳转
    public void seekTo(int msec) {
        // msec is a position in milliseconds; the call is ignored when there is no player.
        if (player != null) {
            player.seekTo(msec);
        }
    }

    /**
     * 得到总时长
     */
    public long getgetDuration() {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if onDestroy clears it from another thread.
        SimpleExoPlayer p = player;
        if (p != null) {
            return p.getDuration();
        }

        return 1;
    }

    /**
     * 得到当前播放进度
     */
    public long getCurrentPosition() {

        SimpleExoPlayer p = player;
        if (p != null) {
            return p.getCurrentPosition();
        }

        return 1;
    }

    /**
     * Runs on the Timer's own thread every 1000 ms, starting at once. Each tick increments num and
     * sends duration and position as ints in milliseconds: for a 180000 ms track at 45000 ms, the
     * bundle holds duration=180000 and currentPosition=45000.
     */
    public void addTimer() {

        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {

                    long duraTion = getgetDuration();
                    long position = getCurrentPosition();
                    num++;

                    // PlayerActivity.handler must exist before the first tick, which runs right
                    // after play starts the timer.
                    Message message = PlayerActivity.handler.obtainMessage();
                    if (num>2&&seekBar!=null){
                        seekBar.setSecondaryProgress((int) duraTion);
                    }
                    // With min 0, only the first tick calls postFinishStudy, because that call
                    // clears studyflag.
                    if (min == 0 && studyflag) {
                        postFinishStudy();
                    }
                    Bundle bundle = new Bundle();
                    boolean flag = bundle.getBoolean("flag", false);
                    bundle.putInt("duration", (int) duraTion);
                    bundle.putInt("currentPosition", (int) position);

                    message.setData(bundle);
                    PlayerActivity.handler.sendMessage(message);
                }
            };
            timer.schedule(task, 0, 1000);
        }

    }

    /**
     * Flips the flag the timer checks, turning its call into a one-time event.
     */
    public void postFinishStudy() {
        studyflag=false;
    }

    /**
     * The service is registered per URL in play, but reports of cache progress are ignored here.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }

    // 监听手机电话状态
    private class MyListener extends PhoneStateListener {
        /**
         * Ringing always pauses, and first records whether playback was active; idle resumes only
         * if that record is set; off-hook only logs. For example, a call that rings while already
         * paused leaves netPlayflag false, so hanging up does not start playback.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                //空闲状态
                case TelephonyManager.CALL_STATE_IDLE:
                    try {
                        Log.e("myService", "空闲状态");
                        if (netPlayflag) {
                            netPlayflag = false;
                            continuePlay();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //电话打入状态
                case TelephonyManager.CALL_STATE_RINGING:
                    try {
                        if (isplayer()) {
                            netPlayflag = true;
                        }
                        Log.e("myService", "铃响状态" + isplayer());
                            pausePlay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                //通话状态
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    try {
                        Log.e("myService", "通话状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
