/*
 * Carries one lesson-card selection as a plain mutable bean: channel, lesson, plan, music and
 * album identifiers, plus note text, an image path and two flags. It implements Serializable, so
 * an instance can be written whole with Java serialization, and every field is a primitive or a
 * String. There is no logic beyond getters, setters and a toString.
 */
package com.syritra.meditation.entry;

import java.io.Serializable;

public class CardDataBean implements Serializable {

    private String channelName;
    private int channelId;
    private int lessonId;
    private String lessonName;
    private int planId;
    private int planSubEditionId;
    private int musicId;
    private int planClsId;
    private String planClsName;
    private int albumId;
    private int planDay;
    private String noteText;
    private String imgPath;

    /**
     * Prints all fifteen fields, including the two flags declared further down, so a new field
     * appears in this text only if it is added here.
     */
    @Override
    public String toString() {
        return "CardDataBean{" +
                "channelName='" + channelName + '\'' +
                ", channelId=" + channelId +
                ", lessonId=" + lessonId +
                ", lessonName='" + lessonName + '\'' +
                ", planId=" + planId +
                ", planSubEditionId=" + planSubEditionId +
                ", musicId=" + musicId +
                ", planClsId=" + planClsId +
                ", planClsName='" + planClsName + '\'' +
                ", albumId=" + albumId +
                ", planDay=" + planDay +
                ", noteText='" + noteText + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", isInterest=" + isInterest +
                ", isYogaYear=" + isYogaYear +
                '}';
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    /**
     * Like every int field here, planDay stays 0 until a setter runs.
     */
    public int getPlanDay() {
        return planDay;
    }

    public void setPlanDay(int planDay) {
        this.planDay = planDay;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getPlanClsId() {
        return planClsId;
    }

    public String getPlanClsName() {
        return planClsName;
    }

    public void setPlanClsId(int planClsId) {
        this.planClsId = planClsId;
    }

    public void setPlanClsName(String planClsName) {
        this.planClsName = planClsName;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * The flags use is-prefixed fields, with setters named without the prefix (setInterest,
     * setYogaYear) and getters isInterest() and isYogaYear().
     */
    public void setYogaYear(boolean yogaYear) {
        isYogaYear = yogaYear;
    }

    /**
     * These two flags are declared after other members and are false until their setters run.
     */
    private boolean isInterest;
    private boolean isYogaYear;

    public int getChannelId() {
        return channelId;
    }

    public int getLessonId() {
        return lessonId;

    }

    public int getPlanSubEditionId() {
        return planSubEditionId;
    }

    public int getPlanId() {
        return planId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setInterest(boolean interest) {
        isInterest = interest;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setPlanSubEditionId(int planSubEditionId) {
        this.planSubEditionId = planSubEditionId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public boolean isYogaYear() {
        return isYogaYear;
    }

    public boolean isInterest() {
        return isInterest;
    }
}
