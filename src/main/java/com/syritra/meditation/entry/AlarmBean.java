package com.syritra.meditation.entry;

/**
 * Plain reply of the endpoints that only acknowledge: code and message, and for the coupon
 * exchange the expiry time of the new ticket in data.
 */
public class AlarmBean {

    private int code;
    private String message;
    private DataBean data;

    public AlarmBean() {
    }

    /**
     * Used as an EventBus event (TabActivity), where code carries the saved play id.
     */
    public AlarmBean(int code) {
        this.code = code;
    }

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

        private long expirationTime;

        public long getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }
    }
}
