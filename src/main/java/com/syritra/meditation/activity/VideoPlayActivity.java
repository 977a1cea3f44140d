/*
 * Plays one lesson video in a GSYVideoPlayer view and decides when the learner may check in for
 * it. initData asks VideoPlayPresenter for lesson data, and playVideo and getYogaList each take a
 * lesson response: they fill the texts, build the player with a completion callback and, on the
 * first load only, restore the play mode and start a foreground second counter. The play mode
 * lives in the static MusicService flags once, singleCycle and listCycle. The mode button cycles
 * these flags and saves them under "play_patten", and on completion they decide whether to show
 * the end panel, replay, or load the next musicList entry. Finishing study needs minminute
 * minutes, checked by wall clock in isFnsStudyTime or by the counter in countDown, and may pass
 * through a note panel with an image upload before the card page opens. Rotation, casting through
 * LeBoActivity and LelinkSourceSDK, permission requests and background-time tracking all share the
 * activity's flag fields.
 */
package com.syritra.meditation.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.MyCenter.TopNoteActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.ALBean;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.CardDataBean;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.entry.Music_ExercisesBean;
import com.syritra.meditation.entry.YogaListBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.model.message.ChangeItemColor;
import com.syritra.meditation.mvp.model.message.Std_Num;
import com.syritra.meditation.mvp.presenter.VideoPlayPresenter;
import com.syritra.meditation.mvp.view.Myview.MyGSYVideoPlayer;
import com.syritra.meditation.utils.ALILogUtlis;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.FinishStudyUtils;
import com.syritra.meditation.utils.MusicService;
import com.syritra.meditation.utils.NetUtils;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.utils.ToastUtils;
import com.syritra.meditation.utils.UploadHelper;
import com.syritra.meditation.utils.downloadUtils.GlideEngine;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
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

/**
 * Registers itself with EventBus in initView and unregisters in onDestroy, so addStdNum can
 * receive Std_Num events while the activity lives.
 */
public class VideoPlayActivity extends BaseAtivity {

    /**
     * The player widget; its parent view (kept in the field view) holds the player's own controls,
     * which initView looks up by id.
     */
    @BindView(R.id.video_player)
    MyGSYVideoPlayer videoLayout;

