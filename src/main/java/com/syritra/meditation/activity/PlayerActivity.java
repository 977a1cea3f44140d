/*
 * Runs the audio lesson player screen. initView binds the views, attaches PlayerPresenterImpl,
 * registers with EventBus, and starts and binds MusicService; the MusicInterface it hands back is
 * kept in the static field mi. initData reads the lesson identifiers from the launching Intent and
 * either asks the presenter for lesson data or uses a recommend bean. loadData or loadDataNew then
 * fills titles, background and listening rules and calls run_play. While playing, a one-second
 * Timer (MyTask) hides the controls after eight idle seconds; touches, pause, screen-off and
 * network loss bring them back. When a track ends, musicEnd and playMod pick topics, a note form,
 * the check-in page or a replay, according to MusicService's static mode flags once, listCycle and
 * singleCycle.
 */
package com.syritra.meditation.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syritra.meditation.Constants;
import com.syritra.meditation.MeditationInterface;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.ConvertActivity;
import com.syritra.meditation.activity.MyCenter.MyLikeClsActivity;
import com.syritra.meditation.activity.MyCenter.TopNoteActivity;
import com.syritra.meditation.activity.topic.TopicActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.ALBean;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.HomeBean;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.entry.Music_ExercisesBean;
import com.syritra.meditation.entry.RichBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.ChangeItemColor;
import com.syritra.meditation.mvp.model.message.IsEndNotePager;
import com.syritra.meditation.mvp.model.message.Play_Msg;
import com.syritra.meditation.mvp.model.message.Play_Next;
import com.syritra.meditation.mvp.model.message.Play_isPlayIng;
import com.syritra.meditation.mvp.model.message.Std_Num;
import com.syritra.meditation.mvp.model.message.Std_Num_Frag;
import com.syritra.meditation.mvp.presenter.PlayerPresenterImpl;
import com.syritra.meditation.mvp.view.Myview.ManaMySeekBar;
import com.syritra.meditation.mvp.view.Myview.MyView;
import com.syritra.meditation.net.JPReceiver;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.FinishStudyUtils;
import com.syritra.meditation.utils.ImageFilter;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.LollipopFixedWebView;
import com.syritra.meditation.utils.MusicInterface;
import com.syritra.meditation.utils.MusicService;
import com.syritra.meditation.utils.MyHandler;
import com.syritra.meditation.utils.NetUtils;
import com.syritra.meditation.utils.PayUtils;
import com.syritra.meditation.utils.PlayTimimgDialog;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.utils.ToastUtils;
import com.syritra.meditation.utils.UploadHelper;
import com.syritra.meditation.utils.downloadUtils.GlideEngine;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Implements MeditationInterface so that run_play and the play dialogs can pass this activity to
 * mi.setAnInterface; the service side then reaches musicEnd and musicSEnd through it.
 */
public class PlayerActivity extends BaseAtivity implements MeditationInterface {
    /**
     * Request code for TopicActivity. onActivityResult checks it only after checking resultCode 1,
     * so a result of 1 from the topic page finishes the player instead.
     */
    public static final int TOPIC_CODE = 311;
    public static int codeId;
    /**
     * Set by playMod when a lesson ends while the app is in the background. onRestart reads it,
     * opens the check-in page and clears it.
     */
    public static boolean isJumpInCard;
    /**
     * Trial-lesson flag read from the "isShiTong" extra. It is static, so it keeps the last opened
     * lesson's value until the next initData overwrites it.
     */
    public static boolean isShiTong;
    /**
     * Holds the non-empty "playbeckground" extra once initData has downloaded it as the
     * background.
     */
    public static String notIcon;
    /**
     * Static because the static handler writes progress into it. Each initView reassigns it to the
     * newest screen's seek bar.
     */
    private static ManaMySeekBar playSe;
    /**
     * Lesson id read from the Intent (default 1). nextMusic moves it along musicList by matching
     * it with ==, so both sides are ints compared by value.
     */
    private int playurl;
    /**
     * Playlist passed in the Intent. initData only logs it when it is non-null, and the Play_Next
     * handler indexes it directly.
     */
    private List<MusicListBean> musicList;

    @BindView(R.id.play_ld_cha)
    ImageView playDlCha;
    @BindView(R.id.play_s_buy_btn)
    TextView playSBuyBtn;

