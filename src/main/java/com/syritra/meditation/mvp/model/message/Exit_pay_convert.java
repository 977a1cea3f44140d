package com.syritra.meditation.mvp.model.message;

/**
 * Carries an exit flag: true closes the purchase page.
 */
public class Exit_pay_convert {

    private boolean isExit;

    public Exit_pay_convert(boolean isExit) {
        this.isExit = isExit;
    }

    public boolean isExit() {
        return isExit;
    }
}
