/*
 * Reply wrapper whose nested data carries two independent values, a studied flag and a channel
 * code. The single shape serves both replies named in the class comment, and each fills only the
 * field it concerns.
 */
package com.syritra.meditation.entry;

/**
 * Whether today's lesson is studied; the exchange of a course code returns its channel code here.
 */
public class IsTodayIncardBean {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive fields default to false and 0 when a reply leaves them out, so a channel code
         * of 0 can't be told apart from a missing one.
         */
        private boolean studied;
        private int channelCode;

        public boolean isStudied() {
            return studied;
        }

        public void setStudied(boolean studied) {
            this.studied = studied;
        }

        public int getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(int channelCode) {
            this.channelCode = channelCode;
        }
    }
}
