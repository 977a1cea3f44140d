/*
 * Carries a status code, a message and a list of course entries, each with a channel id, a name, a
 * page key string and an expiry flag, all through unchecked getters and setters.
 */
package com.syritra.meditation.entry;

import java.util.List;

/**
 * Courses in which a make-up study coupon can be used.
 */
public class CanMakeStudyBean {

    private int code;
    private String message;
    /**
     * Null until set; the getter hands out this list itself, so a null check must come before any
     * iteration.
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

        private int channelId;
        private String name;
        /**
         * Kept as a String apart from the boolean hasExpiryCourse; the two are set independently
         * and nothing here keeps them consistent.
         */
        private String pageKeyExpiry;
        private boolean hasExpiryCourse;

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPageKeyExpiry() {
            return pageKeyExpiry;
        }

        public void setPageKeyExpiry(String pageKeyExpiry) {
            this.pageKeyExpiry = pageKeyExpiry;
        }

        public boolean isHasExpiryCourse() {
            return hasExpiryCourse;
        }

        public void setHasExpiryCourse(boolean hasExpiryCourse) {
            this.hasExpiryCourse = hasExpiryCourse;
        }
    }
}
