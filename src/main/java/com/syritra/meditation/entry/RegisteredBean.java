package com.syritra.meditation.entry;

/**
 * Reply of the push registration id upload.
 */
public class RegisteredBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
