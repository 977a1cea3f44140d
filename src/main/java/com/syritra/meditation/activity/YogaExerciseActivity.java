/*
 * Shows one yoga album's lessons in two lists, plays lessons whose audio is already stored,
 * downloads missing audio with a progress panel, sends video lessons to a separate player, and
 * opens a purchase page. Each onResume asks the presenter for album data, and showData rebuilds
 * both adapters and a header from it. Lesson clicks and the start button choose, in a fixed order,
 * between playing, requesting storage permission, showing the mobile-data dialog or starting a
 * download. DownloadInfo events arriving over EventBus drive the progress panel, and on "over"
 * they open the player with the lesson id saved when the download began. The click handlers,
 * dialog buttons and event handler share courseHourDtosBean, downFlagUrl, videoUrl, downloadInfo
 * and duxieFlag.
 */
package com.syritra.meditation.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.syritra.meditation.Adapter.YogaExerciseSmallAdatper;
import com.syritra.meditation.Adapter.YogeExerciseListAdatper;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.DownloadInfo;
import com.syritra.meditation.entry.ExerciseBean;
import com.syritra.meditation.entry.MusicListBean;
import com.syritra.meditation.entry.PayBean;
import com.syritra.meditation.fragment.mianFragment.MainFragment;
import com.syritra.meditation.mvp.presenter.YogaExercisePresenterImpl;
import com.syritra.meditation.pay.BusinessCallback;
import com.syritra.meditation.pay.CompleteCallback;
import com.syritra.meditation.pay.KkbPay;
import com.syritra.meditation.utils.CacheUtil;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.MD5Utils;
import com.syritra.meditation.utils.NetUtils;
import com.syritra.meditation.utils.PreferencesUtils;
import com.syritra.meditation.utils.downloadUtils.DownloadManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Extends BaseAtivity, supplying setLayoutId, initView and initData as overrides. Every BindView
 * field stays null until ButterKnife.bind runs in initView.
 */
public class YogaExerciseActivity extends BaseAtivity {

