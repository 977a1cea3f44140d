/*
 * Shows one multi-day yoga plan: header figures, a horizontal row of day cards, and a bottom
 * button that joins the plan, plays the next unfinished hour, or plays a lock animation once today
 * is done. The presenter delivers plan data to getYogaPlanClsListData, and it is asked again on
 * resume, after joining, after item downloads finish and after errors. An audio hour plays from a
 * cached file named by the MD5 of its URL plus the URL's extension; when that file is missing,
 * DownloadManager fetches it and posts DownloadInfo events, which update() handles on the main
 * thread. The static fields isNowDown, downPuse, downloadInfo and nowDownName, together with
 * downUrl and isLine, record the one download this screen drives. isLine picks where progress
 * shows: the top banner for downloads started by the bottom button, or the circle on the tapped
 * list item.
 */
package com.syritra.meditation.activity.studyPlan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.syritra.meditation.Adapter.YogaPlanListAdatper;
import com.syritra.meditation.Adapter.yogaSmallClsAdatper;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.VideoPlayActivity;
import com.syritra.meditation.activity.VideoPlayYogaActivity;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.AlarmBean;
import com.syritra.meditation.entry.DownloadInfo;
import com.syritra.meditation.entry.YogaPlanClsListBean;
import com.syritra.meditation.mvp.presenter.YogaPlanPresenterImpl;
import com.syritra.meditation.mvp.view.Myview.CustomCircleProgressBar;
import com.syritra.meditation.utils.CacheUtil;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.MD5Utils;
import com.syritra.meditation.utils.NetUtils;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.utils.ToastUtils;
import com.syritra.meditation.utils.downloadUtils.DownloadManager;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Implements the list adapter's DownState callbacks, so taps on day cards and on their hours come
 * back here through startDown, showWindow and showStopDialog.
 */
public class YogaPlanActivity extends BaseAtivity implements YogaPlanListAdatper.DownState {


    @BindView(R.id.cls_beck)
    RelativeLayout clsBeck;
    @BindView(R.id.cls_beck_img)
    ImageView clsBeckImg;
    @BindView(R.id.cls_tbr)
    Toolbar clsTbr;
    @BindView(R.id.cls_plan_name)
    TextView clsPlanName;
    @BindView(R.id.cls_plan_msg)
    TextView clsPlanMsg;
    @BindView(R.id.cls_time_appber)
    AppBarLayout clsTimeAppber;
    @BindView(R.id.cls_rev)
    RecyclerView clsRev;
    @BindView(R.id.msg1)
    TextView headMsg1;
    @BindView(R.id.msg2)
    TextView headMsg2;

    @BindView(R.id.cls_bgi)
    ImageView clsBgi;

