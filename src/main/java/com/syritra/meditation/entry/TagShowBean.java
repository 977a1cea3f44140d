/*
 * Wraps a code, a message and a DataBean that holds one popup flag.
 */
package com.syritra.meditation.entry;

/**
 * Whether the year course page shows its popup.
 */
public class TagShowBean {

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
         * Defaults to false, and getData may return null, so a reader sees no popup unless both
         * data and the flag are set.
         */
        private boolean popup;

        public boolean isPopup() {
            return popup;
        }

        public void setPopup(boolean popup) {
            this.popup = popup;
        }
    }
}
