package com.syritra.meditation.mvp.model.message;

/**
 * Carries an exit flag, set by the constructor.
 */
public class Exit_Pay {

    private boolean isExit;

    public Exit_Pay(boolean isExit) {
        this.isExit = isExit;
    }

    public boolean isExit() {
        return isExit;
    }
}
