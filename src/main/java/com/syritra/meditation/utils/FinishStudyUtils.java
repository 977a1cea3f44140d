/*
 * Starts InCardActivity by packing a finished session's identifiers and flags into a CardDataBean
 * and passing it as an Intent extra, using a key read from a string resource. getDefault lazily
 * creates one shared instance. That instance holds no state, so both launch methods depend only on
 * their arguments. gotoNoteCardPager fills the same fields and also adds the note text and an
 * image path.
 */
package com.syritra.meditation.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.syritra.meditation.R;
import com.syritra.meditation.activity.InCardActivity;
import com.syritra.meditation.entry.CardDataBean;

public class FinishStudyUtils {
    /**
     * volatile keeps another thread from seeing a half-built instance through the unlocked first
     * check in getDefault.
     */
    static volatile FinishStudyUtils defaultInstance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static FinishStudyUtils getDefault() {
        if (defaultInstance == null) {
            synchronized (FinishStudyUtils.class) {
                if (defaultInstance == null) {
                    defaultInstance = new FinishStudyUtils();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * showWenda is stored through setInterest and showYogaYearEnd through setYogaYear; an Activity
     * is passed so startActivity can launch without the new-task flag.
     */
    public void gotoCardPager(Activity mContext,
                              int musicId, int channelId,
                              String channelName,
                              int lessonId, String lessonName,
                              int planId, int planClsId,
                              String planClsName, int planDay, int albumId,
                              boolean showWenda, boolean showYogaYearEnd) {

        Intent intent = new Intent(mContext, InCardActivity.class);
        CardDataBean cardDataBean = new CardDataBean();
        cardDataBean.setMusicId(musicId);
        cardDataBean.setChannelId(channelId);
        cardDataBean.setChannelName(channelName);
        cardDataBean.setLessonId(lessonId);
        cardDataBean.setLessonName(lessonName);
        cardDataBean.setMusicId(musicId);
        cardDataBean.setPlanId(planId);
        cardDataBean.setPlanDay(planDay);
        cardDataBean.setAlbumId(albumId);
        cardDataBean.setPlanClsId(planClsId);
        cardDataBean.setPlanClsName(planClsName);
        cardDataBean.setInterest(showWenda);
        cardDataBean.setYogaYear(showYogaYearEnd);
        Log.e("playtoCardData", cardDataBean.toString());
        // The receiving activity must read the extra with the same string resource key; this
        // putExtra overload needs CardDataBean to be Parcelable or Serializable.
        intent.putExtra(mContext.getString(R.string.cardData), cardDataBean);
        mContext.startActivity(intent);
    }

    /**
     * Same as gotoCardPager, except that content is stored with setNoteText and imgPath with
     * setImgPath, both passed through unchanged even when null or empty.
     */
    public void gotoNoteCardPager(Activity mContext,
                                  int musicId, int channelId,
                                  String channelName,
                                  int lessonId, String lessonName,
                                  int planId, int planClsId,
                                  String planClsName, int planDay,
                                  int albumId,
                                  boolean showWenda,
                                  boolean showYogaYearEnd,
                                  String content, String imgPath) {

        Intent intent = new Intent(mContext, InCardActivity.class);
        CardDataBean cardDataBean = new CardDataBean();
        cardDataBean.setMusicId(musicId);
        cardDataBean.setChannelId(channelId);
        cardDataBean.setChannelName(channelName);
        cardDataBean.setLessonId(lessonId);
        cardDataBean.setLessonName(lessonName);
        cardDataBean.setMusicId(musicId);
        cardDataBean.setPlanId(planId);
        cardDataBean.setPlanDay(planDay);
        cardDataBean.setPlanClsId(planClsId);
        cardDataBean.setAlbumId(albumId);
        cardDataBean.setPlanClsName(planClsName);
        cardDataBean.setInterest(showWenda);
        cardDataBean.setImgPath(imgPath);
        cardDataBean.setNoteText(content);
        cardDataBean.setYogaYear(showYogaYearEnd);
        Log.e("playtoCardData", cardDataBean.toString());
        intent.putExtra(mContext.getString(R.string.cardData), cardDataBean);
        mContext.startActivity(intent);
    }


}