    @BindView(R.id.exit_icon)
    ImageView exit;
    @BindView(R.id.exit_ext)
    TextView exitExt;
    @BindView(R.id.rev)
    RecyclerView rev;
    @BindView(R.id.bottom_rev)
    RecyclerView bottomRev;
    /**
     * Replaced by a new instance on each showData call, so the listeners and header set there
     * belong only to the latest load.
     */
    YogeExerciseListAdatper exerciseListAdatper;
    YogaExercisePresenterImpl presenter;
    /**
     * Both ids come from intent extras and default to 0 when an extra is missing. They go to the
     * presenter and into every player intent this activity starts.
     */
    private int albumId;
    private int channelId;
    @BindView(R.id.down_title)
    TextView downTitle;
    @BindView(R.id.down_progress_text)
    TextView downProgressText;
    @BindView(R.id.down_progress)
    ProgressBar downProgress;
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.center_beck)
    ImageView centerBeck;
    /**
     * Lesson taken from the last click in either list, or from the start button when it raises the
     * mobile-data dialog; the dialog_play case reads it to know what to download.
     */
    ExerciseBean.DataBean.CourseHourDtosBean courseHourDtosBean;
    /**
     * Running sum of the main list's vertical scroll offsets, in pixels, that sets the header's
     * opacity; onResume sets it back to 0.
     */
    int mDistance = 0;
    /**
     * Scroll distance at which the header becomes fully opaque. Because it is 255, the computed
     * alpha equals the distance one to one.
     */
    int maxDistance = 255;
    @BindView(R.id.is_start_window)
    TextView isStartWindow;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.list_layout)
    RelativeLayout listLayout;
    /**
     * Set only when a load returns exactly one lesson. While it is non-null the start button acts
     * on that lesson directly; while it is null the button opens the lesson list instead.
     */
    private ExerciseBean.DataBean.CourseHourDtosBean hourDtosBean;
    /**
     * Id of the lesson whose download was started or chosen last; the "over" event sends it to the
     * player as "playurl".
     */
    private int downFlagUrl;
    /**
     * Audio URL of the current download, which both exit dialogs use to pause and resume it.
     */
    private String videoUrl;
    YogaExerciseSmallAdatper smallAdatper;
    /**
     * Latest "download" progress event. It is stored so that an exit dialog can cancel that
     * download.
     */
    private DownloadInfo downloadInfo;
    @BindView(R.id.net_dialog)
    RelativeLayout netDialog;
    /**
     * True only after PermissionGen reports the storage permissions granted for request code 200,
     * and false at start. List clicks test it before anything else, so with it false a tap only
     * requests permission, and the tap is not repeated after the grant.
     */
    public boolean duxieFlag;

    /**
     * Type 1 lessons of the current album, rebuilt in showData and passed to VideoPlayActivity as
     * a Serializable extra.
     */
    private List<MusicListBean> musicList;

    @Override
    protected void initData() {
        presenter = new YogaExercisePresenterImpl();
        // The view is attached before any data request, so the presenter has a view to report to.
        presenter.attachView(this);
        // Registers update for DownloadInfo events; onDestroy must unregister, because EventBus
        // keeps a reference to the subscriber and throws if the same subscriber is registered
        // twice.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the header-fade distance from zero again because the data is requested afresh.
        mDistance = 0;
        // Runs on every resume, so the album is reloaded after coming back from a player, using
        // the ids read in initView.
        presenter.getYogaExerciseData(channelId, albumId,this);

    }

    /**
     * Requests write and read storage under code 200. The result comes back through
     * onRequestPermissionsResult, which PermissionGen routes to the methods annotated for that
     * code.
     */
    private void permissiongen() {
        PermissionGen.with(this)
                .addRequestCode(200)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    /**
     * Only sets the flag; the click that led to the request is not carried out again.
     */
    @PermissionSuccess(requestCode = 200)
    public void doSomething() {
        duxieFlag = true;
    }

    /**
     * Clears duxieFlag and shows a dialog that cannot be cancelled, offering to open the app's
     * settings.
     */
    @PermissionFail(requestCode = 200)
    public void doFailSomething() {
        duxieFlag = false;
        // Held false while the dialog is open and set to true again only when the settings choice
        // is taken.
        Constants.appUpgradeDialog = false;
        new CustomeDialog.Builder(this)
                .setTitle("请开启存储权限")
                .setLeftText("取消")
                .setRightText("去设置")
                .setMessage("请在手机设置里开启清新冥想的存储权限，否则部分功能将无法正常使用。")
                .setCancelable(false)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        // Only a button value of 2 opens the settings page; any other value just
                        // lets the dialog close.
                        if (which == 2) {
                            Constants.appUpgradeDialog = true;
                            goIntentSetting();
                        }
                    }
                }).show();
    }

    /**
     * Opens the system details page for this package. A failure to start it is caught and printed,
     * so the activity stays where it is.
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

    @Override
    protected void initView() throws Exception {
        // Binding has to come first, since the scroll listener and all later code work on the
        // bound views.
        ButterKnife.bind(this);
        shows();
        setStatusTextColor(true);
        Intent intent = getIntent();
        //获取季编号
        channelId = intent.getIntExtra(getString(R.string.channelId), 0);
        // An album id of 0 is used when the extra is absent.
        albumId = intent.getIntExtra(getString(R.string.zhuanjiId), 0);
        // Fades the header in as the list scrolls. Example: after a total dy of 100, percent is
        // 100/255 and alpha is 100, so the header is white at partial opacity with partly opaque
        // black title text.
        rev.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistance = mDistance + dy;
                float percent = mDistance * 1f / maxDistance;
                int alpha = (int) (255 * percent);
                Log.e("alpha", alpha + "");
                // Any distance of 255 or more clamps to a fully opaque white header with black
                // title text.
                if (alpha >= 255) {
                    head.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    centerTitle.setTextColor(Color.argb(255, 0, 0, 0));
                } else {
                    head.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    centerTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
                }
            }
        });
    }

    /**
     * Routes clicks on the bound views through one switch on the view id.
     */
    @OnClick({2131297176, 2131297177, 2131296710, 2131297065, 2131296689, 2131296711, 2131296682, 2131296546,
            2131296967, 2131296438})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The download is paused before the dialog is shown. A button value of 1 cancels the
            // last reported download and hides the panel; any other value resumes downloading
            // videoUrl.
            case R.id.exit_icon:
                DownloadManager.getInstance().pauseDownload(videoUrl);
                new CustomeDialog.Builder(this)
                        .setCancelable(false)
                        .setRightText("继续练习")
                        .setLeftText("退出练习")
                        .setTitle(R.string.hint_title)
                        .setMessage(R.string.is_exit_down)
                        .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                if (which == 1) {
                                    DownloadManager.getInstance().cancelDownload(downloadInfo); //取消下载
                                    downLayout.setVisibility(View.GONE);
                                } else {
                                    // 继续下载
                                    DownloadManager.getInstance().download(videoUrl);
                                }
                            }
                        })
                        .show();
                break;
            // Behaves the same as the exit icon: it pauses, then asks whether to cancel or resume.
            case R.id.exit_ext:
                DownloadManager.getInstance().pauseDownload(videoUrl);
                // 退出练习，暂停下载
                new CustomeDialog.Builder(this)
                        .setCancelable(false)
                        .setRightText("继续练习")
                        .setLeftText("退出练习")
                        .setTitle(R.string.hint_title)
                        .setMessage(R.string.is_exit_down)
                        .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                                if (which == 1) {
                                    DownloadManager.getInstance().cancelDownload(downloadInfo);
                                    //取消下载，弹框隐藏
                                    downLayout.setVisibility(View.GONE);
                                } else {
                                    // 继续下载
                                    DownloadManager.getInstance().download(videoUrl);
                                }
                            }
                        })
                        .show();
                // 是否退出下载
                break;
            // Only hides the mobile-data dialog. courseHourDtosBean keeps its value and nothing is
            // downloaded.
            case R.id.net_dialog_exit:
                netDialog.setVisibility(View.GONE);
                break;
            // Saves play_4g as true in preferences, so later lesson clicks and the start button no
            // longer check for Wi-Fi before downloading.
            case R.id.dialog_play:
                //继续播放，开始下载
                //记录状态
                PreferencesUtils.putBoolean(this, "play_4g", true);
                netDialog.setVisibility(View.GONE);

                // courseHourDtosBean is set by the last list item click, which is what opened this
                // dialog. As in the list, the lesson id and URL are kept for the "over" event and
                // the pause and cancel of the exit dialog.
                downFlagUrl = courseHourDtosBean.getId();
                // The title shows the course name followed by a double-quote character, the same
                // format used by the other download paths.
                downTitle.setText(courseHourDtosBean.getCourseName() + "\"");
                videoUrl = courseHourDtosBean.getAudioUrl();
                DownloadManager.getInstance().download(courseHourDtosBean.getAudioUrl());
                downLayout.setVisibility(View.VISIBLE);

                break;
            // Tapping the list overlay hides it again.
            case R.id.list_layout:
                listLayout.setVisibility(View.GONE);
                break;
            case R.id.center_beck:
                finish();
                break;
            // Start button. With a single-lesson album it plays or fetches that lesson; otherwise
            // it shows the lesson list.
            case R.id.is_start_window:
                if (hourDtosBean != null) {
                    //记录当前请求
                    downFlagUrl = hourDtosBean.getId();

                    // Type 1 lessons go to the video player with the album's musicList, and return
                    // skips the audio handling below.
                    if (hourDtosBean.getType() == 1) {
                        Intent videoPlayIntent = new Intent(this, VideoPlayActivity.class);
                        videoPlayIntent.putExtra("playurl", hourDtosBean.getId());
                        videoPlayIntent.putExtra("musicList", (Serializable) musicList);
                        videoPlayIntent.putExtra(getString(R.string.zhuanjiId), albumId);
                        videoPlayIntent.putExtra("channelId", channelId);
                        videoPlayIntent.putExtra(getString(R.string.is_yoga_year), true);
                        startActivity(videoPlayIntent);
                        return;
                    }

                    //音频
                    String[] hourValue = hourDtosBean.getAudioUrl().split("\\.");
                    String fileKey = hourValue[hourValue.length - 1];
                    String fileName = MD5Utils.getPwd(hourDtosBean.getAudioUrl()) + "." + fileKey;

                    // Checks run in this order: a stored file plays at once even without the
                    // permission flag, then permission is requested, then without Wi-Fi and
                    // without play_4g the mobile-data dialog is shown, and only otherwise does the
                    // download start.
                    if (DownloadManager.getInstance().fileIsExists(fileName)) {
                        // 文件存在
                        Intent intent2 = new Intent(this, VideoPlayYogaActivity.class);
                        intent2.putExtra(getString(R.string.exercise_intent), fileName);
                        intent2.putExtra("channelId", channelId);//季度id
                        intent2.putExtra("playurl", hourDtosBean.getId());//课时id
                        intent2.putExtra(getString(R.string.zhuanjiId), albumId);
                        startActivity(intent2);
                    } else if (!duxieFlag) {
                        permissiongen();
                    } else if (!PreferencesUtils.getBoolean(this, "play_4g") && !NetUtils.isWifiConnected(this)) {
                        // Stored so that dialog_play can start this lesson's download after the
                        // user agrees.
                        courseHourDtosBean = hourDtosBean;
                        netDialog.setVisibility(View.VISIBLE);
                    } else {
                        downLayout.setVisibility(View.VISIBLE);
                        downTitle.setText(hourDtosBean.getCourseName() + "\"");
                        videoUrl = hourDtosBean.getAudioUrl();
                        DownloadManager.getInstance().download(hourDtosBean.getAudioUrl());
                    }
                } else {
                    // No single lesson is known, so the list overlay is opened for the user to
                    // choose one.
                    listLayout.setVisibility(View.VISIBLE);
                }

                break;
        }
    }


    /**
     * Builds the whole screen from one album response. It runs again on every reload, replacing
     * the adapters, the header, musicList and the click listeners.
     */
    public void showData(ExerciseBean listBean) {
        // Only code 1 builds the screen; any other code shows the response message as a toast and
        // leaves the current views as they are.
        if (listBean.getCode() == 1) {
            // A single-lesson album lets the start button skip the list. With any other count,
            // hourDtosBean is not changed here.
            if (listBean.getData().getCourseHourDtos().size() == 1) {
                hourDtosBean = listBean.getData().getCourseHourDtos().get(0);
            }
            // Both adapters are built over the same lesson list, so a position in either list
            // indexes the same getCourseHourDtos entry.
            exerciseListAdatper = new YogeExerciseListAdatper(R.layout.exercise_item, listBean.getData().getCourseHourDtos());
            smallAdatper = new YogaExerciseSmallAdatper(R.layout.exercise_small_item, listBean.getData().getCourseHourDtos());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(YogaExerciseActivity.this, RecyclerView.VERTICAL, false);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(YogaExerciseActivity.this, RecyclerView.VERTICAL, false);
            rev.setLayoutManager(linearLayoutManager);
            rev.setAdapter(exerciseListAdatper);
            bottomRev.setLayoutManager(linearLayoutManager2);
            bottomRev.setAdapter(smallAdatper);
            // The header is inflated with no parent and is then added to the main list only.
            View view = LayoutInflater.from(this).inflate(R.layout.yoga_exercise_head, null);
            RelativeLayout buyLayout123 = view.findViewById(R.id.tag_1);
            TextView msg123 = view.findViewById(R.id.tag_title0);
            msg123.setText("练习介绍");
            ImageView clsImg = view.findViewById(R.id.head_img);
            TextView clsName = view.findViewById(R.id.cls_name);
            TextView clsNum = view.findViewById(R.id.cls_num);

            RelativeLayout buyTag = view.findViewById(R.id.buy_tag);
            TextView buyName = view.findViewById(R.id.buy_name);
            TextView buyMsg = view.findViewById(R.id.buy_msg);

            TextView buyName2 = view.findViewById(R.id.msg2);
            TextView buyName1 = view.findViewById(R.id.msg1);
            TextView buyName3 = view.findViewById(R.id.msg3);
            LinearLayout jianyi = view.findViewById(R.id.jianyi);
            LinearLayout ren = view.findViewById(R.id.renqun);
            LinearLayout xiaoguo = view.findViewById(R.id.xiaoguo);
            clsName.setText(listBean.getData().getAlbumName());
            // A tagStatus of 1 shows the purchase tag, and tapping it opens the purchase page for
            // the album's interest page key with isExpiry false.
            if (listBean.getData().getTagStatus() == 1) {
                buyTag.setVisibility(View.VISIBLE);
                buyName.setText(listBean.getData().getInterestName());
                buyMsg.setText(listBean.getData().getTagDesc());
                buyTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertShowBug(listBean.getData().getInterestPageKey(),false);
                    }
                });
            }
            try {
                // Builds the lesson-count and listen-count line. The loops pick the digit that
                // follows the integer part.
                long pageView = listBean.getData().getPageView();
                int courseSize = listBean.getData().getCourseHourDtos().size();
                // A count of 0 leaves the text as the layout set it.
                if (pageView == 0) {

                } else if (pageView <= 1000 && pageView >= 0) {
                    clsNum.setText(courseSize + "课时  收听量" + pageView);
                } else if (pageView >= 1000 && pageView <= 9999) {
                    // Handles 1001 to 9999, since 1000 was caught by the branch above. Example:
                    // for 2345 the loop reaches j == 3 at index 1, so c is '3' and 2345/1000 is 2,
                    // giving "2.3k".
                    String s = Long.toString(pageView);
                    char c = 0;
                    for (int i = s.length() - 1, j = 0; i > 0; i--) {
                        j++;
                        if (j == 3) {
                            c = s.charAt(i);
                        }
                    }

                    clsNum.setText(courseSize + "课时  收听量" + pageView / 1000 + "." + c + "k");

                } else {
                    // Larger counts are shown in units of ten thousand. Example: for 123456, j ==
                    // 4 falls at index 2, so c is '3' and 123456/10000 is 12, giving "12.3w".
                    String s = Long.toString(pageView);
                    char c = 0;
                    for (int i = s.length() - 1, j = 0; i > 0; i--) {
                        j++;
                        if (j == 4) {
                            c = s.charAt(i);
                        }
                    }
                    clsNum.setText(courseSize + "课时  收听量" + pageView / 10000 + "." + c + "w");
                }
            } catch (Exception e) {
                // Any exception while building the count line is only logged, and the rest of the
                // header is still filled in.
                String errorMsg = e.getMessage();
                Log.e("msg", errorMsg);
            }

            centerTitle.setText(listBean.getData().getAlbumName());
            // The intro block appears when any of the three texts is non-empty. Each row whose
            // text is null or empty is hidden on its own.
            if (listBean.getData().getSuitCrowds() != null && !listBean.getData().getSuitCrowds().equals("")) {
                buyLayout123.setVisibility(View.VISIBLE);
                buyName2.setText(listBean.getData().getSuitCrowds());
            } else {
                ren.setVisibility(View.GONE);
            }
            if (listBean.getData().getPractiseEffect() != null && !listBean.getData().getPractiseEffect().equals("")) {
                buyLayout123.setVisibility(View.VISIBLE);

                buyName3.setText(listBean.getData().getPractiseEffect());
            } else {
                xiaoguo.setVisibility(View.GONE);
            }
            if (listBean.getData().getPractiseAdvise() != null && !listBean.getData().getPractiseAdvise().equals("")) {
                buyLayout123.setVisibility(View.VISIBLE);
                buyName1.setText(listBean.getData().getPractiseAdvise());
            } else {
                jianyi.setVisibility(View.GONE);
            }

            ImageLoaderManager.loadImage(this, listBean.getData().getPicBackground(), clsImg);
              // Rebuilt from scratch on each load, so the list never grows across reloads.
              musicList = new ArrayList<>();

            for (int i = 0; i < listBean.getData().getCourseHourDtos().size(); i++) {
                // A lesson with a null course name stops the scan, so lessons after it are left
                // out of musicList even if they are type 1.
                if (listBean.getData().getCourseHourDtos().get(i).getCourseName()==null){
                    break;
                }
                if (listBean.getData().getCourseHourDtos().get(i).getType() == 1) {
                    MusicListBean music = new MusicListBean();
                    music.setMusicName(listBean.getData().getCourseHourDtos().get(i).getCourseName());
                    // The music "url" holds the lesson id, not an address.
                    music.setMusicUrl(listBean.getData().getCourseHourDtos().get(i).getId());
                    music.setPlayBg(listBean.getData().getCourseHourDtos().get(i).getPicPlayCover());

                    music.setIsinterest(true);
                    music.setChannelId(channelId);
                    music.setYogaYear(true);
                    musicList.add(music);

                }
            }
              // The header goes on the main list only; the bottom list has none.
              exerciseListAdatper.addHeaderView(view);
            exerciseListAdatper.addChildClickViewIds(R.id.item_click);
            // Main-list click. The Wi-Fi check runs only while play_4g is unset; once it is set,
            // video lessons open at once and audio lessons play from the stored file or start
            // downloading.
            exerciseListAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stored before any test so that the mobile-data dialog, if shown, knows which
                    // lesson to fetch.
                    courseHourDtosBean = listBean.getData().getCourseHourDtos().get(position);
                    if (duxieFlag) {
                        //记录状态
                        if (PreferencesUtils.getBoolean(YogaExerciseActivity.this, "play_4g") == false) {
                            // Without Wi-Fi this only shows the dialog. For any lesson type,
                            // dialog_play then downloads the audio URL of courseHourDtosBean.
                            if (!NetUtils.isWifiConnected(YogaExerciseActivity.this)) {
                                //开启弹窗
                                netDialog.setVisibility(View.VISIBLE);
                                //不在允许4g播放之后,点击完成之后自动下载

                            } else {
                                Log.e("int", listBean.getData().getCourseHourDtos().get(position).getType() + "");

                                if (listBean.getData().getCourseHourDtos().get(position).getType() == 1) {
                                    Intent videoPlayIntent = new Intent(YogaExerciseActivity.this, VideoPlayActivity.class);
                                    videoPlayIntent.putExtra("playurl", listBean.getData().getCourseHourDtos().get(position).getId());
                                    videoPlayIntent.putExtra("channelId", channelId);
                                    videoPlayIntent.putExtra("musicList", (Serializable) musicList);
                                    videoPlayIntent.putExtra(getString(R.string.zhuanjiId), albumId);
                                    videoPlayIntent.putExtra(getString(R.string.is_yoga_year), true);
                                    startActivity(videoPlayIntent);
                                } else {
                                    // Uses the same local-name rule as the start button, so a file
                                    // downloaded from either path is found by both.
                                    String[] hourValue = listBean.getData().getCourseHourDtos().get(position).getAudioUrl().split("\\.");
                                    String fileKey = hourValue[hourValue.length - 1];
                                    String fileName = MD5Utils.getPwd(listBean.getData().getCourseHourDtos().get(position).getAudioUrl()) + "." + fileKey;
                                    if (DownloadManager.getInstance().fileIsExists(fileName)) {
                                        // 文件存在
                                        Intent intent = new Intent(YogaExerciseActivity.this, VideoPlayYogaActivity.class);
                                        Log.e("fileName", fileName + "");
                                        intent.putExtra(getString(R.string.exercise_intent), fileName);
                                        intent.putExtra("channelId", channelId);//季度id
                                        intent.putExtra("playurl", listBean.getData().getCourseHourDtos().get(position).getId());//课时id
                                        intent.putExtra(getString(R.string.zhuanjiId), albumId);
                                        startActivity(intent);
                                    } else {
                                        // The lesson id is recorded before the download starts so
                                        // the later "over" event opens the player for this lesson.
                                        downFlagUrl = listBean.getData().getCourseHourDtos().get(position).getId();
                                        downLayout.setVisibility(View.VISIBLE);
                                        downTitle.setText(listBean.getData().getCourseHourDtos().get(position).getCourseName() + "\"");
                                        videoUrl = listBean.getData().getCourseHourDtos().get(position).getAudioUrl();
                                        DownloadManager.getInstance().download(listBean.getData().getCourseHourDtos().get(position).getAudioUrl());
                                    }
                                }
                            }
                        } else {
                            Log.e("int", listBean.getData().getCourseHourDtos().get(position).getType() + "");

                            if (listBean.getData().getCourseHourDtos().get(position).getType() == 1) {
                                Intent videoPlayIntent = new Intent(YogaExerciseActivity.this, VideoPlayActivity.class);
                                videoPlayIntent.putExtra("playurl", listBean.getData().getCourseHourDtos().get(position).getId());
                                videoPlayIntent.putExtra("channelId",channelId);
                                videoPlayIntent.putExtra("musicList",(Serializable)musicList);
                                videoPlayIntent.putExtra(getString(R.string.zhuanjiId), albumId);
                                videoPlayIntent.putExtra(getString(R.string.is_yoga_year), true);
                                startActivity(videoPlayIntent);
                            } else {
                                String[] hourValue = listBean.getData().getCourseHourDtos().get(position).getAudioUrl().split("\\.");
                                String fileKey = hourValue[hourValue.length - 1];
                                String fileName = MD5Utils.getPwd(listBean.getData().getCourseHourDtos().get(position).getAudioUrl()) + "." + fileKey;
                                if (DownloadManager.getInstance().fileIsExists(fileName)) {
                                    // 文件存在
                                    Intent intent = new Intent(YogaExerciseActivity.this, VideoPlayYogaActivity.class);
                                    Log.e("fileName", fileName + "");
                                    intent.putExtra(getString(R.string.exercise_intent), fileName);
                                    intent.putExtra("channelId", channelId);//季度id
                                    intent.putExtra("playurl", listBean.getData().getCourseHourDtos().get(position).getId());//课时id
                                    intent.putExtra(getString(R.string.zhuanjiId), albumId);
                                    startActivity(intent);
                                } else {
                                    downFlagUrl = listBean.getData().getCourseHourDtos().get(position).getId();
                                    downLayout.setVisibility(View.VISIBLE);
                                    downTitle.setText(listBean.getData().getCourseHourDtos().get(position).getCourseName() + "\"");
                                    videoUrl = listBean.getData().getCourseHourDtos().get(position).getAudioUrl();
                                    DownloadManager.getInstance().download(listBean.getData().getCourseHourDtos().get(position).getAudioUrl());
                                }
                            }
                        }

                    } else {
                        permissiongen();
                    }

                }
            });
            // The bottom list repeats the main list's decision order; only the order of the extras
            // and of the field assignments differs.
            smallAdatper.addChildClickViewIds(R.id.item_click);
            smallAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stored for the mobile-data dialog, as in the main list.
                    courseHourDtosBean = listBean.getData().getCourseHourDtos().get(position);
                    if (duxieFlag) {
                        //记录状态
                        if (PreferencesUtils.getBoolean(YogaExerciseActivity.this, "play_4g") == false) {
                            if (!NetUtils.isWifiConnected(YogaExerciseActivity.this)) {
                                //开启弹窗
                                netDialog.setVisibility(View.VISIBLE);

                                //不在允许4g播放之后,点击完成之后自动下载
                            } else {
                                if (listBean.getData().getCourseHourDtos().get(position).getType() == 1) {
                                    Intent videoPlayIntent = new Intent(YogaExerciseActivity.this, VideoPlayActivity.class);
                                    videoPlayIntent.putExtra("playurl", listBean.getData().getCourseHourDtos().get(position).getId());
                                    videoPlayIntent.putExtra(getString(R.string.zhuanjiId), albumId);
                                    videoPlayIntent.putExtra("musicList", (Serializable) musicList);
                                    videoPlayIntent.putExtra("channelId", channelId);
                                    videoPlayIntent.putExtra(getString(R.string.is_yoga_year),true);
                                    startActivity(videoPlayIntent);
                                } else {
                                    String[] hourValue = listBean.getData().getCourseHourDtos().get(position).getAudioUrl().split("\\.");
                                    String fileKey = hourValue[hourValue.length - 1];
                                    String fileName = MD5Utils.getPwd(listBean.getData().getCourseHourDtos().get(position).getAudioUrl()) + "." + fileKey;
                                    if (DownloadManager.getInstance().fileIsExists(fileName)) {
                                        // 文件存在
                                        Intent intent = new Intent(YogaExerciseActivity.this, VideoPlayYogaActivity.class);
                                        intent.putExtra("playurl", listBean.getData().getCourseHourDtos().get(position).getId());
                                        intent.putExtra(getString(R.string.exercise_intent), fileName);
                                        intent.putExtra("channelId", channelId);//季度id
                                        intent.putExtra(getString(R.string.zhuanjiId), albumId);
                                        startActivity(intent);
                                    } else {
                                        downLayout.setVisibility(View.VISIBLE);
                                        downTitle.setText(listBean.getData().getCourseHourDtos().get(position).getCourseName() + "\"");
                                        videoUrl = listBean.getData().getCourseHourDtos().get(position).getAudioUrl();
                                        // downFlagUrl and videoUrl are set before download is
                                        // called, so later events and the exit dialogs see this
                                        // lesson.
                                        downFlagUrl = listBean.getData().getCourseHourDtos().get(position).getId();
                                        DownloadManager.getInstance().download(listBean.getData().getCourseHourDtos().get(position).getAudioUrl());
                                    }
                                }

                            }
                        } else if (listBean.getData().getCourseHourDtos().get(position).getType() == 1) {
                            Intent videoPlayIntent = new Intent(YogaExerciseActivity.this, VideoPlayActivity.class);
                            videoPlayIntent.putExtra("playurl", listBean.getData().getCourseHourDtos().get(position).getId());
                            videoPlayIntent.putExtra(getString(R.string.zhuanjiId), albumId);
                            videoPlayIntent.putExtra("musicList", (Serializable) musicList);
                            videoPlayIntent.putExtra("channelId", channelId);
                            videoPlayIntent.putExtra(getString(R.string.is_yoga_year), true);
                            startActivity(videoPlayIntent);
                        } else {

                            String[] hourValue = listBean.getData().getCourseHourDtos().get(position).getAudioUrl().split("\\.");
                            String fileKey = hourValue[hourValue.length - 1];
                            String fileName = MD5Utils.getPwd(listBean.getData().getCourseHourDtos().get(position).getAudioUrl()) + "." + fileKey;
                            if (DownloadManager.getInstance().fileIsExists(fileName)) {
                                // 文件存在
                                Intent intent = new Intent(YogaExerciseActivity.this, VideoPlayYogaActivity.class);
                                intent.putExtra("playurl", listBean.getData().getCourseHourDtos().get(position).getId());
                                intent.putExtra(getString(R.string.exercise_intent), fileName);
                                intent.putExtra("channelId", channelId);//季度id
                                intent.putExtra(getString(R.string.zhuanjiId), albumId);
                                startActivity(intent);
                            } else {
                                downLayout.setVisibility(View.VISIBLE);
                                downTitle.setText(listBean.getData().getCourseHourDtos().get(position).getCourseName() + "\"");
                                videoUrl = listBean.getData().getCourseHourDtos().get(position).getAudioUrl();
                                downFlagUrl = listBean.getData().getCourseHourDtos().get(position).getId();

                                DownloadManager.getInstance().download(listBean.getData().getCourseHourDtos().get(position).getAudioUrl());
                            }
                        }

                    } else {
                        permissiongen();
                    }

                }
            });


        } else {
            // A failed response leaves the lists built by an earlier load in place.
            Toast.makeText(this, listBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Without this forwarding, PermissionGen would never call the methods annotated for code 200,
     * and duxieFlag would stay false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Receives download events on the main thread, so it can update views directly. It acts on
     * three status strings and ignores all others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo DownloadInfo) {
        if ("download".equals(DownloadInfo.getDownloadStatus())) {
            //时时更新行内
            this.downloadInfo = DownloadInfo;
            // A total of 0 resets the bar and returns early, which avoids dividing by zero below.
            if (DownloadInfo.getTotal() == 0) {
                downProgress.setProgress(0);
                return;
            }
            // Scales bytes received to the bar's range. Example: 512 of 1024 with a max of 100
            // gives 50.
            float progress = (DownloadInfo.getProgress() * (downProgress.getMax())) / DownloadInfo.getTotal();
            downProgress.setProgress((int) progress);
            downProgressText.setText("下载中" + CacheUtil.getFormatSize(DownloadInfo.getProgress()) + "/" + CacheUtil.getFormatSize(DownloadInfo.getTotal()));
            // When the received amount reaches the total, the panel is hidden and its text set to
            // the finished message.
            if (DownloadInfo.getProgress() == DownloadInfo.getTotal()) {
                downLayout.setVisibility(View.GONE);
                downProgressText.setText("下载完成");

            }
        } else if ("over".equals(DownloadInfo.getDownloadStatus())) {
            // A finished download opens the audio player, passing the part of the event's file
            // name before its first underscore as the file to play.
            Log.e("fileNamedownLoad", "下载完成");

            //播放
            Intent videoPlayIntent = new Intent(YogaExerciseActivity.this, VideoPlayYogaActivity.class);
            String[] split = DownloadInfo.getFileName().split("_");
            videoPlayIntent.putExtra(getString(R.string.exercise_intent), split[0]);
            Log.e("fileName", split[0] + "");
            videoPlayIntent.putExtra(getString(R.string.zhuanjiId), albumId);
            videoPlayIntent.putExtra("channelId", channelId);
            // Sends the lesson id that was recorded when this download was started.
            videoPlayIntent.putExtra("playurl", downFlagUrl);
            videoPlayIntent.putExtra(getString(R.string.is_play), true);
            startActivity(videoPlayIntent);

            // Reloads the album after starting the player, so the lists are rebuilt when the user
            // comes back.
            presenter.getYogaExerciseData(channelId, albumId,this);
            // The bar is left full for the finished download.
            downProgress.setProgress(downProgress.getMax());

        } else if ("error".equals(DownloadInfo.getDownloadStatus())) {
            // On an error the panel is simply hidden and no retry is made.
            downLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the purchase page for a page key. isExpiry chooses the "expiry-mall" mode instead of
     * "mall", and the callback turns page events into broadcasts, player launches and log entries.
     */
    public void alertShowBug(String pageKey,boolean isExpiry){
        Log.e("pager",pageKey);

        Log.e("openId",Constants.openId);
        Log.e("unionId",Constants.unionId);

       // The app token, the page key and the mode are passed, together with an empty string and
       // PayH5Activity's class.
       KkbPay.createPaymentWithPurchasePage(
                this,
                pageKey,
                isExpiry ? "expiry-mall" : "mall",
                Constants.APP_TOKEN,
                "",
                new BusinessCallback() {
                    @Override
                    public void call(String s, String state, CompleteCallback completeCallback) {

                        Log.e("h5Callbeck","stute"+state);
                        Log.e("h5Callbeck","S"+s);

                        // Every page event carries JSON in state, which is read into a PayBean;
                        // its channelCode picks the log event names below.
                        Gson gson = new Gson();
                        PayBean payBean = gson.fromJson(state, PayBean.class);
                        int channelCode = payBean.getChannelCode();
                        // Payment result. Status 1 sets MainFragment.isVarsions and broadcasts
                        // "h5isPay". With isShowAddress equal to 1 it sends isPay 3 with the
                        // channel name, URL and code; otherwise it sends isPay 1 with the URL.
                        // Status 2 sends isPay 2.
                        if (s.equals("QXMXPAY")){
                            String url = payBean.getUrl();
                            int status1 = payBean.getStatus();
                            int isShowAddress = payBean.getIsShowAddress();
                            String physicalName = payBean.getPhysicalName();
                            if (status1 == 1){
                                MainFragment.isVarsions = true;
                                if (isShowAddress == 1){
                                    Intent intent=new Intent();
                                    intent.setAction("h5isPay");
                                    intent.putExtra("isPay",3);
                                    intent.putExtra("channelName", physicalName);
                                    intent.putExtra("payUrl", url);
                                    intent.putExtra("channelCode", channelCode);
                                    sendBroadcast(intent);}else{
                                    Intent intent=new Intent();
                                    intent.setAction("h5isPay");
                                    intent.putExtra("isPay",1);
                                    intent.putExtra("payUrl", url);
                                    sendBroadcast(intent);
                                }

                                Log.e("购买成功",""+status1);
                                // Channel codes 1 and 2 map to fixed "page100" and "page365" event
                                // names; any other code is put into the name itself and also
                                // passed on as the extra value.
                                if (channelCode==1){
                                    isClass(channelCode,"purchase_page100_payment_sueccessful","","");
                                } else if (channelCode == 2){
                                    isClass(channelCode,"purchase_page365_payment_sueccessful","","");

                                }else {
                                    isClass(channelCode,"purchase_page_"+channelCode+"_payment_sueccessful ","",channelCode+"");

                                }
                            }else if (status1 == 2){
                                Intent intent=new Intent();
                                intent.setAction("h5isPay");
                                intent.putExtra("payUrl", url);
                                intent.putExtra("isPay",2);
                                sendBroadcast(intent);
                                Log.e("购买失败",""+status1);
                                if (channelCode==1){
                                    isClass(channelCode,"purchase_page100_payment_failure","","");
                                } else if (channelCode == 2){
                                    isClass(channelCode,"purchase_page365_payment_failure","","");

                                }else {
                                    isClass(channelCode,"purchase_pag_"+channelCode+"_payment_failure","",channelCode+"");

                                }

                            }
                        }else if (s.equals("QXMXLISTEN")){
                            // Trial-lesson event. It is logged first, and a player opens only when
                            // the raw state text contains "listenId".
                            isClass(channelCode,"purchase_page100_trial lesson","","" );
                            if (state.indexOf("listenId")!= -1){
                                int listenId = payBean.getListenId();
                                Log.e("listenId",""+listenId);

                                Intent videoPlayIntent;
                                // A sourceType of 1 opens the video player; any other value opens
                                // PlayerActivity.
                                if (payBean.getSourceType()==1){
                                 videoPlayIntent = new Intent(YogaExerciseActivity.this, VideoPlayActivity.class);
                            }else {
                                videoPlayIntent = new Intent(YogaExerciseActivity.this, PlayerActivity.class);

                            }
                                videoPlayIntent.putExtra("playurl", listenId);
                                // The purchase channel code is sent as "channelId", and isShiTong
                                // marks the launch for the player.
                                videoPlayIntent.putExtra("channelId", channelCode);
                                videoPlayIntent.putExtra("isShiTong",true);

                                startActivity(videoPlayIntent);
                            }

                        }else if (s.equals("QXMXBUY")){
                            // The buy-button event is logged under the channel's event name.
                            if (channelCode==1){
                                isClass(channelCode,"purchase_page100_buy","",channelCode+"");
                            } else if (channelCode == 2){
                                isClass(channelCode,"purchase_page365_buy","",channelCode+"");
                            }else{
                                isClass(channelCode,"purchase_page_"+channelCode+"_buy",  "",channelCode+"");
                            }
                        }else  if (s.equals("QXMXPAYEVENT")){
                            // The pay-button event is logged in the same way, with an extra log
                            // line for codes 1 and 2.
                            Log.e("pay","btn");
                            if (channelCode==1){
                                Log.e("pay","btn1");
                                isClass(channelCode,"purchase_page100_pay","",channelCode+"");
                            } else if (channelCode == 2){
                                Log.e("pay","btn2");
                                isClass(channelCode,"purchase_page365_pay","",channelCode+"");
                            }else {
                                isClass(channelCode,"purchase_page_"+channelCode+"_pay",  "",channelCode+"");
                            }
                        }
                    }


                }, new PayH5Activity().getClass()
        );
    }


    /**
     * Passes an event to inputLALogMsg with this class's simple name. Codes 1 and 2 send an empty
     * extra value, and every other code sends s.
     */
    private void isClass(int channelCode, String name, String string, String s) {
        if (channelCode==1){
            inputLALogMsg(YogaExerciseActivity.this, name, string, this.getClass().getSimpleName(),"",null);
        } else if (channelCode == 2){
            inputLALogMsg(YogaExerciseActivity.this, name, string, this.getClass().getSimpleName(), "", null);
        }else {
            inputLALogMsg(YogaExerciseActivity.this, name, string, this.getClass().getSimpleName(), s, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initData, so EventBus no longer delivers events
        // to this finished activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * BaseAtivity receives the layout id for this screen from here.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_yoga_exercise;
    }
}
