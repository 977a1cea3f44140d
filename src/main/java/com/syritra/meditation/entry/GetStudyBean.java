package com.syritra.meditation.entry;

/**
 * Reply of the make-up study checks and requests, and of the class reminder update.
 */
public class GetStudyBean {

    private int code;
    private String message;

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
}
