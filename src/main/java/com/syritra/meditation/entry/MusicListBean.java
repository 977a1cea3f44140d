/*
 * Holds one music entry: album and channel ids, a channel name, two flags, a count, a background
 * string, a track name and an int musicUrl, each behind a plain getter and setter. It implements
 * Serializable, so an instance can be written out through Java serialization together with its
 * String, int and boolean fields.
 */
package com.syritra.meditation.entry;

import java.io.Serializable;

public class MusicListBean implements Serializable {

    private int albumId;
    private int channelId;

    /**
     * Read and written by isIsinterest and setIsinterest, whose names keep this field's lower-case
     * spelling.
     */
    private boolean isinterest;
    private String channelName;
    private boolean isYogaYear;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isYogaYear() {
        return isYogaYear;
    }

    public void setYogaYear(boolean yogaYear) {
        isYogaYear = yogaYear;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isIsinterest() {
        return isinterest;
    }

    public void setIsinterest(boolean isinterest) {
        this.isinterest = isinterest;
    }

    private int num;

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    private String playBg;

    public String getPlayBg() {
        return playBg;
    }


    public void setPlayBg(String playBg) {
        this.playBg = playBg;
    }


    /**
     * Holds an int, not a String; getMusicUrl and setMusicUrl pass that int through unchanged.
     */
    private int musicUrl;

    public int getMusicUrl() {
        return musicUrl;
    }


    private String musicName;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicUrl(int musicUrl) {
        this.musicUrl = musicUrl;
    }


}