    @BindView(R.id.day_num)
    TextView dayNum;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.cls_num)
    TextView clsNum;
    @BindView(R.id.flag_text)
    TextView flagText;

    @BindView(R.id.into_plan_btn)
    RelativeLayout intoPlanBtn;
    @BindView(R.id.is_start_window)
    TextView isStartWindow;
    @BindView(R.id.lock_icon)
    ImageView lockIcon;
    @BindView(R.id.lian_day_layout)
    RelativeLayout lianDayLayout;
    @BindView(R.id.yi_std)
    TextView yiStdDay;
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.down_title)
    TextView downTitle;
    @BindView(R.id.down_progress_text)
    TextView downProgressText;
    @BindView(R.id.down_progress)
    ProgressBar downProgress;
    @BindView(R.id.exit_icon)
    ImageView exitIcon;
    @BindView(R.id.class_msg)
    TextView classMsg;
    @BindView(R.id.class_title)
    TextView classTitle;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.fns_plan_layout)
    RelativeLayout fnsPlanLayout;
    @BindView(R.id.net_dialog)
    RelativeLayout netDialog;
    @BindView(R.id.net_dialog_exit)
    TextView netDialogExit;
    @BindView(R.id.dialog_play)
    TextView dialogPlay;
    @BindView(R.id.text1)
    TextView text1;
    private ImageView loadState;
    private YogaPlanPresenterImpl planPresenter;
    private YogaPlanListAdatper listAdatper;
    /**
     * Collapse threshold in pixels, set in initView. Once the app bar offset goes below its
     * negative, the toolbar switches to its collapsed look.
     */
    private int slideDistance;
    private int appBarHeight;
    private int tabHeight;      //tab栏距离底部高度
    private int albumId;
    private int channelId;
    private TextView stopicon;
    /**
     * True while no download is running. A progress event with a known total sets it false, and
     * over, cancel, error and onDestroy set it true again. Because it is static, it outlives this
     * activity instance.
     */
    public static boolean isNowDown = true;
    private CustomCircleProgressBar progressBar;
    /**
     * Course name of the running download, shown in the interrupt and leave dialogs.
     */
    public static String nowDownName;
    /**
     * Latest event of the running download, stored by update(). It stays null until the first
     * progress event, and every use behind an isNowDown == false check relies on that event having
     * arrived.
     */
    public static DownloadInfo downloadInfo;
    /**
     * Set only by pause events in circle (list item) mode, and cleared by progress events,
     * completion, interruption and showStopDialog.
     */
    public static boolean downPuse = false;
    private boolean isAllFnsStd = false;
    /**
     * URL of the current download. startDown compares item URLs against it with equals, so it
     * starts as an empty string and never as null.
     */
    private String downUrl = "";
    /**
     * True: progress goes to the top banner (bottomJumpPlay). False: progress goes to the circle
     * of the list item passed to startDown.
     */
    private boolean isLine = true;
    /**
     * Intent flag that makes the first successful data load start playback at once;
     * getYogaPlanClsListData clears it so later reloads do not play again.
     */
    private boolean isVideo;
    /**
     * Drives the bottom button. 0 means not joined, so the tap asks to join. 1 means an unfinished
     * hour is waiting, so the tap plays it. 2 means today's study is done, so the tap plays the
     * lock animation.
     */
    private int bottomBtnState = 0;
    /**
     * Hour the bottom button acts on, chosen in getYogaPlanClsListData. It is null until a joined
     * plan has loaded.
     */
    private YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean.CourseAlbumHourDtosBean albumHourDtosBean;
    private yogaSmallClsAdatper clsAdatper;
    /**
     * Position of the last unlocked day, used to scroll the card list to it.
     */
    int numSice = 0;
    /**
     * Set when the bottom button reopens the banner of a running download, so cancelling from the
     * banner reloads the list.
     */
    private boolean refreshFlag = false;            //点击离开 判定是否返回界面时下刷新界面
    private String albumName;
    /**
     * Read by fnsPlan to choose the success toast. It must be set before the request is sent.
     */
    private int fnsState = 0;          //完成计划 1为加入 2为完成
    boolean iconFlag = true;


    @Override
    protected void initData() {
        // Asks for storage access as soon as data setup starts. The annotated callbacks below set
        // duxieFlag, which gates every audio download and playback.
        permissiongen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when no download is running. A reload builds a new adapter, while
        // progressBar and loadState would still point at the old item views that update() keeps
        // drawing on.
        if (isNowDown){
            planPresenter.intoYogaPlanData(channelId, albumId, YogaPlanActivity.this);
            Log.e("PlanPager",channelId+"-"+albumId);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_yoga_plan;
    }

    @Override
    protected void initView() throws Exception {
        ButterKnife.bind(this);

        shows();
        // The presenter has to exist before onResume calls intoYogaPlanData, so it is created here
        // in view setup.
        planPresenter = new YogaPlanPresenterImpl();
        planPresenter.attachView(this);
        appBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_175);
        tabHeight = getResources().getDimensionPixelSize(R.dimen.dp_70);
        // For example, at density 3 this is 525 - 210 = 315 px, so an app bar offset of -320
        // counts as collapsed and -300 as expanded.
        slideDistance = appBarHeight - tabHeight;

        // Registers update() for download events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Both ids default to 0 when the extra is missing, and every presenter call sends them as
        // they are.
        albumId = intent.getIntExtra(getString(R.string.zhuanjiId), 0);
        channelId = intent.getIntExtra(getString(R.string.channelId), 0);
        isVideo = intent.getBooleanExtra(getString(R.string.is_play_video), false);
        headMsg1.setVisibility(View.INVISIBLE);
        headMsg2.setVisibility(View.VISIBLE);
        clsTimeAppber.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when fully expanded and grows more negative while collapsing, so
                // the condition reads "scrolled further than slideDistance".
                if ((slideDistance * -1) > i) {     //fuceng 和tab已经贴合
                    setStatusTextColor(true);
                    clsPlanName.setVisibility(View.VISIBLE);
                    clsPlanMsg.setVisibility(View.VISIBLE);
                    clsBeckImg.setImageResource(R.drawable.hei_beck);
                    Window window = getWindow();
                    // The platform applies setStatusBarColor only while the window draws system
                    // bar backgrounds, so the flag is added first.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.bleak));
                } else {

                    // Only the toolbar text and back icon are restored here; the status bar color
                    // set while collapsed stays as it was.
                    clsPlanName.setVisibility(View.GONE);
                    clsPlanMsg.setVisibility(View.GONE);
                    setStatusTextColor(false);
                    clsBeckImg.setImageResource(R.drawable.right_white_jian);
                }
            }

        });

    }

    @OnClick({R.id.cls_beck, R.id.into_plan_btn, R.id.dialog_play, R.id.net_dialog_exit, R.id.exit_icon, R.id.btn_left, R.id.btn_right, 2131297177, 2131297176, 2131296953})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cls_beck:
                // When idle, back simply closes. While a download runs unpaused, endWindow pauses
                // it and asks first. A paused download closes without asking, and onDestroy then
                // cancels it because isNowDown is still false.
                if (isNowDown) {
                    finish();
                }else{
                    if (!downPuse) {
                        endWindow();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.into_plan_btn:

                // bottomBtnState was set by the last data load; see its field.
                switch (bottomBtnState) {
                    case 0:
                        showJoin();
                        break;
                    case 1:
                        //播放
                        if(isNowDown){
                            // With no download running, bottomJumpPlay either opens the player or
                            // starts a banner download.
                            bottomJumpPlay();
                        }else{
                            // urlId holds the hour id of the running download (pastItem from the
                            // list, or the bottom button's hour). If it is the hour this button
                            // would play, the tap resumes the paused download or reopens the
                            // banner instead of asking to interrupt.
                            if (urlId == albumHourDtosBean.getCourseHourId()) {
                                if (downPuse) {                                     //暂停状态
                                    DownloadManager.getInstance().download(downUrl);
                                } else {
                                    refreshFlag =true;
                                    downLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The extension is the text after the last dot. For example,
                                // ".../a.mp3" gives "mp3", so the cache name is the MD5 of the
                                // whole URL plus ".mp3". A URL with no dot gives back the whole
                                // URL as its "extension".
                                String[] split = albumHourDtosBean.getAudioUrl().split("\\.");
                                int length = split.length;
                                String houzhui = split[length - 1];
                                String fileName = MD5Utils.getPwd(albumHourDtosBean.getAudioUrl()) + "." + houzhui;
                                // Mode 2 checks the cache once the user confirms the interruption,
                                // then plays or reloads.
                                isDownorJump(YogaPlanActivity.this, 2, albumHourDtosBean, fileName);
                            }
                        }
                        break;
                    case 2:

                        // Plays the lock GIF a single time (setLoopCount(1)). A result that is not
                        // a GifDrawable leaves lockIcon unchanged.
                        Glide.with(this).load(R.drawable.bottom_lock).into(
                                new SimpleTarget<Drawable>() {       //加载gif
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        if (resource instanceof GifDrawable){
                                            GifDrawable gifDrawable = (GifDrawable) resource;
                                            gifDrawable.setLoopCount(1);
                                            lockIcon.setImageDrawable(resource);
                                            gifDrawable.start();
                                        }
                                    }
                                }
                        );
                        break;
                }
                break;
            case R.id.exit_icon:
                if (downloadInfo == null) {
                    // No progress event yet: downUrl names the banner's download.
                    downloadInfo = new DownloadInfo();
                    downloadInfo.setUrl(downUrl);
                }
                // Pausing first holds the download while the dialog is open. Choosing to stay
                // resumes it from the same URL.
                DownloadManager.getInstance().pauseDownload(downloadInfo.getUrl());
                new CustomeDialog.Builder(YogaPlanActivity.this)
                        .setCancelable(false)
                        .setRightText("继续练习")
                        .setLeftText("退出练习")
                        .setTitle(R.string.hint_title)
                        .setMessage(R.string.is_exit_down)
                        .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                // which == 1 abandons the download. The cancel event from
                                // DownloadManager then sets isNowDown back to true.
                                if (which == 1) {
                                    DownloadManager.getInstance().cancelDownload(downloadInfo);
                                    downLayout.setVisibility(View.GONE);
                                    if (refreshFlag){
                                        planPresenter.intoYogaPlanData(channelId, albumId, YogaPlanActivity.this);
                                        refreshFlag=false;
                                    }
                                } else {               //取消退出 继续下载
                                    DownloadManager.getInstance().download(downloadInfo.getUrl());
                                }
                            }
                        }).show();
                break;
            case R.id.dialog_play:
                // Stores consent to play on mobile data, which bottomJumpPlay and startDown both
                // check. Playback does not start here; the user taps again.
                PreferencesUtils.putBoolean(this, "play_4g", true);
                netDialog.setVisibility(View.GONE);
                break;

            case R.id.net_dialog_exit:
                netDialog.setVisibility(View.GONE);
                break;
            case R.id.btn_left:
                // Hides the finish panel and, as showJoin does, asks about joining the plan. which
                // == 1 brings the panel back, and the other choice sends fnsPlan with mode 1.
                fnsPlanLayout.setVisibility(View.GONE);
                lockIcon.setVisibility(View.VISIBLE);
                intoPlanBtn.setVisibility(View.VISIBLE);
                new CustomeDialog.Builder(YogaPlanActivity.this)
                        .setTitle(R.string.hint_title)
                        .setRightText("确定加入")
                        .setLeftText("取消")
                        .setMessage("即将开始学习“" + albumName + "”，确定加入该计划吗？")
                        .setCancelable(false)
                        .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                if (which == 1) {
                                    fnsPlanLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // fnsState is set before the request so the fnsPlan callback
                                    // shows the matching toast.
                                    fnsState = 1;
                                    planPresenter.fnsPlan(channelId, YogaPlanActivity.this, albumId, 1);
                                }
                            }
                        }).show();
                break;
            case R.id.btn_right:
                // Mode 2 reports the plan as finished. The activity closes right after sending the
                // request, without waiting for the reply.
                fnsState = 2;
                planPresenter.fnsPlan(channelId, YogaPlanActivity.this, albumId, 2);
                fnsPlanLayout.setVisibility(View.GONE);
                lockIcon.setVisibility(View.VISIBLE);
                intoPlanBtn.setVisibility(View.VISIBLE);
                finish();
                break;
        }
    }

    /**
     * which == 1 only shows the bottom button without its lock. The other choice sends the join
     * request, and the joinPlan callback reloads the page on success.
     */
    private void showJoin() {
        new CustomeDialog.Builder(YogaPlanActivity.this)
                .setTitle(R.string.hint_title)
                .setRightText("确定加入")
                .setLeftText("取消")
                .setMessage("即将开始学习“" + albumName + "”，确定加入该计划吗？")
                .setCancelable(false)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        if (which == 1) {
                            lockIcon.setVisibility(View.GONE);
                            intoPlanBtn.setVisibility(View.VISIBLE);
                        } else {
                            planPresenter.joinPlan(YogaPlanActivity.this, channelId, albumId);
                        }
                    }
                }).show();
    }

    /**
     * Asks whether to abandon the running download for another hour, pausing it first. The which
     * == 1 branch cancels the download, hides the banner and resets the shared flags so the next
     * tap is treated as idle; the other branch resumes the download. Mode 1 opens the video
     * player. Mode 2 plays the cached audio file named by url.
     */
    public void isDownorJump(Context context, int isDeleteAndJump, YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean.CourseAlbumHourDtosBean data, String url) {
        // Callers reach this only while isNowDown is false, which update() sets only after storing
        // downloadInfo, so the static is set by then.
        DownloadManager.getInstance().pauseDownload(downloadInfo.getUrl());
        new CustomeDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.hint_title)
                .setLeftText("中断下载")
                .setRightText("继续下载")
                .setMessage("\"" + nowDownName + "\"即将下载完成，确定中断下载，练习其他课时吗？")
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        if (which == 1) {       //创建跳转界面
                            DownloadManager.getInstance().cancelDownload(downloadInfo);
                            downLayout.setVisibility(View.GONE);
                            // Resets the shared flags at once, so the next tap is handled as idle
                            // without waiting for the cancel event.
                            downPuse = false;
                            YogaPlanActivity.isNowDown = true;
                            switch (isDeleteAndJump) {
                                case 1:
                                    // Mode 1 opens the video player for data's hour and album with
                                    // no cache check.
                                    Intent intent = new Intent(context, VideoPlayActivity.class);
                                    intent.putExtra("isTiShi", false);
                                    intent.putExtra("playurl", data.getCourseHourId());
                                    intent.putExtra(context.getString(R.string.is_yoga_year), true);
                                    intent.putExtra(getString(R.string.channelId), channelId);
                                    intent.putExtra("planDay", data.getAlbumPlanDay());
                                    intent.putExtra(context.getString(R.string.zhuanjiId), data.getCourseAlbumId());
                                    context.startActivity(intent);
                                    break;
                                case 2:
                                    // If the chosen hour is not cached, the list is reloaded
                                    // instead of starting a new download, and the user starts it
                                    // from the refreshed card.
                                    if (DownloadManager.getInstance().fileIsExists(url)) {
                                        Intent intent1 = new Intent(context, VideoPlayYogaActivity.class);
                                        intent1.putExtra("playurl", data.getCourseHourId());
                                        intent1.putExtra(context.getString(R.string.exercise_intent), url);
                                        intent1.putExtra(getString(R.string.channelId), channelId);
                                        intent1.putExtra(context.getString(R.string.zhuanjiId), data.getCourseAlbumId());
                                        intent1.putExtra("planDay", data.getAlbumPlanDay());
                                        context.startActivity(intent1);
                                    } else {
                                        planPresenter.intoYogaPlanData(channelId,albumId,YogaPlanActivity.this);
                                    }
                                    Log.e("houzhui",url);
                                    break;
                            }
                        } else {
                            DownloadManager.getInstance().download(downloadInfo.getUrl());
                        }
                    }
                }).show();
    }

    //更新界面
    public void getYogaPlanClsListData(final YogaPlanClsListBean yogaPlan) {
        // Code 1 means success; any other code only shows the server message in a toast.
        if (yogaPlan.getCode() == 1) {

            //给出所有index
            for (int i = 0; i <= yogaPlan.getData().getPlanDayAlbumHourDtos().size() - 1; i++) {
                for (int p = 0; p <= yogaPlan.getData().getPlanDayAlbumHourDtos().get(i).getCourseAlbumHourDtos().size() - 1; p++) {
                    yogaPlan.getData().getPlanDayAlbumHourDtos().get(i).getCourseAlbumHourDtos().get(p).setIndex(p);
                }
            }
            albumName = yogaPlan.getData().getCourseAlbumName();
            boolean notJoin = true;
            // For a joined plan, scans days and hours in server order and stops at the first hour
            // with isStudyDone == 0. notJoin stays true when none is found, and also when the plan
            // is not joined.
            if (yogaPlan.getData().getJoinPlan() != 0) {
                lianDayLayout.setVisibility(View.VISIBLE);
                yiStdDay.setText(yogaPlan.getData().getStudyDay() + "/" + yogaPlan.getData().getPlanDays() + "天");
                for (YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean planDay : yogaPlan.getData().getPlanDayAlbumHourDtos()) {
                    if (!notJoin) {
                        break;
                    }
                    for (YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean.CourseAlbumHourDtosBean courseHour : planDay.getCourseAlbumHourDtos()) {
                        if (courseHour.getIsStudyDone() == 0) {             //判断下个课时直隐藏完成计划
                            albumHourDtosBean = courseHour;
                            notJoin = false;
                            break;
                        }
                    }
                }


                // While today still has study left, the button offers the hour found above by its
                // number and name and hides the lock.
                if (!yogaPlan.getData().isTodayStudyDone()) {
                    bottomBtnState = 1;
                    isStartWindow.setText("开始 0" + (albumHourDtosBean.getIndex() + 1) + " " + albumHourDtosBean.getCourseName());
                    lockIcon.setVisibility(View.GONE);
                } else {
                    bottomBtnState = 2;
                    // Picks the last hour of the second-to-last day, or of the only day when the
                    // server list has one. That day must be non-empty, or get() throws. The padding
                    // below has not run yet, so it never shifts this index.
                    int dayPos = Math.max(0, yogaPlan.getData().getPlanDayAlbumHourDtos().size() - 2);
                    albumHourDtosBean = yogaPlan.getData().getPlanDayAlbumHourDtos().get(dayPos).getCourseAlbumHourDtos().get(yogaPlan.getData().getPlanDayAlbumHourDtos().get(dayPos).getCourseAlbumHourDtos().size() - 1);
                    isStartWindow.setText(R.string.new_lock_text);
                    lockIcon.setVisibility(View.VISIBLE);

                }

            }

            // Shows the finish panel in place of the bottom button when studied days equal plan
            // days and no unfinished hour was found.
            if (yogaPlan.getData().getPlanDays() == yogaPlan.getData().getStudyDay() && notJoin) {
                lockIcon.setVisibility(View.GONE);
                intoPlanBtn.setVisibility(View.GONE);
                fnsPlanLayout.setVisibility(View.VISIBLE);
            }

            // Pads the day list with empty day beans so the adapter shows one card per plan day.
            // For example, 21 plan days with 7 days from the server adds 14 empty cards; when the
            // server sends more days than planDays, i1 is negative and nothing is added.
            if (yogaPlan.getData().getPlanDays() != yogaPlan.getData().getPlanDayAlbumHourDtos().size()) {      //计划天数不等于计划长度
                int i1 = yogaPlan.getData().getPlanDays() - yogaPlan.getData().getPlanDayAlbumHourDtos().size();
                for (int i = 0; i < i1; i++) {
                    yogaPlan.getData().getPlanDayAlbumHourDtos().add(new YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean());
                }
            }
            Log.e("data", yogaPlan.getData().toString());


            dayNum.setText("" + yogaPlan.getData().getPlanDays());
            minute.setText("" + yogaPlan.getData().getEverydayPractiseTime());
            clsNum.setText("" + yogaPlan.getData().getTotalCourseHoursNum());
            ImageLoaderManager.loadImage(YogaPlanActivity.this, yogaPlan.getData().getPicBackground(), clsBgi);
            flagText.setText(yogaPlan.getData().getPractiseTarget());
            clsPlanMsg.setText(yogaPlan.getData().getCourseAlbumDescription());

            clsPlanName.setText(yogaPlan.getData().getCourseAlbumName());
            classTitle.setText(yogaPlan.getData().getCourseAlbumName());
            classMsg.setText(yogaPlan.getData().getCourseAlbumDescription());
            // Day indexes are numbered from 1 and cover the padded entries too. For a joined plan,
            // numSice ends on the last day whose lock is 0.
            for (int i = 0; i < yogaPlan.getData().getPlanDayAlbumHourDtos().size(); i++) {
                yogaPlan.getData().getPlanDayAlbumHourDtos().get(i).setIndex(i + 1);
                //跳转播放
                if (yogaPlan.getData().getJoinPlan() == 1) {          //在计划内
                    if (yogaPlan.getData().getPlanDayAlbumHourDtos() != null) {     //检测列表不为空
                        if (yogaPlan.getData().getPlanDayAlbumHourDtos().get(i).getLock() == 0) {       //检测课表存在 且没有上锁
                            this.numSice = i;
                        }

                    }

                }


            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            clsRev.setLayoutManager(linearLayoutManager);

            // The adapter gets the padded list and calls back through setDownState(this), so item
            // taps arrive in startDown.
            listAdatper = new YogaPlanListAdatper(channelId, yogaPlan.getData().getJoinPlan(), R.layout.yoga_plan_down_card_item, yogaPlan.getData().getPlanDayAlbumHourDtos());
            listAdatper.setDownState(this);

            clsRev.setAdapter(listAdatper);
            // Skips scrolling when numSice is 1; every other value, including 0, scrolls there.
            if (numSice!=1){
                if (clsRev!=null){
                    clsRev.scrollToPosition(numSice);
                }

            }

            // Runs after albumHourDtosBean is set above, which bottomJumpPlay depends on.
            if (isVideo) {
                bottomJumpPlay();
                isVideo = false;
            }


        } else {
            Toast.makeText(this, yogaPlan.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Video hours (type 1) open the video player at once. Audio hours need storage permission,
     * then Wi-Fi or stored mobile-data consent, then either play the cached file or start a banner
     * download.
     */
    public void bottomJumpPlay() {
        //播放
        if (albumHourDtosBean.getCourseHourType() == 1) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("playurl", albumHourDtosBean.getCourseHourId());
            intent.putExtra(getString(R.string.zhuanjiId), albumHourDtosBean.getCourseAlbumId());
            intent.putExtra("isTiShi", false);
            intent.putExtra(getString(R.string.is_yoga_year), true);
            intent.putExtra("channelId", channelId);
            intent.putExtra("planDay", albumHourDtosBean.getAlbumPlanDay());
            startActivity(intent);
        } else if (duxieFlag) {    //音频类型 拥有读写权限 根据播放状态 跳转动作
            if (!PreferencesUtils.getBoolean(this, "play_4g") && !NetUtils.isWifiConnected(this)) {     //非wifi且未允许4g播放
                netDialog.setVisibility(View.VISIBLE);
            } else {
                // Builds the same cache name as in onViewClicked: MD5 of the URL plus the text
                // after its last dot.
                String[] split = albumHourDtosBean.getAudioUrl().split("\\.");
                int length = split.length;
                String houzhui = split[length - 1];
                String fileName = MD5Utils.getPwd(albumHourDtosBean.getAudioUrl()) + "." + houzhui;

                if (DownloadManager.getInstance().fileIsExists(fileName)) { //判断文件是否存在
                    Intent intent = new Intent(this, VideoPlayYogaActivity.class);
                    intent.putExtra(getString(R.string.exercise_intent), fileName);
                    intent.putExtra(getString(R.string.zhuanjiId), albumHourDtosBean.getCourseAlbumId());
                    intent.putExtra("playurl", albumHourDtosBean.getCourseHourId());
                    intent.putExtra(getString(R.string.channelId), channelId);
                    Log.e("planClannel", channelId + "");
                    intent.putExtra("planDay", albumHourDtosBean.getAlbumPlanDay());
                    startActivity(intent);

                } else {                    //下载
                    // urlId records this hour so that, while it downloads, another tap on the
                    // bottom button matches it and resumes or shows the banner instead of offering
                    // to interrupt.
                    isLine = true;
                    urlId = (int) albumHourDtosBean.getCourseHourId();
                    downLayout.setVisibility(View.VISIBLE);
                    String title = albumHourDtosBean.getCourseName() + "”";
                    downTitle.setText(title);
                    DownloadManager.getInstance().download(albumHourDtosBean.getAudioUrl());
                    // downUrl is stored only after download() returns. The exit_icon branch falls
                    // back to it before the first progress event, and startDown compares against
                    // it.
                    downUrl = albumHourDtosBean.getAudioUrl();
                    nowDownName = albumHourDtosBean.getCourseName();
                }
            }
        } else {

            // Without permission, it asks again and does nothing else; the user must tap once more
            // after granting.
            permissiongen(); //没有文件读取权限申请能力
        }
    }

    /**
     * False until the permission success callback runs. Every request that is denied or dismissed
     * sets it false again.
     */
    public boolean duxieFlag;

    /**
     * Request code 200 matches the one used in permissiongen, so PermissionGen sends the result
     * here.
     */
    @PermissionSuccess(requestCode = 200)
    public void doSomething() {
        duxieFlag = true;
        Log.e("fuil", duxieFlag + "000");
    }

    //失败回调
    @PermissionFail(requestCode = 200)
    public void doFailSomething() {
        Log.e("fuil", duxieFlag + "111");
        duxieFlag = false;
        new CustomeDialog.Builder(YogaPlanActivity.this)
                .setTitle("请开启存储权限")
                .setLeftText("取消")
                .setRightText("去设置")
                .setMessage("请在手机设置里开启清新冥想的存储权限，否则部分功能将无法正常使用。")
                .setCancelable(false)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        // which == 2 opens this app's system settings page so storage access can
                        // be granted by hand.
                        if (which == 2) {
                            Constants.appUpgradeDialog = true;
                            goIntentSetting();
                        }
                    }
                }).show();
    }


    private void permissiongen() {
        PermissionGen.with(this)
                .addRequestCode(200) // 设置请求码
                // 设置1个或多个权限
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which then calls the method marked with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // startActivity throws when no activity handles the settings intent; that case is only
        // logged.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void joinPlan(AlarmBean alarmBean) {
        // On success it reloads so the bottom button, lock and day counter show the joined state.
        if (alarmBean.getCode() == 1) {
            ToastUtils utils = new ToastUtils(this, R.layout.toast_play_isstd, "加入成功", Gravity.CENTER, 0, 0);
            planPresenter.intoYogaPlanData(channelId, albumId, YogaPlanActivity.this);
            utils.show();
        } else {
            Toast.makeText(this, alarmBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showStopDialog(int code) {
        downPuse = false;
        isNowDown = true;
        planPresenter.intoYogaPlanData(channelId, albumId, YogaPlanActivity.this);
    }

    @Override
    public void showWindow(boolean bfButton) {
        // Only a true flag from the adapter opens the join dialog.
        if (bfButton) {
            showJoin();
        }
    }

    @Override
    public void startDown(yogaSmallClsAdatper clsAdatper, YogaPlanClsListBean.DataBean.PlanDayAlbumHourDtosBean.CourseAlbumHourDtosBean courseAlbumHourDtosBean, int planDay, String itemText, int pastItem, ImageView downLoadState, TextView downProgressText, CustomCircleProgressBar progressBar, String downUrl, int currentPosition) {
        this.clsAdatper = clsAdatper;
        this.currentDownloadParentPosition = currentPosition;
        this.loadState = downLoadState;
        if (!isNowDown) {       //全局正在下载
            // Compares the field with the parameter of the same name. A tap on the item that is
            // downloading toggles pause and resume using isOpen, without asking.
            if (this.downUrl.equals(downUrl)) {      //判断当前点击条目是否 在下 在下执行点击判断
                if (isOpen) {
                    DownloadManager.getInstance().pauseDownload(downUrl);
                    isOpen = false;
                } else {
                    DownloadManager.getInstance().download(downUrl);
                    isOpen = true;
                }


            } else {                                     //断点询问提示
                // A tap on another item builds that item's cache name (MD5 of URL plus extension)
                // and offers to interrupt the running download.
                String[] split = downUrl.split("\\.");          //获取到后缀
                int length = split.length;
                String s = split[length - 1];
                String urlMd5 = MD5Utils.getPwd(downUrl) + "." + s;
                isDownorJump(YogaPlanActivity.this, 2, courseAlbumHourDtosBean, urlMd5);
            }

        } else {
            if (duxieFlag) {                    //是否获取存储权限
                if (NetUtils.isWifiConnected(this)) {           //判断wifi
                    //全局播放状态 检测完全后 下载
                    isLine = false;
                    this.progressBar = progressBar;
                    this.urlId = pastItem;
                    this.downUrl = downUrl;
                    this.planDayid = planDay;
                    nowDownName = itemText;
                    downProgressText.setVisibility(View.GONE);
                    downLoadState.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The state icon and text are hidden so only the circle shows while the
                    // download runs.
                    DownloadManager.getInstance().download(downUrl);

                } else {
                    // On mobile data the same start happens only with stored consent; otherwise
                    // the network dialog opens and the item's icon comes back.
                    if (PreferencesUtils.getBoolean(this, "play_4g")) {     //允许4g
                        isLine = false;
                        this.progressBar = progressBar;
                        this.urlId = pastItem;
                        this.downUrl = downUrl;
                        this.planDayid = planDay;
                        nowDownName = itemText;
                        downProgressText.setVisibility(View.GONE);
                        downLoadState.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        DownloadManager.getInstance().download(downUrl);
                    } else {
                        Log.e("4ggggg", "" + PreferencesUtils.getBoolean(this, "play_4g"));
                        netDialog.setVisibility(View.VISIBLE);
                        downLoadState.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } else {
                Log.e("duxue", false + "");
                permissiongen();
            }
        }
    }

    /**
     * True while the running download is not paused: each progress event sets it and each pause
     * event clears it.
     */
    boolean isOpen = true;


    /**
     * Set from startDown's currentPosition for each list tap.
     */
    private int currentDownloadParentPosition = -1;
    /**
     * Hour id of the current download: the item's pastItem in circle mode, or the bottom button's
     * hour in banner mode.
     */
    int urlId;
    int planDayid;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo downloadInfo) {            //下载父控件回调
        if ("download".equals(downloadInfo.getDownloadStatus())) {
            YogaPlanActivity.downloadInfo = downloadInfo;
            isOpen = true;
            // isNowDown is cleared only when the total is known, which also keeps the divisions
            // below from dividing by zero.
            if (downloadInfo.getTotal() != 0) {
                YogaPlanActivity.isNowDown = false;
                YogaPlanActivity.downPuse = false;
                if (isLine) {
                    // Scales to the banner bar's max. For example, progress 512000 of total
                    // 2048000 with max 100 gives 25.
                    float downPresent = downloadInfo.getProgress() * downProgress.getMax() / downloadInfo.getTotal();
                    downProgress.setProgress((int) downPresent);
                    Log.e("downline", downloadInfo.getProgress() + "--" + downPresent + "--" + downloadInfo.getTotal());
                    downProgressText.setText("下载中" + CacheUtil.getFormatSize(downloadInfo.getProgress()) + "/" + CacheUtil.getFormatSize(downloadInfo.getTotal()));
                } else {
                    progressBar.reStart();
                    // The circle always works in 0..100, so the same example gives 25; reStart
                    // first returns it to its running look after a pause.
                    float downPresent = downloadInfo.getProgress() * 100L / downloadInfo.getTotal();
                    Log.e("downyuan", "--" + downPresent + "--100");
                    progressBar.setProgress((int) downPresent);
                    downProgress.setProgress((int)downPresent);
                    downProgressText.setText("下载中" + CacheUtil.getFormatSize(downloadInfo.getProgress()) + "/" + CacheUtil.getFormatSize(downloadInfo.getTotal()));
                }
                int result;
                if ((result = Long.compare(downloadInfo.getProgress(), downloadInfo.getTotal())) < 0) {

                } else if (result > 0) {

                } else {

                }
            }

        } else if ("over".equals(downloadInfo.getDownloadStatus())) {
            // Completion clears both flags, so the next tap is handled as idle.
            YogaPlanActivity.isNowDown = true;
            YogaPlanActivity.downPuse = false;
            if (isLine) {
                downProgress.setProgress(downProgress.getMax());
                Log.e("downurl",Constants.FILE_PATH+downloadInfo.getUrl());
                Intent intent = new Intent(this, VideoPlayYogaActivity.class);
                // The cache name passed to the player is the part of the downloaded file name
                // before the first underscore.
                String[] split = downloadInfo.getFileName().split("_");
                Log.e("fileName",Constants.FILE_PATH+split[0]);
                intent.putExtra(getString(R.string.exercise_intent), split[0]);
                intent.putExtra(getString(R.string.zhuanjiId), albumId);
                intent.putExtra("channelId", channelId);
                // Banner mode always belongs to the bottom button's hour, so albumHourDtosBean
                // supplies the hour and plan day.
                intent.putExtra("playurl", albumHourDtosBean.getCourseHourId());
                intent.putExtra("planDay", albumHourDtosBean.getAlbumPlanDay());
                intent.putExtra(getString(R.string.is_yoga_year), true);
                startActivity(intent);
                downProgressText.setText("下载完成");
                downLayout.setVisibility(View.GONE);
            } else {
                // Circle mode reloads the list so the finished card shows its completed state.
                progressBar.setProgress(100);
                planPresenter.intoYogaPlanData(channelId,albumId,YogaPlanActivity.this);
            }


        } else if ("pause".equals(downloadInfo.getDownloadStatus())) {
            // Banner mode only clears isOpen; downPuse stays false, so the back button still goes
            // through endWindow.
            isOpen = false;
            if (isLine) {

            } else {
                YogaPlanActivity.downPuse = true;
                progressBar.pause();
            }


        } else if ("cancel".equals(downloadInfo.getDownloadStatus())) {
            // downPuse is not cleared here; the interrupt paths clear it themselves.
            YogaPlanActivity.isNowDown = true;
            if (isLine) {     //进度
                downProgress.setProgress(0);
            } else {
                progressBar.setProgress(0);
            }


        } else if ("error".equals(downloadInfo.getDownloadStatus())) {
            YogaPlanActivity.isNowDown = true;
            Toast.makeText(this, "下载出错", Toast.LENGTH_SHORT).show();
            // Cancels the download that failed, hides the banner, then reloads to reset the item
            // views.
            DownloadManager.getInstance().cancelDownload(downloadInfo);
            downLayout.setVisibility(View.GONE);
            planPresenter.intoYogaPlanData(channelId, albumId, YogaPlanActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // While a download runs, back goes through the leave dialog, whether or not it is paused.
        if (!isNowDown) {
            endWindow();
        } else {
            super.onBackPressed();
        }
    }

    private void endWindow() {
        // Callers reach this only while isNowDown is false, so downloadInfo has been set by a
        // progress event.
        DownloadManager.getInstance().pauseDownload(downloadInfo.getUrl());
        new CustomeDialog.Builder(YogaPlanActivity.this)
                .setTitle(R.string.hint_title)
                .setRightText("继续下载")
                .setLeftText("离开页面")
                .setMessage("\"" + nowDownName + "\"即将下载完成，确定中断下载，离开页面吗？")
                .setCancelable(false)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        // which == 1 closes the page and cancels. The other choice resumes the
                        // paused download.
                        if (which == 1) {
                            finish();
                            //取消下载
                            DownloadManager.getInstance().cancelDownload(downloadInfo);
                        } else {
                            DownloadManager.getInstance().download(downloadInfo.getUrl());
                        }
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running or paused download when the page closes and resets the static flag, so
        // the next instance starts idle.
        if (!isNowDown) {
            DownloadManager.getInstance().cancelDownload(downloadInfo);
            isNowDown = true;
        }
        // Unregisters so the bus no longer delivers download events to this closed activity.
        EventBus.getDefault().unregister(this);
    }

    public void fnsPlan(AlarmBean alarmBean) {
        // fnsState, set just before the request, picks the message. On success the activity
        // closes; on failure it stays open and shows the server message.
        if (alarmBean.getCode() == 1) {
            if (fnsState == 1) {
                Toast.makeText(this, "加入成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "计划已完成", Toast.LENGTH_SHORT).show();
            }
            finish();
        } else {
            Toast.makeText(this, alarmBean.getMessage() + "", Toast.LENGTH_SHORT).show();
        }
    }

}
