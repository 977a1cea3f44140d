package com.syritra.meditation.mvp.model.message;

/**
 * Carries a flag: true when the address is filled in after a purchase.
 */
public class Is_Show_Dialog {

    private boolean flag;

    public Is_Show_Dialog(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
