/*
 * Runs a read-aloud exercise screen that shows one example sentence at a time, plays its reference
 * audio and records the user's reading. Topics come from TopicViewModel, and its topicNum field is
 * the shared index that every rendering and navigation method reads. Reference audio plays through
 * an ExoPlayer held in the view model, while the speech recognizer records to a PCM file under
 * samplePath and returns text. That text goes to viewModel.contrastStr, and the contrast result
 * slides in a feedback panel. The topicList flags decide whether next and finish are enabled, and
 * the screen closes with result code 311 and an "isSuccess" extra.
 */
package com.syritra.meditation.activity.topic;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.base.BaseAtivity;
import com.syritra.meditation.entry.ContrastBean;
import com.syritra.meditation.entry.RecordBean;
import com.syritra.meditation.entry.TopicBean;
import com.syritra.meditation.mvp.model.viewModel.TopicViewModel;
import com.syritra.meditation.utils.CustomeDialog;
import com.syritra.meditation.utils.ExoPlayerMediaSourceBuilder;
import com.syritra.meditation.utils.ImageLoaderManager;
import com.syritra.meditation.utils.NetUtils;
import com.syritra.meditation.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicActivity extends BaseAtivity {

    @BindView(R.id.beck_txt)
    TextView beckTxt;
    @BindView(R.id.center_back)
    RelativeLayout centerBack;
    @BindView(R.id.head_line)
    RelativeLayout headLine;
    @BindView(R.id.about_head)
    RelativeLayout aboutHead;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_num)
    TextView titleNum;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.topic_msg)
    TextView topicMsg;
    @BindView(R.id.hear_template)
    ImageView hearTemplate;
    @BindView(R.id.hear_layout)
    LinearLayout hearLayout;
    @BindView(R.id.play_record_icon)
    ImageView playRecordIcon;
    @BindView(R.id.play_record_txt)
    TextView playRecordTxt;
    @BindView(R.id.play_record_btn)
    RelativeLayout playRecordBtn;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.record_btn)
    ImageView recordBtn;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.record_btn_gif_bg)
    ImageView recordBtnBg;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.fns_btn)
    TextView fnsBtn;
    @BindView(R.id.topic_beck_msg)
    TextView topicBeckMsg;
    @BindView(R.id.beck_layout)
    RelativeLayout beckLayout;
    @BindView(R.id.load_txt)
    TextView loadTxt;


    /**
     * Only ever assigned true, so onBackPressed takes its first branch while this holds.
     */
    private boolean isBeakFlag = true;
    private boolean isRecordInFlag = false;//录制中？
    /**
     * Written by getNextClickState and restored per topic from topicList in addData; the next and
     * finish clicks check it.
     */
    boolean IS_CAN_NEXT = false;//是否可以下一题

    boolean IS_END = false;//是否为结尾

    boolean RECORD_FLAG = false;//判断录音授权

    boolean IS_PLAY_RECOED_FLAG = false;//录音是否播放开关


    /**
     * Set true for 2000 ms by startBaiDuArc. While it holds, a tap on the record button shows a
     * "too short" toast instead of reaching startRecord, so a recording can't be stopped in its
     * first two seconds.
     */
    boolean TWO_SECOND =false;//小于2秒不默认当初是误触


    /**
     * Comes from the isStd intent extra and seeds every entry of topicList, so for a redo all
     * topics start unlocked and next is enabled right away.
     */
    boolean alreadyStdFlag = false;//判断是否为已标题重做
    boolean playisIng = false;//播放标识符

    String recordPath;//记录路径文件

    /**
     * One flag per topic, true once a recording for that topic was stopped by the user or by the
     * timeout. It stays null when the topic list is empty, which is why callers check it for null
     * before writing.
     */
    private boolean[] topicList;

    TopicViewModel viewModel;

    /**
     * Read from the sourceType intent extra (default 0) and passed with the play id to
     * viewModel.getData.
     */
    int sourceType;

    // 识别结果文本
    String str = "";

    // 录音文件保存目录
    String samplePath;

    /**
     * Created in initView; onDestroy, releasePager and addData all call it, so they rely on
     * initView having run.
     */
    EventManager asr;

    EventListener myListener;

    /**
     * Handles the recording timeout posted by startRecord, which fires 60000 ms after recording
     * starts.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 录音超时，自动结束
                case START_TIMER:
                    // If the user already stopped recording, the message does nothing.
                    if (isRecordInFlag) {
                        // Stops the recognizer, then runs the same finish path as a manual stop:
                        // submit the text, mark this topic done and return the buttons to their
                        // idle state.
                        asr.send("asr.stop", null, viewModel.rrecordPcm, 0, 0);
                        try {
                            fnsRecord();
                            if (topicList != null) {
                                topicList[viewModel.topicNum] = true;
                            }
                            getRecordState(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * What identifies the timeout message; startRecord removes any pending one before posting a
     * new one, so only the latest recording can time out.
     */
    private static final int START_TIMER = 0x123;

    @Override
    protected void initData() {


        permissiongen();
        headTitle.setText(R.string.topic_head_title);
        // Each time topic data arrives the screen is rebuilt from the current topicNum; a null
        // value only shows a "no data" toast.
        viewModel.msg.observe(this, new Observer<TopicBean>() {
            @Override
            public void onChanged(TopicBean topicBean) {

                if (topicBean != null) {

                    // This can throw a RuntimeException when neither the shared-storage folder nor
                    // the app-specific folder can be created.
                    initSamplePath(TopicActivity.this);

                    List<TopicBean.DataBean> data = viewModel.msg.getValue().getData();
                    Log.e("Topdata", topicBean.toString());
                    useData(data);
                } else {
                    Toast.makeText(TopicActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();

                }
            }
        });


        viewModel.contrast.observe(this, new Observer<ContrastBean>() {

            @Override
            public void onChanged(ContrastBean contrastBean) {

                // A code of 1 shows the feedback panel and hands the returned data to
                // viewModel.playFeedback. Any other code shows the server message. Both paths hide
                // the loading text.
                if (contrastBean.getCode() == 1) {
                    Log.e("recordcode", contrastBean.getData() + "");

                    showBeckLayout();//开启动画
                    //录音输入结果反馈
                    viewModel.playFeedback(TopicActivity.this, contrastBean.getData(), topicBeckMsg);
                    loadTxt.setVisibility(View.GONE);

                } else {
                    loadTxt.setVisibility(View.GONE);
                    Toast.makeText(TopicActivity.this, contrastBean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            /**
             * base动画
             */
            private void showBeckLayout() {
                beckLayout.setVisibility(View.VISIBLE);
                //向上移动并淡入
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(beckLayout, "translationY", -750);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(beckLayout, "Alpha", 0f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();  //组合动画
                animatorSet.playTogether(animator1, animator2);  //设置动画
                animatorSet.setDuration(800);  //设置动画时间
                animatorSet.start(); //启动
            }
        });
    }

    private void useData(List<TopicBean.DataBean> data) {
        // On an empty list only the toast is shown, and topicList, the title and the sentence keep
        // their previous state.
        if (data.size() == 0) {
            Toast.makeText(this, "暂无题", Toast.LENGTH_SHORT).show();
        } else {
            topicList = new boolean[data.size()];

            // Every topic starts as answered when redoing (alreadyStdFlag) and as unanswered
            // otherwise.
            for (int i = 0; i <= data.size() - 1; i++) {
                topicList[i] = alreadyStdFlag;
            }
            if (alreadyStdFlag) {
                getNextClickState(true);
            }
            // With one topic, finish replaces next from the start, because refreshTopic, which
            // normally swaps the buttons, never runs.
            if (data.size() == 1) {
                nextBtn.setVisibility(View.GONE);
                fnsBtn.setVisibility(View.VISIBLE);
            }


            // The sentence marks its highlighted parts with <qxmx>…</qxmx> tags. The view model
            // finds their positions, the tags are stripped, and the positions are applied as spans
            // to the plain text. For example "a<qxmx>bc</qxmx>d" is shown as "abcd". Both replace
            // calls work literally, since "</qxmx>" has no regex metacharacters.
            String exampleSentence = data.get(viewModel.topicNum).getExampleSentence();
            List IndexList = viewModel.getLabelIndexList(exampleSentence);//获取解析后的出现位置List
            String content = exampleSentence.replace("<qxmx>", "").replaceAll("</qxmx>", "");
            viewModel.transformTextForMultipleLines(content, topicMsg.getPaint(), topicMsg.getWidth(), IndexList);
            SpannableString spannableString = viewModel.transformTextToSpannableString(content, IndexList);
            topicMsg.setText(spannableString);
            viewModel.setRecordId(data.get(viewModel.topicNum).getId());
            // The heading number is the topic's sort field converted by numberToChinese, not its
            // position in the list.
            title.setText("第" + viewModel.numberToChinese(data.get(viewModel.topicNum).getSort()) + "题");
            getRecord();
            titleNum.setText("（共" + data.size() + "题）");

            // Opening the screen starts the current topic's reference audio at once.
            play(viewModel.msg.getValue().getData().get(viewModel.topicNum).getAudioUrl());
        }
    }


    /**
     * Stores the current topic's reference audio URL; the user's own recording lives at
     * samplePath/outfile.pcm instead.
     */
    private void getRecord() {
        recordPath = viewModel.msg.getValue().getData().get(viewModel.topicNum).getAudioUrl();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_topic;
    }

    /**
     * Request code 200 routes the result through onRequestPermissionsResult to doSomething or
     * doFailSomething. startRecord calls this again when recording is tapped without permission.
     */
    private void permissiongen() {
        PermissionGen.with(TopicActivity.this)
                .addRequestCode(200)
                .permissions(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }


    @PermissionSuccess(requestCode = 200)
    public void doSomething() {

        // startRecord checks this flag before it starts the recognizer.
        RECORD_FLAG = true;
    }

    @PermissionFail(requestCode = 200)
    public void doFailSomething() {
        RECORD_FLAG = false;
        new CustomeDialog.Builder(this)

                .setTitle("“清新冥想”想获取录音功能")
                .setLeftText("取消")
                .setRightText("去设置")
                .setMessage("清新冥想需要此权限来上传你的跟读")
                .setCancelable(false)
                .setOnButtonClickListener(new CustomeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(CustomeDialog dialog, int which) throws JSONException {
                        // 右侧按钮：去设置
                        if (which == 2) {
                            Constants.appUpgradeDialog = true;
                            goIntentSetting();
                        }
                    }
                }).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(TopicActivity.this, requestCode, permissions, grantResults);
    }

    private void goIntentSetting() {

        // Opens this app's system settings page so the user can grant permissions by hand; a
        // failure to launch is only printed.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Sends the "not successful" result and releases the player and recognizer listener before
        // the default back handling finishes the screen.
        if (isBeakFlag) {
            EndPager(false);
            super.onBackPressed();

        } else {
            refreshTopic(false);
        }


    }

    protected void startBaiDuArc() {


        // Reference audio is paused so it doesn't play while the user records.
        if (viewModel.player.isPlaying()) {
            viewModel.player.setPlayWhenReady(false);
            hearTemplate.setImageResource(R.drawable.topic_player_start);
        }

        // Starts the two-second window in which the record button can't stop the recording.
        TWO_SECOND = true;
        new android.os.Handler().postDelayed(
                new Runnable() {


                    @Override
                    public void run() {

                        TWO_SECOND = false;

                    }
                },
                2000);

        final Map<String, Object> params = new HashMap<String, Object>();
        //拾音的回调
        params.put("accept-audio-data", true);
        //1537表示中文普通话
        params.put("pid", 1537);
        //是否需要标点符号
        params.put("disable-punctuation", true);
        //手动控制录音的开始与结束
        params.put("vad", "touch");
        // 语音保存文件
        params.put("outfile", samplePath + "/outfile.pcm");

        try {
            String json = new JSONObject(params).toString();
            Log.e("json", json);
            // The recording UI isn't switched here; it changes only when the engine reports
            // asr.ready in listenerRecord.
            asr.send("asr.start", json, null, 0, 0);
            // This runs only if send didn't throw; a NullPointerException skips it silently.
            notShowEndlAyout();
        } catch (NullPointerException e) {

        }


    }

    private void notShowEndlAyout() {
        // Does something only after an earlier recording, when the play-your-recording button is
        // showing. It then hides that button and the feedback panel and moves the panel to
        // translationY 850, ready for the next slide-in.
        if (playRecordBtn.getVisibility() == View.VISIBLE) {
            playRecordBtn.setVisibility(View.GONE);
            //收回动画
            beckLayout.setVisibility(View.GONE);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(beckLayout, "translationY", 850);
            AnimatorSet animatorSet = new AnimatorSet();  //组合动画
            animatorSet.playTogether(animator1);  //设置动画
            animatorSet.setDuration(800);  //设置动画时间
            animatorSet.start(); //启动
        }
    }

    public void initSamplePath(Context context) {
        // First choice is a baiduASR folder at the external storage root. If that can't be made,
        // the app-specific external files folder of the same name is used, and if that fails too
        // the method throws.
        String sdcardPath = Environment.getExternalStorageDirectory().toString();
        samplePath = sdcardPath + "/" + "baiduASR";
        if (!makeDir(samplePath)) {
            samplePath = context.getExternalFilesDir("baiduASR").getAbsolutePath();
            if (!makeDir(samplePath)) {
                throw new RuntimeException("创建临时目录失败 :" + samplePath);
            }
        }

    }

    /**
     * Returns true when the path already exists or mkdirs creates it with any missing parents;
     * false only when creation fails.
     */
    public static boolean makeDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }


    private void initPlayer() {
        // The view model can outlive this activity instance, so a player left from an earlier
        // instance is released before a new one replaces it. The application context is used so
        // the player doesn't hold the activity.
        if (viewModel.player != null) {
            viewModel.player.release();
        }
        viewModel.playerView = new PlayerView(this.getApplicationContext());
        viewModel.player = ExoPlayerFactory.newSimpleInstance(this.getApplicationContext());
        viewModel.playerView.setPlayer(viewModel.player);
    }


    public void play(String path) {
        // Arms the listener in listenerPlayer to reset the play icon once this playback ends.
        playisIng = true;
        ExoPlayerMediaSourceBuilder mediaSourceBuilder = new ExoPlayerMediaSourceBuilder(this, path);
        MediaSource mediaSource = mediaSourceBuilder.getMediaSource(false);
        // Preparing a fresh source each call restarts the clip from the beginning.
        viewModel.player.prepare(mediaSource);
        Log.e("点击放原生", "");

        if (viewModel.player != null) {
            hearTemplate.setImageResource(R.drawable.topic_player_pause);
            viewModel.player.setPlayWhenReady(true);
        }
    }


    @Override
    protected void initView() throws Exception {
        // Order matters: views are bound before use, and the view model must exist before
        // initPlayer and listenerPlayer touch its player. listenerRecord must build myListener
        // before it is registered with the recognizer.
        shows();
        setStatusTextColor(true);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(TopicViewModel.class);

        Intent intent = getIntent();
        initPlayer();
        listenerPlayer();
        listenerRecord();
        // Missing extras default to topic id 0, not a redo, and source type 0.
        int topicId = intent.getIntExtra(getString(R.string.topicId), 0);
        viewModel.setPlayId(topicId);
        alreadyStdFlag = intent.getBooleanExtra(getString(R.string.isStd), false);
        sourceType = intent.getIntExtra(getString(R.string.sourceType), 0);

        Log.e("topicIntent", sourceType + "-" + viewModel.getPlayId());
        viewModel.getData(viewModel.getPlayId(), sourceType);

        asr = EventManagerFactory.create(this, "asr");
        asr.registerListener(myListener); //  EventListener 中 onEvent方法
    }


    private void listenerRecord() {
        // Reacts to three recognizer events. On asr.ready it enters the recording state and clears
        // the text. On asr.partial with a final_result type it joins all recognition candidates
        // into str and submits them. On asr.finish with a non-zero error it submits whatever str
        // holds. For example, candidates ["ab", "c"] give str "abc".
        myListener = new EventListener() {

            @Override
            public void onEvent(String name, String params, byte[] data, int offset, int length) {



                // The event's params JSON is parsed into a RecordBean for every event, before the
                // name is checked.
                RecordBean recordBean = new Gson().fromJson(params, RecordBean.class);

                if (name.equals("asr.ready")) {
                    // 引擎准备就绪，可以开始说话

                    getRecordState(true);

                    Log.e("record1Start", "start");
                    str ="";
                }


                if (name.equals("asr.partial")) {
                    Log.e("record2Start",params+"");
                    // Cleared on every partial event, so only the final result's candidates are
                    // kept.
                    str ="";
                    if (recordBean.getResult_type()!= null && recordBean.getResult_type().equals("final_result")) {

                        for (String temp : recordBean.getResults_recognition()) {
                            str += temp;
                        }
                        try {
                            fnsRecord();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


                if (name.equals("asr.finish")) {

                    // An error finish still goes through fnsRecord, so the UI leaves the recording
                    // state; str may then be empty.
                    if(recordBean.getError()!=0){
                        try {
                            fnsRecord();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Log.e("record3Start",params+"");
                }
            }
        };
    }



    private void fnsRecord() throws JSONException {
            // Shows the button for hearing the own recording, then submits the text. The result
            // arrives through the contrast observer in initData.
            showRecordbtn();
            loadTxt.setVisibility(View.VISIBLE);
            //录音结束请求服务器
            viewModel.contrastStr(str);
            getRecordState(false);
    }

    private void showRecordbtn(){
        playRecordBtn.setVisibility(View.VISIBLE);
    }

    private void getRecordState(boolean isStart) {
        // Any loading text is hidden first in both states.
        if(loadTxt.getVisibility() == View.VISIBLE){
            loadTxt.setVisibility(View.GONE);
        }
        //录制中
        if (isStart) {
            if(playRecordBtn.getVisibility()==View.GONE){
                playRecordBtn.setVisibility(View.GONE);
            }
            isRecordInFlag = true;
            recordBtn.setImageResource(R.drawable.topic_record_s);

            recordBtnBg.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadOneTimeGif(this, R.drawable.topic_record_in_bg, recordBtnBg, 60);
            hearTemplate.setImageResource(R.drawable.topic_player_gray_icon);
            getNextClickState(false);
        } else {

            // Idle state: restores the icons and unlocks next and finish. That is why any finished
            // recording, even a failed one, enables moving on.
            isRecordInFlag = false;

            //录音完毕
            recordBtn.setImageResource(R.drawable.topic_record);
            recordBtnBg.setVisibility((View.GONE));
            hearTemplate.setImageResource(R.drawable.topic_player_start);
            getNextClickState(true);
        }
    }

    /**
     * Sets only the flag and the button colours; the buttons stay clickable, and onViewClicked
     * checks IS_CAN_NEXT itself.
     */
    private void getNextClickState(boolean isClick) {
        Log.e("isClick", isClick + "");
        if (isClick) {
            IS_CAN_NEXT = true;
            fnsBtn.setBackgroundResource(R.drawable.main_buy_btn_s);
            fnsBtn.setTextColor(Color.parseColor("#ffffff"));
            nextBtn.setBackgroundResource(R.drawable.block_kuang_20);
            nextBtn.setTextColor(Color.parseColor("#2D303D"));
        } else {
            IS_CAN_NEXT = false;
            fnsBtn.setBackgroundResource(R.drawable.gray_shape_corner20);
            fnsBtn.setTextColor(Color.parseColor("#A1A4B2"));
            nextBtn.setBackgroundResource(R.drawable.gray_shape_corner20);
            nextBtn.setTextColor(Color.parseColor("#A1A4B2"));
        }
    }

    private void listenerPlayer() {
        //播放器注册监听
        viewModel.player.addListener(new Player.EventListener() {
            //监听状态
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // ExoPlayer playback states 1 to 4 are idle, buffering, ready and ended; only
                // ended (4) does anything here.
                switch (playbackState) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        // playisIng makes the icon reset happen once for each play call.
                        if (playisIng) {
                            playisIng = false;
                            hearTemplate.setImageResource(R.drawable.topic_player_start);
                        }
                        break;
                }

            }


        });
    }


    @OnClick({R.id.center_back, R.id.next_btn, R.id.record_btn, R.id.hear_template, R.id.play_record_btn, R.id.fns_btn, R.id.play_record_icon,R.id.beck_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back controls step to the previous topic, or leave the screen from the first
            // one.
            case R.id.beck_txt:
                refreshTopic(false);
                break;
            case R.id.center_back:
                refreshTopic(false);
                break;
            case R.id.next_btn:
                if (IS_CAN_NEXT) {
                    //下一题
                    refreshTopic(true);
                    break;
                }
                break;
            case R.id.hear_template:
                //停止其他操作播放音乐（）
                if (!isRecordInFlag) {
                    getplay(true);
                    break;
                }
                break;
            case R.id.record_btn:
                //录音

                if (NetUtils.isNetworkConnected(TopicActivity.this)) {
                    if(TWO_SECOND){///这里只实现UI的改变
                        new ToastUtils(this, R.layout.toast_play_isstd, "录音时间太短啦", Gravity.CENTER, 0, 70);
                    }else {
                        startRecord();
                    }


                } else {
                    Toast.makeText(TopicActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.fns_btn:
                //结束
                if (IS_CAN_NEXT) {
                    EndPager(true);
                    break;
                }
                break;
            case R.id.play_record_btn:
                playRecord();
                break;
            default:
                break;
        }
    }

    private void EndPager(boolean isClick) {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isClick);
        // Sets the result before finish so the caller receives code 311 and the isSuccess extra.
        setResult(311, intent);
        // Releases the listener and player before finishing.
        releasePager();
        finish();
    }

    private void playRecord() {

        // Reference audio is stopped and rewound before the own recording is toggled.
        if (viewModel.player.isPlaying()) {
            viewModel.player.seekTo(0);
            viewModel.player.setPlayWhenReady(false);
            hearTemplate.setImageResource(R.drawable.topic_player_start);
        }

        // When the own recording is playing, clearing the flag ends the worker loop after its
        // current chunk, and the button goes back to its idle look.
        if (IS_PLAY_RECOED_FLAG) {//点击
            IS_PLAY_RECOED_FLAG = false;

            playRecordIcon.setImageResource(R.drawable.listen_record_f);
            playRecordBtn.setBackgroundResource(R.drawable.block_kuang_20);
            playRecordTxt.setTextColor(Color.parseColor("#2D303D"));
        } else {
            IS_PLAY_RECOED_FLAG = true;

            ImageLoaderManager.loadOneTimeGif(this, R.drawable.listen_record_s, playRecordIcon, 60);
            playRecordBtn.setBackgroundResource(R.drawable.theme_kuang_20);
            playRecordTxt.setTextColor(Color.parseColor("#899CFF"));
            // 在子线程中播放录下的PCM文件
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // The file is read as 16000 Hz mono 16-bit PCM. Chunks are the minimum buffer
                    // size, so a file 2.5 buffers long is written in three pieces, the last one
                    // partial.
                    int bufferSizeInBytes = AudioTrack.getMinBufferSize(16000,
                            AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT
                    );
                    final AudioTrack track = new AudioTrack(
                            AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes,
                            AudioTrack.MODE_STREAM);
                    // Registers this track as the current one, so an older worker thread won't
                    // reset the state of a newer playback.
                    viewModel.audioTrack = track;

                    int length;


                    FileInputStream fis = null;
                    try {
                        track.play();
                        fis = new FileInputStream(samplePath + "/outfile.pcm");
                        byte[] data =new byte[bufferSizeInBytes];
                        // The loop ends at end of file or as soon as the flag is cleared from the
                        // UI thread.
                        while ((length = fis.read(data)) != -1 && IS_PLAY_RECOED_FLAG) {
                            Log.d(TAG, "playPCMRecord: len " + length);
                            track.write(data, 0, length);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "playPCMRecord: e : " + e);
                    } finally {
                        // Only the thread whose track is still current clears the flag, resets the
                        // button on the UI thread and drops the reference. Every thread stops and
                        // releases its own track and closes its stream.
                        if (viewModel.audioTrack == track) {
                            IS_PLAY_RECOED_FLAG = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    stopRecord();
                                }
                            });

                            viewModel.audioTrack = null;
                        }
                        track.stop();
                        track.release();
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        }


    }

    private void stopRecord() {
        // Resets only the own-recording playback toggle and its button look; the recognizer isn't
        // touched.
        IS_PLAY_RECOED_FLAG = false;
        playRecordIcon.setImageResource(R.drawable.listen_record_f);
        playRecordBtn.setBackgroundResource(R.drawable.block_kuang_20);
        playRecordTxt.setTextColor(Color.parseColor("#2D303D"));
    }


    //  开始录音点击事件
    private void startRecord() {
        //再次点击停止录音
        if (isRecordInFlag) {
            // A second tap stops the recognizer. Its final result or error finish then runs
            // fnsRecord through myListener. The topic is marked answered right away, so coming
            // back to it later keeps next enabled.
            asr.send("asr.stop", null, null, 0, 0);
            if (topicList != null) {
                topicList[viewModel.topicNum] = true;
            }
        } else {
            // 开始录音
            if (RECORD_FLAG) {
                // Starts recognition and arms the 60 s auto-stop, replacing any pending timeout.
                startBaiDuArc();
                handler.removeMessages(START_TIMER);
                handler.sendEmptyMessageDelayed(START_TIMER, 60000);

            } else {

                // Without permission the request is made again instead of recording.
                permissiongen();

            }
        }


    }


    private void getplay(boolean click) {
        // With click true, a playing clip is paused and the own-recording playback flag is
        // cleared, which also stops a running PCM loop.
        if (viewModel.player.isPlaying()) {
            if (click) {
                viewModel.player.setPlayWhenReady(false);
            }
            IS_PLAY_RECOED_FLAG = false;
            hearTemplate.setImageResource(R.drawable.topic_player_start);
        } else {
            // When nothing is playing, the own-recording toggle is reset and the reference clip
            // starts over from the beginning.
            if (click) {
                stopRecord();
                play(viewModel.msg.getValue().getData().get(viewModel.topicNum).getAudioUrl());

            }
            hearTemplate.setImageResource(R.drawable.topic_player_pause);
        }
    }

    private void refreshTopic(boolean isRefresh) {

        // true moves to the next topic and false to the previous one. Going back from the first
        // topic ends the screen without success; going next from the last topic finishes the
        // activity without setting a result.
        if (isRefresh) {
            if (viewModel.msg.getValue().getData() == null) {
                return;
            }
            if (viewModel.topicNum == viewModel.msg.getValue().getData().size() - 1) {

                finish();
            } else {
                beckTxt.setVisibility(View.VISIBLE);
                viewModel.topicNum = viewModel.topicNum + 1;
                if (playRecordBtn.getVisibility() == View.VISIBLE) {
                    playRecordBtn.setVisibility(View.GONE);
                    beckLayout.setVisibility(View.GONE);
                }

                // Moving on hides the feedback from the previous topic's recording before the new
                // topic is drawn.
                addData();
            }
        } else {
            if (viewModel.topicNum == 0) {
                isBeakFlag = true;
                EndPager(false);
            } else {
                viewModel.topicNum = viewModel.topicNum - 1;
                if(viewModel.topicNum  ==0){
                    beckTxt.setVisibility(View.GONE);
                }
                notShowEndlAyout();
                addData();
            }
        }


        // Puts the buttons back to match the new index. For example, with 3 topics, pressing next
        // at index 1 lands on index 2 = size − 1, so next is hidden and finish is shown.
        if (viewModel.msg.getValue().getData() != null) {
            if (viewModel.topicNum == viewModel.msg.getValue().getData().size() - 1) {
                nextBtn.setVisibility(View.GONE);
                fnsBtn.setVisibility(View.VISIBLE);
            } else {
                if (fnsBtn.getVisibility() == View.VISIBLE) {
                    fnsBtn.setVisibility(View.GONE);
                }
                nextBtn.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending timeout so it can't fire after the screen is gone, then cancels
        // recognition and detaches the listener.
        handler.removeCallbacksAndMessages(null);
        asr.send("asr.cancel", null, null, 0, 0);
        asr.unregisterListener(myListener);
        super.onDestroy();
    }

    private void releasePager() {
        asr.unregisterListener(myListener);
        // A playing clip is stopped before the player is released.
        if (viewModel.player != null) {

            if (viewModel.player.isPlaying()) {
                viewModel.player.setPlayWhenReady(false);
                viewModel.player.stop();
            }
            viewModel.player.release();
        }
    }


    /**
     * 重置录音状态并加载当前题目
     */
    private void addData() {

        // Cancels any recognition still running so its events don't act on the topic being loaded.
        asr.send("asr.cancel", null, null, 0, 0);
        getRecordState(false);
        getRecord();
        // getRecordState(false) above always unlocks and colours the buttons, so this restores the
        // topic's saved answered flag and greys the buttons again if it is unanswered.
        IS_CAN_NEXT = topicList[viewModel.topicNum];
        if (!IS_CAN_NEXT) {
            fnsBtn.setBackgroundResource(R.drawable.gray_shape_corner20);
            fnsBtn.setTextColor(Color.parseColor("#A1A4B2"));
            nextBtn.setBackgroundResource(R.drawable.gray_shape_corner20);
            nextBtn.setTextColor(Color.parseColor("#A1A4B2"));
        }

        viewModel.setRecordId(viewModel.msg.getValue().getData().get(viewModel.topicNum).getId());
        play(viewModel.msg.getValue().getData().get(viewModel.topicNum).getAudioUrl());
        title.setText("第" + viewModel.numberToChinese(viewModel.msg.getValue().getData().get(viewModel.topicNum).getSort()) + "题");
        String exampleSentence = viewModel.msg.getValue().getData().get(viewModel.topicNum).getExampleSentence();
        List IndexList = viewModel.getLabelIndexList(exampleSentence);//获取解析后的出现位置List
        String content = exampleSentence.replace("<qxmx>", "").replaceAll("</qxmx>", "");
        viewModel.transformTextForMultipleLines(content, topicMsg.getPaint(), topicMsg.getWidth(), IndexList);
        SpannableString spannableString = viewModel.transformTextToSpannableString(content, IndexList);
        topicMsg.setText(spannableString);
        // Each newly loaded topic starts scrolled to the top.
        scrollView.scrollTo(0, 0);
    }
}
