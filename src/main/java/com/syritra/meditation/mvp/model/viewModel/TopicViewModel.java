/*
 * Loads topic pages and analysis results from the server into two LiveData fields, marks tagged
 * ranges in text, plays a feedback sound for a score level, and spells integers as Chinese
 * numerals. getLabelIndexList finds <qxmx> tagged ranges, transformTextForMultipleLines splits
 * those ranges at each laid-out line break, and transformTextToSpannableString turns the ranges
 * into spans. Network calls run on the io scheduler and deliver on the main thread. The player
 * field is shared state that callers must set before playFeedback, and recordId must be set before
 * contrastStr.
 */
package com.syritra.meditation.mvp.model.viewModel;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;
import com.syritra.meditation.Constants;
import com.syritra.meditation.R;
import com.syritra.meditation.activity.PlayerActivity;
import com.syritra.meditation.entry.ContrastBean;
import com.syritra.meditation.entry.TopicBean;
import com.syritra.meditation.utils.ApiManager;
import com.syritra.meditation.utils.text.RadiusBackgroundSpan;
import com.syritra.meditation.utils.toast.ToastUtilsP;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicViewModel extends ViewModel {
    public int topicNum = 0;
    /**
     * Filled by getData with a topic page whose code is 1; setValue runs on the main thread
     * through observeOn.
     */
    public MutableLiveData<TopicBean> msg = new MutableLiveData<>();
    /**
     * Receives each non-null analysis result from contrastStr.
     */
    public MutableLiveData<ContrastBean> contrast = new MutableLiveData<>();

    /**
     * Must be assigned by callers before playFeedback, because play() calls prepare on it
     * directly.
     */
    public SimpleExoPlayer player;

    public PlayerView playerView;

    public int playId;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Sent as the string id field in contrastStr's request body, so it must be set before that
     * call.
     */
    private int recordId;

    public void setRecordStr(String recordStr) {
        this.recordStr = recordStr;
    }

    public String getRecordStr() {
        return recordStr;
    }

    /**
     * Starts as an empty string, so getRecordStr returns "" rather than null until set.
     */
    private String recordStr = "";

    public int getTopicNum() {
        return topicNum;
    }

    /**
     * Replaces the whole LiveData object: observers attached to the previous instance receive no
     * later results.
     */
    public void setContrast(MutableLiveData<ContrastBean> contrast) {
        this.contrast = contrast;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }


    /**
     * Same as setContrast: observers of the old msg instance stop receiving topic pages.
     */
    public void setMsg(MutableLiveData<TopicBean> msg) {
        this.msg = msg;
    }

    /**
     * Attaches one RadiusBackgroundSpan per range, each built with the parsed color; ranges are
     * start-inclusive and end-exclusive, so text inserted at a range's start joins the span and
     * text at its end does not. Offsets must lie within text, or setSpan throws
     * IndexOutOfBoundsException.
     */
    public SpannableString transformTextToSpannableString(String text,List<LabelIndex> labelIndexList){
        SpannableString spannableString = new SpannableString(text);
        int textColor = Color.parseColor("#FFEFD1");
        for(LabelIndex labelIndex:labelIndexList){
           RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(textColor,0);
            spannableString.setSpan(radiusBackgroundSpan,labelIndex.getStart(),labelIndex.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Rewrites labelIndexList in place so no range crosses a line break of text laid out at the
     * given width and paint. getFirstLineNumber returns the end offset of the first line; subFrom
     * accumulates those ends as absolute offsets while text is cut down line by line, until
     * nothing is left and the measure returns 0. Split pieces are appended, so list order changes.
     */
    public void transformTextForMultipleLines(String text,TextPaint textPaint,int width,List<LabelIndex> labelIndexList){
        int firstLineIndex = getFirstLineNumber(text,textPaint,width);
        int subFrom = 0;
        List<LabelIndex> labelIndexListAdd = new ArrayList<>();
        while (firstLineIndex > 0){
            subFrom += firstLineIndex;
            Iterator<LabelIndex> labelIndexIterator = labelIndexList.iterator();
            while(labelIndexIterator.hasNext()){
                LabelIndex labelIndex = labelIndexIterator.next();
                // Strict comparisons leave a range that starts or ends exactly at the break whole.
                // Example: range (3,9) with a break at 6 becomes (3,6) and (6,9).
                if(subFrom > labelIndex.getStart() && subFrom < labelIndex.getEnd()){
                    //刪除跨行的LabelIndex，分割为两个LabelIndex插入
                    labelIndexIterator.remove();
                    labelIndexListAdd.add(new LabelIndex(labelIndex.getStart(),subFrom));
                    labelIndexListAdd.add(new LabelIndex(subFrom,labelIndex.getEnd()));
                }
            }
            // Pieces are added only after the iterator finishes, because changing the list while
            // its iterator runs would invalidate it; the second piece is checked again at the next
            // break, so a range over three lines is split twice.
            labelIndexList.addAll(labelIndexListAdd);
            labelIndexListAdd.clear();
            // Drops the measured line so the next call measures the following one; subFrom keeps
            // the absolute offset.
            text = text.substring(firstLineIndex);
            firstLineIndex = getFirstLineNumber(text,textPaint,width);
        }
    }

    /**
     * Returns offsets of each <qxmx>...</qxmx> pair measured in the text with the tags removed,
     * since each search runs on a copy with earlier tags already stripped. Example:
     * "ab<qxmx>cd</qxmx>e" yields one range (2,4), covering "cd" in "abcde". Scanning stops at the
     * first missing start or end tag; text without tags gives an empty list.
     */
    public List getLabelIndexList(String contrastStr){
        List<LabelIndex> labelIndexList = new ArrayList();
        final String startLabel = "<qxmx>";
        final String endLabel = "</qxmx>";
        int start = contrastStr.indexOf(startLabel);
        String str1 = contrastStr.replaceFirst(startLabel,"");
        int end = str1.indexOf(endLabel);
        String str2 = str1.replaceFirst(endLabel,"");
        // Each pass records the current pair, then finds the next start tag in the stripped text
        // and the next end tag after removing that start tag, mirroring the first lookup.
        while (start != -1 && end != -1){
            labelIndexList.add(new LabelIndex(start,end));
            start = str2.indexOf(startLabel);
            String str3 = str2.replaceFirst(startLabel,"");
            end = str3.indexOf(endLabel);
            String str4 = str3.replaceFirst(endLabel,"");
            str2 = str4;
        }
        return labelIndexList;
    }

    /**
     * Returns the offset just past the first line when text is laid out at width, or 0 for null or
     * empty text, which ends the loop in transformTextForMultipleLines.
     */
    private int getFirstLineNumber(String text,TextPaint textPaint,int width){
        int index = 0;
        if(text != null && !"".equals(text)){
            StaticLayout layout = new StaticLayout(text,textPaint,width, Layout.Alignment.ALIGN_NORMAL,1.0F,0.0F,false);
            index = layout.getLineEnd(0);
        }
       return index;
    }

    /**
     * Posts the text and recordId to the analysis endpoint as JSON and, on the main thread, puts a
     * non-null ContrastBean into contrast; a null result shows a warning, and errors show a
     * warning and are logged. JSONException is declared because JSONObject.put declares it.
     */
    public void contrastStr(String contrastDataStr) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("audioText",contrastDataStr);
        // The id is sent as a string, e.g. recordId 42 becomes "42".
        jsonObject.put("id",getRecordId()+"");
        // The audition key is present, and true, only when PlayerActivity.isShiTong is set;
        // otherwise it is omitted rather than sent as false.
        if(PlayerActivity.isShiTong){
            jsonObject.put("audition",true);
        }
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        // Subscribing on io keeps the request off the main thread; observing on the main thread is
        // required because MutableLiveData.setValue must run there.
        ApiManager.getInstance().GetIRetrofit().getANALYSIS(Constants.APP_TOKEN,Constants.JPUSH_REGISTRATION_ID,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ContrastBean>() {
                    @Override
                    public void onNext(ContrastBean contrastBean) {
                        if(contrastBean != null){
                            contrast.setValue(contrastBean);
                        }else {
                            ToastUtilsP.showWarn("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtilsP.showWarn("请求错误"+e.getMessage());
                        Log.e("contrastStrError",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public AudioTrack audioTrack;

    public void setAudioTrack(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    public byte[] rrecordPcm;

    /**
     * Shows an encouragement line in tv and plays a matching raw sound through player for levels 1
     * to 5, with text and sound sharing one random index into parallel arrays. Level 1 draws from
     * the seven-entry arrays, 2 from the four-entry ones and 3 from the two-entry ones; 4 and 5
     * use fixed text and their single sound.
     */
    public void playFeedback(Activity activity, int level, TextView tv) {
        int index;

        switch (level) {
            case 1:
                // Math.random() is in [0,1), so index runs 0 to 5; e.g. 0.95 times 6 is 5.7, cast
                // to 5.
                index = (int) (Math.random() * 6.0);
                tv.setText(fiveLevelStr[index]);
                play(activity, fiveLevel, index);
                break;
            case 2:
                // Index runs 0 to 2.
                index = (int) (Math.random() * 3.0);
                tv.setText(fourLevelStr[index]);
                play(activity, fourLevel, index);
                break;
            case 3:
                // Math.random() is below 1, so this index is always 0.
                index = (int) (Math.random() * 1.0);
                tv.setText(theeLevelStr[index]);
                play(activity, theeLevel, index);
                break;
            case 4:
                tv.setText("再加把劲儿，马上就要达标啦~");
                play(activity, twoLevel, 0);
                break;
            case 5:
                tv.setText("好像没有认真录哦，再试试吧~");
                play(activity, oneLevel, 0);
                break;
            // Other levels change neither the text nor playback.
            default:
                break;

        }


    }

    /**
     * Builds a progressive media source for raw[index] and starts it on player, replacing whatever
     * the player was prepared with. The raw data source is opened only to resolve the resource URI
     * and is then closed; loading goes through a DefaultDataSourceFactory.
     */
    private void play(Activity activity, int[] raw,int index) {
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(activity);

        Uri rawUriRaw = RawResourceDataSource.buildRawResourceUri(raw[index]);
        DataSpec dataSpecRaw = new DataSpec(rawUriRaw);

        try {
            // getUri() reports the resolved URI only while the source is open, so open must come
            // before it and close after it; a failed open is only printed.
            rawResourceDataSource.open(dataSpecRaw);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }

//create a media source using the supplied uri

        DefaultDataSourceFactory factoryRaw = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "myExoPlayer"));

        ProgressiveMediaSource videoSourceRaw = new ProgressiveMediaSource.Factory(factoryRaw).createMediaSource(rawResourceDataSource.getUri());
        try {
            // Closing after the URI is taken releases the resource; the media source already holds
            // the URI.
            rawResourceDataSource.close();
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        //Prepare the player with the raw source.

        player.prepare(videoSourceRaw);
        //Start playback automatically once the raw source has finished loading

        player.setPlayWhenReady(true);

    }
    /**
     * Sound resources per level; fiveLevel, fourLevel and theeLevel are indexed in step with
     * fiveLevelStr, fourLevelStr and theeLevelStr, which have the same lengths (7, 4, 2).
     */
    private  int [] oneLevel = {R.raw.topic_1};
    private  int [] twoLevel = {R.raw.topic_2};
    private  int [] theeLevel = {R.raw.topic_3,R.raw.topic_4};
    private  int [] fourLevel = {R.raw.topic_5,R.raw.topic_6, R.raw.topic_7,R.raw.topic_8};
    private  int [] fiveLevel = {R.raw.topic_9,R.raw.topic_10, R.raw.topic_11,R.raw.topic_12,R.raw.topic_13,R.raw.topic_14,R.raw.topic_15};


    private String [] theeLevelStr = new String[]{"有进步，你还可以更棒！", "加油，再努力一点~"};
    private String [] fourLevelStr = new String[]{"优秀就是你的代名词！", "这是我听过最好听的普通话！","你这个口齿伶俐的小机灵~","人人都说普通话，就你顶呱呱~"};
    private String [] fiveLevelStr = new String[]{"完美，莫非你就是传说中的大神？", "太棒了，你已经出师了！", "满分学员就是你！", "厉害厉害，你简直是天才~", "字正腔圆，吐字如珠！", "你就是普通话范本吧！", "抑扬顿挫，尽在你的掌握！"};

    /**
     * Requests one page of topics with the app token and registration id; a bean with code 1 goes
     * into msg on the main thread, any other code shows the bean's message, and a null bean shows
     * a warning.
     */
    public void getData(int page, int pageSize) {
        ApiManager.getInstance().GetIRetrofit().getTopic(Constants.APP_TOKEN, Constants.JPUSH_REGISTRATION_ID,page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TopicBean>() {
                    @Override
                    public void onNext(TopicBean topicBean) {
                        if (topicBean != null) {

                            if(topicBean.getCode() == 1){
                                Log.e("viewModelv",topicBean.toString());
                                msg.setValue(topicBean);
                            }else {
                                ToastUtilsP.showWarn(topicBean.getMessage());
                            }
                        } else {
                            ToastUtilsP.showWarn("数据为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here; unlike contrastStr, no toast is shown.
                        Log.e("viewModelerror",""+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Digit glyphs indexed by digit value.
     */
    private static String[] nums = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Unit for position pos within a four-digit section, standing for 10^pos.
     */
    private static String[] pos_units = {"", "十", "百", "千"};
    /**
     * Unit per four-digit section: index unitPos stands for 10^(4*unitPos); an int has at most
     * three sections, so index 2 is the highest reached.
     */
    private static String[] weight_units = {"", "万", "亿"};

    /**
     * Spells a non-negative int in Chinese numerals by splitting it into four-digit sections from
     * the low end, spelling each with sectionTrans and appending its section unit. Zero returns
     * the zero glyph; a negative number skips the loop and returns an empty string.
     */
    public String numberToChinese(int number) {
        // 0的时候返回零
        if (number == 0) {
            return nums[0];
        }
        String result = "";
        int unitPos = 0; // 节权位
        int needZero = 0;
        // Example 10020: section 20 gives 二十 and sets needZero; the next section, 1, gives 一万
        // after the pending zero is prefixed, so the result is 一万零二十.
        while (number > 0) {
            int section = number % 10000;
            // 需要补0
            if (needZero != 0) {
                result = nums[0] + result;
            }
            // 节转化
            String tmp = sectionTrans(section);
            // 权位添加
            if (section != 0) {
                tmp += weight_units[unitPos];
            }
            result = tmp + result;
            // 小于1000并且大于0 下一节补0
            if (section < 1000 && section > 0) {
                needZero = 1;
            } else {
                needZero = 0;
            }
            number = number / 10000;
            unitPos++;
        }
        // Drops a leading 一 for short results, e.g. 一十 becomes 十 for 10 and 一十二 becomes 十二 for 12.
        if ((result.length() == 2 || result.length() == 3) && result.contains("一十")) {
            result = result.substring(1, result.length());
        }
        // Longer results starting with 一十 drop the 一 too, e.g. 110000 spells 一十一万 and becomes 十一万.
        if (result.indexOf("一十") == 0) {
            result = result.replaceFirst("一十", "十");
        }
        return result;
    }

    /**
     * Spells 0 to 9999 from the lowest digit up, inserting each digit and its position unit at the
     * front. zero starts true, so trailing zeros add nothing, and a run of inner zeros adds one
     * zero glyph. Example 1001: 一, then 零一, then 一千零一; 0 returns an empty string.
     */
    public String sectionTrans(int section) {
        StringBuilder section_str = new StringBuilder();
        int pos = 0;// 节内权位
        boolean zero = true;// 最后是否补0
        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (!zero) {
                    zero = true;
                    section_str.insert(0, nums[0]);
                }
            } else {
                zero = false; // 有数字就不补0
                // 拼接辅位和权位
                section_str.insert(0, pos_units[pos]);
                section_str.insert(0, nums[v]);
            }
            pos++;
            section = section / 10;
        }
        return section_str.toString();
    }
    /**
     * A half-open range of character offsets, start inclusive and end exclusive, matching how
     * setSpan and the line split use it.
     */
    private class LabelIndex {
        private int start;
        private int end;

        public LabelIndex(int start,int end){
            this.start = start;
            this.end = end;
        }
        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        @Override
        public String toString() {
            return "LabelIndex{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }
}