    @BindView(R.id.show_img)
    ImageView showImg;
    @BindView(R.id.start_icon)
    ImageView start_icon;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_msg)
    TextView videoMsg;
    @BindView(R.id.fns_btn)
    TextView videoFnsBtn;
    @BindView(R.id.av_load)
    AVLoadingIndicatorView videoLoad;

    @BindView(R.id.video_back_fu)
    ImageView videoBackFu;
    @BindView(R.id.video_title_line)
    RelativeLayout videoTitleLine;
    @BindView(R.id.dialog_layout)
    RelativeLayout dialogLayout;
    @BindView(R.id.dialog_btn)
    TextView dialogBtn;
    @BindView(R.id.dialog_msg)
    TextView dialogMsg;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_dismiss)
    ImageView dialogDismiss;
    @BindView(R.id.video_fu_layout)
    RelativeLayout videoFuLayout;
    @BindView(R.id.net_dialog)
    RelativeLayout netDialog;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayoutFu;

    @BindView(R.id.net_dialog_exit)
    TextView dialogExit;
    @BindView(R.id.dialog_play)
    TextView dialogPlay;
    @BindView(R.id.video_title_layout)
    RelativeLayout videoTitleLayout;
    @BindView(R.id.video_fns_btn_fu_layout)
    RelativeLayout videoFnsBtnLayout;
    @BindView(R.id.jump_btn)
    TextView jumpNoteBtn;
    @BindView(R.id.note_layout)
    RelativeLayout videoNote;
    @BindView(R.id.img_btn)
    TextView imgBtn;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.clear_icon)
    ImageView clearIcon;
    @BindView(R.id.add_text)
    EditText addText;

    @BindView(R.id.sroll_view)
    ScrollView srollView;
    @BindView(R.id.switch_pic)
    RelativeLayout switchPic;
    @BindView(R.id.clear_btn)
    ImageView clearBtn;

    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.video_cls_title)
    TextView videoClsTitle;
    @BindView(R.id.cls_msg_layout)
    ScrollView ClsMsgLayout;

    @BindView(R.id.yoga_rev)
    RecyclerView yogaRev;
    @BindView(R.id.yoga_action_list)
    LinearLayout yogaActionList;
    @BindView(R.id.note_icon)
    RelativeLayout noteIcon;

    /**
     * Layout params of the video_layout container, read once in initView for the portrait size;
     * onConfigurationChanged changes this same object and applies it to the player view.
     */
    ViewGroup.LayoutParams layoutParams;
    /**
     * Bottom bar params read in initVideoUI; landscape makes the bar 40 pixels taller and portrait
     * restores bottomLayoutH.
     */
    private ViewGroup.LayoutParams layoutbtm;
    ViewGroup.LayoutParams videoW;
    View view;
    int hengW;//横的宽度
    /**
     * Portrait width captured in initView; in landscape it becomes the player height, and in
     * portrait it is restored together with shuH.
     */
    int shuW;//竖的宽度
    int hengH;
    int shuH;
    private int bottomLayoutH;//布局栏的palramH

    /**
     * Becomes "play_page" plus channelId, or "trial_lesson_" plus channelId for trial lessons, in
     * initView, and names the lifecycle log events in onCreate, onPause, onRestart and onDestroy.
     */
    private String logName = "play_page";
    private String channelName;
    private String lessonName;
    private int lessonId;
    private int playUrlId;
    private int channelId;
    private int albumId;
    private int planDay;
    private boolean isInterest;
    /**
     * isFnsStudyTime compares the current time with this plus minminute minutes, and the duration
     * logs subtract it in whole seconds.
     */
    private long initTime;//进入页面的时间
    private boolean isSuccess = false;//乐播投屏是否成功
    private TextView clsMsg;
    private TextView endMsg;
    private TextView endBtn;
    private TextView nowTime;
    private TextView durationTime;
    private SeekBar videoSeekber;
    private ImageView forScreen;
    private TextView endTouPingBtn;
    private RelativeLayout toupingLayout;//投屏播放布局
    private TextView touPingName;
    private ProgressBar videoSmallpro;//小的进度条
    private RelativeLayout videoDragLayout;//拖拽布局
    private RelativeLayout gsyLayout;//开始视频下面的中间布局
    private LinearLayout bottomLayout;
    private ProgressBar bottomProgressbar;
    private ImageView showVideoMsgBtn;
    private ImageView videoBeak;
    private String albnumeName;
    private List<MusicListBean> musicList;
    private LelinkServiceInfo lelinkSeviceInfo;//界面之间传值
    private ImageView fullScreen;//全屏位置
    private RelativeLayout fnsLayout;//结束布局
    private RelativeLayout scheduleLayout;
    private ImageView endImg;//视频播放结束显示的图片
    private TextView videoSmallFnsBtn;
    private ImageView videoState;
    private RelativeLayout.LayoutParams touchPath;
    private RelativeLayout touchLayout;
    private String noteText;
    /**
     * Minimum study minutes: starts from the "minuteNum" extra and is replaced by the response's
     * lowest listen time when that value is nonzero.
     */
    private int minminute;//时间
    /**
     * Seconds of the most recent stay in the background, computed in onRestart from tobackstage
     * and reception; the note-submit and onDestroy duration logs subtract it.
     */
    private int backstageTime = 0;//后台时间
    private long tobackstage = 0;//进入后台
    private long reception = 0;//回到前台
    /**
     * True while the activity is in the foreground; onStop records the leave time only when it is
     * true and then clears it, and onRestart sets it again.
     */
    private boolean isfirstFlag = true;//是否是进入后台
    /**
     * Set in onPrepared and cleared by the first onAutoComplete, so the completion handling runs
     * only once per prepared video.
     */
    private boolean isEndFlag;//是否播放结束
    /**
     * True after single-play completion has shown the end panel; onPrepared clears it, and
     * finishStudy, the end button and dialog_btn read it to reset the view or restart playback.
     */
    private boolean endFlag;//暂时放弃标志
    private ImageView playStateIcon;//播放图标
    private ImageView exoPattern;//播放模式
    private String toupingUrl;//投屏地址
    /**
     * True while the cast layout is shown; onRestart then does not resume local playback, and
     * getShowDialog leaves rotation disabled.
     */
    private boolean touPingFlag;//投屏标志
    private boolean isShowNote;//判断是否显示信息
    /**
     * Response value where 1 means a note must be written before the check-in card; any other
     * value goes straight to the card page.
     */
    private int studyNote;//笔记是否显示
    private String tryListenTitle;//试听标题
    private String tryListenMsg;//试听内容
    private boolean isTiShi;//是否是提示页面
    private boolean isOpenTouch;
    /**
     * Set on any touch of the seek bar and not cleared again in this class; on completion it
     * switches the short-study message to the "dragged the progress bar" text.
     */
    private boolean isVideoFlagSeekber = false;//播放中拖动小球标志
    private String picPlayBg;//学习进度界面背景
    /**
     * Holds the action the next like tap sends: after a response is applied, true means the lesson
     * is not liked now, so a tap asks to add it.
     */
    private boolean isLike;//喜欢
    private ImageView isLikeIcon;//喜欢图标
    private CardDataBean dataBean;//打卡数据工具类
    /**
     * Set by the permission callbacks for request code 200; the image buttons open the gallery
     * only while it is true.
     */
    private boolean xiangjiFlag;
    private int REQUEST_SELECT_IMAGES_CODE = 0x000000ca; //请求值
    private long leboPosition; //乐播
    private ILelinkPlayerListener playerListener;
    /**
     * mTimer, mTimerTask and mHandler make up the study counter: the timer thread sends a message
     * and raises count, and the main-thread handler compares count with videoSecond.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = null;
    /**
     * Initial delay and repeat period, in milliseconds, passed to Timer.schedule in startTimer.
     */
    private static int delay = 1000;  //1s
    private static int period = 1000;  //1s
    private static final int UPDATE_TEXTVIEW = 0;
    /**
     * Seconds counted while the activity was not paused; stopTimer resets it to 0.
     */
    private int count = 0;
    private boolean isPause = false;
    /**
     * Starts true and is flipped on the first data load, so that load sees false and starts the
     * timer.
     */
    private boolean isStop = true;
    /**
     * Result of UploadHelper.upload, where "" means no image; the discard check on clear_btn and
     * the note submission read it.
     */
    private String imgPath = "";
    private boolean isTodayFnsSid;
    private CustomeDialog.Builder nextDiaLog;
    /**
     * Set when the user accepts cellular playback or presses button 1 of the no-network dialog;
     * startPlayer then reloads data, and the next playVideo or getYogaList clears it and starts
     * playback.
     */
    private boolean netFlag = false;
    /**
     * Set when list-cycle completion moves to another entry, so that the next data callback starts
     * playback at once and clears it.
     */
    private boolean listPlayFlag = false;
    /**
     * True only until the first data callback, so the mode restore and the timer start happen once
     * per activity.
     */
    private boolean intoVideoData = true;
    /**
     * Becomes true when isFnsStudyTime sees enough elapsed time; the countDown handler flips it
     * when count reaches videoSecond.
     */
    private boolean isFnsStd = false;
    private long initTimer;
    private long laterTime;
    private int videoSecond;
    private boolean isShiTing;//判断试听
    /**
     * Static cast position in seconds; ending the cast seeks the local player to this value times
     * 1000, and onDestroy resets it to 0.
     */
    public static long videoSeekNum; //投屏进度
    /**
     * Static; chooses yogaListData over getInerestMusic, and list-cycle completion overwrites it
     * from the next musicList entry.
     */
    public static boolean isYogaYear;

    /**
     * Static landscape state, written in onConfigurationChanged; because it is static, a new
     * instance starts with the value the last one left.
     */
    public static boolean isFull;

    /**
     * Seek bar progress in percent at the moment of a play error; the retry seeks back to that
     * share of the duration.
     */
    private int errorTime;//播放错误返回进度

    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private OrientationUtils orientationUtils;

    private VideoPlayPresenter videoPlayPresenter;

    private RelativeLayout videoClsMsgLayout;

    /**
     * Keeps an uploaded image path through exactly one later onPause: opening the gallery pauses
     * with this true (clearing imgPath), the result sets imgPath and this false, and the next
     * onPause keeps imgPath and sets this back to true.
     */
    private boolean isClearImg = true;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_play;
    }

    /**
     * Requests lesson data: trial lessons use getShiTingData, yoga-year lessons use yogaListData
     * and others use getInerestMusic with false; with no network it shows dialog type 1 instead.
     */
    @Override
    protected void initData() {
        isInterest = true;
        if (NetUtils.isNetworkConnected(this)) {
            // Without a saved "play_4g" consent on a cellular network, the consent dialog is
            // shown, but the data request below still goes out.
            if (!PreferencesUtils.getBoolean(this, "play_4g")) {
                if (NetUtils.is3GNet(this)) {
                    netDialog.setVisibility(View.VISIBLE);
                }
            }
            if (isShiTing) {
                videoPlayPresenter.getShiTingData(playUrlId, this);
                Log.e("video", "1111");
            } else {
                if (isYogaYear) {
                    Log.e("video", channelId + "-" + playUrlId);
                    videoPlayPresenter.yogaListData(channelId, this,playUrlId, albumId,planDay);
                } else {
                    Log.e("video", "33333");
                    videoPlayPresenter.getInerestMusic(false, channelId, playUrlId, this);
                }
            }
        } else {
            getShowDialogTwo("无可用网络", "请检查是否允许清新冥想连接网络", "知道了", "重试", false, true, 1);
        }
    }

    /**
     * After cellular consent (netFlag set), data is reloaded so the callback's netFlag branch
     * starts playback; otherwise the already built player starts at once with the loading
     * indicator shown.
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
     * Loads with the application context, so Glide does not tie the request to this activity's
     * lifecycle.
     */
    private void loadCover(ImageView imageView, String url) {
        Glide.with(getApplicationContext()).load(url).into(imageView);
    }

    @Override
    protected void initView() throws Exception {
        // Views must be bound before any of the field accesses below.
        ButterKnife.bind(this);
        initTime = System.currentTimeMillis();
        videoPlayPresenter = new VideoPlayPresenter();
        // The presenter is attached before initData runs its requests through it.
        videoPlayPresenter.attachView(this);
        // 将此类注册给订阅者
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The trial flag is read from the "isShiTong" extra, spelled that way in the intent key.
        isTiShi = intent.getBooleanExtra("isTiShi", false);
        playUrlId = intent.getIntExtra("playurl", 0);
        isShiTing = intent.getBooleanExtra("isShiTong", false);
        if (isShiTing) {
            videoFnsBtn.setText("立即购买");
            videoFnsBtn.setBackgroundResource(R.drawable.bonus_tj_btn);
        }
        // Extra keys for channel, album and yoga-year come from string resources, so the sender
        // must use the same resource strings.
        channelId = intent.getIntExtra(getString(R.string.channelId),0);
        PlayerActivity.isInerestPlay = true;
        albumId = intent.getIntExtra(getString(R.string.zhuanjiId),0);
        planDay = intent.getIntExtra("planDay", 0);
        // isFull is static and may still be true from an earlier instance; the finish button row
        // is shown only when not in landscape.
        if (!isFull) {
            videoFnsBtnLayout.setVisibility(View.VISIBLE);
        }
        Log.e("albumIdv",channelId+"_"+albumId+"-"+planDay+"-"+playUrlId);
        isYogaYear = intent.getBooleanExtra(getString(R.string.is_yoga_year), false);
        // Trial lessons log under their own name with channelId appended; other lessons append
        // channelId to "play_page".
        if (isShiTing) {
            logName = "trial_lesson_" + channelId;
        } else {
            logName = logName + channelId;
        }
        Log.e("InterestCardData", "" + channelId);
        inputLALogMsg(this, logName, "onCreate", getClass().getSimpleName(), "", null);
        PlayerActivity.codeId = channelId;
        // List used by list-cycle completion to find the next entry by music id; it is indexed
        // unless MusicService.onlySong is set.
        musicList = (List<MusicListBean>) intent.getSerializableExtra("musicList");
        albnumeName = intent.getStringExtra("albumName");
        MainFragment.cls365Name = albnumeName;
        picPlayBg = intent.getStringExtra("playbeckground");
        minminute = intent.getIntExtra("minuteNum", 0);
        // These params are read before any rotation, so shuH and shuW hold the portrait size.
        layoutParams = videoLayoutFu.getLayoutParams();
        // Chooses the Exo player manager before any player is built in the data callbacks.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//exo模式
        shuH = layoutParams.height;
        shuW = layoutParams.width;
        // The player's control views are children of its parent, so each is looked up from there
        // by id.
        view = (View) videoLayout.getParent();
        videoSmallpro = view.findViewById(R.id.video_center_progress);
        videoW = videoSmallpro.getLayoutParams();
        // The center progress bar is 158 dp wide in portrait and 198 dp in landscape, converted by
        // getPixelsFromDp.
        videoW.width = getPixelsFromDp(158);
        videoSmallpro.setLayoutParams(videoW);
        scheduleLayout = view.findViewById(R.id.schedule_layout);
        videoDragLayout = view.findViewById(R.id.video_drag_layout);
        endImg = view.findViewById(R.id.end_img);
        videoSeekber = view.findViewById(R.id.progress);
        nowTime = view.findViewById(R.id.now_time);
        durationTime = view.findViewById(R.id.duration_time);
        bottomLayout = view.findViewById(R.id.layout_bottom);
        videoClsMsgLayout = view.findViewById(R.id.video_cls_msg_layout);
        gsyLayout = view.findViewById(R.id.gsy_layout);
        fnsLayout = view.findViewById(R.id.video_fns_layout);
        videoState = view.findViewById(R.id.exo_state);
        bottomProgressbar = view.findViewById(R.id.bottom_progressbar);
        videoLayout.getTitleTextView().setVisibility(View.GONE);
        showVideoMsgBtn = view.findViewById(R.id.video_show_msg_btn);
        fullScreen = view.findViewById(R.id.fullscree);
        videoBeak = view.findViewById(R.id.back);
        videoSmallFnsBtn = view.findViewById(R.id.video_fns_btn);
        exoPattern = view.findViewById(R.id.exo_pattern);
        forScreen = view.findViewById(R.id.for_screen);
        endTouPingBtn = view.findViewById(R.id.end_touping_btn);
        toupingLayout = view.findViewById(R.id.touping_layout);
        touPingName = view.findViewById(R.id.lebo_name);
        playStateIcon = view.findViewById(R.id.fullscreen_shu);
        isLikeIcon = view.findViewById(R.id.is_like_icon);
        // Zero width and height take the like icon out of the layout for trial lessons.
        if (isShiTing) {
            ViewGroup.LayoutParams layoutParams = isLikeIcon.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            isLikeIcon.setLayoutParams(layoutParams);
        }
        //提示页面或有计划天数时移除视频模式图标
        if (isTiShi || planDay != 0) {
            ViewGroup.LayoutParams layoutParams = exoPattern.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            exoPattern.setLayoutParams(layoutParams);
        }
        // The fullscreen_shu icon is always collapsed to zero size.
        ViewGroup.LayoutParams layoutParams = playStateIcon.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.width = 0;
        playStateIcon.setLayoutParams(layoutParams);
        touchLayout = view.findViewById(R.id.video_touch_layout);
        // Kept so onConfigurationChanged can swap between top alignment and centering before
        // reapplying it to touchLayout.
        touchPath = (RelativeLayout.LayoutParams) touchLayout.getLayoutParams();
        if (isShiTing) {
            forScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after each player build: it hides the landscape-only controls, shows the end cover,
     * reads the bottom bar height, resets the play mode as on first load and reinstalls every
     * listener.
     */
    private void initVideoUI(String msg, String showImgUrl) {
        videoLayout.getTitleTextView().setVisibility(View.GONE);
        videoSmallFnsBtn.setVisibility(View.GONE);
        showVideoMsgBtn.setVisibility(View.GONE);
        loadCover(endImg, showImgUrl);
        layoutbtm = bottomLayout.getLayoutParams();
        bottomLayoutH = layoutbtm.height;
        clsMsg = view.findViewById(R.id.video_cls_msg);
        clsMsg.setText(msg);
        endMsg = view.findViewById(R.id.video_end_msg);
        endBtn = view.findViewById(R.id.video_end_btn);
        // Only a learner who has already studied today keeps the saved mode; otherwise the mode is
        // forced back to single play.
        if (isTodayFnsSid) {
            savePattern(PreferencesUtils.getInt(this, "play_patten"));
        } else {
            MusicService.once = true;
            MusicService.singleCycle = false;
            MusicService.listCycle = false;
            getPlayIcon();
        }
        videoListener();
    }

    private void videoListener() {
        // Both branches send the same request; isLike already holds the action to send, and the
        // response comes back through isLike(boolean, AlarmBean).
        isLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isLike) {
                        videoPlayPresenter.isLike(channelId, isLike, playUrlId, Constants.subEditionName, isYogaYear, VideoPlayActivity.this);
                    } else {
                        videoPlayPresenter.isLike(channelId, isLike, playUrlId, Constants.subEditionName, isYogaYear, VideoPlayActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Leaves fullscreen and pauses, then opens LeBoActivity with the url and the position in
        // seconds; rotation stays disabled until onActivityResult.
        forScreen.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                inputLALogMsg(VideoPlayActivity.this, "video_project", "", VideoPlayActivity.this.getClass().getSimpleName(),"",null);
                if (isFull) {
                    orientationUtils.resolveByClick();
                }
                videoLayout.onVideoPause();
                Intent intent = new Intent(VideoPlayActivity.this, LeBoActivity.class);
                intent.putExtra("video_url", toupingUrl);
                // The cast applies before the division, so a position of 95300 ms is sent as 95.
                intent.putExtra("seekTo", (int) GSYVideoManager.instance().getCurrentPosition() / 1000);
                Log.e("seeTo",""+(int) (GSYVideoManager.instance().getCurrentPosition() / 1000));
                intent.putExtra("lebuBean", lelinkSeviceInfo);
                startActivityForResult(intent, 1);
                orientationUtils.setEnable(false);
            }
        });
        // Returning false lets the seek bar still handle the touch; the listener only shows the
        // drag preview while the finger is down.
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

        GSYVideoManager instance = GSYVideoManager.instance();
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
                // Progress is a percentage of the duration: 40 on a 600000 ms video seeks to
                // 240000 ms.
                int playPosition = seekBar.getProgress() * videoLayout.getDuration() / 100;
                Log.e("seekto", "" + playPosition);
                instance.seekTo(playPosition);
                // When the seek happens while paused, the player's loading view is hidden because
                // playback is not going to resume.
                if (!instance.isPlaying()) {
                    view.findViewById(R.id.video_load).setVisibility(View.INVISIBLE);
                }
            }
        });
        if (videoSeekber != null) {
            // onProgressChanged sets the small bar's maximum to 100 on its first call anyway.
            videoSmallpro.setMax(videoSeekber.getMax());
        }

        // Trial lessons have no mode button; both end buttons close the activity and log a buy
        // event under the code id.
        if (isShiTing) {
            exoPattern.setVisibility(View.GONE);
            videoFnsBtn.setBackgroundResource(R.drawable.bonus_tj_btn);
            // The server popup title replaces the end button text when it is non-empty; otherwise
            // the button keeps the default purchase text.
            if (tryListenTitle != null && !tryListenTitle.equals("")) {
                Log.e("isShiTing", isShiTing + "-" + tryListenTitle);
                endBtn.setText(tryListenTitle);
                videoFnsBtn.setText("立即购买");
            } else {
                endBtn.setText("立即购买");
                videoFnsBtn.setText("立即购买");
            }
            videoSmallFnsBtn.setText("立即购买");
            endMsg.setText(tryListenMsg);
            endBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    inputLALogMsg(VideoPlayActivity.this, "trial_lesson_" + PlayerActivity.codeId + "_buy","",VideoPlayActivity.this.getClass().getSimpleName(),"",null);
                }
            });
            videoSmallFnsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    inputLALogMsg(VideoPlayActivity.this, "trial_lesson_" + PlayerActivity.codeId + "_buy","",VideoPlayActivity.this.getClass().getSimpleName(),"",null);
                }
            });
        } else {
            // Cycles single play, then list cycle, then single-lesson cycle, then back to single
            // play, saving 2, 3 and 1 under "play_patten" to match savePattern; this works only
            // after today's study is done.
            exoPattern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inputLALogMsg(VideoPlayActivity.this, "video_mode","","","",null);
                    if (isTodayFnsSid) {
                        if (MusicService.once) {
                            inputLALogMsg(VideoPlayActivity.this, "video_mode_select", "mode", "1","",null);
                            if (isFull) {
                                // Toasts are centered in landscape and placed 140 pixels from the
                                // top in portrait; every toast in this class follows this pattern.
                                new ToastUtils(VideoPlayActivity.this, R.layout.toast_play_isstd, "已切换至列表循环", Gravity.CENTER, 0, 0).show();
                            } else {
                                new ToastUtils(VideoPlayActivity.this, R.layout.toast_play_isstd, "已切换至列表循环", Gravity.TOP, 0, 140).show();
                            }
                            PreferencesUtils.putInt(VideoPlayActivity.this, "play_patten", 2);
                            MusicService.once = !MusicService.once;
                            MusicService.listCycle = !MusicService.listCycle;
                        } else if (MusicService.listCycle) {
                            inputLALogMsg(VideoPlayActivity.this, "video_mode_select", "mode", "2","",null);
                            if (isFull) {
                                new ToastUtils(VideoPlayActivity.this, R.layout.toast_play_isstd, "已切换至单节循环", Gravity.CENTER, 0, 0).show();
                            } else {
                                new ToastUtils(VideoPlayActivity.this, R.layout.toast_play_isstd, "已切换至单节循环", Gravity.TOP, 0, 140).show();
                            }
                            PreferencesUtils.putInt(VideoPlayActivity.this, "play_patten", 3);
                            MusicService.listCycle = !MusicService.listCycle;
                            MusicService.singleCycle = !MusicService.singleCycle;
                        } else {
                            inputLALogMsg(VideoPlayActivity.this, "video_mode_select", "mode", "0","",null);
                            PreferencesUtils.putInt(VideoPlayActivity.this, "play_patten", 1);
                            MusicService.once = !MusicService.once;
                            MusicService.singleCycle = !MusicService.singleCycle;
                            if (isFull) {
                                new ToastUtils(VideoPlayActivity.this, R.layout.toast_play_isstd, "已切换至单次播放", Gravity.CENTER, 0, 0).show();
                            } else {
                                new ToastUtils(VideoPlayActivity.this, R.layout.toast_play_isstd, "已切换至单次播放", Gravity.TOP, 0, 140).show();
                            }
                        }
                    } else {
                        if (isFull) {
                            new ToastUtils(VideoPlayActivity.this, R.layout.toast_play_isstd, "今日学完后，才能设置\n循环播放哦～", Gravity.CENTER, 0, 0).show();
                        } else {
                            new ToastUtils(VideoPlayActivity.this, R.layout.toast_play_isstd, "今日学完后，才能设置\n循环播放哦～", Gravity.TOP, 0, 140).show();
                        }
                    }
                    // Refreshes the icon in every case, including the refused case where the flags
                    // did not change.
                    getPlayIcon();
                }
            });

            endMsg.setText("视频播放完毕，点击“完成学习”提交成绩吧！");
            endBtn.setText("完成学习");
            videoSmallFnsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ALILogUtlis.getInstance().log(VideoPlayActivity.this, "study_finish_bottom_" + PlayerActivity.codeId,"","","",null);
                    finishStudy();
                }
            });
            // Checks the elapsed time first; a learner with enough time either opens the note
            // panel (fetching upload values through getALToken) or goes straight to the card page,
            // and anyone else gets the short-study dialog.
            endBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ALILogUtlis.getInstance().log(VideoPlayActivity.this, "study_finish_video_" + PlayerActivity.codeId,"","","",null);
                    isFnsStudyTime();
                    if (isFnsStd) {
                        // After a single-play finish, the player is reset to its cover and start
                        // icon and the data is requested again.
                        if (endFlag) {
                            initData();
                            start_icon.setVisibility(View.VISIBLE);
                            showImg.setVisibility(View.VISIBLE);
                            videoLoad.setVisibility(View.GONE);
                            bottomProgressbar.setVisibility(View.VISIBLE);
                            gsyLayout.setVisibility(View.VISIBLE);
                            fnsLayout.setVisibility(View.GONE);
                        }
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
                            GSYVideoManager.onPause();
                            orientationUtils.setEnable(false);
                            videoPlayPresenter.getALToken(VideoPlayActivity.this);
                        } else {
                            FinishStudyUtils.getDefault().gotoCardPager(VideoPlayActivity.this, playUrlId, channelId, channelName, lessonId, lessonName, 0, 0, "", 0, albumId,true, isYogaYear);
                        }
                    } else {
                        dialogLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Only asks OrientationUtils to rotate; the layout changes happen in
        // onConfigurationChanged.
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("videoping", "into-full");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_FIRST_USER is treated as a cast result, so this check
        // comes before the 188 gallery check.
        if (resultCode == RESULT_FIRST_USER) {
            // A non-null device switches to the cast overlay and disables touch on the local
            // player.
            lelinkSeviceInfo = data.getParcelableExtra("lebofacility");
            isSuccess = data.getBooleanExtra("isSuccess", false);
            Log.e("leboResult", isSuccess + "-" + lelinkSeviceInfo);
            if (lelinkSeviceInfo != null) {
                toupingLayout.setVisibility(View.VISIBLE);
                videoLayout.setIsTouchWiget(false);
                touPingName.setText("正在“" + lelinkSeviceInfo.getName() + "”上播放此视频");
                touPingFlag = true;
            }
        } else if (requestCode == 188) {
            // Gallery result, with code 188 matching the PictureSelector calls: the first pick is
            // shown, uploaded with the values saved by getALToken, and isClearImg is set so the
            // next onPause keeps imgPath.
            if (videoLayout != null) {
                videoLayout.onVideoPause();
            }
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Glide.with(this).load(selectList.get(0).getRealPath()).into(addImg);
                addImg.setVisibility(View.VISIBLE);
                clearIcon.setVisibility(View.VISIBLE);
                imgPath = UploadHelper.upload(keyId, keySecret, endpoint, alToken, selectList.get(0).getRealPath());
                isClearImg = false;
            }
        } else {
            // Any other result, such as returning from the cast screen without a device, restores
            // rotation that the cast click disabled.
            orientationUtils.setEnable(true);
        }
        playerListener = new ILelinkPlayerListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onLoading() {
                Log.e("leboBoFang", "开始播放");
            }

            @Override
            public void onSeekComplete(int i) {
                Log.e("leboBoFang", i + "_");
            }

            @Override
            public void onInfo(int i, int i1) {
                Log.e("leboBoFang", i + "_" + i1);
            }

            @Override
            public void onError(int i, int i1) {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onPositionUpdate(long l, long l1) {
                Log.e("lebo", l + "_" + l1);
            }

            @Override
            public void onVolumeChanged(float v) {

            }
        };
        // Ending the cast moves local playback to the cast position, restores rotation and touch,
        // then stops and unbinds the cast SDK; the listener is replaced each time onActivityResult
        // runs.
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
     * Checks once, then singleCycle, then listCycle; when all three are false the icon keeps its
     * current image.
     */
    public void getPlayIcon() {
        if (MusicService.once) {
            exoPattern.setImageResource(R.drawable.player_once_icon);
        } else if (MusicService.singleCycle) {
            exoPattern.setImageResource(R.drawable.player_single_icon);
        } else if (MusicService.listCycle) {
            exoPattern.setImageResource(R.drawable.player_list_icon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addStdNum(Std_Num std_num) {
        Log.e("play页", "stdfinish");
        isTodayFnsSid = true;
    }

    /**
     * 请求权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen routes the result to the methods annotated with request code 200.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 拍照权限成功
     */
    @PermissionSuccess(requestCode = 200)
    public void permissionSuccess() {
        xiangjiFlag = true;
    }

    /**
     * 拍照权限失败
     */
    @PermissionFail(requestCode = 200)
    public void permissionFailure() {
        xiangjiFlag = false;
        CustomeDialog.Builder builder = new CustomeDialog.Builder(this);
        builder.setCancelable(false).setTitle("\"清新冥想\"想访问您的相册").setMessage("清新冥想需要此权限来上传你的图片至笔记").setLeftText("不允许").setRightText("去开启").setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(CustomeDialog dialog, int i) throws JSONException {
                // Button 1 only closes the dialog; any other button opens this app's system
                // settings page.
                if (i != 1) {
                    goIntentSetting();
                }
            }
        }).show();
    }


    /**
     * 去设置打开权限
     */
    private void goIntentSetting() {
        // Opens the app details settings for this package; if no activity can take the intent, the
        // exception is only printed.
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
     * 请求权限
     */
    private void permissiongen() {
        // Request code 200 ties this request to permissionSuccess and permissionFailure.
        PermissionGen.with(VideoPlayActivity.this)
                .addRequestCode(200)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .request();
    }

    /**
     * Clearing isShowNote makes the next back press go to videoBack instead of closing the note
     * panel.
     */
    public void clearNote() {
        addImg.setVisibility(View.GONE);
        clearIcon.setVisibility(View.GONE);
        addText.setText("");
        videoNote.setVisibility(View.GONE);
        isShowNote = false;
    }

    private void isNoteIcon() {
        // Opens the note list with the same channel, lesson, plan day, album and title that the
        // card pages receive.
        Intent intent = new Intent(this, TopNoteActivity.class);
        intent.putExtra(getString(R.string.channelId), channelId);
        intent.putExtra(getString(R.string.hourId), lessonId);
        intent.putExtra(getString(R.string.planDay), planDay);
        intent.putExtra(getString(R.string.albumeId), albumId);
        intent.putExtra(getString(R.string.title_name), lessonName);
        startActivity(intent);
    }

    @OnClick({R.id.img_btn, R.id.add_img, R.id.clear_icon, R.id.switch_pic, R.id.sroll_view, R.id.clear_btn, R.id.video_back_fu
            , R.id.net_dialog_exit, R.id.dialog_dismiss, R.id.dialog_btn, R.id.fns_btn, R.id.jump_btn, R.id.dialog_play, R.id.note_layout
            , R.id.start_icon, R.id.note_icon, R.id.dialog_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_back_fu:
                videoBack();
                break;
            case R.id.add_img:
                // The gallery opens only if xiangjiFlag is already true; otherwise permission is
                // requested again, so the first tap can end with no gallery.
                permissiongen();
                if (xiangjiFlag) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .forResult(188);
                } else {
                    permissiongen();
                }
                break;
            case R.id.clear_icon:
                addImg.setVisibility(View.GONE);
                clearIcon.setVisibility(View.GONE);
                imgPath = "";
                break;
            case R.id.dialog_dismiss:
                dialogLayout.setVisibility(View.GONE);
                break;
            case R.id.start_icon:
                // Same network and cellular checks as initData, but here the consent dialog
                // replaces the start instead of running alongside it.
                if (NetUtils.isNetworkConnected(this)) {
                    if (PreferencesUtils.getBoolean(this, "play_4g")) {
                        startPlayer();
                    } else {
                        if (NetUtils.is3GNet(this)) {
                            netDialog.setVisibility(View.VISIBLE);
                        } else {
                            startPlayer();
                        }
                    }
                } else {
                    getShowDialogTwo("无可用网络", "请检查是否允许清新冥想连接网络", "知道了", "重试", false, true, 1);
                }
                break;
            case R.id.dialog_play:
                // Saves cellular consent for later sessions and sets netFlag so the reloaded data
                // starts playback by itself.
                PreferencesUtils.putBoolean(this, "play_4g", true);
                netFlag = true;
                initData();
                start_icon.setVisibility(View.GONE);
                videoLoad.setVisibility(View.VISIBLE);
                netDialog.setVisibility(View.GONE);
                break;
            case R.id.net_dialog_exit:
                netDialog.setVisibility(View.GONE);
                break;
            case R.id.fns_btn:
                if (isShiTing) {
                    inputLALogMsg(this, "trial_lesson_" + PlayerActivity.codeId + "_buy","",getClass().getSimpleName(),"",null);
                    finish();
                } else {
                    finishStudy();
                    ALILogUtlis.getInstance().log(this, "study_finish_bottom_" + PlayerActivity.codeId,"",getClass().getSimpleName(),""+PlayerActivity.codeId,null);
                }
                break;
            // Closes the short-study dialog and restores the player controls; after a single-play
            // finish the video starts again.
            case R.id.dialog_btn:
                dialogLayout.setVisibility(View.GONE);
                fnsLayout.setVisibility(View.GONE);
                gsyLayout.setVisibility(View.VISIBLE);
                bottomProgressbar.setVisibility(View.VISIBLE);
                if (endFlag) {
                    videoLayout.startPlayLogic();
                }
                break;
            case R.id.jump_btn:
                gotoInCard();
                break;
            case R.id.note_icon:
                isNoteIcon();
                break;
            case R.id.clear_btn:
                try {
                    // Asks before discarding when an image path exists or the text has more than
                    // one character; a null imgPath throws here and the catch shows the same
                    // confirmation.
                    if (!imgPath.equals("") || addText.getText().toString().length() > 1) {
                        new CustomeDialog.Builder(this).setCancelable(true).setLeftText("放弃")
                                .setRightText("继续提交").setTitle(getString(R.string.hint_title))
                                .setMessage("您还没有提交笔记完成学习，确定要放弃吗").setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CustomeDialog dialog, int i) throws JSONException {
                                // Button 1 discards the note; the other button leaves it in place.
                                if (i == 1) {
                                    clearNote();
                                }
                            }
                        }).show();
                    } else {
                        clearNote();
                    }
                } catch (NullPointerException e) {
                    new CustomeDialog.Builder(this).setCancelable(true).setLeftText("放弃")
                            .setRightText("继续提交").setTitle(getString(R.string.hint_title))
                            .setMessage("您还没有提交笔记完成学习，确定要放弃吗").setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CustomeDialog dialog, int i) throws JSONException {
                            if (i == 1) {
                                clearNote();
                            }
                        }
                    }).show();
                }
                break;
            case R.id.img_btn:
                // Requires at least 16 characters: a 15-character note only shows the toast.
                if (addText.getText().toString().length() > 15) {
                    dataBean.setNoteText(addText.getText().toString());
                    noteText = addText.getText().toString();
                    addText.setText("");
                    FinishStudyUtils.getDefault().gotoNoteCardPager(this, playUrlId, channelId, channelName, lessonId, lessonName, 0, 0, "", planDay, albumId,true, isYogaYear, noteText, imgPath);
                    // Logs the seconds since entering the page minus the last background stay.
                    ALILogUtlis.getInstance().log(this, "play_duration_study_finish_" + channelId, "" + ((System.currentTimeMillis() / 1000) - (initTime / 1000) - backstageTime), TAG,"",null);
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
            case R.id.note_layout:
                // Tapping the note panel's background hides the soft keyboard.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.sroll_view:
                // Tapping the scroll area shows the keyboard for the note field through
                // VideoPlayYogaActivity's static helper.
                VideoPlayYogaActivity.showSoftInputFromWindow(this, addText);
                break;
            case R.id.switch_pic:
                permissiongen();
                if (xiangjiFlag) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .forResult(188);
                } else {
                    permissiongen();
                }
                break;
        }
    }

    private void gotoInCard() {
        // Opens the check-in card without a note, passing planDay, and logs the seconds since
        // entering the page.
        FinishStudyUtils.getDefault().gotoCardPager(this, playUrlId, channelId, channelName, lessonId, lessonName, 0, 0, "", planDay, albumId,true, isYogaYear);
        ALILogUtlis.getInstance().log(this, "play_duration_study_finish_" + channelId, "" + ((System.currentTimeMillis() / 1000) - (initTime / 1000)), TAG,"",null);
    }

    /**
     * Shared by the bottom finish button, the small finish button and the fns_btn click: enough
     * time leads to the note panel or the card page, and too little time leads to a dialog naming
     * minminute.
     */
    private void finishStudy() {
        isFnsStudyTime();
        if (isFnsStd) {
            // Makes onRestart resume the video when the learner comes back from the card or note
            // screen.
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
                GSYVideoManager.onPause();
                orientationUtils.setEnable(false);
                videoPlayPresenter.getALToken(this);
            } else {
                FinishStudyUtils.getDefault().gotoCardPager(VideoPlayActivity.this, playUrlId, channelId, channelName, lessonId, lessonName, 0, 0, "", planDay, albumId,true, isYogaYear);
                ALILogUtlis.getInstance().log(VideoPlayActivity.this, "play_duration_study_finish_" + channelId, "" + ((System.currentTimeMillis() / 1000) - (initTime / 1000)), TAG,"",null);
            }
            // After a single-play finish, data is reloaded and the cover and start icon come back,
            // ready for another play.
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
            getShowDialog("温馨提示", "要坚持学" + minminute + "分钟以上才可以打卡哦～"
                    , "知道了", false, false);
        }
    }

    /**
     * Landscape centers the touch layout, sizes the player to the portrait width by the display
     * width, makes the bottom bar 40 pixels taller and shows the landscape controls; portrait
     * restores the sizes captured in initView.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            touchPath.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            Log.e("videoping", "geng");
            touchPath.addRule(RelativeLayout.CENTER_IN_PARENT);
            Display display = getWindowManager().getDefaultDisplay();
            // Rotation swaps the axes, so the portrait width becomes the height: with a portrait
            // width of 1080 px the landscape player is 1080 px tall and as wide as the display.
            layoutParams.height = shuW;
            layoutParams.width = display.getWidth();
            videoLayout.setLayoutParams(layoutParams);
            layoutbtm.height = bottomLayoutH + 40;
            bottomLayout.setLayoutParams(layoutbtm);
            fullScreen.setVisibility(View.GONE);
            videoFnsBtnLayout.setVisibility(View.GONE);
            videoBackFu.setVisibility(View.GONE);
            videoLayout.getTitleTextView().setVisibility(View.VISIBLE);
            showVideoMsgBtn.setVisibility(View.VISIBLE);
            videoSmallFnsBtn.setVisibility(View.VISIBLE);
            videoW.width = getPixelsFromDp(198);
            videoSmallpro.setLayoutParams(videoW);
            // The back button stays visible in landscape only while nothing is playing.
            if (!videoLayout.getGSYVideoManager().isPlaying()) {
                videoBackFu.setVisibility(View.VISIBLE);
            }
            fullscreen(true);
            isFull = true;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            touchPath.removeRule(RelativeLayout.CENTER_IN_PARENT);
            touchPath.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            Log.e("videoping", "shu");
            layoutParams.width = shuW;
            layoutParams.height = shuH;
            videoLayout.setLayoutParams(layoutParams);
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
            // After a single-play finish the back button is shown again, as the end panel expects.
            if (endFlag) {
                videoBackFu.setVisibility(View.VISIBLE);
            }
        }
        // touchPath was changed in place, so it must be set again for the new rules to take
        // effect.
        touchLayout.setLayoutParams(touchPath);
    }

    /**
     * Type 1 is the no-network dialog, where button 1 sets netFlag and button 2 retries initData;
     * type 2 is the leave prompt, where button 1 closes the activity.
     */
    private void getShowDialogTwo(String title, String message, String leftText, String rightText, boolean
            cancelable, boolean touchOutside, final int type) {
        CustomeDialog.Builder builder = new CustomeDialog.Builder(this);
        builder.setCancelable(cancelable).setMessage(message).setTitle(title)
                .setLeftText(leftText).setRightText(rightText)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int i) throws JSONException {
                        if (type == 1) {
                            if (i == 1) {
                                netFlag = true;
                            } else if (i == 2) {
                                initData();
                            }
                        } else if (type == 2) {
                            if (i == 1) {
                                finish();
                            }
                        }
                    }
                }).show();
    }

    @SuppressLint("NewApi")
    private void fullscreen(boolean state) {
        if (state) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    protected void onPause() {
        inputLALogMsg(this, logName, "onPause", getClass().getSimpleName(),"",null);
        inputLALogMsg(this, "foreground_to_background_" + PlayerActivity.codeId,"",getClass().getSimpleName(),"",null);
        // See isClearImg: a pause normally drops the uploaded path, except for the one pause right
        // after a gallery result.
        if (isClearImg) {
            imgPath = "";
        } else {
            isClearImg = true;
        }
        // Remembers that playback was running, so onRestart can resume it.
        if (videoLayout.getGSYVideoManager().isPlaying()) {
            isResumePlay = true;
        }
        Log.e("yemiangStatePause", isResumePlay + "-" + videoLayout.getGSYVideoManager().isPlaying());
        // isPause is set here and cleared again in onResume. The timer task stops counting while
        // it is true.
        isPause = true;
        GSYVideoManager.onPause();
        super.onPause();
    }

    private void showJumpDiaLog() {
        // Button 2 skips the note, hides its panel and opens the card directly, because a note was
        // already submitted today.
        new CustomeDialog.Builder(this).setCancelable(true).setTitle(R.string.hint_title)
                .setMessage("今日已提交过笔记，可选择跳过哦~").setLeftText("继续填写").setRightText("跳过")
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int i) throws JSONException {
                        if (i == 2) {
                            videoNote.setVisibility(View.GONE);
                            Log.e("jumpCard", "click");
                            gotoInCard();
                        }
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the timer task count seconds again.
        isPause = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the first stop of a background stay records the leave time.
        if (isfirstFlag) {
            tobackstage = System.currentTimeMillis();
            isfirstFlag = false;
        }
    }

    @Override
    protected void onRestart() {
        if (!isfirstFlag) {
            reception = System.currentTimeMillis();
            // Seconds in the background: leaving at t and returning at t plus 75400 ms gives 75.
            backstageTime = (int) (reception - tobackstage) / 1000;
            isfirstFlag = true;
        }
        inputLALogMsg(this, "background_to_foreground_" + PlayerActivity.codeId,"",getClass().getSimpleName(),"",null);
        inputLALogMsg(this, logName, "onRestart", getClass().getSimpleName(),"",null);
        // Resumes local playback only when it was running before and no cast is active; the flag
        // is then consumed.
        if (isResumePlay) {
            if (!touPingFlag) {
                videoLayout.onVideoResume(false);
            }
            isResumePlay = !isResumePlay;
        }
        // isResumePlay is false here in every path, so in landscape the back button is always
        // hidden on return.
        if (!isResumePlay) {
            if (isFull) {
                videoBackFu.setVisibility(View.GONE);
            }
        }
        if (isFull) {
            videoLayout.getTitleTextView().setVisibility(View.VISIBLE);
        }
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and resets the static play flags and the cast position, so the next
        // screen starts from single play.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        MusicService.onlySong = false;
        MusicService.listCycle = false;
        videoSeekNum = 0;
        MusicService.once = true;
        // Logs the time spent on the page in seconds minus the last background stay.
        ALILogUtlis.getInstance().log(this, "play_duration_quit_play_page_" + channelId, "" + ((System.currentTimeMillis() / 1000) - (initTime / 1000) - backstageTime), TAG,"",null);
        inputLALogMsg(this, logName, "onDestroy", getClass().getSimpleName(),"",null);
        stopTimer();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Set by onPause while playing and by finishStudy, and read and cleared in onRestart.
     */
    boolean isResumePlay = false;

    /**
     * Takes a lesson response; code 1 fills the lesson fields and the check-in bean, builds the
     * player with completion handling, and may start playback; any other code shows the message
     * and code in a toast.
     */
    public void playVideo(Music_ExercisesBean bean) {
        if (bean.getCode() == 1) {
            channelId = bean.getData().getChannelId();
            channelName = bean.getData().getChannelName();
            lessonId = bean.getData().getSubEditionId();
            lessonName = bean.getData().getSubEditionName();
            dataBean = new CardDataBean();
            dataBean.setMusicId(playUrlId);
            dataBean.setLessonName(lessonName);
            dataBean.setLessonId(lessonId);
            dataBean.setChannelId(channelId);
            dataBean.setChannelName(channelName);
            dataBean.setYogaYear(isYogaYear);
            isLike = bean.getData().isLike();
            // Stores the inverse of the server value, so a liked lesson leaves isLike false and
            // the next tap asks to remove it.
            if (isLike) {
                Glide.with(this).load(R.drawable.small_aixin).into(isLikeIcon);
                isLike = false;
            } else {
                Glide.with(this).load(R.drawable.white_like_icon).into(isLikeIcon);
                isLike = true;
            }

            studyNote = bean.getData().getStudyNote();
            Log.e("studyNote", "" + studyNote);
            if (studyNote == 1) {
                noteIcon.setVisibility(View.VISIBLE);
            } else {
                noteIcon.setVisibility(View.GONE);
            }
            minminute = minminute * 1;
            Log.e("minminute", "" + minminute);
            String videoName;
            String videoSummary;
            String showBackgroud;
            // The server background wins; without one, the intent's "playbeckground" value is used
            // for the cover.
            if (bean.getData().getPicPlayBackground() != null) {
                showBackgroud = bean.getData().getPicPlayBackground();
                loadCover(showImg, bean.getData().getPicPlayBackground());
            } else {
                showBackgroud = picPlayBg;
                loadCover(showImg, showBackgroud);
            }
            // A nonzero server value replaces the minutes from the intent before the timer target
            // and the dialog text are built from it.
            if (bean.getData().getLowestListenTime() != 0) {
                minminute = bean.getData().getLowestListenTime();
            }
            // Trial lessons take their title, abstract and end-popup texts from separate fields;
            // videoListener uses the popup texts later.
            if (isShiTing) {
                tryListenTitle = bean.getData().getPopupButton();
                tryListenMsg = bean.getData().getPopupDescription();
                videoName = bean.getData().getTitle();
                videoSummary = bean.getData().getCourseAbstract();
            } else {
                videoName = bean.getData().getName();
                videoSummary = bean.getData().getSummary();
            }
            videoClsTitle.setText(videoName);
            videoMsg.setText(videoSummary);

            isTodayFnsSid = bean.getData().getTodayIsStudy();
            Log.e("isTodayFnsSid", "" + isTodayFnsSid);
            dialogMsg.setText("您还未学满" + minminute + "分钟，还不能打\n卡哦～");
            Log.e("time", minminute + "-" + bean.getData().getAudioUrl());
            // A new OrientationUtils is created for each lesson load and kept disabled until
            // onPrepared. The previous one stops listening first.
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            orientationUtils = new OrientationUtils(this, videoLayout);
            orientationUtils.setEnable(false);
            // The first load only: restore or reset the play mode, then start the study counter
            // with videoSecond = minminute times 60, for example 600 for 10 minutes.
            if (intoVideoData) {
                intoVideoData = false;
                if (isTodayFnsSid) {
                    savePattern(PreferencesUtils.getInt(this, "play_patten"));
                } else {
                    MusicService.once = true;
                    MusicService.singleCycle = false;
                    MusicService.listCycle = false;
                    getPlayIcon();
                }
                if (!isShiTing) {
                    isStop = !isStop;
                    if (!isStop) {
                        videoSecond = minminute * 60;
                        startTimer();
                    } else {
                        stopTimer();

                    }
                }
            }
            // Kept as the address handed to the cast screen.
            toupingUrl = bean.getData().getAudioUrl();
            if (!isFull) {
                videoFnsBtnLayout.setVisibility(View.VISIBLE);
            }
            // Static title later sent with like requests.
            Constants.subEditionName = videoName;
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            // Touch starts disabled and onPrepared enables it, so the controls cannot be used
            // before the video is ready.
            gsyVideoOptionBuilder.setVideoTitle(videoName)
                    .setDismissControlTime(3000)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setIsTouchWiget(false)
                    .setAutoFullWithSize(true)
                    .setIsTouchWigetFull(false)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setUrl(bean.getData().getAudioUrl())
                    .setVideoTitle(bean.getData().getTitle())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            videoLayout.setIsTouchWiget(false);
                            // A learner who dragged the bar and has not reached the time gets the
                            // drag-specific text in the short-study dialog.
                            if (isVideoFlagSeekber && !isShiTing && !isFnsStd) {
                                dialogMsg.setText("您学习的时候拖动了进度条，还未学够" + minminute + "分钟，请继续学习哦~");
                            }
                            endImg.setVisibility(View.VISIBLE);
                            Glide.with(VideoPlayActivity.this).load(R.drawable.blue_video_bg).into(endImg);
                            videoClsMsgLayout.setVisibility(View.GONE);
                            // Runs the mode handling once per prepared video, because onPrepared
                            // is what sets isEndFlag.
                            if (isEndFlag) {
                                isEndFlag = false;
                                if (MusicService.once) {
                                    Log.e("播放模式：", "单次");
                                    // Single play shows the end panel and sets endFlag, which the
                                    // finish paths use to reset the player.
                                    bottomProgressbar.setVisibility(View.GONE);
                                    gsyLayout.setVisibility(View.GONE);
                                    fnsLayout.setVisibility(View.VISIBLE);
                                    videoBackFu.setVisibility(View.VISIBLE);
                                    endFlag = true;
                                } else if (MusicService.singleCycle) {
                                    // Single-lesson cycle reports the finish through the presenter
                                    // and restarts the same video.
                                    videoPlayPresenter.finishStudy(VideoPlayActivity.this, dataBean);
                                    videoLayout.startPlayLogic();
                                    Log.e("播放模式：", "单次");
                                } else if (MusicService.listCycle) {
                                    Log.e("播放模式：", "列表");
                                    if (MusicService.onlySong) {
                                        videoLayout.startPlayLogic();
                                    } else {
                                        // Finds the entry after the current id, for example ids
                                        // [5, 8, 12] playing 8 load 12; when playing the last id
                                        // the else branch wraps to the first entry, and an id not
                                        // in the list loads nothing.
                                        if (playUrlId != musicList.get(musicList.size() -
                                                1).getMusicUrl()) {
                                            for (int i = 0; i < musicList.size() - 1; i++) {
                                                if (playUrlId == musicList.get(i).getMusicUrl()) {
                                                    playUrlId = musicList.get(i + 1).getMusicUrl();
                                                    if (musicList.get(i + 1).getPlayBg() != null) {
                                                        Glide.with(VideoPlayActivity.this).load(musicList.get(i + 1).getPlayBg()).into(showImg);
                                                    }
                                                    // Posts the new entry's number so subscribers can
                                                    // highlight the item now playing.
                                                    EventBus.getDefault().post(new ChangeItemColor(musicList.get(i + 1).getNum()));
                                                    channelId = musicList.get(i + 1).getChannelId();
                                                    isYogaYear = musicList.get(i + 1).isYogaYear();
                                                    albumId = musicList.get(i + 1).getAlbumId();
                                                    if (isYogaYear) {
                                                        videoPlayPresenter.yogaListData(channelId,VideoPlayActivity.this,playUrlId,albumId ,0);
                                                    } else {
                                                        videoPlayPresenter.getInerestMusic(true, channelId, playUrlId, VideoPlayActivity.this);
                                                    }
                                                    // Shows the cover and loader until the next data
                                                    // callback, where listPlayFlag starts playback.
                                                    showImg.setVisibility(View.VISIBLE);
                                                    videoLoad.setVisibility(View.VISIBLE);
                                                    listPlayFlag = true;
                                                    break;
                                                }
                                            }
                                        } else {
                                            playUrlId = musicList.get(0).getMusicUrl();
                                            EventBus.getDefault().post(new ChangeItemColor(musicList.get(0).getNum()));
                                            channelId = musicList.get(0).getChannelId();
                                            isYogaYear = musicList.get(0).isYogaYear();
                                            albumId = musicList.get(0).getAlbumId();
                                            if(isYogaYear){
                                                videoPlayPresenter.yogaListData(channelId,VideoPlayActivity.this,musicList.get(0).getMusicUrl(),albumId,0);
                                            } else {
                                                videoPlayPresenter.getInerestMusic(true, channelId, musicList.get(0).getMusicUrl(), VideoPlayActivity.this);
                                            }
                                            showImg.setVisibility(View.VISIBLE);
                                            videoLoad.setVisibility(View.VISIBLE);
                                            listPlayFlag = true;
                                        }
                                    }
                                    // List cycle reports the finish through the presenter after
                                    // choosing the next entry.
                                    videoPlayPresenter.finishStudy(VideoPlayActivity.this, dataBean);
                                }
                            }
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            Log.e("seektoError","error-"+videoSeekber.getProgress());
                            // The second assignment wins, so errorTime holds the seek bar
                            // percentage, not the player position.
                            errorTime = videoLayout.getPlayPosition();
                            errorTime = videoSeekber.getProgress();
                            new CustomeDialog.Builder(VideoPlayActivity.this).setCancelable(false).setTitle("提示").setMessage("播放错误，网络环境不佳，已记录您的学习时长").setConfirmText("重试").setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CustomeDialog dialog, int i) throws JSONException {
                                    // The retry restarts the stream and after 2000 ms seeks to the
                                    // saved percentage: 30 on a 600000 ms video gives 180000 ms.
                                    videoLayout.startPlayLogic();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int playPosition = errorTime * videoLayout.getDuration() / 100;
                                            Log.e("seektoJump",playPosition+"_"+errorTime);
                                            videoLayout.seekTo(playPosition);
                                        }
                                    },2000);
                                }
                            }).show();
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Enables touch, arms the completion handling and clears the end state
                            // now that the video is ready.
                            videoLayout.setIsTouchWiget(true);
                            ALILogUtlis.getInstance().log(VideoPlayActivity.this, "play_button_play_" + PlayerActivity.codeId,"","VideoPlayActivity","" + PlayerActivity.codeId,null);
                            isEndFlag = true;
                            endFlag = false;
                            // Multiplying by 100 and dividing by 100 leaves the duration unchanged
                            // in whole milliseconds.
                            durationTime.setText("/" + CommonUtil.stringForTime(videoLayout.getDuration() * 100 / 100));
                            start_icon.setVisibility(View.GONE);
                            showImg.setVisibility(View.GONE);
                            // The middle controls stay hidden for 3100 ms and then reappear
                            // through the posted runnable.
                            gsyLayout.setVisibility(View.INVISIBLE);
                            endImg.setVisibility(View.INVISIBLE);
                            if (isFull) {
                                showVideoMsgBtn.setVisibility(View.VISIBLE);
                                videoSmallFnsBtn.setVisibility(View.VISIBLE);
                                videoBeak.setVisibility(View.VISIBLE);
                            }
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gsyLayout.setVisibility(View.VISIBLE);
                                }
                            }, 3100);
                            videoLoad.setVisibility(View.GONE);
                            // Rotation is enabled only once a video is prepared, since each data
                            // load creates the OrientationUtils disabled.
                            orientationUtils.setEnable(true);
                            videoState.setImageResource(R.drawable.video_pause);
                        }

                        @Override
                        public void onClickStartError(String url, Object... objects) {

                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            // Returns the screen to portrait when the player leaves fullscreen.
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                                Log.e("video", "into-onQuitFullscreen");
                            }
                        }
                    }).build(videoLayout);

            videoLayout.getTitleTextView().setText(videoName);
            // Must run after build, because initVideoUI looks up and fills views inside the
            // player's layout.
            initVideoUI(videoSummary, showBackgroud);
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
            // Starts at once after cellular consent or a no-network retry; both flags are cleared
            // so later loads wait for the start icon.
            if (netFlag) {
                netFlag = false;
                videoLayout.startPlayLogic();
            }
            // A list-cycle step starts the next video at once and shows its title in landscape.
            if (listPlayFlag) {
                listPlayFlag = false;
                Log.e("开始播放", "列");
                videoLayout.startPlayLogic();
                if (isFull) {
                    videoLayout.getTitleTextView().setVisibility(View.VISIBLE);
                }
            }
            // Creates a new handler on every load, so the counter's messages go to the latest one.
            countDown();
        } else {
            Toast.makeText(this, ("" + bean.getMessage() + "-" + bean.getCode()), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 恢复上次的播放模式
     */
    public void savePattern(int state) {
        Log.e("上次播放模式", state + "");
        // 1, 2 and 3 select single play, list cycle and single-lesson cycle; any other value
        // leaves the flags as they were before the icon refresh.
        switch (state) {
            case 1:
                MusicService.once = true;
                MusicService.listCycle = false;
                MusicService.singleCycle = false;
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

    private void countDown() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Checks count against videoSecond on each tick; when they are equal it
                        // flips isFnsStd and stops the timer, which also resets count.
                        if (count == videoSecond) {
                            Log.e("timeCount", "finish");
                            isFnsStd = !isFnsStd;
                            stopTimer();
                        }
                        break;
                }
            }
        };
    }

    private void startTimer() {
        // Timer and task are created lazily, so a start after stopTimer builds fresh ones.
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Each run first tells the handler to check the count, then waits for one
                    // second of unpaused time.
                    sendMessage(UPDATE_TEXTVIEW);
                    while (true) {
                        try {
                            Log.i(TAG, "sleep(1000)...");
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        // While paused the run keeps sleeping in one-second steps and does not
                        // count, so background time is never added to count.
                        if (!isPause) {
                            //计数累加
                            count++;
                            break;
                        }
                    }
                }
            };
        }

        // With the 1000 ms delay and period, the first run happens about one second after the
        // start.
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay, period);

    }

    private void stopTimer() {

        // A cancelled Timer cannot be reused, so both references are cleared for startTimer to
        // recreate.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        count = 0;
    }

    public void sendMessage(int id) {

        // Messages are dropped while no handler exists.
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Uses wall-clock time since entering the page, background time included; it only ever sets
     * isFnsStd to true.
     */
    private void isFnsStudyTime() {
        laterTime = System.currentTimeMillis();
        Log.e("isFnsStudylater:", "" + StampToTime(laterTime));
        Log.e("isFnsStudyMinminute:", "" + minminute);
        // With minminute 10, the learner must be on the page for more than 600000 ms after
        // initTime.
        if (laterTime > (initTime + minminute * 60 * 1000)) {
            isFnsStd = true;
        }
    }

    public String StampToTime(long time) {
        Date date = new Date(time);
        // Formats a millisecond timestamp in the default locale and time zone for the logs.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Shows a one-button dialog with rotation disabled; the button turns rotation back on unless a
     * cast is active.
     */
    private void getShowDialog(String title, String msg, String leftText, boolean
            cancelable, boolean touchCancelable) {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
        nextDiaLog = new CustomeDialog.Builder(this);
        nextDiaLog.setCancelable(cancelable).setMessage(msg).setTitle(title)
                .setConfirmText(leftText).setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(CustomeDialog dialog, int i) throws JSONException {
                if (!touPingFlag && orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (isShowNote) {
            clearNote();
        } else {
            videoBack();
        }
    }

    private void videoBack() {
        // In landscape back only rotates to portrait; trial lessons or lessons already studied
        // today close at once, and otherwise dialog type 2 asks before leaving.
        if (isFull) {
            orientationUtils.resolveByClick();
        } else if (isShiTing) {
            finish();
        } else if (isTodayFnsSid) {
            finish();
        } else {
            getShowDialogTwo("温馨提示", "您还尚未完成学习，现在离开该页面，学习的时长将不会保留", "仍要离开", "继续学习", false, true, 2);
        }
    }

    private int getPixelsFromDp(int size) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Converts dp to pixels with the 160 dpi baseline: 158 dp at 480 dpi gives 474 px.
        return size * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }


    /**
     * Same flow as playVideo for yoga-year lessons; the check-in bean also carries albumId and
     * planDay, and the code also sets Constants.subEditionId and MainFragment.cls365Name.
     */
    public void getYogaList(YogaListBean bean) {
        if (bean.getCode() == 1) {
            channelId = bean.getData().getChannelId();
            channelName = bean.getData().getChannelName();
            lessonId = bean.getData().getSubEditionId();
            lessonName = bean.getData().getSubEditionName();
            dataBean = new CardDataBean();
            dataBean.setMusicId(playUrlId);
            dataBean.setLessonName(lessonName);
            dataBean.setLessonId(lessonId);
            dataBean.setChannelId(channelId);
            dataBean.setChannelName(channelName);
            dataBean.setYogaYear(isYogaYear);
            dataBean.setAlbumId(albumId);
            dataBean.setPlanDay(planDay);
            isLike = bean.getData().isLike();
            Log.e("islike", "" + isLike);
            if (isLike) {
                Glide.with(this).load(R.drawable.small_aixin).into(isLikeIcon);
                isLike = false;
            } else {
                Glide.with(this).load(R.drawable.white_like_icon).into(isLikeIcon);
                isLike = true;
            }
            studyNote = bean.getData().getStudyNote();
            if (studyNote == 1) {
                noteIcon.setVisibility(View.VISIBLE);
            } else {
                noteIcon.setVisibility(View.GONE);
            }
            minminute = minminute * 1;
            Constants.subEditionId = "" + playUrlId;
            // The course name from the response replaces the album name that initView set.
            MainFragment.cls365Name = bean.getData().getCourseName();
            String videoName;
            String videoSummary;
            String showBackgroud;
            if (bean.getData().getPicPlayBackground() != null) {
                showBackgroud = bean.getData().getPicPlayBackground();
                loadCover(showImg, bean.getData().getPicPlayBackground());
            } else {
                showBackgroud = picPlayBg;
                loadCover(showImg, showBackgroud);
            }
            if (bean.getData().getLowestListenTime() != 0) {
                minminute = bean.getData().getLowestListenTime();
            }
            videoName = bean.getData().getName();
            videoSummary = bean.getData().getSummary();
            videoClsTitle.setText(videoName);
            videoMsg.setText(videoSummary);

            isTodayFnsSid = bean.getData().isTodayIsStudy();
            Log.e("isTodayFnsSid", "" + isTodayFnsSid);
            dialogMsg.setText("您还未学满" + minminute + "分钟，还不能打\n卡哦～");
            Log.e("time", minminute + "-" + bean.getData().getAudioUrl());
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
            orientationUtils = new OrientationUtils(this, videoLayout);
            orientationUtils.setEnable(false);
            if (intoVideoData) {
                intoVideoData = false;
                if (isTodayFnsSid) {
                    savePattern(PreferencesUtils.getInt(this, "play_patten"));
                } else {
                    MusicService.once = true;
                    MusicService.singleCycle = false;
                    MusicService.listCycle = false;
                    getPlayIcon();
                }
                if (!isShiTing) {
                    isStop = !isStop;
                    if (!isStop) {
                        videoSecond = minminute * 60;
                        startTimer();
                    } else {
                        stopTimer();
                    }
                }
            }
            toupingUrl = bean.getData().getAudioUrl();
            Constants.subEditionName = videoName;
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            gsyVideoOptionBuilder.setVideoTitle(videoName)
                    .setDismissControlTime(3000)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setIsTouchWiget(false)
                    .setAutoFullWithSize(true)
                    .setIsTouchWigetFull(false)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setUrl(bean.getData().getAudioUrl())
                    .setVideoTitle(bean.getData().getName())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            videoLayout.setIsTouchWiget(false);
                            if (isVideoFlagSeekber && !isShiTing && !isFnsStd) {
                                dialogMsg.setText("您学习的时候拖动了进度条，还未学够" + minminute + "分钟，请继续学习哦~");
                            }
                            endImg.setVisibility(View.VISIBLE);
                            Glide.with(VideoPlayActivity.this).load(R.drawable.blue_video_bg).into(endImg);
                            // The tip page always takes the single-play branch on completion,
                            // whatever mode was restored.
                            if (isTiShi) {
                                MusicService.once = true;
                            }
                            videoClsMsgLayout.setVisibility(View.GONE);
                            if (isEndFlag) {
                                isEndFlag = false;
                                if (MusicService.once) {
                                    Log.e("播放模式：", "单次");
                                    bottomProgressbar.setVisibility(View.GONE);
                                    gsyLayout.setVisibility(View.GONE);
                                    fnsLayout.setVisibility(View.VISIBLE);
                                    videoBackFu.setVisibility(View.VISIBLE);
                                    endFlag = true;
                                } else if (MusicService.singleCycle) {
                                    videoPlayPresenter.finishStudy(VideoPlayActivity.this, dataBean);
                                    videoLayout.startPlayLogic();
                                    Log.e("播放模式：", "单次");
                                } else if (MusicService.listCycle) {
                                    Log.e("播放模式：", "列表");
                                    if (MusicService.onlySong) {
                                        videoLayout.startPlayLogic();
                                    } else {
                                        // Same next-entry search as in playVideo, except that
                                        // albumId is not taken from the list entry.
                                        if (playUrlId != musicList.get(musicList.size() - 1).getMusicUrl()) {
                                            for (int i = 0; i < musicList.size() - 1; i++) {
                                                if (playUrlId == musicList.get(i).getMusicUrl()) {
                                                    playUrlId = musicList.get(i + 1).getMusicUrl();
                                                    if (musicList.get(i + 1).getPlayBg() != null) {
                                                        Glide.with(VideoPlayActivity.this).load(musicList.get(i + 1).getPlayBg()).into(showImg);
                                                    }
                                                    EventBus.getDefault().post(new ChangeItemColor(musicList.get(i + 1).getNum()));
                                                    channelId = musicList.get(i + 1).getChannelId();
                                                    isYogaYear = musicList.get(i + 1).isYogaYear();
                                                    if (isYogaYear) {
                                                        Log.e("video", "yoga");
                                                        videoPlayPresenter.yogaListData(channelId,VideoPlayActivity.this,playUrlId,albumId,0);
                                                    } else {
                                                        Log.e("video", "video");
                                                        videoPlayPresenter.getInerestMusic(true, channelId, playUrlId, VideoPlayActivity.this);
                                                    }
                                                    showImg.setVisibility(View.VISIBLE);
                                                    videoLoad.setVisibility(View.VISIBLE);
                                                    listPlayFlag = true;
                                                    // This path also runs finishStudy after choosing the
                                                    // next entry, so the time check and the note or card
                                                    // flow apply here too.
                                                    finishStudy();
                                                    break;
                                                }
                                            }
                                        } else {
                                            playUrlId = musicList.get(0).getMusicUrl();
                                            EventBus.getDefault().post(new ChangeItemColor(musicList.get(0).getNum()));
                                            channelId = musicList.get(0).getChannelId();
                                            isYogaYear = musicList.get(0).isYogaYear();
                                            if (isYogaYear) {
                                                videoPlayPresenter.yogaListData(channelId,VideoPlayActivity.this,musicList.get(0).getMusicUrl(),albumId,0);
                                            } else {
                                                videoPlayPresenter.getInerestMusic(true, channelId, musicList.get(0).getMusicUrl(), VideoPlayActivity.this);
                                            }
                                            showImg.setVisibility(View.VISIBLE);
                                            videoLoad.setVisibility(View.VISIBLE);
                                            listPlayFlag = true;
                                        }
                                    }
                                    // List cycle reports the finish through the presenter after
                                    // choosing the next entry.
                                    videoPlayPresenter.finishStudy(VideoPlayActivity.this, dataBean);
                                }
                            }
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            errorTime = videoLayout.getPlayPosition();
                            // Only the seek bar percentage is kept, as in playVideo.
                            errorTime = videoSeekber.getProgress();
                            new CustomeDialog.Builder(VideoPlayActivity.this).setCancelable(false).setTitle("提示").setMessage("播放错误，网络环境不佳，已记录您的学习时长").setConfirmText("重试").setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CustomeDialog dialog, int i) throws JSONException {
                                    videoLayout.startPlayLogic();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int playPosition = errorTime * videoLayout.getDuration() / 100;
                                            Log.e("seektoJump",playPosition+"_"+errorTime);
                                            videoLayout.seekTo(playPosition);
                                        }
                                    },2000);
                                }
                            }).show();
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            videoLayout.setIsTouchWiget(true);
                            ALILogUtlis.getInstance().log(VideoPlayActivity.this, "play_button_play_" + PlayerActivity.codeId,"","VideoPlayActivity","" + PlayerActivity.codeId,null);
                            isEndFlag = true;
                            endFlag = false;
                            durationTime.setText("/" + CommonUtil.stringForTime(videoLayout.getDuration() * 100 / 100));
                            start_icon.setVisibility(View.GONE);
                            showImg.setVisibility(View.GONE);
                            gsyLayout.setVisibility(View.INVISIBLE);
                            endImg.setVisibility(View.INVISIBLE);
                            if (isFull) {
                                showVideoMsgBtn.setVisibility(View.VISIBLE);
                                videoSmallFnsBtn.setVisibility(View.VISIBLE);
                                videoBeak.setVisibility(View.VISIBLE);
                            }
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gsyLayout.setVisibility(View.VISIBLE);
                                }
                            }, 3100);
                            videoLoad.setVisibility(View.GONE);
                            orientationUtils.setEnable(true);
                            videoState.setImageResource(R.drawable.video_pause);
                        }

                        @Override
                        public void onClickStartError(String url, Object... objects) {

                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                                Log.e("video", "into-onQuitFullscreen");
                            }
                        }
                    }).build(videoLayout);

            videoLayout.getTitleTextView().setText(videoName);
            initVideoUI(videoSummary, showBackgroud);
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
            if (netFlag) {
                netFlag = false;
                videoLayout.startPlayLogic();
            }
            if (listPlayFlag) {
                listPlayFlag = false;
                Log.e("开始播放", "列");
                videoLayout.startPlayLogic();
                if (isFull) {
                    videoLayout.getTitleTextView().setVisibility(View.VISIBLE);
                }
            }
            countDown();
        } else {
            Toast.makeText(this, ("" + bean.getMessage() + "计划"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Values filled by getALToken and passed to UploadHelper.upload when a gallery image comes
     * back.
     */
    private String keyId;
    private String keySecret;
    private String alToken;
    private String endpoint;

    /**
     * Code 1 stores the four values used for the image upload; any other code shows the message in
     * a toast and keeps the old values.
     */
    public void getALToken(ALBean aDataBean) {
        if (aDataBean.getCode() == 1) {
            keyId = aDataBean.getData().getAccessKeyId();
            keySecret = aDataBean.getData().getAccessKeySecret();
            alToken = aDataBean.getData().getSecurityToken();
            endpoint = aDataBean.getData().getEndpoint();
        } else {
            Toast.makeText(this, aDataBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * islikeFlag is the value that was sent: true means the lesson is now liked, so the filled
     * icon is shown and isLike becomes false for the next tap, and false does the opposite.
     */
    public void isLike(boolean islikeFlag, AlarmBean alarmBean) {
        if (alarmBean.getCode() == 1) {
            if (islikeFlag) {
                Glide.with(this).load(R.drawable.small_aixin).into(isLikeIcon);
                isLike = false;
                if (isFull) {
                    new ToastUtils(this, R.layout.toast_play_isstd, "已添加到我喜欢的课程", Gravity.CENTER, 0, 0).show();
                } else {
                    new ToastUtils(this, R.layout.toast_play_isstd, "已添加到我喜欢的课程", Gravity.TOP, 0, 140).show();
                }
            } else {
                Glide.with(this).load(R.drawable.white_like_icon).into(isLikeIcon);
                isLike = true;
                if (isFull) {
                    new ToastUtils(this, R.layout.toast_play_isstd, "已取消喜欢", Gravity.CENTER, 0, 0).show();
                } else {
                    new ToastUtils(this, R.layout.toast_play_isstd, "已取消喜欢", Gravity.TOP, 0, 140).show();
                }
            }
        } else {
            Toast.makeText(this, alarmBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void activityListener() {

    }
}
