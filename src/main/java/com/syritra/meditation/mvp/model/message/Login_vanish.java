package com.syritra.meditation.mvp.model.message;

/**
 * Carries a flag telling the login screen to hide its loader.
 */
public class Login_vanish {

    private boolean flag;

    public Login_vanish(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
