package com.syritra.meditation.entry;

/**
 * Reply of a clock-in; message "OK" means it was recorded. Posted on EventBus to the card screen.
 */
public class CardsucceedBean {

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

        private boolean isday;

        public boolean isIsday() {
            return isday;
        }

        public void setIsday(boolean isday) {
            this.isday = isday;
        }
    }
}
