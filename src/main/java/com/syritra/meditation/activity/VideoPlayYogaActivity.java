package com.syritra.meditation.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syritra.meditation.Adapter.YogaListAdatper;
import com.syritra.meditation.Adapter.YogaVideoListAdatper;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.TopNoteActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.ALBean;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.entry.YogaListBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.Std_Num;
import com.syritra.meditation.mvp.presenter.VideoPlayYogaPresenter;
import com.syritra.meditation.mvp.view.Myview.MyGSYVideoPlayer;
import com.syritra.meditation.mvp.view.Myview.MyGSYYoyaVideoPlayer;
import com.syritra.meditation.mvp.view.Myview.MyView;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.FinishStudyUtils;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.MusicService;
import com.syritra.meditation.utils.NetUtils;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.utils.UploadHelper;
import com.syritra.meditation.utils.downloadUtils.GlideEngine;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class VideoPlayYogaActivity extends BaseAtivity implements MyView.NextProgress {
    /**
     * Base analytics key: initView appends channelId to it (for example play_page12), or replaces
     * it with a trial key when isShiTing is set.
     */
    private String logName = "play_page";

    /**
     * Fields annotated with BindView are filled by ButterKnife.bind at the start of initView and
     * are null before that call.
     */
    @BindView(R.id.bottom_video_layout)
    RelativeLayout bottomVideoLayout;
    @BindView(R.id.dialog_btn)
    TextView dialogBtn;
    @BindView(R.id.dialog_dismiss)
    ImageView dialogDismiss;
    @BindView(R.id.net_dialog_exit)
    TextView dialogExit;
    @BindView(R.id.dialog_layout)
    RelativeLayout dialogLayout;
    @BindView(R.id.dialog_msg)
    TextView dialogMsg;
    @BindView(R.id.dialog_play)
    TextView dialogPlay;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.img_btn)
    TextView imgBtn;
    @BindView(R.id.jump_btn)
    TextView jumpNoteBtn;
    @BindView(R.id.net_dialog)
    RelativeLayout netDialog;
    @BindView(R.id.show_img)
    ImageView showImg;
    @BindView(R.id.sroll_view)
    ScrollView srollView;
    @BindView(R.id.start_icon)
    ImageView start_icon;
    @BindView(R.id.switch_pic)
    RelativeLayout switchPic;
    @BindView(R.id.video_back_fu)
    ImageView videoBackFu;
    @BindView(R.id.video_fns_btn_fu_layout)
    RelativeLayout videoFnsBtnLayout;
    @BindView(R.id.video_fu_layout)
    RelativeLayout videoFuLayout;
    @BindView(R.id.av_load)
    AVLoadingIndicatorView videoLoad;
    @BindView(R.id.note_layout)
    RelativeLayout videoNote;
    @BindView(R.id.video_title_layout)
    RelativeLayout videoTitleLayout;
    @BindView(R.id.video_title_line)
    RelativeLayout videoTitleLine;
    @BindView(R.id.yoga_action_list)
    LinearLayout yogaActionList;
    /**
     * Second player, used only to loop a single asana segment; it is configured in getYogaList and
     * started from initYogaVideo.
     */
    @BindView(R.id.video_yoga_play)
    MyGSYYoyaVideoPlayer yoyaVideoPlayer;

    /**
     * The views declared from here down are not bound by ButterKnife; initView and initVideoUI
     * look them up by id inside the player layouts.
     */
    private TextView myViewTitle, myViewNum;
    private ImageView fullscreen_yoga, getForScreen;
    private ProgressBar yogaProgressBar, bottomProgressbar;
    private TextView bottomVideoTitle;
    private LinearLayout topLayout, layoutBottom;
    private CardView nextCard;
    private ImageView back, endImg, videoBeak, videoState, showVideoMsgBtn, fullScreen, cardImg,
            forScreen, exoPattern, isLikeIcon;
    private TextView durationTime, clsMsg, nowTime;
    private TextView endBtn, endMsg, videoSmallFnsBtn;
    private ProgressBar videoSmallpro;
    private RelativeLayout gsyLayout, fnsLayout, videoClsMsgLayout, toupingLayout, videoDragLayout,
            touchLayout, circleLayout, scheduleLayout;
    private TextView touPingName, endTouPingBtn;
    /**
     * Layout params of touchLayout; onConfigurationChanged swaps its rule between ALIGN_PARENT_TOP
     * (portrait) and CENTER_IN_PARENT (landscape) and reapplies it.
     */
    private RelativeLayout.LayoutParams touchPath;
    private ViewGroup.LayoutParams layoutbtm;
    ViewGroup.LayoutParams topLayoutView;
    ViewGroup.LayoutParams videoW;
    ViewGroup.LayoutParams layoutParams, layoutParams1;
    /**
     * Portrait sizes of videoLayoutFu (shuW, shuH) and yoyaVideoPlayer (shuW1, shuH1), captured
     * once in initView so that portrait can be restored after landscape.
     */
    int shuH, shuW, shuH1, shuW1;
    /**
     * Local path of the lesson video: Constants.FILE_PATH followed by the intent extra. Both
     * players are built with this same URL.
     */
    private String url1 = "";
    private MyView myView;
    private RecyclerView yogaListVideoRev;
    private SeekBar videoSeekber;
    /**
     * Length of each asana in milliseconds, computed as (cutOffTime - cutStartTime) * 1000 and
     * indexed in list order; for example, a cut from 30 to 75 gives 45000.
     */
    private long[] yogaListTiem;
    /**
     * Cover image per asana, in the same order as yogaListTiem; the next-asana card shows
     * yogaNextImg[nextNum].
     */
    private String[] yogaNextImg;
    private Timer mTimer = null;
    /**
     * Volatile because the timer thread compares mTimerTask with itself to learn whether it has
     * been stopped or replaced since it started.
     */
    private volatile TimerTask mTimerTask = null;
    private Handler mHandler = null;
    /**
     * Seconds elapsed in the current segment loop. The timer thread increments it and stopTimer
     * resets it, both while holding the activity's monitor.
     */
    private volatile int count = 0;
    /**
     * When true, the running timer task sleeps in a loop and does not advance count; this field is
     * read on the timer thread.
     */
    private volatile boolean isPause = false;
    private boolean pauseBeforeBackground = false;
    /**
     * Starts true and is flipped once on the first lesson load, which sets videoSecond for a
     * non-trial lesson.
     */
    private boolean isStop = true;
    /**
     * isTopFlag is set when an asana in the top list opens the segment player; the main player's
     * next onPrepared then seeks back to topSeek, the last position in milliseconds reported by
     * its progress listener.
     */
    boolean isTopFlag = false;
    long topSeek = 0;
    /**
     * Set after the user accepts mobile-data playback or picks the first button of the no-network
     * dialog; startPlayer then reruns initData instead of starting the existing player.
     */
    private boolean netFlag = false;
    private boolean listPlayFlag = false;
    /**
     * Guard so that the first-load block in getYogaList runs only once, even when the lesson is
     * reloaded after finishing.
     */
    private boolean intoVideoData = true;
    /**
     * Remote path that UploadHelper returns for the picked note image; an empty string means no
     * image is attached.
     */
    private String imgPath = "";
    /**
     * backstageTime holds the seconds of the latest background stretch, tobackstage - reception.
     * isfirstFlag pairs one onStop with the following onRestart or onResume.
     */
    private int backstageTime = 0;
    private long tobackstage = 0, reception = 0;
    private boolean isfirstFlag = true;
    /**
     * Set by any touch on the main seek bar; onAutoComplete uses it to show a message saying the
     * learner dragged the progress bar.
     */
    private boolean isVideoFlagSeekber = false;
    /**
     * Recorded in onPause when the main player was playing, so that onRestart resumes it;
     * finishStudy also sets it.
     */
    boolean isResumePlay = false;
    /**
     * Cleared after an image is picked, so the onRestart that follows the gallery round trip keeps
     * imgPath instead of emptying it.
     */
    private boolean isClearImg = true;
    /**
     * One-based number of the asana the circle is timing; it is also the index of the next asana,
     * whose cover the card shows.
     */
    int nextNum = 1;
    /**
     * True between showNextCard and the next advance, so rotating to landscape can bring the
     * pending card back.
     */
    private boolean isShowCard = false;
    /**
     * Static page state shared with other classes: isTiShi is true while this page is alive,
     * isFull while in landscape, and videoSeekNum holds the seconds to seek to when casting stops
     * (onDestroy resets it to 0).
     */
    public static boolean isTiShi;
    public static boolean isFull;
    public static long videoSeekNum;
    private long laterTime;

    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Builder for the main player; getYogaList configures it and applies it with
     * build(videoLayout).
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder;
    GSYVideoOptionBuilder yoyaVideoPlayerBuilder;

    private OrientationUtils orientationUtils;
    private ILelinkPlayerListener playerListener;
    private LelinkServiceInfo lelinkSeviceInfo;
    private CustomeDialog.Builder nextDiaLog;
    private VideoPlayYogaPresenter videoPlayPresenter;
    private YogaListAdatper yogaListAdatper;
    private YogaVideoListAdatper videoListAdatper;
    /**
     * isSHowCircleLayout means the current main position lies within headSec..tailSec; endFlag
     * means the main video completed; onceCircleFlag means the circle was started; tailSecOnceFlag
     * means tailSec was already turned into an absolute second.
     */
    private boolean isOpenTouch, isSHowCircleLayout, isShowNote, endFlag, onceCircleFlag, touPingFlag, tailSecOnceFlag;
    private LinearLayout bottomLayout;

    private List<MusicListBean> musicList;
    private String albnumeName;
    private String alToken, keyId, keySecret, endpoint;
    /**
     * topLayoutW and topLayoutH hold the original top bar size, which is collapsed in portrait;
     * bottomSeek is the segment start in milliseconds and bottomVideoEnd the segment length in
     * seconds for the looping player.
     */
    private int topLayoutW, topLayoutH, bottomLayoutH, bottomSeek, bottomVideoEnd;

    private boolean isShiTing = false;
    /**
     * isFnsStd only ever changes from false to true, once the minimum study time has elapsed;
     * isTodayFnsSid means today's study is already recorded, either by the server or by a Std_Num
     * event.
     */
    private boolean isFnsStd = false;
    private boolean isTodayFnsSid = false;
    /**
     * Time this page was created, in milliseconds; duration logs and the study-time check are
     * measured from it.
     */
    private long initTime;
    private String picPlayBg, lessonName, yogaMsg, channelName, noteText;
    /**
     * The only message id that mHandler handles; each timer tick sends it.
     */
    private static final int UPDATE_TEXTVIEW = 0;
    //任务执行的初始延迟的时间
    private static int delay = 1000;
    //连续两次任务执行的时间间隔
    private static int period = 1000;
    private String urlPath, toupingUrl;
    /**
     * headSec and tailSec bound, in seconds, the stretch of the main video where the asana circle
     * is shown; after the first onPrepared, tailSec holds an absolute second rather than an offset
     * from the end.
     */
    private int headSec, tailSec, errorTime;

    private boolean isSuccess;
    private int lessonId;
    private long leboPosition;
    /**
     * Set once the main player has been prepared; while it is false, opening the segment player
     * restores the cover and start icon underneath.
     */
    private boolean isEndFlag;
    View view;
    /**
     * A value of 1 means a study note must be written before the card page; it also shows the note
     * icon in the list header.
     */
    private int studyNote;
    int numPostition;
    private int channelId;
    public int albumId;
    public int planDay;
    private int playUrlId;
    /**
     * Minimum minutes of study, read first from the intent; getYogaList replaces it with the
     * server's lowest listen time when that is non-zero.
     */
    private int minminute;
    private int videoSecond;
    /**
     * Asana list shown by the landscape list; getYogaList replaces it with the server list, and
     * the highlight loops clear and set setChangeColor on it.
     */
    private List<YogaListBean.DataBean.AsanaListBean> videoListdata = new ArrayList<>();

    /**
     * Checks the network before asking the presenter for the lesson, whose answer arrives in
     * getYogaList. On mobile data without a saved "play_4g" consent it shows the warning overlay
     * but still sends the request; without any connection it shows the type 1 dialog instead.
     */
    @Override
    protected void initData() {
        // Cleared again in onDestroy, so it is true only while this page exists.
        isTiShi = true;

        if (NetUtils.isNetworkConnected(VideoPlayYogaActivity.this)) {
            if (!PreferencesUtils.getBoolean(VideoPlayYogaActivity.this, "play_4g") && NetUtils.is3GNet(VideoPlayYogaActivity.this)) {
                netDialog.setVisibility(View.VISIBLE);
            }

            videoPlayPresenter.yogaListData(channelId, VideoPlayYogaActivity.this, playUrlId, albumId, planDay);

        } else {
            getShowDialogTwo("无可用网络", "请检查是否允许清新冥想连接网络", "知道了", "重试", false, true, 1);
        }
    }

    /**
     * When netFlag is set, the lesson is reloaded through initData, which rebuilds both players;
     * otherwise the loading indicator is shown and the already-built main player starts.
     */
    private void startPlayer() {

        if (netFlag) {
            initData();
        } else {
            start_icon.setVisibility(View.GONE);
            videoLoad.setVisibility(View.VISIBLE);
            videoLayout.startPlayLogic();

        }

    }

    /**
     * Main lesson player; initView looks up its controls inside this player's parent view.
     */
    @BindView(R.id.video_player)
    MyGSYVideoPlayer videoLayout;
    @BindView(R.id.video_yoga_title)
    TextView tiShiTitle;
    @BindView(R.id.video_cls_title)
    TextView videoClsTitle;
    @BindView(R.id.fns_btn)
    TextView videoFnsBtn;

    /**
     * 显示跳转对话框
     */
    private void showJumpDiaLog() {
        // Offered when today's study is already recorded. The second button hides the note panel
        // and goes to the card page; the first keeps the note open.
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

    /**
     * Opens the card page with the current lesson ids and logs the whole seconds since page
     * creation. For example, initTime 10,000,500 ms and now 10,125,900 ms gives 10125 - 10000 =
     * 125.
     */
    private void gotoInCard() {

        FinishStudyUtils.getDefault().gotoCardPager(VideoPlayYogaActivity.this, playUrlId, channelId, channelName, lessonId,
                lessonName, 0, 0, "", planDay, albumId, true, VideoPlayActivity.isYogaYear);
        ALILogUtlis.getInstance().log(VideoPlayYogaActivity.this, "play_duration_study_finish_" + channelId, ((System.currentTimeMillis() / 1000) - (initTime / 1000)) + "", TAG, "", null);

    }

    /**
     * Glide is given the application context, so the load follows the application lifecycle rather
     * than this activity's.
     */
    private void loadCover(ImageView imageView, String url) {
        Glide.with(getApplicationContext()).load(url).into(imageView);

    }

    @BindView(R.id.video_layout)
    RelativeLayout videoLayoutFu;

    @BindView(R.id.yoga_rev)
    RecyclerView yogaRev;//瑜伽体式列表
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.add_text)
    EditText addText;

    @BindView(R.id.clear_btn)
    ImageView clearBtn;
    @BindView(R.id.clear_icon)
    ImageView clearIcon;

    /**
     * bind must come before any view access, and register is paired with unregister in onDestroy.
     * The presenter is attached here, before initData can use it.
     */
    @Override
    protected void initView() throws Exception {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTime = System.currentTimeMillis();
        videoPlayPresenter = new VideoPlayYogaPresenter();
        videoPlayPresenter.attachView(this);
        Intent intent = getIntent();
        // Static flag, set true here and false in onDestroy, that is passed to the card pages.
        VideoPlayActivity.isYogaYear = true;
        playUrlId = intent.getIntExtra("playurl", 1);
        channelId = intent.getIntExtra(getString(R.string.channelId), 0);
        planDay = intent.getIntExtra("planDay", 0);
        albumId = intent.getIntExtra(getString(R.string.zhuanjiId), 0);
        // When the extra is missing, the concatenation below appends the text "null" to FILE_PATH.
        url1 = intent.getStringExtra(getString(R.string.exercise_intent));
        url1 = Constants.FILE_PATH + url1;
        PlayerActivity.isInerestPlay = true;
        Log.e("fileNamevideo", albumId + "-" + planDay + "-" + channelId + "-" + playUrlId);

        // Chooses the analytics key from isShiTing, which still holds its field value at this
        // point.
        if (isShiTing) {
            logName = "trial_lesson_" + channelId;
        } else {
            logName += channelId;
        }
        inputLALogMsg(this, logName, "onCreate", this.getClass().getSimpleName(), "", null);
        // Unchecked cast of the serializable extra; a missing extra yields null.
        musicList = (List<MusicListBean>) intent.getSerializableExtra("musicList");
        albnumeName = intent.getStringExtra("albumName");
        picPlayBg = intent.getStringExtra("playbeckground");
        minminute = intent.getIntExtra("minuteNum", 0);


        // Sizes are read before any rotation so they reflect the portrait layout;
        // onConfigurationChanged restores portrait from these copies.
        layoutParams = videoLayoutFu.getLayoutParams();
        layoutParams1 = yoyaVideoPlayer.getLayoutParams();
        // Selects the ExoPlayer-based engine for GSY players; this is set before either player is
        // built.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        shuH = layoutParams.height;
        shuW = layoutParams.width;
        shuH1 = layoutParams1.height;
        shuW1 = layoutParams1.width;
        // The main player's controls are looked up by id in its parent view; the same ids looked
        // up in yoyaVideoPlayer give the second player's controls.
        view = (View) videoLayout.getParent();
        videoSmallpro = view.findViewById(R.id.video_center_progress);
        videoW = videoSmallpro.getLayoutParams();//控制加载进度条的大小
        // The loading bar is 158 dp wide in portrait and 198 dp wide in landscape; see
        // getPixelsFromDp.
        videoW.width = getPixelsFromDp(158);
        videoSmallpro.setLayoutParams(videoW);
        scheduleLayout = view.findViewById(R.id.schedule_layout);
        videoDragLayout = view.findViewById(R.id.video_drag_layout);//拖动时显示的layout
        endImg = view.findViewById(R.id.end_img);


        videoSeekber = view.findViewById(R.id.progress);
        nowTime = view.findViewById(R.id.now_time);
        durationTime = view.findViewById(R.id.duration_time);
        bottomLayout = view.findViewById(R.id.layout_bottom);
        videoClsMsgLayout = view.findViewById(R.id.video_cls_msg_layout);
        gsyLayout = view.findViewById(R.id.gsy_layout);

        fnsLayout = view.findViewById(R.id.video_fns_layout);
        videoState = view.findViewById(R.id.exo_state);//播放状态按钮
        bottomProgressbar = view.findViewById(R.id.bottom_progressbar);//底部播放进度
        videoLayout.getTitleTextView().setVisibility(View.GONE);//隐藏title

        showVideoMsgBtn = view.findViewById(R.id.video_show_msg_btn);//显示课程信息按钮
        fullScreen = view.findViewById(R.id.fullscree);//全屏按钮
        videoBeak = view.findViewById(R.id.back);
        videoSmallFnsBtn = view.findViewById(R.id.video_fns_btn);//完成按钮
        exoPattern = view.findViewById(R.id.exo_pattern);//播放列表icon

        forScreen = view.findViewById(R.id.for_screen);//投屏icon
        endTouPingBtn = view.findViewById(R.id.end_touping_btn);//停止投屏按钮
        toupingLayout = view.findViewById(R.id.touping_layout);
        touPingName = view.findViewById(R.id.lebo_name);//投屏中所有乐播名称
        touchLayout = view.findViewById(R.id.video_touch_layout);//全屏时layout
        layoutBottom = view.findViewById(R.id.layout_bottom);
        myView = view.findViewById(R.id.circle_progress);
        myViewTitle = view.findViewById(R.id.minute_txt);
        myViewNum = view.findViewById(R.id.circle_num);
        circleLayout = view.findViewById(R.id.circle_layout);

        yogaListVideoRev = view.findViewById(R.id.yoga_list_img);//体式列表
        nextCard = view.findViewById(R.id.next_card);//体式图片
        cardImg = view.findViewById(R.id.next_card_img);//体式图片img

        fullscreen_yoga = view.findViewById(R.id.fullscreen_shu);//竖屏全屏按钮
        isLikeIcon = view.findViewById(R.id.is_like_icon);//全屏喜欢按钮

        // orientationUtils stays null until getYogaList builds it, so the null check keeps a tap
        // before then from rotating.
        fullscreen_yoga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
            }
        });


        // These share ids with the main player's controls but come from yoyaVideoPlayer, so they
        // belong to the segment player.
        getForScreen = yoyaVideoPlayer.findViewById(R.id.fullscree);//横屏全屏按钮
        yogaProgressBar = yoyaVideoPlayer.findViewById(R.id.bottom_progressbar);
        bottomVideoTitle = yoyaVideoPlayer.findViewById(R.id.title);
        topLayout = yoyaVideoPlayer.findViewById(R.id.layout_top);
        back = yoyaVideoPlayer.findViewById(R.id.back);
        // The segment player's back button only leaves landscape; in portrait it does nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFull) {
                    orientationUtils.resolveByClick();
                }
            }
        });


        // The like icon is collapsed to 0x0 rather than made GONE.
        ViewGroup.LayoutParams layoutParams = isLikeIcon.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.width = 0;
        isLikeIcon.setLayoutParams(layoutParams);
        // The top bar is collapsed in portrait; its original size is kept so that landscape can
        // restore it.
        topLayoutView = topLayout.getLayoutParams();
        topLayoutW = topLayoutView.width;
        topLayoutH = topLayoutView.height;
        topLayoutView.height = 0;
        topLayoutView.width = 0;
        topLayout.setLayoutParams(topLayoutView);

        // Tapping the video surface hides the lesson info and the asana list and shows the
        // controls again.
        view.findViewById(R.id.surface_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayYogaActivity.this.view.findViewById(R.id.video_cls_msg_layout).setVisibility(View.GONE);
                yogaListVideoRev.setVisibility(View.GONE);
                gsyLayout.setVisibility(View.VISIBLE);
            }
        });
        circleLayout.setVisibility(View.GONE);

        // layoutBottom and bottomLayout look up the same id in the same parent, so this collapses
        // the bar that initVideoUI later measures; bottomLayoutH is then 0, so landscape sets its
        // height to 40 px and portrait sets it back to 0.
        ViewGroup.LayoutParams layoutParams1 = layoutBottom.getLayoutParams();
        layoutParams1.width = 0;
        layoutParams1.height = 0;
        layoutBottom.setLayoutParams(layoutParams1);
        touchPath = (RelativeLayout.LayoutParams) touchLayout.getLayoutParams();
        if (isShiTing) {
            forScreen.setVisibility(View.GONE);
        }
    }


    /**
     * Runs from getYogaList after the main player is built; it looks up the end-screen views and
     * then attaches their listeners through videoListener.
     */
    private void initVideoUI(String clsMessage, String urlCover) {


        videoLayout.getTitleTextView().setVisibility(View.GONE);

        videoSmallFnsBtn.setVisibility(View.GONE);
        showVideoMsgBtn.setVisibility(View.GONE);
        loadCover(endImg, urlCover);
        // Height saved so that onConfigurationChanged can add 40 px in landscape and restore it in
        // portrait.
        layoutbtm = bottomLayout.getLayoutParams();
        bottomLayoutH = layoutbtm.height;

        clsMsg = view.findViewById(R.id.video_cls_msg);
        clsMsg.setText(clsMessage);
        endMsg = view.findViewById(R.id.video_end_msg);
        endBtn = view.findViewById(R.id.video_end_btn);


        videoListener();

    }

    /**
     * Wires the main player's controls. It runs on each lesson load, so each call replaces the
     * listeners set by the previous one.
     */
    private void videoListener() {
        //投屏
        forScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isFull) {
                    orientationUtils.resolveByClick();
                }
                videoLayout.onVideoPause();
                Intent intent = new Intent(VideoPlayYogaActivity.this, LeBoActivity.class);
                intent.putExtra("video_url", toupingUrl);
                // The cast applies before the division, so a position of 83,500 ms is sent as 83.
                intent.putExtra("seekTo", (int) GSYVideoManager.instance().getCurrentPosition() / 1000);
                intent.putExtra("lebuBean", lelinkSeviceInfo);
                startActivityForResult(intent, 1);
                orientationUtils.setEnable(false);
            }
        });


        //初始化拖动view，手指抬起时隐藏
        videoSeekber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isVideoFlagSeekber = true;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        videoDragLayout.setVisibility(View.VISIBLE);

                        break;
                    case MotionEvent.ACTION_UP:
                        videoDragLayout.setVisibility(View.INVISIBLE);
                        break;
                }

                return false;
            }
        });

        final GSYVideoManager instance = GSYVideoManager.instance();

        videoSeekber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                videoSmallpro.setProgress(i);
                videoSmallpro.setMax(100);
                nowTime.setText(CommonUtil.stringForTime(videoLayout.getDuration() * i / 100));
                Log.e("onProgressChanged", i + "-" + instance.getPlayPosition());


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the released percentage back to milliseconds and seeks the shared
                // manager.
                int position = seekBar.getProgress() * videoLayout.getDuration() / 100;
                Log.e("seekto", position + "");
                instance.seekTo(position);
                if (!instance.isPlaying()) {
                    view.findViewById(R.id.video_load).setVisibility(View.INVISIBLE);

                }

            }
        });
        if (videoSeekber != null) {
            videoSmallpro.setMax(videoSeekber.getMax());
        }

        // Replaces the empty listener set earlier in getYogaList, so this icon opens the landscape
        // asana list.
        exoPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yogaListVideoRev.setVisibility(View.VISIBLE);
                gsyLayout.setVisibility(View.GONE);
            }
        });


        endMsg.setText("视频播放完毕，点击“完成学习”提交成绩吧！");
        endBtn.setText("完成学习");

        videoSmallFnsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ALILogUtlis.getInstance().log(VideoPlayYogaActivity.this, "study_finish_bottom_" + PlayerActivity.codeId, "", "", "", null);
                finishStudy();

            }
        });
        // End-screen button. Once the minimum time is met, an ended video is reloaded so the page
        // returns to its cover state, and then either the note panel or the card page follows;
        // before that, the time dialog is shown.
        endBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ALILogUtlis.getInstance().log(VideoPlayYogaActivity.this, "study_finish_video_" + PlayerActivity.codeId, "", "", "", null);
                isFnsStudyTime();
                if (isFnsStd) {
                    if (endFlag) {

                        initData();
                        start_icon.setVisibility(View.VISIBLE);
                        showImg.setVisibility(View.VISIBLE);
                        videoLoad.setVisibility(View.GONE);
                        bottomProgressbar.setVisibility(View.VISIBLE);
                        gsyLayout.setVisibility(View.VISIBLE);
                        fnsLayout.setVisibility(View.GONE);
                    }
                    // Upload credentials are requested when the note panel opens, so they can
                    // arrive before an image is picked.
                    if (studyNote == 1) {

                        videoNote.setVisibility(View.VISIBLE);
                        if (isTodayFnsSid) {
                            jumpNoteBtn.setVisibility(View.VISIBLE);
                            showJumpDiaLog();
                        }
                        isShowNote = true;
                        if (isFull) {
                            orientationUtils.resolveByClick();

                        }
                        // Pauses through the shared GSYVideoManager rather than through
                        // videoLayout.
                        GSYVideoManager.onPause();
                        orientationUtils.setEnable(false);
                        videoPlayPresenter.getALToken(VideoPlayYogaActivity.this);
                    } else {


                        gotoInCard();
                        clearNote();

                    }

                } else {
                    dialogLayout.setVisibility(View.VISIBLE);
                }

            }
        });


        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
            }
        });
        videoBeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoBack();
            }
        });


    }

    /**
     * A resultCode of 1 is treated as the cast picker's answer whatever the requestCode;
     * CHOOSE_REQUEST is the gallery, and any other result turns rotation back on after the cast
     * picker closes. The stop-casting listener is set again on every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            lelinkSeviceInfo = data.getParcelableExtra("lebofacility");
            isSuccess = data.getBooleanExtra("isSuccess", false);
            if (lelinkSeviceInfo != null) {
                toupingLayout.setVisibility(View.VISIBLE);
                // Touch gestures on the main player stay off while another device plays the video.
                videoLayout.setIsTouchWiget(false);
                touPingName.setText("正在“" + lelinkSeviceInfo.getName() + "”上播放此视频");
                touPingFlag = true;

            }

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (videoLayout != null) {
                videoLayout.onVideoPause();

            }

            if (data != null) {
                // Only the first picked item is used, since the picker is opened with
                // maxSelectNum(1).
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                String path = mediaList.get(0).getRealPath();
                ImageLoaderManager.loadImage(VideoPlayYogaActivity.this, path, addImg);
                clearIcon.setVisibility(View.VISIBLE);
                addImg.setVisibility(View.VISIBLE);
                //上传到阿里云
                imgPath = UploadHelper.upload(keyId, keySecret, endpoint, alToken, path);
                // Keeps imgPath through the onRestart that follows the return from the gallery.
                isClearImg = false;
                Log.e("imgPath", "" + imgPath);
            }

        } else {
            orientationUtils.setEnable(true);
        }
        // Stopping the cast resumes local control and seeks to videoSeekNum seconds, converted to
        // milliseconds, before stopping and unbinding the cast SDK.
        endTouPingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                touPingFlag = false;
                toupingLayout.setVisibility(View.GONE);
                orientationUtils.setEnable(true);
                videoLayout.setIsTouchWiget(true);
                GSYVideoManager.instance().seekTo(videoSeekNum * 1000);
                Log.e("endLebo", videoSeekNum * 1000 + "-" + GSYVideoManager.instance().getDuration());


                LelinkSourceSDK.getInstance().stopPlay();
                LelinkSourceSDK.getInstance().unBindSdk();
            }
        });


    }

    /**
     * Delivered on the main thread. It marks today's study as recorded, so the back button leaves
     * without the warning dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //主线程
    public void addStdNum(Std_Num std_num) {

        isTodayFnsSid = true;

    }

    /**
     * Compares the time since page creation with the minimum. For example, with minminute 20 the
     * threshold is 1,200,000 ms, so a tap at 19 minutes leaves isFnsStd false; background time is
     * not subtracted here.
     */
    private void isFnsStudyTime() {

        laterTime = System.currentTimeMillis();
        if (laterTime > initTime + (minminute * 60 * 1000)) {
            isFnsStd = true;
        }

    }

    /**
     * Formats a millisecond timestamp in the device's default time zone with a new formatter on
     * each call.
     */
    public String StampToTime(long timeStamp) {

        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * An open note panel is closed first; otherwise the normal back flow in videoBack runs.
     */
    @Override
    public void onBackPressed() {
        if (isShowNote) {
            clearNote();
        } else {
            videoBack();
        }

    }

    /**
     * Landscape rotates back to portrait first. In portrait, a trial or an already recorded day
     * finishes the page; otherwise the type 2 dialog warns that study time will be lost, and its
     * first button finishes.
     */
    private void videoBack() {

        if (isFull) {
            orientationUtils.resolveByClick();
        } else {
            if (isShiTing) {
                finish();
            } else {
                if (isTodayFnsSid) {
                    finish();
                } else {
                    getShowDialogTwo("温馨提示", "您还尚未完成学习，现在离开该页面，学习的时长将不会保留", "仍要离开", "继续学习", false, true, 2);

                }
            }

        }
    }

    /**
     * typeDialog chooses the handler: 1 is the no-network dialog, where button 1 sets netFlag and
     * button 2 retries initData; 2 is the leave warning, where button 1 finishes the page. Other
     * values do nothing.
     */
    private void getShowDialogTwo(String title, String msg, String leftText, String rightText, boolean
            cancelabel, boolean cancelOutSide, int typeDialog) {
        new CustomeDialog.Builder(this)
                .setCancelable(cancelabel)
                .setMessage(msg)
                .setTitle(title)
                .setLeftText(leftText)
                .setRightText(rightText)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {

                        switch (typeDialog) {
                            case 1:

                                switch (which) {
                                    case 1:
                                        netFlag = true;
                                        break;
                                    case 2:
                                        initData();
                                        break;
                                    default:
                                        break;

                                }
                                break;
                            case 2:

                                switch (which) {
                                    case 1:
                                        finish();
                                        break;
                                    case 2:
                                        break;
                                    default:
                                        break;

                                }
                                break;
                            default:
                                break;
                        }

                    }
                })
                .show();


    }

    /**
     * 切换窗口全屏标志
     *
     * @param enable
     */
    private void fullscreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Records when the page went to the background, only on the first onStop after returning;
     * isfirstFlag stops a later onStop from moving that start.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isfirstFlag) {
            tobackstage = System.currentTimeMillis();
            isfirstFlag = false;
        }


    }


    /**
     * Logs the move to the background, remembers whether the main player was playing, then forces
     * isPause so the segment timer holds while the page is away.
     */
    @Override
    protected void onPause() {


        inputLALogMsg(this, logName, "onPause", this.getClass().getSimpleName(), "", null);

        inputLALogMsg(this, "foreground_to_background_" + PlayerActivity.codeId, "", this.getClass().getSimpleName(), "", null);
        if (videoLayout.getGSYVideoManager().isPlaying()) {
            isResumePlay = true;
        }

        // Saved here, held set while the page is away and restored when it resumes.
        // onClickResume and onClickStop of the bottom player assign it directly.
        pauseBeforeBackground = isPause;
        isPause = true;
        GSYVideoManager.onPause();

        super.onPause();
    }

    /**
     * When onRestart has already run, isfirstFlag is true again and this block is skipped.
     * Otherwise it computes backstageTime; for example, stopped at 1,000,000 ms and back at
     * 1,045,000 ms gives 45 s.
     */
    @Override
    protected void onResume() {


        if (!isfirstFlag) {
            reception = System.currentTimeMillis();
            backstageTime = (int) (reception - tobackstage) / 1000;
            isfirstFlag = true;
        }
        isPause = pauseBeforeBackground;


        super.onResume();
    }

    /**
     * Empties imgPath unless the return comes from the gallery, then resumes the main player if it
     * was playing before, except while casting.
     */
    @Override
    protected void onRestart() {

        if (!isfirstFlag) {
            reception = System.currentTimeMillis();
            backstageTime = (int) (reception - tobackstage) / 1000;
            isfirstFlag = true;
        }
        if (isClearImg) {
            imgPath = "";
        } else {
            isClearImg = true;
        }
        inputLALogMsg(this, "background_to_foreground_" + PlayerActivity.codeId, "", this.getClass().getSimpleName(), "", null);
        isPause = pauseBeforeBackground;

        inputLALogMsg(this, logName, "onRestart", this.getClass().getSimpleName(), "", null);
        if (isResumePlay) {
            if (!touPingFlag) {
                videoLayout.onVideoResume(false);
            }

            // Turns the flag back to false after resuming.
            isResumePlay = !isResumePlay;
        }
        // isResumePlay is false here on every path, so in landscape the back overlay is hidden on
        // every restart.
        if (!isResumePlay) {
            if (isFull) {
                videoBackFu.setVisibility(View.GONE);
            }
        }

        if (isFull) {
            videoLayout.getTitleTextView().setVisibility(View.VISIBLE);
        }
        Log.e("yemiangStateRestart", isResumePlay + "-" + videoLayout.getGSYVideoManager().isPlaying());

        super.onRestart();
    }

    /**
     * Releases all GSY playback and resets the static flags shared with the music service and
     * other pages. It logs the seconds since creation minus the latest background stretch, then
     * stops the circle animation, the timer and the orientation listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        MusicService.onlySong = false;
        MusicService.listCycle = false;
        videoSeekNum = 0;
        MusicService.once = true;
        ALILogUtlis.getInstance().log(this, "play_duration_quit_play_page_" + channelId, ((System.currentTimeMillis() / 1000) - (initTime / 1000)) - backstageTime + "", TAG, "", null);
        inputLALogMsg(this, logName, "onDestroy", this.getClass().getSimpleName(), "", null);
        myView.stopAnimator();
        stopTimer();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        isTiShi = false;
        VideoPlayActivity.isYogaYear = false;
    }

    //重写onRequestPermissionsResult方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    /**
     * Set by the PermissionGen callbacks. The image buttons read it right after asking for
     * permission, so the gallery opens only once a success callback has set it.
     */
    boolean xiangjiFlag;

    @PermissionSuccess(requestCode = 200)
    public void permissionSuccess() {
        xiangjiFlag = true;
    }

    /**
     * Request code 200 covers storage and camera; on failure a dialog offers the app's system
     * settings page.
     */
    @PermissionFail(requestCode = 200)
    public void permissionFailure() {
        xiangjiFlag = false;
        new CustomeDialog.Builder(VideoPlayYogaActivity.this)
                .setCancelable(false)
                .setTitle("\"清新冥想\"想访问您的相册")
                .setMessage("清新冥想需要此权限来上传你的图片至笔记")
                .setLeftText("不开启")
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
                })
                .show();

    }

    /**
     * 跳转到权限设置界面
     */
    private void goIntentSetting() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for storage write and camera under request code 200, the code the annotated callbacks
     * listen for.
     */
    private void permissiongen() {
        PermissionGen.with(this)
                .addRequestCode(200)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request();
    }

    /***
     * 清除笔记
     */
    public void clearNote() {
        addImg.setVisibility(View.GONE);
        clearIcon.setVisibility(View.GONE);
        addText.setText("");
        videoNote.setVisibility(View.GONE);
        isShowNote = false;
    }

    //获取焦点,点击屏幕弹出软键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Single handler for the ButterKnife-bound clicks, dispatched by view id.
     */
    @OnClick({R.id.jump_btn, R.id.fns_btn, R.id.net_dialog_exit, R.id.dialog_play,
            R.id.dialog_btn, R.id.dialog_dismiss, R.id.dialog_layout, R.id.start_icon,
            R.id.video_back_fu, R.id.switch_pic, R.id.img_btn, R.id.sroll_view,
            R.id.add_img, R.id.clear_btn, R.id.clear_icon, R.id.note_layout, R.id.video_layout,
            R.id.bottom_video_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fns_btn:
                // A trial finishes the page from here; a full lesson goes through the same
                // finishStudy check as the small finish button.
                if (isShiTing) {
                    //来自试听完成学习
                    inputLALogMsg(this, "trial_lesson_" + PlayerActivity.codeId + "_buy", "", this.getClass().getSimpleName(), "", null);
                    finish();
                } else {

                    ALILogUtlis.getInstance().log(this, "study_finish_bottom_" + PlayerActivity.codeId, "", this.getClass().getSimpleName(), "" + PlayerActivity.codeId, null);
                    finishStudy();
                }
                break;
            case R.id.jump_btn:
                gotoInCard();
                break;
            case R.id.video_back_fu:
                videoBack();
                break;

            case R.id.net_dialog_exit:
                netDialog.setVisibility(View.GONE);
                break;

            // Saves the mobile-data consent, so later starts skip the warning, and sets netFlag;
            // the lesson is requested again and the loader is shown.
            case R.id.dialog_play:
                //第一次使用播放
                PreferencesUtils.putBoolean(VideoPlayYogaActivity.this, "play_4g", true);
                netFlag = true;

                videoPlayPresenter.yogaListData(channelId, this, playUrlId, albumId, planDay);
                start_icon.setVisibility(View.GONE);
                videoLoad.setVisibility(View.VISIBLE);
                netDialog.setVisibility(View.GONE);
                break;
            // Closes the not-enough-time dialog and restores the player controls; an ended video
            // starts again so study can continue.
            case R.id.dialog_btn:
                dialogLayout.setVisibility(View.GONE);
                fnsLayout.setVisibility(View.GONE);
                gsyLayout.setVisibility(View.VISIBLE);
                bottomProgressbar.setVisibility(View.VISIBLE);
                if (endFlag) {
                    videoLayout.startPlayLogic();
                }

                break;
            case R.id.dialog_dismiss:
                dialogLayout.setVisibility(View.GONE);
                break;
            // Starts only when connected and either consent is saved or the network is not mobile
            // data; otherwise the warning overlay appears, and with no connection the type 1
            // dialog appears.
            case R.id.start_icon:
                if (NetUtils.isNetworkConnected(VideoPlayYogaActivity.this)) {
                    if (PreferencesUtils.getBoolean(VideoPlayYogaActivity.this, "play_4g")) {
                        startPlayer();
                    } else {
                        if (NetUtils.is3GNet(VideoPlayYogaActivity.this)) {
                            netDialog.setVisibility(View.VISIBLE);
                        } else {
                            startPlayer();
                        }
                    }
                } else {
                    getShowDialogTwo("无可用网络", "请检查是否允许清新冥想连接网络", "知道了", "重试", false, true, 1);
                }
                break;
            // Closing the segment overlay stops the timer and pauses the segment player; rotation
            // stays off until the main player is prepared again.
            case R.id.bottom_video_layout:
                stopTimer();
                yoyaVideoPlayer.onVideoPause();
                orientationUtils.setEnable(false);
                bottomVideoLayout.setVisibility(View.GONE);
                break;
            // Both this case and add_img ask for permission first and open a single-image gallery
            // only when xiangjiFlag is already set.
            case R.id.switch_pic:
                permissiongen();
                if (xiangjiFlag) {
                    PictureSelector.create(VideoPlayYogaActivity.this).openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    permissiongen();
                }
                break;

            case R.id.sroll_view:
                showSoftInputFromWindow(this, addText);
                break;
            // The note must be longer than 15 characters: 16 opens the note card page, while 15
            // only shows the toast. The duration log subtracts the latest background stretch.
            case R.id.img_btn:
                if (addText.getText().toString().length() > 15) {
                    noteText = addText.getText().toString();
                    FinishStudyUtils.getDefault().gotoNoteCardPager(VideoPlayYogaActivity.this, playUrlId, channelId, channelName, lessonId,
                            lessonName, 0, 0, "", planDay, albumId, true, VideoPlayActivity.isYogaYear, noteText, imgPath);
                    ALILogUtlis.getInstance().log(VideoPlayYogaActivity.this, "play_duration_study_finish_" + channelId, ((System.currentTimeMillis() / 1000) - (initTime / 1000)) - backstageTime + "", TAG, "", null);
                    addText.setText("");
                    videoNote.setVisibility(View.GONE);
                    addImg.setVisibility(View.GONE);
                    clearIcon.setVisibility(View.GONE);
                    isShowNote = false;
                } else {
                    Toast toast = Toast.makeText(this, "为达到学习效果，要15字以上哦～", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.add_img:
                permissiongen();
                if (xiangjiFlag) {
                    PictureSelector.create(VideoPlayYogaActivity.this).openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    permissiongen();
                }
                break;
            case R.id.note_layout:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                break;
            // Confirms before discarding when an image is attached or the text has more than one
            // character; a single character is discarded without asking.
            case R.id.clear_btn:
                if (!imgPath.equals("") || addText.getText().toString().length() > 1) {
                    new CustomeDialog.Builder(this)
                            .setCancelable(true)
                            .setLeftText("放弃")
                            .setRightText("继续提交")
                            .setTitle(getString(R.string.hint_title))
                            .setMessage("您还没有提交笔记完成学习，确定要放弃吗")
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
                } else {
                    clearNote();

                }
                break;
            case R.id.clear_icon:
                addImg.setVisibility(View.GONE);
                clearIcon.setVisibility(View.GONE);
                imgPath = "";
                break;
            case R.id.video_layout:
                yogaListVideoRev.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * Shared by the finish buttons. Once the minimum time is met it opens the note panel or the
     * card page, reloads an ended lesson, and shows the controls again instead of the end screen;
     * before that it shows the minimum-minutes dialog.
     */
    private void finishStudy() {
        isFnsStudyTime();
        if (isFnsStd) {

            // Makes the next onRestart resume the main player after the note or card page returns.
            isResumePlay = true;

            if (studyNote == 1) {
                videoNote.setVisibility(View.VISIBLE);

                if (isTodayFnsSid) {
                    jumpNoteBtn.setVisibility(View.VISIBLE);
                    showJumpDiaLog();
                }
                isShowNote = true;
                if (isFull) {
                    orientationUtils.resolveByClick();


                }
                orientationUtils.setEnable(false);
                GSYVideoManager.onPause();

                videoPlayPresenter.getALToken(VideoPlayYogaActivity.this);
            } else {
                FinishStudyUtils.getDefault().gotoCardPager(VideoPlayYogaActivity.this, playUrlId, channelId, channelName, lessonId,
                        lessonName, 0, 0, "", planDay, albumId, true, VideoPlayActivity.isYogaYear);
                ALILogUtlis.getInstance().log(VideoPlayYogaActivity.this, "play_duration_study_finish_" + channelId, ((System.currentTimeMillis() / 1000) - (initTime / 1000)) + "", TAG, "", null);

            }
            if (endFlag) {

                initData();
                start_icon.setVisibility(View.VISIBLE);
                showImg.setVisibility(View.VISIBLE);
                videoLoad.setVisibility(View.GONE);
            }
            bottomProgressbar.setVisibility(View.VISIBLE);
            gsyLayout.setVisibility(View.VISIBLE);
            fnsLayout.setVisibility(View.GONE);
        } else {
            getShowDialog("温馨提示", "要坚持学" + minminute + "分钟以上才可以打卡哦～", "知道了", false, false);
        }
    }

    /**
     * Rebuilds the layout for the new orientation. Landscape restores the top bar, centres the
     * touch layout, widens both players to the display width, adds 40 px to the bottom bar and
     * sets isFull; portrait restores the sizes saved in initView and clears isFull.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // After rotating to landscape, the card returns only if it was pending, the circle is
            // in range and an asana remains.
            if (nextNum < yogaListTiem.length && isShowCard && isSHowCircleLayout) {
                nextCard.setVisibility(View.VISIBLE);
            }
            fullscreen_yoga.setVisibility(View.GONE);
            exoPattern.setVisibility(View.VISIBLE);

            topLayoutView.width = topLayoutW;
            topLayoutView.height = topLayoutH;
            topLayout.setLayoutParams(topLayoutView);


            if (isSHowCircleLayout) {
                circleLayout.setVisibility(View.VISIBLE);
            } else {
                circleLayout.setVisibility(View.GONE);

            }
            // The opposite rule is removed first so that only one vertical alignment applies to
            // the touch layout.
            touchPath.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            Log.e("videoping", "geng");
            touchPath.addRule(RelativeLayout.CENTER_IN_PARENT);
            Display display = getWindowManager().getDefaultDisplay();
            // In landscape the players take the display width, and their heights become the
            // portrait widths saved in initView.
            layoutParams.height = shuW;
            layoutParams.width = display.getWidth();
            layoutParams1.height = shuW1;
            layoutParams1.width = display.getWidth();
            tiShiTitle.setVisibility(View.GONE);
            videoLayout.setLayoutParams(layoutParams);
            yoyaVideoPlayer.setLayoutParams(layoutParams1);

            layoutbtm.height = bottomLayoutH + 40;
            bottomLayout.setLayoutParams(layoutbtm);
            fullScreen.setVisibility(View.GONE);
            videoFnsBtnLayout.setVisibility(View.GONE);

            getForScreen.setVisibility(View.GONE);
            videoBackFu.setVisibility(View.GONE);
            videoLayout.getTitleTextView().setVisibility(View.VISIBLE);
            showVideoMsgBtn.setVisibility(View.VISIBLE);
            videoSmallFnsBtn.setVisibility(View.VISIBLE);

            videoW.width = getPixelsFromDp(198);
            videoSmallpro.setLayoutParams(videoW);
            // A paused landscape video keeps its back overlay visible.
            if (!videoLayout.getGSYVideoManager().isPlaying()) {
                videoBackFu.setVisibility(View.VISIBLE);
            }
            fullscreen(true);
            isFull = true;


        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            exoPattern.setVisibility(View.GONE);
            fullscreen_yoga.setVisibility(View.VISIBLE);
            yogaListVideoRev.setVisibility(View.GONE);
            topLayoutView.width = 0;
            nextCard.setVisibility(View.GONE);
            topLayoutView.height = 0;
            topLayout.setLayoutParams(topLayoutView);
            getForScreen.setVisibility(View.VISIBLE);

            circleLayout.setVisibility(View.GONE);
            touchPath.removeRule(RelativeLayout.CENTER_IN_PARENT);
            touchPath.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            Log.e("videoping", "shu");
            layoutParams.width = shuW;
            layoutParams.height = shuH;
            videoLayout.setLayoutParams(layoutParams);
            layoutParams1.width = shuW1;
            layoutParams1.height = shuH1;
            tiShiTitle.setVisibility(View.VISIBLE);
            yoyaVideoPlayer.setLayoutParams(layoutParams1);
            layoutbtm.height = bottomLayoutH;
            bottomLayout.setLayoutParams(layoutbtm);
            fullScreen.setVisibility(View.VISIBLE);
            videoLayout.getTitleTextView().setVisibility(View.GONE);
            videoFnsBtnLayout.setVisibility(View.VISIBLE);

            showVideoMsgBtn.setVisibility(View.GONE);
            videoSmallFnsBtn.setVisibility(View.GONE);
            videoClsMsgLayout.setVisibility(View.GONE);
            videoBackFu.setVisibility(View.VISIBLE);
            videoLayout.getTitleTextView().setVisibility(View.GONE);
            fullscreen(false);
            isFull = false;
            videoW.width = getPixelsFromDp(158);
            videoSmallpro.setLayoutParams(videoW);
            // An ended video keeps the back overlay visible over its end screen in portrait.
            if (endFlag) {
                videoBackFu.setVisibility(View.VISIBLE);
            }

        }
        // Applied after either branch; any other orientation value only reapplies the current
        // rules.
        touchLayout.setLayoutParams(touchPath);

    }

    /**
     * Rotation is disabled while this one-button dialog is up; confirming turns it back on unless
     * a cast is active.
     */
    private void getShowDialog(String title, String msg, String confirmText,
                               boolean cancelabel, boolean cancelOutSide) {

        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
        nextDiaLog = new CustomeDialog.Builder(this);
        nextDiaLog.setCancelable(cancelabel)
                .setMessage(msg)
                .setTitle(title)
                .setConfirmText(confirmText)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {

                        if (!touPingFlag && orientationUtils != null) {
                            orientationUtils.setEnable(true);
                        }

                    }
                })
                .show();
    }


    /**
     * Converts dp to pixels as dp * densityDpi / 160 in integer arithmetic; for example, 158 dp at
     * 420 dpi gives 66360 / 160 = 414 px.
     */
    private int getPixelsFromDp(int i) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = (i * displayMetrics.densityDpi / 160);
        return width;
    }

    /**
     * Callback from the circle view when the current asana's time runs out. It restarts the circle
     * with the next asana's length, highlights it, advances nextNum and loads the following cover.
     * With 5 asanas and nextNum 2, index 2 is highlighted, nextNum becomes 3, the card shows
     * yogaNextImg[3] and the label reads 3/5; at nextNum 5 nothing changes.
     */
    @Override
    public void nextProgress(boolean progressNext) {
        if (progressNext) {
            isShowCard = false;
            Log.e("nexNum1", nextNum + "next");
            nextCard.setVisibility(View.GONE);
            if (nextNum < yogaListTiem.length) {
                myView.setValue(0, 1000, myViewTitle, yogaListTiem[nextNum]);
                for (YogaListBean.DataBean.AsanaListBean dataBean : videoListdata) {

                    dataBean.setChangeColor(false);

                }
                videoListdata.get(nextNum).setChangeColor(true);

                Log.e("刷新", "next:" + nextNum);
                // Refreshes the landscape list so the moved highlight is drawn.
                videoListAdatper.notifyDataSetChanged();

                nextNum += 1;
                // The card image is refreshed for the new nextNum only while nextNum < length.
                if (nextNum < yogaListTiem.length) {

                    ImageLoaderManager.loadImage(VideoPlayYogaActivity.this, yogaNextImg[nextNum], cardImg);

                }
                myViewNum.setText(nextNum + "/" + yogaListTiem.length);
            } else {
                Log.e("分段完成", 1 + "");
            }
        }
    }


    /**
     * Callback from the circle view as the current asana nears its end. The card appears only in
     * landscape, with an asana still ahead and the circle in range. Tapping it advances the circle
     * and counter like nextProgress but does not seek the video, load a new cover or refresh the
     * list.
     */
    @Override
    public void showNextCard(boolean showCard) {
        if (showCard) {
            isShowCard = true;
            Log.e("nextCard", nextNum + "card");

            if (isFull) {
                if (nextNum < yogaListTiem.length) {

                    videoClsMsgLayout.setVisibility(View.GONE);
                    yogaListVideoRev.setVisibility(View.GONE);
                    if (isSHowCircleLayout) {
                        nextCard.setVisibility(View.VISIBLE);
                    }
                    nextCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (nextNum < yogaListTiem.length) {
                                myView.setValue(0, 1000, myViewTitle, yogaListTiem[nextNum]);

                                for (YogaListBean.DataBean.AsanaListBean dataBean : videoListdata) {
                                    dataBean.setChangeColor(false);
                                }

                                videoListdata.get(nextNum).setChangeColor(true);


                                nextNum += 1;


                                myViewNum.setText(nextNum + "/" + yogaListTiem.length);
                            } else {
                                Log.e("分段完成", 1 + "");
                            }
                            nextCard.setVisibility(View.GONE);
                        }
                    });

                }
            }
        }

    }


    /**
     * Creates the tick handler, bound to the looper of the calling thread. Each tick shows count
     * on the segment bar; when count reaches bottomVideoEnd the timer is restarted from 0 and the
     * player seeks back to bottomSeek. For example, a 45 s segment rewinds after its 45th tick.
     */
    private void countDown() {

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXTVIEW:
                        if (count == bottomVideoEnd) {
                            stopTimer();
                            yogaProgressBar.setProgress(0);
                            GSYVideoManager.instance().seekTo(bottomSeek);
                            Log.e("bottomMax", bottomSeek + "");
                            startTimer();
                        } else {
                            yogaProgressBar.setProgress(count);
                        }


                        break;
                }
            }
        };
    }

    /**
     * Reuses or creates the Timer and a task, then schedules the task with a 1 s delay and period.
     * Each run sends the current count before sleeping, so the first tick after starting shows 0.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    //需要做的事:发送消息
                    sendMessage(UPDATE_TEXTVIEW);
                    // Keeps sleeping while paused; the loop also ends once this task is no longer
                    // the current one, so stopTimer does not wait on a paused task.
                    do {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                    } while (isPause && mTimerTask == this);
                    // Uses the same monitor as stopTimer, so a task that was stopped or replaced
                    // cannot add to the count of a new loop.
                    synchronized (VideoPlayYogaActivity.this) {
                        if (mTimerTask == this) {
                            count++;
                        }
                    }
                }
            };
        }
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay, period);
    }

    /**
     * Cancels both the Timer and the task and clears them, so the next startTimer builds fresh
     * ones; count is reset under the monitor the timer thread uses.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        synchronized (this) {
            count = 0;
        }

    }

    /**
     * Before countDown has created mHandler, ticks are dropped.
     */
    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }

    }

    /**
     * Presenter callback with the lesson. Any code other than 1 only shows the server message.
     * Otherwise it stores lesson fields, builds the orientation helper, both players and both
     * asana lists, and starts the main video unless the minimum time is already met.
     */
    public void getYogaList(YogaListBean yogaListBean) {
        if (yogaListBean.getCode() != 1) {
            Toast.makeText(this, yogaListBean.getMessage(), Toast.LENGTH_SHORT).show();
        } else {


            headSec = yogaListBean.getData().getHeadSec();
            tailSec = yogaListBean.getData().getTailSec();
            // Cleared so that the next onPrepared turns the server's tail offset into an absolute
            // second.
            tailSecOnceFlag = false;
            channelId = yogaListBean.getData().getChannelId();
            channelName = yogaListBean.getData().getChannelName();
            lessonId = yogaListBean.getData().getSubEditionId();
            lessonName = yogaListBean.getData().getSubEditionName();
            Log.e("channelName", channelName + "");
            studyNote = yogaListBean.getData().getStudyNote();
            Log.e("studyNote", yogaListBean.getData().getStudyNote() + "");
            toupingUrl = yogaListBean.getData().getAudioUrl();
            videoListdata = yogaListBean.getData().getAsanaList();

            minminute = minminute * 1;
            Log.e("minminute", minminute + "");
            Constants.subEditionId = playUrlId + "";
            MainFragment.cls365Name = yogaListBean.getData().getCourseName();
            String urlCover;
            // Uses the server's play background when present, and otherwise the one passed in the
            // intent.
            if (yogaListBean.getData().getPicPlayBackground() != null) {
                urlCover = yogaListBean.getData().getPicPlayBackground();
                loadCover(showImg, yogaListBean.getData().getPicPlayBackground());
            } else {
                urlCover = picPlayBg;
                loadCover(showImg, urlCover);
            }
            // A non-zero server value replaces the intent's minimum minutes; this runs before the
            // dialog text below uses it.
            if (yogaListBean.getData().getLowestListenTime() != 0) {
                minminute = yogaListBean.getData().getLowestListenTime();
            }
            String videoContentN = yogaListBean.getData().getName();
            String msg = yogaListBean.getData().getSummary();
            yogaMsg = msg;
            videoClsTitle.setText(videoContentN);
            isTodayFnsSid = yogaListBean.getData().isTodayIsStudy();
            dialogMsg.setText("您还未学满" + minminute + "分钟，还不能打\n卡哦～");


            // The lesson can be loaded again after finishing, so the previous helper's listener is
            // released before a new one is built.
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            orientationUtils = new OrientationUtils(this, videoLayout);
            // Rotation stays disabled until the main player reports onPrepared.
            orientationUtils.setEnable(false);
            exoPattern.setImageResource(R.drawable.video_next_icon);

            exoPattern.setVisibility(View.GONE);
            exoPattern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            // On the first load, isStop flips from true to false, so a non-trial lesson sets
            // videoSecond to minminute * 60; for example, 20 minutes gives 1200.
            if (intoVideoData) {
                intoVideoData = false;

                if (!isShiTing) {
                    isStop = !isStop;
                    if (!isStop) {
                        videoSecond = minminute * 60;
                    }
                }
            }
            videoFnsBtnLayout.setVisibility(View.VISIBLE);
            Constants.subEditionName = videoContentN;
            // The circle view reports back through nextProgress and showNextCard.
            myView.setNextProgress(this);
            gsyVideoOptionBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();

            // Gestures stay off until onPrepared turns them on, and completion turns them off
            // again.
            gsyVideoOptionBuilder.setHideActionBar(true)
                    .setVideoTitle(videoContentN)
                    .setDismissControlTime(3000)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setIsTouchWiget(false)
                    .setAutoFullWithSize(true)
                    .setIsTouchWigetFull(false)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setUrl(url1)
                    .setVideoTitle(yogaListBean.getData().getName())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);

                            videoLayout.setIsTouchWiget(false);
                            endFlag = true;
                            if (isVideoFlagSeekber) {
                                if (!isShiTing) {
                                    if (!isFnsStd) {
                                        dialogMsg.setText("您学习的时候拖动了进度条，还未学够" + minminute + "分钟，请继续学习哦~");
                                    }
                                }
                            }

                            videoBackFu.setVisibility(View.VISIBLE);
                            fnsLayout.setVisibility(View.VISIBLE);
                            endImg.setVisibility(View.VISIBLE);
                            Glide.with(VideoPlayYogaActivity.this).load(R.drawable.blue_video_bg).into(endImg);
                            videoClsMsgLayout.setVisibility(View.GONE);
                            yogaListVideoRev.setVisibility(View.GONE);

                        }


                        @Override
                        public void onPlayError(String url, Object... objects) {
                            new CustomeDialog.Builder(VideoPlayYogaActivity.this)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("视频文件受损，请清除缓存后重试(请确保手机存储权限已开启)")
                                    .setConfirmText("确定")
                                    .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {

                                        @Override
                                        public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                            switch (which) {
                                                case 1:
                                                    break;
                                                case 2:
                                                    break;
                                            }

                                        }
                                    })
                                    .show();
                        }

                        @Override
                        public void onClickStartError(String url, Object... objects) {
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);


                            yogaListBean.getData().getAsanaList().get(0).setChangeColor(true);
                            Log.e("videoEndorStartTime", GSYVideoManager.instance().getDuration() / 1000 - tailSec + "-" + tailSec + "-" + headSec);
                            if (!tailSecOnceFlag) {
                                // For example, a 600 s video with a tail of 30 gives tailSec 570.
                                tailSec = (int) (GSYVideoManager.instance().getDuration() / 1000 - tailSec);
                                tailSecOnceFlag = true;
                            }
                            numPostition = 0;
                            myViewNum.setText(1 + "/" + yogaListBean.getData().getAsanaList().size());
                            for (YogaListBean.DataBean.AsanaListBean dataBean : videoListdata) {

                                dataBean.setChangeColor(false);

                            }
                            videoListdata.get(nextNum - 1).setChangeColor(true);

                            videoLayout.setIsTouchWiget(true);
                            ALILogUtlis.getInstance().log(VideoPlayYogaActivity.this, "play_button_play_" + PlayerActivity.codeId, "", "VideoPlayActivity", "" + PlayerActivity.codeId, null);

                            if (isTopFlag) {
                                isTopFlag = false;

                                videoLayout.seekTo(topSeek);
                                Log.e("progressStart", topSeek + "");
                            }

                            isEndFlag = true;
                            endFlag = false;
                            durationTime.setText("/" + CommonUtil.stringForTime(videoLayout.getDuration() * 100 / 100));
                            start_icon.setVisibility(View.GONE);
                            showImg.setVisibility(View.GONE);
                            gsyLayout.setVisibility(View.VISIBLE);
                            fnsLayout.setVisibility(View.GONE);
                            endImg.setVisibility(View.INVISIBLE);
                            if (isFull) {
                                showVideoMsgBtn.setVisibility(View.VISIBLE);
                                videoSmallFnsBtn.setVisibility(View.VISIBLE);
                                videoBeak.setVisibility(View.VISIBLE);
                            }
                            videoLoad.setVisibility(View.GONE);
                            // Rotation is allowed only once the main video is playing.
                            orientationUtils.setEnable(true);
                            videoState.setImageResource(R.drawable.video_pause);


                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                                Log.e("video", "into-onQuitFullscreen");
                            }
                        }
                    })
                    .build(videoLayout);
            videoLayout.getTitleTextView().setText(videoContentN);
            initVideoUI(msg, urlCover);

            GSYVideoType.setShowType(1);
            // A reloaded lesson whose minimum time is already met stays on its cover instead of
            // autoplaying.
            if (!isFnsStd) {
                videoLayout.startPlayLogic();
            }

            // Each progress report stores the position for returning from the segment player and
            // updates the circle range; the circle shows only in landscape while in range.
            videoLayout.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                @Override
                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

                    topSeek = currentPosition;
                    Log.e("videoProgress", isSHowCircleLayout + "-" + isFull + "-" + currentPosition / 1000);
                    isShowCircle(currentPosition / 1000);

                    if (isSHowCircleLayout) {
                        if (circleLayout.getVisibility() != View.VISIBLE) {
                            if (isFull) {
                                circleLayout.setVisibility(View.VISIBLE);
                            } else {
                                circleLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {

                        if (circleLayout.getVisibility() != View.GONE) {
                            circleLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });

            if (yogaListBean.getData().getAsanaList() != null) {

                // Both arrays match the asana list size, so the indexes used by nextNum and the
                // list clicks stay aligned.
                yogaListTiem = new long[yogaListBean.getData().getAsanaList().size()];
                yogaNextImg = new String[yogaListBean.getData().getAsanaList().size()];
            }

            for (int i = 0; i < yogaListBean.getData().getAsanaList().size(); i++) {
                yogaNextImg[i] = yogaListBean.getData().getAsanaList().get(i).getPicCover();
                // For example, cutStartTime 30 and cutOffTime 75 give 45000 ms.
                yogaListTiem[i] = yogaListBean.getData().getAsanaList().get(i).getCutOffTime() * 1000 - yogaListBean.getData().getAsanaList().get(i).getCutStartTime() * 1000;
            }
            countDown();


            Log.e("yogaListBean", yogaListBean.getData().toString());

            yogaListAdatper = new YogaListAdatper(R.layout.yoga_action_item, yogaListBean.getData().getAsanaList());
            View view = LayoutInflater.from(this).inflate(R.layout.yoga_list_head_title_view, null);

            View view1 = LayoutInflater.from(this).inflate(R.layout.yoga_list_head_msg_view, null);
            TextView courseTitleName = view.findViewById(R.id.head_num);
            TextView videoMsg = view1.findViewById(R.id.video_msg);
            RelativeLayout noteIcon = view1.findViewById(R.id.note_icon);
            // Runs after studyNote has been read above, since it decides whether the note icon is
            // visible.
            isNoteIcon(noteIcon);
            LinearLayoutManager layoutManager = new LinearLayoutManager(VideoPlayYogaActivity.this, OrientationHelper.VERTICAL, false);
            yogaRev.setLayoutManager(layoutManager);
            yogaRev.setAdapter(yogaListAdatper);

            videoMsg.setText(yogaListBean.getData().getSummary());

            String num = yogaListBean.getData().getAsanaList().size() + "个体式";

            courseTitleName.setText(num);


            videoClsTitle.setText(yogaListBean.getData().getName());

            //构建配置
            yoyaVideoPlayerBuilder = new GSYVideoOptionBuilder();
            yoyaVideoPlayerBuilder.setDismissControlTime(3000)
                    .setRotateViewAuto(true)
                    .setLockLand(false)
                    .setIsTouchWiget(true)
                    .setAutoFullWithSize(true)
                    .setIsTouchWigetFull(false)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setUrl(url1)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                            // Lets the held timer task start counting again.
                            isPause = false;
                            Log.e("yuanxing", "Pause");
                        }

                        @Override
                        public void onClickStop(String url, Object... objects) {
                            super.onClickStop(url, objects);

                            isPause = true;
                        }

                        //完成后
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            stopTimer();
                            yoyaVideoPlayer.seekTo(bottomSeek);
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            new CustomeDialog.Builder(VideoPlayYogaActivity.this)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("视频文件受损，请清除缓存后重试(请确保手机存储权限已开启)")
                                    .setConfirmText("确定")
                                    .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {

                                        @Override
                                        public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                            switch (which) {
                                                case 1:
                                                    break;
                                                case 2:
                                                    break;
                                            }

                                        }
                                    })
                                    .show();
                        }

                        //开始
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            startTimer();
                            yoyaVideoPlayer.setIsTouchWiget(true);

                            ALILogUtlis.getInstance().log(VideoPlayYogaActivity.this, "play_button_play_" + PlayerActivity.codeId, "", "VideoPlayActivity", "" + PlayerActivity.codeId, null);

                            videoLoad.setVisibility(View.GONE);
                            orientationUtils.setEnable(true);

                        }


                    })
                    .build(yoyaVideoPlayer);

            // Top-list tap: stops any running loop, flags the main player to return to topSeek,
            // releases all GSY playback and opens the segment overlay for asana i. For example,
            // cut 30 to 75 starts at 30000 ms with a 45 s loop.
            yogaListAdatper.addChildClickViewIds(R.id.view_chlick);
            yogaListAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                    stopTimer();
                    isTopFlag = true;
                    nextCard.setVisibility(View.GONE);
                    // If the main video has not been prepared yet, the cover and start icon are
                    // restored behind the overlay.
                    if (!isEndFlag) {
                        start_icon.setVisibility(View.VISIBLE);
                        showImg.setVisibility(View.VISIBLE);

                    }
                    bottomVideoLayout.setVisibility(View.VISIBLE);
                    orientationUtils.setEnable(false);
                    GSYVideoManager.releaseAllVideos();
                    tiShiTitle.setText(yogaListBean.getData().getAsanaList().get(i).getName());
                    bottomVideoTitle.setText(yogaListBean.getData().getAsanaList().get(i).getName());
                    initYogaVideo(yogaListBean.getData().getAsanaList().get(i).getCutStartTime() * 1000, yogaListTiem[i] / 1000);


                }
            });

            // Preloads the second asana's cover, since with nextNum at 1 it is the first "next"
            // card.
            if (yogaListBean.getData().getAsanaList().size() > 1) {
                ImageLoaderManager.loadImage(VideoPlayYogaActivity.this, yogaListBean.getData().getAsanaList().get(1).getPicCover(), cardImg);
            }

            yogaListAdatper.addHeaderView(view1);//加载头部view二
            yogaListAdatper.addHeaderView(view);//加载头部title view一

            yogaListVideoRev.setLayoutManager(new LinearLayoutManager(VideoPlayYogaActivity.this, OrientationHelper.VERTICAL, false));
            yogaListBean.getData().getAsanaList().get(0).setChangeColor(true);
            videoListAdatper = new YogaVideoListAdatper(R.layout.yoya_img_item, yogaListBean.getData().getAsanaList());
            yogaListVideoRev.setAdapter(videoListAdatper);
            videoListAdatper.addChildClickViewIds(R.id.item_click);
            // Landscape-list tap: jumps the main video to asana i and realigns the circle. A start
            // of 0 restarts playback instead of seeking. For example, tapping index 2 of 5 sets
            // nextNum to 3 and the label to 3/5, and loads cover 3 unless nextNum was already 3;
            // the last asana loads no cover.
            videoListAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {

                    nextCard.setVisibility(View.GONE);
                    for (YogaListBean.DataBean.AsanaListBean dataBean : yogaListBean.getData().getAsanaList()) {
                        dataBean.setChangeColor(false);
                    }
                    // Keeps isShowCircle from resetting the circle to the first asana after this
                    // jump.
                    onceCircleFlag = true;
                    yogaListBean.getData().getAsanaList().get(i).setChangeColor(true);
                    videoListAdatper.notifyDataSetChanged();
                    Log.e("seek", yogaListBean.getData().getAsanaList().get(i).getCutStartTime() * 1000 + "");
                    if (yogaListBean.getData().getAsanaList().get(i).getCutStartTime() * 1000 == 0) {
                        videoLayout.startPlayLogic();
                    } else {
                        videoLayout.seekTo(yogaListBean.getData().getAsanaList().get(i).getCutStartTime() * 1000);
                    }

                    if (i + 1 != yogaListBean.getData().getAsanaList().size()) {
                        if (nextNum != i + 1) {
                            Log.e("nexNum", nextNum + "click");
                            ImageLoaderManager.loadImage(VideoPlayYogaActivity.this, yogaListBean.getData().getAsanaList().get(i + 1).getPicCover(), cardImg);

                        }
                    }
                    isShowCard = false;
                    nextNum = i + 1;
                    numPostition = i;
                    myView.setValue(0, 1000, myViewTitle, yogaListTiem[i]);
                    myViewNum.setText(nextNum + "/" + yogaListBean.getData().getAsanaList().size());
                    // A paused video resumes after the jump.
                    if (!GSYVideoManager.instance().isPlaying()) {
                        GSYVideoManager.onResume();
                    }
                    yogaListVideoRev.setVisibility(View.GONE);

                }
            });

        }
    }

    /**
     * Shows the note icon only for lessons that require notes; tapping it opens the note list for
     * this lesson's ids.
     */
    private void isNoteIcon(RelativeLayout noteIcon) {
        if (studyNote == 1) {
            noteIcon.setVisibility(View.VISIBLE);
        } else {
            noteIcon.setVisibility(View.GONE);
        }
        noteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoPlayYogaActivity.this, TopNoteActivity.class);
                intent.putExtra(getString(R.string.channelId), channelId);
                intent.putExtra(getString(R.string.hourId), lessonId);
                intent.putExtra(getString(R.string.planDay), planDay);
                intent.putExtra(getString(R.string.albumeId), albumId);
                intent.putExtra(getString(R.string.title_name), lessonName);
                startActivity(intent);
            }
        });
    }


    /**
     * seek is the segment start in milliseconds and end its length in seconds, which is also the
     * progress bar maximum. Two guards loop the segment: the timer's count reaching
     * bottomVideoEnd, and this progress listener seeking back within the last second of the file.
     */
    private void initYogaVideo(int seek, long end) {

        bottomSeek = seek;
        bottomVideoEnd = (int) end;

        count = 0;
        yogaProgressBar.setMax((int) end);

        yogaProgressBar.setProgress(0);
        getForScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
            }
        });
        yoyaVideoPlayer.setSeekOnStart(seek);
        yoyaVideoPlayer.startPlayLogic();
        yoyaVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Log.e("onProgress2", currentPosition + "-" + duration);
                if (currentPosition >= duration - 1000) {

                    Log.e("onProgres2send", currentPosition + "-" + duration);
                    GSYVideoManager.instance().seekTo(seek);

                }
            }
        });


    }

    /**
     * The range check includes both ends. With headSec 10 and tailSec 570, seconds 10 and 570 show
     * the circle and 571 hides it. The first in-range second starts the circle on the first
     * asana's length, and onceCircleFlag keeps that from repeating.
     */
    private void isShowCircle(int second) {


        if (second >= headSec && second <= tailSec) {
            isSHowCircleLayout = true;
            if (!onceCircleFlag) {
                myView.setValue(0, 2000, myViewTitle, yogaListTiem[0]);
                onceCircleFlag = true;
            }
        } else {
            Log.e("videoProgress", second + "-" + headSec + "-" + tailSec);
            isSHowCircleLayout = false;
        }
    }

    /**
     * Stores the credentials that onActivityResult passes to UploadHelper; a failure only shows
     * the server message and keeps any earlier values.
     */
    public void getALToken(ALBean bean) {
        if (bean.getCode() == 1) {
            keyId = bean.getData().getAccessKeyId();
            keySecret = bean.getData().getAccessKeySecret();
            alToken = bean.getData().getSecurityToken();
            endpoint = bean.getData().getEndpoint();

        } else {
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    private void activityListener() {


    }

    /**
     * Layout resource inflated for this page.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_play_yoga;
    }
}
