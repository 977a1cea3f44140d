/*
 * Carries a status code, a message and a list of per-course reminder entries. Each entry has a
 * channel code and name, a reminder time as a long, an on/off flag and the two screen-only fields
 * num and numFlag.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Class reminder per course. num and numFlag are not sent by the server: the screen sets them to
 * mark the first (0) and last (999) rows.
 */
public class ClsRemindBean {

    private int code;
    private String message;
    /**
     * Null until set; the getter returns this list itself, so num and numFlag written through it
     * stay on the same entry objects the screen later reads.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int channelCode;
        private String channelName;
        /**
         * A long, wide enough for a millisecond time; an unset field reads 0L.
         */
        private long takeClassRemindTime;
        private boolean takeClassRemindOpen;
        /**
         * Plain int with no range check; 0 is both the first-row mark and the default, so an entry
         * the screen never marks reads as the first row.
         */
        private int num;
        private boolean numFlag;

        public int getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(int channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public long getTakeClassRemindTime() {
            return takeClassRemindTime;
        }

        public void setTakeClassRemindTime(long takeClassRemindTime) {
            this.takeClassRemindTime = takeClassRemindTime;
        }

        public boolean isTakeClassRemindOpen() {
            return takeClassRemindOpen;
        }

        public void setTakeClassRemindOpen(boolean takeClassRemindOpen) {
            this.takeClassRemindOpen = takeClassRemindOpen;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isNumFlag() {
            return numFlag;
        }

        public void setNumFlag(boolean numFlag) {
            this.numFlag = numFlag;
        }
    }
}
