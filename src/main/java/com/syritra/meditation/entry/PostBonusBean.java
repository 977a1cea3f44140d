/*
 * Carries a reply code and a message as a plain bean with getters and setters.
 */
package com.syritra.meditation.entry;

/**
 * Reply of a scholarship application.
 */
public class PostBonusBean {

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

    @Override
    public String toString() {
        // A null message prints as message='null'; code 0 with message ok gives
        // PostBonusBean{code=0, message='ok'}.
        return "PostBonusBean{code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
