/*
 * Reply wrapper made of code, message and a nested data object that holds one flag.
 * interestEnabled is a primitive boolean, so when data is present but the key is missing, the flag
 * reads as false.
 */
package com.syritra.meditation.entry;

/**
 * Reply of system-load-data.
 */
public class IsOpenBean {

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

    /**
     * data is null when the reply has no data object, so check it before calling
     * isInterestEnabled().
     */
    public static class DataBean {

        private boolean interestEnabled;

        public boolean isInterestEnabled() {
            return interestEnabled;
        }

        public void setInterestEnabled(boolean interestEnabled) {
            this.interestEnabled = interestEnabled;
        }
    }
}