    @BindView(R.id.jump_btn)
    TextView jumpNoteBtn;
    /**
     * Popup shown by musicSEnd when a trial lesson ends without auditions; play_ld_cha closes it
     * and leaves.
     */
    @BindView(R.id.play_dl_s)
    RelativeLayout playDlS;
    @BindView(R.id.play_dong1)
    MyView myView1;
    @BindView(R.id.play_dong3)
    MyView playDong3;
    @BindView(R.id.play_player)
    ImageView playPlayer;
    @BindView(R.id.play_book_web)
    LollipopFixedWebView playBookWeb;
    @BindView(R.id.play_beckground)
    ImageView playBeckground;
    @BindView(R.id.exo_timing)
    ImageView exoTiming;
    @BindView(R.id.play_next)
    TextView playNext;
    /**
     * Created and attached in initView before any request is made. Every network call on this
     * screen goes through it.
     */
    PlayerPresenterImpl playerPresenter;
    @BindView(R.id.play_title)
    TextView playTitle;
    @BindView(R.id.play_text_title)
    TextView playTextTitle;
    @BindView(R.id.play_msg)
    TextView playMsg;
    @BindView(R.id.play_web_layout)
    RelativeLayout playWebLayout;
    @BindView(R.id.player_beck)
    RelativeLayout playerBeck;
    @BindView(R.id.play_show_text)
    TextView playShowText;
    @BindView(R.id.sroll_view)
    ScrollView srollView;
    @BindView(R.id.play_text)
    RelativeLayout playText;
    @BindView(R.id.timing_txt)
    TextView timingTxt;
    @BindView(R.id.audition_beak)
    ImageView auditionBeak;
    @BindView(R.id.audition_buy_btn)
    ImageView auditionBuyBtn;
    @BindView(R.id.audition_Layout)
    LinearLayout auditionLayout;
    /**
     * Connection used in both bindService and unbindService. Its onServiceConnected callback is
     * the only place mi is assigned.
     */
    private MyServiceConn conn;
    /**
     * Holds the most recent bounce animation of the rich-text panel started from play_show_scorll.
     */
    private ObjectAnimator animator;
    /**
     * These four views are static for the same reason as playSe: the static handler and
     * dongHuaVanish update them without an activity reference.
     */
    private static MyView myView2;
    private static TextView tvProgress;
    private static TextView tvProgress8;
    private static TextView tvTotal;
    @BindView(R.id.summary_progress)
    ProgressBar summaryProgress;
    @BindView(R.id.clear_txt_clear)
    ImageView clearTxtClear;
    @BindView(R.id.fns_btn)
    ImageView fnsBtn;
    @BindView(R.id.fns_layout)
    RelativeLayout fnsLayout;
    @BindView(R.id.play_text_layout)
    RelativeLayout playTextLayout;
    @BindView(R.id.play_show_back_ground)
    ImageView show_background;
    @BindView(R.id.lottie)
    com.airbnb.lottie.LottieAnimationView lottVIew;
    @BindView(R.id.play_srollview)
    ScrollView scrollView;
    @BindView(R.id.play_show_scorll)
    RelativeLayout playShowScorll;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.mask_bottom)
    ImageView maskBtm;
    @BindView(R.id.mask_top)
    ImageView maskTop;
    @BindView(R.id.clear_icon)
    ImageView clearIcon;
    @BindView(R.id.dialog_msg)
    TextView tryMsg;
    @BindView(R.id.dialog_title)
    TextView tryTitle;

    private TextView textView;
    private LottieAnimationView animationView2;
    private WebSettings webSettings;
    private WebChromeClient chromeClient;
    public static boolean playflag;
    private String mp3path;
    /**
     * Shared binder to MusicService. It stays null until onServiceConnected runs, which happens
     * after initView returns. The handler and getPlay_Img check for null; most other callers
     * assume the service has connected.
     */
    private static MusicInterface mi;
    /**
     * Gate for auto-hiding the controls, which MyTask only does while it is true. getViewGone and
     * getShowDialog clear it. ACTION_UP, onResume, SecondProgress and the getShowDialog button set
     * it again.
     */
    public static boolean timeflag = true;
    /**
     * True once initWeb has loaded rich text. onBackPressed then hides the web view first, and
     * play_s_buy_btn and player_beck do nothing while it is set.
     */
    private boolean isShowWebFlag;
    private MyTask myTask;
    @BindView(R.id.dialog_play)
    TextView dialogPlay;
    @BindView(R.id.av_load)
    AVLoadingIndicatorView indicatorView;
    @BindView(R.id.dialog_exit)
    TextView dialogExit;
    /**
     * Overlay offering playback over a non-wifi connection. Its play button stores PLAY_NET_FLAG,
     * so later checks skip the prompt.
     */
    @BindView(R.id.net_dialog)
    RelativeLayout netDiaLog;
    /**
     * Recreated by every initTimer call. A cancelled java.util.Timer cannot accept new tasks, so
     * it is replaced rather than reused.
     */
    private Timer timer;
    private  int channelId;
    private String channelName;
    private int lessonId;
    private String lessonName;
    /**
     * Wall-clock seconds taken in initView. The duration logs send now minus this value, for
     * example 1700 − 1400 = 300 seconds spent on the page.
     */
    private long initTimer;
    private long nowtimer;
    /**
     * Set to 6 for a recommend bean and 0 for ordinary lessons; onDestroy resets it to 0.
     */
    public static int courseType;
    private int getSwicthFlagId;
    /**
     * From the lesson data. When true, playMod and play_next open TopicActivity with source 0
     * before any note or check-in.
     */
    private boolean hasAudioPractices;
    /**
     * Number of practice items in the lesson data. Any non-zero count shows play_next and sends
     * musicSEnd and play_next to TopicActivity with source 1.
     */
    private int auduitionNum;
    /**
     * Summary type from the server. The value 2 means the summary is HTML shown in playBookWeb;
     * any other value uses the plain-text panel.
     */
    private int bookType;
    /**
     * Minimum listening time in minutes. It starts from the "minuteNum" extra (default 1, with 0
     * forced to 1), is replaced by a non-zero server value in loadData, and is passed to the
     * player multiplied by 60 as seconds.
     */
    private int minminute;
    /**
     * Holds the like state to request on the next tap, which is the inverse of the current state.
     * A liked lesson stores false here, and isLike(...) stores !like after each successful toggle.
     */
    private boolean isLike;
    private boolean isYogaYear;
    private Intent intent;
    private int i = 0;
    /**
     * Builder of the last notice shown by getShowDialog.
     */
    CustomeDialog.Builder nextDiaLog;

    /**
     * Note form shown before check-in when studyNote is 1. While isShowNote is true, a back press
     * clears it instead of leaving.
     */
    @BindView(R.id.note_layout)
    RelativeLayout videoNote;

    @BindView(R.id.clear_btn)
    ImageView clearBtn;
    @BindView(R.id.img_btn)
    TextView imgBtn;
    @BindView(R.id.add_text)
    EditText addText;
    @BindView(R.id.switch_pic)
    RelativeLayout switchPic;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.top_note_icon)
    ImageView topNoteBtn;

    @BindView(R.id.is_like_icon)
    ImageView isLikeIcon;


    @BindView(R.id.year_buy_btn)
    TextView yearBuyBtn;
    @BindView(R.id.year_buy_dialog_bg)
    ImageView yearBuyDiaLogBg;
    @BindView(R.id.year_buy_top_btn)
    RelativeLayout yearBuyTopBtn;
    @BindView(R.id.year_lock)
    ImageView yearLock;
    @BindView(R.id.year_text)
    ImageView yearText;
    /**
     * Purchase dialog for recommend playback. musicEnd shows it, and stop_year_dialog,
     * year_buy_btn and year_buy_top_btn hide it.
     */
    @BindView(R.id.year_buy_dialog)
    RelativeLayout yearBuydialog;
    @BindView(R.id.stop_year_dialog)
    ImageView stopYeardialog;
    /**
     * Makes loadData restore the play mode only for the first lesson loaded on this screen, unless
     * MyLikeClsActivity.isLikePager is set; nextMusic loads then keep the mode the user chose.
     */
    private boolean playpatternOnce = true;

    @BindView(R.id.exo_pattern)
    ImageView exoPattern;
    /**
     * Name for the page lifecycle log events; initData rewrites it from the trial flag and
     * channel.
     */
    private String logName = "play_page";
    /**
     * Whether the lesson was already studied today. It unlocks the timing and mode buttons, and
     * returnPlay sets it once a study-completion event arrives.
     */
    private boolean isStudy = false;
    /**
     * isShowText is true while the plain-text summary fills the screen. showTextFlag is its
     * inverse and chooses the sharp or blurred background. showDialogFlag is false while a timing
     * dialog is open. MyTask needs both flags true before hiding the controls.
     */
    private boolean isShowText = false;
    private boolean showTextFlag = true;
    private boolean showDialogFlag = true;
    private String albnumeName;
    private String albnumePic;
    /**
     * Seconds counted by MyTask since the timer last started; it resets to 0 when it reaches 8.
     */
    private int currentTime = 0;
    /**
     * Read from preferences only for non-trial lessons (default true). seekBerListener uses it to
     * show the fnsLayout hint once; tapping the hint stores false.
     */
    private boolean isShowFnsLayout = false;
    private String albnumeNameSo;
    /**
     * Passed to TopicActivity as the isStd extra.
     */
    private boolean isStudySubEdition;
    public int planId;
    /**
     * Temporary upload credentials filled by getALToken together with keyId, keySecret and
     * endpoint, then used for the note image upload.
     */
    private String alToken;
    private HomeBean.DataBean.RecommendBean recommendBean;
    /**
     * The value 1 means the lesson asks for a note before the check-in page.
     */
    private int studyNote = 0;
    private boolean isInterest;
    private String noteText;
    /**
     * Mirrors the server's isDrag. When false, isOpenSeek makes the seek bar swallow touches.
     */
    private boolean isSeekBerFlag = true;
    /**
     * True while the note form is shown; clearNote and a successful submit reset it.
     */
    private boolean isShowNote;
    @BindView(R.id.buy_icon_yuan)
    ImageView buyIconYuan;
    @BindView(R.id.buy_icon_img)
    ImageView buyIconImg;
    @BindView(R.id.buy_btn)
    RelativeLayout buyBtn;
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.head_buy_img)
    ImageView headBuyImg;
    /**
     * Set false when TopNoteActivity is opened, and updated from its result with resultCode 2.
     * musicEnd posts IsEndNotePager only while it is false in once mode.
     */
    private boolean isNoteEndFlag = true;
    /**
     * Both bitmaps are assigned on the download thread in returnBitMap and stay null until the
     * first download finishes.
     */
    Bitmap blurBitmap;
    Bitmap bitmapPlayBg;
    public int planSubEditionId;
    OptionsPickerView pvOptions;
    PlayTimimgDialog playTimimgDialog;
    /**
     * Minutes chosen for the sleep timer; startTiming stores it.
     */
    private int swicthTiming = 0;
    /**
     * hourList and minsList feed the two picker columns; initMumList fills them once per screen.
     */
    List<String> hourList = new ArrayList<>();
    List<List> minsList = new ArrayList<>();
    List<String> minList = new ArrayList<String>();
    /**
     * True for channel ids above 2; initData sets it from the Intent's channelId.
     */
    public static boolean isInerestPlay;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void initView() {
        playPlayer.setClickable(false);
        ButterKnife.bind(this);
        shows();
        playerPresenter = new PlayerPresenterImpl();
        playerPresenter.attachView(PlayerActivity.this);
        EventBus.getDefault().register(this);
        scrollView.setVerticalFadingEdgeEnabled(true);
        scrollView.setFadingEdgeLength(100);
        // The background image runs the baseground_img animation from the start time 0.
        Animation button_anim_scale = AnimationUtils.loadAnimation(this, R.anim.baseground_img);
        button_anim_scale.setStartTime(0);
        playBeckground.setAnimation(button_anim_scale);
        animationView2 = findViewById(R.id.animation_view2);
        animationView2.loop(true);

        textView = findViewById(R.id.play_msg);

        // Fills the timing picker lists. It runs once per screen, because a second call would
        // append another 24 hours.
        initMumList();
        initTimer = System.currentTimeMillis() / 1000;

        // Set after ButterKnife.bind, so this listener replaces the onViewClicked binding for the
        // same view.
        dialogExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netDiaLog.setVisibility(View.GONE);
            }
        });
        // Accepts playback on the current non-wifi network: PLAY_NET_FLAG is stored under
        // "play_4g" before play, so run_play, getPlay_not and not_Flag stop prompting. If the
        // track is already playing, only the icon is refreshed.
        dialogPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netDiaLog.setVisibility(View.GONE);
                if (mi.isPlayer()) {
                    playPlayer.setImageResource(R.drawable.play_start);
                } else {
                    indicatorView.setVisibility(View.VISIBLE);
                    getWindowOnclick(PlayerActivity.this, false);
                    Constants.PLAY_NET_FLAG = true;
                    PreferencesUtils.putBoolean(PlayerActivity.this, "play_4g", Constants.PLAY_NET_FLAG);
                    mi.setAnInterface(PlayerActivity.this);
                    Log.e("setAnInterface", "1");
                    mi.play(mp3path, minminute * 60, indicatorView, playPlayer, PlayerActivity.this);

                }
            }
        });

        // Tapping the expanded plain-text summary collapses it back to the scroll teaser.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInterest){
                    ALILogUtlis.getInstance().log(PlayerActivity.this, "home_start_learning_interest","", PlayerActivity.this.getClass().getSimpleName(), "", null);
                }
                changeplayerMsg();
            }
        });

        // These static fields are reassigned here for each new screen, so the static handler
        // always writes to the latest layout.
        playSe = (ManaMySeekBar) findViewById(R.id.play_se);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvProgress8 = (TextView) findViewById(R.id.tv_progress_8);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        myView2 = (MyView) findViewById(R.id.play_dong2);
        conn = new MyServiceConn();
        intent = new Intent(this, MusicService.class);
        // The service is started as well as bound, so unbinding alone would not stop it; onDestroy
        // calls stopService.
        startService(intent);
        bindService(intent, conn, BIND_AUTO_CREATE);

    }

    private void changeplayerMsg() {
        // Collapses the plain-text panel and resets the three flags, so MyTask may hide the
        // controls again. Because showTextFlag has just been set to true, the sharp bitmapPlayBg
        // is shown, or nothing if its download has not finished yet.
        playShowScorll.setVisibility(View.VISIBLE);
        playText.setVisibility(View.GONE);
        playTextTitle.setVisibility(View.GONE);
        animationView2.setVisibility(View.VISIBLE);
        animationView2.playAnimation();
        isShowText = false;
        showTextFlag = true;
        showDialogFlag = true;
        if (showTextFlag) {
            playBeckground.setImageBitmap(bitmapPlayBg);
        } else {
            playBeckground.setImageBitmap(blurBitmap);
        }
    }
    /**
     * Posts the unlock of the next/check-in step after the minimum listening time.
     */
    private final Handler playNextHandler = new Handler();

    /**
     * Runs on the main thread when update_thread reaches zero. It resets the shared countdown,
     * clears the label, pauses playback, refreshes the play icon and removes any tick still queued
     * on timimg.
     */
    final Handler handlerStop = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                PlayTimimgDialog.timimg = 0;
                timingTxt.setText("");
                //定时停止播放
                mi.pausePlay();
                getPlay_Img();
                timimg.removeCallbacks(update_thread);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Sleep-timer tick. It lowers PlayTimimgDialog.timimg by one each second and reposts itself
     * while the count stays above zero. For example, a count of 600 becomes 599 and shows "09:59";
     * when 1 becomes 0, it sends message 1 to handlerStop.
     */
    Runnable update_thread = new Runnable(){
        public void run() {
            PlayTimimgDialog.timimg--;
            Log.e("ji","leftTime="+PlayTimimgDialog.timimg);
            if(PlayTimimgDialog.timimg >0){
                String time = formatLongToTimeStr(PlayTimimgDialog.timimg);
                timingTxt.setText(time);
                timimg.postDelayed(this, 1000);
            }else {
                Message close = new Message();
                close.what = 1;
                handlerStop.sendMessage(close);
            }

        }
    };

    @Override
    protected void initData() {


        // Locks check-in until loadData's delayed runnable, which runs after minminute minutes,
        // unlocks it.
        Constants.PLAY_NEXT = false;
        initReceiver();
        registSreenStatusReceiver();
        Intent intent = getIntent();
        musicList = (List<MusicListBean>) intent.getSerializableExtra("musicList");
        playurl = intent.getIntExtra(getString(R.string.playurl), 1);
        String playbg=intent.getStringExtra("playbeckground");
        // Sets the service-wide single-song flag; playMod replays the track when it is true.
        MusicService.onlySong = intent.getBooleanExtra("playOne",false);
        isShiTong=intent.getBooleanExtra("isShiTong",false);
        albnumeName = intent.getStringExtra("albumName");
        albnumePic = intent.getStringExtra("albumPic");
        planSubEditionId = intent.getIntExtra("planSubEditionId",0);
        albnumeNameSo = intent.getStringExtra("albumNameSo");
        minminute= intent.getIntExtra("minuteNum",1);
        isInterest = intent.getBooleanExtra("isInerestFlag", false);
        planId = intent.getIntExtra("planId", 0);
        recommendBean = (HomeBean.DataBean.RecommendBean) intent.getSerializableExtra(getString(R.string.recommendBean));
        Log.e("playDataId",planId+"-");
        // A plan lesson stores its plan id and resets the stored course type to 0 before any data
        // arrives.
        if (planId != 0) {
            SPUtils.getInstance().put(getString(R.string.plan_list_id), planId);
            SPUtils.getInstance().put(getString(R.string.courceType),0);
        }

        if (musicList!=null){
            for (MusicListBean music:musicList) {
                Log.e("musicItem",music.getMusicName()+"-"+music.getMusicUrl()+"-"+music.getNum());
            }
        }
        SPUtils.getInstance().put(getString(R.string.isShowYearCard),true);
        // Treats a missing or zero "minuteNum" as one minute; loadData may still replace it with
        // the server's value.
        if (minminute==0){
            minminute = 1 ;
        }
        channelId = intent.getIntExtra(getString(R.string.channelId), 1);
        // For example, channel 1 or 2 gives false and channel 3 gives true.
        if (channelId>2){
            isInerestPlay = true;
        }else{
            isInerestPlay = false;
        }
        if (planId == 0) {
        // Trial lessons show the configured name and circular head image on the buy banner.
        if(isShiTong){
            wxName.setText(Constants.WX_NAME);
            //微信头像
        ImageLoaderManager.loadCircleImage(this,Constants.WX_HEAD_IMG,headBuyImg);
            logName = "trial_lesson100";
        }
        // Traced outcomes of this naming: trial with channel 1 gives "trial_lesson100", trial with
        // channel 2 "trial_lesson365", trial with channel 5 "trial_lesson_5", non-trial with
        // channel 1 or 2 "play_page", non-trial with channel 4 "play_page_4".
        if (channelId!=1){
        //判断是否是试听课程
            if (isShiTong&&channelId!=2){
                logName = "trial_lesson_"+channelId;
            }
    }
        Log.e("","");
        if (isShiTong &&channelId ==2 ){
            logName = "trial_lesson365";
        }
            if (channelId !=1   && !isShiTong&&channelId!=2){
                logName += "_" + channelId;
            }
        inputLALogMsg(this, logName, "onCreate", getClass().getSimpleName(), "", null);
        // A null extra downloads nothing here. An empty string falls back to the album picture.
        // Any other value is kept in notIcon and downloaded.
        if (playbg!=null){
            if (playbg.equals("")){
                returnBitMap(albnumePic);
            }else{
                notIcon = playbg;
                returnBitMap(notIcon);
            }
        }

            // Trial lessons never read the preference, so isShowFnsLayout stays false and the seek
            // hint never appears for them.
            if (!isShiTong) {
                isShowFnsLayout = PreferencesUtils.getBoolean(PlayerActivity.this, "isShowFnsLayout", true);
            }
            // Trial playback hides next, mode, note, like and timing controls; only the buy path
            // stays.
            if (isShiTong){
                playNext.setVisibility(View.GONE);
                exoPattern.setVisibility(View.GONE);
                topNoteBtn.setVisibility(View.GONE);
                isLikeIcon.setVisibility(View.GONE);
                exoTiming.setVisibility(View.GONE);
            }
            // Without a network no request is made; the type 1 dialog's retry button calls
            // initData again.
            boolean isNet = NetUtils.isNetworkConnected(PlayerActivity.this);

            if (isNet) {
                Log.e("startTimer",""+timeflag);
                // Trial lessons animate the buy banner and request trial data instead of the
                // lesson.
                if (isShiTong) {
                    buyBtn.setVisibility(View.VISIBLE);
                    Log.e("试听", "数据");
                    initAnimator();
                    playerPresenter.getShiTingData(playurl,PlayerActivity.this);
                }else{
                    // A recommend bean carries its own audio and texts, so loadDataNew plays it
                    // without a lesson request.
                    if (recommendBean!=null){
                        Log.e("recommendBean",recommendBean.toString());
                        courseType = 6;
                        loadDataNew(recommendBean);
                    }else {
                        courseType = 0;
                        buyBtn.setVisibility(View.GONE);
                        Log.e("非试听", "数据");
                        Log.e("aaa", "" + albnumeNameSo);

                // Interest and regular lessons use different presenter requests; both show the
                // loading indicator and the play_btn icon until playback starts.
                if (isInterest){
                    playPlayer.setImageResource(R.drawable.play_btn);
                    indicatorView.setVisibility(View.VISIBLE);
                    playerPresenter.getInerestMusic(channelId,playurl, albnumePic, albnumeName, albnumeNameSo, PlayerActivity.this);
                }else {
                    playPlayer.setImageResource(R.drawable.play_btn);
                    indicatorView.setVisibility(View.VISIBLE);
                    playerPresenter.getMusic(playurl, albnumePic, albnumeName, albnumeNameSo, PlayerActivity.this);
                }
                    }
                }

            } else {
                // Shows the stopped icon and the type 1 no-network dialog.
                playPlayer.setImageResource(R.drawable.play_stop);
                getShowDialogTwo("无可用网络","请检查是否允许清新冥想连接网络","知道了","重试",false,true,1);
            }
            } else {
                Log.e("plan", "exoPattern");
            // Plan lessons hide buy, mode and timing controls and fetch the plan's track.
            buyBtn.setVisibility(View.GONE);
            exoPattern.setVisibility(View.GONE);
            exoTiming.setVisibility(View.GONE);
            playerPresenter.getPlanMusic(playurl, planId, albnumeNameSo, PlayerActivity.this);
        }
    }
    /**
     * Downloads the image on a new thread, decodes it, and also builds a blurred copy with radius
     * 20. It then posts to the UI thread, which shows the sharp or blurred version according to
     * showTextFlag at that moment. An unparsable URL ends the thread; an IOException or
     * NullPointerException is only logged, so the current background stays.
     */
    public void returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;

                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (myFileUrl == null) {
                    return;
                }

                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmapPlayBg = BitmapFactory.decodeStream(is);
                    blurBitmap = ImageFilter.blurBitmap(PlayerActivity.this, bitmapPlayBg, 20);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (showTextFlag) {
                                playBeckground.setImageBitmap(bitmapPlayBg);
                            } else {
                                playBeckground.setImageBitmap(blurBitmap);
                            }
                        }
                    });

                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                catch(NullPointerException e){
                    e.printStackTrace();
                }
            }
        }).start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent leaves isSuccess false, because the NullPointerException is
        // swallowed.
        boolean isSuccess = false;
        try {
            isSuccess = data.getBooleanExtra("isSuccess", false);
        } catch (NullPointerException e) {
        }
        Log.e("result", requestCode + "-" + resultCode+"-"+isSuccess);
        // Branch order matters: resultCode 1 finishes the player for any request. TOPIC_CODE is
        // handled next, then resultCode 2 from TopNoteActivity, and finally request 188 from the
        // image picker.
        if (1 == resultCode) {
            finish();

        } else if (requestCode == TOPIC_CODE) {
            // A passed topic ends a trial on the auditionLayout screen; otherwise it continues to
            // the note form or the check-in page.
            if (isSuccess) {
                if (isShiTong){
                    auditionLayout.setVisibility(View.VISIBLE);
                }else{
                    gotoNoteOrInCard();
                }
            }
        } else if (resultCode == 2) {
                // The note page reports whether its flow ended; musicEnd later reads this flag.
                isNoteEndFlag = data.getBooleanExtra(getString(R.string.isNoteEnd),false);
        }else  if (requestCode == 188) {
            // 图片选择结果回调
            if (data != null) {
                    // Only the first picked image is used. It is shown at once and uploaded with
                    // the credentials from getALToken, and isClearImg is set false so the next
                    // onRestart keeps imgPath.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList.get(0).getRealPath()).into(addImg);
                isClearImg = false;
                    addImg.setVisibility(View.VISIBLE);
                    clearIcon.setVisibility(View.VISIBLE);
                    imgPath = UploadHelper.upload(keyId,keySecret,endpoint,alToken,selectList.get(0).getRealPath());
                Log.e("imgPath",""+imgPath);
            }
        }
    }
    private void gotoNoteOrInCard() {
        // Same fork as the end of playMod: studyNote 1 opens the note form and fetches upload
        // credentials. If today's lesson was already studied, the skip button and a skip prompt
        // are shown too. Otherwise the check-in page opens directly.
        if (studyNote == 1) {
            isShowNote = true;
            videoNote.setVisibility(View.VISIBLE);
            playerPresenter.getALToken(PlayerActivity.this);
            if (isStudy) {
                jumpNoteBtn.setVisibility(View.VISIBLE);
                showJumpDiaLog();
            }
        } else {
            gotoInCard();
        }
    }

    private void showJumpDiaLog() {
        // Button 1, the left "keep writing" button, leaves the form open. Button 2, the right
        // "skip" button, hides it and opens the check-in page.
        new CustomeDialog.Builder(this)
                .setCancelable(true)
                .setTitle(R.string.hint_title)
                .setMessage("今日已提交过笔记，可选择跳过哦~")
                .setLeftText("继续填写")
                .setRightText("跳过")
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        switch (which) {
                            case 1:
                                break;
                            case 2:
                                videoNote.setVisibility(View.GONE);
                                gotoInCard();
                                break;
                        }
                    }
                })
                .show();
    }

    public void getALToken(ALBean alBean) {

        if (alBean.getCode() == 1) {
            keyId = alBean.getData().getAccessKeyId();
            keySecret = alBean.getData().getAccessKeySecret();
            alToken = alBean.getData().getSecurityToken();
            endpoint = alBean.getData().getEndpoint();
        } else {
            Toast.makeText(this, alBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initTopAnimator() {
        // Fades the lock in over one second. After a one-second delay, the text image widens from
        // 0 to 420 pixels over a further second, one layout pass per animated value.
        ObjectAnimator aniY = ObjectAnimator.ofFloat(yearLock, "Alpha", 0f, 1f);
        aniY.setDuration(1000);
        aniY.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator va = ValueAnimator.ofInt(0, 420);
                va.setDuration(1000);
                va.setInterpolator(new AccelerateDecelerateInterpolator());
                //设置动画的变化监听
                yearText.setVisibility(View.VISIBLE);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int value = Integer.valueOf(String.valueOf(animator.getAnimatedValue()));
                        ViewGroup.LayoutParams layoutParams = yearText.getLayoutParams();
                        layoutParams.width = value;
                        yearText.setLayoutParams(layoutParams);
                    }
                });
                va.start();
            }
        }, 1000);
    }

    private void initAnimator() {
        // Four keyframes spread evenly over 1500 ms, so the 200-pixel slide to 0 happens in the
        // first 500 ms and the icon then holds still. The alpha fade runs for 1000 ms alongside
        // it.
        final ObjectAnimator aniY = ObjectAnimator.ofFloat(buyIconYuan, "TranslationX", 200, 0, 0, 0);
        ObjectAnimator aniY2 = ObjectAnimator.ofFloat(buyIconYuan, "Alpha", 0, 1);
        aniY2.setDuration(1000);
        aniY2.start();
        aniY.setDuration(1500);
        aniY.start();

        // After one second the banner image grows from 0 to 150 pixels wide; the animated value is
        // an Integer and is read back through its string form.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                buyIconImg.setVisibility(View.VISIBLE);
                ValueAnimator va = ValueAnimator.ofInt(0, 150);
                va.setDuration(1000);
                va.setInterpolator(new AccelerateDecelerateInterpolator());
                //设置动画的变化监听
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int value = Integer.valueOf(String.valueOf(animator.getAnimatedValue()));
                        ViewGroup.LayoutParams layoutParams = buyIconImg.getLayoutParams();
                        layoutParams.width = value;
                        buyIconImg.setLayoutParams(layoutParams);
                    }
                });
                va.start();
            }
        }, 1000);
    }

    /**
     * Two-button dialog. The b argument sets cancelability, and type chooses the actions: 1
     * re-runs initData, 2 finishes the screen on the left button, 5 retries getPlay_not, and 4
     * retries not_Flag. As in the other dialogs, which is 1 for the left text and 2 for the right.
     */
    private void getShowDialogTwo(String title, String msg, String leftText, String rightText, boolean b, boolean b1, int type) {

        new CustomeDialog.Builder(this)
                .setCancelable(b)
                .setMessage(msg)
                .setTitle(title)
                .setLeftText(leftText)
                .setRightText(rightText)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        switch (type) {
                            case 1:
                                switch (which) {
                                    case 1:
                                        break;
                                    case 2:
                                        //重新播放
                                        initData();
                                        getPlay_Img();

                                        break;
                                }
                                break;
                            case 2:
                                switch (which) {
                                    case 1:
                                        getPlay_Img();
                                        finish();
                                        break;
                                    case 2:
                                        //关闭对话框
                                        break;
                                }
                                break;
                            case 5:
                                switch (which) {
                                    case 1:

                                        break;
                                    case 2:
                                        getPlay_not();
                                        getPlay_Img();
                                        break;
                                }
                                break;
                            case 4:
                                switch (which) {
                                    case 1:

                                        break;
                                    case 2:
                                        not_Flag();
                                        getPlay_Img();
                                        break;
                                }
                                break;
                        }

                    }
                })
                .show();


    }

    private void getShowDialog(String title, String msg, String confirmText, boolean b, boolean b1) {
        // Clears timeflag so MyTask cannot hide the controls while the notice is up; any button
        // sets it back to true.
        timeflag = false;
        nextDiaLog = new CustomeDialog.Builder(this);
        nextDiaLog.setCancelable(b)
                .setMessage(msg)
                .setTitle(title)
                .setConfirmText(confirmText)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        timeflag = true;
                    }
                })
                .show();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("startTimer","dispatchTouchEvent");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopTimer();
                getViewGone(new View[]{myView2,myView1,tvProgress8,playDong3,show_background});
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                startTimer();
                timeflag =true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Static main-thread handler fed with Bundles carrying "duration" and "currentPosition" in
     * milliseconds. It does nothing until mi exists. For example, a duration of 754000 gives 754
     * s, which is 12 min 34 s and shows "12:34". Tracks of 100 minutes or more show three minute
     * digits.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mi!=null) {

            Bundle bundle = msg.getData();
            int total = bundle.getInt("duration");
            int current = bundle.getInt("currentPosition");
            playSe.setMax(total);
            playSe.setProgress(current);

            int totalSecond = total / 1000;
            int totalMinute = totalSecond / 60;
            int totalS = totalSecond % 60;
            String totalMin = totalMinute < 10 ? "0" + totalMinute : totalMinute + "";
            String totalSec = totalS < 10 ? "0" + totalS : totalS + "";
            tvTotal.setText(totalMin + ":" + totalSec );

            int currentSecond = current / 1000;
            int currentMinute = currentSecond / 60;
            int currentS = currentSecond % 60;
            String currentMin = currentMinute < 10 ? "0" + currentMinute : currentMinute + "";
            String currentSec = currentS < 10 ? "0" + currentS : currentS + "";
                tvProgress8.setText(currentMin + ":" + currentSec );
                tvProgress.setText(currentMin + ":" + currentSec );

            }
        }

    };
    private void initTimer() {

        if (timer != null)timer.cancel();
        currentTime = 0;
        myTask=new MyTask();
        timer = new Timer();
        timer.schedule(myTask, 1000, 1000);
    }

    public void loadDataNew(HomeBean.DataBean.RecommendBean recommendBean) {
        // Recommend playback hides the lesson controls and shows the year-purchase button with its
        // animation. All texts, pictures and audio come from the bean.
        playNext.setVisibility(View.GONE);
        exoPattern.setVisibility(View.GONE);
        topNoteBtn.setVisibility(View.GONE);
        isLikeIcon.setVisibility(View.GONE);
        exoTiming.setVisibility(View.GONE);
        buyBtn.setVisibility(View.GONE);
        yearBuyTopBtn.setVisibility(View.VISIBLE);
        initTopAnimator();
        returnBitMap(recommendBean.getPlayBgPic());
        Glide.with(this).load(recommendBean.getPopupPic()).into(yearBuyDiaLogBg);
        yearBuyBtn.setText(recommendBean.getPopupBtnCopywriting());
        playMsg.setText("\n\n"+recommendBean.getSummary()+"\n "  );
        playTitle.setText(recommendBean.getPlayTitle());
        playTextTitle.setText(recommendBean.getPlayTitle());
        recommendBean.getSummaryType();
        bookType = recommendBean.getSummaryType();
        // Summary type 2 loads the bean's HTML straight into the web view, since no rich-text
        // request is made for recommend beans.
        if (bookType == 2) {
            initWeb(recommendBean.getSummary());
            changeplayerMsg();
        }
        Play_Msg play_msg = new Play_Msg();
        play_msg.setTitle("清新冥想");
        play_msg.setMsg(recommendBean.getPlayTitle());
        Log.e("not_show","title");
        // Posts the title to subscribers after one second, then starts the audio after 800 ms with
        // a minimum listening time of 0. run_play dereferences mi, so the service must have
        // connected by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(play_msg);
            }
        }, 1000);
        seekBerListener();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                run_play(recommendBean.getAudioUrl(), 0);

            }
        }, 800);
    }

    public void loadData(Music_ExercisesBean music_exercisesBeans) {
        // Handles the lesson data response. Code 1 applies the lesson and starts playback after
        // 200 ms; any other code hides the loading indicator and shows a no-data toast.
        int mid = music_exercisesBeans.getData().getId();
        if (music_exercisesBeans.getCode() == 1) {
            hasAudioPractices = music_exercisesBeans.getData().isHasAudioPractices();
            if (music_exercisesBeans.getData().getPracticdes()!=null){
                // A null practice list leaves auduitionNum at its previous value; a non-empty one
                // shows play_next.
                auduitionNum = music_exercisesBeans.getData().getPracticdes().size();
                Log.e("istop",hasAudioPractices+"——"+music_exercisesBeans.getData().getPracticdes().size());
                if (auduitionNum != 0){
                    playNext.setVisibility(View.VISIBLE);
                }
            }
            isStudySubEdition = music_exercisesBeans.getData().isStudySubEdition();
            // The server's drag permission replaces the seek bar's listeners through isOpenSeek.
            isSeekBerFlag = music_exercisesBeans.getData().isDrag();
            Log.e("isSeekBerFlag",""+music_exercisesBeans.getData().isDrag());
            isOpenSeek();
            MusicService.finishStu = 0;
            studyNote = music_exercisesBeans.getData().getStudyNote();
            channelId = music_exercisesBeans.getData().getChannelId();
            channelName = music_exercisesBeans.getData().getChannelName();
            lessonId = music_exercisesBeans.getData().getSubEditionId();
            lessonName = music_exercisesBeans.getData().getSubEditionName();
            saveCource();
            // Channel 2 also stores the last played id and a display name; a plan lesson uses the
            // plan's name.
            if (channelId == 2){
                SPUtils.getInstance().put(getString(R.string.play_id), playurl);
                if (planId!=0){
                    SPUtils.getInstance().put(getString(R.string.play_mame),albnumeNameSo);
                }else{
                    SPUtils.getInstance().put(getString(R.string.play_mame),music_exercisesBeans.getData().getSubEditionName());
                }
            }
            if (studyNote == 1) {
                topNoteBtn.setVisibility(View.VISIBLE);
            }
            bookType = music_exercisesBeans.getData().getSummaryType();
            if (bookType == 2) {
                changeplayerMsg();
            }
            // Shows the current like state and stores its inverse in isLike, the state the next
            // tap will request.
            isLike = music_exercisesBeans.getData().isLike();
            if (isLike) {
                Glide.with(this)
                        .load(R.drawable.small_aixin)
                        .into(isLikeIcon);
                isLike = false;
            } else {
                isLike = true;
                Glide.with(this)
                        .load(R.drawable.white_like_icon)
                        .into(isLikeIcon);
            }
            Log.e("播放页Data3", music_exercisesBeans.getData().toString());
            // Trial lessons take the purchase popup texts from the response and download its play
            // background when one is set.
            if (isShiTong) {
                tryMsg.setText(music_exercisesBeans.getData().getPopupDescription());
                playSBuyBtn.setText(music_exercisesBeans.getData().getPopupButton());
                tryTitle.setText(music_exercisesBeans.getData().getPopupTitle());
                if (music_exercisesBeans.getData().getPicPlayBackground()!=null&&!music_exercisesBeans.getData().getPicPlayBackground().equals("")){
                    returnBitMap(music_exercisesBeans.getData().getPicPlayBackground());
                }
            }
            if (music_exercisesBeans.getData().getPicPlayBackground()!=null){
                returnBitMap(music_exercisesBeans.getData().getPicPlayBackground());
            }
            Log.e("msgcode",""+music_exercisesBeans.getCode());
            Log.e("inerestPlay",""+isInterest);
            // Interest lessons show the summary and name. Other lessons show the abstract and
            // title, and keep the title in Constants.subEditionName, which the like request sends.
            if (isInterest&&!isShiTong) {
                playMsg.setText("\n\n"+music_exercisesBeans.getData().getSummary()+"\n "  );

                playTitle.setText(music_exercisesBeans.getData().getName());
                playTextTitle.setText(music_exercisesBeans.getData().getName());
            } else {
                playMsg.setText("\n\n"+music_exercisesBeans.getData().getCourseAbstract()+"\n "  );
                Constants.subEditionName = music_exercisesBeans.getData().getTitle();
                playTitle.setText(music_exercisesBeans.getData().getTitle());
                playTextTitle.setText(music_exercisesBeans.getData().getTitle());
            }
            //最小听课时长
            if (!isInterest){
                if (music_exercisesBeans.getData().getMinListenTime()!=0){
                    minminute = music_exercisesBeans.getData().getMinListenTime();
                }
            }else{
                if (music_exercisesBeans.getData().getLowestListenTime()!=0){
                    minminute = music_exercisesBeans.getData().getLowestListenTime();

                }
            }
            // Unlocks the next/check-in step after the minimum listening time. For example,
            // minminute 5 gives 5 * 60 * 1000 = 300000 ms. The delay is not tied to the track, so
            // it fires even while playback is paused. An earlier lesson's unlock still pending is
            // dropped first.
            Constants.PLAY_NEXT = false;
            playNextHandler.removeCallbacksAndMessages(null);
            playNextHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.PLAY_NEXT = true;
                    Log.e("minminute",minminute+"分钟");
                }
            },minminute*60*1000);
            isStudy = music_exercisesBeans.getData().getTodayIsStudy();
            Log.e("isStudy", "" + isStudy);
            //播放模式
            if (playpatternOnce || MyLikeClsActivity.isLikePager){
            if (isStudy) {
                savePattern(PreferencesUtils.getInt(this, "play_patten"));
            } else {
                MusicService.once = true;
                MusicService.singleCycle = false;
                MusicService.listCycle = false;
                getPlayIcon();
            }
                playpatternOnce = false;
            }
            // Plan lessons always play once and show the plan's name instead of the lesson title.
            if (planId != 0) {
                MusicService.once = true;
                MusicService.singleCycle = false;
                MusicService.listCycle = false;

                playTitle.setText(albnumeNameSo);
                playTextTitle.setText(albnumeNameSo);
                returnBitMap(music_exercisesBeans.getData().getPicPlayBackground());
            }
            mp3path = music_exercisesBeans.getData().getAudioUrl();
            // The minimum time goes to the player in seconds; for example, minminute 5 passes 300.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    run_play(mp3path, minminute*60);

                }
            }, 200);
        } else {
            indicatorView.setVisibility(View.GONE);
            Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveCource() {
        //保存课程信息
        SPUtils.getInstance().put(getString(R.string.play_id), playurl);
        SPUtils.getInstance().put(getString(R.string.title_name),lessonName);
        SPUtils.getInstance().put(getString(R.string.planId),planId);
    }

    private void isOpenSeek() {
        // Enabling removes the touch blocker and installs the change listener. Disabling installs
        // a touch listener that consumes every touch, so the thumb cannot be dragged.
        if (isSeekBerFlag) {
            playSe.setOnTouchListener(null);
            seekBerListener();
        } else {
            NOseekBerTouchListener();
        }
    }

    private void NOseekBerTouchListener() {
        // The one-element array is a mutable flag the anonymous listener can change. After a
        // toast, further toasts are suppressed for 2000 ms.
        final boolean[] minFlag = {true};
        playSe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (minFlag[0]){
                    new ToastUtils(PlayerActivity.this,R.layout.toast_play_isstd,"当天首次学习时不要快进哦～",Gravity.CENTER,0,70);
                    minFlag[0] = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            minFlag[0] = true;
                        }
                    },2000);
                }

            return true;
        }
    });
    }

    private void seekBerListener() {
        // flag[0] makes the fnsLayout hint appear on the first progress change only, and never for
        // recommend beans.
        final  boolean[] flag = {true};
        playSe.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onProgressChanged also fires for the handler's programmatic setProgress, so the
                // icon refresh and its log event run on every update.
                getPlay_Img();

                if (flag[0]) {
                    if (isShowFnsLayout){
                        flag[0] = false;
                        if (recommendBean==null){
                            fnsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                Log.e("SeekBarChange", progress + "-");
                // Builds the thumb text from milliseconds: progress 125000 with a getMax of 600000
                // gives "02:05/10:00".
                int currentSecond = progress / 1000;
                int currentMinute = currentSecond / 60;
                int currentS = currentSecond % 60;
                String currentMin = currentMinute < 10 ? "0" + currentMinute : currentMinute + "";
                String currentSec = currentS < 10 ? "0" + currentS : currentS + "";
                if (mi != null) {
                    int totalminute = (int) (mi.getMax() / 1000 / 60);
                    int totalsecond = (int) (mi.getMax() / 1000 % 60);
                    String totalMin = totalminute < 10 ? "0" + totalminute : totalminute + "";
                    String totalSec = totalsecond < 10 ? "0" + totalsecond : totalsecond + "";
                    playSe.setSeekBarText(currentMin + ":" + currentSec + "/" + totalMin + ":" + totalSec);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent to the service only when the finger lifts, at the thumb's final
                // position.
                mi.seekTo(seekBar.getProgress());
                getPlay_Img();
            }
        });
    }

    @Override
    public void onBackPressed() {

        if (isShowNote) {
            clearNote();
        } else if (isShowWebFlag) {
            playBookWeb.setVisibility(View.GONE);
            isShowWebFlag = false;
        } else {
            if (!isStudy&&!isShiTong){
                if (recommendBean==null){
                    getShowDialogTwo("温馨提示","您还尚未完成学习，现在离开该页面，学习的时长将不会保留","仍要离开","继续学习",false,true,2);
                }
            }else{
                mi.startPlay();
                finish();
                mi.pausePlay();
                getPlay_Img();
            }
        }
    }

    /**
     * like is the state just requested. On success the icon and toast match it, and isLike takes
     * its inverse for the next tap; a failure only shows the server message.
     */
    public void isLike(boolean like, AlarmBean alarmBeans) {
        if (alarmBeans.getCode() == 1) {
            if (like) {
                isLike = !like;
                Glide.with(this)
                        .load(R.drawable.small_aixin)
                        .into(isLikeIcon);
                new ToastUtils(this, R.layout.toast_play_isstd, "已添加到我喜欢的课程", Gravity.CENTER, 0, 70);
            } else {
                isLike = !like;
                Glide.with(this)
                        .load(R.drawable.white_like_icon)
                        .into(isLikeIcon);
                new ToastUtils(this, R.layout.toast_play_isstd, "已取消喜欢", Gravity.CENTER, 0, 70);
            }
        } else {
            Toast.makeText(this, alarmBeans.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void musicEnd(SimpleExoPlayer mediaPlayer) {
        Log.e("musicSEnd", "" + auduitionNum);
        if (recommendBean!=null){
            yearBuydialog.setVisibility(View.VISIBLE);
        }else{
            if (!isNoteEndFlag && MusicService.once){
                IsEndNotePager message = new IsEndNotePager();
                message.setEndflag(true);
                EventBus.getDefault().post(message);
            }
            playMod(this,mediaPlayer);
        }
    }

    @Override
    public void musicSEnd(SimpleExoPlayer mediaPlayer) {
        Log.e("musicSEnd", "" + auduitionNum);
        if (auduitionNum != 0) {
            gotoTopic(1);
        } else {
            playDlS.setVisibility(View.VISIBLE);
        }
    }

    public void playMod(Activity activity, SimpleExoPlayer mediaPlayer) {
        // In once mode, the lesson completes through topics, the note form or the check-in page.
        // In the background it logs, pauses, sets isJumpInCard for onRestart, and reports the
        // finish unless MusicService.stdOnly is set. In any other mode it reports the finish,
        // rewinds to 0 and plays again only for singleCycle or onlySong.
        if (MusicService.once) {

            if (hasAudioPractices) {
                gotoTopic(0);
            } else {
                if (studyNote == 1) {
                    isShowNote = true;
                    playerPresenter.getALToken(PlayerActivity.this);
                    videoNote.setVisibility(View.VISIBLE);
                    if (isStudy) {
                        jumpNoteBtn.setVisibility(View.VISIBLE);
                        showJumpDiaLog();
                    }
                } else {
                    if (JPReceiver.isAppForeground(activity)) {
                            FinishStudyUtils.getDefault().gotoCardPager(PlayerActivity.this,  playurl, channelId, channelName, lessonId, lessonName,
                                    planId, planSubEditionId, "", 0, 0,isInterest,isYogaYear);
                                ALILogUtlis.getInstance().log(this, "play_duration_study_finish_"+channelId, (System.currentTimeMillis() / 1000 - initTimer) + "", TAG, "", handler);
                    } else {
                        ALILogUtlis.getInstance().log(this, "play_duration_study_finish_"+channelId, (System.currentTimeMillis() / 1000 - initTimer) + "", TAG, "", null);
                        isJumpInCard = true;
                        mi.pausePlay();
                        getPlay_Img();
                        if (!MusicService.stdOnly){
                            fnsStd(true);
                        }
                    }
                }
            }
        } else {
            fnsStd(false);
            mediaPlayer.seekTo(0);
            if (MusicService.singleCycle||MusicService.onlySong) {
                mediaPlayer.setPlayWhenReady(true);

            } else {
                mediaPlayer.setPlayWhenReady(false);
            }


        }
    }

    private void gotoTopic(int code) {
        // The source code tells TopicActivity where it came from: 0 from practices at lesson end,
        // 1 from auditions. The result returns under TOPIC_CODE.
        Intent intent = new Intent(this, TopicActivity.class);
        intent.putExtra(getString(R.string.topicId), playurl);
        intent.putExtra(getString(R.string.isStd),isStudySubEdition);
        intent.putExtra(getString(R.string.sourceType),code);
        startActivityForResult(intent, TOPIC_CODE);
    }

    private void fnsStd(boolean isIncard) {
        // The isIncard argument is true only on the background completion path and false when a
        // looping mode replays.
        playerPresenter.finishStudy(this, playurl, channelId, channelName, lessonId, lessonName,
                planId, planSubEditionId, "", isInterest,isYogaYear,isIncard);
    }

    public void getRichUrl(RichBean richBean) {
        // A response code of 1 loads the returned HTML into the web view; any other code shows the
        // message.
        if (richBean.getCode() == 1) {
            initWeb(richBean.getData());
        } else {
            Toast.makeText(this, richBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initWeb(String data) {
        // The progress bar follows page loading and becomes invisible at 100. The HTML is loaded
        // with a null base URL and UTF-8 encoding, and on API 21 and above mixed content is
        // allowed.
        playBookWeb.setDrawingCacheEnabled(true);
        chromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    summaryProgress.setVisibility(View.INVISIBLE);
                } else {
                    summaryProgress.setProgress(newProgress);

                }
            }
        };
        playBookWeb.setWebChromeClient(chromeClient);
        playBookWeb.setFadingEdgeLength(0);
        webSettings = playBookWeb.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //支持自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //打开本地存储供JS调用
        webSettings.setDomStorageEnabled(true);
        isShowWebFlag = true;

        Log.e("webHtml", data);
        playBookWeb.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void startTimer() {
        initTimer();
    }

    private  boolean timerFlag;

    private void stopTimer() {
        // Does nothing before the first startTimer. Afterwards each call cancels the Timer and
        // plays dongHuaShow, including when the Timer was already cancelled.
        if (timer != null) {
        timer.cancel();

            dongHuaShow(playSe,new TextView[]{timingTxt,tvProgress,tvTotal,playNext}
                    ,new ImageView[]{exoTiming, exoPattern, playPlayer, isLikeIcon,topNoteBtn});

        }
    }

    @Override
    protected void onDestroy() {
        Log.e("end", "结束Activity");
        if (mi != null) {
            mi.stopPlay();
        }
        MusicService.once = true;
        MusicService.listCycle = false;
        MusicService.singleCycle = false;
        intent = new Intent(PlayerActivity.this, MusicService.class);
        stopService(intent);
        if(myTask!=null){
            myTask.cancel();
        }
        if(timer != null){
            timer.cancel();
        }
        playNextHandler.removeCallbacksAndMessages(null);
        unbindService(conn);
        unregisterReceiver(mScreenStatusReceiver);
        unregisterReceiver(netReceiver);
        PlayTimimgDialog.itemId = 0;
        timimg.removeCallbacks(update_thread);
        timingTxt.setText("");
        EventBus.getDefault().unregister(this);
        ALILogUtlis.getInstance().log(this, "play_duration_quit_play_page_"+channelId, (System.currentTimeMillis() / 1000 - initTimer) + "", TAG, "", handler);
        inputLALogMsg(this, logName, "onDestroy", getClass().getSimpleName(), "", null);
        courseType = 0;
        super.onDestroy();
    }
    public void dongHuaShow(SeekBar seekBar,TextView[] textView,ImageView[] imageView) {
        // Brings the controls back after dongHuaVanish. Every translation animates to 0, back to
        // the resting position, and every alpha to full, all over 500 ms. The teaser becomes
        // clickable again after 600 ms.
        playTitle.setVisibility(View.VISIBLE);
        playShowText.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(seekBar, "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(seekBar, "Alpha", 1f, 1.1f);


        ObjectAnimator animator3 = ObjectAnimator.ofFloat(textView[1], "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator23 = ObjectAnimator.ofFloat(textView[1], "Alpha", 1f, 1.1f);

        ObjectAnimator animator65 = ObjectAnimator.ofFloat(textView[2], "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator25 = ObjectAnimator.ofFloat(textView[2], "Alpha", 1f, 1.1f);


        ObjectAnimator animator75 = ObjectAnimator.ofFloat(textView[0], "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator255 = ObjectAnimator.ofFloat(textView[0], "Alpha", 1f, 1.1f);

        ObjectAnimator animator85 = ObjectAnimator.ofFloat(textView[3], "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator855 = ObjectAnimator.ofFloat(textView[3], "Alpha", 1f, 1.1f);

        ObjectAnimator animator9 = ObjectAnimator.ofFloat(imageView[0], "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator10 = ObjectAnimator.ofFloat(imageView[0], "Alpha", 1f, 1.f);

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(imageView[1], "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(imageView[1], "Alpha", 1f, 1f);

        ObjectAnimator animator11 = ObjectAnimator.ofFloat(imageView[2], "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator12 = ObjectAnimator.ofFloat(imageView[2], "Alpha", 1f, 1f);

        ObjectAnimator animator13 = ObjectAnimator.ofFloat(imageView[3], "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator14 = ObjectAnimator.ofFloat(imageView[3], "Alpha", 1f, 1f);

        ObjectAnimator animator15 = ObjectAnimator.ofFloat(imageView[4], "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator16 = ObjectAnimator.ofFloat(imageView[4], "Alpha", 1f, 1f);


        // The scroll teaser stays hidden only while the plain-text panel is open and timeflag is
        // true.
        if (!isShowText || !timeflag) {
            playShowScorll.setVisibility(View.VISIBLE);
        }

        ObjectAnimator animator77 = ObjectAnimator.ofFloat(playShowScorll, "Alpha", 1f, 1f);
        ObjectAnimator animator77_2 = ObjectAnimator.ofFloat(playShowScorll, "TranslationX", 0.0f, 0f, 0f, 0f);
        ObjectAnimator animator_img = ObjectAnimator.ofFloat(playerBeck, "TranslationX", 0, 0, 0, 0);
        ObjectAnimator animator8 = ObjectAnimator.ofFloat(playTitle, "TranslationY", 0, 0, 0, 0);
        ObjectAnimator animator7 = ObjectAnimator.ofFloat(playShowText, "TranslationY", 0, 0, 0, 0);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(  animator13,animator14,animator85,animator855, animator11, animator12, animator6, animator5,animator77,animator77_2,animator_img, animator8, animator7, animator, animator1, animator9, animator3, animator23, animator65, animator25,animator75,animator255, animator10,animator15,animator16);//所有动画同时开始
        animSet.setDuration(500);

        animSet.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playShowScorll.setClickable(true);
            }
        }, 600);

    }
    private void dongHuaVanish(SeekBar seekBar,TextView[] textView,ImageView[] imageView) {
        // Window touches are blocked for the two-second hide animation and restored by the delayed
        // runnable.
        getWindow().setFlags(   WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        myView1.setValue(0, 1000, null, 2000);
        // The ring value is on a 0–1000 scale: position 150000 of 600000 gives 250. MyTask calls
        // this only with more than 8000 ms left, so getMax is above zero.
        myView2.setValue(0, (int) (1000* mi.proGress()/ mi.getMax() ), null, 2000);
        tvProgress8.setVisibility(View.VISIBLE);
        Log.e("myview2",""+ mi.getMax());
        // Controls drop 50 pixels and fade out, title and summary rise 400, the back button moves
        // 200 left, and the big time label rises 130 while fading in, all over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(playerBeck, "TranslationX", 0, 0, 0, -200);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(playTitle, "TranslationY", 0, 0, 0, -400);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(playShowText, "TranslationY", 0, 0, 0, -400);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvProgress8, "TranslationY", 0, 0, 0, -130);

        ObjectAnimator tgAnimator = ObjectAnimator.ofFloat(tvProgress8, "Alpha", 0, 1.1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(seekBar, "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(seekBar, "Alpha", 1.1f, 0f);
        ObjectAnimator animator43 = ObjectAnimator.ofFloat(textView[1], "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator231 = ObjectAnimator.ofFloat(textView[1], "Alpha", 1.1f, 0f);
        ObjectAnimator animator533 = ObjectAnimator.ofFloat(textView[2], "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator25 = ObjectAnimator.ofFloat(textView[2], "Alpha", 1.1f, 0f);
        ObjectAnimator animator63 = ObjectAnimator.ofFloat(textView[0], "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator642 = ObjectAnimator.ofFloat(textView[0], "Alpha", 1.1f, 0f);
        ObjectAnimator animator73 = ObjectAnimator.ofFloat(textView[3], "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator732 = ObjectAnimator.ofFloat(textView[3], "Alpha", 1.1f, 0f);
        ObjectAnimator animator8 = ObjectAnimator.ofFloat(imageView[0], "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator9 = ObjectAnimator.ofFloat(imageView[0], "Alpha", 1.1f, 0f);
        ObjectAnimator animator10 = ObjectAnimator.ofFloat(imageView[1], "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator11 = ObjectAnimator.ofFloat(imageView[1], "Alpha", 1.1f, 0f);
        ObjectAnimator animator12 = ObjectAnimator.ofFloat(imageView[2], "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator13 = ObjectAnimator.ofFloat(imageView[2], "Alpha", 1.1f, 0f);
        ObjectAnimator animator14 = ObjectAnimator.ofFloat(imageView[3], "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator15 = ObjectAnimator.ofFloat(imageView[3], "Alpha", 1.1f, 0f);
        ObjectAnimator animator16 = ObjectAnimator.ofFloat(imageView[4], "TranslationY", 0, 0, 0, 50);
        ObjectAnimator animator17 = ObjectAnimator.ofFloat(imageView[4], "Alpha", 1.1f, 0f);

        AnimatorSet animSet = new AnimatorSet();

        animSet.playTogether( animator17,animator16, animator15, animator14,animator732, animator73,animator13, animator12, animator11, animator10, animator9,animator, translationY, translationY2,animator2,tgAnimator
                , animator3, animator1, animator8, animator43, animator231, animator533, animator25, animator63, animator642);//所有动画同时开始

        animSet.setDuration(1000);

        animSet.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                timeflag = false;
                myView2.setVisibility(View.GONE);
                playDong3.setVisibility(View.VISIBLE);
                playShowScorll.setVisibility(View.GONE);
                show_background.setVisibility(View.VISIBLE);

                playShowScorll.setClickable(false);
                flag = false;
                // After two seconds playDong3 runs from the current value to 1000 over the
                // remaining time. For example, 150000 of 600000 starts at 250 and lasts 450000 ms,
                // so the ring finishes with the track.
                int millisUntilFinished = (int) (mi.getMax() - mi.proGress());
                int currentValue = (int) (1000 * mi.proGress() / mi.getMax());
                Log.e("dong", "" + currentValue);
                playDong3.setValue(currentValue, 1000, null, millisUntilFinished);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }, 2000);

    }

    /**
     * Runs on the Timer thread and moves each tick to the UI thread. Every eighth second it resets
     * the counter. If the track is playing, timeflag, showTextFlag and showDialogFlag are all
     * true, and more than 8000 ms remain, it hides the controls and cancels the Timer. With 5000
     * ms left it keeps counting instead.
     */
    class MyTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentTime++;
                    Log.e("time", "" + currentTime);
                    if (currentTime == 8) {
                        currentTime = 0;
                        //reset time
                        if (mi.isPlayer() && timeflag && showTextFlag && showDialogFlag){
                            if (mi.getMax() - mi.proGress() > 8000) {
                                myView1.setVisibility(View.VISIBLE);
                                myView2.setVisibility(View.VISIBLE);
                                dongHuaVanish(playSe, new TextView[]{timingTxt, tvProgress, tvTotal, playNext}
                                        , new ImageView[]{playPlayer, exoPattern, exoTiming, isLikeIcon,topNoteBtn});
                                timer.cancel();
                            } else {
                                if (currentTime > 8) {
                                    timer.cancel();
                                }
                            }

                        }

                    }
                }
            });
        }
    }

    boolean flag = true;

    /**
     * Stores the binder as the shared MusicInterface; a disconnection leaves mi as it was.
     */
    class MyServiceConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mi = (MusicInterface) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    public void getPlayIcon() {
        // The first set flag chooses the icon; if none is set, the icon stays unchanged.
        if (MusicService.once) {
            exoPattern.setImageResource(R.drawable.player_once_icon);
        } else if (MusicService.singleCycle) {
            exoPattern.setImageResource(R.drawable.player_single_icon);
        } else if (MusicService.listCycle) {
            exoPattern.setImageResource(R.drawable.player_list_icon);
        }
    }

    private void gotoInCard() {
        // Opens the check-in page with the current lesson data and logs the time since initView.
        FinishStudyUtils.getDefault().gotoCardPager(PlayerActivity.this,  playurl, channelId, channelName, lessonId, lessonName,
                planId, planSubEditionId, "", 0, 0,isInterest,isYogaYear);
        ALILogUtlis.getInstance().log(this, "play_duration_study_finish_"+channelId, (System.currentTimeMillis() / 1000 - initTimer) + "", TAG, "", handler);
    }

    @OnClick({
            // Handles every clickable control of the screen; dialog_exit and dialog_play also
            // receive listeners from initView that replace these bindings.
            R.id.fns_btn, R.id.img_btn, R.id.clear_btn, R.id.clear_txt_clear, R.id.switch_pic, R.id.play_player, R.id.play_s_buy_btn,
            R.id.exo_pattern, R.id.exo_timing, R.id.sroll_view, R.id.note_layout, R.id.play_next, R.id.dialog_exit,R.id.dialog_play,R.id.is_like_icon,R.id.year_buy_btn,R.id.stop_year_dialog,R.id.year_buy_top_btn,
            R.id.add_img, R.id.play_ld_cha, R.id.player_beck,R.id.top_note_icon,R.id.play_show_scorll,R.id.audition_buy_btn,R.id.clear_icon,R.id.buy_btn,R.id.fns_layout,R.id.jump_btn,R.id.audition_beak})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stop_year_dialog:
                yearBuydialog.setVisibility(View.GONE);
                break;
            // Only reachable in recommend playback, where recommendBean is non-null; it pauses the
            // track and opens the purchase flow for the bean's page key.
            case R.id.year_buy_top_btn:
                yearBuydialog.setVisibility(View.GONE);
                Log.e("pagerKey",""+recommendBean.getPageKey());
                PayUtils.getDefault().alertShowBuy(PlayerActivity.this,recommendBean.getPageKey(),false);
                mi.pausePlay();
                break;
            case R.id.year_buy_btn:
                yearBuydialog.setVisibility(View.GONE);
                mi.pausePlay();
                PayUtils.getDefault().alertShowBuy(PlayerActivity.this,recommendBean.getPageKey(),false);
                break;
            case R.id.jump_btn:
                videoNote.setVisibility(View.GONE);
                gotoInCard();
                break;
            // Hides the seek hint and stores false, so it never appears again for non-trial
            // lessons.
            case R.id.fns_layout:
                fnsLayout.setVisibility(View.GONE);
                PreferencesUtils.putBoolean(PlayerActivity.this, "isShowFnsLayout", false);
                break;
            case R.id.audition_beak:
                finish();
                break;
            case R.id.audition_buy_btn:

                finish();
                break;
            case R.id.buy_btn:
                if (isInterest){
                    inputLALogMsg(this, "trial_lesson_"+channelId+"_buy", "", getClass().getSimpleName(), "", null);
                }else{
                    inputLALogMsg(this, "trial_lesson100_buy", "", getClass().getSimpleName(), "", null);
                }
                finish();
                break;
            case R.id.play_player:
                getPlay_not();

                break;
            case R.id.top_note_icon:
                // Marks the note flow as open; TopNoteActivity returns under request 1, and
                // resultCode 2 carries its end flag.
                isNoteEndFlag = false;
                Intent intent = new Intent(this, TopNoteActivity.class);
                intent.putExtra(getString(R.string.channelId),channelId);
                intent.putExtra(getString(R.string.hourId),lessonId);
                intent.putExtra(getString(R.string.title_name),lessonName);
                startActivityForResult(intent,1);
                break;
                case R.id.is_like_icon:
                    try {
                        // isLike already holds the state to request, so it is sent as it is.
                        if (isLike) {
                            playerPresenter.isLike(channelId, isLike, playurl, Constants.subEditionName, PlayerActivity.this);
                        } else {
                            playerPresenter.isLike(channelId, isLike, playurl, Constants.subEditionName, PlayerActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            case R.id.note_layout: {
                //隐藏软键盘
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getWindow().
                        getDecorView().getWindowToken(), 0);
            }
            break;
            case R.id.clear_txt_clear:
                isShowWebFlag = false;
                playTextLayout.setVisibility(View.GONE);
                break;
            // An empty imgPath means the submitted note carries no image.
            case R.id.clear_icon:
                addImg.setVisibility(View.GONE);
                clearIcon.setVisibility(View.GONE);
                imgPath = "";
                break;
            case R.id.sroll_view:
                ConvertActivity.showSoftInputFromWindow(PlayerActivity.this, addText);
                break;
            case R.id.exo_timing:
                // The sleep timer unlocks after today's lesson is done; showDialogFlag stops
                // auto-hide while the sheet is open.
                if (isStudy) {
                    showBottomSheetDialog();
                    showDialogFlag = false;
                } else {
                    new ToastUtils(this, R.layout.toast_play_isstd, "今日学完后，才能设置\n定时哦～", Gravity.CENTER, 0, 100);
                }
                break;
            case R.id.exo_pattern:
                inputLALogMsg(this, "audio_mode", "", "", "", null);
                if (isStudy) {
                    // Cycle with saved codes: once → list (2) → single (3) → once (1). Each step
                    // XORs exactly two flags, so one flag stays set; the code is what savePattern
                    // restores next time.
                    if (MusicService.once) {
                        inputLALogMsg(this, "audio_mode_select","mode", "1", "", null);
                        new ToastUtils(PlayerActivity.this, R.layout.toast_play_isstd, "已切换至列表循环", Gravity.CENTER, 0, 0);
                        PreferencesUtils.putInt(PlayerActivity.this, "play_patten", 2);
                        MusicService.once = MusicService.once ^ true;
                        MusicService.listCycle = MusicService.listCycle ^ true;
                    } else if (MusicService.listCycle) {
                        inputLALogMsg(this, "audio_mode_select", "mode", "2", "", null);
                        new ToastUtils(PlayerActivity.this, R.layout.toast_play_isstd, "已切换至单节循环", Gravity.CENTER, 0, 0);
                        PreferencesUtils.putInt(PlayerActivity.this, "play_patten", 3);
                        MusicService.listCycle = MusicService.listCycle ^ true;
                        MusicService.singleCycle = MusicService.singleCycle ^ true;

                    } else {
                        inputLALogMsg(this, "audio_mode_select", "mode", "0", "", null);
                        MusicService.once = MusicService.once ^ true;
                        MusicService.singleCycle = MusicService.singleCycle ^ true;
                        PreferencesUtils.putInt(PlayerActivity.this, "play_patten", 1);
                        new ToastUtils(PlayerActivity.this, R.layout.toast_play_isstd, "已切换至单次播放", Gravity.CENTER, 0, 0);

                    }
                } else {
                    new ToastUtils(PlayerActivity.this, R.layout.toast_play_isstd, "今日学完后，才能设置\n循环播放哦～", Gravity.CENTER, 0, 100);
                }
                getPlayIcon();

                break;
            case R.id.dialog_exit:
                netDiaLog.setVisibility(View.GONE);
                break;
            // initView sets its own listener on this view after binding, which replaces this case.
            case R.id.dialog_play:
                if (mi.isPlayer()) {
                    playPlayer.setImageResource(R.drawable.play_start);
                } else {
                    Constants.PLAY_NET_FLAG = true;
                    PreferencesUtils.putBoolean(PlayerActivity.this, "play_4g", Constants.PLAY_NET_FLAG);
                    mi.setAnInterface(PlayerActivity.this);
                    mi.play(mp3path, minminute * 60, indicatorView, playPlayer, PlayerActivity.this);
                }
                break;
            case R.id.switch_pic:
                // xiangjiFlag is only set by the permission callbacks, so the gallery opens once
                // permissionSuccess has run. Picker request 188 matches the branch in
                // onActivityResult.
                permissiongen();
                if (xiangjiFlag) {
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).forResult(188);
                } else {
                    permissiongen();
                }

                break;
            case R.id.add_img:
                permissiongen();
                if (xiangjiFlag) {
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).forResult(188);
                } else {
                    permissiongen();
                }
                break;
            case R.id.img_btn:
                //提交笔记
                //跳转学习完成页
                if (addText.getText().toString().length()>15){
                    noteText  = addText.getText().toString();
                    addText.setText("");
                    FinishStudyUtils.getDefault().gotoNoteCardPager(PlayerActivity.this,  playurl, channelId, channelName, lessonId, lessonName,
                            planId, planSubEditionId, "", 0, 0,isInterest,isYogaYear,noteText,imgPath);
                    ALILogUtlis.getInstance().log(this, "play_duration_study_finish_"+channelId, (System.currentTimeMillis() / 1000 - initTimer) + "", TAG, "", handler);
                    isShowNote = false;
                    videoNote.setVisibility(View.GONE);
                    addImg.setVisibility(View.GONE);
                    clearIcon.setVisibility(View.GONE);
                } else{
                    Toast toast = Toast.makeText(this, "为达到学习效果，要15字以上哦～", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.clear_btn:
                Log.e("clearBtn", "" + addText.getText().toString().length()+"-"+imgPath);
                // An empty form closes at once. Otherwise the confirmation's left button discards
                // the note and the right keeps editing.
                if (imgPath.equals("") && addText.getText().toString().length() == 0) {
                    clearNote();
                } else {
                    new CustomeDialog.Builder(PlayerActivity.this)
                            .setCancelable(true)
                            .setLeftText("放弃")
                            .setRightText("继续提交")
                            .setTitle(getString(R.string.hint_title))
                            .setMessage("您还没有提交笔记完成学习，确定要放弃吗？")
                            .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                    switch (which) {
                                        case 1:
                                            clearNote();
                                            break;
                                        case 2:
                                            break;
                                    }


                                }
                            })
                            .show();
                }
                break;
            case R.id.play_next:
                // Check-in stays locked until the delay posted in loadData sets PLAY_NEXT, unless
                // the lesson is a trial. Once unlocked, the order is auditions, practices, note
                // form, then check-in.
                if (!Constants.PLAY_NEXT && !isShiTong) {
                    getShowDialog("温馨提示", "要坚持听" + minminute + "分钟以上才可以打卡哦～", "知道了", false, false);
                } else {
                    mi.pausePlay();
                    getPlay_Img();
                    if (auduitionNum != 0) {
                        gotoTopic(1);
                    } else {
                        if (hasAudioPractices) {
                            gotoTopic(0);
                        } else {
                            if (studyNote == 1) {
                                isShowNote = true;
                                videoNote.setVisibility(View.VISIBLE);
                                playerPresenter.getALToken(PlayerActivity.this);
                            } else {
                                isSeekBerFlag = true;
                                gotoInCard();
                            }
                        }
                    }
                }
                break;
            case R.id.play_ld_cha:
                playDlS.setVisibility(View.GONE);
                if (isInterest){
                    inputLALogMsg(this, "trial_lesson_"+channelId+"_popup", "", getClass().getSimpleName(), "", null);
                }else{
                    inputLALogMsg(this, "trial_lesson100_popup", "", getClass().getSimpleName(), "", null);
                }
                finish();
                break;
            case R.id.play_s_buy_btn:
                // Ignored while the rich-text web view is open.
                if (!isShowWebFlag) {
                    if (isInterest){
                        ALILogUtlis.getInstance().log(this, "trial_lesson_" + channelId + "_popup", "", PlayerActivity.this.getClass().getSimpleName(), "", null);
                    } else {
                        inputLALogMsg(this, "trial_lesson100_popup", "", getClass().getSimpleName(), "", null);
                    }
                    finish();
                }

                break;

            case R.id.play_show_scorll:
                // Type 2 bounces the web panel in from 2200 pixels over 1800 ms. With four
                // keyframes it holds for the first 600 ms, drops over the next 600 ms, then rests.
                // The trial or lesson rich text is requested; a recommend bean already loaded it.
                if (bookType==2){
                    playTextLayout.setVisibility(View.VISIBLE);
                    animator = ObjectAnimator.ofFloat(playWebLayout, "translationY", 2200.f, 2200.f, 0.0f, 0.0f);
                    animator.setInterpolator(new BounceInterpolator());
                    animator.setDuration(1800);
                    animator.start();
                    if (isShiTong){
                        playerPresenter.getSTRichText(playurl,PlayerActivity.this);
                    } else {
                        if (recommendBean==null){
                            playerPresenter.getRICHTEXT(channelId, playurl,this);
                        }
                    }
                } else {
                    // Plain-text summary: teaser and animation hide, the flags stop auto-hide, and
                    // the blurred background is shown because showTextFlag is now false.
                    playText.setVisibility(View.VISIBLE);
                    playTextTitle.setVisibility(View.VISIBLE);
                    playShowScorll.setVisibility(View.GONE);
                    animationView2.setVisibility(View.GONE);
                    isShowText = true;
                    showTextFlag = false;
                    if (showTextFlag) {
                        playBeckground.setImageBitmap(bitmapPlayBg);
                    } else {
                        playBeckground.setImageBitmap(blurBitmap);
                    }
                }
                break;
                case R.id.player_beck:
                    // Recommend playback leaves at once. Otherwise this matches the last step of
                    // onBackPressed, and does nothing while the web view is open.
                    if (recommendBean!=null){
                        mi.pausePlay();
                        finish();
                    }else{
                        if (!isShowWebFlag) {
                            if (!isStudy&&!isShiTong) {
                                getShowDialogTwo("温馨提示", "您还尚未完成学习，现在离开该页面，学习的时长将不会保留", "仍要离开", "继续学习", false, true, 2);
                            }else {
                                finish();
                                getPlay_Img();
                            }

                        }
                    }
                break;
        }
    }

    public void getPlay_not() {
        // Play/pause toggle. With no connection (type -1) it pauses and shows dialog type 5, whose
        // retry calls this again. Type 1 toggles freely. Any other type toggles only once mobile
        // playback was accepted, and otherwise pauses and shows netDiaLog.
        if (NetUtils.getConnectedType(this) == -1) {
            if (mi!=null){
                mi.pausePlay();
                getPlay_Img();
            }
            playPlayer.setImageResource(R.drawable.play_stop);
            getShowDialogTwo("无可用网络", "请检查是否允许清新冥想连接网络", "知道了", "重试", false, true, 5);
        } else if (NetUtils.getConnectedType(this) == 1) {
            if (mi.isPlayer()) {
                mi.pausePlay();
                getPlay_Img();
            } else {
                mi.continuePlay();
                getPlay_Img();
            }
        } else {
            if (Constants.PLAY_NET_FLAG) {
                if (mi.isPlayer()) {
                    mi.pausePlay();
                    getPlay_Img();
                } else {
                    mi.continuePlay();
                    getPlay_Img();
                }
            } else {
                mi.pausePlay();
                getPlay_Img();
                netDiaLog.setVisibility(View.VISIBLE);

            }
        }
    }

    public void getViewGone(View[] views) {
        // Clearing timeflag here is what lets onResume restart the timer after a pause.
        timeflag =false;
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
        if (isShowText) {
            playShowScorll.setVisibility(View.GONE);
        }

    }

    public void getPlay_Img() {
        // The icon follows the service's state, and each refresh also logs a pause or play event
        // for the channel.
        if (mi!=null){
            if (mi.isPlayer()) {
                playPlayer.setImageResource(R.drawable.play_start);
                ALILogUtlis.getInstance().log(this, "play_button_pause_"+channelId, "", "", "", null);
            } else {
                ALILogUtlis.getInstance().log(this, "play_button_play_"+channelId, "", "", "", null);
                playPlayer.setImageResource(R.drawable.play_stop);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG,"onResume");
        // Keeps the teaser hidden when returning to the plain-text panel.
        if (isShowText){
            playShowScorll.setVisibility(View.GONE);
        }
        // onPause clears timeflag through getViewGone, so every return to the screen restarts the
        // idle count.
        if (!timeflag){
            Log.e("startTimer","onResume"+timeflag);
            timeflag = true;
            startTimer();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
        getViewGone(new View[]{playDong3,myView1,myView2,tvProgress8,show_background});
        stopTimer();

        inputLALogMsg(this, "foreground_to_background_"+channelId, "", PlayerActivity.this.getClass().getSimpleName(), "", null);
        inputLALogMsg(this, logName, "onPause", getClass().getSimpleName(), "", null);

    }

    /**
     * Lets one picker result keep imgPath through a single restart.
     */
    private boolean isClearImg = true;
    @Override
    protected void onRestart() {
        super.onRestart();
        // On a restart imgPath is cleared, unless the picker result has set isClearImg false; in
        // that case the flag is only set back to true.
        if (isClearImg){
            imgPath = "";
        }else{
            isClearImg = true;
        }
        // Completes the check-in that playMod deferred while the app was in the background.
        if (isJumpInCard) {
            ALILogUtlis.getInstance().log(this, "play_duration_study_finish_"+channelId, (System.currentTimeMillis() / 1000 - initTimer) + "", TAG, "", null);
            FinishStudyUtils.getDefault().gotoCardPager(PlayerActivity.this,  playurl, channelId, channelName, lessonId, lessonName,
                    planId, planSubEditionId, "", 0, 0,isInterest,isYogaYear);
            isJumpInCard = false;
        }

        inputLALogMsg(this, "background_to_foreground_" + channelId, "", PlayerActivity.this.getClass().getSimpleName(), "", null);
        inputLALogMsg(this, logName, "onRestart", getClass().getSimpleName(), "", null);
    }

    private void registSreenStatusReceiver() {
        // Unregisters any receiver from an earlier initData before registering a new one, so
        // repeated calls keep one receiver.
        if (mScreenStatusReceiver != null) {
            unregisterReceiver(mScreenStatusReceiver);
        }
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenStatusReceiver, screenStatusIF);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextMusic(Play_Next play_next) {
        isSeekBerFlag = true;
        getViewGone(new View[]{playDong3, myView1, myView2, tvProgress8,show_background});

        playTextLayout.setVisibility(View.GONE);
        Log.e("music", "播放完回调1");
        stopTimer();
        int nextUrl = playurl;
        Log.e("nextUrl", nextUrl + "-" + musicList.get(musicList.size()-1).getMusicUrl()+musicList.get(musicList.size()-1).getChannelId());
        if (play_next.isPlayNext()) {
            if (playurl == musicList.get(musicList.size()-1).getMusicUrl()) {
                nextMusic(true);
            } else {
                nextMusic(false);
            }
        }
        // Keeps the plain-text layout in place if it was open.
        if (!showTextFlag) {
            playShowScorll.setVisibility(View.GONE);
            animationView2.setVisibility(View.GONE);
            isShowText = true;
            showTextFlag = false;
        }
    }

    private void nextMusic(boolean dataList) {
            // The outer branch uses the isInterest value from before the switch, and each item's
            // own isIsinterest chooses the next request. An id found at no index before the last
            // leaves playurl unchanged. Only the forward branches update channelId.
            if (isInterest) {
                if (!dataList) {
                    for (int i =0 ; i<musicList.size()-1;i++) {
                         if (musicList.get(i).getMusicUrl() == playurl) {
                        playurl = musicList.get(i+1).getMusicUrl();
                             if (musicList.get(i+1).getPlayBg()!=null){
                                 Log.e("musicbg",musicList.get(i+1).getPlayBg());
                                 returnBitMap(musicList.get(i+1).getPlayBg());
                             }
                        Log.e("music", musicList.get(i+1).getMusicName() + "-" + musicList.get(i+1).getMusicUrl());
                        EventBus.getDefault().post(new ChangeItemColor(musicList.get(i+1).getNum()));
                        isInterest = musicList.get(i+1).isIsinterest();
                        channelId = musicList.get(i+1).getChannelId();
                        if (isInterest) {
                            playerPresenter.getInerestMusic(musicList.get(i+1).getChannelId(),musicList.get(i+1).getMusicUrl(), albnumePic, musicList.get(i+1).getMusicName(), albnumeNameSo, PlayerActivity.this);
                        }else {
                            if (MyLikeClsActivity.isLikePager){
                                MainFragment.cls365Name = musicList.get(i+1).getChannelName();
                            }
                            playerPresenter.getMusic(musicList.get(i+1).getMusicUrl(), albnumePic, musicList.get(i+1).getChannelName(), musicList.get(i+1).getMusicName(), PlayerActivity.this);
                        }
                            break;
                    }
                }
                } else {
                    playurl = musicList.get(0).getMusicUrl();
                    if (musicList.get(0).getPlayBg()!=null){
                        returnBitMap(musicList.get(0).getPlayBg());
                    }
                    EventBus.getDefault().post(new ChangeItemColor(musicList.get(0).getNum()));
                    isInterest = musicList.get(0).isIsinterest();
                    if (isInterest) {
                        playerPresenter.getInerestMusic(musicList.get(0).getChannelId(),musicList.get(0).getMusicUrl(), albnumePic, musicList.get(0).getMusicName(), albnumeNameSo, PlayerActivity.this);
                    }else {
                        if (MyLikeClsActivity.isLikePager){
                            MainFragment.cls365Name = musicList.get(0).getChannelName();
                        }
                        playerPresenter.getMusic(musicList.get(0).getMusicUrl(), albnumePic,musicList.get(0).getChannelName(), musicList.get(0).getMusicName(), PlayerActivity.this);
                    }
                }
            } else {
                if (!dataList) {
                    Log.e("nextUrl", "" + playurl);
                    for (int i =0 ; i<musicList.size()-1;i++){
                        if (musicList.get(i).getMusicUrl() == playurl) {
                        playurl = musicList.get(i+1).getMusicUrl();
                            if (musicList.get(i+1).getPlayBg()!=null){
                                returnBitMap(musicList.get(i+1).getPlayBg());
                            }
                        Log.e("music", musicList.get(i+1).getMusicUrl() + "-" + musicList.get(i+1).getMusicUrl());
                        EventBus.getDefault().post(new ChangeItemColor(musicList.get(i+1).getNum()));

                        isInterest = musicList.get(i+1).isIsinterest();
                        channelId = musicList.get(i+1).getChannelId();
                        if (isInterest) {
                            playerPresenter.getInerestMusic(musicList.get(i+1).getChannelId(),musicList.get(i+1).getMusicUrl(), albnumePic, musicList.get(i+1).getMusicName(), albnumeNameSo, PlayerActivity.this);
                        }else {
                            if (MyLikeClsActivity.isLikePager){
                                MainFragment.cls365Name = musicList.get(i+1).getChannelName();
                            }
                            playerPresenter.getMusic(musicList.get(i+1).getMusicUrl(), albnumePic, albnumeName, musicList.get(i+1).getMusicName(), PlayerActivity.this);
                        }
                            break;
                        }
                    }
                } else {
                    playurl = musicList.get(0).getMusicUrl();
                    if (musicList.get(0).getPlayBg()!=null){
                        returnBitMap(musicList.get(0).getPlayBg());
                    }
                    isInterest = musicList.get(0).isIsinterest();
                    EventBus.getDefault().post(new ChangeItemColor(musicList.get(0).getNum()));

                    if (isInterest) {
                        playerPresenter.getInerestMusic(musicList.get(0).getChannelId(),musicList.get(0).getMusicUrl(), albnumePic, musicList.get(0).getMusicName(), musicList.get(0).getMusicName(), PlayerActivity.this);
                    }else {
                        if (MyLikeClsActivity.isLikePager){
                            MainFragment.cls365Name = musicList.get(0).getChannelName();
                        }
                        playerPresenter.getMusic(musicList.get(0).getMusicUrl(), albnumePic, musicList.get(0).getMusicName(), musicList.get(0).getMusicName(), PlayerActivity.this);
                    }
                }

            }
    }

    /**
     * Both study-completion events run returnPlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStdNum(Std_Num std_num) {
        returnPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStdNumYear(Std_Num_Frag std_num_frag) {
        returnPlay();
    }

    /**
     * Handler that carries the sleep-timer ticks of update_thread.
     */
    MyHandler timimg = new MyHandler();
    private void returnPlay() {
        // Closes any open timing dialog or picker. In once mode it also stops the countdown.
        // isStudy then unlocks timing and mode changes.
        if (playTimimgDialog != null) {
            playTimimgDialog.dismiss();
        }
        if (pvOptions != null) {
            pvOptions.dismiss();
        }

        MyHandler timimg = this.timimg;
        if (MusicService.once) {
            timimg.removeCallbacks(update_thread);
            PlayTimimgDialog.itemId = 0;
            timingTxt.setText("");
        }

        isStudy = true;
    }

    private void initReceiver() {
        // Only CONNECTIVITY_ACTION is handled by netReceiver; the other actions reach it without
        // effect.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netReceiver, filter);
    }

    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {


            String action = intent.getAction();//判断广播请求类型
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo networkInfo = cm.getActiveNetworkInfo();


                // Losing the network stops the idle timer (showing the controls). After three
                // seconds, not_Flag runs if the track is still playing.
                if (networkInfo == null || !networkInfo.isAvailable()) {


                    stopTimer();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mi!=null && mi.isPlayer()){
                                not_Flag();
                            }
                        }
                    }, 3000);

                } else {
                    int nwType = networkInfo.getType();
                    String nwName = networkInfo.getTypeName();
                    // A switch to mobile data runs not_Flag after one second while playing, which
                    // may pause and prompt.
                    if (nwType == ConnectivityManager.TYPE_MOBILE) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mi!=null && mi.isPlayer()){
                                    not_Flag();
                                }
                            }
                        }, 1000);
                    }

                }
            }
        }
    };

    public void not_Flag() {
        // No connection (type -1) pauses and shows dialog type 4. Type 1 posts
        // Play_isPlayIng(true) and resumes a paused track. Any other type pauses and prompts
        // unless mobile playback was accepted.
        if (NetUtils.getConnectedType(this) == -1) {
            if (mi != null) {
                mi.pausePlay();
            }
            getPlay_Img();
            stopTimer();
            playPlayer.setImageResource(R.drawable.play_stop);
            getShowDialogTwo(getString(R.string.not_net_title), getString(R.string.not_net_msg), "知道了", "重试", false, true, 4);
        } else if (NetUtils.getConnectedType(this) == 1) {
            EventBus.getDefault().post(new Play_isPlayIng(true));

            if (mi != null && !mi.isPlayer()) {

                mi.continuePlay();
            }

        } else {
            if (!Constants.PLAY_NET_FLAG) {
                stopTimer();
                mi.pausePlay();
                getPlay_Img();
                netDiaLog.setVisibility(View.VISIBLE);

            }

        }
    }

    public void run_play(String url, int seconds) {
        // Entry point for playback with a URL and a minimum listening time in seconds. Without a
        // connection it shows dialog type 1, whose retry re-runs initData.
        if (NetUtils.getConnectedType(this) == -1) {

            getShowDialogTwo(getString(R.string.not_net_title), getString(R.string.not_net_msg), "知道了", "重试", false, true, 1);


        } else {
            // Once mobile playback is accepted, it starts immediately unless the track is already
            // playing.
            if (Constants.PLAY_NET_FLAG) {

                if (mi.isPlayer()) {
                    playPlayer.setImageResource(R.drawable.play_start);
                } else {
                    getWindowOnclick(this, false);
                    mi.play(url, seconds, indicatorView, playPlayer, PlayerActivity.this);
                    mi.setAnInterface(PlayerActivity.this);
                    mi.OnBufferingUpdateplayer(playSe);
                }
                SecondProgress();

            } else {
                // Otherwise it waits 500 ms. A 3G network shows the prompt, wifi starts playback,
                // and any other state does nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //系统网络状态
                        Log.e("系统3G状态", "" + NetUtils.is3GNet(PlayerActivity.this));
                        if (NetUtils.is3GNet(PlayerActivity.this)) {
                            netDiaLog.setVisibility(View.VISIBLE);
                        } else if (NetUtils.isWifiConnected(PlayerActivity.this)) {
                            if (mi.isPlayer()) {
                                playPlayer.setImageResource(R.drawable.play_start);
                            } else {
                                getWindowOnclick(PlayerActivity.this, false);
                                playPlayer.setClickable(true);
                                mi.setAnInterface(PlayerActivity.this);
                                Log.e("setAnInterface", "1");
                                mi.play(url, seconds, indicatorView, playPlayer, PlayerActivity.this);
                                mi.OnBufferingUpdateplayer(playSe);
                            }
                            SecondProgress();

                        }
                    }
                }, 500);

            }

        }
    }

    private void SecondProgress() {
        // Makes the play button clickable, hands it to mi.finish and restarts the idle count; this
        // runs even when the track was already playing.
        Log.e("startTimer","SecondProgress"+timeflag);
        playPlayer.setClickable(true);
        mi.finish(playPlayer);
            startTimer();
            timeflag = true;
    }

    private ScreenStatusReceiver mScreenStatusReceiver;

    class ScreenStatusReceiver extends BroadcastReceiver {

        /**
         * These strings equal Intent.ACTION_SCREEN_ON and ACTION_SCREEN_OFF. Turning the screen
         * off resets the view as onPause does; turning it on does nothing.
         */
        String SCREEN_ON = "android.intent.action.SCREEN_ON";

        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {

            if (SCREEN_ON.equals(intent.getAction())) {

            } else if (SCREEN_OFF.equals(intent.getAction())) {

                getViewGone(new View[]{playDong3,myView1,myView2,tvProgress8,show_background});
                stopTimer();

            }

        }
    }
    public  void savePattern(int Pattern){
        // Codes 1, 2 and 3 select once, list and single, the same codes exo_pattern stores. Any
        // other value leaves the flags as they are.
        Log.e("上次播放模式",""+Pattern);
        switch (Pattern){
            case 1:
                MusicService.once =true;
                MusicService.listCycle =false;
                MusicService.singleCycle =false;
                break;
            case 2:
                MusicService.once = false;
                MusicService.listCycle = true;
                MusicService.singleCycle = false;
                break;
            case 3:
                MusicService.once = false;
                MusicService.listCycle = false;
                MusicService.singleCycle = true;
                break;
        }
        getPlayIcon();
    }

    private void showBottomSheetDialog() {
        // Positions 0 to 3 set 600, 1200, 1800 or 3600 seconds, position 4 opens the custom
        // picker, and position 5 cancels the countdown. getSwicthFlagId keeps the previous
        // selection so that a cancelled picker can restore it.
        playTimimgDialog = new PlayTimimgDialog(this);
        inputLALogMsg(this, "audio_timing", "", getClass().getSimpleName(), "", null);
        playTimimgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Auto-hide is re-enabled only when the plain-text panel is closed.
                if (showTextFlag) {
                    showDialogFlag = true;
                }
            }
        });
        playTimimgDialog.setOnclickLinstener(new PlayTimimgDialog.OnclickItem() {
            @Override
            public void selectOnClickItem(int position) {
                getSwicthFlagId = PlayTimimgDialog.itemId;
                switch (position) {
                    case 0:
                        new ToastUtils(PlayerActivity.this, R.layout.toast_play_isstd, "已设置定时10分钟", Gravity.CENTER, 0, 70);
                        PlayTimimgDialog.timimg = 600;
                        startTiming(10);
                        break;
                    case 1:
                        new ToastUtils(PlayerActivity.this, R.layout.toast_play_isstd, "已设置定时20分钟", Gravity.CENTER, 0, 70);
                        swicthTiming = 20;
                        PlayTimimgDialog.timimg = 1200;
                        startTiming(20);
                        break;
                    case 2:
                        new ToastUtils(PlayerActivity.this, R.layout.toast_play_isstd, "已设置定时30分钟", Gravity.CENTER, 0, 70);
                        PlayTimimgDialog.timimg = 1800;
                        startTiming(30);
                        break;
                    case 3:
                        new ToastUtils(PlayerActivity.this, R.layout.toast_play_isstd, "已设置定时60分钟", Gravity.CENTER, 0, 70);
                        PlayTimimgDialog.timimg = 3600;
                        startTiming(60);
                        break;
                    case 4:
                        showSwitch(null, 0, true);
                        break;
                    case 5:
                        timimg.removeCallbacks(update_thread);
                        timingTxt.setText("");
                        break;
                    default:
                        break;
                }
            }
        });
        playTimimgDialog.show();
    }

    public void startTiming(int swicthTiming) {
        // Removing before posting keeps a single tick chain; the caller has already set
        // PlayTimimgDialog.timimg.
        this.swicthTiming = swicthTiming;
        timimg.removeCallbacks(update_thread);
        timimg.postDelayed(update_thread, 1000);
    }

    private void showSwitch(TextView textView, long time, boolean isShow) {
        // Converts the selection to seconds. In hour 0, index 4 means 5 minutes, giving 300. Hour
        // 1 with index 30 gives 3600 + 1800 = 5400. It then restarts the countdown.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int hour, int minute, int option3, View v) {
                PlayTimimgDialog.itemId = R.id.timing_diy;
                String timeText;
                if (hour == 0) {
                    timeText = "" + minsList.get(hour).get(minute);
                    // the 0-hour column starts at 1 minute
                    minute++;
                } else {
                    timeText = hourList.get(hour) + minsList.get(hour).get(minute);
                }
                Log.e("timingtime", timeText + "-" + hour + "-" + minute);
                new ToastUtils(PlayerActivity.this, R.layout.toast_play_isstd, "已设置定时" + timeText, Gravity.CENTER, 0, 70);
                PlayTimimgDialog.timimg = hour * 60 * 60 + minute * 60;
                timimg.removeCallbacks(update_thread);
                timimg.postDelayed(update_thread, 1000);
            }
        }).setOutSideCancelable(false).setContentTextSize(14).setLineSpacingMultiplier(2.8f).build();
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (showTextFlag) {
                    showDialogFlag = true;
                }
            }
        });
        initPvOptions(pvOptions);
        pvOptions.show();
        // Forces showDialogFlag false one second after the picker opens, so auto-hide stays off
        // while it is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialogFlag = false;
            }
        }, 1000);
    }

    private void initPvOptions(final OptionsPickerView pvOptions) {
        // Restyles the picker's buttons and top bar. Cancel restores the timing item that was
        // selected before the picker opened.
        Button btnSubmit = (Button) pvOptions.findViewById(R.id.btnSubmit);
        btnSubmit.setText("完成");
        btnSubmit.setTextColor(-16777216);
        btnSubmit.setTextSize(14);
        Button btnCancel = (Button) pvOptions.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayTimimgDialog.itemId = getSwicthFlagId;
                pvOptions.dismiss();
            }
        });
        btnCancel.setTextColor(-7829368);
        btnCancel.setTextSize(13);
        ((RelativeLayout) pvOptions.findViewById(R.id.rv_topbar))
                .setBackground(getResources().getDrawable(R.drawable.xw_share_beckground));
        pvOptions.setPicker(hourList, minsList);
    }

    private void initMumList() {
        // Hour 0 gets minList, which loses its "0" entry and keeps 1 to 59. Hours 1 to 23 share
        // one list of 0 to 59. That gives 24 hour entries, and showSwitch compensates for the
        // shifted index of hour 0.
        for (int i = 0; i <= 59; i++) {
            minList.add(i + "分钟");
        }
        List list = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            list.add(i + "分钟");
        }
        for (int i = 0; i <= 23; i++) {
            hourList.add(i + "小时");
            if (i == 0) {
                // no 0-minute option when the hour is 0
                minList.remove(0);
                minsList.add(minList);
            } else {
                minsList.add(list);
            }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and drops whole days: 3725 gives "01:02:05",
     * 599 gives "09:59", and 90000 (25 hours) gives "01:00:00". The hour part appears only when it
     * is non-zero.
     */
    public String formatLongToTimeStr(Long seconds) {
        long days = seconds / 86400;
        long totalHours = seconds / 3600;
        long dayHours = days * 24;
        long hours = totalHours - dayHours;
        long totalMinutes = seconds / 60;
        long dayMinutes = dayHours * 60;
        long hourMinutes = hours * 60;
        long minutes = totalMinutes - dayMinutes - hourMinutes;
        long secs = seconds - dayMinutes * 60 - hourMinutes * 60 - 60 * minutes;
        String hourStr = hours < 10 ? "0" + hours : "" + hours;
        String minuteStr = minutes < 10 ? "0" + minutes : "" + minutes;
        String secondStr = secs < 10 ? "0" + secs : "" + secs;
        return hours == 0 ? minuteStr + ":" + secondStr : hourStr + ":" + minuteStr + ":" + secondStr;
    }

    private String keyId;
    private String keySecret;
    private String endpoint;
    private String imgPath = "";

    public void clearNote() {
        // imgPath is left as it is; onRestart or clear_icon resets it.
        addImg.setVisibility(View.GONE);
        clearIcon.setVisibility(View.GONE);
        addText.setText("");
        videoNote.setVisibility(View.GONE);
        isShowNote = false;
    }
    /**
     * Set only by the permission callbacks for request 200; the image buttons open the gallery
     * only while it is true.
     */
    private boolean xiangjiFlag =false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen dispatches the result to the methods annotated with the same request code.
        PermissionGen.onRequestPermissionsResult(PlayerActivity.this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 200)
    public void permissionSuccess() {
        xiangjiFlag =true;
    }

    @PermissionFail(requestCode = 200)
    public void permissionFailure() {
        // Any button other than the left one opens this app's system settings page.
        xiangjiFlag = false;
        new CustomeDialog.Builder(PlayerActivity.this)
                .setCancelable(false)
                .setTitle("\"清新冥想\"想访问您的相册")
                .setMessage("清新冥想需要此权限来上传你的图片至笔记")
                .setLeftText("不允许")
                .setRightText("去开启")
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        switch (which) {
                            case 1:

                                break;
                            default:
                                goIntentSetting();
                                break;
                        }

                    }
                }).show();
    }

    private void goIntentSetting() {
        // Opens the details page for this package; a failure to start the settings activity is
        // only logged.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void permissiongen(){
        // Requests storage write and camera permissions together under request code 200.
        PermissionGen.with(PlayerActivity.this).addRequestCode(200).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA).request();
    }
}
